/*
 * Maps one product line of a CotacaoVendas in item_cotacao_vendas, together with its price, tax
 * and commission figures. The item owns two child lists, GradeItemCotVendas and
 * ItemCotacaoVendasModFichaTecnica rows; both are fully cascaded with orphan removal and start as
 * empty lists. It also cascades every operation to its single ItemCotacaoVendasFiscal. Discount,
 * freight, insurance and accessory expense each appear as a percentage, an amount, a type code and
 * a per-item flag, and the totals sit next to the unit price and quantity. None of these are
 * computed here, and identity rests on the generated key.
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
@Table(name = "item_cotacao_vendas")
public class ItemCotacaoVendas implements Serializable {

    /**
     * Starting as an empty ArrayList lets a new item take grade rows with add() before any load.
     * Each GradeItemCotVendas must still have its itemCotacaoVendas set to this item, because that
     * field owns the foreign key.
     */
    @OneToMany(mappedBy = "itemCotacaoVendas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeItemCotVendas> grade = new ArrayList<>();

    /**
     * Line number within the quotation; nothing in this class keeps it unique or sequential.
     */
    @Column(name = "numero_item")
    private Integer numeroItem;

    /**
     * Stored as given; this class does not sum it from the grade rows.
     */
    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cotacao_vendas")
    private CotacaoVendas cotacaoVendas;

    @Column(name = "inf_adicional")
    private String infAdicional;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_param_trib_cbs_ibs_class")
    private ParamTribCbsIbsClass paramTribCbsIbsClass;

    /**
     * Each percentage column has a matching valor_ column, but the two are stored independently.
     * For example, changing percDesconto from 5 to 10 leaves valorDesconto exactly as it was.
     */
    @Column(name = "perc_comissao")
    private Double percComissao;

    @Column(name = "perc_desconto")
    private Double percDesconto;

    @Column(name = "perc_despesa_acessoria")
    private Double percDespesaAcessoria;

    @Column(name = "perc_frete")
    private Double percFrete;

    @Column(name = "perc_seguro")
    private Double percSeguro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "valor_despesa_acessoria")
    private Double valorDespesaAcessoria;

    @Column(name = "valor_frete")
    private Double valorFrete;

    /**
     * No check in this class keeps valorMinimo at or below valorMaximo, or valorUnitario between
     * them.
     */
    @Column(name = "valor_maximo")
    private Double valorMaximo;

    @Column(name = "valor_minimo")
    private Double valorMinimo;

    @Column(name = "valor_seguro")
    private Double valorSeguro;

    @Column(name = "valor_sugerido")
    private Double valorSugerido;

    /**
     * Three totals are kept side by side. None of them is recomputed here when the quantity, the
     * unit price or a percentage changes.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_total_com_impostos")
    private Double valorTotalComImpostos;

    @Column(name = "valor_total_bruto")
    private Double valorTotalBruto;

    @Column(name = "valor_unitario")
    private Double valorUnitario;

    /**
     * The tipo_ codes and the _item flags for discount, freight, insurance and accessory expense
     * are nullable Shorts. A new item holds null in all eight until they are set.
     */
    @Column(name = "tipo_desconto")
    private Short tipoDesconto;

    @Column(name = "tipo_frete")
    private Short tipoFrete;

    @Column(name = "tipo_seguro")
    private Short tipoSeguro;

    @Column(name = "tipo_desp_acessoria")
    private Short tipoDespAcessoria;

    @Column(name = "desconto_item")
    private Short descontoItem;

    @Column(name = "frete_item")
    private Short freteItem;

    @Column(name = "seguro_item")
    private Short seguroItem;

    @Column(name = "desp_acess_item")
    private Short despAcessItem;

    /**
     * The delivery term is free text: it is neither a date nor checked in any way.
     */
    @Column(name = "prazo_entrega")
    private String prazoEntrega;

    // The item's own fiscal record, saved with it
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_item_cotacao_vendas_fiscal")
    private ItemCotacaoVendasFiscal itemCotacaoVendasFiscal;

    @Id
    @GeneratedValue
    @Column(name = "id_item_cotacao_vendas")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_analise_preco_venda")
    private AnalisePrVendaProd analisePrecoVenda;

    /**
     * Same ownership rules as grade: changes cascade fully, rows removed from the list are
     * deleted, and each child's itemCotacaoVendas field holds the stored link.
     */
    @OneToMany(mappedBy = "itemCotacaoVendas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemCotacaoVendasModFichaTecnica> itensModFichaTecnica = new ArrayList<>();

    /**
     * The chosen ModeloFichaTecnica is stored apart from itensModFichaTecnica, and nothing here
     * checks that those entries belong to it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    @Column(name = "opcional")
    private Short opcional;

    @Column(name = "tipo_tab_preco")
    private Short tipoTabPreco;

    /**
     * Stored cost figure; no method in this class reads it.
     */
    @Column(name = "valor_custo")
    private Double valorCusto;

    /**
     * Both form_ fields are plain strings saved as given; nothing in this class parses or
     * evaluates them.
     */
    @Column(name = "form_tab_din_calc_comissao")
    private String formTabDinCalcComissao;

    @Column(name = "form_tab_din_calc_preco")
    private String formTabDinCalcPreco;

    public List<GradeItemCotVendas> getGrade() {
        return grade;
    }

    /**
     * Hibernate tracks orphan removal on the collection it manages. Passing a new list here on a
     * loaded item leaves the old one unreferenced, and the flush rejects it. Editing the list
     * obtained from getGrade avoids that.
     */
    public void setGrade(List<GradeItemCotVendas> grade) {
        this.grade = grade;
    }

    public Integer getNumeroItem() {
        return numeroItem;
    }

    public void setNumeroItem(Integer numeroItem) {
        this.numeroItem = numeroItem;
    }

    /**
     * Returns a nullable Double, so unboxing an unset total into a primitive throws
     * NullPointerException.
     */
    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public CotacaoVendas getCotacaoVendas() {
        return cotacaoVendas;
    }

    public void setCotacaoVendas(CotacaoVendas cotacaoVendas) {
        this.cotacaoVendas = cotacaoVendas;
    }

    public String getInfAdicional() {
        return infAdicional;
    }

    public void setInfAdicional(String infAdicional) {
        this.infAdicional = infAdicional;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public ParamTribCbsIbsClass getParamTribCbsIbsClass() {
        return paramTribCbsIbsClass;
    }

    public void setParamTribCbsIbsClass(ParamTribCbsIbsClass paramTribCbsIbsClass) {
        this.paramTribCbsIbsClass = paramTribCbsIbsClass;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getPercDespesaAcessoria() {
        return percDespesaAcessoria;
    }

    public void setPercDespesaAcessoria(Double percDespesaAcessoria) {
        this.percDespesaAcessoria = percDespesaAcessoria;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Double getPercSeguro() {
        return percSeguro;
    }

    public void setPercSeguro(Double percSeguro) {
        this.percSeguro = percSeguro;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDespesaAcessoria() {
        return valorDespesaAcessoria;
    }

    public void setValorDespesaAcessoria(Double valorDespesaAcessoria) {
        this.valorDespesaAcessoria = valorDespesaAcessoria;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getValorSeguro() {
        return valorSeguro;
    }

    public void setValorSeguro(Double valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public Double getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(Double valorSugerido) {
        this.valorSugerido = valorSugerido;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalComImpostos() {
        return valorTotalComImpostos;
    }

    public void setValorTotalComImpostos(Double valorTotalComImpostos) {
        this.valorTotalComImpostos = valorTotalComImpostos;
    }

    public Double getValorTotalBruto() {
        return valorTotalBruto;
    }

    public void setValorTotalBruto(Double valorTotalBruto) {
        this.valorTotalBruto = valorTotalBruto;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Short getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(Short tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoSeguro() {
        return tipoSeguro;
    }

    public void setTipoSeguro(Short tipoSeguro) {
        this.tipoSeguro = tipoSeguro;
    }

    public Short getTipoDespAcessoria() {
        return tipoDespAcessoria;
    }

    public void setTipoDespAcessoria(Short tipoDespAcessoria) {
        this.tipoDespAcessoria = tipoDespAcessoria;
    }

    public Short getDescontoItem() {
        return descontoItem;
    }

    public void setDescontoItem(Short descontoItem) {
        this.descontoItem = descontoItem;
    }

    public Short getFreteItem() {
        return freteItem;
    }

    public void setFreteItem(Short freteItem) {
        this.freteItem = freteItem;
    }

    public Short getSeguroItem() {
        return seguroItem;
    }

    public void setSeguroItem(Short seguroItem) {
        this.seguroItem = seguroItem;
    }

    public Short getDespAcessItem() {
        return despAcessItem;
    }

    public void setDespAcessItem(Short despAcessItem) {
        this.despAcessItem = despAcessItem;
    }

    public String getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(String prazoEntrega) {
        this.prazoEntrega = prazoEntrega;
    }

    public ItemCotacaoVendasFiscal getItemCotacaoVendasFiscal() {
        return itemCotacaoVendasFiscal;
    }

    /**
     * The mapping cascades all operations. So a new, unsaved fiscal record set here is inserted
     * when this item is persisted or merged, and removing the item removes that record too.
     */
    public void setItemCotacaoVendasFiscal(ItemCotacaoVendasFiscal itemCotacaoVendasFiscal) {
        this.itemCotacaoVendasFiscal = itemCotacaoVendasFiscal;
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
        if (!(obj instanceof ItemCotacaoVendas)) {
            return false;
        }
        // A null key makes this false for every object except this one. For example, two new lines
        // added to the same quotation stay distinct until each gets its key.
        return identificador != null && identificador.equals(((ItemCotacaoVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null and the Long's hash afterwards, so an item placed in a
        // hash set before saving stays under hash 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public AnalisePrVendaProd getAnalisePrecoVenda() {
        return analisePrecoVenda;
    }

    public void setAnalisePrecoVenda(AnalisePrVendaProd analisePrecoVenda) {
        this.analisePrecoVenda = analisePrecoVenda;
    }

    public List<ItemCotacaoVendasModFichaTecnica> getItensModFichaTecnica() {
        return itensModFichaTecnica;
    }

    /**
     * Same collection rule as setGrade: a loaded item keeps orphan tracking on its original list,
     * so swapping in a new list is rejected at flush.
     */
    public void setItensModFichaTecnica(List<ItemCotacaoVendasModFichaTecnica> itensModFichaTecnica) {
        this.itensModFichaTecnica = itensModFichaTecnica;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public Short getOpcional() {
        return opcional;
    }

    public void setOpcional(Short opcional) {
        this.opcional = opcional;
    }

    public Short getTipoTabPreco() {
        return tipoTabPreco;
    }

    public void setTipoTabPreco(Short tipoTabPreco) {
        this.tipoTabPreco = tipoTabPreco;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public String getFormTabDinCalcComissao() {
        return formTabDinCalcComissao;
    }

    public void setFormTabDinCalcComissao(String formTabDinCalcComissao) {
        this.formTabDinCalcComissao = formTabDinCalcComissao;
    }

    public String getFormTabDinCalcPreco() {
        return formTabDinCalcPreco;
    }

    public void setFormTabDinCalcPreco(String formTabDinCalcPreco) {
        this.formTabDinCalcPreco = formTabDinCalcPreco;
    }
}
