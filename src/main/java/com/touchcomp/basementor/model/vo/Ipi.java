/*
 * Maps one row of table ipi as a JPA entity with a rate column, six Double amount columns and a
 * generated key, and no links to other entities. All accessors are plain field reads and writes,
 * so callers keep any relation between aliquota and the amounts. Equality and hashing use only the
 * key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ipi")
public class Ipi implements Serializable {

    /**
     * Boxed Double, so an unset rate stays null instead of 0.0, and unboxing it for arithmetic
     * throws NullPointerException while it is null.
     */
    @Column(name = "aliquota")
    private Double aliquota;

    @Column(name = "valor_ipi_comercio")
    private Double valorIpiComercio;

    @Column(name = "valor_ipi_tributado")
    private Double valorIpiTributado;

    @Column(name = "valor_ipi_industria")
    private Double valorIpiIndustria;

    @Column(name = "valor_ipi_isento")
    private Double valorIpiIsento;

    @Column(name = "valor_ipi_observacao")
    private Double valorIpiObservacao;

    @Column(name = "valor_ipi_outros")
    private Double valorIpiOutros;

    /**
     * Because the annotations sit on fields, the provider uses field access, and declaring the key
     * after the data columns does not affect the mapping.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_ipi")
    private Long identificador;

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    public Double getValorIpiComercio() {
        return valorIpiComercio;
    }

    public void setValorIpiComercio(Double valorIpiComercio) {
        this.valorIpiComercio = valorIpiComercio;
    }

    public Double getValorIpiTributado() {
        return valorIpiTributado;
    }

    public void setValorIpiTributado(Double valorIpiTributado) {
        this.valorIpiTributado = valorIpiTributado;
    }

    public Double getValorIpiIndustria() {
        return valorIpiIndustria;
    }

    public void setValorIpiIndustria(Double valorIpiIndustria) {
        this.valorIpiIndustria = valorIpiIndustria;
    }

    public Double getValorIpiIsento() {
        return valorIpiIsento;
    }

    public void setValorIpiIsento(Double valorIpiIsento) {
        this.valorIpiIsento = valorIpiIsento;
    }

    public Double getValorIpiObservacao() {
        return valorIpiObservacao;
    }

    public void setValorIpiObservacao(Double valorIpiObservacao) {
        this.valorIpiObservacao = valorIpiObservacao;
    }

    public Double getValorIpiOutros() {
        return valorIpiOutros;
    }

    public void setValorIpiOutros(Double valorIpiOutros) {
        this.valorIpiOutros = valorIpiOutros;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Matches the same object, or any Ipi (subclass included) whose non-null key equals this
     * one's; an unsaved Ipi equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ipi)) {
            return false;
        }
        return identificador != null && identificador.equals(((Ipi) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal keys give equal hashes, and every unsaved instance hashes
        // to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key as text, so two distinct unsaved instances both print "null".
        return String.valueOf(identificador);
    }
}
