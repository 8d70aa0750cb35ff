/*
 * JPA entity for table situacao_manifesto_n_fe storing a Short event code, codEvento, beside its
 * generated key; the key alone drives equality, hashing and toString.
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
@Table(name = "situacao_manifesto_n_fe")
public class SituacaoManifestoNFe implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_situacao_manifesto_n_fe")
    private Long identificador;

    /**
     * This nullable wrapper holds a raw code, which this class neither validates nor interprets.
     */
    @Column(name = "cod_evento")
    private Short codEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCodEvento() {
        return codEvento;
    }

    public void setCodEvento(Short codEvento) {
        this.codEvento = codEvento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituacaoManifestoNFe)) {
            return false;
        }
        // Only equal, non-null ids match, so an unsaved instance equals just itself.
        return identificador != null && identificador.equals(((SituacaoManifestoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before it is assigned.
        return String.valueOf(identificador);
    }
}
