/*
 * Maps table ocorrencia_causa to a cause text recorded against an Ocorrencia, together with an
 * Empresa, a ServicoProcedimento and a registration date. The three links are lazy many-to-one, so
 * many causes can share one occurrence, company or procedure, and each loads on first access.
 * Identity, equality and hashing use only the generated key.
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
@Table(name = "ocorrencia_causa")
public class OcorrenciaCausa implements Serializable {

    /**
     * TemporalType.TIMESTAMP keeps both the date and the time of dataCadastro.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Joins on id_ocorrencia. Since Ocorrencia holds only a key, the link mainly groups causes
     * under one occurrence.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ocorrencia")
    private Ocorrencia ocorrencia;

    /**
     * Lazy link on id_servico_procedimento. It may be null when no procedure is recorded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servico_procedimento")
    private ServicoProcedimento servicoProcedimento;

    /**
     * A plain column with no length set, so DDL built from this mapping uses the JPA default of
     * 255 characters.
     */
    @Column(name = "causa")
    private String causa;

    /**
     * Assigned by the provider on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_ocorrencia_causa")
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

    public Ocorrencia getOcorrencia() {
        return ocorrencia;
    }

    public void setOcorrencia(Ocorrencia ocorrencia) {
        this.ocorrencia = ocorrencia;
    }

    public ServicoProcedimento getServicoProcedimento() {
        return servicoProcedimento;
    }

    public void setServicoProcedimento(ServicoProcedimento servicoProcedimento) {
        this.servicoProcedimento = servicoProcedimento;
    }

    public String getCausa() {
        return causa;
    }

    public void setCausa(String causa) {
        this.causa = causa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equality is by non-null key, so two unsaved causes with the same text are still different.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OcorrenciaCausa)) {
            return false;
        }
        return identificador != null && identificador.equals(((OcorrenciaCausa) obj).getIdentificador());
    }

    /**
     * Returns 0 while the key is null.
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
