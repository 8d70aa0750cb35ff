/*
 * Persists one payment entry of a Pedido: gross, net and extra amounts, installment text, a card
 * financial date and lazy references to CondicoesPagamento, TipoPagamentoNFe, MeioPagamento,
 * BandeiraCartaoNFe and a Pessoa in id_credenciadora_credito_debito. It owns its Titulo rows
 * through a cascaded, orphan-removing list, so saving or deleting the entry carries them. Each
 * amount is stored exactly as set, and this class computes none of them from the others. Equality,
 * hash and text rest on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "inf_pagamento_pedido")
public class InfPagamentoPedido implements Serializable {

    /**
     * Starts as an empty ArrayList; each Titulo must set its infPagamentoPedido field, which owns
     * the key, for the link to be written.
     */
    @OneToMany(mappedBy = "infPagamentoPedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * This field writes id_pedido; it is lazy and not cascaded, so the Pedido is saved and deleted
     * on its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * valor, valorLiquido and valorAcrescimo are independent columns; setting one does not update
     * the others.
     */
    @Column(name = "valor")
    private Double valor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Free text, not parsed here and not checked against condicoesPagamento.
     */
    @Column(name = "parcelas")
    private String parcelas;

    @Column(name = "valor_liquido")
    private Double valorLiquido;

    /**
     * Defaults to 0 on a new instance; the setter accepts null, which then replaces that default.
     */
    @Column(name = "nao_gerar_comissao")
    private Short naoGerarComissao = 0;

    /**
     * TemporalType.DATE keeps only the day, so a time of day set here is lost once the entity is
     * stored and read back.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_financeira_cartao")
    private Date dataFinanceiraCartao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_pagamento_n_fe")
    private TipoPagamentoNFe tipoPagamentoNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    /**
     * A lazy, non-cascaded Pessoa reference kept under id_credenciadora_credito_debito.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_credenciadora_credito_debito")
    private Pessoa credenciadoraCreditoDebito;

    @Column(name = "nr_autorizacao")
    private String nrAutorizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bandeira_cartao_n_fe")
    private BandeiraCartaoNFe bandeiraCartaoNFe;

    /**
     * Starts null on a new instance, unlike naoGerarComissao.
     */
    @Column(name = "tipo_integracao")
    private Short tipoIntegracao;

    /**
     * Boxed, so null until set, which is distinct from 0.0.
     */
    @Column(name = "valor_acrescimo")
    private Double valorAcrescimo;

    @Id
    @GeneratedValue
    @Column(name = "id_inf_pagamento_pedido")
    private Long identificador;

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public Double getValorLiquido() {
        return valorLiquido;
    }

    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    public Short getNaoGerarComissao() {
        return naoGerarComissao;
    }

    public void setNaoGerarComissao(Short naoGerarComissao) {
        this.naoGerarComissao = naoGerarComissao;
    }

    public Date getDataFinanceiraCartao() {
        return dataFinanceiraCartao;
    }

    public void setDataFinanceiraCartao(Date dataFinanceiraCartao) {
        this.dataFinanceiraCartao = dataFinanceiraCartao;
    }

    public TipoPagamentoNFe getTipoPagamentoNFe() {
        return tipoPagamentoNFe;
    }

    public void setTipoPagamentoNFe(TipoPagamentoNFe tipoPagamentoNFe) {
        this.tipoPagamentoNFe = tipoPagamentoNFe;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Pessoa getCredenciadoraCreditoDebito() {
        return credenciadoraCreditoDebito;
    }

    public void setCredenciadoraCreditoDebito(Pessoa credenciadoraCreditoDebito) {
        this.credenciadoraCreditoDebito = credenciadoraCreditoDebito;
    }

    public String getNrAutorizacao() {
        return nrAutorizacao;
    }

    public void setNrAutorizacao(String nrAutorizacao) {
        this.nrAutorizacao = nrAutorizacao;
    }

    public BandeiraCartaoNFe getBandeiraCartaoNFe() {
        return bandeiraCartaoNFe;
    }

    public void setBandeiraCartaoNFe(BandeiraCartaoNFe bandeiraCartaoNFe) {
        this.bandeiraCartaoNFe = bandeiraCartaoNFe;
    }

    public Short getTipoIntegracao() {
        return tipoIntegracao;
    }

    public void setTipoIntegracao(Short tipoIntegracao) {
        this.tipoIntegracao = tipoIntegracao;
    }

    public Double getValorAcrescimo() {
        return valorAcrescimo;
    }

    public void setValorAcrescimo(Double valorAcrescimo) {
        this.valorAcrescimo = valorAcrescimo;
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
        if (!(obj instanceof InfPagamentoPedido)) {
            return false;
        }
        // Only a shared non-null identificador makes two entries equal; unsaved ones equal only
        // themselves.
        return identificador != null && identificador.equals(((InfPagamentoPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while identificador is null, otherwise the hash of the Long.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before saving and the id afterwards.
        return String.valueOf(identificador);
    }
}
