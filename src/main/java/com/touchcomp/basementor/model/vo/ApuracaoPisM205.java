/*
 * Maps a row of apuracao_pis_m205 as a JPA entity made of a generated id and a lazy link to its
 * ApuracaoPisM200 parent.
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
@Table(name = "apuracao_pis_m205")
public class ApuracaoPisM205 implements Serializable {

    /**
     * This is the owning side of ApuracaoPisM200's M205 list. Removing the parent cascades the
     * removal to this row, and taking this row out of that list deletes it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_pis_m200")
    private ApuracaoPisM200 apuracaoPisM200;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_pis_m205")
    private Long identificador;

    public ApuracaoPisM200 getApuracaoPisM200() {
        return apuracaoPisM200;
    }

    public void setApuracaoPisM200(ApuracaoPisM200 apuracaoPisM200) {
        this.apuracaoPisM200 = apuracaoPisM200;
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
        if (!(obj instanceof ApuracaoPisM205)) {
            return false;
        }
        // Equal only to itself until saved, then to any instance with the same id.
        return identificador != null && identificador.equals(((ApuracaoPisM205) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the id, so it moves from 0 to the Long's hash when the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
