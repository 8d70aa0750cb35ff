/*
 * Maps a row of item_form_fases_produtivas: three dimensions, a volume, a quantity with a
 * reference quantity, a reference code and a Short flag, plus lazy links to a NaturezaRequisicao,
 * a GradeCor and a Produto. Each field is stored and returned exactly as set, with no conversion
 * or validation. Identity comes only from the generated identificador, which equals, hashCode and
 * toString all read. ItemFormulacaoFases reaches these rows through a join table, and no field
 * here points back to it.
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
@Table(name = "item_form_fases_produtivas")
public class ItemFormFasesProdutivas implements Serializable {

    /**
     * The Double wrapper lets comprimento, largura and altura be null, meaning not filled in,
     * which differs from 0.
     */
    @Column(name = "comprimento")
    private Double comprimento;

    @Column(name = "largura")
    private Double largura;

    @Column(name = "altura")
    private Double altura;

    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * Held apart from quantidade in its own column; this class does no arithmetic between the two.
     */
    @Column(name = "quantidade_ref")
    private Double quantidadeRef;

    /**
     * Lazy, like every association in this class: reading it outside an open persistence context
     * may fail when the proxy tries to load.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * A Short rather than a boolean, so null is a third state besides whatever values callers
     * store.
     */
    @Column(name = "producao_propria")
    private Short producaoPropria;

    @Column(name = "codigo_referencia")
    private String codigoReferencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Stored as set; nothing in this class computes it from comprimento, largura and altura.
     */
    @Column(name = "volume")
    private Double volume;

    /**
     * Despite its name, this field refers to a Produto row through the id_item_formulacao_fase
     * column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_formulacao_fase")
    private Produto itemFormulacaoFase;

    @Id
    @GeneratedValue
    @Column(name = "id_item_form_fases_produtivas")
    private Long identificador;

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

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeRef() {
        return quantidadeRef;
    }

    public void setQuantidadeRef(Double quantidadeRef) {
        this.quantidadeRef = quantidadeRef;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public Short getProducaoPropria() {
        return producaoPropria;
    }

    public void setProducaoPropria(Short producaoPropria) {
        this.producaoPropria = producaoPropria;
    }

    public String getCodigoReferencia() {
        return codigoReferencia;
    }

    public void setCodigoReferencia(String codigoReferencia) {
        this.codigoReferencia = codigoReferencia;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Produto getItemFormulacaoFase() {
        return itemFormulacaoFase;
    }

    public void setItemFormulacaoFase(Produto itemFormulacaoFase) {
        this.itemFormulacaoFase = itemFormulacaoFase;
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
        if (!(obj instanceof ItemFormFasesProdutivas)) {
            return false;
        }
        // The other object's id is read through its getter, so a subclass instance such as a lazy
        // proxy is compared by the value that getter returns.
        return identificador != null && identificador.equals(((ItemFormFasesProdutivas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, so an item hashed before saving hashes differently afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved item.
        return String.valueOf(identificador);
    }
}
