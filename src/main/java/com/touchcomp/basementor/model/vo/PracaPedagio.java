/*
 * Maps table praca_pedagio to a generated key and one Double value per axle, vrPorEixo, and takes
 * both identity and the text form from the key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "praca_pedagio")
public class PracaPedagio implements Serializable {

    @Column(name = "vr_por_eixo")
    private Double vrPorEixo;

    @Id
    @GeneratedValue
    @Column(name = "id_praca_pedagio")
    private Long identificador;

    public Double getVrPorEixo() {
        return vrPorEixo;
    }

    public void setVrPorEixo(Double vrPorEixo) {
        this.vrPorEixo = vrPorEixo;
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
        if (!(obj instanceof PracaPedagio)) {
            return false;
        }
        // An unsaved instance, whose key is null, equals only itself; saved instances are equal
        // when their keys match.
        return identificador != null && identificador.equals(((PracaPedagio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on a null Long returns "null", so an unsaved instance prints as that
        // word, while a key of 7 prints as "7".
        return String.valueOf(identificador);
    }
}
