/*
 * Maps the balanca_rodoviario table. Its only data column is liberar_inf_peso_manual, held as a
 * Short. The remaining members are the generated key and the key-based equals, hashCode and
 * toString, so instances are told apart by identificador alone.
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
@Table(name = "balanca_rodoviario")
public class BalancaRodoviario implements Serializable {

    /**
     * A nullable Short. This class gives its values no meaning and does not restrict them.
     */
    @Column(name = "liberar_inf_peso_manual")
    private Short liberarInfPesoManual;

    @Id
    @GeneratedValue
    @Column(name = "id_balanca_rodoviario")
    private Long identificador;

    public Short getLiberarInfPesoManual() {
        return liberarInfPesoManual;
    }

    public void setLiberarInfPesoManual(Short liberarInfPesoManual) {
        this.liberarInfPesoManual = liberarInfPesoManual;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only for the same reference or the same non-null key. Unsaved instances never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BalancaRodoviario)) {
            return false;
        }
        return identificador != null && identificador.equals(((BalancaRodoviario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints "null" until a key has been generated.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
