/*
 * JPA entity for table item_modelo_qr_code. Each row is a named QR-code layout under an
 * OpcoesQrCode, with a lazy link to that parent and three length-bounded text columns. Equality
 * and hashing use the generated key, while the string form prefers the description.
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

/**
 * A QR-code model of the company: the class of the screen's record that it fills, and the layout
 * of the code, its fixed text with the fields in braces, e.g. "{fornecedor};{placa};{pesoBruto}".
 */
@Entity
@Table(name = "item_modelo_qr_code")
public class ItemModeloQrCode implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_item_modelo_qr_code")
    private Long identificador;

    /**
     * Owning side of the link to OpcoesQrCode; id_opcoes_qr_code is written from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_qr_code")
    private OpcoesQrCode opcoesQrCode;

    /**
     * The length values shape generated DDL, but nothing in the class trims or checks strings. A
     * layout over 1000 characters is therefore left to the database column to accept or reject.
     */
    @Column(name = "descricao", length = 100)
    private String descricao;

    @Column(name = "classe", length = 250)
    private String classe;

    @Column(name = "modelo", length = 1000)
    private String modelo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public OpcoesQrCode getOpcoesQrCode() {
        return opcoesQrCode;
    }

    public void setOpcoesQrCode(OpcoesQrCode opcoesQrCode) {
        this.opcoesQrCode = opcoesQrCode;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemModeloQrCode)) {
            return false;
        }
        // Key-only equality; two new models with null ids differ even with identical layouts.
        return identificador != null && identificador.equals(((ItemModeloQrCode) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to the key when descricao is null: a null description with id 7 gives "7",
        // and with no id either gives "null". An empty description prints as empty.
        return descricao != null ? descricao : String.valueOf(identificador);
    }
}
