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

@Entity
@Table(name = "depreciacao_ciap")
public class DepreciacaoCiap implements Serializable {

    @OneToMany(mappedBy = "depreciacaoCiap", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemCiapDepreciacaoBaixaBem> itemCiapDepreciacaoBaixaBem;

    @Column(name = "periodo")
    private String periodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Id
    @GeneratedValue
    @Column(name = "id_depreciacao_ciap")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "numero_turnos")
    private Integer numeroTurnos;

    @Column(name = "valor_trib_exportacao")
    private Double valorTribExportacao;

    @Column(name = "total_saidas")
    private Double totalSaidas;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "vlr_tot_depr")
    private String vlrTotDepr;

    @Column(name = "vlr_tot_depr_acel")
    private String vlrTotDeprAcel;

    @Column(name = "vlr_tot_icms")
    private String vlrTotIcms;

    @Column(name = "vlr_tot_icms_nao_aprop")
    private String vlrTotIcmsNaoAprop;

    @Column(name = "vlr_tot_icms_dif_aliq")
    private String vlrTotIcmsDifAliq;

    @Column(name = "vlr_tot_icms_dif_aliq_nao_aprop")
    private String vlrTotIcmsDifAliqNaoAprop;

    @Column(name = "vlr_tot_icms_frete")
    private String vlrTotIcmsFrete;

    @Column(name = "vlr_tot_icms_fret_nao_aprop")
    private String vlrTotIcmsFretNaoAprop;

    @Column(name = "vlr_tot_icms_st")
    private String vlrTotIcmsSt;

    @Column(name = "vlr_tot_icms_st_nao_aprop")
    private String vlrTotIcmsStNaoAprop;

    @Column(name = "gerar_ciap")
    private Short gerarCiap;

    @Column(name = "gerar_depreciacao")
    private Short gerarDepreciacao;

    @Column(name = "recalcular_ciap")
    private String recalcularCiap;

    @Column(name = "recalcular_depreciacao")
    private String recalcularDepreciacao;

    @Column(name = "gerar_movimento_baixa_bem_depre")
    private Short gerarMovimentoBaixaBemDepreciadoTotal;

    public List<ItemCiapDepreciacaoBaixaBem> getItemCiapDepreciacaoBaixaBem() {
        return itemCiapDepreciacaoBaixaBem;
    }

    public void setItemCiapDepreciacaoBaixaBem(List<ItemCiapDepreciacaoBaixaBem> itemCiapDepreciacaoBaixaBem) {
        this.itemCiapDepreciacaoBaixaBem = itemCiapDepreciacaoBaixaBem;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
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

    public Integer getNumeroTurnos() {
        return numeroTurnos;
    }

    public void setNumeroTurnos(Integer numeroTurnos) {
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

    public String getVlrTotDepr() {
        return vlrTotDepr;
    }

    public void setVlrTotDepr(String vlrTotDepr) {
        this.vlrTotDepr = vlrTotDepr;
    }

    public String getVlrTotDeprAcel() {
        return vlrTotDeprAcel;
    }

    public void setVlrTotDeprAcel(String vlrTotDeprAcel) {
        this.vlrTotDeprAcel = vlrTotDeprAcel;
    }

    public String getVlrTotIcms() {
        return vlrTotIcms;
    }

    public void setVlrTotIcms(String vlrTotIcms) {
        this.vlrTotIcms = vlrTotIcms;
    }

    public String getVlrTotIcmsNaoAprop() {
        return vlrTotIcmsNaoAprop;
    }

    public void setVlrTotIcmsNaoAprop(String vlrTotIcmsNaoAprop) {
        this.vlrTotIcmsNaoAprop = vlrTotIcmsNaoAprop;
    }

    public String getVlrTotIcmsDifAliq() {
        return vlrTotIcmsDifAliq;
    }

    public void setVlrTotIcmsDifAliq(String vlrTotIcmsDifAliq) {
        this.vlrTotIcmsDifAliq = vlrTotIcmsDifAliq;
    }

    public String getVlrTotIcmsDifAliqNaoAprop() {
        return vlrTotIcmsDifAliqNaoAprop;
    }

    public void setVlrTotIcmsDifAliqNaoAprop(String vlrTotIcmsDifAliqNaoAprop) {
        this.vlrTotIcmsDifAliqNaoAprop = vlrTotIcmsDifAliqNaoAprop;
    }

    public String getVlrTotIcmsFrete() {
        return vlrTotIcmsFrete;
    }

    public void setVlrTotIcmsFrete(String vlrTotIcmsFrete) {
        this.vlrTotIcmsFrete = vlrTotIcmsFrete;
    }

    public String getVlrTotIcmsFretNaoAprop() {
        return vlrTotIcmsFretNaoAprop;
    }

    public void setVlrTotIcmsFretNaoAprop(String vlrTotIcmsFretNaoAprop) {
        this.vlrTotIcmsFretNaoAprop = vlrTotIcmsFretNaoAprop;
    }

    public String getVlrTotIcmsSt() {
        return vlrTotIcmsSt;
    }

    public void setVlrTotIcmsSt(String vlrTotIcmsSt) {
        this.vlrTotIcmsSt = vlrTotIcmsSt;
    }

    public String getVlrTotIcmsStNaoAprop() {
        return vlrTotIcmsStNaoAprop;
    }

    public void setVlrTotIcmsStNaoAprop(String vlrTotIcmsStNaoAprop) {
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

    public String getRecalcularCiap() {
        return recalcularCiap;
    }

    public void setRecalcularCiap(String recalcularCiap) {
        this.recalcularCiap = recalcularCiap;
    }

    public String getRecalcularDepreciacao() {
        return recalcularDepreciacao;
    }

    public void setRecalcularDepreciacao(String recalcularDepreciacao) {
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
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DepreciacaoCiap)) {
            return false;
        }
        return identificador != null && identificador.equals(((DepreciacaoCiap) obj).getIdentificador());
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
