/*
 * JPA entity for table alteracao_estoque_terceiros that records a change to an EstoqueTerceiros:
 * the Usuario, the Empresa, the times, a motivo text, several quantity figures and two Short
 * codes. The Hibernate cascade on estoqueTerceiros means that saving or merging this record also
 * saves or merges the linked EstoqueTerceiros, so edits made to that object travel with it.
 * Identity rests on the generated identificador.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "alteracao_estoque_terceiros")
public class AlteracaoEstoqueTerceiros implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_alteracao_estoque_terceiros")
    private Long identificador;

    /**
     * Stored as date plus time. dataAtualizacao below is a java.sql.Timestamp, which maps to a
     * timestamp column without a Temporal annotation.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "motivo")
    private String motivo;

    /**
     * This is a Hibernate-specific cascade: SAVE_UPDATE and MERGE reach EstoqueTerceiros, but
     * delete does not, so removing this record leaves the stock row in place. A transient
     * EstoqueTerceiros set here is saved along with this record.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_estoque_terceiros")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private EstoqueTerceiros estoqueTerceiros;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * Starts at 0 on a new instance, so an unset flag is written as 0 rather than null. Loading a
     * row overwrites it with the stored value.
     */
    @Column(name = "desvincular_estoque_nota_mae")
    private Short desvincularEstoqueNotaMae = 0;

    @Column(name = "qtde_est_terc_mae")
    private Double qtdeEstTercMae;

    @Column(name = "qtde_est_terc_filho")
    private Double qtdeEstTercFilho;

    @Column(name = "qtde_saldo_mae_filho")
    private Double qtdeSaldoMaeFilho;

    @Column(name = "qtde_inativada")
    private Double qtdeInativada;

    /**
     * This is a plain Short with no default, so it stays null on a new instance until a caller
     * sets it.
     */
    @Column(name = "tipo_movimento")
    private Short tipoMovimento;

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

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public EstoqueTerceiros getEstoqueTerceiros() {
        return estoqueTerceiros;
    }

    public void setEstoqueTerceiros(EstoqueTerceiros estoqueTerceiros) {
        this.estoqueTerceiros = estoqueTerceiros;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Short getDesvincularEstoqueNotaMae() {
        return desvincularEstoqueNotaMae;
    }

    public void setDesvincularEstoqueNotaMae(Short desvincularEstoqueNotaMae) {
        this.desvincularEstoqueNotaMae = desvincularEstoqueNotaMae;
    }

    public Double getQtdeEstTercMae() {
        return qtdeEstTercMae;
    }

    public void setQtdeEstTercMae(Double qtdeEstTercMae) {
        this.qtdeEstTercMae = qtdeEstTercMae;
    }

    public Double getQtdeEstTercFilho() {
        return qtdeEstTercFilho;
    }

    public void setQtdeEstTercFilho(Double qtdeEstTercFilho) {
        this.qtdeEstTercFilho = qtdeEstTercFilho;
    }

    public Double getQtdeSaldoMaeFilho() {
        return qtdeSaldoMaeFilho;
    }

    public void setQtdeSaldoMaeFilho(Double qtdeSaldoMaeFilho) {
        this.qtdeSaldoMaeFilho = qtdeSaldoMaeFilho;
    }

    public Double getQtdeInativada() {
        return qtdeInativada;
    }

    public void setQtdeInativada(Double qtdeInativada) {
        this.qtdeInativada = qtdeInativada;
    }

    public Short getTipoMovimento() {
        return tipoMovimento;
    }

    public void setTipoMovimento(Short tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlteracaoEstoqueTerceiros)) {
            return false;
        }
        // Equality requires matching non-null keys. Reading obj through getIdentificador keeps
        // this working when obj is a lazy proxy.
        return identificador != null && identificador.equals(((AlteracaoEstoqueTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until a key is assigned and changes afterwards. An unsaved instance kept
        // in a hash-based collection across a persist can therefore be lost in it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until the record has been persisted.
        return String.valueOf(identificador);
    }
}
