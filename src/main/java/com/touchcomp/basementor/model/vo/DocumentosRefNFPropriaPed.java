/*
 * Persistent row in documentos_ref_nf_propria_ped linking a Pedido to a NotaFiscalPropria and a
 * key string. Unlike the group entries, it belongs to a Pedido, not a GrupoDocumentosRefPR.
 * Identity follows identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "documentos_ref_nf_propria_ped")
public class DocumentosRefNFPropriaPed implements Serializable {

    /**
     * Plain text column chave_n_fe, not validated here.
     */
    @Column(name = "chave_n_fe")
    private String chaveNFe;

    /**
     * Lazy, so many rows may point to one Pedido.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * Lazy link that may be left null, since the join column is nullable by default.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Generated on persist and null beforehand.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_documentos_ref_nf_propria_pe")
    private Long identificador;

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * True for the same reference or the same non-null id, so distinct unsaved rows stay unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentosRefNFPropriaPed)) {
            return false;
        }
        return identificador != null && identificador.equals(((DocumentosRefNFPropriaPed) obj).getIdentificador());
    }

    /**
     * Returns 0 while unsaved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as a string.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
