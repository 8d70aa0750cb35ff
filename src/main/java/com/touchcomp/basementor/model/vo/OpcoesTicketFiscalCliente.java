/*
 * JPA entity stored in opcoes_ticket_fiscal_cliente that links one OpcoesTicketFiscal with one
 * Cliente and owns a list of OpcoesTicketFiscalClienteObsFaturamento rows. Those child rows hold
 * the foreign key back to this entity, so the list is the inverse side, while cascade and orphan
 * removal tie the children's persistence to this row. Equality, hashing and the text form depend
 * only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "opcoes_ticket_fiscal_cliente")
public class OpcoesTicketFiscalCliente implements Serializable {

    /**
     * Mapped by the child's opcoesTicketFiscalCliente field, which writes the join column, so a
     * child added to this list without that field pointing here is saved with no link. Dropping a
     * child from the list deletes its row at flush.
     */
    @OneToMany(mappedBy = "opcoesTicketFiscalCliente", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesTicketFiscalClienteObsFaturamento> opcoesTicketFiscalClienteObsFaturamento = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_ticket_fiscal")
    private OpcoesTicketFiscal opcoesTicketFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_ticket_fiscal_cliente")
    private Long identificador;

    public List<OpcoesTicketFiscalClienteObsFaturamento> getOpcoesTicketFiscalClienteObsFaturamento() {
        return opcoesTicketFiscalClienteObsFaturamento;
    }

    public void setOpcoesTicketFiscalClienteObsFaturamento(List<OpcoesTicketFiscalClienteObsFaturamento> opcoesTicketFiscalClienteObsFaturamento) {
        this.opcoesTicketFiscalClienteObsFaturamento = opcoesTicketFiscalClienteObsFaturamento;
    }

    public OpcoesTicketFiscal getOpcoesTicketFiscal() {
        return opcoesTicketFiscal;
    }

    public void setOpcoesTicketFiscal(OpcoesTicketFiscal opcoesTicketFiscal) {
        this.opcoesTicketFiscal = opcoesTicketFiscal;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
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
        if (!(obj instanceof OpcoesTicketFiscalCliente)) {
            return false;
        }
        // Distinct unsaved instances never compare equal, since a null identificador returns
        // false. The other side is read through its getter, so a subclass instance compares by ID
        // too.
        return identificador != null && identificador.equals(((OpcoesTicketFiscalCliente) obj).getIdentificador());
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
