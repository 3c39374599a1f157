/*
 * Mutable holder for a seller that implements VendedorI: the four fields are written through the
 * setters and returned unchanged by the matching getters, with no validation or copying.
 */
package ar.com.cylaren.creditos.remoting.model;

public class VendedorImpl implements VendedorI {

    private int codVendedor;
    private String strNombre;
    /**
     * strClave is stored and handed back exactly as given, so any VendedorI passed across the
     * remote interface carries this value.
     */
    private String strClave;
    /**
     * Java defaults this boolean to false, so isFlgAvanzado reports false until
     * setFlgAvanzado(true) is called.
     */
    private boolean flgAvanzado;

    @Override
    public int getCodVendedor() {
        return codVendedor;
    }

    public void setCodVendedor(int codVendedor) {
        this.codVendedor = codVendedor;
    }

    @Override
    public String getStrNombre() {
        return strNombre;
    }

    public void setStrNombre(String strNombre) {
        this.strNombre = strNombre;
    }

    @Override
    public String getStrClave() {
        return strClave;
    }

    public void setStrClave(String strClave) {
        this.strClave = strClave;
    }

    @Override
    public boolean isFlgAvanzado() {
        return flgAvanzado;
    }

    public void setFlgAvanzado(boolean flgAvanzado) {
        this.flgAvanzado = flgAvanzado;
    }
}
