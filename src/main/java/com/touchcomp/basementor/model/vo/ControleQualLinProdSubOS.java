/*
 * Maps controle_qual_lin_prod_sub_os, a link row tying one quality check to one production
 * suborder. Its controleQualLinProd field is the owning side of the check's controleQualSubOS
 * list, so the foreign key is written from here; equality and hashing use only the generated id.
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
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "controle_qual_lin_prod_sub_os")
public class ControleQualLinProdSubOS implements Serializable {

    /**
     * Must be set to the parent check before saving, since the parent's list is mappedBy this
     * field and the list alone writes no key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_controle_qual_lin_prod")
    private ControleQualLinProd controleQualLinProd;

    // The production suborder checked; this row holds the link, saved with the control.
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_subdivisao_os_prod_linha_pro")
    private SubdivisaoOSProdLinhaProd subdivisaoOSProdLinhaProd;

    /**
     * The column name is cut to 31 characters and must stay in that form.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_controle_qual_lin_prod_sub_o")
    private Long identificador;

    public ControleQualLinProd getControleQualLinProd() {
        return controleQualLinProd;
    }

    public void setControleQualLinProd(ControleQualLinProd controleQualLinProd) {
        this.controleQualLinProd = controleQualLinProd;
    }

    public SubdivisaoOSProdLinhaProd getSubdivisaoOSProdLinhaProd() {
        return subdivisaoOSProdLinhaProd;
    }

    public void setSubdivisaoOSProdLinhaProd(SubdivisaoOSProdLinhaProd subdivisaoOSProdLinhaProd) {
        this.subdivisaoOSProdLinhaProd = subdivisaoOSProdLinhaProd;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Identity, then type, then an equal non-null id; a new link with a null id equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleQualLinProdSubOS)) {
            return false;
        }
        return identificador != null && identificador.equals(((ControleQualLinProdSubOS) obj).getIdentificador());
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
