/*
 * Maps table versao_repositorio_bi to one numbered version of a RepositorioBi, with the
 * responsible Pessoa, a description of the changes and two Short flags. Both links are lazy
 * many-to-one joins owned by this side, so setting them is what writes id_repositorio_bi and
 * id_pessoa_responsavel. Equality, hashing and toString all rest on the generated key.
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
@Table(name = "versao_repositorio_bi")
public class VersaoRepositorioBI implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_versao_repositorio_bi")
    private Long identificador;

    /**
     * Many versions can point at one repository; the target loads only when first read, which
     * needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_repositorio_bi")
    private RepositorioBi repositorioBI;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_responsavel")
    private Pessoa pessoaResponsavel;

    /**
     * Integer wrapper, so it may be null; this class neither generates the number nor checks it
     * against other versions of the same repository.
     */
    @Column(name = "numero_versao")
    private Integer numeroVersao;

    @Column(name = "descricao_alteracoes")
    private String descricaoAlteracoes;

    /**
     * Nullable Short; neither this flag nor publicado is validated or interpreted here.
     */
    @Column(name = "versao_bi_padrao_cliente")
    private Short versaoBIPadraoCliente;

    @Column(name = "publicado")
    private Short publicado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public RepositorioBi getRepositorioBI() {
        return repositorioBI;
    }

    public void setRepositorioBI(RepositorioBi repositorioBI) {
        this.repositorioBI = repositorioBI;
    }

    public Pessoa getPessoaResponsavel() {
        return pessoaResponsavel;
    }

    public void setPessoaResponsavel(Pessoa pessoaResponsavel) {
        this.pessoaResponsavel = pessoaResponsavel;
    }

    public Integer getNumeroVersao() {
        return numeroVersao;
    }

    public void setNumeroVersao(Integer numeroVersao) {
        this.numeroVersao = numeroVersao;
    }

    public String getDescricaoAlteracoes() {
        return descricaoAlteracoes;
    }

    public void setDescricaoAlteracoes(String descricaoAlteracoes) {
        this.descricaoAlteracoes = descricaoAlteracoes;
    }

    public Short getVersaoBIPadraoCliente() {
        return versaoBIPadraoCliente;
    }

    public void setVersaoBIPadraoCliente(Short versaoBIPadraoCliente) {
        this.versaoBIPadraoCliente = versaoBIPadraoCliente;
    }

    public Short getPublicado() {
        return publicado;
    }

    public void setPublicado(Short publicado) {
        this.publicado = publicado;
    }

    /**
     * Compares only keys, so two rows with the same repository and numeroVersao but different keys
     * are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersaoRepositorioBI)) {
            return false;
        }
        return identificador != null && identificador.equals(((VersaoRepositorioBI) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the key; before persist that is the string null.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
