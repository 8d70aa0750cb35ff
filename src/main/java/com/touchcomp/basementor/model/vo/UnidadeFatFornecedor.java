/*
 * Describes one billing unit of a Fornecedor: the Pessoa it uses, a CategoriaPessoa, a Short
 * unidadeFatPadrao and a last-update timestamp, persisted through JPA. Only the Pessoa link
 * cascades, through Hibernate's save-update and merge cascades, so saving or merging this unit
 * also writes that Pessoa. Identity, hashing and printing rest on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "unidade_fat_forn")
public class UnidadeFatFornecedor implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fornecedor")
    private Fornecedor fornecedor;

    /**
     * Saving or merging this unit pushes changes into the linked Pessoa as well. Deleting the unit
     * leaves the Pessoa in place, because no delete cascade is listed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @Id
    @GeneratedValue
    @Column(name = "id_unidade_fat_forn")
    private Long identificador;

    /**
     * A nullable Short, so callers reading it must cope with null as well as numeric values.
     */
    @Column(name = "unidade_fat_padrao")
    private Short unidadeFatPadrao;

    /**
     * Mapped as TIMESTAMP, so both the date and the time of day are kept. Nothing in this class
     * sets it, so callers must fill it before saving if they rely on it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_atualizacao")
    private Date dataAtualizacao;

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getUnidadeFatPadrao() {
        return unidadeFatPadrao;
    }

    public void setUnidadeFatPadrao(Short unidadeFatPadrao) {
        this.unidadeFatPadrao = unidadeFatPadrao;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnidadeFatFornecedor)) {
            return false;
        }
        return identificador != null && identificador.equals(((UnidadeFatFornecedor) obj).getIdentificador());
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
