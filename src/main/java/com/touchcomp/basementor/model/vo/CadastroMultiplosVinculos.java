/*
 * Maps one row holding a generated id and a lazily loaded Colaborador reference; equals, hashCode
 * and toString depend only on the id.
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
@Table(name = "cadastro_multiplos_vinculos")
public class CadastroMultiplosVinculos implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_cadastro_multiplos_vinculos")
    private Long identificador;

    /**
     * With LAZY fetch, getColaborador may return an uninitialised proxy whose fields load on first
     * access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroMultiplosVinculos)) {
            return false;
        }
        // A null id on this side makes the result false for every other object, including another
        // unsaved one.
        return identificador != null && identificador.equals(((CadastroMultiplosVinculos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved instance prints "null", and id 7 prints 7.
        return String.valueOf(identificador);
    }
}
