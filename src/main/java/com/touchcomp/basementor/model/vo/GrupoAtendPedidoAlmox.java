/*
 * Maps grupo_atend_pedido_almox: a dated group with company, user, period and service date that
 * owns two child lists, AtendPedidoAlmox rows and GrupoAtendPedidoAlmoxPreFatTransf link rows. A
 * grupoAtendPedidoAlmox field on the child maps both lists, so the child side holds the foreign
 * key while the group cascades every operation to its children. The link rows cascade in turn to
 * their PreFaturamentoNF, so deleting this group reaches those records too. Identity is the
 * generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "grupo_atend_pedido_almox")
public class GrupoAtendPedidoAlmox implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_atend_pedido_almox")
    private Long identificador;

    /**
     * TIMESTAMP keeps the date and time of registration, while dataInicial, dataFinal and
     * dataAtendimento below keep the date only.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * This list has no initializer, so it is null on a new instance until a list is set or the
     * entity is loaded. Removing an element deletes that AtendPedidoAlmox row through
     * orphanRemoval.
     */
    @OneToMany(mappedBy = "grupoAtendPedidoAlmox", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AtendPedidoAlmox> atendimentosPedAlmox;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_atendimento")
    private Date dataAtendimento;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * It starts as an empty ArrayList, so a new group can add links at once. Each added link needs
     * its grupoAtendPedidoAlmox set to this group before the foreign key is written.
     */
    @OneToMany(mappedBy = "grupoAtendPedidoAlmox", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GrupoAtendPedidoAlmoxPreFatTransf> grupoAtendPedPreFatNF = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<AtendPedidoAlmox> getAtendimentosPedAlmox() {
        return atendimentosPedAlmox;
    }

    public void setAtendimentosPedAlmox(List<AtendPedidoAlmox> atendimentosPedAlmox) {
        this.atendimentosPedAlmox = atendimentosPedAlmox;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getDataAtendimento() {
        return dataAtendimento;
    }

    public void setDataAtendimento(Date dataAtendimento) {
        this.dataAtendimento = dataAtendimento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public List<GrupoAtendPedidoAlmoxPreFatTransf> getGrupoAtendPedPreFatNF() {
        return grupoAtendPedPreFatNF;
    }

    public void setGrupoAtendPedPreFatNF(List<GrupoAtendPedidoAlmoxPreFatTransf> grupoAtendPedPreFatNF) {
        this.grupoAtendPedPreFatNF = grupoAtendPedPreFatNF;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoAtendPedidoAlmox)) {
            return false;
        }
        // Null ids never match, so an unsaved group is equal only to itself.
        return identificador != null && identificador.equals(((GrupoAtendPedidoAlmox) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Zero while the group is unsaved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an unsaved group, not an empty string.
        return String.valueOf(identificador);
    }
}
