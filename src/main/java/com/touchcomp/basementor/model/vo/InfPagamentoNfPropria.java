/*
 * Persists one payment entry of a NotaFiscalPropria: an amount, installment text, an authorization
 * number and lazy references to MeioPagamento, CondicoesPagamento, TipoPagamentoNFe,
 * BandeiraCartaoNFe and a Pessoa stored in id_credenciadora_credito_debito. It owns its Titulo
 * rows through a cascaded list, so saving or deleting the entry carries them along, and titles
 * removed from the list are deleted. Four Short columns hold codes that this class neither defines
 * nor checks. Equality, hash and text rest on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "inf_pagamento_nf_propria")
public class InfPagamentoNfPropria implements Serializable {

    /**
     * This field writes id_nota_fiscal_propria, so it must be set for the entry to be linked to
     * its NotaFiscalPropria.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Starts as an empty ArrayList, so getTitulos is non-null on a new instance until setTitulos
     * replaces it; each Titulo must set its infPagamentoNfPropria field, which owns the key, or it
     * is saved unlinked.
     */
    @OneToMany(mappedBy = "infPagamentoNfPropria", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * These references are lazy and not cascaded, so the entities they point to are saved and
     * deleted apart from this entry.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_pagamento_n_fe")
    private TipoPagamentoNFe tipoPagamentoNFe;

    /**
     * Stored as free text; nothing here parses it or checks it against condicoesPagamento.
     */
    @Column(name = "parcelas")
    private String parcelas;

    /**
     * Boxed, so null until set, which is distinct from 0.0.
     */
    @Column(name = "valor")
    private Double valor;

    @Column(name = "nr_autorizacao")
    private String nrAutorizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bandeira_cartao_n_fe")
    private BandeiraCartaoNFe bandeiraCartaoNFe;

    /**
     * A Pessoa reference kept under id_credenciadora_credito_debito, lazy and not cascaded like
     * the other links.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_credenciadora_credito_debito")
    private Pessoa credenciadoraCreditoDebito;

    /**
     * These four Short columns start null on a new instance; unlike
     * InfPagamentoPedido.naoGerarComissao, no default of 0 is set here.
     */
    @Column(name = "tipo_integracao")
    private Short tipoIntegracao;

    @Column(name = "nao_gerar_comissao")
    private Short naoGerarComissao;

    @Column(name = "tipo_pag_retido")
    private Short tipoPagRetido;

    @Column(name = "tipo_pag_difal")
    private Short tipoPagDifal;

    @Id
    @GeneratedValue
    @Column(name = "id_inf_pagamento_nf_propria")
    private Long identificador;

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public TipoPagamentoNFe getTipoPagamentoNFe() {
        return tipoPagamentoNFe;
    }

    public void setTipoPagamentoNFe(TipoPagamentoNFe tipoPagamentoNFe) {
        this.tipoPagamentoNFe = tipoPagamentoNFe;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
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

    public Pessoa getCredenciadoraCreditoDebito() {
        return credenciadoraCreditoDebito;
    }

    public void setCredenciadoraCreditoDebito(Pessoa credenciadoraCreditoDebito) {
        this.credenciadoraCreditoDebito = credenciadoraCreditoDebito;
    }

    public Short getTipoIntegracao() {
        return tipoIntegracao;
    }

    public void setTipoIntegracao(Short tipoIntegracao) {
        this.tipoIntegracao = tipoIntegracao;
    }

    public Short getNaoGerarComissao() {
        return naoGerarComissao;
    }

    public void setNaoGerarComissao(Short naoGerarComissao) {
        this.naoGerarComissao = naoGerarComissao;
    }

    public Short getTipoPagRetido() {
        return tipoPagRetido;
    }

    public void setTipoPagRetido(Short tipoPagRetido) {
        this.tipoPagRetido = tipoPagRetido;
    }

    public Short getTipoPagDifal() {
        return tipoPagDifal;
    }

    public void setTipoPagDifal(Short tipoPagDifal) {
        this.tipoPagDifal = tipoPagDifal;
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
        if (!(obj instanceof InfPagamentoNfPropria)) {
            return false;
        }
        // Two entries match only when both have the same non-null identificador.
        return identificador != null && identificador.equals(((InfPagamentoNfPropria) obj).getIdentificador());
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
