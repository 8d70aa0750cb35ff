/*
 * Maps one row of lanc_cto_item_nota, which links an ItemNotaTerceiros to a LancamentoCentroCusto
 * and carries a Short gerarRequisicao and an optional NaturezaRequisicao. All links are lazy and
 * the row is keyed by a generated Long. None of the links cascade, so every referenced row must be
 * persistent before this one is flushed, and deleting this row leaves them untouched. Equality,
 * hash and text rest only on the key.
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
@Table(name = "lanc_cto_item_nota")
public class LancCtoItemNota implements Serializable {

    /**
     * There is no cascade here, unlike the same column in LancCtoSaidaItemNota, so a new
     * LancamentoCentroCusto must be persisted on its own first.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lanc_cto_custo")
    private LancamentoCentroCusto lancCtoCusto;

    /**
     * The class sets no rule between this flag and naturezaRequisicao, so either can be set or
     * null on its own.
     */
    @Column(name = "gerar_requisicao")
    private Short gerarRequisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nota_terceiros")
    private ItemNotaTerceiros itemNotaTerceiros;

    @Id
    @GeneratedValue
    @Column(name = "id_lanc_cto_item_nota")
    private Long identificador;

    public LancamentoCentroCusto getLancCtoCusto() {
        return lancCtoCusto;
    }

    public void setLancCtoCusto(LancamentoCentroCusto lancCtoCusto) {
        this.lancCtoCusto = lancCtoCusto;
    }

    public Short getGerarRequisicao() {
        return gerarRequisicao;
    }

    public void setGerarRequisicao(Short gerarRequisicao) {
        this.gerarRequisicao = gerarRequisicao;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public ItemNotaTerceiros getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }

    public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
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
        if (!(obj instanceof LancCtoItemNota)) {
            return false;
        }
        // Two unsaved rows are equal only when they are the same object.
        return identificador != null && identificador.equals(((LancCtoItemNota) obj).getIdentificador());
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
