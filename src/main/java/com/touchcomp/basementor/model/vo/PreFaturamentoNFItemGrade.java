/*
 * JPA entity for table pre_faturamento_nf_item_grade, the lowest level under a
 * PreFaturamentoNFItem, pairing a quantity with a GradeCor and a LoteFabricacao. Its
 * preFaturamentoNFItem field owns the foreign key that the parent's grades list reads. Equality,
 * hashing and toString rest only on the generated key.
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
@Table(name = "pre_faturamento_nf_item_grade")
public class PreFaturamentoNFItemGrade implements Serializable {

    /**
     * Double quantity stored as set; this class places no lower bound on it.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Must point at the parent item for the row to be saved under it; because the parent cascades
     * all operations, saving the parent also saves this grade once it is in the parent's grades
     * list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_faturamento_nf_item")
    private PreFaturamentoNFItem preFaturamentoNFItem;

    @Id
    @GeneratedValue
    @Column(name = "id_pre_faturamento_nf_item_grad")
    private Long identificador;

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public PreFaturamentoNFItem getPreFaturamentoNFItem() {
        return preFaturamentoNFItem;
    }

    public void setPreFaturamentoNFItem(PreFaturamentoNFItem preFaturamentoNFItem) {
        this.preFaturamentoNFItem = preFaturamentoNFItem;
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
        if (!(obj instanceof PreFaturamentoNFItemGrade)) {
            return false;
        }
        // A null key makes this false for any other instance, so unsaved grades stay distinct in
        // sets and in contains checks.
        return identificador != null && identificador.equals(((PreFaturamentoNFItemGrade) obj).getIdentificador());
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
