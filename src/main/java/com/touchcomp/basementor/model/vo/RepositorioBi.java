/*
 * Maps one row of repositorio_bi to a JPA entity with a name, description, version number, a lazy
 * link to an ImportacaoBi and a many-to-many list of Nodo. Equality and hashing rest on the
 * generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "repositorio_bi")
public class RepositorioBi implements Serializable {

    /**
     * Without mappedBy, this side owns the join table repositorio_bi_nodos. Adding or removing a
     * Nodo here inserts or deletes a row pairing id_repositorio_bi with id_nodo_r. No cascade is
     * set, so each Nodo must already be persistent.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "repositorio_bi_nodos", joinColumns = @JoinColumn(name = "id_repositorio_bi"), inverseJoinColumns = @JoinColumn(name = "id_nodo_r"))
    private List<Nodo> nodos;

    @Id
    @GeneratedValue
    @Column(name = "id_repositorio_bi")
    private Long identificador;

    @Column(name = "nome_bi")
    private String nomeBi;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "numero_versao")
    private Integer numeroVersao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_importacao_bi")
    private ImportacaoBi importacaoBi;

    public List<Nodo> getNodos() {
        return nodos;
    }

    public void setNodos(List<Nodo> nodos) {
        this.nodos = nodos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNomeBi() {
        return nomeBi;
    }

    public void setNomeBi(String nomeBi) {
        this.nomeBi = nomeBi;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getNumeroVersao() {
        return numeroVersao;
    }

    public void setNumeroVersao(Integer numeroVersao) {
        this.numeroVersao = numeroVersao;
    }

    public ImportacaoBi getImportacaoBi() {
        return importacaoBi;
    }

    public void setImportacaoBi(ImportacaoBi importacaoBi) {
        this.importacaoBi = importacaoBi;
    }

    /**
     * Returns true for the same instance. Otherwise it requires a RepositorioBi or subclass with
     * the same non-null key, so two unsaved instances are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RepositorioBi)) {
            return false;
        }
        return identificador != null && identificador.equals(((RepositorioBi) obj).getIdentificador());
    }

    /**
     * Returns 0 for a null key and the key's hash afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the key as text, which is "null" before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
