/*
 * Maps rows of item_fechamento_os, each holding a start date, an end date, a tempoExecucao amount
 * and a lazily loaded Pessoa as executante, under a generated key. No method relates the fields to
 * each other; in particular, tempoExecucao is stored as given rather than computed from the dates.
 * Equality, hash and text form follow the key alone.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "item_fechamento_os")
public class ItemFechamentoOS implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_item_fechamento_os")
    private Long identificador;

    /**
     * Both dates are date-only columns, so a start at 08:00 and an end at 17:00 on the same day
     * read back as equal dates, and the span cannot be recovered from them.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * Boxed Double with no unit stated in the code; it stays null until set.
     */
    @Column(name = "tempo_execucao")
    private Double tempoExecucao;

    /**
     * Points to a Pessoa row through id_executante, which is read only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_executante")
    private Pessoa executante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Double getTempoExecucao() {
        return tempoExecucao;
    }

    public void setTempoExecucao(Double tempoExecucao) {
        this.tempoExecucao = tempoExecucao;
    }

    public Pessoa getExecutante() {
        return executante;
    }

    public void setExecutante(Pessoa executante) {
        this.executante = executante;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemFechamentoOS)) {
            return false;
        }
        // Identity follows the key: two instances loaded from the same row are equal even though
        // they are different objects.
        return identificador != null && identificador.equals(((ItemFechamentoOS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
