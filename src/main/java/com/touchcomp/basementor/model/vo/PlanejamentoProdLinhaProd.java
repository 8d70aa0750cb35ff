/*
 * Maps planejamento_prod_linha_prod as a generated id plus one short column,
 * liberar_reserva_estoque, which has no default and takes any value. Equality, hashing and
 * toString use only the id, so unsaved instances are distinct and print as "null".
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
@Table(name = "planejamento_prod_linha_prod")
public class PlanejamentoProdLinhaProd implements Serializable {

    @Column(name = "liberar_reserva_estoque")
    private Short liberarReservaEstoque;

    @Id
    @GeneratedValue
    @Column(name = "id_planejamento_prod_linha_prod")
    private Long identificador;

    public Short getLiberarReservaEstoque() {
        return liberarReservaEstoque;
    }

    public void setLiberarReservaEstoque(Short liberarReservaEstoque) {
        this.liberarReservaEstoque = liberarReservaEstoque;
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
        if (!(obj instanceof PlanejamentoProdLinhaProd)) {
            return false;
        }
        // Compares identifiers only, read through the other object's getter. A null id on this
        // side always gives false unless both references are the same object.
        return identificador != null && identificador.equals(((PlanejamentoProdLinhaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
