/*
 * Maps esoc_grau_exp_agent_nocivos, a table of codes keyed by a generated id. Equality and hashing
 * use the id, while the text form uses the code.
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
@Table(name = "esoc_grau_exp_agent_nocivos")
public class EsocGrauExpAgentNocivos implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_grau_exp_agent_nocivos")
    private Long identificador;

    @Column(name = "codigo")
    private String codigo;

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
        if (!(obj instanceof EsocGrauExpAgentNocivos)) {
            return false;
        }
        // Two rows with the same codigo but different ids are not equal.
        return identificador != null && identificador.equals(((EsocGrauExpAgentNocivos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null codigo prints as an empty string rather than the word null, so an unfilled row
        // shows blank.
        return codigo == null ? "" : codigo;
    }
}
