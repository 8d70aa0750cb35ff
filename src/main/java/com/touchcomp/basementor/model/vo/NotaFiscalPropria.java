/*
 * Maps a company's own fiscal note onto nota_propria, with a unique constraint that allows only
 * one row for each combination of number, series, document model and company. Most related records
 * are lazy many-to-one references whose foreign keys sit in this table. Items, payment entries,
 * volumes, observations and freight CTRC links are child rows that point back here and are saved,
 * updated and deleted with the note. Annotations sit on fields, so JPA reads and writes fields
 * directly and the accessors are plain pass-throughs. equals, hashCode and toString depend only on
 * the generated identificador.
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Cascade;

/**
 * The database rejects a second note with the same numero_nota, serie, id_modelo_doc_fiscal and
 * id_empresa. For example, number 10 in series 1 of one model and company can exist only once,
 * while number 10 in series 2 can exist alongside it.
 */
@Entity
@Table(name = "nota_propria", uniqueConstraints = @UniqueConstraint(name = "UNQ1_NOTA_PROPRIA", columnNames = {"numero_nota", "serie", "id_modelo_doc_fiscal", "id_empresa"}))
public class NotaFiscalPropria implements Serializable {

    // One of the four unique-key columns. Being an Integer, it can be null in memory, and the key
    // is only checked when the row is written.
    @Column(name = "numero_nota")
    private Integer numeroNota;

    // @Id on a field makes JPA use field access for the whole entity, so JPQL names fields, not
    // accessor names. @GeneratedValue with no strategy lets the provider pick the generator, and
    // the value stays null until the note is persisted.
    @Id
    @GeneratedValue
    @Column(name = "id_nota_propria")
    private Long identificador;

    // Lazy many-to-one: the getter returns a Hibernate proxy, and reading anything but its id
    // outside an open session raises a lazy initialization error. The same holds for every lazy
    // reference in this class.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ajuste_estoque")
    private AjusteEstoque ajusteEstoque;

    // The DATE type stores only the day. The time of issue is kept apart in horaEmissao.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissaoNota;

    // Each item's notaFiscalPropria field owns the link, so an item added here without that
    // back-reference set is saved with no link to this note. Removing an item from the list
    // deletes its row because of orphanRemoval. The list starts empty so items can be added to a
    // new note at once.
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemNotaFiscalPropria> itensNotaPropria = new ArrayList<>();

