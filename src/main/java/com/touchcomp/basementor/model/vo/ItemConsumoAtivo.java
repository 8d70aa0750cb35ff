/*
 * Maps one line of a ConsumoAtivo as a JPA entity: a Produto linked to a CentroEstoque and a
 * CentroCusto, with unit price, discount, total quantity and total value. It also holds a
 * UnidadeFatFornecedor, a NaturezaRequisicao and an optional LancamentoCtbGerencial. Grade rows
 * hang below it through a list owned by the children that cascades every operation. Values are
 * stored as set; no method computes totals, and identity follows the generated key.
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
@Table(name = "item_consumo_ativo")
public class ItemConsumoAtivo implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Owning side of the link to the parent ConsumoAtivo, so this field writes id_consumo_ativo.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_consumo_ativo")
    private ConsumoAtivo consumoAtivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_fornecedor")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    /**
     * valorUnitario, valorDesconto, quantidadeTotal and valorTotal are independent columns. For
     * example, a unit price of 2.5 and a quantity of 4 do not make valorTotal 10 here unless a
     * caller sets it.
     */
    @Column(name = "valor_unitario")
    private Double valorUnitario;

    /**
     * Short flag with no default, so a new line holds null until set.
     */
    @Column(name = "mov_interno")
    private Short movInterno;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    @Column(name = "valor_total")
    private Double valorTotal;

    /**
     * Starts as an empty list, so grade rows can be added to a new line at once. Each
     * GradeItemConsumoAtivo must also point back through its itemConsumoAtivo field for its key to
     * be saved, and a row removed from the list is deleted.
     */
    @OneToMany(mappedBy = "itemConsumoAtivo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeItemConsumoAtivo> gradeItemConsumoAtivo = new ArrayList<>();

    /**
     * The relationship is not marked optional=false, so the mapping accepts a null reference here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento_ctb_gerencial")
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    @Id
    @GeneratedValue
    @Column(name = "id_item_consumo_ativo")
    private Long identificador;

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public ConsumoAtivo getConsumoAtivo() {
        return consumoAtivo;
    }

    public void setConsumoAtivo(ConsumoAtivo consumoAtivo) {
        this.consumoAtivo = consumoAtivo;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Short getMovInterno() {
        return movInterno;
    }

    public void setMovInterno(Short movInterno) {
        this.movInterno = movInterno;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * Returns the field itself, so changes made through it are cascaded on the next flush.
     */
    public List<GradeItemConsumoAtivo> getGradeItemConsumoAtivo() {
        return gradeItemConsumoAtivo;
    }

    public void setGradeItemConsumoAtivo(List<GradeItemConsumoAtivo> gradeItemConsumoAtivo) {
        this.gradeItemConsumoAtivo = gradeItemConsumoAtivo;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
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
        if (!(obj instanceof ItemConsumoAtivo)) {
            return false;
        }
        // Equal only by key: two unsaved lines never match, and lines with key 12 on both sides
        // match whatever their products.
        return identificador != null && identificador.equals(((ItemConsumoAtivo) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the key is null and the Long's hash after persist. A hashed collection
     * built before saving therefore sees a different hash afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
