/*
 * Maps one row of ficha_tecnica_lib_lotes_fab. The row links a LiberacaoLotesFab and a
 * ModeloFichaTecnica to a list of ValoresFichaLibLotesFab values held through a join table.
 * Identity rests only on the generated identificador: equals, hashCode and toString all read it,
 * so two separate instances are equal only once both carry the same id.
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
@Table(name = "ficha_tecnica_lib_lotes_fab")
public class FichaTecnicaLibLotesFab implements Serializable {

    /**
     * Lazy fetch loads the related row only when the returned object is first used, which needs an
     * open persistence session at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_lotes_fab")
    private LiberacaoLotesFab liberacaoLotesFab;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Many-to-many through ficha_tecnica_l_valores_ficha_l with no cascade, so each value must be
     * persisted on its own before this row is saved. The field is not initialised, so a new
     * instance returns null here until a list is set.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "ficha_tecnica_l_valores_ficha_l", joinColumns = @JoinColumn(name = "id_ficha_tecnica_lib_lotes_fab"), inverseJoinColumns = @JoinColumn(name = "id_valores_ficha_lib_lotes_f_r"))
    private List<ValoresFichaLibLotesFab> valoresFichaLibLotesFab;

    @Id
    @GeneratedValue
    @Column(name = "id_ficha_tecnica_lib_lotes_fab")
    private Long identificador;

    public LiberacaoLotesFab getLiberacaoLotesFab() {
        return liberacaoLotesFab;
    }

    public void setLiberacaoLotesFab(LiberacaoLotesFab liberacaoLotesFab) {
        this.liberacaoLotesFab = liberacaoLotesFab;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValoresFichaLibLotesFab> getValoresFichaLibLotesFab() {
        return valoresFichaLibLotesFab;
    }

    public void setValoresFichaLibLotesFab(List<ValoresFichaLibLotesFab> valoresFichaLibLotesFab) {
        this.valoresFichaLibLotesFab = valoresFichaLibLotesFab;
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
        if (!(obj instanceof FichaTecnicaLibLotesFab)) {
            return false;
        }
        // An instance without an id equals only itself, so two unsaved instances are never equal.
        // The other side's id is read through its getter so that a lazy proxy answers with its
        // real id.
        return identificador != null && identificador.equals(((FichaTecnicaLibLotesFab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id, or the text "null" while unsaved, because String.valueOf turns a null
     * Long into that word.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
