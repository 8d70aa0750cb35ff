/*
 * Maps one row of the mov_bem_sped_pis_cofins table, which holds a lazy link to a BemSpedPisCofins
 * plus a Short installment number and several Double amounts. Many such rows can reference one
 * BemSpedPisCofins through id_bem_sped_pis_cofins. Equality, hashing and the text form rest only
 * on the generated Long key, never on the amounts.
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
@Table(name = "mov_bem_sped_pis_cofins")
public class MovBemSpedPisCofins implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_mov_bem_sped_pis_cofins")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bem_sped_pis_cofins")
    private BemSpedPisCofins bemSpedPisCofins;

    /**
     * Each amount field is a boxed Double, so an empty column loads as null. Summing the fields
     * without null checks throws a NullPointerException on unboxing.
     */
    @Column(name = "vr_bc_cred")
    private Double vrBcCred;

    /**
     * A Short holds -32768 to 32767; assigning a larger int needs a cast that wraps, so 32768
     * would become -32768.
     */
    @Column(name = "parcela")
    private Short parcela;

    @Column(name = "vr_pis")
    private Double vrPis;

    @Column(name = "vr_cofins")
    private Double vrCofins;

    @Column(name = "vr_bc_pis")
    private Double vrBcPis;

    @Column(name = "vr_bc_cofins")
    private Double vrBcCofins;

    @Column(name = "vr_oper_dep")
    private Double vrOperDep;

    @Column(name = "parc_oper_nao_bc_cred")
    private Double parcOperNaoBcCred;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BemSpedPisCofins getBemSpedPisCofins() {
        return bemSpedPisCofins;
    }

    public void setBemSpedPisCofins(BemSpedPisCofins bemSpedPisCofins) {
        this.bemSpedPisCofins = bemSpedPisCofins;
    }

    public Double getVrBcCred() {
        return vrBcCred;
    }

    public void setVrBcCred(Double vrBcCred) {
        this.vrBcCred = vrBcCred;
    }

    public Short getParcela() {
        return parcela;
    }

    public void setParcela(Short parcela) {
        this.parcela = parcela;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    public Double getVrCofins() {
        return vrCofins;
    }

    public void setVrCofins(Double vrCofins) {
        this.vrCofins = vrCofins;
    }

    public Double getVrBcPis() {
        return vrBcPis;
    }

    public void setVrBcPis(Double vrBcPis) {
        this.vrBcPis = vrBcPis;
    }

    public Double getVrBcCofins() {
        return vrBcCofins;
    }

    public void setVrBcCofins(Double vrBcCofins) {
        this.vrBcCofins = vrBcCofins;
    }

    public Double getVrOperDep() {
        return vrOperDep;
    }

    public void setVrOperDep(Double vrOperDep) {
        this.vrOperDep = vrOperDep;
    }

    public Double getParcOperNaoBcCred() {
        return parcOperNaoBcCred;
    }

    public void setParcOperNaoBcCred(Double parcOperNaoBcCred) {
        this.parcOperNaoBcCred = parcOperNaoBcCred;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MovBemSpedPisCofins)) {
            return false;
        }
        // Two rows with identical amounts but different keys compare unequal; an unsaved row
        // equals only itself.
        return identificador != null && identificador.equals(((MovBemSpedPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null key, so add a new instance to hash-based collections only after
        // persist has set its identifier, or lookups may miss it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
