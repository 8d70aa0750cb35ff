/*
 * Persists one module's share of a CustoMensal: the ModuloSistema, its value and the link to the
 * parent. This side owns the id_custo_mensal column, so the parent's module list is stored through
 * setCustoMensal here.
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
@Table(name = "custo_mensal_modulo")
public class CustoMensalModulo implements Serializable {

    /**
     * A lazy to-one link loads the referenced row only on first access, so reading it needs an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modulo_sistema")
    private ModuloSistema moduloSistema;

    @Column(name = "valor")
    private Double valor;

    /**
     * Only this field decides id_custo_mensal. Adding the module to the parent's list without
     * setting it here leaves the column empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_custo_mensal")
    private CustoMensal custoMensal;

    @Id
    @GeneratedValue
    @Column(name = "id_custo_mensal_modulo")
    private Long identificador;

    public ModuloSistema getModuloSistema() {
        return moduloSistema;
    }

    public void setModuloSistema(ModuloSistema moduloSistema) {
        this.moduloSistema = moduloSistema;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public CustoMensal getCustoMensal() {
        return custoMensal;
    }

    public void setCustoMensal(CustoMensal custoMensal) {
        this.custoMensal = custoMensal;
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
        if (!(obj instanceof CustoMensalModulo)) {
            return false;
        }
        // A null key on this instance makes it unequal to every other instance, including another
        // one with a null key.
        return identificador != null && identificador.equals(((CustoMensalModulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null key, so the hash of an instance changes once its
        // key is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
