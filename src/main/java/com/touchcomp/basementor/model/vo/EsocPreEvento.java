/*
 * Maps a row of esoc_pre_evento that points to a TipoEventoEsocial, an owning Empresa and, through
 * many optional lazy many-to-one columns, to whichever source record it was built from, such as an
 * AfastamentoColaborador, a Recisao, a FeriasColaborador or an EsocS1200. Two self-references,
 * eventoAnterior and eventoPosterior, chain these records into a sequence, and esocEvento links
 * the record to an EsocEvento. Several Short columns and strings hold status values beside a date,
 * a receipt number and a reason text. Nothing here checks which links are filled or how many;
 * equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "esoc_pre_evento")
public class EsocPreEvento implements Serializable {

    /**
     * Lazy link to the type of this record; like every association in this class, it is loaded on
     * first access, and reading it after the persistence context has closed depends on the
     * provider and may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_evento_esocial")
    private TipoEventoEsocial tipoEventoEsocial;

    /**
     * Stored as a nullable Short, so besides any numeric value it can be null; this class enforces
     * no range.
     */
    @Column(name = "evento_prod_restrita_produca")
    private Short eventoProdRestritaProducao;

    /**
     * Points forward to another EsocPreEvento through its own column, independent of
     * eventoAnterior, so linking two records both ways needs both sides set by the caller.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_posterior")
    private EsocPreEvento eventoPosterior;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_evento")
    private EsocEvento esocEvento;

    /**
     * Each link from here on is an optional source reference in its own nullable column; the class
     * does not require exactly one to be set, so finding which one is set means checking each.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_afastamento_colaborador")
    private AfastamentoColaborador afastamentoColaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento_atestado")
    private LancamentoAtestado lancamentoAtestado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Field and property keep the spelling lotacaoTrbutaria, so JPQL queries by property name must
     * use it exactly as written.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lotacao_trbutaria")
    private EsocCadastroLotacaoTributaria lotacaoTrbutaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_processo")
    private TabelaProcessosEsoc tabelaProcesso;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_exclusao_eventos")
    private ExclusaoEventosEsocial exclusaoEventos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_admissao_pre_liminar")
    private AdmissaoPreLiminar admissaoPreLiminar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_emissao_aviso")
    private EmissaoAvisoTrabalhado emissaoAviso;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_recisao")
    private Recisao recisao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ferias_colaborador")
    private FeriasColaborador feriasColaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transferencia_colaborador")
    private TransferenciaColaborador transferenciaColaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_s1200")
    private EsocS1200 esocS1200;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_s1210")
    private EsocS1210 esocS1210;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_convocacao")
    private Convocacao convocacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_monitoramento")
    private Monitoramento monitoramento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes")
    private Condicoes condicoes;

    /**
     * Plain text stored with the record; nothing here keeps it in step with the linked entity it
     * may describe.
     */
    @Column(name = "descricao_entidade")
    private String descricaoEntidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_aquisicao_producao_rural")
    private AquisicaoProducaoRural aquisicaoProducaoRural;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_fechamento_folha")
    private EsocFechamentoFolha esocFechamentoFolha;

    /**
     * A separate Short column, distinct from the tipoEventoEsocial link; the two are not tied
     * together in this class.
     */
    @Column(name = "tipo_evento")
    private Short tipoEvento;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_pre_evento")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_funcao")
    private Funcao funcao;

    @Column(name = "evento_retificacao")
    private Short eventoRetificacao;

    /**
     * Stored as a String, so its content is neither parsed nor validated here.
     */
    @Column(name = "numero_recibo_retificado")
    private String numeroReciboRetificado;

    /**
     * Backward link in the same chain as eventoPosterior; nothing here mirrors it onto the other
     * record, so a record may point back to one whose eventoPosterior is unset.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_anterior")
    private EsocPreEvento eventoAnterior;

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day on the Date is dropped
     * on save and is absent when the row is read back.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio_val")
    private Date dataInicioVal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_r2099")
    private ReinfR2099 r2099;

    /**
     * Short column paired by name with motivoDesativarEnvio; nothing here requires one to be set
     * when the other is.
     */
    @Column(name = "desativar_envio")
    private Short desativarEnvio;

    @Column(name = "motivo_desativar_envio")
    private String motivoDesativarEnvio;

    public TipoEventoEsocial getTipoEventoEsocial() {
        return tipoEventoEsocial;
    }

    public void setTipoEventoEsocial(TipoEventoEsocial tipoEventoEsocial) {
        this.tipoEventoEsocial = tipoEventoEsocial;
    }

    public Short getEventoProdRestritaProducao() {
        return eventoProdRestritaProducao;
    }

    public void setEventoProdRestritaProducao(Short eventoProdRestritaProducao) {
        this.eventoProdRestritaProducao = eventoProdRestritaProducao;
    }

    /**
     * Calling this repeatedly walks the chain forward until it returns null, and each step may
     * trigger a separate lazy load.
     */
    public EsocPreEvento getEventoPosterior() {
        return eventoPosterior;
    }

    public void setEventoPosterior(EsocPreEvento eventoPosterior) {
        this.eventoPosterior = eventoPosterior;
    }

    public EsocEvento getEsocEvento() {
        return esocEvento;
    }

    public void setEsocEvento(EsocEvento esocEvento) {
        this.esocEvento = esocEvento;
    }

    public AfastamentoColaborador getAfastamentoColaborador() {
        return afastamentoColaborador;
    }

    public void setAfastamentoColaborador(AfastamentoColaborador afastamentoColaborador) {
        this.afastamentoColaborador = afastamentoColaborador;
    }

    public LancamentoAtestado getLancamentoAtestado() {
        return lancamentoAtestado;
    }

    public void setLancamentoAtestado(LancamentoAtestado lancamentoAtestado) {
        this.lancamentoAtestado = lancamentoAtestado;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EsocCadastroLotacaoTributaria getLotacaoTrbutaria() {
        return lotacaoTrbutaria;
    }

    public void setLotacaoTrbutaria(EsocCadastroLotacaoTributaria lotacaoTrbutaria) {
        this.lotacaoTrbutaria = lotacaoTrbutaria;
    }

    public TabelaProcessosEsoc getTabelaProcesso() {
        return tabelaProcesso;
    }

    public void setTabelaProcesso(TabelaProcessosEsoc tabelaProcesso) {
        this.tabelaProcesso = tabelaProcesso;
    }

    public ExclusaoEventosEsocial getExclusaoEventos() {
        return exclusaoEventos;
    }

    public void setExclusaoEventos(ExclusaoEventosEsocial exclusaoEventos) {
        this.exclusaoEventos = exclusaoEventos;
    }

    public AdmissaoPreLiminar getAdmissaoPreLiminar() {
        return admissaoPreLiminar;
    }

    public void setAdmissaoPreLiminar(AdmissaoPreLiminar admissaoPreLiminar) {
        this.admissaoPreLiminar = admissaoPreLiminar;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public EmissaoAvisoTrabalhado getEmissaoAviso() {
        return emissaoAviso;
    }

    public void setEmissaoAviso(EmissaoAvisoTrabalhado emissaoAviso) {
        this.emissaoAviso = emissaoAviso;
    }

    public Recisao getRecisao() {
        return recisao;
    }

    public void setRecisao(Recisao recisao) {
        this.recisao = recisao;
    }

    public FeriasColaborador getFeriasColaborador() {
        return feriasColaborador;
    }

    public void setFeriasColaborador(FeriasColaborador feriasColaborador) {
        this.feriasColaborador = feriasColaborador;
    }

    public TransferenciaColaborador getTransferenciaColaborador() {
        return transferenciaColaborador;
    }

    public void setTransferenciaColaborador(TransferenciaColaborador transferenciaColaborador) {
        this.transferenciaColaborador = transferenciaColaborador;
    }

    public EsocS1200 getEsocS1200() {
        return esocS1200;
    }

    public void setEsocS1200(EsocS1200 esocS1200) {
        this.esocS1200 = esocS1200;
    }

    public EsocS1210 getEsocS1210() {
        return esocS1210;
    }

    public void setEsocS1210(EsocS1210 esocS1210) {
        this.esocS1210 = esocS1210;
    }

    public Convocacao getConvocacao() {
        return convocacao;
    }

    public void setConvocacao(Convocacao convocacao) {
        this.convocacao = convocacao;
    }

    public Monitoramento getMonitoramento() {
        return monitoramento;
    }

    public void setMonitoramento(Monitoramento monitoramento) {
        this.monitoramento = monitoramento;
    }

    public Condicoes getCondicoes() {
        return condicoes;
    }

    public void setCondicoes(Condicoes condicoes) {
        this.condicoes = condicoes;
    }

    public String getDescricaoEntidade() {
        return descricaoEntidade;
    }

    public void setDescricaoEntidade(String descricaoEntidade) {
        this.descricaoEntidade = descricaoEntidade;
    }

    public AquisicaoProducaoRural getAquisicaoProducaoRural() {
        return aquisicaoProducaoRural;
    }

    public void setAquisicaoProducaoRural(AquisicaoProducaoRural aquisicaoProducaoRural) {
        this.aquisicaoProducaoRural = aquisicaoProducaoRural;
    }

    public EsocFechamentoFolha getEsocFechamentoFolha() {
        return esocFechamentoFolha;
    }

    public void setEsocFechamentoFolha(EsocFechamentoFolha esocFechamentoFolha) {
        this.esocFechamentoFolha = esocFechamentoFolha;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public Short getEventoRetificacao() {
        return eventoRetificacao;
    }

    public void setEventoRetificacao(Short eventoRetificacao) {
        this.eventoRetificacao = eventoRetificacao;
    }

    public String getNumeroReciboRetificado() {
        return numeroReciboRetificado;
    }

    public void setNumeroReciboRetificado(String numeroReciboRetificado) {
        this.numeroReciboRetificado = numeroReciboRetificado;
    }

    /**
     * Calling this repeatedly walks the chain backward; a loop over the chain ends when it returns
     * null.
     */
    public EsocPreEvento getEventoAnterior() {
        return eventoAnterior;
    }

    public void setEventoAnterior(EsocPreEvento eventoAnterior) {
        this.eventoAnterior = eventoAnterior;
    }

    public Date getDataInicioVal() {
        return dataInicioVal;
    }

    public void setDataInicioVal(Date dataInicioVal) {
        this.dataInicioVal = dataInicioVal;
    }

    public ReinfR2099 getR2099() {
        return r2099;
    }

    public void setR2099(ReinfR2099 r2099) {
        this.r2099 = r2099;
    }

    public Short getDesativarEnvio() {
        return desativarEnvio;
    }

    public void setDesativarEnvio(Short desativarEnvio) {
        this.desativarEnvio = desativarEnvio;
    }

    public String getMotivoDesativarEnvio() {
        return motivoDesativarEnvio;
    }

    public void setMotivoDesativarEnvio(String motivoDesativarEnvio) {
        this.motivoDesativarEnvio = motivoDesativarEnvio;
    }

    /**
     * Key equality only; two records whose keys are both null compare unequal unless they are the
     * same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocPreEvento)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocPreEvento) obj).getIdentificador());
    }

    /**
     * Returns 0 before the key exists and the key's hash after, so the hash moves when the row is
     * first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints just the key, so an unsaved record shows as "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
