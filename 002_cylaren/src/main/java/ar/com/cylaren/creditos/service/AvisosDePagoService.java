/*
 * Declares a service contract that has no methods.
 */
package ar.com.cylaren.creditos.service;

public interface AvisosDePagoService {
}
