/*
 * Maps one row of param_centro_estoque: a described parameter set tied to one CentroEstoque and
 * one Empresa, which owns six child lists of ParamCentroEstoqueEspecie,
 * ParamCentroEstoqueSubespecie, ParamCentroEstoqueUsuario, ParamCentroEstoqueCliente,
 * ParamCentroEstoqueFornecedores and ParamCentroEstoqueNatOperacao rows. Each child type holds the
 * foreign key back to this record, so these lists are the inverse side of each link. Persist,
 * merge and removal of the parent cascade to every child. Equality and hashing use the generated
 * key, and toString uses the description.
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
@Table(name = "param_centro_estoque")
public class ParamCentroEstoque implements Serializable {

    /**
     * The key is null until persist assigns it. Until then this record equals only itself.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_param_centro_estoque")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * mappedBy makes the child's paramCentroEstoque field the owner of the link. Adding a child to
     * this list without also calling its setParamCentroEstoque with this record leaves that
     * child's id_param_centro_estoque unset. The same holds for the five lists below.
     */
    @OneToMany(mappedBy = "paramCentroEstoque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ParamCentroEstoqueEspecie> especies;

    /**
     * All six lists carry cascade ALL and orphanRemoval. Saving the parent saves new children,
     * deleting it deletes them all, and a child taken out of a list is deleted when the parent is
     * flushed.
     */
    @OneToMany(mappedBy = "paramCentroEstoque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ParamCentroEstoqueSubespecie> subespecies;

    @OneToMany(mappedBy = "paramCentroEstoque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ParamCentroEstoqueUsuario> usuarios;

    @OneToMany(mappedBy = "paramCentroEstoque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ParamCentroEstoqueCliente> clientes;

    @OneToMany(mappedBy = "paramCentroEstoque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ParamCentroEstoqueFornecedores> fornecedores;

    @OneToMany(mappedBy = "paramCentroEstoque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ParamCentroEstoqueNatOperacao> natOperacao;

    @Column(name = "descricao")
    private String descricao;

    /**
     * A Short code whose values this class does not define. It is null when unset.
     */
    @Column(name = "tipo_param_ent_sai")
    private Short tipoParamEntSai;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns null on a new instance, because none of the six lists is initialized here. A list
     * must be set before elements are added to it.
     */
    public List<ParamCentroEstoqueEspecie> getEspecies() {
        return especies;
    }

    /**
     * Stores the list reference as given, without copying it. Later changes through either
     * reference affect the same list.
     */
    public void setEspecies(List<ParamCentroEstoqueEspecie> especies) {
        this.especies = especies;
    }

    public List<ParamCentroEstoqueSubespecie> getSubespecies() {
        return subespecies;
    }

    public void setSubespecies(List<ParamCentroEstoqueSubespecie> subespecies) {
        this.subespecies = subespecies;
    }

    public List<ParamCentroEstoqueUsuario> getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(List<ParamCentroEstoqueUsuario> usuarios) {
        this.usuarios = usuarios;
    }

    public List<ParamCentroEstoqueCliente> getClientes() {
        return clientes;
    }

    public void setClientes(List<ParamCentroEstoqueCliente> clientes) {
        this.clientes = clientes;
    }

    public List<ParamCentroEstoqueFornecedores> getFornecedores() {
        return fornecedores;
    }

    public void setFornecedores(List<ParamCentroEstoqueFornecedores> fornecedores) {
        this.fornecedores = fornecedores;
    }

    public List<ParamCentroEstoqueNatOperacao> getNatOperacao() {
        return natOperacao;
    }

    public void setNatOperacao(List<ParamCentroEstoqueNatOperacao> natOperacao) {
        this.natOperacao = natOperacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getTipoParamEntSai() {
        return tipoParamEntSai;
    }

    public void setTipoParamEntSai(Short tipoParamEntSai) {
        this.tipoParamEntSai = tipoParamEntSai;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParamCentroEstoque)) {
            return false;
        }
        // Key-based, so a saved record and a new one never compare equal, even with the same
        // description.
        return identificador != null && identificador.equals(((ParamCentroEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, or an empty string when it is null.
        return descricao == null ? "" : descricao;
    }
}
