/*
 * Persists an item linked to a DepreciacaoCiap that groups two lists, CiapBem and DepreciacaoBem
 * entities. Each list uses its own join table keyed by id_item_ciap_depreciacao_baixa_. Both lists
 * are owned here and cascade every operation, so persisting, merging or removing this item carries
 * over to the listed entities. Only the generated key takes part in equality.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "item_ciap_depreciacao_baixa_bem")
public class ItemCiapDepreciacaoBaixaBem implements Serializable {

    /**
     * Join table item_ciap_depre_ciap_bem. Because CascadeType.ALL includes REMOVE, deleting this
     * item deletes the linked CiapBem rows themselves, not just the links.
     */
    @ManyToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinTable(name = "item_ciap_depre_ciap_bem", joinColumns = @JoinColumn(name = "id_item_ciap_depreciacao_baixa_"), inverseJoinColumns = @JoinColumn(name = "id_ciap_bem_r"))
    private List<CiapBem> ciapBem;

    /**
     * Join table item_ciap_depre_depreciacao_bem, cascading like ciapBem. Both lists are null on a
     * new instance until they are set.
     */
    @ManyToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinTable(name = "item_ciap_depre_depreciacao_bem", joinColumns = @JoinColumn(name = "id_item_ciap_depreciacao_baixa_"), inverseJoinColumns = @JoinColumn(name = "id_depreciacao_bem_r"))
    private List<DepreciacaoBem> depreciacaoBem;

    /**
     * Lazy many-to-one to a DepreciacaoCiap through id_depreciacao_ciap.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_depreciacao_ciap")
    private DepreciacaoCiap depreciacaoCiap;

    @Id
    @GeneratedValue
    @Column(name = "id_item_ciap_depreciacao_baixa_")
    private Long identificador;

    public List<CiapBem> getCiapBem() {
        return ciapBem;
    }

    public void setCiapBem(List<CiapBem> ciapBem) {
        this.ciapBem = ciapBem;
    }

    public List<DepreciacaoBem> getDepreciacaoBem() {
        return depreciacaoBem;
    }

    public void setDepreciacaoBem(List<DepreciacaoBem> depreciacaoBem) {
        this.depreciacaoBem = depreciacaoBem;
    }

    public DepreciacaoCiap getDepreciacaoCiap() {
        return depreciacaoCiap;
    }

    public void setDepreciacaoCiap(DepreciacaoCiap depreciacaoCiap) {
        this.depreciacaoCiap = depreciacaoCiap;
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
        if (!(obj instanceof ItemCiapDepreciacaoBaixaBem)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemCiapDepreciacaoBaixaBem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the key, for example "8", and never the list contents, so calling it does not
     * trigger lazy loading.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
