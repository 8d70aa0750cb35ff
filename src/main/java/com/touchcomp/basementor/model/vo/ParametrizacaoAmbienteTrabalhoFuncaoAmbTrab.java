/*
 * Persisted JPA entity pairing a generated Long key with one lazily loaded EsocAmbienteTrabalho
 * link; equality, hashing and toString use only the key.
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
@Table(name = "param_ambie_traba_func_amb_trab")
public class ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab implements Serializable {

    /**
     * Lazy many-to-one: the getter may return an uninitialised proxy whose fields need an open
     * persistence context to read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_ambiente_trabalho")
    private EsocAmbienteTrabalho esocAmbienteTrabalho;

    @Id
    @GeneratedValue
    @Column(name = "id_para_ambi_trab_func_amb_trab")
    private Long identificador;

    public EsocAmbienteTrabalho getEsocAmbienteTrabalho() {
        return esocAmbienteTrabalho;
    }

    public void setEsocAmbienteTrabalho(EsocAmbienteTrabalho esocAmbienteTrabalho) {
        this.esocAmbienteTrabalho = esocAmbienteTrabalho;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * True for the same reference; otherwise true only when this key is non-null and equals the
     * other's, so two unsaved rows never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab)) {
            return false;
        }
        return identificador != null && identificador.equals(((ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab) obj).getIdentificador());
    }

    /**
     * Hash is 0 until the key is assigned and changes afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or "null" when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
