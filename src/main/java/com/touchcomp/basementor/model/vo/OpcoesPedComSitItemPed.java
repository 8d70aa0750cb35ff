/*
 * Persists one row that links an OpcoesPedidoComercio to a SituacaoItemPedido and to a list of
 * SubEspecie, with the sub-species held in a separate link table. The foreign key to the parent is
 * owned here. The parent's opcoesSituacaoItemPed list is mapped by this class's
 * opcoesPedidoComercio field, so a row joins that list only when that field is set. Identity rests
 * on the generated id alone, and equals, hashCode and toString all read only that id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "opcoes_ped_com_sit_item_ped")
public class OpcoesPedComSitItemPed implements Serializable {

    /**
     * The parent's mappedBy names this field, so renaming it breaks that mapping. If it is left
     * null, id_opcoes_pedido_comercio is written empty and the row drops out of the parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_pedido_comercio")
    private OpcoesPedidoComercio opcoesPedidoComercio;

    /**
     * Each SubEspecie in the list becomes one link-table row keyed by this row's id and
     * id_sub_especie_r. Nothing is cascaded, so each SubEspecie must already exist.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "opcoes_ped_com__subespecies", joinColumns = @JoinColumn(name = "id_opcoes_ped_com_sit_item_ped"), inverseJoinColumns = @JoinColumn(name = "id_sub_especie_r"))
    private List<SubEspecie> subespecies;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_item_pedido")
    private SituacaoItemPedido situacaoItemPedido;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_ped_com_sit_item_ped")
    private Long identificador;

    public OpcoesPedidoComercio getOpcoesPedidoComercio() {
        return opcoesPedidoComercio;
    }

    public void setOpcoesPedidoComercio(OpcoesPedidoComercio opcoesPedidoComercio) {
        this.opcoesPedidoComercio = opcoesPedidoComercio;
    }

    public List<SubEspecie> getSubespecies() {
        return subespecies;
    }

    public void setSubespecies(List<SubEspecie> subespecies) {
        this.subespecies = subespecies;
    }

    public SituacaoItemPedido getSituacaoItemPedido() {
        return situacaoItemPedido;
    }

    public void setSituacaoItemPedido(SituacaoItemPedido situacaoItemPedido) {
        this.situacaoItemPedido = situacaoItemPedido;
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
        if (!(obj instanceof OpcoesPedComSitItemPed)) {
            return false;
        }
        // Two instances with the same non-null id are equal. An unsaved instance, whose id is
        // null, equals only itself, through the identity check above.
        return identificador != null && identificador.equals(((OpcoesPedComSitItemPed) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null, so the hash changes once the generated id
        // is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints the text "null" before an id exists.
        return String.valueOf(identificador);
    }
}
