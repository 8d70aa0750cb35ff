/*
 * Maps planejamento_prod_sob_enc as a generated id plus a lazy link to a RelacionamentoPessoaGC
 * through id_relacionamento_pessoa_gc. The link has no cascade, so the referenced row must already
 * exist. Equality, hashing and toString follow the id alone.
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
@Table(name = "planejamento_prod_sob_enc")
public class PlanejamentoProdSobEnc implements Serializable {

    /**
     * Lazy, so reading it outside an open persistence context may find an uninitialised proxy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_relacionamento_pessoa_gc")
    private RelacionamentoPessoaGC relacionamentoPessoaGC;

    @Id
    @GeneratedValue
    @Column(name = "id_planejamento_prod_sob_enc")
    private Long identificador;

    public RelacionamentoPessoaGC getRelacionamentoPessoaGC() {
        return relacionamentoPessoaGC;
    }

    public void setRelacionamentoPessoaGC(RelacionamentoPessoaGC relacionamentoPessoaGC) {
        this.relacionamentoPessoaGC = relacionamentoPessoaGC;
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
        if (!(obj instanceof PlanejamentoProdSobEnc)) {
            return false;
        }
        // An unsaved instance equals only itself. Saved ones match on the identifier.
        return identificador != null && identificador.equals(((PlanejamentoProdSobEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and changes once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
