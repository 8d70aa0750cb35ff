/*
 * Maps one row of item_unidade_medida: a lazy link to a UnidadeMedida, a Short column ativo and a
 * Double fatorConversao, keyed by a generated Long. No accessor checks its argument, so null, zero
 * or any other number is stored exactly as given.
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
@Table(name = "item_unidade_medida")
public class ItemUnidadeMedida implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    /**
     * Stored as a nullable Short; the class gives its values no meaning and accepts any number,
     * including null.
     */
    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "fator_conversao")
    private Double fatorConversao;

    @Id
    @GeneratedValue
    @Column(name = "id_item_unidade_medida")
    private Long identificador;

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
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
        if (!(obj instanceof ItemUnidadeMedida)) {
            return false;
        }
        // An entity of another type never matches, even when its key is the same number, because
        // the instanceof check fails first.
        return identificador != null && identificador.equals(((ItemUnidadeMedida) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
