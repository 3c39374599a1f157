package ar.com.cylaren.commons;

import ar.com.cylaren.util.Tupla;

/**
 * Par con clave String y valor de cualquier tipo; los constructores delegan en Tupla.
 */
public class TuplaString<V> extends Tupla<String, V> {
	public TuplaString() {
		super();
	}

	public TuplaString(String key, V value) {
		super(key, value);
	}
}
