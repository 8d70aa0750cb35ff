/*
 * Maps a row of secf_out_inf_lc_pres holding totals for one SpedEcf. Many totals come in pairs of
 * a current value and an ...Anterior value: financial investments, cash, capital, payables,
 * receivables and stock. There are also single totals for purchases of assets and goods, revenue
 * and total assets, two reduced-rate amounts and two Short indicators. The class neither derives
 * current values from prior ones nor checks that totals add up, so consistency between, for
 * example, valorTotalAtivo and its parts is left to the code that fills it. Its link to SpedEcf is
 * declared one-to-one, unlike the many-to-one links of the operation entities.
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
@Table(name = "secf_out_inf_lc_pres")
public class SecfOutrasInformacoesLucroPresumido implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_out_inf_lc_pres")
    private Long identificador;

    /**
     * None of the Double fields here has a default, unlike the operation entities, so each is null
     * until set. Code that adds them up has to cope with null.
     */
    @Column(name = "valor_aliquota_reduzida")
    private Double valorAliquotaReduzida;

    @Column(name = "valor_folha_aliquota_reduzida")
    private Double valorFolhaAliquotaReduzida;

    @Column(name = "valor_aplic_financeira")
    private Double valorAplicFinanceira;

    /**
     * Each ...Anterior field pairs with the same-named field without the suffix. The class keeps
     * no link between them, so setting one never touches the other.
     */
    @Column(name = "valor_aplic_financeira_anterior")
    private Double valorAplicFinanceiraAnterior;

    @Column(name = "valor_caixa")
    private Double valorCaixa;

    @Column(name = "valor_caixa_anterior")
    private Double valorCaixaAnterior;

    @Column(name = "valor_capital")
    private Double valorCapital;

    @Column(name = "valor_capital_anterior")
    private Double valorCapitalAnterior;

    /**
     * Purchases of assets and of goods are kept as separate single totals and have no prior-value
     * pair.
     */
    @Column(name = "valor_compra_ativo")
    private Double valorCompraAtivo;

    @Column(name = "valor_compra_mercadoria")
    private Double valorCompraMercadoria;

    @Column(name = "valor_contas_pagar")
    private Double valorContasPagar;

    @Column(name = "valor_contas_pagar_anterior")
    private Double valorContasPagarAnterior;

    @Column(name = "valor_contas_receber")
    private Double valorContasReceber;

    @Column(name = "valor_contas_receber_anterior")
    private Double valorContasReceberAnterior;

    @Column(name = "valor_estoque")
    private Double valorEstoque;

    @Column(name = "valor_estoque_anterior")
    private Double valorEstoqueAnterior;

    /**
     * Revenue and total assets are single figures set directly. Nothing here sums them from the
     * paired fields above.
     */
    @Column(name = "valor_receitas")
    private Double valorReceitas;

    @Column(name = "valor_total_ativo")
    private Double valorTotalAtivo;

    /**
     * Both indicators are raw Short codes with no enum or range check, so any value, including
     * null, is accepted and persisted as given.
     */
    @Column(name = "indicador_avaliacao_estoque")
    private Short indicadorAvaliacaoEstoque;

    @Column(name = "indicador_regime_apuracao")
    private Short indicadorRegimeApuracao;

    /**
     * One-to-one with SpedEcf, so the JPA model ties a single row of this kind to it. The link is
     * loaded lazily, so reading it may require an open persistence context.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorAliquotaReduzida() {
        return valorAliquotaReduzida;
    }

    public void setValorAliquotaReduzida(Double valorAliquotaReduzida) {
        this.valorAliquotaReduzida = valorAliquotaReduzida;
    }

    public Double getValorFolhaAliquotaReduzida() {
        return valorFolhaAliquotaReduzida;
    }

    public void setValorFolhaAliquotaReduzida(Double valorFolhaAliquotaReduzida) {
        this.valorFolhaAliquotaReduzida = valorFolhaAliquotaReduzida;
    }

    public Double getValorAplicFinanceira() {
        return valorAplicFinanceira;
    }

    public void setValorAplicFinanceira(Double valorAplicFinanceira) {
        this.valorAplicFinanceira = valorAplicFinanceira;
    }

    public Double getValorAplicFinanceiraAnterior() {
        return valorAplicFinanceiraAnterior;
    }

    public void setValorAplicFinanceiraAnterior(Double valorAplicFinanceiraAnterior) {
        this.valorAplicFinanceiraAnterior = valorAplicFinanceiraAnterior;
    }

    public Double getValorCaixa() {
        return valorCaixa;
    }

    public void setValorCaixa(Double valorCaixa) {
        this.valorCaixa = valorCaixa;
    }

    public Double getValorCaixaAnterior() {
        return valorCaixaAnterior;
    }

    public void setValorCaixaAnterior(Double valorCaixaAnterior) {
        this.valorCaixaAnterior = valorCaixaAnterior;
    }

    public Double getValorCapital() {
        return valorCapital;
    }

    public void setValorCapital(Double valorCapital) {
        this.valorCapital = valorCapital;
    }

    public Double getValorCapitalAnterior() {
        return valorCapitalAnterior;
    }

    public void setValorCapitalAnterior(Double valorCapitalAnterior) {
        this.valorCapitalAnterior = valorCapitalAnterior;
    }

    public Double getValorCompraAtivo() {
        return valorCompraAtivo;
    }

    public void setValorCompraAtivo(Double valorCompraAtivo) {
        this.valorCompraAtivo = valorCompraAtivo;
    }

    public Double getValorCompraMercadoria() {
        return valorCompraMercadoria;
    }

    public void setValorCompraMercadoria(Double valorCompraMercadoria) {
        this.valorCompraMercadoria = valorCompraMercadoria;
    }

    public Double getValorContasPagar() {
        return valorContasPagar;
    }

    public void setValorContasPagar(Double valorContasPagar) {
        this.valorContasPagar = valorContasPagar;
    }

    public Double getValorContasPagarAnterior() {
        return valorContasPagarAnterior;
    }

    public void setValorContasPagarAnterior(Double valorContasPagarAnterior) {
        this.valorContasPagarAnterior = valorContasPagarAnterior;
    }

    public Double getValorContasReceber() {
        return valorContasReceber;
    }

    public void setValorContasReceber(Double valorContasReceber) {
        this.valorContasReceber = valorContasReceber;
    }

    public Double getValorContasReceberAnterior() {
        return valorContasReceberAnterior;
    }

    public void setValorContasReceberAnterior(Double valorContasReceberAnterior) {
        this.valorContasReceberAnterior = valorContasReceberAnterior;
    }

    public Double getValorEstoque() {
        return valorEstoque;
    }

    public void setValorEstoque(Double valorEstoque) {
        this.valorEstoque = valorEstoque;
    }

    public Double getValorEstoqueAnterior() {
        return valorEstoqueAnterior;
    }

    public void setValorEstoqueAnterior(Double valorEstoqueAnterior) {
        this.valorEstoqueAnterior = valorEstoqueAnterior;
    }

    public Double getValorReceitas() {
        return valorReceitas;
    }

    public void setValorReceitas(Double valorReceitas) {
        this.valorReceitas = valorReceitas;
    }

    public Double getValorTotalAtivo() {
        return valorTotalAtivo;
    }

    public void setValorTotalAtivo(Double valorTotalAtivo) {
        this.valorTotalAtivo = valorTotalAtivo;
    }

    public Short getIndicadorAvaliacaoEstoque() {
        return indicadorAvaliacaoEstoque;
    }

    public void setIndicadorAvaliacaoEstoque(Short indicadorAvaliacaoEstoque) {
        this.indicadorAvaliacaoEstoque = indicadorAvaliacaoEstoque;
    }

    public Short getIndicadorRegimeApuracao() {
        return indicadorRegimeApuracao;
    }

    public void setIndicadorRegimeApuracao(Short indicadorRegimeApuracao) {
        this.indicadorRegimeApuracao = indicadorRegimeApuracao;
    }

    /**
     * Returns the lazily loaded link as held, which may be a proxy or null if never set.
     */
    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    /**
     * Only the same reference, or an instance of this type or a subclass with an equal non-null id
     * read through its getter, counts as equal. Two unsaved rows are never equal even if every
     * figure matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfOutrasInformacoesLucroPresumido)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfOutrasInformacoesLucroPresumido) obj).getIdentificador());
    }

    /**
     * Returns 0 before the id is generated and the id's hash after, so the hash changes across the
     * first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}
