/*
 * Maps one row of natureza_operacao_empresa as a JPA entity that pairs a NaturezaOperacao with an
 * Empresa and stores numeroInicial and serie for that pair. Both links are lazy foreign keys, and
 * the persistence provider generates the id. Identity for equals, hashCode and toString comes only
 * from identificador, so two instances match only once they carry the same non-null id.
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
@Table(name = "natureza_operacao_empresa")
public class NaturezaOperacaoEmpresa implements Serializable {

    /**
     * Lazy fetch means the NaturezaOperacao row is read when it is first accessed, not together
     * with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * numeroInicial and serie are boxed Integer columns, so they read as null when the column is
     * empty, and unboxing such a value into an int throws NullPointerException.
     */
    @Column(name = "numero_inicial")
    private Integer numeroInicial;

    @Column(name = "serie")
    private Integer serie;

    @Id
    @GeneratedValue
    @Column(name = "id_natureza_operacao_empresa")
    private Long identificador;

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getNumeroInicial() {
        return numeroInicial;
    }

    public void setNumeroInicial(Integer numeroInicial) {
        this.numeroInicial = numeroInicial;
    }

    public Integer getSerie() {
        return serie;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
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
        if (!(obj instanceof NaturezaOperacaoEmpresa)) {
            return false;
        }
        // An unsaved instance with a null id equals only itself, even when compared with another
        // unsaved instance whose fields are identical.
        return identificador != null && identificador.equals(((NaturezaOperacaoEmpresa) obj).getIdentificador());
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
