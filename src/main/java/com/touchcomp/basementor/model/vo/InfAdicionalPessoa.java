/*
 * Persists the root of a per-Pessoa tree of extra data: at most one row per Pessoa, owning a
 * cascaded list of InfAdicionalPesInf that in turn owns its items. Saving or deleting this entity
 * carries the whole list with it, and entries removed from the list are deleted on flush. Identity
 * rests on the generated identificador only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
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
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "inf_adicional_pessoa", uniqueConstraints = @UniqueConstraint(name = "UNQ1_INF_ADICIONAL_PESSOA", columnNames = {"id_pessoa"}))
public class InfAdicionalPessoa implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_inf_adicional_pessoa")
    private Long identificador;

    // Many-to-one combined with the unique id_pessoa, so each Pessoa is linked at most once;
    // loaded lazily and not cascaded.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    // Inverse side: each InfAdicionalPesInf must reference this entity through its
    // infAdicionalPessoa field for the key to be written; the list starts null on a new instance.
    @OneToMany(mappedBy = "infAdicionalPessoa", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<InfAdicionalPesInf> infAdicionalPesInf;

    // java.sql.Timestamp maps without @Temporal, while dataCadastro is a Date mapped as TIMESTAMP;
    // neither is set by this class.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<InfAdicionalPesInf> getInfAdicionalPesInf() {
        return infAdicionalPesInf;
    }

    public void setInfAdicionalPesInf(List<InfAdicionalPesInf> infAdicionalPesInf) {
        this.infAdicionalPesInf = infAdicionalPesInf;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfAdicionalPessoa)) {
            return false;
        }
        // Unsaved instances equal only themselves, since a null identificador gives false.
        return identificador != null && identificador.equals(((InfAdicionalPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before saving.
        return String.valueOf(identificador);
    }
}
