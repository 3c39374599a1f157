package ar.com.cylaren.util;

import java.io.Serializable;

/**
 * Par clave/valor serializable. La clave y el valor quedan en null hasta que se asignan.
 */
public class Tupla<K, V> implements Serializable {
	private K key;
	private V value;

	public Tupla() {
	}

	public Tupla(K key) {
		this.key = key;
	}

	public Tupla(K key, V value) {
		this.key = key;
		this.value = value;
	}

	public K getKey() {
		return key;
	}

	public void setKey(K key) {
		this.key = key;
	}

	public V getValue() {
		return value;
	}

	public void setValue(V value) {
		this.value = value;
	}
}
