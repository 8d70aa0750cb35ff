/*
 * Persists the link between an Rps and an ItemServicoRPS together with a Double valor, one row per
 * pairing. Both links are lazy many-to-one joins, and identity rests only on the generated key.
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
@Table(name = "item_servico_rpsrps")
public class ItemServicoRPSRPS implements Serializable {

    /**
     * Nullable amount for this pairing; nothing here totals it across rows.
     */
    @Column(name = "valor")
    private Double valor;

    /**
     * Stored in id_rps and loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rps")
    private Rps rps;

    /**
     * Read from id_item_servico_rps on first access; the same service item can be referenced from
     * many rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_servico_rps")
    private ItemServicoRPS itemServicoRPS;

    @Id
    @GeneratedValue
    @Column(name = "id_item_servico_rpsrps")
    private Long identificador;

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public ItemServicoRPS getItemServicoRPS() {
        return itemServicoRPS;
    }

    public void setItemServicoRPS(ItemServicoRPS itemServicoRPS) {
        this.itemServicoRPS = itemServicoRPS;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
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
        if (!(obj instanceof ItemServicoRPSRPS)) {
            return false;
        }
        // Two rows pairing the same Rps and service item are still unequal if their keys differ.
        return identificador != null && identificador.equals(((ItemServicoRPSRPS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, not the valor.
        return String.valueOf(identificador);
    }
}
