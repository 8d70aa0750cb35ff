/*
 * JPA entity for table secf_saldo_conta_parte_b, tied lazily to one SpedEcf. Each row holds an
 * account code, a period date, a Short tax code, four Double amounts and four Short indicators. No
 * field has a default, so every value stays null until set or loaded. equals and hashCode rest on
 * identificador, and toString prints only that id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "secf_saldo_conta_parte_b")
public class SecfSaldoContaParteB implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_saldo_conta_parte_b")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * No length is given, so the column size is the provider's default.
     */
    @Column(name = "codigo_conta")
    private String codigoConta;

    /**
     * TemporalType.DATE stores only the date part of periodo.
     */
    @Column(name = "periodo")
    @Temporal(TemporalType.DATE)
    private Date periodo;

    /**
     * Boxed Short, so unboxing a null into a short throws NullPointerException.
     */
    @Column(name = "codigo_tributo")
    private Short codigoTributo;

    /**
     * There is no 0.0 default here. For example, getSaldoInicial() + getValorLancParteA() throws
     * NullPointerException when either value is null, so callers must guard before arithmetic.
     */
    @Column(name = "saldo_inicial")
    private Double saldoInicial;

    @Column(name = "saldo_final")
    private Double saldoFinal;

    @Column(name = "valor_lanc_parte_a")
    private Double valorLancParteA;

    @Column(name = "valor_lanc_parte_b")
    private Double valorLancParteB;

    /**
     * Each of these four Short indicators shares its name with one of the amounts above. None has
     * a default or a range check.
     */
    @Column(name = "indicador_saldo_inicial")
    private Short indicadorSaldoInicial;

    @Column(name = "indicador_saldo_final")
    private Short indicadorSaldoFinal;

    @Column(name = "indicador_valor_lanc_parte_a")
    private Short indicadorValorLancParteA;

    @Column(name = "indicador_valor_lanc_parte_b")
    private Short indicadorValorLancParteB;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoConta() {
        return codigoConta;
    }

    public void setCodigoConta(String codigoConta) {
        this.codigoConta = codigoConta;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Short getCodigoTributo() {
        return codigoTributo;
    }

    public void setCodigoTributo(Short codigoTributo) {
        this.codigoTributo = codigoTributo;
    }

    public Double getSaldoInicial() {
        return saldoInicial;
    }

    public void setSaldoInicial(Double saldoInicial) {
        this.saldoInicial = saldoInicial;
    }

    public Double getSaldoFinal() {
        return saldoFinal;
    }

    public void setSaldoFinal(Double saldoFinal) {
        this.saldoFinal = saldoFinal;
    }

    public Double getValorLancParteA() {
        return valorLancParteA;
    }

    public void setValorLancParteA(Double valorLancParteA) {
        this.valorLancParteA = valorLancParteA;
    }

    public Double getValorLancParteB() {
        return valorLancParteB;
    }

    public void setValorLancParteB(Double valorLancParteB) {
        this.valorLancParteB = valorLancParteB;
    }

    public Short getIndicadorSaldoInicial() {
        return indicadorSaldoInicial;
    }

    public void setIndicadorSaldoInicial(Short indicadorSaldoInicial) {
        this.indicadorSaldoInicial = indicadorSaldoInicial;
    }

    public Short getIndicadorSaldoFinal() {
        return indicadorSaldoFinal;
    }

    public void setIndicadorSaldoFinal(Short indicadorSaldoFinal) {
        this.indicadorSaldoFinal = indicadorSaldoFinal;
    }

    public Short getIndicadorValorLancParteA() {
        return indicadorValorLancParteA;
    }

    public void setIndicadorValorLancParteA(Short indicadorValorLancParteA) {
        this.indicadorValorLancParteA = indicadorValorLancParteA;
    }

    public Short getIndicadorValorLancParteB() {
        return indicadorValorLancParteB;
    }

    public void setIndicadorValorLancParteB(Short indicadorValorLancParteB) {
        this.indicadorValorLancParteB = indicadorValorLancParteB;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    /**
     * Equality needs the same non-null id on both sides, so two new instances are never equal
     * unless identical.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfSaldoContaParteB)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfSaldoContaParteB) obj).getIdentificador());
    }

    /**
     * 0 for a null id, so the hash changes once persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The Long is passed to String.valueOf as an Object, so a saved row prints its id, for example
     * "42". An unsaved one prints "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
