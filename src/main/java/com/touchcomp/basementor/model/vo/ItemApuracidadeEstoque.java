/*
 * Maps table item_apuracidade_estoque as a JPA entity for one line under an ApuracidadeEstoque.
 * The line holds initial and final quantities, initial and final average prices and a per-item
 * result value, and links lazily to a GradeCor, a LoteFabricacao and a NaturezaRequisicao. All
 * numeric fields are boxed Doubles written only through setters, and apuracidadeItem is not
 * computed from the quantities here. Identity uses only the generated key.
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
@Table(name = "item_apuracidade_estoque")
public class ItemApuracidadeEstoque implements Serializable {

    /**
     * quantidadeFinal and quantidadeInicial are stored independently of each other, and either may
     * be null.
     */
    @Column(name = "quantidade_final")
    private Double quantidadeFinal;

    @Column(name = "quantidade_inicial")
    private Double quantidadeInicial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Lazy link to the parent row through id_apuracidade_estoque. It has no cascade, so saving
     * this line does not save the parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracidade_estoque")
    private ApuracidadeEstoque apuracidadeEstoque;

    /**
     * Stored as the setter receives it; this class enforces no range.
     */
    @Column(name = "apuracidade_item")
    private Double apuracidadeItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * The initial and final average prices are separate columns, and neither is derived from the
     * other or from the quantities.
     */
    @Column(name = "preco_medio_inicial")
    private Double precoMedioInicial;

    @Column(name = "preco_medio_final")
    private Double precoMedioFinal;

    /**
     * Optional foreign key through id_natureza_requisicao; null leaves the line without one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    @Id
    @GeneratedValue
    @Column(name = "id_item_apuracidade_estoque")
    private Long identificador;

    public Double getQuantidadeFinal() {
        return quantidadeFinal;
    }

    public void setQuantidadeFinal(Double quantidadeFinal) {
        this.quantidadeFinal = quantidadeFinal;
    }

    public Double getQuantidadeInicial() {
        return quantidadeInicial;
    }

    public void setQuantidadeInicial(Double quantidadeInicial) {
        this.quantidadeInicial = quantidadeInicial;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ApuracidadeEstoque getApuracidadeEstoque() {
        return apuracidadeEstoque;
    }

    public void setApuracidadeEstoque(ApuracidadeEstoque apuracidadeEstoque) {
        this.apuracidadeEstoque = apuracidadeEstoque;
    }

    public Double getApuracidadeItem() {
        return apuracidadeItem;
    }

    public void setApuracidadeItem(Double apuracidadeItem) {
        this.apuracidadeItem = apuracidadeItem;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getPrecoMedioInicial() {
        return precoMedioInicial;
    }

    public void setPrecoMedioInicial(Double precoMedioInicial) {
        this.precoMedioInicial = precoMedioInicial;
    }

    public Double getPrecoMedioFinal() {
        return precoMedioFinal;
    }

    public void setPrecoMedioFinal(Double precoMedioFinal) {
        this.precoMedioFinal = precoMedioFinal;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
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
        if (!(obj instanceof ItemApuracidadeEstoque)) {
            return false;
        }
        // Two lines match only when the other is an ItemApuracidadeEstoque with the same non-null
        // key; equal quantities or prices do not count.
        return identificador != null && identificador.equals(((ItemApuracidadeEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Follows the key: 0 while it is null, and the key's own hash after persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
