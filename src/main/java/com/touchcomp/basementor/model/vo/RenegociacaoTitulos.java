/*
 * Maps one row of renegociacao_titulos to a JPA entity. It holds dates, an installment count and
 * spacing, amounts for discount, interest, fine and extras, accounting references, and the Titulo
 * rows linked back to it. The linked titles are owned and cascaded from here. Every scalar uses a
 * wrapper type, so every column can be null and readers must check before unboxing. toString shows
 * the description instead of the key.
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
@Table(name = "renegociacao_titulos")
public class RenegociacaoTitulos implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_renegociacao_titulos")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Creation time keeps the date and time of day. dataCompetencia, dataEmissao, dataVencInicial
     * and dataBaixaTitulo below are mapped as DATE and drop the time of day when written.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_competencia")
    private Date dataCompetencia;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    /**
     * Both values are Integer wrappers. Nothing here checks that the spacing or the count is
     * positive, so zero or negative numbers persist as given.
     */
    @Column(name = "dias_entre_parcelas")
    private Integer diasEntreParcelas;

    @Column(name = "nr_parcelas")
    private Integer nrParcelas;

    /**
     * This Short, along with tipoGeracao, gerarLancamentoAdicional, pagRec and gerarDataFixa, is
     * stored exactly as set. The class enforces no range or set of codes for any of them.
     */
    @Column(name = "variar_dt_comp_venc")
    private Short variarDtCompVenc;

    @Column(name = "tipo_geracao")
    private Short tipoGeracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    /**
     * Titulo holds the foreign key in its renegociacaoTitulos field, so a title counts as
     * generated here only when that field points to this row. cascade ALL means removing this
     * record removes every linked title. orphanRemoval deletes any title dropped from the list.
     */
    @OneToMany(mappedBy = "renegociacaoTitulos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulosGerados;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Amounts are stored as Double and carry binary floating-point rounding. For example, 0.1 +
     * 0.2 gives 0.30000000000000004, so sums of these fields may need rounding before comparison.
     */
    @Column(name = "desconto")
    private Double desconto;

    @Column(name = "juros")
    private Double juros;

    /**
     * jurosEmbutidos, multaEmbutida and valorDescontosEmbutido are separate columns from juros,
     * multa and desconto. Nothing in this class derives one group from the other.
     */
    @Column(name = "juros_embutidos")
    private Double jurosEmbutidos;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa")
    private GrupoDeBaixa grupoDeBaixa;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_venc_inicial")
    private Date dataVencInicial;

    @Column(name = "multa")
    private Double multa;

    @Column(name = "multa_embutida")
    private Double multaEmbutida;

    @Column(name = "valor_adicional")
    private Double valorAdicional;

    /**
     * These percentages are stored independently of the amount columns. The class neither computes
     * the amounts from them nor checks them against the amounts.
     */
    @Column(name = "percentual_multa_emb")
    private Double percentualMultaEmb;

    @Column(name = "percentual_juros_emb")
    private Double percentualJurosEmb;

    @Column(name = "valor_descontos_embutido")
    private Double valorDescontosEmbutido;

    @Column(name = "gerar_lancamento_adicional")
    private Short gerarLancamentoAdicional;

    /**
     * Debit and credit both reference PlanoConta through separate join columns, so the same
     * account can be set on both sides.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_debito")
    private PlanoConta planoContaDebito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_credito")
    private PlanoConta planoContaCredito;

    /**
     * The HistoricoPadrao reference and the free-text historico below are separate columns. This
     * class fills neither one from the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    @Column(name = "historico")
    private String historico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote")
    private LoteContabil lote;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_baixa_titulo")
    private Date dataBaixaTitulo;

    @Column(name = "pag_rec")
    private Short pagRec;

    @Column(name = "gerar_data_fixa")
    private Short gerarDataFixa;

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

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Integer getDiasEntreParcelas() {
        return diasEntreParcelas;
    }

    public void setDiasEntreParcelas(Integer diasEntreParcelas) {
        this.diasEntreParcelas = diasEntreParcelas;
    }

    public Integer getNrParcelas() {
        return nrParcelas;
    }

    public void setNrParcelas(Integer nrParcelas) {
        this.nrParcelas = nrParcelas;
    }

    public Short getVariarDtCompVenc() {
        return variarDtCompVenc;
    }

    public void setVariarDtCompVenc(Short variarDtCompVenc) {
        this.variarDtCompVenc = variarDtCompVenc;
    }

    public Short getTipoGeracao() {
        return tipoGeracao;
    }

    public void setTipoGeracao(Short tipoGeracao) {
        this.tipoGeracao = tipoGeracao;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public List<Titulo> getTitulosGerados() {
        return titulosGerados;
    }

    public void setTitulosGerados(List<Titulo> titulosGerados) {
        this.titulosGerados = titulosGerados;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getDesconto() {
        return desconto;
    }

    public void setDesconto(Double desconto) {
        this.desconto = desconto;
    }

    public Double getJuros() {
        return juros;
    }

    public void setJuros(Double juros) {
        this.juros = juros;
    }

    public Double getJurosEmbutidos() {
        return jurosEmbutidos;
    }

    public void setJurosEmbutidos(Double jurosEmbutidos) {
        this.jurosEmbutidos = jurosEmbutidos;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public GrupoDeBaixa getGrupoDeBaixa() {
        return grupoDeBaixa;
    }

    public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
        this.grupoDeBaixa = grupoDeBaixa;
    }

    public Date getDataVencInicial() {
        return dataVencInicial;
    }

    public void setDataVencInicial(Date dataVencInicial) {
        this.dataVencInicial = dataVencInicial;
    }

    public Double getMulta() {
        return multa;
    }

    public void setMulta(Double multa) {
        this.multa = multa;
    }

    public Double getMultaEmbutida() {
        return multaEmbutida;
    }

    public void setMultaEmbutida(Double multaEmbutida) {
        this.multaEmbutida = multaEmbutida;
    }

    public Double getValorAdicional() {
        return valorAdicional;
    }

    public void setValorAdicional(Double valorAdicional) {
        this.valorAdicional = valorAdicional;
    }

    public Double getPercentualMultaEmb() {
        return percentualMultaEmb;
    }

    public void setPercentualMultaEmb(Double percentualMultaEmb) {
        this.percentualMultaEmb = percentualMultaEmb;
    }

    public Double getPercentualJurosEmb() {
        return percentualJurosEmb;
    }

    public void setPercentualJurosEmb(Double percentualJurosEmb) {
        this.percentualJurosEmb = percentualJurosEmb;
    }

    public Double getValorDescontosEmbutido() {
        return valorDescontosEmbutido;
    }

    public void setValorDescontosEmbutido(Double valorDescontosEmbutido) {
        this.valorDescontosEmbutido = valorDescontosEmbutido;
    }

    public Short getGerarLancamentoAdicional() {
        return gerarLancamentoAdicional;
    }

    public void setGerarLancamentoAdicional(Short gerarLancamentoAdicional) {
        this.gerarLancamentoAdicional = gerarLancamentoAdicional;
    }

    public PlanoConta getPlanoContaDebito() {
        return planoContaDebito;
    }

    public void setPlanoContaDebito(PlanoConta planoContaDebito) {
        this.planoContaDebito = planoContaDebito;
    }

    public PlanoConta getPlanoContaCredito() {
        return planoContaCredito;
    }

    public void setPlanoContaCredito(PlanoConta planoContaCredito) {
        this.planoContaCredito = planoContaCredito;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public LoteContabil getLote() {
        return lote;
    }

    public void setLote(LoteContabil lote) {
        this.lote = lote;
    }

    public Date getDataBaixaTitulo() {
        return dataBaixaTitulo;
    }

    public void setDataBaixaTitulo(Date dataBaixaTitulo) {
        this.dataBaixaTitulo = dataBaixaTitulo;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public Short getGerarDataFixa() {
        return gerarDataFixa;
    }

    public void setGerarDataFixa(Short gerarDataFixa) {
        this.gerarDataFixa = gerarDataFixa;
    }

    /**
     * Returns true for the same instance. Otherwise the other object must be a RenegociacaoTitulos
     * or subclass whose key matches this non-null key, so unsaved instances equal only themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenegociacaoTitulos)) {
            return false;
        }
        return identificador != null && identificador.equals(((RenegociacaoTitulos) obj).getIdentificador());
    }

    /**
     * Gives 0 until a key is assigned, then the key's hash, so the value changes on first persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao, or an empty string when it is null, so this method never returns null.
     * Two records with the same description print alike even though equals tells them apart by
     * key.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
