/*
 * Maps a row of atend_pedido_almox as a JPA entity that ties one PedidoAlmoxarifado to a list of
 * AtendPedidoAlmoxItem rows. It can also link to a GrupoAtendPedidoAlmox, a Requisicao and a
 * TransferenciaCentroEstoque. Saving or deleting this record cascades to its items and to the
 * Requisicao and TransferenciaCentroEstoque it references, but not to the order or the group.
 * Equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "atend_pedido_almox")
public class AtendPedidoAlmox implements Serializable {

    /**
     * The items list is the inverse side of the relation. Each AtendPedidoAlmoxItem must have
     * setAtendPedidoAlmox called with this record for its foreign key to be written. Removing an
     * item from the list deletes it.
     */
    @OneToMany(mappedBy = "atendPedidoAlmox", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AtendPedidoAlmoxItem> atendPedidoAlmoxItem = new ArrayList<>();

    /**
     * No cascade here, so the referenced order must already be managed or be persisted on its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido_almoxarifado")
    private PedidoAlmoxarifado pedidoAlmoxarifado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_atend_pedido_almox")
    private GrupoAtendPedidoAlmox grupoAtendPedidoAlmox;

    /**
     * CascadeType.ALL on a many-to-one: persisting this record also persists a new Requisicao, and
     * removing this record also removes the referenced Requisicao.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    /**
     * The same cascade as requisicao, applied to the referenced TransferenciaCentroEstoque.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_transferencia_centro_est")
    private TransferenciaCentroEstoque transferenciaCentroEst;

    @Id
    @GeneratedValue
    @Column(name = "id_atend_pedido_almox")
    private Long identificador;

    public List<AtendPedidoAlmoxItem> getAtendPedidoAlmoxItem() {
        return atendPedidoAlmoxItem;
    }

    public void setAtendPedidoAlmoxItem(List<AtendPedidoAlmoxItem> atendPedidoAlmoxItem) {
        this.atendPedidoAlmoxItem = atendPedidoAlmoxItem;
    }

    public PedidoAlmoxarifado getPedidoAlmoxarifado() {
        return pedidoAlmoxarifado;
    }

    public void setPedidoAlmoxarifado(PedidoAlmoxarifado pedidoAlmoxarifado) {
        this.pedidoAlmoxarifado = pedidoAlmoxarifado;
    }

    public GrupoAtendPedidoAlmox getGrupoAtendPedidoAlmox() {
        return grupoAtendPedidoAlmox;
    }

    public void setGrupoAtendPedidoAlmox(GrupoAtendPedidoAlmox grupoAtendPedidoAlmox) {
        this.grupoAtendPedidoAlmox = grupoAtendPedidoAlmox;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public TransferenciaCentroEstoque getTransferenciaCentroEst() {
        return transferenciaCentroEst;
    }

    public void setTransferenciaCentroEst(TransferenciaCentroEstoque transferenciaCentroEst) {
        this.transferenciaCentroEst = transferenciaCentroEst;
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
        if (!(obj instanceof AtendPedidoAlmox)) {
            return false;
        }
        // A null identifier makes this false for any other instance.
        return identificador != null && identificador.equals(((AtendPedidoAlmox) obj).getIdentificador());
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
