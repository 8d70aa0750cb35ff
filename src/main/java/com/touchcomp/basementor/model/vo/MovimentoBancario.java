/*
 * Maps one row of the movimento_bancario table as a JPA entity. It holds the debCred flag, valor,
 * dataLancamento and dataCompensacao, plus lazy many-to-one links to ContaValores, Empresa,
 * ChequeTerceiros, TransferenciaContaValor and several other entities. ContraPartMovimentoBancario
 * children hang off it through a cascading one-to-many list, so persisting, merging or removing
 * this entity carries those children along. The class only holds state: each accessor reads or
 * writes its field directly. Equality, hashing and the text form depend only on the generated
 * identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "movimento_bancario")
public class MovimentoBancario implements Serializable {

    /**
     * The movimentoBancario field on ContraPartMovimentoBancario owns this relation, so each child
     * must point back to this entity or its foreign key is not written. CascadeType.ALL passes
     * persist, merge and remove down to the children, and orphanRemoval deletes a child row once
     * the child is taken out of this list. The list starts empty rather than null, so callers can
     * add to it on a new instance without a null check.
     */
    @OneToMany(mappedBy = "movimentoBancario", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ContraPartMovimentoBancario> contraPartMovimentoBancario = new ArrayList<>();

    /**
     * Like every to-one link in this class, this one is lazy: the referenced row is read on first
     * access, which needs the persistence context to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_integ_mov_banc_mov")
    private IntegracaoMovBancarioMovimento integracaoMovBancarioMovimento;

    @Id
    @GeneratedValue
    @Column(name = "id_movimento_bancario")
    private Long identificador;

    /**
     * Stored as a bare Short code. The entity applies no range check, so any value the column
     * accepts can be kept.
     */
    @Column(name = "deb_cred")
    private Short debCred;

    @Column(name = "valor")
    private Double valor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_valor")
    private ContaValores contaValor;

    /**
     * Mapped as TemporalType.DATE, like dataCompensacao, so only the calendar day is stored and
     * any time of day set on the Date is lost. dataCadastro further down is mapped as TIMESTAMP
     * and keeps the time.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_lancamento")
    private Date dataLancamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_compensacao")
    private Date dataCompensacao;

    @Column(name = "nao_contabilizar_mov")
    private Short naoContabilizarMov;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "historico")
    private String historico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cheque_terceiros")
    private ChequeTerceiros chequeTerceiros;

    @Column(name = "movimento_conciliacao")
    private Short movimentoConciliacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_lancamento_bancario")
    private ModeloLancBancario modeloLancamentoBancario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_resultado_cont_fin")
    private CentroResultadoContFin centroResultadoContFin;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa_formas")
    private GrupoDeBaixaFormas grupoDeBaixaFormas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_baixa_cheque_terceiros")
    private BaixaChequeTerceiros baixaChequeTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transferencia_valor")
    private TransferenciaContaValor transferenciaValor;

    // Set by the given SQL of MovimentoBancarioDAO.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    public MovimentoBancario() {
    }

    /**
     * Fills only these six fields; every other link and flag stays null and the counterpart list
     * stays empty. Passing a non-null identificador makes the instance compare equal to any other
     * instance carrying that id, even though nothing else has been loaded.
     */
    public MovimentoBancario(Long identificador, Date dataLancamento, Date dataCompensacao, ContaValores contaValor, Short debCred, Double valor) {
        this.identificador = identificador;
        this.dataLancamento = dataLancamento;
        this.dataCompensacao = dataCompensacao;
        this.contaValor = contaValor;
        this.debCred = debCred;
        this.valor = valor;
    }

    public List<ContraPartMovimentoBancario> getContraPartMovimentoBancario() {
        return contraPartMovimentoBancario;
    }

    /**
     * Replaces the list reference itself. The getter above returns that same list, not a copy, so
     * changes made through either reference show up in what the provider persists.
     */
    public void setContraPartMovimentoBancario(List<ContraPartMovimentoBancario> contraPartMovimentoBancario) {
        this.contraPartMovimentoBancario = contraPartMovimentoBancario;
    }

    public IntegracaoMovBancarioMovimento getIntegracaoMovBancarioMovimento() {
        return integracaoMovBancarioMovimento;
    }

    public void setIntegracaoMovBancarioMovimento(IntegracaoMovBancarioMovimento integracaoMovBancarioMovimento) {
        this.integracaoMovBancarioMovimento = integracaoMovBancarioMovimento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public Date getDataCompensacao() {
        return dataCompensacao;
    }

    public void setDataCompensacao(Date dataCompensacao) {
        this.dataCompensacao = dataCompensacao;
    }

    public Short getNaoContabilizarMov() {
        return naoContabilizarMov;
    }

    public void setNaoContabilizarMov(Short naoContabilizarMov) {
        this.naoContabilizarMov = naoContabilizarMov;
    }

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

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public ChequeTerceiros getChequeTerceiros() {
        return chequeTerceiros;
    }

    public void setChequeTerceiros(ChequeTerceiros chequeTerceiros) {
        this.chequeTerceiros = chequeTerceiros;
    }

    public Short getMovimentoConciliacao() {
        return movimentoConciliacao;
    }

    public void setMovimentoConciliacao(Short movimentoConciliacao) {
        this.movimentoConciliacao = movimentoConciliacao;
    }

    public ModeloLancBancario getModeloLancamentoBancario() {
        return modeloLancamentoBancario;
    }

    public void setModeloLancamentoBancario(ModeloLancBancario modeloLancamentoBancario) {
        this.modeloLancamentoBancario = modeloLancamentoBancario;
    }

    public CentroResultadoContFin getCentroResultadoContFin() {
        return centroResultadoContFin;
    }

    public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
        this.centroResultadoContFin = centroResultadoContFin;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public GrupoDeBaixaFormas getGrupoDeBaixaFormas() {
        return grupoDeBaixaFormas;
    }

    public void setGrupoDeBaixaFormas(GrupoDeBaixaFormas grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

    public BaixaChequeTerceiros getBaixaChequeTerceiros() {
        return baixaChequeTerceiros;
    }

    public void setBaixaChequeTerceiros(BaixaChequeTerceiros baixaChequeTerceiros) {
        this.baixaChequeTerceiros = baixaChequeTerceiros;
    }

    public TransferenciaContaValor getTransferenciaValor() {
        return transferenciaValor;
    }

    public void setTransferenciaValor(TransferenciaContaValor transferenciaValor) {
        this.transferenciaValor = transferenciaValor;
    }

    /**
     * Two instances are equal only when they are the same object or both carry the same non-null
     * identificador. A new, unsaved instance therefore equals nothing but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A subclass instance, such as a lazy proxy, still passes this instanceof check, and its
        // id is then read through getIdentificador rather than through its field.
        if (!(obj instanceof MovimentoBancario)) {
            return false;
        }
        return identificador != null && identificador.equals(((MovimentoBancario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while identificador is null. Once persist assigns an id of 42,
        // the hash becomes 42, because Long.hashCode of a small positive value is the value
        // itself. An instance added to a hash-based set before saving therefore stays filed under
        // 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields only the id as text, for example "42", or the string "null" for an unsaved
        // instance.
        return String.valueOf(identificador);
    }
}
