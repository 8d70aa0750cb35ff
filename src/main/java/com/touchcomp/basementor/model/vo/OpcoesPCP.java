/*
 * Maps the opcoes_pcp table as a JPA entity that holds production planning settings for an
 * Empresa. The settings are mostly Short flags and codes, plus a few free-text strings, two
 * formulas, one Integer and lazy references to lookup entities. Further settings live as
 * OpcoesPCPOp rows in opcoesPCPOp, the inverse side of OpcoesPCPOp.opcoesPCP, which cascades every
 * operation and deletes rows dropped from the list. Each setting is kept behind a plain getter and
 * setter, and no method here reads one setting to decide another. Identity follows identificador
 * alone.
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

/**
 * Serializable only covers this class; for default Java serialization of a loaded graph, each
 * referenced object held in a field must be serializable as well.
 */
@Entity
@Table(name = "opcoes_pcp")
public class OpcoesPCP implements Serializable {

    /**
     * LAZY asks the provider to defer loading the TipoProducaoSped until first access. The same
     * hint applies to every many-to-one reference declared below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_producao_sped_padrao")
    private TipoProducaoSped tipoProducaoSpedPadrao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    /**
     * The column name is shorter than the field name. Native SQL must use
     * nao_salvar_emb_os_qtde_diferent, while JPQL uses the field name
     * naoSalvarEmbOSQtdeDiferenteComunicado.
     */
    @Column(name = "nao_salvar_emb_os_qtde_diferent")
    private Short naoSalvarEmbOSQtdeDiferenteComunicado;

    /**
     * Short is a wrapper rather than the primitive short, so a null column leaves the field null.
     * Unboxing it in a comparison such as == 1 would then throw NullPointerException, so callers
     * must test for null first.
     */
    @Column(name = "data_automatica")
    private Short dataAutomatica;

    @Column(name = "pesquisar_grade_cor")
    private Short pesquisarGradeCor;

    @Column(name = "nao_gerar_req_aut_evt")
    private Short naoGerarReqAutEvt;

    /**
     * Stored as free text with no declared length. Nothing in this class parses or checks its
     * contents.
     */
    @Column(name = "excecao_gerar_req_auto")
    private String excecaoGerarReqAuto;

    @Column(name = "nao_gerar_evento_emb_os")
    private Short naoGerarEventoEmbOS;

    /**
     * Like excecaoGerarReqAuto, this holds free text that no method here interprets.
     */
    @Column(name = "excecao_gerar_evt_auto")
    private String excecaoGerarEvtAuto;

    @Column(name = "tipo_pesq_subos_qual_lp")
    private Short tipoPesqSubosQualLP;

    /**
     * The column name is cut to exactly 31 characters and ends in an underscore. It must stay
     * exactly as written, because the mapping matches the table column by this string.
     */
    @Column(name = "perm_inf_itens_avul_evt_os_lin_")
    private Short permInfItensAvulEvtOSLinProd;

    /**
     * This column name is also cut to 31 characters, ending in "_p". Renaming the field leaves the
     * column unchanged.
     */
    @Column(name = "perm_rem_itens_req_evt_os_lin_p")
    private Short permRemItensReqEvtOSLinProd;

    @Column(name = "bloquear_evt_fora_dia")
    private Short bloquearEvtForaDia;

    /**
     * The column ends in "_s" while the field spells out SemColaborador. Changing one of them does
     * not change the other.
     */
    @Column(name = "salvar_evt_linha_prod_simples_s")
    private Short salvarEvtLinhaProdSimplesSemColaborador;

    @Column(name = "manter_dados_ult_evt_simp_linha")
    private Short manterDadosUltEvtSimpLinhaProd;

    /**
     * The field, the column and both accessors all use the spelling utlizar. Renaming the field
     * does not rename the column, which must keep this spelling.
     */
    @Column(name = "utlizar_colaborador_empresas_di")
    private Short utlizarColaboradorEmpresasDiferentes;

    @Column(name = "obrigar_informar_col_evt_prod")
    private Short obrigarInformarColEvtProd;

