/*
 * Maps one row joining a ModeloFichaTecnica to a Produto and an Empresa as a JPA entity, each link
 * lazy and owned by this side. Identity comes only from the generated key. Nothing in the class
 * rejects a second row with the same three links.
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
 * The table and key column names are cut short and must match the schema exactly, trailing
 * underscore included; neither is taken from the class name.
 */
@Entity
@Table(name = "item_conf_modelo_ficha_tecnica_")
public class ItemConfModeloFichaTecnicaProduto implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Id
    @GeneratedValue
    @Column(name = "id_item_conf_modelo_ficha_tecni")
    private Long identificador;

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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
        if (!(obj instanceof ItemConfModeloFichaTecnicaProduto)) {
            return false;
        }
        // Compares keys only, so two unsaved rows with the same model, product and company are
        // still unequal.
        return identificador != null && identificador.equals(((ItemConfModeloFichaTecnicaProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
