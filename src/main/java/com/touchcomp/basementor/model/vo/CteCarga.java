/*
 * Maps one row of table cte_carga to a JPA entity that holds a quantidade, the TipoMedidaCargaCte
 * it is measured in, and the CteInfCarga it belongs to. This class owns the link behind the
 * parent's cteCarga list, so the id_cte_inf_carga column is written from this object's field and
 * not from the list. Identity rests only on the generated identificador: equals, hashCode and
 * toString all read it.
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
@Table(name = "cte_carga")
public class CteCarga implements Serializable {

    /**
     * This field controls the foreign key for CteInfCarga.cteCarga, so set it for a new line to be
     * stored under its parent. The parent is loaded on first access, not with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte_inf_carga")
    private CteInfCarga cteInfCarga;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_medida_carga_cte")
    private TipoMedidaCargaCte tipoMedidaCargaCte;

    /**
     * Boxed Double, so an unset quantity stays null instead of becoming 0.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * Assigned by the persistence provider when the row is inserted, and null before that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cte_carga")
    private Long identificador;

    public CteInfCarga getCteInfCarga() {
        return cteInfCarga;
    }

    public void setCteInfCarga(CteInfCarga cteInfCarga) {
        this.cteInfCarga = cteInfCarga;
    }

    public TipoMedidaCargaCte getTipoMedidaCargaCte() {
        return tipoMedidaCargaCte;
    }

    public void setTipoMedidaCargaCte(TipoMedidaCargaCte tipoMedidaCargaCte) {
        this.tipoMedidaCargaCte = tipoMedidaCargaCte;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances are equal only when both carry the same non-null identificador, so two unsaved
     * objects differ unless they are the same reference. instanceof accepts subclasses, and the
     * other side's id is read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteCarga)) {
            return false;
        }
        return identificador != null && identificador.equals(((CteCarga) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while identificador is null, so the hash changes once an id is
        // assigned on insert.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" for an instance that has not been saved yet.
        return String.valueOf(identificador);
    }
}
