/*
 * Maps natureza_operacao, a configuration record whose descricao must be unique across the table.
 * It carries many Short settings, two dates and lazy links to ModeloDocFiscal, Empresa,
 * TipoMovimento, FinalidadeEmNFe and FinalidadeEmNFeTipo. It also owns a cascaded list of
 * NaturezaOperacaoEmpresa children whose lifecycle follows this entity. The no-argument
 * constructor serves the persistence provider, and a three-argument constructor builds a light
 * instance holding only id, descricao and ativo. equals and hashCode use identificador, while
 * toString shows the description.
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
import javax.persistence.UniqueConstraint;

/**
 * The UNQ1_NATUREZA_OPERACAO constraint makes the database reject a second row with the same
 * descricao on insert or update, which surfaces as an exception at flush or commit.
 */
@Entity
@Table(name = "natureza_operacao", uniqueConstraints = @UniqueConstraint(name = "UNQ1_NATUREZA_OPERACAO", columnNames = {"descricao"}))
public class NaturezaOperacao implements Serializable {

    // A text column kept apart from the Short entradaSaida below. Nothing in this class derives
    // one from the other, so each must be set on its own.
    @Column(name = "entrada_saida_nat_operacao")
    private String entradaSaidaNatOperacao;

    // Lazy link; the ModeloDocFiscal is loaded on first access and needs an open persistence
    // context at that point.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    @Column(name = "entrada_saida")
    private Short entradaSaida;

    @Id
    @GeneratedValue
    @Column(name = "id_natureza_operacao")
    private Long identificador;

