/*
 * JPA entity for calculo_inss that links to any number of CalculoInssAberturaPeriodo rows through
 * the calculo_inss_aberturas_periodo join table. Identity, hash and text use the generated id
 * only.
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
@Table(name = "calculo_inss")
public class CalculoInss implements Serializable {

    /**
     * Each element becomes one join-table row pairing id_calculo_inss with
     * id_calculo_inss_abertura_per_r. No cascade is set, so removing an element deletes only that
     * pairing. The CalculoInssAberturaPeriodo row itself remains.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "calculo_inss_aberturas_periodo", joinColumns = @JoinColumn(name = "id_calculo_inss"), inverseJoinColumns = @JoinColumn(name = "id_calculo_inss_abertura_per_r"))
    private List<CalculoInssAberturaPeriodo> aberturasPeriodo;

    @Id
    @GeneratedValue
    @Column(name = "id_calculo_inss")
    private Long identificador;

    public List<CalculoInssAberturaPeriodo> getAberturasPeriodo() {
        return aberturasPeriodo;
    }

    public void setAberturasPeriodo(List<CalculoInssAberturaPeriodo> aberturasPeriodo) {
        this.aberturasPeriodo = aberturasPeriodo;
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
        if (!(obj instanceof CalculoInss)) {
            return false;
        }
        // False when this id is null. With ids 3 and 3 it is true, whatever the lists hold.
        return identificador != null && identificador.equals(((CalculoInss) obj).getIdentificador());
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
