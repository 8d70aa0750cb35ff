/*
 * Maps a row of classificacao_produto_represent that links a Representante to a
 * ClassificacaoProdutos, both loaded lazily, under a generated id. A second constructor presets
 * the product classification, so only the representative is left to set. Equality, hashing and
 * toString depend on the id alone.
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
@Table(name = "classificacao_produto_represent")
public class ClassificacaoProdutoRepresentante implements Serializable {

    /**
     * Stored in id_representante and fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @Id
    @GeneratedValue
    @Column(name = "id_classificacao_produto_repres")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_produtos")
    private ClassificacaoProdutos classificacaoProdutos;

    /**
     * This constructor is required because declaring the other constructor removes the implicit
     * default one, and JPA creates entities through a no-argument constructor.
     */
    public ClassificacaoProdutoRepresentante() {
    }

    /**
     * Sets only the product classification; the representative and the id stay null until they are
     * set.
     */
    public ClassificacaoProdutoRepresentante(ClassificacaoProdutos classificacaoProdutos) {
        this.classificacaoProdutos = classificacaoProdutos;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoProdutos getClassificacaoProdutos() {
        return classificacaoProdutos;
    }

    public void setClassificacaoProdutos(ClassificacaoProdutos classificacaoProdutos) {
        this.classificacaoProdutos = classificacaoProdutos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassificacaoProdutoRepresentante)) {
            return false;
        }
        // Two links between the same representative and classification are unequal unless their
        // ids match.
        return identificador != null && identificador.equals(((ClassificacaoProdutoRepresentante) obj).getIdentificador());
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
