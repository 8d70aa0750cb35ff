/*
 * Stores a row of plano_conta_sped with a code, a description, a Short marca and a validity window
 * given by two dates, keyed by a generated identificador. Nothing here compares the two dates;
 * they are stored as set. Equality and hashing use the id, while the text form uses the
 * description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "plano_conta_sped")
public class PlanoContaSped implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Short column with no values or meaning assigned anywhere in this class.
     */
    @Column(name = "marca")
    private Short marca;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day on the Date is not
     * stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio_validade")
    private Date dataInicioValidade;

    /**
     * End of the validity window, also date-only. The column sets no nullable=false, so null is
     * accepted by the mapping.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_fim_validade")
    private Date dataFimValidade;

    @Id
    @GeneratedValue
    @Column(name = "id_plano_conta_sped")
    private Long identificador;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getMarca() {
        return marca;
    }

    public void setMarca(Short marca) {
        this.marca = marca;
    }

    public Date getDataInicioValidade() {
        return dataInicioValidade;
    }

    public void setDataInicioValidade(Date dataInicioValidade) {
        this.dataInicioValidade = dataInicioValidade;
    }

    public Date getDataFimValidade() {
        return dataFimValidade;
    }

    public void setDataFimValidade(Date dataFimValidade) {
        this.dataFimValidade = dataFimValidade;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Only the identificador decides equality; two rows with the same codigo and dates but
     * different ids are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoContaSped)) {
            return false;
        }
        return identificador != null && identificador.equals(((PlanoContaSped) obj).getIdentificador());
    }

    /**
     * Hash is 0 until the id is assigned, then the Long's own hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Falls back to an empty string when descricao is null.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
