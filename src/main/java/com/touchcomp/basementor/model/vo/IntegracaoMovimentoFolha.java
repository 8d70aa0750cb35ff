/*
 * Records one payroll integration run for a company, tied to an AberturaPeriodo, with a creation
 * time and a last-update time. The company and period are plain lazy references with no cascade,
 * so they must already be persisted. Equality, hashing and the string form come from the generated
 * key only.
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
@Table(name = "integracao_movimento_folha")
public class IntegracaoMovimentoFolha implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_movimento_folha")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day, so dataCadastro and dataAtualizacao both record full
     * instants, not just dates.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Lazy reference. Reading abertura after the session that loaded this entity has closed works
     * only if it was initialized earlier.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_abertura")
    private AberturaPeriodo abertura;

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public AberturaPeriodo getAbertura() {
        return abertura;
    }

    public void setAbertura(AberturaPeriodo abertura) {
        this.abertura = abertura;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegracaoMovimentoFolha)) {
            return false;
        }
        // False whenever this instance has no key yet, unless obj is this same object.
        return identificador != null && identificador.equals(((IntegracaoMovimentoFolha) obj).getIdentificador());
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
