/*
 * JPA entity storing one text document per row in xml_nfce. The related record's id is held as a
 * plain number in id_nfce rather than as a mapped relation. equals and hashCode use the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * The XML of an NFC-e (with its authorization, nfeProc), kept by the id of the NFC-e.
 */
@Entity
@Table(name = "xml_nfce")
public class XMLNFCe implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_xml_nfce")
    private Long identificador;

    /**
     * Stored as a bare Long with no mapping, so loading this row never loads the related record.
     */
    @Column(name = "id_nfce")
    private Long idNFCe;

    @Lob
    @Column(name = "conteudo_xml")
    private String conteudoXML;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdNFCe() {
        return idNFCe;
    }

    public void setIdNFCe(Long idNFCe) {
        this.idNFCe = idNFCe;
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
        // An instance with a null identificador is equal only to itself, through the identity
        // check above.
        if (!(obj instanceof XMLNFCe) || identificador == null) {
            return false;
        }
        return identificador.equals(((XMLNFCe) obj).identificador);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }
}
