/*
 * Maps table cotacao_vendas as a header record: codes, revision numbers, dates, Double totals,
 * paired percentage and value columns, text notes, and many lazily loaded references to other
 * entities, including an optional link to another CotacaoVendas row. The header owns its
 * ItemCotacaoVendas rows. Persisting, merging or removing it cascades to them, and items dropped
 * from its list are deleted. The Pedido list is only the inverse view and cascades nothing.
 * Nothing in the class computes a value, so totals, percentages and amounts hold whatever callers
 * set. Equality, hashing and the text form all rest on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "cotacao_vendas")
public class CotacaoVendas implements Serializable {

    /**
     * The mappedBy value names the cotacaoVendas property of ItemCotacaoVendas, which holds the
     * foreign key. An item added here must also point back to this header, or its link is not
     * written. The list starts empty so a new header can collect items before it is saved.
     */
    @OneToMany(mappedBy = "cotacaoVendas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemCotacaoVendas> itemCotacaoVendas = new ArrayList<>();

    /**
     * Null until the provider assigns it on persist. Because equals and hashCode depend on it, an
     * unsaved header compares only by reference.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cotacao_vendas")
    private Long identificador;

    /**
     * codigoCotacao and numeroRevisao are stored exactly as given; nothing in this class generates
     * or increments them, and the manual code and revision columns further down are separate
     * fields.
     */
    @Column(name = "codigo_cotacao")
    private Long codigoCotacao;

    /**
     * As a Short, the revision number cannot exceed 32767, so code that increments it has to stay
     * within that range.
     */
    @Column(name = "numero_revisao")
    private Short numeroRevisao;

    /**
     * The DATE temporal type keeps only the calendar date, so any time of day set on these Date
     * values is dropped on save; dataCadastro uses TIMESTAMP and keeps it.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_previsao_saida")
    private Date dataPrevisaoSaida;

    /**
     * Held as a plain Long; this class fixes no unit for it.
     */
    @Column(name = "prazo_entrega")
    private Long prazoEntrega;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_validade_proposta")
    private Date dataValidadeProposta;

    @Column(name = "nr_pedido_cliente")
    private String nrPedidoCliente;

    @Column(name = "nr_pregao")
    private String nrPregao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    /**
     * A self-reference: join column id_cotacao_vendas_pai points to another row of cotacao_vendas.
     * No inverse list is mapped, so finding the rows that point at a given header needs a query.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cotacao_vendas_pai")
    private CotacaoVendas cotacaoVendasPai;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike the DATE fields above.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Inverse side of the cotacaoVendas property on Pedido, with no cascade and no orphan removal.
     * Changes made to this list are not written, and the list stays null until it is set or
     * loaded.
     */
    @OneToMany(mappedBy = "cotacaoVendas", fetch = FetchType.LAZY)
    private List<Pedido> pedido;

    /**
     * The three totals are independent columns; nothing here keeps them in step with the items or
     * with each other.
     */
    @Column(name = "valor_total_bruto")
    private Double valorTotalBruto;

    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_total_com_impostos")
    private Double valorTotalComImpostos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A new object starts at 0, so the first insert writes 0 unless a caller sets another value;
     * rows loaded from the database take their stored value instead.
     */
    @Column(name = "desistencia")
    private Short desistencia = 0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * The field name is singular while its type is PreCotacaoVendas; queries must use the field
     * name preCotacaoVenda as written.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_cotacao_venda")
    private PreCotacaoVendas preCotacaoVenda;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    /**
     * motivoDesistencia, dataDesistencia and observacaoDesistencia are separate columns, and this
     * class does not tie them to the desistencia flag.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_desistencia")
    private MotivoDesistencia motivoDesistencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_cotacao_vendas")
    private SituacaoCotacaoVendas situacaoCotacaoVendas;

    /**
     * Typed as Pessoa and joined through id_comprador, so any Pessoa row can be referenced.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_comprador")
    private Pessoa comprador;

    /**
     * A free-text column kept apart from the condicoesPagamento reference; nothing here keeps the
     * two consistent.
     */
    @Column(name = "cond_pag_mut")
    private String condPagMut;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_desistencia")
    private Date dataDesistencia;

    @Column(name = "destinatarios_cotacao")
    private String destinatariosCotacao;

    /**
     * A Short code whose values this class does not interpret.
     */
    @Column(name = "inf_manual_cod_revisao")
    private Short infManualCodRevisao;

    @Column(name = "local_carregamento")
    private String localCarregamento;

    @Column(name = "local_descarregamento")
    private String localDescarregamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @Column(name = "motivo_cancelamento")
    private String motivoCancelamento;

    @Column(name = "obs_comprador")
    private String obsComprador;

    @Column(name = "observacao_desistencia")
    private String observacaoDesistencia;

    @Column(name = "observacao_usuario")
    private String observacaoUsuario;

    /**
     * Percentages are Doubles with no range check, so negatives, values above 100 or null can all
     * be saved.
     */
    @Column(name = "perc_comissao")
    private Double percComissao;

    @Column(name = "perc_desc_financeiro")
    private Double percDescFinanceiro;

    @Column(name = "perc_desconto")
    private Double percDesconto;

    /**
     * Discount, accessory expense, freight and insurance each have a perc column and a perc Inf
     * column, along with valor and valor Inf columns and a Short tipo Inf code further down. They
     * are stored side by side, and none is derived from another here.
     */
    @Column(name = "perc_desconto_inf")
    private Double percDescontoInf;

    @Column(name = "perc_desp_acessoria")
    private Double percDespAcessoria;

    @Column(name = "perc_desp_acessoria_inf")
    private Double percDespAcessoriaInf;

    @Column(name = "perc_frete")
    private Double percFrete;

    @Column(name = "perc_frete_inf")
    private Double percFreteInf;

    @Column(name = "perc_seguro")
    private Double percSeguro;

    @Column(name = "perc_seguro_inf")
    private Double percSeguroInf;

    /**
     * The four tipo Inf fields are Short codes whose meaning is decided outside this class.
     */
    @Column(name = "tipo_desconto_inf")
    private Short tipoDescontoInf;

    @Column(name = "tipo_desp_acess_inf")
    private Short tipoDespAcessInf;

    @Column(name = "tipo_frete_inf")
    private Short tipoFreteInf;

    @Column(name = "tipo_seguro_inf")
    private Short tipoSeguroInf;

    /**
     * The two Usuario references join through different columns, id_usuario_cadastro and
     * id_usuario, so they may point to different users.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_cadastro")
    private Usuario usuarioCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * Amounts are Doubles and carry binary floating-point rounding: adding 0.1 and 0.2 gives
     * 0.30000000000000004, so sums of many values can drift by small fractions.
     */
    @Column(name = "valor_banco_credito")
    private Double valorBancoCredito;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "valor_desconto_inf")
    private Double valorDescontoInf;

    @Column(name = "valor_desp_acessoria")
    private Double valorDespAcessoria;

    @Column(name = "valor_desp_acessoria_inf")
    private Double valorDespAcessoriaInf;

    @Column(name = "valor_frete")
    private Double valorFrete;

    @Column(name = "valor_frete_inf")
    private Double valorFreteInf;

    @Column(name = "valor_seguro")
    private Double valorSeguro;

    @Column(name = "valor_seguro_inf")
    private Double valorSeguroInf;

    /**
     * Separate from codigoCotacao and numeroRevisao; infManualCodRevisao is yet another Short
     * column, and this class links none of them.
     */
    @Column(name = "codigo_cotacao_manual")
    private Long codigoCotacaoManual;

    @Column(name = "numero_revisao_manual")
    private Short numeroRevisaoManual;

    /**
     * Returns the live list, not a copy. Items added or removed through it change what the cascade
     * and orphan removal act on at the next flush.
     */
    public List<ItemCotacaoVendas> getItemCotacaoVendas() {
        return itemCotacaoVendas;
    }

    /**
     * Stores the given list as is; passing null leaves the header with no item collection until
     * another list is set.
     */
    public void setItemCotacaoVendas(List<ItemCotacaoVendas> itemCotacaoVendas) {
        this.itemCotacaoVendas = itemCotacaoVendas;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getCodigoCotacao() {
        return codigoCotacao;
    }

    public void setCodigoCotacao(Long codigoCotacao) {
        this.codigoCotacao = codigoCotacao;
    }

    public Short getNumeroRevisao() {
        return numeroRevisao;
    }

    public void setNumeroRevisao(Short numeroRevisao) {
        this.numeroRevisao = numeroRevisao;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    /**
     * Date setters keep the caller's reference without copying, so later changes to the same Date
     * object also change this field.
     */
    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataPrevisaoSaida() {
        return dataPrevisaoSaida;
    }

    public void setDataPrevisaoSaida(Date dataPrevisaoSaida) {
        this.dataPrevisaoSaida = dataPrevisaoSaida;
    }

    public Long getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(Long prazoEntrega) {
        this.prazoEntrega = prazoEntrega;
    }

    public Date getDataValidadeProposta() {
        return dataValidadeProposta;
    }

    public void setDataValidadeProposta(Date dataValidadeProposta) {
        this.dataValidadeProposta = dataValidadeProposta;
    }

    public String getNrPedidoCliente() {
        return nrPedidoCliente;
    }

    public void setNrPedidoCliente(String nrPedidoCliente) {
        this.nrPedidoCliente = nrPedidoCliente;
    }

    public String getNrPregao() {
        return nrPregao;
    }

    public void setNrPregao(String nrPregao) {
        this.nrPregao = nrPregao;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public CotacaoVendas getCotacaoVendasPai() {
        return cotacaoVendasPai;
    }

    /**
     * Only the reference is stored, and this association has no cascade. The other header must
     * already be persisted or managed for its identifier to be written to id_cotacao_vendas_pai.
     */
    public void setCotacaoVendasPai(CotacaoVendas cotacaoVendasPai) {
        this.cotacaoVendasPai = cotacaoVendasPai;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public List<Pedido> getPedido() {
        return pedido;
    }

    /**
     * Setting this list changes no Pedido rows, because the Pedido side owns the foreign key.
     */
    public void setPedido(List<Pedido> pedido) {
        this.pedido = pedido;
    }

    public Double getValorTotalBruto() {
        return valorTotalBruto;
    }

    public void setValorTotalBruto(Double valorTotalBruto) {
        this.valorTotalBruto = valorTotalBruto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    /**
     * Not recalculated from the items; whatever value is passed is what gets persisted.
     */
    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalComImpostos() {
        return valorTotalComImpostos;
    }

    public void setValorTotalComImpostos(Double valorTotalComImpostos) {
        this.valorTotalComImpostos = valorTotalComImpostos;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getDesistencia() {
        return desistencia;
    }

    /**
     * Accepts null, which replaces the default 0 from the field declaration.
     */
    public void setDesistencia(Short desistencia) {
        this.desistencia = desistencia;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public PreCotacaoVendas getPreCotacaoVenda() {
        return preCotacaoVenda;
    }

    public void setPreCotacaoVenda(PreCotacaoVendas preCotacaoVenda) {
        this.preCotacaoVenda = preCotacaoVenda;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public SituacaoCotacaoVendas getSituacaoCotacaoVendas() {
        return situacaoCotacaoVendas;
    }

    public void setSituacaoCotacaoVendas(SituacaoCotacaoVendas situacaoCotacaoVendas) {
        this.situacaoCotacaoVendas = situacaoCotacaoVendas;
    }

    public MotivoDesistencia getMotivoDesistencia() {
        return motivoDesistencia;
    }

    public void setMotivoDesistencia(MotivoDesistencia motivoDesistencia) {
        this.motivoDesistencia = motivoDesistencia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CotacaoVendas)) {
            return false;
        }
        // Two objects loaded with identifier 5 compare equal even if their other fields differ,
        // while two new objects with null identifiers never do.
        return identificador != null && identificador.equals(((CotacaoVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null identifier, so the hash changes once an identifier
        // is assigned. A header placed in a hash-based set before it is persisted may not be found
        // there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the identifier, giving "null" for an unsaved header.
        return String.valueOf(identificador);
    }

    public Pessoa getComprador() {
        return comprador;
    }

    public void setComprador(Pessoa comprador) {
        this.comprador = comprador;
    }

    public String getCondPagMut() {
        return condPagMut;
    }

    public void setCondPagMut(String condPagMut) {
        this.condPagMut = condPagMut;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Keeps the caller's Timestamp object itself, so changing that object later also changes this
     * field.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataDesistencia() {
        return dataDesistencia;
    }

    public void setDataDesistencia(Date dataDesistencia) {
        this.dataDesistencia = dataDesistencia;
    }

    public String getDestinatariosCotacao() {
        return destinatariosCotacao;
    }

    public void setDestinatariosCotacao(String destinatariosCotacao) {
        this.destinatariosCotacao = destinatariosCotacao;
    }

    public Short getInfManualCodRevisao() {
        return infManualCodRevisao;
    }

    public void setInfManualCodRevisao(Short infManualCodRevisao) {
        this.infManualCodRevisao = infManualCodRevisao;
    }

    public String getLocalCarregamento() {
        return localCarregamento;
    }

    public void setLocalCarregamento(String localCarregamento) {
        this.localCarregamento = localCarregamento;
    }

    public String getLocalDescarregamento() {
        return localDescarregamento;
    }

    public void setLocalDescarregamento(String localDescarregamento) {
        this.localDescarregamento = localDescarregamento;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public String getObsComprador() {
        return obsComprador;
    }

    public void setObsComprador(String obsComprador) {
        this.obsComprador = obsComprador;
    }

    public String getObservacaoDesistencia() {
        return observacaoDesistencia;
    }

    public void setObservacaoDesistencia(String observacaoDesistencia) {
        this.observacaoDesistencia = observacaoDesistencia;
    }

    public String getObservacaoUsuario() {
        return observacaoUsuario;
    }

    public void setObservacaoUsuario(String observacaoUsuario) {
        this.observacaoUsuario = observacaoUsuario;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Double getPercDescFinanceiro() {
        return percDescFinanceiro;
    }

    public void setPercDescFinanceiro(Double percDescFinanceiro) {
        this.percDescFinanceiro = percDescFinanceiro;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getPercDescontoInf() {
        return percDescontoInf;
    }

    public void setPercDescontoInf(Double percDescontoInf) {
        this.percDescontoInf = percDescontoInf;
    }

    public Double getPercDespAcessoria() {
        return percDespAcessoria;
    }

    public void setPercDespAcessoria(Double percDespAcessoria) {
        this.percDespAcessoria = percDespAcessoria;
    }

    public Double getPercDespAcessoriaInf() {
        return percDespAcessoriaInf;
    }

    public void setPercDespAcessoriaInf(Double percDespAcessoriaInf) {
        this.percDespAcessoriaInf = percDespAcessoriaInf;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Double getPercFreteInf() {
        return percFreteInf;
    }

    public void setPercFreteInf(Double percFreteInf) {
        this.percFreteInf = percFreteInf;
    }

    public Double getPercSeguro() {
        return percSeguro;
    }

    public void setPercSeguro(Double percSeguro) {
        this.percSeguro = percSeguro;
    }

    public Double getPercSeguroInf() {
        return percSeguroInf;
    }

    public void setPercSeguroInf(Double percSeguroInf) {
        this.percSeguroInf = percSeguroInf;
    }

    public Short getTipoDescontoInf() {
        return tipoDescontoInf;
    }

    public void setTipoDescontoInf(Short tipoDescontoInf) {
        this.tipoDescontoInf = tipoDescontoInf;
    }

    public Short getTipoDespAcessInf() {
        return tipoDespAcessInf;
    }

    public void setTipoDespAcessInf(Short tipoDespAcessInf) {
        this.tipoDespAcessInf = tipoDespAcessInf;
    }

    public Short getTipoFreteInf() {
        return tipoFreteInf;
    }

    public void setTipoFreteInf(Short tipoFreteInf) {
        this.tipoFreteInf = tipoFreteInf;
    }

    public Short getTipoSeguroInf() {
        return tipoSeguroInf;
    }

    public void setTipoSeguroInf(Short tipoSeguroInf) {
        this.tipoSeguroInf = tipoSeguroInf;
    }

    public Usuario getUsuarioCadastro() {
        return usuarioCadastro;
    }

    public void setUsuarioCadastro(Usuario usuarioCadastro) {
        this.usuarioCadastro = usuarioCadastro;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Double getValorBancoCredito() {
        return valorBancoCredito;
    }

    public void setValorBancoCredito(Double valorBancoCredito) {
        this.valorBancoCredito = valorBancoCredito;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDescontoInf() {
        return valorDescontoInf;
    }

    public void setValorDescontoInf(Double valorDescontoInf) {
        this.valorDescontoInf = valorDescontoInf;
    }

    public Double getValorDespAcessoria() {
        return valorDespAcessoria;
    }

    public void setValorDespAcessoria(Double valorDespAcessoria) {
        this.valorDespAcessoria = valorDespAcessoria;
    }

    public Double getValorDespAcessoriaInf() {
        return valorDespAcessoriaInf;
    }

    public void setValorDespAcessoriaInf(Double valorDespAcessoriaInf) {
        this.valorDespAcessoriaInf = valorDespAcessoriaInf;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorFreteInf() {
        return valorFreteInf;
    }

    public void setValorFreteInf(Double valorFreteInf) {
        this.valorFreteInf = valorFreteInf;
    }

    public Double getValorSeguro() {
        return valorSeguro;
    }

    public void setValorSeguro(Double valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public Double getValorSeguroInf() {
        return valorSeguroInf;
    }

    public void setValorSeguroInf(Double valorSeguroInf) {
        this.valorSeguroInf = valorSeguroInf;
    }

    public Long getCodigoCotacaoManual() {
        return codigoCotacaoManual;
    }

    /**
     * Stored independently of codigoCotacao; nothing here decides which of the two codes applies.
     */
    public void setCodigoCotacaoManual(Long codigoCotacaoManual) {
        this.codigoCotacaoManual = codigoCotacaoManual;
    }

    public Short getNumeroRevisaoManual() {
        return numeroRevisaoManual;
    }

    /**
     * Limited to the Short range, at most 32767, like numeroRevisao.
     */
    public void setNumeroRevisaoManual(Short numeroRevisaoManual) {
        this.numeroRevisaoManual = numeroRevisaoManual;
    }
}
