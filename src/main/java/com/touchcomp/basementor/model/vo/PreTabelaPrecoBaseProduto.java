/*
 * Maps one row of pre_tabela_preco_base_produto: a product's sale value, minimum and maximum
 * values, cost, profit margin, commission and percentage limits, with previous cost and sale
 * values kept beside the current ones. The row links by foreign key to a Produto, a
 * PreTabelaPrecoBase, a TabelaPrecoBaseProduto and an AnalisePrVendaProd. Every accessor is a
 * plain get/set pair with no checks or derived values, so any consistency between fields, such as
 * vlrMinimo not above vlrMaximo, is left to callers. Equality, hashing and text form all rest on
 * the generated identificador.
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
@Table(name = "pre_tabela_preco_base_produto")
public class PreTabelaPrecoBaseProduto implements Serializable {

    /**
     * Lazy many-to-one, so the provider may hand back a proxy and load the Produto only on first
     * access, which needs an open persistence context at that time.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_tabela_preco_base")
    private PreTabelaPrecoBase preTabelaPrecoBase;

    /**
     * Money and percentage values are boxed Double, so each is null when its column is null;
     * callers that unbox them must check first.
     */
    @Column(name = "valor_venda")
    private Double valorVenda;

    @Column(name = "vlr_minimo")
    private Double vlrMinimo;

    @Column(name = "vlr_maximo")
    private Double vlrMaximo;

    @Column(name = "valor_custo")
    private Double valorCusto;

    @Column(name = "margem_lucro")
    private Double margemLucro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_preco_base_produto")
    private TabelaPrecoBaseProduto tabelaPrecoBaseProduto;

    @Column(name = "perc_comissao_padrao")
    private Double percComissaoPadrao;

    @Column(name = "perc_maximo")
    private Double percMaximo;

    @Column(name = "perc_minimo")
    private Double percMinimo;

    /**
     * Previous cost, kept beside valorCusto; nothing in this class copies the current value here,
     * so a caller that wants the history must move it before overwriting valorCusto.
     */
    @Column(name = "valor_custo_ant")
    private Double valorCustoAnt;

    @Column(name = "valor_venda_ant")
    private Double valorVendaAnt;

    @Column(name = "percentual_desc_trib")
    private Double percentualDescTrib;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_analise_preco_venda_produto")
    private AnalisePrVendaProd analisePrecoVendaProduto;

    /**
     * Primary key assigned by the persistence provider when the entity is persisted; it is null on
     * a new instance until then, and equals, hashCode and toString all read it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_pre_tabela_preco_base_produt")
    private Long identificador;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public PreTabelaPrecoBase getPreTabelaPrecoBase() {
        return preTabelaPrecoBase;
    }

    public void setPreTabelaPrecoBase(PreTabelaPrecoBase preTabelaPrecoBase) {
        this.preTabelaPrecoBase = preTabelaPrecoBase;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public Double getVlrMinimo() {
        return vlrMinimo;
    }

    public void setVlrMinimo(Double vlrMinimo) {
        this.vlrMinimo = vlrMinimo;
    }

    public Double getVlrMaximo() {
        return vlrMaximo;
    }

    public void setVlrMaximo(Double vlrMaximo) {
        this.vlrMaximo = vlrMaximo;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getMargemLucro() {
        return margemLucro;
    }

    public void setMargemLucro(Double margemLucro) {
        this.margemLucro = margemLucro;
    }

    public TabelaPrecoBaseProduto getTabelaPrecoBaseProduto() {
        return tabelaPrecoBaseProduto;
    }

    public void setTabelaPrecoBaseProduto(TabelaPrecoBaseProduto tabelaPrecoBaseProduto) {
        this.tabelaPrecoBaseProduto = tabelaPrecoBaseProduto;
    }

    public Double getPercComissaoPadrao() {
        return percComissaoPadrao;
    }

    public void setPercComissaoPadrao(Double percComissaoPadrao) {
        this.percComissaoPadrao = percComissaoPadrao;
    }

    public Double getPercMaximo() {
        return percMaximo;
    }

    public void setPercMaximo(Double percMaximo) {
        this.percMaximo = percMaximo;
    }

    public Double getPercMinimo() {
        return percMinimo;
    }

    public void setPercMinimo(Double percMinimo) {
        this.percMinimo = percMinimo;
    }

    public Double getValorCustoAnt() {
        return valorCustoAnt;
    }

    public void setValorCustoAnt(Double valorCustoAnt) {
        this.valorCustoAnt = valorCustoAnt;
    }

    public Double getValorVendaAnt() {
        return valorVendaAnt;
    }

    public void setValorVendaAnt(Double valorVendaAnt) {
        this.valorVendaAnt = valorVendaAnt;
    }

    public Double getPercentualDescTrib() {
        return percentualDescTrib;
    }

    public void setPercentualDescTrib(Double percentualDescTrib) {
        this.percentualDescTrib = percentualDescTrib;
    }

    public AnalisePrVendaProd getAnalisePrecoVendaProduto() {
        return analisePrecoVendaProduto;
    }

    public void setAnalisePrecoVendaProduto(AnalisePrVendaProd analisePrecoVendaProduto) {
        this.analisePrecoVendaProduto = analisePrecoVendaProduto;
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
        if (!(obj instanceof PreTabelaPrecoBaseProduto)) {
            return false;
        }
        // Two instances are equal only when they are the same object or share a non-null
        // identificador, so two unsaved instances with null keys are never equal; the other side
        // is read through getIdentificador() so a subclass proxy that overrides the getter is
        // compared by its real key.
        return identificador != null && identificador.equals(((PreTabelaPrecoBaseProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null and the key's hash afterwards, so an instance put in
        // a hash set before it is persisted sits under the old hash once its key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Renders only the key; a new instance prints the text "null", because String.valueOf
        // receives the null Long as an Object.
        return String.valueOf(identificador);
    }
}
