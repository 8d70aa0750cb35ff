/*
 * Maps centro_resultado_cont_fin rows to an entity that holds only a generated identifier and a
 * lazily loaded company. equals and hashCode use the identifier alone, so two instances for the
 * same row are equal regardless of which company object each holds.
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
@Table(name = "centro_resultado_cont_fin")
public class CentroResultadoContFin implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_centro_resultado_cont_fin")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CentroResultadoContFin)) {
            return false;
        }
        return identificador != null && identificador.equals(((CentroResultadoContFin) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on the Long gives the number as text, for example "42" for identifier 42,
        // and the text "null" while the entity is unsaved.
        return String.valueOf(identificador);
    }
}
