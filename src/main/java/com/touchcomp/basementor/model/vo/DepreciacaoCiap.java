/*
 * Maps one row of depreciacao_ciap, which holds numeric totals, Short option flags and the child
 * ItemCiapDepreciacaoBaixaBem rows for one company and one period. State lives only in the fields.
 * Every accessor is a plain read or write, and nothing here computes, rounds or checks the totals.
 * Identity for equals and hashCode comes only from the generated identificador, so two instances
 * match only once both carry the same saved key.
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

@Entity
@Table(name = "depreciacao_ciap", uniqueConstraints = @UniqueConstraint(name = "UNQ1_DEPRECIACAO_CIAP", columnNames = {"periodo", "id_empresa"}))
public class DepreciacaoCiap implements Serializable {

    // Each child holds the foreign key in its depreciacaoCiap field (mappedBy), so an item must
    // point back at this object for the link to be stored. With cascade ALL, items are saved and
    // deleted with this row. With orphanRemoval, taking an item out of the list deletes that
    // item's row.
    @OneToMany(mappedBy = "depreciacaoCiap", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemCiapDepreciacaoBaixaBem> itemCiapDepreciacaoBaixaBem;

    // Half of the unique key with empresa, so two rows for the same company need different values
    // here.
    @Column(name = "periodo")
    private Date periodo;

    // Loaded on first access rather than together with this row. Its id_empresa column is the
    // other half of the unique key.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // Assigned by the persistence provider, so it stays null on a new instance until it is
    // persisted. equals, hashCode and toString all read it.
    @Id
    @GeneratedValue
    @Column(name = "id_depreciacao_ciap")
    private Long identificador;

    // TIMESTAMP keeps the time of day as well as the date.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "numero_turnos")
    private Short numeroTurnos;

    @Column(name = "valor_trib_exportacao")
    private Double valorTribExportacao;

    @Column(name = "total_saidas")
    private Double totalSaidas;

    // Typed as java.sql.Timestamp, which maps to a timestamp column without needing @Temporal.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "vlr_tot_depr")
    private Double vlrTotDepr;

    @Column(name = "vlr_tot_depr_acel")
    private Double vlrTotDeprAcel;

    @Column(name = "vlr_tot_icms")
    private Double vlrTotIcms;

    @Column(name = "vlr_tot_icms_nao_aprop")
    private Double vlrTotIcmsNaoAprop;

    @Column(name = "vlr_tot_icms_dif_aliq")
    private Double vlrTotIcmsDifAliq;

    @Column(name = "vlr_tot_icms_dif_aliq_nao_aprop")
    private Double vlrTotIcmsDifAliqNaoAprop;

    @Column(name = "vlr_tot_icms_frete")
    private Double vlrTotIcmsFrete;

    @Column(name = "vlr_tot_icms_fret_nao_aprop")
    private Double vlrTotIcmsFretNaoAprop;

    @Column(name = "vlr_tot_icms_st")
    private Double vlrTotIcmsSt;

    @Column(name = "vlr_tot_icms_st_nao_aprop")
    private Double vlrTotIcmsStNaoAprop;

    // These flags are Short rather than Boolean, so null is a state of its own beside any stored
    // number. Nothing in this class limits which numbers they hold.
    @Column(name = "gerar_ciap")
    private Short gerarCiap;

    @Column(name = "gerar_depreciacao")
    private Short gerarDepreciacao;

    @Column(name = "recalcular_ciap")
    private Short recalcularCiap;

    @Column(name = "recalcular_depreciacao")
    private Short recalcularDepreciacao;

    // The column name differs from the field name and only the annotation binds them, so renaming
    // the field leaves the column unchanged.
    @Column(name = "gerar_movimento_baixa_bem_depre")
    private Short gerarMovimentoBaixaBemDepreciadoTotal;

    // Returns the mapped list itself, not a copy, so adding to it or removing from it changes what
    // gets cascaded or orphan-removed on the next flush.
    public List<ItemCiapDepreciacaoBaixaBem> getItemCiapDepreciacaoBaixaBem() {
        return itemCiapDepreciacaoBaixaBem;
    }

    // Replaces the whole list. The items in the new list still need their depreciacaoCiap
    // back-reference set, or their foreign key is not written.
    public void setItemCiapDepreciacaoBaixaBem(List<ItemCiapDepreciacaoBaixaBem> itemCiapDepreciacaoBaixaBem) {
        this.itemCiapDepreciacaoBaixaBem = itemCiapDepreciacaoBaixaBem;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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

    public Short getNumeroTurnos() {
        return numeroTurnos;
    }

    public void setNumeroTurnos(Short numeroTurnos) {
        this.numeroTurnos = numeroTurnos;
    }

    public Double getValorTribExportacao() {
        return valorTribExportacao;
    }

    public void setValorTribExportacao(Double valorTribExportacao) {
        this.valorTribExportacao = valorTribExportacao;
    }

    public Double getTotalSaidas() {
        return totalSaidas;
    }

    public void setTotalSaidas(Double totalSaidas) {
        this.totalSaidas = totalSaidas;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Double getVlrTotDepr() {
        return vlrTotDepr;
    }

    public void setVlrTotDepr(Double vlrTotDepr) {
        this.vlrTotDepr = vlrTotDepr;
    }

    public Double getVlrTotDeprAcel() {
        return vlrTotDeprAcel;
    }

    public void setVlrTotDeprAcel(Double vlrTotDeprAcel) {
        this.vlrTotDeprAcel = vlrTotDeprAcel;
    }

    public Double getVlrTotIcms() {
        return vlrTotIcms;
    }

    public void setVlrTotIcms(Double vlrTotIcms) {
        this.vlrTotIcms = vlrTotIcms;
    }

    public Double getVlrTotIcmsNaoAprop() {
        return vlrTotIcmsNaoAprop;
    }

    public void setVlrTotIcmsNaoAprop(Double vlrTotIcmsNaoAprop) {
        this.vlrTotIcmsNaoAprop = vlrTotIcmsNaoAprop;
    }

    public Double getVlrTotIcmsDifAliq() {
        return vlrTotIcmsDifAliq;
    }

    public void setVlrTotIcmsDifAliq(Double vlrTotIcmsDifAliq) {
        this.vlrTotIcmsDifAliq = vlrTotIcmsDifAliq;
    }

    public Double getVlrTotIcmsDifAliqNaoAprop() {
        return vlrTotIcmsDifAliqNaoAprop;
    }

    public void setVlrTotIcmsDifAliqNaoAprop(Double vlrTotIcmsDifAliqNaoAprop) {
        this.vlrTotIcmsDifAliqNaoAprop = vlrTotIcmsDifAliqNaoAprop;
    }

    public Double getVlrTotIcmsFrete() {
        return vlrTotIcmsFrete;
    }

    public void setVlrTotIcmsFrete(Double vlrTotIcmsFrete) {
        this.vlrTotIcmsFrete = vlrTotIcmsFrete;
    }

    public Double getVlrTotIcmsFretNaoAprop() {
        return vlrTotIcmsFretNaoAprop;
    }

    public void setVlrTotIcmsFretNaoAprop(Double vlrTotIcmsFretNaoAprop) {
        this.vlrTotIcmsFretNaoAprop = vlrTotIcmsFretNaoAprop;
    }

    public Double getVlrTotIcmsSt() {
        return vlrTotIcmsSt;
    }

    public void setVlrTotIcmsSt(Double vlrTotIcmsSt) {
        this.vlrTotIcmsSt = vlrTotIcmsSt;
    }

    public Double getVlrTotIcmsStNaoAprop() {
        return vlrTotIcmsStNaoAprop;
    }

    public void setVlrTotIcmsStNaoAprop(Double vlrTotIcmsStNaoAprop) {
        this.vlrTotIcmsStNaoAprop = vlrTotIcmsStNaoAprop;
    }

    public Short getGerarCiap() {
        return gerarCiap;
    }

    public void setGerarCiap(Short gerarCiap) {
        this.gerarCiap = gerarCiap;
    }

    public Short getGerarDepreciacao() {
        return gerarDepreciacao;
    }

    public void setGerarDepreciacao(Short gerarDepreciacao) {
        this.gerarDepreciacao = gerarDepreciacao;
    }

    public Short getRecalcularCiap() {
        return recalcularCiap;
    }

    public void setRecalcularCiap(Short recalcularCiap) {
        this.recalcularCiap = recalcularCiap;
    }

    public Short getRecalcularDepreciacao() {
        return recalcularDepreciacao;
    }

    public void setRecalcularDepreciacao(Short recalcularDepreciacao) {
        this.recalcularDepreciacao = recalcularDepreciacao;
    }

    public Short getGerarMovimentoBaixaBemDepreciadoTotal() {
        return gerarMovimentoBaixaBemDepreciadoTotal;
    }

    public void setGerarMovimentoBaixaBemDepreciadoTotal(Short gerarMovimentoBaixaBemDepreciadoTotal) {
        this.gerarMovimentoBaixaBemDepreciadoTotal = gerarMovimentoBaixaBemDepreciadoTotal;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference counts as equal even when the identifier is null, so an unsaved
        // instance still equals itself.
        if (this == obj) {
            return true;
        }
        // instanceof returns false for null and lets subclasses of this entity take part in the
        // comparison.
        if (!(obj instanceof DepreciacaoCiap)) {
            return false;
        }
        // Reads the other side through its getter. For example, keys 7 and 7 give true, while null
        // and null give false, so two distinct unsaved instances never match.
        return identificador != null && identificador.equals(((DepreciacaoCiap) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null identifier, so the hash changes once the key is
        // assigned. An instance put in a HashSet before saving may not be found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on a Long object gives its digits, for example 15 gives "15". On an
        // unsaved instance it gives the text null.
        return String.valueOf(identificador);
    }
}
