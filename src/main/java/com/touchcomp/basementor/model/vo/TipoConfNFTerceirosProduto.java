/*
 * Maps the tipo_conf_nf_terceiros_produto table to a JPA entity with a Short tipo value and a
 * generated identifier; equality, hashing and the text form all use the identifier.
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
@Table(name = "tipo_conf_nf_terceiros_produto")
public class TipoConfNFTerceirosProduto implements Serializable {

    /**
     * A Short value stored as given; no range is checked here.
     */
    @Column(name = "tipo")
    private Short tipo;

    /**
     * Column id_tipo_conf_nf_terceiros_produ is the exact database name, shorter than the table
     * name; keep it as written when renaming the field.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_tipo_conf_nf_terceiros_produ")
    private Long identificador;

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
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
        if (!(obj instanceof TipoConfNFTerceirosProduto)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoConfNFTerceirosProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier, or "null" before saving.
        return String.valueOf(identificador);
    }
}
