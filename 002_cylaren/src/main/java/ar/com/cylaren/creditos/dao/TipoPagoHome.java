/*
 * Read-only lookup contract for TipoPago, by short id and as a full list.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.TipoPago;

import java.util.List;

public interface TipoPagoHome {

    TipoPago findById(short id);
    List<TipoPago> list();
    
}
