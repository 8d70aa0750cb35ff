/*
 * Holds one sped_ecf record for an Empresa as a JPA entity. It carries a year, type codes, a main
 * date range with four numbered extra ranges, lazy links to many Secf lookup entities and a long
 * run of Short indicator flags. It also owns many child record lists (Y, P, N, M, L and X groups,
 * plus the livro caixa lists) and two one-to-one children. Every child is mapped by a spedEcf
 * field on the child side, receives every operation through cascade ALL and is deleted when
 * dropped from its collection. Child lists start empty, while scalar and lookup fields start null.
 * Equality and hashing rest on the generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * No toString is declared, so the inherited Object form prints the class name and the hex of
 * hashCode(). An unsaved instance therefore prints as ...SpedEcf@0.
 */
@Entity
@Table(name = "sped_ecf")
public class SpedEcf implements Serializable {

    /**
     * Assigned by the provider on persist and null before that. It is the only field read by
     * equals and hashCode.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_sped_ecf")
    private Long identificador;

    /**
     * Lazy owning link to Empresa through id_empresa. The referenced row is fetched on first
     * access, which needs an open persistence context when the provider honours the lazy hint.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP precision keeps both date and time. Nothing in this class fills it automatically,
     * so the caller sets it.
     */
    @Column(name = "data_cadastro")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Kept as a String, so any format, including leading zeros, is stored exactly as typed. No
     * format check happens here.
     */
    @Column(name = "nr_recibo_anterior")
    private String nrReciboAnterior;

    /**
     * A Long wrapper that is null until set. Nothing here ties it to the year of dataInicial or
     * dataFinal.
     */
    @Column(name = "ano")
    private Long ano;

    /**
     * tipoArquivo and tipoApuracao are raw Short codes with no range check, so any value,
     * including null, is persisted as given.
     */
    @Column(name = "tipo_arquivo")
    private Short tipoArquivo;

    @Column(name = "tipo_apuracao")
    private Short tipoApuracao;

    /**
     * Main date range with DATE precision, so a time of day is dropped on storage. Nothing here
     * checks that dataInicial is on or before dataFinal.
     */
    @Column(name = "data_inicial")
    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Column(name = "data_final")
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    /**
     * Four extra initial and final pairs, numbered 1 to 4, each in its own DATE column rather than
     * a list. Code that walks them must call each numbered accessor in turn. Nothing checks that a
     * pair is ordered or lies inside the main range.
     */
    @Column(name = "data_inicial1")
    @Temporal(TemporalType.DATE)
    private Date dataInicial1;

    @Column(name = "data_final1")
    @Temporal(TemporalType.DATE)
    private Date dataFinal1;

    @Column(name = "data_inicial2")
    @Temporal(TemporalType.DATE)
    private Date dataInicial2;

    @Column(name = "data_final2")
    @Temporal(TemporalType.DATE)
    private Date dataFinal2;

    @Column(name = "data_inicial3")
    @Temporal(TemporalType.DATE)
    private Date dataInicial3;

    @Column(name = "data_final3")
    @Temporal(TemporalType.DATE)
    private Date dataFinal3;

    @Column(name = "data_inicial4")
    @Temporal(TemporalType.DATE)
    private Date dataInicial4;

    @Column(name = "data_final4")
    @Temporal(TemporalType.DATE)
    private Date dataFinal4;

    /**
     * Stored independently of indicadorSituacaoEspecial. No code here requires one when the other
     * is set.
     */
    @Column(name = "data_situacao_especial")
    @Temporal(TemporalType.DATE)
    private Date dataSituacaoEspecial;

    /**
     * A nullable Double subject to binary floating-point rounding. Adding it to a primitive double
     * while it is null throws NullPointerException.
     */
    @Column(name = "patrimonio_remanescente")
    private Double patrimonioRemanescente;

    @Column(name = "codigo_identificacao_scp")
    private String codigoIdentificacaoSCP;

    /**
     * The lazy many-to-one links that follow each store only the foreign key column named in their
     * JoinColumn. The referenced lookup row is loaded on first access, and a getter may hand back
     * an uninitialised reference until then.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_versao")
    private SecfVersao versao;

    /**
     * The join column id_secf_indicador_periodo does not follow the field name
     * indicadorInicioPeriodo, so a rename must keep the JoinColumn name to stay on the same
     * column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_indicador_periodo")
    private SecfIndicadorPeriodo indicadorInicioPeriodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_ind_sit_especial")
    private SecfIndicadorSituacaoEspecial indicadorSituacaoEspecial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_tipo_ecf")
    private SecfTipoECF tipoECF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_forma_trib_lucro")
    private SecfFormaTributacaoLucro formaTributacaoLucro;

    /**
     * The field and its accessors are spelled qualificaoPessoaJuridica. Query paths and any
     * mapping by property name must use that exact spelling.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_qualif_pes_juridica")
    private SecfQualificacaoPessoaJuridica qualificaoPessoaJuridica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_tipo_escrituracao")
    private SecfTipoEscrituracao tipoEscrituracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_tipo_pes_juridica")
    private SecfTipoPessoaJuridica tipoPessoaJuridica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_exist_ativ_trib")
    private SecfExistenciaAtividadeTrib existenciaAtividadeTributadaIPPJ;

    /**
     * This lookup link and the Short indicadorAliquotaCSLL further down are separate columns that
     * nothing here keeps consistent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_apuracao_csll")
    private SecfApuracaoCsll apuracaoCSLL;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_forma_trib_periodo")
    private SecfFormaTributacaoPeriodo formaTributacaoPeriodo;

    /**
     * Typed as the general SecfTabelaDinamica, so the mapping alone does not limit which of its
     * rows can be linked. The accessors keep the spelling NaturezaJudidica.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tab_dinamica_nat_juridica")
    private SecfTabelaDinamica tabelaDinamicaNaturezaJudidica;

    /**
     * Some indicators are lookup entities like this one and others are plain Short columns. A
     * missing value is therefore a null reference here but a null Short below, and the two need
     * different handling.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_ind_recon_receita")
    private SecfIndicadorReconhecimentoReceita indicadorReconhecimentoReceita;

    @Column(name = "data_inicial_obrigatoriedade")
    @Temporal(TemporalType.DATE)
    private Date dataInicialObrigatoriedade;

    /**
     * The Short indicadorFormaApuracaoEstimativa and the String detailed variant below sit in
     * different column types. No code here keeps them in step.
     */
    @Column(name = "ind_forma_apuracao_estimativa")
    private Short indicadorFormaApuracaoEstimativa;

