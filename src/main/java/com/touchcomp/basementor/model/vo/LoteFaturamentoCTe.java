/*
 * groups Cte documents of an Empresa into one billing batch, with its emission date, receipt
 * number, status code and reason, a sent flag, an emission period and a CT-e version. The batch
 * writes id_lote_faturamento_c_te on each Cte row itself, and saving or merging the batch also
 * saves or merges the documents in its list. Identity follows the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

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
@Table(name = "lote_faturamento_c_te")
public class LoteFaturamentoCTe implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_lote_faturamento_c_te")
    private Long identificador;

    /**
     * lazy, so the company is loaded on first access inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * DATE keeps only the day of emission.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    // the CT-es are made on their own screen: one removed from the lot, or of a deleted lot, is
    // left free (its id_lote_faturamento_c_te emptied), not deleted
    @OneToMany(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_lote_faturamento_c_te")
    private List<Cte> ctes;

    /**
     * held as text, so any leading zeros are kept.
     */
    @Column(name = "numero_recibo_lote")
    private String numeroReciboLote;

    /**
     * a Short flag, null until set.
     */
    @Column(name = "enviado_receita")
    private Short enviadoReceita;

    /**
     * a Short status code with no range check here.
     */
    @Column(name = "status_lote")
    private Short statusLote;

    @Column(name = "motivo")
    private String motivo;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * lazy reference; several batches can share the same emission period.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_periodo_emissao_cte")
    private PeriodoEmissaoCTe periodoEmissaoCte;

    /**
     * lazy reference to the version row, loaded on first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_c_te")
    private VersaoCTe versaoCTe;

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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    /**
     * returns the field itself; on a managed batch, changes to this list are written to the
     * id_lote_faturamento_c_te column of the Cte rows on flush.
     */
    public List<Cte> getCtes() {
        return ctes;
    }

    public void setCtes(List<Cte> ctes) {
        this.ctes = ctes;
    }

    public String getNumeroReciboLote() {
        return numeroReciboLote;
    }

    public void setNumeroReciboLote(String numeroReciboLote) {
        this.numeroReciboLote = numeroReciboLote;
    }

    public Short getEnviadoReceita() {
        return enviadoReceita;
    }

    public void setEnviadoReceita(Short enviadoReceita) {
        this.enviadoReceita = enviadoReceita;
    }

    public Short getStatusLote() {
        return statusLote;
    }

    public void setStatusLote(Short statusLote) {
        this.statusLote = statusLote;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public PeriodoEmissaoCTe getPeriodoEmissaoCte() {
        return periodoEmissaoCte;
    }

    public void setPeriodoEmissaoCte(PeriodoEmissaoCTe periodoEmissaoCte) {
        this.periodoEmissaoCte = periodoEmissaoCte;
    }

    public VersaoCTe getVersaoCTe() {
        return versaoCTe;
    }

    public void setVersaoCTe(VersaoCTe versaoCTe) {
        this.versaoCTe = versaoCTe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoteFaturamentoCTe)) {
            return false;
        }
        // a batch with a null id equals only itself; the other id is read through its getter so a
        // lazy proxy still compares.
        return identificador != null && identificador.equals(((LoteFaturamentoCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before the id is generated, so the hash changes at the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
