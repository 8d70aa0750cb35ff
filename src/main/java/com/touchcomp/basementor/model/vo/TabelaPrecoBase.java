/*
 * Maps a base price table with a unique description, validity dates, company and currency links,
 * commission and value percentage limits, price tolerances, a profit margin and a decimal-place
 * count. It owns four child lists (products, product groups, price analysis patterns and states),
 * each cascaded with it, and each child writes its own foreign key through a tabelaPrecoBase
 * field. It may also point to another TabelaPrecoBase as its linked table. No method computes
 * prices; the class only carries state, with identity resting on the generated id.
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
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint on descricao means two price tables cannot share one description; an
 * insert or update repeating it is rejected where the schema carries the constraint.
 */
@Entity
@Table(name = "tabela_preco_base", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TABELA_PRECO_BASE", columnNames = {"descricao"}))
public class TabelaPrecoBase implements Serializable {

    // The TabelaPrecoBaseProduto rows write the key, so each must reference this table; removing
    // one from the list deletes its row on flush, and deleting this table deletes all of them.
    @OneToMany(mappedBy = "tabelaPrecoBase", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TabelaPrecoBaseProduto> produtos;

    // Self-reference to another row of the same table through id_tabela_preco_vinculada; nothing
    // here stops a table from naming itself or forming a chain that loops back.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_preco_vinculada")
    private TabelaPrecoBase tabelaPrecoVinculada;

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

    // Both validity dates keep only the calendar day, and nothing here checks their order.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    // Integer while tabelaUsoInterno is Short; neither value is interpreted or checked here.
    @Column(name = "tabela_principal")
    private Integer tabelaPrincipal;

    @Column(name = "tabela_uso_interno")
    private Short tabelaUsoInterno;

    // A java.sql.Timestamp needs no Temporal annotation, since JPA maps it directly to a column
    // keeping date and time.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "descricao")
    private String descricao;

    // Same cascade and orphan rules as produtos, applied to product groups.
    @OneToMany(mappedBy = "tabelaPrecoBase", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TabelaPrecoBaseGrupoProdutos> grupoProdutos;

    @Column(name = "margem_lucro")
    private Double margemLucro;

    // Number of decimal places as a Short; nothing here applies it to any value or checks its
    // range.
    @Column(name = "nr_casas_dec")
    private Short nrCasasDec;

    // Price analysis patterns follow the same ownership: each child's tabelaPrecoBase field writes
    // the key.
    @OneToMany(mappedBy = "tabelaPrecoBase", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TabelaPrecoBasePadAnaPr> padroesAnaPreco;

    // Minimum, maximum and default commission percentages are stored independently; the setters
    // accept null or a minimum above the maximum.
    @Column(name = "perc_comissao_max")
    private Double percComissaoMax;

    @Column(name = "perc_comissao_min")
    private Double percComissaoMin;

    @Column(name = "perc_comissao_pad")
    private Double percComissaoPad;

    // Value percentage limits, stored with no check that percValorMin stays below percValorMax.
    @Column(name = "perc_valor_max")
    private Double percValorMax;

    @Column(name = "perc_valor_min")
    private Double percValorMin;

    // Tolerances below and above the price, kept as plain Doubles with no sign or range check.
    @Column(name = "tolerancia_preco_abaixo")
    private Double toleranciaPrecoAbaixo;

    @Column(name = "tolerancia_preco_acima")
    private Double toleranciaPrecoAcima;

    // States list, cascaded and orphan-removed like the other child lists.
    @OneToMany(mappedBy = "tabelaPrecoBase", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TabelaPrecoBaseUF> ufs;

    public List<TabelaPrecoBaseProduto> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<TabelaPrecoBaseProduto> produtos) {
        this.produtos = produtos;
    }

    public TabelaPrecoBase getTabelaPrecoVinculada() {
        return tabelaPrecoVinculada;
    }

    public void setTabelaPrecoVinculada(TabelaPrecoBase tabelaPrecoVinculada) {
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
        return descricao == null ? "" : descricao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<TabelaPrecoBaseGrupoProdutos> getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(List<TabelaPrecoBaseGrupoProdutos> grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    public Double getMargemLucro() {
        return margemLucro;
    }

    public void setMargemLucro(Double margemLucro) {
        this.margemLucro = margemLucro;
    }

    public Short getNrCasasDec() {
        return nrCasasDec;
    }

    public void setNrCasasDec(Short nrCasasDec) {
        this.nrCasasDec = nrCasasDec;
    }

    public List<TabelaPrecoBasePadAnaPr> getPadroesAnaPreco() {
        return padroesAnaPreco;
    }

    public void setPadroesAnaPreco(List<TabelaPrecoBasePadAnaPr> padroesAnaPreco) {
        this.padroesAnaPreco = padroesAnaPreco;
    }

    public Double getPercComissaoMax() {
        return percComissaoMax;
    }

    public void setPercComissaoMax(Double percComissaoMax) {
        this.percComissaoMax = percComissaoMax;
    }

    public Double getPercComissaoMin() {
        return percComissaoMin;
    }

    public void setPercComissaoMin(Double percComissaoMin) {
        this.percComissaoMin = percComissaoMin;
    }

    public Double getPercComissaoPad() {
        return percComissaoPad;
    }

    public void setPercComissaoPad(Double percComissaoPad) {
        this.percComissaoPad = percComissaoPad;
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

    public List<TabelaPrecoBaseUF> getUfs() {
        return ufs;
    }

    public void setUfs(List<TabelaPrecoBaseUF> ufs) {
        this.ufs = ufs;
    }
}
