/*
 * Maps grupo_pagto_transp_agregado, which gathers PagtoTranspAgregado rows through the
 * grupo_pagto_tra_pagto_transp_ag join table and is identified by its generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "grupo_pagto_transp_agregado")
public class GrupoPagtoTranspAgregado implements Serializable {

    /**
     * This side owns the join table: adding or removing items changes only join rows keyed by
     * id_grupo_pagto_transp_agregado and id_pagto_transp_agregado_r, and nothing cascades, so each
     * PagtoTranspAgregado must already be persisted before the group is saved.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "grupo_pagto_tra_pagto_transp_ag", joinColumns = @JoinColumn(name = "id_grupo_pagto_transp_agregado"), inverseJoinColumns = @JoinColumn(name = "id_pagto_transp_agregado_r"))
    private List<PagtoTranspAgregado> pagtoTranspAgregado;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_pagto_transp_agregado")
    private Long identificador;

    public List<PagtoTranspAgregado> getPagtoTranspAgregado() {
        return pagtoTranspAgregado;
    }

    public void setPagtoTranspAgregado(List<PagtoTranspAgregado> pagtoTranspAgregado) {
        this.pagtoTranspAgregado = pagtoTranspAgregado;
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
        if (!(obj instanceof GrupoPagtoTranspAgregado)) {
            return false;
        }
        // Instances whose id is still null are equal only to themselves.
        return identificador != null && identificador.equals(((GrupoPagtoTranspAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash starts at 0 and becomes the id's hash after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // For example, id 9 prints "9", and an unsaved instance prints "null".
        return String.valueOf(identificador);
    }
}
