/*
 * Persisted JPA entity storing nine String columns under a generated Long key, with no logic
 * beyond getters and setters that pass values through. Even values that read like measurements,
 * such as intensidadeConcentracao and limiteTolerancia, are kept as text, so this class does no
 * numeric parsing, range checks or unit handling. Equality, hashing and toString rest on the key
 * alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "param_ambie_traba_func_fat_risc")
public class ParametrizacaoAmbienteTrabalhoFuncaoFatRisco implements Serializable {

    @Column(name = "esoc_fatores_riscos_meio_amb_tr")
    private String esocFatoresRiscosMeioAmbTrab;

    @Column(name = "esoc_tipo_avaliacao_fator_risco")
    private String esocTipoAvaliacaoFatorRisco;

    /**
     * Kept as a String, so sorting or comparing these values follows text order: "10" sorts before
     * "9".
     */
    @Column(name = "intensidade_concentracao")
    private String intensidadeConcentracao;

    /**
     * Also text; any comparison with intensidadeConcentracao has to parse both values first.
     */
    @Column(name = "limite_tolerancia")
    private String limiteTolerancia;

    @Column(name = "esoc_dose_unidade_medida")
    private String esocDoseUnidadeMedida;

    @Column(name = "tecnica_medicao")
    private String tecnicaMedicao;

    /**
     * This column and the next two are plain Strings with no default, so each is null until set.
     */
    @Column(name = "insalubridade")
    private String insalubridade;

    @Column(name = "periculosidade")
    private String periculosidade;

    @Column(name = "aposentadoria_especial")
    private String aposentadoriaEspecial;

    /**
     * Null until the provider assigns it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_para_ambi_trab_func_fat_risc")
    private Long identificador;

    public String getEsocFatoresRiscosMeioAmbTrab() {
        return esocFatoresRiscosMeioAmbTrab;
    }

    public void setEsocFatoresRiscosMeioAmbTrab(String esocFatoresRiscosMeioAmbTrab) {
        this.esocFatoresRiscosMeioAmbTrab = esocFatoresRiscosMeioAmbTrab;
    }

    public String getEsocTipoAvaliacaoFatorRisco() {
        return esocTipoAvaliacaoFatorRisco;
    }

    public void setEsocTipoAvaliacaoFatorRisco(String esocTipoAvaliacaoFatorRisco) {
        this.esocTipoAvaliacaoFatorRisco = esocTipoAvaliacaoFatorRisco;
    }

    public String getIntensidadeConcentracao() {
        return intensidadeConcentracao;
    }

    public void setIntensidadeConcentracao(String intensidadeConcentracao) {
        this.intensidadeConcentracao = intensidadeConcentracao;
    }

    public String getLimiteTolerancia() {
        return limiteTolerancia;
    }

    public void setLimiteTolerancia(String limiteTolerancia) {
        this.limiteTolerancia = limiteTolerancia;
    }

    public String getEsocDoseUnidadeMedida() {
        return esocDoseUnidadeMedida;
    }

    public void setEsocDoseUnidadeMedida(String esocDoseUnidadeMedida) {
        this.esocDoseUnidadeMedida = esocDoseUnidadeMedida;
    }

    public String getTecnicaMedicao() {
        return tecnicaMedicao;
    }

    public void setTecnicaMedicao(String tecnicaMedicao) {
        this.tecnicaMedicao = tecnicaMedicao;
    }

    public String getInsalubridade() {
        return insalubridade;
    }

    public void setInsalubridade(String insalubridade) {
        this.insalubridade = insalubridade;
    }

    public String getPericulosidade() {
        return periculosidade;
    }

    public void setPericulosidade(String periculosidade) {
        this.periculosidade = periculosidade;
    }

    public String getAposentadoriaEspecial() {
        return aposentadoriaEspecial;
    }

    public void setAposentadoriaEspecial(String aposentadoriaEspecial) {
        this.aposentadoriaEspecial = aposentadoriaEspecial;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * True for the same reference or a matching non-null key; two unsaved rows with identical text
     * fields are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoAmbienteTrabalhoFuncaoFatRisco)) {
            return false;
        }
        return identificador != null && identificador.equals(((ParametrizacaoAmbienteTrabalhoFuncaoFatRisco) obj).getIdentificador());
    }

    /**
     * Returns 0 before save and a key-based value afterwards, so the hash of a stored instance
     * changes at persist time.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
