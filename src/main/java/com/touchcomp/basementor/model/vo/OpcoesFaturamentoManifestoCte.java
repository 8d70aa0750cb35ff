/*
 * Maps one row of opcoes_faturamento_manifesto_ct: Short codes, bank and PIX strings, two dates
 * and lazy references to entities such as TipoCarga, Empresa, TipoModal and BusinessIntelligence.
 * The two child lists, OpcoesFatMDFeAutDownXML and OpcoesFaturamentoManifestoContratante, and the
 * single OpcoesRelacManifestoCte reference cascade every operation from this row, so saving or
 * deleting it carries them along. The rest is plain getters and setters, and identity rests only
 * on the generated key.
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

@Entity
@Table(name = "opcoes_faturamento_manifesto_ct")
public class OpcoesFaturamentoManifestoCte implements Serializable {

    /**
     * Each lazy reference may come back as an uninitialized proxy, so read it while the
     * persistence context that loaded this row is still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_carga")
    private TipoCarga tipoCarga;

    /**
     * Boxed Short, so a NULL column loads as null rather than 0; callers comparing it must handle
     * null before unboxing.
     */
    @Column(name = "tipo_medida_carga")
    private Short tipoMedidaCarga;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_manifesto_cte")
    private VersaoManifestoCte versaoManifestoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_transportador_md_fe")
    private TipoTransportadorMDFe tipoTransportadorMDFe;

    /**
     * Owned by each child's opcoesFaturamentoTransporte field, which must point here for the link
     * to be stored; with cascade and orphan removal a child dropped from this list is deleted.
     */
    @OneToMany(mappedBy = "opcoesFaturamentoTransporte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesFatMDFeAutDownXML> opcoesFatMDFeDownXML;

    @Column(name = "gerar_seguro_padrao_emitente_md")
    private Short gerarSeguroPadraoEmitenteMDFe;

    /**
     * Owned by OpcoesFaturamentoManifestoContratante.opcoesFaturamentoManifestoCte; e.g. adding
     * two contratantes and saving this row persists both, provided each has that field set to this
     * instance.
     */
    @OneToMany(mappedBy = "opcoesFaturamentoManifestoCte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesFaturamentoManifestoContratante> contratantes;

    @Column(name = "tipo_assincrono_sincrono")
    private Short tipoAssincronoSincrono;

    /**
     * Stored in id_bi_damdfe and not cascaded, so the referenced row must already be persistent
     * when this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bi_damdfe")
    private BusinessIntelligence biDamdfe;

    /**
     * Generated on first persist with the provider's default strategy; null before that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_faturamento_manifesto")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "tipo_emitente")
    private Short tipoEmitente;

    /**
     * Only a many-to-one link, so several option rows may point at the same Empresa; nothing here
     * limits it to one per company.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "obr_peso_total_nf_cte")
    private Short obrPesoTotalNfCte;

    @Column(name = "obr_valor_nfe_cte")
    private Short obrValorNfeCte;

    @Column(name = "tipo_ambiente")
    private Short tipoAmbiente;

    @Column(name = "tipo_impressao")
    private Short tipoImpressao;

    /**
     * Unlike the other references this one cascades every operation, so persisting or merging this
     * row also persists or merges the linked OpcoesRelacManifestoCte, and removing this row
     * removes it as well.
     */
    @ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_relac_manifesto_cte")
    private OpcoesRelacManifestoCte opcoesRelacManifestoCte;

    @Column(name = "informar_dados_resp_tecnico")
    private Short informarDadosRespTecnico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modal_mdf")
    private TipoModal modalMdf;

    /**
     * The bank, agency, CNPJ and PIX values are kept as text, so whatever characters are set,
     * leading zeros or punctuation included, are stored unchanged.
     */
    @Column(name = "numero_banco")
    private String numeroBanco;

    @Column(name = "numero_agencia_bancaria")
    private String numeroAgenciaBancaria;

    @Column(name = "numero_cnpj_inst_pag")
    private String numeroCnpjInstPag;

    @Column(name = "chave_pix")
    private String chavePix;

    @Column(name = "tipo_antecipacao")
    private Short tipoAntecipacao;

    public TipoCarga getTipoCarga() {
        return tipoCarga;
    }

    public void setTipoCarga(TipoCarga tipoCarga) {
        this.tipoCarga = tipoCarga;
    }

    public Short getTipoMedidaCarga() {
        return tipoMedidaCarga;
    }

    public void setTipoMedidaCarga(Short tipoMedidaCarga) {
        this.tipoMedidaCarga = tipoMedidaCarga;
    }

    public VersaoManifestoCte getVersaoManifestoCte() {
        return versaoManifestoCte;
    }

    public void setVersaoManifestoCte(VersaoManifestoCte versaoManifestoCte) {
        this.versaoManifestoCte = versaoManifestoCte;
    }

    public TipoTransportadorMDFe getTipoTransportadorMDFe() {
        return tipoTransportadorMDFe;
    }

    public void setTipoTransportadorMDFe(TipoTransportadorMDFe tipoTransportadorMDFe) {
        this.tipoTransportadorMDFe = tipoTransportadorMDFe;
    }

    public List<OpcoesFatMDFeAutDownXML> getOpcoesFatMDFeDownXML() {
        return opcoesFatMDFeDownXML;
    }

    public void setOpcoesFatMDFeDownXML(List<OpcoesFatMDFeAutDownXML> opcoesFatMDFeDownXML) {
        this.opcoesFatMDFeDownXML = opcoesFatMDFeDownXML;
    }

    public Short getGerarSeguroPadraoEmitenteMDFe() {
        return gerarSeguroPadraoEmitenteMDFe;
    }

    public void setGerarSeguroPadraoEmitenteMDFe(Short gerarSeguroPadraoEmitenteMDFe) {
        this.gerarSeguroPadraoEmitenteMDFe = gerarSeguroPadraoEmitenteMDFe;
    }

    public List<OpcoesFaturamentoManifestoContratante> getContratantes() {
        // Returns the list held by the entity, so changes made to it are tracked and flushed; it
        // is null on a new instance that never had a list set.
        return contratantes;
    }

    public void setContratantes(List<OpcoesFaturamentoManifestoContratante> contratantes) {
        this.contratantes = contratantes;
    }

    public Short getTipoAssincronoSincrono() {
        return tipoAssincronoSincrono;
    }

    public void setTipoAssincronoSincrono(Short tipoAssincronoSincrono) {
        this.tipoAssincronoSincrono = tipoAssincronoSincrono;
    }

    public BusinessIntelligence getBiDamdfe() {
        return biDamdfe;
    }

    public void setBiDamdfe(BusinessIntelligence biDamdfe) {
        this.biDamdfe = biDamdfe;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getTipoEmitente() {
        return tipoEmitente;
    }

    public void setTipoEmitente(Short tipoEmitente) {
        this.tipoEmitente = tipoEmitente;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getObrPesoTotalNfCte() {
        return obrPesoTotalNfCte;
    }

    public void setObrPesoTotalNfCte(Short obrPesoTotalNfCte) {
        this.obrPesoTotalNfCte = obrPesoTotalNfCte;
    }

    public Short getObrValorNfeCte() {
        return obrValorNfeCte;
    }

    public void setObrValorNfeCte(Short obrValorNfeCte) {
        this.obrValorNfeCte = obrValorNfeCte;
    }

    public Short getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(Short tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public Short getTipoImpressao() {
        return tipoImpressao;
    }

    public void setTipoImpressao(Short tipoImpressao) {
        this.tipoImpressao = tipoImpressao;
    }

    public OpcoesRelacManifestoCte getOpcoesRelacManifestoCte() {
        return opcoesRelacManifestoCte;
    }

    public void setOpcoesRelacManifestoCte(OpcoesRelacManifestoCte opcoesRelacManifestoCte) {
        this.opcoesRelacManifestoCte = opcoesRelacManifestoCte;
    }

    public Short getInformarDadosRespTecnico() {
        return informarDadosRespTecnico;
    }

    public void setInformarDadosRespTecnico(Short informarDadosRespTecnico) {
        this.informarDadosRespTecnico = informarDadosRespTecnico;
    }

    public TipoModal getModalMdf() {
        return modalMdf;
    }

    public void setModalMdf(TipoModal modalMdf) {
        this.modalMdf = modalMdf;
    }

    public String getNumeroBanco() {
        return numeroBanco;
    }

    public void setNumeroBanco(String numeroBanco) {
        this.numeroBanco = numeroBanco;
    }

    public String getNumeroAgenciaBancaria() {
        return numeroAgenciaBancaria;
    }

    public void setNumeroAgenciaBancaria(String numeroAgenciaBancaria) {
        this.numeroAgenciaBancaria = numeroAgenciaBancaria;
    }

    public String getNumeroCnpjInstPag() {
        return numeroCnpjInstPag;
    }

    public void setNumeroCnpjInstPag(String numeroCnpjInstPag) {
        this.numeroCnpjInstPag = numeroCnpjInstPag;
    }

    public String getChavePix() {
        return chavePix;
    }

    public void setChavePix(String chavePix) {
        this.chavePix = chavePix;
    }

    public Short getTipoAntecipacao() {
        return tipoAntecipacao;
    }

    public void setTipoAntecipacao(Short tipoAntecipacao) {
        this.tipoAntecipacao = tipoAntecipacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesFaturamentoManifestoCte)) {
            return false;
        }
        // Equal only when both keys are non-null and equal; the other key is read through its
        // getter so a lazy proxy still compares by key.
        return identificador != null && identificador.equals(((OpcoesFaturamentoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash of the key alone, 0 while it is null, so the hash of an instance changes once it is
        // persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, "null" before the first persist.
        return String.valueOf(identificador);
    }
}
