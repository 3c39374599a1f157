/*
 * Mutable holder for a phone verification that implements VerificacionTelefonicaI: each field has
 * a plain setter and the matching interface getter returns it unchanged. The object keeps no rules
 * between fields, so the phone slots, the result flag and the address can be filled in any order
 * or left unset.
 */
package ar.com.cylaren.creditos.remoting.model;

public class VerificacionTelefonicaImpl implements VerificacionTelefonicaI {

    
    public static final long serialVersionUID = 1L;

    /**
     * Boxed Integer, so getCodConsulta returns null until it is set, whereas the short flag below
     * defaults to 0.
     */
    private Integer codConsulta;
    /**
     * The three phone slots are independent: any of them may stay null, and setting one never
     * moves or clears the others.
     */
    private TelefonoI telefono1;
    private TelefonoI telefono2;
    private TelefonoI telefono3;
    private short flgResultadoFinal;
    private String strDireccion;

    @Override
    public Integer getCodConsulta() {
        return codConsulta;
    }

    public void setCodConsulta(Integer codConsulta) {
        this.codConsulta = codConsulta;
    }

    @Override
    public TelefonoI getTelefono1() {
        return telefono1;
    }

    public void setTelefono1(TelefonoI telefono1) {
        this.telefono1 = telefono1;
    }

    @Override
    public TelefonoI getTelefono2() {
        return telefono2;
    }

    public void setTelefono2(TelefonoI telefono2) {
        this.telefono2 = telefono2;
    }

    @Override
    public TelefonoI getTelefono3() {
        return telefono3;
    }

    public void setTelefono3(TelefonoI telefono3) {
        this.telefono3 = telefono3;
    }

    @Override
    public short getFlgResultadoFinal() {
        return flgResultadoFinal;
    }

    public void setFlgResultadoFinal(short flgResultadoFinal) {
        this.flgResultadoFinal = flgResultadoFinal;
    }

    @Override
    public String getStrDireccion() {
        return strDireccion;
    }

    public void setStrDireccion(String strDireccion) {
        this.strDireccion = strDireccion;
    }
    
    
}
