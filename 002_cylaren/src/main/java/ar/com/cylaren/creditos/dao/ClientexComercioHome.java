/*
 * Declares ClientexComercio data access keyed by the composite ClientexComercioId. It adds
 * inherited CRUD plus lookups by codCentral with codComercio, by name with codComercio, by
 * documento with or without codComercio, and by client code.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.ClientexComercioId;

import java.util.List;

public interface ClientexComercioHome extends BaseCrudDao<ClientexComercio, ClientexComercioId> {

	public ClientexComercio getConCodCentral(Integer codCentral, Integer codComercio);

	public List<ClientexComercio> buscarPorNombreyComercio(String nombre, Integer codComercio);

	public ClientexComercio buscarPorDocumentoyComercio(String documento, Integer codComercio);

	public List<ClientexComercio> buscarPorDocumento(String documento);

	List<ClientexComercio> buscarPorCliente(int codCliente);

}
