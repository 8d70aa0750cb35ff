/*
 * JPA entity for table transf_estoque_pcp_lin_item: one line under a TransfEstoquePCPLin that
 * holds two CentroEstoque references, centroEstoqueOrin and centroEstoqueDest, and carries its own
 * TransferenciaCentroEstoque. The header's cascade reaches this row, and this row's cascade
 * reaches the transfer.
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
@Table(name = "transf_estoque_pcp_lin_item")
public class TransfEstoquePCPLinItem implements Serializable {

    /**
     * This is cascade ALL on a many-to-one. Persisting this item also persists a new transfer, and
     * removing the item removes the transfer too. That in turn removes the transfer's
     * itemTransfCentroEstoque, preEventos and itemEmbalagemProducao rows through its own cascades.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_transferencia_centro_est")
    private TransferenciaCentroEstoque transferenciaCentroEst;

    /**
     * Plain reference with no cascade, like centroEstoqueDest; both CentroEstoque rows must
     * already exist when this item is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque_orin")
    private CentroEstoque centroEstoqueOrin;

    /**
     * This is the owning side of the header's transferencias list, and its value is written to
     * id_transf_estoque_pcp_lin.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transf_estoque_pcp_lin")
    private TransfEstoquePCPLin transfEstoquePCPLin;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque_dest")
    private CentroEstoque centroEstoqueDest;

    @Id
    @GeneratedValue
    @Column(name = "id_transf_estoque_pcp_lin_item")
    private Long identificador;

    public TransferenciaCentroEstoque getTransferenciaCentroEst() {
        return transferenciaCentroEst;
    }

    public void setTransferenciaCentroEst(TransferenciaCentroEstoque transferenciaCentroEst) {
        this.transferenciaCentroEst = transferenciaCentroEst;
    }

    public CentroEstoque getCentroEstoqueOrin() {
        return centroEstoqueOrin;
    }

    public void setCentroEstoqueOrin(CentroEstoque centroEstoqueOrin) {
        this.centroEstoqueOrin = centroEstoqueOrin;
    }

    public TransfEstoquePCPLin getTransfEstoquePCPLin() {
        return transfEstoquePCPLin;
    }

    public void setTransfEstoquePCPLin(TransfEstoquePCPLin transfEstoquePCPLin) {
        this.transfEstoquePCPLin = transfEstoquePCPLin;
    }

    public CentroEstoque getCentroEstoqueDest() {
        return centroEstoqueDest;
    }

    public void setCentroEstoqueDest(CentroEstoque centroEstoqueDest) {
        this.centroEstoqueDest = centroEstoqueDest;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equality is id-based, so two unsaved items in the header's list are distinct even with
     * identical centroEstoqueOrin and centroEstoqueDest.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransfEstoquePCPLinItem)) {
            return false;
        }
        return identificador != null && identificador.equals(((TransfEstoquePCPLinItem) obj).getIdentificador());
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
