/*
 * Holds a redispatch carrier entry with a nome, a Short ativo and an optional lazy link to a
 * Pessoa, persisted through JPA. The nome column is separate from the linked Pessoa, so the two
 * can hold different text. Equality, hashing and printing use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
@Table(name = "transportador_redespacho")
public class TransportadorRedespacho implements Serializable {

    /**
     * Stored as a Short rather than a boolean, so callers compare against numeric values. They
     * must also handle null for rows where the column is empty.
     */
    @Column(name = "ativo")
    private Short ativo;

    @Id
    @GeneratedValue
    @Column(name = "id_transportador_redespacho")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Column(name = "nome")
    private String nome;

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

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransportadorRedespacho)) {
            return false;
        }
        return identificador != null && identificador.equals(((TransportadorRedespacho) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id rather than nome, so any list that shows this entity displays numbers, or
        // the text null for unsaved rows.
        return String.valueOf(identificador);
    }
}
