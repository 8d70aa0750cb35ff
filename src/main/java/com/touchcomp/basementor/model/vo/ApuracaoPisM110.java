/*
 * Maps a row of apuracao_pis_m110 as a JPA entity holding its own id and a lazy link to its
 * ApuracaoPisM100 parent, which lists these rows through that link.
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
@Table(name = "apuracao_pis_m110")
public class ApuracaoPisM110 implements Serializable {

    /**
     * The id_apuracao_pis_m110 row's id_apuracao_pis_m100 column is written from this field, not
     * from the parent's mappedBy list, so if it is left null the row is saved without a parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_pis_m100")
    private ApuracaoPisM100 apuracaoPisM100;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_pis_m110")
    private Long identificador;

    public ApuracaoPisM100 getApuracaoPisM100() {
        return apuracaoPisM100;
    }

    public void setApuracaoPisM100(ApuracaoPisM100 apuracaoPisM100) {
        this.apuracaoPisM100 = apuracaoPisM100;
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
        if (!(obj instanceof ApuracaoPisM110)) {
            return false;
        }
        // A null id never matches another instance, so each unsaved row stays distinct.
        return identificador != null && identificador.equals(((ApuracaoPisM110) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and the Long's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
