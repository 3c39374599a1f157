package ar.com.cylaren.creditos.remoting.common;

import java.io.Serializable;

/*Mapeo para pedidos con un objeto*/
public class SimpleRequest<T extends Serializable> extends EmptyRequest {
	private T object;

	/**
	 * Holds the object by reference, and null is accepted. The versions stay 0 until set.
	 */
	public SimpleRequest (T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

}
