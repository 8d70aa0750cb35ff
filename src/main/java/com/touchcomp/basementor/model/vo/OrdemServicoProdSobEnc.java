/*
 * Maps a row of table ordem_servico_prod_sob_enc as a JPA entity whose numeric codigo is unique
 * per Empresa. It has date-only planning and closing dates, quantities, hours and lazy references
 * to production, stock and project entities. comunicadoProducao cascades every operation and
 * loteFabricacao cascades Hibernate save-update and merge, so saving this order can also write
 * those rows. The order also owns two child collections, fichasTecnicas and subDivisoesOS, kept in
 * step with it by cascade and orphan removal. Equality and hashing use the generated
 * identificador, and toString prints codigo.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "ordem_servico_prod_sob_enc", uniqueConstraints = @UniqueConstraint(name = "UNQ1_OS_PRODUCAO_SOB_ENC", columnNames = {"codigo", "id_empresa"}))
public class OrdemServicoProdSobEnc implements Serializable {

    @Column(name = "codigo")
    private Long codigo;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fechamento")
    private Date dataFechamento;

    // CascadeType.ALL includes REMOVE, so deleting this order also deletes the linked
    // ComunicadoProducao. Persist and merge reach it as well, so a new one is saved with the order
    // without a separate call.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_comunicado_producao")
    private ComunicadoProducao comunicadoProducao;

    @Column(name = "descricao_servico")
    private String descricaoServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Id
    @GeneratedValue
    @Column(name = "id_ordem_servico_prod_sob_enc")
    private Long identificador;

    // data_cadastro keeps date and time (TIMESTAMP), while dataFechamento, dataPrevFechamento and
    // dataPrevInicio are DATE and keep only the day.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @Column(name = "quantidade_prev_prod")
    private Double quantidadePrevProd;

    // java.sql.Timestamp with no @Temporal, stored with full time precision.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_prev_fechamento")
    private Date dataPrevFechamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_prev_inicio")
    private Date dataPrevInicio;

    @Column(name = "total_horas")
    private Double totalHoras;

    // Children own the foreign key through their ordemServicoProdSobEnc field, so each
    // FichaTecOSProdSobEnc added here needs that field set to this order. All operations cascade
    // to the children, and orphanRemoval deletes any child taken out of the list.
    @OneToMany(mappedBy = "ordemServicoProdSobEnc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FichaTecOSProdSobEnc> fichasTecnicas;

    @Column(name = "gerar_com_prod")
    private Short gerarComProd;

    // Same rules as fichasTecnicas for SubdivisaoOSProdSobEnc: set the back-reference, and
    // removing an element from the list deletes its row on flush.
    @OneToMany(mappedBy = "ordemServicoProdSobEnc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SubdivisaoOSProdSobEnc> subDivisoesOS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_formulacao_fases")
    private FormulacaoFases formulacaoFases;

    // Hibernate-specific cascade: saveOrUpdate and merge of the order reach the LoteFabricacao,
    // but delete does not, so removing the order leaves the lot row in place.
    @ManyToOne(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    // No cascade here: the ItemPlanProducaoOSSobEnc must already be persistent, and only its key
    // is written to id_item_plan_producao_os_sob_en.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_plan_producao_os_sob_en")
    private ItemPlanProducaoOSSobEnc itemPlanProducaoOSSobEnc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_periodo_producao")
    private PeriodoProducao periodoProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_projeto_pcp")
    private ProjetoPCP projetoPCP;

    @Column(name = "observacoes_pedidos")
    private String observacoesPedidos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_producao_sped")
    private TipoProducaoSped tipoProducaoSped;

    @Column(name = "codigo_manual")
    private Long codigoManual;

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public ComunicadoProducao getComunicadoProducao() {
        return comunicadoProducao;
    }

    // A new ComunicadoProducao set here is persisted with the order, since every cascade type
    // reaches it. Setting null does not delete the previous one, because orphan removal is not
    // declared on this many-to-one.
    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
    }

    public String getDescricaoServico() {
        return descricaoServico;
    }

    public void setDescricaoServico(String descricaoServico) {
        this.descricaoServico = descricaoServico;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidadePrevProd() {
        return quantidadePrevProd;
    }

    public void setQuantidadePrevProd(Double quantidadePrevProd) {
        this.quantidadePrevProd = quantidadePrevProd;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataPrevFechamento() {
        return dataPrevFechamento;
    }

    public void setDataPrevFechamento(Date dataPrevFechamento) {
        this.dataPrevFechamento = dataPrevFechamento;
    }

    public Date getDataPrevInicio() {
        return dataPrevInicio;
    }

    public void setDataPrevInicio(Date dataPrevInicio) {
        this.dataPrevInicio = dataPrevInicio;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    public List<FichaTecOSProdSobEnc> getFichasTecnicas() {
        return fichasTecnicas;
    }

    // On a managed order, replacing this list discards the collection Hibernate tracks for orphan
    // removal and is rejected at flush; edit the list returned by getFichasTecnicas instead.
    public void setFichasTecnicas(List<FichaTecOSProdSobEnc> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public Short getGerarComProd() {
        return gerarComProd;
    }

    public void setGerarComProd(Short gerarComProd) {
        this.gerarComProd = gerarComProd;
    }

    public List<SubdivisaoOSProdSobEnc> getSubDivisoesOS() {
        return subDivisoesOS;
    }

    // Same constraint as setFichasTecnicas: modify the list from getSubDivisoesOS on a managed
    // order rather than passing a new one.
    public void setSubDivisoesOS(List<SubdivisaoOSProdSobEnc> subDivisoesOS) {
        this.subDivisoesOS = subDivisoesOS;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    // An unsaved LoteFabricacao set here is written when the order is merged or passed to
    // saveOrUpdate, through the cascade declared on the field.
    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public ItemPlanProducaoOSSobEnc getItemPlanProducaoOSSobEnc() {
        return itemPlanProducaoOSSobEnc;
    }

    public void setItemPlanProducaoOSSobEnc(ItemPlanProducaoOSSobEnc itemPlanProducaoOSSobEnc) {
        this.itemPlanProducaoOSSobEnc = itemPlanProducaoOSSobEnc;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public ProjetoPCP getProjetoPCP() {
        return projetoPCP;
    }

    public void setProjetoPCP(ProjetoPCP projetoPCP) {
        this.projetoPCP = projetoPCP;
    }

    public String getObservacoesPedidos() {
        return observacoesPedidos;
    }

    public void setObservacoesPedidos(String observacoesPedidos) {
        this.observacoesPedidos = observacoesPedidos;
    }

    public TipoProducaoSped getTipoProducaoSped() {
        return tipoProducaoSped;
    }

    public void setTipoProducaoSped(TipoProducaoSped tipoProducaoSped) {
        this.tipoProducaoSped = tipoProducaoSped;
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
        if (!(obj instanceof OrdemServicoProdSobEnc)) {
            return false;
        }
        // Unsaved orders compare equal only to themselves. The other object's id is read through
        // getIdentificador so a lazy proxy subclass still matches.
        return identificador != null && identificador.equals(((OrdemServicoProdSobEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null identificador and the Long hash once the id is generated, so the
        // value changes at that point.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Codigo 7 prints "7", and a null codigo prints an empty string rather than "null".
        return codigo == null ? "" : String.valueOf(codigo);
    }
}
