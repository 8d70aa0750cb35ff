/*
 * Maps a row of lote_faturamento_n_fe through JPA and Hibernate annotations: a batch of
 * NotaFiscalPropria records tied to one Empresa, one VersaoNFe and one PeriodoEmissaoNFe, with a
 * receipt number, a reason text, two Short status fields and emission and update dates. The class
 * holds no business logic. Data goes in through the setters and comes out through the getters, and
 * the annotations decide what is read and written at load and flush. Identity in equals, hashCode
 * and toString rests only on the generated identificador, so a batch that has not been saved
 * matches only itself.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "lote_faturamento_n_fe")
public class LoteFaturamentoNFe implements Serializable {

    @Column(name = "numero_recibo_lote")
    private String numeroReciboLote;

    @Column(name = "motivo")
    private String motivo;

    /**
     * Stored as a bare Short. No value is checked or interpreted here, so the meaning of each code
     * belongs to the callers that set and read it.
     */
    @Column(name = "status_lote")
    private Short statusLote;

    @Column(name = "enviado_receita")
    private Short enviadoReceita;

    @Id
    @GeneratedValue
    @Column(name = "id_lote_faturamento_n_fe")
    private Long identificador;

    // The billing's new notes are saved with the lot; a note taken off it, or the lot deleted, is kept unlinked
    @OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_faturamento_n_fe")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private List<NotaFiscalPropria> notasFiscais;

    /**
     * Lazy many-to-one: the getter can return an uninitialized Hibernate proxy. Reading that
     * proxy's fields after the session has closed raises LazyInitializationException.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_n_fe")
    private VersaoNFe versaoNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TemporalType.DATE keeps only the day, so any time of day set on this Date is gone after a
     * reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_periodo_emissao_nfe")
    private PeriodoEmissaoNFe periodoEmissaoNfe;

    public String getNumeroReciboLote() {
        return numeroReciboLote;
    }

    public void setNumeroReciboLote(String numeroReciboLote) {
        this.numeroReciboLote = numeroReciboLote;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Short getStatusLote() {
        return statusLote;
    }

    public void setStatusLote(Short statusLote) {
        this.statusLote = statusLote;
    }

    public Short getEnviadoReceita() {
        return enviadoReceita;
    }

    public void setEnviadoReceita(Short enviadoReceita) {
        this.enviadoReceita = enviadoReceita;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the collection Hibernate manages for a loaded batch. Notes added to or removed from
     * it have their id_lote_faturamento_n_fe set or cleared at the next flush.
     */
    public List<NotaFiscalPropria> getNotasFiscais() {
        return notasFiscais;
    }

    public void setNotasFiscais(List<NotaFiscalPropria> notasFiscais) {
        this.notasFiscais = notasFiscais;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public PeriodoEmissaoNFe getPeriodoEmissaoNfe() {
        return periodoEmissaoNfe;
    }

    public void setPeriodoEmissaoNfe(PeriodoEmissaoNFe periodoEmissaoNfe) {
        this.periodoEmissaoNfe = periodoEmissaoNfe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoteFaturamentoNFe)) {
            return false;
        }
        // The other side is read through getIdentificador() rather than its field, so a lazy proxy
        // of this class, which passes instanceof, still compares by its real id. With a null id
        // only the same reference is equal, so two unsaved batches with identical fields are never
        // equal.
        return identificador != null && identificador.equals(((LoteFaturamentoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id and Long.hashCode otherwise; for example, id 42
        // hashes to 42. The value therefore changes when persist assigns the id, and an unsaved
        // batch put into a HashSet may not be found there after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf(Object) turns a null id into the text "null" and id 42 into "42".
        return String.valueOf(identificador);
    }
}
