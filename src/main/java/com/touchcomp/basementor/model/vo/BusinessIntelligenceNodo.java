/*
 * Maps a link row in business_intelligence_nodo between a menu Nodo and a BusinessIntelligence. It
 * is the owning side of the BI's businessIntelligenceNodos list, which cascades all operations and
 * removes orphans, so these rows are created and deleted through their BI. Identity rests on the
 * generated id.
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
@Table(name = "business_intelligence_nodo")
public class BusinessIntelligenceNodo implements Serializable {

    /**
     * No cascade: the Nodo must already exist when the link is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    /**
     * Holds the foreign key for the BI's node list. If this is left null, a node added only to
     * that list is saved without a BI.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    @Id
    @GeneratedValue
    @Column(name = "id_business_intelligence_nodo")
    private Long identificador;

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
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
        if (!(obj instanceof BusinessIntelligenceNodo)) {
            return false;
        }
        // Equal only on matching non-null ids, read through the other side's getter. An unsaved
        // link equals only itself.
        return identificador != null && identificador.equals(((BusinessIntelligenceNodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the id exists, in step with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
