/*
 * Maps colaborador_dependente: a name and birth date, a lazily loaded TipoDependente and the
 * owning Colaborador. The class only stores values, and no check of name or date happens here.
 * Equality, hashing and toString rely solely on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "colaborador_dependente")
public class ColaboradorDependente implements Serializable {

    @Column(name = "nome_dependente")
    private String nomeDependente;

    /**
     * Only the calendar day is stored, so a time component on the Date is lost after a round trip
     * to the database.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_nascimento")
    private Date dataNascimento;

    /**
     * A lazy reference, so reading its fields outside an open session fails with Hibernate's
     * lazy-initialization error.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_dependente")
    private TipoDependente tipoDependente;

    @Id
    @GeneratedValue
    @Column(name = "id_colaborador_dependente")
    private Long identificador;

    /**
     * Many rows may point at the same Colaborador, and the foreign key lives in this table's
     * id_colaborador column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public String getNomeDependente() {
        return nomeDependente;
    }

    public void setNomeDependente(String nomeDependente) {
        this.nomeDependente = nomeDependente;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public TipoDependente getTipoDependente() {
        return tipoDependente;
    }

    public void setTipoDependente(TipoDependente tipoDependente) {
        this.tipoDependente = tipoDependente;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * instanceof lets a Hibernate proxy subclass match, and the getter call on the other side
     * returns a proxy's id. A null own id makes the result false unless both references are the
     * same object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColaboradorDependente)) {
            return false;
        }
        return identificador != null && identificador.equals(((ColaboradorDependente) obj).getIdentificador());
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
