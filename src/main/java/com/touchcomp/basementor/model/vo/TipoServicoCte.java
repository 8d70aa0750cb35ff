/*
 * Maps tipo_servico_cte rows to an entity with an integer codigo and a generated key. Equality and
 * hashing use the key, and toString renders codigo as text.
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
@Table(name = "tipo_servico_cte")
public class TipoServicoCte implements Serializable {

    /**
     * A boxed Integer, so a missing value stays null rather than becoming 0.
     */
    @Column(name = "codigo")
    private Integer codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_servico_cte")
    private Long identificador;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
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
        if (!(obj instanceof TipoServicoCte)) {
            return false;
        }
        // Compares keys only, so two rows with the same codigo but different keys are different.
        return identificador != null && identificador.equals(((TipoServicoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A codigo of 7 prints as "7", and a null codigo prints as an empty string.
        return codigo == null ? "" : String.valueOf(codigo);
    }
}
