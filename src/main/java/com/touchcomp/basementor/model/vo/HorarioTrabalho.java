/*
 * Maps a schedule row with a unique descricao, its company, TurnoDeTrabalho and journey type,
 * validity dates, notes, and a set of Short flags and Double hour counts for rotating or
 * differentiated scales. It owns two child lists, the days and the overtime rows, and an
 * EsocCadastroHorario, all of which follow it on save and delete. Each child row holds the foreign
 * key back to this schedule, so children must point to it before a flush. Equality and hash use
 * the generated key, and toString shows descricao.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

/**
 * Declares descricao unique under the name UNQ1_HORARIO_TRABALHO. Where the table carries this
 * constraint, a second schedule with the same text fails on insert or update at flush.
 */
@Entity
@Table(name = "horario_trabalho", uniqueConstraints = @UniqueConstraint(name = "UNQ1_HORARIO_TRABALHO", columnNames = {"descricao"}))
public class HorarioTrabalho implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    // Many-to-one with CascadeType.ALL: persisting or merging this schedule does the same to its
    // EsocCadastroHorario, and removing the schedule removes that record too.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_esoc_cadastro_horario")
    private EsocCadastroHorario esocCadastroHorario;

    // Inverse side: each DiaHorarioTrabalho keeps the key in its horarioTrabalho field, and a day
    // taken out of this list is deleted on flush.
    @OneToMany(mappedBy = "horarioTrabalho", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DiaHorarioTrabalho> diaHorarioTrabalho;

    @Id
    @GeneratedValue
    @Column(name = "id_horario_trabalho")
    private Long identificador;

    // Lazy, non-cascading link to Empresa, so the company must be saved before this schedule
    // refers to it.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // Mapped as java.sql.Timestamp without @Temporal, unlike dataCadastro, which is a
    // java.util.Date with TIMESTAMP precision.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    // @Lob stores observacao as a large text object, so long notes are not bound by an ordinary
    // column length.
    @Lob
    @Column(name = "observacao")
    private String observacao;

    // dataInicial and dataFinal are stored without time; nothing here checks that the start comes
    // before the end or that either date is set.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    // Same ownership as diaHorarioTrabalho: each HoraExtraHorTrab must have its horarioTrabalho
    // set to this schedule, and removed entries are deleted.
    @OneToMany(mappedBy = "horarioTrabalho", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<HoraExtraHorTrab> horasExtras;

    // Lazy and non-cascading like empresa, so the referenced TurnoDeTrabalho is not saved along
    // with the schedule.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_turno_de_trabalho")
    private TurnoDeTrabalho turnoDeTrabalho;

    @Column(name = "descricao_horario")
    private String descricaoHorario;

    // Kept as free text, not as a date or enum, so its format is whatever callers write.
    @Column(name = "dia_folga")
    private String diaFolga;

    @Column(name = "tipo_expressao_reg")
    private Short tipoExpressaoReg;

    // Field tipoJornada maps to id_tipo_jornada and holds an EsocTipoJornadaTrabalho; it loads
    // lazily and does not cascade.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_jornada")
    private EsocTipoJornadaTrabalho tipoJornada;

    // Like the other Short columns below, this is a wrapper with no default: a new schedule holds
    // null here until it is set, and unboxing it then throws NullPointerException.
    @Column(name = "utilizacao_exclusiva_dp")
    private Short utilizacaoExclusivaDp;

    @Column(name = "permite_flexibilidade")
    private Short permiteFlexibilidade;

    @Column(name = "intervalo_horario_fixo")
    private Short intervaloHorarioFixo;

    @Column(name = "horario_sem_intervalo")
    private Short horarioSemIntervalo;

    // Stored apart from the two hour counts below; nothing in the class ties them together, so a
    // caller may set the counts while this flag is null.
    @Column(name = "escala_revezamento")
    private Short escalaRevezamento;

    // Double hours, null when unset; the class does not derive one count from the other.
    @Column(name = "horas_trabalhadas_revezamento")
    private Double horasTrabalhadasRevezamento;

    @Column(name = "horas_folgas_revezamento")
    private Double horasFolgasRevezamento;

    @Column(name = "escala_diferenciada")
    private Short escalaDiferenciada;

    // Text stored independently of escalaDiferenciada; no check links the two.
    @Column(name = "descricao_escala_diferenciada")
    private String descricaoEscalaDiferenciada;

    // The field informarHorarioCadColaborador maps to the shorter column
    // informar_horario_cad_colaborado, so JPQL and SQL must spell it differently.
    @Column(name = "informar_horario_cad_colaborado")
    private Short informarHorarioCadColaborador;

    @Column(name = "descartar_apuracao_ponto")
    private Short descartarApuracaoPonto;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public EsocCadastroHorario getEsocCadastroHorario() {
        return esocCadastroHorario;
    }

    public void setEsocCadastroHorario(EsocCadastroHorario esocCadastroHorario) {
        this.esocCadastroHorario = esocCadastroHorario;
    }

    public List<DiaHorarioTrabalho> getDiaHorarioTrabalho() {
        return diaHorarioTrabalho;
    }

    // Stores the list that is passed in, not a copy, so later changes to the caller's list show
    // through here.
    public void setDiaHorarioTrabalho(List<DiaHorarioTrabalho> diaHorarioTrabalho) {
        this.diaHorarioTrabalho = diaHorarioTrabalho;
    }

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

    // Returns the stored Timestamp itself, so a caller who changes it changes the entity's value.
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<HoraExtraHorTrab> getHorasExtras() {
        return horasExtras;
    }

    public void setHorasExtras(List<HoraExtraHorTrab> horasExtras) {
        this.horasExtras = horasExtras;
    }

    public TurnoDeTrabalho getTurnoDeTrabalho() {
        return turnoDeTrabalho;
    }

    public void setTurnoDeTrabalho(TurnoDeTrabalho turnoDeTrabalho) {
        this.turnoDeTrabalho = turnoDeTrabalho;
    }

    public String getDescricaoHorario() {
        return descricaoHorario;
    }

    public void setDescricaoHorario(String descricaoHorario) {
        this.descricaoHorario = descricaoHorario;
    }

    public String getDiaFolga() {
        return diaFolga;
    }

    public void setDiaFolga(String diaFolga) {
        this.diaFolga = diaFolga;
    }

    public Short getTipoExpressaoReg() {
        return tipoExpressaoReg;
    }

    public void setTipoExpressaoReg(Short tipoExpressaoReg) {
        this.tipoExpressaoReg = tipoExpressaoReg;
    }

    public EsocTipoJornadaTrabalho getTipoJornada() {
        return tipoJornada;
    }

    public void setTipoJornada(EsocTipoJornadaTrabalho tipoJornada) {
        this.tipoJornada = tipoJornada;
    }

    public Short getUtilizacaoExclusivaDp() {
        return utilizacaoExclusivaDp;
    }

    public void setUtilizacaoExclusivaDp(Short utilizacaoExclusivaDp) {
        this.utilizacaoExclusivaDp = utilizacaoExclusivaDp;
    }

    public Short getPermiteFlexibilidade() {
        return permiteFlexibilidade;
    }

    public void setPermiteFlexibilidade(Short permiteFlexibilidade) {
        this.permiteFlexibilidade = permiteFlexibilidade;
    }

    public Short getIntervaloHorarioFixo() {
        return intervaloHorarioFixo;
    }

    public void setIntervaloHorarioFixo(Short intervaloHorarioFixo) {
        this.intervaloHorarioFixo = intervaloHorarioFixo;
    }

    public Short getHorarioSemIntervalo() {
        return horarioSemIntervalo;
    }

    public void setHorarioSemIntervalo(Short horarioSemIntervalo) {
        this.horarioSemIntervalo = horarioSemIntervalo;
    }

    public Short getEscalaRevezamento() {
        return escalaRevezamento;
    }

    public void setEscalaRevezamento(Short escalaRevezamento) {
        this.escalaRevezamento = escalaRevezamento;
    }

    public Double getHorasTrabalhadasRevezamento() {
        return horasTrabalhadasRevezamento;
    }

    public void setHorasTrabalhadasRevezamento(Double horasTrabalhadasRevezamento) {
        this.horasTrabalhadasRevezamento = horasTrabalhadasRevezamento;
    }

    public Double getHorasFolgasRevezamento() {
        return horasFolgasRevezamento;
    }

    public void setHorasFolgasRevezamento(Double horasFolgasRevezamento) {
        this.horasFolgasRevezamento = horasFolgasRevezamento;
    }

    public Short getEscalaDiferenciada() {
        return escalaDiferenciada;
    }

    public void setEscalaDiferenciada(Short escalaDiferenciada) {
        this.escalaDiferenciada = escalaDiferenciada;
    }

    public String getDescricaoEscalaDiferenciada() {
        return descricaoEscalaDiferenciada;
    }

    public void setDescricaoEscalaDiferenciada(String descricaoEscalaDiferenciada) {
        this.descricaoEscalaDiferenciada = descricaoEscalaDiferenciada;
    }

    public Short getInformarHorarioCadColaborador() {
        return informarHorarioCadColaborador;
    }

    public void setInformarHorarioCadColaborador(Short informarHorarioCadColaborador) {
        this.informarHorarioCadColaborador = informarHorarioCadColaborador;
    }

    public Short getDescartarApuracaoPonto() {
        return descartarApuracaoPonto;
    }

    public void setDescartarApuracaoPonto(Short descartarApuracaoPonto) {
        this.descartarApuracaoPonto = descartarApuracaoPonto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorarioTrabalho)) {
            return false;
        }
        // A schedule with no id equals only itself, even when compared against one with the same
        // unique descricao.
        return identificador != null && identificador.equals(((HorarioTrabalho) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null, then Long's hash of the id, for instance 42 for id 42.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows descricao, or an empty string when it is null, and never the id.
        return descricao == null ? "" : descricao;
    }
}
