package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "modelo_rps")
public class ModeloRps implements Serializable {

    @Column(name = "tipo_iss")
    private Short tipoIss;

    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro;

    @Column(name = "cnae")
    private String cnae;

    @Column(name = "codigo_tributacao_serv")
    private String codigoTributacaoServ;

    @Column(name = "serie")
    private Integer serie;

    @Column(name = "entrada_saida")
    private String entradaSaida;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_rps")
    private Long identificador;

    public Short getTipoIss() {
        return tipoIss;
    }

    public void setTipoIss(Short tipoIss) {
        this.tipoIss = tipoIss;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public String getCnae() {
        return cnae;
    }

    public void setCnae(String cnae) {
        this.cnae = cnae;
    }

    public String getCodigoTributacaoServ() {
        return codigoTributacaoServ;
    }

    public void setCodigoTributacaoServ(String codigoTributacaoServ) {
        this.codigoTributacaoServ = codigoTributacaoServ;
    }

    public Integer getSerie() {
        return serie;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
    }

    public String getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(String entradaSaida) {
        this.entradaSaida = entradaSaida;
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
        if (!(obj instanceof ModeloRps)) {
            return false;
        }
        return identificador != null && identificador.equals(((ModeloRps) obj).getIdentificador());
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
