/*
 * Maps table parametrizacao_ctb_sub_especie. Each row links a SubEspecie to a
 * ParametrizacaoCtbRequisicao and forms one element of that requisition's parametrizacaoCtbEspecie
 * list. The requisition's collection is mapped by this entity's reference, so this row decides
 * membership, and deleting it from that list removes the row. A generated key drives equality,
 * hashing and text.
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
@Table(name = "parametrizacao_ctb_sub_especie")
public class ParametrizacaoCtbSubEspecie implements Serializable {

    /**
     * The owning side of the parent's list. A row added to the list with this field left null is
     * saved without a parent link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_parametrizacao_ctb_requisica")
    private ParametrizacaoCtbRequisicao parametrizacaoCtbRequisicao;

    /**
     * Lazily fetched through column id_sub_especie. It may be null, since the column is not marked
     * as required.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sub_especie")
    private SubEspecie subEspecie;

    /**
     * Assigned by the provider on persist, and null before then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_parametrizacao_ctb_sub_espec")
    private Long identificador;

    public ParametrizacaoCtbRequisicao getParametrizacaoCtbRequisicao() {
        return parametrizacaoCtbRequisicao;
    }

    public void setParametrizacaoCtbRequisicao(ParametrizacaoCtbRequisicao parametrizacaoCtbRequisicao) {
        this.parametrizacaoCtbRequisicao = parametrizacaoCtbRequisicao;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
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
        if (!(obj instanceof ParametrizacaoCtbSubEspecie)) {
            return false;
        }
        // Keys decide equality. New rows with null keys differ unless they are the same reference,
        // so adding two fresh rows to the parent's list keeps both.
        return identificador != null && identificador.equals(((ParametrizacaoCtbSubEspecie) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null key, otherwise the Long's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until a key exists, and the key digits after that.
        return String.valueOf(identificador);
    }
}
