/*
 * JPA entity for a row of ordem_compra. It has lazy links to a CotacaoCompra, CondicoesPagamento,
 * UnidadeFatFornecedor, Transportador, Empresa, StatusOrdemCompra and LiberacaoOrdemCompra. It
 * also holds a large set of Double amounts for products, services, freight, insurance, discount
 * and taxes such as PIS, COFINS, ICMS, IPI, ISS, IRRF and INSS, plus three cascaded child lists of
 * ItemOrdemCompra, Titulo and OrdemCompraVencimentos. Each child row points back through its
 * ordemCompra field, which owns the join column. The amounts are stored as given, and nothing here
 * recomputes them when items change. Identity comes only from the generated identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ordem_compra")
public class OrdemCompra implements Serializable {

    /**
     * Null until the JPA provider generates it on persist or flush. equals, hashCode and toString
     * all depend on it, so their results change at that moment.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_ordem_compra")
    private Long identificador;

    /**
     * Lazy link: CotacaoCompra data loads only when first accessed, which needs the entity to
     * still be managed by a persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cotacao_compra")
    private CotacaoCompra cotacaoCompra;

    /**
     * Lazy link through id_condicao_pagamento; nothing in this class ties it to the parcelas text
     * or to vencimentosOrdemCompra.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicao_pagamento")
    private CondicoesPagamento condicaoPagamento;

    /**
     * Free text; this class neither parses nor validates its contents.
     */
    @Column(name = "parcelas")
    private String parcelas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_forn")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    /**
     * Inverse side mapped by ItemOrdemCompra.ordemCompra, and left null on a new instance until a
     * list is assigned. Saving or removing the order cascades to its items, and an item dropped
     * from the list is deleted at flush.
     */
    @OneToMany(mappedBy = "ordemCompra", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemOrdemCompra> itemOrdemCompra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Every amount below is a nullable Double, so unboxing a null one, as in getValorPis() + 1,
     * throws NullPointerException. Binary floating point also makes sums inexact, e.g. 0.1 + 0.2 =
     * 0.30000000000000004.
     */
    @Column(name = "valor_pis")
    private Double valorPis;

    @Column(name = "valor_sest_senat")
    private Double valorSestSenat;

    @Column(name = "valor_cofins")
    private Double valorCofins;

    @Column(name = "valor_cont_soc")
    private Double valorContSoc;

    @Column(name = "valor_icms_sa")
    private Double valorIcmsSa;

    @Column(name = "valor_produto")
    private Double valorProduto;

    @Column(name = "valor_servico")
    private Double valorServico;

    @Column(name = "valor_frete")
    private Double valorFrete;

    @Column(name = "valor_seguro")
    private Double valorSeguro;

    @Column(name = "valor_agregado")
    private Double valorAgregado;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "valor_desp_acess")
    private Double valorDespAcess;

    @Column(name = "valor_icms_tributado")
    private Double valorIcmsTributado;

    @Column(name = "valor_icms")
    private Double valorIcms;

    @Column(name = "valor_icms_isento")
    private Double valorIcmsIsento;

    @Column(name = "valor_iss")
    private Double valorIss;

    @Column(name = "valor_icms_outros")
    private Double valorIcmsOutros;

    @Column(name = "valor_icms_st")
    private Double valorIcmsSt;

    @Column(name = "valor_ipi_tributado")
    private Double valorIpiTributado;

    @Column(name = "valor_ipi_observacao")
    private Double valorIpiObservacao;

    @Column(name = "valor_irrf")
    private Double valorIrrf;

    @Column(name = "valor_inss")
    private Double valorInss;

    /**
     * Stored, not computed: changing valorFrete from 10.0 to 15.0 leaves valorTotal at its old
     * value until a caller sets it again.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_ipi_industria")
    private Double valorIpiIndustria;

    @Column(name = "valor_ipi_isento")
    private Double valorIpiIsento;

    @Column(name = "valor_ipi_outros")
    private Double valorIpiOutros;

    /**
     * A base amount among the values; like them it is stored as given and may be null.
     */
    @Column(name = "bc_icms_st")
    private Double bcIcmsSt;

    @Column(name = "valor_funrural")
    private Double valorFunrural;

    @Column(name = "valor_outros")
    private Double valorOutros;

    @Column(name = "valor_lei10833")
    private Double valorLei10833;

    @Column(name = "valor_pis_st")
    private Double valorPisST;

    @Column(name = "valor_cofins_st")
    private Double valorCofinsST;

    // 0: the discount, freight, insurance and expenses are informed as values
    @Column(name = "tipo_desconto_inf")
    private Integer tipoDescontoInf = 0;

    /**
     * Kept as entered next to percDescontoInf, with tipoDescontoInf telling how the discount was
     * informed. Nothing here converts the value to a percentage or copies either one into
     * valorDesconto.
     */
    @Column(name = "valor_desconto_inf")
    private Double valorDescontoInf;

    @Column(name = "perc_desconto_inf")
    private Double percDescontoInf;

    /**
     * The 0 initializer applies only to objects built with new. A loaded row takes the column as
     * stored, which may be null, so readers must not assume a value.
     */
    @Column(name = "tipo_frete_inf")
    private Integer tipoFreteInf = 0;

    /**
     * Same pattern as the discount: this class does not carry the entered freight amount, or
     * percFreteInf beside it, into valorFrete.
     */
    @Column(name = "valor_frete_inf")
    private Double valorFreteInf;

    @Column(name = "perc_frete_inf")
    private Double percFreteInf;

    /**
     * Starts at 0 on new instances only, like tipoFreteInf; the insurance value and percentage
     * follow it.
     */
    @Column(name = "tipo_seguro_inf")
    private Integer tipoSeguroInf = 0;

    @Column(name = "valor_seguro_inf")
    private Double valorSeguroInf;

    @Column(name = "perc_seguro_inf")
    private Double percSeguroInf;

    /**
     * Pairs only with valorDespAcessoriaInf, with no percentage field beside it as discount,
     * freight and insurance have.
     */
    @Column(name = "tipo_desp_acess_inf")
    private Integer tipoDespAcessInf = 0;

    @Column(name = "valor_desp_acessoria_inf")
    private Double valorDespAcessoriaInf;

    /**
     * Cascade and orphan removal make these Titulo rows follow the order. Deleting the order
     * deletes them, and removing one from the list deletes that row at flush.
     */
    @OneToMany(mappedBy = "ordemCompra", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulos;

    /**
     * Inverse side mapped by OrdemCompraVencimentos.ordemCompra. The same cascade and
     * orphan-removal rules as titulos apply, and the list is null on a new instance.
     */
    @OneToMany(mappedBy = "ordemCompra", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OrdemCompraVencimentos> vencimentosOrdemCompra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_status_ordem_compra")
    private StatusOrdemCompra statusOrdemCompra;

    /**
     * TemporalType.DATE keeps only the day, so the time part is dropped when stored and a reloaded
     * value carries no time of day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_ordem_compra")
    private LiberacaoOrdemCompra liberacaoOrdemCompra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CotacaoCompra getCotacaoCompra() {
        return cotacaoCompra;
    }

    public void setCotacaoCompra(CotacaoCompra cotacaoCompra) {
        this.cotacaoCompra = cotacaoCompra;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicaoPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicaoPagamento = condicaoPagamento;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    /**
     * Returns the live list, not a copy; entries added here are persisted with the order only if
     * their ordemCompra is also set to it.
     */
    public List<ItemOrdemCompra> getItemOrdemCompra() {
        return itemOrdemCompra;
    }

    /**
     * Swaps in the given list as is; each ItemOrdemCompra in it still needs its ordemCompra set to
     * this order for the link to be written.
     */
    public void setItemOrdemCompra(List<ItemOrdemCompra> itemOrdemCompra) {
        this.itemOrdemCompra = itemOrdemCompra;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorSestSenat() {
        return valorSestSenat;
    }

    public void setValorSestSenat(Double valorSestSenat) {
        this.valorSestSenat = valorSestSenat;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorContSoc() {
        return valorContSoc;
    }

    public void setValorContSoc(Double valorContSoc) {
        this.valorContSoc = valorContSoc;
    }

    public Double getValorIcmsSa() {
        return valorIcmsSa;
    }

    public void setValorIcmsSa(Double valorIcmsSa) {
        this.valorIcmsSa = valorIcmsSa;
    }

    public Double getValorProduto() {
        return valorProduto;
    }

    /**
     * Stores the value only; valorTotal and the tax amounts are not adjusted.
     */
    public void setValorProduto(Double valorProduto) {
        this.valorProduto = valorProduto;
    }

    public Double getValorServico() {
        return valorServico;
    }

    public void setValorServico(Double valorServico) {
        this.valorServico = valorServico;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorSeguro() {
        return valorSeguro;
    }

    public void setValorSeguro(Double valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public Double getValorAgregado() {
        return valorAgregado;
    }

    public void setValorAgregado(Double valorAgregado) {
        this.valorAgregado = valorAgregado;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDespAcess() {
        return valorDespAcess;
    }

    public void setValorDespAcess(Double valorDespAcess) {
        this.valorDespAcess = valorDespAcess;
    }

    public Double getValorIcmsTributado() {
        return valorIcmsTributado;
    }

    public void setValorIcmsTributado(Double valorIcmsTributado) {
        this.valorIcmsTributado = valorIcmsTributado;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public Double getValorIcmsIsento() {
        return valorIcmsIsento;
    }

    public void setValorIcmsIsento(Double valorIcmsIsento) {
        this.valorIcmsIsento = valorIcmsIsento;
    }

    public Double getValorIss() {
        return valorIss;
    }

    public void setValorIss(Double valorIss) {
        this.valorIss = valorIss;
    }

    public Double getValorIcmsOutros() {
        return valorIcmsOutros;
    }

    public void setValorIcmsOutros(Double valorIcmsOutros) {
        this.valorIcmsOutros = valorIcmsOutros;
    }

    public Double getValorIcmsSt() {
        return valorIcmsSt;
    }

    public void setValorIcmsSt(Double valorIcmsSt) {
        this.valorIcmsSt = valorIcmsSt;
    }

    public Double getValorIpiTributado() {
        return valorIpiTributado;
    }

    public void setValorIpiTributado(Double valorIpiTributado) {
        this.valorIpiTributado = valorIpiTributado;
    }

    public Double getValorIpiObservacao() {
        return valorIpiObservacao;
    }

    public void setValorIpiObservacao(Double valorIpiObservacao) {
        this.valorIpiObservacao = valorIpiObservacao;
    }

    public Double getValorIrrf() {
        return valorIrrf;
    }

    public void setValorIrrf(Double valorIrrf) {
        this.valorIrrf = valorIrrf;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    /**
     * Only stores the given value; no other amount is updated from it.
     */
    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorIpiIndustria() {
        return valorIpiIndustria;
    }

    public void setValorIpiIndustria(Double valorIpiIndustria) {
        this.valorIpiIndustria = valorIpiIndustria;
    }

    public Double getValorIpiIsento() {
        return valorIpiIsento;
    }

    public void setValorIpiIsento(Double valorIpiIsento) {
        this.valorIpiIsento = valorIpiIsento;
    }

    public Double getValorIpiOutros() {
        return valorIpiOutros;
    }

    public void setValorIpiOutros(Double valorIpiOutros) {
        this.valorIpiOutros = valorIpiOutros;
    }

    public Double getBcIcmsSt() {
        return bcIcmsSt;
    }

    public void setBcIcmsSt(Double bcIcmsSt) {
        this.bcIcmsSt = bcIcmsSt;
    }

    public Double getValorFunrural() {
        return valorFunrural;
    }

    public void setValorFunrural(Double valorFunrural) {
        this.valorFunrural = valorFunrural;
    }

    public Double getValorOutros() {
        return valorOutros;
    }

    public void setValorOutros(Double valorOutros) {
        this.valorOutros = valorOutros;
    }

    public Double getValorLei10833() {
        return valorLei10833;
    }

    public void setValorLei10833(Double valorLei10833) {
        this.valorLei10833 = valorLei10833;
    }

    public Double getValorPisST() {
        return valorPisST;
    }

    public void setValorPisST(Double valorPisST) {
        this.valorPisST = valorPisST;
    }

    public Double getValorCofinsST() {
        return valorCofinsST;
    }

    public void setValorCofinsST(Double valorCofinsST) {
        this.valorCofinsST = valorCofinsST;
    }

    /**
     * May be null for a loaded row despite the 0 initializer, so compare with
     * Integer.valueOf(0).equals(getTipoDescontoInf()) instead of unboxing.
     */
    public Integer getTipoDescontoInf() {
        return tipoDescontoInf;
    }

    public void setTipoDescontoInf(Integer tipoDescontoInf) {
        this.tipoDescontoInf = tipoDescontoInf;
    }

    public Double getValorDescontoInf() {
        return valorDescontoInf;
    }

    public void setValorDescontoInf(Double valorDescontoInf) {
        this.valorDescontoInf = valorDescontoInf;
    }

    public Double getPercDescontoInf() {
        return percDescontoInf;
    }

    public void setPercDescontoInf(Double percDescontoInf) {
        this.percDescontoInf = percDescontoInf;
    }

    public Integer getTipoFreteInf() {
        return tipoFreteInf;
    }

    /**
     * Accepts any Integer, null included; no range is checked here.
     */
    public void setTipoFreteInf(Integer tipoFreteInf) {
        this.tipoFreteInf = tipoFreteInf;
    }

    public Double getValorFreteInf() {
        return valorFreteInf;
    }

    public void setValorFreteInf(Double valorFreteInf) {
        this.valorFreteInf = valorFreteInf;
    }

    public Double getPercFreteInf() {
        return percFreteInf;
    }

    public void setPercFreteInf(Double percFreteInf) {
        this.percFreteInf = percFreteInf;
    }

    public Integer getTipoSeguroInf() {
        return tipoSeguroInf;
    }

    public void setTipoSeguroInf(Integer tipoSeguroInf) {
        this.tipoSeguroInf = tipoSeguroInf;
    }

    public Double getValorSeguroInf() {
        return valorSeguroInf;
    }

    public void setValorSeguroInf(Double valorSeguroInf) {
        this.valorSeguroInf = valorSeguroInf;
    }

    public Double getPercSeguroInf() {
        return percSeguroInf;
    }

    public void setPercSeguroInf(Double percSeguroInf) {
        this.percSeguroInf = percSeguroInf;
    }

    public Integer getTipoDespAcessInf() {
        return tipoDespAcessInf;
    }

    public void setTipoDespAcessInf(Integer tipoDespAcessInf) {
        this.tipoDespAcessInf = tipoDespAcessInf;
    }

    public Double getValorDespAcessoriaInf() {
        return valorDespAcessoriaInf;
    }

    public void setValorDespAcessoriaInf(Double valorDespAcessoriaInf) {
        this.valorDespAcessoriaInf = valorDespAcessoriaInf;
    }

    /**
     * Returns the live list as is, and it is null on a new instance until set or loaded.
     */
    public List<Titulo> getTitulos() {
        return titulos;
    }

    /**
     * Replaces the list reference; each Titulo in the new list still needs its ordemCompra set to
     * this order for the link to be stored.
     */
    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public List<OrdemCompraVencimentos> getVencimentosOrdemCompra() {
        return vencimentosOrdemCompra;
    }

    /**
     * Same rule as setTitulos: the entries must point back to this order through their ordemCompra
     * field.
     */
    public void setVencimentosOrdemCompra(List<OrdemCompraVencimentos> vencimentosOrdemCompra) {
        this.vencimentosOrdemCompra = vencimentosOrdemCompra;
    }

    public StatusOrdemCompra getStatusOrdemCompra() {
        return statusOrdemCompra;
    }

    public void setStatusOrdemCompra(StatusOrdemCompra statusOrdemCompra) {
        this.statusOrdemCompra = statusOrdemCompra;
    }

    /**
     * Returns the stored Date itself, so calling setTime on the result changes dataEmissao without
     * the setter.
     */
    public Date getDataEmissao() {
        return dataEmissao;
    }

    /**
     * Keeps the caller's Date object, so later changes the caller makes to it also change this
     * entity.
     */
    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrdemCompra)) {
            return false;
        }
        // True only for the same object or a matching non-null ID, so two unsaved orders are never
        // equal. Reading the other's ID through its getter lets a subclass instance compare by ID.
        return identificador != null && identificador.equals(((OrdemCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the ID is null and the ID's hash afterwards, so an order held in a
        // HashSet before its first save is looked up in the wrong bucket once saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the ID, or the text null for an unsaved order.
        return String.valueOf(identificador);
    }
}
