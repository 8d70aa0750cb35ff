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
@Table(name = "alocador_tomador_servico")
public class AlocadorTomadorServico implements Serializable {

    @Transient
    private List itemTomadores;

    @Id
    @GeneratedValue
    @Column(name = "id_alocador_tomador_servico")
    private Long identificador;

    public List getItemTomadores() {
        return itemTomadores;
    }

    public void setItemTomadores(List itemTomadores) {
        this.itemTomadores = itemTomadores;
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
        if (!(obj instanceof AlocadorTomadorServico)) {
            return false;
        }
        return identificador != null && identificador.equals(((AlocadorTomadorServico) obj).getIdentificador());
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
