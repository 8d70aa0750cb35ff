/*
 * Maps one line of an OrdemCompra to the item_ordem_compra table as a JPA entity. It stores the
 * line's quantity and amounts and, for each tax, a rate and a value, some of them with a reduction
 * percentage. The class computes none of these numbers. Each getter and setter moves one field,
 * apart from getItemOrdemCompraLF, which falls back to the item itself when its self-link is
 * empty. Single references are lazy many-to-ones, the grade list cascades every operation from the
 * item, and equality, hashing and the text form rest only on the generated identificador.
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
@Table(name = "item_ordem_compra")
public class ItemOrdemCompra implements Serializable {

    /**
     * Lazy, like every single reference in this class. Hibernate fetches the OrdemCompra on first
     * access, which needs an open session or raises LazyInitializationException.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_compra")
    private OrdemCompra ordemCompra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_req")
    private CentroCusto centroCustoReq;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    /**
     * vrBcCalculoIcmsSt, vrIcmsSt and aliquotaIcmsST are independent columns, and nothing here
     * recalculates one from the others. If the rate is changed from 18.0 to 12.0, the stored
     * vrIcmsSt keeps its old amount until something sets it.
     */
    @Column(name = "vr_bc_calculo_icms_st")
    private Double vrBcCalculoIcmsSt;

    /**
     * Self-referencing many-to-one: id_item_ordem_compra_lf may hold the id of another
     * ItemOrdemCompra row. When it is null, the getter answers with this item instead of null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_ordem_compra_lf")
    private ItemOrdemCompra itemOrdemCompraLF;

    @Column(name = "vr_icms_st")
    private Double vrIcmsSt;

    @Column(name = "aliquota_icms_st")
    private Double aliquotaIcmsST;

    /**
     * The ICMS ST cost base and cost value are kept apart from vrBcCalculoIcmsSt and vrIcmsSt;
     * this class neither copies nor compares them.
     */
    @Column(name = "vr_bc_custo_icmsst")
    private Double vrBCCustoICMSST;

    @Column(name = "vr_custo_icmsst")
    private Double vrCustoICMSST;

    /**
     * valorStCustoCompTotOC and gerarReqLancarNota are Short codes stored as given. Nothing here
     * reads them, and a null column loads as null, not 0.
     */
    @Column(name = "valor_st_custo_comp_tot_oc")
    private Short valorStCustoCompTotOC;

    @Column(name = "gerar_req_lancar_nota")
    private Short gerarReqLancarNota;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * Null on a new item until Hibernate generates it at persist time or a caller sets it. equals,
     * hashCode and toString all depend on it, so their results change once it is assigned.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_ordem_compra")
    private Long identificador;

    @Column(name = "valor_unitario")
    private Double valorUnitario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_unidade_medida")
    private ItemUnidadeMedida itemUnidadeMedida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    /**
     * The only reduction field for ICMS. It is stored next to aliquotaIcms and vrIcms, and no code
     * in this class applies it to either.
     */
    @Column(name = "perc_reducao_bc_icms")
    private Double percReducaoBCIcms;

    /**
     * IPI has a rate but no reduction field. Its amounts are split across vrIpiTributado,
     * vrIpiObservacao, vrIpiIsento, vrIpiIndustria and vrIpiOutros further down.
     */
    @Column(name = "aliquota_ipi")
    private Double aliquotaIpi;

    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    /**
     * modalidadeIcmsSt and categoriaSt are lazy references. indiceAlteracaoIcmsST and
     * descontoPadraoIcmsST are stored beside them, but nothing here applies them to any ICMS ST
     * amount.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modalidade_icms_st")
    private ModalidadeIcmsSt modalidadeIcmsSt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_st")
    private CategoriaSt categoriaSt;

    @Column(name = "indice_alteracao_icms_st")
    private Double indiceAlteracaoIcmsST;

    @Column(name = "desconto_padrao_icms_st")
    private Double descontoPadraoIcmsST;

    /**
     * From here, seven taxes come as an aliquota field paired with a reduction field: Irrf, Inss
     * (as percRedBcInss), SestSenat, Funrural, Lei10833, Outros and ContSoc. The ISS, PIS, PIS ST,
     * COFINS and COFINS ST rates that follow have no reduction field.
     */
    @Column(name = "aliquota_irrf")
    private Double aliquotaIrrf;

    @Column(name = "perc_red_irrf")
    private Double percRedIrrf;

    @Column(name = "aliquota_inss")
    private Double aliquotaInss;

    @Column(name = "perc_red_bc_inss")
    private Double percRedBcInss;

    @Column(name = "aliquota_sest_senat")
    private Double aliquotaSestSenat;

    @Column(name = "perc_red_sest_senat")
    private Double percRedSestSenat;

    @Column(name = "aliquota_funrural")
    private Double aliquotaFunrural;

    @Column(name = "perc_red_funrural")
    private Double percRedFunrural;

    @Column(name = "aliquota_lei10833")
    private Double aliquotaLei10833;

    @Column(name = "perc_red_lei10833")
    private Double percRedLei10833;

    @Column(name = "aliquota_outros")
    private Double aliquotaOutros;

    @Column(name = "perc_red_outros")
    private Double percRedOutros;

    @Column(name = "aliquota_cont_soc")
    private Double aliquotaContSoc;

    @Column(name = "perc_red_cont_soc")
    private Double percRedContSoc;

    /**
     * ISS has only this rate and the vrIss amount, with no reduction field.
     */
    @Column(name = "aliquota_iss")
    private Double aliquotaIss;

    @Column(name = "aliquota_pis")
    private Double aliquotaPis;

    /**
     * PIS and COFINS each carry a normal rate and an ST rate. Their amounts vrPis, vrPisSt,
     * vrCofins and vrCofinsSt are stored separately.
     */
    @Column(name = "aliquota_pis_st")
    private Double aliquotaPisSt;

    @Column(name = "aliquota_cofins")
    private Double aliquotaCofins;

    @Column(name = "aliquota_cofins_st")
    private Double aliquotaCofinsSt;

    @Column(name = "vr_produto")
    private Double vrProduto;

    @Column(name = "vr_servico")
    private Double vrServico;

    /**
     * valorFrete, vrSeguro, valorDesconto and valorDespAcessoria are amounts only; unlike
     * ItemNotaTerceiros, this class has no percentage fields beside them.
     */
    @Column(name = "valor_frete")
    private Double valorFrete;

    @Column(name = "valor_agregado")
    private Double valorAgregado;

    @Column(name = "vr_seguro")
    private Double vrSeguro;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "valor_desp_acessoria")
    private Double valorDespAcessoria;

    /**
     * ICMS amounts are split into the tributado, plain, sem-aprov, outros and isento columns. This
     * class sums none of them, and a null in any of them stays null.
     */
    @Column(name = "vr_icms_tributado")
    private Double vrIcmsTributado;

    @Column(name = "vr_icms")
    private Double vrIcms;

    @Column(name = "vr_icms_sem_aprov")
    private Double vrIcmsSemAprov;

    @Column(name = "vr_icms_outros")
    private Double vrIcmsOutros;

    @Column(name = "vr_ipi_tributado")
    private Double vrIpiTributado;

    @Column(name = "vr_ipi_observacao")
    private Double vrIpiObservacao;

    @Column(name = "vr_icms_isento")
    private Double vrIcmsIsento;

    @Column(name = "vr_ipi_isento")
    private Double vrIpiIsento;

    @Column(name = "vr_ipi_industria")
    private Double vrIpiIndustria;

    @Column(name = "vr_ipi_outros")
    private Double vrIpiOutros;

    /**
     * The tax amounts in this block each correspond by name to a rate above, but nothing here
     * multiplies a rate by a base to produce them.
     */
    @Column(name = "vr_irrf")
    private Double vrIrrf;

    @Column(name = "vr_inss")
    private Double vrInss;

    @Column(name = "vr_iss")
    private Double vrIss;

    /**
     * Stored, not computed: no code here adds vrProduto, vrServico, the freight, insurance or tax
     * amounts into it. It changes only through setValorTotal or a load, and updating a component
     * leaves the total as it was.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "vr_lei10833")
    private Double vrLei10833;

    @Column(name = "vr_funrural")
    private Double vrFunrural;

    @Column(name = "vr_outros")
    private Double vrOutros;

    @Column(name = "vr_cofins")
    private Double vrCofins;

    @Column(name = "vr_pis")
    private Double vrPis;

    @Column(name = "vr_cont_soc")
    private Double vrContSoc;

    @Column(name = "valor_sest_senat")
    private Double valorSestSenat;

    /**
     * descontoItem, freteItem, seguroItem and despAcessItem are Integer here but Short in
     * ItemNotaTerceiros, so copying one to the other needs a narrowing conversion. For example,
     * shortValue() of 40000 gives -25536, and a null must be checked before unboxing.
     */
    @Column(name = "desconto_item")
    private Integer descontoItem;

    @Column(name = "frete_item")
    private Integer freteItem;

    @Column(name = "seguro_item")
    private Integer seguroItem;

    @Column(name = "desp_acess_item")
    private Integer despAcessItem;

    /**
     * The ST amounts for PIS and COFINS sit apart from vrPis and vrCofins, and neither pair is
     * derived from the other here.
     */
    @Column(name = "vr_pis_st")
    private Double vrPisSt;

    @Column(name = "vr_cofins_st")
    private Double vrCofinsSt;

    /**
     * A null column loads as null, not 0. Multiplying it by valorUnitario without a check unboxes
     * it and throws NullPointerException.
     */
    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    // Read by the given SQL of OrdemCompraDAO.
    @Column(name = "nr_sequencial")
    private Integer nrSequencial;

    // the item's grades, saved and deleted with it
    @OneToMany(mappedBy = "itemOrdemCompra", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private List<GradeItemOrdemCompra> gradeItemOrdemCompra = new ArrayList<>();

    public OrdemCompra getOrdemCompra() {
        return ordemCompra;
    }

    /**
     * Setting this field is what writes id_ordem_compra, because the item side holds the column.
     * Nothing here also adds the item to any list on the order.
     */
    public void setOrdemCompra(OrdemCompra ordemCompra) {
        this.ordemCompra = ordemCompra;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public CentroCusto getCentroCustoReq() {
        return centroCustoReq;
    }

    public void setCentroCustoReq(CentroCusto centroCustoReq) {
        this.centroCustoReq = centroCustoReq;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public Double getVrBcCalculoIcmsSt() {
        return vrBcCalculoIcmsSt;
    }

    public void setVrBcCalculoIcmsSt(Double vrBcCalculoIcmsSt) {
        this.vrBcCalculoIcmsSt = vrBcCalculoIcmsSt;
    }

    // The item holds its own fiscal-book values when no separate record is linked.
    public ItemOrdemCompra getItemOrdemCompraLF() {
        // Example: for item 7 with a null id_item_ordem_compra_lf, this returns item 7 itself, so
        // getItemOrdemCompraLF().getVrIcms() reads item 7's own vrIcms. A caller therefore cannot
        // tell from this getter whether a link exists. Passing its result back to
        // setItemOrdemCompraLF stores a link from the item to itself.
        return itemOrdemCompraLF != null ? itemOrdemCompraLF : this;
    }

    public void setItemOrdemCompraLF(ItemOrdemCompra itemOrdemCompraLF) {
        // Writes the raw field that the getter falls back from; passing null makes the getter
        // answer with this item again.
        this.itemOrdemCompraLF = itemOrdemCompraLF;
    }

    public Double getVrIcmsSt() {
        return vrIcmsSt;
    }

    public void setVrIcmsSt(Double vrIcmsSt) {
        this.vrIcmsSt = vrIcmsSt;
    }

    public Double getAliquotaIcmsST() {
        return aliquotaIcmsST;
    }

    public void setAliquotaIcmsST(Double aliquotaIcmsST) {
        this.aliquotaIcmsST = aliquotaIcmsST;
    }

    public Double getVrBCCustoICMSST() {
        return vrBCCustoICMSST;
    }

    public void setVrBCCustoICMSST(Double vrBCCustoICMSST) {
        this.vrBCCustoICMSST = vrBCCustoICMSST;
    }

    public Double getVrCustoICMSST() {
        return vrCustoICMSST;
    }

    public void setVrCustoICMSST(Double vrCustoICMSST) {
        this.vrCustoICMSST = vrCustoICMSST;
    }

    public Short getValorStCustoCompTotOC() {
        return valorStCustoCompTotOC;
    }

    public void setValorStCustoCompTotOC(Short valorStCustoCompTotOC) {
        this.valorStCustoCompTotOC = valorStCustoCompTotOC;
    }

    public Short getGerarReqLancarNota() {
        return gerarReqLancarNota;
    }

    public void setGerarReqLancarNota(Short gerarReqLancarNota) {
        this.gerarReqLancarNota = gerarReqLancarNota;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public ItemUnidadeMedida getItemUnidadeMedida() {
        return itemUnidadeMedida;
    }

    public void setItemUnidadeMedida(ItemUnidadeMedida itemUnidadeMedida) {
        this.itemUnidadeMedida = itemUnidadeMedida;
    }

    /**
     * Lazy: on a detached item whose Cfop was never loaded, this returns an uninitialized proxy
     * that throws LazyInitializationException when a property other than its id is first read.
     */
    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public Double getPercReducaoBCIcms() {
        return percReducaoBCIcms;
    }

    public void setPercReducaoBCIcms(Double percReducaoBCIcms) {
        this.percReducaoBCIcms = percReducaoBCIcms;
    }

    public Double getAliquotaIpi() {
        return aliquotaIpi;
    }

    public void setAliquotaIpi(Double aliquotaIpi) {
        this.aliquotaIpi = aliquotaIpi;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public ModalidadeIcmsSt getModalidadeIcmsSt() {
        return modalidadeIcmsSt;
    }

    public void setModalidadeIcmsSt(ModalidadeIcmsSt modalidadeIcmsSt) {
        this.modalidadeIcmsSt = modalidadeIcmsSt;
    }

    public CategoriaSt getCategoriaSt() {
        return categoriaSt;
    }

    public void setCategoriaSt(CategoriaSt categoriaSt) {
        this.categoriaSt = categoriaSt;
    }

    public Double getIndiceAlteracaoIcmsST() {
        return indiceAlteracaoIcmsST;
    }

    public void setIndiceAlteracaoIcmsST(Double indiceAlteracaoIcmsST) {
        this.indiceAlteracaoIcmsST = indiceAlteracaoIcmsST;
    }

    public Double getDescontoPadraoIcmsST() {
        return descontoPadraoIcmsST;
    }

    public void setDescontoPadraoIcmsST(Double descontoPadraoIcmsST) {
        this.descontoPadraoIcmsST = descontoPadraoIcmsST;
    }

    public Double getAliquotaIrrf() {
        return aliquotaIrrf;
    }

    public void setAliquotaIrrf(Double aliquotaIrrf) {
        this.aliquotaIrrf = aliquotaIrrf;
    }

    public Double getPercRedIrrf() {
        return percRedIrrf;
    }

    public void setPercRedIrrf(Double percRedIrrf) {
        this.percRedIrrf = percRedIrrf;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getPercRedBcInss() {
        return percRedBcInss;
    }

    public void setPercRedBcInss(Double percRedBcInss) {
        this.percRedBcInss = percRedBcInss;
    }

    public Double getAliquotaSestSenat() {
        return aliquotaSestSenat;
    }

    public void setAliquotaSestSenat(Double aliquotaSestSenat) {
        this.aliquotaSestSenat = aliquotaSestSenat;
    }

    public Double getPercRedSestSenat() {
        return percRedSestSenat;
    }

    public void setPercRedSestSenat(Double percRedSestSenat) {
        this.percRedSestSenat = percRedSestSenat;
    }

    public Double getAliquotaFunrural() {
        return aliquotaFunrural;
    }

    public void setAliquotaFunrural(Double aliquotaFunrural) {
        this.aliquotaFunrural = aliquotaFunrural;
    }

    public Double getPercRedFunrural() {
        return percRedFunrural;
    }

    public void setPercRedFunrural(Double percRedFunrural) {
        this.percRedFunrural = percRedFunrural;
    }

    public Double getAliquotaLei10833() {
        return aliquotaLei10833;
    }

    public void setAliquotaLei10833(Double aliquotaLei10833) {
        this.aliquotaLei10833 = aliquotaLei10833;
    }

    public Double getPercRedLei10833() {
        return percRedLei10833;
    }

    public void setPercRedLei10833(Double percRedLei10833) {
        this.percRedLei10833 = percRedLei10833;
    }

    public Double getAliquotaOutros() {
        return aliquotaOutros;
    }

    public void setAliquotaOutros(Double aliquotaOutros) {
        this.aliquotaOutros = aliquotaOutros;
    }

    public Double getPercRedOutros() {
        return percRedOutros;
    }

    public void setPercRedOutros(Double percRedOutros) {
        this.percRedOutros = percRedOutros;
    }

    public Double getAliquotaContSoc() {
        return aliquotaContSoc;
    }

    public void setAliquotaContSoc(Double aliquotaContSoc) {
        this.aliquotaContSoc = aliquotaContSoc;
    }

    public Double getPercRedContSoc() {
        return percRedContSoc;
    }

    public void setPercRedContSoc(Double percRedContSoc) {
        this.percRedContSoc = percRedContSoc;
    }

    public Double getAliquotaIss() {
        return aliquotaIss;
    }

    public void setAliquotaIss(Double aliquotaIss) {
        this.aliquotaIss = aliquotaIss;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Double getAliquotaPisSt() {
        return aliquotaPisSt;
    }

    public void setAliquotaPisSt(Double aliquotaPisSt) {
        this.aliquotaPisSt = aliquotaPisSt;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaCofinsSt() {
        return aliquotaCofinsSt;
    }

    public void setAliquotaCofinsSt(Double aliquotaCofinsSt) {
        this.aliquotaCofinsSt = aliquotaCofinsSt;
    }

    public Double getVrProduto() {
        return vrProduto;
    }

    public void setVrProduto(Double vrProduto) {
        this.vrProduto = vrProduto;
    }

    public Double getVrServico() {
        return vrServico;
    }

    public void setVrServico(Double vrServico) {
        this.vrServico = vrServico;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorAgregado() {
        return valorAgregado;
    }

    public void setValorAgregado(Double valorAgregado) {
        this.valorAgregado = valorAgregado;
    }

    public Double getVrSeguro() {
        return vrSeguro;
    }

    public void setVrSeguro(Double vrSeguro) {
        this.vrSeguro = vrSeguro;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDespAcessoria() {
        return valorDespAcessoria;
    }

    public void setValorDespAcessoria(Double valorDespAcessoria) {
        this.valorDespAcessoria = valorDespAcessoria;
    }

    public Double getVrIcmsTributado() {
        return vrIcmsTributado;
    }

    public void setVrIcmsTributado(Double vrIcmsTributado) {
        this.vrIcmsTributado = vrIcmsTributado;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVrIcmsSemAprov() {
        return vrIcmsSemAprov;
    }

    public void setVrIcmsSemAprov(Double vrIcmsSemAprov) {
        this.vrIcmsSemAprov = vrIcmsSemAprov;
    }

    public Double getVrIcmsOutros() {
        return vrIcmsOutros;
    }

    public void setVrIcmsOutros(Double vrIcmsOutros) {
        this.vrIcmsOutros = vrIcmsOutros;
    }

    public Double getVrIpiTributado() {
        return vrIpiTributado;
    }

    public void setVrIpiTributado(Double vrIpiTributado) {
        this.vrIpiTributado = vrIpiTributado;
    }

    public Double getVrIpiObservacao() {
        return vrIpiObservacao;
    }

    public void setVrIpiObservacao(Double vrIpiObservacao) {
        this.vrIpiObservacao = vrIpiObservacao;
    }

    public Double getVrIcmsIsento() {
        return vrIcmsIsento;
    }

    public void setVrIcmsIsento(Double vrIcmsIsento) {
        this.vrIcmsIsento = vrIcmsIsento;
    }

    public Double getVrIpiIsento() {
        return vrIpiIsento;
    }

    public void setVrIpiIsento(Double vrIpiIsento) {
        this.vrIpiIsento = vrIpiIsento;
    }

    public Double getVrIpiIndustria() {
        return vrIpiIndustria;
    }

    public void setVrIpiIndustria(Double vrIpiIndustria) {
        this.vrIpiIndustria = vrIpiIndustria;
    }

    public Double getVrIpiOutros() {
        return vrIpiOutros;
    }

    public void setVrIpiOutros(Double vrIpiOutros) {
        this.vrIpiOutros = vrIpiOutros;
    }

    public Double getVrIrrf() {
        return vrIrrf;
    }

    public void setVrIrrf(Double vrIrrf) {
        this.vrIrrf = vrIrrf;
    }

    public Double getVrInss() {
        return vrInss;
    }

    public void setVrInss(Double vrInss) {
        this.vrInss = vrInss;
    }

    public Double getVrIss() {
        return vrIss;
    }

    public void setVrIss(Double vrIss) {
        this.vrIss = vrIss;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getVrLei10833() {
        return vrLei10833;
    }

    public void setVrLei10833(Double vrLei10833) {
        this.vrLei10833 = vrLei10833;
    }

    public Double getVrFunrural() {
        return vrFunrural;
    }

    public void setVrFunrural(Double vrFunrural) {
        this.vrFunrural = vrFunrural;
    }

    public Double getVrOutros() {
        return vrOutros;
    }

    public void setVrOutros(Double vrOutros) {
        this.vrOutros = vrOutros;
    }

    public Double getVrCofins() {
        return vrCofins;
    }

    public void setVrCofins(Double vrCofins) {
        this.vrCofins = vrCofins;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    public Double getVrContSoc() {
        return vrContSoc;
    }

    public void setVrContSoc(Double vrContSoc) {
        this.vrContSoc = vrContSoc;
    }

    public Double getValorSestSenat() {
        return valorSestSenat;
    }

    public void setValorSestSenat(Double valorSestSenat) {
        this.valorSestSenat = valorSestSenat;
    }

    /**
     * Returns the boxed value; assigning a null result to an int throws NullPointerException.
     */
    public Integer getDescontoItem() {
        return descontoItem;
    }

    public void setDescontoItem(Integer descontoItem) {
        this.descontoItem = descontoItem;
    }

    public Integer getFreteItem() {
        return freteItem;
    }

    public void setFreteItem(Integer freteItem) {
        this.freteItem = freteItem;
    }

    public Integer getSeguroItem() {
        return seguroItem;
    }

    public void setSeguroItem(Integer seguroItem) {
        this.seguroItem = seguroItem;
    }

    public Integer getDespAcessItem() {
        return despAcessItem;
    }

    public void setDespAcessItem(Integer despAcessItem) {
        this.despAcessItem = despAcessItem;
    }

    public Double getVrPisSt() {
        return vrPisSt;
    }

    public void setVrPisSt(Double vrPisSt) {
        this.vrPisSt = vrPisSt;
    }

    public Double getVrCofinsSt() {
        return vrCofinsSt;
    }

    public void setVrCofinsSt(Double vrCofinsSt) {
        this.vrCofinsSt = vrCofinsSt;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    /**
     * Returns the live list, which is empty but not null on a newly built item. The mapping has no
     * orphanRemoval, so removing a grade from this list only drops it in memory and leaves its row
     * in place. A grade added here is linked in the database only if its itemOrdemCompra field
     * points back to this item.
     */
    public List<GradeItemOrdemCompra> getGradeItemOrdemCompra() {
        return gradeItemOrdemCompra;
    }

    /**
     * Accepts null, which replaces the initial empty list; after that,
     * getGradeItemOrdemCompra().add(...) throws NullPointerException.
     */
    public void setGradeItemOrdemCompra(List<GradeItemOrdemCompra> gradeItemOrdemCompra) {
        this.gradeItemOrdemCompra = gradeItemOrdemCompra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemOrdemCompra)) {
            return false;
        }
        // Example: two copies of item 12 loaded in different sessions are equal because both ids
        // are 12, while two new items with null ids are unequal even if every other field matches.
        // getIdentificador() on the other side also gives the right answer for a lazy Hibernate
        // proxy.
        return identificador != null && identificador.equals(((ItemOrdemCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so every new item shares that hash until
        // Hibernate assigns an id. An item kept in a HashSet across its first save stays filed
        // under 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns only the id as text, or the string null for a new item, and touches no lazy
        // link, so it works after the session closes.
        return String.valueOf(identificador);
    }
}
