/*
 * Maps a row of local_entrega_nf_propria that links a NotaFiscalPropria to an Endereco and a cnpj
 * text held for that address, keyed by a generated identifier. Both links are lazily loaded
 * many-to-one joins, so many rows may point at one NotaFiscalPropria or one Endereco. Equality,
 * hashing and the text form all derive from the identifier alone.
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
@Table(name = "local_entrega_nf_propria")
public class LocalEntregaNFPropria implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_endereco_entrega")
    private Endereco enderecoEntrega;

    /**
     * Stored as plain text; this class applies no format check to it.
     */
    @Column(name = "cnpj_endereco_entrega")
    private String cnpjEnderecoEntrega;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @Id
    @GeneratedValue
    @Column(name = "id_local_entrega_nf_propria")
    private Long identificador;

    public Endereco getEnderecoEntrega() {
        return enderecoEntrega;
    }

    public void setEnderecoEntrega(Endereco enderecoEntrega) {
        this.enderecoEntrega = enderecoEntrega;
    }

    public String getCnpjEnderecoEntrega() {
        return cnpjEnderecoEntrega;
    }

    public void setCnpjEnderecoEntrega(String cnpjEnderecoEntrega) {
        this.cnpjEnderecoEntrega = cnpjEnderecoEntrega;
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
     * A null identifier makes two distinct instances unequal, even when every other field matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalEntregaNFPropria)) {
            return false;
        }
        return identificador != null && identificador.equals(((LocalEntregaNFPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf gives the text null before the identifier is assigned, and for identifier 12
     * gives 12.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
