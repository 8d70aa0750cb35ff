/*
 * Maps relacionamento_pessoa_log rows to JPA entities, each recording one logged step on a
 * RelacionamentoPessoa. A step holds scheduling and start dates, a completion flag and date, time
 * spent, a free-text note, and the users involved. Dates are kept as date-only columns, references
 * to the relationship and to users load lazily, and equality rests on the generated identifier.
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
@Table(name = "relacionamento_pessoa_log")
public class RelacionamentoPessoaLog implements Serializable {

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day set on this Date is lost
     * when it is saved and is not restored on load.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_agendamento")
    private Date dataAgendamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    /**
     * Stored as a small integer flag. The class places no range on it, and null is allowed because
     * the wrapper type is used.
     */
    @Column(name = "finalizado")
    private Short finalizado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_relacionamento_pessoa")
    private RelacionamentoPessoa relacionamentoPessoa;

    /**
     * Usuario has two separate foreign keys: this one in id_usuario, and usuarioAgendamento in
     * id_usuario_agendamento. The two may therefore name different users.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_agendamento")
    private Usuario usuarioAgendamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_finalizacao")
    private Date dataFinalizacao;

    /**
     * A Double whose unit this class does not fix. Null means no value was recorded.
     */
    @Column(name = "tempo_dispendiado")
    private Double tempoDispendiado;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Id
    @GeneratedValue
    @Column(name = "id_relacionamento_pessoa_log")
    private Long identificador;

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Short getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(Short finalizado) {
        this.finalizado = finalizado;
    }

    public RelacionamentoPessoa getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Usuario getUsuarioAgendamento() {
        return usuarioAgendamento;
    }

    public void setUsuarioAgendamento(Usuario usuarioAgendamento) {
        this.usuarioAgendamento = usuarioAgendamento;
    }

    public Date getDataFinalizacao() {
        return dataFinalizacao;
    }

    public void setDataFinalizacao(Date dataFinalizacao) {
        this.dataFinalizacao = dataFinalizacao;
    }

    public Double getTempoDispendiado() {
        return tempoDispendiado;
    }

    public void setTempoDispendiado(Double tempoDispendiado) {
        this.tempoDispendiado = tempoDispendiado;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelacionamentoPessoaLog)) {
            return false;
        }
        // Equality holds only between instances with the same non-null identifier, or between an
        // instance and itself.
        return identificador != null && identificador.equals(((RelacionamentoPessoaLog) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal identifiers give equal hashes, and every unsaved instance
        // hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
