/*
 * JPA entity for a row of operacoes_regime_caixa_sped_pis under one SpedPisCofins, linked to an
 * IncidenciaPisCofins, a Cfop and a ModeloDocFiscal. It carries PIS and COFINS rates, a revenue
 * total, and each tax's base and value. Every figure is a stored Double set from outside, and
 * nothing here derives one from another. Identity rests on the generated identificador.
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

/**
 * The table name and the ID column name are both cut to 31 characters, and the ID column even ends
 * in an underscore, so native SQL must spell them exactly as mapped.
 */
@Entity
@Table(name = "operacoes_regime_caixa_sped_pis")
public class OperacoesRegimeCaixaSpedPisCofins implements Serializable {

    /**
     * All links here are lazy; their data loads on first access while the entity is managed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_pis_cofins")
    private SpedPisCofins spedPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * Rates and amounts are nullable, so unboxing a null one throws NullPointerException. Binary
     * floating point also makes sums inexact, e.g. 0.1 + 0.2 gives 0.30000000000000004, so
     * comparing totals needs rounding or a tolerance.
     */
    @Column(name = "aliquota_pis")
    private Double aliquotaPis;

    @Column(name = "aliquota_cofins")
    private Double aliquotaCofins;

    @Column(name = "valor_total_receita")
    private Double valorTotalReceita;

    @Column(name = "valor_bc_pis")
    private Double valorBCPis;

    @Column(name = "valor_pis")
    private Double valorPis;

    @Column(name = "valor_bc_cofins")
    private Double valorBCCofins;

    @Column(name = "valor_cofins")
    private Double valorCofins;

    /**
     * Null until the JPA provider generates it on persist or flush; equals, hashCode and toString
     * below all read it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_operacoes_regime_caixa_sped_")
    private Long identificador;

    public SpedPisCofins getSpedPisCofins() {
        return spedPisCofins;
    }

    public void setSpedPisCofins(SpedPisCofins spedPisCofins) {
        this.spedPisCofins = spedPisCofins;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getValorTotalReceita() {
        return valorTotalReceita;
    }

    public void setValorTotalReceita(Double valorTotalReceita) {
        this.valorTotalReceita = valorTotalReceita;
    }

    public Double getValorBCPis() {
        return valorBCPis;
    }

    public void setValorBCPis(Double valorBCPis) {
        this.valorBCPis = valorBCPis;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorBCCofins() {
        return valorBCCofins;
    }

    public void setValorBCCofins(Double valorBCCofins) {
        this.valorBCCofins = valorBCCofins;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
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
        if (!(obj instanceof OperacoesRegimeCaixaSpedPisCofins)) {
            return false;
        }
        // Only the same object or a matching non-null ID yields true, so two unsaved rows never
        // compare equal.
        return identificador != null && identificador.equals(((OperacoesRegimeCaixaSpedPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the ID exists and the ID's hash after, so a row placed in a HashSet
        // before saving lands in the wrong bucket once saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
