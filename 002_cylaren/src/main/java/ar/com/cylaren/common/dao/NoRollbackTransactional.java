/*
 * Bundles a read-only Spring transaction setting: it joins a current transaction if one exists,
 * runs without one otherwise, and no exception marks it for rollback.
 */
package ar.com.cylaren.common.dao;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Retention(RetentionPolicy.RUNTIME)
@Transactional(noRollbackFor = Throwable.class, readOnly = true, propagation = Propagation.SUPPORTS)
public @interface NoRollbackTransactional {

}
