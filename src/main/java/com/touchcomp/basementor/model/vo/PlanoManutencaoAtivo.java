/*
 * Maps plano_manutencao_ativo, gathering a TipoControle, an Empresa and two many-to-many lists, of
 * SetorExecutanteServicos and of AtivoDataUltimaManutencao, each kept in its own join table.
 * Neither list uses mappedBy, so this entity owns both join tables: adding or removing list
 * elements and then flushing rewrites the link rows. No cascade is declared, so linked entities
 * must already be persisted. Both lists are null on a new instance until set, and are loaded only
 * on first access.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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

@Entity
@Table(name = "plano_manutencao_ativo")
public class PlanoManutencaoAtivo implements Serializable {

    /**
     * Join table plano_manutenca_setor_executant stores pairs of id_plano_manutencao_ativo and
     * id_setor_executante_servicos_r. These names are fixed here and must match the schema
     * exactly.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "plano_manutenca_setor_executant", joinColumns = @JoinColumn(name = "id_plano_manutencao_ativo"), inverseJoinColumns = @JoinColumn(name = "id_setor_executante_servicos_r"))
    private List<SetorExecutanteServicos> setorExecutantesServicos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_controle")
    private TipoControle tipoControle;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Join table plano_manutenca_ativos is keyed the same way on this side and by
     * id_ativo_data_ultima_manuten_r on the other.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "plano_manutenca_ativos", joinColumns = @JoinColumn(name = "id_plano_manutencao_ativo"), inverseJoinColumns = @JoinColumn(name = "id_ativo_data_ultima_manuten_r"))
    private List<AtivoDataUltimaManutencao> ativos;

    @Id
    @GeneratedValue
    @Column(name = "id_plano_manutencao_ativo")
    private Long identificador;

    /**
     * Returns the held list itself, so changing it changes what is written on the next flush.
     */
    public List<SetorExecutanteServicos> getSetorExecutantesServicos() {
        return setorExecutantesServicos;
    }

    public void setSetorExecutantesServicos(List<SetorExecutanteServicos> setorExecutantesServicos) {
        this.setorExecutantesServicos = setorExecutantesServicos;
    }

    public TipoControle getTipoControle() {
        return tipoControle;
    }

    public void setTipoControle(TipoControle tipoControle) {
        this.tipoControle = tipoControle;
    }

    public List<AtivoDataUltimaManutencao> getAtivos() {
        return ativos;
    }

    public void setAtivos(List<AtivoDataUltimaManutencao> ativos) {
        this.ativos = ativos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Matches only by a shared non-null identificador; list contents are never compared, which
     * also avoids loading the lazy collections.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoManutencaoAtivo)) {
            return false;
        }
        return identificador != null && identificador.equals(((PlanoManutencaoAtivo) obj).getIdentificador());
    }

    /**
     * Uses only the id, so the lazy lists are never touched; the result is 0 while the id is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints just the id, or null when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
