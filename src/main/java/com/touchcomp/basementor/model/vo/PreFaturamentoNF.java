/*
 * JPA entity for table pre_faturamento_nf, a head record that owns a list of PreFaturamentoNFItem
 * rows. It links by lazy many-to-one to a NotaFiscalPropria, UnidadeFatCliente, Empresa,
 * NaturezaOperacao, CondicoesPagamento, SituacaoDocumento and GrupoAtendPedidoAlmoxPreFatTransf.
 * The item list is the inverse side: each item's preFaturamentoNF field writes the foreign key,
 * while this side cascades every persistence operation and deletes items removed from the list.
 * dataCadastro keeps a full timestamp, while the emission and exit dates are date-only. Identity
 * rests solely on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.ArrayList;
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
@Table(name = "pre_faturamento_nf")
public class PreFaturamentoNF implements Serializable {

    /**
     * Lazy link, so the NotaFiscalPropria may be loaded only on first access, which needs an open
     * persistence context; null means the column is empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Starts as an empty list so callers can add without a null check. Adding an item here does
     * not link it by itself: the item's setPreFaturamentoNF must point back at this object,
     * because that side owns id_pre_faturamento_nf. Cascade ALL then saves it with this head, and
     * removing it from the list deletes its row.
     */
    @OneToMany(mappedBy = "preFaturamentoNF", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PreFaturamentoNFItem> itens = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP keeps date and time, unlike dataEmissao and dataSaida, whose DATE mapping drops
     * the time of day on storage.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_saida")
    private Date dataSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    /**
     * Raw Short code stored as is; this class attaches no meaning or range to its values.
     */
    @Column(name = "tipo_pesq_valor_unitario")
    private Short tipoPesqValorUnitario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_atend_ped_almox_pref_f")
    private GrupoAtendPedidoAlmoxPreFatTransf grupoAtendPedAlmoxPrefFatTransf;

    @Id
    @GeneratedValue
    @Column(name = "id_pre_faturamento_nf")
    private Long identificador;

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public List<PreFaturamentoNFItem> getItens() {
        return itens;
    }

    /**
     * Replaces the list object itself; items in the new list still need their back-reference set
     * to this head to be saved under it.
     */
    public void setItens(List<PreFaturamentoNFItem> itens) {
        this.itens = itens;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataSaida() {
        return dataSaida;
    }

    public void setDataSaida(Date dataSaida) {
        this.dataSaida = dataSaida;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public Short getTipoPesqValorUnitario() {
        return tipoPesqValorUnitario;
    }

    public void setTipoPesqValorUnitario(Short tipoPesqValorUnitario) {
        this.tipoPesqValorUnitario = tipoPesqValorUnitario;
    }

    public GrupoAtendPedidoAlmoxPreFatTransf getGrupoAtendPedAlmoxPrefFatTransf() {
        return grupoAtendPedAlmoxPrefFatTransf;
    }

    public void setGrupoAtendPedAlmoxPrefFatTransf(GrupoAtendPedidoAlmoxPreFatTransf grupoAtendPedAlmoxPrefFatTransf) {
        this.grupoAtendPedAlmoxPrefFatTransf = grupoAtendPedAlmoxPrefFatTransf;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreFaturamentoNF)) {
            return false;
        }
        // Reads the other side through getIdentificador rather than its field, so a lazily loaded
        // proxy, whose own fields may be unset, still reports its key.
        return identificador != null && identificador.equals(((PreFaturamentoNF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while the key is null and changes once a key is assigned, so an instance
        // placed in a HashSet before saving can no longer be found there after it gets its key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
