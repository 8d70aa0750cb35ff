/*
 * Maps centro_estoque rows to an entity with Short-coded columns for type, active state and
 * own/third-party stock, a lazily loaded owning company and a description. Identity is the
 * generated identifier alone, and toString shows the description or an empty string.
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
@Table(name = "centro_estoque")
public class CentroEstoque implements Serializable {

    @Column(name = "tipo_est_proprio_terceiros")
    private Short tipoEstProprioTerceiros;

    @Id
    @GeneratedValue
    @Column(name = "id_centro_estoque")
    private Long identificador;

    /**
     * Boxed Short columns such as ativo map a database NULL to a null reference, so callers
     * unboxing them must check for null first.
     */
    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "tipo_centro_estoque")
    private Short tipoCentroEstoque;

    /**
     * LAZY is a hint, so the provider may defer reading the company row until the reference is
     * first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "descricao")
    private String descricao;

    public Short getTipoEstProprioTerceiros() {
        return tipoEstProprioTerceiros;
    }

    public void setTipoEstProprioTerceiros(Short tipoEstProprioTerceiros) {
        this.tipoEstProprioTerceiros = tipoEstProprioTerceiros;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getTipoCentroEstoque() {
        return tipoCentroEstoque;
    }

    public void setTipoCentroEstoque(Short tipoCentroEstoque) {
        this.tipoCentroEstoque = tipoCentroEstoque;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CentroEstoque)) {
            return false;
        }
        return identificador != null && identificador.equals(((CentroEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
