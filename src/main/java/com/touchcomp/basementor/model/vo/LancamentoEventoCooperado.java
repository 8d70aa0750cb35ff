/*
 * Maps one row of lancamento_evento_cooperado. Each row applies an EventoCooperado on a movement
 * date with an operation value, and can name a Cooperado, a Cliente or a third-party Pessoa. It
 * carries payment terms, an installment text, due dates, a historical text with its
 * HistoricoPadrao, a LoteContabil and three PlanoConta accounts. It owns its Titulo rows: these
 * are saved, updated and removed with the entry, and each one taken out of the list is deleted.
 * All other references are lazy and uncascaded, so their rows must already exist when the entry is
 * flushed. Equality, hashing and toString rest on the generated identifier only.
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
@Table(name = "lancamento_evento_cooperado")
public class LancamentoEventoCooperado implements Serializable {

    /**
     * Nullable by default and loaded only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_resultado_cont_fin")
    private CentroResultadoContFin centroResultadoContFin;

    /**
     * Assigned on insert and null before that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_lancamento_evento_cooperado")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP keeps the time of entry, while the due and movement dates below keep only the day.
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
     * Like cliente and pessoaTerceiros, this link has a nullable join column, and nothing in this
     * class requires exactly one of the three to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cooperado")
    private Cooperado cooperado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_terceiros")
    private Pessoa pessoaTerceiros;

    /**
     * DATE drops any time part: a value set at 09:15 reads back as that day alone after a reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_movimento")
    private Date dataMovimento;

    /**
     * mappedBy names Titulo's lancamentoCooperado field as the owner of the join column, so each
     * title added here must also point back to this entry for the link to be stored.
     */
    @OneToMany(mappedBy = "lancamentoCooperado", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * A Double, so totals built from it carry binary rounding.
     */
    @Column(name = "valor_operacao")
    private Double valorOperacao;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Kept as plain text; this class neither parses it nor checks it against condicoesPagamento or
     * titulos.
     */
    @Column(name = "parcelas")
    private String parcelas;

    /**
     * Not cascaded, unlike titulos, so saving this entry does not save the GeracaoTitulos it
     * points to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_geracao_titulo")
    private GeracaoTitulos geracaoTitulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    /**
     * Stored alongside historicoPadrao; this class does not derive one from the other.
     */
    @Column(name = "historico")
    private String historico;

    /**
     * Nullable by default; the LoteContabil must already be persisted when set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * All three account fields target PlanoConta, so only their join columns tell them apart in
     * the table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_contabil")
    private PlanoConta planoContaContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_contabil_credito")
    private PlanoConta planoContaContabilCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_contabil_debito")
    private PlanoConta planoContaContabilDebito;

    /**
     * Short code column; the wrapper type allows null.
     */
    @Column(name = "tipo_lancamento")
    private Short tipoLancamento;

    /**
     * DATE column, separate from dataVencimento; this class sets neither from the other.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento_repasse")
    private Date dataVencimentoRepasse;

    /**
     * Nullable by default and not cascaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento_repasse")
    private MeioPagamento meioPagamentoRepasse;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    /**
     * Lazy reference to the Usuario; nothing is cascaded to it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * Not cascaded, so saving the entry does not save its lot.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_lancamento_cooperado")
    private LoteLancamentoEventoCooperado loteLancamentoCooperado;

    /**
     * Nullable by default; when set, the item row must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_distribuicao_sobra")
    private ItemDistribuicaoSobraCooperado itemDistribuicaoSobra;

    public CentroResultadoContFin getCentroResultadoContFin() {
        return centroResultadoContFin;
    }

    public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
        this.centroResultadoContFin = centroResultadoContFin;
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

    public EventoCooperado getEventoCooperado() {
        return eventoCooperado;
    }

    public void setEventoCooperado(EventoCooperado eventoCooperado) {
        this.eventoCooperado = eventoCooperado;
    }

    public Cooperado getCooperado() {
        return cooperado;
    }

    public void setCooperado(Cooperado cooperado) {
        this.cooperado = cooperado;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Pessoa getPessoaTerceiros() {
        return pessoaTerceiros;
    }

    public void setPessoaTerceiros(Pessoa pessoaTerceiros) {
        this.pessoaTerceiros = pessoaTerceiros;
    }

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    /**
     * Swaps the list reference itself. Passing null makes getTitulos return null, while a new
     * instance starts with an empty list.
     */
    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getValorOperacao() {
        return valorOperacao;
    }

    public void setValorOperacao(Double valorOperacao) {
        this.valorOperacao = valorOperacao;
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

    public GeracaoTitulos getGeracaoTitulo() {
        return geracaoTitulo;
    }

    public void setGeracaoTitulo(GeracaoTitulos geracaoTitulo) {
        this.geracaoTitulo = geracaoTitulo;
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

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public PlanoConta getPlanoContaContabil() {
        return planoContaContabil;
    }

    public void setPlanoContaContabil(PlanoConta planoContaContabil) {
        this.planoContaContabil = planoContaContabil;
    }

    public PlanoConta getPlanoContaContabilCredito() {
        return planoContaContabilCredito;
    }

    public void setPlanoContaContabilCredito(PlanoConta planoContaContabilCredito) {
        this.planoContaContabilCredito = planoContaContabilCredito;
    }

    public PlanoConta getPlanoContaContabilDebito() {
        return planoContaContabilDebito;
    }

    public void setPlanoContaContabilDebito(PlanoConta planoContaContabilDebito) {
        this.planoContaContabilDebito = planoContaContabilDebito;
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

    public LoteLancamentoEventoCooperado getLoteLancamentoCooperado() {
        return loteLancamentoCooperado;
    }

    public void setLoteLancamentoCooperado(LoteLancamentoEventoCooperado loteLancamentoCooperado) {
        this.loteLancamentoCooperado = loteLancamentoCooperado;
    }

    public ItemDistribuicaoSobraCooperado getItemDistribuicaoSobra() {
        return itemDistribuicaoSobra;
    }

    public void setItemDistribuicaoSobra(ItemDistribuicaoSobraCooperado itemDistribuicaoSobra) {
        this.itemDistribuicaoSobra = itemDistribuicaoSobra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and still admits subclasses, such as a lazily loaded proxy of
        // this entity.
        if (!(obj instanceof LancamentoEventoCooperado)) {
            return false;
        }
        // The other side is read through its getter so a proxy returns its key. A null identifier
        // here makes every comparison with another object false.
        return identificador != null && identificador.equals(((LancamentoEventoCooperado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 while the identifier is null, so the hash changes once the
        // entry is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the key, and the text "null" for an unsaved entry.
        return String.valueOf(identificador);
    }
}
