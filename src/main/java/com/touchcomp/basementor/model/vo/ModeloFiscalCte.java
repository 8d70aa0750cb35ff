/*
 * Maps a modelo_fiscal_cte row: a described, company-linked set of rate and flag columns plus lazy
 * references to CFOP, operation nature, PIS/COFINS and ICMS incidence, modal, service and
 * operation types. Unlike ModeloFiscal, it holds no cascaded child entities. Its lists are
 * many-to-many links stored in join tables that this entity owns, so adding or removing an element
 * changes only join-table rows, never the linked entities. Nothing cascades, so every referenced
 * entity must already be persisted. Equality and hashing use the generated identificador, and
 * toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;

/**
 * UNQ1_MODELO_FISCAL_CTE rejects a second row with the same descricao. A duplicate fails when the
 * insert or update is flushed, not when setDescricao is called.
 */
@Entity
@Table(name = "modelo_fiscal_cte", uniqueConstraints = @UniqueConstraint(name = "UNQ1_MODELO_FISCAL_CTE", columnNames = {"descricao"}))
public class ModeloFiscalCte implements Serializable {

    // Key generation is left to the provider. The value is null until the entity is persisted, and
    // equals and hashCode depend on it.
    @Id
    @GeneratedValue
    @Column(name = "id_modelo_fiscal_cte")
    private Long identificador;

    // A single owning company, kept apart from the empresas join-table list further down.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // java.sql.Timestamp maps to a date-and-time column without @Temporal. Nothing in this class
    // sets it, so callers must maintain it.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "ativo")
    private Short ativo;

    // Lazy many-to-one links such as this one carry no cascade. The referenced row must already
    // exist when this model is saved, and clearing the field only nulls the column.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_modal")
    private TipoModal tipoModal;

    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro;

    // TIMESTAMP keeps the time of day, whereas ModeloFiscal stores its dataCadastro with DATE.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    // Rate columns here are nullable Doubles. A missing value comes back as null rather than 0.0,
    // so callers must check before doing arithmetic with it, or unboxing throws.
    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    @Column(name = "reducao_base_calc_icms")
    private Double reducaoBaseCalcIcms;

    @Column(name = "calc_icms_outra_uf")
    private Short calcIcmsOutraUf;

