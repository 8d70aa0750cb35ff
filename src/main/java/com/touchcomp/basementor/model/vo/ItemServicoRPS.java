package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "item_servico_rps")
public class ItemServicoRPS implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_item_servico_rps")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "codigo_sincronizacao")
    private String codigoSincronizacao;

    @Column(name = "incidir_cofins")
    private String incidirCofins;

    @Column(name = "incidir_csll")
    private String incidirCSLL;

    @Column(name = "incidir_ir")
    private String incidirIR;

    @Column(name = "incidir_iss")
    private String incidirISS;

    @Column(name = "incidir_inss")
    private String incidirInss;

    @Column(name = "incidir_pis")
    private String incidirPis;

    @Column(name = "incidir_outros")
    private String incidirOutros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCodigoSincronizacao() {
        return codigoSincronizacao;
    }

    public void setCodigoSincronizacao(String codigoSincronizacao) {
        this.codigoSincronizacao = codigoSincronizacao;
    }

    public String getIncidirCofins() {
        return incidirCofins;
    }

    public void setIncidirCofins(String incidirCofins) {
        this.incidirCofins = incidirCofins;
    }

    public String getIncidirCSLL() {
        return incidirCSLL;
    }

    public void setIncidirCSLL(String incidirCSLL) {
        this.incidirCSLL = incidirCSLL;
    }

    public String getIncidirIR() {
        return incidirIR;
    }

    public void setIncidirIR(String incidirIR) {
        this.incidirIR = incidirIR;
    }

    public String getIncidirISS() {
        return incidirISS;
    }

    public void setIncidirISS(String incidirISS) {
        this.incidirISS = incidirISS;
    }

    public String getIncidirInss() {
        return incidirInss;
    }

    public void setIncidirInss(String incidirInss) {
        this.incidirInss = incidirInss;
    }

    public String getIncidirPis() {
        return incidirPis;
    }

    public void setIncidirPis(String incidirPis) {
        this.incidirPis = incidirPis;
    }

    public String getIncidirOutros() {
        return incidirOutros;
    }

    public void setIncidirOutros(String incidirOutros) {
        this.incidirOutros = incidirOutros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemServicoRPS)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemServicoRPS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
