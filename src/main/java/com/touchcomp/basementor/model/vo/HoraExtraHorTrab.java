/*
 * Links a TipoCalculoEvento to a HorarioTrabalho. It is the element type of that schedule's
 * horasExtras list, so saving or deleting a schedule carries through to these rows. Both
 * references load lazily, and identity is the generated key.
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
@Table(name = "hora_extra_hor_trab")
public class HoraExtraHorTrab implements Serializable {

    /**
     * Lazy here, unlike the same link in HoraExtraEmpresaRh, so the calculation type is loaded
     * only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculoEvento tipoCalculo;

    /**
     * Owning side of horasExtras: set this to the schedule when adding the row to its list,
     * otherwise the join column is written without that schedule's key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_horario_trabalho")
    private HorarioTrabalho horarioTrabalho;

    @Id
    @GeneratedValue
    @Column(name = "id_hora_extra_hor_trab")
    private Long identificador;

    public TipoCalculoEvento getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculoEvento tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public HorarioTrabalho getHorarioTrabalho() {
        return horarioTrabalho;
    }

    public void setHorarioTrabalho(HorarioTrabalho horarioTrabalho) {
        this.horarioTrabalho = horarioTrabalho;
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
        if (!(obj instanceof HoraExtraHorTrab)) {
            return false;
        }
        return identificador != null && identificador.equals(((HoraExtraHorTrab) obj).getIdentificador());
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
