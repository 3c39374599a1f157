/*
 * Serializable result for one pagina, carrying its code and name, the approval flag, whether the
 * central was consulted online, and a list of TuplaString values. It is a plain data carrier and
 * implements neither PaginaI nor Versionable.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.commons.TuplaString;

import java.io.Serializable;
import java.util.List;

public class PaginaResultadoView
implements Serializable {

    public static final long serialVersionUID = 1L;

    public List<TuplaString<Object>> getValores() {
        return valores;
    }
    public void setValores(List<TuplaString<Object>> valores) {
        this.valores = valores;
    }
    public short getCodPagina() {
        return codPagina;
    }
    /**
     * codPagina is a primitive short here while PaginaI exposes a Short. Passing a null PaginaI
     * code straight into this setter would throw NullPointerException on unboxing.
     */
    public void setCodPagina(short codPagina) {
        this.codPagina = codPagina;
    }
    public String getStrNombre() {
        return strNombre;
    }
    public void setStrNombre(String strNombre) {
        this.strNombre = strNombre;
    }
    public boolean isFlgAprobado() {
        return flgAprobado;
    }
    public void setFlgAprobado(boolean flgAprobado) {
        this.flgAprobado = flgAprobado;
    }

    private List<TuplaString<Object>> valores;

    private short codPagina;

    private String strNombre;

    private boolean flgAprobado;

    /**
     * Si se consulto o no online a la central, para habilitar o no los botones en horus: Fusionar Datos, Editar Comprobantes, Actualizar Datos
     */
    public boolean isFlgConsultaOnline() {
        return flgConsultaOnline;
    }
    public void setFlgConsultaOnline(boolean flgConsultaOnline) {
        this.flgConsultaOnline = flgConsultaOnline;
    }

    private boolean flgConsultaOnline;
}
