/*
 * Maps one exclusion entry for the company's own notes. The entry covers a number range from
 * numeroInicial to numeroFinal within a serie. It also records the ModeloDocFiscal,
 * PeriodoEmissaoNFe and VersaoNFe it applies to, a motivo, a period date and a link to an
 * InutilizacaoNumeracaoNFe. No method checks the range or derives a value, and apart from
 * accessors the class only defines identity through its generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "exclusao_nota_propria")
public class ExclusaoNotaPropria implements Serializable {

    /**
     * TIMESTAMP keeps both the registration date and the time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Generated on persist and null until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_exclusao_nota_propria")
    private Long identificador;

    @Column(name = "motivo")
    private String motivo;

    /**
     * This is the upper end of the range that starts at numeroInicial, and each end is a nullable
     * Long.
     */
    @Column(name = "numero_final")
    private Long numeroFinal;

    @Column(name = "numero_inicial")
    private Long numeroInicial;

    /**
     * The serie is held as text, separate from the numeric ends of the range.
     */
    @Column(name = "serie")
    private String serie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * This link and the others below are lazy and do not cascade, so the referenced rows must
     * exist before this entry is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_periodo_emissao_n_fe")
    private PeriodoEmissaoNFe periodoEmissaoNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_n_fe")
    private VersaoNFe versaoNFe;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_inutilizacao_num_nfe")
    private InutilizacaoNumeracaoNFe inutilizacaoNumNfe;

    /**
     * DATE precision stores only the calendar day of the period.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo")
    private Date periodo;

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

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Long getNumeroFinal() {
        return numeroFinal;
    }

    public void setNumeroFinal(Long numeroFinal) {
        this.numeroFinal = numeroFinal;
    }

    public Long getNumeroInicial() {
        return numeroInicial;
    }

    public void setNumeroInicial(Long numeroInicial) {
        this.numeroInicial = numeroInicial;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public PeriodoEmissaoNFe getPeriodoEmissaoNFe() {
        return periodoEmissaoNFe;
    }

    public void setPeriodoEmissaoNFe(PeriodoEmissaoNFe periodoEmissaoNFe) {
        this.periodoEmissaoNFe = periodoEmissaoNFe;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public InutilizacaoNumeracaoNFe getInutilizacaoNumNfe() {
        return inutilizacaoNumNfe;
    }

    public void setInutilizacaoNumNfe(InutilizacaoNumeracaoNFe inutilizacaoNumNfe) {
        this.inutilizacaoNumNfe = inutilizacaoNumNfe;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof lets subclass instances such as lazy proxies match, and their id is read
        // through the getter.
        if (!(obj instanceof ExclusaoNotaPropria)) {
            return false;
        }
        // A null id matches nothing but the same reference.
        return identificador != null && identificador.equals(((ExclusaoNotaPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, so the value shifts once the key is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or null before saving.
        return String.valueOf(identificador);
    }
}
