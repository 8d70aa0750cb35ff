/*
 * Maps one row of apuracao_simples_nacional_mes: an Empresa and a period, four totals, other
 * credits and debits, a Simples Nacional amount, average and rate, an AnexoSimplesNacional, and
 * nine perc/valor/faixa triples for IRPJ, CSLL, Cofins, Pis, CPP, IPI, ISS, ICMS and ICMS
 * substitution. Every accessor only reads or writes its own field, so nothing here computes,
 * checks or rounds a figure; each one holds what the caller set. Six Double fields start at 0.0
 * and all other fields start null. ApuracaoSimplesNacionalItem reaches this entity through a lazy
 * link that cascades saves and merges. Equality, hashing and the text form rest on the generated
 * id alone.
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
@Table(name = "apuracao_simples_nacional_mes")
public class ApuracaoSimplesNacionalMes implements Serializable {

    /**
     * Lazy and uncascaded, so the Empresa must already be persisted when this month is flushed. An
     * unloaded proxy can be read only while its session is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * DATE keeps only the calendar day. A Date set to 14:30 on some day reads back at midnight of
     * that day, so two periods that differ only in time of day store the same value.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo")
    private Date periodo;

    /**
     * The four totals are separate nullable columns. No code here derives valorTotalLiquido from
     * valorTotalVendas and valorTotalDevolucoes, so any relation among them comes from the caller.
     */
    @Column(name = "valor_total_faturamento")
    private Double valorTotalFaturamento;

    @Column(name = "valor_total_vendas")
    private Double valorTotalVendas;

    @Column(name = "valor_total_devolucoes")
    private Double valorTotalDevolucoes;

    @Column(name = "valor_total_liquido")
    private Double valorTotalLiquido;

    /**
     * Lazy link to an AnexoSimplesNacional without cascade. It is a different type from the
     * ApuracaoSimplesNacionalAnexo that the item entity references.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_anexo_simples_nacional")
    private AnexoSimplesNacional anexoSimplesNacional;

    /**
     * Generated on first save by the provider's default strategy. Until then it is null, which the
     * equality methods treat as an unsaved month.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_simples_nacional_me")
    private Long identificador;

    /**
     * The 0.0 start applies only to instances built in code. When Hibernate loads a row it writes
     * each column after construction, so a NULL column replaces the 0.0 with null.
     */
    @Column(name = "valor_outros_creditos")
    private Double valorOutrosCreditos = 0.0;

    /**
     * Starts at 0.0 like valorOutrosCreditos and loses that value the same way when a row holds
     * NULL.
     */
    @Column(name = "valor_outros_debitos")
    private Double valorOutrosDebitos = 0.0;

    /**
     * Has no default, unlike the credit, debit, average and rate fields around it, so it stays
     * null until a caller sets it.
     */
    @Column(name = "valor_simples_nacional")
    private Double valorSimplesNacional;

    @Column(name = "valor_media")
    private Double valorMedia = 0.0;

    @Column(name = "aliquota_simples_nacional")
    private Double aliquotaSimplesNacional = 0.0;

    /**
     * First of nine triples with the same layout: a Double percentage, a Double amount and a Short
     * faixa per tax, all null by default. Changing one of the three leaves the other two as they
     * were.
     */
    @Column(name = "perc_irpj")
    private Double percIRPJ;

    @Column(name = "valor_irpj")
    private Double valorIRPJ;

    /**
     * Boxed Short, so an unset faixa is null; no range is checked on read or write.
     */
    @Column(name = "faixa_irpj")
    private Short faixaIRPJ;

    @Column(name = "perc_csll")
    private Double percCSLL;

    @Column(name = "valor_csll")
    private Double valorCSLL;

    @Column(name = "faixa_csll")
    private Short faixaCSLL;

    @Column(name = "perc_cofins")
    private Double percCofins;

    @Column(name = "valor_cofins")
    private Double valorCofins;

    @Column(name = "faixa_cofins")
    private Short faixaCofins;

    @Column(name = "perc_pis")
    private Double percPis;

    @Column(name = "valor_pis")
    private Double valorPis;

    @Column(name = "faixa_pis")
    private Short faixaPis;

    @Column(name = "perc_cpp")
    private Double percCPP;

    @Column(name = "valor_cpp")
    private Double valorCPP;

    @Column(name = "faixa_cpp")
    private Short faixaCPP;

    @Column(name = "perc_ipi")
    private Double percIPI;

    @Column(name = "valor_ipi")
    private Double valorIPI;

    @Column(name = "faixa_ipi")
    private Short faixaIPI;

    @Column(name = "perc_iss")
    private Double percISS;

    @Column(name = "valor_iss")
    private Double valorISS;

    @Column(name = "faixa_iss")
    private Short faixaISS;

    @Column(name = "perc_icms")
    private Double percICMS;

    @Column(name = "valor_icms")
    private Double valorICMS;

    @Column(name = "faixa_icms")
    private Short faixaICMS;

    /**
     * The ICMS substitution triple is the only one whose percentage and amount start at 0.0. Its
     * faixaICMSSub still starts null like every other faixa.
     */
    @Column(name = "perc_icms_sub")
    private Double percICMSSub = 0.0;

    @Column(name = "valor_icms_sub")
    private Double valorICMSSub = 0.0;

    @Column(name = "faixa_icms_sub")
    private Short faixaICMSSub;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getPeriodo() {
        return periodo;
    }

    /**
     * Stores the caller's Date instance itself, so mutating that Date later also changes this
     * month's period.
     */
    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Double getValorTotalFaturamento() {
        return valorTotalFaturamento;
    }

    public void setValorTotalFaturamento(Double valorTotalFaturamento) {
        this.valorTotalFaturamento = valorTotalFaturamento;
    }

    public Double getValorTotalVendas() {
        return valorTotalVendas;
    }

    public void setValorTotalVendas(Double valorTotalVendas) {
        this.valorTotalVendas = valorTotalVendas;
    }

    public Double getValorTotalDevolucoes() {
        return valorTotalDevolucoes;
    }

    public void setValorTotalDevolucoes(Double valorTotalDevolucoes) {
        this.valorTotalDevolucoes = valorTotalDevolucoes;
    }

    public Double getValorTotalLiquido() {
        return valorTotalLiquido;
    }

    public void setValorTotalLiquido(Double valorTotalLiquido) {
        this.valorTotalLiquido = valorTotalLiquido;
    }

    public AnexoSimplesNacional getAnexoSimplesNacional() {
        return anexoSimplesNacional;
    }

    public void setAnexoSimplesNacional(AnexoSimplesNacional anexoSimplesNacional) {
        this.anexoSimplesNacional = anexoSimplesNacional;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorOutrosCreditos() {
        return valorOutrosCreditos;
    }

    public void setValorOutrosCreditos(Double valorOutrosCreditos) {
        this.valorOutrosCreditos = valorOutrosCreditos;
    }

    public Double getValorOutrosDebitos() {
        return valorOutrosDebitos;
    }

    public void setValorOutrosDebitos(Double valorOutrosDebitos) {
        this.valorOutrosDebitos = valorOutrosDebitos;
    }

    public Double getValorSimplesNacional() {
        return valorSimplesNacional;
    }

    public void setValorSimplesNacional(Double valorSimplesNacional) {
        this.valorSimplesNacional = valorSimplesNacional;
    }

    public Double getValorMedia() {
        return valorMedia;
    }

    public void setValorMedia(Double valorMedia) {
        this.valorMedia = valorMedia;
    }

    public Double getAliquotaSimplesNacional() {
        return aliquotaSimplesNacional;
    }

    public void setAliquotaSimplesNacional(Double aliquotaSimplesNacional) {
        this.aliquotaSimplesNacional = aliquotaSimplesNacional;
    }

    public Double getPercIRPJ() {
        return percIRPJ;
    }

    public void setPercIRPJ(Double percIRPJ) {
        this.percIRPJ = percIRPJ;
    }

    public Double getValorIRPJ() {
        return valorIRPJ;
    }

    public void setValorIRPJ(Double valorIRPJ) {
        this.valorIRPJ = valorIRPJ;
    }

    public Short getFaixaIRPJ() {
        return faixaIRPJ;
    }

    public void setFaixaIRPJ(Short faixaIRPJ) {
        this.faixaIRPJ = faixaIRPJ;
    }

    public Double getPercCSLL() {
        return percCSLL;
    }

    public void setPercCSLL(Double percCSLL) {
        this.percCSLL = percCSLL;
    }

    public Double getValorCSLL() {
        return valorCSLL;
    }

    public void setValorCSLL(Double valorCSLL) {
        this.valorCSLL = valorCSLL;
    }

    public Short getFaixaCSLL() {
        return faixaCSLL;
    }

    public void setFaixaCSLL(Short faixaCSLL) {
        this.faixaCSLL = faixaCSLL;
    }

    public Double getPercCofins() {
        return percCofins;
    }

    public void setPercCofins(Double percCofins) {
        this.percCofins = percCofins;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Short getFaixaCofins() {
        return faixaCofins;
    }

    public void setFaixaCofins(Short faixaCofins) {
        this.faixaCofins = faixaCofins;
    }

    public Double getPercPis() {
        return percPis;
    }

    public void setPercPis(Double percPis) {
        this.percPis = percPis;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Short getFaixaPis() {
        return faixaPis;
    }

    public void setFaixaPis(Short faixaPis) {
        this.faixaPis = faixaPis;
    }

    public Double getPercCPP() {
        return percCPP;
    }

    public void setPercCPP(Double percCPP) {
        this.percCPP = percCPP;
    }

    public Double getValorCPP() {
        return valorCPP;
    }

    public void setValorCPP(Double valorCPP) {
        this.valorCPP = valorCPP;
    }

    public Short getFaixaCPP() {
        return faixaCPP;
    }

    public void setFaixaCPP(Short faixaCPP) {
        this.faixaCPP = faixaCPP;
    }

    public Double getPercIPI() {
        return percIPI;
    }

    public void setPercIPI(Double percIPI) {
        this.percIPI = percIPI;
    }

    public Double getValorIPI() {
        return valorIPI;
    }

    public void setValorIPI(Double valorIPI) {
        this.valorIPI = valorIPI;
    }

    public Short getFaixaIPI() {
        return faixaIPI;
    }

    public void setFaixaIPI(Short faixaIPI) {
        this.faixaIPI = faixaIPI;
    }

    public Double getPercISS() {
        return percISS;
    }

    public void setPercISS(Double percISS) {
        this.percISS = percISS;
    }

    public Double getValorISS() {
        return valorISS;
    }

    public void setValorISS(Double valorISS) {
        this.valorISS = valorISS;
    }

    public Short getFaixaISS() {
        return faixaISS;
    }

    public void setFaixaISS(Short faixaISS) {
        this.faixaISS = faixaISS;
    }

    public Double getPercICMS() {
        return percICMS;
    }

    public void setPercICMS(Double percICMS) {
        this.percICMS = percICMS;
    }

    public Double getValorICMS() {
        return valorICMS;
    }

    public void setValorICMS(Double valorICMS) {
        this.valorICMS = valorICMS;
    }

    public Short getFaixaICMS() {
        return faixaICMS;
    }

    public void setFaixaICMS(Short faixaICMS) {
        this.faixaICMS = faixaICMS;
    }

    public Double getPercICMSSub() {
        return percICMSSub;
    }

    public void setPercICMSSub(Double percICMSSub) {
        this.percICMSSub = percICMSSub;
    }

    public Double getValorICMSSub() {
        return valorICMSSub;
    }

    public void setValorICMSSub(Double valorICMSSub) {
        this.valorICMSSub = valorICMSSub;
    }

    public Short getFaixaICMSSub() {
        return faixaICMSSub;
    }

    public void setFaixaICMSSub(Short faixaICMSSub) {
        this.faixaICMSSub = faixaICMSSub;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoSimplesNacionalMes)) {
            return false;
        }
        // An unsaved month with a null id equals only itself. The other id is read through its
        // getter, so a lazy Hibernate proxy reports its id.
        return identificador != null && identificador.equals(((ApuracaoSimplesNacionalMes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null, so the hash changes at the first save.
        // Put new months in hash-based collections only after they are saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the id as text, or the string null for an unsaved month.
        return String.valueOf(identificador);
    }
}
