/*
 * maps a CT-e event batch row that holds only a generated id and a tipoUrl code, with equality,
 * hash and text form based on that id.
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
@Table(name = "lote_eventos_c_te")
public class LoteEventosCTe implements Serializable {

    /**
     * a Short code, null until set; no range check here.
     */
    @Column(name = "tipo_url")
    private Short tipoUrl;

    @Id
    @GeneratedValue
    @Column(name = "id_lote_eventos_c_te")
    private Long identificador;

    public Short getTipoUrl() {
        return tipoUrl;
    }

    public void setTipoUrl(Short tipoUrl) {
        this.tipoUrl = tipoUrl;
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
        if (!(obj instanceof LoteEventosCTe)) {
            return false;
        }
        // an instance with a null id is equal only to itself.
        return identificador != null && identificador.equals(((LoteEventosCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
