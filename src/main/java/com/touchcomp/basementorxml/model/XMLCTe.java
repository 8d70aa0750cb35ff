/*
 * Maps one row of xml_cte: the XML of a CT-e and the XML of its approval, kept as large text and
 * tied to the CT-e only through its numeric id, with no mapped relation. equals and hashCode rely
 * on the generated key alone.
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
 * The XML of a CT-e (as sent) and of its approval, kept by the id of the CT-e.
 */
@Entity
@Table(name = "xml_cte")
public class XMLCTe implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_xml_cte")
    private Long identificador;

    /**
     * Plain id of the CT-e, not a foreign-key mapping; no unique constraint is declared, so
     * several rows may hold the same value.
     */
    @Column(name = "id_cte")
    private Long idCTe;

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

    public Long getIdCTe() {
        return idCTe;
    }

    public void setIdCTe(Long idCTe) {
        this.idCTe = idCTe;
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
        // An instance without a key equals only itself, so two unsaved copies for the same CT-e
        // are unequal.
        if (!(obj instanceof XMLCTe) || identificador == null) {
            return false;
        }
        return identificador.equals(((XMLCTe) obj).identificador);
    }

    @Override
    public int hashCode() {
        // Yields 0 while the key is null and another value once it is generated, so the hash
        // changes on save.
        return Objects.hashCode(identificador);
    }
}
