/*
 * Maps one row of table item_rateio_beneficiario_pensao, pairing a valorPensao amount with the
 * BeneficiarioPensao it belongs to. Nothing here splits or sums amounts; the value is stored as
 * given, and identity rests on the generated identificador.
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
@Table(name = "item_rateio_beneficiario_pensao")
public class ItemRateioBeneficiarioPensao implements Serializable {

    @Column(name = "valor_pensao")
    private Double valorPensao;

    /**
     * Owning lazy link through id_beneficiario_pensao; the beneficiary loads on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_beneficiario_pensao")
    private BeneficiarioPensao beneficiarioPensao;

    /**
     * Must match the column in the schema exactly; it is not derived from the table name.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_rateio_beneficiario_pen")
    private Long identificador;

    public Double getValorPensao() {
        return valorPensao;
    }

    public void setValorPensao(Double valorPensao) {
        this.valorPensao = valorPensao;
    }

    public BeneficiarioPensao getBeneficiarioPensao() {
        return beneficiarioPensao;
    }

    public void setBeneficiarioPensao(BeneficiarioPensao beneficiarioPensao) {
        this.beneficiarioPensao = beneficiarioPensao;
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
        if (!(obj instanceof ItemRateioBeneficiarioPensao)) {
            return false;
        }
        // Compares ids only; valorPensao and the beneficiary play no part, so two rows with equal
        // amounts but different ids are unequal.
        return identificador != null && identificador.equals(((ItemRateioBeneficiarioPensao) obj).getIdentificador());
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
