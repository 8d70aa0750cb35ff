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
@Table(name = "opcoes_contabeis_baixa_titulos")
public class OpcoesContabeisBaixaTitulos implements Serializable {

    @Column(name = "plano_gerencial_desconto_nao_de")
    private String planoGerencialDescontoNaoDest;

    @Column(name = "plano_gerencial_frete_nao_dest")
    private String planoGerencialFreteNaoDest;

    @Column(name = "plano_gerencial_seguro_nao_dest")
    private String planoGerencialSeguroNaoDest;

    @Column(name = "plano_gerencial_desp_acess_nao_")
    private String planoGerencialDespAcessNaoDest;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_liquidacao")
    private CentroCusto centroCustoLiquidacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_contabeis_baixa_titul")
    private Long identificador;

    public String getPlanoGerencialDescontoNaoDest() {
        return planoGerencialDescontoNaoDest;
    }

    public void setPlanoGerencialDescontoNaoDest(String planoGerencialDescontoNaoDest) {
        this.planoGerencialDescontoNaoDest = planoGerencialDescontoNaoDest;
    }

    public String getPlanoGerencialFreteNaoDest() {
        return planoGerencialFreteNaoDest;
    }

    public void setPlanoGerencialFreteNaoDest(String planoGerencialFreteNaoDest) {
        this.planoGerencialFreteNaoDest = planoGerencialFreteNaoDest;
    }

    public String getPlanoGerencialSeguroNaoDest() {
        return planoGerencialSeguroNaoDest;
    }

    public void setPlanoGerencialSeguroNaoDest(String planoGerencialSeguroNaoDest) {
        this.planoGerencialSeguroNaoDest = planoGerencialSeguroNaoDest;
    }

    public String getPlanoGerencialDespAcessNaoDest() {
        return planoGerencialDespAcessNaoDest;
    }

    public void setPlanoGerencialDespAcessNaoDest(String planoGerencialDespAcessNaoDest) {
        this.planoGerencialDespAcessNaoDest = planoGerencialDespAcessNaoDest;
    }

    public CentroCusto getCentroCustoLiquidacao() {
        return centroCustoLiquidacao;
    }

    public void setCentroCustoLiquidacao(CentroCusto centroCustoLiquidacao) {
        this.centroCustoLiquidacao = centroCustoLiquidacao;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesContabeisBaixaTitulos)) {
            return false;
        }
        return identificador != null && identificador.equals(((OpcoesContabeisBaixaTitulos) obj).getIdentificador());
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
