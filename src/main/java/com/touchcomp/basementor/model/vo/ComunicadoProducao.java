/*
 * Persists a comunicado_producao header that owns its ItemComunicadoProducao lines. It points
 * lazily at a company, an EventoOsProducaoLinhaProd, a TipoProducaoSped, a PreFaturamentoNF, a
 * Requisicao, a WmsEntradaEstoque and a LoteContabil. Saving or deleting the header cascades the
 * same operation to its items, while the many-to-one links are plain foreign keys loaded on first
 * access. The cost and desmanche figures are stored as given and none is computed here. Identity
 * rests on the generated identificador alone.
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
@Table(name = "comunicado_producao")
public class ComunicadoProducao implements Serializable {

    /**
     * The item side owns the foreign key, since mappedBy names its comunicadoProducao field, so
     * each item added here must have that field pointed back at this header or its link column is
     * not written. With orphanRemoval, taking an item out of this list deletes its row on flush.
     * The list starts empty rather than null, so a new header can add items at once.
     */
    @OneToMany(mappedBy = "comunicadoProducao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemComunicadoProducao> itemComunicadoProducao = new ArrayList<>();

    /**
     * Date-only column, so any time of day in the value is dropped on storage; dataFinal is mapped
     * the same way.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrada_saida")
    private Date dataEntradaSaida;

    @Id
    @GeneratedValue
    @Column(name = "id_comunicado_producao")
    private Long identificador;

    /**
     * Lazy, so the Empresa row is fetched only when first touched, which normally needs the
     * persistence context still open; every many-to-one below is mapped the same way.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_os_producao")
    private EventoOsProducaoLinhaProd eventoOsProducao;

    /**
     * Mapped as a large object so the free text is not bound by an ordinary column length.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_producao_sped")
    private TipoProducaoSped tipoProducaoSped;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_faturamento_nf")
    private PreFaturamentoNF preFaturamentoNF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    /**
     * valorDesmancheNaoConsid and percDesmancheNaoConsid are independent nullable Doubles. Nothing
     * here keeps them consistent with each other or with the cost totals.
     */
    @Column(name = "valor_desmanche_nao_consid")
    private Double valorDesmancheNaoConsid;

    @Column(name = "perc_desmanche_nao_consid")
    private Double percDesmancheNaoConsid;

    @Column(name = "valor_total_custo_com")
    private Double valorTotalCustoCom;

    @Column(name = "valor_total_custo_req_vinc")
    private Double valorTotalCustoReqVinc;

    /**
     * Short code chosen by callers, which this class neither checks nor interprets.
     */
    @Column(name = "tipo_rateio_desm_prod_conjunta")
    private Short tipoRateioDesmProdConjunta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_wms_entrada_estoque")
    private WmsEntradaEstoque wmsEntradaEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    public List<ItemComunicadoProducao> getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    /**
     * Replaces the collection reference outright, and items in the new list still need their
     * back-reference set for their link to be stored.
     */
    public void setItemComunicadoProducao(List<ItemComunicadoProducao> itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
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

    public EventoOsProducaoLinhaProd getEventoOsProducao() {
        return eventoOsProducao;
    }

    public void setEventoOsProducao(EventoOsProducaoLinhaProd eventoOsProducao) {
        this.eventoOsProducao = eventoOsProducao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public TipoProducaoSped getTipoProducaoSped() {
        return tipoProducaoSped;
    }

    public void setTipoProducaoSped(TipoProducaoSped tipoProducaoSped) {
        this.tipoProducaoSped = tipoProducaoSped;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public PreFaturamentoNF getPreFaturamentoNF() {
        return preFaturamentoNF;
    }

    public void setPreFaturamentoNF(PreFaturamentoNF preFaturamentoNF) {
        this.preFaturamentoNF = preFaturamentoNF;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public Double getValorDesmancheNaoConsid() {
        return valorDesmancheNaoConsid;
    }

    public void setValorDesmancheNaoConsid(Double valorDesmancheNaoConsid) {
        this.valorDesmancheNaoConsid = valorDesmancheNaoConsid;
    }

    public Double getPercDesmancheNaoConsid() {
        return percDesmancheNaoConsid;
    }

    public void setPercDesmancheNaoConsid(Double percDesmancheNaoConsid) {
        this.percDesmancheNaoConsid = percDesmancheNaoConsid;
    }

    public Double getValorTotalCustoCom() {
        return valorTotalCustoCom;
    }

    public void setValorTotalCustoCom(Double valorTotalCustoCom) {
        this.valorTotalCustoCom = valorTotalCustoCom;
    }

    public Double getValorTotalCustoReqVinc() {
        return valorTotalCustoReqVinc;
    }

    public void setValorTotalCustoReqVinc(Double valorTotalCustoReqVinc) {
        this.valorTotalCustoReqVinc = valorTotalCustoReqVinc;
    }

    public Short getTipoRateioDesmProdConjunta() {
        return tipoRateioDesmProdConjunta;
    }

    public void setTipoRateioDesmProdConjunta(Short tipoRateioDesmProdConjunta) {
        this.tipoRateioDesmProdConjunta = tipoRateioDesmProdConjunta;
    }

    public WmsEntradaEstoque getWmsEntradaEstoque() {
        return wmsEntradaEstoque;
    }

    public void setWmsEntradaEstoque(WmsEntradaEstoque wmsEntradaEstoque) {
        this.wmsEntradaEstoque = wmsEntradaEstoque;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    /**
     * Equality needs a shared non-null identificador. Two unsaved headers are unequal even with
     * identical fields, while two instances loaded with the same id compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComunicadoProducao)) {
            return false;
        }
        return identificador != null && identificador.equals(((ComunicadoProducao) obj).getIdentificador());
    }

    /**
     * Hashes only the id to stay consistent with equals, and a null id gives 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf on a null Long returns the text "null", so an unsaved header prints as null
     * and one with id 15 prints as 15.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
