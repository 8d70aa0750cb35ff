/*
 * JPA entity for table situacao_cotacao_compra holding a description, two numeric option codes and
 * a list of SituacaoCotacaoCompraGrupo children. Equality and hashing use the generated key;
 * toString shows the description, or an empty string when it is null.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "situacao_cotacao_compra")
public class SituacaoCotacaoCompra implements Serializable {

    /**
     * This option is stored as an Integer, unlike inserirObservacao, which is a Short; neither
     * value is interpreted here.
     */
    @Column(name = "liberar_geracao_oc")
    private Integer liberarGeracaoOC;

    @Column(name = "inserir_observacao")
    private Short inserirObservacao;

    /**
     * This is the inverse side of the relation: the foreign key is written from each child's
     * situacaoCotacaoCompra field, so a child added here must also have that field set to this
     * instance, or the link is not stored. With cascade ALL and orphanRemoval, saving or deleting
     * this entity does the same to its children, and removing a child from the list deletes its
     * row.
     */
    @OneToMany(mappedBy = "situacaoCotacaoCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SituacaoCotacaoCompraGrupo> grupoUsuarios;

    @Id
    @GeneratedValue
    @Column(name = "id_situacao_cotacao_compra")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    public Integer getLiberarGeracaoOC() {
        return liberarGeracaoOC;
    }

    public void setLiberarGeracaoOC(Integer liberarGeracaoOC) {
        this.liberarGeracaoOC = liberarGeracaoOC;
    }

    public Short getInserirObservacao() {
        return inserirObservacao;
    }

    public void setInserirObservacao(Short inserirObservacao) {
        this.inserirObservacao = inserirObservacao;
    }

    public List<SituacaoCotacaoCompraGrupo> getGrupoUsuarios() {
        return grupoUsuarios;
    }

    public void setGrupoUsuarios(List<SituacaoCotacaoCompraGrupo> grupoUsuarios) {
        this.grupoUsuarios = grupoUsuarios;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituacaoCotacaoCompra)) {
            return false;
        }
        return identificador != null && identificador.equals(((SituacaoCotacaoCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
