/*
 * Maps one row of pis with four double columns (rate, per-quantity rate, calculation base and
 * amount) and a generated id. The class only stores these numbers and does not derive any of them
 * from the others. Equality, hashing and toString depend only on the id.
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
@Table(name = "pis")
public class Pis implements Serializable {

    /**
     * Double wrappers, so each column can be null and must be checked before unboxing. Binary
     * floating point also holds decimal amounts only approximately; 0.1 + 0.2, for example, gives
     * 0.30000000000000004.
     */
    @Column(name = "aliquota")
    private Double aliquota;

    @Column(name = "aliquota_quantidade")
    private Double aliquotaQuantidade;

    @Column(name = "valor_base_calculo")
    private Double valorBaseCalculo;

    @Column(name = "valor")
    private Double valor;

    @Id
    @GeneratedValue
    @Column(name = "id_pis")
    private Long identificador;

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    public Double getAliquotaQuantidade() {
        return aliquotaQuantidade;
    }

    public void setAliquotaQuantidade(Double aliquotaQuantidade) {
        this.aliquotaQuantidade = aliquotaQuantidade;
    }

    public Double getValorBaseCalculo() {
        return valorBaseCalculo;
    }

    public void setValorBaseCalculo(Double valorBaseCalculo) {
        this.valorBaseCalculo = valorBaseCalculo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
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
        if (!(obj instanceof Pis)) {
            return false;
        }
        // Returns true only for the same object or a matching non-null id.
        return identificador != null && identificador.equals(((Pis) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