    // a note's tax books are saved and deleted with it
    @ManyToMany(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE,
        org.hibernate.annotations.CascadeType.DELETE})
    @JoinTable(name = "nota_propria_lv_fiscal", joinColumns = @JoinColumn(name = "id_nota_propria"), inverseJoinColumns = @JoinColumn(name = "id_livro_fiscal"))
    private List<LivroFiscal> livrosFiscais;

    // Part of the unique key with number, series and company, so changing it can clash with
    // another note's row.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    // Series is text, so "1" and "01" count as different series for the unique key.
    @Column(name = "serie")
    private String serie;

    // a new note is not yet in the tax authority's base (217), as the notes the program generates start
    @Column(name = "status")
    private Short status = 217;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_periodo_emissao_n_fe")
    private PeriodoEmissaoNFe periodoEmissaoNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_integracao_nota_propria_nota")
    private IntegracaoNotaPropriaNotas integracaoNotaPropriaNotas;

    @Column(name = "apuracidade_saida")
    private String apuracidadeSaida;

    @Column(name = "apuracidade_entrada")
    private String apuracidadeEntrada;

    // Starts at 0 on every new instance. A note loaded from the database takes the stored column
    // value instead, including null.
    @Column(name = "liberar_imp_danfe")
    private Short liberarImpDanfe = 0;

    // The expedition that the invoicing of an order opens is saved with its note
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_expedicao")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private Expedicao expedicao;

    // Same ownership rule as the items: each entry's notaFiscalPropria decides the link, the list
    // starts empty, and an entry removed from it is deleted.
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<InfPagamentoNfPropria> infPagamentoNfPropria = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador_redespacho")
    private Transportador transportadorRedespacho;

    // Inverse one-to-one: the foreign key lives in the ValoresNfPropria row, so that object's
    // notaFiscalPropria must point here for the link to be saved. Cascade ALL saves and deletes it
    // with the note. Without orphanRemoval, setting this to null or to another object leaves the
    // old row in place.
    @OneToOne(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private ValoresNfPropria valoresNfPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_devolucao_vendas")
    private DevolucaoVendas devolucaoVendas;

    // Company is the fourth unique-key column, so notes of different companies can repeat the same
    // number and series.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "chave_nfe")
    private String chaveNFE;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cancelamento_n_fe")
    private CancelamentoNFe cancelamentoNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evt_n_fe_cancelamento")
    private EvtNFeCancelamento evtNFeCancelamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    // The column name is shortened to informar_dados_reforma_tributar, which native SQL must use,
    // while JPQL uses the field name.
    @Column(name = "informar_dados_reforma_tributar")
    private Short informarDadosReformaTributaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    // TIMESTAMP keeps both the date and the time of registration, unlike the DATE-only emission
    // and entry/exit dates.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    // Day only. The matching time lives in horaEntradaSaida, so code that needs the full moment
    // has to combine both fields.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrada_saida")
    private Date dataEntradaSaida;

    // A TIMESTAMP column, so it keeps a full date as well as the time, even though the emission
    // day is also stored in dataEmissaoNota.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "hora_emissao")
    private Date horaEmissao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "hora_entrada_saida")
    private Date horaEntradaSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_cliente")
    private ClassificacaoClientes classificacaoCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    // Among the Short flags, only status and liberarImpDanfe have initial values, so this one and
    // every other Short is null on a new note until set.
    @Column(name = "indicador_consumidor_final")
    private Short indicadorConsumidorFinal;

    // The field is named condicoesPagamento, but its accessors are getCondicaoPagamento and
    // setCondicaoPagamento. JPQL and criteria must use the field name because mapping uses field
    // access, while bean-based binding sees a property called condicaoPagamento.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicao_pagamento")
    private CondicoesPagamento condicoesPagamento;

    @Column(name = "faturado_suframa")
    private Short faturadoSuframa;

    @Column(name = "inscricao_suframa")
    private String inscricaoSuframa;

    @Column(name = "nota_manual")
    private Short notaManual;

    @Column(name = "parcelas")
    private String parcelas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_nfe")
    private VersaoNFe versaoNfe;

    @Column(name = "cod_chave_acesso")
    private String codChaveAcesso;

    // Every new note starts with its own empty DadosTransNfPropria, and cascade ALL makes
    // persisting the note insert that row first, so id_dados_trans_nf_propria can be filled.
    // Deleting the note also deletes the referenced row because ALL includes REMOVE, while
    // replacing the reference leaves the earlier row behind.
    @ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_dados_trans_nf_propria")
    private DadosTransNfPropria dadosTransNfPropria = new DadosTransNfPropria();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_finalidade_em_n_fe")
    private FinalidadeEmNFe finalidadeEmNFe;

    @Column(name = "contribuinte_estado")
    private Short contribuinteEstado;

    @Column(name = "indicador_presenca_consumidor")
    private Short indicadorPresencaConsumidor;

    @Column(name = "tipo_intermediador_comercial")
    private Short tipoIntermediadorComercial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_local_entrega_nf_propria")
    private LocalEntregaNFPropria localEntregaNFPropria;

    // This flag is stored apart from the localEntregaNFPropria reference, and nothing in this
    // class keeps the two in step.
    @Column(name = "informar_local_entrega_nf_propr")
    private Short informarLocalEntregaNFPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_local_retirada_nf_propria")
    private LocalRetiradaNFPropria localRetiradaNFPropria;

    // Likewise independent of localRetiradaNFPropria.
    @Column(name = "informar_local_retirada_nf_prop")
    private Short informarLocalRetiradaNFPropria;

    // a note's new group of referenced documents is saved and deleted with it
    @ManyToOne(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE,
        org.hibernate.annotations.CascadeType.DELETE})
    @JoinColumn(name = "id_grupo_documentos_ref_pr")
    private GrupoDocumentosRefPR grupoDocumentosRefPR;

    @Column(name = "indicador_emitente")
    private Short indicadorEmitente;

    // No initializer, unlike the items list: getVolumes returns null on a new note until a list is
    // set, so a list must be created before adding volumes. Loaded notes get a Hibernate
    // collection, which may be empty.
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<VolumeNotaFiscalPropria> volumes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_finalidade_em_n_fe_tipo")
    private FinalidadeEmNFeTipo finalidadeEmNFeTipo;

    @Column(name = "enviado_receita")
    private Short enviadoReceita;

    @Column(name = "formato_impressao")
    private Short formatoImpressao;

    // Mapped by the child's notaPropria field rather than notaFiscalPropria as in the other child
    // lists. Cascade and orphan removal match theirs, and the list also starts null.
    @OneToMany(mappedBy = "notaPropria", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NotaFiscalTerceirosFreteCtrc> notaTerceirosFreteCtrc;

    @Column(name = "chave_nfe_aux_cont")
    private String chaveNFEAuxCont;

    @Column(name = "uf_embarque")
    private String ufEmbarque;

    @Column(name = "local_embarque")
    private String localEmbarque;

    @Column(name = "nr_contrato")
    private Integer nrContrato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_empenho")
    private Nota notaEmpenho;

    @Column(name = "nr_pedido_compra")
    private String nrPedidoCompra;

    @Column(name = "motivo")
    private String motivo;

    // the counter orders and fiscal tickets are made on their own screens; the note's exclusion
    // unlinks them
    @OneToMany(mappedBy = "notaFiscalPropria", fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private List<PedidoComercio> pedidosComercio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_faturamento_n_fe")
    private LoteFaturamentoNFe loteFaturamentoNFe;

    // Observation rows are owned by this note through cascade ALL plus orphan removal, and the
    // list is null until set.
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ObservacaoNotaPropria> observacaoNota;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evtento_epec")
    private EvtentoEpec evtentoEpec;

    // @Lob maps the free-text observation to a large-object column, so its length is not bound by
    // an ordinary varchar size.
    @Lob
    @Column(name = "observacao")
    private String observacao;

    // Tickets are saved and merged along with the note, but with no DELETE cascade or orphan
    // removal this mapping never deletes ticket rows. Each ticket's own notaFiscalPropria holds
    // the link.
    @OneToMany(mappedBy = "notaFiscalPropria", fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private List<TicketFiscal> ticketsFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_faturamento_nf")
    private PreFaturamentoNF preFaturamentoNF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfce_controle_caixa")
    private NFCe nfceControleCaixa;

    @Column(name = "intermediador_comercial")
    private String intermediadorComercial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_autorizada")
    private Pessoa pessoaAutorizada;

    // @Transient, so never written to or read from the database, and null on every note Hibernate
    // loads. As a raw List, its element types are not checked.
    @Transient
    private List nfeAutDownloadXML;

    // Transient like nfeAutDownloadXML: in memory only and null until set.
    @Transient
    private List receitasAgronomicas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cotacao_moeda")
    private CotacaoMoeda cotacaoMoeda;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_dpec_n_fe")
    private DpecNFe dpecNFe;

    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AjusteEstoque getAjusteEstoque() {
        return ajusteEstoque;
    }

    public void setAjusteEstoque(AjusteEstoque ajusteEstoque) {
        this.ajusteEstoque = ajusteEstoque;
    }

    public Date getDataEmissaoNota() {
        return dataEmissaoNota;
    }

    public void setDataEmissaoNota(Date dataEmissaoNota) {
        this.dataEmissaoNota = dataEmissaoNota;
    }

    // Returns the field itself, so additions and removals go straight into the collection
    // Hibernate flushes.
    public List<ItemNotaFiscalPropria> getItensNotaPropria() {
        return itensNotaPropria;
    }

    // On a managed note Hibernate tracks the collection instance it loaded, and swapping in a new
    // list for an orphan-removal collection can make the flush fail with the all-delete-orphan
    // error. Clearing and refilling the returned list keeps the tracked instance.
    public void setItensNotaPropria(List<ItemNotaFiscalPropria> itensNotaPropria) {
        this.itensNotaPropria = itensNotaPropria;
    }

    // Null on a new note, since the field has no initializer.
    public List<LivroFiscal> getLivrosFiscais() {
        return livrosFiscais;
    }

    // This side owns the join table nota_propria_lv_fiscal, so the list set here decides which
    // link rows are written on flush.
    public void setLivrosFiscais(List<LivroFiscal> livrosFiscais) {
        this.livrosFiscais = livrosFiscais;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public PeriodoEmissaoNFe getPeriodoEmissaoNFe() {
        return periodoEmissaoNFe;
    }

    public void setPeriodoEmissaoNFe(PeriodoEmissaoNFe periodoEmissaoNFe) {
        this.periodoEmissaoNFe = periodoEmissaoNFe;
    }

    public IntegracaoNotaPropriaNotas getIntegracaoNotaPropriaNotas() {
        return integracaoNotaPropriaNotas;
    }

    public void setIntegracaoNotaPropriaNotas(IntegracaoNotaPropriaNotas integracaoNotaPropriaNotas) {
        this.integracaoNotaPropriaNotas = integracaoNotaPropriaNotas;
    }

    public String getApuracidadeSaida() {
        return apuracidadeSaida;
    }

    public void setApuracidadeSaida(String apuracidadeSaida) {
        this.apuracidadeSaida = apuracidadeSaida;
    }

    public String getApuracidadeEntrada() {
        return apuracidadeEntrada;
    }

    public void setApuracidadeEntrada(String apuracidadeEntrada) {
        this.apuracidadeEntrada = apuracidadeEntrada;
    }

    public Short getLiberarImpDanfe() {
        return liberarImpDanfe;
    }

    public void setLiberarImpDanfe(Short liberarImpDanfe) {
        this.liberarImpDanfe = liberarImpDanfe;
    }

    // Only save-update cascades to the expedition, so deleting the note does not cascade to it.
    public Expedicao getExpedicao() {
        return expedicao;
    }

    // The foreign key id_expedicao sits in nota_propria, so this setter alone links the
    // expedition.
    public void setExpedicao(Expedicao expedicao) {
        this.expedicao = expedicao;
    }

    public List<InfPagamentoNfPropria> getInfPagamentoNfPropria() {
        return infPagamentoNfPropria;
    }

    // The same replacement rule as setItensNotaPropria applies here.
    public void setInfPagamentoNfPropria(List<InfPagamentoNfPropria> infPagamentoNfPropria) {
        this.infPagamentoNfPropria = infPagamentoNfPropria;
    }

    public Transportador getTransportadorRedespacho() {
        return transportadorRedespacho;
    }

    public void setTransportadorRedespacho(Transportador transportadorRedespacho) {
        this.transportadorRedespacho = transportadorRedespacho;
    }

    public ValoresNfPropria getValoresNfPropria() {
        return valoresNfPropria;
    }

    // Sets only this side. The ValoresNfPropria must also reference this note, since its own
    // column holds the link.
    public void setValoresNfPropria(ValoresNfPropria valoresNfPropria) {
        this.valoresNfPropria = valoresNfPropria;
    }

    public DevolucaoVendas getDevolucaoVendas() {
        return devolucaoVendas;
    }

    public void setDevolucaoVendas(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getChaveNFE() {
        return chaveNFE;
    }

    public void setChaveNFE(String chaveNFE) {
        this.chaveNFE = chaveNFE;
    }

    public CancelamentoNFe getCancelamentoNFe() {
        return cancelamentoNFe;
    }

    public void setCancelamentoNFe(CancelamentoNFe cancelamentoNFe) {
        this.cancelamentoNFe = cancelamentoNFe;
    }

    public EvtNFeCancelamento getEvtNFeCancelamento() {
        return evtNFeCancelamento;
    }

    public void setEvtNFeCancelamento(EvtNFeCancelamento evtNFeCancelamento) {
        this.evtNFeCancelamento = evtNFeCancelamento;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Short getInformarDadosReformaTributaria() {
        return informarDadosReformaTributaria;
    }

    public void setInformarDadosReformaTributaria(Short informarDadosReformaTributaria) {
        this.informarDadosReformaTributaria = informarDadosReformaTributaria;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public Date getHoraEmissao() {
        return horaEmissao;
    }

    public void setHoraEmissao(Date horaEmissao) {
        this.horaEmissao = horaEmissao;
    }

    public Date getHoraEntradaSaida() {
        return horaEntradaSaida;
    }

    public void setHoraEntradaSaida(Date horaEntradaSaida) {
        this.horaEntradaSaida = horaEntradaSaida;
    }

    public ClassificacaoClientes getClassificacaoCliente() {
        return classificacaoCliente;
    }

    public void setClassificacaoCliente(ClassificacaoClientes classificacaoCliente) {
        this.classificacaoCliente = classificacaoCliente;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public Short getIndicadorConsumidorFinal() {
        return indicadorConsumidorFinal;
    }

    public void setIndicadorConsumidorFinal(Short indicadorConsumidorFinal) {
        this.indicadorConsumidorFinal = indicadorConsumidorFinal;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicoesPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicoesPagamento = condicaoPagamento;
    }

    public Short getFaturadoSuframa() {
        return faturadoSuframa;
    }

    public void setFaturadoSuframa(Short faturadoSuframa) {
        this.faturadoSuframa = faturadoSuframa;
    }

    public String getInscricaoSuframa() {
        return inscricaoSuframa;
    }

    public void setInscricaoSuframa(String inscricaoSuframa) {
        this.inscricaoSuframa = inscricaoSuframa;
    }

    public Short getNotaManual() {
        return notaManual;
    }

    public void setNotaManual(Short notaManual) {
        this.notaManual = notaManual;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public VersaoNFe getVersaoNfe() {
        return versaoNfe;
    }

    public void setVersaoNfe(VersaoNFe versaoNfe) {
        this.versaoNfe = versaoNfe;
    }

    public String getCodChaveAcesso() {
        return codChaveAcesso;
    }

    public void setCodChaveAcesso(String codChaveAcesso) {
        this.codChaveAcesso = codChaveAcesso;
    }

    public DadosTransNfPropria getDadosTransNfPropria() {
        return dadosTransNfPropria;
    }

    // Replacing the initial object or passing null leaves any earlier saved DadosTransNfPropria
    // row in its table, and null writes a null id_dados_trans_nf_propria.
    public void setDadosTransNfPropria(DadosTransNfPropria dadosTransNfPropria) {
        this.dadosTransNfPropria = dadosTransNfPropria;
    }

    public FinalidadeEmNFe getFinalidadeEmNFe() {
        return finalidadeEmNFe;
    }

    public void setFinalidadeEmNFe(FinalidadeEmNFe finalidadeEmNFe) {
        this.finalidadeEmNFe = finalidadeEmNFe;
    }

    public Short getContribuinteEstado() {
        return contribuinteEstado;
    }

    public void setContribuinteEstado(Short contribuinteEstado) {
        this.contribuinteEstado = contribuinteEstado;
    }

    public Short getIndicadorPresencaConsumidor() {
        return indicadorPresencaConsumidor;
    }

    public void setIndicadorPresencaConsumidor(Short indicadorPresencaConsumidor) {
        this.indicadorPresencaConsumidor = indicadorPresencaConsumidor;
    }

    public Short getTipoIntermediadorComercial() {
        return tipoIntermediadorComercial;
    }

    public void setTipoIntermediadorComercial(Short tipoIntermediadorComercial) {
        this.tipoIntermediadorComercial = tipoIntermediadorComercial;
    }

    public LocalEntregaNFPropria getLocalEntregaNFPropria() {
        return localEntregaNFPropria;
    }

    public void setLocalEntregaNFPropria(LocalEntregaNFPropria localEntregaNFPropria) {
        this.localEntregaNFPropria = localEntregaNFPropria;
    }

    public Short getInformarLocalEntregaNFPropria() {
        return informarLocalEntregaNFPropria;
    }

    public void setInformarLocalEntregaNFPropria(Short informarLocalEntregaNFPropria) {
        this.informarLocalEntregaNFPropria = informarLocalEntregaNFPropria;
    }

    public LocalRetiradaNFPropria getLocalRetiradaNFPropria() {
        return localRetiradaNFPropria;
    }

    public void setLocalRetiradaNFPropria(LocalRetiradaNFPropria localRetiradaNFPropria) {
        this.localRetiradaNFPropria = localRetiradaNFPropria;
    }

    public Short getInformarLocalRetiradaNFPropria() {
        return informarLocalRetiradaNFPropria;
    }

    public void setInformarLocalRetiradaNFPropria(Short informarLocalRetiradaNFPropria) {
        this.informarLocalRetiradaNFPropria = informarLocalRetiradaNFPropria;
    }

    public GrupoDocumentosRefPR getGrupoDocumentosRefPR() {
        return grupoDocumentosRefPR;
    }

    // The foreign key id_grupo_documentos_ref_pr sits in nota_propria, so this setter alone links
    // the group, with no back-reference needed.
    public void setGrupoDocumentosRefPR(GrupoDocumentosRefPR grupoDocumentosRefPR) {
        this.grupoDocumentosRefPR = grupoDocumentosRefPR;
    }

    public Short getIndicadorEmitente() {
        return indicadorEmitente;
    }

    public void setIndicadorEmitente(Short indicadorEmitente) {
        this.indicadorEmitente = indicadorEmitente;
    }

    // May return null for a new note, because volumes has no initializer.
    public List<VolumeNotaFiscalPropria> getVolumes() {
        return volumes;
    }

    public void setVolumes(List<VolumeNotaFiscalPropria> volumes) {
        this.volumes = volumes;
    }

    public FinalidadeEmNFeTipo getFinalidadeEmNFeTipo() {
        return finalidadeEmNFeTipo;
    }

    public void setFinalidadeEmNFeTipo(FinalidadeEmNFeTipo finalidadeEmNFeTipo) {
        this.finalidadeEmNFeTipo = finalidadeEmNFeTipo;
    }

    public Short getEnviadoReceita() {
        return enviadoReceita;
    }

    public void setEnviadoReceita(Short enviadoReceita) {
        this.enviadoReceita = enviadoReceita;
    }

    public Short getFormatoImpressao() {
        return formatoImpressao;
    }

    public void setFormatoImpressao(Short formatoImpressao) {
        this.formatoImpressao = formatoImpressao;
    }

    public List<NotaFiscalTerceirosFreteCtrc> getNotaTerceirosFreteCtrc() {
        return notaTerceirosFreteCtrc;
    }

    public void setNotaTerceirosFreteCtrc(List<NotaFiscalTerceirosFreteCtrc> notaTerceirosFreteCtrc) {
        this.notaTerceirosFreteCtrc = notaTerceirosFreteCtrc;
    }

    public String getChaveNFEAuxCont() {
        return chaveNFEAuxCont;
    }

    public void setChaveNFEAuxCont(String chaveNFEAuxCont) {
        this.chaveNFEAuxCont = chaveNFEAuxCont;
    }

    public String getUfEmbarque() {
        return ufEmbarque;
    }

    public void setUfEmbarque(String ufEmbarque) {
        this.ufEmbarque = ufEmbarque;
    }

    public String getLocalEmbarque() {
        return localEmbarque;
    }

    public void setLocalEmbarque(String localEmbarque) {
        this.localEmbarque = localEmbarque;
    }

    public Integer getNrContrato() {
        return nrContrato;
    }

    public void setNrContrato(Integer nrContrato) {
        this.nrContrato = nrContrato;
    }

    public Nota getNotaEmpenho() {
        return notaEmpenho;
    }

    public void setNotaEmpenho(Nota notaEmpenho) {
        this.notaEmpenho = notaEmpenho;
    }

    public String getNrPedidoCompra() {
        return nrPedidoCompra;
    }

    public void setNrPedidoCompra(String nrPedidoCompra) {
        this.nrPedidoCompra = nrPedidoCompra;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public List<PedidoComercio> getPedidosComercio() {
        return pedidosComercio;
    }

    // With only save-update and merge cascading, removing an order from the list changes nothing
    // in its row. Unlinking an order means clearing that order's own notaFiscalPropria.
    public void setPedidosComercio(List<PedidoComercio> pedidosComercio) {
        this.pedidosComercio = pedidosComercio;
    }

    public LoteFaturamentoNFe getLoteFaturamentoNFe() {
        return loteFaturamentoNFe;
    }

    public void setLoteFaturamentoNFe(LoteFaturamentoNFe loteFaturamentoNFe) {
        this.loteFaturamentoNFe = loteFaturamentoNFe;
    }

    public List<ObservacaoNotaPropria> getObservacaoNota() {
        return observacaoNota;
    }

    public void setObservacaoNota(List<ObservacaoNotaPropria> observacaoNota) {
        this.observacaoNota = observacaoNota;
    }

    public EvtentoEpec getEvtentoEpec() {
        return evtentoEpec;
    }

    public void setEvtentoEpec(EvtentoEpec evtentoEpec) {
        this.evtentoEpec = evtentoEpec;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<TicketFiscal> getTicketsFiscal() {
        return ticketsFiscal;
    }

    // The same rule as setPedidosComercio: the ticket's own reference decides the link.
    public void setTicketsFiscal(List<TicketFiscal> ticketsFiscal) {
        this.ticketsFiscal = ticketsFiscal;
    }

    public PreFaturamentoNF getPreFaturamentoNF() {
        return preFaturamentoNF;
    }

    public void setPreFaturamentoNF(PreFaturamentoNF preFaturamentoNF) {
        this.preFaturamentoNF = preFaturamentoNF;
    }

    public NFCe getNfceControleCaixa() {
        return nfceControleCaixa;
    }

    public void setNfceControleCaixa(NFCe nfceControleCaixa) {
        this.nfceControleCaixa = nfceControleCaixa;
    }

    public String getIntermediadorComercial() {
        return intermediadorComercial;
    }

    public void setIntermediadorComercial(String intermediadorComercial) {
        this.intermediadorComercial = intermediadorComercial;
    }

    public Pessoa getPessoaAutorizada() {
        return pessoaAutorizada;
    }

    public void setPessoaAutorizada(Pessoa pessoaAutorizada) {
        this.pessoaAutorizada = pessoaAutorizada;
    }

    // Values set here are not stored, so a reloaded note returns null.
    public List getNfeAutDownloadXML() {
        return nfeAutDownloadXML;
    }

    public void setNfeAutDownloadXML(List nfeAutDownloadXML) {
        this.nfeAutDownloadXML = nfeAutDownloadXML;
    }

    public List getReceitasAgronomicas() {
        return receitasAgronomicas;
    }

    public void setReceitasAgronomicas(List receitasAgronomicas) {
        this.receitasAgronomicas = receitasAgronomicas;
    }

    public CotacaoMoeda getCotacaoMoeda() {
        return cotacaoMoeda;
    }

    public void setCotacaoMoeda(CotacaoMoeda cotacaoMoeda) {
        this.cotacaoMoeda = cotacaoMoeda;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public DpecNFe getDpecNFe() {
        return dpecNFe;
    }

    public void setDpecNFe(DpecNFe dpecNFe) {
        this.dpecNFe = dpecNFe;
    }

    // Identity comes only from the database key: two distinct unsaved notes are never equal, even
    // with identical data, and an unsaved note equals only itself. The other side's id is read
    // through its getter because a lazy Hibernate proxy is a subclass that passes instanceof but
    // answers through its methods.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotaFiscalPropria)) {
            return false;
        }
        return identificador != null && identificador.equals(((NotaFiscalPropria) obj).getIdentificador());
    }

    // Objects.hashCode yields 0 while identificador is null, so the hash changes when the note is
    // first saved. A new note kept in a hash-based set before saving is then searched for under a
    // different hash.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Prints only the key, giving "null" for an unsaved note.
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
