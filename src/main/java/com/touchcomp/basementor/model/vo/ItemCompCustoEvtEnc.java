/*
 * Maps item_comp_custo_evt_enc rows to an entity with a generated key, a single Short column,
 * informado_manual, and no associations.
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
@Table(name = "item_comp_custo_evt_enc")
public class ItemCompCustoEvtEnc implements Serializable {

    /**
     * A nullable Short; callers decide what its values mean, and nothing here restricts them.
     */
    @Column(name = "informado_manual")
    private Short informadoManual;

    /**
     * Null until persist assigns it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_comp_custo_evt_enc")
    private Long identificador;

    public Short getInformadoManual() {
        return informadoManual;
    }

    public void setInformadoManual(Short informadoManual) {
        this.informadoManual = informadoManual;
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
        if (!(obj instanceof ItemCompCustoEvtEnc)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemCompCustoEvtEnc) obj).getIdentificador());
    }

    /**
     * Delegates to Objects.hashCode, which gives 0 for a null key, so all unsaved instances share
     * one hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the key, for example "3".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
