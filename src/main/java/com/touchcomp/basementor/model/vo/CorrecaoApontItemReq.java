/*
 * Records a correction attached to one ItemRequisicao. It keeps an original and a new Produto, a
 * previous and a correction quantity, and two Short flag columns, prodSubstituido and
 * corrigirQuantidade. All values are stored as set, so this class neither enforces any link
 * between a flag and the fields beside it nor applies the corrected quantity to the item. A
 * transient raw list travels with the object in memory only, and identity rests on the generated
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "correcao_apont_item_req")
public class CorrecaoApontItemReq implements Serializable {

    /**
     * A Short lets this column and corrigirQuantidade hold null as well as a code. No value is
     * read or interpreted here, so any check of these flags lives in calling code.
     */
    @Column(name = "prod_substituido")
    private Short prodSubstituido;

    /**
     * Both product references target Produto through different join columns, so nothing prevents
     * them from naming the same row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_novo")
    private Produto produtoNovo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_original")
    private Produto produtoOriginal;

    /**
     * The two quantities are independent. With 10 before and 8 as correction, no difference of 2
     * is stored or computed by this class.
     */
    @Column(name = "quantidade_anterior")
    private Double quantidadeAnterior;

    @Column(name = "quantidade_correcao")
    private Double quantidadeCorrecao;

    @Column(name = "corrigir_quantidade")
    private Short corrigirQuantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_requisicao")
    private ItemRequisicao itemRequisicao;

    @Transient
    private List correcaoApontItemReqGr;

    @Id
    @GeneratedValue
    @Column(name = "id_correcao_apont_item_req")
    private Long identificador;

    public Short getProdSubstituido() {
        return prodSubstituido;
    }

    public void setProdSubstituido(Short prodSubstituido) {
        this.prodSubstituido = prodSubstituido;
    }

    public Produto getProdutoNovo() {
        return produtoNovo;
    }

    public void setProdutoNovo(Produto produtoNovo) {
        this.produtoNovo = produtoNovo;
    }

    public Produto getProdutoOriginal() {
        return produtoOriginal;
    }

    public void setProdutoOriginal(Produto produtoOriginal) {
        this.produtoOriginal = produtoOriginal;
    }

    public Double getQuantidadeAnterior() {
        return quantidadeAnterior;
    }

    public void setQuantidadeAnterior(Double quantidadeAnterior) {
        this.quantidadeAnterior = quantidadeAnterior;
    }

    public Double getQuantidadeCorrecao() {
        return quantidadeCorrecao;
    }

    public void setQuantidadeCorrecao(Double quantidadeCorrecao) {
        this.quantidadeCorrecao = quantidadeCorrecao;
    }

    public Short getCorrigirQuantidade() {
        return corrigirQuantidade;
    }

    public void setCorrigirQuantidade(Short corrigirQuantidade) {
        this.corrigirQuantidade = corrigirQuantidade;
    }

    public ItemRequisicao getItemRequisicao() {
        return itemRequisicao;
    }

    public void setItemRequisicao(ItemRequisicao itemRequisicao) {
        this.itemRequisicao = itemRequisicao;
    }

    public List getCorrecaoApontItemReqGr() {
        return correcaoApontItemReqGr;
    }

    public void setCorrecaoApontItemReqGr(List correcaoApontItemReqGr) {
        this.correcaoApontItemReqGr = correcaoApontItemReqGr;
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
        if (!(obj instanceof CorrecaoApontItemReq)) {
            return false;
        }
        // Equality ignores every field but the identifier. Two corrections with identifier 12 are
        // equal even if their quantities differ.
        return identificador != null && identificador.equals(((CorrecaoApontItemReq) obj).getIdentificador());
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
