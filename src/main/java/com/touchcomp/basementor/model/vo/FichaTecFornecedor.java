/*
 * Maps table ficha_tec_fornecedor. It joins a Fornecedor and a ModeloFichaTecnica, both held as
 * foreign key columns here, to the ValorFichaTecFornecedor rows that depend on this record.
 * Equality, hash and text form all rest on identificador alone, so they only distinguish rows once
 * an id exists.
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
@Table(name = "ficha_tec_fornecedor")
public class FichaTecFornecedor implements Serializable {

    /**
     * Lazy, so the model may not be loaded until it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * The values own the foreign key through their fichaTecFornecedor field, and this list mirrors
     * it. Adding a value here without setting that field writes no link. Cascade ALL carries saves
     * and deletes to the values, and orphanRemoval deletes any value taken out of the list.
     */
    @OneToMany(mappedBy = "fichaTecFornecedor", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ValorFichaTecFornecedor> valoresFichasTecnicas;

    @Id
    @GeneratedValue
    @Column(name = "id_ficha_tec_fornecedor")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fornecedor")
    private Fornecedor fornecedor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValorFichaTecFornecedor> getValoresFichasTecnicas() {
        return valoresFichasTecnicas;
    }

    public void setValoresFichasTecnicas(List<ValorFichaTecFornecedor> valoresFichasTecnicas) {
        this.valoresFichasTecnicas = valoresFichasTecnicas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FichaTecFornecedor)) {
            return false;
        }
        // The other id is read through its getter so that a lazy proxy of this class, which passes
        // instanceof, answers with its loaded id. A null local id is never equal.
        return identificador != null && identificador.equals(((FichaTecFornecedor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null id to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
