/*
 * Maps a row of item_grade_formula_produto: a reference code and quantities, an extra percentage,
 * an index, dimensions and volume, two Short flags, and lazy links to a NaturezaRequisicao, two
 * GradeCor rows and a ConversorExpressoesDinamico. Every accessor only stores or returns its
 * field, with no arithmetic between values, so any rule joining quantidade, qtdReferencia or
 * percAdicional lives outside this class. Identity depends only on identificador, the generated
 * key that equals, hashCode and toString all read.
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
@Table(name = "item_grade_formula_produto")
public class ItemGradeFormulaProduto implements Serializable {

    /**
     * Free text in its own column; nothing here checks it against any other row.
     */
    @Column(name = "cod_referencia")
    private String codReferencia;

    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * Stored next to quantidade and never combined with it here.
     */
    @Column(name = "qtd_referencia")
    private Double qtdReferencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * Nullable Short flag; this class attaches no meaning to its values.
     */
    @Column(name = "nao_requisitar_automatico")
    private Short naoRequisitarAutomatico;

    /**
     * Kept as given; this class never applies it to quantidade.
     */
    @Column(name = "perc_adicional")
    private Double percAdicional;

    /**
     * Nullable Short stored as set; nothing here enforces a range or uniqueness among items.
     */
    @Column(name = "indice")
    private Short indice;

    /**
     * Comprimento, volume, altura and largura are separate nullable Double columns; volume is not
     * derived from the others.
     */
    @Column(name = "comprimento")
    private Double comprimento;

    @Column(name = "volume")
    private Double volume;

    @Column(name = "altura")
    private Double altura;

    @Column(name = "largura")
    private Double largura;

    @Column(name = "nao_utilizar_pesagem")
    private Short naoUtilizarPesagem;

    /**
     * Two associations use GradeCor: this one through id_grade_cor, and gradeCorSubstituto below
     * through id_grade_cor_substituto. Either may be null independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Lazy link through id_conversor_expressoes_dinamic; loading happens on first access inside a
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conversor_expressoes_dinamic")
    private ConversorExpressoesDinamico conversorExpressoesDinamico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor_substituto")
    private GradeCor gradeCorSubstituto;

    /**
     * Null until the provider assigns it on persist or the setter is called.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_grade_formula_produto")
    private Long identificador;

    public String getCodReferencia() {
        return codReferencia;
    }

    public void setCodReferencia(String codReferencia) {
        this.codReferencia = codReferencia;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQtdReferencia() {
        return qtdReferencia;
    }

    public void setQtdReferencia(Double qtdReferencia) {
        this.qtdReferencia = qtdReferencia;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public Short getNaoRequisitarAutomatico() {
        return naoRequisitarAutomatico;
    }

    public void setNaoRequisitarAutomatico(Short naoRequisitarAutomatico) {
        this.naoRequisitarAutomatico = naoRequisitarAutomatico;
    }

    public Double getPercAdicional() {
        return percAdicional;
    }

    public void setPercAdicional(Double percAdicional) {
        this.percAdicional = percAdicional;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public Short getNaoUtilizarPesagem() {
        return naoUtilizarPesagem;
    }

    public void setNaoUtilizarPesagem(Short naoUtilizarPesagem) {
        this.naoUtilizarPesagem = naoUtilizarPesagem;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ConversorExpressoesDinamico getConversorExpressoesDinamico() {
        return conversorExpressoesDinamico;
    }

    public void setConversorExpressoesDinamico(ConversorExpressoesDinamico conversorExpressoesDinamico) {
        this.conversorExpressoesDinamico = conversorExpressoesDinamico;
    }

    public GradeCor getGradeCorSubstituto() {
        return gradeCorSubstituto;
    }

    public void setGradeCorSubstituto(GradeCor gradeCorSubstituto) {
        this.gradeCorSubstituto = gradeCorSubstituto;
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
        if (!(obj instanceof ItemGradeFormulaProduto)) {
            return false;
        }
        // Reads the other side's id through its getter, so lazy proxy subclasses compare by
        // identifier; two null ids never match.
        return identificador != null && identificador.equals(((ItemGradeFormulaProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Null id hashes to 0, so the hash changes once a key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
