/*
 * JPA entity for table tomador_prestador_rps_centro_cu, with one row per link between a
 * TomadorPrestadorRps and a CentroCusto; the parent reads these rows as its centroCustos
 * collection.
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
@Table(name = "tomador_prestador_rps_centro_cu")
public class TomadorPrestadorRpsCentroCusto implements Serializable {

    /**
     * This is the owning side of the parent's centroCustos mapping. Its value is what gets written
     * to id_tomador, so it must be set for the row to be tied to its parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tomador")
    private TomadorPrestadorRps tomador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * The key column is id_tomador_prestador_rps_centro, which is not derived from the class name,
     * so queries must use this exact name.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_tomador_prestador_rps_centro")
    private Long identificador;

    public TomadorPrestadorRps getTomador() {
        return tomador;
    }

    public void setTomador(TomadorPrestadorRps tomador) {
        this.tomador = tomador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equality follows the generated id, so two unsaved links to the same CentroCusto are
     * distinct.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TomadorPrestadorRpsCentroCusto)) {
            return false;
        }
        return identificador != null && identificador.equals(((TomadorPrestadorRpsCentroCusto) obj).getIdentificador());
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
