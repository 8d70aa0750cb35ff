/*
 * JPA entity for table analise_pr_venda_prod that ties a Produto, an Empresa and an optional
 * GradeCor to a TabelaPrecoBaseProduto and a PreTabelaPrecoBaseProduto. It also stores price
 * tolerances above and below, a description, a large observation text, and creation and update
 * times. It owns a list of AnalisePrVendaProdCen scenarios, which carry the foreign key and follow
 * every persistence operation on this parent. It also links to an AnalisePrVendaProdEnc, the type
 * that AnalisePrVendaProdCelEnc rows point to as well. Unlike its sibling entities, it prints
 * descricao rather than its key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint on id_tabela_preco_base_produto allows at most one analysis per
 * TabelaPrecoBaseProduto. Where the schema includes it, a second row that references the same
 * price table fails at insert or flush, not in this class.
 */
@Entity
@Table(name = "analise_pr_venda_prod", uniqueConstraints = @UniqueConstraint(name = "UNQ1_ANALISE_PR_VENDA_PROD", columnNames = {"id_tabela_preco_base_produto"}))
public class AnalisePrVendaProd implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_analise_pr_venda_prod")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // Lob maps the observation to a large-object text column, so the mapping puts no length limit
    // on it.
    @Lob
    @Column(name = "observacao")
    private String observacao;

    // The child's analisePrVendaProd field owns this relation, so a scenario added here is only
    // linked if that back-reference is also set. cascade ALL with orphanRemoval deletes any
    // scenario removed from the list. Replacing the list on a managed entity, instead of editing
    // it in place, can make Hibernate refuse the flush.
    @OneToMany(mappedBy = "analisePrVendaProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AnalisePrVendaProdCen> cenarios;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_preco_base_produto")
    private TabelaPrecoBaseProduto tabelaPrecoBaseProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_tabela_preco_base_produt")
    private PreTabelaPrecoBaseProduto preTabelaPrecoBaseProduto;

    // Both tolerances are stored as given; no sign or range check is made here.
    @Column(name = "tolerancia_preco_abaixo")
    private Double toleranciaPrecoAbaixo;

    @Column(name = "tolerancia_preco_acima")
    private Double toleranciaPrecoAcima;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    // The type is AnalisePrVendaProdEnc, but the field is named analisePrVendaPCPEnc, and JPQL
    // queries must use that field name.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_analise_pr_venda_pcp_enc")
    private AnalisePrVendaProdEnc analisePrVendaPCPEnc;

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<AnalisePrVendaProdCen> getCenarios() {
        return cenarios;
    }

    public void setCenarios(List<AnalisePrVendaProdCen> cenarios) {
        this.cenarios = cenarios;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TabelaPrecoBaseProduto getTabelaPrecoBaseProduto() {
        return tabelaPrecoBaseProduto;
    }

    public void setTabelaPrecoBaseProduto(TabelaPrecoBaseProduto tabelaPrecoBaseProduto) {
        this.tabelaPrecoBaseProduto = tabelaPrecoBaseProduto;
    }

    public PreTabelaPrecoBaseProduto getPreTabelaPrecoBaseProduto() {
        return preTabelaPrecoBaseProduto;
    }

    public void setPreTabelaPrecoBaseProduto(PreTabelaPrecoBaseProduto preTabelaPrecoBaseProduto) {
        this.preTabelaPrecoBaseProduto = preTabelaPrecoBaseProduto;
    }

    public Double getToleranciaPrecoAbaixo() {
        return toleranciaPrecoAbaixo;
    }

    public void setToleranciaPrecoAbaixo(Double toleranciaPrecoAbaixo) {
        this.toleranciaPrecoAbaixo = toleranciaPrecoAbaixo;
    }

    public Double getToleranciaPrecoAcima() {
        return toleranciaPrecoAcima;
    }

    public void setToleranciaPrecoAcima(Double toleranciaPrecoAcima) {
        this.toleranciaPrecoAcima = toleranciaPrecoAcima;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public AnalisePrVendaProdEnc getAnalisePrVendaPCPEnc() {
        return analisePrVendaPCPEnc;
    }

    public void setAnalisePrVendaPCPEnc(AnalisePrVendaProdEnc analisePrVendaPCPEnc) {
        this.analisePrVendaPCPEnc = analisePrVendaPCPEnc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalisePrVendaProd)) {
            return false;
        }
        // Equal only when both keys are non-null and match. An unsaved instance equals only
        // itself, even if its descricao matches another one.
        return identificador != null && identificador.equals(((AnalisePrVendaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while identificador is null, so it changes on first persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, or an empty string when it is null, so distinct analyses with the
        // same description, or with none, print alike. Identity still comes from equals, not from
        // this text.
        return descricao == null ? "" : descricao;
    }
}
