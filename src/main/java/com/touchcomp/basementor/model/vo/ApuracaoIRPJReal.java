/*
 * Maps one row of apuracao_irpj_real: a set of nullable Double amounts, two percentage fields that
 * new instances start at preset values, optional links to a CNAE and a Titulo, a long observation
 * text and a Short flag. No method derives any amount; every value is set and read through plain
 * accessors, so the caller must compute the totals and set them. Equality, hashing and the text
 * form rest on the generated identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "apuracao_irpj_real")
public class ApuracaoIRPJReal implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_irpj_real")
    private Long identificador;

    /**
     * Each amount is a nullable Double: an unset column reads as null, and unboxing it in a sum
     * throws NullPointerException, so callers must default nulls before arithmetic.
     */
    @Column(name = "valor_bruto")
    private Double valorBruto;

    @Column(name = "valor_despesa_indedutivel")
    private Double valorDespesaIndedutivel;

    @Column(name = "valor_reducao")
    private Double valorReducao;

    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_outros_creditos")
    private Double valorOutrosCreditos;

    /**
     * Not derived here from valorBruto or percPresuncaoIRPJ; it keeps whatever the caller sets.
     */
    @Column(name = "base_calculo_irpj")
    private Double baseCalculoIRPJ;

    // The IRPJ rate (Lei 9.249/1995, art. 3), which the assessment screen shows read-only.
    @Column(name = "aliquota_irpj")
    private Double aliquotaIRPJ = 15.0;

    /**
     * Stored as set. Nothing here multiplies baseCalculoIRPJ by aliquotaIRPJ, so a change to
     * either leaves this value unchanged until it is recomputed and set again.
     */
    @Column(name = "valor_irpj")
    private Double valorIRPJ;

    @Column(name = "valor_adicional")
    private Double valorAdicional;

    @Column(name = "valor_irpj_devido")
    private Double valorIRPJDevido;

    @Column(name = "valor_outros_debitos")
    private Double valorOutrosDebitos;

    @Column(name = "valor_irpj_recolher")
    private Double valorIRPJRecolher;

    @Column(name = "valor_deducao_pat")
    private Double valorDeducaoPAT;

    @Column(name = "valor_irpj_retido")
    private Double valorIrpjRetido;

    @Column(name = "valor_outras_compensacoes")
    private Double valorOutrasCompensacoes;

    @Column(name = "valor_devolucao")
    private Double valorDevolucao;

    // The general presumption rate (Lei 9.249/1995, art. 15), shown read-only like the rate.
    @Column(name = "perc_presuncao_irpj")
    private Double percPresuncaoIRPJ = 8.0;

    @Column(name = "valor_retencoes")
    private Double valorRetencoes;

    @Column(name = "valor_saldo_credor_anterior")
    private Double valorSaldoCredorAnterior;

    @Column(name = "valor_saldo_credor")
    private Double valorSaldoCredor;

    /**
     * Lazy link by id_cnae with no cascade, so the CNAE must already exist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cnae")
    private CNAE cnae;

    /**
     * Lob maps the text to a large-object column, so it is not bound by the default 255-character
     * length of plain String columns.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * A nullable Short stored as given. This class attaches no meaning to its values and does not
     * create or link a Titulo itself.
     */
    @Column(name = "gerar_titulo")
    private Short gerarTitulo;

    /**
     * Optional lazy link that writes id_titulo. No cascade is declared, so the Titulo must already
     * be managed or persisted on its own before flush, or the flush fails.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorBruto() {
        return valorBruto;
    }

    public void setValorBruto(Double valorBruto) {
        this.valorBruto = valorBruto;
    }

    public Double getValorDespesaIndedutivel() {
        return valorDespesaIndedutivel;
    }

    public void setValorDespesaIndedutivel(Double valorDespesaIndedutivel) {
        this.valorDespesaIndedutivel = valorDespesaIndedutivel;
    }

    public Double getValorReducao() {
        return valorReducao;
    }

    public void setValorReducao(Double valorReducao) {
        this.valorReducao = valorReducao;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorOutrosCreditos() {
        return valorOutrosCreditos;
    }

    public void setValorOutrosCreditos(Double valorOutrosCreditos) {
        this.valorOutrosCreditos = valorOutrosCreditos;
    }

    public Double getBaseCalculoIRPJ() {
        return baseCalculoIRPJ;
    }

    public void setBaseCalculoIRPJ(Double baseCalculoIRPJ) {
        this.baseCalculoIRPJ = baseCalculoIRPJ;
    }

    /**
     * A new instance returns 15.0 until it is changed. For a loaded row the provider overwrites
     * the initializer with the stored column, so a NULL column reads back as null, not 15.0.
     */
    public Double getAliquotaIRPJ() {
        return aliquotaIRPJ;
    }

    public void setAliquotaIRPJ(Double aliquotaIRPJ) {
        this.aliquotaIRPJ = aliquotaIRPJ;
    }

    public Double getValorIRPJ() {
        return valorIRPJ;
    }

    public void setValorIRPJ(Double valorIRPJ) {
        this.valorIRPJ = valorIRPJ;
    }

    public Double getValorAdicional() {
        return valorAdicional;
    }

    public void setValorAdicional(Double valorAdicional) {
        this.valorAdicional = valorAdicional;
    }

    public Double getValorIRPJDevido() {
        return valorIRPJDevido;
    }

    public void setValorIRPJDevido(Double valorIRPJDevido) {
        this.valorIRPJDevido = valorIRPJDevido;
    }

    public Double getValorOutrosDebitos() {
        return valorOutrosDebitos;
    }

    public void setValorOutrosDebitos(Double valorOutrosDebitos) {
        this.valorOutrosDebitos = valorOutrosDebitos;
    }

    public Double getValorIRPJRecolher() {
        return valorIRPJRecolher;
    }

    public void setValorIRPJRecolher(Double valorIRPJRecolher) {
        this.valorIRPJRecolher = valorIRPJRecolher;
    }

    public Double getValorDeducaoPAT() {
        return valorDeducaoPAT;
    }

    public void setValorDeducaoPAT(Double valorDeducaoPAT) {
        this.valorDeducaoPAT = valorDeducaoPAT;
    }

    public Double getValorIrpjRetido() {
        return valorIrpjRetido;
    }

    public void setValorIrpjRetido(Double valorIrpjRetido) {
        this.valorIrpjRetido = valorIrpjRetido;
    }

    public Double getValorOutrasCompensacoes() {
        return valorOutrasCompensacoes;
    }

    public void setValorOutrasCompensacoes(Double valorOutrasCompensacoes) {
        this.valorOutrasCompensacoes = valorOutrasCompensacoes;
    }

    public Double getValorDevolucao() {
        return valorDevolucao;
    }

    public void setValorDevolucao(Double valorDevolucao) {
        this.valorDevolucao = valorDevolucao;
    }

    /**
     * Same rule as the rate: 8.0 on a fresh instance, and the stored column value, possibly null,
     * once loaded.
     */
    public Double getPercPresuncaoIRPJ() {
        return percPresuncaoIRPJ;
    }

    public void setPercPresuncaoIRPJ(Double percPresuncaoIRPJ) {
        this.percPresuncaoIRPJ = percPresuncaoIRPJ;
    }

    public Double getValorRetencoes() {
        return valorRetencoes;
    }

    public void setValorRetencoes(Double valorRetencoes) {
        this.valorRetencoes = valorRetencoes;
    }

    public Double getValorSaldoCredorAnterior() {
        return valorSaldoCredorAnterior;
    }

    public void setValorSaldoCredorAnterior(Double valorSaldoCredorAnterior) {
        this.valorSaldoCredorAnterior = valorSaldoCredorAnterior;
    }

    public Double getValorSaldoCredor() {
        return valorSaldoCredor;
    }

    public void setValorSaldoCredor(Double valorSaldoCredor) {
        this.valorSaldoCredor = valorSaldoCredor;
    }

    public CNAE getCnae() {
        return cnae;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getGerarTitulo() {
        return gerarTitulo;
    }

    public void setGerarTitulo(Short gerarTitulo) {
        this.gerarTitulo = gerarTitulo;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoIRPJReal)) {
            return false;
        }
        // Instances with equal ids are equal even when their amounts differ, so an edited copy
        // still matches the stored row in sets and lists.
        return identificador != null && identificador.equals(((ApuracaoIRPJReal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved instance; for id 7 it returns Long.hashCode(7), which is 7.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before the id exists, so log lines cannot tell two unsaved instances apart.
        return String.valueOf(identificador);
    }
}
