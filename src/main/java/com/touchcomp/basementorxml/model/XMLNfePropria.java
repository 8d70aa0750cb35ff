/*
 * Maps one row of xml_nfe_propria: the XML text of a note issued by the company, tied to that note
 * by its numeric id with no mapped relation. equals and hashCode depend only on the generated key.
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
 * The XML of an own NF-e (with its authorization, nfeProc), kept by the id of the note.
 */
@Entity
@Table(name = "xml_nfe_propria")
public class XMLNfePropria implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_xml_nfe_propria")
    private Long identificador;

    /**
     * Plain id of the own note; no unique constraint is declared, so several rows may carry it.
     */
    @Column(name = "id_nota_propria")
    private Long idNotaPropria;

    @Lob
    @Column(name = "conteudo_xml")
    private String conteudoXML;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdNotaPropria() {
        return idNotaPropria;
    }

    public void setIdNotaPropria(Long idNotaPropria) {
        this.idNotaPropria = idNotaPropria;
    }

    public String getConteudoXML() {
        return conteudoXML;
    }

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without a key the instance equals only itself, even against another unsaved row for the
        // same note.
        if (!(obj instanceof XMLNfePropria) || identificador == null) {
            return false;
        }
        return identificador.equals(((XMLNfePropria) obj).identificador);
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null and changes once it is generated.
        return Objects.hashCode(identificador);
    }
}
