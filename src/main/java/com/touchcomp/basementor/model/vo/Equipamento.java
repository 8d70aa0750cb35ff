/*
 * Maps the equipamento table: code and name text, three lazily loaded many-to-one links (Veiculo,
 * CentroCusto, LocalizacaoAtivo) and an ativo flag. Equality and hashing use only the generated
 * identificador, while toString shows the name.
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
@Table(name = "equipamento")
public class Equipamento implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    /**
     * Each lazy link is held as a foreign key column, and the referenced entity is loaded on first
     * access. A null reference leaves that column null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_veiculo")
    private Veiculo veiculo;

    @Id
    @GeneratedValue
    @Column(name = "id_equipamento")
    private Long identificador;

    @Column(name = "nome")
    private String nome;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_localizacao_ativo")
    private LocalizacaoAtivo localizacaoAtivo;

    /**
     * New instances start with ativo set to 1. A row loaded from the table replaces this with the
     * stored value, which may be null.
     */
    @Column(name = "ativo")
    private Short ativo = 1;

    public LocalizacaoAtivo getLocalizacaoAtivo() {
        return localizacaoAtivo;
    }

    public void setLocalizacaoAtivo(LocalizacaoAtivo localizacaoAtivo) {
        this.localizacaoAtivo = localizacaoAtivo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Two unsaved instances are unequal even when they share the same code and name, because a
     * null identificador never matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Equipamento)) {
            return false;
        }
        return identificador != null && identificador.equals(((Equipamento) obj).getIdentificador());
    }

    /**
     * Yields 0 until the key is generated.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns an empty string rather than "null" when nome is unset.
     */
    @Override
    public String toString() {
        return nome == null ? "" : nome;
    }
}
