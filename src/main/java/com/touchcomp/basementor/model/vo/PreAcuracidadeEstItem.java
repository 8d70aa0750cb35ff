/*
 * Maps table pre_acuracidade_est_item, the child rows of PreAcuracidadeEst. Each row holds a
 * quantity, a reference quantity, three dimensions and lazy links to a LoteFabricacao, a GradeCor
 * and its header. The header field is the owning side of the header's item list, so it decides
 * which link is stored. Identity and the text form come from the generated key.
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
@Table(name = "pre_acuracidade_est_item")
public class PreAcuracidadeEstItem implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Boxed Double, so an unset value is null rather than 0.0, and callers doing arithmetic must
     * handle null before unboxing.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * Owning side of PreAcuracidadeEst.itens, whose mappedBy names this field. Column
     * id_pre_acuracidade_estoque is written from this reference, so it must point to the header
     * whose list holds the item, and a null here stores the row with no header.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_acuracidade_estoque")
    private PreAcuracidadeEst preAcuracidadeEstoque;

    /**
     * Altura, comprimento and largura are three separate Double columns. Nothing here ties them to
     * a unit or to each other, and any of them may be stored as null on its own.
     */
    @Column(name = "altura")
    private Double altura;

    @Column(name = "comprimento")
    private Double comprimento;

    @Column(name = "largura")
    private Double largura;

    @Column(name = "quantidade_ref")
    private Double quantidadeRef;

    @Id
    @GeneratedValue
    @Column(name = "id_pre_acuracidade_est_item")
    private Long identificador;

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public PreAcuracidadeEst getPreAcuracidadeEstoque() {
        return preAcuracidadeEstoque;
    }

    public void setPreAcuracidadeEstoque(PreAcuracidadeEst preAcuracidadeEstoque) {
        this.preAcuracidadeEstoque = preAcuracidadeEstoque;
    }

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public Double getQuantidadeRef() {
        return quantidadeRef;
    }

    public void setQuantidadeRef(Double quantidadeRef) {
        this.quantidadeRef = quantidadeRef;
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
        if (!(obj instanceof PreAcuracidadeEstItem)) {
            return false;
        }
        // Unsaved items have null keys and are never equal to one another, so several new items
        // stay distinct in a Set before they are saved.
        return identificador != null && identificador.equals(((PreAcuracidadeEstItem) obj).getIdentificador());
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
