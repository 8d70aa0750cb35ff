/*
 * Maps tipo_ferias as a JPA entity holding two Integer day counts, a Short abono_inicio column, a
 * description and a generated key. Identity is the key alone, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tipo_ferias")
public class TipoFerias implements Serializable {

    /**
     * These boxed counts may be null, so arithmetic on them needs a null check to avoid an
     * unboxing NullPointerException.
     */
    @Column(name = "nr_dias_gozo_ferias")
    private Integer nrDiasGozoFerias;

    @Column(name = "nr_dias_abono_pecuniario")
    private Integer nrDiasAbonoPecuniario;

    @Column(name = "abono_inicio")
    private Short abonoInicio;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_ferias")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    public Integer getNrDiasGozoFerias() {
        return nrDiasGozoFerias;
    }

    public void setNrDiasGozoFerias(Integer nrDiasGozoFerias) {
        this.nrDiasGozoFerias = nrDiasGozoFerias;
    }

    public Integer getNrDiasAbonoPecuniario() {
        return nrDiasAbonoPecuniario;
    }

    public void setNrDiasAbonoPecuniario(Integer nrDiasAbonoPecuniario) {
        this.nrDiasAbonoPecuniario = nrDiasAbonoPecuniario;
    }

    public Short getAbonoInicio() {
        return abonoInicio;
    }

    public void setAbonoInicio(Short abonoInicio) {
        this.abonoInicio = abonoInicio;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * A null identifier here makes every comparison with another object false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoFerias)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoFerias) obj).getIdentificador());
    }

    /**
     * The hash follows the identifier and is 0 when it is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the description loaded from the descricao column, or an empty string when it is null.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
