/*
 * Maps the tipo_colaborador table to a JPA entity with a compoe2200 flag and a description under
 * an identifier that is not generated, where equality and hashing use that identifier and the text
 * form is the description.
 */
package com.touchcomp.basementor.model.vo;

import cteapplication2.versao300.model.TCTe.InfCte.VPrest.Comp;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tipo_colaborador")
public class TipoColaborador implements Serializable {

    // assigned: the seed's kinds keep the identifiers the code tells them apart by (0 is Empregado)
    @Id
    @Column(name = "id_tipo_colaborador")
    private Long identificador;

    @Column(name = "compoe2200")
    private Short compoe2200;

    @Column(name = "descricao")
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Must be set before persisting, since no generator fills it in.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCompoe2200() {
        return compoe2200;
    }

    public void setCompoe2200(Short compoe2200) {
        this.compoe2200 = compoe2200;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoColaborador)) {
            return false;
        }
        // Because identifiers are assigned, a new instance built with the same identifier as a
        // stored row is equal to it before ever being loaded.
        return identificador != null && identificador.equals(((TipoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description is set.
        return descricao;
    }
}
