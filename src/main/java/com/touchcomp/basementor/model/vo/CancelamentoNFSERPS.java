/*
 * JPA entity for cancelamento_nfserps recording a description, a code kept as text, a registration
 * timestamp and a lazily loaded Rps reference. Equality and hash follow the generated id. The text
 * form shows the description instead.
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
@Table(name = "cancelamento_nfserps")
public class CancelamentoNFSERPS implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_cancelamento_nfserps")
    private Long identificador;

    /**
     * TIMESTAMP keeps the time of day along with the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Held as a String, so the value is stored exactly as set, with any leading zeros or letters
     * kept.
     */
    @Column(name = "codigo_cancelamento")
    private String codigoCancelamento;

    /**
     * No unique constraint is declared on id_rps, so the mapping allows several rows to reference
     * the same Rps.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rps")
    private Rps rps;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that object show up here.
     */
    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCodigoCancelamento() {
        return codigoCancelamento;
    }

    public void setCodigoCancelamento(String codigoCancelamento) {
        this.codigoCancelamento = codigoCancelamento;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelamentoNFSERPS)) {
            return false;
        }
        return identificador != null && identificador.equals(((CancelamentoNFSERPS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An empty string for a null description keeps display code from printing null.
        return descricao == null ? "" : descricao;
    }
}
