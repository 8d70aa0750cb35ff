/*
 * Maps one modelo_fiscal row as a JPA entity that gathers a fiscal model's settings: nullable
 * Short option columns, nullable Double minimum values, CFOP codes as text, lazy references to
 * per-tax model entities and other lookup rows, and child lists. Each child list is owned by its
 * elements' modeloFiscal field and cascades every operation with orphan removal, so its rows are
 * saved and deleted together with this object. The ModeloFiscalProduto reference is the only
 * many-to-one that also cascades; the other references point at rows that must already exist.
 * Equality and hashing rest on the generated identificador, and toString gives the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;

/**
 * UNQ1_MODELO_FISCAL makes descricao unique across all rows, whatever the empresa. Saving a second
 * model with the same description fails with a constraint violation when the change is flushed,
 * not when setDescricao runs.
 */
@Entity
@Table(name = "modelo_fiscal", uniqueConstraints = @UniqueConstraint(name = "UNQ1_MODELO_FISCAL", columnNames = {"descricao"}))
public class ModeloFiscal implements Serializable {

    // Option columns such as this one are nullable Shorts with no starting value. A new instance
    // holds null, not 0, until set, and a null is written as NULL; issRetido is the only one
    // initialised.
    @Column(name = "movimentacao_fisica")
    private Short movimentacaoFisica;

    // Lazy many-to-one links like this one carry no cascade. The referenced row must already be
    // persisted when this entity is saved, and setting null only clears id_modelo_fiscal_icms
    // without touching the referenced row.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_icms")
    private ModeloFiscalIcms modeloFiscalIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_ipi")
    private ModeloFiscalIpi modeloFiscalIpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_pis_cofins")
    private ModeloFiscalPisCofins modeloFiscalPisCofins;

    // The tipo* columns that follow are separate settings stored side by side. Nothing in this
    // class checks one against another, so any combination of values can be saved.
    @Column(name = "tipo_irrf")
    private Short tipoIRRF;

    @Column(name = "tipo_inss")
    private Short tipoINSS;

    @Column(name = "tipo_funrural")
    private Short tipoFunrural;

    @Column(name = "tipo_rat")
    private Short tipoRat;

    @Column(name = "tipo_senar")
    private Short tipoSenar;

    @Column(name = "tipo_taxa_animal")
    private Short tipoTaxaAnimal;

    @Column(name = "tipo_lei10833")
    private Short tipoLei10833;

    @Column(name = "tipo_calculo_cide")
    private Short tipoCalculoCide;

    @Column(name = "tipo_outros")
    private Short tipoOutros;

    @Column(name = "tipo_cont_soc")
    private Short tipoContSoc;

    // The initialiser gives new instances 0 here, so a model saved without calling setIssRetido
    // stores 0 instead of NULL. An instance loaded from a row takes the stored value instead,
    // which can still be null, so getIssRetido may return null.
    @Column(name = "iss_retido")
    private Short issRetido = 0;

    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro;

    @Column(name = "integrar_patrimonio")
    private Short integrarPatrimonio;

    // CFOP codes are plain text in this entity, whereas ModeloFiscalCte links a Cfop entity; no
    // format or length check is done here.
    @Column(name = "cfop")
    private String cfop;

    @Column(name = "cfop_devolucao")
    private String cfopDevolucao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cnae")
    private CNAE cnae;

    @Column(name = "compoe_aquisicao_rural")
    private Short compoeAquisicaoRural;

    @Column(name = "compoe_fluxo_venda")
    private Short compoeFluxoVenda;

