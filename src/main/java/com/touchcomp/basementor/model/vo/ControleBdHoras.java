/*
 * Maps controle_bd_horas to a Hibernate entity holding a generated key and a single date,
 * periodoApuracao; equals, hashCode and toString depend on the key alone.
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
@Table(name = "controle_bd_horas")
public class ControleBdHoras implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_controle_bd_horas")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the day, so any time set on this Date is lost on save. Two
     * values on the same day may differ before saving yet match after reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_apuracao")
    private Date periodoApuracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getPeriodoApuracao() {
        return periodoApuracao;
    }

    public void setPeriodoApuracao(Date periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleBdHoras)) {
            return false;
        }
        // Two rows with the same non-null key are equal even if their periods differ; an unsaved
        // row equals only itself, and the key is read through the getter so proxies compare
        // correctly.
        return identificador != null && identificador.equals(((ControleBdHoras) obj).getIdentificador());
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
