/*
 * Generic CRUD service base that hands each operation to a BaseCrudDao supplied by a subclass and
 * wraps the writes in Spring transactions. Reads are read-only and join a transaction only if one
 * is already open. A second group of methods turns Hibernate proxies and persistent collections
 * into plain objects. deproxy and cleanFromProxies go through unproxyObject, which dispatches on
 * the kind of wrapper and reloads an entity proxy through the EntityManager when the proxy can no
 * longer load its target.
 */
package ar.com.cylaren.common;

import ar.com.cylaren.common.dao.BaseCrudDao;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Hibernate;
import org.hibernate.LazyInitializationException;
import org.hibernate.collection.PersistentCollection;
import org.hibernate.collection.PersistentSet;
import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public abstract class BaseCrudManagerImpl<T,K,D> implements InitializingBean, BaseCrudManager<T,K,D>{
  /**
   * Set by subclasses through setBaseCrudHome; every CRUD method dereferences it, so it must be
   * set before any of them runs.
   */
  private  BaseCrudDao<T,K> baseCrudHome;

  @PersistenceContext
  private EntityManager entityManager;

  public BaseCrudManagerImpl(){
  }

  protected void setBaseCrudHome(BaseCrudDao<T,K> baseCrudHome){
    this.baseCrudHome = baseCrudHome;
  }

  @Override
  @Transactional
  public void update(T object){
    baseCrudHome.merge( object );
  }

  @Override
  @Transactional
  public void insert(T object){
    baseCrudHome.persist( object );
  }

  @Override
  @Transactional
  public void delete(K key){
    // get may answer a cached copy from an earlier transaction, so it is merged into this one
    // before remove.
    T object = this.get( key );
    baseCrudHome.remove(entityManager.merge(object));
  }

  @Override
  @Transactional( readOnly=true, propagation=Propagation.SUPPORTS, noRollbackFor=Throwable.class )
  public T get(K key){
    return baseCrudHome.findById( key );
  }

  @Override
  @Transactional( readOnly=true, propagation=Propagation.SUPPORTS, noRollbackFor=Throwable.class )
  public List<T> list(){
    return baseCrudHome.list();
  }

  @Transactional( readOnly=true, propagation=Propagation.SUPPORTS )
  public <J> J deproxy( J maybeProxy){
      return cleanFromProxies( maybeProxy);
  }

  /**
   * This (really Hibernate-proper) utility method strips Hibernate of all control and return
   * completely-sterile POJOs.
   */
  public <J> J cleanFromProxies( J value){
      // Only the value itself is unwrapped; proxies held in its fields or elements stay as they
      // are.
      J result = unproxyObject( value );

      return result;
  }

  public boolean isProxy( Object value){

      if ( value != null){
          if ( value instanceof HibernateProxy || value instanceof PersistentCollection){
              return true;
          }
      }

      return false;
  }

  @Transactional( readOnly=true, propagation=Propagation.SUPPORTS, noRollbackFor=LazyInitializationException.class )
  private synchronized <hibernateProxy> Object unproxyHibernateProxy( HibernateProxy hibernateProxy){
      Object implementation;
      LazyInitializer initializer = hibernateProxy.getHibernateLazyInitializer();

      // The initializer keeps the entity class and identifier even when it can no longer load the
      // target; the catch uses them to load a fresh copy through this manager's EntityManager.
      try{
          implementation = initializer.getImplementation();
      }
      catch ( LazyInitializationException exc){
          implementation = entityManager.find( initializer.getPersistentClass(), initializer.getIdentifier());
      }

      return ( Object)implementation;
  }

  private <J> J unproxyObject( J object){
      if ( isProxy( object)){
          if ( object instanceof PersistentCollection){
              PersistentCollection persistentCollection = ( PersistentCollection)object;
              return (J) unproxyPersistentCollection( persistentCollection);
          }
          else if ( object instanceof HibernateProxy){
              HibernateProxy hibernateProxy = ( HibernateProxy)object;
              return (J) unproxyHibernateProxy( hibernateProxy );
          }
          else{
              return null;
          }
      }
      else{
          return object;
      }
  }

  private Object unproxyPersistentCollection( PersistentCollection persistentCollection){
      if ( !persistentCollection.wasInitialized()){
          Hibernate.initialize( persistentCollection );
      }

      // A set's snapshot is read as a map whose keys are the elements, and those keys are copied
      // into a LinkedHashSet in the map's iteration order. Any other collection type returns its
      // snapshot object unchanged.
      if ( persistentCollection instanceof PersistentSet){
          return unproxyPersistentSet( ( Map<Object,?>)persistentCollection.getStoredSnapshot() );
      }
      else{
          return persistentCollection.getStoredSnapshot();
      }
  }

  private <J> Set<J> unproxyPersistentSet(Map<J,?> persistenceSet){
      // A null snapshot gives null rather than an empty set.
      if ( persistenceSet == null){
          return null;
      }
      else{
          return new LinkedHashSet<J>( persistenceSet.keySet() );
      }
  }
}
