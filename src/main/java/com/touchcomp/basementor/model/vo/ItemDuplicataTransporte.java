/*
 * Maps one row of item_duplicata_transporte, holding document data (chave, chaveCteSubstituido,
 * serie, numeroNota and three dates) and money values (valorInformadoCte, valorIcms, bcFreteST,
 * valorFreteST, valorEstFrete), together with many lazy many-to-one links, among them a
 * DuplicataTransporte. It is the parent of two cascaded child lists, one of
 * ItemDupTransporteNotaPropria and one of ItemDupTransporteNotaTerceiros, each child linked back
 * through its own itemDuplicataTransporte field. No value in the class is computed from another,
 * and equality, hash and text form rest on the generated identificador only.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "item_duplicata_transporte")
public class ItemDuplicataTransporte implements Serializable {

    @Column(name = "valor_informado_cte")
    private Double valorInformadoCte;

    /**
     * Null until the provider generates it on persist; equals, hashCode and toString read nothing
     * else.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_duplicata_transporte")
    private Long identificador;

    /**
     * tipoLancamento, gerarNFTerceirosCte and permiteRelacionarOutrosDocumentos are Short codes
     * whose allowed values are not fixed in this class; any Short, or null, is stored.
     */
    @Column(name = "tipo_lancamento")
    private Short tipoLancamento;

    @Column(name = "gerar_nf_terceiros_cte")
    private Short gerarNFTerceirosCte;

    /**
     * mappedBy makes the children's itemDuplicataTransporte field, not this list, write the
     * foreign key, so each element added here must have that field set to this item.
     * CascadeType.ALL carries persist, merge and remove to every element, and orphanRemoval
     * deletes an element's row when it is taken out of the list.
     */
    @OneToMany(mappedBy = "itemDuplicataTransporte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemDupTransporteNotaPropria> itemDuplicataTransNF = new ArrayList<>();

    /**
     * The field is a raw List, so targetEntity is what tells the provider the elements are
     * ItemDupTransporteNotaTerceiros; the same cascade, orphan and back-reference rules as
     * itemDuplicataTransNF apply.
     */
    @OneToMany(mappedBy = "itemDuplicataTransporte", targetEntity = ItemDupTransporteNotaTerceiros.class, cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List itemDuplicataTransNFTerc = new ArrayList<>();

    /**
     * unidadeFederativa and ufPrestacao are two independent UnidadeFederativa columns, and
     * cidadePrestacao, cidadeOrigem and cidadeDestino three independent Cidade columns; nothing
     * here keeps any Cidade consistent with either UnidadeFederativa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_prestacao")
    private Cidade cidadePrestacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    /**
     * bcFreteST, valorIcms, valorFreteST and the other Double values are stored as callers set
     * them and start null; no base or tax is worked out in this class, so unboxing a getter before
     * a value is set throws NullPointerException.
     */
    @Column(name = "bc_frete_st")
    private Double bcFreteST;

    /**
     * chave and chaveCteSubstituido are plain strings, saved as given with no length or format
     * check here.
     */
    @Column(name = "chave")
    private String chave;

    @Column(name = "chave_cte_substituido")
    private String chaveCteSubstituido;

    @Column(name = "serie")
    private String serie;

    /**
     * numeroNota is a Long while serie is a String, so a serie of "001" keeps its leading zeros,
     * but a numeroNota of 1 has none to keep.
     */
    @Column(name = "numero_nota")
    private Long numeroNota;

    /**
     * TemporalType.DATE on dataEmissao, dataEntradaSaida and dataCompetencia keeps only the day,
     * so a Date carrying a time such as 14:30 comes back from the table with that time dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrada_saida")
    private Date dataEntradaSaida;

    @Column(name = "valor_icms")
    private Double valorIcms;

    @Column(name = "valor_frete_st")
    private Double valorFreteST;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_frete")
    private NaturezaFrete naturezaFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_cte")
    private TipoCTE tipoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * notaTercGerada is a single NotaFiscalTerceiros in its own column, separate from the
     * NotaFiscalTerceiros reached through itemDuplicataTransNFTerc; nothing in this class keeps
     * the two in step.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_terc_gerada")
    private NotaFiscalTerceiros notaTercGerada;

    @Column(name = "valor_est_frete")
    private Double valorEstFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_origem")
    private Cidade cidadeOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_destino")
    private Cidade cidadeDestino;

    @Column(name = "permite_relacionar_outros_docum")
    private Short permiteRelacionarOutrosDocumentos;

    /**
     * A many-to-one with a join column is the owning side, so this field alone writes
     * id_duplicata_transporte and attaches the item to its DuplicataTransporte in the table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_duplicata_transporte")
    private DuplicataTransporte duplicataTransporte;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_competencia")
    private Date dataCompetencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_prestacao")
    private UnidadeFederativa ufPrestacao;

    public Double getValorInformadoCte() {
        return valorInformadoCte;
    }

    public void setValorInformadoCte(Double valorInformadoCte) {
        this.valorInformadoCte = valorInformadoCte;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoLancamento() {
        return tipoLancamento;
    }

    public void setTipoLancamento(Short tipoLancamento) {
        this.tipoLancamento = tipoLancamento;
    }

    public Short getGerarNFTerceirosCte() {
        return gerarNFTerceirosCte;
    }

    public void setGerarNFTerceirosCte(Short gerarNFTerceirosCte) {
        this.gerarNFTerceirosCte = gerarNFTerceirosCte;
    }

    /**
     * Returns the field itself, so adds and removals made on the result are what the cascade and
     * orphanRemoval rules act on at the next flush.
     */
    public List<ItemDupTransporteNotaPropria> getItemDuplicataTransNF() {
        return itemDuplicataTransNF;
    }

    public void setItemDuplicataTransNF(List<ItemDupTransporteNotaPropria> itemDuplicataTransNF) {
        this.itemDuplicataTransNF = itemDuplicataTransNF;
    }

    /**
     * Raw List: elements come back as Object and must be cast to ItemDupTransporteNotaTerceiros,
     * and the setter accepts any List without a compile-time type check.
     */
    public List getItemDuplicataTransNFTerc() {
        return itemDuplicataTransNFTerc;
    }

    public void setItemDuplicataTransNFTerc(List itemDuplicataTransNFTerc) {
        this.itemDuplicataTransNFTerc = itemDuplicataTransNFTerc;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public Cidade getCidadePrestacao() {
        return cidadePrestacao;
    }

    public void setCidadePrestacao(Cidade cidadePrestacao) {
        this.cidadePrestacao = cidadePrestacao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public Double getBcFreteST() {
        return bcFreteST;
    }

    public void setBcFreteST(Double bcFreteST) {
        this.bcFreteST = bcFreteST;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getChaveCteSubstituido() {
        return chaveCteSubstituido;
    }

    public void setChaveCteSubstituido(String chaveCteSubstituido) {
        this.chaveCteSubstituido = chaveCteSubstituido;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Long getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Long numeroNota) {
        this.numeroNota = numeroNota;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public Double getValorFreteST() {
        return valorFreteST;
    }

    public void setValorFreteST(Double valorFreteST) {
        this.valorFreteST = valorFreteST;
    }

    public NaturezaFrete getNaturezaFrete() {
        return naturezaFrete;
    }

    public void setNaturezaFrete(NaturezaFrete naturezaFrete) {
        this.naturezaFrete = naturezaFrete;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public TipoCTE getTipoCte() {
        return tipoCte;
    }

    public void setTipoCte(TipoCTE tipoCte) {
        this.tipoCte = tipoCte;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public NotaFiscalTerceiros getNotaTercGerada() {
        return notaTercGerada;
    }

    public void setNotaTercGerada(NotaFiscalTerceiros notaTercGerada) {
        this.notaTercGerada = notaTercGerada;
    }

    public Double getValorEstFrete() {
        return valorEstFrete;
    }

    public void setValorEstFrete(Double valorEstFrete) {
        this.valorEstFrete = valorEstFrete;
    }

    public Cidade getCidadeOrigem() {
        return cidadeOrigem;
    }

    public void setCidadeOrigem(Cidade cidadeOrigem) {
        this.cidadeOrigem = cidadeOrigem;
    }

    public Cidade getCidadeDestino() {
        return cidadeDestino;
    }

    public void setCidadeDestino(Cidade cidadeDestino) {
        this.cidadeDestino = cidadeDestino;
    }

    public Short getPermiteRelacionarOutrosDocumentos() {
        return permiteRelacionarOutrosDocumentos;
    }

    public void setPermiteRelacionarOutrosDocumentos(Short permiteRelacionarOutrosDocumentos) {
        this.permiteRelacionarOutrosDocumentos = permiteRelacionarOutrosDocumentos;
    }

    public DuplicataTransporte getDuplicataTransporte() {
        return duplicataTransporte;
    }

    public void setDuplicataTransporte(DuplicataTransporte duplicataTransporte) {
        this.duplicataTransporte = duplicataTransporte;
    }

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }

    public UnidadeFederativa getUfPrestacao() {
        return ufPrestacao;
    }

    public void setUfPrestacao(UnidadeFederativa ufPrestacao) {
        this.ufPrestacao = ufPrestacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemDuplicataTransporte)) {
            return false;
        }
        // instanceof admits subclasses, such as lazy placeholders a provider may create for this
        // entity, and the other side is read through getIdentificador so such a placeholder can
        // supply its id; a null identificador here always yields false unless both references are
        // the same object.
        return identificador != null && identificador.equals(((ItemDuplicataTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null identificador, so the hash of a new item changes
        // at persist; add it to a HashSet only after it has an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the identificador, or the text null before it is generated.
        return String.valueOf(identificador);
    }
}
