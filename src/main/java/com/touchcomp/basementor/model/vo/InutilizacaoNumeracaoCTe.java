/*
 * Maps inutilizacao_numeracao_c_te as a JPA entity that stores a numbering range (numeroInicial to
 * numeroFinal). The range comes with its series, document model, emission type, company and
 * period. The entity also holds text fields for a justification, a key, a protocol number and a
 * reason, two large content bodies, and two Short values. Every reference is lazy and none
 * cascades, and identity is the generated identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "inutilizacao_numeracao_c_te")
public class InutilizacaoNumeracaoCTe implements Serializable {

    /**
     * Without a cascade, the TipoEmissaoCTe must already exist, and setting it stores only
     * id_tipo_emissao_c_te.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_emissao_c_te")
    private TipoEmissaoCTe tipoEmissaoCTe;

    /**
     * Stored as DATE, so only the day survives a save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo")
    private Date periodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * Both bounds are boxed Integers and can be null. The entity stores them as given, without
     * checking numeroInicial against numeroFinal.
     */
    @Column(name = "numero_inicial")
    private Integer numeroInicial;

    @Column(name = "numero_final")
    private Integer numeroFinal;

    /**
     * An Integer here, whereas InutilizacaoNumeracaoNFe keeps serie as a String, so values move
     * between the two only through a conversion.
     */
    @Column(name = "serie")
    private Integer serie;

    @Column(name = "justificativa")
    private String justificativa;

    @Column(name = "chave_id")
    private String chaveID;

    /**
     * A boxed Short, so null is possible besides any numeric code.
     */
    @Column(name = "enviado")
    private Short enviado;

    @Column(name = "motivo")
    private String motivo;

    @Column(name = "num_protocolo")
    private String numProtocolo;

    /**
     * A Short here but a String in the NF-e entity, so status values are not directly comparable
     * between the two.
     */
    @Column(name = "status")
    private Short status;

    @Lob
    @Column(name = "conteudo_inutilizacao")
    private String conteudoInutilizacao;

    @Lob
    @Column(name = "conteudo_enviado")
    private String conteudoEnviado;

    /**
     * Assigned by the provider on persist and null before that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_inutilizacao_numeracao_c_te")
    private Long identificador;

    public TipoEmissaoCTe getTipoEmissaoCTe() {
        return tipoEmissaoCTe;
    }

    public void setTipoEmissaoCTe(TipoEmissaoCTe tipoEmissaoCTe) {
        this.tipoEmissaoCTe = tipoEmissaoCTe;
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

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Integer getNumeroInicial() {
        return numeroInicial;
    }

    public void setNumeroInicial(Integer numeroInicial) {
        this.numeroInicial = numeroInicial;
    }

    public Integer getNumeroFinal() {
        return numeroFinal;
    }

    public void setNumeroFinal(Integer numeroFinal) {
        this.numeroFinal = numeroFinal;
    }

    public Integer getSerie() {
        return serie;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public String getChaveID() {
        return chaveID;
    }

    public void setChaveID(String chaveID) {
        this.chaveID = chaveID;
    }

    public Short getEnviado() {
        return enviado;
    }

    public void setEnviado(Short enviado) {
        this.enviado = enviado;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNumProtocolo() {
        return numProtocolo;
    }

    public void setNumProtocolo(String numProtocolo) {
        this.numProtocolo = numProtocolo;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getConteudoInutilizacao() {
        return conteudoInutilizacao;
    }

    public void setConteudoInutilizacao(String conteudoInutilizacao) {
        this.conteudoInutilizacao = conteudoInutilizacao;
    }

    public String getConteudoEnviado() {
        return conteudoEnviado;
    }

    public void setConteudoEnviado(String conteudoEnviado) {
        this.conteudoEnviado = conteudoEnviado;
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
        if (!(obj instanceof InutilizacaoNumeracaoCTe)) {
            return false;
        }
        // Only a shared non-null identificador makes two records equal; matching ranges, series or
        // keys do not.
        return identificador != null && identificador.equals(((InutilizacaoNumeracaoCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the id is null, then the Long's hash, so the value shifts at persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An id of 15 prints "15"; an unsaved record prints "null".
        return String.valueOf(identificador);
    }
}
