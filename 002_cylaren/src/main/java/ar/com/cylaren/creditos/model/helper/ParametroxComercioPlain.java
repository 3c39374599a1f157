/*
 * Serializable pair of a Parametro and its value as text, plus a flag telling whether that value
 * is the default one.
 */
package ar.com.cylaren.creditos.model.helper;

import ar.com.cylaren.creditos.model.Parametro;

import java.io.Serializable;

public class ParametroxComercioPlain implements Serializable {
    /**
     * When non-null, Parametro must itself be Serializable or writing this object fails.
     */
    private Parametro parametro;
    private String strValor;
    private boolean flgValorPorDefecto;

    public Parametro getParametro() {
        return parametro;
    }

    public void setParametro(Parametro parametro) {
        this.parametro = parametro;
    }

    public String getStrValor() {
        return strValor;
    }

    public void setStrValor(String strValor) {
        this.strValor = strValor;
    }

    public boolean isFlgValorPorDefecto() {
        return flgValorPorDefecto;
    }

    public void setFlgValorPorDefecto(boolean flgValorPorDefecto) {
        this.flgValorPorDefecto = flgValorPorDefecto;
    }

}
