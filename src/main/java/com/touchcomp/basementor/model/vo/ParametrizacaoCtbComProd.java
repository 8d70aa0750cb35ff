/*
 * Persisted JPA entity that holds a description, creation and update times, and lazy links to two
 * PlanoConta accounts, a PlanoContaGerencial and a GrupoEmpresa. It also holds two Short flags and
 * a list of ParametrizacaoCtbComProdSub children that it owns. The children hold the foreign key
 * back to this entity, and cascade with orphan removal ties their saving and deleting to it.
 * Equality and hashing rest on the generated key, while toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "parametrizacao_ctb_com_prod")
public class ParametrizacaoCtbComProd implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_parametrizacao_ctb_com_prod")
    private Long identificador;

    /**
     * TemporalType.TIMESTAMP keeps the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Both this link and planoConta point at PlanoConta through different columns, so the same
     * account may sit in both.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_credito")
    private PlanoConta planoContaCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    /**
     * Inverse side: the child's parametrizacaoCtbComProd field owns the foreign key, so each child
     * added here must also have that field set to this entity, or its link is not written. With
     * CascadeType.ALL and orphanRemoval, saving or deleting this entity does the same to its
     * children, and a child removed from the list is deleted.
     */
    @OneToMany(mappedBy = "parametrizacaoCtbComProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ParametrizacaoCtbComProdSub> parametrizacaoCtbComProdSub;

    /**
     * Nullable Short flag, as is ativo; check for null before unboxing.
     */
    @Column(name = "contabilizavel")
    private Short contabilizavel;

    @Column(name = "ativo")
    private Short ativo;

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public PlanoConta getPlanoContaCredito() {
        return planoContaCredito;
    }

    public void setPlanoContaCredito(PlanoConta planoContaCredito) {
        this.planoContaCredito = planoContaCredito;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    /**
     * Returns the managed list itself; changes to it are what cascade and orphan removal act on at
     * flush.
     */
    public List<ParametrizacaoCtbComProdSub> getParametrizacaoCtbComProdSub() {
        return parametrizacaoCtbComProdSub;
    }

    public void setParametrizacaoCtbComProdSub(List<ParametrizacaoCtbComProdSub> parametrizacaoCtbComProdSub) {
        this.parametrizacaoCtbComProdSub = parametrizacaoCtbComProdSub;
    }

    public Short getContabilizavel() {
        return contabilizavel;
    }

    public void setContabilizavel(Short contabilizavel) {
        this.contabilizavel = contabilizavel;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Equal only for the same reference or a matching non-null key; a new, unsaved setting equals
     * no other instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoCtbComProd)) {
            return false;
        }
        return identificador != null && identificador.equals(((ParametrizacaoCtbComProd) obj).getIdentificador());
    }

    /**
     * 0 until the key is assigned, then key-based.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the description, or an empty string when it is null, never the key.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
