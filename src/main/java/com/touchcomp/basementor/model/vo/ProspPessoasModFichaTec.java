/*
 * Maps a prosp_pessoas_mod_ficha_tec row tying a ProspeccaoPessoas to a ModeloFichaTecnica and to
 * a list of ProspPessoasModFichaTecItem values. The items are reached through the join table
 * prosp_pessoas_m_itens_mod_ficha, not through the item's own back-reference column, so the two
 * links are written independently. Identity follows the generated key alone.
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
@Table(name = "prosp_pessoas_mod_ficha_tec")
public class ProspPessoasModFichaTec implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Owning side of the many-to-many: Hibernate writes join-table rows from this list. No cascade
     * is declared, so each item must already be saved, or be saved separately, before this row is
     * flushed; setting an item's prospPessoasModFichaTec does not add it here.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "prosp_pessoas_m_itens_mod_ficha", joinColumns = @JoinColumn(name = "id_prosp_pessoas_mod_ficha_tec"), inverseJoinColumns = @JoinColumn(name = "id_prosp_pessoas_mod_ficha_t_r"))
    private List<ProspPessoasModFichaTecItem> itensModFichaTecnica;

    /**
     * Back-reference to the parent; ProspeccaoPessoas maps its prospPessoasModFichaTec collection
     * by this field, so it must be set for the row to be linked.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_prospeccao_pessoas")
    private ProspeccaoPessoas prospeccaoPessoas;

    @Id
    @GeneratedValue
    @Column(name = "id_prosp_pessoas_mod_ficha_tec")
    private Long identificador;

    public List<ProspPessoasModFichaTecItem> getItensModFichaTecnica() {
        return itensModFichaTecnica;
    }

    public void setItensModFichaTecnica(List<ProspPessoasModFichaTecItem> itensModFichaTecnica) {
        this.itensModFichaTecnica = itensModFichaTecnica;
    }

    public ProspeccaoPessoas getProspeccaoPessoas() {
        return prospeccaoPessoas;
    }

    public void setProspeccaoPessoas(ProspeccaoPessoas prospeccaoPessoas) {
        this.prospeccaoPessoas = prospeccaoPessoas;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProspPessoasModFichaTec)) {
            return false;
        }
        return identificador != null && identificador.equals(((ProspPessoasModFichaTec) obj).getIdentificador());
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
