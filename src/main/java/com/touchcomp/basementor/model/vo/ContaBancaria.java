/*
 * Maps a row of the conta_bancaria table to a JPA entity that holds only a generated id and a
 * lazily loaded link to an InstituicaoValor. Its equals, hashCode and toString all come from the
 * id alone, so two objects stand for the same account exactly when their ids match.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "conta_bancaria")
public class ContaBancaria implements Serializable {

    /**
     * The link is LAZY, so the getter may return an uninitialized proxy whose fields can only be
     * read while a persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_instituicao_valor")
    private InstituicaoValor instituicaoValor;

    @Id
    @GeneratedValue
    @Column(name = "id_conta_bancaria")
    private Long identificador;

    public InstituicaoValor getInstituicaoValor() {
        return instituicaoValor;
    }

    public void setInstituicaoValor(InstituicaoValor instituicaoValor) {
        this.instituicaoValor = instituicaoValor;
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
        if (!(obj instanceof ContaBancaria)) {
            return false;
        }
        // Two unsaved instances, both with null ids, are equal only when they are the same object.
        return identificador != null && identificador.equals(((ContaBancaria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
