/*
 * Maps one row of nf_ce_modelo_fiscal_empresa, which links an NFCeModeloFiscal to an Empresa as
 * one element of that model's empresas list. The modeloFiscalNFCe field holds the foreign key and
 * is the field the parent's mappedBy names. Equality and hashing use only the generated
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
@Table(name = "nf_ce_modelo_fiscal_empresa")
public class NFCeModeloFiscalEmpresa implements Serializable {

    /**
     * Owning side of the parent link. If it is left null, the row is saved without a parent even
     * when it sits in the parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_nf_ce")
    private NFCeModeloFiscal modeloFiscalNFCe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_modelo_fiscal_empresa")
    private Long identificador;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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
        if (!(obj instanceof NFCeModeloFiscalEmpresa)) {
            return false;
        }
        // A null identificador here gives false, so unsaved rows equal only themselves; the hash
        // is 0 until persist assigns an id.
        return identificador != null && identificador.equals(((NFCeModeloFiscalEmpresa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before the first persist.
        return String.valueOf(identificador);
    }

    public NFCeModeloFiscal getModeloFiscalNFCe() {
        return modeloFiscalNFCe;
    }

    public void setModeloFiscalNFCe(NFCeModeloFiscal modeloFiscalNFCe) {
        this.modeloFiscalNFCe = modeloFiscalNFCe;
    }

}
