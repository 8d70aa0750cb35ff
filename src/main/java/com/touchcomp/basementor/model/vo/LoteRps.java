/*
 * Maps a row of lote_rps: a batch of Rps records tied to one Empresa, with a creation timestamp,
 * an emission date, a send protocol, a count and an update timestamp. The batch owns the
 * id_lote_rps link on the Rps rows through a unidirectional one-to-many that cascades saves and
 * merges but not deletes. Identity for equality, hashing and printing is only the generated id.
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
@Table(name = "lote_rps")
public class LoteRps implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_lote_rps")
    private Long identificador;

    /**
     * TIMESTAMP keeps the time of creation, while dataEmissao below is DATE and keeps only the
     * day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    /**
     * Stored as a string exactly as set; nothing here validates or formats it.
     */
    @Column(name = "protocolo_envio")
    private String protocoloEnvio;

    // the RPS are made on their own screen: one taken out of the batch, or the batch deleted,
    // is left free (its id_lote_rps emptied), not deleted
    @OneToMany(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_lote_rps")
    private List<Rps> rps;

    /**
     * Set independently of the rps list. No code here keeps it equal to rps.size(), and as a Short
     * it cannot go above 32767.
     */
    @Column(name = "quantidade")
    private Short quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getProtocoloEnvio() {
        return protocoloEnvio;
    }

    public void setProtocoloEnvio(String protocoloEnvio) {
        this.protocoloEnvio = protocoloEnvio;
    }

    /**
     * The live Hibernate collection on a loaded batch. Rps added to it are saved or merged with
     * the batch and get id_lote_rps at flush.
     */
    public List<Rps> getRps() {
        return rps;
    }

    public void setRps(List<Rps> rps) {
        this.rps = rps;
    }

    public Short getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Short quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoteRps)) {
            return false;
        }
        // Uses getIdentificador() on the other object so that a lazy proxy still matches by id.
        // Unsaved batches are equal only to themselves.
        return identificador != null && identificador.equals(((LoteRps) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id and the id's Long hash once assigned; for example, id 7 hashes to
        // 7.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
