/*
 * JPA entity for table situacao_cotacao_vendas with a description and three Short codes (ativo,
 * tipoCotacao, utilizarPreCotVenda), stored as they are without interpretation. Identity rests on
 * the generated key, and the description serves as the display text.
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
@Table(name = "situacao_cotacao_vendas")
public class SituacaoCotacaoVendas implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_situacao_cotacao_vendas")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * As a nullable Short, this reads as null when unset, so any check on it has to handle that
     * case as well as the stored codes.
     */
    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "tipo_cotacao")
    private Short tipoCotacao;

    @Column(name = "utilizar_pre_cot_venda")
    private Short utilizarPreCotVenda;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getUtilizarPreCotVenda() {
        return utilizarPreCotVenda;
    }

    public void setUtilizarPreCotVenda(Short utilizarPreCotVenda) {
        this.utilizarPreCotVenda = utilizarPreCotVenda;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituacaoCotacaoVendas)) {
            return false;
        }
        // Two instances match only when both ids are non-null and equal; descricao plays no part.
        return identificador != null && identificador.equals(((SituacaoCotacaoVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, or an empty string when it is null, so it never prints "null".
        return descricao == null ? "" : descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getTipoCotacao() {
        return tipoCotacao;
    }

    public void setTipoCotacao(Short tipoCotacao) {
        this.tipoCotacao = tipoCotacao;
    }
}
