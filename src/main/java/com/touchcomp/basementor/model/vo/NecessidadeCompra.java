/*
 * Maps necessidade_compra as a JPA entity holding quantities, stock and minimum stock, two dates,
 * free-text fields and several Short codes and flags. It also has lazy links to ItemCotacaoCompra,
 * CondicoesPagamento, TipoFrete, Usuario, Empresa, NaturezaOperacao and other rows, plus a
 * many-to-many list kept in a join table. The class only stores state: it computes nothing and
 * enforces no relation among its fields, so callers keep quantities, flags and
 * situacaoNecessidadeCompra consistent. As in the sibling entities, equals, hashCode and toString
 * use identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "necessidade_compra")
public class NecessidadeCompra implements Serializable {

    /**
     * This is many-to-one through id_item_cotacao_compra_gerada, so several records may point at
     * the same ItemCotacaoCompra. It is null when the column is empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_cotacao_compra_gerada")
    private ItemCotacaoCompra itemCotacaoCompraGerada;

    /**
     * aquisicaoPreferencial, desativarNecessidade and tipoNecessidade are boxed Short columns with
     * no default. A new instance therefore holds null, and unboxing before a null check throws
     * NullPointerException.
     */
    @Column(name = "aquisicao_preferencial")
    private Short aquisicaoPreferencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * motivoAquisPref is an association to MotivoAquisicaoPref, while motivoAquisicaoPreferencial
     * below is a separate text column. The class never sets one from the other, so the two can
     * disagree.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_aquis_pref")
    private MotivoAquisicaoPref motivoAquisPref;

    @Column(name = "motivo_aquisicao_preferencial")
    private String motivoAquisicaoPreferencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_fornecedor")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    /**
     * This is a Long column that is null when empty, and the class attaches no unit to it.
     */
    @Column(name = "prazo_entrega")
    private Long prazoEntrega;

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day held in the Date is
     * dropped when saved.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_prev_faturamento")
    private Date dataPrevFaturamento;

    @Column(name = "condicao_mutante")
    private String condicaoMutante;

    /**
     * valor, the quantities and the stock fields are Double, so they carry binary floating-point
     * rounding (0.1 + 0.2 gives 0.30000000000000004), and each may be null.
     */
    @Column(name = "valor")
    private Double valor;

    @Column(name = "desativar_necessidade")
    private Short desativarNecessidade;

    /**
     * This is generated on persist, and the three identity methods below read only this field.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_necessidade_compra")
    private Long identificador;

    /**
     * Like dataPrevFaturamento, this keeps only the date part.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_necessidade")
    private Date dataNecessidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @Column(name = "quantidade_adicional")
    private Double quantidadeAdicional;

    @Column(name = "quantidade_necessidade")
    private Double quantidadeNecessidade;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * This is stored independently of desativarNecessidade; the class does not require a reason
     * when that flag is set.
     */
    @Column(name = "motivo_desativacao")
    private String motivoDesativacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    /**
     * The join column is id_classificacao_necessidade, not a name derived from the field. The
     * column name is what must match the table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_necessidade")
    private ClassificacaoNecessidadeCompra classificacaoNecessidade;

    @Column(name = "estoque")
    private Double estoque;

    @Column(name = "estoque_minimo")
    private Double estoqueMinimo;

    @Column(name = "tipo_necessidade")
    private Short tipoNecessidade;

    /**
     * The join table holds pairs of id_necessidade_compra and id_atend_ped_almox_item_grad_r. With
     * no mappedBy, this side owns the mapping, so the contents of this list are what get written
     * to that table.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "necessidade_com_atend_ped_almox", joinColumns = @JoinColumn(name = "id_necessidade_compra"), inverseJoinColumns = @JoinColumn(name = "id_atend_ped_almox_item_grad_r"))
    private List<AtendPedAlmoxItemGradeNecComp> atendPedAlmoxNecCompra;

    /**
     * This is kept apart from quantidadeNecessidade and quantidadeAdicional; the class neither
     * adds nor compares them.
     */
    @Column(name = "quantidade_necessidade_gerada")
    private Double quantidadeNecessidadeGerada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_solicitante")
    private Usuario usuarioSolicitante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This is free text rather than an enum, so any string, including null, is accepted.
     */
    @Column(name = "situacao_necessidade_compra")
    private String situacaoNecessidadeCompra;

    public ItemCotacaoCompra getItemCotacaoCompraGerada() {
        return itemCotacaoCompraGerada;
    }

    public void setItemCotacaoCompraGerada(ItemCotacaoCompra itemCotacaoCompraGerada) {
        this.itemCotacaoCompraGerada = itemCotacaoCompraGerada;
    }

    public Short getAquisicaoPreferencial() {
        return aquisicaoPreferencial;
    }

    public void setAquisicaoPreferencial(Short aquisicaoPreferencial) {
        this.aquisicaoPreferencial = aquisicaoPreferencial;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public MotivoAquisicaoPref getMotivoAquisPref() {
        return motivoAquisPref;
    }

    public void setMotivoAquisPref(MotivoAquisicaoPref motivoAquisPref) {
        this.motivoAquisPref = motivoAquisPref;
    }

    public String getMotivoAquisicaoPreferencial() {
        return motivoAquisicaoPreferencial;
    }

    public void setMotivoAquisicaoPreferencial(String motivoAquisicaoPreferencial) {
        this.motivoAquisicaoPreferencial = motivoAquisicaoPreferencial;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Long getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(Long prazoEntrega) {
        this.prazoEntrega = prazoEntrega;
    }

    public Date getDataPrevFaturamento() {
        return dataPrevFaturamento;
    }

    public void setDataPrevFaturamento(Date dataPrevFaturamento) {
        this.dataPrevFaturamento = dataPrevFaturamento;
    }

    public String getCondicaoMutante() {
        return condicaoMutante;
    }

    public void setCondicaoMutante(String condicaoMutante) {
        this.condicaoMutante = condicaoMutante;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Short getDesativarNecessidade() {
        return desativarNecessidade;
    }

    public void setDesativarNecessidade(Short desativarNecessidade) {
        this.desativarNecessidade = desativarNecessidade;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataNecessidade() {
        return dataNecessidade;
    }

    public void setDataNecessidade(Date dataNecessidade) {
        this.dataNecessidade = dataNecessidade;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidadeAdicional() {
        return quantidadeAdicional;
    }

    public void setQuantidadeAdicional(Double quantidadeAdicional) {
        this.quantidadeAdicional = quantidadeAdicional;
    }

    public Double getQuantidadeNecessidade() {
        return quantidadeNecessidade;
    }

    public void setQuantidadeNecessidade(Double quantidadeNecessidade) {
        this.quantidadeNecessidade = quantidadeNecessidade;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getMotivoDesativacao() {
        return motivoDesativacao;
    }

    public void setMotivoDesativacao(String motivoDesativacao) {
        this.motivoDesativacao = motivoDesativacao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public ClassificacaoNecessidadeCompra getClassificacaoNecessidade() {
        return classificacaoNecessidade;
    }

    public void setClassificacaoNecessidade(ClassificacaoNecessidadeCompra classificacaoNecessidade) {
        this.classificacaoNecessidade = classificacaoNecessidade;
    }

    public Double getEstoque() {
        return estoque;
    }

    public void setEstoque(Double estoque) {
        this.estoque = estoque;
    }

    public Double getEstoqueMinimo() {
        return estoqueMinimo;
    }

    public void setEstoqueMinimo(Double estoqueMinimo) {
        this.estoqueMinimo = estoqueMinimo;
    }

    public Short getTipoNecessidade() {
        return tipoNecessidade;
    }

    public void setTipoNecessidade(Short tipoNecessidade) {
        this.tipoNecessidade = tipoNecessidade;
    }

    /**
     * This returns the field itself, not a copy, so adding or removing through it changes the
     * entity's list. On a new instance it is null until set.
     */
    public List<AtendPedAlmoxItemGradeNecComp> getAtendPedAlmoxNecCompra() {
        return atendPedAlmoxNecCompra;
    }

    /**
     * This replaces the list reference outright rather than merging into the list already held.
     */
    public void setAtendPedAlmoxNecCompra(List<AtendPedAlmoxItemGradeNecComp> atendPedAlmoxNecCompra) {
        this.atendPedAlmoxNecCompra = atendPedAlmoxNecCompra;
    }

    public Double getQuantidadeNecessidadeGerada() {
        return quantidadeNecessidadeGerada;
    }

    public void setQuantidadeNecessidadeGerada(Double quantidadeNecessidadeGerada) {
        this.quantidadeNecessidadeGerada = quantidadeNecessidadeGerada;
    }

    public Usuario getUsuarioSolicitante() {
        return usuarioSolicitante;
    }

    public void setUsuarioSolicitante(Usuario usuarioSolicitante) {
        this.usuarioSolicitante = usuarioSolicitante;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getSituacaoNecessidadeCompra() {
        return situacaoNecessidadeCompra;
    }

    public void setSituacaoNecessidadeCompra(String situacaoNecessidadeCompra) {
        this.situacaoNecessidadeCompra = situacaoNecessidadeCompra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NecessidadeCompra)) {
            return false;
        }
        // An unsaved record with a null id equals only itself, so two new records with identical
        // fields are unequal.
        return identificador != null && identificador.equals(((NecessidadeCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // This is 0 while the id is null and the Long's hash afterward, so persist before placing
        // a record in a hash-based collection.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A saved record with id 35 prints as "35", and an unsaved one prints as "null".
        return String.valueOf(identificador);
    }
}
