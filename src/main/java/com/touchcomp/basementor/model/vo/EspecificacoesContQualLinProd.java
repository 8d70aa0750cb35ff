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
@Table(name = "especificacoes_cont_qual_lin_pr")
public class EspecificacoesContQualLinProd implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_tipo_controle_qual")
    private ItemTipoControleQual itemTipoControleQual;

    @Id
    @GeneratedValue
    @Column(name = "id_especificacoes_cont_qual_lin")
    private Long identificador;

    public ItemTipoControleQual getItemTipoControleQual() {
        return itemTipoControleQual;
    }

    public void setItemTipoControleQual(ItemTipoControleQual itemTipoControleQual) {
        this.itemTipoControleQual = itemTipoControleQual;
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
        if (!(obj instanceof EspecificacoesContQualLinProd)) {
            return false;
        }
        return identificador != null && identificador.equals(((EspecificacoesContQualLinProd) obj).getIdentificador());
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
