/*
 * Maps one sped_fiscal_operacao_deb_cred row that ties a SpedFiscal to a Pessoa held in
 * id_pessoa_operadora_deb_cred, with a credit total and a debit total. The spedFiscal field owns
 * the foreign key behind SpedFiscal.operacoesCartaoDebitoCredito, and identity depends only on
 * identificador.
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
@Table(name = "sped_fiscal_operacao_deb_cred")
public class SpedFiscalOperacaoDebCred implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_sped_fiscal_operacao_deb_cre")
    private Long identificador;

    /**
     * This field must be set for the row to show up in the parent's list when it is reloaded,
     * because that list is the inverse side and writes nothing.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_fiscal")
    private SpedFiscal spedFiscal;

    /**
     * Lazily loaded Pessoa, so reading it may issue a query and needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_operadora_deb_cred")
    private Pessoa pessoaOperadoraDebCred;

    /**
     * These totals are Double wrappers, null when the column is empty, so unboxing a missing total
     * throws NullPointerException. Being binary floating point, a sum of many such values may not
     * equal the exact decimal amount. Nothing here keeps the credit and debit totals consistent
     * with each other.
     */
    @Column(name = "valor_total_credito")
    private Double valorTotalCredito;

    @Column(name = "valor_total_debito")
    private Double valorTotalDebito;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedFiscal getSpedFiscal() {
        return spedFiscal;
    }

    public void setSpedFiscal(SpedFiscal spedFiscal) {
        this.spedFiscal = spedFiscal;
    }

    public Pessoa getPessoaOperadoraDebCred() {
        return pessoaOperadoraDebCred;
    }

    public void setPessoaOperadoraDebCred(Pessoa pessoaOperadoraDebCred) {
        this.pessoaOperadoraDebCred = pessoaOperadoraDebCred;
    }

    public Double getValorTotalCredito() {
        return valorTotalCredito;
    }

    public void setValorTotalCredito(Double valorTotalCredito) {
        this.valorTotalCredito = valorTotalCredito;
    }

    public Double getValorTotalDebito() {
        return valorTotalDebito;
    }

    public void setValorTotalDebito(Double valorTotalDebito) {
        this.valorTotalDebito = valorTotalDebito;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedFiscalOperacaoDebCred)) {
            return false;
        }
        // For example, ids 3 and 3 compare equal, while a null id equals only the same object.
        return identificador != null && identificador.equals(((SpedFiscalOperacaoDebCred) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
