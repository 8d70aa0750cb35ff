/*
 * Maps the ramo_atividade table to an entity with a generated key and a description of at most 100
 * characters. Equality uses the key, while toString prefers the description.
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
@Table(name = "ramo_atividade")
public class RamoAtividade implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_ramo_atividade")
    private Long identificador;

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
        if (!(obj instanceof RamoAtividade)) {
            return false;
        }
        // Keys decide equality; two unsaved instances are different unless they are the same
        // object.
        return identificador != null && identificador.equals(((RamoAtividade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null key and the Long hash otherwise.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to the key when descricao is null, so key 5 prints "5", and an unsaved row
        // without a description prints "null".
        return descricao == null ? String.valueOf(identificador) : descricao;
    }

    /**
     * Declared after the methods; field position has no effect on the mapping.
     */
    @Column(name = "descricao", length = 100)
    private String descricao;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
