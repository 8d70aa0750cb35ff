/*
 * Maps one row of item_venda_servicos_touch: a due date, a Short nrParcela and a Double value,
 * linked lazily to its VendaServicosTouch and keyed by a generated Long. The class does not order
 * rows by nrParcela and does not reject duplicate or missing numbers. equals and hashCode follow
 * the key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "item_venda_servicos_touch")
public class ItemVendaServicosTouch implements Serializable {

    /**
     * Lazy, so reading the parent's data needs the entity to still be attached, or the proxy to
     * have been loaded beforehand.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_venda_servicos_touch")
    private VendaServicosTouch vendaServicosTouch;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    /**
     * A Short caps the number at 32767, and the class neither validates nor derives it.
     */
    @Column(name = "nr_parcela")
    private Short nrParcela;

    @Column(name = "valor")
    private Double valor;

    @Id
    @GeneratedValue
    @Column(name = "id_item_venda_servicos_touch")
    private Long identificador;

    public VendaServicosTouch getVendaServicosTouch() {
        return vendaServicosTouch;
    }

    public void setVendaServicosTouch(VendaServicosTouch vendaServicosTouch) {
        this.vendaServicosTouch = vendaServicosTouch;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Short getNrParcela() {
        return nrParcela;
    }

    public void setNrParcela(Short nrParcela) {
        this.nrParcela = nrParcela;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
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
        if (!(obj instanceof ItemVendaServicosTouch)) {
            return false;
        }
        // A persisted row and a fresh copy whose key was set through setIdentificador compare
        // equal, because only the key is checked.
        return identificador != null && identificador.equals(((ItemVendaServicosTouch) obj).getIdentificador());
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
