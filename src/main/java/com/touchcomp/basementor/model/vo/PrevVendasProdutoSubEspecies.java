package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "prev_vendas_produto_sub_especie")
public class PrevVendasProdutoSubEspecies implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_prev_vendas_produto_sub_espe")
    private Long identificador;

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
        if (!(obj instanceof PrevVendasProdutoSubEspecies)) {
            return false;
        }
        return identificador != null && identificador.equals(((PrevVendasProdutoSubEspecies) obj).getIdentificador());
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
