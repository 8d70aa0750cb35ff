/*
 * Maps fatura_titulo_nf as a JPA entity: a link row that ties one FaturaTitulos to an
 * InfPagamentoNfPropria and/or an InfPagamentoNfTerceiros, each in its own nullable column. It
 * owns the id_fatura_titulos column that FaturaTitulos.faturaTituloNF is mapped by, so this side
 * writes the link. Identity is the generated id.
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
@Table(name = "fatura_titulo_nf")
public class FaturaTituloNF implements Serializable {

    /**
     * Owning side of FaturaTitulos.faturaTituloNF: this field has to be set, not only the parent's
     * list, or id_fatura_titulos is saved as null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fatura_titulos")
    private FaturaTitulos faturaTitulos;

    /**
     * Both payment links are lazy and nullable, and nothing in this class requires exactly one of
     * them to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_inf_pagamento_nf_propria")
    private InfPagamentoNfPropria infPagamentoNfPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_inf_pagamento_nf_terceiros")
    private InfPagamentoNfTerceiros infPagamentoNfTerceiros;

    @Id
    @GeneratedValue
    @Column(name = "id_fatura_titulo_nf")
    private Long identificador;

    public FaturaTitulos getFaturaTitulos() {
        return faturaTitulos;
    }

    public void setFaturaTitulos(FaturaTitulos faturaTitulos) {
        this.faturaTitulos = faturaTitulos;
    }

    public InfPagamentoNfPropria getInfPagamentoNfPropria() {
        return infPagamentoNfPropria;
    }

    public void setInfPagamentoNfPropria(InfPagamentoNfPropria infPagamentoNfPropria) {
        this.infPagamentoNfPropria = infPagamentoNfPropria;
    }

    public InfPagamentoNfTerceiros getInfPagamentoNfTerceiros() {
        return infPagamentoNfTerceiros;
    }

    public void setInfPagamentoNfTerceiros(InfPagamentoNfTerceiros infPagamentoNfTerceiros) {
        this.infPagamentoNfTerceiros = infPagamentoNfTerceiros;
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
        if (!(obj instanceof FaturaTituloNF)) {
            return false;
        }
        // An unsaved row equals only itself; saved rows match by id.
        return identificador != null && identificador.equals(((FaturaTituloNF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an id exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
