/*
 * Maps table secf_conta_parte_b_lacs to a JPA entity. Each row is owned by a SecfLancParteALacs
 * and names an account by a text code, together with a Double value and a Short
 * indicadorDebitoCredito. The provider generates the identifier, which drives equality, hashing
 * and toString.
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
@Table(name = "secf_conta_parte_b_lacs")
public class SecfContaParteBLacs implements Serializable {

    /**
     * This is the owning side of the link, so setting this field is what writes
     * id_secf_lanc_parte_a_lacs. The linked row is loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_lanc_parte_a_lacs")
    private SecfLancParteALacs secfLancParteALacs;

    @Id
    @GeneratedValue
    @Column(name = "id_secf_conta_parte_b_lacs")
    private Long identificador;

    /**
     * Plain text rather than a reference to another entity, so nothing here checks that the code
     * exists.
     */
    @Column(name = "codigo_conta")
    private String codigoConta;

    @Column(name = "valor")
    private Double valor;

    /**
     * Any Short or null is stored, because no range is enforced in this class.
     */
    @Column(name = "indicador_debito_credito")
    private Short indicadorDebitoCredito;

    public SecfLancParteALacs getSecfLancParteALacs() {
        return secfLancParteALacs;
    }

    public void setSecfLancParteALacs(SecfLancParteALacs secfLancParteALacs) {
        this.secfLancParteALacs = secfLancParteALacs;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoConta() {
        return codigoConta;
    }

    public void setCodigoConta(String codigoConta) {
        this.codigoConta = codigoConta;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Short getIndicadorDebitoCredito() {
        return indicadorDebitoCredito;
    }

    public void setIndicadorDebitoCredito(Short indicadorDebitoCredito) {
        this.indicadorDebitoCredito = indicadorDebitoCredito;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfContaParteBLacs)) {
            return false;
        }
        // A null identifier never matches another instance, so two unsaved rows are distinct even
        // when all their fields are identical.
        return identificador != null && identificador.equals(((SecfContaParteBLacs) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before saving and the identifier's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the identifier as text, for example "7", or "null" before saving.
        return String.valueOf(identificador);
    }
}
