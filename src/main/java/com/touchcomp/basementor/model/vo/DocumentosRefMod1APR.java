/*
 * Persistent entry in documentos_ref_mod1_apr that describes a referenced document by its own
 * fields rather than a key string: emission day, ModeloDocFiscal, serie, numero and emitting
 * Pessoa, with a link to a NotaFiscalTerceiros. It belongs to a GrupoDocumentosRefPR through a
 * lazy many-to-one. The same fields and layout appear in DocumentosRefNFProdutorPR. Equality,
 * hashing and text form use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "documentos_ref_mod1_apr")
public class DocumentosRefMod1APR implements Serializable {

    /**
     * Owning side of the link to the group; setting it writes id_grupo_documentos_ref_pr.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_documentos_ref_pr")
    private GrupoDocumentosRefPR grupoDocumentosRefPR;

    /**
     * Day precision only: a Date carrying 14:30 is stored as that day with no time.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    @Column(name = "serie")
    private String serie;

    /**
     * Integer wrapper, so it may be null when no number is set.
     */
    @Column(name = "numero")
    private Integer numero;

    /**
     * Mapped to id_emissor and lazy, so the Pessoa loads when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_emissor")
    private Pessoa emissor;

    /**
     * Independent of the descriptive fields above; nothing here keeps them in step with the linked
     * NotaFiscalTerceiros.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_terceiros")
    private NotaFiscalTerceiros notaTerceiros;

    @Id
    @GeneratedValue
    @Column(name = "id_documentos_ref_mod1_apr")
    private Long identificador;

    public GrupoDocumentosRefPR getGrupoDocumentosRefPR() {
        return grupoDocumentosRefPR;
    }

    public void setGrupoDocumentosRefPR(GrupoDocumentosRefPR grupoDocumentosRefPR) {
        this.grupoDocumentosRefPR = grupoDocumentosRefPR;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public Pessoa getEmissor() {
        return emissor;
    }

    public void setEmissor(Pessoa emissor) {
        this.emissor = emissor;
    }

    public NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Unsaved instances equal only themselves. Saved ones equal any DocumentosRefMod1APR with the
     * same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentosRefMod1APR)) {
            return false;
        }
        return identificador != null && identificador.equals(((DocumentosRefMod1APR) obj).getIdentificador());
    }

    /**
     * Hash follows the id and is 0 while the id is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * For example, id 3 gives "3".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