    @Column(name = "ind_forma_apur_estim_detalhado")
    private String indicadorFormaApuracaoEstimativaDetalhado;

    /**
     * From here on most flags are nullable Short wrappers. Comparing two of them with == is
     * reliable only inside the boxing cache range of -128 to 127, so equals or shortValue is the
     * dependable test. Unboxing a null throws NullPointerException.
     */
    @Column(name = "optante_extincao_rtt")
    private Short optanteExtincaoRTT;

    @Column(name = "diferenca_contabilidade")
    private Short diferencaContabilidade;

    @Column(name = "indicador_aliquota_csll")
    private Short indicadorAliquotaCSLL;

    /**
     * nrCebas is a String kept apart from the Short indicadorCebas. Setting one does not set or
     * clear the other.
     */
    @Column(name = "nr_cebas")
    private String nrCebas;

    @Column(name = "ind_quantidade_s_c_p")
    private Short indicadorQuantidadeSCP;

    @Column(name = "ind_admin_fundos_clubes_inv")
    private Short indicadorAdminFundosClubesInv;

    @Column(name = "ind_part_consorcios_emp")
    private Short indicadorPartConsorciosEmp;

    @Column(name = "ind_operacoes_exterior")
    private Short indicadorOperacoesExterior;

    @Column(name = "ind_opr_com_pessoa_vinculada")
    private Short indicadorOprComPessoaVinculada;

    @Column(name = "ind_pessoa_juridica_enquadrada")
    private Short indicadorPessoaJuridicaEnquadrada;

    @Column(name = "ind_participacoes_exterior")
    private Short indicadorParticipacoesExterior;

    @Column(name = "ind_atividade_rural")
    private Short indicadorAtividadeRural;

    @Column(name = "ind_lucro_exploracao")
    private Short indicadorLucroExploracao;

    @Column(name = "ind_reducao_isencao_imposto")
    private Short indicadorReducaoIsencaoImposto;

    @Column(name = "ind_finor")
    private Short indicadorFinor;

    @Column(name = "ind_doacoes_campanhas")
    private Short indicadorDoacoesCampanhas;

    @Column(name = "ind_participacoes_coligadas")
    private Short indicadorParticipacoesColigadas;

    @Column(name = "ind_vendas_exportacao")
    private Short indicadorVendasExportacao;

    @Column(name = "ind_recebimentos_exterior")
    private Short indicadorRecebimentosExterior;

    @Column(name = "ind_ativos_exterior")
    private Short indicadorAtivosExterior;

    @Column(name = "ind_comercial_exportadora")
    private Short indicadorComercialExportadora;

    @Column(name = "ind_pagto_exterior")
    private Short indicadorPagtoExterior;

    @Column(name = "ind_comercio_eletronico")
    private Short indicadorComercioEletronico;

    @Column(name = "ind_royalties_recebidos")
    private Short indicadorRoyaltiesRecebidos;

    @Column(name = "ind_royalties_pagos")
    private Short indicadorRoyaltiesPagos;

    @Column(name = "ind_rendimentos_servicos")
    private Short indicadorRendimentosServicos;

    @Column(name = "ind_pagamentos_remessas")
    private Short indicadorPagamentosRemessas;

    @Column(name = "ind_inovacao_tecnologica")
    private Short indicadorInovacaoTecnologica;

    @Column(name = "ind_capacitacao_informatica")
    private Short indicadorCapacitacaoInformatica;

    @Column(name = "ind_polo_industrial")
    private Short indicadorPoloIndustrial;

    @Column(name = "ind_zona_proc_exportacao")
    private Short indicadorZonaProcExportacao;

    @Column(name = "ind_grupo_multinacional")
    private Short indicadorGrupoMultinacional;

    @Column(name = "ind_preco_transferencia")
    private Short indicadorPrecoTransferencia;

    @Column(name = "ind_derex")
    private Short indicadorDerex;

    @Column(name = "ind_pj_habilitada")
    private Short indicadorPJHabilitada;

    @Column(name = "ind_repes")
    private Short indicadorRepes;

    @Column(name = "ind_recap")
    private Short indicadorRecap;

    @Column(name = "ind_padis")
    private Short indicadorPadis;

    @Column(name = "ind_reidi")
    private Short indicadorReidi;

    @Column(name = "ind_recine")
    private Short indicadorRecine;

    @Column(name = "ind_retid")
    private Short indicadorRetid;

    @Column(name = "ind_oleo_bunker")
    private Short indicadorOleoBunker;

    @Column(name = "ind_reporto")
    private Short indicadorReporto;

    @Column(name = "ind_ret_ii")
    private Short indicadorRetII;

    @Column(name = "ind_ret_pmcmv")
    private Short indicadorRetPmcmv;

    @Column(name = "ind_ret_eei")
    private Short indicadorRetEei;

    @Column(name = "ind_ebas")
    private Short indicadorEbas;

    @Column(name = "ind_repetro_industrializacao")
    private Short indicadorRepetroIndustrializacao;

    @Column(name = "ind_repetro_nacional")
    private Short indicadorRepetroNacional;

    @Column(name = "ind_repetro_permanente")
    private Short indicadorRepetroPermanente;

    @Column(name = "ind_repetro_temporario")
    private Short indicadorRepetroTemporario;

    @Column(name = "ind_cebas")
    private Short indicadorCebas;

    /**
     * The optanteRefis and optantePaes flags sit beside the registrosY680 and registrosY690 lists.
     * Nothing here empties those lists when a flag is cleared or sets a flag when a list is
     * filled.
     */
    @Column(name = "optante_refis")
    private Short optanteRefis;

    @Column(name = "optante_paes")
    private Short optantePaes;

