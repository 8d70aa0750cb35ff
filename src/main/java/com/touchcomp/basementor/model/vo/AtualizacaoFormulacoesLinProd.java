/*
 * Maps atualizacao_formulacoes_lin_pro to a parent entity with a description, a lazily loaded
 * Usuario, a creation timestamp and a cascaded one-to-many list of AtualizacaoFormLinProdItens.
 * Persisting, merging or removing the parent carries the same operation to its items. equals and
 * hashCode use the generated id, while toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "atualizacao_formulacoes_lin_pro")
public class AtualizacaoFormulacoesLinProd implements Serializable {

    /**
     * The column name id_atualizacao_formulacoes_lin_ must match the table exactly, trailing
     * underscore included.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_atualizacao_formulacoes_lin_")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * AtualizacaoFormLinProdItens.atualizacaoFormLinProd holds the foreign key, so each item needs
     * that back-reference set. orphanRemoval deletes an item's row once it leaves this list. The
     * list has no initializer and is null on new instances.
     */
    @OneToMany(mappedBy = "atualizacaoFormLinProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AtualizacaoFormLinProdItens> itens;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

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

    public List<AtualizacaoFormLinProdItens> getItens() {
        return itens;
    }

    public void setItens(List<AtualizacaoFormLinProdItens> itens) {
        this.itens = itens;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtualizacaoFormulacoesLinProd)) {
            return false;
        }
        return identificador != null && identificador.equals(((AtualizacaoFormulacoesLinProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the descricao, or an empty string when it is null, so this entity displays by its
     * text rather than its id.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
