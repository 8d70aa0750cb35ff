/*
 * Persists a described occurrence type in table tipo_ocorrencia_ponto, holding a set of Short
 * flags, a reference type with a default reference value, and an update timestamp. It also links
 * to a StatusIntegracaoPonto and a TipoCalculoEvento. The class only stores these values: its
 * setters assign without checks, and none of its methods reads the flags or the reference.
 * Equality and hashing rest solely on the generated key, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "tipo_ocorrencia_ponto")
public class TipoOcorrenciaPonto implements Serializable {

    /**
     * Lazy many-to-one through column id_status_ponto, so the related row may be loaded only when
     * first read. The field is named statusPonto while its type is StatusIntegracaoPonto.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_status_ponto")
    private StatusIntegracaoPonto statusPonto;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_ocorrencia_ponto")
    private Long identificador;

    /**
     * This Short flag and the ones below carry whatever values the caller stores; nothing in this
     * class maps them to true or false.
     */
    @Column(name = "gera_hora_extra_integral")
    private Short geraHoraExtraIntegral;

    /**
     * Lazy link through id_tipo_calculo_evento; many occurrence types can share one
     * TipoCalculoEvento.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Paired with referenciaPadrao below, which holds the default value as a Double; the class
     * keeps no rule linking the two.
     */
    @Column(name = "tipo_referencia")
    private Short tipoReferencia;

    @Column(name = "referencia_padrao")
    private Double referenciaPadrao;

    @Column(name = "descontar_va")
    private Short descontarVA;

    @Column(name = "descontar_vt")
    private Short descontarVT;

    @Column(name = "compoe_apuracao_ponto")
    private Short compoeApuracaoPonto;

    @Column(name = "compoe_abertura_periodo")
    private Short compoeAberturaPeriodo;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Short column reprocessar, stored and returned as set, with no effect inside this class.
     */
    @Column(name = "reprocessar")
    private Short reprocessar;

    public StatusIntegracaoPonto getStatusPonto() {
        return statusPonto;
    }

    public void setStatusPonto(StatusIntegracaoPonto statusPonto) {
        this.statusPonto = statusPonto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getGeraHoraExtraIntegral() {
        return geraHoraExtraIntegral;
    }

    public void setGeraHoraExtraIntegral(Short geraHoraExtraIntegral) {
        this.geraHoraExtraIntegral = geraHoraExtraIntegral;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getTipoReferencia() {
        return tipoReferencia;
    }

    public void setTipoReferencia(Short tipoReferencia) {
        this.tipoReferencia = tipoReferencia;
    }

    public Double getReferenciaPadrao() {
        return referenciaPadrao;
    }

    public void setReferenciaPadrao(Double referenciaPadrao) {
        this.referenciaPadrao = referenciaPadrao;
    }

    public Short getDescontarVA() {
        return descontarVA;
    }

    public void setDescontarVA(Short descontarVA) {
        this.descontarVA = descontarVA;
    }

    public Short getDescontarVT() {
        return descontarVT;
    }

    public void setDescontarVT(Short descontarVT) {
        this.descontarVT = descontarVT;
    }

    public Short getCompoeApuracaoPonto() {
        return compoeApuracaoPonto;
    }

    public void setCompoeApuracaoPonto(Short compoeApuracaoPonto) {
        this.compoeApuracaoPonto = compoeApuracaoPonto;
    }

    public Short getCompoeAberturaPeriodo() {
        return compoeAberturaPeriodo;
    }

    public void setCompoeAberturaPeriodo(Short compoeAberturaPeriodo) {
        this.compoeAberturaPeriodo = compoeAberturaPeriodo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getReprocessar() {
        return reprocessar;
    }

    public void setReprocessar(Short reprocessar) {
        this.reprocessar = reprocessar;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoOcorrenciaPonto)) {
            return false;
        }
        // Compares only ids: two rows with identical settings but different keys are unequal, and
        // an unsaved one equals nothing but itself.
        return identificador != null && identificador.equals(((TipoOcorrenciaPonto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string instead of null when no description is set.
        return descricao == null ? "" : descricao;
    }
}
