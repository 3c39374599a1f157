/*
 * Version 2 acuerdo bean: inherits every AcuerdoImpl field and adds codModoAcuerdo, which is null
 * until set, to satisfy AcuerdoI2.
 */
package ar.com.cylaren.creditos.remoting.model;

@SuppressWarnings("serial")
public class AcuerdoImpl2 extends AcuerdoImpl implements AcuerdoI2 {
	public static final long serialVersionUID = 1L;

	private Short codModoAcuerdo;

	public Short getCodModoAcuerdo() {
		return this.codModoAcuerdo;
	}
	public void setCodModoAcuerdo(Short codModoAcuerdo) {
		this.codModoAcuerdo = codModoAcuerdo;
	}
}
