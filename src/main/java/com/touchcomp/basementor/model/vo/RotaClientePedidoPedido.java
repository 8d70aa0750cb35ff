/*
 * JPA entity for one row of rota_cliente_pedido_pedido, which ties a RotaClientePedido to a Pedido
 * and adds a sequence number and a distance in kilometres. Both links load lazily, and identity
 * rests on the generated key alone: equals, hashCode and toString all read identificador.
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
@Table(name = "rota_cliente_pedido_pedido")
public class RotaClientePedidoPedido implements Serializable {

    /**
     * The parent is fetched only on first access, so that access needs the persistence context
     * that loaded this row; the foreign key column is written from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rota_cliente_pedido")
    private RotaClientePedido rotaClientePedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    @Column(name = "nr_sequencial")
    private Integer nrSequencial;

    /**
     * Null until the provider persists the row and assigns a value; equals and hashCode depend on
     * it, so their results change at that moment.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_rota_cliente_pedido_pedido")
    private Long identificador;

    @Column(name = "distancia_km")
    private Double distanciaKm;

    public RotaClientePedido getRotaClientePedido() {
        return rotaClientePedido;
    }

    public void setRotaClientePedido(RotaClientePedido rotaClientePedido) {
        this.rotaClientePedido = rotaClientePedido;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getDistanciaKm() {
        return distanciaKm;
    }

    public void setDistanciaKm(Double distanciaKm) {
        this.distanciaKm = distanciaKm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rather than getClass lets a lazy proxy subclass of this entity compare equal,
        // and the other side's id is read through its getter so a proxy need not be initialized
        // first.
        if (!(obj instanceof RotaClientePedidoPedido)) {
            return false;
        }
        // A null id makes two distinct unsaved instances unequal even when every other field
        // matches.
        return identificador != null && identificador.equals(((RotaClientePedidoPedido) obj).getIdentificador());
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
