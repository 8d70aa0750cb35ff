/*
 * Maps an opcoes_impostos_emp row that pairs a lazily loaded RegimeTributario with a Double rate
 * held in aliquota_icms_simples. Identity for equals, hashCode and toString comes only from the
 * generated identifier.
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
@Table(name = "opcoes_impostos_emp")
public class OpcoesImpostosEmp implements Serializable {

    /**
     * Fetched lazily, so reading its fields outside the persistence context that loaded this row
     * may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_regime_tributario")
    private RegimeTributario regimeTributario;

    /**
     * Null when the column is empty. It is stored as a binary floating-point number, so a value
     * such as 0.1 is not held exactly.
     */
    @Column(name = "aliquota_icms_simples")
    private Double aliquotaICMSSimples;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_impostos_emp")
    private Long identificador;

    public RegimeTributario getRegimeTributario() {
        return regimeTributario;
    }

    public void setRegimeTributario(RegimeTributario regimeTributario) {
        this.regimeTributario = regimeTributario;
    }

    public Double getAliquotaICMSSimples() {
        return aliquotaICMSSimples;
    }

    public void setAliquotaICMSSimples(Double aliquotaICMSSimples) {
        this.aliquotaICMSSimples = aliquotaICMSSimples;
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
        if (!(obj instanceof OpcoesImpostosEmp)) {
            return false;
        }
        // False whenever this identifier is null, unless obj is this same instance.
        return identificador != null && identificador.equals(((OpcoesImpostosEmp) obj).getIdentificador());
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
