/*
 * Persistent entry in documentos_ref_nf_propria_pr that places a NotaFiscalPropria, along with a
 * key string, inside a GrupoDocumentosRefPR. Both associations are lazy many-to-one links, and
 * identity rests on identificador alone.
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
@Table(name = "documentos_ref_nf_propria_pr")
public class DocumentosRefNFPropriaPR implements Serializable {

    /**
     * Column id_nota_fiscal_propria; loaded only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Set independently of notaFiscalPropria; the class does not derive one from the other.
     */
    @Column(name = "chave_n_fe")
    private String chaveNFe;

    /**
     * Same join column name as the other group entries, such as DocumentosRefNFTerceirosPR.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_documentos_ref_pr")
    private GrupoDocumentosRefPR grupoDocumentosRefPR;

    /**
     * Generated by the provider on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_documentos_ref_nf_propria_pr")
    private Long identificador;

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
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
     * Two different objects are equal only when they share a non-null id; the other side's id is
     * read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentosRefNFPropriaPR)) {
            return false;
        }
        return identificador != null && identificador.equals(((DocumentosRefNFPropriaPR) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 when the id is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * For example, id 120 becomes "120".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
