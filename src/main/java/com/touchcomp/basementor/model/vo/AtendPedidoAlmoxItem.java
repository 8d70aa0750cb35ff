/*
 * Maps a row of atend_pedido_almox_item as a JPA entity that links one AtendPedidoAlmox to one
 * ItemPedidoAlmoxarifado and owns a list of AtendPedidoAlmoxItemGrade rows. It is the owning side
 * of AtendPedidoAlmox's item list and the inverse side of its own grade list. The grades are saved
 * and deleted along with it. Equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "atend_pedido_almox_item")
public class AtendPedidoAlmoxItem implements Serializable {

    /**
     * Inverse side, mapped by the grade's atendPedidoAlmoxItem field. A grade joins this item only
     * when that field is set, and a grade removed from the list is deleted.
     */
    @OneToMany(mappedBy = "atendPedidoAlmoxItem", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AtendPedidoAlmoxItemGrade> atendPedAlmoxGrades = new ArrayList<>();

    /**
     * This field writes id_atend_pedido_almox, so it must point at the parent for the item to be
     * stored under it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_atend_pedido_almox")
    private AtendPedidoAlmox atendPedidoAlmox;

    /**
     * No cascade, so the ItemPedidoAlmoxarifado must already exist in the persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_pedido_almoxarifado")
    private ItemPedidoAlmoxarifado itemPedidoAlmoxarifado;

    @Id
    @GeneratedValue
    @Column(name = "id_atend_pedido_almox_item")
    private Long identificador;

    public List<AtendPedidoAlmoxItemGrade> getAtendPedAlmoxGrades() {
        return atendPedAlmoxGrades;
    }

    public void setAtendPedAlmoxGrades(List<AtendPedidoAlmoxItemGrade> atendPedAlmoxGrades) {
        this.atendPedAlmoxGrades = atendPedAlmoxGrades;
    }

    public AtendPedidoAlmox getAtendPedidoAlmox() {
        return atendPedidoAlmox;
    }

    public void setAtendPedidoAlmox(AtendPedidoAlmox atendPedidoAlmox) {
        this.atendPedidoAlmox = atendPedidoAlmox;
    }

    public ItemPedidoAlmoxarifado getItemPedidoAlmoxarifado() {
        return itemPedidoAlmoxarifado;
    }

    public void setItemPedidoAlmoxarifado(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        this.itemPedidoAlmoxarifado = itemPedidoAlmoxarifado;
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
        if (!(obj instanceof AtendPedidoAlmoxItem)) {
            return false;
        }
        return identificador != null && identificador.equals(((AtendPedidoAlmoxItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 until an identifier is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
