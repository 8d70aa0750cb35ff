/*
 * Maps one row of table nota_terceiros to a JPA entity that holds the note's number, series, key,
 * dates and rounding and apportionment flags, and links it to lookup entities through lazy
 * many-to-one references. Items, freight rows, observations, CT-e documents, payment info and
 * manifest events are cascaded with orphan removal, so saving or deleting the note also saves or
 * deletes them. The accessors store and return values as given, with no checks or copying.
 * Equality and hashing rest only on the generated identifier, so two instances without an id are
 * equal only when they are the same object.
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

import org.hibernate.annotations.Cascade;

/**
 * Every association in this class is lazy, so reading one on a detached instance, outside an open
 * persistence session, may raise Hibernate's lazy-initialization error instead of returning data.
 */
@Entity
@Table(name = "nota_terceiros")
public class NotaFiscalTerceiros implements Serializable {

    @Column(name = "numero_nota")
    private Integer numeroNota;

    /**
     * DATE keeps only the calendar day, so any time part on the java.util.Date set here is dropped
     * when the row is written; dataCadastro is mapped as TIMESTAMP instead.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrada")
    private Date dataEntrada;

    /**
     * This is the inverse side of a one-to-one, so the foreign key lives with ValoresNfTerceiros
     * under its notaFiscalTerceiros property, and that property must point back here or the link
     * is not stored. CascadeType.ALL persists, merges and removes the values row along with the
     * note. Without orphanRemoval, setting this field to null does not delete that row.
     */
    @OneToOne(mappedBy = "notaFiscalTerceiros", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private ValoresNfTerceiros valoresNfTerceiros;

    /**
     * The child's notaFiscalTerceiros property owns the foreign key. An item added to this list
     * without that back-reference set is not linked to the note. With orphanRemoval, an item taken
     * out of the list is deleted on flush.
     */
    @OneToMany(mappedBy = "notaFiscalTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemNotaTerceiros> itemNotaTerceiros;

    /**
     * The back-reference here is NotaFiscalTerceirosFreteCtrc.notaTerceiros, not its
     * notaTerceirosCtrc field. Only rows whose notaTerceiros is this note appear in the list, and
     * only those rows are deleted when removed from it.
     */
    @OneToMany(mappedBy = "notaTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NotaFiscalTerceirosFreteCtrc> notaTerceirosFreteCtrc;

    /**
     * Links go through join table nota_fiscal_ter_livros_fiscais, and removing an element deletes
     * only its link row. The cascade covers save-update and merge but not delete, so deleting the
     * note drops its link rows while the LivroFiscal rows stay.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "nota_fiscal_ter_livros_fiscais", joinColumns = @JoinColumn(name = "id_nota_fiscal_terceiros"), inverseJoinColumns = @JoinColumn(name = "id_livro_fiscal_r"))
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private List<LivroFiscal> livrosFiscais;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    /**
     * ufPrestacao and ufPrestacaoOrigem both reference UnidadeFederativa, through separate join
     * columns, so each is set independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_prestacao")
    private UnidadeFederativa ufPrestacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_prestacao")
    private Cidade cidadePrestacao;

    @Id
    @GeneratedValue
    @Column(name = "id_nota_terceiros")
    private Long identificador;

    /**
     * Unlike the plain lookups, this reference cascades save-update and merge. A new or detached
     * integration object set here is saved or merged along with the note, but a delete does not
     * cascade to it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_integracao_nota_terceiros")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private IntegracaoNotaTerceirosNotas integracaoNotaTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_forn")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    @Column(name = "chave_nfe")
    private String chaveNFE;

    @Column(name = "serie")
    private String serie;

    /**
     * This one-to-many is unidirectional: the foreign key id_nota_fiscal_terceiros sits in the
     * observation table but is written from this side, so observations need no reference back to
     * the note. Orphan removal deletes an observation dropped from the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_terceiros")
    private List<ObservacaoNotaTerceiros> observacaoNotaTerceiros;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Transient
    private List observacoesIntFisco;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_competencia")
    private Date dataCompetencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_cte")
    private TipoCTE tipoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_frete")
    private NaturezaFrete naturezaFrete;

    /**
     * cidadeOrigem, cidadeDestino, cidadePrestacao and cidadePrestacaoOrigem all reference Cidade
     * through distinct join columns. Any of them may point to the same city or to different ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_origem")
    private Cidade cidadeOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_destino")
    private Cidade cidadeDestino;

    @OneToMany(mappedBy = "notaFiscalTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DocCteNotaTeceiros> docCteNotaTeceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_nf_terceiros")
    private LiberacaoNFTerceiros liberacaoNFTerceiros;

    @OneToMany(mappedBy = "notaFiscalTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<InfPagamentoNfTerceiros> infPagamentoNfTerceiros;

    /**
     * The nao_ratear fields, including naoRatearVlrDesconto below, are nullable Shorts stored as
     * given. This class interprets none of their values.
     */
    @Column(name = "nao_ratear_vlr_acess")
    private Short naoRatearVlrAcess;

    @Column(name = "nao_ratear_vlr_frete")
    private Short naoRatearVlrFrete;

    @Column(name = "nao_ratear_vlr_seguro")
    private Short naoRatearVlrSeguro;

    @Column(name = "nao_ratear_vlr_agregado")
    private Short naoRatearVlrAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_consulta_n_fe_dest_doc_dist")
    private ConsultaNFeDestDocsDist consultaNFeDestDocDist;

    @OneToMany(mappedBy = "notaFiscalTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EvtNFeManifestoDest> evtNFeManifestoDest;

    /**
     * This is a nullable Short kept as given, with no meaning assigned to its values in this
     * class.
     */
    @Column(name = "modo_arredondamento")
    private Short modoArredondamento;

    @Column(name = "nao_ratear_vlr_desconto")
    private Short naoRatearVlrDesconto;

    /**
     * TIMESTAMP keeps both date and time, unlike the DATE-mapped dataEntrada, dataEmissao and
     * dataCompetencia.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_modal")
    private TipoModal tipoModal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_prestacao_origem")
    private UnidadeFederativa ufPrestacaoOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_prestacao_origem")
    private Cidade cidadePrestacaoOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_pessoas")
    private ClassificacaoClientes classificacaoPessoas;

    @Column(name = "numero_itens_inf")
    private Integer numeroItensInf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    // Set by the given SQL of NotaFiscalTerceirosDAO.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * This is an inverse side with no cascade and no orphan removal, so changes to this list are
     * not written from the note. The link is stored only through the notaFiscalTerceiros property
     * of RecepcaoMercadorias.
     */
    @OneToMany(mappedBy = "notaFiscalTerceiros", fetch = FetchType.LAZY)
    private List<RecepcaoMercadorias> recepcaoMercadorias;

    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public ValoresNfTerceiros getValoresNfTerceiros() {
        return valoresNfTerceiros;
    }

    public void setValoresNfTerceiros(ValoresNfTerceiros valoresNfTerceiros) {
        this.valoresNfTerceiros = valoresNfTerceiros;
    }

    /**
     * Returns the managed list itself, not a copy. Adding or removing items through it changes
     * what is flushed, including orphan deletions.
     */
    public List<ItemNotaTerceiros> getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }

    /**
     * On a loaded note, Hibernate tracks orphans on the list instance it manages. Replacing that
     * instance with a different list, instead of changing the existing one, can make the flush
     * reject the collection under cascade all-delete-orphan. The same holds for the other
     * orphan-removal setters.
     */
    public void setItemNotaTerceiros(List<ItemNotaTerceiros> itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
    }

    public List<NotaFiscalTerceirosFreteCtrc> getNotaTerceirosFreteCtrc() {
        return notaTerceirosFreteCtrc;
    }

    public void setNotaTerceirosFreteCtrc(List<NotaFiscalTerceirosFreteCtrc> notaTerceirosFreteCtrc) {
        this.notaTerceirosFreteCtrc = notaTerceirosFreteCtrc;
    }

    public List<LivroFiscal> getLivrosFiscais() {
        return livrosFiscais;
    }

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

    public UnidadeFederativa getUfPrestacao() {
        return ufPrestacao;
    }

    public void setUfPrestacao(UnidadeFederativa ufPrestacao) {
        this.ufPrestacao = ufPrestacao;
    }

    public Cidade getCidadePrestacao() {
        return cidadePrestacao;
    }

    public void setCidadePrestacao(Cidade cidadePrestacao) {
        this.cidadePrestacao = cidadePrestacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public IntegracaoNotaTerceirosNotas getIntegracaoNotaTerceiros() {
        return integracaoNotaTerceiros;
    }

    public void setIntegracaoNotaTerceiros(IntegracaoNotaTerceirosNotas integracaoNotaTerceiros) {
        this.integracaoNotaTerceiros = integracaoNotaTerceiros;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public String getChaveNFE() {
        return chaveNFE;
    }

    public void setChaveNFE(String chaveNFE) {
        this.chaveNFE = chaveNFE;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public List<ObservacaoNotaTerceiros> getObservacaoNotaTerceiros() {
        return observacaoNotaTerceiros;
    }

    public void setObservacaoNotaTerceiros(List<ObservacaoNotaTerceiros> observacaoNotaTerceiros) {
        this.observacaoNotaTerceiros = observacaoNotaTerceiros;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Raw list held only in memory; any element type can be stored.
     */
    public List getObservacoesIntFisco() {
        return observacoesIntFisco;
    }

    public void setObservacoesIntFisco(List observacoesIntFisco) {
        this.observacoesIntFisco = observacoesIntFisco;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }

    public TipoCTE getTipoCte() {
        return tipoCte;
    }

    public void setTipoCte(TipoCTE tipoCte) {
        this.tipoCte = tipoCte;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public NaturezaFrete getNaturezaFrete() {
        return naturezaFrete;
    }

    public void setNaturezaFrete(NaturezaFrete naturezaFrete) {
        this.naturezaFrete = naturezaFrete;
    }

    public Cidade getCidadeOrigem() {
        return cidadeOrigem;
    }

    public void setCidadeOrigem(Cidade cidadeOrigem) {
        this.cidadeOrigem = cidadeOrigem;
    }

    public Cidade getCidadeDestino() {
        return cidadeDestino;
    }

    public void setCidadeDestino(Cidade cidadeDestino) {
        this.cidadeDestino = cidadeDestino;
    }

    public List<DocCteNotaTeceiros> getDocCteNotaTeceiros() {
        return docCteNotaTeceiros;
    }

    public void setDocCteNotaTeceiros(List<DocCteNotaTeceiros> docCteNotaTeceiros) {
        this.docCteNotaTeceiros = docCteNotaTeceiros;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public LiberacaoNFTerceiros getLiberacaoNFTerceiros() {
        return liberacaoNFTerceiros;
    }

    public void setLiberacaoNFTerceiros(LiberacaoNFTerceiros liberacaoNFTerceiros) {
        this.liberacaoNFTerceiros = liberacaoNFTerceiros;
    }

    public List<InfPagamentoNfTerceiros> getInfPagamentoNfTerceiros() {
        return infPagamentoNfTerceiros;
    }

    public void setInfPagamentoNfTerceiros(List<InfPagamentoNfTerceiros> infPagamentoNfTerceiros) {
        this.infPagamentoNfTerceiros = infPagamentoNfTerceiros;
    }

    public Short getNaoRatearVlrAcess() {
        return naoRatearVlrAcess;
    }

    public void setNaoRatearVlrAcess(Short naoRatearVlrAcess) {
        this.naoRatearVlrAcess = naoRatearVlrAcess;
    }

    public Short getNaoRatearVlrFrete() {
        return naoRatearVlrFrete;
    }

    public void setNaoRatearVlrFrete(Short naoRatearVlrFrete) {
        this.naoRatearVlrFrete = naoRatearVlrFrete;
    }

    public Short getNaoRatearVlrSeguro() {
        return naoRatearVlrSeguro;
    }

    public void setNaoRatearVlrSeguro(Short naoRatearVlrSeguro) {
        this.naoRatearVlrSeguro = naoRatearVlrSeguro;
    }

    public Short getNaoRatearVlrAgregado() {
        return naoRatearVlrAgregado;
    }

    public void setNaoRatearVlrAgregado(Short naoRatearVlrAgregado) {
        this.naoRatearVlrAgregado = naoRatearVlrAgregado;
    }

    public ConsultaNFeDestDocsDist getConsultaNFeDestDocDist() {
        return consultaNFeDestDocDist;
    }

    public void setConsultaNFeDestDocDist(ConsultaNFeDestDocsDist consultaNFeDestDocDist) {
        this.consultaNFeDestDocDist = consultaNFeDestDocDist;
    }

    public List<EvtNFeManifestoDest> getEvtNFeManifestoDest() {
        return evtNFeManifestoDest;
    }

    public void setEvtNFeManifestoDest(List<EvtNFeManifestoDest> evtNFeManifestoDest) {
        this.evtNFeManifestoDest = evtNFeManifestoDest;
    }

    public Short getModoArredondamento() {
        return modoArredondamento;
    }

    public void setModoArredondamento(Short modoArredondamento) {
        this.modoArredondamento = modoArredondamento;
    }

    public Short getNaoRatearVlrDesconto() {
        return naoRatearVlrDesconto;
    }

    public void setNaoRatearVlrDesconto(Short naoRatearVlrDesconto) {
        this.naoRatearVlrDesconto = naoRatearVlrDesconto;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public TipoModal getTipoModal() {
        return tipoModal;
    }

    public void setTipoModal(TipoModal tipoModal) {
        this.tipoModal = tipoModal;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public UnidadeFederativa getUfPrestacaoOrigem() {
        return ufPrestacaoOrigem;
    }

    public void setUfPrestacaoOrigem(UnidadeFederativa ufPrestacaoOrigem) {
        this.ufPrestacaoOrigem = ufPrestacaoOrigem;
    }

    public Cidade getCidadePrestacaoOrigem() {
        return cidadePrestacaoOrigem;
    }

    public void setCidadePrestacaoOrigem(Cidade cidadePrestacaoOrigem) {
        this.cidadePrestacaoOrigem = cidadePrestacaoOrigem;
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

    public Integer getNumeroItensInf() {
        return numeroItensInf;
    }

    public void setNumeroItensInf(Integer numeroItensInf) {
        this.numeroItensInf = numeroItensInf;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    /**
     * Returns true only for the same object, or for another NotaFiscalTerceiros with the same
     * non-null identifier. The other side's id is read through getIdentificador, so a Hibernate
     * proxy, which passes instanceof as a subclass, is compared by its id. Example: two new notes
     * with null ids are unequal, while a saved note with id 5 equals a separately loaded note with
     * id 5.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotaFiscalTerceiros)) {
            return false;
        }
        return identificador != null && identificador.equals(((NotaFiscalTerceiros) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null identifier, so every unsaved note hashes to 0 and the
     * value changes once an id is assigned. An instance added to a hash-based set before saving
     * stays filed under the old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the identifier, e.g. "42", or "null" before the note is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
