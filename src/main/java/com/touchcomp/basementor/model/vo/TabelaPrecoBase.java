package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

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

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_moeda")
    private Moeda moeda;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Column(name = "tabela_principal")
    private Integer tabelaPrincipal;

    @Column(name = "tabela_uso_interno")
    private Short tabelaUsoInterno;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Integer getTabelaPrincipal() {
        return tabelaPrincipal;
    }

    public void setTabelaPrincipal(Integer tabelaPrincipal) {
        this.tabelaPrincipal = tabelaPrincipal;
    }

    public Short getTabelaUsoInterno() {
        return tabelaUsoInterno;
    }

    public void setTabelaUsoInterno(Short tabelaUsoInterno) {
        this.tabelaUsoInterno = tabelaUsoInterno;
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
