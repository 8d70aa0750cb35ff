/*
 * JPA entity for table opcoes_pedido_comer_grupo_desco. Each row ties one discount percentage to
 * one Grupo under one OpcoesPedidoComercio parent, and both links are lazy many-to-one foreign
 * keys. Getters and setters pass values through with no checks. Identity rests only on the
 * generated identificador, which equals, hashCode and toString all read, so an unsaved instance is
 * equal only to itself.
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
@Table(name = "opcoes_pedido_comer_grupo_desco")
public class OpcoesPedidoComercioGrupoDesconto implements Serializable {

    /**
     * Holds the foreign key id_opcoes_pedido_comercio. It loads lazily, so the parent row is
     * fetched on first access rather than together with this one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_pedido_comercio")
    private OpcoesPedidoComercio opcoesPedidoComercio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo")
    private Grupo grupo;

    /**
     * Nullable Double with no range check, so null, zero or negative values are stored as given.
     */
    @Column(name = "percentual_desconto")
    private Double percentualDesconto;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoe_pedid_comer_grupo_desc")
    private Long identificador;

    public OpcoesPedidoComercio getOpcoesPedidoComercio() {
        return opcoesPedidoComercio;
    }

    public void setOpcoesPedidoComercio(OpcoesPedidoComercio opcoesPedidoComercio) {
        this.opcoesPedidoComercio = opcoesPedidoComercio;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public Double getPercentualDesconto() {
        return percentualDesconto;
    }

    public void setPercentualDesconto(Double percentualDesconto) {
        this.percentualDesconto = percentualDesconto;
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
        if (!(obj instanceof OpcoesPedidoComercioGrupoDesconto)) {
            return false;
        }
        // Reached only for a different reference. A null id (not yet persisted) gives false; two
        // rows with id 5 are equal even if their grupo or percentage differ.
        return identificador != null && identificador.equals(((OpcoesPedidoComercioGrupoDesconto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while identificador is null and follows the id once one is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
