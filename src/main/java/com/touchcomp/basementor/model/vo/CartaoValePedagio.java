/*
 * Maps rows of cartao_vale_pedagio as a JPA entity with a generated key, a numeric active flag and
 * a lazily loaded link to an Emissor. Equality, hashing and the text form all come from the
 * generated key alone, so instances can only be told apart as the same row once a key has been
 * assigned.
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
@Table(name = "cartao_vale_pedagio")
public class CartaoValePedagio implements Serializable {

    /**
     * Foreign key id_emissor. It is fetched lazily, so loading a card does not by itself load its
     * Emissor row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_emissor")
    private Emissor emissor;

    @Id
    @GeneratedValue
    @Column(name = "id_cartao_vale_pedagio")
    private Long identificador;

    @Column(name = "ativo")
    private Short ativo = 1;

    public Emissor getEmissor() {
        return emissor;
    }

    public void setEmissor(Emissor emissor) {
        this.emissor = emissor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CartaoValePedagio)) {
            return false;
        }
        // Two distinct instances are equal only if both carry the same non-null key. The other
        // side is read through its getter, so any subclass instance that passes the instanceof
        // test is compared by its identifier.
        return identificador != null && identificador.equals(((CartaoValePedagio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, so the hash changes when the key is generated.
        // An unsaved card put in a hash-based set will not be found there by its new hash after
        // persisting.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved card prints as "null"; one with identifier 15 prints as "15".
        return String.valueOf(identificador);
    }
}
