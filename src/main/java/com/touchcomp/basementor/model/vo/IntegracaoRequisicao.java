/*
 * Describes one requisition integration run for a company: a date range, several Short options, a
 * free-text note and four child lists of items, species, subspecies and requisition natures. Each
 * child list is mapped by an integracaoRequisicao field on the child and cascaded fully with
 * orphan removal. Saving, merging or deleting this entity reaches every listed child, and a child
 * dropped from a list is deleted. The company is only referenced. Equality, hashing and toString
 * rest on the generated key alone.
 */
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "integracao_requisicao")
public class IntegracaoRequisicao implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_requisicao")
    private Long identificador;

    /**
     * Mapped as DATE, so both range ends lose any time of day when saved. Nothing here checks
     * their order.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * The Short options here and below are nullable wrappers. An option never set reads back as
     * null, so unboxing it without a check throws NullPointerException.
     */
    @Column(name = "gerar_lanc_contabil")
    private Short gerarLancContabil;

    @Column(name = "gerar_lanc_gerencial")
    private Short gerarLancGerencial;

    @Column(name = "gerar_lanc_centro_custo")
    private Short gerarLancCentroCusto;

    /**
     * Each IntegracaoRequisicaoItem writes the foreign key through its own integracaoRequisicao
     * field. That field must point to this entity for the item to stay attached after saving.
     */
    @OneToMany(mappedBy = "integracaoRequisicao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<IntegracaoRequisicaoItem> itens;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Lazy, uncascaded reference, so the Empresa must exist before this entity is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "excluir_itens_custo_zero")
    private Short excluirItensCustoZero;

    @Column(name = "gerar_lanc_analitico")
    private Short gerarLancAnalitico;

    /**
     * The species, subspecies and nature lists follow the same rules as itens. Each is owned
     * through the child's integracaoRequisicao field, loaded lazily, and its elements are deleted
     * when removed from the list.
     */
    @OneToMany(mappedBy = "integracaoRequisicao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<IntegracaoRequisicaoEspecie> especies;

    @OneToMany(mappedBy = "integracaoRequisicao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<IntegracaoRequisicaoSubespecie> subespecies;

    @OneToMany(mappedBy = "integracaoRequisicao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<IntegracaoRequisicaoNaturezaRequisicao> naturezasRequisicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Short getGerarLancContabil() {
        return gerarLancContabil;
    }

    public void setGerarLancContabil(Short gerarLancContabil) {
        this.gerarLancContabil = gerarLancContabil;
    }

    public Short getGerarLancGerencial() {
        return gerarLancGerencial;
    }

    public void setGerarLancGerencial(Short gerarLancGerencial) {
        this.gerarLancGerencial = gerarLancGerencial;
    }

    public Short getGerarLancCentroCusto() {
        return gerarLancCentroCusto;
    }

    public void setGerarLancCentroCusto(Short gerarLancCentroCusto) {
        this.gerarLancCentroCusto = gerarLancCentroCusto;
    }

    /**
     * Returns the live mapped list, so adding to it or removing from it changes what is saved on
     * flush.
     */
    public List<IntegracaoRequisicaoItem> getItens() {
        return itens;
    }

    public void setItens(List<IntegracaoRequisicaoItem> itens) {
        this.itens = itens;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getExcluirItensCustoZero() {
        return excluirItensCustoZero;
    }

    public void setExcluirItensCustoZero(Short excluirItensCustoZero) {
        this.excluirItensCustoZero = excluirItensCustoZero;
    }

    public Short getGerarLancAnalitico() {
        return gerarLancAnalitico;
    }

    public void setGerarLancAnalitico(Short gerarLancAnalitico) {
        this.gerarLancAnalitico = gerarLancAnalitico;
    }

    public List<IntegracaoRequisicaoEspecie> getEspecies() {
        return especies;
    }

    public void setEspecies(List<IntegracaoRequisicaoEspecie> especies) {
        this.especies = especies;
    }

    public List<IntegracaoRequisicaoSubespecie> getSubespecies() {
        return subespecies;
    }

    public void setSubespecies(List<IntegracaoRequisicaoSubespecie> subespecies) {
        this.subespecies = subespecies;
    }

    public List<IntegracaoRequisicaoNaturezaRequisicao> getNaturezasRequisicao() {
        return naturezasRequisicao;
    }

    public void setNaturezasRequisicao(List<IntegracaoRequisicaoNaturezaRequisicao> naturezasRequisicao) {
        this.naturezasRequisicao = naturezasRequisicao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegracaoRequisicao)) {
            return false;
        }
        // With a null identificador the result is false for every object except this one, so two
        // distinct new requisitions are never equal.
        return identificador != null && identificador.equals(((IntegracaoRequisicao) obj).getIdentificador());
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
