/*
 * Maps a row of manifesto_cte_eletronico: a manifest holding numbering, key, protocol and status
 * fields, lazy references to UFs, driver, carrier set, company, version, emission period and
 * batch, plus several child and link collections. Five one-to-many lists (veículos, cte, seguros,
 * contratantes and CIOT) are the inverse side of a manifestoCteEletronico field on their elements;
 * they cascade every operation and delete orphans. The many-to-many lists write only join-table
 * rows and never save their targets. Three @Transient lists hold working data that is never
 * stored. Several fields start with defaults on a new instance, and equality, hashing and printing
 * depend only on the generated id.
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
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "manifesto_cte_eletronico")
public class ManifestoCteEletronico implements Serializable {

    /**
     * Null until the provider assigns it on persist; every equality check below depends on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_manifesto_cte_eletronico")
    private Long identificador;

    @Column(name = "numero")
    private Integer numero;

    /**
     * Stored exactly as set; nothing in this class builds it or relates it to codChaveAcesso.
     */
    @Column(name = "chave_manifesto_cte")
    private String chaveManifestoCte;

    /**
     * Unlike the batch entities, this update time is a java.util.Date mapped with
     * TemporalType.TIMESTAMP, so the time of day is kept.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_atualizacao")
    private Date dataAtualizacao;

    /**
     * ufCarregamento and ufDescarregamento point to the same entity type through different
     * columns, so the same UnidadeFederativa can be both.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_carregamento")
    private UnidadeFederativa ufCarregamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_descarregamento")
    private UnidadeFederativa ufDescarregamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motorista")
    private Motorista motorista;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A bare Short code, stored without range checks. The same holds for gerarAverbacao,
     * enviarManifestoAut, formatoImpressao and liberarDAMDFE below.
     */
    @Column(name = "status")
    private Short status;

    @Column(name = "num_protocolo")
    private String numProtocolo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_manifesto_cte")
    private VersaoManifestoCte versaoManifestoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_periodoemissao_manifesto_cte")
    private PeriodoemissaoManifestoCte periodoemissaoManifestoCte;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "gerar_averbacao")
    private Short gerarAverbacao;

    @Column(name = "enviar_manifesto_aut")
    private Short enviarManifestoAut;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao_manifesto_")
    private NaturezaOperacaoManifestoCte naturezaOperacaoManifestoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    @Column(name = "serie")
    private String serie;

    /**
     * Only the day is stored here, while horaSaida below is TIMESTAMP and keeps date and time. A
     * departure moment is therefore held across two fields that nothing here ties together.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "hora_saida")
    private Date horaSaida;

    /**
     * Kept as given; no access-key format or check digit is computed in this class.
     */
    @Column(name = "cod_chave_acesso")
    private String codChaveAcesso;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador_agregado")
    private TransportadorAgregado transportadorAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_predominante")
    private ProdutoPredominanteCte produtoPredominante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_carga")
    private TipoCarga tipoCarga;

    /**
     * The only cascaded child list not initialized at declaration. It is null on a new manifest
     * until setManifestoCteVeiculo is called, and each ManifestoCteVeiculo needs its
     * manifestoCteEletronico field set to be linked on save.
     */
    @OneToMany(mappedBy = "manifestoCteEletronico", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ManifestoCteVeiculo> manifestoCteVeiculo;

    /**
     * Starts as an empty ArrayList, so callers can add to it on a new manifest. Each
     * ManifestoCteCte must have manifestoCteEletronico pointing back here, because that field
     * writes the foreign key. Removing an element deletes its row at flush.
     */
    @OneToMany(mappedBy = "manifestoCteEletronico", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ManifestoCteCte> cte = new ArrayList<>();

    @Column(name = "codigo_unidade_medida")
    private Short codigoUnidadeMedida;

    /**
     * Set independently of the cte list; no code here keeps it equal to cte.size().
     */
    @Column(name = "quant_total_cte")
    private Integer quantTotalCte;

    @Column(name = "formato_impressao")
    private Short formatoImpressao;

    /**
     * Null on a new manifest, like manifestoCteVeiculo. Entries are saved and deleted with the
     * manifest, and MDFeAutDownloadXML.manifestoCteEletronico must be set on each one.
     */
    @OneToMany(mappedBy = "manifestoCteEletronico", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<MDFeAutDownloadXML> mdfeAutDownloadXML;

    /**
     * This side holds the id_lote_faturamento_manifesto_c foreign key, so setting the batch here
     * is what links the manifest to it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_faturamento_manifesto_c")
    private LoteFaturamentoManifestoCte loteFaturamentoManifestoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_transportador_md_fe")
    private TipoTransportadorMDFe tipoTransportadorMDFe;

    /**
     * The defaults of 0.0 apply only to instances built with new. A loaded row overwrites them
     * with the column value, which may be null.
     */
    @Column(name = "valor_total_carga")
    private Double valorTotalCarga = 0.0;

    @Column(name = "peso_bruto_total_carga")
    private Double pesoBrutoTotalCarga = 0.0;

    /**
     * Initialized so that children can be added to a new manifest. Ownership sits on
     * ManifestoCteSeguro.manifestoCteEletronico, and orphanRemoval deletes any seguro dropped from
     * the list.
     */
    @OneToMany(mappedBy = "manifestoCteEletronico", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ManifestoCteSeguro> manifestoCteSeguro = new ArrayList<>();

    /**
     * Same rules as the seguros: the list starts empty,
     * ManifestoCteContratante.manifestoCteEletronico holds the key, and removal from the list
     * deletes the row.
     */
    @OneToMany(mappedBy = "manifestoCteEletronico", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ManifestoCteContratante> manifestoCteContratante = new ArrayList<>();

    @Column(name = "liberar_damdfe")
    private Short liberarDAMDFE;

    @Column(name = "motivo")
    private String motivo;

    @Column(name = "num_protocolo_cancelamento")
    private String numProtocoloCancelamento;

    @Column(name = "num_protocolo_encerramento")
    private String numProtocoloEncerramento;

    @Column(name = "qr_cod_md_fe")
    private String qrCodMDFe;

    /**
     * Stored as a string as set; nothing here calculates or checks it.
     */
    @Column(name = "digito_verificador")
    private String digitoVerificador;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "manifesto_cte_e_nfe", joinColumns = @JoinColumn(name = "id_manifesto_cte_eletronico"), inverseJoinColumns = @JoinColumn(name = "id_manifesto_cte_nfe_r"))
    private List<ManifestoCteNfe> nfe;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "manifesto_cte_e_nfe1_a", joinColumns = @JoinColumn(name = "id_manifesto_cte_eletronico"), inverseJoinColumns = @JoinColumn(name = "id_manifesto_cte_nfe1_a_r"))
    private List<ManifestoCteNfe1A> nfe1A;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "manifesto_cte_e_cte_manual", joinColumns = @JoinColumn(name = "id_manifesto_cte_eletronico"), inverseJoinColumns = @JoinColumn(name = "id_item_cte_manual_manifesto_r"))
    private List<ItemCteManualManifestoCteEletronico> cteManual;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "manifesto_cte_e_nfe_manual", joinColumns = @JoinColumn(name = "id_manifesto_cte_eletronico"), inverseJoinColumns = @JoinColumn(name = "id_item_nfe_manual_manifesto_r"))
    private List<ItemNfeManualManifestoCteEletronico> nfeManual;

    /**
     * Each entry adds one join row to manifesto_cte_e_percurso pointing at an existing
     * UnidadeFederativa; the UFs themselves are never created or deleted from here.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "manifesto_cte_e_percurso", joinColumns = @JoinColumn(name = "id_manifesto_cte_eletronico"), inverseJoinColumns = @JoinColumn(name = "id_unidade_federativa_r"))
    private List<UnidadeFederativa> percurso;

    /**
     * Defaults to 0 on a new instance and is set independently of the nfe, nfe1A and nfeManual
     * lists.
     */
    @Column(name = "quant_total_nfe")
    private Integer quantTotalNfe = 0;

    @Transient
    private List manifestoCteLacre = new ArrayList();

    @Transient
    private List observacaoIntFisco;

    @Transient
    private List observacaoComplementar;

    /**
     * Join rows in manifesto_cte_e_vale_ped link to existing RecargaCartaoValePed records, without
     * cascade.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "manifesto_cte_e_vale_ped", joinColumns = @JoinColumn(name = "id_manifesto_cte_eletronico"), inverseJoinColumns = @JoinColumn(name = "id_recarga_cartao_vale_ped"))
    private List<RecargaCartaoValePed> valePedagio;

    /**
     * Initialized and exposed only through getcIOTMDFe, with no setter. Entries are added to or
     * removed from the returned list, and CIOTMDFe.manifestoCteEletronico must point back here for
     * the foreign key to be written.
     */
    @OneToMany(mappedBy = "manifestoCteEletronico", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CIOTMDFe> cIOTMDFe = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public String getChaveManifestoCte() {
        return chaveManifestoCte;
    }

    public void setChaveManifestoCte(String chaveManifestoCte) {
        this.chaveManifestoCte = chaveManifestoCte;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public UnidadeFederativa getUfCarregamento() {
        return ufCarregamento;
    }

    public void setUfCarregamento(UnidadeFederativa ufCarregamento) {
        this.ufCarregamento = ufCarregamento;
    }

    public UnidadeFederativa getUfDescarregamento() {
        return ufDescarregamento;
    }

    public void setUfDescarregamento(UnidadeFederativa ufDescarregamento) {
        this.ufDescarregamento = ufDescarregamento;
    }

    public Motorista getMotorista() {
        return motorista;
    }

    public void setMotorista(Motorista motorista) {
        this.motorista = motorista;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getNumProtocolo() {
        return numProtocolo;
    }

    public void setNumProtocolo(String numProtocolo) {
        this.numProtocolo = numProtocolo;
    }

    public VersaoManifestoCte getVersaoManifestoCte() {
        return versaoManifestoCte;
    }

    public void setVersaoManifestoCte(VersaoManifestoCte versaoManifestoCte) {
        this.versaoManifestoCte = versaoManifestoCte;
    }

    public PeriodoemissaoManifestoCte getPeriodoemissaoManifestoCte() {
        return periodoemissaoManifestoCte;
    }

    public void setPeriodoemissaoManifestoCte(PeriodoemissaoManifestoCte periodoemissaoManifestoCte) {
        this.periodoemissaoManifestoCte = periodoemissaoManifestoCte;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getGerarAverbacao() {
        return gerarAverbacao;
    }

    public void setGerarAverbacao(Short gerarAverbacao) {
        this.gerarAverbacao = gerarAverbacao;
    }

    public Short getEnviarManifestoAut() {
        return enviarManifestoAut;
    }

    public void setEnviarManifestoAut(Short enviarManifestoAut) {
        this.enviarManifestoAut = enviarManifestoAut;
    }

    public NaturezaOperacaoManifestoCte getNaturezaOperacaoManifestoCte() {
        return naturezaOperacaoManifestoCte;
    }

    public void setNaturezaOperacaoManifestoCte(NaturezaOperacaoManifestoCte naturezaOperacaoManifestoCte) {
        this.naturezaOperacaoManifestoCte = naturezaOperacaoManifestoCte;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getHoraSaida() {
        return horaSaida;
    }

    public void setHoraSaida(Date horaSaida) {
        this.horaSaida = horaSaida;
    }

    public String getCodChaveAcesso() {
        return codChaveAcesso;
    }

    public void setCodChaveAcesso(String codChaveAcesso) {
        this.codChaveAcesso = codChaveAcesso;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public ProdutoPredominanteCte getProdutoPredominante() {
        return produtoPredominante;
    }

    public void setProdutoPredominante(ProdutoPredominanteCte produtoPredominante) {
        this.produtoPredominante = produtoPredominante;
    }

    public TipoCarga getTipoCarga() {
        return tipoCarga;
    }

    public void setTipoCarga(TipoCarga tipoCarga) {
        this.tipoCarga = tipoCarga;
    }

    public List<ManifestoCteVeiculo> getManifestoCteVeiculo() {
        return manifestoCteVeiculo;
    }

    public void setManifestoCteVeiculo(List<ManifestoCteVeiculo> manifestoCteVeiculo) {
        this.manifestoCteVeiculo = manifestoCteVeiculo;
    }

    /**
     * Returns the live list, and changes to it drive the cascade and orphan deletion at flush.
     */
    public List<ManifestoCteCte> getCte() {
        return cte;
    }

    /**
     * On a managed manifest, replacing the collection object for a list mapped with orphanRemoval
     * can make Hibernate fail at flush. Changing the list returned by getCte keeps Hibernate's
     * tracking intact.
     */
    public void setCte(List<ManifestoCteCte> cte) {
        this.cte = cte;
    }

    public Short getCodigoUnidadeMedida() {
        return codigoUnidadeMedida;
    }

    public void setCodigoUnidadeMedida(Short codigoUnidadeMedida) {
        this.codigoUnidadeMedida = codigoUnidadeMedida;
    }

    public Integer getQuantTotalCte() {
        return quantTotalCte;
    }

    public void setQuantTotalCte(Integer quantTotalCte) {
        this.quantTotalCte = quantTotalCte;
    }

    public Short getFormatoImpressao() {
        return formatoImpressao;
    }

    public void setFormatoImpressao(Short formatoImpressao) {
        this.formatoImpressao = formatoImpressao;
    }

    public List<MDFeAutDownloadXML> getMdfeAutDownloadXML() {
        return mdfeAutDownloadXML;
    }

    public void setMdfeAutDownloadXML(List<MDFeAutDownloadXML> mdfeAutDownloadXML) {
        this.mdfeAutDownloadXML = mdfeAutDownloadXML;
    }

    public LoteFaturamentoManifestoCte getLoteFaturamentoManifestoCte() {
        return loteFaturamentoManifestoCte;
    }

    public void setLoteFaturamentoManifestoCte(LoteFaturamentoManifestoCte loteFaturamentoManifestoCte) {
        this.loteFaturamentoManifestoCte = loteFaturamentoManifestoCte;
    }

    public TipoTransportadorMDFe getTipoTransportadorMDFe() {
        return tipoTransportadorMDFe;
    }

    public void setTipoTransportadorMDFe(TipoTransportadorMDFe tipoTransportadorMDFe) {
        this.tipoTransportadorMDFe = tipoTransportadorMDFe;
    }

    public Double getValorTotalCarga() {
        return valorTotalCarga;
    }

    public void setValorTotalCarga(Double valorTotalCarga) {
        this.valorTotalCarga = valorTotalCarga;
    }

    public Double getPesoBrutoTotalCarga() {
        return pesoBrutoTotalCarga;
    }

    public void setPesoBrutoTotalCarga(Double pesoBrutoTotalCarga) {
        this.pesoBrutoTotalCarga = pesoBrutoTotalCarga;
    }

    public List<ManifestoCteSeguro> getManifestoCteSeguro() {
        return manifestoCteSeguro;
    }

    public void setManifestoCteSeguro(List<ManifestoCteSeguro> manifestoCteSeguro) {
        this.manifestoCteSeguro = manifestoCteSeguro;
    }

    public List<ManifestoCteContratante> getManifestoCteContratante() {
        return manifestoCteContratante;
    }

    public void setManifestoCteContratante(List<ManifestoCteContratante> manifestoCteContratante) {
        this.manifestoCteContratante = manifestoCteContratante;
    }

    public Short getLiberarDAMDFE() {
        return liberarDAMDFE;
    }

    public void setLiberarDAMDFE(Short liberarDAMDFE) {
        this.liberarDAMDFE = liberarDAMDFE;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNumProtocoloCancelamento() {
        return numProtocoloCancelamento;
    }

    public void setNumProtocoloCancelamento(String numProtocoloCancelamento) {
        this.numProtocoloCancelamento = numProtocoloCancelamento;
    }

    public String getNumProtocoloEncerramento() {
        return numProtocoloEncerramento;
    }

    public void setNumProtocoloEncerramento(String numProtocoloEncerramento) {
        this.numProtocoloEncerramento = numProtocoloEncerramento;
    }

    public String getQrCodMDFe() {
        return qrCodMDFe;
    }

    public void setQrCodMDFe(String qrCodMDFe) {
        this.qrCodMDFe = qrCodMDFe;
    }

    public String getDigitoVerificador() {
        return digitoVerificador;
    }

    public void setDigitoVerificador(String digitoVerificador) {
        this.digitoVerificador = digitoVerificador;
    }

    public List<ManifestoCteNfe> getNfe() {
        return nfe;
    }

    public void setNfe(List<ManifestoCteNfe> nfe) {
        this.nfe = nfe;
    }

    public List<ManifestoCteNfe1A> getNfe1A() {
        return nfe1A;
    }

    public void setNfe1A(List<ManifestoCteNfe1A> nfe1A) {
        this.nfe1A = nfe1A;
    }

    public List<ItemCteManualManifestoCteEletronico> getCteManual() {
        return cteManual;
    }

    public void setCteManual(List<ItemCteManualManifestoCteEletronico> cteManual) {
        this.cteManual = cteManual;
    }

    public List<ItemNfeManualManifestoCteEletronico> getNfeManual() {
        return nfeManual;
    }

    public void setNfeManual(List<ItemNfeManualManifestoCteEletronico> nfeManual) {
        this.nfeManual = nfeManual;
    }

    public List<UnidadeFederativa> getPercurso() {
        return percurso;
    }

    public void setPercurso(List<UnidadeFederativa> percurso) {
        this.percurso = percurso;
    }

    public Integer getQuantTotalNfe() {
        return quantTotalNfe;
    }

    public void setQuantTotalNfe(Integer quantTotalNfe) {
        this.quantTotalNfe = quantTotalNfe;
    }

    /**
     * Raw List: elements come back as Object and must be cast by the caller. Being transient, it
     * is empty again after every reload.
     */
    public List getManifestoCteLacre() {
        return manifestoCteLacre;
    }

    public void setManifestoCteLacre(List manifestoCteLacre) {
        this.manifestoCteLacre = manifestoCteLacre;
    }

    public List getObservacaoIntFisco() {
        return observacaoIntFisco;
    }

    public void setObservacaoIntFisco(List observacaoIntFisco) {
        this.observacaoIntFisco = observacaoIntFisco;
    }

    public List getObservacaoComplementar() {
        return observacaoComplementar;
    }

    public void setObservacaoComplementar(List observacaoComplementar) {
        this.observacaoComplementar = observacaoComplementar;
    }

    public List<RecargaCartaoValePed> getValePedagio() {
        return valePedagio;
    }

    public void setValePedagio(List<RecargaCartaoValePed> valePedagio) {
        this.valePedagio = valePedagio;
    }

    /**
     * The getter name keeps the field's lowercase c prefix, so any code that resolves properties
     * by name must use cIOTMDFe as written.
     */
    public List<CIOTMDFe> getcIOTMDFe() {
        return cIOTMDFe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManifestoCteEletronico)) {
            return false;
        }
        // Reads the other side through getIdentificador() so that a lazy proxy of a manifest still
        // compares by id. A manifest with a null id equals only itself, whatever its other fields
        // hold.
        return identificador != null && identificador.equals(((ManifestoCteEletronico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the Long hash afterwards; for example, id 42 hashes to
        // 42. The value therefore shifts when persist assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf(Object) prints the id, or "null" for an unsaved manifest.
        return String.valueOf(identificador);
    }
}
