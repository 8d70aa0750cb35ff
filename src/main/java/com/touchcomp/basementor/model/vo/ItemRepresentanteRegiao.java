/*
 * Persists one pairing of a Representante with a Regiao as a row of item_representante_regiao,
 * each side a lazy many-to-one column. The same pair may be saved in two rows, and those rows stay
 * distinct objects because equality uses only the generated key.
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
@Table(name = "item_representante_regiao")
public class ItemRepresentanteRegiao implements Serializable {

    /**
     * Loaded lazily from id_representante when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * Loaded lazily from id_regiao when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_regiao")
    private Regiao regiao;

    @Id
    @GeneratedValue
    @Column(name = "id_item_representante_regiao")
    private Long identificador;

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Regiao getRegiao() {
        return regiao;
    }

    public void setRegiao(Regiao regiao) {
        this.regiao = regiao;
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
        if (!(obj instanceof ItemRepresentanteRegiao)) {
            return false;
        }
        // A null key means the item is unequal to anything but itself; the other key is taken
        // through its getter.
        return identificador != null && identificador.equals(((ItemRepresentanteRegiao) obj).getIdentificador());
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
