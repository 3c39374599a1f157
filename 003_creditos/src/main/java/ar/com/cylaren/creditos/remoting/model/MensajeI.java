package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.util.Date;

@Version(1)
public interface MensajeI
extends Versionable {

    public Integer getCodMensaje();

    public String getStrMensaje();

    /**
     * This is an Integer, so a message may carry no credit (null).
     */
    public Integer getCodCredito();

    public Integer getCodCliente();

    public Date getFchMensaje();

    public Integer getCodVendedor();

	/**
     * Es null cuando no se leyo aun.
     */
    public Integer getCodVendedorLectura();

    /**
     * Importante:
     *
     * Cuando el mensaje empieza en Sentinel y vuelve de Horus, este flag se mantiene en TRUE.
     * Cuando el mensaje empieza en Horus y vuelve de Sentinel, este flag debe ponerse en FALSE.
     *
     * Por eso es importante que cuando se creen mensajes desde hPos, poner el flag en FALSE
     * antes de enviar los mensaje a la central.
     */
    public boolean isFlgDeCentral();

    public Integer getCodMensajeOriginal();

    /**
     * This is a boxed Short, so a sector may be absent (null), unlike the primitive flags below,
     * which always hold true or false.
     */
    public Short   getCodSector();

    public boolean isFlgImportante();

}
