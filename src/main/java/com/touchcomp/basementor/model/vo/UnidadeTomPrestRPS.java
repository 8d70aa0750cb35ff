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
@Table(name = "unidade_tom_prest_rps")
public class UnidadeTomPrestRPS implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tomador_prestador_rps")
    private TomadorPrestadorRPS tomadorPrestadorRPS;

    @Id
    @GeneratedValue
    @Column(name = "id_unidade_tom_prest_rps")
    private Long identificador;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public TomadorPrestadorRPS getTomadorPrestadorRPS() {
        return tomadorPrestadorRPS;
    }

    public void setTomadorPrestadorRPS(TomadorPrestadorRPS tomadorPrestadorRPS) {
        this.tomadorPrestadorRPS = tomadorPrestadorRPS;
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
        if (!(obj instanceof UnidadeTomPrestRPS)) {
            return false;
        }
        return identificador != null && identificador.equals(((UnidadeTomPrestRPS) obj).getIdentificador());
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
