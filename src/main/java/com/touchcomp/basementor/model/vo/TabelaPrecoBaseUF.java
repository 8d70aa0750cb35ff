/*
 * Maps a row of tabela_preco_base_uf that pairs a TabelaPrecoBase with a UnidadeFederativa and
 * carries no other data. It holds both foreign keys through lazy many-to-one links. Equality and
 * hashing use only the generated id, so two unsaved rows naming the same table and
 * UnidadeFederativa are still unequal.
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
@Table(name = "tabela_preco_base_uf")
public class TabelaPrecoBaseUF implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_preco_base_uf")
    private Long identificador;

    /**
     * This mapping declares no uniqueness for the pair of table and UnidadeFederativa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaPrecoBaseUF)) {
            return false;
        }
        // With ids 3 and 3 this returns true. With null ids it returns false unless both sides are
        // the same reference.
        return identificador != null && identificador.equals(((TabelaPrecoBaseUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an id is assigned, then the Long's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
