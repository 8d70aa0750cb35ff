/*
 * Holds the parts of an address that ToolGoogleLocations.texto joins into query text, in the order
 * endereco, numero, bairro, cidade, uf, skipping blank ones. descricao is stored alongside but
 * takes no part in that text. All fields are plain strings that may be null.
 */
package com.touchcomp.basementortools.tools.googlelocations.model;

/**
 * A street address to look up on the map.
 */
public class GoogleAddress {

    private String descricao;

    private String endereco;

    private String numero;

    private String bairro;

    private String cidade;

    private String uf;

    public GoogleAddress() {
    }

    /**
     * Leaves descricao null; set it separately if needed.
     */
    public GoogleAddress(String endereco, String numero, String bairro, String cidade, String uf) {
        this.endereco = endereco;
        this.numero = numero;
        this.bairro = bairro;
        this.cidade = cidade;
        this.uf = uf;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }
}
