/*
 * Stores one collaborator's record for a given Ano13oSalario in salario13o_colaborador, holding
 * counts, amounts and a payment date alongside two owned child lists. The values are kept as set;
 * no method here computes the net amount or the counts from the other fields. Both lists cascade
 * every operation and delete rows removed from them, while the child entities hold the foreign
 * keys. Equality, hash and toString use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "salario13o_colaborador")
public class Salario13oColaborador implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Owned by ItemMovimentoFolhaDec.salarioDec: a child added here must point back to this record
     * through that field, or its link column is not written. Removing an item from the list
     * deletes its row on flush.
     */
    @OneToMany(mappedBy = "salarioDec", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemMovimentoFolhaDec> itemMovimentoFolha;

    /**
     * Same ownership rule as the item list, with the back-reference held in
     * Media13oSalarioColaborador.salario13Colaborador; saving or deleting this record cascades to
     * these rows too.
     */
    @OneToMany(mappedBy = "salario13Colaborador", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Media13oSalarioColaborador> media13salario;

    /**
     * Both counts are nullable Integers stored as given, with no range check here, so null and
     * zero are distinct values in these columns.
     */
    @Column(name = "nr_avos")
    private Integer nrAvos;

    @Column(name = "nr_avos_maternidade")
    private Integer nrAvosMaternidade;

    /**
     * Amounts are nullable Doubles, so they carry floating-point rounding and may be null rather
     * than zero when unset.
     */
    @Column(name = "valor_maior_salario")
    private Double valorMaiorSalario;

    /**
     * Date-only column: a time of day set here is not kept after save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    @Column(name = "salario_nominal")
    private Double salarioNominal;

    @Column(name = "vr_liquido")
    private Double vrLiquido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ano13_salario")
    private Ano13oSalario ano13Salario;

    @Id
    @GeneratedValue
    @Column(name = "id_salario13o_colaborador")
    private Long identificador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public List<ItemMovimentoFolhaDec> getItemMovimentoFolha() {
        return itemMovimentoFolha;
    }

    public void setItemMovimentoFolha(List<ItemMovimentoFolhaDec> itemMovimentoFolha) {
        this.itemMovimentoFolha = itemMovimentoFolha;
    }

    public List<Media13oSalarioColaborador> getMedia13salario() {
        return media13salario;
    }

    public void setMedia13salario(List<Media13oSalarioColaborador> media13salario) {
        this.media13salario = media13salario;
    }

    public Integer getNrAvos() {
        return nrAvos;
    }

    public void setNrAvos(Integer nrAvos) {
        this.nrAvos = nrAvos;
    }

    public Integer getNrAvosMaternidade() {
        return nrAvosMaternidade;
    }

    public void setNrAvosMaternidade(Integer nrAvosMaternidade) {
        this.nrAvosMaternidade = nrAvosMaternidade;
    }

    public Double getValorMaiorSalario() {
        return valorMaiorSalario;
    }

    public void setValorMaiorSalario(Double valorMaiorSalario) {
        this.valorMaiorSalario = valorMaiorSalario;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Double getSalarioNominal() {
        return salarioNominal;
    }

    public void setSalarioNominal(Double salarioNominal) {
        this.salarioNominal = salarioNominal;
    }

    public Double getVrLiquido() {
        return vrLiquido;
    }

    public void setVrLiquido(Double vrLiquido) {
        this.vrLiquido = vrLiquido;
    }

    public Ano13oSalario getAno13Salario() {
        return ano13Salario;
    }

    public void setAno13Salario(Ano13oSalario ano13Salario) {
        this.ano13Salario = ano13Salario;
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
        if (!(obj instanceof Salario13oColaborador)) {
            return false;
        }
        // A null key makes this false against every other instance, so two unsaved records for the
        // same collaborator remain distinct.
        return identificador != null && identificador.equals(((Salario13oColaborador) obj).getIdentificador());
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
