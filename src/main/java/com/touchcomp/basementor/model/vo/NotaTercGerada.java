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
@Table(name = "nota_terc_gerada")
public class NotaTercGerada implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_valores_nf_terceiros")
    private ValoresNfTerceiros valoresNfTerceiros;

    @Id
    @GeneratedValue
    @Column(name = "id_nota_terc_gerada")
    private Long identificador;

    public ValoresNfTerceiros getValoresNfTerceiros() {
        return valoresNfTerceiros;
    }

    public void setValoresNfTerceiros(ValoresNfTerceiros valoresNfTerceiros) {
        this.valoresNfTerceiros = valoresNfTerceiros;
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
        if (!(obj instanceof NotaTercGerada)) {
            return false;
        }
        return identificador != null && identificador.equals(((NotaTercGerada) obj).getIdentificador());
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
