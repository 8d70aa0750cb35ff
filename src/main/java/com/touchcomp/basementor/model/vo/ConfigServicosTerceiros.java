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
@Table(name = "config_servicos_terceiros")
public class ConfigServicosTerceiros implements Serializable {

    @Transient
    private List itensConfig;

    @Id
    @GeneratedValue
    @Column(name = "id_config_servicos_terceiros")
    private Long identificador;

    public List getItensConfig() {
        return itensConfig;
    }

    public void setItensConfig(List itensConfig) {
        this.itensConfig = itensConfig;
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
        if (!(obj instanceof ConfigServicosTerceiros)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConfigServicosTerceiros) obj).getIdentificador());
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