    // Nullable Short. The no-argument constructor leaves it null, while the three-argument
    // constructor sets it from its argument.
    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "descricao_auxiliar")
    private String descricaoAuxiliar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // TIMESTAMP keeps both the date and the time of day from the java.util.Date.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "permitir_inf_serie_nota")
    private Short permitirInfSerieNota;

    @Column(name = "tipo_bonus_rep")
    private Short tipoBonusRep;

    @Column(name = "tipo_lanc_camp_vendas")
    private Short tipoLancCampVendas;

    @Column(name = "gerar_comissao_rep")
    private Short gerarComissaoRep;

    // Field initialisers give new instances 0 here and in the two sugValorUnitario fields, while
    // every other Short starts null. A row loaded from the database replaces the 0 with the stored
    // column value.
    @Column(name = "tipo_estoque")
    private Short tipoEstoque = (short) 0;

    // Long day count; nothing here checks for negatives or nulls.
    @Column(name = "num_dias_vencimento")
    private Long numDiasVencimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_movimento")
    private TipoMovimento tipoMovimento;

    // Mapped directly as java.sql.Timestamp, unlike dataCadastro, so it needs no Temporal
    // annotation. Nothing in this class updates it automatically.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "nat_operacao_disp_mobile")
    private Short natOperacaoDispMobile;

    // Inverse side: the foreign key lives in NaturezaOperacaoEmpresa.naturezaOperacao, so each
    // child must point back at this entity for the link to be stored. CascadeType.ALL carries
    // persist, merge and remove to the children, and orphanRemoval deletes a child row once it is
    // taken out of this list. The list is null on a new instance until it is set.
    @OneToMany(mappedBy = "naturezaOperacao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NaturezaOperacaoEmpresa> empresas;

    @Column(name = "nat_operacao_disp_ped_almox")
    private Short natOperacaoDispPedAlmox;

    @Column(name = "nat_operacao_disp_nec_compra")
    private Short natOperacaoDispNecCompra;

    @Column(name = "nat_operacao_disp_nf_ce")
    private Short natOperacaoDispNFCe;

    @Column(name = "nat_operacao_devolucao")
    private Short natOperacaoDevolucao;

    @Column(name = "contabilizar_por_integracao")
    private Short contabilizarPorIntegracao;

    @Column(name = "sug_valor_unitario_fat_nf_ce")
    private Short sugValorUnitarioFatNFCe = (short) 0;

    @Column(name = "sug_valor_unitario_fat_n_fe")
    private Short sugValorUnitarioFatNFe = (short) 0;

    @Column(name = "gerar_oc_aut_gerar_req")
    private Short gerarOCAutGerarReq;

    @Column(name = "nao_validar_chave_de_acesso")
    private Short naoValidarChaveDeAcesso;

    // Two separate lazy links; nothing here ties the chosen FinalidadeEmNFeTipo to the
    // FinalidadeEmNFe.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_finalidade_em_n_fe")
    private FinalidadeEmNFe finalidadeEmNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_finalidade_em_n_fe_tipo")
    private FinalidadeEmNFeTipo finalidadeEmNFeTipo;

    // JPA requires this constructor so the provider can create an instance before filling its
    // fields.
    public NaturezaOperacao() {
    }

    // Builds a partial instance holding only id, descricao and ativo. Every link stays null, and
    // tipoEstoque and the two sugValorUnitario fields keep their 0 defaults. The result is not
    // attached to any persistence context.
    public NaturezaOperacao(Long identificador, String descricao, Short ativo) {
        this.identificador = identificador;
        this.descricao = descricao;
        this.ativo = ativo;
    }

    public String getEntradaSaidaNatOperacao() {
        return entradaSaidaNatOperacao;
    }

    public void setEntradaSaidaNatOperacao(String entradaSaidaNatOperacao) {
        this.entradaSaidaNatOperacao = entradaSaidaNatOperacao;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricaoAuxiliar() {
        return descricaoAuxiliar;
    }

    public void setDescricaoAuxiliar(String descricaoAuxiliar) {
        this.descricaoAuxiliar = descricaoAuxiliar;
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

    public Short getPermitirInfSerieNota() {
        return permitirInfSerieNota;
    }

    public void setPermitirInfSerieNota(Short permitirInfSerieNota) {
        this.permitirInfSerieNota = permitirInfSerieNota;
    }

    public Short getTipoBonusRep() {
        return tipoBonusRep;
    }

    public void setTipoBonusRep(Short tipoBonusRep) {
        this.tipoBonusRep = tipoBonusRep;
    }

    public Short getTipoLancCampVendas() {
        return tipoLancCampVendas;
    }

    public void setTipoLancCampVendas(Short tipoLancCampVendas) {
        this.tipoLancCampVendas = tipoLancCampVendas;
    }

    public Short getGerarComissaoRep() {
        return gerarComissaoRep;
    }

    public void setGerarComissaoRep(Short gerarComissaoRep) {
        this.gerarComissaoRep = gerarComissaoRep;
    }

    public Short getTipoEstoque() {
        return tipoEstoque;
    }

    public void setTipoEstoque(Short tipoEstoque) {
        this.tipoEstoque = tipoEstoque;
    }

    public Long getNumDiasVencimento() {
        return numDiasVencimento;
    }

    public void setNumDiasVencimento(Long numDiasVencimento) {
        this.numDiasVencimento = numDiasVencimento;
    }

    public TipoMovimento getTipoMovimento() {
        return tipoMovimento;
    }

    public void setTipoMovimento(TipoMovimento tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getNatOperacaoDispMobile() {
        return natOperacaoDispMobile;
    }

    public void setNatOperacaoDispMobile(Short natOperacaoDispMobile) {
        this.natOperacaoDispMobile = natOperacaoDispMobile;
    }

    // Returns the field's own list, so adding or removing elements changes what is cascaded on the
    // next flush.
    public List<NaturezaOperacaoEmpresa> getEmpresas() {
        return empresas;
    }

    // Stores the given list as is. Each child still needs its naturezaOperacao set to this entity
    // for the link to be stored.
    public void setEmpresas(List<NaturezaOperacaoEmpresa> empresas) {
        this.empresas = empresas;
    }

    public Short getNatOperacaoDispPedAlmox() {
        return natOperacaoDispPedAlmox;
    }

    public void setNatOperacaoDispPedAlmox(Short natOperacaoDispPedAlmox) {
        this.natOperacaoDispPedAlmox = natOperacaoDispPedAlmox;
    }

    public Short getNatOperacaoDispNecCompra() {
        return natOperacaoDispNecCompra;
    }

    public void setNatOperacaoDispNecCompra(Short natOperacaoDispNecCompra) {
        this.natOperacaoDispNecCompra = natOperacaoDispNecCompra;
    }

    public Short getNatOperacaoDispNFCe() {
        return natOperacaoDispNFCe;
    }

    public void setNatOperacaoDispNFCe(Short natOperacaoDispNFCe) {
        this.natOperacaoDispNFCe = natOperacaoDispNFCe;
    }

    public Short getNatOperacaoDevolucao() {
        return natOperacaoDevolucao;
    }

    public void setNatOperacaoDevolucao(Short natOperacaoDevolucao) {
        this.natOperacaoDevolucao = natOperacaoDevolucao;
    }

    public Short getContabilizarPorIntegracao() {
        return contabilizarPorIntegracao;
    }

    public void setContabilizarPorIntegracao(Short contabilizarPorIntegracao) {
        this.contabilizarPorIntegracao = contabilizarPorIntegracao;
    }

    public Short getSugValorUnitarioFatNFCe() {
        return sugValorUnitarioFatNFCe;
    }

    public void setSugValorUnitarioFatNFCe(Short sugValorUnitarioFatNFCe) {
        this.sugValorUnitarioFatNFCe = sugValorUnitarioFatNFCe;
    }

    public Short getSugValorUnitarioFatNFe() {
        return sugValorUnitarioFatNFe;
    }

    public void setSugValorUnitarioFatNFe(Short sugValorUnitarioFatNFe) {
        this.sugValorUnitarioFatNFe = sugValorUnitarioFatNFe;
    }

    public Short getGerarOCAutGerarReq() {
        return gerarOCAutGerarReq;
    }

    public void setGerarOCAutGerarReq(Short gerarOCAutGerarReq) {
        this.gerarOCAutGerarReq = gerarOCAutGerarReq;
    }

    public Short getNaoValidarChaveDeAcesso() {
        return naoValidarChaveDeAcesso;
    }

    public void setNaoValidarChaveDeAcesso(Short naoValidarChaveDeAcesso) {
        this.naoValidarChaveDeAcesso = naoValidarChaveDeAcesso;
    }

    public FinalidadeEmNFe getFinalidadeEmNFe() {
        return finalidadeEmNFe;
    }

    public void setFinalidadeEmNFe(FinalidadeEmNFe finalidadeEmNFe) {
        this.finalidadeEmNFe = finalidadeEmNFe;
    }

    public FinalidadeEmNFeTipo getFinalidadeEmNFeTipo() {
        return finalidadeEmNFeTipo;
    }

    public void setFinalidadeEmNFeTipo(FinalidadeEmNFeTipo finalidadeEmNFeTipo) {
        this.finalidadeEmNFeTipo = finalidadeEmNFeTipo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NaturezaOperacao)) {
            return false;
        }
        // Only a non-null id equal to the other's counts. An instance from the no-argument
        // constructor matches only itself, while two instances built by the three-argument
        // constructor with the same id are equal.
        return identificador != null && identificador.equals(((NaturezaOperacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id, so the hash changes once the provider assigns
        // an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, or an empty string when it is null, as with an instance made by
        // the no-argument constructor.
        return descricao == null ? "" : descricao;
    }
}
