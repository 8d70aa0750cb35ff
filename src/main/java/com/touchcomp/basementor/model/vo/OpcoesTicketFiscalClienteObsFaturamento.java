/*
 * JPA entity for the child rows of OpcoesTicketFiscalCliente, each pairing that parent with one
 * ObsFaturamento through lazily loaded links. Its opcoesTicketFiscalCliente field owns the foreign
 * key named in the parent's mappedBy, and identity comes solely from the generated identificador.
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
@Table(name = "opcoes_ticket_fiscal_cliente_ob")
public class OpcoesTicketFiscalClienteObsFaturamento implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_obs_faturamento")
    private ObsFaturamento obsFaturamento;

    /**
     * This join column, not the parent's list, is what gets written, so set it to the parent
     * whenever the row is added to that list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_ticket_fiscal_cliente")
    private OpcoesTicketFiscalCliente opcoesTicketFiscalCliente;

    @Id
    @GeneratedValue
    @Column(name = "id_opco_tick_fisc_clie_obs_fatu")
    private Long identificador;

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public OpcoesTicketFiscalCliente getOpcoesTicketFiscalCliente() {
        return opcoesTicketFiscalCliente;
    }

    public void setOpcoesTicketFiscalCliente(OpcoesTicketFiscalCliente opcoesTicketFiscalCliente) {
        this.opcoesTicketFiscalCliente = opcoesTicketFiscalCliente;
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
        if (!(obj instanceof OpcoesTicketFiscalClienteObsFaturamento)) {
            return false;
        }
        return identificador != null && identificador.equals(((OpcoesTicketFiscalClienteObsFaturamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the ID is null and the ID's hash once assigned, so an instance put into a
        // HashSet before saving is searched in the wrong bucket afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
