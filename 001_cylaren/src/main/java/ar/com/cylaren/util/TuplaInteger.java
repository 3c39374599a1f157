/*
 * Fixes Tupla's key type to Integer, keeps the value type open, and forwards each constructor.
 */
package ar.com.cylaren.util;

public class TuplaInteger<V> extends Tupla<Integer, V> {
	public TuplaInteger() {
		super();
	}
	
	public TuplaInteger(Integer key, V value) {
		super(key, value);
	}
	
	public TuplaInteger(Integer key) {
		super(key);
	}
}
