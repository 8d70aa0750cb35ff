/*
 * JPA entity for table sindicato that points lazily to one Pessoa through id_pessoa and stores
 * four Short option columns. The option values are kept as raw codes, and this class never
 * interprets them. Identity, hashing and the string form rest only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "sindicato")
public class Sindicato implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_sindicato")
    private Long identificador;

    /**
     * Because this many-to-one is lazy, getPessoa may return an uninitialised proxy that loads on
     * first access, and loading it needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Each Short option below is a nullable wrapper, so callers reading it must handle null as
     * well as whatever codes they store.
     */
    @Column(name = "calcular_aviso_previo_trabalho")
    private Short calcularAvisoPrevioTrabalho;

    @Column(name = "possui_beneficio_cesta")
    private Short possuiBeneficioCesta;

    @Column(name = "possui_pagamento_refeicao")
    private Short possuiPagamentoRefeicao;

    @Column(name = "permitir_admissao_funcao_sind")
    private Short permitirAdmissaoFuncaoSind;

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

    public Short getCalcularAvisoPrevioTrabalho() {
        return calcularAvisoPrevioTrabalho;
    }

    public void setCalcularAvisoPrevioTrabalho(Short calcularAvisoPrevioTrabalho) {
        this.calcularAvisoPrevioTrabalho = calcularAvisoPrevioTrabalho;
    }

    public Short getPossuiBeneficioCesta() {
        return possuiBeneficioCesta;
    }

    public void setPossuiBeneficioCesta(Short possuiBeneficioCesta) {
        this.possuiBeneficioCesta = possuiBeneficioCesta;
    }

    public Short getPossuiPagamentoRefeicao() {
        return possuiPagamentoRefeicao;
    }

    public void setPossuiPagamentoRefeicao(Short possuiPagamentoRefeicao) {
        this.possuiPagamentoRefeicao = possuiPagamentoRefeicao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sindicato)) {
            return false;
        }
        // A null identificador makes this false for every other object, so unsaved instances only
        // equal themselves.
        return identificador != null && identificador.equals(((Sindicato) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null and the id's own hash after persisting, so
        // the hash of one instance changes once it is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public Short getPermitirAdmissaoFuncaoSind() {
        return permitirAdmissaoFuncaoSind;
    }

    public void setPermitirAdmissaoFuncaoSind(Short permitirAdmissaoFuncaoSind) {
        this.permitirAdmissaoFuncaoSind = permitirAdmissaoFuncaoSind;
    }
}
