/*
 * JPA entity for table pre_tabela_preco_base, the head of a price table that owns two child lists,
 * PreTabelaPrecoBaseProduto and PreTabelaPrecoBaseTabBaseVinc, each mapped back through a
 * preTabelaPrecoBase field on the child. Both lists cascade every operation and delete removed
 * children, but unlike the itens list in PreFaturamentoNF they start as null. It stores percent
 * bounds, several dates at different precisions, and a description that toString returns.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "pre_tabela_preco_base")
public class PreTabelaPrecoBase implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_pre_tabela_preco_base")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_estimada")
    private Date dataEstimada;

    @Column(name = "descricao")
    private String descricao;

    /**
     * percValorMax and percValorMin are stored independently; this class neither checks that the
     * minimum is not above the maximum nor fixes their scale.
     */
    @Column(name = "perc_valor_max")
    private Double percValorMax;

    @Column(name = "perc_valor_min")
    private Double percValorMin;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Inverse side: a product is linked only when its own preTabelaPrecoBase points here. The
     * field is null on a new instance, so callers must set a list before adding. Once a product is
     * linked, cascade ALL saves it with the head, and removing it from the list deletes its row.
     */
    @OneToMany(mappedBy = "preTabelaPrecoBase", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PreTabelaPrecoBaseProduto> produtos;

    /**
     * Same rules as produtos: the child's preTabelaPrecoBase writes the key, the list starts null,
     * and removal from it deletes the child.
     */
    @OneToMany(mappedBy = "preTabelaPrecoBase", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PreTabelaPrecoBaseTabBaseVinc> tabelasVinculadas;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_hora_ger_auto")
    private Date dataHoraGerAuto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataEstimada() {
        return dataEstimada;
    }

    public void setDataEstimada(Date dataEstimada) {
        this.dataEstimada = dataEstimada;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getPercValorMax() {
        return percValorMax;
    }

    public void setPercValorMax(Double percValorMax) {
        this.percValorMax = percValorMax;
    }

    public Double getPercValorMin() {
        return percValorMin;
    }

    public void setPercValorMin(Double percValorMin) {
        this.percValorMin = percValorMin;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<PreTabelaPrecoBaseProduto> getProdutos() {
        return produtos;
    }

    /**
     * Swaps in a caller-owned list object; its elements still need their back-reference set to
     * this head.
     */
    public void setProdutos(List<PreTabelaPrecoBaseProduto> produtos) {
        this.produtos = produtos;
    }

    public List<PreTabelaPrecoBaseTabBaseVinc> getTabelasVinculadas() {
        return tabelasVinculadas;
    }

    public void setTabelasVinculadas(List<PreTabelaPrecoBaseTabBaseVinc> tabelasVinculadas) {
        this.tabelasVinculadas = tabelasVinculadas;
    }

    public Date getDataHoraGerAuto() {
        return dataHoraGerAuto;
    }

    public void setDataHoraGerAuto(Date dataHoraGerAuto) {
        this.dataHoraGerAuto = dataHoraGerAuto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreTabelaPrecoBase)) {
            return false;
        }
        return identificador != null && identificador.equals(((PreTabelaPrecoBase) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string instead of null when no description is set.
        return descricao == null ? "" : descricao;
    }
}
