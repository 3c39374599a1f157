/*
 * Setter-backed implementation of MensajeI carrying one message with its credit, client, vendedor,
 * sector and original-message codes. Getters return what the setters stored, without checks. The
 * meaning of the flags therefore depends on callers setting them as MensajeI describes.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.util.Date;

public class MensajeImpl
implements MensajeI {

    @Override
    public Integer getCodMensaje() {
		return codMensaje;
	}

	public void setCodMensaje(Integer codMensaje) {
		this.codMensaje = codMensaje;
	}

	@Override
	public String getStrMensaje() {
		return strMensaje;
	}

	public void setStrMensaje(String strMensaje) {
		this.strMensaje = strMensaje;
	}

	@Override
	public Integer getCodCredito() {
		return codCredito;
	}

	public void setCodCredito(Integer codCredito) {
		this.codCredito = codCredito;
	}

	@Override
	public Integer getCodCliente() {
		return codCliente;
	}

	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}

	@Override
	public Date getFchMensaje() {
		return fchMensaje;
	}

	public void setFchMensaje(Date fchMensaje) {
		this.fchMensaje = fchMensaje;
	}

	@Override
	public Integer getCodVendedor() {
		return codVendedor;
	}

	public void setCodVendedor(Integer codVendedor) {
		this.codVendedor = codVendedor;
	}

	@Override
	public Integer getCodVendedorLectura() {
		return codVendedorLectura;
	}

	/**
	 * codVendedorLectura starts null, the state MensajeI treats as unread. Passing null here puts
	 * a read message back into that state.
	 */
	public void setCodVendedorLectura(Integer codVendedorLectura) {
		this.codVendedorLectura = codVendedorLectura;
	}

	@Override
	public boolean isFlgDeCentral() {
		return flgDeCentral;
	}

	public void setFlgDeCentral(boolean flgDeCentral) {
		this.flgDeCentral = flgDeCentral;
	}

	@Override
	public Integer getCodMensajeOriginal() {
		return codMensajeOriginal;
	}

	public void setCodMensajeOriginal(Integer codMensajeOriginal) {
		this.codMensajeOriginal = codMensajeOriginal;
	}

	@Override
	public Short getCodSector() {
		return codSector;
	}

	public void setCodSector(Short codSector) {
		this.codSector = codSector;
	}

	@Override
	public boolean isFlgImportante() {
		return flgImportante;
	}

	public void setFlgImportante(boolean flgImportante) {
		this.flgImportante = flgImportante;
	}

	public static final long serialVersionUID = 1L;

    private Integer codMensaje;

    private String strMensaje;

    private Integer codCredito;

    private Integer codCliente;

    private Date fchMensaje;

    private Integer codVendedor;

    private Integer codVendedorLectura;

    /**
     * flgDeCentral is a primitive boolean that starts false. A freshly built message already reads
     * as not from the central, and any message meant to read true must call setFlgDeCentral(true)
     * explicitly.
     */
    private boolean flgDeCentral;

    /**
     * codMensajeOriginal and codSector are wrapper types, so both may be null. flgImportante, a
     * primitive, reads false until set.
     */
    private Integer codMensajeOriginal;

    private Short   codSector;

    /**
     * Un mensaje importante es generado por el sistema para comunicarle al comercio el hecho de haberse aprobado o rechazado
     * una venta en Credito.
     */
    private boolean flgImportante;
}
