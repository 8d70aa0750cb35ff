/*
 * Maps table integracao_adiantamento_viagem as a JPA entity whose only persisted column is the
 * generated key; the list it carries is transient and lives only in memory.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "integracao_adiantamento_viagem")
public class IntegracaoAdiantamentoViagem implements Serializable {

    /**
     * Transient raw List: it is neither stored nor loaded, so an entity read from the database has
     * it null, and its element type is not checked.
     */
    @Transient
    private List adiantamentoViagem;

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_adiantamento_viag")
    private Long identificador;

    public List getAdiantamentoViagem() {
        return adiantamentoViagem;
    }

    public void setAdiantamentoViagem(List adiantamentoViagem) {
        this.adiantamentoViagem = adiantamentoViagem;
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
        if (!(obj instanceof IntegracaoAdiantamentoViagem)) {
            return false;
        }
        // Equality and the hash use only identificador; the transient list plays no part.
        return identificador != null && identificador.equals(((IntegracaoAdiantamentoViagem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
