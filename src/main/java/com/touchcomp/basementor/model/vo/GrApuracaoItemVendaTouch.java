/*
 * Maps a link row joining an ItemGrupoApuracaoVlrContSistemas to an ItemVendaServicos, both loaded
 * lazily and neither cascaded, so each must already be persisted. The row carries its own
 * generated key, and nothing here prevents two rows with the same pair.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "gr_apuracao_item_venda_touch")
public class GrApuracaoItemVendaTouch implements Serializable {

    /**
     * Lazy proxy; reading its fields needs the loading session to be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_grupo_apuracao")
    private ItemGrupoApuracaoVlrContSistemas itemGrupoApuracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_venda_servicos")
    private ItemVendaServicos itemVendaServicos;

    /**
     * Assigned on persist; equals and hashCode rely only on this key.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_gr_apuracao_item_venda_touch")
    private Long identificador;

    public ItemGrupoApuracaoVlrContSistemas getItemGrupoApuracao() {
        return itemGrupoApuracao;
    }

    public void setItemGrupoApuracao(ItemGrupoApuracaoVlrContSistemas itemGrupoApuracao) {
        this.itemGrupoApuracao = itemGrupoApuracao;
    }

    public ItemVendaServicos getItemVendaServicos() {
        return itemVendaServicos;
    }

    public void setItemVendaServicos(ItemVendaServicos itemVendaServicos) {
        this.itemVendaServicos = itemVendaServicos;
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
        if (!(obj instanceof GrApuracaoItemVendaTouch)) {
            return false;
        }
        // With a null key, an instance equals only itself. The getter lets a Hibernate proxy
        // supply its key.
        return identificador != null && identificador.equals(((GrApuracaoItemVendaTouch) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash changes from 0 to the key's hash once the key is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before the first save, otherwise the key.
        return String.valueOf(identificador);
    }
}
