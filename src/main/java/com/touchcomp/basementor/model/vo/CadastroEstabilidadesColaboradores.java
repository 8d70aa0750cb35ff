/*
 * Maps table cadastro_estabilidades_colabora: a dated period for a Colaborador within an Empresa,
 * typed by a TipoEstabilidade, with a separate registration timestamp. The three links are lazily
 * fetched foreign keys, and identity in equals and hashCode rests only on the generated
 * identificador.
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
@Table(name = "cadastro_estabilidades_colabora")
public class CadastroEstabilidadesColaboradores implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Start and end are DATE columns, so only the day is kept. No check here requires dataFim to
     * fall on or after dataInicio, and either may be null.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio")
    private Date dataInicio;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fim")
    private Date dataFim;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP, unlike the period dates, so the time of day is kept too.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Lazy like colaborador and empresa, so the TipoEstabilidade is loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_estabilidade")
    private TipoEstabilidade tipoEstabilidade;

    /**
     * Assigned by the provider under the default AUTO strategy when the row is persisted.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cadastro_estabilidades_colab")
    private Long identificador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataFim() {
        return dataFim;
    }

    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public TipoEstabilidade getTipoEstabilidade() {
        return tipoEstabilidade;
    }

    public void setTipoEstabilidade(TipoEstabilidade tipoEstabilidade) {
        this.tipoEstabilidade = tipoEstabilidade;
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
        if (!(obj instanceof CadastroEstabilidadesColaboradores)) {
            return false;
        }
        // Two records with the same colaborador and dates are distinct unless they share a
        // non-null identificador.
        return identificador != null && identificador.equals(((CadastroEstabilidadesColaboradores) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the key is set and the key's hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the key, or "null" while unsaved.
        return String.valueOf(identificador);
    }
}
