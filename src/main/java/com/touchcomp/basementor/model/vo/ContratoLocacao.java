/*
 * Maps a row of contrato_locacao to a Hibernate entity. It holds an asset, a date range, a client
 * and a tomador, payment terms, account and service links, several Short and Integer codes, and a
 * many-to-many list of RepresentanteContratoComissao stored in a join table. Apart from equals,
 * hashCode and toString, which rest on the generated identificador alone, all methods are plain
 * accessors. No link cascades, so each referenced entity must be persisted on its own before this
 * contract is flushed. Nothing here checks that dataInicial precedes dataFinal or relates parcelas
 * to condicoesPagamento.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "contrato_locacao")
public class ContratoLocacao implements Serializable {

    /**
     * Null until persist, and the key drives equality, so a new contract equals no instance but
     * itself.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_contrato_locacao")
    private Long identificador;

    /**
     * The field is named ativo but its type is Equipamento; like every many-to-one here, it loads
     * lazily and needs an open session on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ativo")
    private Equipamento ativo;

    /**
     * TemporalType.DATE keeps only the day, so any time of day set on this Date is dropped when
     * stored and comes back cleared.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Column(name = "pre_contrato")
    private Integer preContrato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fechamento_contrato_locacao")
    private Fechamento fechamentoContratoLocacao;

    /**
     * The join table pairs id_contrato_locacao with id_representante_contrato_co_r; the list loads
     * lazily and, for a new instance, stays null until set.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "contrato_locaca_representantes_", joinColumns = @JoinColumn(name = "id_contrato_locacao"), inverseJoinColumns = @JoinColumn(name = "id_representante_contrato_co_r"))
    private List<RepresentanteContratoComissao> representantesContrato;

    @Column(name = "numero_contrato")
    private Integer numeroContrato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Held as free text; no code in this class parses it or checks it against condicoesPagamento.
     */
    @Column(name = "parcelas")
    private String parcelas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    /**
     * These Short codes have no range enforced here; any value the caller sets, null included, is
     * stored as is.
     */
    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro;

    @Column(name = "gerar_contabil")
    private Short gerarContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servico_rps")
    private ServicoRPS servicoRPS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tomador")
    private Tomador tomador;

    @Column(name = "tipo_contrato")
    private Short tipoContrato;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Integer getPreContrato() {
        return preContrato;
    }

    public void setPreContrato(Integer preContrato) {
        this.preContrato = preContrato;
    }

    public Fechamento getFechamentoContratoLocacao() {
        return fechamentoContratoLocacao;
    }

    public void setFechamentoContratoLocacao(Fechamento fechamentoContratoLocacao) {
        this.fechamentoContratoLocacao = fechamentoContratoLocacao;
    }

    public List<RepresentanteContratoComissao> getRepresentantesContrato() {
        return representantesContrato;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes through either reference alter
     * this contract's association.
     */
    public void setRepresentantesContrato(List<RepresentanteContratoComissao> representantesContrato) {
        this.representantesContrato = representantesContrato;
    }

    public Integer getNumeroContrato() {
        return numeroContrato;
    }

    public void setNumeroContrato(Integer numeroContrato) {
        this.numeroContrato = numeroContrato;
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

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Short getGerarContabil() {
        return gerarContabil;
    }

    public void setGerarContabil(Short gerarContabil) {
        this.gerarContabil = gerarContabil;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public ServicoRPS getServicoRPS() {
        return servicoRPS;
    }

    public void setServicoRPS(ServicoRPS servicoRPS) {
        this.servicoRPS = servicoRPS;
    }

    public Tomador getTomador() {
        return tomador;
    }

    public void setTomador(Tomador tomador) {
        this.tomador = tomador;
    }

    public Short getTipoContrato() {
        return tipoContrato;
    }

    public void setTipoContrato(Short tipoContrato) {
        this.tipoContrato = tipoContrato;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContratoLocacao)) {
            return false;
        }
        // Two contracts with the same non-null key are equal regardless of their other fields. The
        // other side's key is read through its getter, so a lazy proxy returns its real key.
        return identificador != null && identificador.equals(((ContratoLocacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null and a different hash once it is generated, so add
        // contracts to hash-based sets only after persisting.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" for an unsaved contract.
        return String.valueOf(identificador);
    }
}
