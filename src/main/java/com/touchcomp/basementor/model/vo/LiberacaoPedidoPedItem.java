/*
 * JPA entity for table liberacao_pedido_ped_item: one row per ItemPedido under a
 * LiberacaoPedidoPed. It records a liberado flag, a date, the user, two free-text notes and a
 * ConfigValPedidosItem reference. It is the owning side of the parent's itens list, so setting
 * liberacaoPedidoPed is what fills id_liberacao_pedido_ped. Identity rests on the generated id.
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
@Table(name = "liberacao_pedido_ped_item")
public class LiberacaoPedidoPedItem implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_pedido")
    private ItemPedido itemPedido;

    /**
     * Must point at the parent whose itens list holds this item. If it is left null, the row is
     * saved with no parent and does not appear in that list when reloaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_pedido_ped")
    private LiberacaoPedidoPed liberacaoPedidoPed;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_liberacao")
    private Date dataLiberacao;

    /**
     * The Java name differs from the column id_config_val_pedidos_item: JPQL queries use
     * itemValBloqueio, while native SQL uses the column name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_config_val_pedidos_item")
    private ConfigValPedidosItem itemValBloqueio;

    @Column(name = "liberado")
    private Short liberado;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Lob
    @Column(name = "observacao_usuario")
    private String observacaoUsuario;

    /**
     * LAZY, so the Usuario is loaded on first access, which needs an open session; outside one,
     * Hibernate throws LazyInitializationException.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Id
    @GeneratedValue
    @Column(name = "id_liberacao_pedido_ped_item")
    private Long identificador;

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public LiberacaoPedidoPed getLiberacaoPedidoPed() {
        return liberacaoPedidoPed;
    }

    public void setLiberacaoPedidoPed(LiberacaoPedidoPed liberacaoPedidoPed) {
        this.liberacaoPedidoPed = liberacaoPedidoPed;
    }

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public ConfigValPedidosItem getItemValBloqueio() {
        return itemValBloqueio;
    }

    public void setItemValBloqueio(ConfigValPedidosItem itemValBloqueio) {
        this.itemValBloqueio = itemValBloqueio;
    }

    public Short getLiberado() {
        return liberado;
    }

    public void setLiberado(Short liberado) {
        this.liberado = liberado;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getObservacaoUsuario() {
        return observacaoUsuario;
    }

    public void setObservacaoUsuario(String observacaoUsuario) {
        this.observacaoUsuario = observacaoUsuario;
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

    /**
     * Unsaved items all have a null id and so never equal one another. Until ids are assigned,
     * List.remove on the parent's itens matches only the same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiberacaoPedidoPedItem)) {
            return false;
        }
        return identificador != null && identificador.equals(((LiberacaoPedidoPedItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
