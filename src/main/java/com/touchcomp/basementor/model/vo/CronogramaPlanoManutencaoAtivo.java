/*
 * Maps link table cronograma_plano_manutencao_ati, tying one CronogramaOrdemServico to one
 * PlanoManutencaoAtivo, both loaded lazily. It is the owning side of the planoManutencao list on
 * CronogramaOrdemServico, so persisting or removing a schedule cascades to these rows.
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
@Table(name = "cronograma_plano_manutencao_ati")
public class CronogramaPlanoManutencaoAtivo implements Serializable {

    /**
     * The database stores this join column, and the inverse list is not consulted on write. A row
     * belongs to a schedule only when this field is set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cronograma")
    private CronogramaOrdemServico cronograma;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_manutencao_ativo")
    private PlanoManutencaoAtivo planoManutencaoAtivo;

    /**
     * The column name must match the database exactly as written; changing it here changes the
     * column the mapping expects.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cronograma_plano_manutencao_")
    private Long identificador;

    public CronogramaOrdemServico getCronograma() {
        return cronograma;
    }

    public void setCronograma(CronogramaOrdemServico cronograma) {
        this.cronograma = cronograma;
    }

    public PlanoManutencaoAtivo getPlanoManutencaoAtivo() {
        return planoManutencaoAtivo;
    }

    public void setPlanoManutencaoAtivo(PlanoManutencaoAtivo planoManutencaoAtivo) {
        this.planoManutencaoAtivo = planoManutencaoAtivo;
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
        if (!(obj instanceof CronogramaPlanoManutencaoAtivo)) {
            return false;
        }
        // A row without an identifier equals only itself, even if it links the same schedule and
        // plan as another row.
        return identificador != null && identificador.equals(((CronogramaPlanoManutencaoAtivo) obj).getIdentificador());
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
