package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tipo_bd_versao")
public class TipoBDVersao implements Serializable {

    @Column(name = "codigo_sistema")
    private Short codigoSistema;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_bd_versao")
    private Long identificador;

    public Short getCodigoSistema() {
        return codigoSistema;
    }

    public void setCodigoSistema(Short codigoSistema) {
        this.codigoSistema = codigoSistema;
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
        if (!(obj instanceof TipoBDVersao)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoBDVersao) obj).getIdentificador());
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
