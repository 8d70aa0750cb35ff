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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "param_centro_estoque")
public class ParamCentroEstoque implements Serializable {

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

    @Transient
    private List especies;

    @Transient
    private List subespecies;

    @Transient
    private List usuarios;

    @Transient
    private List clientes;

    @Transient
    private List fornecedores;

    @Transient
    private List natOperacao;

    @Column(name = "descricao")
    private String descricao;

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

    public List getEspecies() {
        return especies;
    }

    public void setEspecies(List especies) {
        this.especies = especies;
    }

    public List getSubespecies() {
        return subespecies;
    }

    public void setSubespecies(List subespecies) {
        this.subespecies = subespecies;
    }

    public List getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(List usuarios) {
        this.usuarios = usuarios;
    }

    public List getClientes() {
        return clientes;
    }

    public void setClientes(List clientes) {
        this.clientes = clientes;
    }

    public List getFornecedores() {
        return fornecedores;
    }

    public void setFornecedores(List fornecedores) {
        this.fornecedores = fornecedores;
    }

    public List getNatOperacao() {
        return natOperacao;
    }

    public void setNatOperacao(List natOperacao) {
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
        return identificador != null && identificador.equals(((ParamCentroEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
