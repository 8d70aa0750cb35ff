/*
 * Maps table esoc_mon_saude_dados_exame to a JPA entity that holds one exam entry of an
 * EsocMonitoramentoSaude. Each entry has a date, references to EsocProcedimentosDiagnosticos,
 * EsocOrdemExame and EsocIndicacaoResultados, and a free-text observacao. The parent lists these
 * entries in its esocMonSaudeDadosExame collection, but the esocMonitoramentoSaude field here
 * writes the link, so both sides must be set together. Equality and hashing follow the generated
 * identifier.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "esoc_mon_saude_dados_exame")
public class EsocMonSaudeDadosExame implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_mon_saude_dados_exame")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on the Date is lost when
     * stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_exame")
    private Date dataExame;

    /**
     * All three lookups load lazily, so their contents are read on first access inside a
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_procedimentos_diagnosti")
    private EsocProcedimentosDiagnosticos esocProcedimentosDiagnosticos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_ordem_exame")
    private EsocOrdemExame esocOrdemExame;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_indicacao_resultados")
    private EsocIndicacaoResultados esocIndicacaoResultados;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Owning side of the parent's mappedBy collection. Because the parent cascades with
     * orphanRemoval, this row is deleted on flush once it is removed from the parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_monitoramento_saude")
    private EsocMonitoramentoSaude esocMonitoramentoSaude;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataExame() {
        return dataExame;
    }

    public void setDataExame(Date dataExame) {
        this.dataExame = dataExame;
    }

    public EsocProcedimentosDiagnosticos getEsocProcedimentosDiagnosticos() {
        return esocProcedimentosDiagnosticos;
    }

    public void setEsocProcedimentosDiagnosticos(EsocProcedimentosDiagnosticos esocProcedimentosDiagnosticos) {
        this.esocProcedimentosDiagnosticos = esocProcedimentosDiagnosticos;
    }

    public EsocOrdemExame getEsocOrdemExame() {
        return esocOrdemExame;
    }

    public void setEsocOrdemExame(EsocOrdemExame esocOrdemExame) {
        this.esocOrdemExame = esocOrdemExame;
    }

    public EsocIndicacaoResultados getEsocIndicacaoResultados() {
        return esocIndicacaoResultados;
    }

    public void setEsocIndicacaoResultados(EsocIndicacaoResultados esocIndicacaoResultados) {
        this.esocIndicacaoResultados = esocIndicacaoResultados;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public EsocMonitoramentoSaude getEsocMonitoramentoSaude() {
        return esocMonitoramentoSaude;
    }

    public void setEsocMonitoramentoSaude(EsocMonitoramentoSaude esocMonitoramentoSaude) {
        this.esocMonitoramentoSaude = esocMonitoramentoSaude;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocMonSaudeDadosExame)) {
            return false;
        }
        // Entries with a null identifier equal only themselves, so several new entries can share
        // the parent's list.
        return identificador != null && identificador.equals(((EsocMonSaudeDadosExame) obj).getIdentificador());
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
