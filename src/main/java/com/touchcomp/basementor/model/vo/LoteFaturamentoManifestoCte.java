/*
 * groups ManifestoCteEletronico documents into one billing batch, with emission and sending dates,
 * a sent flag, a status code and reason, a receipt number, a version and an emission period.
 * Unlike the CT-e batch, the documents here hold the key back to the batch and are owned by it:
 * they are saved, merged and deleted with it, and one dropped from the list is deleted rather than
 * freed. Identity follows the generated id.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "lote_faturamento_manifesto_cte")
public class LoteFaturamentoManifestoCte implements Serializable {

    /**
     * the column sits on the ManifestoCteEletronico side, so a document is linked only when its
     * loteFaturamentoManifestoCte field is set to this batch; adding it to this list alone writes
     * no key.
     */
    @OneToMany(mappedBy = "loteFaturamentoManifestoCte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ManifestoCteEletronico> manifestoCte;

    /**
     * DATE keeps only the day, as does dataEnvio below.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Column(name = "enviado_receita")
    private Short enviadoReceita;

    @Column(name = "motivo")
    private String motivo;

    /**
     * a Short status code, null until set.
     */
    @Column(name = "codigo_status")
    private Short codigoStatus;

    /**
     * lazy reference to the version, loaded on first read inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_manifesto_cte")
    private VersaoManifestoCte versaoManifestoCte;

    /**
     * lazy reference; several batches can share the same period.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_periodo_emissao")
    private PeriodoemissaoManifestoCte periodoEmissao;

    /**
     * held as text, so any leading zeros are kept.
     */
    @Column(name = "numero_recibo_lote")
    private String numeroReciboLote;

    /**
     * the column name is id_lote_faturamento_manifesto_c exactly as written, and it must match the
     * table.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_lote_faturamento_manifesto_c")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_envio")
    private Date dataEnvio;

    public List<ManifestoCteEletronico> getManifestoCte() {
        return manifestoCte;
    }

    /**
     * on a loaded batch, change the list from getManifestoCte rather than passing a new one, as
     * Hibernate rejects a replaced orphan-removal collection at flush.
     */
    public void setManifestoCte(List<ManifestoCteEletronico> manifestoCte) {
        this.manifestoCte = manifestoCte;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Short getEnviadoReceita() {
        return enviadoReceita;
    }

    public void setEnviadoReceita(Short enviadoReceita) {
        this.enviadoReceita = enviadoReceita;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Short getCodigoStatus() {
        return codigoStatus;
    }

    public void setCodigoStatus(Short codigoStatus) {
        this.codigoStatus = codigoStatus;
    }

    public VersaoManifestoCte getVersaoManifestoCte() {
        return versaoManifestoCte;
    }

    public void setVersaoManifestoCte(VersaoManifestoCte versaoManifestoCte) {
        this.versaoManifestoCte = versaoManifestoCte;
    }

    public PeriodoemissaoManifestoCte getPeriodoEmissao() {
        return periodoEmissao;
    }

    public void setPeriodoEmissao(PeriodoemissaoManifestoCte periodoEmissao) {
        this.periodoEmissao = periodoEmissao;
    }

    public String getNumeroReciboLote() {
        return numeroReciboLote;
    }

    public void setNumeroReciboLote(String numeroReciboLote) {
        this.numeroReciboLote = numeroReciboLote;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEnvio() {
        return dataEnvio;
    }

    public void setDataEnvio(Date dataEnvio) {
        this.dataEnvio = dataEnvio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoteFaturamentoManifestoCte)) {
            return false;
        }
        // a batch whose id is null is equal only to itself.
        return identificador != null && identificador.equals(((LoteFaturamentoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until the id is generated, then the hash of the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // the id as text, or the text null before the save.
        return String.valueOf(identificador);
    }
}
