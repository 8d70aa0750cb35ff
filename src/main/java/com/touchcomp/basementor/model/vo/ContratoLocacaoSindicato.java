/*
 * Maps a row of contrato_locacao_sindicato to a Hibernate entity. It holds a lazy link to a
 * Sindicato and two parallel groups of figures, one suffixed VA and one VT, each with a day count,
 * a unit value, a discount percentage and stored totals. All fields are plain columns set and read
 * through accessors, and no total is computed from the others in this class. Equality and hashing
 * use only the generated identificador.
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
@Table(name = "contrato_locacao_sindicato")
public class ContratoLocacaoSindicato implements Serializable {

    /**
     * Lazy many-to-one without cascade, so the Sindicato must already be persistent when this row
     * is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sindicato")
    private Sindicato sindicato;

    /**
     * The day count is an Integer kept apart from the Double values. The class never multiplies it
     * by valorUnitarioVA, so valorValeAlimentacao and valorBrutoPagarVA hold whatever the caller
     * stored.
     */
    @Column(name = "nr_dias_pagar_va")
    private Integer nrDiasPagarVA;

    @Column(name = "valor_unitario_va")
    private Double valorUnitarioVA;

    /**
     * No scale is fixed for the percentage: whether a value is written as 5 or 0.05 depends on the
     * writing code, and nothing here enforces a range.
     */
    @Column(name = "percentual_desconto_va")
    private Double percentualDescontoVA;

    @Column(name = "valor_vale_alimentacao")
    private Double valorValeAlimentacao;

    @Column(name = "valor_bruto_pagar_va")
    private Double valorBrutoPagarVA;

    /**
     * The VT group mirrors the VA group but has no gross-value column, only valorValeTransporte.
     */
    @Column(name = "nr_dias_pagar_vt")
    private Integer nrDiasPagarVT;

    @Column(name = "valor_unitario_vt")
    private Double valorUnitarioVT;

    @Column(name = "percentual_desconto_vt")
    private Double percentualDescontoVT;

    @Column(name = "valor_vale_transporte")
    private Double valorValeTransporte;

    @Id
    @GeneratedValue
    @Column(name = "id_contrato_locacao_sindicato")
    private Long identificador;

    public Sindicato getSindicato() {
        return sindicato;
    }

    public void setSindicato(Sindicato sindicato) {
        this.sindicato = sindicato;
    }

    public Integer getNrDiasPagarVA() {
        return nrDiasPagarVA;
    }

    public void setNrDiasPagarVA(Integer nrDiasPagarVA) {
        this.nrDiasPagarVA = nrDiasPagarVA;
    }

    public Double getValorUnitarioVA() {
        return valorUnitarioVA;
    }

    public void setValorUnitarioVA(Double valorUnitarioVA) {
        this.valorUnitarioVA = valorUnitarioVA;
    }

    public Double getPercentualDescontoVA() {
        return percentualDescontoVA;
    }

    public void setPercentualDescontoVA(Double percentualDescontoVA) {
        this.percentualDescontoVA = percentualDescontoVA;
    }

    public Double getValorValeAlimentacao() {
        return valorValeAlimentacao;
    }

    public void setValorValeAlimentacao(Double valorValeAlimentacao) {
        this.valorValeAlimentacao = valorValeAlimentacao;
    }

    public Double getValorBrutoPagarVA() {
        return valorBrutoPagarVA;
    }

    public void setValorBrutoPagarVA(Double valorBrutoPagarVA) {
        this.valorBrutoPagarVA = valorBrutoPagarVA;
    }

    public Integer getNrDiasPagarVT() {
        return nrDiasPagarVT;
    }

    public void setNrDiasPagarVT(Integer nrDiasPagarVT) {
        this.nrDiasPagarVT = nrDiasPagarVT;
    }

    public Double getValorUnitarioVT() {
        return valorUnitarioVT;
    }

    public void setValorUnitarioVT(Double valorUnitarioVT) {
        this.valorUnitarioVT = valorUnitarioVT;
    }

    public Double getPercentualDescontoVT() {
        return percentualDescontoVT;
    }

    public void setPercentualDescontoVT(Double percentualDescontoVT) {
        this.percentualDescontoVT = percentualDescontoVT;
    }

    public Double getValorValeTransporte() {
        return valorValeTransporte;
    }

    public void setValorValeTransporte(Double valorValeTransporte) {
        this.valorValeTransporte = valorValeTransporte;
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
        if (!(obj instanceof ContratoLocacaoSindicato)) {
            return false;
        }
        // Matches only on a non-null identificador read through the getter, so a lazy proxy
        // compares by its real key and two unsaved rows are never equal.
        return identificador != null && identificador.equals(((ContratoLocacaoSindicato) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null key, and the hash changes at persist, so keep
        // unsaved rows out of hash-based sets.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
