/*
 * Persisted JPA entity holding one String column under a generated Long key; equals, hashCode and
 * toString depend only on that key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "parame_ambien_traba_funca_ativi")
public class ParametrizacaoAmbienteTrabalhoFuncaoAtivid implements Serializable {

    @Column(name = "esoc_atividades_perigosas_insal")
    private String esocAtividadesPerigosasInsalubresEspeciais;

    @Id
    @GeneratedValue
    @Column(name = "id_param_ambie_traba_funca_ativ")
    private Long identificador;

    public String getEsocAtividadesPerigosasInsalubresEspeciais() {
        return esocAtividadesPerigosasInsalubresEspeciais;
    }

    public void setEsocAtividadesPerigosasInsalubresEspeciais(String esocAtividadesPerigosasInsalubresEspeciais) {
        this.esocAtividadesPerigosasInsalubresEspeciais = esocAtividadesPerigosasInsalubresEspeciais;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only for the same reference or a matching non-null key; an unsaved instance with the
     * same text is still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoAmbienteTrabalhoFuncaoAtivid)) {
            return false;
        }
        return identificador != null && identificador.equals(((ParametrizacaoAmbienteTrabalhoFuncaoAtivid) obj).getIdentificador());
    }

    /**
     * 0 while the key is null, then a key-based value after save.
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
