/*
 * Persistent accounting setup for requisitions, stored in table parametrizacao_ctb_requisicao. The
 * unique constraint on descricao stops two rows from sharing the same description. Each row points
 * to a company group, several PlanoConta accounts, a PlanoContaGerencial and a NaturezaRequisicao.
 * It owns two child lists, ParametrizacaoCtbProduto and ParametrizacaoCtbSubEspecie, which are
 * saved and deleted together with it. Equality and hashing use the generated key, while toString
 * shows the description.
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
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "parametrizacao_ctb_requisicao", uniqueConstraints = @UniqueConstraint(name = "UNQ2_PARAMETRIZACAO_CTB_REQ", columnNames = {"descricao"}))
public class ParametrizacaoCtbRequisicao implements Serializable {

    // Children store this key in their own id_parametrizacao_ctb_requisica column, so it must
    // exist before their link can be written.
    @Id
    @GeneratedValue
    @Column(name = "id_parametrizacao_ctb_requisica")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    // This is one of four PlanoConta references, each with its own join column: id_plano_conta,
    // id_plano_conta_credito, id_plano_conta_cred_ad and id_plano_conta_deb_ad. Swapping the
    // fields swaps which account each column holds.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_credito")
    private PlanoConta planoContaCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_ctb_gerencial")
    private PlanoContaGerencial planoCtbGerencial;

    // Mapped as a full date-and-time. dataAtualizacao below is already a java.sql.Timestamp and
    // needs no temporal annotation.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    // The ParametrizacaoCtbProduto.parametrizacaoCtbRequisicao field owns this list. With cascade
    // ALL, persisting or removing this row carries over to every element. With orphanRemoval, an
    // element taken out of the list is deleted, not just unlinked. The list is lazy and can be
    // null on an instance built with new.
    @OneToMany(mappedBy = "parametrizacaoCtbRequisicao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ParametrizacaoCtbProduto> parametrizacaoCtbProduto;

    // Despite the field name, this list holds ParametrizacaoCtbSubEspecie rows. It follows the
    // same ownership and cascade rules as the product list above.
    @OneToMany(mappedBy = "parametrizacaoCtbRequisicao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ParametrizacaoCtbSubEspecie> parametrizacaoCtbEspecie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_cred_ad")
    private PlanoConta planoContaCredAd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_deb_ad")
    private PlanoConta planoContaDebAd;

    // A nullable Short flag, stored as is with no check on its range.
    @Column(name = "ativo")
    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoConta getPlanoContaCredito() {
        return planoContaCredito;
    }

    public void setPlanoContaCredito(PlanoConta planoContaCredito) {
        this.planoContaCredito = planoContaCredito;
    }

    public PlanoContaGerencial getPlanoCtbGerencial() {
        return planoCtbGerencial;
    }

    public void setPlanoCtbGerencial(PlanoContaGerencial planoCtbGerencial) {
        this.planoCtbGerencial = planoCtbGerencial;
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

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public List<ParametrizacaoCtbProduto> getParametrizacaoCtbProduto() {
        return parametrizacaoCtbProduto;
    }

    public void setParametrizacaoCtbProduto(List<ParametrizacaoCtbProduto> parametrizacaoCtbProduto) {
        this.parametrizacaoCtbProduto = parametrizacaoCtbProduto;
    }

    public List<ParametrizacaoCtbSubEspecie> getParametrizacaoCtbEspecie() {
        return parametrizacaoCtbEspecie;
    }

    public void setParametrizacaoCtbEspecie(List<ParametrizacaoCtbSubEspecie> parametrizacaoCtbEspecie) {
        this.parametrizacaoCtbEspecie = parametrizacaoCtbEspecie;
    }

    public PlanoConta getPlanoContaCredAd() {
        return planoContaCredAd;
    }

    public void setPlanoContaCredAd(PlanoConta planoContaCredAd) {
        this.planoContaCredAd = planoContaCredAd;
    }

    public PlanoConta getPlanoContaDebAd() {
        return planoContaDebAd;
    }

    public void setPlanoContaDebAd(PlanoConta planoContaDebAd) {
        this.planoContaDebAd = planoContaDebAd;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoCtbRequisicao)) {
            return false;
        }
        // The two keys must both be set and equal. A null key matches only the same instance.
        return identificador != null && identificador.equals(((ParametrizacaoCtbRequisicao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to an empty string, so screens never show "null" for an unnamed row.
        return descricao == null ? "" : descricao;
    }
}
