/*
 * JPA entity for table analise_custo_plano_conta_cel that carries the same field set as
 * AnaliseCustoPlanoConta: four Double values, an inf_vr_manual Short and two PlanoConta links. It
 * lives in a table of its own, with key column id_analise_custo_plano_conta_ce. The two classes
 * share no code or supertype, so a field added to one has to be added to the other by hand
 * wherever both must stay alike. Identity rests on the generated identificador.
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
@Table(name = "analise_custo_plano_conta_cel")
public class AnaliseCustoPlanoContaCel implements Serializable {

    /**
     * Null on a new instance until set; no default applies.
     */
    @Column(name = "inf_vr_manual")
    private Short infVrManual;

    @Column(name = "valor_inicial")
    private Double valorInicial;

    @Column(name = "valor_considerar_inicial")
    private Double valorConsiderarInicial;

    @Column(name = "valor_considerar_final")
    private Double valorConsiderarFinal;

    @Column(name = "valor")
    private Double valor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    /**
     * This is a second link to PlanoConta through column id_plano_conta_transitoria, set and
     * cleared independently of planoConta.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_transitoria")
    private PlanoConta planoContaTransitoria;

    @Id
    @GeneratedValue
    @Column(name = "id_analise_custo_plano_conta_ce")
    private Long identificador;

    public Short getInfVrManual() {
        return infVrManual;
    }

    public void setInfVrManual(Short infVrManual) {
        this.infVrManual = infVrManual;
    }

    public Double getValorInicial() {
        return valorInicial;
    }

    public void setValorInicial(Double valorInicial) {
        this.valorInicial = valorInicial;
    }

    public Double getValorConsiderarInicial() {
        return valorConsiderarInicial;
    }

    public void setValorConsiderarInicial(Double valorConsiderarInicial) {
        this.valorConsiderarInicial = valorConsiderarInicial;
    }

    public Double getValorConsiderarFinal() {
        return valorConsiderarFinal;
    }

    public void setValorConsiderarFinal(Double valorConsiderarFinal) {
        this.valorConsiderarFinal = valorConsiderarFinal;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoConta getPlanoContaTransitoria() {
        return planoContaTransitoria;
    }

    public void setPlanoContaTransitoria(PlanoConta planoContaTransitoria) {
        this.planoContaTransitoria = planoContaTransitoria;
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
        if (!(obj instanceof AnaliseCustoPlanoContaCel)) {
            return false;
        }
        // Equal only when both keys are non-null and match, so unsaved instances equal only
        // themselves.
        return identificador != null && identificador.equals(((AnaliseCustoPlanoContaCel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until identificador is assigned, so it changes when the entity is first
        // persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
