/*
 * JPA entity for table baixa_titulo that holds a set of monetary Double columns, five lazy
 * many-to-one references (Titulo, ContasBaixa, GrupoDeBaixaFormas, Cheque,
 * LancamentoCtbGerencial), two owned child lists and one many-to-many list kept in a join table.
 * Every Double field starts at 0.0 on a new instance, so unset amounts read as zero rather than
 * null until a setter or a load overwrites them. No method sums or derives the amounts;
 * totalOperacao, valor and the rest are stored exactly as callers set them. equals, hashCode and
 * toString depend only on the generated identificador.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "baixa_titulo")
public class BaixaTitulo implements Serializable {

    /**
     * The 0.0 initializer applies only to instances built with new. A row loaded with a NULL in
     * this column leaves the field null, and setVrPis(null) also replaces the default.
     */
    @Column(name = "vr_pis")
    private Double vrPis = 0.0;

    /**
     * Both child lists are owned by the baixaTitulo field of their item classes, so each item must
     * reference this entity for its foreign key to be written. Cascade ALL and orphanRemoval mean
     * items follow the parent's persist and remove, and an item dropped from a list is deleted.
     * The lists are null on a new instance.
     */
    @OneToMany(mappedBy = "baixaTitulo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<BaixaTituloSpedPis> baixaTituloSpedPis;

    @OneToMany(mappedBy = "baixaTitulo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<BaixaTituloSpedCofins> baixaTituloSpedCofins;

    @Column(name = "vr_desp_bancaria_paga")
    private Double vrDespBancariaPaga = 0.0;

    /**
     * Each many-to-one is LAZY: only its foreign key column is stored in baixa_titulo, and the
     * target loads on first access within a persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_contas_baixa")
    private ContasBaixa contasBaixa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa_formas")
    private GrupoDeBaixaFormas grupoDeBaixaFormas;

    @Column(name = "vr_juros")
    private Double vrJuros = 0.0;

    @Column(name = "vr_multa")
    private Double vrMulta = 0.0;

    @Column(name = "vr_desconto")
    private Double vrDesconto = 0.0;

    @Column(name = "vr_desp_bancaria_recebida")
    private Double vrDespBancariaRecebida = 0.0;

    @Column(name = "vr_atualizacao_monetaria_recebi")
    private Double vrAtualizacaoMonetariaRecebida = 0.0;

    @Column(name = "vr_atualizacao_monetaria_paga")
    private Double vrAtualizacaoMonetariaPaga = 0.0;

    @Column(name = "vr_confins")
    private Double vrConfins = 0.0;

    @Column(name = "vr_contrib_social")
    private Double vrContribSocial = 0.0;

    @Column(name = "vr_iof_pago")
    private Double vrIofPago = 0.0;

    @Column(name = "vr_iof_recebido")
    private Double vrIofRecebido = 0.0;

    @Column(name = "vr_abatimento")
    private Double vrAbatimento = 0.0;

    /**
     * This side owns the join table baixa_titulo_lanc_c_tb_gerencia: adding to or removing from
     * the list inserts or deletes link rows on flush. With no cascade, every
     * LancamentoCtbGerencial in the list must already be managed or persisted before the flush.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "baixa_titulo_lanc_c_tb_gerencia", joinColumns = @JoinColumn(name = "id_baixa_titulo"), inverseJoinColumns = @JoinColumn(name = "id_lancamento_ctb_gerencial_r"))
    private List<LancamentoCtbGerencial> lancCTbGerencialLiquidacao;

    @Column(name = "total_operacao")
    private Double totalOperacao = 0.0;

    @Column(name = "valor")
    private Double valor = 0.0;

    @Id
    @GeneratedValue
    @Column(name = "id_baixa_titulo")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cheque")
    private Cheque cheque;

    @Column(name = "vr_ir")
    private Double vrIR = 0.0;

    @Column(name = "valor_adicional")
    private Double valorAdicional = 0.0;

    @Column(name = "vr_despesa_cartorio_paga")
    private Double vrDespesaCartorioPaga = 0.0;

    @Column(name = "vr_despesa_cartorio_recebida")
    private Double vrDespesaCartorioRecebida = 0.0;

    /**
     * A single reference stored in id_lancamento_ctb_gerencial. It is mapped separately from the
     * lancCTbGerencialLiquidacao list, so the same LancamentoCtbGerencial can appear in both
     * without either mapping affecting the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento_ctb_gerencial")
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    @Column(name = "vr_multa_embutido")
    private Double vrMultaEmbutido = 0.0;

    @Column(name = "vr_juros_embutido")
    private Double vrJurosEmbutido = 0.0;

    @Column(name = "vr_taxa_cartao")
    private Double vrTaxaCartao = 0.0;

    /**
     * Unlike the Double amounts, this Short has no initializer and is null on a new instance. The
     * class gives its values no meaning.
     */
    @Column(name = "baixar_titulo_transiente")
    private Short baixarTituloTransiente;

    @Column(name = "observacao")
    private String observacao;

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    /**
     * Returns the field itself, so a caller that changes the returned list changes what
     * orphanRemoval and cascade act on at flush. The same holds for the other list getters.
     */
    public List<BaixaTituloSpedPis> getBaixaTituloSpedPis() {
        return baixaTituloSpedPis;
    }

    public void setBaixaTituloSpedPis(List<BaixaTituloSpedPis> baixaTituloSpedPis) {
        this.baixaTituloSpedPis = baixaTituloSpedPis;
    }

    public List<BaixaTituloSpedCofins> getBaixaTituloSpedCofins() {
        return baixaTituloSpedCofins;
    }

    public void setBaixaTituloSpedCofins(List<BaixaTituloSpedCofins> baixaTituloSpedCofins) {
        this.baixaTituloSpedCofins = baixaTituloSpedCofins;
    }

    public Double getVrDespBancariaPaga() {
        return vrDespBancariaPaga;
    }

    public void setVrDespBancariaPaga(Double vrDespBancariaPaga) {
        this.vrDespBancariaPaga = vrDespBancariaPaga;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public ContasBaixa getContasBaixa() {
        return contasBaixa;
    }

    public void setContasBaixa(ContasBaixa contasBaixa) {
        this.contasBaixa = contasBaixa;
    }

    public GrupoDeBaixaFormas getGrupoDeBaixaFormas() {
        return grupoDeBaixaFormas;
    }

    public void setGrupoDeBaixaFormas(GrupoDeBaixaFormas grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

    public Double getVrJuros() {
        return vrJuros;
    }

    public void setVrJuros(Double vrJuros) {
        this.vrJuros = vrJuros;
    }

    public Double getVrMulta() {
        return vrMulta;
    }

    public void setVrMulta(Double vrMulta) {
        this.vrMulta = vrMulta;
    }

    public Double getVrDesconto() {
        return vrDesconto;
    }

    public void setVrDesconto(Double vrDesconto) {
        this.vrDesconto = vrDesconto;
    }

    public Double getVrDespBancariaRecebida() {
        return vrDespBancariaRecebida;
    }

    public void setVrDespBancariaRecebida(Double vrDespBancariaRecebida) {
        this.vrDespBancariaRecebida = vrDespBancariaRecebida;
    }

    public Double getVrAtualizacaoMonetariaRecebida() {
        return vrAtualizacaoMonetariaRecebida;
    }

    public void setVrAtualizacaoMonetariaRecebida(Double vrAtualizacaoMonetariaRecebida) {
        this.vrAtualizacaoMonetariaRecebida = vrAtualizacaoMonetariaRecebida;
    }

    public Double getVrAtualizacaoMonetariaPaga() {
        return vrAtualizacaoMonetariaPaga;
    }

    public void setVrAtualizacaoMonetariaPaga(Double vrAtualizacaoMonetariaPaga) {
        this.vrAtualizacaoMonetariaPaga = vrAtualizacaoMonetariaPaga;
    }

    public Double getVrConfins() {
        return vrConfins;
    }

    public void setVrConfins(Double vrConfins) {
        this.vrConfins = vrConfins;
    }

    public Double getVrContribSocial() {
        return vrContribSocial;
    }

    public void setVrContribSocial(Double vrContribSocial) {
        this.vrContribSocial = vrContribSocial;
    }

    public Double getVrIofPago() {
        return vrIofPago;
    }

    public void setVrIofPago(Double vrIofPago) {
        this.vrIofPago = vrIofPago;
    }

    public Double getVrIofRecebido() {
        return vrIofRecebido;
    }

    public void setVrIofRecebido(Double vrIofRecebido) {
        this.vrIofRecebido = vrIofRecebido;
    }

    public Double getVrAbatimento() {
        return vrAbatimento;
    }

    public void setVrAbatimento(Double vrAbatimento) {
        this.vrAbatimento = vrAbatimento;
    }

    /**
     * The returned list is the live join-table mapping. Removing an element deletes its link row
     * at flush but does not delete the LancamentoCtbGerencial itself.
     */
    public List<LancamentoCtbGerencial> getLancCTbGerencialLiquidacao() {
        return lancCTbGerencialLiquidacao;
    }

    public void setLancCTbGerencialLiquidacao(List<LancamentoCtbGerencial> lancCTbGerencialLiquidacao) {
        this.lancCTbGerencialLiquidacao = lancCTbGerencialLiquidacao;
    }

    public Double getTotalOperacao() {
        return totalOperacao;
    }

    public void setTotalOperacao(Double totalOperacao) {
        this.totalOperacao = totalOperacao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cheque getCheque() {
        return cheque;
    }

    public void setCheque(Cheque cheque) {
        this.cheque = cheque;
    }

    public Double getVrIR() {
        return vrIR;
    }

    public void setVrIR(Double vrIR) {
        this.vrIR = vrIR;
    }

    public Double getValorAdicional() {
        return valorAdicional;
    }

    public void setValorAdicional(Double valorAdicional) {
        this.valorAdicional = valorAdicional;
    }

    public Double getVrDespesaCartorioPaga() {
        return vrDespesaCartorioPaga;
    }

    public void setVrDespesaCartorioPaga(Double vrDespesaCartorioPaga) {
        this.vrDespesaCartorioPaga = vrDespesaCartorioPaga;
    }

    public Double getVrDespesaCartorioRecebida() {
        return vrDespesaCartorioRecebida;
    }

    public void setVrDespesaCartorioRecebida(Double vrDespesaCartorioRecebida) {
        this.vrDespesaCartorioRecebida = vrDespesaCartorioRecebida;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    public Double getVrMultaEmbutido() {
        return vrMultaEmbutido;
    }

    public void setVrMultaEmbutido(Double vrMultaEmbutido) {
        this.vrMultaEmbutido = vrMultaEmbutido;
    }

    public Double getVrJurosEmbutido() {
        return vrJurosEmbutido;
    }

    public void setVrJurosEmbutido(Double vrJurosEmbutido) {
        this.vrJurosEmbutido = vrJurosEmbutido;
    }

    public Double getVrTaxaCartao() {
        return vrTaxaCartao;
    }

    public void setVrTaxaCartao(Double vrTaxaCartao) {
        this.vrTaxaCartao = vrTaxaCartao;
    }

    public Short getBaixarTituloTransiente() {
        return baixarTituloTransiente;
    }

    public void setBaixarTituloTransiente(Short baixarTituloTransiente) {
        this.baixarTituloTransiente = baixarTituloTransiente;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Equal only for the same reference or the same non-null identificador, for example 9 and 9.
     * Unsaved instances with null ids never match, even though all amounts start at 0.0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaixaTitulo)) {
            return false;
        }
        return identificador != null && identificador.equals(((BaixaTitulo) obj).getIdentificador());
    }

    /**
     * Objects.hashCode yields 0 for a null id and the Long hash otherwise. The hash changes when
     * the key is generated.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the id only, for example "9", or "null" before the first persist, and none of the
     * amounts.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
