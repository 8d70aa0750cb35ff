/*
 * Maps atendimento_ped_almox_item_grad as an entity that holds only a generated id and two lazily
 * loaded many-to-many lists, one to ItemRequisicao and one to ItemTransfCentroEstoque. Each list
 * is stored in its own join table keyed by this row's id. Identity, hashing and the text form rest
 * on identificador alone.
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
import javax.persistence.Table;

@Entity
@Table(name = "atendimento_ped_almox_item_grad")
public class AtendimentoPedAlmoxItemGrade implements Serializable {

    /**
     * There is no initializer, so on an instance built with new this list and itemTransfCentroEst
     * are null until a setter runs; callers must set a list before adding to it.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "atendimento_ped_itens_requisica", joinColumns = @JoinColumn(name = "id_atendimento_ped_almox_item_g"), inverseJoinColumns = @JoinColumn(name = "id_item_requisicao_r"))
    private List<ItemRequisicao> itensRequisicao;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "atendimento_ped_item_transf_cen", joinColumns = @JoinColumn(name = "id_atendimento_ped_almox_item_g"), inverseJoinColumns = @JoinColumn(name = "id_item_transf_centro_estoqu_r"))
    private List<ItemTransfCentroEstoque> itemTransfCentroEst;

    @Id
    @GeneratedValue
    @Column(name = "id_atendimento_ped_almox_item_g")
    private Long identificador;

    public List<ItemRequisicao> getItensRequisicao() {
        return itensRequisicao;
    }

    public void setItensRequisicao(List<ItemRequisicao> itensRequisicao) {
        this.itensRequisicao = itensRequisicao;
    }

    public List<ItemTransfCentroEstoque> getItemTransfCentroEst() {
        return itemTransfCentroEst;
    }

    public void setItemTransfCentroEst(List<ItemTransfCentroEstoque> itemTransfCentroEst) {
        this.itemTransfCentroEst = itemTransfCentroEst;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Ids must be equal and non-null, so two unsaved instances differ unless they are the same
     * reference. Subtypes pass the instanceof test.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtendimentoPedAlmoxItemGrade)) {
            return false;
        }
        return identificador != null && identificador.equals(((AtendimentoPedAlmoxItemGrade) obj).getIdentificador());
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
