/*
 * Base for entities whose identity is the Integer from getCodigo: equals, hashCode and compareTo
 * use only that value. Objects of different subclasses with the same code are therefore equal, and
 * all entities with a null code are equal to each other.
 */
package ar.com.cylaren.common;

public abstract class BaseEntity implements Comparable<BaseEntity>{
  public abstract Integer getCodigo();

  @Override
  public boolean equals(Object obj){
    if ( obj != null && obj instanceof BaseEntity){
      BaseEntity other = ( BaseEntity ) obj;

      if ( this.getCodigo() != null ){
        return this.getCodigo().equals( other.getCodigo() );
      }
      else if( other.getCodigo() == null ){
        return true;
      }
      else{
        return false;
      }
    }else{
      return false;
    }
  }

  @Override
  public int hashCode(){
    return this.getCodigo() == null ? 0 : this.getCodigo().hashCode();
  }

  @Override
  public int compareTo(BaseEntity other){
    if( this.getCodigo() != null ){
      if( other.getCodigo() == null ){
        return 1;
      }
      // For example, codes 3 and 5 give a negative result, which places 3 first.
      return this.getCodigo().compareTo( other.getCodigo() );
    }else{
      // A null code sorts first. Two null codes compare as equal.
      return other.getCodigo() == null ? 0 : -1;
    }
  }
}
