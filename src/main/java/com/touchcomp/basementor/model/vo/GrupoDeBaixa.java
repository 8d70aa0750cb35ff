/*
 * Maps one row of grupo_de_baixa to a JPA entity whose generated Long identificador is its only
 * identity, and that identity alone drives equals, hashCode and toString. It holds two dates kept
 * without time of day, an update Timestamp kept with time, a note, the pagRec code, and lazy links
 * to Empresa, RenegociacaoTitulos and RetornoCnabCobranca. Its GrupoDeBaixaFormas children are
 * owned by their own grupoDeBaixa field, and every persist, merge or remove of this entity
 * cascades to the children in its list.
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
@Table(name = "grupo_de_baixa")
public class GrupoDeBaixa implements Serializable {

    /**
     * TemporalType.DATE stores only the calendar day, so a time set here is lost after a save and
     * reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_liquidacao")
    private Date dataLiquidacao;

    /**
     * The key is written from each child's grupoDeBaixa field, so a child added here without that
     * field pointing back to this entity gets no id_grupo_de_baixa; orphanRemoval deletes a child
     * once it leaves this list.
     */
    @OneToMany(mappedBy = "grupoDeBaixa", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GrupoDeBaixaFormas> grupoDeBaixaFormas;

    @Column(name = "pag_rec")
    private Short pagRec;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * The length only shapes the generated column; nothing here trims longer text before it is
     * written.
     */
    @Column(name = "observacao", length = 2000)
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_renegociacao_titulos")
    private RenegociacaoTitulos renegociacaoTitulos;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_de_baixa")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_retorno_cnab")
    private RetornoCnabCobranca retornoCnab;

    @Column(name = "forma_pagamento")
    private Short formaPagamento;

    public Date getDataLiquidacao() {
        return dataLiquidacao;
    }

    public void setDataLiquidacao(Date dataLiquidacao) {
        this.dataLiquidacao = dataLiquidacao;
    }

    public List<GrupoDeBaixaFormas> getGrupoDeBaixaFormas() {
        return grupoDeBaixaFormas;
    }

    public void setGrupoDeBaixaFormas(List<GrupoDeBaixaFormas> grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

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

    public RetornoCnabCobranca getRetornoCnab() {
        return retornoCnab;
    }

    public void setRetornoCnab(RetornoCnabCobranca retornoCnab) {
        this.retornoCnab = retornoCnab;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public RenegociacaoTitulos getRenegociacaoTitulos() {
        return renegociacaoTitulos;
    }

    public void setRenegociacaoTitulos(RenegociacaoTitulos renegociacaoTitulos) {
        this.renegociacaoTitulos = renegociacaoTitulos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoDeBaixa)) {
            return false;
        }
        // Two unsaved instances with null ids are equal only when they are the same object; the
        // other side's id is read through its getter so that a lazy proxy still answers.
        return identificador != null && identificador.equals(((GrupoDeBaixa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the Long hash once it is generated, so add instances to
        // hash-based sets only after they are saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints just the id: 15 gives "15", and an unsaved instance gives "null".
        return String.valueOf(identificador);
    }
}
