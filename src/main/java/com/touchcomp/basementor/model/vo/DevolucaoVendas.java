/*
 * Maps a devolucao_vendas record. It gathers what is being returned (NFC-e, orders, own and
 * third-party invoices, item lines) together with the generated invoices, ledger accounts,
 * write-off groups, titles to return, commission entries, Short option flags and Double amounts.
 * Seven child lists are owned through mappedBy on devolucaoVendas with cascade ALL and orphan
 * removal, so saving or deleting this record carries them along. Companies, invoices, accounts,
 * groups and users are lazy many-to-one columns. Accessors only read or write fields, and equality
 * rests on the generated identificador.
 */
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "devolucao_vendas")
public class DevolucaoVendas implements Serializable {

    /**
     * TIMESTAMP keeps the time of day as well as the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "tipo_devolucao")
    private Short tipoDevolucao;

    /**
     * The own and the third-party generated invoice sit in separate columns. Either or both may be
     * null, since nothing here requires one of them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_propria_gerada")
    private NotaFiscalPropria notaPropriaGerada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_terceiros_gerada")
    private NotaFiscalTerceiros notaTerceirosGerada;

    /**
     * Each DevolucaoVendasNFCe stores the foreign key in its devolucaoVendas field. With cascade
     * ALL and orphanRemoval, dropping one from this list deletes its row on flush.
     */
    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DevolucaoVendasNFCe> nfces;

    /**
     * Same ownership as nfces: set devolucaoVendas on each DevolucaoVendasPedido, or the link is
     * not stored.
     */
    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DevolucaoVendasPedido> pedidos;

    /**
     * Owned DevolucaoVendasNFPropria rows follow the same rules: they need the back-reference, are
     * cascaded and are deleted when removed.
     */
    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DevolucaoVendasNFPropria> notasPropriaDevolvida;

    /**
     * Same rules for DevolucaoVendasNFTerceiros.
     */
    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DevolucaoVendasNFTerceiros> notasTerceirosDevolvida;

    /**
     * Item lines follow the same ownership. Removing a DevolucaoVendasItens from this list deletes
     * that line.
     */
    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DevolucaoVendasItens> devolucaoItens;

    @Column(name = "gerar_titulo_baixa_devolucao")
    private Short gerarTituloBaixaDevolucao;

    /**
     * The three respeitarAliquota flags are independent Short columns, and no code here links one
     * to another.
     */
    @Column(name = "respeitar_aliquota_pis_cofins_d")
    private Short respeitarAliquotaPisCofinsDevolucao;

    @Column(name = "respeitar_aliquota_icms_devoluc")
    private Short respeitarAliquotaIcmsDevolucao;

    @Column(name = "respeitar_aliquota_ipi_devoluca")
    private Short respeitarAliquotaIpiDevolucao;

    @Column(name = "calcular_st_desp_acessorias")
    private Short calcularSTDespAcessorias;

    @Column(name = "devolucao_troca")
    private Short devolucaoTroca;

    @Column(name = "tipo_baixa_devolucao")
    private Short tipoBaixaDevolucao;

    /**
     * The column name differs from the field name and only the annotation binds them.
     */
    @Column(name = "respeitar_plano_conta_cliente_f")
    private Short respeitarPlanoContaClienteFornecedor;

    /**
     * Stored in id_plano_conta. planoContaAntecipacao, planoContaCredito and planoContaDebito each
     * have their own column, and none is derived from another here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_antecipacao")
    private PlanoConta planoContaAntecipacao;

    @Column(name = "classificacao_vendas")
    private String classificacaoVendas;

    /**
     * Stored as String, unlike the Short option flags, so compare it as text.
     */
    @Column(name = "nao_gerar_lanc_adicional")
    private String naoGerarLancAdicional;

    /**
     * The Double amounts are nullable and stored as given. None is computed from another in this
     * class.
     */
    @Column(name = "valor_baixa_devolucao")
    private Double valorBaixaDevolucao;

    @Column(name = "valor_credito")
    private Double valorCredito;

    @Column(name = "valor_devolver")
    private Double valorDevolver;

