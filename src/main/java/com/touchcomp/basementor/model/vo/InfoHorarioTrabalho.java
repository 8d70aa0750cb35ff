/*
 * Maps one row of table info_horario_trabalho as a JPA entity for a single working-hours entry:
 * start, end and break times kept as timestamps, stored totals, a weekday reference and several
 * eSocial-related references and codes. Fields are filled through the no-argument constructor plus
 * setters, or through the two-argument constructor, which fills only the weekday and folga. The
 * class computes nothing, so totals and times are kept exactly as callers pass them. Equality,
 * hashing and toString depend only on the generated identificador, and the class also implements
 * InterfaceVOEsocial.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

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
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "info_horario_trabalho")
public class InfoHorarioTrabalho implements Serializable, InterfaceVOEsocial {

    /**
     * Short-typed column; this class gives its values no meaning and stores whatever the caller
     * sets, null included.
     */
    @Column(name = "enviar_esocial")
    private Short enviarEsocial;

    /**
     * Many-to-many through link table info_horario_tr_pre_eventos_eso, whose
     * id_info_horario_trabalho column points here and id_esoc_pre_evento_r points to
     * EsocPreEvento. With no cascade, the listed EsocPreEvento entities are not saved along with
     * this one and should already be persistent.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "info_horario_tr_pre_eventos_eso", joinColumns = @JoinColumn(name = "id_info_horario_trabalho"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento_r"))
    private List<EsocPreEvento> preEventosEsocial;

    /**
     * Lazy many-to-one, so the provider may defer loading the EsocCadastroHorario until it is
     * first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_cadastro_horario")
    private EsocCadastroHorario esocCadastroHorario;

    @Column(name = "indice")
    private Short indice;

    @Column(name = "folga")
    private Short folga;

    @Column(name = "informar_codigo_esocial")
    private Short informarCodigoEsocial;

    /**
     * TIMESTAMP keeps both date and time, so the date part of these four fields is persisted too,
     * not only the hour.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "horario_inicial")
    private Date horarioInicial;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "horario_final")
    private Date horarioFinal;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "inicio_intervalo")
    private Date inicioIntervalo;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "final_intervalo")
    private Date finalIntervalo;

    /**
     * No code in this class derives these totals from the horario fields, so a caller that changes
     * the times must also update totalHoras and totalIntervalo to keep them consistent.
     */
    @Column(name = "total_horas")
    private Double totalHoras;

    @Column(name = "total_intervalo")
    private Double totalIntervalo;

    @Column(name = "codigo_esocial")
    private String codigoEsocial;

    @Column(name = "dia_compensado")
    private Short diaCompensado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_dia_semana")
    private DiaSemana diaSemana;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_aux")
    private EsocAux esocAux;

    @Id
    @GeneratedValue
    @Column(name = "id_info_horario_trabalho")
    private Long identificador;

    /**
     * No-argument constructor that JPA needs to instantiate the entity when loading rows, since
     * another constructor exists.
     */
    public InfoHorarioTrabalho() {
    }

    /**
     * Leaves every other field null, identificador included, so the object equals only itself
     * until a key is assigned.
     */
    public InfoHorarioTrabalho(DiaSemana diaSemana, Short folga) {
        this.diaSemana = diaSemana;
        this.folga = folga;
    }

    public Short getEnviarEsocial() {
        return enviarEsocial;
    }

    public void setEnviarEsocial(Short enviarEsocial) {
        this.enviarEsocial = enviarEsocial;
    }

    /**
     * Returns the field itself rather than a copy, so changes made to the returned list are what
     * the provider sees for the link table.
     */
    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public EsocCadastroHorario getEsocCadastroHorario() {
        return esocCadastroHorario;
    }

    public void setEsocCadastroHorario(EsocCadastroHorario esocCadastroHorario) {
        this.esocCadastroHorario = esocCadastroHorario;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    public Short getFolga() {
        return folga;
    }

    public void setFolga(Short folga) {
        this.folga = folga;
    }

    public Short getInformarCodigoEsocial() {
        return informarCodigoEsocial;
    }

    public void setInformarCodigoEsocial(Short informarCodigoEsocial) {
        this.informarCodigoEsocial = informarCodigoEsocial;
    }

    public Date getHorarioInicial() {
        return horarioInicial;
    }

    public void setHorarioInicial(Date horarioInicial) {
        this.horarioInicial = horarioInicial;
    }

    public Date getHorarioFinal() {
        return horarioFinal;
    }

    public void setHorarioFinal(Date horarioFinal) {
        this.horarioFinal = horarioFinal;
    }

    public Date getInicioIntervalo() {
        return inicioIntervalo;
    }

    public void setInicioIntervalo(Date inicioIntervalo) {
        this.inicioIntervalo = inicioIntervalo;
    }

    public Date getFinalIntervalo() {
        return finalIntervalo;
    }

    public void setFinalIntervalo(Date finalIntervalo) {
        this.finalIntervalo = finalIntervalo;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    public Double getTotalIntervalo() {
        return totalIntervalo;
    }

    public void setTotalIntervalo(Double totalIntervalo) {
        this.totalIntervalo = totalIntervalo;
    }

    public String getCodigoEsocial() {
        return codigoEsocial;
    }

    public void setCodigoEsocial(String codigoEsocial) {
        this.codigoEsocial = codigoEsocial;
    }

    public Short getDiaCompensado() {
        return diaCompensado;
    }

    public void setDiaCompensado(Short diaCompensado) {
        this.diaCompensado = diaCompensado;
    }

    public DiaSemana getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(DiaSemana diaSemana) {
        this.diaSemana = diaSemana;
    }

    public EsocAux getEsocAux() {
        return esocAux;
    }

    public void setEsocAux(EsocAux esocAux) {
        this.esocAux = esocAux;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only when both share a non-null identificador. hashCode uses the same key and is 0
     * while it is null, so an instance's hash changes once the key is assigned.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoHorarioTrabalho)) {
            return false;
        }
        return identificador != null && identificador.equals(((InfoHorarioTrabalho) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
