/*
 * Maps one row of nf_ce_modelo_fiscal_prod, the parent of NFCeModeloFiscalProduto rows. It
 * persists, merges and deletes them with itself, and deletes any product dropped from its list. It
 * also holds its own foreign key id_nfce_modelo_fiscal to an NFCeModeloFiscal, apart from the
 * column that model uses to point here. Equality and hashing use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "nf_ce_modelo_fiscal_prod")
public class NFCeModeloFiscalProd implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_modelo_fiscal_prod")
    private Long identificador;

    /**
     * Starts as an empty ArrayList, so a new instance can take products without a null check,
     * though the setter can still store null. Each product must have nfceModeloFiscalProd set to
     * this object, because that field owns the foreign key.
     */
    @OneToMany(mappedBy = "nfceModeloFiscalProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NFCeModeloFiscalProduto> produtos = new ArrayList<>();

    /**
     * Independent of NFCeModeloFiscal.nfceModeloFiscalProd; setting this does not update that
     * column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfce_modelo_fiscal")
    private NFCeModeloFiscal nfceModeloFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<NFCeModeloFiscalProduto> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<NFCeModeloFiscalProduto> produtos) {
        this.produtos = produtos;
    }

    public NFCeModeloFiscal getNfceModeloFiscal() {
        return nfceModeloFiscal;
    }

    public void setNfceModeloFiscal(NFCeModeloFiscal nfceModeloFiscal) {
        this.nfceModeloFiscal = nfceModeloFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NFCeModeloFiscalProd)) {
            return false;
        }
        // A null identificador gives false, so an unsaved instance equals only itself.
        return identificador != null && identificador.equals(((NFCeModeloFiscalProd) obj).getIdentificador());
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
