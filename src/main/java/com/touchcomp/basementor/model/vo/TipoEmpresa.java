/*
 * Maps tipo_empresa as a JPA entity with a Short code and a generated key, and that key alone
 * drives equals, hashCode and toString.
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
@Table(name = "tipo_empresa")
public class TipoEmpresa implements Serializable {

    @Column(name = "codigo")
    private Short codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_empresa")
    private Long identificador;

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * An object without an identifier is equal only to itself. A null argument or a foreign type
     * gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoEmpresa)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoEmpresa) obj).getIdentificador());
    }

    /**
     * Consistent with equals: equal identifiers give equal hashes, and a null key gives 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the key, not the code, so it reads "null" before the entity is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
