/*
 * Maps table pre_abastecimento to a generated key plus placa and km values, both stored as
 * strings, and takes identity and the text form from the key.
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
@Table(name = "pre_abastecimento")
public class PreAbastecimento implements Serializable {

    @Column(name = "placa")
    private String placa;

    /**
     * Stored as text, so no numeric check or ordering applies here, and whatever string is given
     * is kept as is.
     */
    @Column(name = "km")
    private String km;

    @Id
    @GeneratedValue
    @Column(name = "id_pre_abastecimento")
    private Long identificador;

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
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
        if (!(obj instanceof PreAbastecimento)) {
            return false;
        }
        // Two unsaved records with null keys never compare equal, while any record equals itself
        // through the reference check above.
        return identificador != null && identificador.equals(((PreAbastecimento) obj).getIdentificador());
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
