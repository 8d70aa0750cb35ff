/*
 * Persists one de_para_unid_medida_rps row that pairs a sigla text and a UnidadeFatTomPrestRPS
 * with a UnidadeMedida, both references lazily fetched many-to-ones; the generated key alone
 * decides equality, hash and text form.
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
@Table(name = "de_para_unid_medida_rps")
public class DeParaUnidMedidaRPS implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    /**
     * Foreign key id_unidade_fat_tom_prest_rps held here, so this row alone records which
     * UnidadeFatTomPrestRPS it belongs to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_tom_prest_rps")
    private UnidadeFatTomPrestRPS unidadeFatTomPrestRPS;

    /**
     * Free text stored as given, with no length, case or uniqueness rule in the mapping.
     */
    @Column(name = "sigla")
    private String sigla;

    @Id
    @GeneratedValue
    @Column(name = "id_de_para_unid_medida_rps")
    private Long identificador;

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public UnidadeFatTomPrestRPS getUnidadeFatTomPrestRPS() {
        return unidadeFatTomPrestRPS;
    }

    public void setUnidadeFatTomPrestRPS(UnidadeFatTomPrestRPS unidadeFatTomPrestRPS) {
        this.unidadeFatTomPrestRPS = unidadeFatTomPrestRPS;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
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
        if (!(obj instanceof DeParaUnidMedidaRPS)) {
            return false;
        }
        // Compares keys only; two unsaved rows with the same sigla are still not equal.
        return identificador != null && identificador.equals(((DeParaUnidMedidaRPS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the key's hash, so avoid hash collections across the save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Renders the key, or null before persisting.
        return String.valueOf(identificador);
    }
}
