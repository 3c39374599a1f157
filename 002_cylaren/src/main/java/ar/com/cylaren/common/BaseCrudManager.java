package ar.com.cylaren.common;

import java.util.List;

/**
 * Generic CRUD contract where T is the entity type and K its key type.
 */
public interface BaseCrudManager<T,K,D>{
  /**
    * Actualiza una entidad.
    */
  public void update(T object);

  /**
    * Inserta una entidad.
    */
  public void insert(T object);

  /**
    * Elimina una entidad.
    */
  public void delete(K key);

  /**
   * Devuelve una entidad.
    */
  public T get(K key);

  /**
   * Devuelve todas las entidades.
    */
  public List<T> list();
}
