/*
 * JPA entity for estoque_abertura_sped_pis_cofin holding one opening-stock entry per row: a
 * description, several Double amounts, and PIS and COFINS rates and credits, with lazy links to
 * two IncidenciaPisCofins rows, a PlanoConta, an Empresa and the SpedPisCofins it belongs to. The
 * class only stores values set by callers and derives no amount, so any relation between base,
 * rate and credit must be kept by the code that fills it. Equality and hashing use the generated
 * identifier only.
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
@Table(name = "estoque_abertura_sped_pis_cofin")
public class EstoqueAberturaSpedPisCofins implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_estoque_abertura_sped_pis_co")
    private Long identificador;

    @Column(name = "desc_est")
    private String descEst;

    /**
     * Amounts and rates are boxed Double, so an unset column reads as null and callers doing
     * arithmetic must handle that before unboxing.
     */
    @Column(name = "vr_tot_est")
    private Double vrTotEst;

    @Column(name = "vr_bc_men_est")
    private Double vrBcMenEst;

    @Column(name = "est_imp")
    private Double estImp;

    @Column(name = "vr_bc_est")
    private Double vrBcEst;

    /**
     * cstPis and cstCofins both target IncidenciaPisCofins through separate foreign key columns,
     * so the same row may be referenced twice.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cst_pis")
    private IncidenciaPisCofins cstPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cst_cofins")
    private IncidenciaPisCofins cstCofins;

    /**
     * Rates are stored without any scaling here; their unit must match whatever code computes
     * vrCredPis and vrCredCofins.
     */
    @Column(name = "aliq_pis")
    private Double aliqPis;

    @Column(name = "aliq_cofins")
    private Double aliqCofins;

    @Column(name = "vr_cred_cofins")
    private Double vrCredCofins;

    @Column(name = "vr_cred_pis")
    private Double vrCredPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * No cascade is declared on this or the other many-to-one links, so the referenced rows must
     * already be persisted or managed when this entity is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_pis_cofins")
    private SpedPisCofins spedPisCofins;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescEst() {
        return descEst;
    }

    public void setDescEst(String descEst) {
        this.descEst = descEst;
    }

    public Double getVrTotEst() {
        return vrTotEst;
    }

    public void setVrTotEst(Double vrTotEst) {
        this.vrTotEst = vrTotEst;
    }

    public Double getVrBcMenEst() {
        return vrBcMenEst;
    }

    public void setVrBcMenEst(Double vrBcMenEst) {
        this.vrBcMenEst = vrBcMenEst;
    }

    public Double getEstImp() {
        return estImp;
    }

    public void setEstImp(Double estImp) {
        this.estImp = estImp;
    }

    public Double getVrBcEst() {
        return vrBcEst;
    }

    public void setVrBcEst(Double vrBcEst) {
        this.vrBcEst = vrBcEst;
    }

    public IncidenciaPisCofins getCstPis() {
        return cstPis;
    }

    public void setCstPis(IncidenciaPisCofins cstPis) {
        this.cstPis = cstPis;
    }

    public IncidenciaPisCofins getCstCofins() {
        return cstCofins;
    }

    public void setCstCofins(IncidenciaPisCofins cstCofins) {
        this.cstCofins = cstCofins;
    }

    public Double getAliqPis() {
        return aliqPis;
    }

    public void setAliqPis(Double aliqPis) {
        this.aliqPis = aliqPis;
    }

    public Double getAliqCofins() {
        return aliqCofins;
    }

    public void setAliqCofins(Double aliqCofins) {
        this.aliqCofins = aliqCofins;
    }

    public Double getVrCredCofins() {
        return vrCredCofins;
    }

    public void setVrCredCofins(Double vrCredCofins) {
        this.vrCredCofins = vrCredCofins;
    }

    public Double getVrCredPis() {
        return vrCredPis;
    }

    public void setVrCredPis(Double vrCredPis) {
        this.vrCredPis = vrCredPis;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public SpedPisCofins getSpedPisCofins() {
        return spedPisCofins;
    }

    public void setSpedPisCofins(SpedPisCofins spedPisCofins) {
        this.spedPisCofins = spedPisCofins;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EstoqueAberturaSpedPisCofins)) {
            return false;
        }
        // Compares only identificador; entries with identical amounts but different or null ids
        // are not equal.
        return identificador != null && identificador.equals(((EstoqueAberturaSpedPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows just the id, or the text null before the row is saved.
        return String.valueOf(identificador);
    }
}
