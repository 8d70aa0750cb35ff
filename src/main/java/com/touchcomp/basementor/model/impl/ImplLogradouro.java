/*
 * Carries the street, district and city found for a postal code, as strings plus a Cidade entity;
 * it has getters and setters only, with the postal code kept as text.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.Cidade;

/**
 * An address found by its postal code (CEP).
 */
public class ImplLogradouro {

    /**
     * Kept as text, so any leading zeros and separators stay as given.
     */
    private String cep;
    private String logradouro;
    private String bairro;
    private Cidade cidade;

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }
}
