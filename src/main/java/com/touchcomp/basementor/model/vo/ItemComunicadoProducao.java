/*
 * Maps one row of item_comunicado_producao as a JPA entity: a produced item with its quantities,
 * gross and net weights and several cost values. It links lazily to the product, unit, cost and
 * stock centres, production type and its parent ComunicadoProducao. Six child collections are
 * inverse sides owned by a field in each child, and each cascades every operation and deletes
 * children removed from it. No method here computes a cost or weight, so every value is stored as
 * a caller sets it. Equality and hash follow the generated key alone.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "item_comunicado_producao")
public class ItemComunicadoProducao implements Serializable {

    /**
     * Lazy many-to-one, so the Produto is fetched on first access and may not load once the entity
     * is detached.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Inverse side: the foreign key is written from each GradeItemComunicadoProducao's
     * itemComunicadoProducao field, so a child must point back here as well as sit in the list.
     * The list starts empty, so a new item can be added to at once, and removing an element
     * deletes that child's row.
     */
    @OneToMany(mappedBy = "itemComunicadoProducao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeItemComunicadoProducao> gradeItemComunicadoProducao = new ArrayList<>();

    /**
     * Boxed Double, so a null column reaches callers as null rather than 0.0, and unboxing it
     * throws NullPointerException.
     */
    @Column(name = "valor_ad_custo")
    private Double valorAdCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    /**
     * Unlike the grade and requisition lists, this list has no initializer, so it is null on a new
     * instance until it is set or loaded. mappedBy names the children's itemComProducao field.
     */
    @OneToMany(mappedBy = "itemComProducao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemEmbalagemProducao> itemEmbProduzidas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_producao")
    private TipoProducao tipoProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * This many-to-one is the owning side of the link to ComunicadoProducao, so this field writes
     * id_comunicado_producao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_comunicado_producao")
    private ComunicadoProducao comunicadoProducao;

    /**
     * Initialised empty like the grade list; with cascade ALL, persisting or deleting this item
     * does the same to each Requisicao in it.
     */
    @OneToMany(mappedBy = "itemComunicadoProducao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Requisicao> requisicoes = new ArrayList<>();

    /**
     * Generated key, null until the provider assigns it on persist; while it is null, equals
     * matches only the same instance.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_comunicado_producao")
    private Long identificador;

    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    /**
     * Weights are stored in two pairs of columns, pesoBruto/pesoLiquido and
     * pesoBrutoMatReq/pesoLiquidoMatReq, and each is set independently.
     */
    @Column(name = "peso_bruto")
    private Double pesoBruto;

    @Column(name = "peso_liquido")
    private Double pesoLiquido;

    @Column(name = "peso_bruto_mat_req")
    private Double pesoBrutoMatReq;

    @Column(name = "peso_liquido_mat_req")
    private Double pesoLiquidoMatReq;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipos_defeitos")
    private TiposDefeitos tiposDefeitos;

    /**
     * Also null on a new instance. Its elements are ItemComposicaoCusto rows whose itemComProducao
     * field owns the link, so orphan removal deletes a row dropped from this list.
     */
    @OneToMany(mappedBy = "itemComProducao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemComposicaoCusto> itemComposicaoCusto;

    @Column(name = "contabilizavel")
    private Short contabilizavel;

    /**
     * Technical sheets owned through each child's itemComunicadoProducao field; null on a new
     * instance until assigned.
     */
    @OneToMany(mappedBy = "itemComunicadoProducao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FichaTecItemComProducao> fichasTecnicas;

    /**
     * valorCustoMatPrima, valorCustoFixo, valorCustoIndireto, valorCustoEmProcesso,
     * valorOutrosCustos and valorCustoTotal are separate columns. No getter sums them, so
     * valorCustoTotal is whatever was last set.
     */
    @Column(name = "valor_custo_mat_prima")
    private Double valorCustoMatPrima;

    @Column(name = "valor_custo_fixo")
    private Double valorCustoFixo;

    /**
     * Mapped as a large object rather than a length-limited string column.
     */
    @Lob
    @Column(name = "observacao_sistema")
    private String observacaoSistema;

    @Column(name = "tipo_exc_analise_custo")
    private Integer tipoExcAnaliseCusto;

    @Column(name = "valor_custo_indireto")
    private Double valorCustoIndireto;

    @Column(name = "valor_custo_em_processo")
    private Double valorCustoEmProcesso;

    @Column(name = "valor_custo_total")
    private Double valorCustoTotal;

    /**
     * percentualCustoDesmanche and percentualCustoDesmancheConsiderado are kept in separate
     * columns and set independently. The class checks no range, so any value, negative included,
     * is stored as given.
     */
    @Column(name = "percentual_custo_desmanche")
    private Double percentualCustoDesmanche;

    @Column(name = "percentual_custo_desmanche_cons")
    private Double percentualCustoDesmancheConsiderado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_formulacao_fases")
    private FormulacaoFases formulacaoFases;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_faturamento_nf_item")
    private PreFaturamentoNFItem preFaturamentoNFItem;

    @Column(name = "valor_outros_custos")
    private Double valorOutrosCustos;

    @Column(name = "item_refugo_desmanche")
    private Short itemRefugoDesmanche;

    /**
     * Other-cost children, null on a new instance. Cascade ALL with orphan removal means that
     * removing an element, or clearing the list, deletes the dropped rows on flush.
     */
    @OneToMany(mappedBy = "itemComunicadoProducao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemComProdOutrosCustos> itensOutrosCustos;

    /**
     * Kept in its own column beside quantidadeTotal; nothing in this class derives one from the
     * other.
     */
    @Column(name = "quantidade_total_ref")
    private Double quantidadeTotalRef;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    /**
     * Returns the field itself, so a caller's add and remove calls change what is cascaded on the
     * next flush.
     */
    public List<GradeItemComunicadoProducao> getGradeItemComunicadoProducao() {
        return gradeItemComunicadoProducao;
    }

    /**
     * Replaces the list reference only. Each new child still needs its itemComunicadoProducao
     * field set to this item for its foreign key to be written.
     */
    public void setGradeItemComunicadoProducao(List<GradeItemComunicadoProducao> gradeItemComunicadoProducao) {
        this.gradeItemComunicadoProducao = gradeItemComunicadoProducao;
    }

    public Double getValorAdCusto() {
        return valorAdCusto;
    }

    public void setValorAdCusto(Double valorAdCusto) {
        this.valorAdCusto = valorAdCusto;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public List<ItemEmbalagemProducao> getItemEmbProduzidas() {
        return itemEmbProduzidas;
    }

    public void setItemEmbProduzidas(List<ItemEmbalagemProducao> itemEmbProduzidas) {
        this.itemEmbProduzidas = itemEmbProduzidas;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public ComunicadoProducao getComunicadoProducao() {
        return comunicadoProducao;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
    }

    public List<Requisicao> getRequisicoes() {
        return requisicoes;
    }

    public void setRequisicoes(List<Requisicao> requisicoes) {
        this.requisicoes = requisicoes;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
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

    public Double getPesoBrutoMatReq() {
        return pesoBrutoMatReq;
    }

    public void setPesoBrutoMatReq(Double pesoBrutoMatReq) {
        this.pesoBrutoMatReq = pesoBrutoMatReq;
    }

    public Double getPesoLiquidoMatReq() {
        return pesoLiquidoMatReq;
    }

    public void setPesoLiquidoMatReq(Double pesoLiquidoMatReq) {
        this.pesoLiquidoMatReq = pesoLiquidoMatReq;
    }

    public TiposDefeitos getTiposDefeitos() {
        return tiposDefeitos;
    }

    public void setTiposDefeitos(TiposDefeitos tiposDefeitos) {
        this.tiposDefeitos = tiposDefeitos;
    }

    public List<ItemComposicaoCusto> getItemComposicaoCusto() {
        return itemComposicaoCusto;
    }

    public void setItemComposicaoCusto(List<ItemComposicaoCusto> itemComposicaoCusto) {
        this.itemComposicaoCusto = itemComposicaoCusto;
    }

    public Short getContabilizavel() {
        return contabilizavel;
    }

    public void setContabilizavel(Short contabilizavel) {
        this.contabilizavel = contabilizavel;
    }

    public List<FichaTecItemComProducao> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<FichaTecItemComProducao> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public Double getValorCustoMatPrima() {
        return valorCustoMatPrima;
    }

    public void setValorCustoMatPrima(Double valorCustoMatPrima) {
        this.valorCustoMatPrima = valorCustoMatPrima;
    }

    public Double getValorCustoFixo() {
        return valorCustoFixo;
    }

    public void setValorCustoFixo(Double valorCustoFixo) {
        this.valorCustoFixo = valorCustoFixo;
    }

    public String getObservacaoSistema() {
        return observacaoSistema;
    }

    public void setObservacaoSistema(String observacaoSistema) {
        this.observacaoSistema = observacaoSistema;
    }

    public Integer getTipoExcAnaliseCusto() {
        return tipoExcAnaliseCusto;
    }

    public void setTipoExcAnaliseCusto(Integer tipoExcAnaliseCusto) {
        this.tipoExcAnaliseCusto = tipoExcAnaliseCusto;
    }

    public Double getValorCustoIndireto() {
        return valorCustoIndireto;
    }

    public void setValorCustoIndireto(Double valorCustoIndireto) {
        this.valorCustoIndireto = valorCustoIndireto;
    }

    public Double getValorCustoEmProcesso() {
        return valorCustoEmProcesso;
    }

    public void setValorCustoEmProcesso(Double valorCustoEmProcesso) {
        this.valorCustoEmProcesso = valorCustoEmProcesso;
    }

    public Double getValorCustoTotal() {
        return valorCustoTotal;
    }

    public void setValorCustoTotal(Double valorCustoTotal) {
        this.valorCustoTotal = valorCustoTotal;
    }

    public Double getPercentualCustoDesmanche() {
        return percentualCustoDesmanche;
    }

    public void setPercentualCustoDesmanche(Double percentualCustoDesmanche) {
        this.percentualCustoDesmanche = percentualCustoDesmanche;
    }

    public Double getPercentualCustoDesmancheConsiderado() {
        return percentualCustoDesmancheConsiderado;
    }

    public void setPercentualCustoDesmancheConsiderado(Double percentualCustoDesmancheConsiderado) {
        this.percentualCustoDesmancheConsiderado = percentualCustoDesmancheConsiderado;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    public PreFaturamentoNFItem getPreFaturamentoNFItem() {
        return preFaturamentoNFItem;
    }

    public void setPreFaturamentoNFItem(PreFaturamentoNFItem preFaturamentoNFItem) {
        this.preFaturamentoNFItem = preFaturamentoNFItem;
    }

    public Double getValorOutrosCustos() {
        return valorOutrosCustos;
    }

    public void setValorOutrosCustos(Double valorOutrosCustos) {
        this.valorOutrosCustos = valorOutrosCustos;
    }

    public Short getItemRefugoDesmanche() {
        return itemRefugoDesmanche;
    }

    public void setItemRefugoDesmanche(Short itemRefugoDesmanche) {
        this.itemRefugoDesmanche = itemRefugoDesmanche;
    }

    public List<ItemComProdOutrosCustos> getItensOutrosCustos() {
        return itensOutrosCustos;
    }

    public void setItensOutrosCustos(List<ItemComProdOutrosCustos> itensOutrosCustos) {
        this.itensOutrosCustos = itensOutrosCustos;
    }

    public Double getQuantidadeTotalRef() {
        return quantidadeTotalRef;
    }

    public void setQuantidadeTotalRef(Double quantidadeTotalRef) {
        this.quantidadeTotalRef = quantidadeTotalRef;
    }

    /**
     * Equality is by generated key: two distinct unsaved instances (null key) are never equal,
     * while instances with keys 7 and 7 are equal even if loaded separately. instanceof admits
     * subclasses, and the other side's key is read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemComunicadoProducao)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemComunicadoProducao) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while the key is null and the Long's hash afterwards. An instance
     * stored in a HashSet before persist therefore sits under its old hash once the key is set.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or the text "null" for an unsaved item, since String.valueOf receives a null
     * Object.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
