package com.touchcomp.basementor.model.vo;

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
import javax.persistence.Table;

@Entity
@Table(name = "info_horario")
public class InfoHorario implements Serializable {

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "info_horario_pre_eventos_esocia", joinColumns = @JoinColumn(name = "id_info_horario"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento_r"))
    private List<EsocPreEvento> preEventosEsocial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_horario_inicial")
    private Horario horarioInicial;

    @Column(name = "codigo_esocial")
    private String codigoEsocial;

    @Column(name = "inicio_intervalo")
    private String inicioIntervalo;

    @Column(name = "final_intervalo")
    private String finalIntervalo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_horario_final")
    private Horario horarioFinal;

    @Column(name = "informar_codigo_esocial")
    private Short informarCodigoEsocial;

    @Column(name = "enviar_esocial")
    private String enviarEsocial;

    @Column(name = "total_horas")
    private Double totalHoras;

    @Column(name = "total_intervalo")
    private Double totalIntervalo;

    @Id
    @GeneratedValue
    @Column(name = "id_info_horario")
    private Long identificador;

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Horario getHorarioInicial() {
        return horarioInicial;
    }

    public void setHorarioInicial(Horario horarioInicial) {
        this.horarioInicial = horarioInicial;
    }

    public String getCodigoEsocial() {
        return codigoEsocial;
    }

    public void setCodigoEsocial(String codigoEsocial) {
        this.codigoEsocial = codigoEsocial;
    }

    public String getInicioIntervalo() {
        return inicioIntervalo;
    }

    public void setInicioIntervalo(String inicioIntervalo) {
        this.inicioIntervalo = inicioIntervalo;
    }

    public String getFinalIntervalo() {
        return finalIntervalo;
    }

    public void setFinalIntervalo(String finalIntervalo) {
        this.finalIntervalo = finalIntervalo;
    }

    public Horario getHorarioFinal() {
        return horarioFinal;
    }

    public void setHorarioFinal(Horario horarioFinal) {
        this.horarioFinal = horarioFinal;
    }

    public Short getInformarCodigoEsocial() {
        return informarCodigoEsocial;
    }

    public void setInformarCodigoEsocial(Short informarCodigoEsocial) {
        this.informarCodigoEsocial = informarCodigoEsocial;
    }

    public String getEnviarEsocial() {
        return enviarEsocial;
    }

    public void setEnviarEsocial(String enviarEsocial) {
        this.enviarEsocial = enviarEsocial;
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

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoHorario)) {
            return false;
        }
        return identificador != null && identificador.equals(((InfoHorario) obj).getIdentificador());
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
