/*
 * Maps one row of apuracidade_estoque together with the graph around it. That graph covers dates,
 * an Empresa, stock and cost centers, a total, a Requisicao and an ImplantacaoSaldos, and lists of
 * NotaFiscalPropria, EmbalagemProducaoOS, PreAcuracidadeEst, items and product counts. It also
 * holds Especie and SubEspecie with Short flags, two NaturezaOperacao links and other settings.
 * Ownership differs by association: itensApuracidadeEstoque and contagemProdutos are children
 * saved, merged and deleted with this row and removed when dropped from their lists, while
 * preAcuracidadeEstoque only receives saves and merges. The three many-to-many lists own their
 * join tables without cascade, and every many-to-one is lazy and uncascaded. Equality and hashing
 * use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "apuracidade_estoque")
public class ApuracidadeEstoque implements Serializable {

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracidade_estoque")
    private Long identificador;

    /**
     * TIMESTAMP keeps the time of registration. dataApuracidadeEstoque below is a DATE and keeps
     * only the day, so 14:30 on a day reads back as midnight.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_apuracidade_estoque")
    private Date dataApuracidadeEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Stored as given; no code here computes it from itensApuracidadeEstoque or contagemProdutos.
     */
    @Column(name = "apuracidade_total")
    private Double apuracidadeTotal;

    /**
     * Requisicao and ImplantacaoSaldos are lazy, uncascaded links that may both be null; nothing
     * here requires either one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_implantacao_saldo")
    private ImplantacaoSaldos implantacaoSaldo;

    /**
     * notasEntrada and notasPerda both hold NotaFiscalPropria, but in separate join tables that
     * reuse the column name id_nota_propria, so the same note can sit in both lists. This side
     * writes both tables, and with no cascade each note must already be saved.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "apuracidade_est_notas_entrada", joinColumns = @JoinColumn(name = "id_apuracidade_estoque"), inverseJoinColumns = @JoinColumn(name = "id_nota_propria"))
    private List<NotaFiscalPropria> notasEntrada;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "apuracidade_est_notas_perda", joinColumns = @JoinColumn(name = "id_apuracidade_estoque"), inverseJoinColumns = @JoinColumn(name = "id_nota_propria"))
    private List<NotaFiscalPropria> notasPerda;

    /**
     * Cascade ALL with orphanRemoval deletes an ItemApuracidadeEstoque as soon as it leaves this
     * list. The foreign key comes from each item's apuracidadeEstoque field, which must point
     * here. On a loaded entity, clear and refill the existing list rather than passing a new one
     * to the setter, because Hibernate rejects a replaced collection under orphan removal.
     */
    @OneToMany(mappedBy = "apuracidadeEstoque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemApuracidadeEstoque> itensApuracidadeEstoque;

    /**
     * Owned join table with no cascade: the EmbalagemProducaoOS rows must already exist, and
     * changing the list rewrites only join rows.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "apuraci_estoqu_embala_produc_os", joinColumns = @JoinColumn(name = "id_apuracidade_estoque"), inverseJoinColumns = @JoinColumn(name = "id_embalagem_producao_os"))
    private List<EmbalagemProducaoOS> embalagemProducaoOS;

    /**
     * Especie and SubEspecie are set independently; nothing here checks that the SubEspecie
     * belongs to the chosen Especie.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_especie")
    private Especie especie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sub_especie")
    private SubEspecie subEspecie;

    /**
     * filtrarEspecie and filtrarSubEspecie are nullable Short columns stored apart from the
     * references beside them, and nothing here checks their values.
     */
    @Column(name = "filtrar_especie")
    private Short filtrarEspecie;

    @Column(name = "filtrar_sub_especie")
    private Short filtrarSubEspecie;

    // the pre-accuracies are made on their own screen; the accuracy's deletion unlinks them
    @OneToMany(mappedBy = "apuracidadeEstoque", fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private List<PreAcuracidadeEst> preAcuracidadeEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    /**
     * Both tipo columns are nullable Short codes; the entity neither limits nor interprets their
     * values.
     */
    @Column(name = "tipo_entrada_estoque")
    private Short tipoEntradaEstoque;

    @Column(name = "tipo_baixa_estoque")
    private Short tipoBaixaEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Two NaturezaOperacao links through different columns; they may point at the same row, or
     * either may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao_saida")
    private NaturezaOperacao naturezaOperacaoSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao_entrada")
    private NaturezaOperacao naturezaOperacaoEntrada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    /**
     * Nullable Integer with no bounds checked here, so zero, a negative number or null all persist
     * as given.
     */
    @Column(name = "quantidade_itens_por_nota")
    private Integer quantidadeItensPorNota;

    /**
     * mappedBy names the acuracidadeEstoque field of AcuracidadeEstContProdutos, spelled
     * differently from the apuracidadeEstoque field the item list uses. Renaming that field breaks
     * the mapping when Hibernate starts. The same cascade and orphan-removal rules as
     * itensApuracidadeEstoque apply.
     */
    @OneToMany(mappedBy = "acuracidadeEstoque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AcuracidadeEstContProdutos> contagemProdutos;

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataApuracidadeEstoque() {
        return dataApuracidadeEstoque;
    }

    public void setDataApuracidadeEstoque(Date dataApuracidadeEstoque) {
        this.dataApuracidadeEstoque = dataApuracidadeEstoque;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Double getApuracidadeTotal() {
        return apuracidadeTotal;
    }

    public void setApuracidadeTotal(Double apuracidadeTotal) {
        this.apuracidadeTotal = apuracidadeTotal;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public ImplantacaoSaldos getImplantacaoSaldo() {
        return implantacaoSaldo;
    }

    public void setImplantacaoSaldo(ImplantacaoSaldos implantacaoSaldo) {
        this.implantacaoSaldo = implantacaoSaldo;
    }

    public List<NotaFiscalPropria> getNotasEntrada() {
        return notasEntrada;
    }

    public void setNotasEntrada(List<NotaFiscalPropria> notasEntrada) {
        this.notasEntrada = notasEntrada;
    }

    public List<NotaFiscalPropria> getNotasPerda() {
        return notasPerda;
    }

    public void setNotasPerda(List<NotaFiscalPropria> notasPerda) {
        this.notasPerda = notasPerda;
    }

    public List<ItemApuracidadeEstoque> getItensApuracidadeEstoque() {
        return itensApuracidadeEstoque;
    }

    /**
     * Hands the caller's list to Hibernate as is; see the orphan-removal rule on the field before
     * calling this on a loaded entity.
     */
    public void setItensApuracidadeEstoque(List<ItemApuracidadeEstoque> itensApuracidadeEstoque) {
        this.itensApuracidadeEstoque = itensApuracidadeEstoque;
    }

    public List<EmbalagemProducaoOS> getEmbalagemProducaoOS() {
        return embalagemProducaoOS;
    }

    public void setEmbalagemProducaoOS(List<EmbalagemProducaoOS> embalagemProducaoOS) {
        this.embalagemProducaoOS = embalagemProducaoOS;
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    public Short getFiltrarEspecie() {
        return filtrarEspecie;
    }

    public void setFiltrarEspecie(Short filtrarEspecie) {
        this.filtrarEspecie = filtrarEspecie;
    }

    public Short getFiltrarSubEspecie() {
        return filtrarSubEspecie;
    }

    public void setFiltrarSubEspecie(Short filtrarSubEspecie) {
        this.filtrarSubEspecie = filtrarSubEspecie;
    }

    public List<PreAcuracidadeEst> getPreAcuracidadeEstoque() {
        return preAcuracidadeEstoque;
    }

    /**
     * The link is stored only through each PreAcuracidadeEst's apuracidadeEstoque field. A new
     * list's members are saved or merged with this entity, but old members keep their link.
     */
    public void setPreAcuracidadeEstoque(List<PreAcuracidadeEst> preAcuracidadeEstoque) {
        this.preAcuracidadeEstoque = preAcuracidadeEstoque;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public Short getTipoEntradaEstoque() {
        return tipoEntradaEstoque;
    }

    public void setTipoEntradaEstoque(Short tipoEntradaEstoque) {
        this.tipoEntradaEstoque = tipoEntradaEstoque;
    }

    public Short getTipoBaixaEstoque() {
        return tipoBaixaEstoque;
    }

    public void setTipoBaixaEstoque(Short tipoBaixaEstoque) {
        this.tipoBaixaEstoque = tipoBaixaEstoque;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public NaturezaOperacao getNaturezaOperacaoSaida() {
        return naturezaOperacaoSaida;
    }

    public void setNaturezaOperacaoSaida(NaturezaOperacao naturezaOperacaoSaida) {
        this.naturezaOperacaoSaida = naturezaOperacaoSaida;
    }

    public NaturezaOperacao getNaturezaOperacaoEntrada() {
        return naturezaOperacaoEntrada;
    }

    public void setNaturezaOperacaoEntrada(NaturezaOperacao naturezaOperacaoEntrada) {
        this.naturezaOperacaoEntrada = naturezaOperacaoEntrada;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public Integer getQuantidadeItensPorNota() {
        return quantidadeItensPorNota;
    }

    public void setQuantidadeItensPorNota(Integer quantidadeItensPorNota) {
        this.quantidadeItensPorNota = quantidadeItensPorNota;
    }

    public List<AcuracidadeEstContProdutos> getContagemProdutos() {
        return contagemProdutos;
    }

    /**
     * The orphan-removal rule of setItensApuracidadeEstoque applies to this list too.
     */
    public void setContagemProdutos(List<AcuracidadeEstContProdutos> contagemProdutos) {
        this.contagemProdutos = contagemProdutos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracidadeEstoque)) {
            return false;
        }
        // A null id makes an unsaved record equal only to itself. The other side's id is read
        // through its getter, so a lazy proxy can answer.
        return identificador != null && identificador.equals(((ApuracidadeEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null, so add new records to hash sets only after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or the string null before the first save.
        return String.valueOf(identificador);
    }
}
