/*
 * Maps fase_produtiva_equip as a JPA entity with a generated id and a lazy link to a
 * CelProdutivaEquip through id_cel_produtiva_equip. FaseProdutiva reaches these rows through its
 * equipamentos join table, and identity rests on the id alone.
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
@Table(name = "fase_produtiva_equip")
public class FaseProdutivaEquip implements Serializable {

    /**
     * Loaded only when first read, and null when the column is null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cel_produtiva_equip")
    private CelProdutivaEquip celProdutivaEquip;

    @Id
    @GeneratedValue
    @Column(name = "id_fase_produtiva_equip")
    private Long identificador;

    public CelProdutivaEquip getCelProdutivaEquip() {
        return celProdutivaEquip;
    }

    public void setCelProdutivaEquip(CelProdutivaEquip celProdutivaEquip) {
        this.celProdutivaEquip = celProdutivaEquip;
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
        if (!(obj instanceof FaseProdutivaEquip)) {
            return false;
        }
        // Unsaved instances equal nothing but themselves, and saved ones match on equal ids even
        // when the other side is a lazy proxy.
        return identificador != null && identificador.equals(((FaseProdutivaEquip) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before persist.
        return String.valueOf(identificador);
    }
}
