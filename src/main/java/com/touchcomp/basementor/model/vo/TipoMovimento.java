/*
 * Persists a record holding a day count in column nr_dias_vencimento, in table tipo_movimento.
 * Equality, hashing and display are all based on the generated key.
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
@Table(name = "tipo_movimento")
public class TipoMovimento implements Serializable {

    /**
     * Boxed Long, so an unset count is null rather than 0; this class applies no range check to
     * it.
     */
    @Column(name = "nr_dias_vencimento")
    private Long nrDiasVencimento;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_movimento")
    private Long identificador;

    public Long getNrDiasVencimento() {
        return nrDiasVencimento;
    }

    public void setNrDiasVencimento(Long nrDiasVencimento) {
        this.nrDiasVencimento = nrDiasVencimento;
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
        if (!(obj instanceof TipoMovimento)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoMovimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key only, so an unsaved instance shows as null and the day count never
        // appears.
        return String.valueOf(identificador);
    }
}
