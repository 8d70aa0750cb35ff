/*
 * Maps one row of xml_nfe_terceiros: the XML text of a note from a third party, reachable by the
 * note's numeric id and by its access key, neither of them a mapped relation. equals and hashCode
 * depend only on the generated key.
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
 * The XML of a third party's NF-e, kept by the id of its note (once it is entered) and by its
 * access key.
 */
@Entity
@Table(name = "xml_nfe_terceiros")
public class XMLNfeTerceiros implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_xml_nfe_terceiros")
    private Long identificador;

    /**
     * Id of the third party's note; nothing here requires it, so a row may carry only the access
     * key.
     */
    @Column(name = "id_nota_terceiros")
    private Long idNotaTerceiros;

    /**
     * Access key of up to 44 characters, kept alongside the note id; no unique constraint is
     * declared on it.
     */
    @Column(name = "chave_nfe", length = 44)
    private String chaveNFe;

    @Lob
    @Column(name = "conteudo_xml")
    private String conteudoXML;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdNotaTerceiros() {
        return idNotaTerceiros;
    }

    public void setIdNotaTerceiros(Long idNotaTerceiros) {
        this.idNotaTerceiros = idNotaTerceiros;
    }

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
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
        // Without a key the instance equals only itself.
        if (!(obj instanceof XMLNfeTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((XMLNfeTerceiros) obj).identificador);
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null and changes once it is generated.
        return Objects.hashCode(identificador);
    }
}
