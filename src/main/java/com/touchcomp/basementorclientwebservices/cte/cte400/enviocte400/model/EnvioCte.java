package com.touchcomp.basementorclientwebservices.cte.cte400.enviocte400.model;

/**
 * What the sending of a CT-e returned: the message to show.
 */
public class EnvioCte {

    private String mensagemProcessada;

    public String getMensagemProcessada() {
        return mensagemProcessada;
    }

    public void setMensagemProcessada(String mensagemProcessada) {
        this.mensagemProcessada = mensagemProcessada;
    }
}
