/*
 * JPA entity for the reembolso_cont_sistemas table, holding one nullable Double valor under a
 * generated identificador that alone drives equals, hashCode and toString.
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
@Table(name = "reembolso_cont_sistemas")
public class ReembolsoContSistemas implements Serializable {

    /**
     * Boxed Double, so an unset value reads as null, and unboxing it without a check throws
     * NullPointerException.
     */
    @Column(name = "valor")
    private Double valor;

    @Id
    @GeneratedValue
    @Column(name = "id_reembolso_cont_sistemas")
    private Long identificador;

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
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
        if (!(obj instanceof ReembolsoContSistemas)) {
            return false;
        }
        return identificador != null && identificador.equals(((ReembolsoContSistemas) obj).getIdentificador());
    }

    /**
     * Returns 0 while identificador is null, so the hash changes once the entity is persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the identificador, or null before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
