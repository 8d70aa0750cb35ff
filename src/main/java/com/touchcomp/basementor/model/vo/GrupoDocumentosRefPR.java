/*
 * Maps grupo_documentos_ref_pr, which ties one NotaFiscalPropria to seven lists of
 * referenced-document rows, each keyed back through its own grupoDocumentosRefPR field. Every list
 * cascades all operations and deletes rows dropped from it, so saving or removing this entity
 * saves or removes all its referenced documents. Equality and hashing use only the generated
 * identificador.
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
@Table(name = "grupo_documentos_ref_pr")
public class GrupoDocumentosRefPR implements Serializable {

    /**
     * Lazy many-to-one, so reading the note outside an open session can fail unless it was loaded
     * first.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Starts as an empty ArrayList so a new group can take items at once; each item must also have
     * its grupoDocumentosRefPR set, since that field writes the key.
     */
    @OneToMany(mappedBy = "grupoDocumentosRefPR", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DocumentosRefNFPropriaPR> notasProprias = new ArrayList<>();

    @OneToMany(mappedBy = "grupoDocumentosRefPR", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DocumentosRefNFCePR> nfces = new ArrayList<>();

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_documentos_ref_pr")
    private Long identificador;

    /**
     * Unlike notasProprias and nfces, this and the four lists after it start null on a new
     * instance, so a list must be set before adding to it.
     */
    @OneToMany(mappedBy = "grupoDocumentosRefPR", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DocumentosRefCTePR> ctes;

    @OneToMany(mappedBy = "grupoDocumentosRefPR", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DocumentosRefMod1APR> notasMod1A;

    @OneToMany(mappedBy = "grupoDocumentosRefPR", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DocumentosRefNFProdutorPR> notasProdutor;

    @OneToMany(mappedBy = "grupoDocumentosRefPR", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DocumentosRefNFTerceirosPR> notasTerceiros;

    @OneToMany(mappedBy = "grupoDocumentosRefPR", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DocumentosRefProcessosPR> processosReferenciados;

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public List<DocumentosRefNFPropriaPR> getNotasProprias() {
        return notasProprias;
    }

    /**
     * On a loaded entity, change the existing list in place; Hibernate tracks orphan removal on
     * the collection it loaded, and swapping in a new list object makes the flush fail.
     */
    public void setNotasProprias(List<DocumentosRefNFPropriaPR> notasProprias) {
        this.notasProprias = notasProprias;
    }

    public List<DocumentosRefNFCePR> getNfces() {
        return nfces;
    }

    public void setNfces(List<DocumentosRefNFCePR> nfces) {
        this.nfces = nfces;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<DocumentosRefCTePR> getCtes() {
        return ctes;
    }

    public void setCtes(List<DocumentosRefCTePR> ctes) {
        this.ctes = ctes;
    }

    public List<DocumentosRefMod1APR> getNotasMod1A() {
        return notasMod1A;
    }

    public void setNotasMod1A(List<DocumentosRefMod1APR> notasMod1A) {
        this.notasMod1A = notasMod1A;
    }

    public List<DocumentosRefNFProdutorPR> getNotasProdutor() {
        return notasProdutor;
    }

    public void setNotasProdutor(List<DocumentosRefNFProdutorPR> notasProdutor) {
        this.notasProdutor = notasProdutor;
    }

    public List<DocumentosRefNFTerceirosPR> getNotasTerceiros() {
        return notasTerceiros;
    }

    public void setNotasTerceiros(List<DocumentosRefNFTerceirosPR> notasTerceiros) {
        this.notasTerceiros = notasTerceiros;
    }

    public List<DocumentosRefProcessosPR> getProcessosReferenciados() {
        return processosReferenciados;
    }

    public void setProcessosReferenciados(List<DocumentosRefProcessosPR> processosReferenciados) {
        this.processosReferenciados = processosReferenciados;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoDocumentosRefPR)) {
            return false;
        }
        // Two instances without ids are equal only when identical.
        return identificador != null && identificador.equals(((GrupoDocumentosRefPR) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved group, then the id's hash once it is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the bare id, for example 3 as "3".
        return String.valueOf(identificador);
    }
}
