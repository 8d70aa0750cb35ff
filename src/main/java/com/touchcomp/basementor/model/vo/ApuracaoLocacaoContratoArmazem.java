/*
 * Maps apuracao_locacao_contrato_armaz, a child row of ApuracaoLocacaoContrato that persists only
 * its own key and the link to that parent. Its list of notes lives only in memory.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "apuracao_locacao_contrato_armaz")
public class ApuracaoLocacaoContratoArmazem implements Serializable {

    @Transient
    private List apuracaoLocacaoContratoArmazemNotas;

    /**
     * Writes id_apuracao_locacao_contrato. It should point at the ApuracaoLocacaoContrato whose
     * apuracaoLocacaoControleArmazem list holds this row, since that list reads this column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_locacao_contrato")
    private ApuracaoLocacaoContrato apuracaoLocacaoContrato;

    @Id
    @GeneratedValue
    @Column(name = "id_apuraca_locaca_contra_armaze")
    private Long identificador;

    public List getApuracaoLocacaoContratoArmazemNotas() {
        return apuracaoLocacaoContratoArmazemNotas;
    }

    public void setApuracaoLocacaoContratoArmazemNotas(List apuracaoLocacaoContratoArmazemNotas) {
        this.apuracaoLocacaoContratoArmazemNotas = apuracaoLocacaoContratoArmazemNotas;
    }

    public ApuracaoLocacaoContrato getApuracaoLocacaoContrato() {
        return apuracaoLocacaoContrato;
    }

    public void setApuracaoLocacaoContrato(ApuracaoLocacaoContrato apuracaoLocacaoContrato) {
        this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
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
        if (!(obj instanceof ApuracaoLocacaoContratoArmazem)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoLocacaoContratoArmazem) obj).getIdentificador());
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
