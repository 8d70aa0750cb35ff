/*
 * Maps one supplier's quote for a purchase-quotation item to the fornecedor_item_cotacao_compra
 * table through JPA annotations: unit price, costs, discount, delivery term, freight, payment
 * terms, fiscal model, accounts, contact and flags. Every association is a lazy many-to-one, so a
 * related row is loaded only when its getter is used on a managed instance. The fiscal-book row is
 * the only association that cascades. The class is a plain bean with no required call order, and
 * equals and hashCode rest only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.CascadeType;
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
@Table(name = "fornecedor_item_cotacao_compra")
public class FornecedorItemCotacaoCompra implements Serializable {

    /**
     * Link to the quoted item through the foreign key id_item_cotacao_compra in this table, so
     * setting this field is what ties the quote to its item when it is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_cotacao_compra")
    private ItemCotacaoCompra itemCotacaoCompra;

    /**
     * Delivery term kept as a whole number in a Long. Like every wrapper field here it may be
     * null, and unboxing a null one in arithmetic throws NullPointerException.
     */
    @Column(name = "prazo_entrega")
    private Long prazoEntrega;

    /**
     * Binary floating point, so sums over many quotes can carry rounding error; for example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    @Column(name = "valor_unitario")
    private Double valorUnitario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    /**
     * Flag kept as a Short rather than a Boolean, so it may hold null or any numeric value.
     * Nothing in this class restricts it.
     */
    @Column(name = "aquisicao_preferencial")
    private Short aquisicaoPreferencial;

    /**
     * Same Short-flag form as aquisicaoPreferencial, with no check on its value here.
     */
    @Column(name = "selecionado")
    private Short selecionado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_faturamento_forneced")
    private UnidadeFatFornecedor unidadeFaturamentoFornecedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Free-text payment condition stored beside the condicoesPagamento association. Nothing in
     * this class keeps the two in step.
     */
    @Column(name = "condicao_pagamento_mutante")
    private String condicaoPagamentoMutante;

    /**
     * Another Short flag; it may be null, and nothing here sets it from the other fields.
     */
    @Column(name = "validado")
    private Short validado;

    /**
     * The only association with CascadeType.ALL. Persisting, merging or removing this quote does
     * the same to its fiscal-book row, so a new FornecedorItemCotacaoCompraLivroFiscal needs no
     * separate save, and deleting the quote deletes that row. The join column has the same name as
     * that entity's own key column.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_fornecedor_item_cotacao_comp")
    private FornecedorItemCotacaoCompraLivroFiscal fornecedorItemCotacaoCompraLivroFiscal;

    @Column(name = "valor_custo")
    private Double valorCusto;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    /**
     * TIMESTAMP keeps both the date and the time of day. The setter stores the Date reference as
     * given, so mutating that Date later changes this field.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "pessoa_contato")
    private String pessoaContato;

    /**
     * The mapping matches columns by exact name, so this spelling must stay as the table has it.
     */
    @Column(name = "justficativa_aquisicao_preferen")
    private String justficativaAquisicaoPreferencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_aquis_pref")
    private MotivoAquisicaoPref motivoAquisPref;

    /**
     * The average, last and lowest cost are three independent snapshot columns. None is computed
     * from the others or from valorCusto in this class.
     */
    @Column(name = "custo_medio")
    private Double custoMedio;

    @Column(name = "ultimo_custo")
    private Double ultimoCusto;

    @Column(name = "menor_custo")
    private Double menorCusto;

    @Id
    @GeneratedValue
    @Column(name = "id_forneced_item_cotacao_compra")
    private Long identificador;

    public ItemCotacaoCompra getItemCotacaoCompra() {
        return itemCotacaoCompra;
    }

    public void setItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra) {
        this.itemCotacaoCompra = itemCotacaoCompra;
    }

    public Long getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(Long prazoEntrega) {
        this.prazoEntrega = prazoEntrega;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getAquisicaoPreferencial() {
        return aquisicaoPreferencial;
    }

    public void setAquisicaoPreferencial(Short aquisicaoPreferencial) {
        this.aquisicaoPreferencial = aquisicaoPreferencial;
    }

    public Short getSelecionado() {
        return selecionado;
    }

    public void setSelecionado(Short selecionado) {
        this.selecionado = selecionado;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public UnidadeFatFornecedor getUnidadeFaturamentoFornecedor() {
        return unidadeFaturamentoFornecedor;
    }

    public void setUnidadeFaturamentoFornecedor(UnidadeFatFornecedor unidadeFaturamentoFornecedor) {
        this.unidadeFaturamentoFornecedor = unidadeFaturamentoFornecedor;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public String getCondicaoPagamentoMutante() {
        return condicaoPagamentoMutante;
    }

    public void setCondicaoPagamentoMutante(String condicaoPagamentoMutante) {
        this.condicaoPagamentoMutante = condicaoPagamentoMutante;
    }

    public Short getValidado() {
        return validado;
    }

    public void setValidado(Short validado) {
        this.validado = validado;
    }

    public FornecedorItemCotacaoCompraLivroFiscal getFornecedorItemCotacaoCompraLivroFiscal() {
        return fornecedorItemCotacaoCompraLivroFiscal;
    }

    /**
     * Because of the cascade, the object passed here is saved along with this quote when the quote
     * is persisted or merged.
     */
    public void setFornecedorItemCotacaoCompraLivroFiscal(FornecedorItemCotacaoCompraLivroFiscal fornecedorItemCotacaoCompraLivroFiscal) {
        this.fornecedorItemCotacaoCompraLivroFiscal = fornecedorItemCotacaoCompraLivroFiscal;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getPessoaContato() {
        return pessoaContato;
    }

    public void setPessoaContato(String pessoaContato) {
        this.pessoaContato = pessoaContato;
    }

    public String getJustficativaAquisicaoPreferencial() {
        return justficativaAquisicaoPreferencial;
    }

    public void setJustficativaAquisicaoPreferencial(String justficativaAquisicaoPreferencial) {
        this.justficativaAquisicaoPreferencial = justficativaAquisicaoPreferencial;
    }

    public MotivoAquisicaoPref getMotivoAquisPref() {
        return motivoAquisPref;
    }

    public void setMotivoAquisPref(MotivoAquisicaoPref motivoAquisPref) {
        this.motivoAquisPref = motivoAquisPref;
    }

    public Double getCustoMedio() {
        return custoMedio;
    }

    public void setCustoMedio(Double custoMedio) {
        this.custoMedio = custoMedio;
    }

    public Double getUltimoCusto() {
        return ultimoCusto;
    }

    public void setUltimoCusto(Double ultimoCusto) {
        this.ultimoCusto = ultimoCusto;
    }

    public Double getMenorCusto() {
        return menorCusto;
    }

    public void setMenorCusto(Double menorCusto) {
        this.menorCusto = menorCusto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two quotes are equal only when both carry the same non-null identificador. An unsaved
     * instance equals nothing but itself, so two unsaved copies never match. instanceof also
     * accepts subclasses, and the other side's key is read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FornecedorItemCotacaoCompra)) {
            return false;
        }
        return identificador != null && identificador.equals(((FornecedorItemCotacaoCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash derived only from identificador. It is 0 while the key is null, since
        // Objects.hashCode(null) is 0, and becomes the Long's hash once assigned (42L gives 42).
        // An instance put in a HashSet before saving is therefore filed under 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Renders only the key. String.valueOf receives a null Long on an unsaved instance and
        // returns the text "null".
        return String.valueOf(identificador);
    }
}
