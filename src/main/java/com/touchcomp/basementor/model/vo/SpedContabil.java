/*
 * JPA entity for table sped_contabil holding period fields (mes, ano, dataAbertura, dataFinal),
 * other dates, text columns, many Short option codes and several lazy links. Three child lists,
 * assinantes, dreIndiceEconomico and registroJ210, are owned by this entity through cascade ALL
 * and orphan removal. GrupoEmpresa, PlanoConta and EntResponsavelPCSped are plain lazy references
 * that must already exist. Every method besides equals, hashCode and toString only reads or writes
 * one field, so this class performs no validation. Equality, hashing and toString depend only on
 * the generated identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "sped_contabil")
public class SpedContabil implements Serializable {

    /**
     * This Short code reads back as null when unset, and like the other Short fields here, its
     * values are not interpreted in this class.
     */
    @Column(name = "tipo_arquivo")
    private Short tipoArquivo;

    /**
     * Month and year are separate nullable Integers with no range check, so a value such as mes =
     * 13 is stored as given. This class never derives dataAbertura or dataFinal from them, nor
     * checks them against those dates.
     */
    @Column(name = "mes")
    private Integer mes;

    @Column(name = "ano")
    private Integer ano;

    /**
     * This nullable Integer has no uniqueness or sequence enforced here.
     */
    @Column(name = "numero_ordem")
    private Integer numeroOrdem;

    @Column(name = "natureza_operacao")
    private String naturezaOperacao;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on this Date is
     * dropped when the value is stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_arquivamento")
    private Date dataArquivamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_encerramento_exercicio_soc")
    private Date dataEncerramentoExercicioSocial;

    @Column(name = "situacao_especial")
    private Short situacaoEspecial;

    /**
     * This is the inverse side: each SpedContabilAssinante must have its spedContabil field
     * pointing at this entity, because that field writes the foreign key. With cascade ALL and
     * orphanRemoval, persisting, merging or removing this entity does the same to the signers, and
     * taking one out of the list deletes its row.
     */
    @OneToMany(mappedBy = "spedContabil", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedContabilAssinante> assinantes;

    @Column(name = "tipo_demonstracao")
    private Short tipoDemonstracao;

    /**
     * This lazy reference has no cascade, so the GrupoEmpresa must already be persisted; its proxy
     * loads on first access and needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    /**
     * The J800 and J801 flags are separate Short columns, and neither setter changes the other.
     */
    @Column(name = "gerar_bloco_j800")
    private Short gerarBlocoJ800;

    @Column(name = "gerar_bloco_j801")
    private Short gerarBlocoJ801;

    @Column(name = "situacao_inicio_periodo")
    private Short situacaoInicioPeriodo;

    @Column(name = "existencia_nire")
    private Short existenciaNire;

    @Column(name = "finalidade_escrituracao")
    private Short finalidadeEscrituracao;

    /**
     * These two free-text columns have no format or length check in this class, so any limit comes
     * from the database column.
     */
    @Column(name = "hash_escrituracao_substituta")
    private String hashEscrituracaoSubstituta;

    @Column(name = "nire_substituta")
    private String nireSubstituta;

    /**
     * tipoEntidade and tipoECD are separate Short codes; codigoSCP below is a String, so it can
     * keep leading zeros that a numeric type would lose.
     */
    @Column(name = "tipo_entidade")
    private Short tipoEntidade;

    @Column(name = "tipo_ecd")
    private Short tipoECD;

    @Column(name = "codigo_scp")
    private String codigoSCP;

    /**
     * The J150, I155, lanc resultado final and J100 options below are independent Short columns,
     * and this class ties none of them to another or to planoContaResultadoJ150.
     */
    @Column(name = "gerar_j150_contas_com_movimento")
    private Short gerarJ150ContasComMovimento;

    @Column(name = "gerar_i155_contas_com_movimento")
    private Short gerarI155ContasComMovimento;

    @Column(name = "gerar_lanc_resultado_final")
    private Short gerarLancResultadoFinal;

    /**
     * This lazy, non-cascaded reference is stored in id_plano_conta_resultado_j150, so the
     * PlanoConta must already exist when this entity is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_resultado_j150")
    private PlanoConta planoContaResultadoJ150;

    @Column(name = "gerar_j100_sintetico")
    private Short gerarJ100Sintetico;

    @Column(name = "gerar_j150_sintetico")
    private Short gerarJ150Sintetico;

    @Column(name = "tipo_calculo_j150")
    private Short tipoCalculoJ150;

    /**
     * dataAbertura and dataFinal are date-only columns, and nothing here checks that the final
     * date is not before the opening date, so callers must keep that order if they rely on it.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_abertura")
    private Date dataAbertura;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * The key is generated on persist and is null before then; equals, hashCode and toString all
     * depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_sped_contabil")
    private Long identificador;

    /**
     * Mapped as TIMESTAMP, so unlike the date-only fields it keeps the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "indicador_modalidade")
    private Short indicadorModalidade;

    @Column(name = "indicador_mudanca_plano_conta")
    private Short indicadorMudancaPlanoConta;

    /**
     * This lazy, non-cascaded reference requires the EntResponsavelPCSped row to already exist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ent_responsavel")
    private EntResponsavelPCSped entResponsavel;

    /**
     * This owned child list follows the same rules as assinantes: each SpedContabilDRE needs its
     * spedContabil set to this entity, and removing one from the list deletes its row.
     */
    @OneToMany(mappedBy = "spedContabil", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedContabilDRE> dreIndiceEconomico;

    /**
     * This free-text column has no length check in this class.
     */
    @Column(name = "cabecalho_demonstracao")
    private String cabecalhoDemonstracao;

    /**
     * This third owned child list holds SpedContabilDmpl rows, mapped by their spedContabil field
     * and managed by the same cascade and orphan removal as the two lists above.
     */
    @OneToMany(mappedBy = "spedContabil", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedContabilDmpl> registroJ210;

    public Short getTipoArquivo() {
        return tipoArquivo;
    }

    public void setTipoArquivo(Short tipoArquivo) {
        this.tipoArquivo = tipoArquivo;
    }

    public Integer getMes() {
        return mes;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }

    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public Integer getNumeroOrdem() {
        return numeroOrdem;
    }

    public void setNumeroOrdem(Integer numeroOrdem) {
        this.numeroOrdem = numeroOrdem;
    }

    public String getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(String naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Date getDataArquivamento() {
        return dataArquivamento;
    }

    public void setDataArquivamento(Date dataArquivamento) {
        this.dataArquivamento = dataArquivamento;
    }

    public Date getDataEncerramentoExercicioSocial() {
        return dataEncerramentoExercicioSocial;
    }

    public void setDataEncerramentoExercicioSocial(Date dataEncerramentoExercicioSocial) {
        this.dataEncerramentoExercicioSocial = dataEncerramentoExercicioSocial;
    }

    public Short getSituacaoEspecial() {
        return situacaoEspecial;
    }

    public void setSituacaoEspecial(Short situacaoEspecial) {
        this.situacaoEspecial = situacaoEspecial;
    }

    public List<SpedContabilAssinante> getAssinantes() {
        return assinantes;
    }

    /**
     * Stores the given list as it is, so each new entry still needs its spedContabil field set to
     * this entity for the link to be written.
     */
    public void setAssinantes(List<SpedContabilAssinante> assinantes) {
        this.assinantes = assinantes;
    }

    public Short getTipoDemonstracao() {
        return tipoDemonstracao;
    }

    public void setTipoDemonstracao(Short tipoDemonstracao) {
        this.tipoDemonstracao = tipoDemonstracao;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Short getGerarBlocoJ800() {
        return gerarBlocoJ800;
    }

    public void setGerarBlocoJ800(Short gerarBlocoJ800) {
        this.gerarBlocoJ800 = gerarBlocoJ800;
    }

    public Short getGerarBlocoJ801() {
        return gerarBlocoJ801;
    }

    public void setGerarBlocoJ801(Short gerarBlocoJ801) {
        this.gerarBlocoJ801 = gerarBlocoJ801;
    }

    public Short getSituacaoInicioPeriodo() {
        return situacaoInicioPeriodo;
    }

    public void setSituacaoInicioPeriodo(Short situacaoInicioPeriodo) {
        this.situacaoInicioPeriodo = situacaoInicioPeriodo;
    }

    public Short getExistenciaNire() {
        return existenciaNire;
    }

    public void setExistenciaNire(Short existenciaNire) {
        this.existenciaNire = existenciaNire;
    }

    public Short getFinalidadeEscrituracao() {
        return finalidadeEscrituracao;
    }

    public void setFinalidadeEscrituracao(Short finalidadeEscrituracao) {
        this.finalidadeEscrituracao = finalidadeEscrituracao;
    }

    public String getHashEscrituracaoSubstituta() {
        return hashEscrituracaoSubstituta;
    }

    public void setHashEscrituracaoSubstituta(String hashEscrituracaoSubstituta) {
        this.hashEscrituracaoSubstituta = hashEscrituracaoSubstituta;
    }

    public String getNireSubstituta() {
        return nireSubstituta;
    }

    public void setNireSubstituta(String nireSubstituta) {
        this.nireSubstituta = nireSubstituta;
    }

    public Short getTipoEntidade() {
        return tipoEntidade;
    }

    public void setTipoEntidade(Short tipoEntidade) {
        this.tipoEntidade = tipoEntidade;
    }

    public Short getTipoECD() {
        return tipoECD;
    }

    public void setTipoECD(Short tipoECD) {
        this.tipoECD = tipoECD;
    }

    public String getCodigoSCP() {
        return codigoSCP;
    }

    public void setCodigoSCP(String codigoSCP) {
        this.codigoSCP = codigoSCP;
    }

    public Short getGerarJ150ContasComMovimento() {
        return gerarJ150ContasComMovimento;
    }

    public void setGerarJ150ContasComMovimento(Short gerarJ150ContasComMovimento) {
        this.gerarJ150ContasComMovimento = gerarJ150ContasComMovimento;
    }

    public Short getGerarI155ContasComMovimento() {
        return gerarI155ContasComMovimento;
    }

    public void setGerarI155ContasComMovimento(Short gerarI155ContasComMovimento) {
        this.gerarI155ContasComMovimento = gerarI155ContasComMovimento;
    }

    public Short getGerarLancResultadoFinal() {
        return gerarLancResultadoFinal;
    }

    public void setGerarLancResultadoFinal(Short gerarLancResultadoFinal) {
        this.gerarLancResultadoFinal = gerarLancResultadoFinal;
    }

    public PlanoConta getPlanoContaResultadoJ150() {
        return planoContaResultadoJ150;
    }

    public void setPlanoContaResultadoJ150(PlanoConta planoContaResultadoJ150) {
        this.planoContaResultadoJ150 = planoContaResultadoJ150;
    }

    public Short getGerarJ100Sintetico() {
        return gerarJ100Sintetico;
    }

    public void setGerarJ100Sintetico(Short gerarJ100Sintetico) {
        this.gerarJ100Sintetico = gerarJ100Sintetico;
    }

    public Short getGerarJ150Sintetico() {
        return gerarJ150Sintetico;
    }

    public void setGerarJ150Sintetico(Short gerarJ150Sintetico) {
        this.gerarJ150Sintetico = gerarJ150Sintetico;
    }

    public Short getTipoCalculoJ150() {
        return tipoCalculoJ150;
    }

    public void setTipoCalculoJ150(Short tipoCalculoJ150) {
        this.tipoCalculoJ150 = tipoCalculoJ150;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getIndicadorModalidade() {
        return indicadorModalidade;
    }

    public void setIndicadorModalidade(Short indicadorModalidade) {
        this.indicadorModalidade = indicadorModalidade;
    }

    public Short getIndicadorMudancaPlanoConta() {
        return indicadorMudancaPlanoConta;
    }

    public void setIndicadorMudancaPlanoConta(Short indicadorMudancaPlanoConta) {
        this.indicadorMudancaPlanoConta = indicadorMudancaPlanoConta;
    }

    public EntResponsavelPCSped getEntResponsavel() {
        return entResponsavel;
    }

    public void setEntResponsavel(EntResponsavelPCSped entResponsavel) {
        this.entResponsavel = entResponsavel;
    }

    public List<SpedContabilDRE> getDreIndiceEconomico() {
        return dreIndiceEconomico;
    }

    public void setDreIndiceEconomico(List<SpedContabilDRE> dreIndiceEconomico) {
        this.dreIndiceEconomico = dreIndiceEconomico;
    }

    public String getCabecalhoDemonstracao() {
        return cabecalhoDemonstracao;
    }

    public void setCabecalhoDemonstracao(String cabecalhoDemonstracao) {
        this.cabecalhoDemonstracao = cabecalhoDemonstracao;
    }

    public List<SpedContabilDmpl> getRegistroJ210() {
        return registroJ210;
    }

    public void setRegistroJ210(List<SpedContabilDmpl> registroJ210) {
        this.registroJ210 = registroJ210;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedContabil)) {
            return false;
        }
        // Only equal, non-null ids match, so two unsaved records with the same period and options
        // are still different objects.
        return identificador != null && identificador.equals(((SpedContabil) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the id's hash afterwards, so the value changes once
        // this entity is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" before the entity is persisted.
        return String.valueOf(identificador);
    }
}
