/*
 * records a batch for one manifest event: its type, the cancellation or closing event it points
 * to, the protocol number, issue date and time, the returned status and reason, a sent flag and a
 * sequence number. Both event links are lazy many-to-one references, so several batches may point
 * to the same event, and either may be null as nothing here requires it. Annotations sit on the
 * fields, so JPA reads and writes the fields directly and the getter names play no part in the
 * mapping.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "lote_evento_manifesto_cte")
public class LoteEventoManifestoCte implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_lote_evento_manifesto_cte")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * a Short code; nothing in this class checks it against which of eventoCancelamento and
     * eventoEncerramento is set.
     */
    @Column(name = "tipo_evento")
    private Short tipoEvento;

    /**
     * loaded only when first read, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_cancelamento")
    private EventoCancelamentoManifestoCte eventoCancelamento;

    /**
     * same lazy loading as eventoCancelamento, through the column id_evento_encerramento.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_encerramento")
    private EventoEncerramentoManifestoCte eventoEncerramento;

    @Column(name = "nr_protocolo")
    private String nrProtocolo;

    /**
     * the issue moment is split in two: this column keeps only the day, while horaEmissao below
     * keeps date and time.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "hora_emissao")
    private Date horaEmissao;

    /**
     * a plain Integer, null until set, with no range check here.
     */
    @Column(name = "status")
    private Integer status;

    @Column(name = "motivo")
    private String motivo;

    /**
     * an Integer flag here, while the billing batches keep their enviado_receita as Short.
     */
    @Column(name = "enviado_receita")
    private Integer enviadoReceita;

    /**
     * field access means the getter and setter named getnSeqEvento and setnSeqEvento do not change
     * the column n_seq_evento.
     */
    @Column(name = "n_seq_evento")
    private Integer nSeqEvento;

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

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public EventoCancelamentoManifestoCte getEventoCancelamento() {
        return eventoCancelamento;
    }

    public void setEventoCancelamento(EventoCancelamentoManifestoCte eventoCancelamento) {
        this.eventoCancelamento = eventoCancelamento;
    }

    public EventoEncerramentoManifestoCte getEventoEncerramento() {
        return eventoEncerramento;
    }

    public void setEventoEncerramento(EventoEncerramentoManifestoCte eventoEncerramento) {
        this.eventoEncerramento = eventoEncerramento;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getHoraEmissao() {
        return horaEmissao;
    }

    public void setHoraEmissao(Date horaEmissao) {
        this.horaEmissao = horaEmissao;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Integer getEnviadoReceita() {
        return enviadoReceita;
    }

    public void setEnviadoReceita(Integer enviadoReceita) {
        this.enviadoReceita = enviadoReceita;
    }

    public Integer getnSeqEvento() {
        return nSeqEvento;
    }

    public void setnSeqEvento(Integer nSeqEvento) {
        this.nSeqEvento = nSeqEvento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoteEventoManifestoCte)) {
            return false;
        }
        // identity comes only from the generated id; a batch not yet saved equals no other
        // instance.
        return identificador != null && identificador.equals(((LoteEventoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null, so the hash changes on the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // shows the id, or the text null before the save.
        return String.valueOf(identificador);
    }
}
