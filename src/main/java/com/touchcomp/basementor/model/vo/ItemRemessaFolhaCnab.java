/*
 * Persists an item of a payroll remittance, with a lazy link to a RetornoFolhaCnab row and a
 * generated key. It also carries an in-memory list that is never stored. Equality, hashing and
 * toString use the key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "item_remessa_folha_cnab")
public class ItemRemessaFolhaCnab implements Serializable {

    /**
     * Stored in id_retorno_folha_cnab and fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_retorno_folha_cnab")
    private RetornoFolhaCnab retornoFolhaCnab;

    @Transient
    private ArrayList<Object> ocorrRetCnabFolha;

    @Id
    @GeneratedValue
    @Column(name = "id_item_remessa_folha_cnab")
    private Long identificador;

    public RetornoFolhaCnab getRetornoFolhaCnab() {
        return retornoFolhaCnab;
    }

    public void setRetornoFolhaCnab(RetornoFolhaCnab retornoFolhaCnab) {
        this.retornoFolhaCnab = retornoFolhaCnab;
    }

    public ArrayList<Object> getOcorrRetCnabFolha() {
        return ocorrRetCnabFolha;
    }

    public void setOcorrRetCnabFolha(ArrayList<Object> ocorrRetCnabFolha) {
        this.ocorrRetCnabFolha = ocorrRetCnabFolha;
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
        if (!(obj instanceof ItemRemessaFolhaCnab)) {
            return false;
        }
        // Compares persisted keys only; the transient list never affects equality.
        return identificador != null && identificador.equals(((ItemRemessaFolhaCnab) obj).getIdentificador());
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
