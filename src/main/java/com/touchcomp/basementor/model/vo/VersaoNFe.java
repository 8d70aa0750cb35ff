/*
 * Maps table versao_n_fe to an entity with a generated key and a codigo string; identity is the
 * key and toString shows the codigo.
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
@Table(name = "versao_n_fe")
public class VersaoNFe implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_versao_n_fe")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only to itself or to an instance of this type with the same non-null identificador;
     * codigo plays no part, so two unsaved rows with one codigo differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersaoNFe)) {
            return false;
        }
        return identificador != null && identificador.equals(((VersaoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while no key is set.
        return Objects.hashCode(identificador);
    }

    /**
     * Null codigo shows as an empty string.
     */
    @Override
    public String toString() {
        return codigo == null ? "" : codigo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

}
