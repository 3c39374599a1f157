package ar.com.cylaren.creditos.remoting.common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * Annotation to mark the number of versions supported by a dto
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface Version {
	/**
	 * When a DTO omits the number, it defaults to 1. Runtime retention lets reflection read it.
	 */
	short value() default 1;
}
