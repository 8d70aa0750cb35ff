/*
 * Maps a row of apuracao_cofins_m620, the bottom level under ApuracaoCofinsM610, carrying only its
 * generated id and the link to that parent.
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
@Table(name = "apuracao_cofins_m620")
public class ApuracaoCofinsM620 implements Serializable {

    /**
     * Lazy owning side of the M610 link; the id_apuracao_cofins_m610 column follows this field, so
     * updating only the parent's list leaves the column empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_cofins_m610")
    private ApuracaoCofinsM610 apuracaoCofinsM610;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_cofins_m620")
    private Long identificador;

    public ApuracaoCofinsM610 getApuracaoCofinsM610() {
        return apuracaoCofinsM610;
    }

    public void setApuracaoCofinsM610(ApuracaoCofinsM610 apuracaoCofinsM610) {
        this.apuracaoCofinsM610 = apuracaoCofinsM610;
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
        if (!(obj instanceof ApuracaoCofinsM620)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoCofinsM620) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved row and the Long hash of the id afterwards, matching equals for saved
        // rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the id as text, for example 12, or null for an unsaved row.
        return String.valueOf(identificador);
    }
}
