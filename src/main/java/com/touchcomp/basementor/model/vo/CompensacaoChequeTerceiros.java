/*
 * Maps compensacao_cheque_terceiros, tying one ChequeTerceiros to a GrupoCompensacaoTerceiros and
 * a TipoCompensacaoChTerceiros with the day it cleared. All three references are lazy many-to-one,
 * so a group or type may cover many rows, and nothing here stops one cheque from appearing in
 * several rows. The accessors only read and write fields. Identity rests on the generated id.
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
@Table(name = "compensacao_cheque_terceiros")
public class CompensacaoChequeTerceiros implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cheque")
    private ChequeTerceiros cheque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_compensacao")
    private GrupoCompensacaoTerceiros grupoCompensacao;

    /**
     * The DATE type drops the time part, so only the calendar day survives a save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_compensacao")
    private Date dataCompensacao;

    /**
     * The column name must match the schema exactly, and the lazy reference loads on first access
     * within a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_compensacao_ch_terceiro")
    private TipoCompensacaoChTerceiros tipoCompensacaoChTerceiros;

    @Id
    @GeneratedValue
    @Column(name = "id_compensacao_cheque_terceiros")
    private Long identificador;

    public ChequeTerceiros getCheque() {
        return cheque;
    }

    public void setCheque(ChequeTerceiros cheque) {
        this.cheque = cheque;
    }

    public GrupoCompensacaoTerceiros getGrupoCompensacao() {
        return grupoCompensacao;
    }

    public void setGrupoCompensacao(GrupoCompensacaoTerceiros grupoCompensacao) {
        this.grupoCompensacao = grupoCompensacao;
    }

    public Date getDataCompensacao() {
        return dataCompensacao;
    }

    public void setDataCompensacao(Date dataCompensacao) {
        this.dataCompensacao = dataCompensacao;
    }

    public TipoCompensacaoChTerceiros getTipoCompensacaoChTerceiros() {
        return tipoCompensacaoChTerceiros;
    }

    public void setTipoCompensacaoChTerceiros(TipoCompensacaoChTerceiros tipoCompensacaoChTerceiros) {
        this.tipoCompensacaoChTerceiros = tipoCompensacaoChTerceiros;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Because the comparison goes through getIdentificador on the other side, a Hibernate proxy of
     * this class compares by its id without its fields being loaded.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompensacaoChequeTerceiros)) {
            return false;
        }
        return identificador != null && identificador.equals(((CompensacaoChequeTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the id, so a log line shows "null" for a row not yet saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
