/*
 * Maps conta_bancaria_pessoa rows to an entity for a bank account that belongs to a Pessoa. Agency
 * and account numbers are kept as text next to their check digits. There are flags stored as
 * Short, a cnpj string, creation and update times, and lazy links to the Pessoa, an
 * InstituicaoValores and a ClassificacaoContaBancaria. Each accessor only reads or writes its
 * field, and the persistence provider fills identificador when the row is inserted. As in the
 * other entities here, equals, hashCode and toString depend only on that id.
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
@Table(name = "conta_bancaria_pessoa")
public class ContaBancariaPessoa implements Serializable {

    /**
     * The field is named instituicaoValor but is typed InstituicaoValores, which is not the
     * InstituicaoValor class that ContaBancaria joins through a column of the same name. Keep the
     * two types apart when moving code between them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_instituicao_valor")
    private InstituicaoValores instituicaoValor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_conta_bancaria")
    private ClassificacaoContaBancaria classificacaoContaBancaria;

    /**
     * preferencial and ativo are wrapper Shorts, so a NULL column loads as null, and unboxing one
     * without a check throws NullPointerException.
     */
    @Column(name = "preferencial")
    private Short preferencial;

    @Column(name = "ativo")
    private Short ativo;

    @Id
    @GeneratedValue
    @Column(name = "id_conta_bancaria_pessoa")
    private Long identificador;

    /**
     * Agency, account and their check digits are plain strings, so leading zeros are kept as
     * entered and no numeric format is enforced here.
     */
    @Column(name = "agencia")
    private String agencia;

    @Column(name = "dv_agencia")
    private String dvAgencia;

    @Column(name = "conta_corrente")
    private String contaCorrente;

    @Column(name = "dv_conta_corrente")
    private String dvContaCorrente;

    /**
     * dac is stored as free text beside the other digit fields, and nothing in this class derives
     * or checks it.
     */
    @Column(name = "dac")
    private String dac;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * cnpj is stored exactly as set, with no formatting or validation in this class.
     */
    @Column(name = "cnpj")
    private String cnpj;

    /**
     * tipoConta is a nullable Short code whose meaning is decided outside this class.
     */
    @Column(name = "tipo_conta")
    private Short tipoConta;

    @Column(name = "operacao")
    private String operacao;

    /**
     * This side owns the id_pessoa column, so setting pessoa here is what writes the association
     * on flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    public InstituicaoValores getInstituicaoValor() {
        return instituicaoValor;
    }

    public void setInstituicaoValor(InstituicaoValores instituicaoValor) {
        this.instituicaoValor = instituicaoValor;
    }

    public ClassificacaoContaBancaria getClassificacaoContaBancaria() {
        return classificacaoContaBancaria;
    }

    public void setClassificacaoContaBancaria(ClassificacaoContaBancaria classificacaoContaBancaria) {
        this.classificacaoContaBancaria = classificacaoContaBancaria;
    }

    public Short getPreferencial() {
        return preferencial;
    }

    public void setPreferencial(Short preferencial) {
        this.preferencial = preferencial;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public String getDvAgencia() {
        return dvAgencia;
    }

    public void setDvAgencia(String dvAgencia) {
        this.dvAgencia = dvAgencia;
    }

    public String getContaCorrente() {
        return contaCorrente;
    }

    public void setContaCorrente(String contaCorrente) {
        this.contaCorrente = contaCorrente;
    }

    public String getDvContaCorrente() {
        return dvContaCorrente;
    }

    public void setDvContaCorrente(String dvContaCorrente) {
        this.dvContaCorrente = dvContaCorrente;
    }

    public String getDac() {
        return dac;
    }

    public void setDac(String dac) {
        this.dac = dac;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public Short getTipoConta() {
        return tipoConta;
    }

    public void setTipoConta(Short tipoConta) {
        this.tipoConta = tipoConta;
    }

    public String getOperacao() {
        return operacao;
    }

    public void setOperacao(String operacao) {
        this.operacao = operacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContaBancariaPessoa)) {
            return false;
        }
        // The other side's id is read through getIdentificador(). A provider proxy subclass, which
        // passes instanceof, therefore still yields its id even when its own fields are not
        // populated.
        return identificador != null && identificador.equals(((ContaBancariaPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and follows the id after that, in line with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf returns the text "null" for an unsaved row, and "17" once the id is 17.
        return String.valueOf(identificador);
    }
}
