/*
 * Persistent entry in documentos_ref_processos_pr that places a ProcessoFiscal inside a
 * GrupoDocumentosRefPR. It carries no key string, only the two lazy links and the generated
 * identificador, which drives equality and hashing.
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
@Table(name = "documentos_ref_processos_pr")
public class DocumentosRefProcessosPR implements Serializable {

    /**
     * Lazy many-to-one to the group; several entries can share one group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_documentos_ref_pr")
    private GrupoDocumentosRefPR grupoDocumentosRefPR;

    /**
     * Mapped to id_processo_fiscal and loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_processo_fiscal")
    private ProcessoFiscal processoFiscal;

    /**
     * Generated on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_documentos_ref_processos_pr")
    private Long identificador;

    public GrupoDocumentosRefPR getGrupoDocumentosRefPR() {
        return grupoDocumentosRefPR;
    }

    public void setGrupoDocumentosRefPR(GrupoDocumentosRefPR grupoDocumentosRefPR) {
        this.grupoDocumentosRefPR = grupoDocumentosRefPR;
    }

    public ProcessoFiscal getProcessoFiscal() {
        return processoFiscal;
    }

    public void setProcessoFiscal(ProcessoFiscal processoFiscal) {
        this.processoFiscal = processoFiscal;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Unsaved objects equal only themselves; saved ones compare by id through the getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentosRefProcessosPR)) {
            return false;
        }
        return identificador != null && identificador.equals(((DocumentosRefProcessosPR) obj).getIdentificador());
    }

    /**
     * Hash of the id, or 0 when the id is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * "null" for an unsaved entry.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
