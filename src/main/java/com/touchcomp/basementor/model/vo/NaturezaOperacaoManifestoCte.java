/*
 * Maps natureza_operacao_manifesto_cte as a JPA entity whose only data is a lazy link to a Modal
 * plus its generated id. NaturezaOperacaoEmpresaManifesto points at this entity. Equality, hash
 * and text form all come from identificador.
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
@Table(name = "natureza_operacao_manifesto_cte")
public class NaturezaOperacaoManifestoCte implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modal")
    private Modal modal;

    @Id
    @GeneratedValue
    @Column(name = "id_natureza_operacao_manifesto_")
    private Long identificador;

    public Modal getModal() {
        return modal;
    }

    public void setModal(Modal modal) {
        this.modal = modal;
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
        if (!(obj instanceof NaturezaOperacaoManifestoCte)) {
            return false;
        }
        // The test uses instanceof rather than getClass, so an instance of a subclass with the
        // same id also compares equal.
        return identificador != null && identificador.equals(((NaturezaOperacaoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf gives the id's digits, so an id of 7 gives "7", and it gives the text
        // "null" before the id is assigned.
        return String.valueOf(identificador);
    }
}
