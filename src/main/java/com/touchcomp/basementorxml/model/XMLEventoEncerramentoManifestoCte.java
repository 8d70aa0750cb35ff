/*
 * Maps one row of xml_evento_enc_manifesto_cte: the XML sent and the XML received for the closing
 * event of a manifest, as large text, tied to the event by its numeric id.
 * ServiceXMLEventoEncerramentoManifestoCteImpl looks rows up by that id and, when there are
 * several, takes the one with the highest key. Equality and hash rest on the generated key alone.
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
 * The XML sent for the closing event of an MDF-e, kept by the id of the event.
 */
@Entity
@Table(name = "xml_evento_enc_manifesto_cte")
public class XMLEventoEncerramentoManifestoCte implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_xml_evento_enc_manif_cte")
    private Long identificador;

    /**
     * The field is named idEvento while the column is id_evento_encerramento; HQL in the service
     * uses the field name.
     */
    @Column(name = "id_evento_encerramento")
    private Long idEvento;

    @Lob
    @Column(name = "conteudo_enviado")
    private String conteudoEnviado;

    @Lob
    @Column(name = "conteudo_recebido")
    private String conteudoRecebido;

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

    public String getConteudoEnviado() {
        return conteudoEnviado;
    }

    public void setConteudoEnviado(String conteudoEnviado) {
        this.conteudoEnviado = conteudoEnviado;
    }

    public String getConteudoRecebido() {
        return conteudoRecebido;
    }

    public void setConteudoRecebido(String conteudoRecebido) {
        this.conteudoRecebido = conteudoRecebido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without a key the instance equals nothing but itself.
        if (!(obj instanceof XMLEventoEncerramentoManifestoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((XMLEventoEncerramentoManifestoCte) obj).identificador);
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null, so the value changes once the row is saved.
        return Objects.hashCode(identificador);
    }
}
