package ar.com.cylaren.common.dao;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Joins the caller's transaction if there is one, is read-only, and an exception of any type does
 * not mark it for rollback.
 */
@Transactional(noRollbackFor = Throwable.class, readOnly = true, propagation = Propagation.SUPPORTS)
public @interface NoRollbackTransactional {

}
