/*
 * Keeps a single integer status per persisted row. The generated identificador alone decides
 * equality, the hash and the printed form.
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
@Table(name = "status_integracao_ponto")
public class StatusIntegracaoPonto implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_status_integracao_ponto")
    private Long identificador;

    /**
     * Boxed Integer, so an unset status is null rather than 0. Nothing here limits its range.
     */
    @Column(name = "status")
    private Integer status;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusIntegracaoPonto)) {
            return false;
        }
        // Uses the other object's getter so that a lazy proxy, whose own fields are not populated,
        // still matches its loaded counterpart.
        return identificador != null && identificador.equals(((StatusIntegracaoPonto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
