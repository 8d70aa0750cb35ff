/*
 * Persistent entry in documentos_ref_c_te_pr that attaches one key string to a
 * GrupoDocumentosRefPR. It is one of several entity types that use the same
 * id_grupo_documentos_ref_pr join column.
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
@Table(name = "documentos_ref_c_te_pr")
public class DocumentosRefCTePR implements Serializable {

    /**
     * Lazy, so many entries may reference the same group, which loads on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_documentos_ref_pr")
    private GrupoDocumentosRefPR grupoDocumentosRefPR;

    /**
     * Free text column chave_c_te with no check in this class.
     */
    @Column(name = "chave_c_te")
    private String chaveCTe;

    /**
     * Generated on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_documentos_ref_c_te_pr")
    private Long identificador;

    public GrupoDocumentosRefPR getGrupoDocumentosRefPR() {
        return grupoDocumentosRefPR;
    }

    public void setGrupoDocumentosRefPR(GrupoDocumentosRefPR grupoDocumentosRefPR) {
        this.grupoDocumentosRefPR = grupoDocumentosRefPR;
    }

    public String getChaveCTe() {
        return chaveCTe;
    }

    public void setChaveCTe(String chaveCTe) {
        this.chaveCTe = chaveCTe;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns true for the same reference and false for any other type. Otherwise it returns true
     * only when both objects carry the same non-null id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentosRefCTePR)) {
            return false;
        }
        return identificador != null && identificador.equals(((DocumentosRefCTePR) obj).getIdentificador());
    }

    /**
     * 0 before an id exists.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
