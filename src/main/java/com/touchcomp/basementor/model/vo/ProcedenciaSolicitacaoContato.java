/*
 * Maps table proc_sol_contato as a JPA entity holding a description, a lazy link to a Titulo
 * through id_titulo_email and a lazy link to a parent row of this same class. Rows can therefore
 * form a tree, where a null parent marks a top-level entry. Equality and hashing use the generated
 * key, while the text form is the description.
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
@Table(name = "proc_sol_contato")
public class ProcedenciaSolicitacaoContato implements Serializable {

    /**
     * Lazy many-to-one; the Titulo is fetched only when first read, inside an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo_email")
    private Titulo tituloEmail;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_proc_sol_contato")
    private Long identificador;

    /**
     * Self reference through id_proc_sol_contato_pai. Walking up the chain calls getProcedenciaPai
     * once per level, and each call may trigger a separate lazy load.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_proc_sol_contato_pai")
    private ProcedenciaSolicitacaoContato procedenciaPai;

    public ProcedenciaSolicitacaoContato getProcedenciaPai() {
        return procedenciaPai;
    }

    public void setProcedenciaPai(ProcedenciaSolicitacaoContato procedenciaPai) {
        this.procedenciaPai = procedenciaPai;
    }

    public Titulo getTituloEmail() {
        return tituloEmail;
    }

    public void setTituloEmail(Titulo tituloEmail) {
        this.tituloEmail = tituloEmail;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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
        if (!(obj instanceof ProcedenciaSolicitacaoContato)) {
            return false;
        }
        // Matches only on an equal, non-null key, so two new contacts with the same descricao are
        // still unequal.
        return identificador != null && identificador.equals(((ProcedenciaSolicitacaoContato) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Stays 0 until the key exists, then follows the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string instead of null when descricao is unset, so display code never
        // shows the word null.
        return descricao == null ? "" : descricao;
    }
}
