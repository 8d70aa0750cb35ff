/*
 * Maps config_val_pedidos_it_grupo, a link row that ties one user Grupo to one
 * ConfigValPedidosItem and carries a last-modified date. Both references load lazily, and the item
 * reference is the owning side of that item's grupoUsuarios list.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "config_val_pedidos_it_grupo")
public class ConfigValPedidosItGrupo implements Serializable {

    /**
     * Only the date part is stored, so any time of day is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_ult_modificacao")
    private Date dataUltModificacao;

    /**
     * A single Grupo, even though ConfigValPedidosItem uses the same name, grupoUsuarios, for its
     * list of these link rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_usuarios")
    private Grupo grupoUsuarios;

    /**
     * ConfigValPedidosItem.grupoUsuarios is mapped by this field, so it must be set for the row to
     * be linked to its item.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_config_val_pedidos_item")
    private ConfigValPedidosItem configValPedidosItem;

    @Id
    @GeneratedValue
    @Column(name = "id_config_val_pedidos_it_grupo")
    private Long identificador;

    public Date getDataUltModificacao() {
        return dataUltModificacao;
    }

    public void setDataUltModificacao(Date dataUltModificacao) {
        this.dataUltModificacao = dataUltModificacao;
    }

    public Grupo getGrupoUsuarios() {
        return grupoUsuarios;
    }

    public void setGrupoUsuarios(Grupo grupoUsuarios) {
        this.grupoUsuarios = grupoUsuarios;
    }

    public ConfigValPedidosItem getConfigValPedidosItem() {
        return configValPedidosItem;
    }

    public void setConfigValPedidosItem(ConfigValPedidosItem configValPedidosItem) {
        this.configValPedidosItem = configValPedidosItem;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Same object or same non-null identifier only.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigValPedidosItGrupo)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConfigValPedidosItGrupo) obj).getIdentificador());
    }

    /**
     * Hash is 0 while unsaved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
