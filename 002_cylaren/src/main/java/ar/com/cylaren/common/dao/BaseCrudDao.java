/*
 * Generic persistence contract for entity type T with identifier type K.
 */
package ar.com.cylaren.common.dao;

import java.util.List;

public interface BaseCrudDao<T, K> {
    void persist(T transientInstance);
    void remove(T persistentInstance);
    T merge(T detachedInstance);
    T findById(K id);
    List<T> list();
}
