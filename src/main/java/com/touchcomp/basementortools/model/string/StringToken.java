package com.touchcomp.basementortools.model.string;

/**
 * A token "@chave@" of a text and the value that replaces it.
 */
public class StringToken {

    private String chave;

    private String valor;

    public StringToken(String chave, Object valor) {
        this.chave = chave;
        setValor(valor == null ? null : valor.toString());
    }

    public String getChave() {
        return chave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public void setValor(Double valor) {
        this.valor = valor == null ? null : valor.toString();
    }
}
