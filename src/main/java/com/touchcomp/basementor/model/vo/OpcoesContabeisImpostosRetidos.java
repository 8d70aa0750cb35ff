/*
 * Maps opcoes_contabeis_impostos_retid to an entity that ties a tax, named by the impostoRetido
 * string, to a PlanoContaGerencial under one OpcoesContabeis record. Both links are lazy and have
 * no cascade, so the referenced rows must already be persisted before this one is saved. Equality
 * follows the generated key alone.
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
@Table(name = "opcoes_contabeis_impostos_retid")
public class OpcoesContabeisImpostosRetidos implements Serializable {

    /**
     * The column is id_plano_conta_gerencial_impost, shorter than the field name, so SQL must use
     * the column name while JPQL uses the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_impost")
    private PlanoContaGerencial planoContaGerencialImpostoRetido;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_contabeis_impostos_re")
    private Long identificador;

    /**
     * The foreign key to OpcoesContabeis is written from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_contabeis")
    private OpcoesContabeis opcoesContabeis;

    /**
     * Plain text with no length or value check here, so any string, including null or empty, is
     * stored as given.
     */
    @Column(name = "imposto_retido")
    private String impostoRetido;

    public PlanoContaGerencial getPlanoContaGerencialImpostoRetido() {
        return planoContaGerencialImpostoRetido;
    }

    public void setPlanoContaGerencialImpostoRetido(PlanoContaGerencial planoContaGerencialImpostoRetido) {
        this.planoContaGerencialImpostoRetido = planoContaGerencialImpostoRetido;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public OpcoesContabeis getOpcoesContabeis() {
        return opcoesContabeis;
    }

    public void setOpcoesContabeis(OpcoesContabeis opcoesContabeis) {
        this.opcoesContabeis = opcoesContabeis;
    }

    public String getImpostoRetido() {
        return impostoRetido;
    }

    public void setImpostoRetido(String impostoRetido) {
        this.impostoRetido = impostoRetido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesContabeisImpostosRetidos)) {
            return false;
        }
        return identificador != null && identificador.equals(((OpcoesContabeisImpostosRetidos) obj).getIdentificador());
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
