/*
 * Maps one row of item_distribuicao_sobra_coopera, linking a Cooperado to a
 * DistribuicaoSobraCooperado and carrying valorDistribuicao beside valorVenda, valorFatEntrada,
 * valorDevolucao, valorBonificacao and valorPrestacaoServicos. None of these values is derived
 * from another in this class; callers set each, and any may be null. The item owns a cascaded list
 * of LancamentoEventoCooperado rows and shares Titulo rows through a join table. Identity is the
 * generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "item_distribuicao_sobra_coopera")
public class ItemDistribuicaoSobraCooperado implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_distribuicao_sobra_cooperado")
    private DistribuicaoSobraCooperado distribuicaoSobraCooperado;

    @Column(name = "valor_distribuicao")
    private Double valorDistribuicao;

    /**
     * mappedBy names the itemDistribuicaoSobra field of LancamentoEventoCooperado, so that field
     * writes the foreign key and must be set on each lancamento added here. CascadeType.ALL passes
     * persist, merge and remove to every lancamento, and orphanRemoval deletes a lancamento's row
     * once it is taken out of this list.
     */
    @OneToMany(mappedBy = "itemDistribuicaoSobra", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LancamentoEventoCooperado> lancamentosEventos = new ArrayList<>();

    /**
     * This side owns the join table item_distribuic_titulos, whose id_item_distribuicao_sobra_coop
     * column holds this item and id_titulo_r the Titulo. With no cascade, Titulo rows must be
     * saved on their own, and removing one from the list deletes only its join row. Unlike
     * lancamentosEventos, this list has no initializer and is null on a new instance.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "item_distribuic_titulos", joinColumns = @JoinColumn(name = "id_item_distribuicao_sobra_coop"), inverseJoinColumns = @JoinColumn(name = "id_titulo_r"))
    private List<Titulo> titulos;

    @Column(name = "valor_venda")
    private Double valorVenda;

    @Column(name = "valor_fat_entrada")
    private Double valorFatEntrada;

    @Column(name = "valor_devolucao")
    private Double valorDevolucao;

    @Column(name = "valor_bonificacao")
    private Double valorBonificacao;

    @Column(name = "valor_prestacao_servicos")
    private Double valorPrestacaoServicos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cooperado")
    private Cooperado cooperado;

    @Id
    @GeneratedValue
    @Column(name = "id_item_distribuicao_sobra_coop")
    private Long identificador;

    public DistribuicaoSobraCooperado getDistribuicaoSobraCooperado() {
        return distribuicaoSobraCooperado;
    }

    public void setDistribuicaoSobraCooperado(DistribuicaoSobraCooperado distribuicaoSobraCooperado) {
        this.distribuicaoSobraCooperado = distribuicaoSobraCooperado;
    }

    public Double getValorDistribuicao() {
        return valorDistribuicao;
    }

    public void setValorDistribuicao(Double valorDistribuicao) {
        this.valorDistribuicao = valorDistribuicao;
    }

    /**
     * The raw List in this getter and its setter drops the element type, so callers must cast each
     * element to LancamentoEventoCooperado.
     */
    public List getLancamentosEventos() {
        return lancamentosEventos;
    }

    public void setLancamentosEventos(List lancamentosEventos) {
        this.lancamentosEventos = lancamentosEventos;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public Double getValorFatEntrada() {
        return valorFatEntrada;
    }

    public void setValorFatEntrada(Double valorFatEntrada) {
        this.valorFatEntrada = valorFatEntrada;
    }

    public Double getValorDevolucao() {
        return valorDevolucao;
    }

    public void setValorDevolucao(Double valorDevolucao) {
        this.valorDevolucao = valorDevolucao;
    }

    public Double getValorBonificacao() {
        return valorBonificacao;
    }

    public void setValorBonificacao(Double valorBonificacao) {
        this.valorBonificacao = valorBonificacao;
    }

    public Double getValorPrestacaoServicos() {
        return valorPrestacaoServicos;
    }

    public void setValorPrestacaoServicos(Double valorPrestacaoServicos) {
        this.valorPrestacaoServicos = valorPrestacaoServicos;
    }

    public Cooperado getCooperado() {
        return cooperado;
    }

    public void setCooperado(Cooperado cooperado) {
        this.cooperado = cooperado;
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
        if (!(obj instanceof ItemDistribuicaoSobraCooperado)) {
            return false;
        }
        // Before persist the null identificador makes every pair of distinct instances unequal, so
        // List.contains or remove on an unsaved item finds only that same object.
        return identificador != null && identificador.equals(((ItemDistribuicaoSobraCooperado) obj).getIdentificador());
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
