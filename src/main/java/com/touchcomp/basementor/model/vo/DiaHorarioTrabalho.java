/*
 * Maps dia_horario_trabalho through JPA as a dated day linked to a HorarioTrabalho, holding the
 * day's total hours and a list of PeriodoHorTrab rows it owns. The periods hang from a cascading
 * one-to-many with orphan removal. Saving or deleting the day saves or deletes them too, and
 * dropping a period from the list deletes its row. Equality, hash and text form rest on the
 * generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "dia_horario_trabalho")
public class DiaHorarioTrabalho implements Serializable {

    /**
     * mappedBy makes PeriodoHorTrab.diaHorarioTrabalho the owner of the link, so each period must
     * point back at this day for the foreign key to be written; adding it to this list alone is
     * not enough. The list may be loaded only on first access.
     */
    @OneToMany(mappedBy = "diaHorarioTrabalho", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PeriodoHorTrab> periodosTrabalho;

    /**
     * DATE keeps only the calendar day; any time of day in the Date is dropped when it is stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_hor_trab")
    private Date dataHorTrab;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_horario_trabalho")
    private HorarioTrabalho horarioTrabalho;

    /**
     * Stored as given; nothing shown derives it from periodosTrabalho, so keeping it consistent
     * with the periods falls to the caller.
     */
    @Column(name = "total_horas_dia")
    private Double totalHorasDia;

    @Id
    @GeneratedValue
    @Column(name = "id_dia_horario_trabalho")
    private Long identificador;

    public List<PeriodoHorTrab> getPeriodosTrabalho() {
        return periodosTrabalho;
    }

    public void setPeriodosTrabalho(List<PeriodoHorTrab> periodosTrabalho) {
        this.periodosTrabalho = periodosTrabalho;
    }

    public Date getDataHorTrab() {
        return dataHorTrab;
    }

    public void setDataHorTrab(Date dataHorTrab) {
        this.dataHorTrab = dataHorTrab;
    }

    public HorarioTrabalho getHorarioTrabalho() {
        return horarioTrabalho;
    }

    public void setHorarioTrabalho(HorarioTrabalho horarioTrabalho) {
        this.horarioTrabalho = horarioTrabalho;
    }

    public Double getTotalHorasDia() {
        return totalHorasDia;
    }

    public void setTotalHorasDia(Double totalHorasDia) {
        this.totalHorasDia = totalHorasDia;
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
        if (!(obj instanceof DiaHorarioTrabalho)) {
            return false;
        }
        return identificador != null && identificador.equals(((DiaHorarioTrabalho) obj).getIdentificador());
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
