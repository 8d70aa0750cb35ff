/*
 * Maps intervalo_controle_ger as a JPA entity grouping IntervaloControleGerPer periods through the
 * intervalo_contr_intervalos join table, each row linking id_intervalo_controle_ger to
 * id_intervalo_controle_ger_pe_r. Identity is the generated identificador.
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
@Table(name = "intervalo_controle_ger")
public class IntervaloControleGer implements Serializable {

    /**
     * There is no cascade, so each period must be persisted on its own. Saving the group writes
     * only the join rows.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "intervalo_contr_intervalos", joinColumns = @JoinColumn(name = "id_intervalo_controle_ger"), inverseJoinColumns = @JoinColumn(name = "id_intervalo_controle_ger_pe_r"))
    private List<IntervaloControleGerPer> intervalos;

    @Id
    @GeneratedValue
    @Column(name = "id_intervalo_controle_ger")
    private Long identificador;

    public List<IntervaloControleGerPer> getIntervalos() {
        return intervalos;
    }

    public void setIntervalos(List<IntervaloControleGerPer> intervalos) {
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
        if (!(obj instanceof IntervaloControleGer)) {
            return false;
        }
        // Returns false for a null identificador, except against the same instance, which the
        // first check has already accepted.
        return identificador != null && identificador.equals(((IntervaloControleGer) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, which gives "null" before persist. The period classes show their
        // description instead.
        return String.valueOf(identificador);
    }
}
