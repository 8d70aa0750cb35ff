/*
 * JPA entity on table ficha_tec_item_com_producao. It ties an ItemComunicadoProducao and a
 * ModeloFichaTecnica, kept as key columns here, to the ValorFichaTecItemComProducao rows it owns.
 * The value list is the only collection, and its rows carry the foreign key pointing back.
 * Identity comes from the generated identificador alone.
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
@Table(name = "ficha_tec_item_com_producao")
public class FichaTecItemComProducao implements Serializable {

    /**
     * Mapped by the values' fichaTecItemComProd field, which is the side actually written to the
     * database. Every JPA operation cascades to the values, and a value removed from this list is
     * deleted. The list is null on a fresh instance until it is set or loaded.
     */
    @OneToMany(mappedBy = "fichaTecItemComProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ValorFichaTecItemComProducao> valoresFichaTec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Foreign key column id_item_comunicado_producao. This reference is lazy like the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_comunicado_producao")
    private ItemComunicadoProducao itemComunicadoProducao;

    /**
     * Assigned by the provider at persist time. While it is null, equals matches only the same
     * object.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_ficha_tec_item_com_producao")
    private Long identificador;

    public List<ValorFichaTecItemComProducao> getValoresFichaTec() {
        return valoresFichaTec;
    }

    public void setValoresFichaTec(List<ValorFichaTecItemComProducao> valoresFichaTec) {
        this.valoresFichaTec = valoresFichaTec;
    }

    public ItemComunicadoProducao getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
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
        if (!(obj instanceof FichaTecItemComProducao)) {
            return false;
        }
        // Requires a non-null id on this side, so equals is not symmetric-by-data for unsaved
        // rows: a.equals(b) is false even when both ids are null.
        return identificador != null && identificador.equals(((FichaTecItemComProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 for a null id, then follows the Long value.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
