/*
 * Groups several Pedido rows under one unification record, which also points to a single Pedido
 * and holds creation and update times, a user, a descricao and a large observacao, all persisted
 * through JPA. The foreign key for the grouped orders belongs to the Pedido side, in its
 * unificacaoPedido field. This entity cascades every operation to those orders with orphan
 * removal, so deleting the record, or dropping an order from its list, deletes that order.
 * Equality uses the generated identificador, and toString shows the descricao.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "unificacao_pedido")
public class UnificacaoPedido implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_unificacao_pedido")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Unlike dataCadastro, this field is a java.sql.Timestamp without a Temporal annotation, so
     * callers must pass a Timestamp rather than a plain Date.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * Marked as a Lob, so the observation maps to a large text column rather than a length-limited
     * one.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * Because Pedido owns the foreign key, adding an order to this list does not link it on its
     * own; the order's unificacaoPedido must be set too. Removing an order from the list deletes
     * that Pedido on flush, and removing this record deletes every grouped Pedido.
     */
    @OneToMany(mappedBy = "unificacaoPedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Pedido> pedidosUnificados;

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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public List<Pedido> getPedidosUnificados() {
        return pedidosUnificados;
    }

    public void setPedidosUnificados(List<Pedido> pedidosUnificados) {
        this.pedidosUnificados = pedidosUnificados;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnificacaoPedido)) {
            return false;
        }
        return identificador != null && identificador.equals(((UnificacaoPedido) obj).getIdentificador());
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
