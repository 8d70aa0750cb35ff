/*
 * Maps a row of nodo_grupo, tying a Nodo to a Grupo with seven Short flags and an optional parent
 * row of the same type. The flags are plain values with no checks here, and reading them or
 * walking the parent chain is left to callers. Identity rests on the generated identificador.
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
@Table(name = "nodo_grupo")
public class NodoGrupo implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    /**
     * Each flag is a nullable Short with no default in this class, so a new row stores null for
     * any flag left unset.
     */
    @Column(name = "editar")
    private Short editar;

    @Column(name = "excluir")
    private Short excluir;

    @Column(name = "inserir")
    private Short inserir;

    @Column(name = "acessar")
    private Short acessar;

    @Column(name = "clonar")
    private Short clonar;

    @Column(name = "excluir_multiplos")
    private Short excluirMultiplos;

    @Column(name = "pesquisar")
    private Short pesquisar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo")
    private Grupo grupo;

    /**
     * A lazy self-reference: each step up a chain of parents can cost its own query, and null
     * marks a row with no parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nodo_grupo_pai")
    private NodoGrupo nodoGrupoPai;

    @Id
    @GeneratedValue
    @Column(name = "id_nodo_grupo")
    private Long identificador;

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public Short getEditar() {
        return editar;
    }

    public void setEditar(Short editar) {
        this.editar = editar;
    }

    public Short getExcluir() {
        return excluir;
    }

    public void setExcluir(Short excluir) {
        this.excluir = excluir;
    }

    public Short getInserir() {
        return inserir;
    }

    public void setInserir(Short inserir) {
        this.inserir = inserir;
    }

    public Short getAcessar() {
        return acessar;
    }

    public void setAcessar(Short acessar) {
        this.acessar = acessar;
    }

    public Short getClonar() {
        return clonar;
    }

    public void setClonar(Short clonar) {
        this.clonar = clonar;
    }

    public Short getExcluirMultiplos() {
        return excluirMultiplos;
    }

    public void setExcluirMultiplos(Short excluirMultiplos) {
        this.excluirMultiplos = excluirMultiplos;
    }

    public Short getPesquisar() {
        return pesquisar;
    }

    public void setPesquisar(Short pesquisar) {
        this.pesquisar = pesquisar;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public NodoGrupo getNodoGrupoPai() {
        return nodoGrupoPai;
    }

    public void setNodoGrupoPai(NodoGrupo nodoGrupoPai) {
        this.nodoGrupoPai = nodoGrupoPai;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only for the same object or the same non-null identificador. The other side is read
     * through its getter, so a proxy subclass still reports its id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodoGrupo)) {
            return false;
        }
        return identificador != null && identificador.equals(((NodoGrupo) obj).getIdentificador());
    }

    /**
     * Gives 0 until the id is set, so hash-based collections should receive instances after
     * saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The id as text, or "null" when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
