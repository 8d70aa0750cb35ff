/*
 * Maps a row of apuracao_pis_m350 as a JPA entity with a generated id and a lazy link to an
 * ApuracaoPis, and no other data.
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
@Table(name = "apuracao_pis_m350")
public class ApuracaoPisM350 implements Serializable {

    /**
     * id_apuracao_pis is written from this field, and the parent may not be loaded until it is
     * first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_pis")
    private ApuracaoPis apuracaoPis;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_pis_m350")
    private Long identificador;

    public ApuracaoPis getApuracaoPis() {
        return apuracaoPis;
    }

    public void setApuracaoPis(ApuracaoPis apuracaoPis) {
        this.apuracaoPis = apuracaoPis;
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
        if (!(obj instanceof ApuracaoPisM350)) {
            return false;
        }
        // Two instances match when both hold the same non-null id, and instanceof also admits
        // subclasses.
        return identificador != null && identificador.equals(((ApuracaoPisM350) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while unsaved and the id's hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Id 7 gives 7, and an unsaved row gives null.
        return String.valueOf(identificador);
    }
}
