/*
 * Maps rel_pessoa_contato_log, a row that belongs to one RelPessoaContato through the
 * id_rel_pessoa_contato foreign key, which this side owns. It holds scheduling data, two long text
 * notes, the users involved, a day-only date range and a spent-time value, all reached through
 * plain getters and setters with no checks. A parent RelPessoaContato cascades its operations to
 * the logs in its agendamentos list, so saving the parent also saves logs held there.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "rel_pessoa_contato_log")
public class RelPessoaContatoLog implements Serializable {

    @Temporal(TemporalType.DATE)
    @Column(name = "data_agendamento")
    private Date dataAgendamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_agendamento")
    private Usuario usuarioAgendamento;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Lob
    @Column(name = "observacao_interna")
    private String observacaoInterna;

    /**
     * Owning side of the parent's agendamentos list: this field, not the list, decides the stored
     * foreign key, so it must be set whenever a log is added to a parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rel_pessoa_contato")
    private RelPessoaContato relPessoaContato;

    /**
     * Generated on persist; equality and hashing depend on it alone.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_rel_pessoa_contato_log")
    private Long identificador;

    /**
     * Lazy, like the two Usuario references, so the TipoHoraRelTouch is loaded only on first
     * access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_hora_touch")
    private TipoHoraRelTouch tipoHoraTouch;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Column(name = "finalizado")
    private Short finalizado;

    /**
     * All date fields here use TemporalType.DATE, so only the day is stored and any time part is
     * lost on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_lancamento")
    private Date dataLancamento;

    /**
     * dataInicial and dataFinal are stored as separate values; nothing in this class checks that
     * one comes before the other.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * Stored as given in a Double column; this class does not derive it from the date range, and
     * no unit is set here.
     */
    @Column(name = "tempo_dispendiado")
    private Double tempoDispendiado;

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    public Usuario getUsuarioAgendamento() {
        return usuarioAgendamento;
    }

    public void setUsuarioAgendamento(Usuario usuarioAgendamento) {
        this.usuarioAgendamento = usuarioAgendamento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getObservacaoInterna() {
        return observacaoInterna;
    }

    public void setObservacaoInterna(String observacaoInterna) {
        this.observacaoInterna = observacaoInterna;
    }

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoHoraRelTouch getTipoHoraTouch() {
        return tipoHoraTouch;
    }

    public void setTipoHoraTouch(TipoHoraRelTouch tipoHoraTouch) {
        this.tipoHoraTouch = tipoHoraTouch;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Short getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(Short finalizado) {
        this.finalizado = finalizado;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Double getTempoDispendiado() {
        return tempoDispendiado;
    }

    public void setTempoDispendiado(Double tempoDispendiado) {
        this.tempoDispendiado = tempoDispendiado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelPessoaContatoLog)) {
            return false;
        }
        // Compares ids only, so a log that is not yet saved is equal to nothing but itself.
        return identificador != null && identificador.equals(((RelPessoaContatoLog) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null, and a different value once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
