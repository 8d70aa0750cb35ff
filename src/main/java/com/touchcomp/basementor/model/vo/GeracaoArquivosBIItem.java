/*
 * Maps one file entry of a BI generation to geracao_arquivos_bi_item: a path and a file name, plus
 * lazy links to preference parameters, the BI definition, the output format and the parent
 * GeracaoArquivosBI. This class is the owning side of the parent's itensEnvio list, so the parent
 * foreign key is written from its field. Equality, the hash and the text form rest on the
 * generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "geracao_arquivos_bi_item")
public class GeracaoArquivosBIItem implements Serializable {

    /**
     * Path and name are separate columns. This class neither joins them nor adds a separator.
     */
    @Column(name = "caminho_arquivo")
    private String caminhoArquivo;

    @Column(name = "nome_arquivo")
    private String nomeArquivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_params_pref")
    private BusinessIntelligencePref paramsPref;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_formato_geracao")
    private BusinessIntelligenceFormGer formatoGeracao;

    /**
     * This field alone decides the stored id_geracao_arquivos_bi. An item left with null here is
     * saved without a parent even if it sits in the parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_geracao_arquivos_bi")
    private GeracaoArquivosBI geracaoArquivosBI;

    @Id
    @GeneratedValue
    @Column(name = "id_geracao_arquivos_bi_item")
    private Long identificador;

    public String getCaminhoArquivo() {
        return caminhoArquivo;
    }

    public void setCaminhoArquivo(String caminhoArquivo) {
        this.caminhoArquivo = caminhoArquivo;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public BusinessIntelligencePref getParamsPref() {
        return paramsPref;
    }

    public void setParamsPref(BusinessIntelligencePref paramsPref) {
        this.paramsPref = paramsPref;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public BusinessIntelligenceFormGer getFormatoGeracao() {
        return formatoGeracao;
    }

    public void setFormatoGeracao(BusinessIntelligenceFormGer formatoGeracao) {
        this.formatoGeracao = formatoGeracao;
    }

    public GeracaoArquivosBI getGeracaoArquivosBI() {
        return geracaoArquivosBI;
    }

    public void setGeracaoArquivosBI(GeracaoArquivosBI geracaoArquivosBI) {
        this.geracaoArquivosBI = geracaoArquivosBI;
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
        if (!(obj instanceof GeracaoArquivosBIItem)) {
            return false;
        }
        // A null key never matches, so two unsaved items pointing at the same file are still
        // unequal.
        return identificador != null && identificador.equals(((GeracaoArquivosBIItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // It is 0 while the key is null and changes once the key is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Renders the key, or the text "null" before the item is saved.
        return String.valueOf(identificador);
    }
}
