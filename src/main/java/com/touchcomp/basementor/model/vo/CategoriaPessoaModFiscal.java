/*
 * Maps categoria_pessoa_mod_fiscal as a JPA entity that links one CategoriaPessoa to one
 * ModeloFiscal, with an active flag and a generated key. Both links are lazy many-to-one
 * associations, so several rows may share a category or a model, and neither side is loaded until
 * accessed. Equality and hashing use only the generated key, not the category and model pair.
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
@Table(name = "categoria_pessoa_mod_fiscal")
public class CategoriaPessoaModFiscal implements Serializable {

    /**
     * Foreign key id_categoria_pessoa; it loads lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @Column(name = "ativo")
    private Short ativo = 1;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @Id
    @GeneratedValue
    @Column(name = "id_categoria_pessoa_mod_fiscal")
    private Long identificador;

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoriaPessoaModFiscal)) {
            return false;
        }
        // Two unsaved links to the same category and model are unequal, because each has a null
        // key. Only matching non-null keys make distinct instances equal.
        return identificador != null && identificador.equals(((CategoriaPessoaModFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the key is null and changes once the row is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, for example "12", or "null" before one is generated.
        return String.valueOf(identificador);
    }
}
