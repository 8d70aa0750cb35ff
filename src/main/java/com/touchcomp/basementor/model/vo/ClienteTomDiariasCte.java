/*
 * Maps a row of cliente_tom_diarias_cte that holds a lazily loaded Cliente from id_cliente_tomador
 * and a Double total in valor_total_diarias. A raw item list travels with the object in memory
 * only, and identity, hash and text form come from the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "cliente_tom_diarias_cte")
public class ClienteTomDiariasCte implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_tomador")
    private Cliente clienteTomador;

    /**
     * This is a boxed Double, so a row whose total is NULL loads as null rather than 0.
     */
    @Column(name = "valor_total_diarias")
    private Double valorTotalDiarias;

    @Transient
    private List itemClienteTomDiariasCte;

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_tom_diarias_cte")
    private Long identificador;

    public Cliente getClienteTomador() {
        return clienteTomador;
    }

    public void setClienteTomador(Cliente clienteTomador) {
        this.clienteTomador = clienteTomador;
    }

    public Double getValorTotalDiarias() {
        return valorTotalDiarias;
    }

    public void setValorTotalDiarias(Double valorTotalDiarias) {
        this.valorTotalDiarias = valorTotalDiarias;
    }

    public List getItemClienteTomDiariasCte() {
        return itemClienteTomDiariasCte;
    }

    public void setItemClienteTomDiariasCte(List itemClienteTomDiariasCte) {
        this.itemClienteTomDiariasCte = itemClienteTomDiariasCte;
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
        if (!(obj instanceof ClienteTomDiariasCte)) {
            return false;
        }
        return identificador != null && identificador.equals(((ClienteTomDiariasCte) obj).getIdentificador());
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
