/*
 * Maps one row of movimento_folha as a JPA entity. It holds lazy links to Colaborador,
 * AberturaPeriodo, Empresa, StatusFolhaPagamento, LoteContabil and other entities, along with day
 * counts, up to three Ferias date ranges, several Afastamento ranges, and IRRF, INSS and FGTS
 * fields in vr, bc and aliq forms for the Salario, Ferias and 13Sal variants. The two cascading
 * one-to-many lists, itensMovimentoFolha and basesInss, make this entity the parent whose persist,
 * merge and remove reach those children. The two many-to-many lists, lancsGerenciais and
 * rubricas1200, are written through their own join tables. Nothing is computed here; each accessor
 * passes its field through unchanged, and equality, hashing and text form depend only on the
 * generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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
import javax.persistence.Transient;

/**
 * The mapping annotations sit on fields, so the provider reads and writes the fields directly. The
 * getters and setters below are not called during load or flush, and any logic added to them would
 * not run at those times.
 */
@Entity
@Table(name = "movimento_folha")
public class MovimentoFolha implements Serializable {

    /**
     * Like every to-one link in this class, this one is lazy: the target row is fetched on first
     * access, which needs the persistence context to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_abertura_periodo")
    private AberturaPeriodo aberturaPeriodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The movimentoFolha field on ItemMovimentoFolha owns this relation, so each item must point
     * back here or its foreign key is not written. CascadeType.ALL carries persist, merge and
     * remove to the items, and orphanRemoval deletes an item's row when the item leaves this list.
     * The list has no initializer, so it is null on an instance made with new.
     */
    @OneToMany(mappedBy = "movimentoFolha", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemMovimentoFolha> itensMovimentoFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_status_folha")
    private StatusFolhaPagamento statusFolha;

    /**
     * Unlike the tax amounts below it, this has no initializer and is null until it is set.
     */
    @Column(name = "vr_salario_liquido")
    private Double vrSalarioLiquido;

    /**
     * The IRRF and INSS values and INSS bases from here to bcInss13Sal start at 0.0 on an instance
     * made with new, so reading them before they are set gives 0.0 rather than null. A row whose
     * column is NULL still loads as null, because the provider writes the column value over the
     * initializer after construction.
     */
    @Column(name = "vr_irrf13_sal")
    private Double vrIrrf13Sal = 0.0;

    @Column(name = "vr_irrf_ferias")
    private Double vrIrrfFerias = 0.0;

    @Column(name = "vr_irrf_salario")
    private Double vrIrrfSalario = 0.0;

    @Column(name = "vr_inss13_sal")
    private Double vrInss13Sal = 0.0;

    @Column(name = "vr_inss_ferias")
    private Double vrInssFerias = 0.0;

    @Column(name = "vr_inss_salario")
    private Double vrInssSalario = 0.0;

    @Column(name = "bc_inss_salario")
    private Double bcInssSalario = 0.0;

    @Column(name = "bc_inss_ferias")
    private Double bcInssFerias = 0.0;

    @Column(name = "bc_inss13_sal")
    private Double bcInss13Sal = 0.0;

    @Id
    @GeneratedValue
    @Column(name = "id_movimento_folha")
    private Long identificador;

    /**
     * Like finalizado, gerarFinanceiro and nrQuota, this is a Short stored as given, with no range
     * check in the entity.
     */
    @Column(name = "arredondamento_mes_seguinte")
    private Short arredondamentoMesSeguinte;

    @Column(name = "nr_dep_irrf")
    private Short nrDepIrrf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote")
    private LoteContabil lote;

    /**
     * This side owns the link through the movimento_folha_lancs_gerenciai join table: one row per
     * element, keyed by id_movimento_folha and id_item_lanc_gerencial_folha_r. No cascade is
     * declared, so each ItemLancGerencialFolha must already be a managed entity. Taking an element
     * out of the list removes only its join row, not the item itself.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "movimento_folha_lancs_gerenciai", joinColumns = @JoinColumn(name = "id_movimento_folha"), inverseJoinColumns = @JoinColumn(name = "id_item_lanc_gerencial_folha_r"))
    private List<ItemLancGerencialFolha> lancsGerenciais;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lotacao_tributaria")
    private EsocCadastroLotacaoTributaria lotacaoTributaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_estabelecimento")
    private EsocCadastroEstabelcimento estabelecimento;

    @Column(name = "finalizado")
    private Short finalizado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa_colaborador")
    private Empresa empresaColaborador;

    /**
     * Mapped as TIMESTAMP, so the time of day is kept, unlike the DATE-only range fields further
     * down. dataAtualizacao uses java.sql.Timestamp directly instead.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * The day counts are Double, which allows fractional values such as 0.5, while
     * diasAfastamentos and diasAfastamentoMaternidade are Integer. No relation between diasMes and
     * the other counts is enforced here.
     */
    @Column(name = "dias_mes")
    private Double diasMes;

    @Column(name = "dias_faltosos")
    private Double diasFaltosos;

    @Column(name = "dias_desconto_dsr")
    private Double diasDescontoDSR;

    @Column(name = "dias_folgas")
    private Double diasFolgas;

    @Column(name = "dias_feriados")
    private Double diasFeriados;

    @Column(name = "dias_uteis")
    private Double diasUteis;

    @Column(name = "nr_quota")
    private Short nrQuota;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_sefip")
    private CategoriaSefip categoriaSefip;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_funcao")
    private Funcao funcao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_salario")
    private TipoSalario tipoSalario;

    /**
     * horasAtestado and horasFaltas are held as text. The entity does no parsing, so arithmetic on
     * them needs a conversion first.
     */
    @Column(name = "horas_atestado")
    private String horasAtestado;

    @Column(name = "horas_faltas")
    private String horasFaltas;

    @Column(name = "dias_ferias")
    private Double diasFerias;

    /**
     * Starts at 0 on a new instance, while diasAfastamentos right below has no initializer and
     * starts as null.
     */
    @Column(name = "dias_afastamento_maternidade")
    private Integer diasAfastamentoMaternidade = 0;

    @Column(name = "dias_afastamentos")
    private Integer diasAfastamentos;

    @Column(name = "dias_trabalhados")
    private Double diasTrabalhados;

    /**
     * The three Ferias ranges are day-only start and end pairs. The entity checks neither that a
     * start precedes its end nor that the ranges do not overlap, and any pair can be left null.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial_ferias")
    private Date dataInicialFerias;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_ferias")
    private Date dataFinalFerias;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial_segunda_ferias")
    private Date dataInicialSegundaFerias;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_segunda_ferias")
    private Date dataFinalSegundaFerias;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial_terceira_ferias")
    private Date dataInicialTerceiraFerias;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_terceiras_ferias")
    private Date dataFinalTerceirasFerias;

    /**
     * Two Afastamento ranges and one Maternidade range follow the same day-only, unchecked
     * pattern. dataAfastamento and tipoAfastamento are separate single values outside those pairs.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial_afastamento")
    private Date dataInicialAfastamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_afastamento")
    private Date dataFinalAfastamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial_segundo_afastament")
    private Date dataInicialSegundoAfastamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_segundo_afastamento")
    private Date dataFinalSegundoAfastamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial_maternidade")
    private Date dataInicialMaternidade;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_maternidade")
    private Date dataFinalMaternidade;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_afastamento")
    private Date dataAfastamento;

    @Column(name = "tipo_afastamento")
    private String tipoAfastamento;

    /**
     * Owned from this side through the movimento_folha_rubricas1200 join table, keyed by
     * id_movimento_folha and id_rubricas1200_r. With no cascade, each Rubricas1200 must already be
     * managed, and the list is null on a new instance.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "movimento_folha_rubricas1200", joinColumns = @JoinColumn(name = "id_movimento_folha"), inverseJoinColumns = @JoinColumn(name = "id_rubricas1200_r"))
    private List<Rubricas1200> rubricas1200;

    @Column(name = "valor_salario_nominal")
    private Double valorSalarioNominal;

    /**
     * This relation works like itensMovimentoFolha: each BaseInssEscalonada must reference this
     * entity through its movimentoFolha field, children are persisted and removed along with it,
     * and removing one from the list deletes its row. The list is null until it is set or loaded.
     */
    @OneToMany(mappedBy = "movimentoFolha", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<BaseInssEscalonada> basesInss;

    @Transient
    private ArrayList rps;

    @Column(name = "base_empresa_colaborador")
    private Double baseEmpresaColaborador;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "valor_hora")
    private Double valorHora;

    /**
     * The bcFgts, bcIrrfSalario, bcIrrf13Sal and every aliq field are String columns, while the vr
     * amounts and the bcInss bases are Double. Values read as text must be converted before any
     * calculation.
     */
    @Column(name = "bc_fgts_salario")
    private String bcFgtsSalario;

    @Column(name = "bc_fgts_ferias")
    private String bcFgtsFerias;

    @Column(name = "bc_fgts13_sal")
    private String bcFgts13Sal;

    @Column(name = "vr_fgts_salario")
    private Double vrFgtsSalario;

    @Column(name = "vr_fgts_ferias")
    private Double vrFgtsFerias;

    @Column(name = "vr_fgts13_sal")
    private Double vrFgts13Sal;

    @Column(name = "bc_irrf_salario")
    private String bcIrrfSalario;

    @Column(name = "bc_irrf13_sal")
    private String bcIrrf13Sal;

    @Column(name = "aliq_irrf_salario")
    private String aliqIrrfSalario;

    @Column(name = "aliq_inss_salario")
    private String aliqInssSalario;

    @Column(name = "aliq_fgts_salario")
    private String aliqFgtsSalario;

    @Column(name = "aliq_irrf_ferias")
    private String aliqIrrfFerias;

    @Column(name = "aliq_inss_ferias")
    private String aliqInssFerias;

    @Column(name = "aliq_fgts_ferias")
    private String aliqFgtsFerias;

    @Column(name = "aliq_irrf13_sal")
    private String aliqIrrf13Sal;

    @Column(name = "aliq_inss13_sal")
    private String aliqInss13Sal;

    @Column(name = "aliq_fgts13_sal")
    private String aliqFgts13Sal;

    /**
     * This base is a Double with a 0.0 default, unlike the String-typed IRRF bases above it.
     */
    @Column(name = "bc_irrf_ferias")
    private Double bcIrrfFerias = 0.0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pagamento_folha_complementar")
    private PagamentoFolhaCompColaborador pagamentoFolhaComplementar;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public AberturaPeriodo getAberturaPeriodo() {
        return aberturaPeriodo;
    }

    public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
        this.aberturaPeriodo = aberturaPeriodo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live list, not a copy, or null on a new instance that has not been given one.
     */
    public List<ItemMovimentoFolha> getItensMovimentoFolha() {
        return itensMovimentoFolha;
    }

    /**
     * Setting the list does not set each item's back-reference. Without the item's own
     * movimentoFolha set, its foreign key stays unwritten.
     */
    public void setItensMovimentoFolha(List<ItemMovimentoFolha> itensMovimentoFolha) {
        this.itensMovimentoFolha = itensMovimentoFolha;
    }

    public StatusFolhaPagamento getStatusFolha() {
        return statusFolha;
    }

    public void setStatusFolha(StatusFolhaPagamento statusFolha) {
        this.statusFolha = statusFolha;
    }

    public Double getVrSalarioLiquido() {
        return vrSalarioLiquido;
    }

    public void setVrSalarioLiquido(Double vrSalarioLiquido) {
        this.vrSalarioLiquido = vrSalarioLiquido;
    }

    public Double getVrIrrf13Sal() {
        return vrIrrf13Sal;
    }

    /**
     * Accepts null, which replaces the 0.0 default. The same holds for every defaulted amount
     * setter.
     */
    public void setVrIrrf13Sal(Double vrIrrf13Sal) {
        this.vrIrrf13Sal = vrIrrf13Sal;
    }

    public Double getVrIrrfFerias() {
        return vrIrrfFerias;
    }

    public void setVrIrrfFerias(Double vrIrrfFerias) {
        this.vrIrrfFerias = vrIrrfFerias;
    }

    public Double getVrIrrfSalario() {
        return vrIrrfSalario;
    }

    public void setVrIrrfSalario(Double vrIrrfSalario) {
        this.vrIrrfSalario = vrIrrfSalario;
    }

    public Double getVrInss13Sal() {
        return vrInss13Sal;
    }

    public void setVrInss13Sal(Double vrInss13Sal) {
        this.vrInss13Sal = vrInss13Sal;
    }

    public Double getVrInssFerias() {
        return vrInssFerias;
    }

    public void setVrInssFerias(Double vrInssFerias) {
        this.vrInssFerias = vrInssFerias;
    }

    public Double getVrInssSalario() {
        return vrInssSalario;
    }

    public void setVrInssSalario(Double vrInssSalario) {
        this.vrInssSalario = vrInssSalario;
    }

    public Double getBcInssSalario() {
        return bcInssSalario;
    }

    public void setBcInssSalario(Double bcInssSalario) {
        this.bcInssSalario = bcInssSalario;
    }

    public Double getBcInssFerias() {
        return bcInssFerias;
    }

    public void setBcInssFerias(Double bcInssFerias) {
        this.bcInssFerias = bcInssFerias;
    }

    public Double getBcInss13Sal() {
        return bcInss13Sal;
    }

    public void setBcInss13Sal(Double bcInss13Sal) {
        this.bcInss13Sal = bcInss13Sal;
    }

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Giving an id by hand changes equals and hashCode at once, so an instance already held in a
     * hash-based collection stays under its old hash.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getArredondamentoMesSeguinte() {
        return arredondamentoMesSeguinte;
    }

    public void setArredondamentoMesSeguinte(Short arredondamentoMesSeguinte) {
        this.arredondamentoMesSeguinte = arredondamentoMesSeguinte;
    }

    public Short getNrDepIrrf() {
        return nrDepIrrf;
    }

    public void setNrDepIrrf(Short nrDepIrrf) {
        this.nrDepIrrf = nrDepIrrf;
    }

    public LoteContabil getLote() {
        return lote;
    }

    public void setLote(LoteContabil lote) {
        this.lote = lote;
    }

    public List<ItemLancGerencialFolha> getLancsGerenciais() {
        return lancsGerenciais;
    }

    /**
     * The rows in the join table follow the contents of whichever list is held when the entity is
     * flushed.
     */
    public void setLancsGerenciais(List<ItemLancGerencialFolha> lancsGerenciais) {
        this.lancsGerenciais = lancsGerenciais;
    }

    public EsocCadastroLotacaoTributaria getLotacaoTributaria() {
        return lotacaoTributaria;
    }

    public void setLotacaoTributaria(EsocCadastroLotacaoTributaria lotacaoTributaria) {
        this.lotacaoTributaria = lotacaoTributaria;
    }

    public EsocCadastroEstabelcimento getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(EsocCadastroEstabelcimento estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    public Short getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(Short finalizado) {
        this.finalizado = finalizado;
    }

    public Empresa getEmpresaColaborador() {
        return empresaColaborador;
    }

    public void setEmpresaColaborador(Empresa empresaColaborador) {
        this.empresaColaborador = empresaColaborador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Double getDiasMes() {
        return diasMes;
    }

    public void setDiasMes(Double diasMes) {
        this.diasMes = diasMes;
    }

    public Double getDiasFaltosos() {
        return diasFaltosos;
    }

    public void setDiasFaltosos(Double diasFaltosos) {
        this.diasFaltosos = diasFaltosos;
    }

    public Double getDiasDescontoDSR() {
        return diasDescontoDSR;
    }

    public void setDiasDescontoDSR(Double diasDescontoDSR) {
        this.diasDescontoDSR = diasDescontoDSR;
    }

    public Double getDiasFolgas() {
        return diasFolgas;
    }

    public void setDiasFolgas(Double diasFolgas) {
        this.diasFolgas = diasFolgas;
    }

    public Double getDiasFeriados() {
        return diasFeriados;
    }

    public void setDiasFeriados(Double diasFeriados) {
        this.diasFeriados = diasFeriados;
    }

    public Double getDiasUteis() {
        return diasUteis;
    }

    public void setDiasUteis(Double diasUteis) {
        this.diasUteis = diasUteis;
    }

    public Short getNrQuota() {
        return nrQuota;
    }

    public void setNrQuota(Short nrQuota) {
        this.nrQuota = nrQuota;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public CategoriaSefip getCategoriaSefip() {
        return categoriaSefip;
    }

    public void setCategoriaSefip(CategoriaSefip categoriaSefip) {
        this.categoriaSefip = categoriaSefip;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public TipoSalario getTipoSalario() {
        return tipoSalario;
    }

    public void setTipoSalario(TipoSalario tipoSalario) {
        this.tipoSalario = tipoSalario;
    }

    public String getHorasAtestado() {
        return horasAtestado;
    }

    public void setHorasAtestado(String horasAtestado) {
        this.horasAtestado = horasAtestado;
    }

    public String getHorasFaltas() {
        return horasFaltas;
    }

    public void setHorasFaltas(String horasFaltas) {
        this.horasFaltas = horasFaltas;
    }

    public Double getDiasFerias() {
        return diasFerias;
    }

    public void setDiasFerias(Double diasFerias) {
        this.diasFerias = diasFerias;
    }

    /**
     * Returns 0 on a new instance but can return null after a load, if the column is NULL.
     */
    public Integer getDiasAfastamentoMaternidade() {
        return diasAfastamentoMaternidade;
    }

    public void setDiasAfastamentoMaternidade(Integer diasAfastamentoMaternidade) {
        this.diasAfastamentoMaternidade = diasAfastamentoMaternidade;
    }

    public Integer getDiasAfastamentos() {
        return diasAfastamentos;
    }

    public void setDiasAfastamentos(Integer diasAfastamentos) {
        this.diasAfastamentos = diasAfastamentos;
    }

    public Double getDiasTrabalhados() {
        return diasTrabalhados;
    }

    public void setDiasTrabalhados(Double diasTrabalhados) {
        this.diasTrabalhados = diasTrabalhados;
    }

    /**
     * Each date getter returns the field's own Date object, so changing it in place changes this
     * entity's state without any setter call.
     */
    public Date getDataInicialFerias() {
        return dataInicialFerias;
    }

    public void setDataInicialFerias(Date dataInicialFerias) {
        this.dataInicialFerias = dataInicialFerias;
    }

    public Date getDataFinalFerias() {
        return dataFinalFerias;
    }

    public void setDataFinalFerias(Date dataFinalFerias) {
        this.dataFinalFerias = dataFinalFerias;
    }

    public Date getDataInicialSegundaFerias() {
        return dataInicialSegundaFerias;
    }

    public void setDataInicialSegundaFerias(Date dataInicialSegundaFerias) {
        this.dataInicialSegundaFerias = dataInicialSegundaFerias;
    }

    public Date getDataFinalSegundaFerias() {
        return dataFinalSegundaFerias;
    }

    public void setDataFinalSegundaFerias(Date dataFinalSegundaFerias) {
        this.dataFinalSegundaFerias = dataFinalSegundaFerias;
    }

    public Date getDataInicialTerceiraFerias() {
        return dataInicialTerceiraFerias;
    }

    public void setDataInicialTerceiraFerias(Date dataInicialTerceiraFerias) {
        this.dataInicialTerceiraFerias = dataInicialTerceiraFerias;
    }

    public Date getDataFinalTerceirasFerias() {
        return dataFinalTerceirasFerias;
    }

    public void setDataFinalTerceirasFerias(Date dataFinalTerceirasFerias) {
        this.dataFinalTerceirasFerias = dataFinalTerceirasFerias;
    }

    public Date getDataInicialAfastamento() {
        return dataInicialAfastamento;
    }

    public void setDataInicialAfastamento(Date dataInicialAfastamento) {
        this.dataInicialAfastamento = dataInicialAfastamento;
    }

    public Date getDataFinalAfastamento() {
        return dataFinalAfastamento;
    }

    public void setDataFinalAfastamento(Date dataFinalAfastamento) {
        this.dataFinalAfastamento = dataFinalAfastamento;
    }

    public Date getDataInicialSegundoAfastamento() {
        return dataInicialSegundoAfastamento;
    }

    public void setDataInicialSegundoAfastamento(Date dataInicialSegundoAfastamento) {
        this.dataInicialSegundoAfastamento = dataInicialSegundoAfastamento;
    }

    public Date getDataFinalSegundoAfastamento() {
        return dataFinalSegundoAfastamento;
    }

    public void setDataFinalSegundoAfastamento(Date dataFinalSegundoAfastamento) {
        this.dataFinalSegundoAfastamento = dataFinalSegundoAfastamento;
    }

    public Date getDataInicialMaternidade() {
        return dataInicialMaternidade;
    }

    public void setDataInicialMaternidade(Date dataInicialMaternidade) {
        this.dataInicialMaternidade = dataInicialMaternidade;
    }

    public Date getDataFinalMaternidade() {
        return dataFinalMaternidade;
    }

    public void setDataFinalMaternidade(Date dataFinalMaternidade) {
        this.dataFinalMaternidade = dataFinalMaternidade;
    }

    public Date getDataAfastamento() {
        return dataAfastamento;
    }

    public void setDataAfastamento(Date dataAfastamento) {
        this.dataAfastamento = dataAfastamento;
    }

    public String getTipoAfastamento() {
        return tipoAfastamento;
    }

    public void setTipoAfastamento(String tipoAfastamento) {
        this.tipoAfastamento = tipoAfastamento;
    }

    /**
     * Returns null on a new instance until a list is set or loaded.
     */
    public List<Rubricas1200> getRubricas1200() {
        return rubricas1200;
    }

    public void setRubricas1200(List<Rubricas1200> rubricas1200) {
        this.rubricas1200 = rubricas1200;
    }

    public Double getValorSalarioNominal() {
        return valorSalarioNominal;
    }

    public void setValorSalarioNominal(Double valorSalarioNominal) {
        this.valorSalarioNominal = valorSalarioNominal;
    }

    /**
     * Returns the live child list, or null. Removing an element from it deletes that row at flush,
     * because orphanRemoval is set.
     */
    public List<BaseInssEscalonada> getBasesInss() {
        return basesInss;
    }

    public void setBasesInss(List<BaseInssEscalonada> basesInss) {
        this.basesInss = basesInss;
    }

    /**
     * The raw type means callers must cast elements themselves, and a wrong cast fails only when
     * the element is read.
     */
    public ArrayList getRps() {
        return rps;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show up
     * here.
     */
    public void setRps(ArrayList rps) {
        this.rps = rps;
    }

    public Double getBaseEmpresaColaborador() {
        return baseEmpresaColaborador;
    }

    public void setBaseEmpresaColaborador(Double baseEmpresaColaborador) {
        this.baseEmpresaColaborador = baseEmpresaColaborador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Double getValorHora() {
        return valorHora;
    }

    public void setValorHora(Double valorHora) {
        this.valorHora = valorHora;
    }

    /**
     * Returns the stored text unchanged. The FGTS amounts themselves come from the Double getters
     * further down.
     */
    public String getBcFgtsSalario() {
        return bcFgtsSalario;
    }

    public void setBcFgtsSalario(String bcFgtsSalario) {
        this.bcFgtsSalario = bcFgtsSalario;
    }

    public String getBcFgtsFerias() {
        return bcFgtsFerias;
    }

    public void setBcFgtsFerias(String bcFgtsFerias) {
        this.bcFgtsFerias = bcFgtsFerias;
    }

    public String getBcFgts13Sal() {
        return bcFgts13Sal;
    }

    public void setBcFgts13Sal(String bcFgts13Sal) {
        this.bcFgts13Sal = bcFgts13Sal;
    }

    public Double getVrFgtsSalario() {
        return vrFgtsSalario;
    }

    public void setVrFgtsSalario(Double vrFgtsSalario) {
        this.vrFgtsSalario = vrFgtsSalario;
    }

    public Double getVrFgtsFerias() {
        return vrFgtsFerias;
    }

    public void setVrFgtsFerias(Double vrFgtsFerias) {
        this.vrFgtsFerias = vrFgtsFerias;
    }

    public Double getVrFgts13Sal() {
        return vrFgts13Sal;
    }

    public void setVrFgts13Sal(Double vrFgts13Sal) {
        this.vrFgts13Sal = vrFgts13Sal;
    }

    public String getBcIrrfSalario() {
        return bcIrrfSalario;
    }

    public void setBcIrrfSalario(String bcIrrfSalario) {
        this.bcIrrfSalario = bcIrrfSalario;
    }

    public String getBcIrrf13Sal() {
        return bcIrrf13Sal;
    }

    public void setBcIrrf13Sal(String bcIrrf13Sal) {
        this.bcIrrf13Sal = bcIrrf13Sal;
    }

    public String getAliqIrrfSalario() {
        return aliqIrrfSalario;
    }

    public void setAliqIrrfSalario(String aliqIrrfSalario) {
        this.aliqIrrfSalario = aliqIrrfSalario;
    }

    public String getAliqInssSalario() {
        return aliqInssSalario;
    }

    public void setAliqInssSalario(String aliqInssSalario) {
        this.aliqInssSalario = aliqInssSalario;
    }

    public String getAliqFgtsSalario() {
        return aliqFgtsSalario;
    }

    public void setAliqFgtsSalario(String aliqFgtsSalario) {
        this.aliqFgtsSalario = aliqFgtsSalario;
    }

    public String getAliqIrrfFerias() {
        return aliqIrrfFerias;
    }

    public void setAliqIrrfFerias(String aliqIrrfFerias) {
        this.aliqIrrfFerias = aliqIrrfFerias;
    }

    /**
     * Returns a Double, unlike the String getters next to it, and gives 0.0 on a new instance.
     */
    public Double getBcIrrfFerias() {
        return bcIrrfFerias;
    }

    public void setBcIrrfFerias(Double bcIrrfFerias) {
        this.bcIrrfFerias = bcIrrfFerias;
    }

    public String getAliqInssFerias() {
        return aliqInssFerias;
    }

    public void setAliqInssFerias(String aliqInssFerias) {
        this.aliqInssFerias = aliqInssFerias;
    }

    public String getAliqFgtsFerias() {
        return aliqFgtsFerias;
    }

    public void setAliqFgtsFerias(String aliqFgtsFerias) {
        this.aliqFgtsFerias = aliqFgtsFerias;
    }

    public String getAliqIrrf13Sal() {
        return aliqIrrf13Sal;
    }

    public void setAliqIrrf13Sal(String aliqIrrf13Sal) {
        this.aliqIrrf13Sal = aliqIrrf13Sal;
    }

    public String getAliqInss13Sal() {
        return aliqInss13Sal;
    }

    public void setAliqInss13Sal(String aliqInss13Sal) {
        this.aliqInss13Sal = aliqInss13Sal;
    }

    public String getAliqFgts13Sal() {
        return aliqFgts13Sal;
    }

    public void setAliqFgts13Sal(String aliqFgts13Sal) {
        this.aliqFgts13Sal = aliqFgts13Sal;
    }

    /**
     * Two instances are equal only when they are the same object or share a non-null
     * identificador. Unsaved instances equal only themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A subclass instance, such as a lazy proxy, still passes this instanceof check, and its
        // id is read through getIdentificador.
        if (!(obj instanceof MovimentoFolha)) {
            return false;
        }
        return identificador != null && identificador.equals(((MovimentoFolha) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null id and, for example, 7 for id 7, so the hash of an
     * instance changes when persist first assigns its id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Yields only the id as text, such as "7", or "null" before the entity is persisted.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
