package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "cliente_financeiro")
public class ClienteFinanceiro implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @Column(name = "habil_para_compra")
    private Integer habilParaCompra;

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_financeiro")
    private Long identificador;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "nao_avaliar_financeiro")
    private Short naoAvaliarFinanceiro;

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Integer getHabilParaCompra() {
        return habilParaCompra;
    }

    public void setHabilParaCompra(Integer habilParaCompra) {
        this.habilParaCompra = habilParaCompra;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getNaoAvaliarFinanceiro() {
        return naoAvaliarFinanceiro;
    }

    public void setNaoAvaliarFinanceiro(Short naoAvaliarFinanceiro) {
        this.naoAvaliarFinanceiro = naoAvaliarFinanceiro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteFinanceiro)) {
            return false;
        }
        return identificador != null && identificador.equals(((ClienteFinanceiro) obj).getIdentificador());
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
