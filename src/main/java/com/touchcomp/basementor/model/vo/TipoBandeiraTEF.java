/*
 * Maps tipo_bandeira_tef rows to an entity that ties a BandeiraTEF to a Pessoa, a TipoPagamento, a
 * PlanoConta and a TipoPagamentoNFe, and stores a card rate, Short flags and Integer day settings.
 * It holds a list of TipoBandeiraTEFEmpresa rows that are saved and deleted with it through
 * cascade and orphan removal, while each child's tipoBandeiraTEF field writes the link. Values are
 * only held and returned; identity rests on the generated identificador.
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
@Table(name = "tipo_bandeira_tef")
public class TipoBandeiraTEF implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bandeira_tef")
    private BandeiraTEF bandeiraTEF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Nullable Double; no range is checked and the class never applies it to any amount.
     */
    @Column(name = "taxa_cartao")
    private Double taxaCartao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_pagamento")
    private TipoPagamento tipoPagamento;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_bandeira_tef")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    /**
     * The three exclusion flags are independent Short codes; the class applies no calendar logic,
     * so setting one affects neither diasDeslocamento nor the other flags.
     */
    @Column(name = "exclui_feriado")
    private Short excluiFeriado;

    @Column(name = "exclui_domingo")
    private Short excluiDomingo;

    @Column(name = "exclui_sabado")
    private Short excluiSabado;

    @Column(name = "dias_deslocamento")
    private Integer diasDeslocamento;

    @Column(name = "deducao_taxa")
    private Short deducaoTaxa;

    /**
     * dataFixa, diaFixo and diaVariavel are stored side by side with no rule between them: setting
     * dataFixa does not clear diaVariavel, and no day value is range-checked.
     */
    @Column(name = "data_fixa")
    private Short dataFixa;

    @Column(name = "dia_fixo")
    private Integer diaFixo;

    @Column(name = "dia_variavel")
    private Integer diaVariavel;

    /**
     * Short code only; this class performs no rounding itself.
     */
    @Column(name = "modo_arredondamento")
    private Short modoArredondamento;

    @Column(name = "credito_parcelado")
    private Short creditoParcelado;

    /**
     * mappedBy points at TipoBandeiraTEFEmpresa.tipoBandeiraTEF, so that field, not this list,
     * writes id_tipo_bandeira_tef: a child added here also needs setTipoBandeiraTEF(this) or it is
     * stored without the link. Removing a child from the list deletes its row through
     * orphanRemoval, and saving or removing this entity cascades to every child.
     */
    @OneToMany(mappedBy = "tipoBandeiraTEF", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TipoBandeiraTEFEmpresa> empresas;

    /**
     * TemporalType.TIMESTAMP keeps date and time of day; nothing in this class sets the value
     * automatically.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_atualizacao")
    private Date dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_pagamento_n_fe")
    private TipoPagamentoNFe tipoPagamentoNFe;

    public BandeiraTEF getBandeiraTEF() {
        return bandeiraTEF;
    }

    public void setBandeiraTEF(BandeiraTEF bandeiraTEF) {
        this.bandeiraTEF = bandeiraTEF;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getTaxaCartao() {
        return taxaCartao;
    }

    public void setTaxaCartao(Double taxaCartao) {
        this.taxaCartao = taxaCartao;
    }

    public TipoPagamento getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(TipoPagamento tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Short getExcluiFeriado() {
        return excluiFeriado;
    }

    public void setExcluiFeriado(Short excluiFeriado) {
        this.excluiFeriado = excluiFeriado;
    }

    public Short getExcluiDomingo() {
        return excluiDomingo;
    }

    public void setExcluiDomingo(Short excluiDomingo) {
        this.excluiDomingo = excluiDomingo;
    }

    public Short getExcluiSabado() {
        return excluiSabado;
    }

    public void setExcluiSabado(Short excluiSabado) {
        this.excluiSabado = excluiSabado;
    }

    public Integer getDiasDeslocamento() {
        return diasDeslocamento;
    }

    public void setDiasDeslocamento(Integer diasDeslocamento) {
        this.diasDeslocamento = diasDeslocamento;
    }

    public Short getDeducaoTaxa() {
        return deducaoTaxa;
    }

    public void setDeducaoTaxa(Short deducaoTaxa) {
        this.deducaoTaxa = deducaoTaxa;
    }

    public Short getDataFixa() {
        return dataFixa;
    }

    public void setDataFixa(Short dataFixa) {
        this.dataFixa = dataFixa;
    }

    public Integer getDiaFixo() {
        return diaFixo;
    }

    public void setDiaFixo(Integer diaFixo) {
        this.diaFixo = diaFixo;
    }

    public Integer getDiaVariavel() {
        return diaVariavel;
    }

    public void setDiaVariavel(Integer diaVariavel) {
        this.diaVariavel = diaVariavel;
    }

    public Short getModoArredondamento() {
        return modoArredondamento;
    }

    public void setModoArredondamento(Short modoArredondamento) {
        this.modoArredondamento = modoArredondamento;
    }

    public Short getCreditoParcelado() {
        return creditoParcelado;
    }

    public void setCreditoParcelado(Short creditoParcelado) {
        this.creditoParcelado = creditoParcelado;
    }

    /**
     * Hands out the live list, so edits through it are what the cascade acts on at flush; null on
     * a new instance until set.
     */
    public List<TipoBandeiraTEFEmpresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<TipoBandeiraTEFEmpresa> empresas) {
        this.empresas = empresas;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public TipoPagamentoNFe getTipoPagamentoNFe() {
        return tipoPagamentoNFe;
    }

    public void setTipoPagamentoNFe(TipoPagamentoNFe tipoPagamentoNFe) {
        this.tipoPagamentoNFe = tipoPagamentoNFe;
    }

    /**
     * Equal only with the same non-null identificador; unsaved instances match only themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoBandeiraTEF)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoBandeiraTEF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
