package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "item_modelo_lanc_bancario")
public class ItemModeloLancBancario implements Serializable {

    @Column(name = "historico_padrao")
    private String historicoPadrao;

    @Id
    @GeneratedValue
    @Column(name = "id_item_modelo_lanc_bancario")
    private Long identificador;

    public String getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(String historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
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
        if (!(obj instanceof ItemModeloLancBancario)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemModeloLancBancario) obj).getIdentificador());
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
