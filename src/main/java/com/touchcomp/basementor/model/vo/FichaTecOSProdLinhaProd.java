/*
 * Maps table ficha_tec_os_prod_linha_prod. It connects an OrdemServicoProdLinhaProd and a
 * ModeloFichaTecnica, held as foreign keys in this table, with the ValorFichaTecOSProdLinhaProd
 * rows it owns. Those rows keep the key back to this entity. equals, hashCode and toString use
 * identificador only.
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
@Table(name = "ficha_tec_os_prod_linha_prod")
public class FichaTecOSProdLinhaProd implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Inverse side. The child field fichaTecOSProducao holds the foreign key and must reference
     * this entity for the link to persist. Saves and deletes cascade, and orphanRemoval deletes
     * values removed from the list. It stays null on a new object until assigned or loaded.
     */
    @OneToMany(mappedBy = "fichaTecOSProducao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ValorFichaTecOSProdLinhaProd> valoresFichaTecOSProd;

    /**
     * Foreign key column id_ordem_servico_prod_linha_pro. Loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_servico_prod_linha_pro")
    private OrdemServicoProdLinhaProd ordemServicoProdLinhaProd;

    /**
     * Generated at persist with the provider's default strategy, and null before that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_ficha_tec_os_prod_linha_prod")
    private Long identificador;

    public OrdemServicoProdLinhaProd getOrdemServicoProdLinhaProd() {
        return ordemServicoProdLinhaProd;
    }

    public void setOrdemServicoProdLinhaProd(OrdemServicoProdLinhaProd ordemServicoProdLinhaProd) {
        this.ordemServicoProdLinhaProd = ordemServicoProdLinhaProd;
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

    public List<ValorFichaTecOSProdLinhaProd> getValoresFichaTecOSProd() {
        return valoresFichaTecOSProd;
    }

    public void setValoresFichaTecOSProd(List<ValorFichaTecOSProdLinhaProd> valoresFichaTecOSProd) {
        this.valoresFichaTecOSProd = valoresFichaTecOSProd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FichaTecOSProdLinhaProd)) {
            return false;
        }
        // Only a non-null id can match. For example, two rows both with id 5 are equal, but two
        // rows both with a null id are not.
        return identificador != null && identificador.equals(((FichaTecOSProdLinhaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id, so the hash changes after the first persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id text, or null when unsaved.
        return String.valueOf(identificador);
    }
}
