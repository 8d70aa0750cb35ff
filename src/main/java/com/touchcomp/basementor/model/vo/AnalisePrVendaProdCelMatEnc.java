/*
 * JPA entity for table anali_pr_venda_prod_cel_mat_enc that holds a row under an
 * AnalisePrVendaProdCelEnc. The row has an optional GradeCor with its descricaoGrade text,
 * quantities, dimensions, weights, a producaoPropria Short, valor and valorUnitario, and a list of
 * AnalisePrVendaProdCelMatEncCaract characteristics. No value is computed from another inside the
 * class, so volume, valor and valorUnitario keep whatever the caller stored, even when dimensions
 * or quantity change. Identity follows the generated identificador.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "anali_pr_venda_prod_cel_mat_enc")
public class AnalisePrVendaProdCelMatEnc implements Serializable {

    /**
     * This is the owning side of the parent's itemMatCelulas list; setting it is what links this
     * row to its AnalisePrVendaProdCelEnc.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_analise_pr_venda_prod_cel_pc")
    private AnalisePrVendaProdCelEnc analisePrVendaProdCelPCPEnc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * This text is stored independently of gradeCor, so changing gradeCor does not refresh it.
     */
    @Column(name = "descricao_grade")
    private String descricaoGrade;

    @Column(name = "quantidade")
    private Double quantidade;

    @Column(name = "comprimento")
    private Double comprimento;

    @Column(name = "altura")
    private Double altura;

    @Column(name = "largura")
    private Double largura;

    /**
     * Stored as given, not derived from comprimento, altura and largura; keeping them consistent
     * is left to callers.
     */
    @Column(name = "volume")
    private Double volume;

    @Column(name = "quantidade_ref")
    private Double quantidadeRef;

    @Column(name = "peso_bruto")
    private Double pesoBruto;

    @Column(name = "peso_liquido")
    private Double pesoLiquido;

    /**
     * This is a plain Short with no default, so it is null on a new instance until set.
     */
    @Column(name = "producao_propria")
    private Short producaoPropria;

    @Column(name = "valor")
    private Double valor;

    /**
     * Stored alongside valor; the class does not relate the two, for example through quantidade.
     */
    @Column(name = "valor_unitario")
    private Double valorUnitario;

    /**
     * Many-to-many through join table analise_pr_vend_caracteristicas, with this entity's key in
     * id_analise_pr_venda_prod_cel_ma and the characteristic's key in
     * id_analise_pr_venda_prod_cel_r. This side owns the join rows, so editing the list changes
     * only those rows. With no cascade, each characteristic must already be persisted. Deleting
     * this entity removes its join rows but not the characteristics.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "analise_pr_vend_caracteristicas", joinColumns = @JoinColumn(name = "id_analise_pr_venda_prod_cel_ma"), inverseJoinColumns = @JoinColumn(name = "id_analise_pr_venda_prod_cel_r"))
    private List<AnalisePrVendaProdCelMatEncCaract> caracteristicas;

    @Id
    @GeneratedValue
    @Column(name = "id_anal_pr_vend_pro_cel_mat_enc")
    private Long identificador;

    public AnalisePrVendaProdCelEnc getAnalisePrVendaProdCelPCPEnc() {
        return analisePrVendaProdCelPCPEnc;
    }

    public void setAnalisePrVendaProdCelPCPEnc(AnalisePrVendaProdCelEnc analisePrVendaProdCelPCPEnc) {
        this.analisePrVendaProdCelPCPEnc = analisePrVendaProdCelPCPEnc;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public String getDescricaoGrade() {
        return descricaoGrade;
    }

    public void setDescricaoGrade(String descricaoGrade) {
        this.descricaoGrade = descricaoGrade;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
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

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getQuantidadeRef() {
        return quantidadeRef;
    }

    public void setQuantidadeRef(Double quantidadeRef) {
        this.quantidadeRef = quantidadeRef;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public Short getProducaoPropria() {
        return producaoPropria;
    }

    public void setProducaoPropria(Short producaoPropria) {
        this.producaoPropria = producaoPropria;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public List<AnalisePrVendaProdCelMatEncCaract> getCaracteristicas() {
        return caracteristicas;
    }

    public void setCaracteristicas(List<AnalisePrVendaProdCelMatEncCaract> caracteristicas) {
        this.caracteristicas = caracteristicas;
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
        if (!(obj instanceof AnalisePrVendaProdCelMatEnc)) {
            return false;
        }
        // Matching non-null keys decide equality, so an unsaved instance equals only itself.
        return identificador != null && identificador.equals(((AnalisePrVendaProdCelMatEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until a key exists and changes once one is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
