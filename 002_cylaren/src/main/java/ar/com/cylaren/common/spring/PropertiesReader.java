/*
 * Spring bean that is itself a Properties map, filled once at initialization from a classpath
 * resource named by fileName. Spring calls setFileName first and afterPropertiesSet after it,
 * which loads the entries into this map. After that, get returns values as Strings.
 */
package ar.com.cylaren.common.spring;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Required;

/**
 * Clase para leer un archivo properties
 * Ejemplo:
 * <bean id="message" class="ar.com.cylaren.common.spring.PropertiesReader">
 * <property name="fileName" value="remoting.properties"/>
 * </bean>
 */
public class PropertiesReader extends Properties implements InitializingBean {

    Logger logger = org.apache.log4j.Logger.getLogger(PropertiesReader.class);

    private String fileName;

    @Required
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * A null fileName is only logged here and loading still goes ahead. The stream is closed in
     * the finally block whether or not load succeeds.
     */
    public void afterPropertiesSet() throws Exception {
        if (fileName == null) {
            logger.error("fileName cannot be null.");
        }
        InputStream in = getPropertiesInputStream();
        try {
            super.load(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    private InputStream getPropertiesInputStream() {
        // Resolves fileName through the class loader of this class, so the file must be on the
        // classpath; the result is null when no such resource exists.
        return this.getClass().getClassLoader().getResourceAsStream(fileName);
    }

    public String get(String key) {
        if (fileName == null) {
            logger.error("fileName cannot be null.");
        }
        // The value is cast to String, so a non-String value stored in this map causes a
        // ClassCastException here.
        return (String) super.get(key);
    }

}
