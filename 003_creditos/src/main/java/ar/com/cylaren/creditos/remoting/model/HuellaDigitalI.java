package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.util.Date;

@Version(1)
public interface HuellaDigitalI
extends Versionable {

    public Integer getCodHuellaDigital();

	public Integer getCodCliente();

	/**
	 * This is a primitive int, so unlike the two Integer codes above it can never be null.
	 */
	public int getCodComercio();

	/**
	 * Versión del software en donde se creo la huella.
	 */
	public String getStrVersion();

	/**
     * Huella digital.
     *
     * @return la huella. Caso contrario retorna null.
     */
    public byte[] getBinHuella();

    /**
     * @return fecha de creacion de la huella
     */
    public Date getFchCreacion();
}
