/*
 * Maps a devolucao_ped_comercio record, which groups returned orders and returned item quantities.
 * It also links the generated own invoice, two GrupoDeBaixa references and commission entries, and
 * stores Short option flags and Double amounts. Returned orders and items are owned children,
 * saved and removed together with this record. Commission entries are shared through a join table
 * and persist on their own. No accessor computes or validates anything, and identity rests only on
 * the generated identificador.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "devolucao_ped_comercio")
public class DevolucaoPedComercio implements Serializable {

    /**
     * Many-to-one, so several records can point at the same invoice. The invoice is loaded on
     * first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_propria_gerada")
    private NotaFiscalPropria notaPropriaGerada;

    /**
     * DevolucaoPedComercioPedidos holds the foreign key in its devolucaoPedComercio field, so each
     * child must have it set or the link is not written. Because of cascade ALL and orphanRemoval,
     * dropping a child from this list deletes its row at flush.
     */
    @OneToMany(mappedBy = "devolucaoPedComercio", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DevolucaoPedComercioPedidos> pedidosDevolvidos;

    /**
     * Same ownership rules as pedidosDevolvidos, here applied to DevolucaoPedComercioItens. The
     * back-reference must be set, and removing an item from the list deletes it.
     */
    @OneToMany(mappedBy = "devolucaoPedComercio", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DevolucaoPedComercioItens> devolucaoItens;

    @Column(name = "gerar_titulo_baixa_devolucao")
    private Short gerarTituloBaixaDevolucao;

    /**
     * Generated on persist and null before that. equals, hashCode and toString depend on it alone.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_devolucao_ped_comercio")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored in id_grupo_de_baixa, a column separate from grupoDeBaixaCredito below. The two
     * fields are set independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa")
    private GrupoDeBaixa grupoDeBaixa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa_credito")
    private GrupoDeBaixa grupoDeBaixaCredito;

    /**
     * Unlike the two lists above, this link lives in the join table
     * devolucao_ped_c_lancamentos_com and has no cascade. Each DevolucaoPedComercioLancComissao
     * must already be persisted, and removing one from the list deletes only its join row, not the
     * entry.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "devolucao_ped_c_lancamentos_com", joinColumns = @JoinColumn(name = "id_devolucao_ped_comercio"), inverseJoinColumns = @JoinColumn(name = "id_devolucao_ped_comercio_la_r"))
    private List<DevolucaoPedComercioLancComissao> lancamentosComissao;

    @Column(name = "gerar_lancamento_estorno_comiss")
    private Short gerarLancamentoEstornoComissao;

    /**
     * DATE keeps the day only, so any time of day on the value is dropped when it is stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_lancamento_estorno_comissa")
    private Date dataLancamentoEstornoComissao;

    /**
     * These Double amounts are nullable and stored as given; no total here is derived from the
     * others.
     */
    @Column(name = "valor_baixa_devolucao")
    private Double valorBaixaDevolucao;

    @Column(name = "valor_total_devolucoes")
    private Double valorTotalDevolucoes;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "valor_credito")
    private Double valorCredito;

    public NotaFiscalPropria getNotaPropriaGerada() {
        return notaPropriaGerada;
    }

    public void setNotaPropriaGerada(NotaFiscalPropria notaPropriaGerada) {
        this.notaPropriaGerada = notaPropriaGerada;
    }

    public List<DevolucaoPedComercioPedidos> getPedidosDevolvidos() {
        return pedidosDevolvidos;
    }

    public void setPedidosDevolvidos(List<DevolucaoPedComercioPedidos> pedidosDevolvidos) {
        this.pedidosDevolvidos = pedidosDevolvidos;
    }

    public List<DevolucaoPedComercioItens> getDevolucaoItens() {
        return devolucaoItens;
    }

    public void setDevolucaoItens(List<DevolucaoPedComercioItens> devolucaoItens) {
        this.devolucaoItens = devolucaoItens;
    }

    public Short getGerarTituloBaixaDevolucao() {
        return gerarTituloBaixaDevolucao;
    }

    public void setGerarTituloBaixaDevolucao(Short gerarTituloBaixaDevolucao) {
        this.gerarTituloBaixaDevolucao = gerarTituloBaixaDevolucao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    /**
     * Returns the mapped list itself, so changes to it rewrite rows of the join table on flush.
     */
    public List<DevolucaoPedComercioLancComissao> getLancamentosComissao() {
        return lancamentosComissao;
    }

    public void setLancamentosComissao(List<DevolucaoPedComercioLancComissao> lancamentosComissao) {
        this.lancamentosComissao = lancamentosComissao;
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

    public Double getValorBaixaDevolucao() {
        return valorBaixaDevolucao;
    }

    public void setValorBaixaDevolucao(Double valorBaixaDevolucao) {
        this.valorBaixaDevolucao = valorBaixaDevolucao;
    }

    public Double getValorTotalDevolucoes() {
        return valorTotalDevolucoes;
    }

    public void setValorTotalDevolucoes(Double valorTotalDevolucoes) {
        this.valorTotalDevolucoes = valorTotalDevolucoes;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevolucaoPedComercio)) {
            return false;
        }
        // An unsaved instance, whose identifier is null, compares equal only to itself.
        return identificador != null && identificador.equals(((DevolucaoPedComercio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash goes from 0 to the key's hash when the record is saved. Keep new instances out
        // of hash-based collections until then.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or the text null before it is assigned.
        return String.valueOf(identificador);
    }
}
