/*
 * Maps esoc_rubrica_previdencia with a generated key and a code column; only the key takes part in
 * equality, hashing and the text form.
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
@Table(name = "esoc_rubrica_previdencia")
public class EsocRubricaPrevidencia implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_rubrica_previdencia")
    private Long identificador;

    /**
     * Mapped through field access, so JPA loads and stores the code even though this class exposes
     * no getter or setter for it.
     */
    @Column(name = "codigo")
    private String codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * A null key equals only the same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocRubricaPrevidencia)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocRubricaPrevidencia) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the key, not the code.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
