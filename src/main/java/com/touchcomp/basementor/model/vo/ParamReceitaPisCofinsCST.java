/*
 * Persisted JPA entity that pairs one IncidenciaPisCofins with one PlanoConta under a generated
 * Long key. Both links are loaded lazily. equals, hashCode and toString rest on that key alone, so
 * an instance not yet saved has a null key, equals only itself, hashes to 0 and prints as "null".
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
@Table(name = "param_receita_pis_cofins_cst")
public class ParamReceitaPisCofinsCST implements Serializable {

    /**
     * Lazy many-to-one: the getter may return an uninitialised proxy, and reading that proxy's
     * fields needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @Id
    @GeneratedValue
    @Column(name = "id_param_receita_pis_cofins_cst")
    private Long identificador;

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * A match needs a non-null key on this instance equal to the other's key; instanceof also
     * admits subclasses, and the other key is read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParamReceitaPisCofinsCST)) {
            return false;
        }
        return identificador != null && identificador.equals(((ParamReceitaPisCofinsCST) obj).getIdentificador());
    }

    /**
     * Gives 0 while the key is null and another value once it is assigned, so an unsaved instance
     * used as a HashSet entry or HashMap key can no longer be found after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
