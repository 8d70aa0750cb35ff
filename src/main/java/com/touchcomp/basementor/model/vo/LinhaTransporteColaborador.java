/*
 * JPA entity for table linha_transporte_colaborador. Its only data is a lazy link to one
 * Colaborador through id_colaborador, plus the generated id that drives equals, hashCode and
 * toString.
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
@Table(name = "linha_transporte_colaborador")
public class LinhaTransporteColaborador implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_linha_transporte_colaborador")
    private Long identificador;

    /**
     * LAZY, so getColaborador returns a proxy whose fields load on first access, which needs an
     * open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinhaTransporteColaborador)) {
            return false;
        }
        // Compares through getIdentificador, so a Hibernate proxy, whose own fields stay unset,
        // still matches the loaded instance.
        return identificador != null && identificador.equals(((LinhaTransporteColaborador) obj).getIdentificador());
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