    @Column(name = "opcao_contabilizacao")
    private Short opcaoContabilizacao;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    // The three UF lists share the target type and inverse column, but each has its own join table
    // (tomador, origem, destino). A state can therefore sit in any combination of them, and none
    // of them stores element order.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_fiscal_cte_uf_tomador", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_unidade_federativa"))
    private List<UnidadeFederativa> unidadeFederativasTomador;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_fiscal_cte_uf_origem", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_unidade_federativa"))
    private List<UnidadeFederativa> unidadeFederativas;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_fiscal_cte_uf_destino", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_unidade_federativa"))
    private List<UnidadeFederativa> unidadeFederativasDest;

    // @Lob stores the text as a large object, so it is not bound by the default length used for
    // the other String columns.
    @Lob
    @Column(name = "observacao_geral")
    private String observacaoGeral;

    // observacoes and observacoesIntFisco both link ObsFaturamento through the same inverse column
    // name but different join tables, so one observation can appear in either list or in both.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_fiscal_c_observacoes", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_obs_faturamento_r"))
    private List<ObsFaturamento> observacoes;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_fiscal_c_componente_fret", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_componente_frete_r"))
    private List<ComponenteFrete> componenteFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_servico_cte")
    private TipoServicoCte tipoServicoCte;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_fiscal_c_observacoes_int", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_obs_faturamento_r"))
    private List<ObsFaturamento> observacoesIntFisco;

    @Column(name = "aliquota_cofins")
    private Double aliquotaCofins;

    @Column(name = "aliquota_pis")
    private Double aliquotaPis;

    @Column(name = "aliquota_informada")
    private Short aliquotaInformada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao_cte")
    private TipoOperacaoCte tipoOperacaoCte;

    @Column(name = "reembolso")
    private Short reembolso;

    @Column(name = "incluir_vr_icms_bc")
    private Short incluirVrIcmsBc;

    @Column(name = "acrescentar_icms_cte")
    private Short acrescentarIcmsCte;

    // A join-table list of companies, independent of the single empresa reference; listing the
    // same company in both is not prevented.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_fiscal_cte_empresa", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_empresa"))
    private List<Empresa> empresas;

    @Column(name = "calcular_difal")
    private Short calcularDifal;

    @Column(name = "aliq_fcp")
    private Double aliqFcp;

    // The same ModeloFiscalCbsIbs row may also be referenced by a ModeloFiscal; without a cascade,
    // removing this model leaves it in place.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_cbs_ibs")
    private ModeloFiscalCbsIbs modeloFiscalCbsIbs;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public TipoModal getTipoModal() {
        return tipoModal;
    }

    public void setTipoModal(TipoModal tipoModal) {
        this.tipoModal = tipoModal;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getReducaoBaseCalcIcms() {
        return reducaoBaseCalcIcms;
    }

    public void setReducaoBaseCalcIcms(Double reducaoBaseCalcIcms) {
        this.reducaoBaseCalcIcms = reducaoBaseCalcIcms;
    }

    public Short getCalcIcmsOutraUf() {
        return calcIcmsOutraUf;
    }

    public void setCalcIcmsOutraUf(Short calcIcmsOutraUf) {
        this.calcIcmsOutraUf = calcIcmsOutraUf;
    }

    public Short getOpcaoContabilizacao() {
        return opcaoContabilizacao;
    }

    public void setOpcaoContabilizacao(Short opcaoContabilizacao) {
        this.opcaoContabilizacao = opcaoContabilizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    // Returns the held list itself, not a copy. When the entity is managed, changes made through
    // it are written to modelo_fiscal_cte_uf_tomador on flush.
    public List<UnidadeFederativa> getUnidadeFederativasTomador() {
        return unidadeFederativasTomador;
    }

    // The join-table rows follow the list given here on flush. Every UnidadeFederativa in it must
    // already be persisted, since nothing cascades, and the element order is not kept because no
    // order column is mapped.
    public void setUnidadeFederativasTomador(List<UnidadeFederativa> unidadeFederativasTomador) {
        this.unidadeFederativasTomador = unidadeFederativasTomador;
    }

    public List<UnidadeFederativa> getUnidadeFederativas() {
        return unidadeFederativas;
    }

    public void setUnidadeFederativas(List<UnidadeFederativa> unidadeFederativas) {
        this.unidadeFederativas = unidadeFederativas;
    }

    public List<UnidadeFederativa> getUnidadeFederativasDest() {
        return unidadeFederativasDest;
    }

    public void setUnidadeFederativasDest(List<UnidadeFederativa> unidadeFederativasDest) {
        this.unidadeFederativasDest = unidadeFederativasDest;
    }

    public String getObservacaoGeral() {
        return observacaoGeral;
    }

    public void setObservacaoGeral(String observacaoGeral) {
        this.observacaoGeral = observacaoGeral;
    }

    public List<ObsFaturamento> getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(List<ObsFaturamento> observacoes) {
        this.observacoes = observacoes;
    }

    public List<ComponenteFrete> getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(List<ComponenteFrete> componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public TipoServicoCte getTipoServicoCte() {
        return tipoServicoCte;
    }

    public void setTipoServicoCte(TipoServicoCte tipoServicoCte) {
        this.tipoServicoCte = tipoServicoCte;
    }

    public List<ObsFaturamento> getObservacoesIntFisco() {
        return observacoesIntFisco;
    }

    public void setObservacoesIntFisco(List<ObsFaturamento> observacoesIntFisco) {
        this.observacoesIntFisco = observacoesIntFisco;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Short getAliquotaInformada() {
        return aliquotaInformada;
    }

    public void setAliquotaInformada(Short aliquotaInformada) {
        this.aliquotaInformada = aliquotaInformada;
    }

    public TipoOperacaoCte getTipoOperacaoCte() {
        return tipoOperacaoCte;
    }

    public void setTipoOperacaoCte(TipoOperacaoCte tipoOperacaoCte) {
        this.tipoOperacaoCte = tipoOperacaoCte;
    }

    public Short getReembolso() {
        return reembolso;
    }

    public void setReembolso(Short reembolso) {
        this.reembolso = reembolso;
    }

    public Short getIncluirVrIcmsBc() {
        return incluirVrIcmsBc;
    }

    public void setIncluirVrIcmsBc(Short incluirVrIcmsBc) {
        this.incluirVrIcmsBc = incluirVrIcmsBc;
    }

    public Short getAcrescentarIcmsCte() {
        return acrescentarIcmsCte;
    }

    public void setAcrescentarIcmsCte(Short acrescentarIcmsCte) {
        this.acrescentarIcmsCte = acrescentarIcmsCte;
    }

    public List<Empresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    public Short getCalcularDifal() {
        return calcularDifal;
    }

    public void setCalcularDifal(Short calcularDifal) {
        this.calcularDifal = calcularDifal;
    }

    public Double getAliqFcp() {
        return aliqFcp;
    }

    public void setAliqFcp(Double aliqFcp) {
        this.aliqFcp = aliqFcp;
    }

    public ModeloFiscalCbsIbs getModeloFiscalCbsIbs() {
        return modeloFiscalCbsIbs;
    }

    public void setModeloFiscalCbsIbs(ModeloFiscalCbsIbs modeloFiscalCbsIbs) {
        this.modeloFiscalCbsIbs = modeloFiscalCbsIbs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscalCte)) {
            return false;
        }
        // Equal only when both objects carry the same non-null identificador. An unsaved instance
        // equals only itself, and a subclass instance with the same key counts as equal.
        return identificador != null && identificador.equals(((ModeloFiscalCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null and a different value once it is assigned. An instance
        // put in a hash-based set before saving must be re-added afterwards to be found.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string rather than null when no description is set.
        return descricao == null ? "" : descricao;
    }
}
