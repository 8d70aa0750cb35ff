/*
 * Persists one payment entry of a NotaFiscalTerceiros with a single amount and a cascaded list of
 * Titulo rows. Saving or deleting the entry carries its titles along, and titles dropped from the
 * list are deleted. Identity rests on the generated identificador.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "inf_pagamento_nf_terceiros")
public class InfPagamentoNfTerceiros implements Serializable {

    /**
     * This field writes id_nota_fiscal_terceiros; it is lazy and not cascaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    /**
     * Unlike the list in InfPagamentoNfPropria, this one starts null, so getTitulos returns null
     * on a new instance until setTitulos is called; each Titulo's infPagamentoNfTerceiros field
     * owns the key.
     */
    @OneToMany(mappedBy = "infPagamentoNfTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulos;

    /**
     * Boxed Double, so an unset amount is stored as SQL NULL.
     */
    @Column(name = "valor")
    private Double valor;

    @Id
    @GeneratedValue
    @Column(name = "id_inf_pagamento_nf_terceiros")
    private Long identificador;

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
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
        if (!(obj instanceof InfPagamentoNfTerceiros)) {
            return false;
        }
        // A null identificador on this side makes the result false.
        return identificador != null && identificador.equals(((InfPagamentoNfTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before saving and the id afterwards.
        return String.valueOf(identificador);
    }
}
