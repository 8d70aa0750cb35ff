/*
 * Maps a row of apuracao_pis_m200 as a JPA entity under an ApuracaoPis that carries eight nullable
 * Double amounts and owns two cascaded child lists, one of ApuracaoPisM205 rows and one of
 * ApuracaoPisM210 rows. The children's back references hold the foreign keys, so both ends must be
 * set before a save links them. No amount is computed here: every value is stored and returned as
 * set, and identity rests on the generated identificador.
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
@Table(name = "apuracao_pis_m200")
public class ApuracaoPisM200 implements Serializable {

    /**
     * A lazy many-to-one, with the id_apuracao_pis column taken from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_pis")
    private ApuracaoPis apuracaoPis;

    /**
     * mappedBy points to ApuracaoPisM205.apuracaoPisM200. Cascade ALL and orphanRemoval mean that
     * saving or deleting this row does the same to its items, and an item removed from the list is
     * deleted.
     */
    @OneToMany(mappedBy = "apuracaoPisM200", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoPisM205> apuracaoPisM205;

    /**
     * The same cascade and orphan rules apply to the ApuracaoPisM210 items, which in turn cascade
     * to their own ApuracaoPisM220 list.
     */
    @OneToMany(mappedBy = "apuracaoPisM200", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoPisM210> apuracaoPisM210;

    /**
     * The amounts are Double wrappers, so an unset column reads back as null, and unboxing it into
     * a double throws NullPointerException.
     */
    @Column(name = "valor_total_recolher")
    private Double valorTotalRecolher;

    @Column(name = "valor_credito_descontado")
    private Double valorCreditoDescontado;

    /**
     * The column names in this class are cut at 31 characters, so this field's column ends in _de
     * and differs from the field name; native SQL and reports must use the column name.
     */
    @Column(name = "valor_contrib_nao_cumulativa_de")
    private Double valorContribNaoCumulativaDevida;

    /**
     * Cut the same way, the Periodo field maps to valor_contrib_nao_cumulativa_pe.
     */
    @Column(name = "valor_contrib_nao_cumulativa_pe")
    private Double valorContribNaoCumulativaPeriodo;

    /**
     * Column valor_credito_descontado_anteri is the 31-character cut of this field's name.
     */
    @Column(name = "valor_credito_descontado_anteri")
    private Double valorCreditoDescontadoAnterior;

    /**
     * This column ends in _re, one letter off the _pe and _de columns above, so take care when
     * copying these mappings.
     */
    @Column(name = "valor_contrib_nao_cumulativa_re")
    private Double valorContribNaoCumulativaRecolher;

    /**
     * The column is cut at 31 characters to valor_retido_fonte_nao_cumulati.
     */
    @Column(name = "valor_retido_fonte_nao_cumulati")
    private Double valorRetidoFonteNaoCumulativo;

    /**
     * The column is likewise cut to valor_outras_deducoes_nao_cumul.
     */
    @Column(name = "valor_outras_deducoes_nao_cumul")
    private Double valorOutrasDeducoesNaoCumulativo;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_pis_m200")
    private Long identificador;

    public ApuracaoPis getApuracaoPis() {
        return apuracaoPis;
    }

    public void setApuracaoPis(ApuracaoPis apuracaoPis) {
        this.apuracaoPis = apuracaoPis;
    }

    public List<ApuracaoPisM205> getApuracaoPisM205() {
        return apuracaoPisM205;
    }

    public void setApuracaoPisM205(List<ApuracaoPisM205> apuracaoPisM205) {
        this.apuracaoPisM205 = apuracaoPisM205;
    }

    public List<ApuracaoPisM210> getApuracaoPisM210() {
        return apuracaoPisM210;
    }

    public void setApuracaoPisM210(List<ApuracaoPisM210> apuracaoPisM210) {
        this.apuracaoPisM210 = apuracaoPisM210;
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
        if (!(obj instanceof ApuracaoPisM200)) {
            return false;
        }
        // Compares ids through the other side's getter, and a null id matches only the same
        // instance.
        return identificador != null && identificador.equals(((ApuracaoPisM200) obj).getIdentificador());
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
