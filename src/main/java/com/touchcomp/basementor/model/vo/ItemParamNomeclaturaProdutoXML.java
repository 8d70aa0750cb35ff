/*
 * Maps the item_param_nomeclatura_produto_ table to an entity that ties a Produto and a
 * UnidadeMedida to a descricao, a fatorConversao, two EAN strings and three Short flags. Equality
 * and hash use only the generated identificador, while the text form is the descricao. As a
 * result, two different rows with the same descricao print alike but remain unequal.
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
@Table(name = "item_param_nomeclatura_produto_")
public class ItemParamNomeclaturaProdutoXML implements Serializable {

    /**
     * Produto and the UnidadeMedida below load lazily on first access, and neither link cascades,
     * so both rows must already be saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    /**
     * This is a wrapper Double, so null (no factor) stays distinct from 0.0; no conversion is
     * applied anywhere in this class.
     */
    @Column(name = "fator_conversao")
    private Double fatorConversao;

    /**
     * No length is set, so schema generation uses the JPA default of 255 characters for both EAN
     * columns.
     */
    @Column(name = "codigo_barras_ean")
    private String codigoBarrasEan;

    @Column(name = "codigo_barras_ean_trib")
    private String codigoBarrasEanTrib;

    /**
     * These Short flags are stored as numbers, and a NULL column reads back as null rather than 0,
     * so test for null before unboxing.
     */
    @Column(name = "utiliza_conversao_qtde_comercia")
    private Short utilizaConversaoQtdeComercial;

    @Column(name = "utiliza_conversao_qtde_tributad")
    private Short utilizaConversaoQtdeTributada;

    @Column(name = "concat_inf_add_produto")
    private Short concatInfAddProduto;

    @Id
    @GeneratedValue
    @Column(name = "id_item_param_nomeclatura_produ")
    private Long identificador;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public String getCodigoBarrasEan() {
        return codigoBarrasEan;
    }

    public void setCodigoBarrasEan(String codigoBarrasEan) {
        this.codigoBarrasEan = codigoBarrasEan;
    }

    public String getCodigoBarrasEanTrib() {
        return codigoBarrasEanTrib;
    }

    public void setCodigoBarrasEanTrib(String codigoBarrasEanTrib) {
        this.codigoBarrasEanTrib = codigoBarrasEanTrib;
    }

    public Short getUtilizaConversaoQtdeComercial() {
        return utilizaConversaoQtdeComercial;
    }

    public void setUtilizaConversaoQtdeComercial(Short utilizaConversaoQtdeComercial) {
        this.utilizaConversaoQtdeComercial = utilizaConversaoQtdeComercial;
    }

    public Short getUtilizaConversaoQtdeTributada() {
        return utilizaConversaoQtdeTributada;
    }

    public void setUtilizaConversaoQtdeTributada(Short utilizaConversaoQtdeTributada) {
        this.utilizaConversaoQtdeTributada = utilizaConversaoQtdeTributada;
    }

    public Short getConcatInfAddProduto() {
        return concatInfAddProduto;
    }

    public void setConcatInfAddProduto(Short concatInfAddProduto) {
        this.concatInfAddProduto = concatInfAddProduto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * An unsaved instance equals only itself; saved ones are equal when their identificador
     * matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemParamNomeclaturaProdutoXML)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemParamNomeclaturaProdutoXML) obj).getIdentificador());
    }

    /**
     * The hash is 0 before the id is set and changes after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the descricao, or an empty string when it is null; for example, a null descricao
     * gives "" rather than "null".
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
