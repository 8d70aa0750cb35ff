/*
 * Maps a row that holds nothing but its generated key, so equality, the hash and toString all
 * depend on identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "status_rel_pessoa_contato")
public class StatusRelPessoaContato implements Serializable {

    /**
     * Null until the persistence provider assigns it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_status_rel_pessoa_contato")
    private Long identificador;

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
        if (!(obj instanceof StatusRelPessoaContato)) {
            return false;
        }
        // Two instances match only when both carry the same non-null id. Calling the getter lets
        // lazy proxies take part.
        return identificador != null && identificador.equals(((StatusRelPessoaContato) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before the first save.
        return String.valueOf(identificador);
    }
}
