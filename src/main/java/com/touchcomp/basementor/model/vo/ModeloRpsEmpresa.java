/*
 * Maps one row of the modelo_rps_empresa table, which ties an Empresa to a ModeloRPS and to two
 * PlanoConta accounts held in separate credit and debit columns. All four links are lazy
 * many-to-one references, and the Long key is generated on persist. Equality, hashing and the text
 * form depend only on that key, so an unsaved instance is equal only to itself.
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
@Table(name = "modelo_rps_empresa")
public class ModeloRpsEmpresa implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_rps")
    private ModeloRPS modeloRps;

    /**
     * Stored in id_plano_conta_cred and typed exactly like planoContaDeb. The compiler cannot
     * catch the two setters being swapped, and swapping them would write each account into the
     * other column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_cred")
    private PlanoConta planoContaCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_deb")
    private PlanoConta planoContaDeb;

    /**
     * Null until persist; equals and hashCode rely on it, so compare instances only after it is
     * set.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_modelo_rps_empresa")
    private Long identificador;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ModeloRPS getModeloRps() {
        return modeloRps;
    }

    public void setModeloRps(ModeloRPS modeloRps) {
        this.modeloRps = modeloRps;
    }

    public PlanoConta getPlanoContaCred() {
        return planoContaCred;
    }

    public void setPlanoContaCred(PlanoConta planoContaCred) {
        this.planoContaCred = planoContaCred;
    }

    public PlanoConta getPlanoContaDeb() {
        return planoContaDeb;
    }

    public void setPlanoContaDeb(PlanoConta planoContaDeb) {
        this.planoContaDeb = planoContaDeb;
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
        if (!(obj instanceof ModeloRpsEmpresa)) {
            return false;
        }
        // The other object's key is read through its getter, not its field, so a subclass instance
        // such as a lazy-loading proxy answers with its own value.
        return identificador != null && identificador.equals(((ModeloRpsEmpresa) obj).getIdentificador());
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