    /**
     * This is a separate column from manter_dados_ult_evt_simp_linha above, and the two flags are
     * stored independently.
     */
    @Column(name = "manter_dados_ult_evt_simp_se")
    private Short manterDadosUltEvtSimpSE;

    /**
     * Generated on persist. Although it is declared midway through the fields, its position has no
     * effect on the mapping. equals, hashCode and toString all read it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_pcp")
    private Long identificador;

    /**
     * Links these settings to an Empresa through the foreign key id_empresa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "informar_cod_os_manual")
    private Short informarCodOsManual;

    @Column(name = "fechar_os_qndo_apontado_lp")
    private Short fecharOSQndoApontadoLP;

    /**
     * This is one of three separate SituacaoPedidos references, each with its own column, so they
     * may point to the same row or to different rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sit_pedidos_plan_prod")
    private SituacaoPedidos sitPedidosPlanProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sit_pedidos_com_prod")
    private SituacaoPedidos sitPedidosComProd;

    /**
     * The column name is cut to end in "parcia", while the field ends in Parcial.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sit_pedidos_plan_prod_parcia")
    private SituacaoPedidos sitPedidosPlanProdParcial;

    @Column(name = "sug_centro_est_ap_anterior_lp")
    private Short sugCentroEstApAnteriorLP;

    @Column(name = "nao_gerar_sub_os")
    private Short naoGerarSubOS;

    @Column(name = "inf_lote_prod_evt")
    private Short infLoteProdEvt;

    @Column(name = "cadastrar_aut_rot_form")
    private Short cadastrarAutRotForm;

    @Column(name = "nao_at_dt_por_dt_sub_os")
    private Short naoAtDtPorDtSubOS;

    @Column(name = "nao_at_dt_por_dt_sub_os_sob_enc")
    private Short naoAtDtPorDtSubOSSobEnc;

    /**
     * This column is separate from validar_qtd_subos (validarQtdSubos) and validar_sub_os
     * (validarSubOS), so each of the three flags is set on its own.
     */
    @Column(name = "validar_qtdos_subos_lp")
    private Short validarQTDOSSubosLP;

    @Column(name = "tipo_anal_nec_compra_lp")
    private Short tipoAnalNecCompraLP;

    @Column(name = "tipo_anal_nec_compra_se")
    private Short tipoAnalNecCompraSE;

    @Column(name = "tipo_pesq_custo_hora_cel")
    private Short tipoPesqCustoHoraCel;

    @Column(name = "bloquear_apt_cont_qua_lp")
    private Short bloquearAptContQuaLP;

    @Column(name = "bloquear_fech_os_cont_qual_lp")
    private Short bloquearFechOSContQualLP;

    /**
     * A lazy reference to a CentroEstoque, stored in id_centro_estoque_se.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque_se")
    private CentroEstoque centroEstoqueSE;

    @Column(name = "criar_itens_lotes_conf_qtd_se")
    private Short criarItensLotesConfQtdSE;

    @Column(name = "tipo_ponto_estoque")
    private Short tipoPontoEstoque;

    /**
     * A formula kept as text with no declared length, so schema generation would use the JPA
     * default of 255. This class never evaluates it.
     */
    @Column(name = "formula_calculo_qtde_produzida")
    private String formulaCalculoQtdeProduzida;

    /**
     * The column name drops a letter ("previsa") that the field name keeps, so SQL and JPQL spell
     * it differently.
     */
    @Column(name = "formula_calculo_previsa_consumo")
    private String formulaCalculoPrevisaoConsumo;

    @Column(name = "tipo_pesquisa_emb_os")
    private Short tipoPesquisaEmbOS;

    @Column(name = "tipo_planejamento")
    private Short tipoPlanejamento;

    @Column(name = "exibir_form_arvore")
    private Short exibirFormArvore;

    @Column(name = "sugerir_lote_fab_unico_se")
    private Short sugerirLoteFabUnicoSE;

    @Column(name = "nao_sugerir_lote_evt_linha_prod")
    private Short naoSugerirLoteEvtLinhaProd;

    @Column(name = "validar_evt_mesma_hora_simp_se")
    private Short validarEvtMesmaHoraSimpSE;

    @Column(name = "gerar_requisicao_zerada")
    private Short gerarRequisicaoZerada;

