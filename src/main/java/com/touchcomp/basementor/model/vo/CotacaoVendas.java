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
@Table(name = "cotacao_vendas")
public class CotacaoVendas implements Serializable {

    @OneToMany(mappedBy = "cotacaoVendas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemCotacaoVendas> itemCotacaoVendas;

    @Id
    @GeneratedValue
    @Column(name = "id_cotacao_vendas")
    private Long identificador;

    @Column(name = "codigo_cotacao")
    private Long codigoCotacao;

    @Column(name = "numero_revisao")
    private Integer numeroRevisao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_previsao_saida")
    private Date dataPrevisaoSaida;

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

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cotacao_vendas_pai")
    private CotacaoVendas cotacaoVendasPai;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    @Column(name = "valor_total_bruto")
    private Double valorTotalBruto;

    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_total_com_impostos")
    private Double valorTotalComImpostos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "desistencia")
    private Short desistencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @Lob
    @Column(name = "observacao")
    private String observacao;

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

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_desistencia")
    private MotivoDesistencia motivoDesistencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_cotacao_vendas")
    private SituacaoCotacaoVendas situacaoCotacaoVendas;

    public List<ItemCotacaoVendas> getItemCotacaoVendas() {
        return itemCotacaoVendas;
    }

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

    public Integer getNumeroRevisao() {
        return numeroRevisao;
    }

    public void setNumeroRevisao(Integer numeroRevisao) {
        this.numeroRevisao = numeroRevisao;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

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

    public void setCotacaoVendasPai(CotacaoVendas cotacaoVendasPai) {
        this.cotacaoVendasPai = cotacaoVendasPai;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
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
        return identificador != null && identificador.equals(((CotacaoVendas) obj).getIdentificador());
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
