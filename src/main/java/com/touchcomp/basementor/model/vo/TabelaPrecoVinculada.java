package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "tabela_preco_vinculada")
public class TabelaPrecoVinculada implements Serializable {

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "tabela_preco_vi_produtos", joinColumns = @JoinColumn(name = "id_tabela_preco_vinculada"), inverseJoinColumns = @JoinColumn(name = "id_tabela_preco_base_produto_r"))
    private List<TabelaPrecoBaseProduto> produtos;

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_preco_vinculada")
    private Long identificador;

    public List<TabelaPrecoBaseProduto> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<TabelaPrecoBaseProduto> produtos) {
        this.produtos = produtos;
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
        if (!(obj instanceof TabelaPrecoVinculada)) {
            return false;
        }
        return identificador != null && identificador.equals(((TabelaPrecoVinculada) obj).getIdentificador());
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
