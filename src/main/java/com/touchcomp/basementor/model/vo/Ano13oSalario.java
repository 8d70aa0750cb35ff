/*
 * Maps ano13o_salario as a JPA header row. It holds a company, a sindicato, a year, a Short
 * calculation type, a percentage, a payment date and two audit dates. It owns its
 * Salario13oColaborador rows through a fully cascaded one-to-many list with orphan removal, so
 * saving or deleting the header saves or deletes them too. Equality and hashing use the generated
 * id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "ano13o_salario")
public class Ano13oSalario implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_ano13o_salario")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "tipo_calculo")
    private Short tipoCalculo;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set here is dropped on
     * save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    @Column(name = "ano")
    private Integer ano;

    /**
     * A boxed Double that is null when unset; this mapping enforces no range on it.
     */
    @Column(name = "percentual_calculo")
    private Double percentualCalculo;

    /**
     * This is the inverse side: each Salario13oColaborador holds the foreign key in its
     * ano13Salario mapping, so an entry must have that reference set to be linked when saved.
     * Removing an entry from this list deletes its row through orphanRemoval. The list is loaded
     * lazily on first access.
     */
    @OneToMany(mappedBy = "ano13Salario", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Salario13oColaborador> salario13oColaborador;

    /**
     * A lazy many-to-one stored in id_sindicato and fetched when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sindicato")
    private Sindicato sindicato;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(Short tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public Double getPercentualCalculo() {
        return percentualCalculo;
    }

    public void setPercentualCalculo(Double percentualCalculo) {
        this.percentualCalculo = percentualCalculo;
    }

    public List<Salario13oColaborador> getSalario13oColaborador() {
        return salario13oColaborador;
    }

    public void setSalario13oColaborador(List<Salario13oColaborador> salario13oColaborador) {
        this.salario13oColaborador = salario13oColaborador;
    }

    public Sindicato getSindicato() {
        return sindicato;
    }

    public void setSindicato(Sindicato sindicato) {
        this.sindicato = sindicato;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ano13oSalario)) {
            return false;
        }
        return identificador != null && identificador.equals(((Ano13oSalario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id as text, which is "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
