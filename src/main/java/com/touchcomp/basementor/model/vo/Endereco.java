/*
 * Maps one row of the endereco table to a JPA entity that holds address text fields, a lazily
 * loaded link to Cidade and a generated Long key. The accessors only read and write fields.
 * Equality, hashing and toString all depend on identificador, so two instances match only once
 * both carry the same non-null key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "endereco")
public class Endereco implements Serializable {

    @Column(name = "cep")
    private String cep;

    @Column(name = "logradouro")
    private String logradouro;

    @Column(name = "numero")
    private String numero;

    @Column(name = "bairro")
    private String bairro;

    /**
     * Stored as the id_cidade foreign key. The Cidade is loaded when it is first accessed, not
     * together with the address row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade")
    private Cidade cidade;

    @Column(name = "complemento")
    private String complemento;

    @Column(name = "referencia")
    private String referencia;

    /**
     * Stays null until the persistence provider generates it on persist. No strategy is given, so
     * the provider chooses one.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_endereco")
    private Long identificador;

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

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Matches by key alone. An instance equals itself, and otherwise only an Endereco or subclass
     * whose getter returns the same non-null identificador, so two unsaved addresses with
     * identical text are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Endereco)) {
            return false;
        }
        return identificador != null && identificador.equals(((Endereco) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while identificador is null, so the hash changes once the key is
     * generated.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the key, which gives the text "null" for an unsaved instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
