/*
 * Maps the fatura_cte invoice as a JPA entity. It groups CT-e and RPS documents and Titulo records
 * under one Pessoa, and holds totals, tax amounts, a due date and a LoteContabil, which may be
 * null. All three child lists are the inverse side, mapped by each child's faturaCte field, so the
 * link is written from the child and not from these lists. Documents are cascaded only on save and
 * merge, while titulos follow the invoice through its whole life cycle. Equality rests on the
 * generated id.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "fatura_cte")
public class FaturaCte implements Serializable {

    // the CT-es and RPS are made on their own screens: saved with the invoice, not deleted with it
    // (its deletion and the screen's Remover take them out of it)
    @OneToMany(mappedBy = "faturaCte", fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private List<Cte> cte;

    /**
     * This list does not own the link: adding an Rps here without also pointing that Rps's
     * faturaCte field at this invoice saves no link.
     */
    @OneToMany(mappedBy = "faturaCte", fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private List<Rps> rps;

    /**
     * CascadeType.ALL with orphanRemoval: a Titulo removed from this list is deleted, and deleting
     * the invoice deletes all of its titulos. Change the list in place, because Hibernate rejects
     * replacing an orphan-removal collection with a new list on a managed instance.
     */
    @OneToMany(mappedBy = "faturaCte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulos;

    /**
     * Every many-to-one here is LAZY and nullable, and is read only on first access inside an open
     * session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao_geracao_fatur")
    private TipoOperacaoGeracaoFaturamento tipoOperacaoGeracaoFatur;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Column(name = "vlr_fatura")
    private Double vlrFatura;

    @Column(name = "valor_receber")
    private Double valorReceber;

    /**
     * nrCtes and nrRps are stored columns, not counts taken from the lists, so they match the list
     * sizes only if the caller keeps them in step.
     */
    @Column(name = "nr_ctes")
    private Integer nrCtes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    @Id
    @GeneratedValue
    @Column(name = "id_fatura_cte")
    private Long identificador;

    @Column(name = "nr_rps")
    private Integer nrRps;

    /**
     * Stored as a DATE, so any time of day on the Date is dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    /**
     * The tax and amount fields are plain nullable Doubles, and nothing in this class derives one
     * from another.
     */
    @Column(name = "valor_prestacao")
    private Double valorPrestacao;

    @Column(name = "base_calc_icms")
    private Double baseCalcIcms;

    @Column(name = "vr_icms")
    private Double vrIcms;

    /**
     * Discount and surcharge start at 0.0 on a new instance, so sums over them do not unbox a
     * null. A row loaded with NULL, or a setter call with null, still leaves them null.
     */
    @Column(name = "vlr_desconto")
    private Double vlrDesconto = 0.0;

    @Column(name = "vlr_acrescimo")
    private Double vlrAcrescimo = 0.0;

    public List<Cte> getCte() {
        return cte;
    }

    public void setCte(List<Cte> cte) {
        this.cte = cte;
    }

    public List<Rps> getRps() {
        return rps;
    }

    public void setRps(List<Rps> rps) {
        this.rps = rps;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public TipoOperacaoGeracaoFaturamento getTipoOperacaoGeracaoFatur() {
        return tipoOperacaoGeracaoFatur;
    }

    public void setTipoOperacaoGeracaoFatur(TipoOperacaoGeracaoFaturamento tipoOperacaoGeracaoFatur) {
        this.tipoOperacaoGeracaoFatur = tipoOperacaoGeracaoFatur;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getVlrFatura() {
        return vlrFatura;
    }

    public void setVlrFatura(Double vlrFatura) {
        this.vlrFatura = vlrFatura;
    }

    public Double getValorReceber() {
        return valorReceber;
    }

    public void setValorReceber(Double valorReceber) {
        this.valorReceber = valorReceber;
    }

    public Integer getNrCtes() {
        return nrCtes;
    }

    public void setNrCtes(Integer nrCtes) {
        this.nrCtes = nrCtes;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getNrRps() {
        return nrRps;
    }

    public void setNrRps(Integer nrRps) {
        this.nrRps = nrRps;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Double getValorPrestacao() {
        return valorPrestacao;
    }

    public void setValorPrestacao(Double valorPrestacao) {
        this.valorPrestacao = valorPrestacao;
    }

    public Double getBaseCalcIcms() {
        return baseCalcIcms;
    }

    public void setBaseCalcIcms(Double baseCalcIcms) {
        this.baseCalcIcms = baseCalcIcms;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVlrDesconto() {
        return vlrDesconto;
    }

    public void setVlrDesconto(Double vlrDesconto) {
        this.vlrDesconto = vlrDesconto;
    }

    public Double getVlrAcrescimo() {
        return vlrAcrescimo;
    }

    public void setVlrAcrescimo(Double vlrAcrescimo) {
        this.vlrAcrescimo = vlrAcrescimo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaturaCte)) {
            return false;
        }
        // Two unsaved invoices are never equal; only matching non-null ids make a match.
        return identificador != null && identificador.equals(((FaturaCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved invoice, changing once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before persist.
        return String.valueOf(identificador);
    }
}
