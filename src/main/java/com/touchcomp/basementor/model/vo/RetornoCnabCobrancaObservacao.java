/*
 * Maps a retorno_cnab_cobranca_observaca row that belongs to a RetornoCnabCobranca through a lazy
 * foreign key. This field is the owning side of the parent's observacoes list. Apart from that
 * link, the row holds only its generated identificador, which drives equality, hashing and the
 * text form.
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
@Table(name = "retorno_cnab_cobranca_observaca")
public class RetornoCnabCobrancaObservacao implements Serializable {

    /**
     * Setting this reference is what writes id_retorno_cnab_cobranca. If the instance is only
     * added to the parent's observacoes list, the cascade inserts it with that column left null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_retorno_cnab_cobranca")
    private RetornoCnabCobranca retornoCnabCobranca;

    @Id
    @GeneratedValue
    @Column(name = "id_retorno_cnab_cobranca_observ")
    private Long identificador;

    public RetornoCnabCobranca getRetornoCnabCobranca() {
        return retornoCnabCobranca;
    }

    public void setRetornoCnabCobranca(RetornoCnabCobranca retornoCnabCobranca) {
        this.retornoCnabCobranca = retornoCnabCobranca;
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
        if (!(obj instanceof RetornoCnabCobrancaObservacao)) {
            return false;
        }
        return identificador != null && identificador.equals(((RetornoCnabCobrancaObservacao) obj).getIdentificador());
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
