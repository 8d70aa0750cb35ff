/*
 * Maps apuracao_locacao_contrato_bem_e, the lowest level of the tree. Each row charges one
 * EventoCobrancaLocacao against an ApuracaoLocacaoContratoBem, with an amount and free text. It
 * has no children of its own, and it is saved or deleted through its parent's cascaded list.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "apuracao_locacao_contrato_bem_e")
public class ApuracaoLocacaoContratoBemEvento implements Serializable {

    /**
     * Writes the key the parent's list reads from. Setting only this field, or only adding to the
     * list, leaves the two views out of step until reload.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_locacao_contrato_be")
    private ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_cobranca_locacao")
    private EventoCobrancaLocacao eventoCobrancaLocacao;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Stored as set, with no rule here relating it to the event or the parent's total.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Id
    @GeneratedValue
    @Column(name = "id_apurac_locac_contr_bem_event")
    private Long identificador;

    public ApuracaoLocacaoContratoBem getApuracaoLocacaoContratoBem() {
        return apuracaoLocacaoContratoBem;
    }

    public void setApuracaoLocacaoContratoBem(ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem) {
        this.apuracaoLocacaoContratoBem = apuracaoLocacaoContratoBem;
    }

    public EventoCobrancaLocacao getEventoCobrancaLocacao() {
        return eventoCobrancaLocacao;
    }

    public void setEventoCobrancaLocacao(EventoCobrancaLocacao eventoCobrancaLocacao) {
        this.eventoCobrancaLocacao = eventoCobrancaLocacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Unsaved instances equal only themselves, and saved ones compare by key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoLocacaoContratoBemEvento)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoLocacaoContratoBemEvento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
