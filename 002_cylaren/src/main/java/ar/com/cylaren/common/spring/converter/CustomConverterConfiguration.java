/*
 * Extends the Spring Flex JPA/Hibernate config processor so that its converter registry gets a
 * HibernateProxyConverter and a PersistentCollectionConverterFactory.
 */
package ar.com.cylaren.common.spring.converter;

import org.springframework.core.convert.converter.ConverterRegistry;
import org.springframework.flex.core.io.JpaHibernateConfigProcessor;
import org.springframework.flex.core.io.PersistentCollectionConverterFactory;

public class CustomConverterConfiguration extends JpaHibernateConfigProcessor {
    @Override
    protected void configureConverters(ConverterRegistry registry) {
        registry.addConverter(new HibernateProxyConverter());
        registry.addConverterFactory(new PersistentCollectionConverterFactory());
    }
  }
