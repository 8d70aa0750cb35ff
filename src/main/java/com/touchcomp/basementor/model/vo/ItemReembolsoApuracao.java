/*
 * Maps one row of table item_reembolso_apuracao: a valor linked to an
 * ItemGrupoApuracaoVlrContSistemas, owning a list of ItemReembolsoApuracaoVinc children. The
 * children's itemReembolsoApuracao field holds the foreign key, and persist, merge and remove on
 * this row cascade to them. Identity rests on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "item_reembolso_apuracao")
public class ItemReembolsoApuracao implements Serializable {

    /**
     * Lazy link through id_item_grupo_apuracao_vlr_cont to the ItemGrupoApuracaoVlrContSistemas
     * row this one belongs to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_grupo_apuracao_vlr_cont")
    private ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas;

    /**
     * Inverse side: adding a child to this list does not set its foreign key, so each child's
     * setItemReembolsoApuracao must point back here; removing a child from the list deletes its
     * row through orphanRemoval.
     */
    @OneToMany(mappedBy = "itemReembolsoApuracao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemReembolsoApuracaoVinc> itemReembolsoApuracaoVinc;

    /**
     * Boxed Double; no sum of the children's values is computed into it here.
     */
    @Column(name = "valor")
    private Double valor;

    @Id
    @GeneratedValue
    @Column(name = "id_item_reembolso_apuracao")
    private Long identificador;

    public ItemGrupoApuracaoVlrContSistemas getItemGrupoApuracaoVlrContSistemas() {
        return itemGrupoApuracaoVlrContSistemas;
    }

    public void setItemGrupoApuracaoVlrContSistemas(ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas) {
        this.itemGrupoApuracaoVlrContSistemas = itemGrupoApuracaoVlrContSistemas;
    }

    public List<ItemReembolsoApuracaoVinc> getItemReembolsoApuracaoVinc() {
        return itemReembolsoApuracaoVinc;
    }

    public void setItemReembolsoApuracaoVinc(List<ItemReembolsoApuracaoVinc> itemReembolsoApuracaoVinc) {
        this.itemReembolsoApuracaoVinc = itemReembolsoApuracaoVinc;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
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
        if (!(obj instanceof ItemReembolsoApuracao)) {
            return false;
        }
        // Compares ids only, so the children are never loaded by equals.
        return identificador != null && identificador.equals(((ItemReembolsoApuracao) obj).getIdentificador());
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
