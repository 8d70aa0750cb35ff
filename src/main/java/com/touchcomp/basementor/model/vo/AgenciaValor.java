/*
 * Maps table agencia_valor, linking lazily to an Empresa, a Pessoa and an InstituicaoValores and
 * holding nrAgencia and dvAgencia text columns under a generated key. Equality, hash and text form
 * follow identificador only.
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
@Table(name = "agencia_valor")
public class AgenciaValor implements Serializable {

    /**
     * The three links are lazy many-to-one foreign keys with no cascade, so each referenced row
     * must already exist when this one is flushed, and a null link stores a null key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_instituicao_valor")
    private InstituicaoValores instituicaoValor;

    @Id
    @GeneratedValue
    @Column(name = "id_agencia_valor")
    private Long identificador;

    /**
     * dvAgencia and nrAgencia have no accessors; the provider reads and writes them through field
     * access because the annotations sit on fields.
     */
    @Column(name = "dv_agencia")
    private String dvAgencia;

    @Column(name = "nr_agencia")
    private String nrAgencia;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public InstituicaoValores getInstituicaoValor() {
        return instituicaoValor;
    }

    public void setInstituicaoValor(InstituicaoValores instituicaoValor) {
        this.instituicaoValor = instituicaoValor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgenciaValor)) {
            return false;
        }
        // instanceof admits subclasses, and a null identificador never matches, so unsaved
        // instances are equal only to themselves.
        return identificador != null && identificador.equals(((AgenciaValor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
