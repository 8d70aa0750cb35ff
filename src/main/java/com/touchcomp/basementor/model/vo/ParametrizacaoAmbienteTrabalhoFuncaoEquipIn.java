/*
 * Persisted JPA entity linking one EsocCadastroEquipamentoIndividualEpi to a generated Long key;
 * identity, hashing and printing come from the key only.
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
@Table(name = "param_ambie_traba_funca_equi_in")
public class ParametrizacaoAmbienteTrabalhoFuncaoEquipIn implements Serializable {

    /**
     * Loaded lazily, so the getter can return a proxy; reading its fields requires an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_cadastro_equipamento_in")
    private EsocCadastroEquipamentoIndividualEpi esocCadastroEquipamentoIndividualEpi;

    /**
     * Null until persist; the generator strategy is the provider's default.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_param_ambi_trab_func_equi_in")
    private Long identificador;

    public EsocCadastroEquipamentoIndividualEpi getEsocCadastroEquipamentoIndividualEpi() {
        return esocCadastroEquipamentoIndividualEpi;
    }

    public void setEsocCadastroEquipamentoIndividualEpi(EsocCadastroEquipamentoIndividualEpi esocCadastroEquipamentoIndividualEpi) {
        this.esocCadastroEquipamentoIndividualEpi = esocCadastroEquipamentoIndividualEpi;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Matches the same reference, or another instance of this type or a subclass whose key equals
     * this non-null key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoAmbienteTrabalhoFuncaoEquipIn)) {
            return false;
        }
        return identificador != null && identificador.equals(((ParametrizacaoAmbienteTrabalhoFuncaoEquipIn) obj).getIdentificador());
    }

    /**
     * Objects.hashCode yields 0 for a null key, so the hash moves once the key is assigned; add
     * instances to hash sets only after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
