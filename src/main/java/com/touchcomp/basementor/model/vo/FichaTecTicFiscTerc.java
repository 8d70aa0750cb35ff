package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ficha_tec_tic_fisc_terc")
public class FichaTecTicFiscTerc implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_ficha_tec_tic_fisc_terc")
    private Long identificador;

    @ManyToOne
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
        if (!(obj instanceof FichaTecTicFiscTerc)) {
            return false;
        }
        return identificador != null && identificador.equals(((FichaTecTicFiscTerc) obj).getIdentificador());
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
