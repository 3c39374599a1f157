package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;
import java.util.Date;

/**
 *
 * Una nota de credito es una forma de que el comercio recibe dinero en efectivo, ya sea en su caja, o en su cuenta.
 * Una nota de credito puede ser ajustada a una factura en particular, o puede ser un ajuste manual.
 * El importe pude ser tambien positivo o negativo.
 *
 * La forma de guardar notas de credito es una lista que tiene una instancia LiquidacionI  que contiene las notas de credito.
 * Se guardan las nota de credito en la liquidacion de la fecha en que se introducen. Notese que la nota de credito puede tener
 * una fecha muy anterior a la liquidacion en la que figura.
 *
 * NUNCA se BORRAN las notas de credito. Si alguna se a introducido por error, para anularla podemos ingresar una nota de
 * credito por el mismo importe pero de signo distinto.
 *
 */
@Version(1)
public interface NotaCreditoI
extends Versionable {

    /**
     * Notes are never deleted, so a code once issued keeps referring to the same note.
     */
    public Integer getCodNotaCredito();

    /**
     * La fecha en la que el programa introdujo la nota de credito
     *
     * @return fecha en la que el programa introdujo la nota de credito.
     */
    public Date getFchCreacion();


    /**
     * The amount is signed. To cancel an entry of 150.00, add another of -150.00; both stay stored
     * and sum to 0.
     */
    public BigDecimal getValImporte();

    /**
     * This is free text only. No field in this interface records whether the note is tied to an
     * invoice.
     */
    public String getStrDescripcion();

    /**
     * True indica que se le hizo la nota de credito al comercio
     * False indica que se le cargo una factura al comercio (sino se hubiera hecho la nota de credito la hubieramos ajustado a una factura -comprobante)
     */
    public boolean isFlgCreditoDebito();

    /**
     * La liquidacion a la que pertenece esta nota de credito
     *
     * @return cod de la liquidación
     */
    public Integer getCodLiquidacion();
}
