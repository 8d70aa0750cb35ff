/*
 * Maps table ajuste_estoque as a generated key plus a lazy link to TicketFiscalTerceiros; equals,
 * hashCode and toString all read identificador alone, so an unsaved instance equals only itself.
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
@Table(name = "ajuste_estoque")
public class AjusteEstoque implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_ajuste_estoque")
    private Long identificador;

    /**
     * Nullable foreign key id_ticket_fiscal_terceiros with no cascade, so the ticket must already
     * be persisted, and removing this row leaves the ticket in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ticket_fiscal_terceiros")
    private TicketFiscalTerceiros ticketFiscalTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TicketFiscalTerceiros getTicketFiscalTerceiros() {
        return ticketFiscalTerceiros;
    }

    public void setTicketFiscalTerceiros(TicketFiscalTerceiros ticketFiscalTerceiros) {
        this.ticketFiscalTerceiros = ticketFiscalTerceiros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AjusteEstoque)) {
            return false;
        }
        return identificador != null && identificador.equals(((AjusteEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the Long's hash once it is set, which keeps
        // equal instances at equal hashes.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
