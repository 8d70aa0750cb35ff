/*
 * JPA entity for table ficha_tec_os_prod_sob_enc. It links an OrdemServicoProdSobEnc and a
 * ModeloFichaTecnica, both stored as key columns here, to the ValorFichaTecOSProdSobEnc rows it
 * owns. Unlike a plain null field, the value list starts as an empty ArrayList, so new instances
 * can add values without creating a list first. Identity rests on identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "ficha_tec_os_prod_sob_enc")
public class FichaTecOSProdSobEnc implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_servico_prod_sob_enc")
    private OrdemServicoProdSobEnc ordemServicoProdSobEnc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * The children hold the foreign key via their fichaTecOSProducaoSobEnc field, so each added
     * value must also have that field set. Cascade ALL and orphanRemoval make the list decide
     * which values exist: anything removed from it is deleted on flush.
     */
    @OneToMany(mappedBy = "fichaTecOSProducaoSobEnc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ValorFichaTecOSProdSobEnc> valoresFichaTecOSProd = new ArrayList<>();

    @Id
    @GeneratedValue
    @Column(name = "id_ficha_tec_os_prod_sob_enc")
    private Long identificador;

    public OrdemServicoProdSobEnc getOrdemServicoProdSobEnc() {
        return ordemServicoProdSobEnc;
    }

    public void setOrdemServicoProdSobEnc(OrdemServicoProdSobEnc ordemServicoProdSobEnc) {
        this.ordemServicoProdSobEnc = ordemServicoProdSobEnc;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValorFichaTecOSProdSobEnc> getValoresFichaTecOSProd() {
        return valoresFichaTecOSProd;
    }

    /**
     * Replaces the initial empty list, and a null argument makes the getter return null.
     */
    public void setValoresFichaTecOSProd(List<ValorFichaTecOSProdSobEnc> valoresFichaTecOSProd) {
        this.valoresFichaTecOSProd = valoresFichaTecOSProd;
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
        if (!(obj instanceof FichaTecOSProdSobEnc)) {
            return false;
        }
        // Compares ids through the getter, so a lazy proxy of this class still matches its loaded
        // entity. A null id matches nothing but the same reference.
        return identificador != null && identificador.equals(((FichaTecOSProdSobEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Text is the id alone, or null.
        return String.valueOf(identificador);
    }
}
