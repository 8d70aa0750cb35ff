/*
 * Maps one row of xml_evento_nfe: a single XML text for an NF-e event, tied to the event by its
 * numeric id. ServiceXMLEventoNFeImpl reads the row with the highest key for an event and saves it
 * back.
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
 * The XML of an NF-e event, kept by the id of its event.
 */
@Entity
@Table(name = "xml_evento_nfe")
public class XMLEventoNFe implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_xml_evento_nfe")
    private Long identificador;

    /**
     * Plain id of the event; no unique constraint is declared, so several rows may share it.
     */
    @Column(name = "id_evento")
    private Long idEvento;

    @Lob
    @Column(name = "conteudo_xml")
    private String conteudoXML;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdEvento() {
        return idEvento;
    }

    public void setIdEvento(Long idEvento) {
        this.idEvento = idEvento;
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
        if (!(obj instanceof XMLEventoNFe)) {
            return false;
        }
        XMLEventoNFe other = (XMLEventoNFe) obj;
        // Same outcome as the other XML entities: a null key makes the result false here, while
        // the identity check above already returned true for the same instance.
        return identificador != null && identificador.equals(other.identificador);
    }

    @Override
    public int hashCode() {
        // Gives 0 until the key is generated.
        return Objects.hashCode(identificador);
    }
}
