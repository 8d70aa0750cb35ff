/*
 * Maps termino_trabalhador_sem_vinculo rows recording, for one Colaborador, the termino and
 * payment dates, and the base, aliquota and valor of INSS and of IRRF in both a plain set and a
 * Dec set. Each row also holds a dependentesIrrf figure, a manual-tax flag and three totals. Every
 * amount is a nullable Double stored exactly as set; this class derives nothing, so totals,
 * valores and bases stay consistent only through the code that fills them. A transient
 * itensTerminoTsv list travels with the object in memory but never reaches the table.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "termino_trabalhador_sem_vinculo")
public class TerminoTrabalhadorSemVinculo implements Serializable {

    /**
     * A Double, so fractional values are accepted; the class does not limit it to whole counts.
     */
    @Column(name = "dependentes_irrf")
    private Double dependentesIrrf;

    /**
     * A Short flag kept as stored, with no check on its values here.
     */
    @Column(name = "informar_imposto_manualmente")
    private Short informarImpostoManualmente;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day on the Date passed in is
     * lost after a round trip through the database.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    /**
     * Many records may point to the same Colaborador, which is fetched only when it is first
     * accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * The Dec fields form a second base, aliquota and valor triple beside the plain INSS fields,
     * and the two sets are independent columns.
     */
    @Column(name = "base_calculo_inss_dec")
    private Double baseCalculoInssDec;

    @Column(name = "aliquota_inss_dec")
    private Double aliquotaInssDec;

    @Column(name = "valor_inss_dec")
    private Double valorInssDec;

    /**
     * Not computed from baseCalculoInss and aliquotaInss; each of the three values is written
     * separately through its own setter.
     */
    @Column(name = "valor_inss")
    private Double valorInss;

    /**
     * Transient, so persistence ignores it: the list is null on any instance loaded from the
     * database until setItensTerminoTsv is called, and changes to it are never saved. Its raw List
     * type places no bound on element types.
     */
    @Transient
    private List itensTerminoTsv;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_termino")
    private Date dataTermino;

    @Column(name = "base_calculo_inss")
    private Double baseCalculoInss;

    @Column(name = "aliquota_inss")
    private Double aliquotaInss;

    @Column(name = "base_calculo_irrf")
    private Double baseCalculoIrrf;

    @Column(name = "aliquota_irrf")
    private Double aliquotaIrrf;

    @Column(name = "valor_irrf")
    private Double valorIrrf;

    @Column(name = "base_calculo_irrf_dec")
    private Double baseCalculoIrrfDec;

    @Column(name = "aliquota_irrf_dec")
    private Double aliquotaIrrfDec;

    @Column(name = "valor_irrf_dec")
    private Double valorIrrfDec;

    /**
     * The totals are plain columns; for example, setting totalProventos to 1000.0 and
     * totalDescontos to 150.0 leaves totalLiquido unchanged until it is set to 850.0 separately.
     */
    @Column(name = "total_proventos")
    private Double totalProventos;

    @Column(name = "total_descontos")
    private Double totalDescontos;

    @Column(name = "total_liquido")
    private Double totalLiquido;

    /**
     * Generated key on column id_termino_trabalhador_sem_vinc, null before persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_termino_trabalhador_sem_vinc")
    private Long identificador;

    public Double getDependentesIrrf() {
        return dependentesIrrf;
    }

    public void setDependentesIrrf(Double dependentesIrrf) {
        this.dependentesIrrf = dependentesIrrf;
    }

    public Short getInformarImpostoManualmente() {
        return informarImpostoManualmente;
    }

    public void setInformarImpostoManualmente(Short informarImpostoManualmente) {
        this.informarImpostoManualmente = informarImpostoManualmente;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Double getBaseCalculoInssDec() {
        return baseCalculoInssDec;
    }

    public void setBaseCalculoInssDec(Double baseCalculoInssDec) {
        this.baseCalculoInssDec = baseCalculoInssDec;
    }

    public Double getAliquotaInssDec() {
        return aliquotaInssDec;
    }

    public void setAliquotaInssDec(Double aliquotaInssDec) {
        this.aliquotaInssDec = aliquotaInssDec;
    }

    public Double getValorInssDec() {
        return valorInssDec;
    }

    public void setValorInssDec(Double valorInssDec) {
        this.valorInssDec = valorInssDec;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    /**
     * Returns the list object held, not a copy, so changes made through it alter this instance's
     * in-memory state.
     */
    public List getItensTerminoTsv() {
        return itensTerminoTsv;
    }

    public void setItensTerminoTsv(List itensTerminoTsv) {
        this.itensTerminoTsv = itensTerminoTsv;
    }

    public Date getDataTermino() {
        return dataTermino;
    }

    public void setDataTermino(Date dataTermino) {
        this.dataTermino = dataTermino;
    }

    public Double getBaseCalculoInss() {
        return baseCalculoInss;
    }

    public void setBaseCalculoInss(Double baseCalculoInss) {
        this.baseCalculoInss = baseCalculoInss;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getBaseCalculoIrrf() {
        return baseCalculoIrrf;
    }

    public void setBaseCalculoIrrf(Double baseCalculoIrrf) {
        this.baseCalculoIrrf = baseCalculoIrrf;
    }

    public Double getAliquotaIrrf() {
        return aliquotaIrrf;
    }

    public void setAliquotaIrrf(Double aliquotaIrrf) {
        this.aliquotaIrrf = aliquotaIrrf;
    }

    public Double getValorIrrf() {
        return valorIrrf;
    }

    public void setValorIrrf(Double valorIrrf) {
        this.valorIrrf = valorIrrf;
    }

    public Double getBaseCalculoIrrfDec() {
        return baseCalculoIrrfDec;
    }

    public void setBaseCalculoIrrfDec(Double baseCalculoIrrfDec) {
        this.baseCalculoIrrfDec = baseCalculoIrrfDec;
    }

    public Double getAliquotaIrrfDec() {
        return aliquotaIrrfDec;
    }

    public void setAliquotaIrrfDec(Double aliquotaIrrfDec) {
        this.aliquotaIrrfDec = aliquotaIrrfDec;
    }

    public Double getValorIrrfDec() {
        return valorIrrfDec;
    }

    public void setValorIrrfDec(Double valorIrrfDec) {
        this.valorIrrfDec = valorIrrfDec;
    }

    public Double getTotalProventos() {
        return totalProventos;
    }

    public void setTotalProventos(Double totalProventos) {
        this.totalProventos = totalProventos;
    }

    public Double getTotalDescontos() {
        return totalDescontos;
    }

    public void setTotalDescontos(Double totalDescontos) {
        this.totalDescontos = totalDescontos;
    }

    public Double getTotalLiquido() {
        return totalLiquido;
    }

    public void setTotalLiquido(Double totalLiquido) {
        this.totalLiquido = totalLiquido;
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
        if (!(obj instanceof TerminoTrabalhadorSemVinculo)) {
            return false;
        }
        // Equal only to an instance of the same class holding the same non-null key, so two
        // unsaved records are never equal, whatever their amounts.
        return identificador != null && identificador.equals(((TerminoTrabalhadorSemVinculo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key only, or "null" before persist.
        return String.valueOf(identificador);
    }
}
