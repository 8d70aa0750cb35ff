/*
 * Maps a row of local_retirada_nf_propria that links a NotaFiscalPropria to an Endereco plus a
 * cnpj text for that address, under a generated identifier. The two references are lazy
 * many-to-one joins, so the Endereco and the NotaFiscalPropria may be loaded only when first read,
 * and several rows may share either target. Equality, hashing and toString use only the
 * identifier.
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
@Table(name = "local_retirada_nf_propria")
public class LocalRetiradaNFPropria implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_endereco_retirada")
    private Endereco enderecoRetirada;

    /**
     * Kept as given; nothing here trims or validates the value.
     */
    @Column(name = "cnpj_endereco_retirada")
    private String cnpjEnderecoRetirada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @Id
    @GeneratedValue
    @Column(name = "id_local_retirada_nf_propria")
    private Long identificador;

    public Endereco getEnderecoRetirada() {
        return enderecoRetirada;
    }

    public void setEnderecoRetirada(Endereco enderecoRetirada) {
        this.enderecoRetirada = enderecoRetirada;
    }

    public String getCnpjEnderecoRetirada() {
        return cnpjEnderecoRetirada;
    }

    public void setCnpjEnderecoRetirada(String cnpjEnderecoRetirada) {
        this.cnpjEnderecoRetirada = cnpjEnderecoRetirada;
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
     * Compares identifiers through the other object's getter; a match requires a non-null
     * identifier, so unsaved instances differ unless they are the same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalRetiradaNFPropria)) {
            return false;
        }
        return identificador != null && identificador.equals(((LocalRetiradaNFPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the identifier as text, or the text null while it is unset.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
