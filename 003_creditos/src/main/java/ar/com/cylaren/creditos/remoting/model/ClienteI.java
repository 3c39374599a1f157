/*
 * Version 1 read-only client contract. The document codes, the sex char and the enabled flag are
 * primitives that are never null, while the other getters return references that may be null.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;
import java.util.Date;

@Version(1)
public interface ClienteI extends Versionable {
	Integer getCodCliente();
	
	String getStrNombre();
	
	String getStrApellido();
	
	String getStrDocumento();
	
	short getCodTipoDocumento();

	short getCodCopiaDocumento();
	
	Date getFchNacimiento();
	
	String getStrCorreoElectronico();
	
	char getStrSexo();
	
	BigDecimal getValIngresosMensuales();

    boolean isFlgHabilitado();
}