    @Column(name = "valor_total_devolucoes")
    private Double valorTotalDevolucoes;

    /**
     * Titulo rows are owned here. Cascade ALL saves them with this record, and orphanRemoval
     * deletes a Titulo when it leaves this list, not just its link.
     */
    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> tituloDevolver;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa")
    private GrupoDeBaixa grupoDeBaixa;

    /**
     * Separate column from grupoDeBaixa, so the two groups are set independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa_credito")
    private GrupoDeBaixa grupoDeBaixaCredito;

    /**
     * DATE keeps the day only, so any time of day is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento_titulo_devolver")
    private Date dataVencimentoTituloDevolver;

    @Column(name = "gerar_cupom_desconto")
    private Short gerarCupomDesconto;

    @Column(name = "gerar_lancamento_estorno_comiss")
    private Short gerarLancamentoEstornoComissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_lancamento_estorno_comissa")
    private Date dataLancamentoEstornoComissao;

    /**
     * Unlike DevolucaoPedComercio, which uses a join table, this list is owned by
     * DevolucaoVendasLancComissao through its devolucaoVendas field and is cascaded and
     * orphan-removed.
     */
    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DevolucaoVendasLancComissao> lancamentosComissao;

    @Column(name = "informar_planos_costa")
    private Short informarPlanosCosta;

    /**
     * The credit and debit accounts use separate columns, id_plano_conta_credito and
     * id_plano_conta_debito.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_credito")
    private PlanoConta planoContaCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_debito")
    private PlanoConta planoContaDebito;

    /**
     * Generated on persist and null before that. equals, hashCode and toString depend on it alone.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_devolucao_vendas")
    private Long identificador;

    /**
     * Lazy Usuario stored in id_usuario_exclusao_titulo_baix, beside motivoExclusaoTituloBaixa.
     * This class does not set or clear the two together.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_exclusao_titulo_baix")
    private Usuario usuarioExclusaoTituloBaixa;

    @Column(name = "motivo_exclusao_titulo_baixa")
    private String motivoExclusaoTituloBaixa;

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getTipoDevolucao() {
        return tipoDevolucao;
    }

    public void setTipoDevolucao(Short tipoDevolucao) {
        this.tipoDevolucao = tipoDevolucao;
    }

    public NotaFiscalPropria getNotaPropriaGerada() {
        return notaPropriaGerada;
    }

    public void setNotaPropriaGerada(NotaFiscalPropria notaPropriaGerada) {
        this.notaPropriaGerada = notaPropriaGerada;
    }

    public NotaFiscalTerceiros getNotaTerceirosGerada() {
        return notaTerceirosGerada;
    }

    public void setNotaTerceirosGerada(NotaFiscalTerceiros notaTerceirosGerada) {
        this.notaTerceirosGerada = notaTerceirosGerada;
    }

    /**
     * Returns the managed list itself, and edits to it are what cascade and orphan removal act on.
     */
    public List<DevolucaoVendasNFCe> getNfces() {
        return nfces;
    }

    public void setNfces(List<DevolucaoVendasNFCe> nfces) {
        this.nfces = nfces;
    }

    public List<DevolucaoVendasPedido> getPedidos() {
        return pedidos;
    }

    public void setPedidos(List<DevolucaoVendasPedido> pedidos) {
        this.pedidos = pedidos;
    }

    public List<DevolucaoVendasNFPropria> getNotasPropriaDevolvida() {
        return notasPropriaDevolvida;
    }

    public void setNotasPropriaDevolvida(List<DevolucaoVendasNFPropria> notasPropriaDevolvida) {
        this.notasPropriaDevolvida = notasPropriaDevolvida;
    }

    public List<DevolucaoVendasNFTerceiros> getNotasTerceirosDevolvida() {
        return notasTerceirosDevolvida;
    }

    public void setNotasTerceirosDevolvida(List<DevolucaoVendasNFTerceiros> notasTerceirosDevolvida) {
        this.notasTerceirosDevolvida = notasTerceirosDevolvida;
    }

    public List<DevolucaoVendasItens> getDevolucaoItens() {
        return devolucaoItens;
    }

