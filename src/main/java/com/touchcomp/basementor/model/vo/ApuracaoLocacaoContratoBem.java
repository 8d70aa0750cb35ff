/*
 * Maps apuracao_locacao_contrato_bem, a child of ApuracaoLocacaoContrato that pairs a
 * PlanoContaGerencial and a ContratoLocacao with a valorTotal. Its
 * ApuracaoLocacaoContratoBemEvento rows hang below it with cascade and orphan removal. The chain
 * from ApuracaoLocacao through ApuracaoLocacaoContrato and this class down to its events is
 * therefore saved and deleted as one tree.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "apuracao_locacao_contrato_bem")
public class ApuracaoLocacaoContratoBem implements Serializable {

    /**
     * This is the owning side of ApuracaoLocacaoContrato's apuracaoLocacaoContratoBem list. Set it
     * whenever the object is added to that list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_locacao_contrato")
    private ApuracaoLocacaoContrato apuracaoLocacaoContrato;

    /**
     * This is the inverse of ApuracaoLocacaoContratoBemEvento.apuracaoLocacaoContratoBem. The list
     * is null on a new instance, and removing an event from it deletes that event's row.
     */
    @OneToMany(mappedBy = "apuracaoLocacaoContratoBem", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoLocacaoContratoBemEvento> apuracaoLocacaoContratoBemEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_gerencial")
    private PlanoContaGerencial contaGerencial;

    /**
     * Refers to a ContratoLocacao through its own column, id_contrato_locacao_bem. Nothing here
     * keeps it equal to the contract reached through apuracaoLocacaoContrato.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_contrato_locacao_bem")
    private ContratoLocacao contratoLocacaoBem;

    /**
     * Stored as set. This class does not sum it from the events' valorTotal.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_locacao_contrato_be")
    private Long identificador;

    public ApuracaoLocacaoContrato getApuracaoLocacaoContrato() {
        return apuracaoLocacaoContrato;
    }

    public void setApuracaoLocacaoContrato(ApuracaoLocacaoContrato apuracaoLocacaoContrato) {
        this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
    }

    public List<ApuracaoLocacaoContratoBemEvento> getApuracaoLocacaoContratoBemEvento() {
        return apuracaoLocacaoContratoBemEvento;
    }

    public void setApuracaoLocacaoContratoBemEvento(List<ApuracaoLocacaoContratoBemEvento> apuracaoLocacaoContratoBemEvento) {
        this.apuracaoLocacaoContratoBemEvento = apuracaoLocacaoContratoBemEvento;
    }

    public PlanoContaGerencial getContaGerencial() {
        return contaGerencial;
    }

    public void setContaGerencial(PlanoContaGerencial contaGerencial) {
        this.contaGerencial = contaGerencial;
    }

    public ContratoLocacao getContratoLocacaoBem() {
        return contratoLocacaoBem;
    }

    public void setContratoLocacaoBem(ContratoLocacao contratoLocacaoBem) {
        this.contratoLocacaoBem = contratoLocacaoBem;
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
        if (!(obj instanceof ApuracaoLocacaoContratoBem)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoLocacaoContratoBem) obj).getIdentificador());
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
