/*
 * Maps ativo_data_ultima_manutencao to an entity that ties a lazily loaded Equipamento to a
 * date-only column, a timestamp column, two Integer values and a Short lock column. The accessors
 * only store and return fields and do no computing or checking, so any link between
 * valorUltimaManutencao and valorAcumulado is kept by callers. Identity rests on the generated id
 * alone.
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
@Table(name = "ativo_data_ultima_manutencao")
public class AtivoDataUltimaManutencao implements Serializable {

    /**
     * The column is id_ativo, but the referenced type is Equipamento, so the foreign key must hold
     * an Equipamento id.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ativo")
    private Equipamento ativo;

    /**
     * DATE keeps only the day, while dataCadastro below is TIMESTAMP and also keeps the time of
     * day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_ultima_manutencao")
    private Date dataUltimaManutencao;

    /**
     * This field and the two Integer values have no default, so they are null on new instances.
     */
    @Column(name = "lock")
    private Short lock;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "valor_ultima_manutencao")
    private Integer valorUltimaManutencao;

    @Column(name = "valor_acumulado")
    private Integer valorAcumulado;

    @Id
    @GeneratedValue
    @Column(name = "id_ativo_data_ultima_manutencao")
    private Long identificador;

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public Date getDataUltimaManutencao() {
        return dataUltimaManutencao;
    }

    public void setDataUltimaManutencao(Date dataUltimaManutencao) {
        this.dataUltimaManutencao = dataUltimaManutencao;
    }

    public Short getLock() {
        return lock;
    }

    public void setLock(Short lock) {
        this.lock = lock;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Integer getValorUltimaManutencao() {
        return valorUltimaManutencao;
    }

    public void setValorUltimaManutencao(Integer valorUltimaManutencao) {
        this.valorUltimaManutencao = valorUltimaManutencao;
    }

    public Integer getValorAcumulado() {
        return valorAcumulado;
    }

    public void setValorAcumulado(Integer valorAcumulado) {
        this.valorAcumulado = valorAcumulado;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equality needs equal non-null ids; new, unsaved records never match one another. hashCode
     * returns 0 until the id is set.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtivoDataUltimaManutencao)) {
            return false;
        }
        return identificador != null && identificador.equals(((AtivoDataUltimaManutencao) obj).getIdentificador());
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
