/*
 * JPA entity for table situacao_cot_compra_grupo, the owning, child side of
 * SituacaoCotacaoCompra's grupoUsuarios list. Its id_situacao_cotacao_compra column is what ties a
 * row to its parent. Each row also points lazily to one Grupo and carries a Short permitirEdicao
 * code.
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

/**
 * A user group allowed in a purchase quotation situation, and whether it may edit the quotations
 * in that situation.
 */
@Entity
@Table(name = "situacao_cot_compra_grupo")
public class SituacaoCotacaoCompraGrupo implements Serializable {

    /**
     * This field must be set to the parent for the row to be linked, because adding this object to
     * the parent's list alone does not fill the column. The parent's cascade and orphan removal
     * also decide when this row is saved or deleted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_cotacao_compra")
    private SituacaoCotacaoCompra situacaoCotacaoCompra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo")
    private Grupo grupo;

    @Column(name = "permitir_edicao")
    private Short permitirEdicao;

    @Id
    @GeneratedValue
    @Column(name = "id_situacao_cot_compra_grupo")
    private Long identificador;

    public SituacaoCotacaoCompra getSituacaoCotacaoCompra() {
        return situacaoCotacaoCompra;
    }

    public void setSituacaoCotacaoCompra(SituacaoCotacaoCompra situacaoCotacaoCompra) {
        this.situacaoCotacaoCompra = situacaoCotacaoCompra;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public Short getPermitirEdicao() {
        return permitirEdicao;
    }

    public void setPermitirEdicao(Short permitirEdicao) {
        this.permitirEdicao = permitirEdicao;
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
        if (!(obj instanceof SituacaoCotacaoCompraGrupo)) {
            return false;
        }
        // Equality uses only non-null matching ids, so two unsaved rows for the same group and
        // parent are still distinct.
        return identificador != null && identificador.equals(((SituacaoCotacaoCompraGrupo) obj).getIdentificador());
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
