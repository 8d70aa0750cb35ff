/*
 * Maps anexo_simples_nacional as a JPA entity with a description and two Short settings,
 * utilizaIndustria and utilizaServico, under a generated id. Equality and hashing use the id only,
 * and the description serves as the string form.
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
@Table(name = "anexo_simples_nacional")
public class AnexoSimplesNacional implements Serializable {

    /**
     * Kept as a Short rather than a primitive, so an unset column reads back as null;
     * utilizaServico behaves the same way.
     */
    @Column(name = "utiliza_industria")
    private Short utilizaIndustria;

    @Column(name = "utiliza_servico")
    private Short utilizaServico;

    @Id
    @GeneratedValue
    @Column(name = "id_anexo_simples_nacional")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    public Short getUtilizaIndustria() {
        return utilizaIndustria;
    }

    public void setUtilizaIndustria(Short utilizaIndustria) {
        this.utilizaIndustria = utilizaIndustria;
    }

    public Short getUtilizaServico() {
        return utilizaServico;
    }

    public void setUtilizaServico(Short utilizaServico) {
        this.utilizaServico = utilizaServico;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnexoSimplesNacional)) {
            return false;
        }
        // Only an instance with a matching non-null id is equal, so unsaved instances differ
        // unless they are identical references.
        return identificador != null && identificador.equals(((AnexoSimplesNacional) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao exactly as stored, without the empty-string fallback that
        // AnalisePrVendaProdCen and AnalisePrVendaProdValor use.
        return descricao;
    }
}
