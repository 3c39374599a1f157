package ar.com.cylaren.common.spring.converter;

import java.util.Collections;
import java.util.Set;

import org.hibernate.Hibernate;
import org.hibernate.proxy.HibernateProxy;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.converter.GenericConverter;

/**
 * Converts a Hibernate proxy before it is written to AMF: an uninitialized proxy goes out as null
 * (its session is already closed), an initialized one as the entity it wraps.
 */
public class HibernateProxyConverter implements GenericConverter {

    @Override
    public Set<ConvertiblePair> getConvertibleTypes() {
        return Collections.singleton(new ConvertiblePair(HibernateProxy.class, Object.class));
    }

    @Override
    public Object convert(Object source, TypeDescriptor sourceType, TypeDescriptor targetType) {
        if (!Hibernate.isInitialized(source)) {
            return null;
        }
        return ((HibernateProxy) source).getHibernateLazyInitializer().getImplementation();
    }
}
