/*
 * Maps table item_kit_prod to an entity that records, for one GradeCor reached lazily, a quantity,
 * a reference quantity, three dimensions, a volume, gross and net weights, a Short column
 * producao_propria and a large text observation. Every value is stored as set: no method here
 * derives one from another or validates it. Equality, hash and text form depend on the generated
 * identificador only.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "item_kit_prod")
public class ItemKitProd implements Serializable {

    /**
     * Lazy, so the GradeCor is loaded on first access and needs an open persistence context then.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * All numeric columns use Double wrappers, so each may be null; arithmetic on them must handle
     * that to avoid a NullPointerException on unboxing.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    @Column(name = "comprimento")
    private Double comprimento;

    @Column(name = "altura")
    private Double altura;

    @Column(name = "largura")
    private Double largura;

    /**
     * Held separately from comprimento, altura and largura; changing a dimension does not update
     * it, e.g. setting largura from 2.0 to 3.0 leaves a volume of 12.0 unchanged.
     */
    @Column(name = "volume")
    private Double volume;

    /**
     * Independent of quantidade; neither setter touches the other.
     */
    @Column(name = "quantidade_ref")
    private Double quantidadeRef;

    @Column(name = "peso_bruto")
    private Double pesoBruto;

    @Column(name = "peso_liquido")
    private Double pesoLiquido;

    /**
     * Short wrapper with no range enforced here; null is allowed.
     */
    @Column(name = "producao_propria")
    private Short producaoPropria;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Id
    @GeneratedValue
    @Column(name = "id_item_kit_prod")
    private Long identificador;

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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only to itself or to an item with the same non-null id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemKitProd)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemKitProd) obj).getIdentificador());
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
