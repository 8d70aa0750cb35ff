/*
 * Attaches a TipoCalculoEvento to an EmpresaRh as its own row with a generated key. The company
 * side loads lazily, while the calculation type loads eagerly and is what toString prints.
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

/**
 * An overtime event of the company's time clock settings; the first is the 50% one, the second
 * the 100% one.
 */
@Entity
@Table(name = "hora_extra_empresa_rh")
public class HoraExtraEmpresaRh implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_hora_extra_empresa_rh")
    private Long identificador;

    /**
     * Lazy, so the company row is read only when it is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa_rh")
    private EmpresaRh empresaRh;

    /**
     * EAGER, so the calculation type is fetched together with this row, and toString and
     * getTipoCalculo need no further load.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculoEvento tipoCalculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EmpresaRh getEmpresaRh() {
        return empresaRh;
    }

    public void setEmpresaRh(EmpresaRh empresaRh) {
        this.empresaRh = empresaRh;
    }

    public TipoCalculoEvento getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculoEvento tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HoraExtraEmpresaRh)) {
            return false;
        }
        // Two events for the same company and type are distinct unless their ids match.
        return identificador != null && identificador.equals(((HoraExtraEmpresaRh) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the calculation type's own toString, or "null" when none is set; the id is not
        // shown.
        return String.valueOf(tipoCalculo);
    }
}
