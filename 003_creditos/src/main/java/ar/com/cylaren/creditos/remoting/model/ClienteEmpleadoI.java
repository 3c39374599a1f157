package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.util.Date;

/**
 * Interfaz remota de los datos particulares de un cliente empleado
 * 
 */
public interface ClienteEmpleadoI
    extends Versionable
{
    /**
     * The wrapper return type means codCliente may be null when it has not been assigned.
     */
    Integer getCodCliente();
    
    String getStrNombreEmpresa();
    
    String getStrCuit();
    
    Date getFchIngreso();
    
    String getStrCorreoElectronico();
}
