/*
 * Maps table secf_contabil_parte_a_lacs to a JPA entity. Each row is owned by a SecfLancParteALacs
 * and links a PlanoConta with a Double value and a Short indicadorDebitoCredito. The account is an
 * entity reference joined on id_plano_conta, not a code string. The provider-generated identifier
 * drives equality, hashing and toString.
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
@Table(name = "secf_contabil_parte_a_lacs")
public class SecfContabilParteALacs implements Serializable {

    /**
     * Owning side of the link, stored in id_secf_lanc_parte_a_lacs and fetched lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_lanc_parte_a_lacs")
    private SecfLancParteALacs secfLancParteALacs;

    @Id
    @GeneratedValue
    @Column(name = "id_secf_contabil_parte_a_lacs")
    private Long identificador;

    /**
     * Lazily loaded PlanoConta reference. The provider writes the referenced row's key to
     * id_plano_conta.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @Column(name = "valor")
    private Double valor;

    /**
     * Any Short or null is stored, because no range is checked here.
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

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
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
        if (!(obj instanceof SecfContabilParteALacs)) {
            return false;
        }
        // Matching fields are not enough for equality; both instances must carry the same non-null
        // identifier.
        return identificador != null && identificador.equals(((SecfContabilParteALacs) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // This is 0 for an unsaved instance, so the hash changes once an identifier is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the identifier, for example "3", or "null" before persistence.
        return String.valueOf(identificador);
    }
}
