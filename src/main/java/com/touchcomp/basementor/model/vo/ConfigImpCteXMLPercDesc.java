/*
 * Maps config_imp_cte_xml_perc_desc, a row holding one discount percentage under a generated
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "config_imp_cte_xml_perc_desc")
public class ConfigImpCteXMLPercDesc implements Serializable {

    /**
     * Boxed Double, so null is possible and differs from 0.0; unboxing a null value throws
     * NullPointerException.
     */
    @Column(name = "perc_desconto")
    private Double percDesconto;

    @Id
    @GeneratedValue
    @Column(name = "id_config_imp_cte_xml_perc_desc")
    private Long identificador;

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal by same object or same non-null identifier; two rows with equal percentages but
     * different ids are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigImpCteXMLPercDesc)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConfigImpCteXMLPercDesc) obj).getIdentificador());
    }

    /**
     * Hash is 0 while the id is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, not the percentage, e.g. "3" or "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