    /**
     * The column ends in "requisica", while the field spells out Requisicao.
     */
    @Column(name = "remover_itens_zerados_requisica")
    private Short removerItensZeradosRequisicao;

    /**
     * The column ends in "por_em", while the field spells out PorEmpresa.
     */
    @Column(name = "filtrar_roteiro_producao_por_em")
    private Short filtrarRoteiroProducaoPorEmpresa;

    @Column(name = "permitir_inativar_formulacao")
    private Short permitirInativarFormulacao;

    @Column(name = "replicar_lote_req_evento")
    private Short replicarLoteReqEvento;

    /**
     * The spelling Vizualizar is used in the field, the column and the accessors of this flag and
     * the two that follow.
     */
    @Column(name = "nao_vizualizar_grade")
    private Short naoVizualizarGrade;

    @Column(name = "nao_vizualizar_inf_lote")
    private Short naoVizualizarInfLote;

    @Column(name = "nao_vizualizar_produto")
    private Short naoVizualizarProduto;

    /**
     * Held as a String rather than a Short code, with no format check in this class.
     */
    @Column(name = "tipo_item_sped_val_prod")
    private String tipoItemSpedValProd;

    @Column(name = "usar_formulacao_livre_se")
    private Short usarFormulacaoLivreSE;

    @Column(name = "editar_qtd_apont_apos_salvo")
    private Short editarQtdApontAposSalvo;

    @Column(name = "validar_sub_os")
    private Short validarSubOS;

    /**
     * The only Integer setting here. Unlike the Short flags it can hold values beyond the Short
     * range, and it is null when the column is null.
     */
    @Column(name = "arred_casas_dec_req")
    private Integer arredCasasDecReq;

    @Column(name = "datas_manuais")
    private Short datasManuais;

    @Column(name = "validar_qtd_subos")
    private Short validarQtdSubos;

