/*
 * Maps grupo_apuracao_locacao, which gathers ApuracaoLocacaoContrato rows under one group with its
 * Empresa, Cliente, tomador, ServicoRPS, payment terms, emission date, parcelas text and three
 * monetary totals. The Rps and the NotaContratoLocacao are owned by cascade, so saving or deleting
 * the group saves or deletes them too. The contract apurations are saved and merged through the
 * group but are never removed by it. Equality, hashing and toString rest on the generated key
 * only.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "grupo_apuracao_locacao")
public class GrupoApuracaoLocacao implements Serializable {

    /**
     * Lazy fetch means the Empresa may be loaded only on first access, which must happen inside an
     * open persistence context, and the same holds for every other lazy reference here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TemporalType.DATE stores the emission day only and drops any time of day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    // the contracts' apurations belong to their rental apuration; the group's deletion unlinks them
    @OneToMany(mappedBy = "grupoApuracao", fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato;

    /**
     * The payment terms are only referenced, never cascaded, so the CondicoesPagamento must
     * already exist when the group is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Null until the provider assigns it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grupo_apuracao_locacao")
    private Long identificador;

    /**
     * Held as free text, and this class neither parses nor validates it.
     */
    @Column(name = "parcelas")
    private String parcelas;

    /**
     * CascadeType.ALL includes remove, so deleting the group deletes this Rps as well, and a new
     * Rps set here is persisted together with the group.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_rps")
    private Rps rps;

    /**
     * As with the Rps, the note is persisted, merged and removed along with the group.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_nota")
    private NotaContratoLocacao nota;

    /**
     * Unlike the emission date, this Timestamp keeps the time of day.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servico")
    private ServicoRPS servico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tomador")
    private TomadorPrestadorRps tomador;

    /**
     * The monetary amounts are binary Doubles, so 0.1 + 0.2 yields 0.30000000000000004, and sums
     * or comparisons of these fields need rounding to compare as expected.
     */
    @Column(name = "valor_descontos")
    private Double valorDescontos;

    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "total_abatimentos")
    private Double totalAbatimentos;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    /**
     * Returns the mapped list itself, and adding an ApuracaoLocacaoContrato to it links that row
     * only if its grupoApuracao also points at this group, because that side owns the foreign key.
     */
    public List<ApuracaoLocacaoContrato> getApuracaoLocacaoContrato() {
        return apuracaoLocacaoContrato;
    }

    public void setApuracaoLocacaoContrato(List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato) {
        this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public NotaContratoLocacao getNota() {
        return nota;
    }

    public void setNota(NotaContratoLocacao nota) {
        this.nota = nota;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public ServicoRPS getServico() {
        return servico;
    }

    public void setServico(ServicoRPS servico) {
        this.servico = servico;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public TomadorPrestadorRps getTomador() {
        return tomador;
    }

    public void setTomador(TomadorPrestadorRps tomador) {
        this.tomador = tomador;
    }

    public Double getValorDescontos() {
        return valorDescontos;
    }

    public void setValorDescontos(Double valorDescontos) {
        this.valorDescontos = valorDescontos;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getTotalAbatimentos() {
        return totalAbatimentos;
    }

    public void setTotalAbatimentos(Double totalAbatimentos) {
        this.totalAbatimentos = totalAbatimentos;
    }

    /**
     * Two unsaved groups never compare equal, and the other side's key is read through its getter
     * so a lazy proxy still matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoApuracaoLocacao)) {
            return false;
        }
        return identificador != null && identificador.equals(((GrupoApuracaoLocacao) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the key is null and the Long's hash after save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the key, giving "null" before the group is persisted.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
