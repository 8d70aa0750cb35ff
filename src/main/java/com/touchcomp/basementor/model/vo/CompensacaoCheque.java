/*
 * Maps compensacao_cheque, recording a clearing date and the GrupoCompensacaoCheque the row
 * belongs to. The group is its only reference. Equality, hashing and the string form depend only
 * on the generated id.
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
@Table(name = "compensacao_cheque")
public class CompensacaoCheque implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_compensacao_cheque")
    private Long identificador;

    /**
     * The DATE type persists only the day, not the time of day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_compensacao")
    private Date dataCompensacao;

    /**
     * Lazy many-to-one, so many rows can share one group, and the group loads on first access
     * within a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_compensacao")
    private GrupoCompensacaoCheque grupoCompensacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCompensacao() {
        return dataCompensacao;
    }

    public void setDataCompensacao(Date dataCompensacao) {
        this.dataCompensacao = dataCompensacao;
    }

    public GrupoCompensacaoCheque getGrupoCompensacao() {
        return grupoCompensacao;
    }

    public void setGrupoCompensacao(GrupoCompensacaoCheque grupoCompensacao) {
        this.grupoCompensacao = grupoCompensacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompensacaoCheque)) {
            return false;
        }
        return identificador != null && identificador.equals(((CompensacaoCheque) obj).getIdentificador());
    }

    /**
     * The hash is 0 for an unsaved row and then becomes the id's hash, which matters before new
     * instances go into hash-based collections.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
