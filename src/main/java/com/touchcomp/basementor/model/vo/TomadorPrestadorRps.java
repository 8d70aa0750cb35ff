/*
 * JPA entity for table tomador_prestador_rps that holds a set of values for one Pessoa, with a
 * unique constraint allowing at most one row for each id_pessoa. Most links are lazy many-to-one
 * references to other entities. The two one-to-many collections, unidadesFat and centroCustos, are
 * owned by their child rows and cascade every operation from this parent, with orphan removal.
 * Saving or merging this entity also saves or merges its Pessoa through a Hibernate cascade.
 * Equality, hashing and toString all rest on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Cascade;

/**
 * The unique constraint covers only id_pessoa, not id_empresa, so inserting a second row for the
 * same Pessoa fails even under a different Empresa.
 */
@Entity
@Table(name = "tomador_prestador_rps", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TOMADOR_PRESTADOR_RPS", columnNames = {"id_pessoa"}))
public class TomadorPrestadorRps implements Serializable {

    // This is a Hibernate-specific cascade. SAVE_UPDATE and MERGE reach the Pessoa, but removing
    // this row leaves the Pessoa in place because no delete cascade is listed.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private Pessoa pessoa;

    @Id
    @GeneratedValue
    @Column(name = "id_tomador_prestador_rps")
    private Long identificador;

    // Stored with both date and time. It is kept separate from dataAtualizacao, which uses
    // java.sql.Timestamp directly and needs no @Temporal.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // Initialized to an empty list, so a new instance returns an empty list rather than null. The
    // child's tomadorPrestadorRPS field owns the foreign key, so adding a unit here without
    // setting that field on the child leaves the link unstored. Because of orphanRemoval, removing
    // an element deletes its row on flush.
    @OneToMany(mappedBy = "tomadorPrestadorRPS", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<UnidadeFatTomPrestRPS> unidadesFat = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_calc_frete")
    private TabelaCalculoFrete tabelaCalcFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servico_obra")
    private ReinfServicoConstrucaoCivil servicoObra;

    // These are boxed doubles, so null means no value was stored, which is distinct from 0.0.
    @Column(name = "taxa_servico")
    private Double taxaServico;

    @Column(name = "distancia_km")
    private Double distanciaKM;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao")
    private TipoOperacao tipoOperacao;

    // New instances start with tipoIss set to 2. A row loaded from the database replaces that with
    // the stored value, which may be null.
    @Column(name = "tipo_iss")
    private Short tipoIss = 2;

    @Column(name = "num_dias_venc")
    private Integer numDiasVenc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    // Unlike unidadesFat, this list has no initializer, so it is null on a new instance until a
    // list is set or loaded. The child's tomador field owns the link, and orphanRemoval deletes
    // any child dropped from the list.
    @OneToMany(mappedBy = "tomador", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TomadorPrestadorRpsCentroCusto> centroCustos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_pessoa")
    private ClassificacaoClientes classificacaoPessoa;

    // Short column that is null when unset; the mapping enforces no range of values.
    @Column(name = "ativo")
    private Short ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_cbs_ibs")
    private CategoriaCbsIbs categoriaCbsIbs;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_contribuinte_cbs_ibs")
    private TipoContribuinteCbsIbs tipoContribuinteCbsIbs;

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<UnidadeFatTomPrestRPS> getUnidadesFat() {
        return unidadesFat;
    }

    // Replacing the list reference on a loaded entity is not the same as editing the list in
    // place. Hibernate tracks the managed collection for orphan removal and can reject a flush
    // once that collection is no longer referenced.
    public void setUnidadesFat(List<UnidadeFatTomPrestRPS> unidadesFat) {
        this.unidadesFat = unidadesFat;
    }

    public TabelaCalculoFrete getTabelaCalcFrete() {
        return tabelaCalcFrete;
    }

    public void setTabelaCalcFrete(TabelaCalculoFrete tabelaCalcFrete) {
        this.tabelaCalcFrete = tabelaCalcFrete;
    }

    public ReinfServicoConstrucaoCivil getServicoObra() {
        return servicoObra;
    }

    public void setServicoObra(ReinfServicoConstrucaoCivil servicoObra) {
        this.servicoObra = servicoObra;
    }

    public Double getTaxaServico() {
        return taxaServico;
    }

    public void setTaxaServico(Double taxaServico) {
        this.taxaServico = taxaServico;
    }

    public Double getDistanciaKM() {
        return distanciaKM;
    }

    public void setDistanciaKM(Double distanciaKM) {
        this.distanciaKM = distanciaKM;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public TipoOperacao getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(TipoOperacao tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public Short getTipoIss() {
        return tipoIss;
    }

    public void setTipoIss(Short tipoIss) {
        this.tipoIss = tipoIss;
    }

    public Integer getNumDiasVenc() {
        return numDiasVenc;
    }

    public void setNumDiasVenc(Integer numDiasVenc) {
        this.numDiasVenc = numDiasVenc;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public List<TomadorPrestadorRpsCentroCusto> getCentroCustos() {
        return centroCustos;
    }

    public void setCentroCustos(List<TomadorPrestadorRpsCentroCusto> centroCustos) {
        this.centroCustos = centroCustos;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public ClassificacaoClientes getClassificacaoPessoa() {
        return classificacaoPessoa;
    }

    public void setClassificacaoPessoa(ClassificacaoClientes classificacaoPessoa) {
        this.classificacaoPessoa = classificacaoPessoa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public CategoriaCbsIbs getCategoriaCbsIbs() {
        return categoriaCbsIbs;
    }

    public void setCategoriaCbsIbs(CategoriaCbsIbs categoriaCbsIbs) {
        this.categoriaCbsIbs = categoriaCbsIbs;
    }

    public TipoContribuinteCbsIbs getTipoContribuinteCbsIbs() {
        return tipoContribuinteCbsIbs;
    }

    public void setTipoContribuinteCbsIbs(TipoContribuinteCbsIbs tipoContribuinteCbsIbs) {
        this.tipoContribuinteCbsIbs = tipoContribuinteCbsIbs;
    }

    // Equal only for the same reference or the same non-null id. The instanceof check lets proxies
    // and subclasses match, and two new unsaved instances are never equal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TomadorPrestadorRps)) {
            return false;
        }
        return identificador != null && identificador.equals(((TomadorPrestadorRps) obj).getIdentificador());
    }

    // The hash is 0 while the id is null and changes on persist. A new instance placed in a
    // HashSet before saving may therefore not be found by that same set afterwards.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
