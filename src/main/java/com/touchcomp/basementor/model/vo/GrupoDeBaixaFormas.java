/*
 * Maps one row of grupo_de_baixa_formas, a child of GrupoDeBaixa through the id_grupo_de_baixa key
 * and the parent of several lists of rows that point back to it. BaixaTitulo, MovimentoBancario,
 * BaixaTituloAntecipado and TituloBaixaCartao children are fully owned: every operation cascades
 * to them and dropping one from its list deletes it. ChequeTerceiros rows hang off two separate
 * back-references and follow only saves and merges, while the accounting batch, value accounts,
 * bordero, card payment form and integration record are references with no cascade. Identity rests
 * on the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "grupo_de_baixa_formas")
public class GrupoDeBaixaFormas implements Serializable {

    /**
     * Each BaixaTitulo holds the link in its grupoDeBaixaFormas field, and setting that field is
     * what writes the key; removing an item from this list deletes that row.
     */
    @OneToMany(mappedBy = "grupoDeBaixaFormas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<BaixaTitulo> baixaTitulo;

    /**
     * Same ownership as baixaTitulo: MovimentoBancario rows keyed to this one are saved, merged
     * and deleted along with it.
     */
    @OneToMany(mappedBy = "grupoDeBaixaFormas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<MovimentoBancario> movimentoBancario;

    @Column(name = "forma_pagamento")
    private Short formaPagamento;

    /**
     * Owning side of GrupoDeBaixa.grupoDeBaixaFormas; this field, not the parent's list, decides
     * which id_grupo_de_baixa is written.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa")
    private GrupoDeBaixa grupoDeBaixa;

    /**
     * One of two ContaValores links; contaValorTroco below uses its own column, so the two can
     * point to different accounts or be null independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_valor")
    private ContaValores contaValor;

    /**
     * The back-reference in BaixaTituloAntecipado is grupoDeBaixaFormas; this list is cascaded and
     * orphan-removed like the other owned lists.
     */
    @OneToMany(mappedBy = "grupoDeBaixaFormas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<BaixaTituloAntecipado> baixaTitulosAntecipados;

    @Column(name = "agrupamento")
    private Short agrupamento;

    // The cheques received or passed on are saved with the settlement that the screen puts them in.
    @OneToMany(mappedBy = "grupoDeBaixaFormasRec", fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private List<ChequeTerceiros> chequeTerceirosRec;

    /**
     * Paired with chequeTerceirosRec but backed by ChequeTerceiros.grupoDeBaixaFormasPag, so one
     * cheque can reference a GrupoDeBaixaFormas through each field separately. Only Hibernate
     * SAVE_UPDATE and MERGE cascade here, so deleting this entity or removing a cheque from the
     * list does not delete the cheque row.
     */
    @OneToMany(mappedBy = "grupoDeBaixaFormasPag", fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private List<ChequeTerceiros> chequeTerceirosPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bordero_titulos")
    private BorderoTitulos borderoTitulos;

    /**
     * Mapped by grupoBaixaFormas, a name that differs from the other children's
     * grupoDeBaixaFormas; renaming either side must keep the two in step.
     */
    @OneToMany(mappedBy = "grupoBaixaFormas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TituloBaixaCartao> titulos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_forma_pag_cupom_fiscal")
    private FormasPagCupomFiscal formaPagamentoCartao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_valor_troco")
    private ContaValores contaValorTroco;

    /**
     * A second GrupoDeBaixa link in its own column, apart from grupoDeBaixa, so it does not place
     * this row in that group's grupoDeBaixaFormas list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_baixa_compensacao")
    private GrupoDeBaixa grupoBaixaCompensacao;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_de_baixa_formas")
    private Long identificador;

    // Set by the given SQL of BaixaTituloDAO.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * Inverse one-to-one: the key sits in IntegracaoBaixaTituloGrupoBaixaFormas.grupoDeBaixaFormas
     * and nothing cascades, so that record is saved and deleted on its own.
     */
    @OneToOne(mappedBy = "grupoDeBaixaFormas", fetch = FetchType.LAZY)
    private IntegracaoBaixaTituloGrupoBaixaFormas integracaoBaixaTituloGrupoBaixaFormas;

    public List<BaixaTitulo> getBaixaTitulo() {
        return baixaTitulo;
    }

    public void setBaixaTitulo(List<BaixaTitulo> baixaTitulo) {
        this.baixaTitulo = baixaTitulo;
    }

    public List<MovimentoBancario> getMovimentoBancario() {
        return movimentoBancario;
    }

    public void setMovimentoBancario(List<MovimentoBancario> movimentoBancario) {
        this.movimentoBancario = movimentoBancario;
    }

    public Short getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(Short formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public GrupoDeBaixa getGrupoDeBaixa() {
        return grupoDeBaixa;
    }

    public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
        this.grupoDeBaixa = grupoDeBaixa;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
    }

    public List<BaixaTituloAntecipado> getBaixaTitulosAntecipados() {
        return baixaTitulosAntecipados;
    }

    public void setBaixaTitulosAntecipados(List<BaixaTituloAntecipado> baixaTitulosAntecipados) {
        this.baixaTitulosAntecipados = baixaTitulosAntecipados;
    }

    public Short getAgrupamento() {
        return agrupamento;
    }

    public void setAgrupamento(Short agrupamento) {
        this.agrupamento = agrupamento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ChequeTerceiros> getChequeTerceirosRec() {
        return chequeTerceirosRec;
    }

    public void setChequeTerceirosRec(List<ChequeTerceiros> chequeTerceirosRec) {
        this.chequeTerceirosRec = chequeTerceirosRec;
    }

    public List<ChequeTerceiros> getChequeTerceirosPag() {
        return chequeTerceirosPag;
    }

    public void setChequeTerceirosPag(List<ChequeTerceiros> chequeTerceirosPag) {
        this.chequeTerceirosPag = chequeTerceirosPag;
    }

    public BorderoTitulos getBorderoTitulos() {
        return borderoTitulos;
    }

    public void setBorderoTitulos(BorderoTitulos borderoTitulos) {
        this.borderoTitulos = borderoTitulos;
    }

    public List<TituloBaixaCartao> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<TituloBaixaCartao> titulos) {
        this.titulos = titulos;
    }

    public FormasPagCupomFiscal getFormaPagamentoCartao() {
        return formaPagamentoCartao;
    }

    public void setFormaPagamentoCartao(FormasPagCupomFiscal formaPagamentoCartao) {
        this.formaPagamentoCartao = formaPagamentoCartao;
    }

    public ContaValores getContaValorTroco() {
        return contaValorTroco;
    }

    public void setContaValorTroco(ContaValores contaValorTroco) {
        this.contaValorTroco = contaValorTroco;
    }

    public GrupoDeBaixa getGrupoBaixaCompensacao() {
        return grupoBaixaCompensacao;
    }

    public void setGrupoBaixaCompensacao(GrupoDeBaixa grupoBaixaCompensacao) {
        this.grupoBaixaCompensacao = grupoBaixaCompensacao;
    }

    public IntegracaoBaixaTituloGrupoBaixaFormas getIntegracaoBaixaTituloGrupoBaixaFormas() {
        return integracaoBaixaTituloGrupoBaixaFormas;
    }

    public void setIntegracaoBaixaTituloGrupoBaixaFormas(IntegracaoBaixaTituloGrupoBaixaFormas integracaoBaixaTituloGrupoBaixaFormas) {
        this.integracaoBaixaTituloGrupoBaixaFormas = integracaoBaixaTituloGrupoBaixaFormas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoDeBaixaFormas)) {
            return false;
        }
        // Equal only by a non-null generated id, so two new rows compare equal only when they are
        // the same instance.
        return identificador != null && identificador.equals(((GrupoDeBaixaFormas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before the id exists, so hash-based sets must be filled after saving or the
        // entry is not found again.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id; 7 gives "7".
        return String.valueOf(identificador);
    }
}
