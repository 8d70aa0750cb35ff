/*
 * Maps one row of nf_ce_modelo_fiscal_obs_contrib, which attaches one ObjectObsDinamica to an
 * NFCeModeloFiscal as an element of the model's observacoesIntContrib list. The parent link in
 * modeloFiscalNFCe owns the foreign key. Equality and hashing use only the generated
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
@Table(name = "nf_ce_modelo_fiscal_obs_contrib")
public class NFCeModeloFiscalObsContrib implements Serializable {

    /**
     * Its own column to ObjectObsDinamica, separate from the parent's single
     * observacaoGeralContribuinte reference; the same observation can appear in both.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_observacao_contrib")
    private ObjectObsDinamica observacaoContrib;

    /**
     * Owning side; the parent's list depends on this field being set and on its name staying
     * modeloFiscalNFCe.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_nf_ce")
    private NFCeModeloFiscal modeloFiscalNFCe;

    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_modelo_fiscal_obs_cont")
    private Long identificador;

    public ObjectObsDinamica getObservacaoContrib() {
        return observacaoContrib;
    }

    public void setObservacaoContrib(ObjectObsDinamica observacaoContrib) {
        this.observacaoContrib = observacaoContrib;
    }

    public NFCeModeloFiscal getModeloFiscalNFCe() {
        return modeloFiscalNFCe;
    }

    public void setModeloFiscalNFCe(NFCeModeloFiscal modeloFiscalNFCe) {
        this.modeloFiscalNFCe = modeloFiscalNFCe;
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
        if (!(obj instanceof NFCeModeloFiscalObsContrib)) {
            return false;
        }
        // Unsaved instances, with a null identificador, are equal only to themselves.
        return identificador != null && identificador.equals(((NFCeModeloFiscalObsContrib) obj).getIdentificador());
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
