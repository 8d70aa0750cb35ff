/*
 * Persists one depr_bem_mov_bem_sped_pis_cofin row joining a DepreciacaoBem to a
 * MovBemSpedPisCofins, and is the owning side of DepreciacaoBem.movBemSpedPisCofins; identity
 * rests on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "depr_bem_mov_bem_sped_pis_cofin")
public class DeprBemMovBemSpedPisCofins implements Serializable {

    /**
     * CascadeType.ALL on this many-to-one means persisting, merging or removing this row does the
     * same to the referenced MovBemSpedPisCofins, so removing this row also removes that record.
     */
    @ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_mov_bem_sped_pis_cofins")
    private MovBemSpedPisCofins movBemSpedPisCofins;

    /**
     * This field writes id_depreciacao_bem; the parent's list is mappedBy it, so it must be set on
     * each entry added there.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_depreciacao_bem")
    private DepreciacaoBem depreciacaoBem;

    @Id
    @GeneratedValue
    @Column(name = "id_depr_bem_mov_bem_sped_pis_co")
    private Long identificador;

    public MovBemSpedPisCofins getMovBemSpedPisCofins() {
        return movBemSpedPisCofins;
    }

    public void setMovBemSpedPisCofins(MovBemSpedPisCofins movBemSpedPisCofins) {
        this.movBemSpedPisCofins = movBemSpedPisCofins;
    }

    public DepreciacaoBem getDepreciacaoBem() {
        return depreciacaoBem;
    }

    public void setDepreciacaoBem(DepreciacaoBem depreciacaoBem) {
        this.depreciacaoBem = depreciacaoBem;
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
        if (!(obj instanceof DeprBemMovBemSpedPisCofins)) {
            return false;
        }
        // Key-only match; the two referenced entities are not compared.
        return identificador != null && identificador.equals(((DeprBemMovBemSpedPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until the key is generated, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or null when unsaved.
        return String.valueOf(identificador);
    }
}
