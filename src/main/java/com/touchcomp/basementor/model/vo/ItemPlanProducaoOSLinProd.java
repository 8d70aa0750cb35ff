/*
 * Maps one row of item_plan_producao_os_lin_prod, which ties an ItemPlanejamentoProducao to a
 * GradeFormulaProduto, a RoteiroProducao and an OrdemServicoProdLinhaProd. It also holds a
 * whole-number quantidade, a long observacao, a tipoProducaoSped code and a start date. Every
 * association loads lazily, so reading one needs the persistence context that loaded the instance.
 * The identity methods use only the generated key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "item_plan_producao_os_lin_prod")
public class ItemPlanProducaoOSLinProd implements Serializable {

    /**
     * This field references ItemPlanejamentoProducao through id_item_planejamento_producao. That
     * class maps no collection of these rows, so the link can be followed only from this side.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_planejamento_producao")
    private ItemPlanejamentoProducao itemPlanejamentoProducao;

    /**
     * Stored as an Integer, unlike the Double quantities of the grade rows, so fractional amounts
     * cannot be kept here; the value is null when unset.
     */
    @Column(name = "quantidade")
    private Integer quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_servico_prod_lin_prod")
    private OrdemServicoProdLinhaProd ordemServicoProdLinProd;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * A raw Short code that this class neither checks nor translates.
     */
    @Column(name = "tipo_producao_sped")
    private Short tipoProducaoSped;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on the Date is lost
     * when the row is stored and read back.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio_prod")
    private Date dataInicioProd;

    @Id
    @GeneratedValue
    @Column(name = "id_item_plan_producao_os_lin_pr")
    private Long identificador;

    public ItemPlanejamentoProducao getItemPlanejamentoProducao() {
        return itemPlanejamentoProducao;
    }

    public void setItemPlanejamentoProducao(ItemPlanejamentoProducao itemPlanejamentoProducao) {
        this.itemPlanejamentoProducao = itemPlanejamentoProducao;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public OrdemServicoProdLinhaProd getOrdemServicoProdLinProd() {
        return ordemServicoProdLinProd;
    }

    public void setOrdemServicoProdLinProd(OrdemServicoProdLinhaProd ordemServicoProdLinProd) {
        this.ordemServicoProdLinProd = ordemServicoProdLinProd;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getTipoProducaoSped() {
        return tipoProducaoSped;
    }

    public void setTipoProducaoSped(Short tipoProducaoSped) {
        this.tipoProducaoSped = tipoProducaoSped;
    }

    public Date getDataInicioProd() {
        return dataInicioProd;
    }

    public void setDataInicioProd(Date dataInicioProd) {
        this.dataInicioProd = dataInicioProd;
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
        if (!(obj instanceof ItemPlanProducaoOSLinProd)) {
            return false;
        }
        // Compares only ids and reads the other instance's id through its getter, so a lazily
        // loaded proxy yields its id.
        return identificador != null && identificador.equals(((ItemPlanProducaoOSLinProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf renders an unsaved instance as the text "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
