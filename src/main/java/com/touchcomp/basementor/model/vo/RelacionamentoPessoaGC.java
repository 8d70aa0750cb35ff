/*
 * Maps each row of relacionamento_pessoa_gc to a JPA entity that points back to its owning
 * RelacionamentoPessoa, and bases identity only on the generated identifier.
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

/**
 * A grade item of a person relationship, the one a made-to-order production planning comes from.
 */
@Entity
@Table(name = "relacionamento_pessoa_gc")
public class RelacionamentoPessoaGC implements Serializable {

    /**
     * The persistence provider assigns this on persist, using its default generation strategy. It
     * stays null until then, and the equality methods below depend on that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_relacionamento_pessoa_gc")
    private Long identificador;

    /**
     * Many rows may share one RelacionamentoPessoa. The reference is marked for lazy loading, so
     * it may be a proxy until it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_relacionamento_pessoa")
    private RelacionamentoPessoa relacionamentoPessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public RelacionamentoPessoa getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelacionamentoPessoaGC)) {
            return false;
        }
        // The other side is read through getIdentificador() rather than its field, which lets a
        // lazy proxy resolve its value. Two distinct instances that are both unsaved are never
        // equal.
        return identificador != null && identificador.equals(((RelacionamentoPessoaGC) obj).getIdentificador());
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
