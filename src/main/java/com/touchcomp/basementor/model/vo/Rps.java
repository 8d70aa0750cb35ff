/*
 * JPA entity that maps one rps row: number and series, issue, competence and execution dates,
 * service value, tax rates and tax amounts, payment terms, and links to company, recipient, city,
 * service and fiscal classifications. Four one-to-many lists (titulos, itemPedidoRps, itensRps,
 * representantes) are owned for lifecycle through cascade ALL with orphanRemoval, while each
 * child's back-reference field writes the foreign key. LoteContabil and RpsDadosNFSeNacional are
 * also cascaded from here although they are many-to-one targets, and an embedded ValoresCbsIbs
 * adds its columns to the same row. Equality, hashing and toString rest on the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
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
import javax.persistence.Transient;

@Entity
@Table(name = "rps")
public class Rps implements Serializable {

    /**
     * Has no table or id of its own; its mapped columns live in the rps row and are saved and
     * loaded together with this entity.
     */
    @Embedded
    private ValoresCbsIbs valoresCbsIbs;

    /**
     * This class computes none of these amounts from the aliquota rates or from valorServico;
     * whatever the caller sets is what gets stored.
     */
    @Column(name = "valor_iss_retido")
    private Double valorIssRetido;

    @Column(name = "valor_ir")
    private Double valorIr;

    @Column(name = "valor_cofins_st")
    private Double valorCofinsST;

    /**
     * Conditional and unconditional discounts sit in two separate columns, and neither is
     * subtracted from valorServico here.
     */
    @Column(name = "valor_desconto_condicionado")
    private Double valorDescontoCondicionado;

    @Column(name = "valor_desconto_incondicionado")
    private Double valorDescontoIncondicionado;

    @Column(name = "valor_deducoes")
    private Double valorDeducoes;

    @Column(name = "valor_pis_st")
    private Double valorPisST;

    @Column(name = "valor_cont_soc")
    private Double valorContSoc;

    @Column(name = "valor_iss")
    private Double valorIss;

    @Column(name = "valor_pis")
    private Double valorPis;

    @Column(name = "valor_cofins")
    private Double valorCofins;

    @Column(name = "valor_inss")
    private Double valorInss;

    @Column(name = "valor_outros")
    private Double valorOutros;

    /**
     * Kept apart from numero in its own column; as an Integer it stays null until set.
     */
    @Column(name = "numero_n_fse")
    private Integer numeroNFse;

    @Column(name = "codigo_verificacao")
    private String codigoVerificacao;

    /**
     * Null before persist; the provider fills it then, after which equals, hashCode and toString
     * all change their output for this instance.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_rps")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_tom_prest_rps")
    private UnidadeFatTomPrestRPS unidadeTomPrestRPS;

    /**
     * Null until a caller assigns it; unlike identificador, the provider does not generate it.
     */
    @Column(name = "numero")
    private Integer numero;

    @Column(name = "valor_servico")
    private Double valorServico;

    /**
     * DATE keeps only the calendar day, so any time of day on this Date is dropped when stored, as
     * with dataCompetenciaRps and dataExecucaoServico.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servico_rps")
    private ServicoRPS servicoRPS;

    @Column(name = "serie")
    private String serie;

    /**
     * No cascade here: the LoteRps must be saved on its own, and only the id_lote_rps foreign key
     * is written from this side.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_rps")
    private LoteRps loteRps;

    /**
     * Cascade ALL means persisting, merging or removing this Rps does the same to its
     * LoteContabil, so removing an Rps also removes the referenced lote row.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * Each Titulo keeps the foreign key in its rps field and must have it set to this Rps;
     * removing one from this list deletes it on flush. itemPedidoRps, itensRps and representantes
     * follow the same pattern.
     */
    @OneToMany(mappedBy = "rps", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulos;

    /**
     * Not derived here from valorServico or the tax amounts; it holds exactly what the caller last
     * set.
     */
    @Column(name = "valor_liquido_nfse")
    private Double valorLiquidoNfse;

    @Column(name = "status")
    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fatura_cte")
    private FaturaCte faturaCte;

    /**
     * Self-reference to another row of this same table through id_rps_pagto_transp_agregado; with
     * no cascade, the referenced Rps must be managed or already saved before this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rps_pagto_transp_agregado")
    private Rps rpsPagtoTranspAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador_agregado")
    private TransportadorAgregado transportadorAgregado;

    @OneToMany(mappedBy = "rps", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemPedidoRPS> itemPedidoRps;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_competencia_rps")
    private Date dataCompetenciaRps;

    /**
     * Held as free-form text, and this class applies no rounding itself; the Double amounts are
     * binary floating point, so a sum such as 0.1 + 0.2 yields 0.30000000000000004 until something
     * rounds it.
     */
    @Column(name = "modo_arredondamento")
    private String modoArredondamento;

    @Column(name = "regime_esp_tributacao")
    private String regimeEspTributacao;

    /**
     * Rates are stored independently of the amount fields above, and this class never multiplies
     * one by the other; for example aliquotaIss 5 with valorServico 1000 does not by itself set
     * valorIss.
     */
    @Column(name = "aliquota_cofins")
    private Double aliquotaCofins;

    @Column(name = "aliquota_cont_soc")
    private Double aliquotaContSoc;

    @Column(name = "aliquota_inss")
    private Double aliquotaInss;

    @Column(name = "aliquota_ir")
    private Double aliquotaIr;

    @Column(name = "aliquota_iss")
    private Double aliquotaIss;

    @Column(name = "aliquota_outros")
    private Double aliquotaOutros;

    @Column(name = "aliquota_pis")
    private Double aliquotaPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_apuracao_locacao")
    private GrupoApuracaoLocacao grupoApuracaoLocacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cnae")
    private CNAE cnae;

    @Column(name = "tipo_pis")
    private Short tipoPis;

    @Column(name = "tipo_cofins")
    private Short tipoCofins;

    /**
     * Payment condition and payment means are independent links; setting one fills neither the
     * other nor the titulos list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    /**
     * Instalments are held in a single String column, not as child rows; the titulos list is
     * separate, and nothing here keeps the two in step.
     */
    @Column(name = "parcelas")
    private String parcelas;

    /**
     * Stored as TIMESTAMP, so both the date and the time of registration survive a round trip to
     * the database.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * A TIMESTAMP column separate from dataEmissao, so it can keep a time of day that the DATE
     * column drops.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "hora_emissao")
    private Date horaEmissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_execucao_servico")
    private Date dataExecucaoServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_destinatario")
    private Pessoa destinatario;

    @Column(name = "discriminacao")
    private String discriminacao;

    @Column(name = "email")
    private String email;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade")
    private Cidade cidade;

    @Column(name = "tipo_rps")
    private Short tipoRps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao_rps")
    private NaturezaOperacaoRps naturezaOperacaoRps;

    @Column(name = "entrada_saida")
    private Short entradaSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_rps")
    private ModeloRPS modeloRps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nbs")
    private Nbs nbs;

    @Column(name = "tipo_iss")
    private Short tipoIss;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_pessoas")
    private ClassificacaoClientes classificacaoPessoas;

    @Column(name = "valor_unitario")
    private Double valorUnitario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro;

    @OneToMany(mappedBy = "rps", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemServicoRPSRPS> itensRps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_param_trib_cbs_ibs_class")
    private ParamTribCbsIbsClass paramTribCbsIbsClass;

    /**
     * Cascade ALL, as with loteContabil: this Rps persists, merges and removes its
     * RpsDadosNFSeNacional, so a new instance set here is saved with the Rps without a separate
     * call.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_dados_nf_se_nacional")
    private RpsDadosNFSeNacional dadosNFSeNacional;

    @Column(name = "descricao_tributos_rps")
    private String descricaoTributosRps;

    /**
     * Three amount fields and the three taxa fields below are each stored as given; no code here
     * relates a taxa to its valor.
     */
    @Column(name = "valor_tributacao_federal")
    private Double valorTributacaoFederal;

    @Column(name = "valor_tributacao_estadual")
    private Double valorTributacaoEstadual;

    @Column(name = "valor_tributacao_municipal")
    private Double valorTributacaoMunicipal;

    @Column(name = "taxa_tributacao_estadual")
    private Double taxaTributacaoEstadual;

    @Column(name = "taxa_tributacao_federal")
    private Double taxaTributacaoFederal;

    @Column(name = "taxa_tributacao_municipal")
    private Double taxaTributacaoMunicipal;

    /**
     * Municipal and national service codes are plain Strings, with no length or format check in
     * this class.
     */
    @Column(name = "codigo_tributacao_mun_serv")
    private String codigoTributacaoMunServ;

    @Column(name = "codigo_tributacao_nac_serv")
    private String codigoTributacaoNacServ;

    /**
     * mappedBy names the field rPS on RepresentanteContratoComissao with that exact
     * capitalisation; it must match that field's name, or the provider rejects the mapping at
     * startup.
     */
    @OneToMany(mappedBy = "rPS", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RepresentanteContratoComissao> representantes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_contrato_locacao")
    private ApuracaoLocacaoContrato apuracaoContratoLocacao;

    @Column(name = "movimenta_estoque")
    private String movimentaEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao")
    private TipoOperacao tipoOperacao;

    /**
     * Credit and debit accounts are two separate links to PlanoConta with their own columns, and
     * both can point to the same account.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_cred")
    private PlanoConta planoContaCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_deb")
    private PlanoConta planoContaDeb;

    @Transient
    private List itemProdNFCteInf;

    @Column(name = "quantidade_total_carga")
    private Double quantidadeTotalCarga;

    public Double getValorIssRetido() {
        return valorIssRetido;
    }

    public void setValorIssRetido(Double valorIssRetido) {
        this.valorIssRetido = valorIssRetido;
    }

    public Double getValorIr() {
        return valorIr;
    }

    public void setValorIr(Double valorIr) {
        this.valorIr = valorIr;
    }

    public Double getValorCofinsST() {
        return valorCofinsST;
    }

    public void setValorCofinsST(Double valorCofinsST) {
        this.valorCofinsST = valorCofinsST;
    }

    public Double getValorDescontoCondicionado() {
        return valorDescontoCondicionado;
    }

    public void setValorDescontoCondicionado(Double valorDescontoCondicionado) {
        this.valorDescontoCondicionado = valorDescontoCondicionado;
    }

    public Double getValorDescontoIncondicionado() {
        return valorDescontoIncondicionado;
    }

    public void setValorDescontoIncondicionado(Double valorDescontoIncondicionado) {
        this.valorDescontoIncondicionado = valorDescontoIncondicionado;
    }

    public Double getValorDeducoes() {
        return valorDeducoes;
    }

    public void setValorDeducoes(Double valorDeducoes) {
        this.valorDeducoes = valorDeducoes;
    }

    public Double getValorPisST() {
        return valorPisST;
    }

    public void setValorPisST(Double valorPisST) {
        this.valorPisST = valorPisST;
    }

    public Double getValorContSoc() {
        return valorContSoc;
    }

    public void setValorContSoc(Double valorContSoc) {
        this.valorContSoc = valorContSoc;
    }

    public Double getValorIss() {
        return valorIss;
    }

    public void setValorIss(Double valorIss) {
        this.valorIss = valorIss;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorOutros() {
        return valorOutros;
    }

    public void setValorOutros(Double valorOutros) {
        this.valorOutros = valorOutros;
    }

    public Integer getNumeroNFse() {
        return numeroNFse;
    }

    public void setNumeroNFse(Integer numeroNFse) {
        this.numeroNFse = numeroNFse;
    }

    public String getCodigoVerificacao() {
        return codigoVerificacao;
    }

    public void setCodigoVerificacao(String codigoVerificacao) {
        this.codigoVerificacao = codigoVerificacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Like the other getters of lazy links here, this returns the reference as held, which can be
     * an uninitialized proxy until one of its properties is read.
     */
    public UnidadeFatTomPrestRPS getUnidadeTomPrestRPS() {
        return unidadeTomPrestRPS;
    }

    public void setUnidadeTomPrestRPS(UnidadeFatTomPrestRPS unidadeTomPrestRPS) {
        this.unidadeTomPrestRPS = unidadeTomPrestRPS;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public Double getValorServico() {
        return valorServico;
    }

    public void setValorServico(Double valorServico) {
        this.valorServico = valorServico;
    }

    /**
     * Returns the Date instance held by the entity, not a copy, so calling setTime on it changes
     * this Rps, as with the other Date getters here.
     */
    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public ServicoRPS getServicoRPS() {
        return servicoRPS;
    }

    public void setServicoRPS(ServicoRPS servicoRPS) {
        this.servicoRPS = servicoRPS;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    /**
     * Because of cascade ALL, an unsaved LoteContabil passed here is persisted together with this
     * Rps.
     */
    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public LoteRps getLoteRps() {
        return loteRps;
    }

    public void setLoteRps(LoteRps loteRps) {
        this.loteRps = loteRps;
    }

    /**
     * Returns the collection field itself, so additions and removals made on it are what cascade
     * and orphanRemoval act on at flush.
     */
    public List<Titulo> getTitulos() {
        return titulos;
    }

    /**
     * Stores the given list reference without copying; later changes to the caller's list are
     * changes to this entity's titulos.
     */
    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getValorLiquidoNfse() {
        return valorLiquidoNfse;
    }

    public void setValorLiquidoNfse(Double valorLiquidoNfse) {
        this.valorLiquidoNfse = valorLiquidoNfse;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public FaturaCte getFaturaCte() {
        return faturaCte;
    }

    public void setFaturaCte(FaturaCte faturaCte) {
        this.faturaCte = faturaCte;
    }

    /**
     * Returns a lazy reference to another Rps; following the chain loads one row at a time, each
     * possibly through a separate query.
     */
    public Rps getRpsPagtoTranspAgregado() {
        return rpsPagtoTranspAgregado;
    }

    public void setRpsPagtoTranspAgregado(Rps rpsPagtoTranspAgregado) {
        this.rpsPagtoTranspAgregado = rpsPagtoTranspAgregado;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public List<ItemPedidoRPS> getItemPedidoRps() {
        return itemPedidoRps;
    }

    public void setItemPedidoRps(List<ItemPedidoRPS> itemPedidoRps) {
        this.itemPedidoRps = itemPedidoRps;
    }

    public Date getDataCompetenciaRps() {
        return dataCompetenciaRps;
    }

    public void setDataCompetenciaRps(Date dataCompetenciaRps) {
        this.dataCompetenciaRps = dataCompetenciaRps;
    }

    /**
     * Returns the stored text as is; no parsing into a rounding mode happens in this class.
     */
    public String getModoArredondamento() {
        return modoArredondamento;
    }

    public void setModoArredondamento(String modoArredondamento) {
        this.modoArredondamento = modoArredondamento;
    }

    public String getRegimeEspTributacao() {
        return regimeEspTributacao;
    }

    public void setRegimeEspTributacao(String regimeEspTributacao) {
        this.regimeEspTributacao = regimeEspTributacao;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaContSoc() {
        return aliquotaContSoc;
    }

    public void setAliquotaContSoc(Double aliquotaContSoc) {
        this.aliquotaContSoc = aliquotaContSoc;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaIr() {
        return aliquotaIr;
    }

    public void setAliquotaIr(Double aliquotaIr) {
        this.aliquotaIr = aliquotaIr;
    }

    public Double getAliquotaIss() {
        return aliquotaIss;
    }

    public void setAliquotaIss(Double aliquotaIss) {
        this.aliquotaIss = aliquotaIss;
    }

    public Double getAliquotaOutros() {
        return aliquotaOutros;
    }

    public void setAliquotaOutros(Double aliquotaOutros) {
        this.aliquotaOutros = aliquotaOutros;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public GrupoApuracaoLocacao getGrupoApuracaoLocacao() {
        return grupoApuracaoLocacao;
    }

    public void setGrupoApuracaoLocacao(GrupoApuracaoLocacao grupoApuracaoLocacao) {
        this.grupoApuracaoLocacao = grupoApuracaoLocacao;
    }

    public CNAE getCnae() {
        return cnae;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
    }

    public Short getTipoPis() {
        return tipoPis;
    }

    public void setTipoPis(Short tipoPis) {
        this.tipoPis = tipoPis;
    }

    public Short getTipoCofins() {
        return tipoCofins;
    }

    public void setTipoCofins(Short tipoCofins) {
        this.tipoCofins = tipoCofins;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getHoraEmissao() {
        return horaEmissao;
    }

    public void setHoraEmissao(Date horaEmissao) {
        this.horaEmissao = horaEmissao;
    }

    public Date getDataExecucaoServico() {
        return dataExecucaoServico;
    }

    public void setDataExecucaoServico(Date dataExecucaoServico) {
        this.dataExecucaoServico = dataExecucaoServico;
    }

    public Pessoa getDestinatario() {
        return destinatario;
    }

    /**
     * Only the reference is stored, and there is no cascade, so the Pessoa must be managed or
     * already saved before this Rps is flushed, as with every non-cascaded link here.
     */
    public void setDestinatario(Pessoa destinatario) {
        this.destinatario = destinatario;
    }

    public String getDiscriminacao() {
        return discriminacao;
    }

    public void setDiscriminacao(String discriminacao) {
        this.discriminacao = discriminacao;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public Short getTipoRps() {
        return tipoRps;
    }

    public void setTipoRps(Short tipoRps) {
        this.tipoRps = tipoRps;
    }

    public NaturezaOperacaoRps getNaturezaOperacaoRps() {
        return naturezaOperacaoRps;
    }

    public void setNaturezaOperacaoRps(NaturezaOperacaoRps naturezaOperacaoRps) {
        this.naturezaOperacaoRps = naturezaOperacaoRps;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public ModeloRPS getModeloRps() {
        return modeloRps;
    }

    public void setModeloRps(ModeloRPS modeloRps) {
        this.modeloRps = modeloRps;
    }

    public Nbs getNbs() {
        return nbs;
    }

    public void setNbs(Nbs nbs) {
        this.nbs = nbs;
    }

    public Short getTipoIss() {
        return tipoIss;
    }

    public void setTipoIss(Short tipoIss) {
        this.tipoIss = tipoIss;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public ClassificacaoClientes getClassificacaoPessoas() {
        return classificacaoPessoas;
    }

    public void setClassificacaoPessoas(ClassificacaoClientes classificacaoPessoas) {
        this.classificacaoPessoas = classificacaoPessoas;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public List<ItemServicoRPSRPS> getItensRps() {
        return itensRps;
    }

    /**
     * Same reference handling as setTitulos: the given list becomes the mapped collection, and
     * each element needs its rps field pointing here to be stored against this row.
     */
    public void setItensRps(List<ItemServicoRPSRPS> itensRps) {
        this.itensRps = itensRps;
    }

    public ParamTribCbsIbsClass getParamTribCbsIbsClass() {
        return paramTribCbsIbsClass;
    }

    public void setParamTribCbsIbsClass(ParamTribCbsIbsClass paramTribCbsIbsClass) {
        this.paramTribCbsIbsClass = paramTribCbsIbsClass;
    }

    public RpsDadosNFSeNacional getDadosNFSeNacional() {
        return dadosNFSeNacional;
    }

    /**
     * An unsaved object passed here is persisted with the Rps through the cascade; the object
     * previously referenced is not deleted by this call.
     */
    public void setDadosNFSeNacional(RpsDadosNFSeNacional dadosNFSeNacional) {
        this.dadosNFSeNacional = dadosNFSeNacional;
    }

    public String getDescricaoTributosRps() {
        return descricaoTributosRps;
    }

    public void setDescricaoTributosRps(String descricaoTributosRps) {
        this.descricaoTributosRps = descricaoTributosRps;
    }

    public Double getValorTributacaoFederal() {
        return valorTributacaoFederal;
    }

    public void setValorTributacaoFederal(Double valorTributacaoFederal) {
        this.valorTributacaoFederal = valorTributacaoFederal;
    }

    public Double getValorTributacaoEstadual() {
        return valorTributacaoEstadual;
    }

    public void setValorTributacaoEstadual(Double valorTributacaoEstadual) {
        this.valorTributacaoEstadual = valorTributacaoEstadual;
    }

    public Double getValorTributacaoMunicipal() {
        return valorTributacaoMunicipal;
    }

    public void setValorTributacaoMunicipal(Double valorTributacaoMunicipal) {
        this.valorTributacaoMunicipal = valorTributacaoMunicipal;
    }

    public Double getTaxaTributacaoEstadual() {
        return taxaTributacaoEstadual;
    }

    public void setTaxaTributacaoEstadual(Double taxaTributacaoEstadual) {
        this.taxaTributacaoEstadual = taxaTributacaoEstadual;
    }

    public Double getTaxaTributacaoFederal() {
        return taxaTributacaoFederal;
    }

    public void setTaxaTributacaoFederal(Double taxaTributacaoFederal) {
        this.taxaTributacaoFederal = taxaTributacaoFederal;
    }

    public Double getTaxaTributacaoMunicipal() {
        return taxaTributacaoMunicipal;
    }

    public void setTaxaTributacaoMunicipal(Double taxaTributacaoMunicipal) {
        this.taxaTributacaoMunicipal = taxaTributacaoMunicipal;
    }

    public String getCodigoTributacaoMunServ() {
        return codigoTributacaoMunServ;
    }

    public void setCodigoTributacaoMunServ(String codigoTributacaoMunServ) {
        this.codigoTributacaoMunServ = codigoTributacaoMunServ;
    }

    public String getCodigoTributacaoNacServ() {
        return codigoTributacaoNacServ;
    }

    public void setCodigoTributacaoNacServ(String codigoTributacaoNacServ) {
        this.codigoTributacaoNacServ = codigoTributacaoNacServ;
    }

    public List<RepresentanteContratoComissao> getRepresentantes() {
        return representantes;
    }

    /**
     * Each element must have its rPS field set to this Rps; the list alone does not write the
     * foreign key.
     */
    public void setRepresentantes(List<RepresentanteContratoComissao> representantes) {
        this.representantes = representantes;
    }

    public ApuracaoLocacaoContrato getApuracaoContratoLocacao() {
        return apuracaoContratoLocacao;
    }

    public void setApuracaoContratoLocacao(ApuracaoLocacaoContrato apuracaoContratoLocacao) {
        this.apuracaoContratoLocacao = apuracaoContratoLocacao;
    }

    public String getMovimentaEstoque() {
        return movimentaEstoque;
    }

    public void setMovimentaEstoque(String movimentaEstoque) {
        this.movimentaEstoque = movimentaEstoque;
    }

    public TipoOperacao getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(TipoOperacao tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public PlanoConta getPlanoContaCred() {
        return planoContaCred;
    }

    public void setPlanoContaCred(PlanoConta planoContaCred) {
        this.planoContaCred = planoContaCred;
    }

    public PlanoConta getPlanoContaDeb() {
        return planoContaDeb;
    }

    public void setPlanoContaDeb(PlanoConta planoContaDeb) {
        this.planoContaDeb = planoContaDeb;
    }

    /**
     * Returns only what was set during this instance's lifetime, since the field is never loaded
     * from the table.
     */
    public List getItemProdNFCteInf() {
        return itemProdNFCteInf;
    }

    public void setItemProdNFCteInf(List itemProdNFCteInf) {
        this.itemProdNFCteInf = itemProdNFCteInf;
    }

    public Double getQuantidadeTotalCarga() {
        return quantidadeTotalCarga;
    }

    public void setQuantidadeTotalCarga(Double quantidadeTotalCarga) {
        this.quantidadeTotalCarga = quantidadeTotalCarga;
    }

    /**
     * Identity-only equality: two Rps with all the same values but different or null ids are
     * unequal, while a proxy for the same id is equal through instanceof and the getter call.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null obj fails this instanceof test, so equals(null) returns false before any cast.
        if (!(obj instanceof Rps)) {
            return false;
        }
        return identificador != null && identificador.equals(((Rps) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before an id is assigned and the Long's hash afterwards; an id of 42 hashes to
        // 42, so the hash changes once the row is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text null for an unsaved Rps, because String.valueOf(Object)
        // converts a null reference that way.
        return String.valueOf(identificador);
    }

    /**
     * Returns the embedded object by reference; changes to its fields are written with this Rps on
     * flush as part of the same row.
     */
    public ValoresCbsIbs getValoresCbsIbs() {
        return valoresCbsIbs;
    }

    /**
     * Setting null leaves the embedded columns null when the row is next written.
     */
    public void setValoresCbsIbs(ValoresCbsIbs valoresCbsIbs) {
        this.valoresCbsIbs = valoresCbsIbs;
    }
}
