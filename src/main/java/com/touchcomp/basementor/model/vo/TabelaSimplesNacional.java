/*
 * Maps one row of tabela_simples_nacional: a faixa number, a value range with aliquota and
 * valorDeducao, and a set of per-tax percentages, plus lazy links to an AnexoSimplesNacional, a
 * TabelaICMS and another row of this same table. The class computes nothing: its accessors store
 * and return the Double values as given, nulls included. Equality, hashing and toString rest on
 * the generated identificador alone.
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
@Table(name = "tabela_simples_nacional")
public class TabelaSimplesNacional implements Serializable {

    @Column(name = "perc_irpj")
    private Double percIRPJ;

    @Column(name = "faixa")
    private Short faixa;

    @Column(name = "perc_csll")
    private Double percCSLL;

    @Column(name = "perc_cofins")
    private Double percCofins;

    @Column(name = "perc_pis")
    private Double percPis;

    @Column(name = "perc_cpp")
    private Double percCPP;

    @Column(name = "perc_ipi")
    private Double percIPI;

    /**
     * Loaded lazily, so the linked row is read on first access, which JPA providers may require to
     * happen while the persistence context is still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_anexo_simples_nacional")
    private AnexoSimplesNacional anexoSimplesNacional;

    @Column(name = "perc_iss")
    private Double percISS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_icms")
    private TabelaICMS tabelaICMS;

    @Column(name = "perc_icms")
    private Double percICMS;

    /**
     * Points to another row of this same table through id_tabela_fator_r, also lazily; the link is
     * a plain reference, and nothing checks which row it names.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_fator_r")
    private TabelaSimplesNacional tabelaFatorR;

    @Column(name = "aliquota")
    private Double aliquota;

    @Column(name = "valor_deducao")
    private Double valorDeducao;

    /**
     * valorInicial and valorFinal are stored independently; no code here keeps valorInicial at or
     * below valorFinal or keeps the ranges of different rows apart.
     */
    @Column(name = "valor_inicial")
    private Double valorInicial;

    @Column(name = "valor_final")
    private Double valorFinal;

    /**
     * The provider generates this key on persist, so it stays null on a new instance until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_tabela_simples_nacional")
    private Long identificador;

    public Double getPercIRPJ() {
        return percIRPJ;
    }

    public void setPercIRPJ(Double percIRPJ) {
        this.percIRPJ = percIRPJ;
    }

    public Short getFaixa() {
        return faixa;
    }

    public void setFaixa(Short faixa) {
        this.faixa = faixa;
    }

    public Double getPercCSLL() {
        return percCSLL;
    }

    public void setPercCSLL(Double percCSLL) {
        this.percCSLL = percCSLL;
    }

    public Double getPercCofins() {
        return percCofins;
    }

    public void setPercCofins(Double percCofins) {
        this.percCofins = percCofins;
    }

    public Double getPercPis() {
        return percPis;
    }

    public void setPercPis(Double percPis) {
        this.percPis = percPis;
    }

    public Double getPercCPP() {
        return percCPP;
    }

    public void setPercCPP(Double percCPP) {
        this.percCPP = percCPP;
    }

    public Double getPercIPI() {
        return percIPI;
    }

    public void setPercIPI(Double percIPI) {
        this.percIPI = percIPI;
    }

    public AnexoSimplesNacional getAnexoSimplesNacional() {
        return anexoSimplesNacional;
    }

    public void setAnexoSimplesNacional(AnexoSimplesNacional anexoSimplesNacional) {
        this.anexoSimplesNacional = anexoSimplesNacional;
    }

    public Double getPercISS() {
        return percISS;
    }

    public void setPercISS(Double percISS) {
        this.percISS = percISS;
    }

    public TabelaICMS getTabelaICMS() {
        return tabelaICMS;
    }

    public void setTabelaICMS(TabelaICMS tabelaICMS) {
        this.tabelaICMS = tabelaICMS;
    }

    public Double getPercICMS() {
        return percICMS;
    }

    public void setPercICMS(Double percICMS) {
        this.percICMS = percICMS;
    }

    public TabelaSimplesNacional getTabelaFatorR() {
        return tabelaFatorR;
    }

    public void setTabelaFatorR(TabelaSimplesNacional tabelaFatorR) {
        this.tabelaFatorR = tabelaFatorR;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    public Double getValorInicial() {
        return valorInicial;
    }

    public void setValorInicial(Double valorInicial) {
        this.valorInicial = valorInicial;
    }

    public Double getValorFinal() {
        return valorFinal;
    }

    public void setValorFinal(Double valorFinal) {
        this.valorFinal = valorFinal;
    }

    public Double getValorDeducao() {
        return valorDeducao;
    }

    public void setValorDeducao(Double valorDeducao) {
        this.valorDeducao = valorDeducao;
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
        if (!(obj instanceof TabelaSimplesNacional)) {
            return false;
        }
        // Identity by key: a new row with a null identificador equals only itself, and rows loaded
        // separately with the same key are equal even when their percentages differ.
        return identificador != null && identificador.equals(((TabelaSimplesNacional) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null and the Long's hash afterwards, so an instance placed in
        // a HashSet before persisting is still filed under the old hash once its key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the key as text, or the string "null" for an unsaved row, because String.valueOf
        // receives a null object.
        return String.valueOf(identificador);
    }
}
