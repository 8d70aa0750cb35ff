/*
 * Maps a row of table ordem_servico_prod_linha_prod as a JPA entity whose numeric codigo is unique
 * per Empresa. It carries dates, quantities, total hours and many lazy many-to-one references to
 * planning, product and partner entities. It owns two child collections, fichasTecnicas and
 * subDivisoesOS, which are persisted, merged and removed along with it, and orphan removal deletes
 * any child taken out of them. Equality and hashing use the generated identificador, while
 * toString prints codigo.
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
@Table(name = "ordem_servico_prod_linha_prod", uniqueConstraints = @UniqueConstraint(name = "UNQ1_OS_PRODUCAO_LINHA_PROD", columnNames = {"codigo", "id_empresa"}))
public class OrdemServicoProdLinhaProd implements Serializable {

    // Not generated by this mapping, unlike identificador, so whatever assigns it must keep it
    // distinct within the order's Empresa. codigoManual is a separate column with no such
    // constraint.
    @Column(name = "codigo")
    private Long codigo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_producao_sped")
    private TipoProducaoSped tipoProducaoSped;

    @Id
    @GeneratedValue
    @Column(name = "id_ordem_servico_prod_linha_pro")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    // TIMESTAMP keeps the time of day for dataCadastro, whereas dataEmissao, dataPrevisao and
    // dataPrevisaoInicio are DATE and drop it.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_previsao")
    private Date dataPrevisao;

    // The two Double quantities are independent columns, and nothing in this class keeps them
    // consistent with each other or with totalHoras.
    @Column(name = "quantidade_prev_prod")
    private Double quantidadePrevProd;

    @Column(name = "quantidade_ref_prev_prod")
    private Double quantidadeRefPrevProd;

    // Mapped through java.sql.Timestamp without @Temporal, so the full date and time are stored.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "descricao_servico")
    private String descricaoServico;

    @Column(name = "total_horas")
    private Double totalHoras;

    // Each FichaTecOSProdLinhaProd holds the foreign key in its ordemServicoProdLinhaProd field,
    // so a child added here is linked only if that field points to this order. CascadeType.ALL
    // persists, merges and removes children with the order, and orphanRemoval deletes a child
    // dropped from the list.
    @OneToMany(mappedBy = "ordemServicoProdLinhaProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FichaTecOSProdLinhaProd> fichasTecnicas;

    // Plain many-to-one without cascade: the ItemPlanProducaoOSLinProd must already be persistent,
    // and deleting this order leaves it untouched.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_plan_producao_os_lin_pr")
    private ItemPlanProducaoOSLinProd itemPlanProducaoOSLinProd;

    // Same ownership rules as fichasTecnicas: each SubdivisaoOSProdLinhaProd needs its
    // ordemServicoProdLinhaProd back-reference set, and removing an element from this list deletes
    // its row on flush.
    @OneToMany(mappedBy = "ordemServicoProdLinhaProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SubdivisaoOSProdLinhaProd> subDivisoesOS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_previsao_inicio")
    private Date dataPrevisaoInicio;

    // A nullable Integer rather than a primitive, so an unset sequence stays null instead of
    // becoming 0.
    @Column(name = "nr_seq_planejamento")
    private Integer nrSeqPlanejamento;

    // Short flag stored exactly as given; this class checks no values for it.
    @Column(name = "nao_gerar_sub_os")
    private Short naoGerarSubOS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_periodo_producao")
    private PeriodoProducao periodoProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_parceiro")
    private Pessoa pessoaParceiro;

    @Column(name = "observacoes_pedidos")
    private String observacoesPedidos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_item_nota_terceiros")
    private GradeItemNotaTerceiros gradeItemNotaTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_vendavel")
    private Produto produtoVendavel;

    @Column(name = "codigo_manual")
    private Long codigoManual;

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public TipoProducaoSped getTipoProducaoSped() {
        return tipoProducaoSped;
    }

    public void setTipoProducaoSped(TipoProducaoSped tipoProducaoSped) {
        this.tipoProducaoSped = tipoProducaoSped;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataPrevisao() {
        return dataPrevisao;
    }

    public void setDataPrevisao(Date dataPrevisao) {
        this.dataPrevisao = dataPrevisao;
    }

    public Double getQuantidadePrevProd() {
        return quantidadePrevProd;
    }

    public void setQuantidadePrevProd(Double quantidadePrevProd) {
        this.quantidadePrevProd = quantidadePrevProd;
    }

    public Double getQuantidadeRefPrevProd() {
        return quantidadeRefPrevProd;
    }

    public void setQuantidadeRefPrevProd(Double quantidadeRefPrevProd) {
        this.quantidadeRefPrevProd = quantidadeRefPrevProd;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricaoServico() {
        return descricaoServico;
    }

    public void setDescricaoServico(String descricaoServico) {
        this.descricaoServico = descricaoServico;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    public List<FichaTecOSProdLinhaProd> getFichasTecnicas() {
        return fichasTecnicas;
    }

    // Replacing the list on a managed instance discards the collection Hibernate tracks for orphan
    // removal, which Hibernate rejects at flush. Clearing and refilling the list returned by
    // getFichasTecnicas avoids that.
    public void setFichasTecnicas(List<FichaTecOSProdLinhaProd> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public ItemPlanProducaoOSLinProd getItemPlanProducaoOSLinProd() {
        return itemPlanProducaoOSLinProd;
    }

    public void setItemPlanProducaoOSLinProd(ItemPlanProducaoOSLinProd itemPlanProducaoOSLinProd) {
        this.itemPlanProducaoOSLinProd = itemPlanProducaoOSLinProd;
    }

    public List<SubdivisaoOSProdLinhaProd> getSubDivisoesOS() {
        return subDivisoesOS;
    }

    // As with setFichasTecnicas, on a managed order change the list from getSubDivisoesOS instead
    // of passing a new one, because orphan removal tracks the original collection.
    public void setSubDivisoesOS(List<SubdivisaoOSProdLinhaProd> subDivisoesOS) {
        this.subDivisoesOS = subDivisoesOS;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public Date getDataPrevisaoInicio() {
        return dataPrevisaoInicio;
    }

    public void setDataPrevisaoInicio(Date dataPrevisaoInicio) {
        this.dataPrevisaoInicio = dataPrevisaoInicio;
    }

    public Integer getNrSeqPlanejamento() {
        return nrSeqPlanejamento;
    }

    public void setNrSeqPlanejamento(Integer nrSeqPlanejamento) {
        this.nrSeqPlanejamento = nrSeqPlanejamento;
    }

    public Short getNaoGerarSubOS() {
        return naoGerarSubOS;
    }

    public void setNaoGerarSubOS(Short naoGerarSubOS) {
        this.naoGerarSubOS = naoGerarSubOS;
    }

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public Pessoa getPessoaParceiro() {
        return pessoaParceiro;
    }

    public void setPessoaParceiro(Pessoa pessoaParceiro) {
        this.pessoaParceiro = pessoaParceiro;
    }

    public String getObservacoesPedidos() {
        return observacoesPedidos;
    }

    public void setObservacoesPedidos(String observacoesPedidos) {
        this.observacoesPedidos = observacoesPedidos;
    }

    public GradeItemNotaTerceiros getGradeItemNotaTerceiros() {
        return gradeItemNotaTerceiros;
    }

    public void setGradeItemNotaTerceiros(GradeItemNotaTerceiros gradeItemNotaTerceiros) {
        this.gradeItemNotaTerceiros = gradeItemNotaTerceiros;
    }

    public Produto getProdutoVendavel() {
        return produtoVendavel;
    }

    public void setProdutoVendavel(Produto produtoVendavel) {
        this.produtoVendavel = produtoVendavel;
    }

    public Long getCodigoManual() {
        return codigoManual;
    }

    public void setCodigoManual(Long codigoManual) {
        this.codigoManual = codigoManual;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrdemServicoProdLinhaProd)) {
            return false;
        }
        // Two unsaved orders are never equal, even with the same codigo and empresa, because
        // equality is by identificador only.
        return identificador != null && identificador.equals(((OrdemServicoProdLinhaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null, then the Long hash of the key, so the value changes
        // once the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An empty string when codigo is null, otherwise its decimal text: codigo 42 gives "42".
        return codigo == null ? "" : String.valueOf(codigo);
    }
}
