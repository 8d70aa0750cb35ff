package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "natureza_operacao_empresa_manif")
public class NaturezaOperacaoEmpresaManifesto implements Serializable {

    @Column(name = "serie")
    private Integer serie;

    @Id
    @GeneratedValue
    @Column(name = "id_natureza_operacao_empresa_ma")
    private Long identificador;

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
        if (!(obj instanceof NaturezaOperacaoEmpresaManifesto)) {
            return false;
        }
        return identificador != null && identificador.equals(((NaturezaOperacaoEmpresaManifesto) obj).getIdentificador());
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
