/*
 * Maps one row of representante to a JPA entity that links one Pessoa to commission and tax
 * percentages, a management account, a classification, a stock center, a company and an optional
 * supervisor of the same type. RepresentanteEmpresa rows are owned and cascaded from here. Two raw
 * lists are transient and live only in memory. Equality rests on the generated key, while toString
 * shows the linked person.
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
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "representante", uniqueConstraints = @UniqueConstraint(name = "UNQ1_REPRESENTANTE", columnNames = {"id_pessoa"}))
public class Representante implements Serializable {

    // The commission fields are separate Double columns. Nothing in this class sums them or checks
    // them against percentualComissao.
    @Column(name = "comissao_faturamento")
    private Double comissaoFaturamento;

    @Column(name = "comissao_pagamento")
    private Double comissaoPagamento;

    @Column(name = "comissao_vencimento")
    private Double comissaoVencimento;

    @Column(name = "percentual_comissao")
    private Double percentualComissao;

    @Column(name = "perc_irrf")
    private Double percIrrf;

    @Id
    @GeneratedValue
    @Column(name = "id_representante")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_ger")
    private PlanoContaGerencial planoContaGer;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_representantes")
    private ClassificacaoRepresentantes classificacaoRepresentantes;

    // A self-reference, so the supervisor is another row of this table. Nothing here prevents a
    // row from naming itself or a chain of supervisors from looping back.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_supervisor")
    private Representante supervisor;

    // @Transient keeps this list out of the table, so it is null on every loaded instance until
    // code sets it. As a raw List, its element type is not checked.
    @Transient
    private List classificacoes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // Follows the same transient rule as classificacoes: it is not persisted and is null after
    // loading.
    @Transient
    private List itemRepresentanteRegiao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    // RepresentanteEmpresa holds the foreign key through its representante field, so each entry
    // must reference this row. cascade ALL with orphanRemoval persists and deletes the entries
    // along with this row and deletes any entry removed from the list.
    @OneToMany(mappedBy = "representante", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RepresentanteEmpresa> representanteEmpresa;

    @Column(name = "sigla_representante")
    private String siglaRepresentante;

    @Column(name = "ativo")
    private Short ativo;

    // JPA needs a no-argument constructor to instantiate the entity when loading rows.
    public Representante() {
    }

    // Sets only the key and the person. Every other field stays null, so such an instance does not
    // mirror a full stored row.
    public Representante(Long identificador, Pessoa pessoa) {
        this.identificador = identificador;
        this.pessoa = pessoa;
    }

    public Double getComissaoFaturamento() {
        return comissaoFaturamento;
    }

    public void setComissaoFaturamento(Double comissaoFaturamento) {
        this.comissaoFaturamento = comissaoFaturamento;
    }

    public Double getComissaoPagamento() {
        return comissaoPagamento;
    }

    public void setComissaoPagamento(Double comissaoPagamento) {
        this.comissaoPagamento = comissaoPagamento;
    }

    public Double getComissaoVencimento() {
        return comissaoVencimento;
    }

    public void setComissaoVencimento(Double comissaoVencimento) {
        this.comissaoVencimento = comissaoVencimento;
    }

    public Double getPercentualComissao() {
        return percentualComissao;
    }

    public void setPercentualComissao(Double percentualComissao) {
        this.percentualComissao = percentualComissao;
    }

    public Double getPercIrrf() {
        return percIrrf;
    }

    public void setPercIrrf(Double percIrrf) {
        this.percIrrf = percIrrf;
    }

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

    public PlanoContaGerencial getPlanoContaGer() {
        return planoContaGer;
    }

    public void setPlanoContaGer(PlanoContaGerencial planoContaGer) {
        this.planoContaGer = planoContaGer;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public ClassificacaoRepresentantes getClassificacaoRepresentantes() {
        return classificacaoRepresentantes;
    }

    public void setClassificacaoRepresentantes(ClassificacaoRepresentantes classificacaoRepresentantes) {
        this.classificacaoRepresentantes = classificacaoRepresentantes;
    }

    public Representante getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(Representante supervisor) {
        this.supervisor = supervisor;
    }

    public List getClassificacoes() {
        return classificacoes;
    }

    public void setClassificacoes(List classificacoes) {
        this.classificacoes = classificacoes;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List getItemRepresentanteRegiao() {
        return itemRepresentanteRegiao;
    }

    public void setItemRepresentanteRegiao(List itemRepresentanteRegiao) {
        this.itemRepresentanteRegiao = itemRepresentanteRegiao;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public List<RepresentanteEmpresa> getRepresentanteEmpresa() {
        return representanteEmpresa;
    }

    public void setRepresentanteEmpresa(List<RepresentanteEmpresa> representanteEmpresa) {
        this.representanteEmpresa = representanteEmpresa;
    }

    public String getSiglaRepresentante() {
        return siglaRepresentante;
    }

    public void setSiglaRepresentante(String siglaRepresentante) {
        this.siglaRepresentante = siglaRepresentante;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    // Returns true for the same instance. Otherwise it requires a Representante or subclass whose
    // key, read through its getter, equals this non-null key. A supervisor with the same key as
    // the row it supervises would therefore compare equal to it.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Representante)) {
            return false;
        }
        return identificador != null && identificador.equals(((Representante) obj).getIdentificador());
    }

    // Returns 0 until a key exists, then the key's hash.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Returns an empty string when pessoa is null and otherwise delegates to pessoa.toString.
    // Because pessoa is mapped lazily, calling this may trigger loading that association.
    @Override
    public String toString() {
        return pessoa == null ? "" : pessoa.toString();
    }
}
