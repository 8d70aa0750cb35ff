/*
 * Persists two Double amounts, vlrBCIcms and vlrIcms, attached to an InventarioSped row and linked
 * to an IncidenciaIcms. Both links are lazy references with no cascade, so this row neither saves
 * nor deletes them. Identity rests on the generated identificador.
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
@Table(name = "inf_comp_inventario_sped")
public class InfCompInventarioSped implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_inf_comp_inventario_sped")
    private Long identificador;

    /**
     * This field writes id_inventario_sped; it must be set for the row to belong to an
     * InventarioSped.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_inventario_sped")
    private InventarioSped inventarioSped;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    /**
     * Both amounts are boxed, so a value never set is stored as SQL NULL rather than 0, and
     * unboxing it in arithmetic throws NullPointerException.
     */
    @Column(name = "vlr_bc_icms")
    private Double vlrBCIcms;

    @Column(name = "vlr_icms")
    private Double vlrIcms;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public InventarioSped getInventarioSped() {
        return inventarioSped;
    }

    public void setInventarioSped(InventarioSped inventarioSped) {
        this.inventarioSped = inventarioSped;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public Double getVlrBCIcms() {
        return vlrBCIcms;
    }

    public void setVlrBCIcms(Double vlrBCIcms) {
        this.vlrBCIcms = vlrBCIcms;
    }

    public Double getVlrIcms() {
        return vlrIcms;
    }

    public void setVlrIcms(Double vlrIcms) {
        this.vlrIcms = vlrIcms;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfCompInventarioSped)) {
            return false;
        }
        // A null identificador on this side gives false, even against another unsaved instance.
        return identificador != null && identificador.equals(((InfCompInventarioSped) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before saving and the id afterwards.
        return String.valueOf(identificador);
    }
}
