package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "fechamento_colaborador_vt")
public class FechamentoColaboradorVT implements Serializable {

    @Column(name = "total_credito")
    private Double totalCredito;

    @Column(name = "descontar")
    private String descontar;

    @Id
    @GeneratedValue
    @Column(name = "id_fechamento_colaborador_vt")
    private Long identificador;

    public Double getTotalCredito() {
        return totalCredito;
    }

    public void setTotalCredito(Double totalCredito) {
        this.totalCredito = totalCredito;
    }

    public String getDescontar() {
        return descontar;
    }

    public void setDescontar(String descontar) {
        this.descontar = descontar;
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
        if (!(obj instanceof FechamentoColaboradorVT)) {
            return false;
        }
        return identificador != null && identificador.equals(((FechamentoColaboradorVT) obj).getIdentificador());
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
