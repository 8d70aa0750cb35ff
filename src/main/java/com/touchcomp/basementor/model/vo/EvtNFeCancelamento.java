/*
 * Maps a cancellation event on a NotaFiscalPropria as a subclass of EventoNFe, stored in
 * evt_n_fe_cancelamento. Besides the note, it records the justification, a numeric sequence, a
 * motivo text, a chave string, the note number as text, and the Usuario and Empresa involved. It
 * also holds three time values, each at a different precision. Every method is a plain accessor,
 * so no method here checks, links or derives any of these fields.
 */
package com.touchcomp.basementor.model.vo;

import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "evt_n_fe_cancelamento")
@PrimaryKeyJoinColumn(name = "id_evt_n_fe_cancelamento")
public class EvtNFeCancelamento extends EventoNFe {

    /**
     * TIMESTAMP keeps both the date and the time of registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * DATE precision drops the time of day when the row is written, unlike dataCadastro.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_evento")
    private Date dataEvento;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * The note is fetched lazily on first access, so reading it after the persistence context has
     * closed can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @Column(name = "justificativa_evento")
    private String justificativaEvento;

    /**
     * This is a Long here, while the CTe correction event stores its sequence number as a String.
     */
    @Column(name = "num_seq_evento")
    private Long numSeqEvento;

    @Column(name = "motivo")
    private String motivo;

    @Column(name = "chave")
    private String chave;

    /**
     * The Usuario is lazy and has no cascade, like the other links in this class, so it must
     * already exist when this event is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Column(name = "numero_nota")
    private String numeroNota;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public String getJustificativaEvento() {
        return justificativaEvento;
    }

    public void setJustificativaEvento(String justificativaEvento) {
        this.justificativaEvento = justificativaEvento;
    }

    public Long getNumSeqEvento() {
        return numSeqEvento;
    }

    public void setNumSeqEvento(Long numSeqEvento) {
        this.numSeqEvento = numSeqEvento;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(String numeroNota) {
        this.numeroNota = numeroNota;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
