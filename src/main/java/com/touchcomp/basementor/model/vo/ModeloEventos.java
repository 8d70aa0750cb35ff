/*
 * Maps a table with a generated key and a lazy many-to-one link to TipoCalculo through
 * id_tipo_calculo. Equality, hashing and text all rest on the key.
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
@Table(name = "modelo_eventos")
public class ModeloEventos implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_eventos")
    private Long identificador;

    /**
     * Field access only: the provider sets this link from the row, and it loads when the proxy is
     * first touched inside a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculo tipoCalculo;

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
        if (!(obj instanceof ModeloEventos)) {
            return false;
        }
        return identificador != null && identificador.equals(((ModeloEventos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the key is null, then the key's own hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
