/*
 * Declares remote CRUD operations for Pago records plus the list of TipoPago values a client can
 * offer when entering a payment.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.Pago;
import ar.com.cylaren.creditos.model.TipoPago;

import java.util.List;

public interface PagosService {
	
	public Pago obtener(Integer key);
	
	public void guardar(Pago object);

	public void borrar(Integer key);
	
	public List<Pago> lista();
	
	public List<TipoPago> listaTipos();
	
}
