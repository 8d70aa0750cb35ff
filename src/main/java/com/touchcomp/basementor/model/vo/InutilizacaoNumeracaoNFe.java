/*
 * Maps inutilizacao_numeracao_n_fe as a JPA entity holding a numbering range (numeroInicial to
 * numeroFinal) with its String series, document model, emission type, company and period. It also
 * holds a registration timestamp, justification, status and reason text, and a Short sent value.
 * Unlike InutilizacaoNumeracaoCTe, it keeps no protocol number, key or content bodies. Identity
 * comes only from the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "inutilizacao_numeracao_n_fe")
public class InutilizacaoNumeracaoNFe implements Serializable {

    /**
     * TIMESTAMP keeps the time of day, whereas periodo is a DATE and keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Without a cascade, the Empresa must already be persisted, and reading it later needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "enviado")
    private Short enviado;

    @Column(name = "justificativa")
    private String justificativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * Both bounds are boxed Integers and may be null. They are saved without any check that the
     * start does not exceed the end.
     */
    @Column(name = "numero_final")
    private Integer numeroFinal;

    @Column(name = "numero_inicial")
    private Integer numeroInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "periodo")
    private Date periodo;

    /**
     * A String, so leading zeros or non-numeric text are kept as entered; the CT-e entity stores
     * serie as an Integer.
     */
    @Column(name = "serie")
    private String serie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_emissao_n_fe")
    private TipoEmissaoNFe tipoEmissaoNFe;

    /**
     * Free text here, unlike the Short status of the CT-e entity, and nothing restricts its
     * values.
     */
    @Column(name = "status")
    private String status;

    @Column(name = "motivo")
    private String motivo;

    @Id
    @GeneratedValue
    @Column(name = "id_inutilizacao_numeracao_n_fe")
    private Long identificador;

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

    public Short getEnviado() {
        return enviado;
    }

    public void setEnviado(Short enviado) {
        this.enviado = enviado;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Integer getNumeroFinal() {
        return numeroFinal;
    }

    public void setNumeroFinal(Integer numeroFinal) {
        this.numeroFinal = numeroFinal;
    }

    public Integer getNumeroInicial() {
        return numeroInicial;
    }

    public void setNumeroInicial(Integer numeroInicial) {
        this.numeroInicial = numeroInicial;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public TipoEmissaoNFe getTipoEmissaoNFe() {
        return tipoEmissaoNFe;
    }

    public void setTipoEmissaoNFe(TipoEmissaoNFe tipoEmissaoNFe) {
        this.tipoEmissaoNFe = tipoEmissaoNFe;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InutilizacaoNumeracaoNFe)) {
            return false;
        }
        // Records with the same range and series but different ids are distinct, and null ids
        // never match another instance.
        return identificador != null && identificador.equals(((InutilizacaoNumeracaoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the Long's hash afterwards, so the hash moves
        // when the record is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, or "null" before the record is saved.
        return String.valueOf(identificador);
    }
}
