/*
 * Maps a row of apuracao_cofins_m810, a detail of ApuracaoCofinsM800 holding only its generated id
 * and the parent link.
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
@Table(name = "apuracao_cofins_m810")
public class ApuracaoCofinsM810 implements Serializable {

    /**
     * Owning side: the id_apuracao_cofins_m800 column is taken from this field on flush, so it
     * must be set along with adding the row to the parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_cofins_m800")
    private ApuracaoCofinsM800 apuracaoCofinsM800;

    /**
     * Null until persist; the provider picks the generation strategy since none is named.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_cofins_m810")
    private Long identificador;

    public ApuracaoCofinsM800 getApuracaoCofinsM800() {
        return apuracaoCofinsM800;
    }

    public void setApuracaoCofinsM800(ApuracaoCofinsM800 apuracaoCofinsM800) {
        this.apuracaoCofinsM800 = apuracaoCofinsM800;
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
        if (!(obj instanceof ApuracaoCofinsM810)) {
            return false;
        }
        // Reads the other row's id through its getter, so a lazy proxy still yields its real id;
        // with a null id here the result is false for anything but this same instance.
        return identificador != null && identificador.equals(((ApuracaoCofinsM810) obj).getIdentificador());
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