    // The owning side is ConfigAjusteIcmsDocFiscalModFiscal.modeloFiscal. An element added to this
    // list gets its foreign key written only if its own modeloFiscal points to this object, and an
    // element removed from the list is deleted because orphanRemoval is on. Persist, merge and
    // remove all cascade from this entity to the elements.
    @OneToMany(mappedBy = "modeloFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ConfigAjusteIcmsDocFiscalModFiscal> configuracaoAjusteIcmsDocFiscal;

    @Column(name = "criar_ajustes_documento_fiscal")
    private Short criarAjustesDocumentoFiscal;

    // java.sql.Timestamp needs no @Temporal and keeps both date and time. Nothing in this class
    // updates it, so whoever saves the model must set it.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // TemporalType.DATE keeps only the calendar day, so any time of day in the Date given here is
    // lost once it is stored and reloaded.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "descartar_dapi")
    private Short descartarDapi;

    // A single company reference, separate from the empresas list of ModeloFiscalEmpresa rows
    // further down.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "imprimir_prev_imp_inf_prod")
    private Short imprimirPrevImpInfProd;

    // The same ModeloFiscalCbsIbs row may also be referenced by ModeloFiscalCte. There is no
    // cascade, so deleting this model leaves that row in place.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_cbs_ibs")
    private ModeloFiscalCbsIbs modeloFiscalCbsIbs;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_is")
    private ModeloFiscalIs modeloFiscalIs;

    @Column(name = "nao_calcular_suframa")
    private Short naoCalcularSuframa;

    // A direct NaturezaOperacao reference, distinct from the naturezaOperacao list below, which
    // holds NaturezaOperacaoModFiscal entities rather than NaturezaOperacao rows.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao_dev")
    private NaturezaOperacao naturezaOperacaoDev;

    // ncms, observacoesContrib and observacoesFisco follow the same rule as
    // configuracaoAjusteIcmsDocFiscal. Each element's modeloFiscal must be set for the link to be
    // saved, and removing an element from the list deletes its row.
    @OneToMany(mappedBy = "modeloFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NcmModFiscal> ncms;

    @OneToMany(mappedBy = "modeloFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ModeloFiscalObsContrib> observacoesContrib;

    @OneToMany(mappedBy = "modeloFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ModeloFiscalObsFisco> observacoesFisco;

    @Column(name = "opcao_contabilizacao")
    private Short opcaoContabilizacao;

    @Column(name = "opcao_contabilizacao_cpv")
    private Short opcaoContabilizacaoCPV;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_reinf_natureza_rendimento")
    private ReinfNaturezaRendimento reinfNaturezaRendimento;

    @Column(name = "sug_valor_unitario_fat_nfe")
    private Short sugValorUnitarioFatNFe;

    @Column(name = "tipo_cfop")
    private Short tipoCfop;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_servico")
    private ReinfTipoServico tipoServico;

    @Column(name = "utiliza_codigo_fci")
    private Short utilizaCodigoFCI;

    // The valorMinimo* columns are nullable Doubles, so a row with NULL loads as null, not 0.0.
    // Callers comparing against a threshold must handle null first to avoid an unboxing
    // NullPointerException.
    @Column(name = "valor_minimo_csll")
    private Double valorMinimoCSLL;

    @Column(name = "valor_minimo_ir")
    private Double valorMinimoIR;

    @Column(name = "valor_minimo_iss")
    private Double valorMinimoISS;

    @Column(name = "valor_minimo_inss")
    private Double valorMinimoInss;

    @Column(name = "valor_minimo_outros")
    private Double valorMinimoOutros;

    @Column(name = "disponivel_nfce")
    private Short disponivelNFCe;

    // @GeneratedValue without a strategy lets the provider choose how keys are produced. The value
    // stays null until the entity is persisted, and equals, hashCode and the child rows' join
    // columns all depend on it.
    @Id
    @GeneratedValue
    @Column(name = "id_modelo_fiscal")
    private Long identificador;

    // Covered by the table's unique constraint; toString returns it, showing null as an empty
    // string.
    @Column(name = "descricao")
    private String descricao;

    // Holds NaturezaOperacaoModFiscal entities owned by their modeloFiscal field. As with the
    // other child lists, removing an element deletes that NaturezaOperacaoModFiscal row.
    @OneToMany(mappedBy = "modeloFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NaturezaOperacaoModFiscal> naturezaOperacao;

    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "tipo_sest_senat")
    private Short tipoSestSenat;

    // categoriaPessoa, unidadeFederativas and empresas are further cascaded child lists. None of
    // them maps an order column, so the order of elements after a reload is not guaranteed to
    // match the order in which they were added.
    @OneToMany(mappedBy = "modeloFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CategoriaPessoaModFiscal> categoriaPessoa;

    @OneToMany(mappedBy = "modeloFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ModeloFiscalUF> unidadeFederativas;

    @OneToMany(mappedBy = "modeloFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ModeloFiscalEmpresa> empresas;

    @Column(name = "tipo_inscricao_estadual")
    private Short tipoInscricaoEstadual;

    @Column(name = "tipo_inscricao_federal")
    private Short tipoInscricaoFederal;

    @Column(name = "suframa")
    private Short suframa;

    // Unlike the other many-to-one links, this one cascades every operation. An unsaved
    // ModeloFiscalProduto set here is persisted and merged with this model, and it is removed when
    // this model is removed.
    @ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_produto")
    private ModeloFiscalProduto modeloFiscalProduto;

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public ModeloFiscalIcms getModeloFiscalIcms() {
        return modeloFiscalIcms;
    }

    public void setModeloFiscalIcms(ModeloFiscalIcms modeloFiscalIcms) {
        this.modeloFiscalIcms = modeloFiscalIcms;
    }

    public ModeloFiscalIpi getModeloFiscalIpi() {
        return modeloFiscalIpi;
    }

    public void setModeloFiscalIpi(ModeloFiscalIpi modeloFiscalIpi) {
        this.modeloFiscalIpi = modeloFiscalIpi;
    }

    public ModeloFiscalPisCofins getModeloFiscalPisCofins() {
        return modeloFiscalPisCofins;
    }

    public void setModeloFiscalPisCofins(ModeloFiscalPisCofins modeloFiscalPisCofins) {
        this.modeloFiscalPisCofins = modeloFiscalPisCofins;
    }

    public Short getTipoIRRF() {
        return tipoIRRF;
    }

    public void setTipoIRRF(Short tipoIRRF) {
        this.tipoIRRF = tipoIRRF;
    }

    public Short getTipoINSS() {
        return tipoINSS;
    }

    public void setTipoINSS(Short tipoINSS) {
        this.tipoINSS = tipoINSS;
    }

    public Short getTipoFunrural() {
        return tipoFunrural;
    }

    public void setTipoFunrural(Short tipoFunrural) {
        this.tipoFunrural = tipoFunrural;
    }

    public Short getTipoRat() {
        return tipoRat;
    }

    public void setTipoRat(Short tipoRat) {
        this.tipoRat = tipoRat;
    }

    public Short getTipoSenar() {
        return tipoSenar;
    }

    public void setTipoSenar(Short tipoSenar) {
        this.tipoSenar = tipoSenar;
    }

    public Short getTipoTaxaAnimal() {
        return tipoTaxaAnimal;
    }

    public void setTipoTaxaAnimal(Short tipoTaxaAnimal) {
        this.tipoTaxaAnimal = tipoTaxaAnimal;
    }

    public Short getTipoLei10833() {
        return tipoLei10833;
    }

    public void setTipoLei10833(Short tipoLei10833) {
        this.tipoLei10833 = tipoLei10833;
    }

    public Short getTipoCalculoCide() {
        return tipoCalculoCide;
    }

    public void setTipoCalculoCide(Short tipoCalculoCide) {
        this.tipoCalculoCide = tipoCalculoCide;
    }

    public Short getTipoOutros() {
        return tipoOutros;
    }

    public void setTipoOutros(Short tipoOutros) {
        this.tipoOutros = tipoOutros;
    }

    public Short getTipoContSoc() {
        return tipoContSoc;
    }

    public void setTipoContSoc(Short tipoContSoc) {
        this.tipoContSoc = tipoContSoc;
    }

    public Short getIssRetido() {
        return issRetido;
    }

    public void setIssRetido(Short issRetido) {
        this.issRetido = issRetido;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Short getIntegrarPatrimonio() {
        return integrarPatrimonio;
    }

    public void setIntegrarPatrimonio(Short integrarPatrimonio) {
        this.integrarPatrimonio = integrarPatrimonio;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    // Returns the held list itself, not a copy, so adding or removing through it changes what is
    // cascaded and orphan-removed on the next flush. It may be null on a new instance.
    public List<NaturezaOperacaoModFiscal> getNaturezaOperacao() {
        return naturezaOperacao;
    }

    // Stores the given reference as is. Each element's own modeloFiscal must also point to this
    // object, since that side writes the foreign key.
    public void setNaturezaOperacao(List<NaturezaOperacaoModFiscal> naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getTipoSestSenat() {
        return tipoSestSenat;
    }

    public void setTipoSestSenat(Short tipoSestSenat) {
        this.tipoSestSenat = tipoSestSenat;
    }

    public List<CategoriaPessoaModFiscal> getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(List<CategoriaPessoaModFiscal> categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public List<ModeloFiscalUF> getUnidadeFederativas() {
        return unidadeFederativas;
    }

    public void setUnidadeFederativas(List<ModeloFiscalUF> unidadeFederativas) {
        this.unidadeFederativas = unidadeFederativas;
    }

    // Returns the held list of ModeloFiscalEmpresa rows; it is null on a new instance until a list
    // is set.
    public List<ModeloFiscalEmpresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<ModeloFiscalEmpresa> empresas) {
        this.empresas = empresas;
    }

    public Short getTipoInscricaoEstadual() {
        return tipoInscricaoEstadual;
    }

    public void setTipoInscricaoEstadual(Short tipoInscricaoEstadual) {
        this.tipoInscricaoEstadual = tipoInscricaoEstadual;
    }

    public Short getTipoInscricaoFederal() {
        return tipoInscricaoFederal;
    }

    public void setTipoInscricaoFederal(Short tipoInscricaoFederal) {
        this.tipoInscricaoFederal = tipoInscricaoFederal;
    }

    public Short getSuframa() {
        return suframa;
    }

    public void setSuframa(Short suframa) {
        this.suframa = suframa;
    }

    public ModeloFiscalProduto getModeloFiscalProduto() {
        return modeloFiscalProduto;
    }

    // Because this field cascades, a new ModeloFiscalProduto passed here is inserted when this
    // model is persisted, and the one set here is removed along with this model.
    public void setModeloFiscalProduto(ModeloFiscalProduto modeloFiscalProduto) {
        this.modeloFiscalProduto = modeloFiscalProduto;
    }

    public String getCfop() {
        return cfop;
    }

    public void setCfop(String cfop) {
        this.cfop = cfop;
    }

    public String getCfopDevolucao() {
        return cfopDevolucao;
    }

    public void setCfopDevolucao(String cfopDevolucao) {
        this.cfopDevolucao = cfopDevolucao;
    }

    public CNAE getCnae() {
        return cnae;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
    }

    public Short getCompoeAquisicaoRural() {
        return compoeAquisicaoRural;
    }

    public void setCompoeAquisicaoRural(Short compoeAquisicaoRural) {
        this.compoeAquisicaoRural = compoeAquisicaoRural;
    }

    public Short getCompoeFluxoVenda() {
        return compoeFluxoVenda;
    }

    public void setCompoeFluxoVenda(Short compoeFluxoVenda) {
        this.compoeFluxoVenda = compoeFluxoVenda;
    }

    public List<ConfigAjusteIcmsDocFiscalModFiscal> getConfiguracaoAjusteIcmsDocFiscal() {
        return configuracaoAjusteIcmsDocFiscal;
    }

    public void setConfiguracaoAjusteIcmsDocFiscal(List<ConfigAjusteIcmsDocFiscalModFiscal> configuracaoAjusteIcmsDocFiscal) {
        this.configuracaoAjusteIcmsDocFiscal = configuracaoAjusteIcmsDocFiscal;
    }

    public Short getCriarAjustesDocumentoFiscal() {
        return criarAjustesDocumentoFiscal;
    }

    public void setCriarAjustesDocumentoFiscal(Short criarAjustesDocumentoFiscal) {
        this.criarAjustesDocumentoFiscal = criarAjustesDocumentoFiscal;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    // After a reload the time part comes back as midnight, since the column keeps only the date.
    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getDescartarDapi() {
        return descartarDapi;
    }

    public void setDescartarDapi(Short descartarDapi) {
        this.descartarDapi = descartarDapi;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getImprimirPrevImpInfProd() {
        return imprimirPrevImpInfProd;
    }

    public void setImprimirPrevImpInfProd(Short imprimirPrevImpInfProd) {
        this.imprimirPrevImpInfProd = imprimirPrevImpInfProd;
    }

    public ModeloFiscalCbsIbs getModeloFiscalCbsIbs() {
        return modeloFiscalCbsIbs;
    }

    public void setModeloFiscalCbsIbs(ModeloFiscalCbsIbs modeloFiscalCbsIbs) {
        this.modeloFiscalCbsIbs = modeloFiscalCbsIbs;
    }

    public ModeloFiscalIs getModeloFiscalIs() {
        return modeloFiscalIs;
    }

    public void setModeloFiscalIs(ModeloFiscalIs modeloFiscalIs) {
        this.modeloFiscalIs = modeloFiscalIs;
    }

    public Short getNaoCalcularSuframa() {
        return naoCalcularSuframa;
    }

    public void setNaoCalcularSuframa(Short naoCalcularSuframa) {
        this.naoCalcularSuframa = naoCalcularSuframa;
    }

    public NaturezaOperacao getNaturezaOperacaoDev() {
        return naturezaOperacaoDev;
    }

    public void setNaturezaOperacaoDev(NaturezaOperacao naturezaOperacaoDev) {
        this.naturezaOperacaoDev = naturezaOperacaoDev;
    }

    public List<NcmModFiscal> getNcms() {
        return ncms;
    }

    public void setNcms(List<NcmModFiscal> ncms) {
        this.ncms = ncms;
    }

    public List<ModeloFiscalObsContrib> getObservacoesContrib() {
        return observacoesContrib;
    }

    public void setObservacoesContrib(List<ModeloFiscalObsContrib> observacoesContrib) {
        this.observacoesContrib = observacoesContrib;
    }

    public List<ModeloFiscalObsFisco> getObservacoesFisco() {
        return observacoesFisco;
    }

    public void setObservacoesFisco(List<ModeloFiscalObsFisco> observacoesFisco) {
        this.observacoesFisco = observacoesFisco;
    }

    public Short getOpcaoContabilizacao() {
        return opcaoContabilizacao;
    }

    public void setOpcaoContabilizacao(Short opcaoContabilizacao) {
        this.opcaoContabilizacao = opcaoContabilizacao;
    }

    public Short getOpcaoContabilizacaoCPV() {
        return opcaoContabilizacaoCPV;
    }

    public void setOpcaoContabilizacaoCPV(Short opcaoContabilizacaoCPV) {
        this.opcaoContabilizacaoCPV = opcaoContabilizacaoCPV;
    }

    public ReinfNaturezaRendimento getReinfNaturezaRendimento() {
        return reinfNaturezaRendimento;
    }

    public void setReinfNaturezaRendimento(ReinfNaturezaRendimento reinfNaturezaRendimento) {
        this.reinfNaturezaRendimento = reinfNaturezaRendimento;
    }

    public Short getSugValorUnitarioFatNFe() {
        return sugValorUnitarioFatNFe;
    }

    public void setSugValorUnitarioFatNFe(Short sugValorUnitarioFatNFe) {
        this.sugValorUnitarioFatNFe = sugValorUnitarioFatNFe;
    }

    public Short getTipoCfop() {
        return tipoCfop;
    }

    public void setTipoCfop(Short tipoCfop) {
        this.tipoCfop = tipoCfop;
    }

    public ReinfTipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(ReinfTipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    public Short getUtilizaCodigoFCI() {
        return utilizaCodigoFCI;
    }

    public void setUtilizaCodigoFCI(Short utilizaCodigoFCI) {
        this.utilizaCodigoFCI = utilizaCodigoFCI;
    }

    public Double getValorMinimoCSLL() {
        return valorMinimoCSLL;
    }

    public void setValorMinimoCSLL(Double valorMinimoCSLL) {
        this.valorMinimoCSLL = valorMinimoCSLL;
    }

    public Double getValorMinimoIR() {
        return valorMinimoIR;
    }

    public void setValorMinimoIR(Double valorMinimoIR) {
        this.valorMinimoIR = valorMinimoIR;
    }

    public Double getValorMinimoISS() {
        return valorMinimoISS;
    }

    public void setValorMinimoISS(Double valorMinimoISS) {
        this.valorMinimoISS = valorMinimoISS;
    }

    public Double getValorMinimoInss() {
        return valorMinimoInss;
    }

    public void setValorMinimoInss(Double valorMinimoInss) {
        this.valorMinimoInss = valorMinimoInss;
    }

    public Double getValorMinimoOutros() {
        return valorMinimoOutros;
    }

    public void setValorMinimoOutros(Double valorMinimoOutros) {
        this.valorMinimoOutros = valorMinimoOutros;
    }

    public Short getDisponivelNFCe() {
        return disponivelNFCe;
    }

    public void setDisponivelNFCe(Short disponivelNFCe) {
        this.disponivelNFCe = disponivelNFCe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscal)) {
            return false;
        }
        // Two objects are equal only when both carry the same non-null identificador, so an
        // unsaved model equals only itself. A loaded model equals any ModeloFiscal or subclass
        // with the same key, read through getIdentificador() on the other object.
        return identificador != null && identificador.equals(((ModeloFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the key's hash afterwards. A new model placed
        // in a HashSet, or used as a HashMap key, before it is persisted is therefore no longer
        // found once the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the description, or an empty string when it is null, so callers never receive
        // null.
        return descricao == null ? "" : descricao;
    }
}
