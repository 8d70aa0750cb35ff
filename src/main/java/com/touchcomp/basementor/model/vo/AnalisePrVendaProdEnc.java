/*
 * Maps analise_pr_venda_prod_enc as a JPA entity holding four stored totals (cel, func, mat and
 * outros) and an owned list of AnalisePrVendaProdCelEnc items. The totals are plain columns, and
 * nothing in this class derives them from the items. The item list is the inverse side of a
 * one-to-many relation, fully cascaded and with orphan removal.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "analise_pr_venda_prod_enc")
public class AnalisePrVendaProdEnc implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_analise_pr_venda_prod_enc")
    private Long identificador;

    /**
     * Stored as given, like the three totals below it. Nothing here sums them from
     * itensCelulaAnalPreco, so they stay null until they are set.
     */
    @Column(name = "valor_total_cel")
    private Double valorTotalCel;

    @Column(name = "valor_total_func")
    private Double valorTotalFunc;

    @Column(name = "valor_total_mat")
    private Double valorTotalMat;

    @Column(name = "valor_total_outros")
    private Double valorTotalOutros;

    /**
     * This is the inverse side: the foreign key lives in each item's analisePrVendaProdPCPEnc
     * mapping. An item added here without that reference set on the item is not linked when it is
     * saved. Removing an item from this list deletes its row through orphanRemoval, and every
     * operation on this entity cascades to the items.
     */
    @OneToMany(mappedBy = "analisePrVendaProdPCPEnc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AnalisePrVendaProdCelEnc> itensCelulaAnalPreco;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorTotalCel() {
        return valorTotalCel;
    }

    public void setValorTotalCel(Double valorTotalCel) {
        this.valorTotalCel = valorTotalCel;
    }

    public Double getValorTotalFunc() {
        return valorTotalFunc;
    }

    public void setValorTotalFunc(Double valorTotalFunc) {
        this.valorTotalFunc = valorTotalFunc;
    }

    public Double getValorTotalMat() {
        return valorTotalMat;
    }

    public void setValorTotalMat(Double valorTotalMat) {
        this.valorTotalMat = valorTotalMat;
    }

    public Double getValorTotalOutros() {
        return valorTotalOutros;
    }

    public void setValorTotalOutros(Double valorTotalOutros) {
        this.valorTotalOutros = valorTotalOutros;
    }

    public List<AnalisePrVendaProdCelEnc> getItensCelulaAnalPreco() {
        return itensCelulaAnalPreco;
    }

    public void setItensCelulaAnalPreco(List<AnalisePrVendaProdCelEnc> itensCelulaAnalPreco) {
        this.itensCelulaAnalPreco = itensCelulaAnalPreco;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalisePrVendaProdEnc)) {
            return false;
        }
        return identificador != null && identificador.equals(((AnalisePrVendaProdEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, which is the string "null" before the entity is saved.
        return String.valueOf(identificador);
    }
}
