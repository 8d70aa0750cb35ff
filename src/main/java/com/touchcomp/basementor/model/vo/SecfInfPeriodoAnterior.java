/*
 * Holds one set of figures in secf_inf_periodo_anterior for a SpedEcf: a dated net profit amount,
 * a previous gross revenue amount and two Short flags. The SpedEcf link is a lazy many-to-one
 * through id_sped_ecf. Equality, hash and toString all use the generated key, so a new instance
 * prints "null" until it is persisted.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "secf_inf_periodo_anterior")
public class SecfInfPeriodoAnterior implements Serializable {

    /**
     * Stored as a date only; the time part of the Date is not persisted.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_lucro_liquido")
    private Date dataLucroLiquido;

    /**
     * Both amounts are nullable wrappers with no default, so an unset amount persists as null.
     */
    @Column(name = "valor_lucro_liquido")
    private Double valorLucroLiquido;

    @Column(name = "valor_receita_bruta_anterior")
    private Double valorReceitaBrutaAnterior;

    /**
     * The entity accepts any Short or null here; this class checks no range.
     */
    @Column(name = "termo_intimacao_rfb_entrega_ecf")
    private Short termoIntimacaoRfbEntregaECF;

    @Column(name = "transm_ecf_prazo_prev_intimacao")
    private Short transmEcfPrazoPrevIntimacao;

    /**
     * Declared after the data columns; JPA maps by annotation, so the position does not matter. It
     * is null until the provider generates it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_secf_inf_periodo_anterior")
    private Long identificador;

    /**
     * Lazy, so the SpedEcf loads only when the result of getSpedEcf is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    public Date getDataLucroLiquido() {
        return dataLucroLiquido;
    }

    public void setDataLucroLiquido(Date dataLucroLiquido) {
        this.dataLucroLiquido = dataLucroLiquido;
    }

    public Double getValorLucroLiquido() {
        return valorLucroLiquido;
    }

    public void setValorLucroLiquido(Double valorLucroLiquido) {
        this.valorLucroLiquido = valorLucroLiquido;
    }

    public Double getValorReceitaBrutaAnterior() {
        return valorReceitaBrutaAnterior;
    }

    public void setValorReceitaBrutaAnterior(Double valorReceitaBrutaAnterior) {
        this.valorReceitaBrutaAnterior = valorReceitaBrutaAnterior;
    }

    public Short getTermoIntimacaoRfbEntregaECF() {
        return termoIntimacaoRfbEntregaECF;
    }

    public void setTermoIntimacaoRfbEntregaECF(Short termoIntimacaoRfbEntregaECF) {
        this.termoIntimacaoRfbEntregaECF = termoIntimacaoRfbEntregaECF;
    }

    public Short getTransmEcfPrazoPrevIntimacao() {
        return transmEcfPrazoPrevIntimacao;
    }

    public void setTransmEcfPrazoPrevIntimacao(Short transmEcfPrazoPrevIntimacao) {
        this.transmEcfPrazoPrevIntimacao = transmEcfPrazoPrevIntimacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfInfPeriodoAnterior)) {
            return false;
        }
        // Only a non-null key that is equal on both sides counts as equal.
        return identificador != null && identificador.equals(((SecfInfPeriodoAnterior) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, which is "null" while the instance is unsaved.
        return String.valueOf(identificador);
    }
}
