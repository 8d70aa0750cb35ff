/*
 * JPA entity keeping a product photo's bytes in inf_adicionais_produto, keyed to the product by
 * the bare number in id_produto. Equality and hashing go by the generated identificador.
 */
package com.touchcomp.basementorbinary.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * The binary additions of a product: its photo.
 */
@Entity
@Table(name = "inf_adicionais_produto")
public class InfAdicionaisProduto implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_inf_adicionais_produto")
    private Long identificador;

    @Column(name = "id_produto")
    private Long idProduto;

    @Lob
    @Column(name = "hex_foto_produto")
    private byte[] hexFotoProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Long idProduto) {
        this.idProduto = idProduto;
    }

    public byte[] getHexFotoProduto() {
        return hexFotoProduto;
    }

    public void setHexFotoProduto(byte[] hexFotoProduto) {
        this.hexFotoProduto = hexFotoProduto;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof InfAdicionaisProduto)) {
            return false;
        }
        // True only when obj is an InfAdicionaisProduto and both identificadores hold the same
        // non-null value. For example, 9 and 9 match, while a null identificador makes the result
        // false.
        return identificador != null && Objects.equals(identificador, ((InfAdicionaisProduto) obj).identificador);
    }

    @Override
    public int hashCode() {
        // Hash of identificador, which is 0 while it is null.
        return Objects.hashCode(identificador);
    }
}
