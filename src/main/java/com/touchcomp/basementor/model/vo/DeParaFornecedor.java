/*
 * Stores one row of de_para_fornecedor: a generated key plus a lazily loaded reference to one
 * Fornecedor, with equality, hashing and text form all taken from that key alone.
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
@Table(name = "de_para_fornecedor")
public class DeParaFornecedor implements Serializable {

    /**
     * The foreign key id_fornecedor lives in this table, so this field alone decides which
     * Fornecedor the row points to, and null leaves the column empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fornecedor")
    private Fornecedor fornecedor;

    /**
     * Null until the provider generates it on persist; the three Object overrides below read only
     * this field.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_de_para_fornecedor")
    private Long identificador;

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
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
        if (!(obj instanceof DeParaFornecedor)) {
            return false;
        }
        // A null key makes an instance equal only to itself, so two unsaved rows never match;
        // instanceof also admits subclass instances, whose key is read through the getter.
        return identificador != null && identificador.equals(((DeParaFornecedor) obj).getIdentificador());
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
