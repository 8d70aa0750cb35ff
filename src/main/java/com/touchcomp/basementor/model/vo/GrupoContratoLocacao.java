/*
 * Maps grupo_contrato_locacao: a described, dated group for one Empresa whose ContratoLocacao
 * members are stored in the join table grupo_contrato_locacao_contr. The group owns that join
 * table without cascading to the contracts, and equality rests on the generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A group of lease contracts, assessed together in the lease assessment.
 */
@Entity
@Table(name = "grupo_contrato_locacao")
public class GrupoContratoLocacao implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_contrato_locacao")
    private Long identificador;

    /**
     * The mapped column is 100 characters; nothing here shortens a longer value before it is
     * written.
     */
    @Column(name = "descricao", length = 100)
    private String descricao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Contracts must already be persistent. On flush, changes to this list become inserts or
     * deletes of join rows, and deleting the group removes its join rows but leaves the contracts.
     * The list is null on a new instance.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "grupo_contrato_locacao_contr", joinColumns = @JoinColumn(name = "id_grupo_contrato_locacao"), inverseJoinColumns = @JoinColumn(name = "id_contrato_locacao"))
    private List<ContratoLocacao> contratos;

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

    public List<ContratoLocacao> getContratos() {
        return contratos;
    }

    public void setContratos(List<ContratoLocacao> contratos) {
        this.contratos = contratos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoContratoLocacao)) {
            return false;
        }
        // Null ids never match, so an unsaved group is equal only to itself.
        return identificador != null && identificador.equals(((GrupoContratoLocacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to the id when there is no description, which prints "null" for an unsaved
        // group without one.
        return descricao != null ? descricao : String.valueOf(identificador);
    }
}
