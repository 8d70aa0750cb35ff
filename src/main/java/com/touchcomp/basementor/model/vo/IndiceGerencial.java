/*
 * Persists an IndiceGerencial tied to an Empresa, with a cascaded list of LinhasIndiceGerencial
 * and three date fields. The lines are saved, deleted and orphan-removed along with this entity,
 * while the Empresa is only referenced and never cascaded. Equality and hashing use the generated
 * identificador alone, and toString shows descricao.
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

@Entity
@Table(name = "indice_gerencial")
public class IndiceGerencial implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_indice_gerencial")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Lazy and not cascaded: saving or deleting this row does not save or delete the Empresa, and
     * reading it needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored with date and time of day, unlike dataUltModificacao below.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @OneToMany(mappedBy = "indiceGerencial", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LinhasIndiceGerencial> linhas;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.DATE drops the time of day, so a value set for 14:30 on a day reads back as
     * midnight of that day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_ult_modificacao")
    private Date dataUltModificacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public List<LinhasIndiceGerencial> getLinhas() {
        return linhas;
    }

    public void setLinhas(List<LinhasIndiceGerencial> linhas) {
        this.linhas = linhas;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataUltModificacao() {
        return dataUltModificacao;
    }

    public void setDataUltModificacao(Date dataUltModificacao) {
        this.dataUltModificacao = dataUltModificacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndiceGerencial)) {
            return false;
        }
        // Unsaved instances, whose identificador is null, equal only themselves.
        return identificador != null && identificador.equals(((IndiceGerencial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while identificador is null, otherwise the hash of the Long.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows descricao, or "" when it is null.
        return descricao == null ? "" : descricao;
    }
}
