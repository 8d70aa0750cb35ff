/*
 * Maps rows of the integracao_requisicao_especie table to a JPA entity, each row pairing one
 * IntegracaoRequisicao with one Especie through two lazily loaded foreign keys. Identity comes
 * only from the generated identificador, which equals, hashCode and toString all read.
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
@Table(name = "integracao_requisicao_especie")
public class IntegracaoRequisicaoEspecie implements Serializable {

    /**
     * The Especie is loaded on first access, which needs the persistence context to still be open.
     * There is no cascade, so the Especie must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_especie")
    private Especie especie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_integracao_requisicao")
    private IntegracaoRequisicao integracaoRequisicao;

    /**
     * Stays null until the persistence provider assigns a value at persist time.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_integracao_requisicao_especi")
    private Long identificador;

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    public IntegracaoRequisicao getIntegracaoRequisicao() {
        return integracaoRequisicao;
    }

    public void setIntegracaoRequisicao(IntegracaoRequisicao integracaoRequisicao) {
        this.integracaoRequisicao = integracaoRequisicao;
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
        if (!(obj instanceof IntegracaoRequisicaoEspecie)) {
            return false;
        }
        // Two distinct instances match only when both hold the same non-null identificador, so two
        // unsaved instances are never equal to each other.
        return identificador != null && identificador.equals(((IntegracaoRequisicaoEspecie) obj).getIdentificador());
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
