/*
 * Links one SpedPisCofins row to one IncidenciaPisCofins row, as a persisted row of its own. No
 * unique constraint is declared, so one SpedPisCofins can be joined to several incidences through
 * rows of this table. Both references load lazily, and identity comes only from the generated
 * identificador.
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
@Table(name = "sped_pis_cofins_inc_monofasico")
public class SpedPisCofinsIncMonofasico implements Serializable {

    /**
     * Lazy, so the parent is fetched on first access, and that access needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_pis_cofins")
    private SpedPisCofins spedPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * The persistence provider assigns this on persist. On a new instance it is null, which makes
     * equals false against every other object.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_sped_pis_cofins_inc_monofasi")
    private Long identificador;

    public SpedPisCofins getSpedPisCofins() {
        return spedPisCofins;
    }

    public void setSpedPisCofins(SpedPisCofins spedPisCofins) {
        this.spedPisCofins = spedPisCofins;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedPisCofinsIncMonofasico)) {
            return false;
        }
        // Reads the other side through getIdentificador() so that a lazy proxy subclass, which
        // passes the instanceof check, still reports its id. Two unsaved instances are never
        // equal.
        return identificador != null && identificador.equals(((SpedPisCofinsIncMonofasico) obj).getIdentificador());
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