    public void setDevolucaoItens(List<DevolucaoVendasItens> devolucaoItens) {
        this.devolucaoItens = devolucaoItens;
    }

    public Short getGerarTituloBaixaDevolucao() {
        return gerarTituloBaixaDevolucao;
    }

    public void setGerarTituloBaixaDevolucao(Short gerarTituloBaixaDevolucao) {
        this.gerarTituloBaixaDevolucao = gerarTituloBaixaDevolucao;
    }

    public Short getRespeitarAliquotaPisCofinsDevolucao() {
        return respeitarAliquotaPisCofinsDevolucao;
    }

    public void setRespeitarAliquotaPisCofinsDevolucao(Short respeitarAliquotaPisCofinsDevolucao) {
        this.respeitarAliquotaPisCofinsDevolucao = respeitarAliquotaPisCofinsDevolucao;
    }

    public Short getRespeitarAliquotaIcmsDevolucao() {
        return respeitarAliquotaIcmsDevolucao;
    }

    public void setRespeitarAliquotaIcmsDevolucao(Short respeitarAliquotaIcmsDevolucao) {
        this.respeitarAliquotaIcmsDevolucao = respeitarAliquotaIcmsDevolucao;
    }

    public Short getRespeitarAliquotaIpiDevolucao() {
        return respeitarAliquotaIpiDevolucao;
    }

    public void setRespeitarAliquotaIpiDevolucao(Short respeitarAliquotaIpiDevolucao) {
        this.respeitarAliquotaIpiDevolucao = respeitarAliquotaIpiDevolucao;
    }

    public Short getCalcularSTDespAcessorias() {
        return calcularSTDespAcessorias;
    }

    public void setCalcularSTDespAcessorias(Short calcularSTDespAcessorias) {
        this.calcularSTDespAcessorias = calcularSTDespAcessorias;
    }

    public Short getDevolucaoTroca() {
        return devolucaoTroca;
    }

    public void setDevolucaoTroca(Short devolucaoTroca) {
        this.devolucaoTroca = devolucaoTroca;
    }

    public Short getTipoBaixaDevolucao() {
        return tipoBaixaDevolucao;
    }

    public void setTipoBaixaDevolucao(Short tipoBaixaDevolucao) {
        this.tipoBaixaDevolucao = tipoBaixaDevolucao;
    }

    public Short getRespeitarPlanoContaClienteFornecedor() {
        return respeitarPlanoContaClienteFornecedor;
    }

