/*
 * Maps a row of apuracao_cofins_m600: a set of monetary totals under one ApuracaoCofins, plus two
 * owned child lists, ApuracaoCofinsM605 and ApuracaoCofinsM610, the latter with its own
 * ApuracaoCofinsM620 children. Cascade ALL with orphan removal means saving or deleting this
 * object carries down both levels, and a child removed from a list is deleted. No value is
 * computed here; every amount is set and read through plain accessors.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "apuracao_cofins_m600")
public class ApuracaoCofinsM600 implements Serializable {

    /**
     * Lazy many-to-one on id_apuracao_cofins; this row's own foreign key is written from this
     * field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_cofins")
    private ApuracaoCofins apuracaoCofins;

    /**
     * Owned by ApuracaoCofinsM605.apuracaoCofinsM600, so each added entry needs its parent set as
     * well as being put in this list.
     */
    @OneToMany(mappedBy = "apuracaoCofinsM600", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoCofinsM605> apuracaoCofinsM605;

    /**
     * Deleting this object also deletes every M610 entry, and through that entity's own cascade
     * each of their M620 rows.
     */
    @OneToMany(mappedBy = "apuracaoCofinsM600", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoCofinsM610> apuracaoCofinsM610;

    /**
     * All amounts are nullable Double wrappers, so an unset value is null rather than 0 and
     * readers doing arithmetic must handle that.
     */
    @Column(name = "valor_total_recolher")
    private Double valorTotalRecolher;

    @Column(name = "valor_credito_descontado")
    private Double valorCreditoDescontado;

    /**
     * The field name is longer than its column name valor_contrib_nao_cumulativa_de; JPQL queries
     * use the field, native SQL the column.
     */
    @Column(name = "valor_contrib_nao_cumulativa_de")
    private Double valorContribNaoCumulativaDevida;

    @Column(name = "valor_contrib_nao_cumulativa_pe")
    private Double valorContribNaoCumulativaPeriodo;

    /**
     * The column name stops at valor_credito_descontado_anteri, so a rename of the field must keep
     * this explicit mapping.
     */
    @Column(name = "valor_credito_descontado_anteri")
    private Double valorCreditoDescontadoAnterior;

    @Column(name = "valor_contrib_nao_cumulativa_re")
    private Double valorContribNaoCumulativaRecolher;

    @Column(name = "valor_retido_fonte_nao_cumulati")
    private Double valorRetidoFonteNaoCumulativo;

    @Column(name = "valor_outras_deducoes_nao_cumul")
    private Double valorOutrasDeducoesNaoCumulativo;

    /**
     * Generated on persist and null before that; it is the only value equals, hashCode and
     * toString look at.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_cofins_m600")
    private Long identificador;

    public ApuracaoCofins getApuracaoCofins() {
        return apuracaoCofins;
    }

    public void setApuracaoCofins(ApuracaoCofins apuracaoCofins) {
        this.apuracaoCofins = apuracaoCofins;
    }

    public List<ApuracaoCofinsM605> getApuracaoCofinsM605() {
        return apuracaoCofinsM605;
    }

    /**
     * Hibernate, used in this package, reports an error when a managed entity's orphan-removal
     * collection is replaced by a new list instance, so changing the returned list in place is the
     * usual path.
     */
    public void setApuracaoCofinsM605(List<ApuracaoCofinsM605> apuracaoCofinsM605) {
        this.apuracaoCofinsM605 = apuracaoCofinsM605;
    }

    public List<ApuracaoCofinsM610> getApuracaoCofinsM610() {
        return apuracaoCofinsM610;
    }

    public void setApuracaoCofinsM610(List<ApuracaoCofinsM610> apuracaoCofinsM610) {
        this.apuracaoCofinsM610 = apuracaoCofinsM610;
    }

    public Double getValorTotalRecolher() {
        return valorTotalRecolher;
    }

    public void setValorTotalRecolher(Double valorTotalRecolher) {
        this.valorTotalRecolher = valorTotalRecolher;
    }

    public Double getValorCreditoDescontado() {
        return valorCreditoDescontado;
    }

    public void setValorCreditoDescontado(Double valorCreditoDescontado) {
        this.valorCreditoDescontado = valorCreditoDescontado;
    }

    public Double getValorContribNaoCumulativaDevida() {
        return valorContribNaoCumulativaDevida;
    }

    public void setValorContribNaoCumulativaDevida(Double valorContribNaoCumulativaDevida) {
        this.valorContribNaoCumulativaDevida = valorContribNaoCumulativaDevida;
    }

    public Double getValorContribNaoCumulativaPeriodo() {
        return valorContribNaoCumulativaPeriodo;
    }

    public void setValorContribNaoCumulativaPeriodo(Double valorContribNaoCumulativaPeriodo) {
        this.valorContribNaoCumulativaPeriodo = valorContribNaoCumulativaPeriodo;
    }

    public Double getValorCreditoDescontadoAnterior() {
        return valorCreditoDescontadoAnterior;
    }

    public void setValorCreditoDescontadoAnterior(Double valorCreditoDescontadoAnterior) {
        this.valorCreditoDescontadoAnterior = valorCreditoDescontadoAnterior;
    }

    public Double getValorContribNaoCumulativaRecolher() {
        return valorContribNaoCumulativaRecolher;
    }

    public void setValorContribNaoCumulativaRecolher(Double valorContribNaoCumulativaRecolher) {
        this.valorContribNaoCumulativaRecolher = valorContribNaoCumulativaRecolher;
    }

    public Double getValorRetidoFonteNaoCumulativo() {
        return valorRetidoFonteNaoCumulativo;
    }

    public void setValorRetidoFonteNaoCumulativo(Double valorRetidoFonteNaoCumulativo) {
        this.valorRetidoFonteNaoCumulativo = valorRetidoFonteNaoCumulativo;
    }

    public Double getValorOutrasDeducoesNaoCumulativo() {
        return valorOutrasDeducoesNaoCumulativo;
    }

    public void setValorOutrasDeducoesNaoCumulativo(Double valorOutrasDeducoesNaoCumulativo) {
        this.valorOutrasDeducoesNaoCumulativo = valorOutrasDeducoesNaoCumulativo;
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
        if (!(obj instanceof ApuracaoCofinsM600)) {
            return false;
        }
        // Unsaved instances are equal only to themselves; saved ones with the same id, say 15, are
        // equal whatever their amounts hold.
        return identificador != null && identificador.equals(((ApuracaoCofinsM600) obj).getIdentificador());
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
