/*
 * Maps a row of apuracao_pis_m410 as a JPA entity holding a generated id and the link to its
 * ApuracaoPisM400 parent.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "apuracao_pis_m410")
public class ApuracaoPisM410 implements Serializable {

    /**
     * This is the owning side: id_apuracao_pis_m400 is taken from this field, and the parent's
     * list, once reloaded, holds the rows whose field points back to it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_pis_m400")
    private ApuracaoPisM400 apuracaoPisM400;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_pis_m410")
    private Long identificador;

    public ApuracaoPisM400 getApuracaoPisM400() {
        return apuracaoPisM400;
    }

    public void setApuracaoPisM400(ApuracaoPisM400 apuracaoPisM400) {
        this.apuracaoPisM400 = apuracaoPisM400;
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
        if (!(obj instanceof ApuracaoPisM410)) {
            return false;
        }
        // Null ids never match, so two new instances stay distinct.
        return identificador != null && identificador.equals(((ApuracaoPisM410) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the id and changes when one is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, so id 15 gives 15.
        return String.valueOf(identificador);
    }
}
