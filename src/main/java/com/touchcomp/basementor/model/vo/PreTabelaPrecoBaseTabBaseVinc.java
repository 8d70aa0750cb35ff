/*
 * Maps a row of pre_tabela_preco_base_tab_base_ that ties a PreTabelaPrecoBase to a linked
 * TabelaPrecoBase, recording when the link was made and a short reference code. The accessors are
 * plain, and equality, hashing and text form follow the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "pre_tabela_preco_base_tab_base_")
public class PreTabelaPrecoBaseTabBaseVinc implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_tabela_preco_base")
    private PreTabelaPrecoBase preTabelaPrecoBase;

    /**
     * Stored with both date and time, unlike the date-only columns in this package; no default is
     * set here, so callers must fill it when creating the link.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_hora_vinculacao")
    private Date dataHoraVinculacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_vinculada")
    private TabelaPrecoBase tabelaVinculada;

    /**
     * Numeric code held as a boxed Short that may be null; this class gives its values no meaning.
     */
    @Column(name = "tab_referencia")
    private Short tabReferencia;

    /**
     * Null until the provider assigns it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_pre_tabela_preco_base_tab_ba")
    private Long identificador;

    public PreTabelaPrecoBase getPreTabelaPrecoBase() {
        return preTabelaPrecoBase;
    }

    public void setPreTabelaPrecoBase(PreTabelaPrecoBase preTabelaPrecoBase) {
        this.preTabelaPrecoBase = preTabelaPrecoBase;
    }

    public Date getDataHoraVinculacao() {
        return dataHoraVinculacao;
    }

    public void setDataHoraVinculacao(Date dataHoraVinculacao) {
        this.dataHoraVinculacao = dataHoraVinculacao;
    }

    public TabelaPrecoBase getTabelaVinculada() {
        return tabelaVinculada;
    }

    public void setTabelaVinculada(TabelaPrecoBase tabelaVinculada) {
        this.tabelaVinculada = tabelaVinculada;
    }

    public Short getTabReferencia() {
        return tabReferencia;
    }

    public void setTabReferencia(Short tabReferencia) {
        this.tabReferencia = tabReferencia;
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
        if (!(obj instanceof PreTabelaPrecoBaseTabBaseVinc)) {
            return false;
        }
        // Unsaved instances with a null identificador equal only themselves; saved ones are equal
        // when their keys match.
        return identificador != null && identificador.equals(((PreTabelaPrecoBaseTabBaseVinc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is assigned and then changes, so such instances should not sit
        // in hashed collections while being persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or the text "null" before it is assigned.
        return String.valueOf(identificador);
    }
}
