/*
 * Maps tipo_servico rows to an entity with a short tipoServicoOS value and a generated key. The
 * key alone decides equality, hashing and the text toString prints.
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
@Table(name = "tipo_servico")
public class TipoServico implements Serializable {

    /**
     * A boxed Short, so a NULL column reads back as null rather than 0.
     */
    @Column(name = "tipo_servico_os")
    private Short tipoServicoOS;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_servico")
    private Long identificador;

    public Short getTipoServicoOS() {
        return tipoServicoOS;
    }

    public void setTipoServicoOS(Short tipoServicoOS) {
        this.tipoServicoOS = tipoServicoOS;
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
        if (!(obj instanceof TipoServico)) {
            return false;
        }
        // Instances with a null key are equal only to themselves.
        return identificador != null && identificador.equals(((TipoServico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before the row has one.
        return String.valueOf(identificador);
    }
}
