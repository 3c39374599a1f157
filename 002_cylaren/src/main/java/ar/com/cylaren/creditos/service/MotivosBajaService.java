/*
 * Declares create, read, update and delete for cancellation reasons, plus two filtered lists: one
 * for receipts and one for credits.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.MotivoBaja;

import java.util.List;

public interface MotivosBajaService  {

	MotivoBaja obtener(Short codMotivo);

		
	void guardar(MotivoBaja plan);

	void borrar(Short codMotivo);

	List<MotivoBaja> lista();
	
	List<MotivoBaja> listaParaRecibos();
	List<MotivoBaja> listaParaCreditos();
	
}
