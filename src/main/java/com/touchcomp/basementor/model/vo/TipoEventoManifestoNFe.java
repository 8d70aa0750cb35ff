/*
 * Maps tipo_evento_manifesto_n_fe as a JPA entity with a text event code in cod_evento and a
 * generated key. The key drives equals, hashCode and toString.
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
@Table(name = "tipo_evento_manifesto_n_fe")
public class TipoEventoManifestoNFe implements Serializable {

    @Column(name = "cod_evento")
    private String codEvento;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_evento_manifesto_n_fe")
    private Long identificador;

    public String getCodEvento() {
        return codEvento;
    }

    public void setCodEvento(String codEvento) {
        this.codEvento = codEvento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Unsaved instances equal only themselves. Saved ones match any TipoEventoManifestoNFe
     * carrying the same identifier.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoEventoManifestoNFe)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoEventoManifestoNFe) obj).getIdentificador());
    }

    /**
     * Returns 0 while the identifier is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the identifier rather than the event code: 12 gives "12", and null gives "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
