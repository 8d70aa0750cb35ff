/*
 * Maps a child row in business_intelligence_pref_ass that points to one BusinessIntelligencePref.
 * The preference maps no collection of these rows, so they are found by querying this entity on
 * its preference, and they are saved or deleted on their own. Identity rests on the generated id.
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
@Table(name = "business_intelligence_pref_ass")
public class BusinessIntelligencePrefAss implements Serializable {

    /**
     * No cascade either way: the preference must be saved first, and deleting it does not remove
     * these rows through this mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_business_intelligence_pref")
    private BusinessIntelligencePref businessIntelligencePref;

    @Id
    @GeneratedValue
    @Column(name = "id_business_intelligence_pref_a")
    private Long identificador;

    public BusinessIntelligencePref getBusinessIntelligencePref() {
        return businessIntelligencePref;
    }

    public void setBusinessIntelligencePref(BusinessIntelligencePref businessIntelligencePref) {
        this.businessIntelligencePref = businessIntelligencePref;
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
        if (!(obj instanceof BusinessIntelligencePrefAss)) {
            return false;
        }
        // Equal only on matching non-null ids, read through the getter so that lazy proxies
        // compare correctly. An unsaved row equals only itself.
        return identificador != null && identificador.equals(((BusinessIntelligencePrefAss) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the id is assigned, in step with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
