/*
 * Maps tipo_estabilidade as a JPA entity with one Short column, estabilidade_calamidade, plus a
 * generated key. The key drives equals, hashCode and toString.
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
@Table(name = "tipo_estabilidade")
public class TipoEstabilidade implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_estabilidade")
    private Long identificador;

    /**
     * A boxed Short, so it stays null until set, and callers must check for null before unboxing.
     */
    @Column(name = "estabilidade_calamidade")
    private Short estabilidadeCalamidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getEstabilidadeCalamidade() {
        return estabilidadeCalamidade;
    }

    public void setEstabilidadeCalamidade(Short estabilidadeCalamidade) {
        this.estabilidadeCalamidade = estabilidadeCalamidade;
    }

    /**
     * Two distinct instances match only when they share the same non-null identifier.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoEstabilidade)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoEstabilidade) obj).getIdentificador());
    }

    /**
     * Returns 0 for a null identifier.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Identifier 5 prints "5"; an unsaved instance prints "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
