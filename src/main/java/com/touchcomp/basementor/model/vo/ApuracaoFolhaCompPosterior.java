/*
 * Persists a single period date under a generated identificador in apuracao_folha_comp_posterior,
 * with no links to other entities. Equality and hashing go by the identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "apuracao_folha_comp_posterior")
public class ApuracaoFolhaCompPosterior implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_folha_comp_posterio")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day on the Date passed in is
     * dropped and reads back as midnight.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo")
    private Date periodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoFolhaCompPosterior)) {
            return false;
        }
        // Two unsaved instances, both with null ids, are unequal even when their periodo matches;
        // periodo plays no part in equality.
        return identificador != null && identificador.equals(((ApuracaoFolhaCompPosterior) obj).getIdentificador());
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
