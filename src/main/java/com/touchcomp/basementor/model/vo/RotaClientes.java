/*
 * JPA entity for rota_clientes that owns a list of RotaClientesItem rows plus a description.
 * Persisting, merging or removing it carries through to the items, and toString shows the
 * description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "rota_clientes")
public class RotaClientes implements Serializable {

    /**
     * The item side owns the foreign key through its rotaClientes field, so each item needs that
     * field set to this object before flush; dropping an item from this list deletes its row
     * because of orphanRemoval.
     */
    @OneToMany(mappedBy = "rotaClientes", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RotaClientesItem> itens;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_rota_clientes")
    private Long identificador;

    public List<RotaClientesItem> getItens() {
        return itens;
    }

    public void setItens(List<RotaClientesItem> itens) {
        this.itens = itens;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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
        if (!(obj instanceof RotaClientes)) {
            return false;
        }
        return identificador != null && identificador.equals(((RotaClientes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields an empty string for a null description, so display code gets a blank label
        // instead of null.
        return descricao == null ? "" : descricao;
    }
}
