/*
 * Holds a billing unit for a PessoaTransporte with its own Endereco, inscricaoEstadual, descricao,
 * fone and two Short columns, persisted through JPA. The address is cascaded on every operation,
 * so it is created and removed along with this unit, while the PessoaTransporte link has no
 * cascade. Equality uses the generated identificador, and toString shows descricao.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "unidade_fat_transporte")
public class UnidadeFatTransporte implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_transporte")
    private PessoaTransporte pessoaTransporte;

    /**
     * Every operation cascades to the Endereco: saving this unit saves a new address with it, and
     * removing the unit removes the address. For that reason one Endereco should not be linked
     * from several units.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_endereco")
    private Endereco endereco;

    /**
     * Set to 1 only for instances built with new. Rows loaded from the database take the stored
     * column value instead, which may be null.
     */
    @Column(name = "ativo")
    private Short ativo = 1;

    @Column(name = "inscricao_estadual")
    private String inscricaoEstadual;

    /**
     * Unlike ativo, this column has no default and stays null on new instances until a caller sets
     * it.
     */
    @Column(name = "unidade_fat_padrao")
    private Short unidadeFatPadrao;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "fone")
    private String fone;

    @Id
    @GeneratedValue
    @Column(name = "id_unidade_fat_transporte")
    private Long identificador;

    public PessoaTransporte getPessoaTransporte() {
        return pessoaTransporte;
    }

    public void setPessoaTransporte(PessoaTransporte pessoaTransporte) {
        this.pessoaTransporte = pessoaTransporte;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public Short getUnidadeFatPadrao() {
        return unidadeFatPadrao;
    }

    public void setUnidadeFatPadrao(Short unidadeFatPadrao) {
        this.unidadeFatPadrao = unidadeFatPadrao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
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
        if (!(obj instanceof UnidadeFatTransporte)) {
            return false;
        }
        return identificador != null && identificador.equals(((UnidadeFatTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns blank when descricao is null, and never includes the phone or the state
        // registration in the displayed text.
        return descricao == null ? "" : descricao;
    }
}
