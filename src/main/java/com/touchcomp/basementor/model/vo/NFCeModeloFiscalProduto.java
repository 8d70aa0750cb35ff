/*
 * Maps one row of nf_ce_modelo_fiscal_produto, which places one Produto in an
 * NFCeModeloFiscalProd's produtos list. This side holds the foreign key to the list owner, and
 * that owner's mappedBy refers to this field's name. Equality and hashing use only the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "nf_ce_modelo_fiscal_produto")
public class NFCeModeloFiscalProduto implements Serializable {

    /**
     * Owning side of the list link. Adding to the owner's produtos list without setting this
     * leaves id_nfce_modelo_fiscal_prod empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfce_modelo_fiscal_prod")
    private NFCeModeloFiscalProd nfceModeloFiscalProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_modelo_fiscal_produto")
    private Long identificador;

    public NFCeModeloFiscalProd getNfceModeloFiscalProd() {
        return nfceModeloFiscalProd;
    }

    public void setNfceModeloFiscalProd(NFCeModeloFiscalProd nfceModeloFiscalProd) {
        this.nfceModeloFiscalProd = nfceModeloFiscalProd;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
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
        if (!(obj instanceof NFCeModeloFiscalProduto)) {
            return false;
        }
        // The other id is read through its getter; a null id on this side yields false.
        return identificador != null && identificador.equals(((NFCeModeloFiscalProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" as text for an unsaved row.
        return String.valueOf(identificador);
    }
}
