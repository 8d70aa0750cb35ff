/*
 * Maps log_titulo_cnab to an entity holding only a rejeitado number and a generated key, with
 * equality, hash and text based on the key.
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
@Table(name = "log_titulo_cnab")
public class LogTituloCnab implements Serializable {

    /**
     * An Integer, not a boolean, so any number or NULL fits, and the entity checks none of them.
     */
    @Column(name = "rejeitado")
    private Integer rejeitado;

    @Id
    @GeneratedValue
    @Column(name = "id_log_titulo_cnab")
    private Long identificador;

    public Integer getRejeitado() {
        return rejeitado;
    }

    public void setRejeitado(Integer rejeitado) {
        this.rejeitado = rejeitado;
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
        if (!(obj instanceof LogTituloCnab)) {
            return false;
        }
        // Saved records match on equal keys, while a record without a key equals only itself and
        // hashes to 0.
        return identificador != null && identificador.equals(((LogTituloCnab) obj).getIdentificador());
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
