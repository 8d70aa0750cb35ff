/*
 * Maps one product line of a CotacaoCompra in item_cotacao_compra and owns the
 * FornecedorItemCotacaoCompra rows attached to it. Those rows are cascaded for every operation and
 * deleted when dropped from the list. The linked NecessidadeCompra records are only saved or
 * merged along with the item. The other fields hold the quantity with its conversion factor and
 * unit, a GradeCor, a cost centre, operation and requisition natures, an Equipamento, two dates,
 * free text and two Short flags. No method derives or validates any of these, and identity comes
 * from the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "item_cotacao_compra")
public class ItemCotacaoCompra implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cotacao_compra")
    private CotacaoCompra cotacaoCompra;

    /**
     * The foreign key belongs to each supplier row's itemCotacaoCompra field, so adding a row here
     * without pointing that field back at this item stores no link. Orphan removal deletes any row
     * taken out of the list. The field starts null, not empty, until it is loaded or set.
     */
    @OneToMany(mappedBy = "itemCotacaoCompra", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FornecedorItemCotacaoCompra> fornecedoresItemCotacaoCompra;

    /**
     * This flag and gerarReqLancarNota are nullable Shorts, so a new item holds null in both
     * rather than 0.
     */
    @Column(name = "nao_gerar_oc")
    private Short naoGerarOC;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_req")
    private CentroCusto centroCustoReq;

    // the purchase needs are registered on their own; the item's deletion unlinks them
    @OneToMany(mappedBy = "itemCotacaoCompraGerada", fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private List<NecessidadeCompra> necessidadesCompra;

    /**
     * Quantity and fatorConversao are stored side by side; this class never combines them or
     * converts between units.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    @Column(name = "fator_conversao")
    private Double fatorConversao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    /**
     * TIMESTAMP keeps the time of day, while dataMaxEntrega is mapped as DATE and keeps only the
     * day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Id
    @GeneratedValue
    @Column(name = "id_item_cotacao_compra")
    private Long identificador;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "justificativa")
    private String justificativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ativo")
    private Equipamento ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    @Column(name = "gerar_req_lancar_nota")
    private Short gerarReqLancarNota;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    /**
     * DATE drops the time part, so a value set at 15:30 reads back as midnight of that same day
     * after a reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_max_entrega")
    private Date dataMaxEntrega;

    public CotacaoCompra getCotacaoCompra() {
        return cotacaoCompra;
    }

    public void setCotacaoCompra(CotacaoCompra cotacaoCompra) {
        this.cotacaoCompra = cotacaoCompra;
    }

    public List<FornecedorItemCotacaoCompra> getFornecedoresItemCotacaoCompra() {
        return fornecedoresItemCotacaoCompra;
    }

    /**
     * Hibernate tracks orphan removal on the collection instance it loaded. Passing a fresh list
     * here on a managed item leaves the old one unreferenced, and the flush rejects it. Edits
     * usually go through the list returned by the getter.
     */
    public void setFornecedoresItemCotacaoCompra(List<FornecedorItemCotacaoCompra> fornecedoresItemCotacaoCompra) {
        this.fornecedoresItemCotacaoCompra = fornecedoresItemCotacaoCompra;
    }

    public Short getNaoGerarOC() {
        return naoGerarOC;
    }

    public void setNaoGerarOC(Short naoGerarOC) {
        this.naoGerarOC = naoGerarOC;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public CentroCusto getCentroCustoReq() {
        return centroCustoReq;
    }

    public void setCentroCustoReq(CentroCusto centroCustoReq) {
        this.centroCustoReq = centroCustoReq;
    }

    /**
     * Because mappedBy names itemCotacaoCompraGerada, that field on each NecessidadeCompra decides
     * the stored link. Adding a record to this list alone writes nothing to its foreign key.
     */
    public List<NecessidadeCompra> getNecessidadesCompra() {
        return necessidadesCompra;
    }

    public void setNecessidadesCompra(List<NecessidadeCompra> necessidadesCompra) {
        this.necessidadesCompra = necessidadesCompra;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public Short getGerarReqLancarNota() {
        return gerarReqLancarNota;
    }

    public void setGerarReqLancarNota(Short gerarReqLancarNota) {
        this.gerarReqLancarNota = gerarReqLancarNota;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Date getDataMaxEntrega() {
        return dataMaxEntrega;
    }

    public void setDataMaxEntrega(Date dataMaxEntrega) {
        this.dataMaxEntrega = dataMaxEntrega;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemCotacaoCompra)) {
            return false;
        }
        // Only a shared non-null key makes two items equal. Reading the other key through the
        // getter also works when that item is a lazy proxy.
        return identificador != null && identificador.equals(((ItemCotacaoCompra) obj).getIdentificador());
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
