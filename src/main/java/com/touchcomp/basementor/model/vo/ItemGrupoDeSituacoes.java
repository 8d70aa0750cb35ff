/*
 * Maps a row of item_grupo_de_situacoes that pairs one SituacaoPedidos with one GrupoDeSituacoes,
 * both lazy many-to-one links. Only identificador has accessors and drives equals, hashCode and
 * toString.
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
@Table(name = "item_grupo_de_situacoes")
public class ItemGrupoDeSituacoes implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_item_grupo_de_situacoes")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedidos")
    private SituacaoPedidos situacaoPedidos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_situacoes")
    private GrupoDeSituacoes grupoDeSituacoes;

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
        if (!(obj instanceof ItemGrupoDeSituacoes)) {
            return false;
        }
        // Unsaved rows with null ids are equal only to themselves.
        return identificador != null && identificador.equals(((ItemGrupoDeSituacoes) obj).getIdentificador());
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
