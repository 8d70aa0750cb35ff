/*
 * Links one user group to one stock centre as a row of its own. Both sides load lazily. Equality,
 * hash and text form all read only the generated key, so they say nothing about which group or
 * centre the link joins.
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

/**
 * A stock centre whose balances the users of the group may consult.
 */
@Entity
@Table(name = "grupo_usuario_centro_estoque")
public class GrupoUsuarioCentroEstoque implements Serializable {

    /**
     * Fetched lazily, so the group is not read with this row; the join column holds only its key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo")
    private Grupo grupo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_usuario_centro_estoque")
    private Long identificador;

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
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
        if (!(obj instanceof GrupoUsuarioCentroEstoque)) {
            return false;
        }
        // Two links to the same group and centre are not equal when their ids differ, because only
        // the key is compared.
        return identificador != null && identificador.equals(((GrupoUsuarioCentroEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null, then the id's hash once one is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
