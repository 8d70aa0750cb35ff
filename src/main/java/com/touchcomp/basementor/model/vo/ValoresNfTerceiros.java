/*
 * Persists one row of monetary amounts in table valores_nf_tc and links it one-to-one to a
 * NotaFiscalTerceiros through the id_nota_terceiros foreign key held in this table. Each amount is
 * a nullable Double that passes straight through its getter and setter. No method sums, rounds or
 * cross-checks the amounts. Identity rests only on the generated identificador, which equals,
 * hashCode and toString all read, so two unsaved instances are equal only when they are the same
 * object.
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
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "valores_nf_tc")
public class ValoresNfTerceiros implements Serializable {

    /**
     * Every amount uses the Double wrapper, so a column left empty in the database comes back as
     * null rather than 0.0, and arithmetic on a getter result must check for null first.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_icms")
    private Double valorIcms;

    @Column(name = "bc_icms_st")
    private Double bcIcmsSt;

    @Column(name = "valor_icms_st")
    private Double valorIcmsSt;

    @Column(name = "valor_frete_inf")
    private Double valorFreteInf;

    @Column(name = "valor_seguro_inf")
    private Double valorSeguroInf;

    @Column(name = "valor_desconto_inf")
    private Double valorDescontoInf;

    @Column(name = "valor_desp_acessoria_inf")
    private Double valorDespAcessoriaInf;

    @Column(name = "valor_agregado_inf")
    private Double valorAgregadoInf;

    @Column(name = "valor_icms_inf")
    private Double valorIcmsInf;

    @Column(name = "valor_ipi_inf")
    private Double valorIpiInf;

    @Column(name = "valor_total_inf")
    private Double valorTotalInf;

    @Column(name = "valor_frete_ctrc")
    private Double valorFreteCtrc;

    @Column(name = "valor_lei10833")
    private Double valorLei10833;

    @Column(name = "valor_irrf")
    private Double valorIrrf;

    /**
     * This side owns the relation because the foreign key id_nota_terceiros sits in valores_nf_tc.
     * With LAZY fetch the linked note loads on first access, which needs an open persistence
     * context at that moment.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    /**
     * Only this amount has an initializer, so a new instance starts at 0.0 here while the others
     * start null. A row loaded from the database replaces it with whatever the column holds,
     * including null.
     */
    @Column(name = "valor_icms_sa")
    private Double valorIcmsSa = 0.0;

    @Id
    @GeneratedValue
    @Column(name = "id_valores_nf_terceiros")
    private Long identificador;

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public Double getBcIcmsSt() {
        return bcIcmsSt;
    }

    public void setBcIcmsSt(Double bcIcmsSt) {
        this.bcIcmsSt = bcIcmsSt;
    }

    public Double getValorIcmsSt() {
        return valorIcmsSt;
    }

    public void setValorIcmsSt(Double valorIcmsSt) {
        this.valorIcmsSt = valorIcmsSt;
    }

    public Double getValorFreteInf() {
        return valorFreteInf;
    }

    public void setValorFreteInf(Double valorFreteInf) {
        this.valorFreteInf = valorFreteInf;
    }

    public Double getValorSeguroInf() {
        return valorSeguroInf;
    }

    public void setValorSeguroInf(Double valorSeguroInf) {
        this.valorSeguroInf = valorSeguroInf;
    }

    public Double getValorDescontoInf() {
        return valorDescontoInf;
    }

    public void setValorDescontoInf(Double valorDescontoInf) {
        this.valorDescontoInf = valorDescontoInf;
    }

    public Double getValorDespAcessoriaInf() {
        return valorDespAcessoriaInf;
    }

    public void setValorDespAcessoriaInf(Double valorDespAcessoriaInf) {
        this.valorDespAcessoriaInf = valorDespAcessoriaInf;
    }

    public Double getValorAgregadoInf() {
        return valorAgregadoInf;
    }

    public void setValorAgregadoInf(Double valorAgregadoInf) {
        this.valorAgregadoInf = valorAgregadoInf;
    }

    public Double getValorIcmsInf() {
        return valorIcmsInf;
    }

    public void setValorIcmsInf(Double valorIcmsInf) {
        this.valorIcmsInf = valorIcmsInf;
    }

    public Double getValorIpiInf() {
        return valorIpiInf;
    }

    public void setValorIpiInf(Double valorIpiInf) {
        this.valorIpiInf = valorIpiInf;
    }

    public Double getValorTotalInf() {
        return valorTotalInf;
    }

    public void setValorTotalInf(Double valorTotalInf) {
        this.valorTotalInf = valorTotalInf;
    }

    public Double getValorFreteCtrc() {
        return valorFreteCtrc;
    }

    public void setValorFreteCtrc(Double valorFreteCtrc) {
        this.valorFreteCtrc = valorFreteCtrc;
    }

    public Double getValorLei10833() {
        return valorLei10833;
    }

    public void setValorLei10833(Double valorLei10833) {
        this.valorLei10833 = valorLei10833;
    }

    public Double getValorIrrf() {
        return valorIrrf;
    }

    public void setValorIrrf(Double valorIrrf) {
        this.valorIrrf = valorIrrf;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public Double getValorIcmsSa() {
        return valorIcmsSa;
    }

    public void setValorIcmsSa(Double valorIcmsSa) {
        this.valorIcmsSa = valorIcmsSa;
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
        if (!(obj instanceof ValoresNfTerceiros)) {
            return false;
        }
        // A null identificador gives false even against another instance with a null key, so
        // unsaved objects match only through the reference check above. The other side is read
        // through getIdentificador(), and instanceof also admits subclass instances.
        return identificador != null && identificador.equals(((ValoresNfTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null identificador, so all unsaved instances share one
        // hash and an instance's hash changes once its key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf renders a null key as the text "null", so an unsaved instance prints null
        // and one with key 42 prints 42.
        return String.valueOf(identificador);
    }
}
