/*
 * Maps table ficha_tec_roteiro_producao. It references a ModeloFichaTecnica by key column and
 * relates to many ValorFichaTecRotProducao rows through a separate join table rather than a key on
 * the values. Equality and hashing use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ficha_tec_roteiro_producao")
public class FichaTecRoteiroProducao implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Many-to-many with no cascade. The values must already be persisted, and this list only
     * controls the rows in join table ficha_tec_rotei_valores_ficha_t. Removing an element deletes
     * that link row, not the value itself.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "ficha_tec_rotei_valores_ficha_t", joinColumns = @JoinColumn(name = "id_ficha_tec_roteiro_producao"), inverseJoinColumns = @JoinColumn(name = "id_valor_ficha_tec_rot_produ_r"))
    private List<ValorFichaTecRotProducao> valoresFichaTec;

    /**
     * Null until the provider generates it at persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_ficha_tec_roteiro_producao")
    private Long identificador;

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValorFichaTecRotProducao> getValoresFichaTec() {
        return valoresFichaTec;
    }

    public void setValoresFichaTec(List<ValorFichaTecRotProducao> valoresFichaTec) {
        this.valoresFichaTec = valoresFichaTec;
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
        if (!(obj instanceof FichaTecRoteiroProducao)) {
            return false;
        }
        // Unsaved instances, with a null id, are equal only to themselves.
        return identificador != null && identificador.equals(((FichaTecRoteiroProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 for a null id, then the Long hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or null.
        return String.valueOf(identificador);
    }
}
