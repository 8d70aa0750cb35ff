/*
 * Maps one row of geracao_titulos: a header that owns a list of Titulo and a list of
 * LancamentoEventoCooperado. It also holds the party, accounts, dates, counts, amounts, rates and
 * Short-coded options kept with them. Both child lists are mapped by the children's
 * back-references and cascade every operation, so saving, merging or deleting the header carries
 * its children along, and a child dropped from a loaded list is deleted. Every single-valued
 * reference loads lazily and does not cascade, so it must point to a row that already exists.
 * Equality and hashing rest only on the generated key, and toString shows descricao.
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
@Table(name = "geracao_titulos")
public class GeracaoTitulos implements Serializable {

    /**
     * The persistence provider assigns the key on persist, so it is null on a new header, which
     * decides how equals and hashCode below behave.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_geracao_titulos")
    private Long identificador;

    /**
     * Like every many-to-one here, this is fetched lazily. The getter may return an uninitialized
     * proxy, and reading its fields after the loading Hibernate session has closed throws
     * LazyInitializationException.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    /**
     * The same text toString returns, with null shown as an empty string.
     */
    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lanc_cont_adic_doc_financ")
    private LancContAdicDocFinanceiro lancContAdicDocFinanc;

    /**
     * TIMESTAMP keeps the time of day, unlike the DATE columns below it: a Date of 14:30 reloads
     * unchanged from here but as midnight from data_competencia or data_emissao.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_competencia")
    private Date dataCompetencia;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Integer columns map SQL NULL to null, so unboxing diasEntreParcelas or nrParcelas into an
     * int throws NullPointerException unless null is ruled out first.
     */
    @Column(name = "dias_entre_parcelas")
    private Integer diasEntreParcelas;

    @Column(name = "nr_parcelas")
    private Integer nrParcelas;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Held as binary floating point, so arithmetic on amounts can drift: 0.1 + 0.2 evaluates to
     * 0.30000000000000004, not 0.3.
     */
    @Column(name = "valor_titulo")
    private Double valorTitulo;

    /**
     * The option fields from here through gerarEvtCooperado are raw Short codes. Nothing in this
     * mapping limits their values, and each may be null.
     */
    @Column(name = "tipo_titulo")
    private Short tipoTitulo;

    @Column(name = "pag_rec")
    private Short pagRec;

    @Column(name = "variar_data_competencia")
    private Short variarDataCompetencia;

    @Column(name = "variar_data_emissao")
    private Short variarDataEmissao;

    @Column(name = "variar_data_ent_sai")
    private Short variarDataEntSai;

    @Column(name = "gerar_datas_fixas")
    private Short gerarDatasFixas;

    @Column(name = "gerar_lanc_cooperado")
    private Short gerarLancCooperado;

    @Column(name = "gerar_evt_cooperado")
    private Short gerarEvtCooperado;

    /**
     * Free text, not a reference, so nothing here checks that it matches an existing document.
     */
    @Column(name = "nr_doc_origem")
    private String nrDocOrigem;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrada")
    private Date dataEntrada;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * The Titulo side owns the foreign key through its geracaoTitulos field, so a Titulo added to
     * this list is only linked once that field also points to this header. With cascade ALL it is
     * saved, merged and deleted together with the header, and with orphanRemoval a Titulo taken
     * out of the loaded list is deleted at flush.
     */
    @OneToMany(mappedBy = "geracaoTitulos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulos;

    /**
     * These three amounts are nullable Doubles, and no range or scale is checked on them here.
     */
    @Column(name = "desconto")
    private Double desconto;

    @Column(name = "percentual_juros")
    private Double percentualJuros;

    @Column(name = "juros_embutidos")
    private Double jurosEmbutidos;

    /**
     * Another raw Short code, nullable, with no range checked here.
     */
    @Column(name = "tipo_pesquisa")
    private Short tipoPesquisa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_pessoas")
    private GrupoPessoas grupoPessoas;

    /**
     * DATE column, so any time of day on the Date is lost on reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento_inicial")
    private Date dataVencimentoInicial;

    /**
     * Short code like the options above; no values are enforced here.
     */
    @Column(name = "antecipado")
    private Short antecipado;

    /**
     * Lazy and not cascaded, so the EventoCooperado must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_cooperado")
    private EventoCooperado eventoCooperado;

    /**
     * Owned by LancamentoEventoCooperado through a field named geracaoTitulo, singular, unlike the
     * Titulo side. That field must be set for the link to be written, and cascade and orphan
     * removal work as they do for titulos.
     */
    @OneToMany(mappedBy = "geracaoTitulo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LancamentoEventoCooperado> lancamentosEventos;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_limite_desconto")
    private Date dataLimiteDesconto;

    @Column(name = "percentual_multa")
    private Double percentualMulta;

    /**
     * Lazy and not cascaded, like the other references.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_pessoa")
    private ClassificacaoClientes classificacaoPessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public LancContAdicDocFinanceiro getLancContAdicDocFinanc() {
        return lancContAdicDocFinanc;
    }

    public void setLancContAdicDocFinanc(LancContAdicDocFinanceiro lancContAdicDocFinanc) {
        this.lancContAdicDocFinanc = lancContAdicDocFinanc;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getDiasEntreParcelas() {
        return diasEntreParcelas;
    }

    public void setDiasEntreParcelas(Integer diasEntreParcelas) {
        this.diasEntreParcelas = diasEntreParcelas;
    }

    public Integer getNrParcelas() {
        return nrParcelas;
    }

    public void setNrParcelas(Integer nrParcelas) {
        this.nrParcelas = nrParcelas;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getValorTitulo() {
        return valorTitulo;
    }

    public void setValorTitulo(Double valorTitulo) {
        this.valorTitulo = valorTitulo;
    }

    public Short getTipoTitulo() {
        return tipoTitulo;
    }

    public void setTipoTitulo(Short tipoTitulo) {
        this.tipoTitulo = tipoTitulo;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public Short getVariarDataCompetencia() {
        return variarDataCompetencia;
    }

    public void setVariarDataCompetencia(Short variarDataCompetencia) {
        this.variarDataCompetencia = variarDataCompetencia;
    }

    public Short getVariarDataEmissao() {
        return variarDataEmissao;
    }

    public void setVariarDataEmissao(Short variarDataEmissao) {
        this.variarDataEmissao = variarDataEmissao;
    }

    public Short getVariarDataEntSai() {
        return variarDataEntSai;
    }

    public void setVariarDataEntSai(Short variarDataEntSai) {
        this.variarDataEntSai = variarDataEntSai;
    }

    public Short getGerarDatasFixas() {
        return gerarDatasFixas;
    }

    public void setGerarDatasFixas(Short gerarDatasFixas) {
        this.gerarDatasFixas = gerarDatasFixas;
    }

    public Short getGerarLancCooperado() {
        return gerarLancCooperado;
    }

    public void setGerarLancCooperado(Short gerarLancCooperado) {
        this.gerarLancCooperado = gerarLancCooperado;
    }

    public Short getGerarEvtCooperado() {
        return gerarEvtCooperado;
    }

    public void setGerarEvtCooperado(Short gerarEvtCooperado) {
        this.gerarEvtCooperado = gerarEvtCooperado;
    }

    public String getNrDocOrigem() {
        return nrDocOrigem;
    }

    public void setNrDocOrigem(String nrDocOrigem) {
        this.nrDocOrigem = nrDocOrigem;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    /**
     * Returns the list object itself, so additions and removals made through it are what cascade
     * and orphan removal act on at flush.
     */
    public List<Titulo> getTitulos() {
        return titulos;
    }

    /**
     * On a loaded header, Hibernate fails at flush if an orphan-removal list is swapped for a
     * different list object, reporting that the old collection is no longer referenced. Clearing
     * and refilling the list from getTitulos() keeps the same object.
     */
    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getDesconto() {
        return desconto;
    }

    public void setDesconto(Double desconto) {
        this.desconto = desconto;
    }

    public Double getPercentualJuros() {
        return percentualJuros;
    }

    public void setPercentualJuros(Double percentualJuros) {
        this.percentualJuros = percentualJuros;
    }

    public Double getJurosEmbutidos() {
        return jurosEmbutidos;
    }

    public void setJurosEmbutidos(Double jurosEmbutidos) {
        this.jurosEmbutidos = jurosEmbutidos;
    }

    public Short getTipoPesquisa() {
        return tipoPesquisa;
    }

    public void setTipoPesquisa(Short tipoPesquisa) {
        this.tipoPesquisa = tipoPesquisa;
    }

    public GrupoPessoas getGrupoPessoas() {
        return grupoPessoas;
    }

    public void setGrupoPessoas(GrupoPessoas grupoPessoas) {
        this.grupoPessoas = grupoPessoas;
    }

    public Date getDataVencimentoInicial() {
        return dataVencimentoInicial;
    }

    public void setDataVencimentoInicial(Date dataVencimentoInicial) {
        this.dataVencimentoInicial = dataVencimentoInicial;
    }

    public Short getAntecipado() {
        return antecipado;
    }

    public void setAntecipado(Short antecipado) {
        this.antecipado = antecipado;
    }

    public EventoCooperado getEventoCooperado() {
        return eventoCooperado;
    }

    public void setEventoCooperado(EventoCooperado eventoCooperado) {
        this.eventoCooperado = eventoCooperado;
    }

    public List<LancamentoEventoCooperado> getLancamentosEventos() {
        return lancamentosEventos;
    }

    /**
     * The same in-place rule as setTitulos applies to this orphan-removal list on a loaded header.
     */
    public void setLancamentosEventos(List<LancamentoEventoCooperado> lancamentosEventos) {
        this.lancamentosEventos = lancamentosEventos;
    }

    public Date getDataLimiteDesconto() {
        return dataLimiteDesconto;
    }

    public void setDataLimiteDesconto(Date dataLimiteDesconto) {
        this.dataLimiteDesconto = dataLimiteDesconto;
    }

    public Double getPercentualMulta() {
        return percentualMulta;
    }

    public void setPercentualMulta(Double percentualMulta) {
        this.percentualMulta = percentualMulta;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public ClassificacaoClientes getClassificacaoPessoa() {
        return classificacaoPessoa;
    }

    public void setClassificacaoPessoa(ClassificacaoClientes classificacaoPessoa) {
        this.classificacaoPessoa = classificacaoPessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoTitulos)) {
            return false;
        }
        // A header with a null key equals only itself. The getter is used on the other side so
        // that a lazy Hibernate proxy, which passes instanceof as a generated subclass, still
        // yields its key.
        return identificador != null && identificador.equals(((GeracaoTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 before the first save and to the key's hash after, so an unsaved header must
        // not stay in a hash set across the save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null descricao prints as "" and a descricao of "Rent" prints as "Rent"; the key is
        // never shown.
        return descricao == null ? "" : descricao;
    }
}
