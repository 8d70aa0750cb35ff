/*
 * Maps one item row of a NotaFiscalTerceiros to the item_nota_terceiros table as a JPA entity that
 * only holds state: every getter and setter reads or writes a single field, with no computation or
 * validation. Each single reference is a lazy many-to-one, so Hibernate fetches it on first
 * access, and that access needs the persistence session to still be open or Hibernate throws
 * LazyInitializationException. Persisting, merging or removing an item carries through to its
 * grade rows, its LancCtoItemNota rows, its LancCtoSaidaItemNota links and its person
 * relationship. Only save and merge carry through to its ItemNotaLivroFiscal. Equality, hashing
 * and the text form all rest on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "item_nota_terceiros")
public class ItemNotaTerceiros implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @Column(name = "abatimento_suframa")
    private String abatimentoSuframa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @Column(name = "fator_conversao")
    private Double fatorConversao;

    /**
     * Each percentage sits beside a matching amount: percDesconto with valorDesconto,
     * percDespAcessoria with valorDespAcessoria, percFrete with valorFrete, and percSeguro with
     * vrSeguro. Both sides are stored exactly as set, and nothing in this class derives one from
     * the other, so changing a percentage leaves the amount as it was.
     */
    @Column(name = "perc_desconto")
    private Double percDesconto;

    @Column(name = "perc_desp_acessoria")
    private Double percDespAcessoria;

    @Column(name = "perc_frete")
    private Double percFrete;

    @Column(name = "perc_seguro")
    private Double percSeguro;

    /**
     * Like every Double column here, a null in the database loads as null rather than 0. Code that
     * unboxes it for arithmetic throws NullPointerException unless it checks first.
     */
    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "valor_desp_acessoria")
    private Double valorDespAcessoria;

    @Column(name = "valor_frete")
    private Double valorFrete;

    @Column(name = "valor_unitario")
    private Double valorUnitario;

    @Column(name = "vr_produto")
    private Double vrProduto;

    @Column(name = "vr_seguro")
    private Double vrSeguro;

    @Column(name = "vr_servico")
    private Double vrServico;

    /**
     * Uses Hibernate's own cascade types instead of the JPA attribute. Saving, updating or merging
     * this item also saves or merges the linked ItemNotaLivroFiscal, but removing the item leaves
     * that row in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nota_livro_fiscal")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private ItemNotaLivroFiscal itemNotaLivroFiscal;

    /**
     * Cascade ALL on a many-to-one applies persist, merge, remove, refresh and detach on this item
     * to the linked RelacionamentoPessoaItemNotaTerceiros as well, so deleting the item also
     * deletes that row.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_rel_pessoa_item_nota_terc")
    private RelacionamentoPessoaItemNotaTerceiros relacionamentoPessoa;

    /**
     * descontoItem, freteItem, seguroItem and despAcessItem are Short codes that this class stores
     * without reading or checking them; ItemOrdemCompra maps the same column names as Integer.
     */
    @Column(name = "desconto_item")
    private Short descontoItem;

    @Column(name = "frete_item")
    private Short freteItem;

    @Column(name = "seguro_item")
    private Short seguroItem;

    @Column(name = "desp_acess_item")
    private Short despAcessItem;

    /**
     * mappedBy puts the foreign key on GradeItemNotaTerceiros, so a grade added to this list is
     * linked only if its own itemNotaTerceiros field points back to this item. With orphanRemoval,
     * an element dropped from the list is deleted at flush, and Hibernate tracks this through the
     * collection instance it loaded.
     */
    @OneToMany(mappedBy = "itemNotaTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeItemNotaTerceiros> grade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    /**
     * Null on a new instance until Hibernate generates it at persist time or a caller sets it;
     * equals, hashCode and toString all depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_nota_terceiros")
    private Long identificador;

    @Column(name = "numero_item")
    private Integer numeroItem;

    /**
     * Same ownership and orphan rules as grade: LancCtoItemNota holds the link through its
     * itemNotaTerceiros field, and removing an entry from this list deletes that row at flush.
     */
    @OneToMany(mappedBy = "itemNotaTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LancCtoItemNota> lancCtoEntrada;

    /**
     * With no mappedBy, this side owns the join table, so adding or removing an element inserts or
     * deletes a join row. Cascade ALL also applies persist, merge and remove to the
     * LancCtoSaidaItemNota rows themselves, not only to the links.
     */
    @ManyToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinTable(name = "item_nota_terce_lanc_cto_ger_sa", joinColumns = @JoinColumn(name = "id_item_nota_terceiros"), inverseJoinColumns = @JoinColumn(name = "id_lanc_cto_saida_item_nota_r"))
    private List<LancCtoSaidaItemNota> lancCtoGerSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_ipi")
    private IncidenciaIpi incidenciaIpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modalidade_icms")
    private ModalidadeIcms modalidadeIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modalidade_icms_st")
    private ModalidadeIcmsSt modalidadeIcmsSt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_codigo_tributacao_dia")
    private CodigoTributacaoDia codigoTributacaoDia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_bc_credito")
    private NaturezaBCCredito naturezaBCCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cest")
    private Cest cest;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ncm")
    private Ncm ncm;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_deb")
    private PlanoConta planoContaDeb;

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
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

    public String getAbatimentoSuframa() {
        return abatimentoSuframa;
    }

    public void setAbatimentoSuframa(String abatimentoSuframa) {
        this.abatimentoSuframa = abatimentoSuframa;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getPercDespAcessoria() {
        return percDespAcessoria;
    }

    public void setPercDespAcessoria(Double percDespAcessoria) {
        this.percDespAcessoria = percDespAcessoria;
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

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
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

    public Double getValorDespAcessoria() {
        return valorDespAcessoria;
    }

    public void setValorDespAcessoria(Double valorDespAcessoria) {
        this.valorDespAcessoria = valorDespAcessoria;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getVrProduto() {
        return vrProduto;
    }

    public void setVrProduto(Double vrProduto) {
        this.vrProduto = vrProduto;
    }

    public Double getVrSeguro() {
        return vrSeguro;
    }

    public void setVrSeguro(Double vrSeguro) {
        this.vrSeguro = vrSeguro;
    }

    public Double getVrServico() {
        return vrServico;
    }

    public void setVrServico(Double vrServico) {
        this.vrServico = vrServico;
    }

    public ItemNotaLivroFiscal getItemNotaLivroFiscal() {
        return itemNotaLivroFiscal;
    }

    public void setItemNotaLivroFiscal(ItemNotaLivroFiscal itemNotaLivroFiscal) {
        this.itemNotaLivroFiscal = itemNotaLivroFiscal;
    }

    public RelacionamentoPessoaItemNotaTerceiros getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    public void setRelacionamentoPessoa(RelacionamentoPessoaItemNotaTerceiros relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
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

    /**
     * Returns the live collection. It is null on a new instance because the field has no
     * initializer, so a caller adding the first grade must set a list first.
     */
    public List<GradeItemNotaTerceiros> getGrade() {
        return grade;
    }

    /**
     * On a loaded item, change the contents of the current list rather than passing a new one
     * here. Hibernate tracks orphan removal through the collection it manages, and at flush it
     * rejects a delete-orphan collection that the entity no longer references.
     */
    public void setGrade(List<GradeItemNotaTerceiros> grade) {
        this.grade = grade;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getNumeroItem() {
        return numeroItem;
    }

    public void setNumeroItem(Integer numeroItem) {
        this.numeroItem = numeroItem;
    }

    public List<LancCtoItemNota> getLancCtoEntrada() {
        return lancCtoEntrada;
    }

    public void setLancCtoEntrada(List<LancCtoItemNota> lancCtoEntrada) {
        this.lancCtoEntrada = lancCtoEntrada;
    }

    public List<LancCtoSaidaItemNota> getLancCtoGerSaida() {
        return lancCtoGerSaida;
    }

    public void setLancCtoGerSaida(List<LancCtoSaidaItemNota> lancCtoGerSaida) {
        this.lancCtoGerSaida = lancCtoGerSaida;
    }

    public PlanoConta getPlanoContaDeb() {
        return planoContaDeb;
    }

    public void setPlanoContaDeb(PlanoConta planoContaDeb) {
        this.planoContaDeb = planoContaDeb;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public ModalidadeIcms getModalidadeIcms() {
        return modalidadeIcms;
    }

    public void setModalidadeIcms(ModalidadeIcms modalidadeIcms) {
        this.modalidadeIcms = modalidadeIcms;
    }

    public ModalidadeIcmsSt getModalidadeIcmsSt() {
        return modalidadeIcmsSt;
    }

    public void setModalidadeIcmsSt(ModalidadeIcmsSt modalidadeIcmsSt) {
        this.modalidadeIcmsSt = modalidadeIcmsSt;
    }

    public CodigoTributacaoDia getCodigoTributacaoDia() {
        return codigoTributacaoDia;
    }

    public void setCodigoTributacaoDia(CodigoTributacaoDia codigoTributacaoDia) {
        this.codigoTributacaoDia = codigoTributacaoDia;
    }

    public NaturezaBCCredito getNaturezaBCCredito() {
        return naturezaBCCredito;
    }

    public void setNaturezaBCCredito(NaturezaBCCredito naturezaBCCredito) {
        this.naturezaBCCredito = naturezaBCCredito;
    }

    public Cest getCest() {
        return cest;
    }

    public void setCest(Cest cest) {
        this.cest = cest;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemNotaTerceiros)) {
            return false;
        }
        // Two items are equal only when both carry the same non-null identificador, so an unsaved
        // item equals nothing but itself. The other side is read through getIdentificador(), which
        // also gives the right answer on a lazy Hibernate proxy whose own fields stay unset.
        return identificador != null && identificador.equals(((ItemNotaTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so all unsaved items share one hash, and the
        // hash changes once an id is assigned. An item put in a HashSet before its first save is
        // then no longer found under its new hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, giving the text null for an unsaved item, and reads no lazy
        // association, so it works outside a session.
        return String.valueOf(identificador);
    }
}
