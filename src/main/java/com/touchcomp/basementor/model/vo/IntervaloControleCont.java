/*
 * Maps intervalo_controle_cont as a JPA entity that groups IntervaloControleContPer periods
 * through a many-to-many join table, so one period row can belong to several groups. Only the
 * generated identificador defines identity.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "intervalo_controle_cont")
public class IntervaloControleCont implements Serializable {

    // A join table of its own: the managerial intervals' periods are joined in intervalo_contr_intervalos.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "intervalo_cont_intervalos", joinColumns = @JoinColumn(name = "id_intervalo_controle_cont"), inverseJoinColumns = @JoinColumn(name = "id_intervalo_controle_cont_p_r"))
    private List<IntervaloControleContPer> intervalos;

    /**
     * Column id_intervalo_controle_cont; the join table uses the same column name for its owner
     * side.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_intervalo_controle_cont")
    private Long identificador;

    /**
     * A lazy collection: reading its elements needs an open persistence context. On a new instance
     * it is null until setIntervalos is called.
     */
    public List<IntervaloControleContPer> getIntervalos() {
        return intervalos;
    }

    public void setIntervalos(List<IntervaloControleContPer> intervalos) {
        this.intervalos = intervalos;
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
        if (!(obj instanceof IntervaloControleCont)) {
            return false;
        }
        return identificador != null && identificador.equals(((IntervaloControleCont) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the instance is unsaved and the id's hash afterwards, so a new
        // instance should not sit in a hash set across its persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
