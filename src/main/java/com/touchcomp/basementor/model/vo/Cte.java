/*
 * Maps one row of the cte table as a JPA entity that other code loads, fills through plain getters
 * and setters, and saves; the class holds no logic beyond identity. Scalar columns sit beside
 * lazily fetched many-to-one references, two many-to-many observation lists kept in their own join
 * tables, and child collections mapped by each child's cte field. Those child collections are
 * cascaded with orphan removal, so the children are saved and deleted through this entity. Among
 * the many-to-one links only the LoteContabil one cascades; every other referenced entity has to
 * be persisted on its own first. Two raw lists are transient and never reach the database, and
 * equality, hashing and the string form all rest on the generated identificador alone, which stays
 * null until the row is persisted.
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
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint UNQ1_CTE makes the database reject a second row with the same numero,
 * serie, id_modelo_doc_fiscal and id_empresa, so a duplicate surfaces as a constraint violation at
 * flush or commit, not when setNumero is called. Under standard SQL unique semantics a row with
 * null in any of the four columns does not collide with another, so the rule only applies once all
 * four are filled.
 */
@Entity
@Table(name = "cte", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CTE", columnNames = {"numero", "serie", "id_modelo_doc_fiscal", "id_empresa"}))
public class Cte implements Serializable {

    // Marked @Transient, so JPA neither reads nor writes it: it is null on every loaded instance
    // until a caller sets it, and its contents are gone after a reload. The JPA annotation is not
    // the Java transient keyword, so Java serialization still writes this field along with the
    // entity.
    @Transient
    private List livrosFiscais;

    // Like every many-to-one here except the LoteContabil one, this link has no cascade: the
    // referenced row must already exist or be persisted separately before this entity is flushed.
    // The lazy fetch loads the target on first access, which needs an open persistence context.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_remetente_destinatario")
    private RemetenteDestinatarioFrete remetenteDestinatario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulos")
    private Titulos titulos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte_vlr_impostos")
    private CteVlrImpostos cteVlrImpostos;

    // Holds only the foreign key id_fatura_cte; assigning or clearing it here changes this column
    // alone and leaves the FaturaCte row itself untouched.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fatura_cte")
    private FaturaCte faturaCte;

    // Flag columns such as this one are Short rather than boolean and may be null; this class puts
    // no bounds on their values, so what each value means is settled by the code that reads it.
    @Column(name = "bloquear_fatura")
    private Short bloquearFatura;

    // numero is one of the four columns of UNQ1_CTE, together with serie, modeloDocFiscal and
    // empresa, so changing any of them on a saved row can make the update collide with an existing
    // document.
    @Column(name = "numero")
    private Long numero;

    // Uses the same CteNf type as the cteNf child list but its own foreign key column with no
    // cascade, so the two are independent: this column is written from this field alone, whatever
    // the list holds.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte_nf_transp_agregado")
    private CteNf cteNfTranspAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte_info")
    private CTeInfo cteInfo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_faturamento_c_te")
    private LoteFaturamentoCTe loteFaturamentoCTe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_periodo_emissao_cte")
    private PeriodoEmissaoCTe periodoEmissaoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_cte")
    private VersaoCTe versaoCte;

    // The child's cte field owns this relation (mappedBy), so adding an element here without also
    // setting that element's cte leaves its foreign key unwritten. Cascade ALL saves, merges and
    // removes the children together with this entity, and orphanRemoval deletes a child row once
    // it leaves the list. Starts null on a new instance, unlike cteSeguro, itemCte and
    // emissorDocAntCTe, which start as empty lists.
    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CTeNFe> cteNfe;

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CteLacres> cteLacres;

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CteNf> cteNf;

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CteOnu> cteOnu;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte_inf_carga")
    private CteInfCarga cteInfCarga;

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CTeOutros> cteOutros;

    // Initialised to an empty list, so a freshly constructed Cte can take add calls at once; on a
    // loaded entity the persistence provider supplies its own lazily loaded collection instead.
    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CteSeguro> cteSeguro = new ArrayList<>();

    // Same empty-list start and same cascade and orphan rules as cteSeguro; each ItemCte still
    // needs its cte set to this entity for the row to be linked.
    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemCte> itemCte = new ArrayList<>();

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CteOrdemColeta> cteOrdemColeta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    // This link and the expedidor one below both reference UnidadeFatTransporte through distinct
    // columns, so one unit can fill both roles and nothing here prevents it.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_transporte_receb")
    private UnidadeFatTransporte unidadeFatTransporteRecebedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_tomador")
    private UnidadeFatCliente clienteTomador;

    @Column(name = "numero_averbacao")
    private String numeroAverbacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_programacao_viagens")
    private ProgramacaoViagens programacaoViagens;

    @Column(name = "informar_comp_manuais")
    private Short informarCompManuais;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_cte")
    private ModeloFiscalCte modeloFiscalCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_cte")
    private TipoCTE tipoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_calculo_frete")
    private TabelaCalculoFrete tabelaCalculoFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_transporte_exped")
    private UnidadeFatTransporte unidadeFatTransporteExpedidor;

    // cidadeInicio and cidadeFim both reference Cidade through separate columns; the class does
    // not require them to differ.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_inicio")
    private Cidade cidadeInicio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_fim")
    private Cidade cidadeFim;

    // Both observation lists point at ObservacaoEstNota through their own join tables with the
    // same inverse column name, so one observation may appear in either or both. This side owns
    // the join rows and nothing cascades: observations must already be persisted, and removing one
    // from a list deletes only its join-table row.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "cte_observacao_est_nota", joinColumns = @JoinColumn(name = "id_cte"), inverseJoinColumns = @JoinColumn(name = "id_observacao_est_nota_r"))
    private List<ObservacaoEstNota> observacaoEstNota;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "cte_observacao_int_fisco", joinColumns = @JoinColumn(name = "id_cte"), inverseJoinColumns = @JoinColumn(name = "id_observacao_est_nota_r"))
    private List<ObservacaoEstNota> observacaoIntFisco;

    // @Lob maps the text to a large-object column, so it is not held to the length of an ordinary
    // string column.
    @Lob
    @Column(name = "observacao_geral")
    private String observacaoGeral;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador_agregado")
    private TransportadorAgregado transportadorAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // TemporalType.DATE keeps only the calendar date: a value of 14:30 on a given day comes back
    // as midnight of that day. dataCadastro and horaSaida use TIMESTAMP and keep the time.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_prev_viagem")
    private Date dataPrevViagem;

    @Column(name = "gerar_manifesto_aut")
    private Short gerarManifestoAut;

    // The column name is shorter than the field name; JPQL queries use the field name, native SQL
    // the column name.
    @Column(name = "informar_dados_reforma_tributar")
    private Short informarDadosReformaTributaria;

    // Another transient raw list: untyped, null until set, never stored, and lost on reload.
    @Transient
    private List recargasValePedagio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fed_fiscal")
    private UnidadeFederativa unidadeFedFiscal;

    // Child list under the same mappedBy, cascade and orphan rules as cteNfe, and likewise null on
    // a new instance until set.
    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CTeAutDownloadXML> cteDownloadXML;

    @Column(name = "status_stratum")
    private Short statusStratum;

    @Column(name = "enviar_cte_stratum")
    private Short enviarCteStratum;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_criacao")
    private Usuario usuarioCriacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_criacao")
    private Date dataCriacao;

    // Self-reference to another Cte row through id_cte_complementar; being lazy it may be a proxy,
    // and nothing here keeps it consistent with the chaveComplementar string column.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte_complementar")
    private Cte cteComplementar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao_cte")
    private TipoOperacaoCte tipoOperacaoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    // planoContaCredor and planoContaDevedor are two independent PlanoConta references; the class
    // does not check that they differ.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_credor")
    private PlanoConta planoContaCredor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_devedor")
    private PlanoConta planoContaDevedor;

    // Accounting batch of the CT-e's posting.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_param_trib_cbs_ibs_class")
    private ParamTribCbsIbsClass paramTribCbsIbsClass;

    // Another DATE-only column; the time of day of the value set here is dropped when stored.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modal_cte")
    private TipoModal modalCte;

    @Column(name = "serie")
    private String serie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_forma_pagto_cte")
    private FormaPagtoCte formaPagtoCte;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_prev_entrega")
    private Date dataPrevEntrega;

    // TIMESTAMP keeps date and time, unlike the DATE-typed fields above, so comparisons against
    // this value include the clock time.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "hora_saida")
    private Date horaSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao_frete")
    private TipoOperacao tipoOperacaoFrete;

    @Column(name = "indicador_retira")
    private Short indicadorRetira;

    @Column(name = "indicador_lotacao")
    private Short indicadorLotacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    @Column(name = "tipo_inf_cte")
    private Short tipoInfCte;

    // codChaveAcesso is an Integer while chaveCte and the other key columns are Strings; no code
    // here derives one from another.
    @Column(name = "cod_chave_acesso")
    private Integer codChaveAcesso;

    // Starts as an empty list like cteSeguro and itemCte, so a new Cte can take add calls without
    // a null check.
    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EmissorDocAntCTe> emissorDocAntCTe = new ArrayList<>();

    @Column(name = "motivo")
    private String motivo;

    @Column(name = "status")
    private Short status;

    @Column(name = "num_protocolo_cancelamento")
    private String numProtocoloCancelamento;

    @Column(name = "chave_cte")
    private String chaveCte;

    @Column(name = "num_protocolo")
    private String numProtocolo;

    @Column(name = "num_protocolo_carta_correcao")
    private String numProtocoloCartaCorrecao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evt_c_te_cancelamento")
    private EvtCTeCancelamento evtCTeCancelamento;

    // The primary key uses the default generation strategy, so the provider chooses how ids are
    // produced; it is null on a new instance and assigned when the entity is persisted, and
    // equals, hashCode and toString all depend on it.
    @Id
    @GeneratedValue
    @Column(name = "id_cte")
    private Long identificador;

    @Column(name = "formato_impressao")
    private Short formatoImpressao;

    @Column(name = "digito_verificador")
    private String digitoVerificador;

    @Column(name = "chave_cte_substituicao")
    private String chaveCteSubstituicao;

    // A second self-reference, independent of cteComplementar; the chaveCteSubstituicao,
    // chaveSubstituicaoCte and chaveCteAnulacao strings are separate columns that nothing here
    // fills from it.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte_substituicao_anulacao")
    private Cte cteSubstituicaoAnulacao;

    @Column(name = "chave_substituicao_cte")
    private String chaveSubstituicaoCte;

    @Column(name = "chave_substituicao_nfe")
    private String chaveSubstituicaoNfe;

    @Column(name = "chave_complementar")
    private String chaveComplementar;

    @Column(name = "chave_cte_anulacao")
    private String chaveCteAnulacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_declaracao")
    private Date dataDeclaracao;

    @Column(name = "cnpj")
    private String cnpj;

    @Column(name = "cod_uf")
    private String codUF;

    @Column(name = "indicador_tipo_frete")
    private String indicadorTipoFrete;

    // These totals are Double, so they carry binary floating-point rounding: adding 0.1 and 0.2
    // gives 0.30000000000000004, and equality checks on sums need a tolerance.
    @Column(name = "vr_total_notas")
    private Double vrTotalNotas;

    @Column(name = "vr_total_volumes_nfes")
    private Double vrTotalVolumesNfes;

    @Column(name = "peso_total_nfes")
    private Double pesoTotalNfes;

    @Column(name = "chave_cte_auxiliar")
    private String chaveCteAuxiliar;

    // Returns the field itself, not a copy, so a caller that changes the list changes this entity;
    // the raw type means elements come back as Object and need casts.
    public List getLivrosFiscais() {
        return livrosFiscais;
    }

    public void setLivrosFiscais(List livrosFiscais) {
        this.livrosFiscais = livrosFiscais;
    }

    public RemetenteDestinatarioFrete getRemetenteDestinatario() {
        return remetenteDestinatario;
    }

    public void setRemetenteDestinatario(RemetenteDestinatarioFrete remetenteDestinatario) {
        this.remetenteDestinatario = remetenteDestinatario;
    }

    public Titulos getTitulos() {
        return titulos;
    }

    public void setTitulos(Titulos titulos) {
        this.titulos = titulos;
    }

    public CteVlrImpostos getCteVlrImpostos() {
        return cteVlrImpostos;
    }

    public void setCteVlrImpostos(CteVlrImpostos cteVlrImpostos) {
        this.cteVlrImpostos = cteVlrImpostos;
    }

    public FaturaCte getFaturaCte() {
        return faturaCte;
    }

    public void setFaturaCte(FaturaCte faturaCte) {
        this.faturaCte = faturaCte;
    }

    public Short getBloquearFatura() {
        return bloquearFatura;
    }

    public void setBloquearFatura(Short bloquearFatura) {
        this.bloquearFatura = bloquearFatura;
    }

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public CteNf getCteNfTranspAgregado() {
        return cteNfTranspAgregado;
    }

    public void setCteNfTranspAgregado(CteNf cteNfTranspAgregado) {
        this.cteNfTranspAgregado = cteNfTranspAgregado;
    }

    public CTeInfo getCteInfo() {
        return cteInfo;
    }

    public void setCteInfo(CTeInfo cteInfo) {
        this.cteInfo = cteInfo;
    }

    public LoteFaturamentoCTe getLoteFaturamentoCTe() {
        return loteFaturamentoCTe;
    }

    public void setLoteFaturamentoCTe(LoteFaturamentoCTe loteFaturamentoCTe) {
        this.loteFaturamentoCTe = loteFaturamentoCTe;
    }

    public PeriodoEmissaoCTe getPeriodoEmissaoCte() {
        return periodoEmissaoCte;
    }

    public void setPeriodoEmissaoCte(PeriodoEmissaoCTe periodoEmissaoCte) {
        this.periodoEmissaoCte = periodoEmissaoCte;
    }

    public VersaoCTe getVersaoCte() {
        return versaoCte;
    }

    public void setVersaoCte(VersaoCTe versaoCte) {
        this.versaoCte = versaoCte;
    }

    // Returns the live mapped collection; iterating it on a loaded entity triggers the lazy load,
    // and on a new instance it is null until setCteNfe runs.
    public List<CTeNFe> getCteNfe() {
        return cteNfe;
    }

    // Plain assignment: it neither sets each element's cte nor copies the list, so the caller must
    // link every CTeNFe back to this Cte for its foreign key to be written.
    public void setCteNfe(List<CTeNFe> cteNfe) {
        this.cteNfe = cteNfe;
    }

    public List<CteLacres> getCteLacres() {
        return cteLacres;
    }

    public void setCteLacres(List<CteLacres> cteLacres) {
        this.cteLacres = cteLacres;
    }

    public List<CteNf> getCteNf() {
        return cteNf;
    }

    public void setCteNf(List<CteNf> cteNf) {
        this.cteNf = cteNf;
    }

    public List<CteOnu> getCteOnu() {
        return cteOnu;
    }

    public void setCteOnu(List<CteOnu> cteOnu) {
        this.cteOnu = cteOnu;
    }

    public CteInfCarga getCteInfCarga() {
        return cteInfCarga;
    }

    public void setCteInfCarga(CteInfCarga cteInfCarga) {
        this.cteInfCarga = cteInfCarga;
    }

    public List<CTeOutros> getCteOutros() {
        return cteOutros;
    }

    public void setCteOutros(List<CTeOutros> cteOutros) {
        this.cteOutros = cteOutros;
    }

    public List<CteSeguro> getCteSeguro() {
        return cteSeguro;
    }

    public void setCteSeguro(List<CteSeguro> cteSeguro) {
        this.cteSeguro = cteSeguro;
    }

    // Non-null on a new instance thanks to the field initialiser, unless a caller has passed null
    // to setItemCte.
    public List<ItemCte> getItemCte() {
        return itemCte;
    }

    public void setItemCte(List<ItemCte> itemCte) {
        this.itemCte = itemCte;
    }

    public List<CteOrdemColeta> getCteOrdemColeta() {
        return cteOrdemColeta;
    }

    public void setCteOrdemColeta(List<CteOrdemColeta> cteOrdemColeta) {
        this.cteOrdemColeta = cteOrdemColeta;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public UnidadeFatTransporte getUnidadeFatTransporteRecebedor() {
        return unidadeFatTransporteRecebedor;
    }

    public void setUnidadeFatTransporteRecebedor(UnidadeFatTransporte unidadeFatTransporteRecebedor) {
        this.unidadeFatTransporteRecebedor = unidadeFatTransporteRecebedor;
    }

    public UnidadeFatCliente getClienteTomador() {
        return clienteTomador;
    }

    public void setClienteTomador(UnidadeFatCliente clienteTomador) {
        this.clienteTomador = clienteTomador;
    }

    public String getNumeroAverbacao() {
        return numeroAverbacao;
    }

    public void setNumeroAverbacao(String numeroAverbacao) {
        this.numeroAverbacao = numeroAverbacao;
    }

    public ProgramacaoViagens getProgramacaoViagens() {
        return programacaoViagens;
    }

    public void setProgramacaoViagens(ProgramacaoViagens programacaoViagens) {
        this.programacaoViagens = programacaoViagens;
    }

    public Short getInformarCompManuais() {
        return informarCompManuais;
    }

    public void setInformarCompManuais(Short informarCompManuais) {
        this.informarCompManuais = informarCompManuais;
    }

    public ModeloFiscalCte getModeloFiscalCte() {
        return modeloFiscalCte;
    }

    public void setModeloFiscalCte(ModeloFiscalCte modeloFiscalCte) {
        this.modeloFiscalCte = modeloFiscalCte;
    }

    public TipoCTE getTipoCte() {
        return tipoCte;
    }

    public void setTipoCte(TipoCTE tipoCte) {
        this.tipoCte = tipoCte;
    }

    public TabelaCalculoFrete getTabelaCalculoFrete() {
        return tabelaCalculoFrete;
    }

    public void setTabelaCalculoFrete(TabelaCalculoFrete tabelaCalculoFrete) {
        this.tabelaCalculoFrete = tabelaCalculoFrete;
    }

    public UnidadeFatTransporte getUnidadeFatTransporteExpedidor() {
        return unidadeFatTransporteExpedidor;
    }

    public void setUnidadeFatTransporteExpedidor(UnidadeFatTransporte unidadeFatTransporteExpedidor) {
        this.unidadeFatTransporteExpedidor = unidadeFatTransporteExpedidor;
    }

    public Cidade getCidadeInicio() {
        return cidadeInicio;
    }

    public void setCidadeInicio(Cidade cidadeInicio) {
        this.cidadeInicio = cidadeInicio;
    }

    public Cidade getCidadeFim() {
        return cidadeFim;
    }

    public void setCidadeFim(Cidade cidadeFim) {
        this.cidadeFim = cidadeFim;
    }

    public List<ObservacaoEstNota> getObservacaoEstNota() {
        return observacaoEstNota;
    }

    public void setObservacaoEstNota(List<ObservacaoEstNota> observacaoEstNota) {
        this.observacaoEstNota = observacaoEstNota;
    }

    public List<ObservacaoEstNota> getObservacaoIntFisco() {
        return observacaoIntFisco;
    }

    public void setObservacaoIntFisco(List<ObservacaoEstNota> observacaoIntFisco) {
        this.observacaoIntFisco = observacaoIntFisco;
    }

    public String getObservacaoGeral() {
        return observacaoGeral;
    }

    public void setObservacaoGeral(String observacaoGeral) {
        this.observacaoGeral = observacaoGeral;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataPrevViagem() {
        return dataPrevViagem;
    }

    public void setDataPrevViagem(Date dataPrevViagem) {
        this.dataPrevViagem = dataPrevViagem;
    }

    public Short getGerarManifestoAut() {
        return gerarManifestoAut;
    }

    public void setGerarManifestoAut(Short gerarManifestoAut) {
        this.gerarManifestoAut = gerarManifestoAut;
    }

    public Short getInformarDadosReformaTributaria() {
        return informarDadosReformaTributaria;
    }

    public void setInformarDadosReformaTributaria(Short informarDadosReformaTributaria) {
        this.informarDadosReformaTributaria = informarDadosReformaTributaria;
    }

    public List getRecargasValePedagio() {
        return recargasValePedagio;
    }

    public void setRecargasValePedagio(List recargasValePedagio) {
        this.recargasValePedagio = recargasValePedagio;
    }

    public UnidadeFederativa getUnidadeFedFiscal() {
        return unidadeFedFiscal;
    }

    public void setUnidadeFedFiscal(UnidadeFederativa unidadeFedFiscal) {
        this.unidadeFedFiscal = unidadeFedFiscal;
    }

    public List<CTeAutDownloadXML> getCteDownloadXML() {
        return cteDownloadXML;
    }

    public void setCteDownloadXML(List<CTeAutDownloadXML> cteDownloadXML) {
        this.cteDownloadXML = cteDownloadXML;
    }

    public Short getStatusStratum() {
        return statusStratum;
    }

    public void setStatusStratum(Short statusStratum) {
        this.statusStratum = statusStratum;
    }

    public Short getEnviarCteStratum() {
        return enviarCteStratum;
    }

    public void setEnviarCteStratum(Short enviarCteStratum) {
        this.enviarCteStratum = enviarCteStratum;
    }

    public Usuario getUsuarioCriacao() {
        return usuarioCriacao;
    }

    public void setUsuarioCriacao(Usuario usuarioCriacao) {
        this.usuarioCriacao = usuarioCriacao;
    }

    public Date getDataCriacao() {
        return dataCriacao;
    }

    public void setDataCriacao(Date dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public Cte getCteComplementar() {
        return cteComplementar;
    }

    public void setCteComplementar(Cte cteComplementar) {
        this.cteComplementar = cteComplementar;
    }

    public TipoOperacaoCte getTipoOperacaoCte() {
        return tipoOperacaoCte;
    }

    public void setTipoOperacaoCte(TipoOperacaoCte tipoOperacaoCte) {
        this.tipoOperacaoCte = tipoOperacaoCte;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public PlanoConta getPlanoContaCredor() {
        return planoContaCredor;
    }

    public void setPlanoContaCredor(PlanoConta planoContaCredor) {
        this.planoContaCredor = planoContaCredor;
    }

    public PlanoConta getPlanoContaDevedor() {
        return planoContaDevedor;
    }

    public void setPlanoContaDevedor(PlanoConta planoContaDevedor) {
        this.planoContaDevedor = planoContaDevedor;
    }

    // Returns the only many-to-one with cascade ALL: persisting, merging or removing this Cte does
    // the same to the LoteContabil returned here, so removing a Cte also removes its lote.
    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    // Because of that cascade, a new, unsaved LoteContabil set here is persisted together with
    // this Cte instead of failing as a transient reference.
    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public ParamTribCbsIbsClass getParamTribCbsIbsClass() {
        return paramTribCbsIbsClass;
    }

    public void setParamTribCbsIbsClass(ParamTribCbsIbsClass paramTribCbsIbsClass) {
        this.paramTribCbsIbsClass = paramTribCbsIbsClass;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public TipoModal getModalCte() {
        return modalCte;
    }

    public void setModalCte(TipoModal modalCte) {
        this.modalCte = modalCte;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public FormaPagtoCte getFormaPagtoCte() {
        return formaPagtoCte;
    }

    public void setFormaPagtoCte(FormaPagtoCte formaPagtoCte) {
        this.formaPagtoCte = formaPagtoCte;
    }

    public Date getDataPrevEntrega() {
        return dataPrevEntrega;
    }

    public void setDataPrevEntrega(Date dataPrevEntrega) {
        this.dataPrevEntrega = dataPrevEntrega;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getHoraSaida() {
        return horaSaida;
    }

    public void setHoraSaida(Date horaSaida) {
        this.horaSaida = horaSaida;
    }

    public TipoOperacao getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(TipoOperacao tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
    }

    public Short getIndicadorRetira() {
        return indicadorRetira;
    }

    public void setIndicadorRetira(Short indicadorRetira) {
        this.indicadorRetira = indicadorRetira;
    }

    public Short getIndicadorLotacao() {
        return indicadorLotacao;
    }

    public void setIndicadorLotacao(Short indicadorLotacao) {
        this.indicadorLotacao = indicadorLotacao;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public Short getTipoInfCte() {
        return tipoInfCte;
    }

    public void setTipoInfCte(Short tipoInfCte) {
        this.tipoInfCte = tipoInfCte;
    }

    public Integer getCodChaveAcesso() {
        return codChaveAcesso;
    }

    public void setCodChaveAcesso(Integer codChaveAcesso) {
        this.codChaveAcesso = codChaveAcesso;
    }

    public List<EmissorDocAntCTe> getEmissorDocAntCTe() {
        return emissorDocAntCTe;
    }

    public void setEmissorDocAntCTe(List<EmissorDocAntCTe> emissorDocAntCTe) {
        this.emissorDocAntCTe = emissorDocAntCTe;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getNumProtocoloCancelamento() {
        return numProtocoloCancelamento;
    }

    public void setNumProtocoloCancelamento(String numProtocoloCancelamento) {
        this.numProtocoloCancelamento = numProtocoloCancelamento;
    }

    public String getChaveCte() {
        return chaveCte;
    }

    public void setChaveCte(String chaveCte) {
        this.chaveCte = chaveCte;
    }

    public String getNumProtocolo() {
        return numProtocolo;
    }

    public void setNumProtocolo(String numProtocolo) {
        this.numProtocolo = numProtocolo;
    }

    public String getNumProtocoloCartaCorrecao() {
        return numProtocoloCartaCorrecao;
    }

    public void setNumProtocoloCartaCorrecao(String numProtocoloCartaCorrecao) {
        this.numProtocoloCartaCorrecao = numProtocoloCartaCorrecao;
    }

    public EvtCTeCancelamento getEvtCTeCancelamento() {
        return evtCTeCancelamento;
    }

    public void setEvtCTeCancelamento(EvtCTeCancelamento evtCTeCancelamento) {
        this.evtCTeCancelamento = evtCTeCancelamento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    // Changing the identifier of a saved entity points it at another row's key and changes
    // hashCode, so an instance already held in a HashSet or as a HashMap key can no longer be
    // found there.
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getFormatoImpressao() {
        return formatoImpressao;
    }

    public void setFormatoImpressao(Short formatoImpressao) {
        this.formatoImpressao = formatoImpressao;
    }

    public String getDigitoVerificador() {
        return digitoVerificador;
    }

    public void setDigitoVerificador(String digitoVerificador) {
        this.digitoVerificador = digitoVerificador;
    }

    public String getChaveCteSubstituicao() {
        return chaveCteSubstituicao;
    }

    public void setChaveCteSubstituicao(String chaveCteSubstituicao) {
        this.chaveCteSubstituicao = chaveCteSubstituicao;
    }

    public Cte getCteSubstituicaoAnulacao() {
        return cteSubstituicaoAnulacao;
    }

    public void setCteSubstituicaoAnulacao(Cte cteSubstituicaoAnulacao) {
        this.cteSubstituicaoAnulacao = cteSubstituicaoAnulacao;
    }

    public String getChaveSubstituicaoCte() {
        return chaveSubstituicaoCte;
    }

    public void setChaveSubstituicaoCte(String chaveSubstituicaoCte) {
        this.chaveSubstituicaoCte = chaveSubstituicaoCte;
    }

    public String getChaveSubstituicaoNfe() {
        return chaveSubstituicaoNfe;
    }

    public void setChaveSubstituicaoNfe(String chaveSubstituicaoNfe) {
        this.chaveSubstituicaoNfe = chaveSubstituicaoNfe;
    }

    public String getChaveComplementar() {
        return chaveComplementar;
    }

    public void setChaveComplementar(String chaveComplementar) {
        this.chaveComplementar = chaveComplementar;
    }

    public String getChaveCteAnulacao() {
        return chaveCteAnulacao;
    }

    public void setChaveCteAnulacao(String chaveCteAnulacao) {
        this.chaveCteAnulacao = chaveCteAnulacao;
    }

    public Date getDataDeclaracao() {
        return dataDeclaracao;
    }

    public void setDataDeclaracao(Date dataDeclaracao) {
        this.dataDeclaracao = dataDeclaracao;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getCodUF() {
        return codUF;
    }

    public void setCodUF(String codUF) {
        this.codUF = codUF;
    }

    public String getIndicadorTipoFrete() {
        return indicadorTipoFrete;
    }

    public void setIndicadorTipoFrete(String indicadorTipoFrete) {
        this.indicadorTipoFrete = indicadorTipoFrete;
    }

    public Double getVrTotalNotas() {
        return vrTotalNotas;
    }

    // Stored exactly as given; no code here recomputes it from the cteNfe or cteNf lists.
    public void setVrTotalNotas(Double vrTotalNotas) {
        this.vrTotalNotas = vrTotalNotas;
    }

    public Double getVrTotalVolumesNfes() {
        return vrTotalVolumesNfes;
    }

    public void setVrTotalVolumesNfes(Double vrTotalVolumesNfes) {
        this.vrTotalVolumesNfes = vrTotalVolumesNfes;
    }

    public Double getPesoTotalNfes() {
        return pesoTotalNfes;
    }

    public void setPesoTotalNfes(Double pesoTotalNfes) {
        this.pesoTotalNfes = pesoTotalNfes;
    }

    public String getChaveCteAuxiliar() {
        return chaveCteAuxiliar;
    }

    public void setChaveCteAuxiliar(String chaveCteAuxiliar) {
        this.chaveCteAuxiliar = chaveCteAuxiliar;
    }

    // Identity-based equality: two unsaved instances differ even with identical fields, while a
    // saved Cte with id 42 equals a separately loaded copy with id 42. The other side is read
    // through getIdentificador, so a lazy proxy subclass answers with its own key instead of an
    // unset field.
    @Override
    public boolean equals(Object obj) {
        // Same reference is equal at once, which also covers an unsaved instance compared with
        // itself.
        if (this == obj) {
            return true;
        }
        // instanceof, not a getClass comparison, lets provider-generated subclasses match the
        // plain class; a null obj fails this test and returns false.
        if (!(obj instanceof Cte)) {
            return false;
        }
        // A null identificador on this side gives false, even when the other side is also unsaved.
        return identificador != null && identificador.equals(((Cte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key and Long.hashCode otherwise, so id 42 hashes to
        // 42. Every unsaved instance hashes to 0 and the value changes once the id is assigned, so
        // hash-based collections should receive the entity only after it is persisted; equal
        // objects share a hash since both methods use only identificador.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints null for an unsaved entity and 42 for id 42; it reads no lazy
        // association, so it never triggers loading.
        return String.valueOf(identificador);
    }
}
