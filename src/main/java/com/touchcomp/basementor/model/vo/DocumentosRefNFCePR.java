/*
 * Persistent entry in documentos_ref_nf_ce_pr that ties a GrupoDocumentosRefPR to an NFCe and
 * holds a key string beside the lazy NFCe link. Equality follows identificador.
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
@Table(name = "documentos_ref_nf_ce_pr")
public class DocumentosRefNFCePR implements Serializable {

    /**
     * Lazy link through id_nfce; the NFCe row loads on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfce")
    private NFCe nfce;

    /**
     * Set separately from the NFCe link, so this class does not keep the two in sync.
     */
    @Column(name = "chave_n_fe")
    private String chaveNFe;

    /**
     * Group that this entry belongs to; several entries may share it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_documentos_ref_pr")
    private GrupoDocumentosRefPR grupoDocumentosRefPR;

    /**
     * Null until persisted.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_documentos_ref_nf_ce_pr")
    private Long identificador;

    public NFCe getNfce() {
        return nfce;
    }

    public void setNfce(NFCe nfce) {
        this.nfce = nfce;
    }

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public GrupoDocumentosRefPR getGrupoDocumentosRefPR() {
        return grupoDocumentosRefPR;
    }

    public void setGrupoDocumentosRefPR(GrupoDocumentosRefPR grupoDocumentosRefPR) {
        this.grupoDocumentosRefPR = grupoDocumentosRefPR;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two distinct unsaved objects are never equal. A saved pair matches when their ids are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentosRefNFCePR)) {
            return false;
        }
        return identificador != null && identificador.equals(((DocumentosRefNFCePR) obj).getIdentificador());
    }

    /**
     * 0 for a null id, otherwise the Long hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * "null" before save, otherwise the id digits.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
