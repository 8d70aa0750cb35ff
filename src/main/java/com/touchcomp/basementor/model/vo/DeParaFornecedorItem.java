/*
 * Persists one de_para_fornecedor_item row that ties a codigo and a stored XML text to two Produto
 * references, optional grade, lot, fiscal and unit-conversion links, an Empresa and a parent
 * DeParaFornecedor. Every association is a lazily fetched many-to-one whose foreign key sits in
 * this table, and DeParaFornecedor declares no field pointing back, so the link is followed only
 * from item to parent. A JDOM Element can travel with the item in memory without ever being
 * written. Equality and hashing use only the generated key, while toString shows the codigo.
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
import javax.persistence.Transient;

import org.jdom2.Element;

@Entity
@Table(name = "de_para_fornecedor_item")
public class DeParaFornecedorItem implements Serializable {

    /**
     * Two separate Produto links in distinct columns, id_produto_saida and id_produto_entrada;
     * they may name the same product or different ones, and nothing here checks either.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_saida")
    private Produto produtoSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_entrada")
    private Produto produtoEntrada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @Column(name = "codigo")
    private String codigo;

    /**
     * Points the item at its parent DeParaFornecedor through id_de_para_fornecedor; the parent has
     * no mapped collection, so this field is the only place the relation is recorded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_de_para_fornecedor")
    private DeParaFornecedor deParaFornecedor;

    @Lob
    @Column(name = "descricao_xml")
    private String descricaoXML;

    @Transient
    private Element element;

    /**
     * Optional link to an ItemUnidadeMedida, stored in column id_item_unid_med_fator_conversa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_unid_med_fator_conversa")
    private ItemUnidadeMedida itemUnidMedFatorConversao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Generated on persist and null before that; the equality and hashing below rely on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_de_para_fornecedor_item")
    private Long identificador;

    public Produto getProdutoSaida() {
        return produtoSaida;
    }

    public void setProdutoSaida(Produto produtoSaida) {
        this.produtoSaida = produtoSaida;
    }

    public Produto getProdutoEntrada() {
        return produtoEntrada;
    }

    public void setProdutoEntrada(Produto produtoEntrada) {
        this.produtoEntrada = produtoEntrada;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public DeParaFornecedor getDeParaFornecedor() {
        return deParaFornecedor;
    }

    public void setDeParaFornecedor(DeParaFornecedor deParaFornecedor) {
        this.deParaFornecedor = deParaFornecedor;
    }

    public String getDescricaoXML() {
        return descricaoXML;
    }

    public void setDescricaoXML(String descricaoXML) {
        this.descricaoXML = descricaoXML;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    public ItemUnidadeMedida getItemUnidMedFatorConversao() {
        return itemUnidMedFatorConversao;
    }

    public void setItemUnidMedFatorConversao(ItemUnidadeMedida itemUnidMedFatorConversao) {
        this.itemUnidMedFatorConversao = itemUnidMedFatorConversao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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
        if (!(obj instanceof DeParaFornecedorItem)) {
            return false;
        }
        // Key-only comparison: a saved item equals any other DeParaFornecedorItem with the same
        // key regardless of codigo or links, while unsaved instances equal only themselves.
        return identificador != null && identificador.equals(((DeParaFornecedorItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the key is null and the key's hash afterwards, so an item added to a hash
        // set before saving cannot be found there once its key is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints codigo, or the empty string when it is null; an item with codigo "A1" prints A1
        // and one without prints nothing.
        return codigo == null ? "" : codigo;
    }
}
