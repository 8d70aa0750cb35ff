/*
 * Maps a link row in grupo_atend_pedido_almox_pre_fa that joins one GrupoAtendPedidoAlmox to one
 * PreFaturamentoNF. Its grupoAtendPedidoAlmox field is the owning side of the group's
 * grupoAtendPedPreFatNF list, and identity is the generated id.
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
@Table(name = "grupo_atend_pedido_almox_pre_fa")
public class GrupoAtendPedidoAlmoxPreFatTransf implements Serializable {

    /**
     * CascadeType.ALL on a to-one link means persisting, merging or removing this row does the
     * same to the PreFaturamentoNF. That includes the case where the group drops this row as an
     * orphan.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_pre_faturamento_nf")
    private PreFaturamentoNF preFaturamentoNF;

    /**
     * Holds the foreign key behind the group's list; unless it is set, the row is not attached to
     * any group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_atend_pedido_almox")
    private GrupoAtendPedidoAlmox grupoAtendPedidoAlmox;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_atend_pedido_almox_pre")
    private Long identificador;

    public PreFaturamentoNF getPreFaturamentoNF() {
        return preFaturamentoNF;
    }

    public void setPreFaturamentoNF(PreFaturamentoNF preFaturamentoNF) {
        this.preFaturamentoNF = preFaturamentoNF;
    }

    public GrupoAtendPedidoAlmox getGrupoAtendPedidoAlmox() {
        return grupoAtendPedidoAlmox;
    }

    public void setGrupoAtendPedidoAlmox(GrupoAtendPedidoAlmox grupoAtendPedidoAlmox) {
        this.grupoAtendPedidoAlmox = grupoAtendPedidoAlmox;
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
        if (!(obj instanceof GrupoAtendPedidoAlmoxPreFatTransf)) {
            return false;
        }
        // Equal only for the same non-null id; the linked records are not compared.
        return identificador != null && identificador.equals(((GrupoAtendPedidoAlmoxPreFatTransf) obj).getIdentificador());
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
