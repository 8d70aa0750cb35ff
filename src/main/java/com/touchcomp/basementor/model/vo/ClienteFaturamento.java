/*
 * Maps a client's billing settings in the cliente_faturamento table: payment terms, freight,
 * carriers, sales representative, tax categories, per-tax percentages and free-text notes. The
 * record links back to its client through its own id_cliente column, while the client reaches it
 * through id_faturamento, so both links are set independently. Every relation loads lazily and
 * needs an open session to read. Identity rests on the generated identifier, which is also exposed
 * under the name idCliente.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "cliente_faturamento")
public class ClienteFaturamento implements Serializable {

    /**
     * This back-reference to the client is stored here apart from Cliente.faturamento, and setting
     * one does not set the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicao_pagamento")
    private CondicoesPagamento condicaoPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ramo_atividade")
    private RamoAtividade ramoAtividade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    /**
     * Stored as a small number, with no range checked in this class.
     */
    @Column(name = "tipo_consumidor")
    private Short tipoConsumidor;

    /**
     * The field is named transportadora but typed Transportador, and queries must use the field
     * name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportadora")
    private Transportador transportadora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_faturamento")
    private Long identificador;

    /**
     * Kept as an Integer, so null means no value is stored, which is not the same as zero days.
     */
    @Column(name = "num_dias_vencimento")
    private Integer numDiasVencimento;

    @Lob
    @Column(name = "observacao_pedido")
    private String observacaoPedido;

    /**
     * Both CBS/IBS links are independent optional foreign keys, and either may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_cbs_ibs")
    private CategoriaCbsIbs categoriaCbsIbs;

    /**
     * Kept as an Integer with no range checked in this class.
     */
    @Column(name = "contribuicao_municipio")
    private Integer contribuicaoMunicipio;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Lob
    @Column(name = "observacao_faturamento")
    private String observacaoFaturamento;

    /**
     * The four percentage columns are plain doubles. Nothing here checks their range, and null
     * means no value is stored.
     */
    @Column(name = "percentual_cofins_sufr")
    private Double percentualCofinsSufr;

    @Column(name = "percentual_icms_sufr")
    private Double percentualIcmsSufr;

    @Column(name = "percentual_ipi_sufr")
    private Double percentualIpiSufr;

    @Column(name = "percentual_pis_sufr")
    private Double percentualPisSufr;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_regiao_tab_preco_dinamica")
    private RegiaoTabPrecoDinamica regiaoTabPrecoDinamica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_contribuinte_cbs_ibs")
    private TipoContribuinteCbsIbs tipoContribuinteCbsIbs;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador_redespacho")
    private TransportadorRedespacho transportadoraRedespacho;

    /**
     * Column utilizar_nome_produto_xml is mapped under the property name
     * utilizarParamNomeclaturaProdutoXML, which is the name queries must use.
     */
    @Column(name = "utilizar_nome_produto_xml")
    private Short utilizarParamNomeclaturaProdutoXML;

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicaoPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicaoPagamento = condicaoPagamento;
    }

    public RamoAtividade getRamoAtividade() {
        return ramoAtividade;
    }

    public void setRamoAtividade(RamoAtividade ramoAtividade) {
        this.ramoAtividade = ramoAtividade;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoConsumidor() {
        return tipoConsumidor;
    }

    public void setTipoConsumidor(Short tipoConsumidor) {
        this.tipoConsumidor = tipoConsumidor;
    }

    public Transportador getTransportadora() {
        return transportadora;
    }

    public void setTransportadora(Transportador transportadora) {
        this.transportadora = transportadora;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Unboxing a null value to int throws NullPointerException.
     */
    public Integer getNumDiasVencimento() {
        return numDiasVencimento;
    }

    public void setNumDiasVencimento(Integer numDiasVencimento) {
        this.numDiasVencimento = numDiasVencimento;
    }

    public String getObservacaoPedido() {
        return observacaoPedido;
    }

    public void setObservacaoPedido(String observacaoPedido) {
        this.observacaoPedido = observacaoPedido;
    }

    public CategoriaCbsIbs getCategoriaCbsIbs() {
        return categoriaCbsIbs;
    }

    public void setCategoriaCbsIbs(CategoriaCbsIbs categoriaCbsIbs) {
        this.categoriaCbsIbs = categoriaCbsIbs;
    }

    public Integer getContribuicaoMunicipio() {
        return contribuicaoMunicipio;
    }

    public void setContribuicaoMunicipio(Integer contribuicaoMunicipio) {
        this.contribuicaoMunicipio = contribuicaoMunicipio;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getObservacaoFaturamento() {
        return observacaoFaturamento;
    }

    public void setObservacaoFaturamento(String observacaoFaturamento) {
        this.observacaoFaturamento = observacaoFaturamento;
    }

    public Double getPercentualCofinsSufr() {
        return percentualCofinsSufr;
    }

    public void setPercentualCofinsSufr(Double percentualCofinsSufr) {
        this.percentualCofinsSufr = percentualCofinsSufr;
    }

    public Double getPercentualIcmsSufr() {
        return percentualIcmsSufr;
    }

    public void setPercentualIcmsSufr(Double percentualIcmsSufr) {
        this.percentualIcmsSufr = percentualIcmsSufr;
    }

    public Double getPercentualIpiSufr() {
        return percentualIpiSufr;
    }

    public void setPercentualIpiSufr(Double percentualIpiSufr) {
        this.percentualIpiSufr = percentualIpiSufr;
    }

    public Double getPercentualPisSufr() {
        return percentualPisSufr;
    }

    public void setPercentualPisSufr(Double percentualPisSufr) {
        this.percentualPisSufr = percentualPisSufr;
    }

    public RegiaoTabPrecoDinamica getRegiaoTabPrecoDinamica() {
        return regiaoTabPrecoDinamica;
    }

    public void setRegiaoTabPrecoDinamica(RegiaoTabPrecoDinamica regiaoTabPrecoDinamica) {
        this.regiaoTabPrecoDinamica = regiaoTabPrecoDinamica;
    }

    public TipoContribuinteCbsIbs getTipoContribuinteCbsIbs() {
        return tipoContribuinteCbsIbs;
    }

    public void setTipoContribuinteCbsIbs(TipoContribuinteCbsIbs tipoContribuinteCbsIbs) {
        this.tipoContribuinteCbsIbs = tipoContribuinteCbsIbs;
    }

    public TransportadorRedespacho getTransportadoraRedespacho() {
        return transportadoraRedespacho;
    }

    public void setTransportadoraRedespacho(TransportadorRedespacho transportadoraRedespacho) {
        this.transportadoraRedespacho = transportadoraRedespacho;
    }

    /**
     * Returns null when the column is empty, so a caller that unboxes it to short gets a
     * NullPointerException.
     */
    public Short getUtilizarParamNomeclaturaProdutoXML() {
        return utilizarParamNomeclaturaProdutoXML;
    }

    public void setUtilizarParamNomeclaturaProdutoXML(Short utilizarParamNomeclaturaProdutoXML) {
        this.utilizarParamNomeclaturaProdutoXML = utilizarParamNomeclaturaProdutoXML;
    }

    // The screen shows and keeps the record's own identifier under this name.
    public Long getIdCliente() {
        return identificador;
    }

    /**
     * Writes the primary key itself, so the record's equality and hash change with it.
     */
    public void setIdCliente(Long idCliente) {
        this.identificador = idCliente;
    }

    /**
     * Equal only to itself or to another billing record with the same non-null identifier, so
     * unsaved records never match one another. The other side's identifier is read through its
     * getter so a lazy proxy can answer.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteFaturamento)) {
            return false;
        }
        return identificador != null && identificador.equals(((ClienteFaturamento) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the identifier is null and changes once it is generated, so records
     * should be added to hash sets after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints "null" before the record is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
