/*
 * Maps a row of apuracao_pis_m220 as a JPA entity that is the leaf under ApuracaoPisM210, holding
 * only a generated id and the parent link.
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
@Table(name = "apuracao_pis_m220")
public class ApuracaoPisM220 implements Serializable {

    /**
     * The id_apuracao_pis_m210 foreign key comes from here. Saving an ApuracaoPisM210 cascades to
     * this row only if the row is also in that parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_pis_m210")
    private ApuracaoPisM210 apuracaoPisM210;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_pis_m220")
    private Long identificador;

    public ApuracaoPisM210 getApuracaoPisM210() {
        return apuracaoPisM210;
    }

    public void setApuracaoPisM210(ApuracaoPisM210 apuracaoPisM210) {
        this.apuracaoPisM210 = apuracaoPisM210;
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
        if (!(obj instanceof ApuracaoPisM220)) {
            return false;
        }
        // Equality is by id, and a null id means only the same reference is equal.
        return identificador != null && identificador.equals(((ApuracaoPisM220) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or null before one is assigned.
        return String.valueOf(identificador);
    }
}
