/*
 * JPA entity for table pre_faturamento_nf_item, one line of a PreFaturamentoNF. It names a
 * Produto, CentroEstoque, ModeloFiscal and ParamTribCbsIbsClass and owns a list of
 * PreFaturamentoNFItemGrade rows. It is the middle level of a three-level tree: its
 * preFaturamentoNF field owns the foreign key to the head, and its grades list is the inverse side
 * toward the level below, cascading all operations and deleting removed grades. Quantities and
 * values are plain Double columns with no arithmetic here, and identity rests on the generated
 * key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "pre_faturamento_nf_item")
public class PreFaturamentoNFItem implements Serializable {

    /**
     * Stored as given; nothing in this class sums the grades' quantities into it or checks that it
     * matches them.
     */
    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    /**
     * Begins empty, so it is never null on a new instance. Each grade added must also get
     * setPreFaturamentoNFItem(this), because the grade side writes id_pre_faturamento_nf_item;
     * removing one from the list deletes its row.
     */
    @OneToMany(mappedBy = "preFaturamentoNFItem", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PreFaturamentoNFItemGrade> grades = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Owning side of the head's itens list: this field, not the list, sets id_pre_faturamento_nf,
     * so an item left with null here is saved without a head.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_faturamento_nf")
    private PreFaturamentoNF preFaturamentoNF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_param_trib_cbs_ibs_class")
    private ParamTribCbsIbsClass paramTribCbsIbsClass;

    /**
     * valorUnitario, valorSugeridoSistema and valorTotal are independent columns. For example,
     * with quantidadeTotal 3.0 and valorUnitario 2.5, this class does not set valorTotal to 7.5;
     * valorTotal keeps whatever was last set.
     */
    @Column(name = "valor_unitario")
    private Double valorUnitario;

    @Column(name = "valor_sugerido_sistema")
    private Double valorSugeridoSistema;

    @Column(name = "valor_total")
    private Double valorTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_comunicado_producao")
    private ItemComunicadoProducao itemComunicadoProducao;

    @Id
    @GeneratedValue
    @Column(name = "id_pre_faturamento_nf_item")
    private Long identificador;

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public List<PreFaturamentoNFItemGrade> getGrades() {
        return grades;
    }

    public void setGrades(List<PreFaturamentoNFItemGrade> grades) {
        this.grades = grades;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public PreFaturamentoNF getPreFaturamentoNF() {
        return preFaturamentoNF;
    }

    /**
     * Setting this does not add the item to the head's itens list; set both sides to keep the
     * in-memory list in step with the database.
     */
    public void setPreFaturamentoNF(PreFaturamentoNF preFaturamentoNF) {
        this.preFaturamentoNF = preFaturamentoNF;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public ParamTribCbsIbsClass getParamTribCbsIbsClass() {
        return paramTribCbsIbsClass;
    }

    public void setParamTribCbsIbsClass(ParamTribCbsIbsClass paramTribCbsIbsClass) {
        this.paramTribCbsIbsClass = paramTribCbsIbsClass;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getValorSugeridoSistema() {
        return valorSugeridoSistema;
    }

    public void setValorSugeridoSistema(Double valorSugeridoSistema) {
        this.valorSugeridoSistema = valorSugeridoSistema;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public ItemComunicadoProducao getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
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
        if (!(obj instanceof PreFaturamentoNFItem)) {
            return false;
        }
        // Items with null keys are never equal to one another, so several unsaved items can sit
        // together in a set.
        return identificador != null && identificador.equals(((PreFaturamentoNFItem) obj).getIdentificador());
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
