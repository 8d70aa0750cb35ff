/*
 * Maps each row of item_bloqueio_desb_clientes to an entity with a generated key and one lazy
 * many-to-one link to a Cliente. The equals, hashCode and toString methods use only that key.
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
@Table(name = "item_bloqueio_desb_clientes")
public class ItemBloqueioDesbClientes implements Serializable {

    /**
     * Loaded on first access through the getter, so reading it outside an open persistence context
     * may fail; the foreign key column is id_cliente_cont_sist_cnpj.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_cont_sist_cnpj")
    private Cliente clienteContSistCnpj;

    @Id
    @GeneratedValue
    @Column(name = "id_item_bloqueio_desb_clientes")
    private Long identificador;

    public Cliente getClienteContSistCnpj() {
        return clienteContSistCnpj;
    }

    public void setClienteContSistCnpj(Cliente clienteContSistCnpj) {
        this.clienteContSistCnpj = clienteContSistCnpj;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two unsaved instances are equal only when they are the same object, because a null
     * identificador never matches anything.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemBloqueioDesbClientes)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemBloqueioDesbClientes) obj).getIdentificador());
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
