/*
 * Maps tipo_hora_rel_touch as a JPA entity with a Short code and a generated key. Equals, hashCode
 * and toString all use the key.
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
@Table(name = "tipo_hora_rel_touch")
public class TipoHoraRelTouch implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_hora_rel_touch")
    private Long identificador;

    /**
     * A boxed Short, so it is null until set.
     */
    @Column(name = "codigo")
    private Short codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
    }

    /**
     * A null argument or another type gives false, and unsaved instances are equal only to
     * themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoHoraRelTouch)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoHoraRelTouch) obj).getIdentificador());
    }

    /**
     * Returns 0 when the identifier is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, so 4 shows as "4" and null as "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
