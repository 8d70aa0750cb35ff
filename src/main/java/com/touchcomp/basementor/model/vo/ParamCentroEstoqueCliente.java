/*
 * Maps one row of param_centro_estoque_cliente, linking a Cliente to the ParamCentroEstoque whose
 * clientes list holds it. This class owns the id_param_centro_estoque foreign key, so the link is
 * written only from its paramCentroEstoque field. The row is saved and deleted through the
 * parent's cascade.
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
@Table(name = "param_centro_estoque_cliente")
public class ParamCentroEstoqueCliente implements Serializable {

    /**
     * The Cliente is loaded lazily, on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    /**
     * This is the owning side of the parent's clientes list. If it is not set to the parent before
     * the parent is saved, the row is stored with a null parent key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_param_centro_estoque")
    private ParamCentroEstoque paramCentroEstoque;

    @Id
    @GeneratedValue
    @Column(name = "id_param_centro_estoque_cliente")
    private Long identificador;

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ParamCentroEstoque getParamCentroEstoque() {
        return paramCentroEstoque;
    }

    public void setParamCentroEstoque(ParamCentroEstoque paramCentroEstoque) {
        this.paramCentroEstoque = paramCentroEstoque;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParamCentroEstoqueCliente)) {
            return false;
        }
        // Key-only comparison, so two unsaved rows for the same Cliente are not equal.
        return identificador != null && identificador.equals(((ParamCentroEstoqueCliente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" until the key is assigned.
        return String.valueOf(identificador);
    }
}
