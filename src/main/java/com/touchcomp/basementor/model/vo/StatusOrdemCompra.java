/*
 * Holds one Short status per persisted row. Identity, hashing and toString are tied to the
 * generated identificador.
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
@Table(name = "status_ordem_compra")
public class StatusOrdemCompra implements Serializable {

    /**
     * Nullable, and the class places no bounds on the value.
     */
    @Column(name = "status")
    private Short status;

    @Id
    @GeneratedValue
    @Column(name = "id_status_ordem_compra")
    private Long identificador;

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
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
        if (!(obj instanceof StatusOrdemCompra)) {
            return false;
        }
        // Compares ids only, reading the other side through getIdentificador so that a lazy proxy
        // reports its id. A null id never matches another object.
        return identificador != null && identificador.equals(((StatusOrdemCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before saving.
        return String.valueOf(identificador);
    }
}
