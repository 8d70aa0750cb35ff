/*
 * Maps one row of produtos_similares holding a markup percentage and the owning company. Only
 * these two values and the generated identifier are mapped, and identity in equals and hashCode
 * rests on the identifier alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "produtos_similares")
public class ProdutosSimilares implements Serializable {

    /**
     * Boxed Double, so an unset markup reads as null, not 0; the scale of the percentage is not
     * enforced here.
     */
    @Column(name = "perc_margem_markup")
    private Double percMargemMarkup;

    /**
     * Lazy, so getEmpresa may return a proxy that loads on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Id
    @GeneratedValue
    @Column(name = "id_produtos_similares")
    private Long identificador;

    public Double getPercMargemMarkup() {
        return percMargemMarkup;
    }

    public void setPercMargemMarkup(Double percMargemMarkup) {
        this.percMargemMarkup = percMargemMarkup;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProdutosSimilares)) {
            return false;
        }
        return identificador != null && identificador.equals(((ProdutosSimilares) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the identifier is null and the identifier's hash once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
