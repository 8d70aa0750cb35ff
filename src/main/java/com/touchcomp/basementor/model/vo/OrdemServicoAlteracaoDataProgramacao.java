/*
 * Maps a row of table ordem_servico_alteracao_data_pr as a JPA entity tied to one OrdemServico.
 * Each row holds a date-only dataProgramacaoAntiga, a full Timestamp dataProgramacaoReal and a
 * text observcao, and may also reference a GeracaoOrdemServicoPlanoManutencao. Each link is a lazy
 * many-to-one, so this row holds the foreign keys and the referenced rows load on first access.
 * Identity, hashing and toString use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "ordem_servico_alteracao_data_pr")
public class OrdemServicoAlteracaoDataProgramacao implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_geracao_ordem_servico_plano_")
    private GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao;

    /**
     * java.sql.Timestamp keeps the time of day and fractional seconds. dataProgramacaoAntiga is
     * mapped as DATE and keeps only the day.
     */
    @Column(name = "data_programacao_real")
    private Timestamp dataProgramacaoReal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServico ordemServico;

    /**
     * Both the property and the column are spelled observcao. Renaming the field changes the
     * property name used in queries, but the column name stays fixed by the annotation.
     */
    @Column(name = "observcao")
    private String observcao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_programacao_antiga")
    private Date dataProgramacaoAntiga;

    @Id
    @GeneratedValue
    @Column(name = "id_ordem_servico_alteracao_data")
    private Long identificador;

    public GeracaoOrdemServicoPlanoManutencao getGeracaoOrdemServicoPlanoManutencao() {
        return geracaoOrdemServicoPlanoManutencao;
    }

    public void setGeracaoOrdemServicoPlanoManutencao(GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao) {
        this.geracaoOrdemServicoPlanoManutencao = geracaoOrdemServicoPlanoManutencao;
    }

    public Timestamp getDataProgramacaoReal() {
        return dataProgramacaoReal;
    }

    public void setDataProgramacaoReal(Timestamp dataProgramacaoReal) {
        this.dataProgramacaoReal = dataProgramacaoReal;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public String getObservcao() {
        return observcao;
    }

    public void setObservcao(String observcao) {
        this.observcao = observcao;
    }

    public Date getDataProgramacaoAntiga() {
        return dataProgramacaoAntiga;
    }

    public void setDataProgramacaoAntiga(Date dataProgramacaoAntiga) {
        this.dataProgramacaoAntiga = dataProgramacaoAntiga;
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
        if (!(obj instanceof OrdemServicoAlteracaoDataProgramacao)) {
            return false;
        }
        // A null identificador, as before the first persist, makes the instance equal only to
        // itself, and the other object's id is read through its getter so lazy proxies compare
        // correctly.
        return identificador != null && identificador.equals(((OrdemServicoAlteracaoDataProgramacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an unsaved record, unlike the empty string
        // OrdemServico.toString gives for a missing codigo.
        return String.valueOf(identificador);
    }
}