    public void setRespeitarPlanoContaClienteFornecedor(Short respeitarPlanoContaClienteFornecedor) {
        this.respeitarPlanoContaClienteFornecedor = respeitarPlanoContaClienteFornecedor;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoConta getPlanoContaAntecipacao() {
        return planoContaAntecipacao;
    }

    public void setPlanoContaAntecipacao(PlanoConta planoContaAntecipacao) {
        this.planoContaAntecipacao = planoContaAntecipacao;
    }

    public String getClassificacaoVendas() {
        return classificacaoVendas;
    }

    public void setClassificacaoVendas(String classificacaoVendas) {
        this.classificacaoVendas = classificacaoVendas;
    }

    public String getNaoGerarLancAdicional() {
        return naoGerarLancAdicional;
    }

    public void setNaoGerarLancAdicional(String naoGerarLancAdicional) {
        this.naoGerarLancAdicional = naoGerarLancAdicional;
    }

    public Double getValorBaixaDevolucao() {
        return valorBaixaDevolucao;
    }

    public void setValorBaixaDevolucao(Double valorBaixaDevolucao) {
        this.valorBaixaDevolucao = valorBaixaDevolucao;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getValorDevolver() {
        return valorDevolver;
    }

    public void setValorDevolver(Double valorDevolver) {
        this.valorDevolver = valorDevolver;
    }

    public Double getValorTotalDevolucoes() {
        return valorTotalDevolucoes;
    }

    public void setValorTotalDevolucoes(Double valorTotalDevolucoes) {
        this.valorTotalDevolucoes = valorTotalDevolucoes;
    }

    /**
     * The same list that cascade acts on: removing a Titulo here deletes it at the next flush.
     */
    public List<Titulo> getTituloDevolver() {
        return tituloDevolver;
    }

    /**
     * Replacing the list does not set devolucaoVendas on the new titles. That field must point
     * here for the link to be stored.
     */
    public void setTituloDevolver(List<Titulo> tituloDevolver) {
        this.tituloDevolver = tituloDevolver;
    }

    public GrupoDeBaixa getGrupoDeBaixa() {
        return grupoDeBaixa;
    }

    public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
        this.grupoDeBaixa = grupoDeBaixa;
    }

    public GrupoDeBaixa getGrupoDeBaixaCredito() {
        return grupoDeBaixaCredito;
    }

    public void setGrupoDeBaixaCredito(GrupoDeBaixa grupoDeBaixaCredito) {
        this.grupoDeBaixaCredito = grupoDeBaixaCredito;
    }

    public Date getDataVencimentoTituloDevolver() {
        return dataVencimentoTituloDevolver;
    }

    public void setDataVencimentoTituloDevolver(Date dataVencimentoTituloDevolver) {
        this.dataVencimentoTituloDevolver = dataVencimentoTituloDevolver;
    }

    public Short getGerarCupomDesconto() {
        return gerarCupomDesconto;
    }

    public void setGerarCupomDesconto(Short gerarCupomDesconto) {
        this.gerarCupomDesconto = gerarCupomDesconto;
    }

    public Short getGerarLancamentoEstornoComissao() {
        return gerarLancamentoEstornoComissao;
    }

    public void setGerarLancamentoEstornoComissao(Short gerarLancamentoEstornoComissao) {
        this.gerarLancamentoEstornoComissao = gerarLancamentoEstornoComissao;
    }

    public Date getDataLancamentoEstornoComissao() {
        return dataLancamentoEstornoComissao;
    }

    public void setDataLancamentoEstornoComissao(Date dataLancamentoEstornoComissao) {
        this.dataLancamentoEstornoComissao = dataLancamentoEstornoComissao;
    }

    /**
     * Returns the owned list itself, so removing an entry here deletes that
     * DevolucaoVendasLancComissao row on flush.
     */
    public List<DevolucaoVendasLancComissao> getLancamentosComissao() {
        return lancamentosComissao;
    }

    public void setLancamentosComissao(List<DevolucaoVendasLancComissao> lancamentosComissao) {
        this.lancamentosComissao = lancamentosComissao;
    }

    public Short getInformarPlanosCosta() {
        return informarPlanosCosta;
    }

    public void setInformarPlanosCosta(Short informarPlanosCosta) {
        this.informarPlanosCosta = informarPlanosCosta;
    }

    public PlanoConta getPlanoContaCredito() {
        return planoContaCredito;
    }

    public void setPlanoContaCredito(PlanoConta planoContaCredito) {
        this.planoContaCredito = planoContaCredito;
    }

    public PlanoConta getPlanoContaDebito() {
        return planoContaDebito;
    }

    public void setPlanoContaDebito(PlanoConta planoContaDebito) {
        this.planoContaDebito = planoContaDebito;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Usuario getUsuarioExclusaoTituloBaixa() {
        return usuarioExclusaoTituloBaixa;
    }

    public void setUsuarioExclusaoTituloBaixa(Usuario usuarioExclusaoTituloBaixa) {
        this.usuarioExclusaoTituloBaixa = usuarioExclusaoTituloBaixa;
    }

    public String getMotivoExclusaoTituloBaixa() {
        return motivoExclusaoTituloBaixa;
    }

    public void setMotivoExclusaoTituloBaixa(String motivoExclusaoTituloBaixa) {
        this.motivoExclusaoTituloBaixa = motivoExclusaoTituloBaixa;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference counts as equal even with a null identifier.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevolucaoVendas)) {
            return false;
        }
        // For example, keys 12 and 12 give true, while null and null give false, so two unsaved
        // records never match.
        return identificador != null && identificador.equals(((DevolucaoVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until a key exists. Keep a new record out of hash-based collections until
        // it is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, for example "12", or the text null before it is assigned.
        return String.valueOf(identificador);
    }
}
