/*
 * Remote contract for ReciboI offering a single lookup, a list lookup and a save, all driven by
 * SimpleRequest wrappers.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.SimpleResponse;
import ar.com.cylaren.creditos.remoting.common.Versionable;
import ar.com.cylaren.creditos.remoting.model.ReciboI;

public interface RecibosRemotingService {
	
	SimpleResponse<ReciboI> obtener(SimpleRequest<Integer> request);
	
	/**
	 * Takes the same Integer request shape as obtener but answers with a ListResponse of
	 * Versionable items instead of one ReciboI.
	 */
	ListResponse<Versionable> obtenerTodo(SimpleRequest<Integer> request);
	
	SimpleResponse<Integer> guardar(SimpleRequest<? extends ReciboI> request);
	
}
