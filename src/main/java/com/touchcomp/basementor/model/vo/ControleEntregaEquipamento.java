/*
 * Maps one row of controle_entrega_equipamento to an object holding when the record was made, the
 * delivery date, the company, the collaborator and a note. Identity rests on the generated id
 * alone: equals and hashCode read only identificador, and toString adds the collaborator when one
 * is set.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A delivery of equipment to a collaborator, whose stock issue is a requisition.
 */
@Entity
@Table(name = "controle_entrega_equipamento")
public class ControleEntregaEquipamento implements Serializable {

    /**
     * Filled by the persistence provider on first save and null until then; the generation
     * strategy is left to the provider.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_controle_entrega_equipamento")
    private Long identificador;

    /**
     * TIMESTAMP keeps date and time, whereas data_entrega below is DATE and keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Lazy, so the company may not be loaded until it is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrega")
    private Date dataEntrega;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @Column(name = "observacao", length = 500)
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataEntrega() {
        return dataEntrega;
    }

    public void setDataEntrega(Date dataEntrega) {
        this.dataEntrega = dataEntrega;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Two objects match when they are the same instance, or both are of this type with equal
     * non-null ids, the other side's id being read through its getter rather than its field.
     * Unsaved objects, with null ids, equal only themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleEntregaEquipamento)) {
            return false;
        }
        return identificador != null && identificador.equals(((ControleEntregaEquipamento) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while the id is null and the Long's hash after, e.g. 42 for id 42,
     * so one object's hash changes when it is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Yields e.g. "7" with no collaborator, "7 - " followed by the collaborator's own text
     * otherwise, and "null" for the id part before saving.
     */
    @Override
    public String toString() {
        return identificador + (colaborador != null ? " - " + colaborador : "");
    }
}
