/*
 * Maps apuracao_locacao_contrato_funca, a child of ApuracaoLocacaoContrato that records a
 * valorTotal for one ContratoLocacaoFuncao. It has no children of its own. It is saved and removed
 * through the parent's cascaded apuracaoLocacaoContratoFuncao list.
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
@Table(name = "apuracao_locacao_contrato_funca")
public class ApuracaoLocacaoContratoFuncao implements Serializable {

    /**
     * This is the owning side of that list. Set it to the parent whose list holds this object, or
     * the foreign key is written empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_locacao_contrato")
    private ApuracaoLocacaoContrato apuracaoLocacaoContrato;

    /**
     * Loaded lazily, with no cascade, so the ContratoLocacaoFuncao must already be managed when
     * this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_contrato_locacao_funcao")
    private ContratoLocacaoFuncao contratoLocacaoFuncao;

    /**
     * Stored as set. This class does not add it into the parent's amounts.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_locacao_contrato_fu")
    private Long identificador;

    public ApuracaoLocacaoContrato getApuracaoLocacaoContrato() {
        return apuracaoLocacaoContrato;
    }

    public void setApuracaoLocacaoContrato(ApuracaoLocacaoContrato apuracaoLocacaoContrato) {
        this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
    }

    public ContratoLocacaoFuncao getContratoLocacaoFuncao() {
        return contratoLocacaoFuncao;
    }

    public void setContratoLocacaoFuncao(ContratoLocacaoFuncao contratoLocacaoFuncao) {
        this.contratoLocacaoFuncao = contratoLocacaoFuncao;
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
        if (!(obj instanceof ApuracaoLocacaoContratoFuncao)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoLocacaoContratoFuncao) obj).getIdentificador());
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
