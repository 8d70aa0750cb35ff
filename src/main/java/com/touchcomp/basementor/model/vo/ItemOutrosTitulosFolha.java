/*
 * Maps the item_outros_titulos_folha table to an entity that links one Titulos row, with equality,
 * hash and text form taken from the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "item_outros_titulos_folha")
public class ItemOutrosTitulosFolha implements Serializable {

    /**
     * Cascade ALL on this many-to-one means persisting or merging this item does the same to the
     * referenced Titulos, so a new Titulos set here is saved along with it.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_titulos")
    private Titulos titulos;

    @Id
    @GeneratedValue
    @Column(name = "id_item_outros_titulos_folha")
    private Long identificador;

    public Titulos getTitulos() {
        return titulos;
    }

    public void setTitulos(Titulos titulos) {
        this.titulos = titulos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only when it is the same object or both carry the same non-null identificador; an
     * unsaved instance equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemOutrosTitulosFolha)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemOutrosTitulosFolha) obj).getIdentificador());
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