    /**
     * Child collections start as empty ArrayLists, so getters on a new instance return a list
     * ready for adds instead of null. Each is mapped by the child's spedEcf field, so a child's
     * foreign key is written only when it references this entity. Changes made only on this side
     * are not written by JPA.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfAssinanteArq> assinanteArqSpedEcf = new ArrayList<>();

    /**
     * Cascade ALL carries persist, merge, remove, refresh and detach to every child, and
     * orphanRemoval deletes on flush any child taken out of the list. No fetch type is given, so
     * the one-to-many default of lazy applies.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfPagRecExterior> registrosY520 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfReceitaVendaCnae> registrosY540 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfDemonstrativoIrrfCsll> registrosY570 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfSociosTitularEmpresa> registrosY600 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfParticipacaoPatrimonial> registrosY620 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfInfOptanteRefis> registrosY680 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfInfOptantePaes> registrosY690 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfInfPeriodoAnterior> registrosY720 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfIdentDonDestDeducoesLucroReal> registrosY730 = new ArrayList<>();

    /**
     * The P lists from registrosP130 to registrosP500 hold types named for lucro presumido.
     * Nothing here keeps them empty when formaTributacaoLucro links elsewhere, or clears them when
     * the N lists are filled.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfDemonstracaoReceitasLucroPresumido> registrosP130 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfApuracaoBaseCalculoLucroPresumido> registrosP200 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfCalculoIsencaoLucroPresumido> registrosP230 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfCalculoIrpjLucroPresumido> registrosP300 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfApuracaoBaseCalculoCsllLucroPresumido> registrosP400 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfCalculoCsllLucroPresumido> registrosP500 = new ArrayList<>();

    /**
     * The N lists hold types named for lucro real. N620 and N660 use the CalculoMensal types and
     * each row is its own child, so the number of rows per list is not fixed by this mapping.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfBaseCalculoIrpjLucroReal> registrosN500 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfCalculoMensalIprjEstimativaLucroReal> registrosN620 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfCalculoIrpjLucroReal> registrosN630 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfBaseCalculoCsllLucroReal> registrosN650 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfCalculoMensalCsllEstimativaLucroReal> registrosN660 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfCalculoCsllLucroReal> registrosN670 = new ArrayList<>();

    /**
     * Each M list joins this entity directly through its own spedEcf column rather than through an
     * M010 row, so M300, M350, M410, M500 and M510 children can exist without any M010 child.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfParteBLalurLacs> registrosM010 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfLancParteALalur> registrosM300 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfLancParteALacs> registrosM350 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfLancContaParteB> registrosM410 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfSaldoContaParteB> registrosM500 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfSaldoContaPadraoParteB> registrosM510 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfInfComposicaoCustosLucroReal> registrosL210 = new ArrayList<>();

    /**
     * Each X list has its own child type and table. Rows in X291 and X292 are not cross-checked
     * against each other or against the indicator flags.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfOperExteriorTributacaoFavorecida> registrosX291 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfOperExteriorTributacaoNaoFavorecida> registrosX292 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfOperExteriorExportacao> registrosX300 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfOperExteriorImportacao> registrosX320 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfParticipacaoExterior> registrosX340 = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfPagamentosRemessasBrasilExterior> registrosX450 = new ArrayList<>();

    /**
     * These one-to-one children are mapped by their spedEcf field and, unlike the lists, start
     * null. JPA's default eager fetch for one-to-one applies, so loading a SpedEcf may also load
     * them. With orphanRemoval, replacing a child or setting it to null deletes the previous child
     * row on flush.
     */
    @OneToOne(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private SecfOutrasInformacoesLucroReal outrasInformacoesLucroReal;

    @OneToOne(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private SecfOutrasInformacoesLucroPresumido outrasInformacoesLucroPresumido;

    /**
     * Unlike its neighbours, PlanoContaLivroCaixa carries no Secf prefix, yet it joins the same
     * way through its spedEcf field and follows the same cascade and orphan rules.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PlanoContaLivroCaixa> planoContaLivroCaixa = new ArrayList<>();

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfLivroCaixa> livroCaixa = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the stored Date itself rather than a copy, so mutating it changes this entity's
     * state without calling the setter.
     */
    public Date getDataCadastro() {
        return dataCadastro;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that Date object show up
     * here.
     */
    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    /**
     * Timestamp is mutable as well and is returned as the stored object.
     */
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getNrReciboAnterior() {
        return nrReciboAnterior;
    }

    public void setNrReciboAnterior(String nrReciboAnterior) {
        this.nrReciboAnterior = nrReciboAnterior;
    }

    public Long getAno() {
        return ano;
    }

    public void setAno(Long ano) {
        this.ano = ano;
    }

    public Short getTipoArquivo() {
        return tipoArquivo;
    }

    public void setTipoArquivo(Short tipoArquivo) {
        this.tipoArquivo = tipoArquivo;
    }

    public Short getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(Short tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    /**
     * The numbered pairs map one to one onto fields, so code that needs pair n picks the methods
     * by name, for example getDataInicial3 together with getDataFinal3.
     */
    public Date getDataInicial1() {
        return dataInicial1;
    }

    public void setDataInicial1(Date dataInicial1) {
        this.dataInicial1 = dataInicial1;
    }

    public Date getDataFinal1() {
        return dataFinal1;
    }

    public void setDataFinal1(Date dataFinal1) {
        this.dataFinal1 = dataFinal1;
    }

    public Date getDataInicial2() {
        return dataInicial2;
    }

    public void setDataInicial2(Date dataInicial2) {
        this.dataInicial2 = dataInicial2;
    }

    public Date getDataFinal2() {
        return dataFinal2;
    }

    public void setDataFinal2(Date dataFinal2) {
        this.dataFinal2 = dataFinal2;
    }

    public Date getDataInicial3() {
        return dataInicial3;
    }

    public void setDataInicial3(Date dataInicial3) {
        this.dataInicial3 = dataInicial3;
    }

    public Date getDataFinal3() {
        return dataFinal3;
    }

    public void setDataFinal3(Date dataFinal3) {
        this.dataFinal3 = dataFinal3;
    }

    public Date getDataInicial4() {
        return dataInicial4;
    }

    public void setDataInicial4(Date dataInicial4) {
        this.dataInicial4 = dataInicial4;
    }

    public Date getDataFinal4() {
        return dataFinal4;
    }

    public void setDataFinal4(Date dataFinal4) {
        this.dataFinal4 = dataFinal4;
    }

    public Date getDataSituacaoEspecial() {
        return dataSituacaoEspecial;
    }

    public void setDataSituacaoEspecial(Date dataSituacaoEspecial) {
        this.dataSituacaoEspecial = dataSituacaoEspecial;
    }

    /**
     * May return null. An expression like total += getPatrimonioRemanescente() then throws
     * NullPointerException on unboxing.
     */
    public Double getPatrimonioRemanescente() {
        return patrimonioRemanescente;
    }

    public void setPatrimonioRemanescente(Double patrimonioRemanescente) {
        this.patrimonioRemanescente = patrimonioRemanescente;
    }

    public String getCodigoIdentificacaoSCP() {
        return codigoIdentificacaoSCP;
    }

    public void setCodigoIdentificacaoSCP(String codigoIdentificacaoSCP) {
        this.codigoIdentificacaoSCP = codigoIdentificacaoSCP;
    }

    /**
     * Returns the lazy reference, which may not be initialised. Reading its state needs an open
     * persistence context when the provider honours LAZY.
     */
    public SecfVersao getVersao() {
        return versao;
    }

    public void setVersao(SecfVersao versao) {
        this.versao = versao;
    }

    public SecfIndicadorPeriodo getIndicadorInicioPeriodo() {
        return indicadorInicioPeriodo;
    }

    public void setIndicadorInicioPeriodo(SecfIndicadorPeriodo indicadorInicioPeriodo) {
        this.indicadorInicioPeriodo = indicadorInicioPeriodo;
    }

    public SecfIndicadorSituacaoEspecial getIndicadorSituacaoEspecial() {
        return indicadorSituacaoEspecial;
    }

    public void setIndicadorSituacaoEspecial(SecfIndicadorSituacaoEspecial indicadorSituacaoEspecial) {
        this.indicadorSituacaoEspecial = indicadorSituacaoEspecial;
    }

    public SecfTipoECF getTipoECF() {
        return tipoECF;
    }

    public void setTipoECF(SecfTipoECF tipoECF) {
        this.tipoECF = tipoECF;
    }

    public SecfFormaTributacaoLucro getFormaTributacaoLucro() {
        return formaTributacaoLucro;
    }

    public void setFormaTributacaoLucro(SecfFormaTributacaoLucro formaTributacaoLucro) {
        this.formaTributacaoLucro = formaTributacaoLucro;
    }

    public SecfQualificacaoPessoaJuridica getQualificaoPessoaJuridica() {
        return qualificaoPessoaJuridica;
    }

    public void setQualificaoPessoaJuridica(SecfQualificacaoPessoaJuridica qualificaoPessoaJuridica) {
        this.qualificaoPessoaJuridica = qualificaoPessoaJuridica;
    }

    public SecfTipoEscrituracao getTipoEscrituracao() {
        return tipoEscrituracao;
    }

    public void setTipoEscrituracao(SecfTipoEscrituracao tipoEscrituracao) {
        this.tipoEscrituracao = tipoEscrituracao;
    }

    public SecfTipoPessoaJuridica getTipoPessoaJuridica() {
        return tipoPessoaJuridica;
    }

    public void setTipoPessoaJuridica(SecfTipoPessoaJuridica tipoPessoaJuridica) {
        this.tipoPessoaJuridica = tipoPessoaJuridica;
    }

    public SecfExistenciaAtividadeTrib getExistenciaAtividadeTributadaIPPJ() {
        return existenciaAtividadeTributadaIPPJ;
    }

    public void setExistenciaAtividadeTributadaIPPJ(SecfExistenciaAtividadeTrib existenciaAtividadeTributadaIPPJ) {
        this.existenciaAtividadeTributadaIPPJ = existenciaAtividadeTributadaIPPJ;
    }

    public SecfApuracaoCsll getApuracaoCSLL() {
        return apuracaoCSLL;
    }

    public void setApuracaoCSLL(SecfApuracaoCsll apuracaoCSLL) {
        this.apuracaoCSLL = apuracaoCSLL;
    }

    public SecfFormaTributacaoPeriodo getFormaTributacaoPeriodo() {
        return formaTributacaoPeriodo;
    }

    public void setFormaTributacaoPeriodo(SecfFormaTributacaoPeriodo formaTributacaoPeriodo) {
        this.formaTributacaoPeriodo = formaTributacaoPeriodo;
    }

    public SecfTabelaDinamica getTabelaDinamicaNaturezaJudidica() {
        return tabelaDinamicaNaturezaJudidica;
    }

    public void setTabelaDinamicaNaturezaJudidica(SecfTabelaDinamica tabelaDinamicaNaturezaJudidica) {
        this.tabelaDinamicaNaturezaJudidica = tabelaDinamicaNaturezaJudidica;
    }

    public SecfIndicadorReconhecimentoReceita getIndicadorReconhecimentoReceita() {
        return indicadorReconhecimentoReceita;
    }

    public void setIndicadorReconhecimentoReceita(SecfIndicadorReconhecimentoReceita indicadorReconhecimentoReceita) {
        this.indicadorReconhecimentoReceita = indicadorReconhecimentoReceita;
    }

    public Date getDataInicialObrigatoriedade() {
        return dataInicialObrigatoriedade;
    }

    public void setDataInicialObrigatoriedade(Date dataInicialObrigatoriedade) {
        this.dataInicialObrigatoriedade = dataInicialObrigatoriedade;
    }

    /**
     * Returns a nullable Short. Assigning it to a short primitive when it is unset throws
     * NullPointerException.
     */
    public Short getIndicadorFormaApuracaoEstimativa() {
        return indicadorFormaApuracaoEstimativa;
    }

    public void setIndicadorFormaApuracaoEstimativa(Short indicadorFormaApuracaoEstimativa) {
        this.indicadorFormaApuracaoEstimativa = indicadorFormaApuracaoEstimativa;
    }

    public String getIndicadorFormaApuracaoEstimativaDetalhado() {
        return indicadorFormaApuracaoEstimativaDetalhado;
    }

    public void setIndicadorFormaApuracaoEstimativaDetalhado(String indicadorFormaApuracaoEstimativaDetalhado) {
        this.indicadorFormaApuracaoEstimativaDetalhado = indicadorFormaApuracaoEstimativaDetalhado;
    }

    public Short getOptanteExtincaoRTT() {
        return optanteExtincaoRTT;
    }

    public void setOptanteExtincaoRTT(Short optanteExtincaoRTT) {
        this.optanteExtincaoRTT = optanteExtincaoRTT;
    }

    public Short getDiferencaContabilidade() {
        return diferencaContabilidade;
    }

    public void setDiferencaContabilidade(Short diferencaContabilidade) {
        this.diferencaContabilidade = diferencaContabilidade;
    }

    public Short getIndicadorAliquotaCSLL() {
        return indicadorAliquotaCSLL;
    }

    public void setIndicadorAliquotaCSLL(Short indicadorAliquotaCSLL) {
        this.indicadorAliquotaCSLL = indicadorAliquotaCSLL;
    }

    public String getNrCebas() {
        return nrCebas;
    }

    public void setNrCebas(String nrCebas) {
        this.nrCebas = nrCebas;
    }

    public Short getIndicadorQuantidadeSCP() {
        return indicadorQuantidadeSCP;
    }

    public void setIndicadorQuantidadeSCP(Short indicadorQuantidadeSCP) {
        this.indicadorQuantidadeSCP = indicadorQuantidadeSCP;
    }

    public Short getIndicadorAdminFundosClubesInv() {
        return indicadorAdminFundosClubesInv;
    }

    public void setIndicadorAdminFundosClubesInv(Short indicadorAdminFundosClubesInv) {
        this.indicadorAdminFundosClubesInv = indicadorAdminFundosClubesInv;
    }

    public Short getIndicadorPartConsorciosEmp() {
        return indicadorPartConsorciosEmp;
    }

    public void setIndicadorPartConsorciosEmp(Short indicadorPartConsorciosEmp) {
        this.indicadorPartConsorciosEmp = indicadorPartConsorciosEmp;
    }

    public Short getIndicadorOperacoesExterior() {
        return indicadorOperacoesExterior;
    }

    public void setIndicadorOperacoesExterior(Short indicadorOperacoesExterior) {
        this.indicadorOperacoesExterior = indicadorOperacoesExterior;
    }

    public Short getIndicadorOprComPessoaVinculada() {
        return indicadorOprComPessoaVinculada;
    }

    public void setIndicadorOprComPessoaVinculada(Short indicadorOprComPessoaVinculada) {
        this.indicadorOprComPessoaVinculada = indicadorOprComPessoaVinculada;
    }

    public Short getIndicadorPessoaJuridicaEnquadrada() {
        return indicadorPessoaJuridicaEnquadrada;
    }

    public void setIndicadorPessoaJuridicaEnquadrada(Short indicadorPessoaJuridicaEnquadrada) {
        this.indicadorPessoaJuridicaEnquadrada = indicadorPessoaJuridicaEnquadrada;
    }

    public Short getIndicadorParticipacoesExterior() {
        return indicadorParticipacoesExterior;
    }

    public void setIndicadorParticipacoesExterior(Short indicadorParticipacoesExterior) {
        this.indicadorParticipacoesExterior = indicadorParticipacoesExterior;
    }

    public Short getIndicadorAtividadeRural() {
        return indicadorAtividadeRural;
    }

    public void setIndicadorAtividadeRural(Short indicadorAtividadeRural) {
        this.indicadorAtividadeRural = indicadorAtividadeRural;
    }

    public Short getIndicadorLucroExploracao() {
        return indicadorLucroExploracao;
    }

    public void setIndicadorLucroExploracao(Short indicadorLucroExploracao) {
        this.indicadorLucroExploracao = indicadorLucroExploracao;
    }

    public Short getIndicadorReducaoIsencaoImposto() {
        return indicadorReducaoIsencaoImposto;
    }

    public void setIndicadorReducaoIsencaoImposto(Short indicadorReducaoIsencaoImposto) {
        this.indicadorReducaoIsencaoImposto = indicadorReducaoIsencaoImposto;
    }

    public Short getIndicadorFinor() {
        return indicadorFinor;
    }

    public void setIndicadorFinor(Short indicadorFinor) {
        this.indicadorFinor = indicadorFinor;
    }

    public Short getIndicadorDoacoesCampanhas() {
        return indicadorDoacoesCampanhas;
    }

    public void setIndicadorDoacoesCampanhas(Short indicadorDoacoesCampanhas) {
        this.indicadorDoacoesCampanhas = indicadorDoacoesCampanhas;
    }

    public Short getIndicadorParticipacoesColigadas() {
        return indicadorParticipacoesColigadas;
    }

    public void setIndicadorParticipacoesColigadas(Short indicadorParticipacoesColigadas) {
        this.indicadorParticipacoesColigadas = indicadorParticipacoesColigadas;
    }

    public Short getIndicadorVendasExportacao() {
        return indicadorVendasExportacao;
    }

    public void setIndicadorVendasExportacao(Short indicadorVendasExportacao) {
        this.indicadorVendasExportacao = indicadorVendasExportacao;
    }

    public Short getIndicadorRecebimentosExterior() {
        return indicadorRecebimentosExterior;
    }

    public void setIndicadorRecebimentosExterior(Short indicadorRecebimentosExterior) {
        this.indicadorRecebimentosExterior = indicadorRecebimentosExterior;
    }

    public Short getIndicadorAtivosExterior() {
        return indicadorAtivosExterior;
    }

    public void setIndicadorAtivosExterior(Short indicadorAtivosExterior) {
        this.indicadorAtivosExterior = indicadorAtivosExterior;
    }

    public Short getIndicadorComercialExportadora() {
        return indicadorComercialExportadora;
    }

    public void setIndicadorComercialExportadora(Short indicadorComercialExportadora) {
        this.indicadorComercialExportadora = indicadorComercialExportadora;
    }

    public Short getIndicadorPagtoExterior() {
        return indicadorPagtoExterior;
    }

    public void setIndicadorPagtoExterior(Short indicadorPagtoExterior) {
        this.indicadorPagtoExterior = indicadorPagtoExterior;
    }

    public Short getIndicadorComercioEletronico() {
        return indicadorComercioEletronico;
    }

    public void setIndicadorComercioEletronico(Short indicadorComercioEletronico) {
        this.indicadorComercioEletronico = indicadorComercioEletronico;
    }

    public Short getIndicadorRoyaltiesRecebidos() {
        return indicadorRoyaltiesRecebidos;
    }

    public void setIndicadorRoyaltiesRecebidos(Short indicadorRoyaltiesRecebidos) {
        this.indicadorRoyaltiesRecebidos = indicadorRoyaltiesRecebidos;
    }

    public Short getIndicadorRoyaltiesPagos() {
        return indicadorRoyaltiesPagos;
    }

    public void setIndicadorRoyaltiesPagos(Short indicadorRoyaltiesPagos) {
        this.indicadorRoyaltiesPagos = indicadorRoyaltiesPagos;
    }

    public Short getIndicadorRendimentosServicos() {
        return indicadorRendimentosServicos;
    }

    public void setIndicadorRendimentosServicos(Short indicadorRendimentosServicos) {
        this.indicadorRendimentosServicos = indicadorRendimentosServicos;
    }

    public Short getIndicadorPagamentosRemessas() {
        return indicadorPagamentosRemessas;
    }

    public void setIndicadorPagamentosRemessas(Short indicadorPagamentosRemessas) {
        this.indicadorPagamentosRemessas = indicadorPagamentosRemessas;
    }

    public Short getIndicadorInovacaoTecnologica() {
        return indicadorInovacaoTecnologica;
    }

    public void setIndicadorInovacaoTecnologica(Short indicadorInovacaoTecnologica) {
        this.indicadorInovacaoTecnologica = indicadorInovacaoTecnologica;
    }

    public Short getIndicadorCapacitacaoInformatica() {
        return indicadorCapacitacaoInformatica;
    }

    public void setIndicadorCapacitacaoInformatica(Short indicadorCapacitacaoInformatica) {
        this.indicadorCapacitacaoInformatica = indicadorCapacitacaoInformatica;
    }

    public Short getIndicadorPoloIndustrial() {
        return indicadorPoloIndustrial;
    }

    public void setIndicadorPoloIndustrial(Short indicadorPoloIndustrial) {
        this.indicadorPoloIndustrial = indicadorPoloIndustrial;
    }

    public Short getIndicadorZonaProcExportacao() {
        return indicadorZonaProcExportacao;
    }

    public void setIndicadorZonaProcExportacao(Short indicadorZonaProcExportacao) {
        this.indicadorZonaProcExportacao = indicadorZonaProcExportacao;
    }

    public Short getIndicadorGrupoMultinacional() {
        return indicadorGrupoMultinacional;
    }

    public void setIndicadorGrupoMultinacional(Short indicadorGrupoMultinacional) {
        this.indicadorGrupoMultinacional = indicadorGrupoMultinacional;
    }

    public Short getIndicadorPrecoTransferencia() {
        return indicadorPrecoTransferencia;
    }

    public void setIndicadorPrecoTransferencia(Short indicadorPrecoTransferencia) {
        this.indicadorPrecoTransferencia = indicadorPrecoTransferencia;
    }

    public Short getIndicadorDerex() {
        return indicadorDerex;
    }

    public void setIndicadorDerex(Short indicadorDerex) {
        this.indicadorDerex = indicadorDerex;
    }

    public Short getIndicadorPJHabilitada() {
        return indicadorPJHabilitada;
    }

    public void setIndicadorPJHabilitada(Short indicadorPJHabilitada) {
        this.indicadorPJHabilitada = indicadorPJHabilitada;
    }

    public Short getIndicadorRepes() {
        return indicadorRepes;
    }

    public void setIndicadorRepes(Short indicadorRepes) {
        this.indicadorRepes = indicadorRepes;
    }

    public Short getIndicadorRecap() {
        return indicadorRecap;
    }

    public void setIndicadorRecap(Short indicadorRecap) {
        this.indicadorRecap = indicadorRecap;
    }

    public Short getIndicadorPadis() {
        return indicadorPadis;
    }

    public void setIndicadorPadis(Short indicadorPadis) {
        this.indicadorPadis = indicadorPadis;
    }

    public Short getIndicadorReidi() {
        return indicadorReidi;
    }

    public void setIndicadorReidi(Short indicadorReidi) {
        this.indicadorReidi = indicadorReidi;
    }

    public Short getIndicadorRecine() {
        return indicadorRecine;
    }

    public void setIndicadorRecine(Short indicadorRecine) {
        this.indicadorRecine = indicadorRecine;
    }

    public Short getIndicadorRetid() {
        return indicadorRetid;
    }

    public void setIndicadorRetid(Short indicadorRetid) {
        this.indicadorRetid = indicadorRetid;
    }

    public Short getIndicadorOleoBunker() {
        return indicadorOleoBunker;
    }

    public void setIndicadorOleoBunker(Short indicadorOleoBunker) {
        this.indicadorOleoBunker = indicadorOleoBunker;
    }

    public Short getIndicadorReporto() {
        return indicadorReporto;
    }

    public void setIndicadorReporto(Short indicadorReporto) {
        this.indicadorReporto = indicadorReporto;
    }

    public Short getIndicadorRetII() {
        return indicadorRetII;
    }

    public void setIndicadorRetII(Short indicadorRetII) {
        this.indicadorRetII = indicadorRetII;
    }

    public Short getIndicadorRetPmcmv() {
        return indicadorRetPmcmv;
    }

    public void setIndicadorRetPmcmv(Short indicadorRetPmcmv) {
        this.indicadorRetPmcmv = indicadorRetPmcmv;
    }

    public Short getIndicadorRetEei() {
        return indicadorRetEei;
    }

    public void setIndicadorRetEei(Short indicadorRetEei) {
        this.indicadorRetEei = indicadorRetEei;
    }

    public Short getIndicadorEbas() {
        return indicadorEbas;
    }

    public void setIndicadorEbas(Short indicadorEbas) {
        this.indicadorEbas = indicadorEbas;
    }

    public Short getIndicadorRepetroIndustrializacao() {
        return indicadorRepetroIndustrializacao;
    }

    public void setIndicadorRepetroIndustrializacao(Short indicadorRepetroIndustrializacao) {
        this.indicadorRepetroIndustrializacao = indicadorRepetroIndustrializacao;
    }

    public Short getIndicadorRepetroNacional() {
        return indicadorRepetroNacional;
    }

    public void setIndicadorRepetroNacional(Short indicadorRepetroNacional) {
        this.indicadorRepetroNacional = indicadorRepetroNacional;
    }

    public Short getIndicadorRepetroPermanente() {
        return indicadorRepetroPermanente;
    }

    public void setIndicadorRepetroPermanente(Short indicadorRepetroPermanente) {
        this.indicadorRepetroPermanente = indicadorRepetroPermanente;
    }

    public Short getIndicadorRepetroTemporario() {
        return indicadorRepetroTemporario;
    }

    public void setIndicadorRepetroTemporario(Short indicadorRepetroTemporario) {
        this.indicadorRepetroTemporario = indicadorRepetroTemporario;
    }

    public Short getIndicadorCebas() {
        return indicadorCebas;
    }

    public void setIndicadorCebas(Short indicadorCebas) {
        this.indicadorCebas = indicadorCebas;
    }

    /**
     * Returns the stored Short as is. A null means unset and is not treated as zero anywhere in
     * this class.
     */
    public Short getOptanteRefis() {
        return optanteRefis;
    }

    public void setOptanteRefis(Short optanteRefis) {
        this.optanteRefis = optanteRefis;
    }

    public Short getOptantePaes() {
        return optantePaes;
    }

    public void setOptantePaes(Short optantePaes) {
        this.optantePaes = optantePaes;
    }

    /**
     * Returns the live list, not a copy. Adds and removes here change what is written on flush,
     * and a removed child is deleted through orphanRemoval.
     */
    public List<SecfAssinanteArq> getAssinanteArqSpedEcf() {
        return assinanteArqSpedEcf;
    }

    /**
     * Replaces the collection reference. Passing null makes later getters return null instead of
     * the empty list created at construction, and elements added to the new list still need their
     * spedEcf set.
     */
    public void setAssinanteArqSpedEcf(List<SecfAssinanteArq> assinanteArqSpedEcf) {
        this.assinanteArqSpedEcf = assinanteArqSpedEcf;
    }

    public List<SecfPagRecExterior> getRegistrosY520() {
        return registrosY520;
    }

    public void setRegistrosY520(List<SecfPagRecExterior> registrosY520) {
        this.registrosY520 = registrosY520;
    }

    public List<SecfReceitaVendaCnae> getRegistrosY540() {
        return registrosY540;
    }

    public void setRegistrosY540(List<SecfReceitaVendaCnae> registrosY540) {
        this.registrosY540 = registrosY540;
    }

    public List<SecfDemonstrativoIrrfCsll> getRegistrosY570() {
        return registrosY570;
    }

    public void setRegistrosY570(List<SecfDemonstrativoIrrfCsll> registrosY570) {
        this.registrosY570 = registrosY570;
    }

    public List<SecfSociosTitularEmpresa> getRegistrosY600() {
        return registrosY600;
    }

    public void setRegistrosY600(List<SecfSociosTitularEmpresa> registrosY600) {
        this.registrosY600 = registrosY600;
    }

    public List<SecfParticipacaoPatrimonial> getRegistrosY620() {
        return registrosY620;
    }

    public void setRegistrosY620(List<SecfParticipacaoPatrimonial> registrosY620) {
        this.registrosY620 = registrosY620;
    }

    /**
     * Same live-list behaviour as the other child getters: the Y680 children are reached and
     * changed through the returned list.
     */
    public List<SecfInfOptanteRefis> getRegistrosY680() {
        return registrosY680;
    }

    public void setRegistrosY680(List<SecfInfOptanteRefis> registrosY680) {
        this.registrosY680 = registrosY680;
    }

    public List<SecfInfOptantePaes> getRegistrosY690() {
        return registrosY690;
    }

    public void setRegistrosY690(List<SecfInfOptantePaes> registrosY690) {
        this.registrosY690 = registrosY690;
    }

    public List<SecfInfPeriodoAnterior> getRegistrosY720() {
        return registrosY720;
    }

    public void setRegistrosY720(List<SecfInfPeriodoAnterior> registrosY720) {
        this.registrosY720 = registrosY720;
    }

    public List<SecfIdentDonDestDeducoesLucroReal> getRegistrosY730() {
        return registrosY730;
    }

    public void setRegistrosY730(List<SecfIdentDonDestDeducoesLucroReal> registrosY730) {
        this.registrosY730 = registrosY730;
    }

    public List<SecfDemonstracaoReceitasLucroPresumido> getRegistrosP130() {
        return registrosP130;
    }

    public void setRegistrosP130(List<SecfDemonstracaoReceitasLucroPresumido> registrosP130) {
        this.registrosP130 = registrosP130;
    }

    public List<SecfApuracaoBaseCalculoLucroPresumido> getRegistrosP200() {
        return registrosP200;
    }

    public void setRegistrosP200(List<SecfApuracaoBaseCalculoLucroPresumido> registrosP200) {
        this.registrosP200 = registrosP200;
    }

    public List<SecfCalculoIsencaoLucroPresumido> getRegistrosP230() {
        return registrosP230;
    }

    public void setRegistrosP230(List<SecfCalculoIsencaoLucroPresumido> registrosP230) {
        this.registrosP230 = registrosP230;
    }

    public List<SecfCalculoIrpjLucroPresumido> getRegistrosP300() {
        return registrosP300;
    }

    public void setRegistrosP300(List<SecfCalculoIrpjLucroPresumido> registrosP300) {
        this.registrosP300 = registrosP300;
    }

    public List<SecfApuracaoBaseCalculoCsllLucroPresumido> getRegistrosP400() {
        return registrosP400;
    }

    public void setRegistrosP400(List<SecfApuracaoBaseCalculoCsllLucroPresumido> registrosP400) {
        this.registrosP400 = registrosP400;
    }

    public List<SecfCalculoCsllLucroPresumido> getRegistrosP500() {
        return registrosP500;
    }

    public void setRegistrosP500(List<SecfCalculoCsllLucroPresumido> registrosP500) {
        this.registrosP500 = registrosP500;
    }

    public List<SecfBaseCalculoIrpjLucroReal> getRegistrosN500() {
        return registrosN500;
    }

    public void setRegistrosN500(List<SecfBaseCalculoIrpjLucroReal> registrosN500) {
        this.registrosN500 = registrosN500;
    }

    public List<SecfCalculoMensalIprjEstimativaLucroReal> getRegistrosN620() {
        return registrosN620;
    }

    public void setRegistrosN620(List<SecfCalculoMensalIprjEstimativaLucroReal> registrosN620) {
        this.registrosN620 = registrosN620;
    }

    public List<SecfCalculoIrpjLucroReal> getRegistrosN630() {
        return registrosN630;
    }

    public void setRegistrosN630(List<SecfCalculoIrpjLucroReal> registrosN630) {
        this.registrosN630 = registrosN630;
    }

    public List<SecfBaseCalculoCsllLucroReal> getRegistrosN650() {
        return registrosN650;
    }

    public void setRegistrosN650(List<SecfBaseCalculoCsllLucroReal> registrosN650) {
        this.registrosN650 = registrosN650;
    }

    public List<SecfCalculoMensalCsllEstimativaLucroReal> getRegistrosN660() {
        return registrosN660;
    }

    public void setRegistrosN660(List<SecfCalculoMensalCsllEstimativaLucroReal> registrosN660) {
        this.registrosN660 = registrosN660;
    }

    public List<SecfCalculoCsllLucroReal> getRegistrosN670() {
        return registrosN670;
    }

    public void setRegistrosN670(List<SecfCalculoCsllLucroReal> registrosN670) {
        this.registrosN670 = registrosN670;
    }

    /**
     * Each returned M list is independent. Clearing registrosM010 does not touch the children in
     * the other M lists, since each joins this entity directly.
     */
    public List<SecfParteBLalurLacs> getRegistrosM010() {
        return registrosM010;
    }

    public void setRegistrosM010(List<SecfParteBLalurLacs> registrosM010) {
        this.registrosM010 = registrosM010;
    }

    public List<SecfLancParteALalur> getRegistrosM300() {
        return registrosM300;
    }

    public void setRegistrosM300(List<SecfLancParteALalur> registrosM300) {
        this.registrosM300 = registrosM300;
    }

    public List<SecfLancParteALacs> getRegistrosM350() {
        return registrosM350;
    }

    public void setRegistrosM350(List<SecfLancParteALacs> registrosM350) {
        this.registrosM350 = registrosM350;
    }

    public List<SecfLancContaParteB> getRegistrosM410() {
        return registrosM410;
    }

    public void setRegistrosM410(List<SecfLancContaParteB> registrosM410) {
        this.registrosM410 = registrosM410;
    }

    public List<SecfSaldoContaParteB> getRegistrosM500() {
        return registrosM500;
    }

    public void setRegistrosM500(List<SecfSaldoContaParteB> registrosM500) {
        this.registrosM500 = registrosM500;
    }

    public List<SecfSaldoContaPadraoParteB> getRegistrosM510() {
        return registrosM510;
    }

    public void setRegistrosM510(List<SecfSaldoContaPadraoParteB> registrosM510) {
        this.registrosM510 = registrosM510;
    }

    public List<SecfInfComposicaoCustosLucroReal> getRegistrosL210() {
        return registrosL210;
    }

    public void setRegistrosL210(List<SecfInfComposicaoCustosLucroReal> registrosL210) {
        this.registrosL210 = registrosL210;
    }

    public List<SecfOperExteriorTributacaoFavorecida> getRegistrosX291() {
        return registrosX291;
    }

    public void setRegistrosX291(List<SecfOperExteriorTributacaoFavorecida> registrosX291) {
        this.registrosX291 = registrosX291;
    }

    public List<SecfOperExteriorTributacaoNaoFavorecida> getRegistrosX292() {
        return registrosX292;
    }

    public void setRegistrosX292(List<SecfOperExteriorTributacaoNaoFavorecida> registrosX292) {
        this.registrosX292 = registrosX292;
    }

    public List<SecfOperExteriorExportacao> getRegistrosX300() {
        return registrosX300;
    }

    public void setRegistrosX300(List<SecfOperExteriorExportacao> registrosX300) {
        this.registrosX300 = registrosX300;
    }

    public List<SecfOperExteriorImportacao> getRegistrosX320() {
        return registrosX320;
    }

    public void setRegistrosX320(List<SecfOperExteriorImportacao> registrosX320) {
        this.registrosX320 = registrosX320;
    }

    public List<SecfParticipacaoExterior> getRegistrosX340() {
        return registrosX340;
    }

    public void setRegistrosX340(List<SecfParticipacaoExterior> registrosX340) {
        this.registrosX340 = registrosX340;
    }

    public List<SecfPagamentosRemessasBrasilExterior> getRegistrosX450() {
        return registrosX450;
    }

    public void setRegistrosX450(List<SecfPagamentosRemessasBrasilExterior> registrosX450) {
        this.registrosX450 = registrosX450;
    }

    /**
     * May return null, since the one-to-one child is not created at construction.
     */
    public SecfOutrasInformacoesLucroReal getOutrasInformacoesLucroReal() {
        return outrasInformacoesLucroReal;
    }

    /**
     * Does not set the child's spedEcf. Both sides must be set for the child's join column to be
     * written, and a previously set child is deleted on flush through orphanRemoval.
     */
    public void setOutrasInformacoesLucroReal(SecfOutrasInformacoesLucroReal outrasInformacoesLucroReal) {
        this.outrasInformacoesLucroReal = outrasInformacoesLucroReal;
    }

    public SecfOutrasInformacoesLucroPresumido getOutrasInformacoesLucroPresumido() {
        return outrasInformacoesLucroPresumido;
    }

    public void setOutrasInformacoesLucroPresumido(SecfOutrasInformacoesLucroPresumido outrasInformacoesLucroPresumido) {
        this.outrasInformacoesLucroPresumido = outrasInformacoesLucroPresumido;
    }

    public List<PlanoContaLivroCaixa> getPlanoContaLivroCaixa() {
        return planoContaLivroCaixa;
    }

    public void setPlanoContaLivroCaixa(List<PlanoContaLivroCaixa> planoContaLivroCaixa) {
        this.planoContaLivroCaixa = planoContaLivroCaixa;
    }

    public List<SecfLivroCaixa> getLivroCaixa() {
        return livroCaixa;
    }

    public void setLivroCaixa(List<SecfLivroCaixa> livroCaixa) {
        this.livroCaixa = livroCaixa;
    }

    /**
     * Checks reference identity first, then uses instanceof, so a subclass instance such as a
     * lazily created reference passes the type test. The other side's id is read through
     * getIdentificador rather than the field, which lets a subclass overriding the getter supply
     * the value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedEcf)) {
            return false;
        }
        // A new SpedEcf with a null id equals only itself. Two instances loaded separately with id
        // 7 are equal.
        return identificador != null && identificador.equals(((SpedEcf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the Long's hash afterwards, for example 7 for id 7.
        // Because the value changes when the id is assigned, an instance held in a hash-based
        // collection before saving sits under the old hash.
        return Objects.hashCode(identificador);
    }

}
