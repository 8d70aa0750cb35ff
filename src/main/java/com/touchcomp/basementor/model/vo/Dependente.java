/*
 * Persists one dependente row with a name, a Short tipoDependente, a cpf text, a date-only
 * dataNascimnento and a lazily fetched TipoParentesco link; equality, hash and text form depend
 * only on the generated key.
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

@Entity
@Table(name = "dependente")
public class Dependente implements Serializable {

    /**
     * The field is nome, but its accessors are getNomeDependente and setNomeDependente, matching
     * column nome_dependente, so property-based code must use nomeDependente.
     */
    @Column(name = "nome_dependente")
    private String nome;

    /**
     * Boxed Short, stored as SQL NULL when unset.
     */
    @Column(name = "tipo_dependente")
    private Short tipoDependente;

    @Id
    @GeneratedValue
    @Column(name = "id_dependente")
    private Long identificador;

    @Column(name = "cpf")
    private String cpf;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time part of the Date is dropped when
     * stored and comes back as midnight on load.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_nascimnento")
    private Date dataNascimnento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_parentesco")
    private TipoParentesco tipoParentesco;

    public String getNomeDependente() {
        return nome;
    }

    public void setNomeDependente(String nomeDependente) {
        this.nome = nomeDependente;
    }

    public Short getTipoDependente() {
        return tipoDependente;
    }

    public void setTipoDependente(Short tipoDependente) {
        this.tipoDependente = tipoDependente;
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
        if (!(obj instanceof Dependente)) {
            return false;
        }
        // Equal only on the same non-null key; two unsaved entries with identical name and cpf
        // still differ.
        return identificador != null && identificador.equals(((Dependente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while unsaved and follows the key afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or null before the row is saved.
        return String.valueOf(identificador);
    }
}
