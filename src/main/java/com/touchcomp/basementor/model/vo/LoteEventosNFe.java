/*
 * groups EventoNFe events of an Empresa into one batch, with its lot type, URL kind, emission type
 * and version, the status and reason returned for it, and creation and update times. The batch
 * owns the link itself: it writes id_lote_eventos_n_fe on each event row, and saving or merging
 * the batch also saves or merges the events in its list. Identity follows the generated id.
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
@Table(name = "lote_eventos_n_fe")
public class LoteEventosNFe implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_lote_eventos_n_fe")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * lazy, so the company is loaded on first access inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * a Short code, null until set.
     */
    @Column(name = "status")
    private Short status;

    @Column(name = "motivo_retorno")
    private String motivoRetorno;

    // the events are made on their own screens: one removed from the lot, or of a deleted lot, is
    // left free (its id_lote_eventos_n_fe emptied), not deleted
    @OneToMany(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_lote_eventos_n_fe")
    private List<EventoNFe> eventosNFe;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * lazy reference; several batches can share the same emission type row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_emissao_n_fe")
    private TipoEmissaoNFe tipoEmissaoNFe;

    /**
     * lazy reference to the version row, loaded on first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_n_fe")
    private VersaoNFe versaoNFe;

    /**
     * a Short code; nothing here checks it against the events in the list.
     */
    @Column(name = "tipo_lote")
    private Short tipoLote;

    @Column(name = "tipo_url")
    private Short tipoUrl;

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

    public String getMotivoRetorno() {
        return motivoRetorno;
    }

    public void setMotivoRetorno(String motivoRetorno) {
        this.motivoRetorno = motivoRetorno;
    }

    /**
     * returns the field itself, so on a managed batch, changes made to this list are what
     * Hibernate writes to the event rows on flush.
     */
    public List<EventoNFe> getEventosNFe() {
        return eventosNFe;
    }

    public void setEventosNFe(List<EventoNFe> eventosNFe) {
        this.eventosNFe = eventosNFe;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public TipoEmissaoNFe getTipoEmissaoNFe() {
        return tipoEmissaoNFe;
    }

    public void setTipoEmissaoNFe(TipoEmissaoNFe tipoEmissaoNFe) {
        this.tipoEmissaoNFe = tipoEmissaoNFe;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    public Short getTipoLote() {
        return tipoLote;
    }

    public void setTipoLote(Short tipoLote) {
        this.tipoLote = tipoLote;
    }

    public Short getTipoUrl() {
        return tipoUrl;
    }

    public void setTipoUrl(Short tipoUrl) {
        this.tipoUrl = tipoUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoteEventosNFe)) {
            return false;
        }
        // a batch with a null id is equal only to itself; the other id comes through its getter,
        // so a lazy proxy still compares.
        return identificador != null && identificador.equals(((LoteEventosNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // returns 0 until the id is generated, then the hash of the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
