/*
 * Maps esoc_aux: one Short column, intervalo_horario_fixo, plus a generated key that alone drives
 * equality, hashing and toString.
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
@Table(name = "esoc_aux")
public class EsocAux implements Serializable {

    /**
     * EsocCadastroHorario has a column with the same name, but this one lives in its own table and
     * this class has no link between the two.
     */
    @Column(name = "intervalo_horario_fixo")
    private Short intervaloHorarioFixo;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_aux")
    private Long identificador;

    public Short getIntervaloHorarioFixo() {
        return intervaloHorarioFixo;
    }

    public void setIntervaloHorarioFixo(Short intervaloHorarioFixo) {
        this.intervaloHorarioFixo = intervaloHorarioFixo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Compares only identificador, reading the other object's key through its getter; null keys
     * never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocAux)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocAux) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the key, or "null" when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
