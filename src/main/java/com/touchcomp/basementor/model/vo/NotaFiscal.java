package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "nota_fiscal")
public class NotaFiscal implements Serializable {

    @Transient
    private List infPagamentoNfPropria;

    @Column(name = "numero_nota")
    private Integer numeroNota;

    @Column(name = "serie")
    private Integer serie;

    @Id
    @GeneratedValue
    @Column(name = "id_nota_fiscal")
    private Long identificador;

    public List getInfPagamentoNfPropria() {
        return infPagamentoNfPropria;
    }

    public void setInfPagamentoNfPropria(List infPagamentoNfPropria) {
        this.infPagamentoNfPropria = infPagamentoNfPropria;
    }

    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public Integer getSerie() {
        return serie;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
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
        if (!(obj instanceof NotaFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((NotaFiscal) obj).getIdentificador());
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
