package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "itens_modelo_ficha_tecnica")
public class ItensModeloFichaTecnica implements Serializable {

    @Column(name = "descricao_auxiliar")
    private String descricaoAuxiliar;

    @Id
    @GeneratedValue
    @Column(name = "id_itens_modelo_ficha_tecnica")
    private Long identificador;

    public String getDescricaoAuxiliar() {
        return descricaoAuxiliar;
    }

    public void setDescricaoAuxiliar(String descricaoAuxiliar) {
        this.descricaoAuxiliar = descricaoAuxiliar;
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
        if (!(obj instanceof ItensModeloFichaTecnica)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItensModeloFichaTecnica) obj).getIdentificador());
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
