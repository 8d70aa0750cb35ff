/*
 * Maps a link row that ties one product count to one stock accuracy record through two lazy
 * many-to-one references and a generated id. It carries no data of its own beyond those links, and
 * its identity and text rest on the id.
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
@Table(name = "acuracidade_est_cont_produtos")
public class AcuracidadeEstContProdutos implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_contagem_produtos")
    private ContagemProdutos contagemProdutos;

    @Id
    @GeneratedValue
    @Column(name = "id_acuracidade_est_cont_produto")
    private Long identificador;

    /**
     * The field is acuracidadeEstoque, its type ApuracidadeEstoque and its column
     * id_apuracidade_estoque; JPQL must use the field name exactly as it stands.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracidade_estoque")
    private ApuracidadeEstoque acuracidadeEstoque;

    public ContagemProdutos getContagemProdutos() {
        return contagemProdutos;
    }

    public void setContagemProdutos(ContagemProdutos contagemProdutos) {
        this.contagemProdutos = contagemProdutos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracidadeEstoque getAcuracidadeEstoque() {
        return acuracidadeEstoque;
    }

    public void setAcuracidadeEstoque(ApuracidadeEstoque acuracidadeEstoque) {
        this.acuracidadeEstoque = acuracidadeEstoque;
    }

    /**
     * Two links are equal only when they share the same non-null id, so two new links with null
     * ids differ unless they are one object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AcuracidadeEstContProdutos)) {
            return false;
        }
        return identificador != null && identificador.equals(((AcuracidadeEstContProdutos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
