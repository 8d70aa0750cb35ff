/*
 * Maps cel_produtiva_equip as a JPA entity holding only a generated key and a Short active flag.
 * Equality, hashing and the text form all come from the key.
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
@Table(name = "cel_produtiva_equip")
public class CelProdutivaEquip implements Serializable {

    /**
     * There is no default, so a new instance holds null here until set.
     */
    @Column(name = "ativo")
    private Short ativo;

    @Id
    @GeneratedValue
    @Column(name = "id_cel_produtiva_equip")
    private Long identificador;

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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
        if (!(obj instanceof CelProdutivaEquip)) {
            return false;
        }
        // A null key makes an instance equal only to itself. Two instances with the same key are
        // equal whatever their flags hold.
        return identificador != null && identificador.equals(((CelProdutivaEquip) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the key is generated, then it follows the key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, such as "8", or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
