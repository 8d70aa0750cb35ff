/*
 * Maps one row of aquisicao_producao_rural as a JPA entity that holds a reference period and a
 * generated key. Identity for equals and hashCode rests only on that key, and toString prints it.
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
@Table(name = "aquisicao_producao_rural")
public class AquisicaoProducaoRural implements Serializable {

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set here is dropped when
     * the value is stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_referencia")
    private Date periodoReferencia;

    @Id
    @GeneratedValue
    @Column(name = "id_aquisicao_producao_rural")
    private Long identificador;

    public Date getPeriodoReferencia() {
        return periodoReferencia;
    }

    public void setPeriodoReferencia(Date periodoReferencia) {
        this.periodoReferencia = periodoReferencia;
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
        if (!(obj instanceof AquisicaoProducaoRural)) {
            return false;
        }
        // An instance whose identifier is still null equals only itself, so two unsaved records
        // never compare equal.
        return identificador != null && identificador.equals(((AquisicaoProducaoRural) obj).getIdentificador());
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
