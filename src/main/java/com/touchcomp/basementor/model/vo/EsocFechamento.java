/*
 * Maps esoc_fechamento as a JPA entity that holds only a generated id and an assessment period
 * stored as a date without time of day. Equality is by id only, so unsaved instances equal nothing
 * but themselves, and toString gives the id as text, which is the word null before the first save.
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
@Table(name = "esoc_fechamento")
public class EsocFechamento implements Serializable {

    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_apuracao")
    private Date periodoApuracao;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_fechamento")
    private Long identificador;

    public Date getPeriodoApuracao() {
        return periodoApuracao;
    }

    public void setPeriodoApuracao(Date periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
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
        if (!(obj instanceof EsocFechamento)) {
            return false;
        }
        // Objects.hashCode below returns 0 for a null id, so an instance added to a hash set
        // before saving will hash differently once its id is assigned.
        return identificador != null && identificador.equals(((EsocFechamento) obj).getIdentificador());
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
