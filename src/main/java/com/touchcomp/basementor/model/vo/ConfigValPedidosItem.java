/*
 * Maps config_val_pedidos_item, one rule inside a ConfigValPedidos. It holds a description,
 * validation type codes and an active flag, and has an optional link to an AvaliadorExpressoes
 * that is saved and merged with it. It owns a list of group link rows that cascade fully with
 * orphan removal. New objects start with an empty group list and tipoValPedidos set to 0. Equality
 * and hashing follow the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "config_val_pedidos_item")
public class ConfigValPedidosItem implements Serializable {

    /**
     * Starts as an empty ArrayList, so a new item can take groups without a null check. Each group
     * row must point back through setConfigValPedidosItem, because that field writes the key.
     */
    @OneToMany(mappedBy = "configValPedidosItem", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ConfigValPedidosItGrupo> grupoUsuarios = new ArrayList<>();

    /**
     * Owning side of ConfigValPedidos.itens; an item added there without this reference is stored
     * with a null id_config_val_pedidos.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_config_val_pedidos")
    private ConfigValPedidos configValPedidos;

    /**
     * Only the date part is stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_ult_modificacao")
    private Date dataUltModificacao;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "tipo_validacao")
    private Integer tipoValidacao;

    // the evaluator typed in the item's dialog is saved with the item
    @ManyToOne(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_avaliador_expressoes")
    private AvaliadorExpressoes avaliadorExpressoes;

    /**
     * A new object starts at 0, so an item saved without calling the setter stores 0. A row loaded
     * from the database takes the column's value instead.
     */
    @Column(name = "tipo_val_pedidos")
    private Short tipoValPedidos = 0;

    /**
     * Boxed Integer, unlike the Short columns in this class, and null until set.
     */
    @Column(name = "disponivel_nf_ce")
    private Integer disponivelNFCe;

    @Id
    @GeneratedValue
    @Column(name = "id_config_val_pedidos_item")
    private Long identificador;

    /**
     * Boxed Short with no default, so it is null on a new object.
     */
    @Column(name = "ativo")
    private Short ativo;

    public List<ConfigValPedidosItGrupo> getGrupoUsuarios() {
        return grupoUsuarios;
    }

    /**
     * Accepts null, which would replace the empty default list; with orphanRemoval, group rows
     * dropped from the list are deleted.
     */
    public void setGrupoUsuarios(List<ConfigValPedidosItGrupo> grupoUsuarios) {
        this.grupoUsuarios = grupoUsuarios;
    }

    public ConfigValPedidos getConfigValPedidos() {
        return configValPedidos;
    }

    public void setConfigValPedidos(ConfigValPedidos configValPedidos) {
        this.configValPedidos = configValPedidos;
    }

    public Date getDataUltModificacao() {
        return dataUltModificacao;
    }

    public void setDataUltModificacao(Date dataUltModificacao) {
        this.dataUltModificacao = dataUltModificacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getTipoValidacao() {
        return tipoValidacao;
    }

    public void setTipoValidacao(Integer tipoValidacao) {
        this.tipoValidacao = tipoValidacao;
    }

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    /**
     * With the SAVE_UPDATE and MERGE cascade, an evaluator not yet saved is inserted when this
     * item is saved.
     */
    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    public Short getTipoValPedidos() {
        return tipoValPedidos;
    }

    public void setTipoValPedidos(Short tipoValPedidos) {
        this.tipoValPedidos = tipoValPedidos;
    }

    public Integer getDisponivelNFCe() {
        return disponivelNFCe;
    }

    public void setDisponivelNFCe(Integer disponivelNFCe) {
        this.disponivelNFCe = disponivelNFCe;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Same object or same non-null identifier; two unsaved items are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigValPedidosItem)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConfigValPedidosItem) obj).getIdentificador());
    }

    /**
     * Hash is 0 before the first save and follows the id after it.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description, or an empty string when it is null.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
