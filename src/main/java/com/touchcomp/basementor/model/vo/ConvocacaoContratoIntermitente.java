/*
 * Persists a record for one Colaborador covering the period from dataInicio to dataFinal, with a
 * payment date, a remuneration and two Double counters. It also holds base, rate and amount
 * figures for INSS, IRRF and FGTS, where INSS and IRRF also have a separate Dec set. Further
 * fields hold overall totals, three day fields kept as text, and a Short flag. Its
 * ItemConvocacaoContIntermitente rows are owned through their convocacao field and are saved or
 * removed together with this record. Every figure is stored exactly as set, so any consistency
 * between bases, rates, amounts and totals belongs to the code that fills them.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "convocacao_contrato_intermitent")
public class ConvocacaoContratoIntermitente implements Serializable {

    @Column(name = "remuneracao")
    private Double remuneracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * TemporalType.DATE keeps only the calendar date in the column, so a time of day held in the
     * Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    /**
     * dependentesIrrf and filhoSalarioFamilia are Doubles, so a value such as 1.5 is stored as
     * given. Nothing in this class rounds or bounds them.
     */
    @Column(name = "dependentes_irrf")
    private Double dependentesIrrf;

    @Column(name = "filho_salario_familia")
    private Double filhoSalarioFamilia;

    /**
     * No check ties dataInicio to dataFinal, so a final date earlier than the start date is stored
     * unchanged.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio")
    private Date dataInicio;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * mappedBy makes the item's convocacao field the owner of the foreign key, so each item added
     * here must also point back to this record or its link column is not written. CascadeType.ALL
     * carries persist, merge and remove to the items. orphanRemoval deletes an item taken out of
     * this list when changes are flushed.
     */
    @OneToMany(mappedBy = "convocacao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemConvocacaoContIntermitente> itens;

    /**
     * A Short rather than a boolean lets the column hold null as well as numeric codes. This class
     * does not interpret the value.
     */
    @Column(name = "informar_imposto_manual")
    private Short informarImpostoManual;

    /**
     * The Dec fields form their own base, rate and amount triple beside the plain INSS triple.
     * Setting one triple never changes the other.
     */
    @Column(name = "base_calculo_inss_dec")
    private Double baseCalculoInssDec;

    @Column(name = "aliquota_inss_dec")
    private Double aliquotaInssDec;

    @Column(name = "valor_inss_dec")
    private Double valorInssDec;

    /**
     * valorInss is not derived from baseCalculoInss and aliquotaInss. With a base of 2000 and a
     * rate of 7.5, the stored amount is simply whatever the caller sets, and no product of the two
     * is computed here.
     */
    @Column(name = "valor_inss")
    private Double valorInss;

    @Column(name = "base_calculo_inss")
    private Double baseCalculoInss;

    @Column(name = "aliquota_inss")
    private Double aliquotaInss;

    /**
     * The IRRF fields, and the IRRF Dec fields further down, follow the same pattern: three
     * independent columns with no derivation or check between them.
     */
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
     * The totals are plain stored values. With totalProventos 1000 and totalDescontos 150,
     * totalLiquido keeps whatever value is set, and 850 is never computed here.
     */
    @Column(name = "total_proventos")
    private Double totalProventos;

    @Column(name = "total_descontos")
    private Double totalDescontos;

    @Column(name = "total_liquido")
    private Double totalLiquido;

    /**
     * The FGTS base, rate and amount are also independent columns, and none of them feeds the
     * totals in this class.
     */
    @Column(name = "base_calculo_fgts")
    private Double baseCalculoFgts;

    @Column(name = "aliquota_fgts")
    private Double aliquotaFgts;

    @Column(name = "valor_fgts")
    private Double valorFgts;

    /**
     * The three day fields are text with the JPA default length of 255. Their format is set by
     * whoever writes them, since the class neither parses nor validates them.
     */
    @Column(name = "dias_trabalhados")
    private String diasTrabalhados;

    @Column(name = "dias_folgas")
    private String diasFolgas;

    @Column(name = "dias_feriados")
    private String diasFeriados;

    @Id
    @GeneratedValue
    @Column(name = "id_convocacao_contrato_intermit")
    private Long identificador;

    public Double getRemuneracao() {
        return remuneracao;
    }

    public void setRemuneracao(Double remuneracao) {
        this.remuneracao = remuneracao;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Double getDependentesIrrf() {
        return dependentesIrrf;
    }

    public void setDependentesIrrf(Double dependentesIrrf) {
        this.dependentesIrrf = dependentesIrrf;
    }

    public Double getFilhoSalarioFamilia() {
        return filhoSalarioFamilia;
    }

    public void setFilhoSalarioFamilia(Double filhoSalarioFamilia) {
        this.filhoSalarioFamilia = filhoSalarioFamilia;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<ItemConvocacaoContIntermitente> getItens() {
        return itens;
    }

    /**
     * The caller's list becomes this record's item list itself. Later changes to that list change
     * the items that cascade on save, and with orphanRemoval an item dropped from it is deleted on
     * flush.
     */
    public void setItens(List<ItemConvocacaoContIntermitente> itens) {
        this.itens = itens;
    }

    public Short getInformarImpostoManual() {
        return informarImpostoManual;
    }

    public void setInformarImpostoManual(Short informarImpostoManual) {
        this.informarImpostoManual = informarImpostoManual;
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

    public Double getBaseCalculoFgts() {
        return baseCalculoFgts;
    }

    public void setBaseCalculoFgts(Double baseCalculoFgts) {
        this.baseCalculoFgts = baseCalculoFgts;
    }

    public Double getAliquotaFgts() {
        return aliquotaFgts;
    }

    public void setAliquotaFgts(Double aliquotaFgts) {
        this.aliquotaFgts = aliquotaFgts;
    }

    public Double getValorFgts() {
        return valorFgts;
    }

    public void setValorFgts(Double valorFgts) {
        this.valorFgts = valorFgts;
    }

    public String getDiasTrabalhados() {
        return diasTrabalhados;
    }

    public void setDiasTrabalhados(String diasTrabalhados) {
        this.diasTrabalhados = diasTrabalhados;
    }

    public String getDiasFolgas() {
        return diasFolgas;
    }

    public void setDiasFolgas(String diasFolgas) {
        this.diasFolgas = diasFolgas;
    }

    public String getDiasFeriados() {
        return diasFeriados;
    }

    public void setDiasFeriados(String diasFeriados) {
        this.diasFeriados = diasFeriados;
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
        if (!(obj instanceof ConvocacaoContratoIntermitente)) {
            return false;
        }
        // The other object's identifier is read through its getter, so a subclass that overrides
        // getIdentificador is compared by what the getter returns. Two unsaved instances are equal
        // only when they are the same reference.
        return identificador != null && identificador.equals(((ConvocacaoContratoIntermitente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved record prints as "null", because String.valueOf receives a null Long.
        return String.valueOf(identificador);
    }
}
