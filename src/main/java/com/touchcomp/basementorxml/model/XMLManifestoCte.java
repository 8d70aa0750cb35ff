/*
 * Maps one row of xml_manifesto_cte: the XML of a manifest and the XML of its approval, as large
 * text, tied to the manifest by its numeric id with no mapped relation. Equality and hash use only
 * the generated key.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * The XML of an MDF-e, kept by the id of its manifest.
 */
@Entity
@Table(name = "xml_manifesto_cte")
public class XMLManifestoCte implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_xml_manifesto_cte")
    private Long identificador;

    /**
     * Plain id of the manifest; no unique constraint is declared, so more than one row may hold
     * it.
     */
    @Column(name = "id_manifesto_cte")
    private Long idManifestoCte;

    @Lob
    @Column(name = "conteudo_xml")
    private String conteudoXML;

    @Lob
    @Column(name = "conteudo_aprovacao")
    private String conteudoAprovacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdManifestoCte() {
        return idManifestoCte;
    }

    public void setIdManifestoCte(Long idManifestoCte) {
        this.idManifestoCte = idManifestoCte;
    }

    public String getConteudoXML() {
        return conteudoXML;
    }

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }

    public String getConteudoAprovacao() {
        return conteudoAprovacao;
    }

    public void setConteudoAprovacao(String conteudoAprovacao) {
        this.conteudoAprovacao = conteudoAprovacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A key-less instance is unequal to everything but itself, including another unsaved
        // instance for the same manifest.
        if (!(obj instanceof XMLManifestoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((XMLManifestoCte) obj).identificador);
    }

    @Override
    public int hashCode() {
        // Gives 0 before the key is assigned and the key's hash after, so the value changes on
        // save.
        return Objects.hashCode(identificador);
    }
}
