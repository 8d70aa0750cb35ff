/*
 * JPA entity for table analise_pr_venda_prod_cel_enc that sits under an AnalisePrVendaProdEnc and
 * owns three child lists: AnalisePrVendaProdCelFunEnc, AnalisePrVendaProdCelMatEnc and
 * AnalisePrVendaProdCelOutrosEnc. Each child type holds the foreign key in its own
 * analisePrVendaProdCelPCPEnc field. Every persistence operation on this entity cascades to all
 * three lists, so saving or deleting it saves or deletes its children too.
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
@Table(name = "analise_pr_venda_prod_cel_enc")
public class AnalisePrVendaProdCelEnc implements Serializable {

    /**
     * Lazy link to the parent AnalisePrVendaProdEnc; this side writes the
     * id_analis_pr_venda_prod_pcp_enc column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_analis_pr_venda_prod_pcp_enc")
    private AnalisePrVendaProdEnc analisePrVendaProdPCPEnc;

    /**
     * The children own the relation, so an item added to any of these three lists must also have
     * its analisePrVendaProdCelPCPEnc set to this instance, or its foreign key stays null.
     * orphanRemoval deletes items removed from a list on flush.
     */
    @OneToMany(mappedBy = "analisePrVendaProdCelPCPEnc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AnalisePrVendaProdCelFunEnc> itemFunCelulas;

    @OneToMany(mappedBy = "analisePrVendaProdCelPCPEnc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AnalisePrVendaProdCelMatEnc> itemMatCelulas;

    @OneToMany(mappedBy = "analisePrVendaProdCelPCPEnc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AnalisePrVendaProdCelOutrosEnc> itemOutros;

    @Id
    @GeneratedValue
    @Column(name = "id_analise_pr_venda_prod_cel_en")
    private Long identificador;

    public AnalisePrVendaProdEnc getAnalisePrVendaProdPCPEnc() {
        return analisePrVendaProdPCPEnc;
    }

    public void setAnalisePrVendaProdPCPEnc(AnalisePrVendaProdEnc analisePrVendaProdPCPEnc) {
        this.analisePrVendaProdPCPEnc = analisePrVendaProdPCPEnc;
    }

    public List<AnalisePrVendaProdCelFunEnc> getItemFunCelulas() {
        return itemFunCelulas;
    }

    public void setItemFunCelulas(List<AnalisePrVendaProdCelFunEnc> itemFunCelulas) {
        this.itemFunCelulas = itemFunCelulas;
    }

    public List<AnalisePrVendaProdCelMatEnc> getItemMatCelulas() {
        return itemMatCelulas;
    }

    public void setItemMatCelulas(List<AnalisePrVendaProdCelMatEnc> itemMatCelulas) {
        this.itemMatCelulas = itemMatCelulas;
    }

    public List<AnalisePrVendaProdCelOutrosEnc> getItemOutros() {
        return itemOutros;
    }

    public void setItemOutros(List<AnalisePrVendaProdCelOutrosEnc> itemOutros) {
        this.itemOutros = itemOutros;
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
        if (!(obj instanceof AnalisePrVendaProdCelEnc)) {
            return false;
        }
        // Equal only when both keys are non-null and match.
        return identificador != null && identificador.equals(((AnalisePrVendaProdCelEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until a key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
