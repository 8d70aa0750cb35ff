/*
 * Maps the colaborador table: each record links a Pessoa, an Empresa and many lookup entities, and
 * stores dates, working hours, pay amounts, document numbers, internship and licence data, and
 * Short flags. Three collections hang off it: preEventosEsocial, multiplosVinculos and the raw
 * eventos list. Each is owned by its children through a colaborador field and is cascaded from
 * here. The mapping annotations sit on fields, so the provider reads and writes fields directly,
 * and the getters and setters serve application code. Identity and hash come from the key, and the
 * text form comes from the linked Pessoa.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Implements InterfaceVOEsocial alongside Serializable, so code written against that interface can
 * accept a Colaborador.
 */
@Entity
@Table(name = "colaborador")
public class Colaborador implements Serializable, InterfaceVOEsocial {

    /**
     * Lazy many-to-one written to id_pessoa. toString prints this Pessoa, so the text form of a
     * Colaborador follows whichever Pessoa is linked.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Generated by the provider on persist and null before that. equals and hashCode read only
     * this field, so a new instance is equal only to itself.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_colaborador")
    private Long identificador;

    /**
     * TemporalType.DATE keeps just the calendar day, so any time of day on the Date is lost once
     * the row is written and read back.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_admissao")
    private Date dataAdmissao;

    /**
     * Lazy link through id_tipo_salario; fetch is requested lazily, so the TipoSalario need not be
     * read together with the Colaborador.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_salario")
    private TipoSalario tipoSalario;

    /**
     * Stored as text, so the value is kept exactly as set, including any leading zeros. Nothing
     * here checks its format.
     */
    @Column(name = "numero_registro")
    private String numeroRegistro;

    /**
     * Boxed Double, like the other hour, day and amount fields. A NULL column loads as null, and
     * unboxing it to double without a check throws NullPointerException.
     */
    @Column(name = "horas_trab_dia")
    private Double horasTrabDia;

    @Column(name = "dias_jornada")
    private Double diasJornada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_colaborador")
    private TipoColaborador tipoColaborador;

    /**
     * Plain text with no length declared on the mapping and no format check in this class.
     */
    @Column(name = "numero_pis")
    private String numeroPis;

    @Column(name = "valor_por_hora")
    private Double valorPorHora;

    /**
     * Short flag with no initial value, so a new instance writes NULL here unless it is set. The
     * class attaches no meaning to particular numbers.
     */
    @Column(name = "ativo")
    private Short ativo;

