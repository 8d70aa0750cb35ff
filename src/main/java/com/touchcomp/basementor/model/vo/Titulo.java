/*
 * Maps one row of the titulo table as a JPA entity. It holds money amounts and rates as Double,
 * flags and counts as Short, one timestamp column and several date-only columns, and a long run of
 * many-to-one links marked LAZY. Three child collections (representantes, boletoTitulo,
 * tituloPisCofins) are saved, removed and pruned together with the title, and two many-to-many
 * links go through join tables. The only logic is the pre-persist hook, which copies valor into
 * valorSaldo when no balance was given, so valor must be set before the first persist for the
 * balance to follow it. Identity, hashing and the text form all rest on the generated
 * identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "titulo")
public class Titulo implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_titulo")
    private Long identificador;

    /**
     * Starts at 0 rather than null, so a title saved without touching this flag writes 0. The int
     * literal fits a Short field because it is a constant within range.
     */
    @Column(name = "antecipado")
    private Short antecipado = 0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    /**
     * A second foreign key to the same entity type as carteiraCobranca, kept in its own column.
     * The two may point to different rows or to the same one, and nothing here relates them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cart_cobranca_destino")
    private CarteiraCobranca cartCobrancaDestino;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lanc_cont_adic_doc_financ")
    private LancContAdicDocFinanceiro lancContAdicDocFinanc;

    /**
     * The only TIMESTAMP column in the class, so it keeps the time of day. The DATE columns below
     * keep just the day: a Date of 14:30 set into dataVencimento reads back as midnight of that
     * day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_competencia")
    private Date dataCompetencia;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrada_saida")
    private Date dataEntradaSaida;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio_juros")
    private Date dataInicioJuros;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    /**
     * A separate column from dataVencimento. No code in this class copies one into the other, so
     * callers set each on its own.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento_base")
    private Date dataVencimentoBase;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Like pagRec, provisao and tipoPessoa, this Short flag has no initial value and stays null
     * until set, unlike antecipado, which starts at 0.
     */
    @Column(name = "nao_compoe_fluxo")
    private Short naoCompoeFluxo;

    /**
     * A Short column, so counts above 32767 cannot be held here.
     */
    @Column(name = "numero_parcelas")
    private Short numeroParcelas;

    @Column(name = "num_parc_titulo_estnota")
    private Short numParcTituloEstnota;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "pag_rec")
    private Short pagRec;

    /**
     * percDescontoMes, percJurosMes and vrJurosDia are stored exactly as given. No method in this
     * class derives a daily amount from a monthly rate or the reverse.
     */
    @Column(name = "perc_desconto_mes")
    private Double percDescontoMes;

    @Column(name = "perc_juros_mes")
    private Double percJurosMes;

    @Column(name = "provisao")
    private Short provisao;

    @Column(name = "valor")
    private Double valor;

    /**
     * This 0.0 default, shared by valorJurosEmbutido, valorDespBancPaga, valorDescontosEmbutido
     * and vrAbatimento, makes these amounts non-null on a new instance. Unboxing them in
     * arithmetic is therefore safe from null until a caller sets null explicitly.
     */
    @Column(name = "valor_multa_embutida")
    private Double valorMultaEmbutida = 0.0;

    @Column(name = "valor_juros_embutido")
    private Double valorJurosEmbutido = 0.0;

    @Column(name = "vr_juros_dia")
    private Double vrJurosDia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

    /**
     * CascadeType.ALL on a many-to-many passes persist, merge and remove on to each linked
     * LancamentoCtbGerencial itself, not only to the rows of the titulo_lanc_ctb_gerencial join
     * table. Removing a title therefore removes those entries as well.
     */
    @ManyToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinTable(name = "titulo_lanc_ctb_gerencial", joinColumns = @JoinColumn(name = "id_titulo"), inverseJoinColumns = @JoinColumn(name = "id_lancamento_ctb_gerencial"))
    private List<LancamentoCtbGerencial> lancCtbGerencial = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_pessoa")
    private ClassificacaoClientes classificacaoPessoa;

    @Column(name = "tipo_pessoa")
    private Short tipoPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    /**
     * The foreign key is written from TituloRepresentante's titulo field (mappedBy), so each child
     * must point back to this title for the link to be stored. Cascade ALL saves and removes
     * children with the title, and orphanRemoval deletes any child dropped from this list.
     */
    @OneToMany(mappedBy = "titulo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TituloRepresentante> representantes = new ArrayList<>();

    @Column(name = "codigo_de_barras")
    private String codigoDeBarras;

    @Column(name = "linha_digitavel")
    private String linhaDigitavel;

    /**
     * Null until set by a caller or until the first persist. Any explicit value, including 0.0,
     * survives the pre-persist hook, because the hook replaces only null.
     */
    @Column(name = "valor_saldo")
    private Double valorSaldo;

    @Column(name = "valor_desp_banc_paga")
    private Double valorDespBancPaga = 0.0;

    @Column(name = "valor_descontos_embutido")
    private Double valorDescontosEmbutido = 0.0;

    @Column(name = "vr_abatimento")
    private Double vrAbatimento = 0.0;

    /**
     * Unlike lancCtbGerencial, this list has no cascade. Saving the title writes only the
     * titulo_log_titulo_cnab join rows, so each LogTituloCnab in the list must already be
     * persistent, and removing the title leaves those logs in place.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "titulo_log_titulo_cnab", joinColumns = @JoinColumn(name = "id_titulo"), inverseJoinColumns = @JoinColumn(name = "id_log_titulo_cnab_r"))
    private List<LogTituloCnab> logTituloCnab = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_configuracao_cnab")
    private ConfiguracaoCnab configuracaoCnab;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_inf_pagamento_nf_propria")
    private InfPagamentoNfPropria infPagamentoNfPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_inf_pagamento_nf_terceiros")
    private InfPagamentoNfTerceiros infPagamentoNfTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido_comercio")
    private PedidoComercio pedidoComercio;

    /**
     * Stored independently of valorMultaEmbutida; nothing in this class derives one from the
     * other.
     */
    @Column(name = "perc_multa")
    private Double percMulta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento_cooperado")
    private LancamentoEventoCooperado lancamentoCooperado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_lancamento_cooperado")
    private LoteLancamentoEventoCooperado loteLancamentoCooperado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_titulo")
    private SituacaoTitulo situacaoTitulo;

    @Column(name = "valor_taxa_cartao")
    private Double valorTaxaCartao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rps")
    private Rps rps;

    @Column(name = "nr_doc_origem_manual")
    private String nrDocOrigemManual;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fatura_titulos")
    private FaturaTitulos faturaTitulos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_renegociacao_titulos")
    private RenegociacaoTitulos renegociacaoTitulos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_geracao_titulos")
    private GeracaoTitulos geracaoTitulos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_ad_lancamentos")
    private LoteContabil loteAdLancamentos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_devolucao_vendas")
    private DevolucaoVendas devolucaoVendas;

    @Column(name = "desconto_financeiro")
    private Double descontoFinanceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_contrato_locacao")
    private NotaContratoLocacao notaContratoLocacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulos_folha")
    private GeracaoTitulosFolhaPagamento titulosFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_inf_pagamento_pedido")
    private InfPagamentoPedido infPagamentoPedido;

    /**
     * Follows the same ownership rule as representantes. BoletoTitulo's titulo field holds the
     * key, children are saved and removed with the title, and a child dropped from the list is
     * deleted at flush.
     */
    @OneToMany(mappedBy = "titulo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<BoletoTitulo> boletoTitulo = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_compra")
    private OrdemCompra ordemCompra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_retorno_cnab_cobranca")
    private RetornoCnabCobranca retornoCnabCobranca;

    @Column(name = "numero_banco")
    private Integer numeroBanco;

    @Column(name = "vr_desconto_condicional")
    private Double vrDescontoCondicional;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cotacao_moeda")
    private CotacaoMoeda cotacaoMoeda;

    @Column(name = "codigo_auxiliar")
    private String codigoAuxiliar;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_limite_desconto")
    private Date dataLimiteDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fatura_cte")
    private FaturaCte faturaCte;

    @Column(name = "movimento_titulos")
    private String movimentoTitulos;

    /**
     * Mapped by TituloPisCofins.titulo, which owns the id_titulo column. When adding a row, also
     * call setTitulo(this) on it, since only the child side is written.
     */
    @OneToMany(mappedBy = "titulo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TituloPisCofins> tituloPisCofins = new ArrayList<>();

    /**
     * Stored as given. Nothing here converts valor using cotacaoMoeda or keeps the two amounts in
     * step.
     */
    @Column(name = "valor_outra_moeda")
    private Double valorOutraMoeda;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fechamento_folha")
    private Fechamento fechamentoFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_geracao_outros_titulos_folha")
    private GeracaoOutrosTitulosFolha geracaoOutrosTitulosFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_titulos_cartao")
    private ApuracaoTitulosCartaoDebCred apuracaoTitulosCartaoDebCred;

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Setting an id by hand changes equality and the hash at once. An instance already held in a
     * HashSet, or used as a HashMap key, stays filed under its old hash.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAntecipado() {
        return antecipado;
    }

    public void setAntecipado(Short antecipado) {
        this.antecipado = antecipado;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public CarteiraCobranca getCartCobrancaDestino() {
        return cartCobrancaDestino;
    }

    public void setCartCobrancaDestino(CarteiraCobranca cartCobrancaDestino) {
        this.cartCobrancaDestino = cartCobrancaDestino;
    }

    public LancContAdicDocFinanceiro getLancContAdicDocFinanc() {
        return lancContAdicDocFinanc;
    }

    public void setLancContAdicDocFinanc(LancContAdicDocFinanceiro lancContAdicDocFinanc) {
        this.lancContAdicDocFinanc = lancContAdicDocFinanc;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataInicioJuros() {
        return dataInicioJuros;
    }

    public void setDataInicioJuros(Date dataInicioJuros) {
        this.dataInicioJuros = dataInicioJuros;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Date getDataVencimentoBase() {
        return dataVencimentoBase;
    }

    public void setDataVencimentoBase(Date dataVencimentoBase) {
        this.dataVencimentoBase = dataVencimentoBase;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getNaoCompoeFluxo() {
        return naoCompoeFluxo;
    }

    public void setNaoCompoeFluxo(Short naoCompoeFluxo) {
        this.naoCompoeFluxo = naoCompoeFluxo;
    }

    public Short getNumeroParcelas() {
        return numeroParcelas;
    }

    public void setNumeroParcelas(Short numeroParcelas) {
        this.numeroParcelas = numeroParcelas;
    }

    public Short getNumParcTituloEstnota() {
        return numParcTituloEstnota;
    }

    public void setNumParcTituloEstnota(Short numParcTituloEstnota) {
        this.numParcTituloEstnota = numParcTituloEstnota;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public Double getPercDescontoMes() {
        return percDescontoMes;
    }

    public void setPercDescontoMes(Double percDescontoMes) {
        this.percDescontoMes = percDescontoMes;
    }

    public Double getPercJurosMes() {
        return percJurosMes;
    }

    public void setPercJurosMes(Double percJurosMes) {
        this.percJurosMes = percJurosMes;
    }

    public Short getProvisao() {
        return provisao;
    }

    public void setProvisao(Short provisao) {
        this.provisao = provisao;
    }

    public Double getValor() {
        return valor;
    }

    /**
     * Does not update valorSaldo. The balance follows valor only through the pre-persist hook, and
     * only while the balance is still null at the first insert.
     */
    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorMultaEmbutida() {
        return valorMultaEmbutida;
    }

    public void setValorMultaEmbutida(Double valorMultaEmbutida) {
        this.valorMultaEmbutida = valorMultaEmbutida;
    }

    public Double getValorJurosEmbutido() {
        return valorJurosEmbutido;
    }

    public void setValorJurosEmbutido(Double valorJurosEmbutido) {
        this.valorJurosEmbutido = valorJurosEmbutido;
    }

    public Double getVrJurosDia() {
        return vrJurosDia;
    }

    public void setVrJurosDia(Double vrJurosDia) {
        this.vrJurosDia = vrJurosDia;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    /**
     * Returns the live list, not a copy. Adding or removing entries here changes the linked
     * entries and join rows written at the next flush.
     */
    public List<LancamentoCtbGerencial> getLancCtbGerencial() {
        return lancCtbGerencial;
    }

    public void setLancCtbGerencial(List<LancamentoCtbGerencial> lancCtbGerencial) {
        this.lancCtbGerencial = lancCtbGerencial;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public ClassificacaoClientes getClassificacaoPessoa() {
        return classificacaoPessoa;
    }

    public void setClassificacaoPessoa(ClassificacaoClientes classificacaoPessoa) {
        this.classificacaoPessoa = classificacaoPessoa;
    }

    public Short getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(Short tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    /**
     * Live list: removing an element here makes that child an orphan, which is deleted at flush.
     */
    public List<TituloRepresentante> getRepresentantes() {
        return representantes;
    }

    public void setRepresentantes(List<TituloRepresentante> representantes) {
        this.representantes = representantes;
    }

    public String getCodigoDeBarras() {
        return codigoDeBarras;
    }

    public void setCodigoDeBarras(String codigoDeBarras) {
        this.codigoDeBarras = codigoDeBarras;
    }

    public String getLinhaDigitavel() {
        return linhaDigitavel;
    }

    public void setLinhaDigitavel(String linhaDigitavel) {
        this.linhaDigitavel = linhaDigitavel;
    }

    public Double getValorSaldo() {
        return valorSaldo;
    }

    /**
     * Calling this with any non-null value before the first persist stops iniciarValorSaldo from
     * copying valor. Passing null lets the copy happen.
     */
    public void setValorSaldo(Double valorSaldo) {
        this.valorSaldo = valorSaldo;
    }

    public Double getValorDespBancPaga() {
        return valorDespBancPaga;
    }

    public void setValorDespBancPaga(Double valorDespBancPaga) {
        this.valorDespBancPaga = valorDespBancPaga;
    }

    public Double getValorDescontosEmbutido() {
        return valorDescontosEmbutido;
    }

    public void setValorDescontosEmbutido(Double valorDescontosEmbutido) {
        this.valorDescontosEmbutido = valorDescontosEmbutido;
    }

    public Double getVrAbatimento() {
        return vrAbatimento;
    }

    public void setVrAbatimento(Double vrAbatimento) {
        this.vrAbatimento = vrAbatimento;
    }

    public List<LogTituloCnab> getLogTituloCnab() {
        return logTituloCnab;
    }

    public void setLogTituloCnab(List<LogTituloCnab> logTituloCnab) {
        this.logTituloCnab = logTituloCnab;
    }

    public ConfiguracaoCnab getConfiguracaoCnab() {
        return configuracaoCnab;
    }

    public void setConfiguracaoCnab(ConfiguracaoCnab configuracaoCnab) {
        this.configuracaoCnab = configuracaoCnab;
    }

    public InfPagamentoNfPropria getInfPagamentoNfPropria() {
        return infPagamentoNfPropria;
    }

    public void setInfPagamentoNfPropria(InfPagamentoNfPropria infPagamentoNfPropria) {
        this.infPagamentoNfPropria = infPagamentoNfPropria;
    }

    public InfPagamentoNfTerceiros getInfPagamentoNfTerceiros() {
        return infPagamentoNfTerceiros;
    }

    public void setInfPagamentoNfTerceiros(InfPagamentoNfTerceiros infPagamentoNfTerceiros) {
        this.infPagamentoNfTerceiros = infPagamentoNfTerceiros;
    }

    public PedidoComercio getPedidoComercio() {
        return pedidoComercio;
    }

    public void setPedidoComercio(PedidoComercio pedidoComercio) {
        this.pedidoComercio = pedidoComercio;
    }

    public Double getPercMulta() {
        return percMulta;
    }

    public void setPercMulta(Double percMulta) {
        this.percMulta = percMulta;
    }

    public LancamentoEventoCooperado getLancamentoCooperado() {
        return lancamentoCooperado;
    }

    public void setLancamentoCooperado(LancamentoEventoCooperado lancamentoCooperado) {
        this.lancamentoCooperado = lancamentoCooperado;
    }

    public LoteLancamentoEventoCooperado getLoteLancamentoCooperado() {
        return loteLancamentoCooperado;
    }

    public void setLoteLancamentoCooperado(LoteLancamentoEventoCooperado loteLancamentoCooperado) {
        this.loteLancamentoCooperado = loteLancamentoCooperado;
    }

    public SituacaoTitulo getSituacaoTitulo() {
        return situacaoTitulo;
    }

    public void setSituacaoTitulo(SituacaoTitulo situacaoTitulo) {
        this.situacaoTitulo = situacaoTitulo;
    }

    public Double getValorTaxaCartao() {
        return valorTaxaCartao;
    }

    public void setValorTaxaCartao(Double valorTaxaCartao) {
        this.valorTaxaCartao = valorTaxaCartao;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public String getNrDocOrigemManual() {
        return nrDocOrigemManual;
    }

    public void setNrDocOrigemManual(String nrDocOrigemManual) {
        this.nrDocOrigemManual = nrDocOrigemManual;
    }

    public FaturaTitulos getFaturaTitulos() {
        return faturaTitulos;
    }

    public void setFaturaTitulos(FaturaTitulos faturaTitulos) {
        this.faturaTitulos = faturaTitulos;
    }

    public RenegociacaoTitulos getRenegociacaoTitulos() {
        return renegociacaoTitulos;
    }

    public void setRenegociacaoTitulos(RenegociacaoTitulos renegociacaoTitulos) {
        this.renegociacaoTitulos = renegociacaoTitulos;
    }

    public GeracaoTitulos getGeracaoTitulos() {
        return geracaoTitulos;
    }

    public void setGeracaoTitulos(GeracaoTitulos geracaoTitulos) {
        this.geracaoTitulos = geracaoTitulos;
    }

    public LoteContabil getLoteAdLancamentos() {
        return loteAdLancamentos;
    }

    public void setLoteAdLancamentos(LoteContabil loteAdLancamentos) {
        this.loteAdLancamentos = loteAdLancamentos;
    }

    public DevolucaoVendas getDevolucaoVendas() {
        return devolucaoVendas;
    }

    public void setDevolucaoVendas(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
    }

    public Double getDescontoFinanceiro() {
        return descontoFinanceiro;
    }

    public void setDescontoFinanceiro(Double descontoFinanceiro) {
        this.descontoFinanceiro = descontoFinanceiro;
    }

    public NotaContratoLocacao getNotaContratoLocacao() {
        return notaContratoLocacao;
    }

    public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
        this.notaContratoLocacao = notaContratoLocacao;
    }

    public GeracaoTitulosFolhaPagamento getTitulosFolha() {
        return titulosFolha;
    }

    public void setTitulosFolha(GeracaoTitulosFolhaPagamento titulosFolha) {
        this.titulosFolha = titulosFolha;
    }

    public InfPagamentoPedido getInfPagamentoPedido() {
        return infPagamentoPedido;
    }

    public void setInfPagamentoPedido(InfPagamentoPedido infPagamentoPedido) {
        this.infPagamentoPedido = infPagamentoPedido;
    }

    public List<BoletoTitulo> getBoletoTitulo() {
        return boletoTitulo;
    }

    public void setBoletoTitulo(List<BoletoTitulo> boletoTitulo) {
        this.boletoTitulo = boletoTitulo;
    }

    public OrdemCompra getOrdemCompra() {
        return ordemCompra;
    }

    public void setOrdemCompra(OrdemCompra ordemCompra) {
        this.ordemCompra = ordemCompra;
    }

    public RetornoCnabCobranca getRetornoCnabCobranca() {
        return retornoCnabCobranca;
    }

    public void setRetornoCnabCobranca(RetornoCnabCobranca retornoCnabCobranca) {
        this.retornoCnabCobranca = retornoCnabCobranca;
    }

    public Integer getNumeroBanco() {
        return numeroBanco;
    }

    public void setNumeroBanco(Integer numeroBanco) {
        this.numeroBanco = numeroBanco;
    }

    public Double getVrDescontoCondicional() {
        return vrDescontoCondicional;
    }

    public void setVrDescontoCondicional(Double vrDescontoCondicional) {
        this.vrDescontoCondicional = vrDescontoCondicional;
    }

    public CotacaoMoeda getCotacaoMoeda() {
        return cotacaoMoeda;
    }

    public void setCotacaoMoeda(CotacaoMoeda cotacaoMoeda) {
        this.cotacaoMoeda = cotacaoMoeda;
    }

    public String getCodigoAuxiliar() {
        return codigoAuxiliar;
    }

    public void setCodigoAuxiliar(String codigoAuxiliar) {
        this.codigoAuxiliar = codigoAuxiliar;
    }

    public Date getDataLimiteDesconto() {
        return dataLimiteDesconto;
    }

    public void setDataLimiteDesconto(Date dataLimiteDesconto) {
        this.dataLimiteDesconto = dataLimiteDesconto;
    }

    public FaturaCte getFaturaCte() {
        return faturaCte;
    }

    public void setFaturaCte(FaturaCte faturaCte) {
        this.faturaCte = faturaCte;
    }

    public String getMovimentoTitulos() {
        return movimentoTitulos;
    }

    public void setMovimentoTitulos(String movimentoTitulos) {
        this.movimentoTitulos = movimentoTitulos;
    }

    /**
     * Live list of owned rows, handled like representantes. Each row added here also needs its own
     * titulo set to this title.
     */
    public List<TituloPisCofins> getTituloPisCofins() {
        return tituloPisCofins;
    }

    public void setTituloPisCofins(List<TituloPisCofins> tituloPisCofins) {
        this.tituloPisCofins = tituloPisCofins;
    }

    public Double getValorOutraMoeda() {
        return valorOutraMoeda;
    }

    public void setValorOutraMoeda(Double valorOutraMoeda) {
        this.valorOutraMoeda = valorOutraMoeda;
    }

    public Fechamento getFechamentoFolha() {
        return fechamentoFolha;
    }

    public void setFechamentoFolha(Fechamento fechamentoFolha) {
        this.fechamentoFolha = fechamentoFolha;
    }

    public GeracaoOutrosTitulosFolha getGeracaoOutrosTitulosFolha() {
        return geracaoOutrosTitulosFolha;
    }

    public void setGeracaoOutrosTitulosFolha(GeracaoOutrosTitulosFolha geracaoOutrosTitulosFolha) {
        this.geracaoOutrosTitulosFolha = geracaoOutrosTitulosFolha;
    }

    public ApuracaoTitulosCartaoDebCred getApuracaoTitulosCartaoDebCred() {
        return apuracaoTitulosCartaoDebCred;
    }

    public void setApuracaoTitulosCartaoDebCred(ApuracaoTitulosCartaoDebCred apuracaoTitulosCartaoDebCred) {
        this.apuracaoTitulosCartaoDebCred = apuracaoTitulosCartaoDebCred;
    }

    /**
     * A new title is open for its whole value unless its maker gave it an open balance.
     */
    @PrePersist
    void iniciarValorSaldo() {
        // Only null is replaced. With valor 150.0 and valorSaldo null, the insert stores a balance
        // of 150.0; a valorSaldo already at 0.0 stays 0.0; if valor is also null, both stay null.
        // As a @PrePersist callback it runs before the insert and not on later updates.
        if (valorSaldo == null) {
            valorSaldo = valor;
        }
    }

    /**
     * Two titles are equal only when both carry the same non-null id, so two unsaved instances
     * differ unless they are the same object. Using instanceof rather than getClass(), and reading
     * the other id through getIdentificador(), lets a lazily loaded proxy subclass compare equal
     * to the loaded instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Titulo)) {
            return false;
        }
        return identificador != null && identificador.equals(((Titulo) obj).getIdentificador());
    }

    /**
     * Consistent with equals: equal ids give equal hashes. A null id hashes to 0 through
     * Objects.hashCode, and the value changes once the id is generated.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the id, and prints null for an unsaved title. It reads no association or
     * collection, so logging a title does not walk its links.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
