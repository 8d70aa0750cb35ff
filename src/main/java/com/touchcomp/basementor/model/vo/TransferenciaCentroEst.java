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
@Table(name = "transferencia_centro_est")
public class TransferenciaCentroEst implements Serializable {

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "transferencia_c_item_transf_cen", joinColumns = @JoinColumn(name = "id_transferencia_centro_est"), inverseJoinColumns = @JoinColumn(name = "id_item_transf_centro_estoqu_r"))
    private List<ItemTransfCentroEstoque> itemTransfCentroEstoque;

    @Id
    @GeneratedValue
    @Column(name = "id_transferencia_centro_est")
    private Long identificador;

    public List<ItemTransfCentroEstoque> getItemTransfCentroEstoque() {
        return itemTransfCentroEstoque;
    }

    public void setItemTransfCentroEstoque(List<ItemTransfCentroEstoque> itemTransfCentroEstoque) {
        this.itemTransfCentroEstoque = itemTransfCentroEstoque;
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
        if (!(obj instanceof TransferenciaCentroEst)) {
            return false;
        }
        return identificador != null && identificador.equals(((TransferenciaCentroEst) obj).getIdentificador());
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
