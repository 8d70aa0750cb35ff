/*
 * Maps fase_produtiva_tp_recurso as a JPA entity holding an active flag and two Double quantities,
 * with no links of its own. FaseProdutiva lists these rows through its fase_produtiva_recursos
 * join table. Equality, hash and text all come from the generated id.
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
@Table(name = "fase_produtiva_tp_recurso")
public class FaseProdutivaTpRecurso implements Serializable {

    /**
     * A nullable Short with no values defined in this class.
     */
    @Column(name = "ativo")
    private Short ativo;

    /**
     * Both quantities are nullable Doubles with no range check here, so zero or negative values
     * are stored as given.
     */
    @Column(name = "quantidade_recursos")
    private Double quantidadeRecursos;

    @Column(name = "quantidade_horas")
    private Double quantidadeHoras;

    @Id
    @GeneratedValue
    @Column(name = "id_fase_produtiva_tp_recurso")
    private Long identificador;

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Double getQuantidadeRecursos() {
        return quantidadeRecursos;
    }

    public void setQuantidadeRecursos(Double quantidadeRecursos) {
        this.quantidadeRecursos = quantidadeRecursos;
    }

    public Double getQuantidadeHoras() {
        return quantidadeHoras;
    }

    public void setQuantidadeHoras(Double quantidadeHoras) {
        this.quantidadeHoras = quantidadeHoras;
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
        if (!(obj instanceof FaseProdutivaTpRecurso)) {
            return false;
        }
        return identificador != null && identificador.equals(((FaseProdutivaTpRecurso) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the id, so it is 0 until the row is saved and changes afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" while unsaved.
        return String.valueOf(identificador);
    }
}
