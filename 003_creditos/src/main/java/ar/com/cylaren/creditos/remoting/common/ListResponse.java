/*
 * Generic serializable reply wrapping a collection of Serializable elements, with a
 * responseVersion that reads 0 until set.
 */
package ar.com.cylaren.creditos.remoting.common;

import java.io.Serializable;
import java.util.Collection;

/*Mapeo para respuestas del tipo listas*/
public class ListResponse<T extends Serializable> implements Serializable{
	private short responseVersion;
	private Collection<T> list;
	
	/**
	 * Keeps the given reference without copying it; Java serialization also needs the collection's
	 * runtime class to be Serializable.
	 */
	public ListResponse (Collection<T> list) {
		this.list = list;
	}

	public short getResponseVersion() {
		return responseVersion;
	}

	public void setResponseVersion(short responseVersion) {
		this.responseVersion = responseVersion;
	}

	public Collection<T> getList() {
		return list;
	}

	public void setList(Collection<T> list) {
		this.list = list;
	}
	
}
