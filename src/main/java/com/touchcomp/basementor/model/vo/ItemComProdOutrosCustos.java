/*
 * Maps item_com_prod_outros_custos rows to an entity whose parent link,
 * id_item_comunicado_producao, is a lazy many-to-one. Here valor starts at 0.0, and toString shows
 * descricao rather than the key.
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
 * Another cost (description and value) added to a production-notice item.
 */
@Entity
@Table(name = "item_com_prod_outros_custos")
public class ItemComProdOutrosCustos implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_item_com_prod_outros_custos")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_comunicado_producao")
    private ItemComunicadoProducao itemComunicadoProducao;

    /**
     * length = 200 sets the column size when the schema is generated; the setter does not check
     * the length.
     */
    @Column(name = "descricao", length = 200)
    private String descricao;

    /**
     * A new instance reads 0.0 rather than null, though setValor(null) can still store null.
     */
    @Column(name = "valor")
    private Double valor = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemComunicadoProducao getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * A null key matches nothing except this same object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemComProdOutrosCustos)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemComProdOutrosCustos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao as is, so an item without one yields null, not the text "null".
     * Concatenation then prints "null", while calling String methods on the result throws.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
