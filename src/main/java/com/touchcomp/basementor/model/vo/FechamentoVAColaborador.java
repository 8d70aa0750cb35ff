/*
 * Records one collaborator's result for an assessment date: a total value, a payroll-discount
 * value and a tipoTicket code. It has the same shape as FechamentoColaboradorVT: the collaborator
 * link loads lazily, and identity rests on the generated id.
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
@Table(name = "fechamento_va_colaborador")
public class FechamentoVAColaborador implements Serializable {

    /**
     * Kept separately from valorTotal. No relation between the two is enforced here.
     */
    @Column(name = "valor_desconto_folha")
    private Double valorDescontoFolha;

    @Column(name = "valor_total")
    private Double valorTotal;

    /**
     * A Short code. The class gives its values no meaning, and null is allowed.
     */
    @Column(name = "tipo_ticket")
    private Short tipoTicket;

    @Id
    @GeneratedValue
    @Column(name = "id_fechamento_va_colaborador")
    private Long identificador;

    /**
     * Lazy link. The collaborator's fields load on first access inside a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Date only. The time of day is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_apuracao")
    private Date dataApuracao;

    public Double getValorDescontoFolha() {
        return valorDescontoFolha;
    }

    public void setValorDescontoFolha(Double valorDescontoFolha) {
        this.valorDescontoFolha = valorDescontoFolha;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Short getTipoTicket() {
        return tipoTicket;
    }

    public void setTipoTicket(Short tipoTicket) {
        this.tipoTicket = tipoTicket;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataApuracao() {
        return dataApuracao;
    }

    public void setDataApuracao(Date dataApuracao) {
        this.dataApuracao = dataApuracao;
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
        if (!(obj instanceof FechamentoVAColaborador)) {
            return false;
        }
        // Compares ids only. With a null id, an instance is equal only to itself.
        return identificador != null && identificador.equals(((FechamentoVAColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Changes from 0 to the id's hash at save, so an unsaved instance placed in a HashSet
        // can't be found there after it is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, or "null" before save.
        return String.valueOf(identificador);
    }
}
