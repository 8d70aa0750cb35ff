/*
 * Maps one row of distribuicao_sobra_cooperado to a JPA entity with a date range, several Double
 * amounts, a group of dates, lazy references to entities such as CarteiraCobranca, CentroCusto,
 * PlanoConta, TipoDoc, Titulo and Empresa, and three child lists it owns. Persist, merge and
 * remove on this entity cascade to its ItemDistribuicaoSobraCooperado,
 * CfopBonificacaoDistSobraCoop and CfopFatEntradaDistSobraCoop children, and a child taken out of
 * its list is deleted. No amount is derived from another here: each arrives through its setter,
 * and identity rests on the generated identificador.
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

@Entity
@Table(name = "distribuicao_sobra_cooperado")
public class DistribuicaoSobraCooperado implements Serializable {

    /**
     * Null until the provider assigns it on persist, so a new instance is unequal to every other
     * object but itself.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_distribuicao_sobra_cooperado")
    private Long identificador;

    /**
     * TIMESTAMP keeps the time of day, unlike the DATE fields below, which keep only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * dataInicial and dataFinal bound a range; nothing here checks that the start is not after the
     * end.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Large-object text, so it is not held to an ordinary column length.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Amounts are Double and nullable; nothing here computes valorTotal from the other amounts,
     * and each is set on its own.
     */
    @Column(name = "valor_distribuicao")
    private Double valorDistribuicao;

    @Column(name = "valor_venda")
    private Double valorVenda;

    @Column(name = "valor_devolucao")
    private Double valorDevolucao;

    @Column(name = "valor_total")
    private Double valorTotal;

    /**
     * valorFatEntrada and valorBonificacao sit beside the cfopsFatEntrada and cfopsBonificacao
     * lists; no code here sums the lists into these fields.
     */
    @Column(name = "valor_fat_entrada")
    private Double valorFatEntrada;

    @Column(name = "valor_bonificacao")
    private Double valorBonificacao;

    @Column(name = "valor_prestacao_servicos")
    private Double valorPrestacaoServicos;

    /**
     * Not initialized, so a new instance returns null from the getter until a list is set or the
     * entity is loaded; the foreign key is written from each item's distribuicaoSobraCooperado
     * field.
     */
    @OneToMany(mappedBy = "distribuicaoSobraCooperado", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemDistribuicaoSobraCooperado> itensDistribuicaoSobraCooperado;

    /**
     * Lazy references: each target is read on first access rather than with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * planoConta and planoContaGerencial reference different entity types, each in its own column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    /**
     * DATE columns: the time part of each value is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_competencia")
    private Date dataCompetencia;

    /**
     * dataVencimento and dataLimiteDesconto are independent; the class does not require one to
     * precede the other.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_limite_desconto")
    private Date dataLimiteDesconto;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_evento")
    private Date dataEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lanc_cont_adic_doc_financ")
    private LancContAdicDocFinanceiro lancContAdicDocFinanc;

    @Column(name = "obs_titulo")
    private String obsTitulo;

    /**
     * Two references to EventoCooperado are kept in separate columns, id_evento_cooperado and
     * id_evento_cooperado_evento; either may point to a different row or the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_cooperado")
    private EventoCooperado eventoCooperado;

    /**
     * Both Cfop lists are mapped by a field named distribuicaoSobraCoop on their element types, a
     * different name from the one the items list uses.
     */
    @OneToMany(mappedBy = "distribuicaoSobraCoop", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CfopBonificacaoDistSobraCoop> cfopsBonificacao;

    @OneToMany(mappedBy = "distribuicaoSobraCoop", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CfopFatEntradaDistSobraCoop> cfopsFatEntrada;

    /**
     * Stored as a Short; the class gives its values no meaning and checks no range.
     */
    @Column(name = "descontar_irrf")
    private Short descontarIrrf;

    /**
     * Lazy link to a Titulo in its own column, id_titulo_irrf, apart from descontarIrrf; the class
     * does not tie the two together.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo_irrf")
    private Titulo tituloIrrf;

    /**
     * Short code like descontarIrrf; no values are defined here.
     */
    @Column(name = "tipo_geracao")
    private Short tipoGeracao;

    /**
     * Second EventoCooperado reference; see eventoCooperado for how the two columns relate.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_cooperado_evento")
    private EventoCooperado eventoCooperadoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Stores the caller's Timestamp object itself, so mutating it later changes this field too.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getValorDistribuicao() {
        return valorDistribuicao;
    }

    public void setValorDistribuicao(Double valorDistribuicao) {
        this.valorDistribuicao = valorDistribuicao;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public Double getValorDevolucao() {
        return valorDevolucao;
    }

    public void setValorDevolucao(Double valorDevolucao) {
        this.valorDevolucao = valorDevolucao;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorFatEntrada() {
        return valorFatEntrada;
    }

    public void setValorFatEntrada(Double valorFatEntrada) {
        this.valorFatEntrada = valorFatEntrada;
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

    public List<ItemDistribuicaoSobraCooperado> getItensDistribuicaoSobraCooperado() {
        return itensDistribuicaoSobraCooperado;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up in this
     * entity.
     */
    public void setItensDistribuicaoSobraCooperado(List<ItemDistribuicaoSobraCooperado> itensDistribuicaoSobraCooperado) {
        this.itensDistribuicaoSobraCooperado = itensDistribuicaoSobraCooperado;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Date getDataLimiteDesconto() {
        return dataLimiteDesconto;
    }

    public void setDataLimiteDesconto(Date dataLimiteDesconto) {
        this.dataLimiteDesconto = dataLimiteDesconto;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public LancContAdicDocFinanceiro getLancContAdicDocFinanc() {
        return lancContAdicDocFinanc;
    }

    public void setLancContAdicDocFinanc(LancContAdicDocFinanceiro lancContAdicDocFinanc) {
        this.lancContAdicDocFinanc = lancContAdicDocFinanc;
    }

    public String getObsTitulo() {
        return obsTitulo;
    }

    public void setObsTitulo(String obsTitulo) {
        this.obsTitulo = obsTitulo;
    }

    public EventoCooperado getEventoCooperado() {
        return eventoCooperado;
    }

    public void setEventoCooperado(EventoCooperado eventoCooperado) {
        this.eventoCooperado = eventoCooperado;
    }

    public List<CfopBonificacaoDistSobraCoop> getCfopsBonificacao() {
        return cfopsBonificacao;
    }

    public void setCfopsBonificacao(List<CfopBonificacaoDistSobraCoop> cfopsBonificacao) {
        this.cfopsBonificacao = cfopsBonificacao;
    }

    public List<CfopFatEntradaDistSobraCoop> getCfopsFatEntrada() {
        return cfopsFatEntrada;
    }

    public void setCfopsFatEntrada(List<CfopFatEntradaDistSobraCoop> cfopsFatEntrada) {
        this.cfopsFatEntrada = cfopsFatEntrada;
    }

    public Short getDescontarIrrf() {
        return descontarIrrf;
    }

    public void setDescontarIrrf(Short descontarIrrf) {
        this.descontarIrrf = descontarIrrf;
    }

    public Titulo getTituloIrrf() {
        return tituloIrrf;
    }

    public void setTituloIrrf(Titulo tituloIrrf) {
        this.tituloIrrf = tituloIrrf;
    }

    public Short getTipoGeracao() {
        return tipoGeracao;
    }

    public void setTipoGeracao(Short tipoGeracao) {
        this.tipoGeracao = tipoGeracao;
    }

    public EventoCooperado getEventoCooperadoEvento() {
        return eventoCooperadoEvento;
    }

    public void setEventoCooperadoEvento(EventoCooperado eventoCooperadoEvento) {
        this.eventoCooperadoEvento = eventoCooperadoEvento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null and accepts subclasses.
        if (!(obj instanceof DistribuicaoSobraCooperado)) {
            return false;
        }
        // Compares ids only, so a saved entity equals any other instance of this class with the
        // same id, even one loaded separately.
        return identificador != null && identificador.equals(((DistribuicaoSobraCooperado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Id 7 hashes to 7 and a null id to 0, so all unsaved instances share the hash 0 until
        // persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Text of the id, or null before it is assigned.
        return String.valueOf(identificador);
    }
}
