/*
 * Logs a removal of accounting batches in log_exclusao_lote_contabil, holding the range of batch
 * numbers, a date range, the Usuario and the exact time of the removal. Getters and setters expose
 * every field, and equality, hash and text rest on the generated key alone.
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
@Table(name = "log_exclusao_lote_contabil")
public class LogExclusaoLoteContabil implements Serializable {

    /**
     * TIMESTAMP keeps the time of day, while dataInicial and dataFinal below are DATE columns that
     * keep only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_hora_exclusao")
    private Date dataHoraExclusao;

    /**
     * Together with loteFinal it bounds a range of batch numbers; both are stored as given and
     * never compared, so a loteInicial of 10 with a loteFinal of 5 is kept unchanged.
     */
    @Column(name = "lote_inicial")
    private Long loteInicial;

    @Column(name = "lote_final")
    private Long loteFinal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * The date range works the same way: no ordering between dataInicial and dataFinal is checked
     * here.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * Declared last but still the primary key, because field order does not affect the mapping.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_log_exclusao_lote_contabil")
    private Long identificador;

    public Date getDataHoraExclusao() {
        return dataHoraExclusao;
    }

    public void setDataHoraExclusao(Date dataHoraExclusao) {
        this.dataHoraExclusao = dataHoraExclusao;
    }

    public Long getLoteInicial() {
        return loteInicial;
    }

    public void setLoteInicial(Long loteInicial) {
        this.loteInicial = loteInicial;
    }

    public Long getLoteFinal() {
        return loteFinal;
    }

    public void setLoteFinal(Long loteFinal) {
        this.loteFinal = loteFinal;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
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
        if (!(obj instanceof LogExclusaoLoteContabil)) {
            return false;
        }
        // A null key means no match with any other instance; otherwise the keys must be equal.
        return identificador != null && identificador.equals(((LogExclusaoLoteContabil) obj).getIdentificador());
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
