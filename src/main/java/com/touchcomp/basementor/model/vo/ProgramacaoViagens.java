/*
 * Maps a row of programacao_viagens holding a quantity and a freight value, each a nullable
 * Double, and lazy links to a PedidosTransportes and a Cte record. Equality, hash and text form
 * follow only the generated identificador, so two unsaved rows never compare equal unless they are
 * the same object.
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
@Table(name = "programacao_viagens")
public class ProgramacaoViagens implements Serializable {

    /**
     * Wrapper type: null when the column is empty, so unboxing to double without a check throws
     * NullPointerException.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * Loaded lazily on first access, like cte below, so it must be read while a persistence
     * context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedidos_transportes")
    private PedidosTransportes pedidosTransportes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    @Column(name = "valor_frete")
    private Double valorFrete;

    @Id
    @GeneratedValue
    @Column(name = "id_programacao_viagens")
    private Long identificador;

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public PedidosTransportes getPedidosTransportes() {
        return pedidosTransportes;
    }

    public void setPedidosTransportes(PedidosTransportes pedidosTransportes) {
        this.pedidosTransportes = pedidosTransportes;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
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
        if (!(obj instanceof ProgramacaoViagens)) {
            return false;
        }
        // Unsaved instances (null id) fall through to false here; the getter is used so a proxy of
        // the other side returns its key.
        return identificador != null && identificador.equals(((ProgramacaoViagens) obj).getIdentificador());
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
