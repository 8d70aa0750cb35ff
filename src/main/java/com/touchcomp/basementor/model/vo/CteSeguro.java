/*
 * Maps table cte_seguro, which attaches to a Cte a Seguradora, numeroApolice, numeroAverbacao,
 * valor, and two Short code fields, concatenarNumeroCteAverb and respSeguro. All values are stored
 * as given; no range or combination is checked in this class. Equality and hashing use the
 * generated identificador.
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
@Table(name = "cte_seguro")
public class CteSeguro implements Serializable {

    /**
     * Many-to-one through id_cte, so a Cte can have several CteSeguro rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * A Short and not a boolean, so the column holds whatever code is set, or null when unset;
     * nothing here limits its range.
     */
    @Column(name = "concatenar_numero_cte_averb")
    private Short concatenarNumeroCteAverb;

    /**
     * Text as given; it is not built here from the Cte number, whatever concatenarNumeroCteAverb
     * holds.
     */
    @Column(name = "numero_averbacao")
    private String numeroAverbacao;

    /**
     * Fetched on first access through id_seguradora.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_seguradora")
    private Seguradora seguradora;

    @Column(name = "numero_apolice")
    private String numeroApolice;

    /**
     * A Short code stored without validation; null when unset.
     */
    @Column(name = "resp_seguro")
    private Short respSeguro;

    /**
     * A boxed Double, so an unset value is null, not 0.
     */
    @Column(name = "valor")
    private Double valor;

    /**
     * Generated on insert and the sole basis of equality.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cte_seguro")
    private Long identificador;

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Short getConcatenarNumeroCteAverb() {
        return concatenarNumeroCteAverb;
    }

    public void setConcatenarNumeroCteAverb(Short concatenarNumeroCteAverb) {
        this.concatenarNumeroCteAverb = concatenarNumeroCteAverb;
    }

    public String getNumeroAverbacao() {
        return numeroAverbacao;
    }

    public void setNumeroAverbacao(String numeroAverbacao) {
        this.numeroAverbacao = numeroAverbacao;
    }

    public Seguradora getSeguradora() {
        return seguradora;
    }

    public void setSeguradora(Seguradora seguradora) {
        this.seguradora = seguradora;
    }

    public String getNumeroApolice() {
        return numeroApolice;
    }

    public void setNumeroApolice(String numeroApolice) {
        this.numeroApolice = numeroApolice;
    }

    public Short getRespSeguro() {
        return respSeguro;
    }

    public void setRespSeguro(Short respSeguro) {
        this.respSeguro = respSeguro;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Same reference, or a CteSeguro with an equal non-null identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteSeguro)) {
            return false;
        }
        return identificador != null && identificador.equals(((CteSeguro) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode makes this 0 while identificador is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the identificador.
        return String.valueOf(identificador);
    }
}
