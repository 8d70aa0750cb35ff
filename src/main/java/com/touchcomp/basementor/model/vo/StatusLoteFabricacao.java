/*
 * Persists one Short value per row under a generated identificador. Rows are compared, hashed and
 * printed by that id alone.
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
@Table(name = "status_lote_fabricacao")
public class StatusLoteFabricacao implements Serializable {

    /**
     * Stored as given. The class attaches no meaning to particular values and accepts null.
     */
    @Column(name = "lote_bloqueado")
    private Short loteBloqueado;

    @Id
    @GeneratedValue
    @Column(name = "id_status_lote_fabricacao")
    private Long identificador;

    public Short getLoteBloqueado() {
        return loteBloqueado;
    }

    public void setLoteBloqueado(Short loteBloqueado) {
        this.loteBloqueado = loteBloqueado;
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
        if (!(obj instanceof StatusLoteFabricacao)) {
            return false;
        }
        // Requires a non-null id on this side, so two distinct unsaved instances compare unequal
        // even with the same loteBloqueado.
        return identificador != null && identificador.equals(((StatusLoteFabricacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 for an unsaved row and then the hash of the id, so keep instances out of hash
        // sets across the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
