/*
 * Maps conta_valores rows to an account entity with a number, a description, a Double limit and
 * Short flags, plus lazy links to an AgenciaValor and a PlanoConta. Each accessor only reads or
 * writes its field. Equality and hashing use only the generated id, but toString shows the
 * description instead, so the text form can repeat across different rows.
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
@Table(name = "conta_valores")
public class ContaValores implements Serializable {

    /**
     * The limit is a binary floating-point Double, so amounts such as 0.1 are not held exactly. It
     * is null when the column is NULL.
     */
    @Column(name = "vlr_maximo_cheque")
    private Double vlrMaximoCheque;

    /**
     * ativo and imprimirSaldoFluxoCaixa are nullable Shorts, so check them for null before
     * unboxing.
     */
    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "imprimir_saldo_fluxo_caixa")
    private Short imprimirSaldoFluxoCaixa;

    /**
     * The AgenciaValor link is LAZY, so reading it may need an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_agencia_valor")
    private AgenciaValor agenciaValor;

    @Id
    @GeneratedValue
    @Column(name = "id_conta_valores")
    private Long identificador;

    /**
     * planoConta is also LAZY, and its getter may return an uninitialized proxy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "dv_conta")
    private String dvConta;

    /**
     * The account number is text, so leading zeros and separators are kept as entered.
     */
    @Column(name = "nr_conta")
    private String nrConta;

    public Double getVlrMaximoCheque() {
        return vlrMaximoCheque;
    }

    public void setVlrMaximoCheque(Double vlrMaximoCheque) {
        this.vlrMaximoCheque = vlrMaximoCheque;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getImprimirSaldoFluxoCaixa() {
        return imprimirSaldoFluxoCaixa;
    }

    public void setImprimirSaldoFluxoCaixa(Short imprimirSaldoFluxoCaixa) {
        this.imprimirSaldoFluxoCaixa = imprimirSaldoFluxoCaixa;
    }

    public AgenciaValor getAgenciaValor() {
        return agenciaValor;
    }

    public void setAgenciaValor(AgenciaValor agenciaValor) {
        this.agenciaValor = agenciaValor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getNrConta() {
        return nrConta;
    }

    public void setNrConta(String nrConta) {
        this.nrConta = nrConta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContaValores)) {
            return false;
        }
        // Two rows with the same descricao but different ids are not equal, even though their
        // toString values match.
        return identificador != null && identificador.equals(((ContaValores) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description gives "" so callers never receive null or the text "null". For
        // example, descricao "Caixa" gives "Caixa".
        return descricao == null ? "" : descricao;
    }
}
