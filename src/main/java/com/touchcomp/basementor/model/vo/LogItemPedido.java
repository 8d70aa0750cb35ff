/*
 * Records a status change of an order item in log_item_pedido, pointing at an ItemPedidoComercio,
 * the SituacaoItemPedido before and after the change, and the Usuario, along with a day and a long
 * note. The field is named itemPedido, but its type is ItemPedidoComercio, joined through
 * id_item_pedido. Like the other log entities, it has no behaviour beyond accessors and key-based
 * equality.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "log_item_pedido")
public class LogItemPedido implements Serializable {

    /**
     * A large-object column, so the note is not limited by an ordinary column length.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * A DATE type, so several changes on the same day share one dataLog value and cannot be
     * ordered by it alone.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_log")
    private Date dataLog;

    /**
     * A lazy reference, so the item row is read only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_pedido")
    private ItemPedidoComercio itemPedido;

    /**
     * Both situation fields target SituacaoItemPedido through distinct join columns, and nothing
     * here stops them from naming the same entry.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_anterior")
    private SituacaoItemPedido situacaoAnterior;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_atual")
    private SituacaoItemPedido situacaoAtual;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Id
    @GeneratedValue
    @Column(name = "id_log_item_pedido")
    private Long identificador;

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getDataLog() {
        return dataLog;
    }

    public void setDataLog(Date dataLog) {
        this.dataLog = dataLog;
    }

    public ItemPedidoComercio getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedidoComercio itemPedido) {
        this.itemPedido = itemPedido;
    }

    public SituacaoItemPedido getSituacaoAnterior() {
        return situacaoAnterior;
    }

    public void setSituacaoAnterior(SituacaoItemPedido situacaoAnterior) {
        this.situacaoAnterior = situacaoAnterior;
    }

    public SituacaoItemPedido getSituacaoAtual() {
        return situacaoAtual;
    }

    public void setSituacaoAtual(SituacaoItemPedido situacaoAtual) {
        this.situacaoAtual = situacaoAtual;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogItemPedido)) {
            return false;
        }
        // A null key equals nothing but the same instance; otherwise the keys are compared.
        return identificador != null && identificador.equals(((LogItemPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: it hashes the key, giving 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
