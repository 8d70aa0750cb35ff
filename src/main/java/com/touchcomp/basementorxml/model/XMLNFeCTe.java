/*
 * Maps one row of xml_nfe_cte: the XML of an NF-e or CT-e kept with its access key, a status flag,
 * a note and the fields ServiceXMLNFeCTeImpl filters and sorts by, namely issue date, document
 * number and the issuer's and carrier's CNPJ. The service fetches a row by access key, pages
 * through rows by date range and flag, or lists them by number range or key, optionally narrowed
 * to one company's CNPJ. Equality rests on the generated key only.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The XML of an NF-e or CT-e received to be carried, kept by its access key, with its billing flag
 * (see XMLNFeCteConstants) and the data it is searched by.
 */
@Entity
@Table(name = "xml_nfe_cte")
public class XMLNFeCTe implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_xml_nfe_cte")
    private Long identificador;

    /**
     * Access key of at most 44 characters; the service trims the key it is given before comparing,
     * so a value stored with surrounding spaces would not match.
     */
    @Column(name = "chave_nfe", length = 44)
    private String chaveNFe;

    @Lob
    @Column(name = "conteudo_xml")
    private String conteudoXML;

    /**
     * Holds XMLNFeCteConstants.value() of a status; the service treats a null flag like
     * XML_NFE_CTE_NAO_FATURADOS (value 0) and never compares it with XML_NFE_CTE_TODOS.
     */
    @Column(name = "flag")
    private Integer flag;

    @Column(name = "observacao", length = 1000)
    private String observacao;

    /**
     * Kept as a date without time of day; the service's between compares it as midnight of that
     * day against the bounds it is given.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Column(name = "numero_doc")
    private Long numeroDoc;

    /**
     * CNPJ of the issuer, up to 14 characters; the service compares it only when the CNPJ filter
     * also asks for the transport company's own XML.
     */
    @Column(name = "cnpj_emitente", length = 14)
    private String cnpjEmitente;

    /**
     * CNPJ of the carrier, up to 14 characters; whenever the service's CNPJ filter is on, it
     * compares against this column.
     */
    @Column(name = "cnpj_transportador", length = 14)
    private String cnpjTransportador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Long getNumeroDoc() {
        return numeroDoc;
    }

    public void setNumeroDoc(Long numeroDoc) {
        this.numeroDoc = numeroDoc;
    }

    public String getCnpjEmitente() {
        return cnpjEmitente;
    }

    public void setCnpjEmitente(String cnpjEmitente) {
        this.cnpjEmitente = cnpjEmitente;
    }

    public String getCnpjTransportador() {
        return cnpjTransportador;
    }

    public void setCnpjTransportador(String cnpjTransportador) {
        this.cnpjTransportador = cnpjTransportador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A key-less instance equals only itself.
        if (!(obj instanceof XMLNFeCTe) || identificador == null) {
            return false;
        }
        return identificador.equals(((XMLNFeCTe) obj).identificador);
    }

    @Override
    public int hashCode() {
        // Gives 0 until the key is assigned.
        return Objects.hashCode(identificador);
    }
}
