/*
 * Maps table nota_propria_comercializacao_ru to an entity that carries only a generated identifier
 * and a lazy, uncascaded link to a NotaFiscalPropria. The linked note must therefore be persistent
 * before this row is flushed. Identity comparisons use the identifier alone.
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
@Table(name = "nota_propria_comercializacao_ru")
public class NotaPropriaComercializacaoRural implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_propria")
    private NotaFiscalPropria notaPropria;

    @Id
    @GeneratedValue
    @Column(name = "id_nota_propria_comercializacao")
    private Long identificador;

    public NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public void setNotaPropria(NotaFiscalPropria notaPropria) {
        this.notaPropria = notaPropria;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * An instance without an identifier equals only itself. Otherwise, equality holds exactly when
     * both identifiers are equal, with the other side's id read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotaPropriaComercializacaoRural)) {
            return false;
        }
        return identificador != null && identificador.equals(((NotaPropriaComercializacaoRural) obj).getIdentificador());
    }

    /**
     * The hash is 0 until an identifier exists, so it changes when the row is first persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