    /**
     * Null while unset; nothing in this class checks it against dataAdmissao or ativo.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_demissao")
    private Date dataDemissao;

    @Column(name = "senha_acesso_colab")
    private String senhaAcessoColab;

    /**
     * Lazy link written to id_centro_custo; a null field stores NULL in that column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Inverse side of EsocPreEvento.colaborador, so each child must point back here for its
     * foreign key to be written. Cascade ALL carries persist, merge, remove, refresh and detach to
     * the children, and orphanRemoval deletes a child that is dropped from the list.
     */
    @OneToMany(mappedBy = "colaborador", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocPreEvento> preEventosEsocial;

    /**
     * The only Short field with an initial value: new instances start at 0 instead of null, with
     * the int constant 0 narrowed to short and boxed.
     */
    @Column(name = "informar_recibo_manual")
    private Short informarReciboManual = 0;

    @Column(name = "numero_recibo_esocial")
    private String numeroReciboEsocial;

    /**
     * Lazy link to the Empresa in id_empresa, requested on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "carteira_profissional")
    private String carteiraProfissional;

    @Column(name = "serie_carteira_profissional")
    private String serieCarteiraProfissional;

    /**
     * One of three UnidadeFederativa links, each through its own column:
     * id_uf_carteira_profissional here, and id_uf_cnh and id_uf_orgao_classe further down. The
     * three are independent of each other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_carteira_profissional")
    private UnidadeFederativa ufCarteiraProfissional;

    @Column(name = "carteira_reservista")
    private String carteiraReservista;

    @Column(name = "titulo_eleitor")
    private String tituloEleitor;

    /**
     * From here through racaCor, each lookup is a lazy many-to-one whose foreign key column is
     * written from the field, and a null field stores NULL in that column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nacionalidade")
    private Nacionalidade nacionalidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_estado_civil")
    private EstadoCivil estadoCivil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_nascimento")
    private Cidade cidadeNascimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_funcao")
    private Funcao funcao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_admissao_rais")
    private TipoAdmissaoRais tipoAdmissaoRais;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grau_instrucao")
    private GrauInstrucao grauInstrucao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_deficiencia")
    private TipoDeficiencia tipoDeficiencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_raca_cor")
    private RacaCor racaCor;

    /**
     * With no length given, schema generation uses the JPA default of 255 characters for these
     * text columns.
     */
    @Column(name = "nome_mae")
    private String nomeMae;

    /**
     * A DATE-only column, so a time of day set here is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao_ctps")
    private Date dataEmissaoCTPS;

    @Column(name = "nome_pai")
    private String nomePai;

    /**
     * Lazy link to HorarioTrabalho through id_horario_trabalho.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_horario_trabalho")
    private HorarioTrabalho horarioTrabalho;

    @Column(name = "primeira_data_experiencia")
    private Date primeiraDataExperiencia;

    @Column(name = "segunda_data_experiencia")
    private Date segundaDataExperiencia;

    /**
     * These three eSocial lookups are separate lazy links, each with its own join column; none is
     * derived from another here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lotacao_tributaria")
    private EsocCadastroLotacaoTributaria lotacaoTributaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_estabelecimento")
    private EsocCadastroEstabelcimento estabelecimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_categoria_trabalhador")
    private EsocCategoriaTrabalhador esocCategoriaTrabalhador;

    /**
     * Short flags with no default; whatever code a caller sets is stored unchanged.
     */
    @Column(name = "gerar_arredondamento")
    private Short gerarArredondamento;

    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_sefip")
    private CategoriaSefip categoriaSefip;

    /**
     * Boxed Double, null when the column is NULL.
     */
    @Column(name = "jornada_semanal")
    private Double jornadaSemanal;

    /**
     * A Short code column separate from the TipoPagamentoFolha link in id_tipo_pagamento_folha;
     * this class does not keep the two in step.
     */
    @Column(name = "tipo_pagamento")
    private Short tipoPagamento;

    /**
     * Stored as given; this class does not hold it to any range such as 0 to 100.
     */
    @Column(name = "perc_valor_adiantamento")
    private Double percValorAdiantamento;

    /**
     * The start and end dates are separate DATE columns; nothing here checks that the end falls
     * after the start.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio_beneficio")
    private Date dataInicioBeneficio;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_beneficio")
    private Date dataFinalBeneficio;

    /**
     * Lazy link written to id_sindicato.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sindicato")
    private Sindicato sindicato;

    @Column(name = "numero_registro_e_social")
    private String numeroRegistroESocial;

    /**
     * DATE column, so only the day is kept.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_transferencia")
    private Date dataTransferencia;

    /**
     * TIMESTAMP keeps the time of day, unlike the DATE fields. The class sets neither this field
     * nor dataAtualizacao by itself, so callers fill both.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "nao_possui_valores_va")
    private Short naoPossuiValoresVA;

    /**
     * Lazy link written to id_local_trabalho_colaborador_c.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_local_trabalho_colaborador_c")
    private LocalTrabalhoColaboradorCidade localTrabalhoColaboradorCidade;

    /**
     * The adhesion flag, tipoAdesao, the agreement date, the day count and the reduction
     * percentage are five independent columns. Nothing here derives one of them from another.
     */
    @Column(name = "aderido_beneficio_emergencial")
    private Short aderidoBeneficioEmergencial;

    @Column(name = "tipo_adesao")
    private Short tipoAdesao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_acordo_beneficio")
    private Date dataAcordoBeneficio;

    /**
     * Boxed Long, null when unset.
     */
    @Column(name = "dias_adesao")
    private Long diasAdesao;

    @Column(name = "perc_reducao")
    private Double percReducao;

    /**
     * valorSalario, valorTicket and salarioPeriodo are stored amounts. None of them is computed
     * here from valorPorHora or horasMesColaborador.
     */
    @Column(name = "valor_salario")
    private Double valorSalario;

    @Column(name = "valor_ticket")
    private Double valorTicket;

    @Column(name = "salario_periodo")
    private Double salarioPeriodo;

    @Column(name = "nome_social_travesti")
    private String nomeSocialTravesti;

    /**
     * Declared as a raw List, so targetEntity names EventoColaborador as the element type the
     * provider could not infer otherwise. Like the other collections, it is owned by the child's
     * colaborador field, cascaded, and cleared of orphans.
     */
    @OneToMany(mappedBy = "colaborador", targetEntity = EventoColaborador.class, cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List eventos;

    /**
     * Boxed Double, null when unset.
     */
    @Column(name = "horas_mes_colaborador")
    private Double horasMesColaborador;

    /**
     * Lazy link written to id_esoc_ind_inss_mult_vinculos; queries use the field name
     * esocIndicativoInss.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_ind_inss_mult_vinculos")
    private EsocIndInssMultVinculos esocIndicativoInss;

    /**
     * Lazy link to DepartamentoColaborador in id_departamento.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_departamento")
    private DepartamentoColaborador departamento;

    /**
     * Lazy link to EsocGrauExpAgentNocivos in id_grau_exposicao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grau_exposicao")
    private EsocGrauExpAgentNocivos grauExposicao;

    /**
     * Lazy link in id_tipo_pagamento_folha, separate from the Short tipoPagamento column above.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_pagamento_folha")
    private TipoPagamentoFolha tipoPagamentoFolha;

    /**
     * CategoriaTrabalhador here and EsocCategoriaTrabalhador above are different entity types in
     * different columns.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_trabalhador")
    private CategoriaTrabalhador categoriaTrabalhador;

    /**
     * Short code stored as set, with no default.
     */
    @Column(name = "tipo_adiantamento")
    private Short tipoAdiantamento;

    @Column(name = "compoe_integracao_ponto")
    private Short compoeIntegracaoPonto;

    @Column(name = "compoe_planilha_excel")
    private Short compoePlanilhaExcel;

    @Column(name = "dias_experiencia")
    private Integer diasExperiencia;

    /**
     * Short code stored as given, with no check on its value.
     */
    @Column(name = "sexo")
    private Short sexo;

    @Column(name = "jornada_semanal_trabalho")
    private Double jornadaSemanalTrabalho;

    /**
     * A second link to Pessoa, through id_agente_estagio and separate from the pessoa field, so
     * the two may point to different records.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_agente_estagio")
    private Pessoa agenteEstagio;

    @Column(name = "area_atuacao_estagio")
    private String areaAtuacaoEstagio;

    /**
     * Free text; nothing here checks its length or characters.
     */
    @Column(name = "carteira_habilitacao")
    private String carteiraHabilitacao;

    @Column(name = "categoria_cnh")
    private String categoriaCNH;

    /**
     * Lazy link in id_classificacao_colaborador.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_colaborador")
    private ClassificacaoColaborador classificacaoColaborador;

    /**
     * Stored as plain text; no digit or check-digit validation happens here.
     */
    @Column(name = "cpf_supervisor_estagio")
    private String cpfSupervisorEstagio;

    /**
     * This group of DATE fields, through dataValidadeOrgaoClasse, keeps only the day for each
     * date, and nothing here orders one date against another.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao_classe")
    private Date dataEmissaoClasse;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_expedicao_cnh")
    private Date dataExpedicaoCNH;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_primeira_cnh")
    private Date dataPrimeiraCNH;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_termino_estagio")
    private Date dataTerminoEstagio;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_validade_cnh")
    private Date dataValidadeCNH;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_validade_orgao_classe")
    private Date dataValidadeOrgaoClasse;

    /**
     * Free text, independent of the numeric salary fields.
     */
    @Column(name = "descricao_salario")
    private String descricaoSalario;

    /**
     * Lazy link to InstituicaoEnsino in id_instituicao_ensino_estagio.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_instituicao_ensino_estagio")
    private InstituicaoEnsino instituicaoEnsinoEstagio;

    /**
     * Inverse side of CadastroMultiplosVinculos.colaborador, with the same cascade and
     * orphan-removal rules as preEventosEsocial.
     */
    @OneToMany(mappedBy = "colaborador", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CadastroMultiplosVinculos> multiplosVinculos;

    /**
     * Lazy links, each written from its own field to its own join column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_atividade")
    private EsocNaturezaAtividade naturezaAtividade;

    /**
     * Short code, null unless set.
     */
    @Column(name = "natureza_estagio")
    private Short naturezaEstagio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nivel_estagio")
    private EsocNivelEstagio nivelEstagio;

    @Column(name = "nome_supervisor_estagio")
    private String nomeSupervisorEstagio;

    @Column(name = "nr_apolice_seguro_estagio")
    private String nrApoliceSeguroEstagio;

    @Column(name = "numero_orgao_classe")
    private String numeroOrgaoClasse;

    @Lob
    @Column(name = "observacoes")
    private String observacoes;

    /**
     * Short flag with no default.
     */
    @Column(name = "optante_fgts")
    private Short optanteFgts;

    @Column(name = "orgao_emissor_classe")
    private String orgaoEmissorClasse;

    /**
     * Stored as text rather than as a Date, so no date parsing or checking applies to it.
     */
    @Column(name = "periodo_admissao")
    private String periodoAdmissao;

    /**
     * The credit and debit accounts are two independent PlanoConta links in separate columns, and
     * the same account may sit in both.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_credito")
    private PlanoConta planoContaCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_debito")
    private PlanoConta planoContaDebito;

    /**
     * Two separate lazy links, one per regime type, each in its own column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_regime_previdenciario")
    private TipoRegimePrevidenciario regimePrevidenciario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_regime_trabalhista")
    private TipoRegimeTrabalhista regimeTrabalhista;

    /**
     * Lazy link in id_situacao_colaborador.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_colaborador")
    private SituacaoColaborador situacaoColaborador;

    /**
     * Short code with no default.
     */
    @Column(name = "tipo_endereco")
    private Short tipoEndereco;

    /**
     * Lazy link in id_tipo_logradouro_endereco.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_logradouro_endereco")
    private TipoLogradouroEndereco tipoLogradouroEndereco;

    /**
     * The licence and professional-body units are independent UnidadeFederativa links, apart from
     * ufCarteiraProfissional.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_cnh")
    private UnidadeFederativa ufCNH;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_orgao_classe")
    private UnidadeFederativa ufOrgaoClasse;

    /**
     * Boxed Double, null when unset.
     */
    @Column(name = "valor_bolsa_estagio")
    private Double valorBolsaEstagio;

    public Pessoa getPessoa() {
        return pessoa;
    }

    /**
     * Changing the Pessoa also changes what toString returns.
     */
    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * The hash follows this key, so an instance already held in a hash-based set or map is no
     * longer found there after the key changes.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAdmissao() {
        return dataAdmissao;
    }

    public void setDataAdmissao(Date dataAdmissao) {
        this.dataAdmissao = dataAdmissao;
    }

    public TipoSalario getTipoSalario() {
        return tipoSalario;
    }

    public void setTipoSalario(TipoSalario tipoSalario) {
        this.tipoSalario = tipoSalario;
    }

    public String getNumeroRegistro() {
        return numeroRegistro;
    }

    public void setNumeroRegistro(String numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }

    public Double getHorasTrabDia() {
        return horasTrabDia;
    }

    public void setHorasTrabDia(Double horasTrabDia) {
        this.horasTrabDia = horasTrabDia;
    }

    public Double getDiasJornada() {
        return diasJornada;
    }

    public void setDiasJornada(Double diasJornada) {
        this.diasJornada = diasJornada;
    }

    public TipoColaborador getTipoColaborador() {
        return tipoColaborador;
    }

    public void setTipoColaborador(TipoColaborador tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
    }

    public String getNumeroPis() {
        return numeroPis;
    }

    public void setNumeroPis(String numeroPis) {
        this.numeroPis = numeroPis;
    }

    public Double getValorPorHora() {
        return valorPorHora;
    }

    public void setValorPorHora(Double valorPorHora) {
        this.valorPorHora = valorPorHora;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Date getDataDemissao() {
        return dataDemissao;
    }

    public void setDataDemissao(Date dataDemissao) {
        this.dataDemissao = dataDemissao;
    }

    public String getSenhaAcessoColab() {
        return senhaAcessoColab;
    }

    public void setSenhaAcessoColab(String senhaAcessoColab) {
        this.senhaAcessoColab = senhaAcessoColab;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    /**
     * Returns the field's own list rather than a copy, so adding or removing elements through it
     * changes what cascade and orphan removal act on.
     */
    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * Replaces the list reference only. The children are not pointed back here, so callers also
     * set each child's colaborador field.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Short getInformarReciboManual() {
        return informarReciboManual;
    }

    /**
     * Accepts null, which replaces the initial 0.
     */
    public void setInformarReciboManual(Short informarReciboManual) {
        this.informarReciboManual = informarReciboManual;
    }

    public String getNumeroReciboEsocial() {
        return numeroReciboEsocial;
    }

    public void setNumeroReciboEsocial(String numeroReciboEsocial) {
        this.numeroReciboEsocial = numeroReciboEsocial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getCarteiraProfissional() {
        return carteiraProfissional;
    }

    public void setCarteiraProfissional(String carteiraProfissional) {
        this.carteiraProfissional = carteiraProfissional;
    }

    public String getSerieCarteiraProfissional() {
        return serieCarteiraProfissional;
    }

    public void setSerieCarteiraProfissional(String serieCarteiraProfissional) {
        this.serieCarteiraProfissional = serieCarteiraProfissional;
    }

    public UnidadeFederativa getUfCarteiraProfissional() {
        return ufCarteiraProfissional;
    }

    public void setUfCarteiraProfissional(UnidadeFederativa ufCarteiraProfissional) {
        this.ufCarteiraProfissional = ufCarteiraProfissional;
    }

    public String getCarteiraReservista() {
        return carteiraReservista;
    }

    public void setCarteiraReservista(String carteiraReservista) {
        this.carteiraReservista = carteiraReservista;
    }

    public String getTituloEleitor() {
        return tituloEleitor;
    }

    public void setTituloEleitor(String tituloEleitor) {
        this.tituloEleitor = tituloEleitor;
    }

    public Nacionalidade getNacionalidade() {
        return nacionalidade;
    }

    public void setNacionalidade(Nacionalidade nacionalidade) {
        this.nacionalidade = nacionalidade;
    }

    public EstadoCivil getEstadoCivil() {
        return estadoCivil;
    }

    public void setEstadoCivil(EstadoCivil estadoCivil) {
        this.estadoCivil = estadoCivil;
    }

    public Cidade getCidadeNascimento() {
        return cidadeNascimento;
    }

    public void setCidadeNascimento(Cidade cidadeNascimento) {
        this.cidadeNascimento = cidadeNascimento;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public TipoAdmissaoRais getTipoAdmissaoRais() {
        return tipoAdmissaoRais;
    }

    public void setTipoAdmissaoRais(TipoAdmissaoRais tipoAdmissaoRais) {
        this.tipoAdmissaoRais = tipoAdmissaoRais;
    }

    public GrauInstrucao getGrauInstrucao() {
        return grauInstrucao;
    }

    public void setGrauInstrucao(GrauInstrucao grauInstrucao) {
        this.grauInstrucao = grauInstrucao;
    }

    public TipoDeficiencia getTipoDeficiencia() {
        return tipoDeficiencia;
    }

    public void setTipoDeficiencia(TipoDeficiencia tipoDeficiencia) {
        this.tipoDeficiencia = tipoDeficiencia;
    }

    public RacaCor getRacaCor() {
        return racaCor;
    }

    public void setRacaCor(RacaCor racaCor) {
        this.racaCor = racaCor;
    }

    public String getNomeMae() {
        return nomeMae;
    }

    public void setNomeMae(String nomeMae) {
        this.nomeMae = nomeMae;
    }

    public Date getDataEmissaoCTPS() {
        return dataEmissaoCTPS;
    }

    public void setDataEmissaoCTPS(Date dataEmissaoCTPS) {
        this.dataEmissaoCTPS = dataEmissaoCTPS;
    }

    public String getNomePai() {
        return nomePai;
    }

    public void setNomePai(String nomePai) {
        this.nomePai = nomePai;
    }

    public HorarioTrabalho getHorarioTrabalho() {
        return horarioTrabalho;
    }

    public void setHorarioTrabalho(HorarioTrabalho horarioTrabalho) {
        this.horarioTrabalho = horarioTrabalho;
    }

    public Date getPrimeiraDataExperiencia() {
        return primeiraDataExperiencia;
    }

    public void setPrimeiraDataExperiencia(Date primeiraDataExperiencia) {
        this.primeiraDataExperiencia = primeiraDataExperiencia;
    }

    public Date getSegundaDataExperiencia() {
        return segundaDataExperiencia;
    }

    public void setSegundaDataExperiencia(Date segundaDataExperiencia) {
        this.segundaDataExperiencia = segundaDataExperiencia;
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

    public EsocCategoriaTrabalhador getEsocCategoriaTrabalhador() {
        return esocCategoriaTrabalhador;
    }

    public void setEsocCategoriaTrabalhador(EsocCategoriaTrabalhador esocCategoriaTrabalhador) {
        this.esocCategoriaTrabalhador = esocCategoriaTrabalhador;
    }

    public Short getGerarArredondamento() {
        return gerarArredondamento;
    }

    public void setGerarArredondamento(Short gerarArredondamento) {
        this.gerarArredondamento = gerarArredondamento;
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

    public Double getJornadaSemanal() {
        return jornadaSemanal;
    }

    public void setJornadaSemanal(Double jornadaSemanal) {
        this.jornadaSemanal = jornadaSemanal;
    }

    public Short getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(Short tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    public Double getPercValorAdiantamento() {
        return percValorAdiantamento;
    }

    public void setPercValorAdiantamento(Double percValorAdiantamento) {
        this.percValorAdiantamento = percValorAdiantamento;
    }

    public Short getTipoAdiantamento() {
        return tipoAdiantamento;
    }

    public void setTipoAdiantamento(Short tipoAdiantamento) {
        this.tipoAdiantamento = tipoAdiantamento;
    }

    public Date getDataInicioBeneficio() {
        return dataInicioBeneficio;
    }

    public void setDataInicioBeneficio(Date dataInicioBeneficio) {
        this.dataInicioBeneficio = dataInicioBeneficio;
    }

    public Date getDataFinalBeneficio() {
        return dataFinalBeneficio;
    }

    public void setDataFinalBeneficio(Date dataFinalBeneficio) {
        this.dataFinalBeneficio = dataFinalBeneficio;
    }

    public Sindicato getSindicato() {
        return sindicato;
    }

    public void setSindicato(Sindicato sindicato) {
        this.sindicato = sindicato;
    }

    public String getNumeroRegistroESocial() {
        return numeroRegistroESocial;
    }

    public void setNumeroRegistroESocial(String numeroRegistroESocial) {
        this.numeroRegistroESocial = numeroRegistroESocial;
    }

    public Date getDataTransferencia() {
        return dataTransferencia;
    }

    public void setDataTransferencia(Date dataTransferencia) {
        this.dataTransferencia = dataTransferencia;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Nothing in this class calls this automatically; the timestamp changes only when a caller
     * sets it.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getNaoPossuiValoresVA() {
        return naoPossuiValoresVA;
    }

    public void setNaoPossuiValoresVA(Short naoPossuiValoresVA) {
        this.naoPossuiValoresVA = naoPossuiValoresVA;
    }

    public LocalTrabalhoColaboradorCidade getLocalTrabalhoColaboradorCidade() {
        return localTrabalhoColaboradorCidade;
    }

    public void setLocalTrabalhoColaboradorCidade(LocalTrabalhoColaboradorCidade localTrabalhoColaboradorCidade) {
        this.localTrabalhoColaboradorCidade = localTrabalhoColaboradorCidade;
    }

    public Short getAderidoBeneficioEmergencial() {
        return aderidoBeneficioEmergencial;
    }

    public void setAderidoBeneficioEmergencial(Short aderidoBeneficioEmergencial) {
        this.aderidoBeneficioEmergencial = aderidoBeneficioEmergencial;
    }

    public Short getTipoAdesao() {
        return tipoAdesao;
    }

    public void setTipoAdesao(Short tipoAdesao) {
        this.tipoAdesao = tipoAdesao;
    }

    public Date getDataAcordoBeneficio() {
        return dataAcordoBeneficio;
    }

    public void setDataAcordoBeneficio(Date dataAcordoBeneficio) {
        this.dataAcordoBeneficio = dataAcordoBeneficio;
    }

    public Long getDiasAdesao() {
        return diasAdesao;
    }

    public void setDiasAdesao(Long diasAdesao) {
        this.diasAdesao = diasAdesao;
    }

    public Double getPercReducao() {
        return percReducao;
    }

    public void setPercReducao(Double percReducao) {
        this.percReducao = percReducao;
    }

    public Double getValorSalario() {
        return valorSalario;
    }

    public void setValorSalario(Double valorSalario) {
        this.valorSalario = valorSalario;
    }

    public Double getValorTicket() {
        return valorTicket;
    }

    public void setValorTicket(Double valorTicket) {
        this.valorTicket = valorTicket;
    }

    public Double getSalarioPeriodo() {
        return salarioPeriodo;
    }

    public void setSalarioPeriodo(Double salarioPeriodo) {
        this.salarioPeriodo = salarioPeriodo;
    }

    public String getNomeSocialTravesti() {
        return nomeSocialTravesti;
    }

    public void setNomeSocialTravesti(String nomeSocialTravesti) {
        this.nomeSocialTravesti = nomeSocialTravesti;
    }

    /**
     * Raw List, so elements come back as Object and need a cast to EventoColaborador.
     */
    public List getEventos() {
        return eventos;
    }

    /**
     * Takes any raw List; nothing here checks that its elements are EventoColaborador.
     */
    public void setEventos(List eventos) {
        this.eventos = eventos;
    }

    public Double getHorasMesColaborador() {
        return horasMesColaborador;
    }

    public void setHorasMesColaborador(Double horasMesColaborador) {
        this.horasMesColaborador = horasMesColaborador;
    }

    public EsocIndInssMultVinculos getEsocIndicativoInss() {
        return esocIndicativoInss;
    }

    public void setEsocIndicativoInss(EsocIndInssMultVinculos esocIndicativoInss) {
        this.esocIndicativoInss = esocIndicativoInss;
    }

    public DepartamentoColaborador getDepartamento() {
        return departamento;
    }

    public void setDepartamento(DepartamentoColaborador departamento) {
        this.departamento = departamento;
    }

    public EsocGrauExpAgentNocivos getGrauExposicao() {
        return grauExposicao;
    }

    public void setGrauExposicao(EsocGrauExpAgentNocivos grauExposicao) {
        this.grauExposicao = grauExposicao;
    }

    public TipoPagamentoFolha getTipoPagamentoFolha() {
        return tipoPagamentoFolha;
    }

    public void setTipoPagamentoFolha(TipoPagamentoFolha tipoPagamentoFolha) {
        this.tipoPagamentoFolha = tipoPagamentoFolha;
    }

    public CategoriaTrabalhador getCategoriaTrabalhador() {
        return categoriaTrabalhador;
    }

    public void setCategoriaTrabalhador(CategoriaTrabalhador categoriaTrabalhador) {
        this.categoriaTrabalhador = categoriaTrabalhador;
    }

    public Short getSexo() {
        return sexo;
    }

    public void setSexo(Short sexo) {
        this.sexo = sexo;
    }

    /**
     * The same reference is equal. Otherwise the other object must be a Colaborador, subclasses
     * included, and both keys must be non-null and equal. The other key is read through
     * getIdentificador, so an overriding getter supplies it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Colaborador)) {
            return false;
        }
        return identificador != null && identificador.equals(((Colaborador) obj).getIdentificador());
    }

    /**
     * Returns 0 while the key is null, and afterwards the Long key's hash; for example, a key of 7
     * gives 7.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns an empty string when no Pessoa is linked; otherwise returns whatever Pessoa.toString
     * gives.
     */
    @Override
    public String toString() {
        return pessoa == null ? "" : pessoa.toString();
    }

    public Pessoa getAgenteEstagio() {
        return agenteEstagio;
    }

    public void setAgenteEstagio(Pessoa agenteEstagio) {
        this.agenteEstagio = agenteEstagio;
    }

    public String getAreaAtuacaoEstagio() {
        return areaAtuacaoEstagio;
    }

    public void setAreaAtuacaoEstagio(String areaAtuacaoEstagio) {
        this.areaAtuacaoEstagio = areaAtuacaoEstagio;
    }

    public String getCarteiraHabilitacao() {
        return carteiraHabilitacao;
    }

    public void setCarteiraHabilitacao(String carteiraHabilitacao) {
        this.carteiraHabilitacao = carteiraHabilitacao;
    }

    public String getCategoriaCNH() {
        return categoriaCNH;
    }

    public void setCategoriaCNH(String categoriaCNH) {
        this.categoriaCNH = categoriaCNH;
    }

    public ClassificacaoColaborador getClassificacaoColaborador() {
        return classificacaoColaborador;
    }

    public void setClassificacaoColaborador(ClassificacaoColaborador classificacaoColaborador) {
        this.classificacaoColaborador = classificacaoColaborador;
    }

    public String getCpfSupervisorEstagio() {
        return cpfSupervisorEstagio;
    }

    public void setCpfSupervisorEstagio(String cpfSupervisorEstagio) {
        this.cpfSupervisorEstagio = cpfSupervisorEstagio;
    }

    public Date getDataEmissaoClasse() {
        return dataEmissaoClasse;
    }

    public void setDataEmissaoClasse(Date dataEmissaoClasse) {
        this.dataEmissaoClasse = dataEmissaoClasse;
    }

    public Date getDataExpedicaoCNH() {
        return dataExpedicaoCNH;
    }

    public void setDataExpedicaoCNH(Date dataExpedicaoCNH) {
        this.dataExpedicaoCNH = dataExpedicaoCNH;
    }

    public Date getDataPrimeiraCNH() {
        return dataPrimeiraCNH;
    }

    public void setDataPrimeiraCNH(Date dataPrimeiraCNH) {
        this.dataPrimeiraCNH = dataPrimeiraCNH;
    }

    public Date getDataTerminoEstagio() {
        return dataTerminoEstagio;
    }

    public void setDataTerminoEstagio(Date dataTerminoEstagio) {
        this.dataTerminoEstagio = dataTerminoEstagio;
    }

    public Date getDataValidadeCNH() {
        return dataValidadeCNH;
    }

    public void setDataValidadeCNH(Date dataValidadeCNH) {
        this.dataValidadeCNH = dataValidadeCNH;
    }

    public Date getDataValidadeOrgaoClasse() {
        return dataValidadeOrgaoClasse;
    }

    public void setDataValidadeOrgaoClasse(Date dataValidadeOrgaoClasse) {
        this.dataValidadeOrgaoClasse = dataValidadeOrgaoClasse;
    }

    public String getDescricaoSalario() {
        return descricaoSalario;
    }

    public void setDescricaoSalario(String descricaoSalario) {
        this.descricaoSalario = descricaoSalario;
    }

    public InstituicaoEnsino getInstituicaoEnsinoEstagio() {
        return instituicaoEnsinoEstagio;
    }

    public void setInstituicaoEnsinoEstagio(InstituicaoEnsino instituicaoEnsinoEstagio) {
        this.instituicaoEnsinoEstagio = instituicaoEnsinoEstagio;
    }

    public List<CadastroMultiplosVinculos> getMultiplosVinculos() {
        return multiplosVinculos;
    }

    /**
     * Replaces the list reference only; each CadastroMultiplosVinculos still needs its colaborador
     * field set for its row to belong here.
     */
    public void setMultiplosVinculos(List<CadastroMultiplosVinculos> multiplosVinculos) {
        this.multiplosVinculos = multiplosVinculos;
    }

    public EsocNaturezaAtividade getNaturezaAtividade() {
        return naturezaAtividade;
    }

    public void setNaturezaAtividade(EsocNaturezaAtividade naturezaAtividade) {
        this.naturezaAtividade = naturezaAtividade;
    }

    public Short getNaturezaEstagio() {
        return naturezaEstagio;
    }

    public void setNaturezaEstagio(Short naturezaEstagio) {
        this.naturezaEstagio = naturezaEstagio;
    }

    public EsocNivelEstagio getNivelEstagio() {
        return nivelEstagio;
    }

    public void setNivelEstagio(EsocNivelEstagio nivelEstagio) {
        this.nivelEstagio = nivelEstagio;
    }

    public String getNomeSupervisorEstagio() {
        return nomeSupervisorEstagio;
    }

    public void setNomeSupervisorEstagio(String nomeSupervisorEstagio) {
        this.nomeSupervisorEstagio = nomeSupervisorEstagio;
    }

    public String getNrApoliceSeguroEstagio() {
        return nrApoliceSeguroEstagio;
    }

    public void setNrApoliceSeguroEstagio(String nrApoliceSeguroEstagio) {
        this.nrApoliceSeguroEstagio = nrApoliceSeguroEstagio;
    }

    public String getNumeroOrgaoClasse() {
        return numeroOrgaoClasse;
    }

    public void setNumeroOrgaoClasse(String numeroOrgaoClasse) {
        this.numeroOrgaoClasse = numeroOrgaoClasse;
    }

    public String getObservacoes() {
        return observacoes;
    }

    /**
     * Accepts text of any length, since the column is a large object.
     */
    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public Short getOptanteFgts() {
        return optanteFgts;
    }

    public void setOptanteFgts(Short optanteFgts) {
        this.optanteFgts = optanteFgts;
    }

    public String getOrgaoEmissorClasse() {
        return orgaoEmissorClasse;
    }

    public void setOrgaoEmissorClasse(String orgaoEmissorClasse) {
        this.orgaoEmissorClasse = orgaoEmissorClasse;
    }

    public String getPeriodoAdmissao() {
        return periodoAdmissao;
    }

    public void setPeriodoAdmissao(String periodoAdmissao) {
        this.periodoAdmissao = periodoAdmissao;
    }

    public PlanoConta getPlanoContaCredito() {
        return planoContaCredito;
    }

    public void setPlanoContaCredito(PlanoConta planoContaCredito) {
        this.planoContaCredito = planoContaCredito;
    }

    public PlanoConta getPlanoContaDebito() {
        return planoContaDebito;
    }

    public void setPlanoContaDebito(PlanoConta planoContaDebito) {
        this.planoContaDebito = planoContaDebito;
    }

    public TipoRegimePrevidenciario getRegimePrevidenciario() {
        return regimePrevidenciario;
    }

    public void setRegimePrevidenciario(TipoRegimePrevidenciario regimePrevidenciario) {
        this.regimePrevidenciario = regimePrevidenciario;
    }

    public TipoRegimeTrabalhista getRegimeTrabalhista() {
        return regimeTrabalhista;
    }

    public void setRegimeTrabalhista(TipoRegimeTrabalhista regimeTrabalhista) {
        this.regimeTrabalhista = regimeTrabalhista;
    }

    public SituacaoColaborador getSituacaoColaborador() {
        return situacaoColaborador;
    }

    public void setSituacaoColaborador(SituacaoColaborador situacaoColaborador) {
        this.situacaoColaborador = situacaoColaborador;
    }

    public Short getTipoEndereco() {
        return tipoEndereco;
    }

    public void setTipoEndereco(Short tipoEndereco) {
        this.tipoEndereco = tipoEndereco;
    }

    public TipoLogradouroEndereco getTipoLogradouroEndereco() {
        return tipoLogradouroEndereco;
    }

    public void setTipoLogradouroEndereco(TipoLogradouroEndereco tipoLogradouroEndereco) {
        this.tipoLogradouroEndereco = tipoLogradouroEndereco;
    }

    public UnidadeFederativa getUfCNH() {
        return ufCNH;
    }

    public void setUfCNH(UnidadeFederativa ufCNH) {
        this.ufCNH = ufCNH;
    }

    public UnidadeFederativa getUfOrgaoClasse() {
        return ufOrgaoClasse;
    }

    public void setUfOrgaoClasse(UnidadeFederativa ufOrgaoClasse) {
        this.ufOrgaoClasse = ufOrgaoClasse;
    }

    public Double getValorBolsaEstagio() {
        return valorBolsaEstagio;
    }

    /**
     * Accepts null and negative values alike; no range check happens here.
     */
    public void setValorBolsaEstagio(Double valorBolsaEstagio) {
        this.valorBolsaEstagio = valorBolsaEstagio;
    }
}
