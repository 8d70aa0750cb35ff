/*
 * Maps one row of table ordem_compra_vencimentos as a JPA entity. Each row holds a Double
 * percPagOrdemCompra and a date-only dataVencimento, is attached to one OrdemCompra through the
 * id_ordem_compra column and has a generated Long key. Plain getters and setters hold the state,
 * and equals, hashCode and toString derive from identificador alone.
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
@Table(name = "ordem_compra_vencimentos")
public class OrdemCompraVencimentos implements Serializable {

    @Column(name = "perc_pag_ordem_compra")
    private Double percPagOrdemCompra;

    /**
     * TemporalType.DATE keeps only the calendar day, so a time of day set on this Date is not
     * written to data_vencimento.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    /**
     * Lazy: the OrdemCompra loads on first access, which needs an open persistence session, and
     * this row carries the foreign key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_compra")
    private OrdemCompra ordemCompra;

    @Id
    @GeneratedValue
    @Column(name = "id_ordem_compra_vencimentos")
    private Long identificador;

    public Double getPercPagOrdemCompra() {
        return percPagOrdemCompra;
    }

    public void setPercPagOrdemCompra(Double percPagOrdemCompra) {
        this.percPagOrdemCompra = percPagOrdemCompra;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public OrdemCompra getOrdemCompra() {
        return ordemCompra;
    }

    public void setOrdemCompra(OrdemCompra ordemCompra) {
        this.ordemCompra = ordemCompra;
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
        if (!(obj instanceof OrdemCompraVencimentos)) {
            return false;
        }
        // An unsaved instance (null identificador) equals only itself. The other side is read
        // through its getter so that a lazy proxy subclass, which instanceof accepts, still yields
        // its id.
        return identificador != null && identificador.equals(((OrdemCompraVencimentos) obj).getIdentificador());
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
