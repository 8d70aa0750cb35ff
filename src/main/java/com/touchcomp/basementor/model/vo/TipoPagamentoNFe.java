/*
 * Persists a payment type in table tipo_pagamento_n_fe: a code, a description, several Short
 * flags, an update timestamp and a list of TipoBandeiraTEF children saved and deleted together
 * with it. Accessors store and return fields unchanged and apply no rule between the flags.
 * Equality and hashing use only the generated key, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "tipo_pagamento_n_fe")
public class TipoPagamentoNFe implements Serializable {

    /**
     * This flag, like cartaoDebCred, ativo and naoPermitirTroco below, is a Short stored as set;
     * no method in this class reads any of them.
     */
    @Column(name = "obrigar_identificacao")
    private Short obrigarIdentificacao;

    @Column(name = "codigo")
    private String codigo;

    @Column(name = "cartao_deb_cred")
    private Short cartaoDebCred;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_pagamento_n_fe")
    private Long identificador;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "descricao")
    private String descricao;

    /**
     * The TipoBandeiraTEF rows hold the foreign key through their tipoPagamentoNFe field, so each
     * child added here must also be pointed at this entity. Cascade ALL and orphanRemoval make the
     * children follow this row on save and delete, and one removed from the list is deleted.
     */
    @OneToMany(mappedBy = "tipoPagamentoNFe", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TipoBandeiraTEF> tipoBandeiraTEF;

    @Column(name = "nao_permitir_troco")
    private Short naoPermitirTroco;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Short getCartaoDebCred() {
        return cartaoDebCred;
    }

    public void setCartaoDebCred(Short cartaoDebCred) {
        this.cartaoDebCred = cartaoDebCred;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<TipoBandeiraTEF> getTipoBandeiraTEF() {
        return tipoBandeiraTEF;
    }

    /**
     * Keeps the given list itself, not a copy, so it becomes the collection whose removals
     * orphanRemoval acts on.
     */
    public void setTipoBandeiraTEF(List<TipoBandeiraTEF> tipoBandeiraTEF) {
        this.tipoBandeiraTEF = tipoBandeiraTEF;
    }

    public Short getNaoPermitirTroco() {
        return naoPermitirTroco;
    }

    public void setNaoPermitirTroco(Short naoPermitirTroco) {
        this.naoPermitirTroco = naoPermitirTroco;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoPagamentoNFe)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoPagamentoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string rather than null when the description is unset.
        return descricao == null ? "" : descricao;
    }

    public Short getObrigarIdentificacao() {
        return obrigarIdentificacao;
    }

    public void setObrigarIdentificacao(Short obrigarIdentificacao) {
        this.obrigarIdentificacao = obrigarIdentificacao;
    }

}
