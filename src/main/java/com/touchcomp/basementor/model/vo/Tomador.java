/*
 * JPA entity for table tomador that ties a lazily loaded Pessoa to a generated id and a string
 * column codigo_fgts.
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
@Table(name = "tomador")
public class Tomador implements Serializable {

    /**
     * This is a lazy many-to-one, so on a detached instance, reading the Pessoa outside an open
     * session can fail if the proxy was never initialized.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Id
    @GeneratedValue
    @Column(name = "id_tomador")
    private Long identificador;

    @Column(name = "codigo_fgts")
    private String codigoFGTS;

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Compares by id only. The other side is read through getIdentificador, so subclasses such as
     * lazy proxies are compared by their key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tomador)) {
            return false;
        }
        return identificador != null && identificador.equals(((Tomador) obj).getIdentificador());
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
