/*
 * JPA entity for one rota_clientes_item row, linking a RotaClientes parent to a UnidadeFatCliente
 * with a sequence number. It is the owning side of the parent's itens collection, so the
 * id_rota_clientes column is written from this object's rotaClientes field, not from the parent's
 * list.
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
@Table(name = "rota_clientes_item")
public class RotaClientesItem implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    /**
     * Must point to the same RotaClientes whose itens list holds this item; adding the item to
     * that list alone writes nothing to id_rota_clientes.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rota_clientes")
    private RotaClientes rotaClientes;

    @Column(name = "nr_sequencial")
    private Integer nrSequencial;

    @Id
    @GeneratedValue
    @Column(name = "id_rota_clientes_item")
    private Long identificador;

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public RotaClientes getRotaClientes() {
        return rotaClientes;
    }

    public void setRotaClientes(RotaClientes rotaClientes) {
        this.rotaClientes = rotaClientes;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RotaClientesItem)) {
            return false;
        }
        // Compares by generated id only, so before persist the only instance equal to this one is
        // itself.
        return identificador != null && identificador.equals(((RotaClientesItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null and the Long's hash afterwards; for
        // example an id of 7 hashes to 7.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
