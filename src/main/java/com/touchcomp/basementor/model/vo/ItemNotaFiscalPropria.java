/*
 * Maps one line of a NotaFiscalPropria, stored in item_nota_propria, through JPA field
 * annotations, so the provider reads and writes the fields directly and the accessors carry no
 * logic. A line holds a Produto, three parallel quantity, unit value and unit sets, desconto,
 * frete, seguro and despesa acessória amounts in several variants, and lazy references to tax
 * classification records. It owns its GradeItemNotaFiscalPropria children and cascades every
 * operation to its ItemNotaLivroFiscal. No method here computes totals or rates, so whatever fills
 * the fields keeps them consistent. Equality and hashing rest only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "item_nota_propria")
public class ItemNotaFiscalPropria implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Base quantity, paired with valorUnitario and unidadeMedida. The Trib and Com sets below hold
     * the same kind of figures in their own columns, and nothing in this class derives one set
     * from another.
     */
    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    /**
     * No unique constraint is mapped, so two lines of one note may carry the same numeroItem
     * unless the caller prevents it.
     */
    @Column(name = "numero_item")
    private Integer numeroItem;

    @Column(name = "perc_comissao")
    private Double percComissao;

    /**
     * Owning side of the link to the note: the id_nota_fiscal_propria column is persisted only
     * from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Separate product and service amounts. Both are nullable Doubles, so sums over them treat
     * null as missing rather than unboxing it.
     */
    @Column(name = "vr_produto")
    private Double vrProduto;

    @Column(name = "vr_servico")
    private Double vrServico;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    /**
     * The NaoDest amounts sit beside vrSeguro, valorFrete, valorDespAcessoria and
     * vrDescontoNaoDest. The entity keeps them apart and never adds one to another.
     */
    @Column(name = "vr_seguro_nao_dest")
    private Double vrSeguroNaoDest;

    @Column(name = "vr_frete_nao_dest")
    private Double vrFreteNaoDest;

    @Column(name = "vr_desp_acessoria_nao_dest")
    private Double vrDespAcessoriaNaoDest;

    @ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nota_livro_fiscal")
    private ItemNotaLivroFiscal itemNotaLivroFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida_trib")
    private UnidadeMedida unidadeMedidaTrib;

    @Column(name = "valor_unitario")
    private Double valorUnitario;

    /**
     * The Trib set: quantity, unit value and unidadeMedidaTrib, held apart from the base set and
     * the Com set.
     */
    @Column(name = "quantidade_total_trib")
    private Double quantidadeTotalTrib;

    @Column(name = "valor_unitario_trib")
    private Double valorUnitarioTrib;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    /**
     * Stored as given; no method here multiplies or divides a quantity by it.
     */
    @Column(name = "fator_conversao")
    private Double fatorConversao;

    @Column(name = "quantidade_total_com")
    private Double quantidadeTotalCom;

    @Column(name = "valor_unitario_com")
    private Double valorUnitarioCom;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida_com")
    private UnidadeMedida unidadeMedidaCom;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * Starts as an empty ArrayList, so a freshly built line returns an empty list, not null; a
     * loaded line gets Hibernate's own collection. The child's itemNotaFiscalPropria field owns
     * the key, so each grade added here also points back to this line, and a grade taken out of
     * the list is deleted at flush (orphanRemoval).
     */
    @OneToMany(mappedBy = "itemNotaFiscalPropria", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeItemNotaFiscalPropria> gradesNotaFiscalPropria = new ArrayList<>();

    /**
     * Starts at 0.0 on a new line, as do percFrete, percSeguro and percDespAcessoria, while
     * valorDesconto, valorFrete, vrSeguro and valorDespAcessoria start as null. A loaded row takes
     * whatever the column holds, null included.
     */
    @Column(name = "perc_desconto")
    private Double percDesconto = 0.0;

    @Column(name = "valor_frete")
    private Double valorFrete;

    @Column(name = "perc_frete")
    private Double percFrete = 0.0;

    @Column(name = "vr_seguro")
    private Double vrSeguro;

    @Column(name = "perc_seguro")
    private Double percSeguro = 0.0;

    @Column(name = "valor_desp_acessoria")
    private Double valorDespAcessoria;

    @Column(name = "perc_desp_acessoria")
    private Double percDespAcessoria = 0.0;

    /**
     * Tax classification references. Each is a plain lazy link with no cascade, so the referenced
     * record already exists when this line is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_ipi")
    private IncidenciaIpi incidenciaIpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classe_enquadramento_ipi")
    private ClasseEnquadramentoIPI classeEnquadramentoIpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modalidade_icms")
    private ModalidadeIcms modalidadeIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modalidade_icms_st")
    private ModalidadeIcmsSt modalidadeIcmsSt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * Kept as a String, while the other charge amounts are Doubles; no conversion happens here.
     */
    @Column(name = "abatimento_suframa")
    private String abatimentoSuframa;

    /**
     * Nullable like every Short column in this class. Compare with equals, or with shortValue()
     * after a null check, because == on boxed Shorts compares references outside the cached range
     * -128 to 127.
     */
    @Column(name = "indicador_total")
    private Short indicadorTotal;

    @Column(name = "classificacao_vendas")
    private String classificacaoVendas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_relacionamento_pessoa")
    private RelacionamentoPessoaItemNotaPropria relacionamentoPessoa;

    /**
     * Per-charge Short flags for desconto, frete, seguro and despAcess. They are stored beside the
     * tipo fields and the ItemInf and Rateado values, with no check tying them together.
     */
    @Column(name = "desconto_item")
    private Short descontoItem;

    @Column(name = "frete_item")
    private Short freteItem;

    @Column(name = "seguro_item")
    private Short seguroItem;

    @Column(name = "desp_acess_item")
    private Short despAcessItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cest")
    private Cest cest;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ncm")
    private Ncm ncm;

    /**
     * The entity stores any Short here, null included; it maps no fixed set of tipo values.
     */
    @Column(name = "tipo_desconto")
    private Short tipoDesconto;

    @Column(name = "tipo_frete")
    private Short tipoFrete;

    @Column(name = "tipo_desp_acessoria")
    private Short tipoDespAcessoria;

    @Column(name = "tipo_seguro")
    private Short tipoSeguro;

    /**
     * For each charge the line keeps an ItemInf value and a Rateado value, and for desconto also a
     * Trib value, in both valor and perc forms. This class neither sums them nor derives a perc
     * from its valor.
     */
    @Column(name = "valor_desconto_item_inf")
    private Double valorDescontoItemInf;

    @Column(name = "valor_desconto_rateado")
    private Double valorDescontoRateado;

    @Column(name = "valor_desconto_trib")
    private Double valorDescontoTrib;

    @Column(name = "valor_frete_item_inf")
    private Double valorFreteItemInf;

    @Column(name = "valor_frete_rateado")
    private Double valorFreteRateado;

    @Column(name = "valor_seguro_item_inf")
    private Double valorSeguroItemInf;

    @Column(name = "valor_seguro_rateado")
    private Double valorSeguroRateado;

    @Column(name = "valor_desp_acess_item_inf")
    private Double valorDespAcessItemInf;

    @Column(name = "valor_desp_acess_rateado")
    private Double valorDespAcessRateado;

    /**
     * The perc counterparts of the values above. Like them they start as null, unlike percDesconto
     * and the other three plain perc fields.
     */
    @Column(name = "perc_desconto_item_inf")
    private Double percDescontoItemInf;

    @Column(name = "perc_desconto_rateado")
    private Double percDescontoRateado;

    @Column(name = "perc_desconto_trib")
    private Double percDescontoTrib;

    @Column(name = "perc_frete_item_inf")
    private Double percFreteItemInf;

    @Column(name = "perc_frete_rateado")
    private Double percFreteRateado;

    @Column(name = "perc_seguro_item_inf")
    private Double percSeguroItemInf;

    @Column(name = "perc_seguro_rateado")
    private Double percSeguroRateado;

    @Column(name = "perc_desp_acess_item_inf")
    private Double percDespAcessItemInf;

    @Column(name = "perc_desp_acess_rateado")
    private Double percDespAcessRateado;

    /**
     * Lazy and uncascaded like the tax links above; the key is stored in
     * id_param_trib_cbs_ibs_class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_param_trib_cbs_ibs_class")
    private ParamTribCbsIbsClass paramTribCbsIbsClass;

    /**
     * Two Short flags with no default; a new line leaves them null until they are set.
     */
    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro;

    @Column(name = "iss_retido")
    private Short issRetido;

    /**
     * length = 3 only sizes the column when the schema is generated. The setter does not trim or
     * check the value, so a longer string is left to the database to accept or refuse.
     */
    @Column(name = "nat_receita_pis_cofins", length = 3)
    private String natReceitaPisCofins;

    /**
     * Generated on persist with the JPA default strategy and null until then, which the equals and
     * hashCode below depend on.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_nota_propria")
    private Long identificador;

    /**
     * Two separate text columns with no length mapped, so generated schemas use the JPA default of
     * 255 characters.
     */
    @Column(name = "inf_adicional_item")
    private String infAdicionalItem;

    @Column(name = "inf_adicional_item_sistema")
    private String infAdicionalItemSistema;

    /**
     * Order numbers are Strings, so leading zeros and non-digit characters are kept as given.
     */
    @Column(name = "nr_item_pedido")
    private String nrItemPedido;

    @Column(name = "nr_pedido")
    private String nrPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_desoneracao_icms")
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;

    /**
     * The Representante sits beside percComissao, but no rate is looked up from it here;
     * percComissao is stored as set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @Column(name = "vr_desconto_nao_dest")
    private Double vrDescontoNaoDest;

    /**
     * An Integer, unlike the String order numbers above, so it cannot hold non-digit lot values.
     */
    @Column(name = "nr_lote_fabricacao")
    private Integer nrLoteFabricacao;

    /**
     * TemporalType.DATE stores only the calendar date: the time of day on the Date passed in is
     * dropped when it is written, as with dataValidade.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_fabricacao")
    private Date dataFabricacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_validade")
    private Date dataValidade;

    /**
     * Promotional discount in perc and valor form, held apart from percDesconto and valorDesconto;
     * nothing here combines them.
     */
    @Column(name = "perc_desconto_promocional")
    private Double percDescontoPromocional;

    @Column(name = "valor_desconto_promocional")
    private Double valorDescontoPromocional;

    /**
     * Lazy and uncascaded like the other references, so the PlanoContaGerencial is already
     * persistent when the line is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Integer getNumeroItem() {
        return numeroItem;
    }

    public void setNumeroItem(Integer numeroItem) {
        this.numeroItem = numeroItem;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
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

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getVrSeguroNaoDest() {
        return vrSeguroNaoDest;
    }

    public void setVrSeguroNaoDest(Double vrSeguroNaoDest) {
        this.vrSeguroNaoDest = vrSeguroNaoDest;
    }

    public Double getVrFreteNaoDest() {
        return vrFreteNaoDest;
    }

    public void setVrFreteNaoDest(Double vrFreteNaoDest) {
        this.vrFreteNaoDest = vrFreteNaoDest;
    }

    public Double getVrDespAcessoriaNaoDest() {
        return vrDespAcessoriaNaoDest;
    }

    public void setVrDespAcessoriaNaoDest(Double vrDespAcessoriaNaoDest) {
        this.vrDespAcessoriaNaoDest = vrDespAcessoriaNaoDest;
    }

    /**
     * Returns the lazy reference; its state loads on first access and needs an open session.
     */
    public ItemNotaLivroFiscal getItemNotaLivroFiscal() {
        return itemNotaLivroFiscal;
    }

    public void setItemNotaLivroFiscal(ItemNotaLivroFiscal itemNotaLivroFiscal) {
        this.itemNotaLivroFiscal = itemNotaLivroFiscal;
    }

    public UnidadeMedida getUnidadeMedidaTrib() {
        return unidadeMedidaTrib;
    }

    public void setUnidadeMedidaTrib(UnidadeMedida unidadeMedidaTrib) {
        this.unidadeMedidaTrib = unidadeMedidaTrib;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getQuantidadeTotalTrib() {
        return quantidadeTotalTrib;
    }

    public void setQuantidadeTotalTrib(Double quantidadeTotalTrib) {
        this.quantidadeTotalTrib = quantidadeTotalTrib;
    }

    public Double getValorUnitarioTrib() {
        return valorUnitarioTrib;
    }

    public void setValorUnitarioTrib(Double valorUnitarioTrib) {
        this.valorUnitarioTrib = valorUnitarioTrib;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public Double getQuantidadeTotalCom() {
        return quantidadeTotalCom;
    }

    public void setQuantidadeTotalCom(Double quantidadeTotalCom) {
        this.quantidadeTotalCom = quantidadeTotalCom;
    }

    public Double getValorUnitarioCom() {
        return valorUnitarioCom;
    }

    public void setValorUnitarioCom(Double valorUnitarioCom) {
        this.valorUnitarioCom = valorUnitarioCom;
    }

    public UnidadeMedida getUnidadeMedidaCom() {
        return unidadeMedidaCom;
    }

    public void setUnidadeMedidaCom(UnidadeMedida unidadeMedidaCom) {
        this.unidadeMedidaCom = unidadeMedidaCom;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    /**
     * Returns the live list itself, so adding or removing grades through it changes what is
     * persisted on the next flush.
     */
    public List<GradeItemNotaFiscalPropria> getGradesNotaFiscalPropria() {
        return gradesNotaFiscalPropria;
    }

    /**
     * On a loaded line, swapping in a new list makes Hibernate lose the collection it tracks for
     * orphan removal, and it fails at flush, so change the returned list's contents instead.
     * Passing null also loses the empty-list start value.
     */
    public void setGradesNotaFiscalPropria(List<GradeItemNotaFiscalPropria> gradesNotaFiscalPropria) {
        this.gradesNotaFiscalPropria = gradesNotaFiscalPropria;
    }

    /**
     * Returns 0.0 on a new line even before any discount is set, so a zero here does not show that
     * a discount was entered.
     */
    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Double getVrSeguro() {
        return vrSeguro;
    }

    public void setVrSeguro(Double vrSeguro) {
        this.vrSeguro = vrSeguro;
    }

    public Double getPercSeguro() {
        return percSeguro;
    }

    public void setPercSeguro(Double percSeguro) {
        this.percSeguro = percSeguro;
    }

    public Double getValorDespAcessoria() {
        return valorDespAcessoria;
    }

    public void setValorDespAcessoria(Double valorDespAcessoria) {
        this.valorDespAcessoria = valorDespAcessoria;
    }

    public Double getPercDespAcessoria() {
        return percDespAcessoria;
    }

    public void setPercDespAcessoria(Double percDespAcessoria) {
        this.percDespAcessoria = percDespAcessoria;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public ClasseEnquadramentoIPI getClasseEnquadramentoIpi() {
        return classeEnquadramentoIpi;
    }

    public void setClasseEnquadramentoIpi(ClasseEnquadramentoIPI classeEnquadramentoIpi) {
        this.classeEnquadramentoIpi = classeEnquadramentoIpi;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public ModalidadeIcms getModalidadeIcms() {
        return modalidadeIcms;
    }

    public void setModalidadeIcms(ModalidadeIcms modalidadeIcms) {
        this.modalidadeIcms = modalidadeIcms;
    }

    public ModalidadeIcmsSt getModalidadeIcmsSt() {
        return modalidadeIcmsSt;
    }

    public void setModalidadeIcmsSt(ModalidadeIcmsSt modalidadeIcmsSt) {
        this.modalidadeIcmsSt = modalidadeIcmsSt;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public String getAbatimentoSuframa() {
        return abatimentoSuframa;
    }

    public void setAbatimentoSuframa(String abatimentoSuframa) {
        this.abatimentoSuframa = abatimentoSuframa;
    }

    public Short getIndicadorTotal() {
        return indicadorTotal;
    }

    public void setIndicadorTotal(Short indicadorTotal) {
        this.indicadorTotal = indicadorTotal;
    }

    public String getClassificacaoVendas() {
        return classificacaoVendas;
    }

    public void setClassificacaoVendas(String classificacaoVendas) {
        this.classificacaoVendas = classificacaoVendas;
    }

    public RelacionamentoPessoaItemNotaPropria getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    public void setRelacionamentoPessoa(RelacionamentoPessoaItemNotaPropria relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }

    public Short getDescontoItem() {
        return descontoItem;
    }

    public void setDescontoItem(Short descontoItem) {
        this.descontoItem = descontoItem;
    }

    public Short getFreteItem() {
        return freteItem;
    }

    public void setFreteItem(Short freteItem) {
        this.freteItem = freteItem;
    }

    public Short getSeguroItem() {
        return seguroItem;
    }

    public void setSeguroItem(Short seguroItem) {
        this.seguroItem = seguroItem;
    }

    public Short getDespAcessItem() {
        return despAcessItem;
    }

    public void setDespAcessItem(Short despAcessItem) {
        this.despAcessItem = despAcessItem;
    }

    public Cest getCest() {
        return cest;
    }

    public void setCest(Cest cest) {
        this.cest = cest;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Short getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(Short tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoDespAcessoria() {
        return tipoDespAcessoria;
    }

    public void setTipoDespAcessoria(Short tipoDespAcessoria) {
        this.tipoDespAcessoria = tipoDespAcessoria;
    }

    public Short getTipoSeguro() {
        return tipoSeguro;
    }

    public void setTipoSeguro(Short tipoSeguro) {
        this.tipoSeguro = tipoSeguro;
    }

    public Double getValorDescontoItemInf() {
        return valorDescontoItemInf;
    }

    public void setValorDescontoItemInf(Double valorDescontoItemInf) {
        this.valorDescontoItemInf = valorDescontoItemInf;
    }

    public Double getValorDescontoRateado() {
        return valorDescontoRateado;
    }

    public void setValorDescontoRateado(Double valorDescontoRateado) {
        this.valorDescontoRateado = valorDescontoRateado;
    }

    public Double getValorDescontoTrib() {
        return valorDescontoTrib;
    }

    public void setValorDescontoTrib(Double valorDescontoTrib) {
        this.valorDescontoTrib = valorDescontoTrib;
    }

    public Double getValorFreteItemInf() {
        return valorFreteItemInf;
    }

    public void setValorFreteItemInf(Double valorFreteItemInf) {
        this.valorFreteItemInf = valorFreteItemInf;
    }

    public Double getValorFreteRateado() {
        return valorFreteRateado;
    }

    public void setValorFreteRateado(Double valorFreteRateado) {
        this.valorFreteRateado = valorFreteRateado;
    }

    public Double getValorSeguroItemInf() {
        return valorSeguroItemInf;
    }

    public void setValorSeguroItemInf(Double valorSeguroItemInf) {
        this.valorSeguroItemInf = valorSeguroItemInf;
    }

    public Double getValorSeguroRateado() {
        return valorSeguroRateado;
    }

    public void setValorSeguroRateado(Double valorSeguroRateado) {
        this.valorSeguroRateado = valorSeguroRateado;
    }

    public Double getValorDespAcessItemInf() {
        return valorDespAcessItemInf;
    }

    public void setValorDespAcessItemInf(Double valorDespAcessItemInf) {
        this.valorDespAcessItemInf = valorDespAcessItemInf;
    }

    public Double getValorDespAcessRateado() {
        return valorDespAcessRateado;
    }

    public void setValorDespAcessRateado(Double valorDespAcessRateado) {
        this.valorDespAcessRateado = valorDespAcessRateado;
    }

    public Double getPercDescontoItemInf() {
        return percDescontoItemInf;
    }

    public void setPercDescontoItemInf(Double percDescontoItemInf) {
        this.percDescontoItemInf = percDescontoItemInf;
    }

    public Double getPercDescontoRateado() {
        return percDescontoRateado;
    }

    public void setPercDescontoRateado(Double percDescontoRateado) {
        this.percDescontoRateado = percDescontoRateado;
    }

    public Double getPercDescontoTrib() {
        return percDescontoTrib;
    }

    public void setPercDescontoTrib(Double percDescontoTrib) {
        this.percDescontoTrib = percDescontoTrib;
    }

    public Double getPercFreteItemInf() {
        return percFreteItemInf;
    }

    public void setPercFreteItemInf(Double percFreteItemInf) {
        this.percFreteItemInf = percFreteItemInf;
    }

    public Double getPercFreteRateado() {
        return percFreteRateado;
    }

    public void setPercFreteRateado(Double percFreteRateado) {
        this.percFreteRateado = percFreteRateado;
    }

    public Double getPercSeguroItemInf() {
        return percSeguroItemInf;
    }

    public void setPercSeguroItemInf(Double percSeguroItemInf) {
        this.percSeguroItemInf = percSeguroItemInf;
    }

    public Double getPercSeguroRateado() {
        return percSeguroRateado;
    }

    public void setPercSeguroRateado(Double percSeguroRateado) {
        this.percSeguroRateado = percSeguroRateado;
    }

    public Double getPercDespAcessItemInf() {
        return percDespAcessItemInf;
    }

    public void setPercDespAcessItemInf(Double percDespAcessItemInf) {
        this.percDespAcessItemInf = percDespAcessItemInf;
    }

    public Double getPercDespAcessRateado() {
        return percDespAcessRateado;
    }

    public void setPercDespAcessRateado(Double percDespAcessRateado) {
        this.percDespAcessRateado = percDespAcessRateado;
    }

    public ParamTribCbsIbsClass getParamTribCbsIbsClass() {
        return paramTribCbsIbsClass;
    }

    public void setParamTribCbsIbsClass(ParamTribCbsIbsClass paramTribCbsIbsClass) {
        this.paramTribCbsIbsClass = paramTribCbsIbsClass;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Short getIssRetido() {
        return issRetido;
    }

    public void setIssRetido(Short issRetido) {
        this.issRetido = issRetido;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getInfAdicionalItem() {
        return infAdicionalItem;
    }

    public void setInfAdicionalItem(String infAdicionalItem) {
        this.infAdicionalItem = infAdicionalItem;
    }

    public String getInfAdicionalItemSistema() {
        return infAdicionalItemSistema;
    }

    public void setInfAdicionalItemSistema(String infAdicionalItemSistema) {
        this.infAdicionalItemSistema = infAdicionalItemSistema;
    }

    public String getNrItemPedido() {
        return nrItemPedido;
    }

    public void setNrItemPedido(String nrItemPedido) {
        this.nrItemPedido = nrItemPedido;
    }

    public String getNrPedido() {
        return nrPedido;
    }

    public void setNrPedido(String nrPedido) {
        this.nrPedido = nrPedido;
    }

    public MotivoDesoneracaoIcms getMotivoDesoneracaoIcms() {
        return motivoDesoneracaoIcms;
    }

    public void setMotivoDesoneracaoIcms(MotivoDesoneracaoIcms motivoDesoneracaoIcms) {
        this.motivoDesoneracaoIcms = motivoDesoneracaoIcms;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Double getVrDescontoNaoDest() {
        return vrDescontoNaoDest;
    }

    public void setVrDescontoNaoDest(Double vrDescontoNaoDest) {
        this.vrDescontoNaoDest = vrDescontoNaoDest;
    }

    public Integer getNrLoteFabricacao() {
        return nrLoteFabricacao;
    }

    public void setNrLoteFabricacao(Integer nrLoteFabricacao) {
        this.nrLoteFabricacao = nrLoteFabricacao;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on it changes the entity's value.
     */
    public Date getDataFabricacao() {
        return dataFabricacao;
    }

    public void setDataFabricacao(Date dataFabricacao) {
        this.dataFabricacao = dataFabricacao;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public Double getPercDescontoPromocional() {
        return percDescontoPromocional;
    }

    public void setPercDescontoPromocional(Double percDescontoPromocional) {
        this.percDescontoPromocional = percDescontoPromocional;
    }

    public Double getValorDescontoPromocional() {
        return valorDescontoPromocional;
    }

    public void setValorDescontoPromocional(Double valorDescontoPromocional) {
        this.valorDescontoPromocional = valorDescontoPromocional;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    /**
     * Equal when identical, or when both ids are non-null and equal; an unsaved line equals only
     * itself. instanceof admits Hibernate proxy subclasses, and the other id is read through its
     * getter so a proxy yields it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemNotaFiscalPropria)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemNotaFiscalPropria) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null id and the Long hash otherwise, for example 7 for id 7.
     * The value changes at persist, so hash-based collections holding unsaved lines are rebuilt
     * afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id, or "null" before persist, so logging a line loads no lazy association.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public String getNatReceitaPisCofins() {
        return natReceitaPisCofins;
    }

    public void setNatReceitaPisCofins(String natReceitaPisCofins) {
        this.natReceitaPisCofins = natReceitaPisCofins;
    }
}
