/*
 * Maps the formulation of production phases for a RoteiroProducao. It holds an Integer
 * formulacaoLivre value and owns its ItemFormulacaoFases children through the children's
 * formulacaoFases field. Saving or deleting this row cascades to the items, and items removed from
 * the list are deleted. Identity is the generated id.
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
@Table(name = "formulacao_fases")
public class FormulacaoFases implements Serializable {

    /**
     * Boxed Integer whose meaning is set by callers; null when unset.
     */
    @Column(name = "formulacao_livre")
    private Integer formulacaoLivre;

    /**
     * The children hold the foreign key, so an item joins this formulation only when its
     * formulacaoFases field points back here. The list is not initialised, so new instances return
     * null until a list is assigned or loaded.
     */
    @OneToMany(mappedBy = "formulacaoFases", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemFormulacaoFases> itemFormulacaoFases;

    /**
     * Lazy link to the production route, loaded on first use inside a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    @Id
    @GeneratedValue
    @Column(name = "id_formulacao_fases")
    private Long identificador;

    public Integer getFormulacaoLivre() {
        return formulacaoLivre;
    }

    public void setFormulacaoLivre(Integer formulacaoLivre) {
        this.formulacaoLivre = formulacaoLivre;
    }

    public List<ItemFormulacaoFases> getItemFormulacaoFases() {
        return itemFormulacaoFases;
    }

    public void setItemFormulacaoFases(List<ItemFormulacaoFases> itemFormulacaoFases) {
        this.itemFormulacaoFases = itemFormulacaoFases;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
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
        if (!(obj instanceof FormulacaoFases)) {
            return false;
        }
        // Equality ignores the items and the route; only a shared non-null id makes two instances
        // equal.
        return identificador != null && identificador.equals(((FormulacaoFases) obj).getIdentificador());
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
