/*
 * Maps integracao_requisicao_subespeci as a JPA entity pairing one IntegracaoRequisicao with one
 * SubEspecie through the lazy foreign keys id_integracao_requisicao and id_sub_especie. Its
 * identity is the generated identificador only.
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
@Table(name = "integracao_requisicao_subespeci")
public class IntegracaoRequisicaoSubespecie implements Serializable {

    /**
     * The SubEspecie is fetched on first access, which needs an open persistence context. Without
     * a cascade, it must already be saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sub_especie")
    private SubEspecie subEspecie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_integracao_requisicao")
    private IntegracaoRequisicao integracaoRequisicao;

    /**
     * Generated by the persistence provider, so it stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_integracao_requisicao_subesp")
    private Long identificador;

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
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
        if (!(obj instanceof IntegracaoRequisicaoSubespecie)) {
            return false;
        }
        // Compares ids only; the sub-species and integration references play no part.
        return identificador != null && identificador.equals(((IntegracaoRequisicaoSubespecie) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null identificador into the text "null"; an id of 7 gives "7".
        return String.valueOf(identificador);
    }
}
