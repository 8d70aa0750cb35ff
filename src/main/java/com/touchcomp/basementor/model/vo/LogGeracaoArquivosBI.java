/*
 * Keeps one run of a GeracaoArquivosBI in log_geracao_arquivos_bi, with when the run happened and
 * the date set for the next send. It holds data only, so no scheduling is computed here, and
 * equality follows the generated key.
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
@Table(name = "log_geracao_arquivos_bi")
public class LogGeracaoArquivosBI implements Serializable {

    /**
     * A DATE column, so only the day of the next send is kept and any time part is dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_proximo_envio")
    private Date dataProximoEnvio;

    /**
     * A TIMESTAMP column, so the generation time keeps its hours and minutes.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_geracao")
    private Date dataGeracao;

    /**
     * Many log rows can point to the same GeracaoArquivosBI, which is fetched lazily on first
     * access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_geracao_arquivos_bi")
    private GeracaoArquivosBI geracaoArquivosBI;

    @Id
    @GeneratedValue
    @Column(name = "id_log_geracao_arquivos_bi")
    private Long identificador;

    public Date getDataProximoEnvio() {
        return dataProximoEnvio;
    }

    public void setDataProximoEnvio(Date dataProximoEnvio) {
        this.dataProximoEnvio = dataProximoEnvio;
    }

    public Date getDataGeracao() {
        return dataGeracao;
    }

    public void setDataGeracao(Date dataGeracao) {
        this.dataGeracao = dataGeracao;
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
        if (!(obj instanceof LogGeracaoArquivosBI)) {
            return false;
        }
        // Unsaved logs equal only themselves, and saved ones match on equal keys.
        return identificador != null && identificador.equals(((LogGeracaoArquivosBI) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the key as text, or the string null before the row is saved.
        return String.valueOf(identificador);
    }
}
