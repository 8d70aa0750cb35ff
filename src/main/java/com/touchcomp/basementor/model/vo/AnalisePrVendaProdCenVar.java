/*
 * Maps one variable row of analise_pr_venda_prod_cen_var: a description, a Double value, a Short
 * type and a Short flag for manual entry, under a generated id. AnalisePrVendaProdCen reaches
 * these rows through a many-to-many join table. This class keeps no link back to the scenario.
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
@Table(name = "analise_pr_venda_prod_cen_var")
public class AnalisePrVendaProdCenVar implements Serializable {

    /**
     * The value is a boxed Double, so an unset value reads as null, and unboxing it into a double
     * would throw NullPointerException.
     */
    @Column(name = "valor")
    private Double valor;

    @Column(name = "vlr_informado_manualmente")
    private Short vlrInformadoManualmente;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_analise_pr_venda_prod_cen_va")
    private Long identificador;

    @Column(name = "tipo")
    private Short tipo;

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Short getVlrInformadoManualmente() {
        return vlrInformadoManualmente;
    }

    public void setVlrInformadoManualmente(Short vlrInformadoManualmente) {
        this.vlrInformadoManualmente = vlrInformadoManualmente;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalisePrVendaProdCenVar)) {
            return false;
        }
        // Equal only when both ids are non-null and match, so an unsaved instance equals only
        // itself.
        return identificador != null && identificador.equals(((AnalisePrVendaProdCenVar) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string instead of null when descricao is unset.
        return descricao == null ? "" : descricao;
    }
}
