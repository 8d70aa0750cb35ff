package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "nf_ce_controle_caixa")
public class NFCeControleCaixa implements Serializable {

    @Column(name = "realizado")
    private Short realizado;

    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_controle_caixa")
    private Long identificador;

    public Short getRealizado() {
        return realizado;
    }

    public void setRealizado(Short realizado) {
        this.realizado = realizado;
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
        if (!(obj instanceof NFCeControleCaixa)) {
            return false;
        }
        return identificador != null && identificador.equals(((NFCeControleCaixa) obj).getIdentificador());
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
