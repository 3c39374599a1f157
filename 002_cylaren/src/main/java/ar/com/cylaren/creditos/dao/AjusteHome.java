/*
 * Empty type implemented by AjusteHomeImpl; it declares no operations.
 */
package ar.com.cylaren.creditos.dao;

public interface AjusteHome {
}
