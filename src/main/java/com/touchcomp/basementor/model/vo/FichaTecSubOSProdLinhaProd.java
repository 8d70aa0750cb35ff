/*
 * JPA entity on table ficha_tec_sub_os_prod_linha_pro. It binds a SubdivisaoOSProdLinhaProd and a
 * ModeloFichaTecnica, both held as foreign key columns, to the ValorFichaTecSUBOSProdLinhaProd
 * rows that it owns. The children store the key back here. Identity for equals and hashCode is the
 * generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "ficha_tec_sub_os_prod_linha_pro")
public class FichaTecSubOSProdLinhaProd implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Mapped by the child field fichaTecSUBOSProducao, which must reference this entity for a
     * value to be linked when saved. All operations cascade to the values, and values removed from
     * the list are deleted on flush.
     */
    @OneToMany(mappedBy = "fichaTecSUBOSProducao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ValorFichaTecSUBOSProdLinhaProd> valoresFichaTecOSProd;

    /**
     * Key column id_sub_os_prod_linha_prod, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sub_os_prod_linha_prod")
    private SubdivisaoOSProdLinhaProd subOSProdLinhaProd;

    /**
     * Column name id_ficha_tec_sub_os_prod_linha_ is used exactly as written. The value is
     * generated at persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_ficha_tec_sub_os_prod_linha_")
    private Long identificador;

    public SubdivisaoOSProdLinhaProd getSubOSProdLinhaProd() {
        return subOSProdLinhaProd;
    }

    public void setSubOSProdLinhaProd(SubdivisaoOSProdLinhaProd subOSProdLinhaProd) {
        this.subOSProdLinhaProd = subOSProdLinhaProd;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValorFichaTecSUBOSProdLinhaProd> getValoresFichaTecOSProd() {
        return valoresFichaTecOSProd;
    }

    public void setValoresFichaTecOSProd(List<ValorFichaTecSUBOSProdLinhaProd> valoresFichaTecOSProd) {
        this.valoresFichaTecOSProd = valoresFichaTecOSProd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FichaTecSubOSProdLinhaProd)) {
            return false;
        }
        // A null local id makes this false for any other object, so unsaved rows differ even with
        // identical content.
        return identificador != null && identificador.equals(((FichaTecSubOSProdLinhaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash moves from 0 to the Long hash once the id is assigned, so it depends on when
        // the row was saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or null when unsaved.
        return String.valueOf(identificador);
    }
}
