/*
 * Maps natureza_requisicao as a JPA entity with a contabilizavel flag and a generated id; equals,
 * hashCode and toString depend on identificador only.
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
@Table(name = "natureza_requisicao")
public class NaturezaRequisicao implements Serializable {

    /**
     * This is a boxed Short with no default, so a new instance holds null until it is set.
     * Comparing it with == against another Short compares references, so use equals, or unbox
     * after a null check.
     */
    @Column(name = "contabilizavel")
    private Short contabilizavel;

    @Id
    @GeneratedValue
    @Column(name = "id_natureza_requisicao")
    private Long identificador;

    public Short getContabilizavel() {
        return contabilizavel;
    }

    public void setContabilizavel(Short contabilizavel) {
        this.contabilizavel = contabilizavel;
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
        if (!(obj instanceof NaturezaRequisicao)) {
            return false;
        }
        // This returns false whenever this instance's id is null, even if obj's id is also null.
        return identificador != null && identificador.equals(((NaturezaRequisicao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
