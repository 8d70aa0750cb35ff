/*
 * Maps a row of lote_lancamento_evento_cooperad: a batch that groups LancamentoEventoCooperado
 * entries and their Titulo records under one Empresa, EventoCooperado, third-party Pessoa, payment
 * settings, history text, dates and total. Both child lists are the inverse side of a field named
 * loteLancamentoCooperado on the child entities. That field holds the foreign key, and the batch
 * cascades every operation to the children and deletes orphans. The rest are plain lazy references
 * and scalar columns filled through setters. Equality and hashing depend only on the generated
 * identificador.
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
@Table(name = "lote_lancamento_evento_cooperad")
public class LoteLancamentoEventoCooperado implements Serializable {

    /**
     * Assigned by the provider on persist and null before then. The cascade to the child lists
     * only links them correctly once each child's loteLancamentoCooperado points at this instance.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_lote_lancamento_evento_coope")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TemporalType.TIMESTAMP keeps date and time, unlike the DATE-mapped vencimento and emissão
     * fields further down, which drop the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_cooperado")
    private EventoCooperado eventoCooperado;

    /**
     * Lazy: the getter may hand back a proxy that can only be initialized while the session is
     * open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_terceiros")
    private Pessoa pessoaTerceiros;

    /**
     * mappedBy means Titulo.loteLancamentoCooperado writes the foreign key, so a Titulo added here
     * without that field set is saved unlinked. CascadeType.ALL persists, merges and deletes the
     * titles with the batch. orphanRemoval deletes a Titulo from the database as soon as it is
     * removed from this list.
     */
    @OneToMany(mappedBy = "loteLancamentoCooperado", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulosRepasse;

    /**
     * Double is binary floating point: for example, 0.1 + 0.2 gives 0.30000000000000004. The value
     * is stored as given, and nothing here recomputes it from the titles or entries.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Kept as free text; its contents are neither parsed nor checked against condicoesPagamento
     * here.
     */
    @Column(name = "parcelas")
    private String parcelas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    @Column(name = "historico")
    private String historico;

    /**
     * A bare Short code, stored without range checks.
     */
    @Column(name = "tipo_lancamento")
    private Short tipoLancamento;

    /**
     * DATE mapping: only the day is kept.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento_repasse")
    private Date dataVencimentoRepasse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento_repasse")
    private MeioPagamento meioPagamentoRepasse;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * Same ownership and cascade rules as titulosRepasse. The foreign key comes from
     * LancamentoEventoCooperado.loteLancamentoCooperado, and removing an entry from this list
     * deletes its row at flush.
     */
    @OneToMany(mappedBy = "loteLancamentoCooperado", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LancamentoEventoCooperado> lancamentosCooperado;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao_repasse")
    private Date dataEmissaoRepasse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_resultado_cont_fin")
    private CentroResultadoContFin centroResultadoContFin;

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

    public EventoCooperado getEventoCooperado() {
        return eventoCooperado;
    }

    public void setEventoCooperado(EventoCooperado eventoCooperado) {
        this.eventoCooperado = eventoCooperado;
    }

    public Pessoa getPessoaTerceiros() {
        return pessoaTerceiros;
    }

    public void setPessoaTerceiros(Pessoa pessoaTerceiros) {
        this.pessoaTerceiros = pessoaTerceiros;
    }

    /**
     * On a loaded batch this is Hibernate's own collection. Adding to or removing from it is what
     * triggers the cascade and orphan deletion.
     */
    public List<Titulo> getTitulosRepasse() {
        return titulosRepasse;
    }

    /**
     * Swapping the list of a managed batch for a different collection object can make Hibernate
     * fail at flush. Hibernate tracks the original collection for orphan removal, so changing the
     * returned list in place is the form it expects.
     */
    public void setTitulosRepasse(List<Titulo> titulosRepasse) {
        this.titulosRepasse = titulosRepasse;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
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

    public Short getTipoLancamento() {
        return tipoLancamento;
    }

    public void setTipoLancamento(Short tipoLancamento) {
        this.tipoLancamento = tipoLancamento;
    }

    public Date getDataVencimentoRepasse() {
        return dataVencimentoRepasse;
    }

    public void setDataVencimentoRepasse(Date dataVencimentoRepasse) {
        this.dataVencimentoRepasse = dataVencimentoRepasse;
    }

    public MeioPagamento getMeioPagamentoRepasse() {
        return meioPagamentoRepasse;
    }

    public void setMeioPagamentoRepasse(MeioPagamento meioPagamentoRepasse) {
        this.meioPagamentoRepasse = meioPagamentoRepasse;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public List<LancamentoEventoCooperado> getLancamentosCooperado() {
        return lancamentosCooperado;
    }

    public void setLancamentosCooperado(List<LancamentoEventoCooperado> lancamentosCooperado) {
        this.lancamentosCooperado = lancamentosCooperado;
    }

    public Date getDataEmissaoRepasse() {
        return dataEmissaoRepasse;
    }

    public void setDataEmissaoRepasse(Date dataEmissaoRepasse) {
        this.dataEmissaoRepasse = dataEmissaoRepasse;
    }

    public CentroResultadoContFin getCentroResultadoContFin() {
        return centroResultadoContFin;
    }

    public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
        this.centroResultadoContFin = centroResultadoContFin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoteLancamentoEventoCooperado)) {
            return false;
        }
        // The other side is read via getIdentificador() so that proxies compare by id. With a null
        // id only the same reference is equal, so two fresh batches are always distinct.
        return identificador != null && identificador.equals(((LoteLancamentoEventoCooperado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id and the Long hash after persist, which changes the bucket of a
        // batch already held in a HashSet.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints just the id, or "null" before the batch is saved.
        return String.valueOf(identificador);
    }
}
