/*
 * Maps empresa_rh: the payroll and personnel settings of an Empresa. They consist of lazy
 * references to TipoCalculoEvento and Evento rows, one per named case, plus Short and String
 * settings, Double percentages, a list of EsocPreEvento links and an eagerly loaded, ordered list
 * of HoraExtraEmpresaRh children. The table mapping declares no unique constraint on id_empresa,
 * unlike EmpresaFinanceiro. Each accessor reads or writes one field with no checks. equals,
 * hashCode and toString rest on the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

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
import javax.persistence.OrderBy;
import javax.persistence.Table;

@Entity
@Table(name = "empresa_rh")
public class EmpresaRh implements Serializable, InterfaceVOEsocial {

    /**
     * Lazy reference through id_pessoa_responsavel, separate from the Pessoa reached through
     * empresa.getPessoa().
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_responsavel")
    private Pessoa pessoaResponsavel;

    /**
     * Lazy link to the owning Empresa. With no unique constraint declared, the mapping itself
     * allows several EmpresaRh rows for one Empresa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Many fields below are TipoCalculoEvento references. Each has its own foreign-key column, is
     * loaded only when first used, and is null when no type is set, so code that reads them must
     * handle null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_cont_sind")
    private TipoCalculoEvento tipoCalculoContSind;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_salario_familia")
    private TipoCalculoEvento tipoCalculoSalarioFamilia;

    /**
     * Nullable Double with no default set by this entity, so code that divides by it must handle
     * null and 0.
     */
    @Column(name = "fator_divisor")
    private Double fatorDivisor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_padrao")
    private CentroCusto centroCustoPadrao;

    /**
     * The column name automatizar_alteracao_contratua is shorter than the field name, so native
     * SQL must use the column name. The same holds for several columns below, such as
     * automatizar_afastamento_tempora, nao_validar_periodo_aquisitivo_ and
     * perc_aposentadoria_especial25_a.
     */
    @Column(name = "automatizar_alteracao_contratua")
    private Short automatizarAlteracaoContratual;

    /**
     * Short settings like this one have no values defined in this class. A null Short is distinct
     * from 0, and unboxing a null into a short throws NullPointerException.
     */
    @Column(name = "variacao_pagamento_folha")
    private Short variacaoPagamentoFolha;

    @Column(name = "mostrar_salario_colaborador")
    private Short mostrarSalarioColaborador;

    @Column(name = "gerar_arredondamento")
    private Short gerarArredondamento;

    @Column(name = "buscar_numero_registro")
    private Short buscarNumeroRegistro;

    /**
     * Independent Short settings; this class keeps no rule linking one to another.
     */
    @Column(name = "criar_folha_por_grupo_empresa")
    private Short criarFolhaPorGrupoEmpresa;

    @Column(name = "calcular_mensalistas_trinta_dia")
    private Short calcularMensalistasTrintaDias;

    @Column(name = "liberacao_edicao_abertura")
    private Short liberacaoEdicaoAbertura;

    /**
     * Free text; this mapping checks no format.
     */
    @Column(name = "arquivo_planilha_ponto")
    private String arquivoPlanilhaPonto;

    /**
     * complementoFgts and descontoFgts are Strings, not references, so they hold whatever text the
     * caller stores.
     */
    @Column(name = "complemento_fgts")
    private String complementoFgts;

    @Column(name = "desconto_fgts")
    private String descontoFgts;

    @Column(name = "automatizar_afastamento_tempora")
    private Short automatizarAfastamentoTemporario;

    @Column(name = "automatizar_atestado")
    private Short automatizarAtestado;

    /**
     * A lazy TpAddDec reference, a different type and table from the TipoCalculoEvento references
     * around it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_add_dec")
    private TpAddDec tpAddDec;

    /**
     * String columns rather than references, so nothing here checks the stored value against
     * another table.
     */
    @Column(name = "tp_evento_pag_decimo_terceiro")
    private String tpEventoPagDecimoTerceiro;

    @Column(name = "tp_evento_desc_add_dec_terceiro")
    private String tpEventoDescAddDecTerceiro;

    @Column(name = "maternidade_dec_pago_previdenci")
    private String maternidadeDecPagoPrevidencia;

    /**
     * Its own foreign key, id_tipo_calculo_evento_arred_me, separate from tipoCalculoEventoArred
     * below; both may be set independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_evento_arred_me")
    private TipoCalculoEvento tipoCalculoEventoArredMesAnterior;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_evento_arred")
    private TipoCalculoEvento tipoCalculoEventoArred;

    /**
     * Points to Evento rather than TipoCalculoEvento, so it refers to a different table;
     * eventoBaseInss below does the same.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_ajuda_compensatoria")
    private Evento eventoAjudaCompensatoria;

    /**
     * Join-table rows pair id_empresa_rh with id_esoc_pre_evento, and nothing cascades, so linked
     * EsocPreEvento rows must already exist. Unlike the list in EmissaoAvisoTrabalhado, this one
     * starts null on a new instance, so setPreEventosEsocial must be called before adding through
     * the getter.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "empresa_rh_pre_eventos_eso", joinColumns = @JoinColumn(name = "id_empresa_rh"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento"))
    private List<EsocPreEvento> preEventosEsocial;

    /**
     * Two independent Short settings; the second's column is the shortened
     * liberar_exclusao_retificacao_fe.
     */
    @Column(name = "liberar_excluir_evento_e_social")
    private Short liberarExcluirEventoESocial;

    @Column(name = "liberar_exclusao_retificacao_fe")
    private Short liberarExclusaoRetificacaoFec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_base_inss")
    private Evento eventoBaseInss;

    /**
     * String column with a shortened name, not a Short like most settings here.
     */
    @Column(name = "nao_validar_periodo_aquisitivo_")
    private String naoValidarPeriodoAquisitivoFeriasEmDobr;

    @Column(name = "deduzir_avos_ferias_suspensao")
    private Short deduzirAvosFeriasSuspensao;

    /**
     * Long and nullable; null is not the same as a tolerance of 0 days.
     */
    @Column(name = "dias_tolerancia_rpa")
    private Long diasToleranciaRPA;

    @Column(name = "possui_integracao_pto")
    private Short possuiIntegracaoPto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_desconto_compras")
    private TipoCalculoEvento tpDescontoCompras;

    /**
     * EAGER loads the HoraExtraEmpresaRh rows with every EmpresaRh, sorted ascending by their
     * identificador. mappedBy empresaRh makes the child's field own the foreign key, so adding to
     * this list alone links no row. With no cascade, children are saved and deleted on their own.
     * The field starts null on a new instance.
     */
    @OneToMany(mappedBy = "empresaRh", fetch = FetchType.EAGER)
    @OrderBy("identificador")
    private List<HoraExtraEmpresaRh> horasExtras;

    @Column(name = "adicionar_evt_mov_folha")
    private Short adicionarEvtMovFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calcul_desc_adian_salar")
    private TipoCalculoEvento tipoCalculoDescAdiantamentoSalario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_atestado_horas")
    private TipoCalculoEvento tpAtestadoHoras;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_atestado")
    private TipoCalculoEvento tipoCalculoAtestado;

    /**
     * A Short, not a reference, despite the tipoCalculo prefix; its values are not defined here.
     */
    @Column(name = "tipo_calculo_pag_salario_neg")
    private Short tipoCalculoPagSalarioNeg;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_faltas")
    private TipoCalculoEvento tpFaltas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_falta_horas")
    private TipoCalculoEvento tpFaltaHoras;

    /**
     * contabilizarProvisaoCC, gerarLancamentosContabeis, gerarLancamentosGerenciais and
     * contabilizarProvisaoGerencialMensal are independent Shorts, and this entity does not keep
     * them consistent with each other.
     */
    @Column(name = "contabilizar_provisao_cc")
    private Short contabilizarProvisaoCC;

    @Column(name = "gerar_lancamentos_contabeis")
    private Short gerarLancamentosContabeis;

    @Column(name = "possui_desoneracao")
    private Short possuiDesoneracao;

    /**
     * String column; stored exactly as given, with no check.
     */
    @Column(name = "busines_e_social")
    private String businesESocial;

    @Column(name = "automatizar_aviso_trabalhado")
    private Short automatizarAvisoTrabalhado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_desconto_dsr")
    private TipoCalculoEvento tpDescontoDSR;

    /**
     * Free text, not a Pessoa reference, so no link to a person row is kept.
     */
    @Column(name = "medico_responsavel_pcmso")
    private String medicoResponsavelPcmso;

    @Column(name = "gerar_lancamentos_gerenciais")
    private Short gerarLancamentosGerenciais;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_adiantamento_beneficio")
    private TipoCalculoEvento tpAdiantamentoBeneficio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_desconto_beneficio")
    private TipoCalculoEvento tpDescontoBeneficio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_vale_transporte")
    private TipoCalculoEvento tipoCalculoValeTransportes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_desconto_refeicao")
    private TipoCalculoEvento tpDescontoRefeicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_vale_alimentacao")
    private TipoCalculoEvento tpValeAlimentacao;

    /**
     * The three eventoParteEmpresa fields are typed TipoCalculoEvento, each with its own column:
     * id_evento_parte_empresa_vt, _vr and _va.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_parte_empresa_vt")
    private TipoCalculoEvento eventoParteEmpresaVT;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_parte_empresa_vr")
    private TipoCalculoEvento eventoParteEmpresaVR;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_parte_empresa_va")
    private TipoCalculoEvento eventoParteEmpresaVA;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_acerto_financeiro")
    private TipoCalculoEvento tpAcertoFinanceiro;

    /**
     * Independent Short settings with no values defined in this class.
     */
    @Column(name = "buscar_plano_saude_por_rateio")
    private Short buscarPlanoSaudePorRateio;

    @Column(name = "gerar_historico_padrao")
    private Short gerarHistoricoPadrao;

    /**
     * The percentage fields are Doubles with no scale or range enforced here, so whether 5 or 0.05
     * is stored depends on the writing code. Binary floating point also cannot hold values such as
     * 0.1 exactly.
     */
    @Column(name = "perc_empresa")
    private Double percEmpresa;

    @Column(name = "indice_fap")
    private Double indiceFAP;

    @Column(name = "perc_rat")
    private Double percRat;

    @Column(name = "perc_terceiros")
    private Double percTerceiros;

    @Column(name = "perc_frete")
    private Double percFrete;

    @Column(name = "perc_sest")
    private Double percSEST;

    @Column(name = "perc_aposentadoria_especial25_a")
    private Double percAposentadoriaEspecial25Anos;

    @Column(name = "contabilizar_provisao_gerencial")
    private Short contabilizarProvisaoGerencialMensal;

    @Column(name = "pagamento_ferias_dia_util")
    private Short pagamentoFeriasDiaUtil;

    /**
     * Integer, unlike the Double percentages around it, so a fractional value such as 2.5 cannot
     * be stored.
     */
    @Column(name = "perc_bc_frete")
    private Integer percBcFrete;

    @Column(name = "perc_senat")
    private Double percSENAT;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_complemento_salarial")
    private TipoCalculoEvento tpComplementoSalarial;

    /**
     * Primary key declared among the other fields; its position does not affect the mapping. Null
     * until persisted.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_empresa_rh")
    private Long identificador;

    @Column(name = "buscar_dados_ultimo_automo")
    private Short buscarDadosUltimoAutomo;

    /**
     * These three references are stored independently of the utilizaLocalUnicoTrab,
     * utilizarClassificacaoUnica and utilizarUnicoDepartamento flags that follow. This class ties
     * no flag to any reference.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_colaborador")
    private ClassificacaoColaborador classificacaoColaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_departamento_colaborador")
    private DepartamentoColaborador departamentoColaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_local_trab_colab_cidade")
    private LocalTrabalhoColaboradorCidade localTrabalhoColaboradorCidade;

    @Column(name = "utiliza_local_unico_trab")
    private Short utilizaLocalUnicoTrab;

    @Column(name = "utilizar_classificacao_unica")
    private Short utilizarClassificacaoUnica;

    @Column(name = "utilizar_unico_departamento")
    private Short utilizarUnicoDepartamento;

    public Pessoa getPessoaResponsavel() {
        return pessoaResponsavel;
    }

    public void setPessoaResponsavel(Pessoa pessoaResponsavel) {
        this.pessoaResponsavel = pessoaResponsavel;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TipoCalculoEvento getTipoCalculoContSind() {
        return tipoCalculoContSind;
    }

    public void setTipoCalculoContSind(TipoCalculoEvento tipoCalculoContSind) {
        this.tipoCalculoContSind = tipoCalculoContSind;
    }

    public TipoCalculoEvento getTipoCalculoSalarioFamilia() {
        return tipoCalculoSalarioFamilia;
    }

    public void setTipoCalculoSalarioFamilia(TipoCalculoEvento tipoCalculoSalarioFamilia) {
        this.tipoCalculoSalarioFamilia = tipoCalculoSalarioFamilia;
    }

    public Double getFatorDivisor() {
        return fatorDivisor;
    }

    public void setFatorDivisor(Double fatorDivisor) {
        this.fatorDivisor = fatorDivisor;
    }

    public CentroCusto getCentroCustoPadrao() {
        return centroCustoPadrao;
    }

    public void setCentroCustoPadrao(CentroCusto centroCustoPadrao) {
        this.centroCustoPadrao = centroCustoPadrao;
    }

    public Short getAutomatizarAlteracaoContratual() {
        return automatizarAlteracaoContratual;
    }

    public void setAutomatizarAlteracaoContratual(Short automatizarAlteracaoContratual) {
        this.automatizarAlteracaoContratual = automatizarAlteracaoContratual;
    }

    public Short getVariacaoPagamentoFolha() {
        return variacaoPagamentoFolha;
    }

    public void setVariacaoPagamentoFolha(Short variacaoPagamentoFolha) {
        this.variacaoPagamentoFolha = variacaoPagamentoFolha;
    }

    public Short getMostrarSalarioColaborador() {
        return mostrarSalarioColaborador;
    }

    public void setMostrarSalarioColaborador(Short mostrarSalarioColaborador) {
        this.mostrarSalarioColaborador = mostrarSalarioColaborador;
    }

    public Short getGerarArredondamento() {
        return gerarArredondamento;
    }

    public void setGerarArredondamento(Short gerarArredondamento) {
        this.gerarArredondamento = gerarArredondamento;
    }

    public Short getBuscarNumeroRegistro() {
        return buscarNumeroRegistro;
    }

    public void setBuscarNumeroRegistro(Short buscarNumeroRegistro) {
        this.buscarNumeroRegistro = buscarNumeroRegistro;
    }

    public Short getCriarFolhaPorGrupoEmpresa() {
        return criarFolhaPorGrupoEmpresa;
    }

    public void setCriarFolhaPorGrupoEmpresa(Short criarFolhaPorGrupoEmpresa) {
        this.criarFolhaPorGrupoEmpresa = criarFolhaPorGrupoEmpresa;
    }

    public Short getCalcularMensalistasTrintaDias() {
        return calcularMensalistasTrintaDias;
    }

    public void setCalcularMensalistasTrintaDias(Short calcularMensalistasTrintaDias) {
        this.calcularMensalistasTrintaDias = calcularMensalistasTrintaDias;
    }

    public Short getLiberacaoEdicaoAbertura() {
        return liberacaoEdicaoAbertura;
    }

    public void setLiberacaoEdicaoAbertura(Short liberacaoEdicaoAbertura) {
        this.liberacaoEdicaoAbertura = liberacaoEdicaoAbertura;
    }

    public String getArquivoPlanilhaPonto() {
        return arquivoPlanilhaPonto;
    }

    public void setArquivoPlanilhaPonto(String arquivoPlanilhaPonto) {
        this.arquivoPlanilhaPonto = arquivoPlanilhaPonto;
    }

    public String getComplementoFgts() {
        return complementoFgts;
    }

    public void setComplementoFgts(String complementoFgts) {
        this.complementoFgts = complementoFgts;
    }

    public String getDescontoFgts() {
        return descontoFgts;
    }

    public void setDescontoFgts(String descontoFgts) {
        this.descontoFgts = descontoFgts;
    }

    public Short getAutomatizarAfastamentoTemporario() {
        return automatizarAfastamentoTemporario;
    }

    public void setAutomatizarAfastamentoTemporario(Short automatizarAfastamentoTemporario) {
        this.automatizarAfastamentoTemporario = automatizarAfastamentoTemporario;
    }

    public Short getAutomatizarAtestado() {
        return automatizarAtestado;
    }

    public void setAutomatizarAtestado(Short automatizarAtestado) {
        this.automatizarAtestado = automatizarAtestado;
    }

    public TpAddDec getTpAddDec() {
        return tpAddDec;
    }

    public void setTpAddDec(TpAddDec tpAddDec) {
        this.tpAddDec = tpAddDec;
    }

    public String getTpEventoPagDecimoTerceiro() {
        return tpEventoPagDecimoTerceiro;
    }

    public void setTpEventoPagDecimoTerceiro(String tpEventoPagDecimoTerceiro) {
        this.tpEventoPagDecimoTerceiro = tpEventoPagDecimoTerceiro;
    }

    public String getTpEventoDescAddDecTerceiro() {
        return tpEventoDescAddDecTerceiro;
    }

    public void setTpEventoDescAddDecTerceiro(String tpEventoDescAddDecTerceiro) {
        this.tpEventoDescAddDecTerceiro = tpEventoDescAddDecTerceiro;
    }

    public String getMaternidadeDecPagoPrevidencia() {
        return maternidadeDecPagoPrevidencia;
    }

    public void setMaternidadeDecPagoPrevidencia(String maternidadeDecPagoPrevidencia) {
        this.maternidadeDecPagoPrevidencia = maternidadeDecPagoPrevidencia;
    }

    public TipoCalculoEvento getTipoCalculoEventoArredMesAnterior() {
        return tipoCalculoEventoArredMesAnterior;
    }

    public void setTipoCalculoEventoArredMesAnterior(TipoCalculoEvento tipoCalculoEventoArredMesAnterior) {
        this.tipoCalculoEventoArredMesAnterior = tipoCalculoEventoArredMesAnterior;
    }

    public TipoCalculoEvento getTipoCalculoEventoArred() {
        return tipoCalculoEventoArred;
    }

    public void setTipoCalculoEventoArred(TipoCalculoEvento tipoCalculoEventoArred) {
        this.tipoCalculoEventoArred = tipoCalculoEventoArred;
    }

    public Evento getEventoAjudaCompensatoria() {
        return eventoAjudaCompensatoria;
    }

    public void setEventoAjudaCompensatoria(Evento eventoAjudaCompensatoria) {
        this.eventoAjudaCompensatoria = eventoAjudaCompensatoria;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * Stores the caller's list without copying it; passing null makes the getter return null.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Short getLiberarExcluirEventoESocial() {
        return liberarExcluirEventoESocial;
    }

    public void setLiberarExcluirEventoESocial(Short liberarExcluirEventoESocial) {
        this.liberarExcluirEventoESocial = liberarExcluirEventoESocial;
    }

    public Short getLiberarExclusaoRetificacaoFec() {
        return liberarExclusaoRetificacaoFec;
    }

    public void setLiberarExclusaoRetificacaoFec(Short liberarExclusaoRetificacaoFec) {
        this.liberarExclusaoRetificacaoFec = liberarExclusaoRetificacaoFec;
    }

    public Evento getEventoBaseInss() {
        return eventoBaseInss;
    }

    public void setEventoBaseInss(Evento eventoBaseInss) {
        this.eventoBaseInss = eventoBaseInss;
    }

    public String getNaoValidarPeriodoAquisitivoFeriasEmDobr() {
        return naoValidarPeriodoAquisitivoFeriasEmDobr;
    }

    public void setNaoValidarPeriodoAquisitivoFeriasEmDobr(String naoValidarPeriodoAquisitivoFeriasEmDobr) {
        this.naoValidarPeriodoAquisitivoFeriasEmDobr = naoValidarPeriodoAquisitivoFeriasEmDobr;
    }

    public Short getDeduzirAvosFeriasSuspensao() {
        return deduzirAvosFeriasSuspensao;
    }

    public void setDeduzirAvosFeriasSuspensao(Short deduzirAvosFeriasSuspensao) {
        this.deduzirAvosFeriasSuspensao = deduzirAvosFeriasSuspensao;
    }

    public Long getDiasToleranciaRPA() {
        return diasToleranciaRPA;
    }

    public void setDiasToleranciaRPA(Long diasToleranciaRPA) {
        this.diasToleranciaRPA = diasToleranciaRPA;
    }

    public Short getPossuiIntegracaoPto() {
        return possuiIntegracaoPto;
    }

    public void setPossuiIntegracaoPto(Short possuiIntegracaoPto) {
        this.possuiIntegracaoPto = possuiIntegracaoPto;
    }

    public TipoCalculoEvento getTpDescontoCompras() {
        return tpDescontoCompras;
    }

    public void setTpDescontoCompras(TipoCalculoEvento tpDescontoCompras) {
        this.tpDescontoCompras = tpDescontoCompras;
    }

    public List<HoraExtraEmpresaRh> getHorasExtras() {
        return horasExtras;
    }

    /**
     * Replaces only the list reference. Because the child rows own the foreign key, this changes
     * no row's link in the database.
     */
    public void setHorasExtras(List<HoraExtraEmpresaRh> horasExtras) {
        this.horasExtras = horasExtras;
    }

    public Short getAdicionarEvtMovFolha() {
        return adicionarEvtMovFolha;
    }

    public void setAdicionarEvtMovFolha(Short adicionarEvtMovFolha) {
        this.adicionarEvtMovFolha = adicionarEvtMovFolha;
    }

    public TipoCalculoEvento getTipoCalculoDescAdiantamentoSalario() {
        return tipoCalculoDescAdiantamentoSalario;
    }

    public void setTipoCalculoDescAdiantamentoSalario(TipoCalculoEvento tipoCalculoDescAdiantamentoSalario) {
        this.tipoCalculoDescAdiantamentoSalario = tipoCalculoDescAdiantamentoSalario;
    }

    public TipoCalculoEvento getTpAtestadoHoras() {
        return tpAtestadoHoras;
    }

    public void setTpAtestadoHoras(TipoCalculoEvento tpAtestadoHoras) {
        this.tpAtestadoHoras = tpAtestadoHoras;
    }

    public TipoCalculoEvento getTipoCalculoAtestado() {
        return tipoCalculoAtestado;
    }

    public void setTipoCalculoAtestado(TipoCalculoEvento tipoCalculoAtestado) {
        this.tipoCalculoAtestado = tipoCalculoAtestado;
    }

    public Short getTipoCalculoPagSalarioNeg() {
        return tipoCalculoPagSalarioNeg;
    }

    public void setTipoCalculoPagSalarioNeg(Short tipoCalculoPagSalarioNeg) {
        this.tipoCalculoPagSalarioNeg = tipoCalculoPagSalarioNeg;
    }

    public TipoCalculoEvento getTpFaltas() {
        return tpFaltas;
    }

    public void setTpFaltas(TipoCalculoEvento tpFaltas) {
        this.tpFaltas = tpFaltas;
    }

    public TipoCalculoEvento getTpFaltaHoras() {
        return tpFaltaHoras;
    }

    public void setTpFaltaHoras(TipoCalculoEvento tpFaltaHoras) {
        this.tpFaltaHoras = tpFaltaHoras;
    }

    public Short getContabilizarProvisaoCC() {
        return contabilizarProvisaoCC;
    }

    public void setContabilizarProvisaoCC(Short contabilizarProvisaoCC) {
        this.contabilizarProvisaoCC = contabilizarProvisaoCC;
    }

    public Short getGerarLancamentosContabeis() {
        return gerarLancamentosContabeis;
    }

    public void setGerarLancamentosContabeis(Short gerarLancamentosContabeis) {
        this.gerarLancamentosContabeis = gerarLancamentosContabeis;
    }

    public Short getPossuiDesoneracao() {
        return possuiDesoneracao;
    }

    public void setPossuiDesoneracao(Short possuiDesoneracao) {
        this.possuiDesoneracao = possuiDesoneracao;
    }

    public String getBusinesESocial() {
        return businesESocial;
    }

    public void setBusinesESocial(String businesESocial) {
        this.businesESocial = businesESocial;
    }

    public Short getAutomatizarAvisoTrabalhado() {
        return automatizarAvisoTrabalhado;
    }

    public void setAutomatizarAvisoTrabalhado(Short automatizarAvisoTrabalhado) {
        this.automatizarAvisoTrabalhado = automatizarAvisoTrabalhado;
    }

    public TipoCalculoEvento getTpDescontoDSR() {
        return tpDescontoDSR;
    }

    public void setTpDescontoDSR(TipoCalculoEvento tpDescontoDSR) {
        this.tpDescontoDSR = tpDescontoDSR;
    }

    public String getMedicoResponsavelPcmso() {
        return medicoResponsavelPcmso;
    }

    public void setMedicoResponsavelPcmso(String medicoResponsavelPcmso) {
        this.medicoResponsavelPcmso = medicoResponsavelPcmso;
    }

    public Short getGerarLancamentosGerenciais() {
        return gerarLancamentosGerenciais;
    }

    public void setGerarLancamentosGerenciais(Short gerarLancamentosGerenciais) {
        this.gerarLancamentosGerenciais = gerarLancamentosGerenciais;
    }

    public TipoCalculoEvento getTpAdiantamentoBeneficio() {
        return tpAdiantamentoBeneficio;
    }

    public void setTpAdiantamentoBeneficio(TipoCalculoEvento tpAdiantamentoBeneficio) {
        this.tpAdiantamentoBeneficio = tpAdiantamentoBeneficio;
    }

    public TipoCalculoEvento getTpDescontoBeneficio() {
        return tpDescontoBeneficio;
    }

    public void setTpDescontoBeneficio(TipoCalculoEvento tpDescontoBeneficio) {
        this.tpDescontoBeneficio = tpDescontoBeneficio;
    }

    public TipoCalculoEvento getTipoCalculoValeTransportes() {
        return tipoCalculoValeTransportes;
    }

    public void setTipoCalculoValeTransportes(TipoCalculoEvento tipoCalculoValeTransportes) {
        this.tipoCalculoValeTransportes = tipoCalculoValeTransportes;
    }

    public TipoCalculoEvento getTpDescontoRefeicao() {
        return tpDescontoRefeicao;
    }

    public void setTpDescontoRefeicao(TipoCalculoEvento tpDescontoRefeicao) {
        this.tpDescontoRefeicao = tpDescontoRefeicao;
    }

    public TipoCalculoEvento getTpValeAlimentacao() {
        return tpValeAlimentacao;
    }

    public void setTpValeAlimentacao(TipoCalculoEvento tpValeAlimentacao) {
        this.tpValeAlimentacao = tpValeAlimentacao;
    }

    public TipoCalculoEvento getEventoParteEmpresaVT() {
        return eventoParteEmpresaVT;
    }

    public void setEventoParteEmpresaVT(TipoCalculoEvento eventoParteEmpresaVT) {
        this.eventoParteEmpresaVT = eventoParteEmpresaVT;
    }

    public TipoCalculoEvento getEventoParteEmpresaVR() {
        return eventoParteEmpresaVR;
    }

    public void setEventoParteEmpresaVR(TipoCalculoEvento eventoParteEmpresaVR) {
        this.eventoParteEmpresaVR = eventoParteEmpresaVR;
    }

    public TipoCalculoEvento getEventoParteEmpresaVA() {
        return eventoParteEmpresaVA;
    }

    public void setEventoParteEmpresaVA(TipoCalculoEvento eventoParteEmpresaVA) {
        this.eventoParteEmpresaVA = eventoParteEmpresaVA;
    }

    public TipoCalculoEvento getTpAcertoFinanceiro() {
        return tpAcertoFinanceiro;
    }

    public void setTpAcertoFinanceiro(TipoCalculoEvento tpAcertoFinanceiro) {
        this.tpAcertoFinanceiro = tpAcertoFinanceiro;
    }

    public Short getBuscarPlanoSaudePorRateio() {
        return buscarPlanoSaudePorRateio;
    }

    public void setBuscarPlanoSaudePorRateio(Short buscarPlanoSaudePorRateio) {
        this.buscarPlanoSaudePorRateio = buscarPlanoSaudePorRateio;
    }

    public Short getGerarHistoricoPadrao() {
        return gerarHistoricoPadrao;
    }

    public void setGerarHistoricoPadrao(Short gerarHistoricoPadrao) {
        this.gerarHistoricoPadrao = gerarHistoricoPadrao;
    }

    public Double getPercEmpresa() {
        return percEmpresa;
    }

    public void setPercEmpresa(Double percEmpresa) {
        this.percEmpresa = percEmpresa;
    }

    public Double getIndiceFAP() {
        return indiceFAP;
    }

    public void setIndiceFAP(Double indiceFAP) {
        this.indiceFAP = indiceFAP;
    }

    public Double getPercRat() {
        return percRat;
    }

    public void setPercRat(Double percRat) {
        this.percRat = percRat;
    }

    public Double getPercTerceiros() {
        return percTerceiros;
    }

    public void setPercTerceiros(Double percTerceiros) {
        this.percTerceiros = percTerceiros;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Double getPercSEST() {
        return percSEST;
    }

    public void setPercSEST(Double percSEST) {
        this.percSEST = percSEST;
    }

    public Double getPercAposentadoriaEspecial25Anos() {
        return percAposentadoriaEspecial25Anos;
    }

    public void setPercAposentadoriaEspecial25Anos(Double percAposentadoriaEspecial25Anos) {
        this.percAposentadoriaEspecial25Anos = percAposentadoriaEspecial25Anos;
    }

    public Short getContabilizarProvisaoGerencialMensal() {
        return contabilizarProvisaoGerencialMensal;
    }

    public void setContabilizarProvisaoGerencialMensal(Short contabilizarProvisaoGerencialMensal) {
        this.contabilizarProvisaoGerencialMensal = contabilizarProvisaoGerencialMensal;
    }

    public Short getPagamentoFeriasDiaUtil() {
        return pagamentoFeriasDiaUtil;
    }

    public void setPagamentoFeriasDiaUtil(Short pagamentoFeriasDiaUtil) {
        this.pagamentoFeriasDiaUtil = pagamentoFeriasDiaUtil;
    }

    public Integer getPercBcFrete() {
        return percBcFrete;
    }

    public void setPercBcFrete(Integer percBcFrete) {
        this.percBcFrete = percBcFrete;
    }

    public Double getPercSENAT() {
        return percSENAT;
    }

    public void setPercSENAT(Double percSENAT) {
        this.percSENAT = percSENAT;
    }

    public TipoCalculoEvento getTpComplementoSalarial() {
        return tpComplementoSalarial;
    }

    public void setTpComplementoSalarial(TipoCalculoEvento tpComplementoSalarial) {
        this.tpComplementoSalarial = tpComplementoSalarial;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only with the same non-null identificador, read through getIdentificador so that a
     * subclass instance such as a lazy-loading proxy compares by its id. An unsaved instance
     * equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmpresaRh)) {
            return false;
        }
        return identificador != null && identificador.equals(((EmpresaRh) obj).getIdentificador());
    }

    /**
     * 0 while the id is null. The value changes at first persist, so an instance kept in a hash
     * set before then stays filed under 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The id as text, for example "12", or "null" before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public Short getBuscarDadosUltimoAutomo() {
        return buscarDadosUltimoAutomo;
    }

    public void setBuscarDadosUltimoAutomo(Short buscarDadosUltimoAutomo) {
        this.buscarDadosUltimoAutomo = buscarDadosUltimoAutomo;
    }

    public ClassificacaoColaborador getClassificacaoColaborador() {
        return classificacaoColaborador;
    }

    public void setClassificacaoColaborador(ClassificacaoColaborador classificacaoColaborador) {
        this.classificacaoColaborador = classificacaoColaborador;
    }

    public DepartamentoColaborador getDepartamentoColaborador() {
        return departamentoColaborador;
    }

    public void setDepartamentoColaborador(DepartamentoColaborador departamentoColaborador) {
        this.departamentoColaborador = departamentoColaborador;
    }

    public LocalTrabalhoColaboradorCidade getLocalTrabalhoColaboradorCidade() {
        return localTrabalhoColaboradorCidade;
    }

    public void setLocalTrabalhoColaboradorCidade(LocalTrabalhoColaboradorCidade localTrabalhoColaboradorCidade) {
        this.localTrabalhoColaboradorCidade = localTrabalhoColaboradorCidade;
    }

    public Short getUtilizaLocalUnicoTrab() {
        return utilizaLocalUnicoTrab;
    }

    public void setUtilizaLocalUnicoTrab(Short utilizaLocalUnicoTrab) {
        this.utilizaLocalUnicoTrab = utilizaLocalUnicoTrab;
    }

    public Short getUtilizarClassificacaoUnica() {
        return utilizarClassificacaoUnica;
    }

    public void setUtilizarClassificacaoUnica(Short utilizarClassificacaoUnica) {
        this.utilizarClassificacaoUnica = utilizarClassificacaoUnica;
    }

    public Short getUtilizarUnicoDepartamento() {
        return utilizarUnicoDepartamento;
    }

    public void setUtilizarUnicoDepartamento(Short utilizarUnicoDepartamento) {
        this.utilizarUnicoDepartamento = utilizarUnicoDepartamento;
    }
}
