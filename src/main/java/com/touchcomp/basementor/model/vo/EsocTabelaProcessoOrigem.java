/*
 * Maps table esoc_tabela_processo_origem, relating a TipoCalculoEvento and an Empresa to a
 * validity window given by a start date and an end date. The generated id alone drives equals,
 * hashCode and toString, so the window and the relations play no part in identity.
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
@Table(name = "esoc_tabela_processo_origem")
public class EsocTabelaProcessoOrigem implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_tabela_processo_origem")
    private Long identificador;

    /**
     * Lazy many-to-one: the TipoCalculoEvento row is read only when this field is first accessed
     * through the persistence provider.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TemporalType.DATE stores the day only, so any time of day on the Date is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio_validade")
    private Date dataInicioValidade;

    /**
     * Uses the same day-only storage as the start date; the end of the window is held in
     * data_final_validade.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_validade")
    private Date dataFinalValidade;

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
        if (!(obj instanceof EsocTabelaProcessoOrigem)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocTabelaProcessoOrigem) obj).getIdentificador());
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
