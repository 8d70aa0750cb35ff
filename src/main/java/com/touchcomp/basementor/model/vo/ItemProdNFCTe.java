/*
 * Maps one row of table item_prod_nfc_te, holding a product code and name plus lazy links to a
 * Pessoa and a UnidadeMedida. Identity rests solely on the generated identificador, which equals,
 * hashCode and toString all read.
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
@Table(name = "item_prod_nfc_te")
public class ItemProdNFCTe implements Serializable {

    /**
     * Lazy many-to-one on column id_pessoa, so the Pessoa may load only on first access and then
     * needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Column(name = "cod_produto")
    private String codProduto;

    @Column(name = "nome_produto")
    private String nomeProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    /**
     * Null until the provider generates it on persist; with no strategy given, the provider picks
     * how.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_prod_nfc_te")
    private Long identificador;

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getCodProduto() {
        return codProduto;
    }

    public void setCodProduto(String codProduto) {
        this.codProduto = codProduto;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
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
        if (!(obj instanceof ItemProdNFCTe)) {
            return false;
        }
        // A null local id gives false even against another null id, so two unsaved items are equal
        // only as the same object.
        return identificador != null && identificador.equals(((ItemProdNFCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved item.
        return String.valueOf(identificador);
    }
}
