/*
 * Persisted JPA entity linking one EsocCadastroMedicoResponsavel to a generated Long key; equals,
 * hashCode and toString use the key only.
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
@Table(name = "parame_ambien_traba_funca_medic")
public class ParametrizacaoAmbienteTrabalhoFuncaoMedico implements Serializable {

    /**
     * Lazy many-to-one; the getter may return an uninitialised proxy, readable only within an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_cadastro_medico_respons")
    private EsocCadastroMedicoResponsavel esocCadastroMedicoResponsavel;

    @Id
    @GeneratedValue
    @Column(name = "id_param_ambie_traba_funca_medi")
    private Long identificador;

    public EsocCadastroMedicoResponsavel getEsocCadastroMedicoResponsavel() {
        return esocCadastroMedicoResponsavel;
    }

    public void setEsocCadastroMedicoResponsavel(EsocCadastroMedicoResponsavel esocCadastroMedicoResponsavel) {
        this.esocCadastroMedicoResponsavel = esocCadastroMedicoResponsavel;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal to itself, or to an instance of this type whose key equals this non-null key; unsaved
     * instances never equal each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoAmbienteTrabalhoFuncaoMedico)) {
            return false;
        }
        return identificador != null && identificador.equals(((ParametrizacaoAmbienteTrabalhoFuncaoMedico) obj).getIdentificador());
    }

    /**
     * 0 while the key is null; the value changes after save, which moves the instance to another
     * hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or "null" before save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
