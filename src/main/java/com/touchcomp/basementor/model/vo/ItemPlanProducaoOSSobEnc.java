/*
 * Maps one row of item_plan_producao_os_sob_enc, which schedules production for an
 * ItemPlanejamentoProdSobEnc along a RoteiroProducao and a FormulacaoFases. It holds start and end
 * dates, a quantidade and an OrdemServicoProdSobEnc. The links load lazily, and identity depends
 * only on the generated key.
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
@Table(name = "item_plan_producao_os_sob_enc")
public class ItemPlanProducaoOSSobEnc implements Serializable {

    /**
     * Fills id_item_planejamento_producao with an ItemPlanejamentoProdSobEnc key. This column is
     * separate from the join table behind ItemPlanejamentoProdSobEnc.itemPlanProducaoOS, so
     * setting one does not populate the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_planejamento_producao")
    private ItemPlanejamentoProdSobEnc itemPlanejamentoProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    /**
     * A date-only column like dataInicioProd, so the time of day is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_prod")
    private Date dataFinalProd;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio_prod")
    private Date dataInicioProd;

    /**
     * A Double wrapper that allows fractional quantities and is null when unset.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_formulacao_fases")
    private FormulacaoFases formulacaoFases;

    /**
     * Lazy many-to-one on id_ordem_servico_prod_sob_enc. Several planning rows may share one
     * OrdemServicoProdSobEnc, since a many-to-one mapping puts no uniqueness on the column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_servico_prod_sob_enc")
    private OrdemServicoProdSobEnc ordemServicoProdSobEnc;

    @Id
    @GeneratedValue
    @Column(name = "id_item_plan_producao_os_sob_en")
    private Long identificador;

    public ItemPlanejamentoProdSobEnc getItemPlanejamentoProducao() {
        return itemPlanejamentoProducao;
    }

    public void setItemPlanejamentoProducao(ItemPlanejamentoProdSobEnc itemPlanejamentoProducao) {
        this.itemPlanejamentoProducao = itemPlanejamentoProducao;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public Date getDataFinalProd() {
        return dataFinalProd;
    }

    public void setDataFinalProd(Date dataFinalProd) {
        this.dataFinalProd = dataFinalProd;
    }

    public Date getDataInicioProd() {
        return dataInicioProd;
    }

    public void setDataInicioProd(Date dataInicioProd) {
        this.dataInicioProd = dataInicioProd;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    public OrdemServicoProdSobEnc getOrdemServicoProdSobEnc() {
        return ordemServicoProdSobEnc;
    }

    public void setOrdemServicoProdSobEnc(OrdemServicoProdSobEnc ordemServicoProdSobEnc) {
        this.ordemServicoProdSobEnc = ordemServicoProdSobEnc;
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
        if (!(obj instanceof ItemPlanProducaoOSSobEnc)) {
            return false;
        }
        // True only for the same reference or for two equal non-null ids. Links, dates and
        // quantity are ignored, so two rows that differ only in dates are equal once they share an
        // id.
        return identificador != null && identificador.equals(((ItemPlanProducaoOSSobEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is generated and then follows the id, which matches equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
