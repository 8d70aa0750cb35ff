/*
 * Maps one row of pagamento_folha_comp_colab, which links a Colaborador to a
 * CalculoComplementoSalario under a generated key. Both links are lazy many-to-one foreign keys.
 * Equality, hashing and toString all use only that key.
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
@Table(name = "pagamento_folha_comp_colab")
public class PagamentoFolhaCompColaborador implements Serializable {

    /**
     * The provider assigns this key on persist, using its default AUTO strategy since no strategy
     * is named. It stays null on a new instance until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_pagament_folha_comp_colabora")
    private Long identificador;

    /**
     * The Colaborador is fetched lazily, on first access, so reading it needs the persistence
     * context that loaded this row to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_calculo_complemento_salario")
    private CalculoComplementoSalario calculoComplementoSalario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public CalculoComplementoSalario getCalculoComplementoSalario() {
        return calculoComplementoSalario;
    }

    public void setCalculoComplementoSalario(CalculoComplementoSalario calculoComplementoSalario) {
        this.calculoComplementoSalario = calculoComplementoSalario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PagamentoFolhaCompColaborador)) {
            return false;
        }
        // Without a key, an instance equals only itself. Once keys are set, two instances are
        // equal when the keys match. instanceof accepts subclasses, and the other side's key is
        // read through its getter, so a subclass such as a lazy-loading proxy can supply it.
        return identificador != null && identificador.equals(((PagamentoFolhaCompColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the key is null, so the hash changes when persist assigns
        // the key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
