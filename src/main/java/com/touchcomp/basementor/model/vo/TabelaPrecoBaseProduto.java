/*
 * Maps a product's entry in a TabelaPrecoBase: cost and sale values, margin, a default commission
 * with percentage and value limits, a tax-discount percentage, a last-purchase date and an active
 * flag. It owns the foreign keys to the table, the Produto and an AnalisePrVendaProd. It is also
 * the parent of its TabelaPrecoBaseProdutoComissao rows, which are saved and deleted with it
 * through the comissoes collection. New instances start with margin 0.0, ativo 1 and an empty
 * commission list, and identity rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "tabela_preco_base_produto")
public class TabelaPrecoBaseProduto implements Serializable {

    @Column(name = "valor_custo")
    private Double valorCusto;

    @Column(name = "valor_venda")
    private Double valorVenda;

    /**
     * The join column keeps the JPA default of nullable, so an entry may exist without an
     * AnalisePrVendaProd.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_analise_preco_venda_prod")
    private AnalisePrVendaProd analisePrecoVendaProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Starts at 0.0 rather than null, so a new entry has a margin before one is set. Calling
     * setMargemLucro(null) still stores null.
     */
    @Column(name = "margem_lucro")
    private Double margemLucro = 0.0;

    @Column(name = "perc_comissao_padrao")
    private Double percComissaoPadrao;

    @Column(name = "perc_maximo")
    private Double percMaximo;

    @Column(name = "perc_minimo")
    private Double percMinimo;

    /**
     * The value bounds are stored independently of the percentage bounds. Nothing in this class
     * checks minimum against maximum or keeps the two pairs consistent.
     */
    @Column(name = "valor_maximo")
    private Double valorMaximo;

    @Column(name = "valor_minimo")
    private Double valorMinimo;

    @Column(name = "percentual_desc_trib")
    private Double percentualDescTrib;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

    /**
     * The child's tabelaPrecoBaseProduto field owns the foreign key, so a commission added to this
     * list must also have that field set, or its row is saved without the link. Cascade ALL
     * persists and deletes children together with this entry. orphanRemoval deletes any commission
     * removed from the list.
     */
    @OneToMany(mappedBy = "tabelaPrecoBaseProduto", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TabelaPrecoBaseProdutoComissao> comissoes = new ArrayList<>();

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_preco_base_produto")
    private Long identificador;

    /**
     * Defaults to 1 for new entries, and that value is written as is on insert unless changed
     * first.
     */
    @Column(name = "ativo")
    private Short ativo = 1;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day on the Date passed in is
     * dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_ult_compra")
    private Date dataUltCompra;

    /**
     * These commission percentage limits are kept apart from percMaximo and percMinimo, and this
     * class does not relate the two pairs.
     */
    @Column(name = "perc_maximo_comissao")
    private Double percMaximoComissao;

    @Column(name = "perc_minimo_comissao")
    private Double percMinimoComissao;

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public AnalisePrVendaProd getAnalisePrecoVendaProd() {
        return analisePrecoVendaProd;
    }

    public void setAnalisePrecoVendaProd(AnalisePrVendaProd analisePrecoVendaProd) {
        this.analisePrecoVendaProd = analisePrecoVendaProd;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getMargemLucro() {
        return margemLucro;
    }

    public void setMargemLucro(Double margemLucro) {
        this.margemLucro = margemLucro;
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

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getPercentualDescTrib() {
        return percentualDescTrib;
    }

    public void setPercentualDescTrib(Double percentualDescTrib) {
        this.percentualDescTrib = percentualDescTrib;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    public List<TabelaPrecoBaseProdutoComissao> getComissoes() {
        return comissoes;
    }

    /**
     * Replaces the collection reference itself, so passing null makes getComissoes return null.
     */
    public void setComissoes(List<TabelaPrecoBaseProdutoComissao> comissoes) {
        this.comissoes = comissoes;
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
        if (!(obj instanceof TabelaPrecoBaseProduto)) {
            return false;
        }
        // Equal ids mean equal entries, e.g. two loaded copies with id 12. Two new entries with
        // null ids differ unless they are one object.
        return identificador != null && identificador.equals(((TabelaPrecoBaseProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the id: it is 0 while the id is null and becomes the Long's hash after
        // persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text null before persistence.
        return String.valueOf(identificador);
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataUltCompra() {
        return dataUltCompra;
    }

    public void setDataUltCompra(Date dataUltCompra) {
        this.dataUltCompra = dataUltCompra;
    }

    public Double getPercMaximoComissao() {
        return percMaximoComissao;
    }

    public void setPercMaximoComissao(Double percMaximoComissao) {
        this.percMaximoComissao = percMaximoComissao;
    }

    public Double getPercMinimoComissao() {
        return percMinimoComissao;
    }

    public void setPercMinimoComissao(Double percMinimoComissao) {
        this.percMinimoComissao = percMinimoComissao;
    }
}
