/*
 * Maps plano_manutencao_ativo_ativo, a row tied to one PlanoManutencaoAtivo, one Empresa and one
 * GeracaoOrdemServicoPlanoManutencao, which owns a list of AtivoTipoPontoControle children. The
 * children hold the foreign key through their planoManutencaoAtivoAtivo field. Every persistence
 * operation on this row cascades to them, and children removed from the list are deleted. Adding a
 * child therefore means both appending it here and pointing its back-reference at this instance;
 * setting only one side leaves the stored link and the in-memory list out of step.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "plano_manutencao_ativo_ativo")
public class PlanoManutencaoAtivoAtivo implements Serializable {

    /**
     * Starts as an empty ArrayList, so callers can add without a null check. orphanRemoval deletes
     * any child taken out of this list at flush.
     */
    @OneToMany(mappedBy = "planoManutencaoAtivoAtivo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AtivoTipoPontoControle> ativoTipoPontoControle = new ArrayList<>();

    /**
     * The column name id_geracao_ordem_servico_plano_ ends with an underscore and must stay
     * exactly as written to match the schema.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_geracao_ordem_servico_plano_")
    private GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao;

    /**
     * TIMESTAMP keeps both date and time. Nothing in this class fills it, so it stays null unless
     * a caller sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Parent plan reference. This side holds the foreign key, and PlanoManutencaoAtivo keeps no
     * list pointing back here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_manutencao_ativo")
    private PlanoManutencaoAtivo planoManutencaoAtivo;

    @Id
    @GeneratedValue
    @Column(name = "id_plano_manutencao_ativo_ativo")
    private Long identificador;

    public List<AtivoTipoPontoControle> getAtivoTipoPontoControle() {
        return ativoTipoPontoControle;
    }

    /**
     * Replaces the whole list. Each child in the new list still needs its back-reference set to
     * this instance to be linked in the database.
     */
    public void setAtivoTipoPontoControle(List<AtivoTipoPontoControle> ativoTipoPontoControle) {
        this.ativoTipoPontoControle = ativoTipoPontoControle;
    }

    public GeracaoOrdemServicoPlanoManutencao getGeracaoOrdemServicoPlanoManutencao() {
        return geracaoOrdemServicoPlanoManutencao;
    }

    public void setGeracaoOrdemServicoPlanoManutencao(GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao) {
        this.geracaoOrdemServicoPlanoManutencao = geracaoOrdemServicoPlanoManutencao;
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

    public PlanoManutencaoAtivo getPlanoManutencaoAtivo() {
        return planoManutencaoAtivo;
    }

    public void setPlanoManutencaoAtivo(PlanoManutencaoAtivo planoManutencaoAtivo) {
        this.planoManutencaoAtivo = planoManutencaoAtivo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only when the same object or when both share a non-null identificador. The child list
     * is not compared, so calling equals never triggers a load of it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoManutencaoAtivoAtivo)) {
            return false;
        }
        return identificador != null && identificador.equals(((PlanoManutencaoAtivoAtivo) obj).getIdentificador());
    }

    /**
     * Hash of the id, 0 while unsaved; the lazy children are not read.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or null before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
