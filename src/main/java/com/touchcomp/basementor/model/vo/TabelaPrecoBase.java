package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "tabela_preco_base")
public class TabelaPrecoBase implements Serializable {

    @OneToMany(mappedBy = "tabelaPrecoBase", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TabelaPrecoBaseProduto> produtos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_preco_vinculada")
    private TabelaPrecoVinculada tabelaPrecoVinculada;

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_preco_base")
    private Long identificador;

    public List<TabelaPrecoBaseProduto> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<TabelaPrecoBaseProduto> produtos) {
        this.produtos = produtos;
    }

    public TabelaPrecoVinculada getTabelaPrecoVinculada() {
        return tabelaPrecoVinculada;
    }

    public void setTabelaPrecoVinculada(TabelaPrecoVinculada tabelaPrecoVinculada) {
        this.tabelaPrecoVinculada = tabelaPrecoVinculada;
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
        if (!(obj instanceof TabelaPrecoBase)) {
            return false;
        }
        return identificador != null && identificador.equals(((TabelaPrecoBase) obj).getIdentificador());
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
