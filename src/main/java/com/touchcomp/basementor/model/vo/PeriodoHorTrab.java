/*
 * Maps one row of periodo_hor_trab: a start value and an end value stored as doubles, a short type
 * code, and a lazy link to the owning DiaHorarioTrabalho through id_dia_horario_trabalho. Identity
 * rests only on the generated identificador, which equals, hashCode and toString all read, so an
 * instance gets a stable identity only once it has been persisted.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "periodo_hor_trab")
public class PeriodoHorTrab implements Serializable {

    /**
     * Lazy, so the getter may return an uninitialised proxy that loads the day row only when it is
     * first read inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_dia_horario_trabalho")
    private DiaHorarioTrabalho diaHorarioTrabalho;

    @Column(name = "hora_inicial")
    private Double horaInicial;

    @Column(name = "hora_final")
    private Double horaFinal;

    @Column(name = "tipo_tempo")
    private Short tipoTempo;

    @Id
    @GeneratedValue
    @Column(name = "id_periodo_hor_trab")
    private Long identificador;

    public DiaHorarioTrabalho getDiaHorarioTrabalho() {
        return diaHorarioTrabalho;
    }

    public void setDiaHorarioTrabalho(DiaHorarioTrabalho diaHorarioTrabalho) {
        this.diaHorarioTrabalho = diaHorarioTrabalho;
    }

    public Double getHoraInicial() {
        return horaInicial;
    }

    public void setHoraInicial(Double horaInicial) {
        this.horaInicial = horaInicial;
    }

    public Double getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(Double horaFinal) {
        this.horaFinal = horaFinal;
    }

    public Short getTipoTempo() {
        return tipoTempo;
    }

    public void setTipoTempo(Short tipoTempo) {
        this.tipoTempo = tipoTempo;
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
        if (!(obj instanceof PeriodoHorTrab)) {
            return false;
        }
        // Two instances that both lack an identifier are equal only when they are the same object.
        // The other side's id is read through its getter, so a lazy proxy, which passes the
        // instanceof test as a subclass, still supplies its identifier.
        return identificador != null && identificador.equals(((PeriodoHorTrab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the identifier is null, so the hash changes once the
        // generated id is assigned on persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the identifier, which gives the text "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
