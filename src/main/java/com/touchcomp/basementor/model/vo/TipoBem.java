/*
 * Maps one row of the tipo_bem table to a JPA entity with a yearly depreciation rate, a
 * trabalhaTurnos flag and a description, exposed through plain getters and setters, where equality
 * and hashing rest on the generated identifier alone and the text form is the description.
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
@Table(name = "tipo_bem")
public class TipoBem implements Serializable {

    @Column(name = "taxa_anual_depreciacao")
    private Double taxaAnualDepreciacao;

    @Column(name = "trabalha_turnos")
    private Short trabalhaTurnos;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Filled in by the persistence provider when the entity is persisted, so it stays null on a
     * new instance until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_tipo_bem")
    private Long identificador;

    public Double getTaxaAnualDepreciacao() {
        return taxaAnualDepreciacao;
    }

    public void setTaxaAnualDepreciacao(Double taxaAnualDepreciacao) {
        this.taxaAnualDepreciacao = taxaAnualDepreciacao;
    }

    public Short getTrabalhaTurnos() {
        return trabalhaTurnos;
    }

    public void setTrabalhaTurnos(Short trabalhaTurnos) {
        this.trabalhaTurnos = trabalhaTurnos;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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
        if (!(obj instanceof TipoBem)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoBem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string for a missing description, so display code never shows the text
        // null.
        return descricao == null ? "" : descricao;
    }
}