    /**
     * A lazy reference to a NaturezaRequisicao, stored in id_natureza_requisicao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * mappedBy makes OpcoesPCPOp.opcoesPCP the owning side, so that field decides what
     * id_opcoes_pcp holds. CascadeType.ALL applies persist, merge, remove, refresh and detach from
     * this entity to each item. With orphanRemoval, an item removed from the list is deleted.
     */
    @OneToMany(mappedBy = "opcoesPCP", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesPCPOp> opcoesPCPOp;

    public TipoProducaoSped getTipoProducaoSpedPadrao() {
        return tipoProducaoSpedPadrao;
    }

    public void setTipoProducaoSpedPadrao(TipoProducaoSped tipoProducaoSpedPadrao) {
        this.tipoProducaoSpedPadrao = tipoProducaoSpedPadrao;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public Short getNaoSalvarEmbOSQtdeDiferenteComunicado() {
        return naoSalvarEmbOSQtdeDiferenteComunicado;
    }

    public void setNaoSalvarEmbOSQtdeDiferenteComunicado(Short naoSalvarEmbOSQtdeDiferenteComunicado) {
        this.naoSalvarEmbOSQtdeDiferenteComunicado = naoSalvarEmbOSQtdeDiferenteComunicado;
    }

    public Short getDataAutomatica() {
        return dataAutomatica;
    }

    public void setDataAutomatica(Short dataAutomatica) {
        this.dataAutomatica = dataAutomatica;
    }

    public Short getPesquisarGradeCor() {
        return pesquisarGradeCor;
    }

    public void setPesquisarGradeCor(Short pesquisarGradeCor) {
        this.pesquisarGradeCor = pesquisarGradeCor;
    }

    public Short getNaoGerarReqAutEvt() {
        return naoGerarReqAutEvt;
    }

    public void setNaoGerarReqAutEvt(Short naoGerarReqAutEvt) {
        this.naoGerarReqAutEvt = naoGerarReqAutEvt;
    }

    public String getExcecaoGerarReqAuto() {
        return excecaoGerarReqAuto;
    }

    public void setExcecaoGerarReqAuto(String excecaoGerarReqAuto) {
        this.excecaoGerarReqAuto = excecaoGerarReqAuto;
    }

    public Short getNaoGerarEventoEmbOS() {
        return naoGerarEventoEmbOS;
    }

    public void setNaoGerarEventoEmbOS(Short naoGerarEventoEmbOS) {
        this.naoGerarEventoEmbOS = naoGerarEventoEmbOS;
    }

    public String getExcecaoGerarEvtAuto() {
        return excecaoGerarEvtAuto;
    }

    public void setExcecaoGerarEvtAuto(String excecaoGerarEvtAuto) {
        this.excecaoGerarEvtAuto = excecaoGerarEvtAuto;
    }

    public Short getTipoPesqSubosQualLP() {
        return tipoPesqSubosQualLP;
    }

    public void setTipoPesqSubosQualLP(Short tipoPesqSubosQualLP) {
        this.tipoPesqSubosQualLP = tipoPesqSubosQualLP;
    }

    public Short getPermInfItensAvulEvtOSLinProd() {
        return permInfItensAvulEvtOSLinProd;
    }

    public void setPermInfItensAvulEvtOSLinProd(Short permInfItensAvulEvtOSLinProd) {
        this.permInfItensAvulEvtOSLinProd = permInfItensAvulEvtOSLinProd;
    }

    public Short getPermRemItensReqEvtOSLinProd() {
        return permRemItensReqEvtOSLinProd;
    }

    public void setPermRemItensReqEvtOSLinProd(Short permRemItensReqEvtOSLinProd) {
        this.permRemItensReqEvtOSLinProd = permRemItensReqEvtOSLinProd;
    }

    public Short getBloquearEvtForaDia() {
        return bloquearEvtForaDia;
    }

    public void setBloquearEvtForaDia(Short bloquearEvtForaDia) {
        this.bloquearEvtForaDia = bloquearEvtForaDia;
    }

    public Short getSalvarEvtLinhaProdSimplesSemColaborador() {
        return salvarEvtLinhaProdSimplesSemColaborador;
    }

    public void setSalvarEvtLinhaProdSimplesSemColaborador(Short salvarEvtLinhaProdSimplesSemColaborador) {
        this.salvarEvtLinhaProdSimplesSemColaborador = salvarEvtLinhaProdSimplesSemColaborador;
    }

    public Short getManterDadosUltEvtSimpLinhaProd() {
        return manterDadosUltEvtSimpLinhaProd;
    }

    public void setManterDadosUltEvtSimpLinhaProd(Short manterDadosUltEvtSimpLinhaProd) {
        this.manterDadosUltEvtSimpLinhaProd = manterDadosUltEvtSimpLinhaProd;
    }

    public Short getUtlizarColaboradorEmpresasDiferentes() {
        return utlizarColaboradorEmpresasDiferentes;
    }

    public void setUtlizarColaboradorEmpresasDiferentes(Short utlizarColaboradorEmpresasDiferentes) {
        this.utlizarColaboradorEmpresasDiferentes = utlizarColaboradorEmpresasDiferentes;
    }

    public Short getObrigarInformarColEvtProd() {
        return obrigarInformarColEvtProd;
    }

    public void setObrigarInformarColEvtProd(Short obrigarInformarColEvtProd) {
        this.obrigarInformarColEvtProd = obrigarInformarColEvtProd;
    }

    public Short getManterDadosUltEvtSimpSE() {
        return manterDadosUltEvtSimpSE;
    }

    public void setManterDadosUltEvtSimpSE(Short manterDadosUltEvtSimpSE) {
        this.manterDadosUltEvtSimpSE = manterDadosUltEvtSimpSE;
    }

    /**
     * Returns null until the entity has been persisted.
     */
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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    /**
     * The returned Timestamp is the stored object itself, so changing it in place changes this
     * entity's value.
     */
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getInformarCodOsManual() {
        return informarCodOsManual;
    }

    public void setInformarCodOsManual(Short informarCodOsManual) {
        this.informarCodOsManual = informarCodOsManual;
    }

    public Short getFecharOSQndoApontadoLP() {
        return fecharOSQndoApontadoLP;
    }

    public void setFecharOSQndoApontadoLP(Short fecharOSQndoApontadoLP) {
        this.fecharOSQndoApontadoLP = fecharOSQndoApontadoLP;
    }

    public SituacaoPedidos getSitPedidosPlanProd() {
        return sitPedidosPlanProd;
    }

    public void setSitPedidosPlanProd(SituacaoPedidos sitPedidosPlanProd) {
        this.sitPedidosPlanProd = sitPedidosPlanProd;
    }

    public SituacaoPedidos getSitPedidosComProd() {
        return sitPedidosComProd;
    }

    public void setSitPedidosComProd(SituacaoPedidos sitPedidosComProd) {
        this.sitPedidosComProd = sitPedidosComProd;
    }

    public SituacaoPedidos getSitPedidosPlanProdParcial() {
        return sitPedidosPlanProdParcial;
    }

    public void setSitPedidosPlanProdParcial(SituacaoPedidos sitPedidosPlanProdParcial) {
        this.sitPedidosPlanProdParcial = sitPedidosPlanProdParcial;
    }

    public Short getSugCentroEstApAnteriorLP() {
        return sugCentroEstApAnteriorLP;
    }

    public void setSugCentroEstApAnteriorLP(Short sugCentroEstApAnteriorLP) {
        this.sugCentroEstApAnteriorLP = sugCentroEstApAnteriorLP;
    }

    public Short getNaoGerarSubOS() {
        return naoGerarSubOS;
    }

    public void setNaoGerarSubOS(Short naoGerarSubOS) {
        this.naoGerarSubOS = naoGerarSubOS;
    }

    public Short getInfLoteProdEvt() {
        return infLoteProdEvt;
    }

    public void setInfLoteProdEvt(Short infLoteProdEvt) {
        this.infLoteProdEvt = infLoteProdEvt;
    }

    public Short getCadastrarAutRotForm() {
        return cadastrarAutRotForm;
    }

    public void setCadastrarAutRotForm(Short cadastrarAutRotForm) {
        this.cadastrarAutRotForm = cadastrarAutRotForm;
    }

    public Short getNaoAtDtPorDtSubOS() {
        return naoAtDtPorDtSubOS;
    }

    public void setNaoAtDtPorDtSubOS(Short naoAtDtPorDtSubOS) {
        this.naoAtDtPorDtSubOS = naoAtDtPorDtSubOS;
    }

    public Short getNaoAtDtPorDtSubOSSobEnc() {
        return naoAtDtPorDtSubOSSobEnc;
    }

    public void setNaoAtDtPorDtSubOSSobEnc(Short naoAtDtPorDtSubOSSobEnc) {
        this.naoAtDtPorDtSubOSSobEnc = naoAtDtPorDtSubOSSobEnc;
    }

    public Short getValidarQTDOSSubosLP() {
        return validarQTDOSSubosLP;
    }

    public void setValidarQTDOSSubosLP(Short validarQTDOSSubosLP) {
        this.validarQTDOSSubosLP = validarQTDOSSubosLP;
    }

    public Short getTipoAnalNecCompraLP() {
        return tipoAnalNecCompraLP;
    }

    public void setTipoAnalNecCompraLP(Short tipoAnalNecCompraLP) {
        this.tipoAnalNecCompraLP = tipoAnalNecCompraLP;
    }

    public Short getTipoAnalNecCompraSE() {
        return tipoAnalNecCompraSE;
    }

    public void setTipoAnalNecCompraSE(Short tipoAnalNecCompraSE) {
        this.tipoAnalNecCompraSE = tipoAnalNecCompraSE;
    }

    public Short getTipoPesqCustoHoraCel() {
        return tipoPesqCustoHoraCel;
    }

    public void setTipoPesqCustoHoraCel(Short tipoPesqCustoHoraCel) {
        this.tipoPesqCustoHoraCel = tipoPesqCustoHoraCel;
    }

    public Short getBloquearAptContQuaLP() {
        return bloquearAptContQuaLP;
    }

    public void setBloquearAptContQuaLP(Short bloquearAptContQuaLP) {
        this.bloquearAptContQuaLP = bloquearAptContQuaLP;
    }

    public Short getBloquearFechOSContQualLP() {
        return bloquearFechOSContQualLP;
    }

    public void setBloquearFechOSContQualLP(Short bloquearFechOSContQualLP) {
        this.bloquearFechOSContQualLP = bloquearFechOSContQualLP;
    }

    public CentroEstoque getCentroEstoqueSE() {
        return centroEstoqueSE;
    }

    public void setCentroEstoqueSE(CentroEstoque centroEstoqueSE) {
        this.centroEstoqueSE = centroEstoqueSE;
    }

    public Short getCriarItensLotesConfQtdSE() {
        return criarItensLotesConfQtdSE;
    }

    public void setCriarItensLotesConfQtdSE(Short criarItensLotesConfQtdSE) {
        this.criarItensLotesConfQtdSE = criarItensLotesConfQtdSE;
    }

    public Short getTipoPontoEstoque() {
        return tipoPontoEstoque;
    }

    public void setTipoPontoEstoque(Short tipoPontoEstoque) {
        this.tipoPontoEstoque = tipoPontoEstoque;
    }

    public String getFormulaCalculoQtdeProduzida() {
        return formulaCalculoQtdeProduzida;
    }

    public void setFormulaCalculoQtdeProduzida(String formulaCalculoQtdeProduzida) {
        this.formulaCalculoQtdeProduzida = formulaCalculoQtdeProduzida;
    }

    public String getFormulaCalculoPrevisaoConsumo() {
        return formulaCalculoPrevisaoConsumo;
    }

    public void setFormulaCalculoPrevisaoConsumo(String formulaCalculoPrevisaoConsumo) {
        this.formulaCalculoPrevisaoConsumo = formulaCalculoPrevisaoConsumo;
    }

    public Short getTipoPesquisaEmbOS() {
        return tipoPesquisaEmbOS;
    }

    public void setTipoPesquisaEmbOS(Short tipoPesquisaEmbOS) {
        this.tipoPesquisaEmbOS = tipoPesquisaEmbOS;
    }

    public Short getTipoPlanejamento() {
        return tipoPlanejamento;
    }

    public void setTipoPlanejamento(Short tipoPlanejamento) {
        this.tipoPlanejamento = tipoPlanejamento;
    }

    public Short getExibirFormArvore() {
        return exibirFormArvore;
    }

    public void setExibirFormArvore(Short exibirFormArvore) {
        this.exibirFormArvore = exibirFormArvore;
    }

    public Short getSugerirLoteFabUnicoSE() {
        return sugerirLoteFabUnicoSE;
    }

    public void setSugerirLoteFabUnicoSE(Short sugerirLoteFabUnicoSE) {
        this.sugerirLoteFabUnicoSE = sugerirLoteFabUnicoSE;
    }

    public Short getNaoSugerirLoteEvtLinhaProd() {
        return naoSugerirLoteEvtLinhaProd;
    }

    public void setNaoSugerirLoteEvtLinhaProd(Short naoSugerirLoteEvtLinhaProd) {
        this.naoSugerirLoteEvtLinhaProd = naoSugerirLoteEvtLinhaProd;
    }

    public Short getValidarEvtMesmaHoraSimpSE() {
        return validarEvtMesmaHoraSimpSE;
    }

    public void setValidarEvtMesmaHoraSimpSE(Short validarEvtMesmaHoraSimpSE) {
        this.validarEvtMesmaHoraSimpSE = validarEvtMesmaHoraSimpSE;
    }

    public Short getGerarRequisicaoZerada() {
        return gerarRequisicaoZerada;
    }

    public void setGerarRequisicaoZerada(Short gerarRequisicaoZerada) {
        this.gerarRequisicaoZerada = gerarRequisicaoZerada;
    }

    public Short getRemoverItensZeradosRequisicao() {
        return removerItensZeradosRequisicao;
    }

    public void setRemoverItensZeradosRequisicao(Short removerItensZeradosRequisicao) {
        this.removerItensZeradosRequisicao = removerItensZeradosRequisicao;
    }

    public Short getFiltrarRoteiroProducaoPorEmpresa() {
        return filtrarRoteiroProducaoPorEmpresa;
    }

    public void setFiltrarRoteiroProducaoPorEmpresa(Short filtrarRoteiroProducaoPorEmpresa) {
        this.filtrarRoteiroProducaoPorEmpresa = filtrarRoteiroProducaoPorEmpresa;
    }

    public Short getPermitirInativarFormulacao() {
        return permitirInativarFormulacao;
    }

    public void setPermitirInativarFormulacao(Short permitirInativarFormulacao) {
        this.permitirInativarFormulacao = permitirInativarFormulacao;
    }

    public Short getReplicarLoteReqEvento() {
        return replicarLoteReqEvento;
    }

    public void setReplicarLoteReqEvento(Short replicarLoteReqEvento) {
        this.replicarLoteReqEvento = replicarLoteReqEvento;
    }

    public Short getNaoVizualizarGrade() {
        return naoVizualizarGrade;
    }

    public void setNaoVizualizarGrade(Short naoVizualizarGrade) {
        this.naoVizualizarGrade = naoVizualizarGrade;
    }

    public Short getNaoVizualizarInfLote() {
        return naoVizualizarInfLote;
    }

    public void setNaoVizualizarInfLote(Short naoVizualizarInfLote) {
        this.naoVizualizarInfLote = naoVizualizarInfLote;
    }

    public Short getNaoVizualizarProduto() {
        return naoVizualizarProduto;
    }

    public void setNaoVizualizarProduto(Short naoVizualizarProduto) {
        this.naoVizualizarProduto = naoVizualizarProduto;
    }

    public String getTipoItemSpedValProd() {
        return tipoItemSpedValProd;
    }

    public void setTipoItemSpedValProd(String tipoItemSpedValProd) {
        this.tipoItemSpedValProd = tipoItemSpedValProd;
    }

    public Short getUsarFormulacaoLivreSE() {
        return usarFormulacaoLivreSE;
    }

    public void setUsarFormulacaoLivreSE(Short usarFormulacaoLivreSE) {
        this.usarFormulacaoLivreSE = usarFormulacaoLivreSE;
    }

    public Short getEditarQtdApontAposSalvo() {
        return editarQtdApontAposSalvo;
    }

    public void setEditarQtdApontAposSalvo(Short editarQtdApontAposSalvo) {
        this.editarQtdApontAposSalvo = editarQtdApontAposSalvo;
    }

    public Short getValidarSubOS() {
        return validarSubOS;
    }

    public void setValidarSubOS(Short validarSubOS) {
        this.validarSubOS = validarSubOS;
    }

    /**
     * Returns an Integer, so callers may get null and must check for it before unboxing.
     */
    public Integer getArredCasasDecReq() {
        return arredCasasDecReq;
    }

    public void setArredCasasDecReq(Integer arredCasasDecReq) {
        this.arredCasasDecReq = arredCasasDecReq;
    }

    public Short getDatasManuais() {
        return datasManuais;
    }

    public void setDatasManuais(Short datasManuais) {
        this.datasManuais = datasManuais;
    }

    public Short getValidarQtdSubos() {
        return validarQtdSubos;
    }

    public void setValidarQtdSubos(Short validarQtdSubos) {
        this.validarQtdSubos = validarQtdSubos;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    /**
     * Returns the field itself rather than a copy, so adding or removing items through it changes
     * the mapped collection. A removed item is deleted through orphanRemoval.
     */
    public List<OpcoesPCPOp> getOpcoesPCPOp() {
        return opcoesPCPOp;
    }

    /**
     * Replaces the list reference. Each item passed in still needs its opcoesPCP set to this
     * instance, because the item side writes the foreign key.
     */
    public void setOpcoesPCPOp(List<OpcoesPCPOp> opcoesPCPOp) {
        this.opcoesPCPOp = opcoesPCPOp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for a null argument, so equals(null) returns false here without any
        // further check.
        if (!(obj instanceof OpcoesPCP)) {
            return false;
        }
        // Reads the other side's id through its getter, so a subclass that overrides
        // getIdentificador is compared by what that getter returns. Unsaved instances, whose ids
        // are null, equal only themselves.
        return identificador != null && identificador.equals(((OpcoesPCP) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null and changes once an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into "null", so an unsaved instance prints as "null" and
        // one with id 12 prints as "12".
        return String.valueOf(identificador);
    }
}
