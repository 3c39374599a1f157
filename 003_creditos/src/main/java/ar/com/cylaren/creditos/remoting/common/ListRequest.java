package ar.com.cylaren.creditos.remoting.common;

import java.util.Collection;

/*Mapeo para pedidos del tipo listas*/
public class ListRequest extends EmptyRequest {
	private Collection<Object> list;

	/**
	 * Keeps the caller's collection by reference. The versions stay 0 until set.
	 */
	public ListRequest (Collection<Object> list) {
		this.list = list;
	}

	public Collection<Object> getList() {
		return list;
	}

	public void setList(Collection<Object> list) {
		this.list = list;
	}

}
