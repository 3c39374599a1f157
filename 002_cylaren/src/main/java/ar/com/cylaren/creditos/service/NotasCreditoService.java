/*
 * Declares the remote contract for fetching one NotaCredito by key and the list of notes the
 * manager reports as sin liquidación.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.model.NotaCredito;

import java.util.List;

public interface NotasCreditoService {
	
	public NotaCredito obtener(Integer key);
	
	public List<NotaCredito> getNotasCreditoSinLiquidacion();
	
}
