/*
 * Maps tecnico_agricola_crea rows, each linked lazily to a TecnicoAgricola and holding an ativo
 * flag and a qtdProdReceita count; TecnicoAgricolaART rows reference these rows through
 * id_tecnico_agricola_crea. Identity comes from the generated key only.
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
@Table(name = "tecnico_agricola_crea")
public class TecnicoAgricolaCREA implements Serializable {

    @Column(name = "ativo")
    private Short ativo;

    /**
     * Many rows here may reference one TecnicoAgricola; the join column id_tecnico_agricola has
     * the same name TecnicoAgricola uses for its own key column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tecnico_agricola")
    private TecnicoAgricola tecnicoAgricola;

    /**
     * An Integer object, so null is possible and distinct from 0; unboxing a null into an int
     * throws NullPointerException.
     */
    @Column(name = "qtd_prod_receita")
    private Integer qtdProdReceita;

    @Id
    @GeneratedValue
    @Column(name = "id_tecnico_agricola_crea")
    private Long identificador;

    public Integer getQtdProdReceita() {
        return qtdProdReceita;
    }

    public void setQtdProdReceita(Integer qtdProdReceita) {
        this.qtdProdReceita = qtdProdReceita;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TecnicoAgricola getTecnicoAgricola() {
        return tecnicoAgricola;
    }

    public void setTecnicoAgricola(TecnicoAgricola tecnicoAgricola) {
        this.tecnicoAgricola = tecnicoAgricola;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TecnicoAgricolaCREA)) {
            return false;
        }
        return identificador != null && identificador.equals(((TecnicoAgricolaCREA) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the key and is 0 while unsaved, which matches equals, since equals also
        // reads only the key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text is the key alone, never any other field.
        return String.valueOf(identificador);
    }
}
