/*
 * Maps a row of clas_produtos_perigosos holding a UN number and a product name, keyed by a
 * generated id that alone drives equals, hashCode and toString.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "clas_produtos_perigosos")
public class ClasProdutosPerigosos implements Serializable {

    /**
     * Stored as text in numero_onu and exposed through getNumeroOnu and setNumeroOnu rather than
     * through accessors named after the field.
     */
    @Column(name = "numero_onu")
    private String nOnu;

    @Column(name = "nome_produto")
    private String nomeProduto;

    @Id
    @GeneratedValue
    @Column(name = "id_clas_produtos_perigosos")
    private Long identificador;

    public String getNumeroOnu() {
        return nOnu;
    }

    public void setNumeroOnu(String numeroOnu) {
        this.nOnu = numeroOnu;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClasProdutosPerigosos)) {
            return false;
        }
        // Two records with the same UN number but different or null ids are not equal, because
        // only the id counts.
        return identificador != null && identificador.equals(((ClasProdutosPerigosos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, not the product name.
        return String.valueOf(identificador);
    }
}
