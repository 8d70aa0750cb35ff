/*
 * Maps dia_semana through JPA as a row with a descricao and a short dia value. Equality and hash
 * use the generated identificador, while toString shows the description.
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
@Table(name = "dia_semana")
public class DiaSemana implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    /**
     * Nullable Short; unboxing a null value throws NullPointerException.
     */
    @Column(name = "dia")
    private Short dia;

    @Id
    @GeneratedValue
    @Column(name = "id_dia_semana")
    private Long identificador;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getDia() {
        return dia;
    }

    public void setDia(Short dia) {
        this.dia = dia;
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
        if (!(obj instanceof DiaSemana)) {
            return false;
        }
        return identificador != null && identificador.equals(((DiaSemana) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the descricao, or an empty string when it is null, so display code never gets the
        // text "null". Two days with the same description still differ unless their ids match.
        return descricao == null ? "" : descricao;
    }
}
