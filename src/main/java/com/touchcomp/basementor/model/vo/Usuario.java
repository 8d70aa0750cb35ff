/*
 * Maps the usuario table as a JPA entity that ties a generated id to an activity flag, a sector,
 * three Double amounts and two other rows: a UsuarioBasico reached through a cascading
 * many-to-one, and another Usuario in the same table. Equality and hashing depend only on the
 * generated id. The text form comes from the linked UsuarioBasico, which in turn takes it from its
 * Pessoa.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "usuario")
public class Usuario implements Serializable {

    /**
     * Filled in by the persistence provider on persist and null on a new instance until then,
     * which decides how equals and hashCode below behave.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_usuario")
    private Long identificador;

    @Column(name = "ativo")
    private Short ativo;

    /**
     * CascadeType.ALL passes every entity operation on this Usuario, persist and remove included,
     * on to the linked UsuarioBasico, so saving a new Usuario also saves a new UsuarioBasico set
     * here.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_usuario_basico")
    private UsuarioBasico usuarioBasico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_setor_usuario")
    private SetorUsuario setorUsuario;

    @Column(name = "valor_pagamento_baixa_titulo")
    private Double valorPagamentoBaixaTitulo;

    /**
     * Self-reference into the usuario table, may be null, and is loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_configuracoes")
    private Usuario usuarioConfiguracoes;

    @Column(name = "perc_desconto_baixa_titulo")
    private Double percDescontoBaixaTitulo;

    @Column(name = "valor_max_lib_pedido")
    private Double valorMaxLibPedido;

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public UsuarioBasico getUsuarioBasico() {
        return usuarioBasico;
    }

    public void setUsuarioBasico(UsuarioBasico usuarioBasico) {
        this.usuarioBasico = usuarioBasico;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    public Double getValorPagamentoBaixaTitulo() {
        return valorPagamentoBaixaTitulo;
    }

    public void setValorPagamentoBaixaTitulo(Double valorPagamentoBaixaTitulo) {
        this.valorPagamentoBaixaTitulo = valorPagamentoBaixaTitulo;
    }

    public Usuario getUsuarioConfiguracoes() {
        return usuarioConfiguracoes;
    }

    public void setUsuarioConfiguracoes(Usuario usuarioConfiguracoes) {
        this.usuarioConfiguracoes = usuarioConfiguracoes;
    }

    public Double getPercDescontoBaixaTitulo() {
        return percDescontoBaixaTitulo;
    }

    public void setPercDescontoBaixaTitulo(Double percDescontoBaixaTitulo) {
        this.percDescontoBaixaTitulo = percDescontoBaixaTitulo;
    }

    public Double getValorMaxLibPedido() {
        return valorMaxLibPedido;
    }

    public void setValorMaxLibPedido(Double valorMaxLibPedido) {
        this.valorMaxLibPedido = valorMaxLibPedido;
    }

    /**
     * True only for the same object or for two instances with the same non-null id, so two unsaved
     * instances are never equal. The other side's id is read through its getter, so a subclass
     * that overrides getIdentificador is compared by what the getter returns.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Usuario)) {
            return false;
        }
        return identificador != null && identificador.equals(((Usuario) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while the id is null, so the hash changes once the id is assigned.
     * An instance added to a hash set before saving may not be found there afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns an empty string when no UsuarioBasico is linked. Otherwise, reading the lazy
     * reference may load it and its Pessoa.
     */
    @Override
    public String toString() {
        return usuarioBasico == null ? "" : usuarioBasico.toString();
    }
}
