/*
 * Maps cfop rows to an entity with a code, a description and Short-coded flag columns, compared by
 * generated identifier and displayed by its description.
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
@Table(name = "cfop")
public class Cfop implements Serializable {

    /**
     * The code column is a String separate from the identifier; equals ignores it, so two rows
     * sharing a code but with different identifiers are unequal.
     */
    @Column(name = "codigo")
    private String codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_cfop")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Boxed Short, so a NULL in cfop_compra comes back as null and unboxing it directly throws
     * NullPointerException.
     */
    @Column(name = "cfop_compra")
    private Short cfopCompra;

    @Column(name = "cfop_receita_venda")
    private Short cfopReceitaVenda;

    @Column(name = "cfop_devolucao_venda")
    private Short cfopDevolucaoVenda;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getCfopCompra() {
        return cfopCompra;
    }

    public void setCfopCompra(Short cfopCompra) {
        this.cfopCompra = cfopCompra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cfop)) {
            return false;
        }
        return identificador != null && identificador.equals(((Cfop) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, not the code, or an empty string when the description is null,
        // so a list rendered through toString shows descriptions.
        return descricao == null ? "" : descricao;
    }
}
