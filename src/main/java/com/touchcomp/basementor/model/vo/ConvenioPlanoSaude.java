/*
 * Maps convenio_plano_saude, a row with a description, an ANS code string and a lazily loaded
 * person. Equality and hashing use only the generated id, while toString shows the description.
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
@Table(name = "convenio_plano_saude")
public class ConvenioPlanoSaude implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    /**
     * Lazy, so the person may stay unloaded until first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Kept as text, so leading zeros and any formatting survive as entered.
     */
    @Column(name = "codigo_ans")
    private String codigoANS;

    @Id
    @GeneratedValue
    @Column(name = "id_convenio_plano_saude")
    private Long identificador;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getCodigoANS() {
        return codigoANS;
    }

    public void setCodigoANS(String codigoANS) {
        this.codigoANS = codigoANS;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Compares by id only, not by description: two rows with the same text but different ids
     * differ, and unsaved rows equal only themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConvenioPlanoSaude)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConvenioPlanoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description, or an empty string instead of "null" when it is unset.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
