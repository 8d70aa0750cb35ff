/*
 * Maps table opcoes_faturamento to a JPA entity that holds billing settings. These are many Short,
 * Integer and String columns, lazily fetched references to other entities, three many-to-many
 * lists stored in join tables, and a one-to-many list of OpcoesFaturamentoOp entries that this
 * entity owns. The fields are read and written through plain getters and setters that check
 * nothing, so the meaning of each value is left to callers. Five Short columns start at 0 on a new
 * instance instead of null. Equality, hashing and toString depend only on the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "opcoes_faturamento")
public class OpcoesFaturamento implements Serializable {

    /**
     * Lazy reference through id_moeda. Only the key is loaded with this entity, and the Moeda row
     * is read on first access, or the field is null when the column is.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_moeda")
    private Moeda moeda;

    /**
     * An Integer column, while tipoCalculoST and usarCategoriaST below are Short. The Java type of
     * each field follows its mapped column, so keep it when changing a getter or setter.
     */
    @Column(name = "calcular_imp_prev_pedido")
    private Integer calcularImpPrevPedido;

    @Column(name = "tipo_calculo_st")
    private Short tipoCalculoST;

    @Column(name = "usar_categoria_st")
    private Short usarCategoriaST;

    /**
     * Lazy reference to a VersaoNFe through id_versao_n_fe. Replacing it changes only the stored
     * key and leaves the VersaoNFe row untouched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_n_fe")
    private VersaoNFe versaoNFe;

    /**
     * Holds a BusinessIntelligence entity under the field name biDanfe, joined on id_bi_danfe.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bi_danfe")
    private BusinessIntelligence biDanfe;

    @Column(name = "ordenar_ordem_alfabetica")
    private Integer ordenarOrdemAlfabetica;

    @Column(name = "tipo_reserva_estoque_pedido")
    private Short tipoReservaEstoquePedido;

    /**
     * The column name bloquear_alteracao_titulos_fatu is cut short of the field name. JPQL queries
     * use the field name, and native SQL uses the column name exactly as written.
     */
    @Column(name = "bloquear_alteracao_titulos_fatu")
    private Integer bloquearAlteracaoTitulosFaturamento;

    @Column(name = "indicador_presenca_consumidor")
    private Short indicadorPresencaConsumidor;

    @Column(name = "tipo_intermediador_comercial")
    private Short tipoIntermediadorComercial;

    /**
     * Free text with no length set, so the JPA default of 255 applies when the schema is generated
     * from this mapping. The same holds for obsFaturamentoRedespacho.
     */
    @Column(name = "classificacao_vendas_padrao")
    private String classificacaoVendasPadrao;

    @Column(name = "tipo_impressao")
    private Short tipoImpressao;

    @Column(name = "obs_faturamento_redespacho")
    private String obsFaturamentoRedespacho;

    @Column(name = "usar_cod_aux_nfe")
    private Short usarCodAuxNfe;

    /**
     * The field confValidacaoPedidos and the column id_config_val_pedidos use different words for
     * the same ConfigValPedidos link, so match the name to the kind of query.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_config_val_pedidos")
    private ConfigValPedidos confValidacaoPedidos;

    /**
     * The first of seven SituacaoPedidos references: unif, the plain one, liberacao, bloqueio,
     * fat, sai and inut_exc. Each has its own join column, so one SituacaoPedidos row may be
     * referenced by several of them at once.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedidos_unif")
    private SituacaoPedidos situacaoPedidosUnif;

    @Column(name = "vinc_nota_origem_cte_imp")
    private Short vincNotaOrigemCteImp;

    @Column(name = "usar_categoria_pessoa")
    private Short usarCategoriaPessoa;

    /**
     * Lazy reference to a NaturezaOperacao through id_nat_pref_faturamento. It is not cascaded, so
     * the referenced row must already exist when this entity is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nat_pref_faturamento")
    private NaturezaOperacao natPrefFaturamento;

    /**
     * Stored as Short like most setting columns here; a null column reads back as null because the
     * wrapper type is used instead of a primitive.
     */
    @Column(name = "nao_salvar_item_sem_data")
    private Short naoSalvarItemSemData;

    @Column(name = "nao_salvar_sem_resp")
    private Short naoSalvarSemResp;

    @Column(name = "tipo_tabela_preco")
    private Short tipoTabelaPreco;

    /**
     * Lazy reference through id_tipo_frete; it is not cascaded, so TipoFrete rows are saved
     * separately.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    /**
     * Lazy reference through id_transportador; it is not cascaded either.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    /**
     * Starts at 0 on a new instance, so an unsaved object returns 0 here rather than null. A row
     * loaded with a null column, or a call to the setter with null, still makes the getter return
     * null. The column name alterar_data_emissao_divisao_pe is shortened.
     */
    @Column(name = "alterar_data_emissao_divisao_pe")
    private Short alterarDataEmissaoDivisaoPedidos = 0;

    /**
     * Integer column; this class defines no values for it.
     */
    @Column(name = "tipo_faturamento")
    private Integer tipoFaturamento;

    @Column(name = "opcao_volume")
    private Short opcaoVolume;

    /**
     * ratearPesoVolumesExp, permitirAlterarSitPedExp and bloquearExpedicaoSemLoteFabricacao are
     * Integer columns. Their neighbours opcaoVolume and trabReservaEstPed are Short, so read each
     * one with its own wrapper type.
     */
    @Column(name = "ratear_peso_volumes_exp")
    private Integer ratearPesoVolumesExp;

    @Column(name = "permitir_alterar_sit_ped_exp")
    private Integer permitirAlterarSitPedExp;

    /**
     * The column bloquear_expedicao_sem_lote_fab is shortened from the field name.
     */
    @Column(name = "bloquear_expedicao_sem_lote_fab")
    private Integer bloquearExpedicaoSemLoteFabricacao;

    @Column(name = "trab_reserva_est_ped")
    private Short trabReservaEstPed;

    @Column(name = "tipo_data_titulo_pedido")
    private Short tipoDataTituloPedido;

    /**
     * One of two separate CentroEstoque references. This one uses id_centro_estoque_reserva and
     * centroEstoquePedOtimizado uses id_centro_estoque_ped_otimizado, so both may name the same
     * row or different rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque_reserva")
    private CentroEstoque centroEstoqueReserva;

    @Column(name = "permitir_salvar_sem_mod_fiscal")
    private Short permitirSalvarSemModFiscal;

    /**
     * Plain SituacaoPedidos reference on id_situacao_pedidos, independent of the six other
     * SituacaoPedidos fields.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedidos")
    private SituacaoPedidos situacaoPedidos;

    /**
     * destacarDesconto, destacarDespAcessoria, destacarFrete and destacarSeguro are four
     * independent Short columns, and nothing here ties their values together.
     */
    @Column(name = "destacar_desconto")
    private Short destacarDesconto;

    @Column(name = "destacar_desp_acessoria")
    private Short destacarDespAcessoria;

    @Column(name = "destacar_frete")
    private Short destacarFrete;

    @Column(name = "destacar_seguro")
    private Short destacarSeguro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedidos_liberacao")
    private SituacaoPedidos situacaoPedidosLiberacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedidos_bloqueio")
    private SituacaoPedidos situacaoPedidosBloqueio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedidos_fat")
    private SituacaoPedidos situacaoPedidosFat;

    /**
     * Starts at 0 on a new instance; loading a null column or calling the setter with null turns
     * it back to null.
     */
    @Column(name = "atualizar_pedido_man_sit_ped")
    private Short atualizarPedidoManSitPed = 0;

    /**
     * Lazy reference to an ObsFaturamento through id_obs_faturamento_end_entrega.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_obs_faturamento_end_entrega")
    private ObsFaturamento obsFaturamentoEndEntrega;

    /**
     * Starts at 0 on a new instance. The column name validar_desconto_pedido_otimiza is shortened
     * from the field name.
     */
    @Column(name = "validar_desconto_pedido_otimiza")
    private Short validarDescontoPedidoOtimizado = 0;

    /**
     * Not cascaded: the OpcoesPedidoOtimizadoGrupoDesconto rows must already exist. Saving this
     * entity writes only the id pairs in opcoes_faturame_opcoes_pedido_o, keyed by
     * id_opcoes_faturamento and id_opcoes_pedido_otimizado_g_r.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "opcoes_faturame_opcoes_pedido_o", joinColumns = @JoinColumn(name = "id_opcoes_faturamento"), inverseJoinColumns = @JoinColumn(name = "id_opcoes_pedido_otimizado_g_r"))
    private List<OpcoesPedidoOtimizadoGrupoDesconto> opcoesPedidoOtimizadoGrupoDesconto;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "opcoes_faturame_opcoes_pedido_o", joinColumns = @JoinColumn(name = "id_opcoes_faturamento"), inverseJoinColumns = @JoinColumn(name = "id_opcoes_pedido_otimizado_g_r"))
    private List<OpcoesPedidoOtimizadoGrupoDescontoMaster> opcoesPedidoOtimizadoGrupoDescontoMaster;

    /**
     * Lazy reference to the Empresa on id_empresa; it can be null, since nothing here requires it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Second CentroEstoque reference, stored in id_centro_estoque_ped_otimizado.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque_ped_otimizado")
    private CentroEstoque centroEstoquePedOtimizado;

    @Column(name = "exibir_qtde_estoque")
    private Integer exibirQtdeEstoque;

    /**
     * permitirAltRepPedidoItem is Short while permitirAlterarRepPed is Integer, and each getter
     * returns the raw column value with no conversion.
     */
    @Column(name = "permitir_alt_rep_pedido_item")
    private Short permitirAltRepPedidoItem;

    @Column(name = "permitir_alterar_rep_ped")
    private Integer permitirAlterarRepPed;

    /**
     * The column bloquear_vr_unitario_item_pedid is shortened from the field name.
     */
    @Column(name = "bloquear_vr_unitario_item_pedid")
    private Short bloquearVrUnitarioItemPedido;

    @Column(name = "perm_informar_hora_saida_pedido")
    private Short permInformarHoraSaidaPedido;

    @Column(name = "notas_saida_notas_exped_conf")
    private Short notasSaidaNotasExpedConf;

    /**
     * Starts at 0 on a new instance, like the other defaulted Short fields.
     */
    @Column(name = "filtrar_nota_sem_expedicao")
    private Short filtrarNotaSemExpedicao = 0;

    @Column(name = "permitir_multiplas_comissoes")
    private Short permitirMultiplasComissoes;

    /**
     * The column pesquisar_nf_terceiros_outra_em is shortened from
     * pesquisarNFTerceirosOutraEmpresa.
     */
    @Column(name = "pesquisar_nf_terceiros_outra_em")
    private Short pesquisarNFTerceirosOutraEmpresa;

    /**
     * Two more SituacaoPedidos references, on id_situacao_pedidos_sai and
     * id_situacao_pedidos_inut_exc.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedidos_sai")
    private SituacaoPedidos situacaoPedidosSai;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedidos_inut_exc")
    private SituacaoPedidos situacaoPedidosInutExc;

    /**
     * Integer column, next to several Short ones; keep the wrapper types as declared.
     */
    @Column(name = "setar_data_atual_ped_fat")
    private Integer setarDataAtualPedFat;

    /**
     * The column limpar_data_entrada_saida_fatur is shortened from the field name.
     */
    @Column(name = "limpar_data_entrada_saida_fatur")
    private Short limparDataEntradaSaidaFaturamento;

    @Column(name = "arredondar_vlr_item")
    private Integer arredondarVlrItem;

    @Column(name = "recalcular_tit_ped_fat")
    private Integer recalcularTitPedFat;

    /**
     * The column nao_recalcular_datas_debito_cre is shortened from the field name.
     */
    @Column(name = "nao_recalcular_datas_debito_cre")
    private Short naoRecalcularDatasDebitoCredito;

    /**
     * Starts at 0 on a new instance, and the column nao_permitir_alterar_titulo_ped drops the NFE
     * suffix found in the field name.
     */
    @Column(name = "nao_permitir_alterar_titulo_ped")
    private Short naoPermitirAlterarTituloPedidoNFE = 0;

    /**
     * The column informar_dados_reforma_tributar is shortened from the field name.
     */
    @Column(name = "informar_dados_reforma_tributar")
    private Short informarDadosReformaTributaria;

    /**
     * Owned child list. Cascade ALL carries every entity operation to each OpcoesFaturamentoOp,
     * and orphanRemoval deletes an entry once it leaves the list. The foreign key is written from
     * OpcoesFaturamentoOp.opcoesFaturamento, which has to point back here. The field has no
     * initializer, so it is null on a new instance until a list is set.
     */
    @OneToMany(mappedBy = "opcoesFaturamento", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesFaturamentoOp> opcoesFaturamentoOp;

    /**
     * Links OpcoesFatNFeAutDownXML rows through the join table opcoes_faturame_opcoes_fat_n_fe.
     * Those rows hold no reference back, so this list is the only path from the settings to them.
     * There is no cascade, so the rows must be saved on their own first.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "opcoes_faturame_opcoes_fat_n_fe", joinColumns = @JoinColumn(name = "id_opcoes_faturamento"), inverseJoinColumns = @JoinColumn(name = "id_opcoes_fat_n_fe_aut_down__r"))
    private List<OpcoesFatNFeAutDownXML> opcoesFatNFeDownXML;

    @Column(name = "usar_grade_unica")
    private Short usarGradeUnica;

    /**
     * Lazy reference to a Cor through id_cor.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cor")
    private Cor cor;

    /**
     * Integer column whose value is passed through unchanged.
     */
    @Column(name = "faturamento_peps")
    private Integer faturamentoPeps;

    /**
     * usarCodigoAuxProduto and usarIdProduto are separate Integer columns, unrelated in this class
     * to the Short column usarCodAuxNfe.
     */
    @Column(name = "usar_codigo_aux_produto")
    private Integer usarCodigoAuxProduto;

    @Column(name = "usar_id_produto")
    private Integer usarIdProduto;

    /**
     * Generated with the default AUTO strategy on first persist; equals, hashCode and toString all
     * read it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_faturamento")
    private Long identificador;

    @Column(name = "permitir_alterar_transp_ped")
    private Short permitirAlterarTranspPed;

    /**
     * The column recalc_preco_salvar_cot_vendas abbreviates the field name
     * recalcPrecoSalvarCotacaoVendas.
     */
    @Column(name = "recalc_preco_salvar_cot_vendas")
    private Short recalcPrecoSalvarCotacaoVendas;

    @Column(name = "usar_classificacao_vendas")
    private Short usarClassificacaoVendas;

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    public Integer getCalcularImpPrevPedido() {
        return calcularImpPrevPedido;
    }

    public void setCalcularImpPrevPedido(Integer calcularImpPrevPedido) {
        this.calcularImpPrevPedido = calcularImpPrevPedido;
    }

    public Short getTipoCalculoST() {
        return tipoCalculoST;
    }

    public void setTipoCalculoST(Short tipoCalculoST) {
        this.tipoCalculoST = tipoCalculoST;
    }

    public Short getUsarCategoriaST() {
        return usarCategoriaST;
    }

    public void setUsarCategoriaST(Short usarCategoriaST) {
        this.usarCategoriaST = usarCategoriaST;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    public BusinessIntelligence getBiDanfe() {
        return biDanfe;
    }

    public void setBiDanfe(BusinessIntelligence biDanfe) {
        this.biDanfe = biDanfe;
    }

    public Integer getOrdenarOrdemAlfabetica() {
        return ordenarOrdemAlfabetica;
    }

    public void setOrdenarOrdemAlfabetica(Integer ordenarOrdemAlfabetica) {
        this.ordenarOrdemAlfabetica = ordenarOrdemAlfabetica;
    }

    public Short getTipoReservaEstoquePedido() {
        return tipoReservaEstoquePedido;
    }

    public void setTipoReservaEstoquePedido(Short tipoReservaEstoquePedido) {
        this.tipoReservaEstoquePedido = tipoReservaEstoquePedido;
    }

    public Integer getBloquearAlteracaoTitulosFaturamento() {
        return bloquearAlteracaoTitulosFaturamento;
    }

    public void setBloquearAlteracaoTitulosFaturamento(Integer bloquearAlteracaoTitulosFaturamento) {
        this.bloquearAlteracaoTitulosFaturamento = bloquearAlteracaoTitulosFaturamento;
    }

    public Short getIndicadorPresencaConsumidor() {
        return indicadorPresencaConsumidor;
    }

    public void setIndicadorPresencaConsumidor(Short indicadorPresencaConsumidor) {
        this.indicadorPresencaConsumidor = indicadorPresencaConsumidor;
    }

    public Short getTipoIntermediadorComercial() {
        return tipoIntermediadorComercial;
    }

    public void setTipoIntermediadorComercial(Short tipoIntermediadorComercial) {
        this.tipoIntermediadorComercial = tipoIntermediadorComercial;
    }

    public String getClassificacaoVendasPadrao() {
        return classificacaoVendasPadrao;
    }

    public void setClassificacaoVendasPadrao(String classificacaoVendasPadrao) {
        this.classificacaoVendasPadrao = classificacaoVendasPadrao;
    }

    public Short getTipoImpressao() {
        return tipoImpressao;
    }

    public void setTipoImpressao(Short tipoImpressao) {
        this.tipoImpressao = tipoImpressao;
    }

    public String getObsFaturamentoRedespacho() {
        return obsFaturamentoRedespacho;
    }

    public void setObsFaturamentoRedespacho(String obsFaturamentoRedespacho) {
        this.obsFaturamentoRedespacho = obsFaturamentoRedespacho;
    }

    public Short getUsarCodAuxNfe() {
        return usarCodAuxNfe;
    }

    public void setUsarCodAuxNfe(Short usarCodAuxNfe) {
        this.usarCodAuxNfe = usarCodAuxNfe;
    }

    public ConfigValPedidos getConfValidacaoPedidos() {
        return confValidacaoPedidos;
    }

    public void setConfValidacaoPedidos(ConfigValPedidos confValidacaoPedidos) {
        this.confValidacaoPedidos = confValidacaoPedidos;
    }

    public SituacaoPedidos getSituacaoPedidosUnif() {
        return situacaoPedidosUnif;
    }

    public void setSituacaoPedidosUnif(SituacaoPedidos situacaoPedidosUnif) {
        this.situacaoPedidosUnif = situacaoPedidosUnif;
    }

    public Short getVincNotaOrigemCteImp() {
        return vincNotaOrigemCteImp;
    }

    public void setVincNotaOrigemCteImp(Short vincNotaOrigemCteImp) {
        this.vincNotaOrigemCteImp = vincNotaOrigemCteImp;
    }

    public Short getUsarCategoriaPessoa() {
        return usarCategoriaPessoa;
    }

    public void setUsarCategoriaPessoa(Short usarCategoriaPessoa) {
        this.usarCategoriaPessoa = usarCategoriaPessoa;
    }

    public NaturezaOperacao getNatPrefFaturamento() {
        return natPrefFaturamento;
    }

    public void setNatPrefFaturamento(NaturezaOperacao natPrefFaturamento) {
        this.natPrefFaturamento = natPrefFaturamento;
    }

    public Short getNaoSalvarItemSemData() {
        return naoSalvarItemSemData;
    }

    public void setNaoSalvarItemSemData(Short naoSalvarItemSemData) {
        this.naoSalvarItemSemData = naoSalvarItemSemData;
    }

    public Short getNaoSalvarSemResp() {
        return naoSalvarSemResp;
    }

    public void setNaoSalvarSemResp(Short naoSalvarSemResp) {
        this.naoSalvarSemResp = naoSalvarSemResp;
    }

    public Short getTipoTabelaPreco() {
        return tipoTabelaPreco;
    }

    public void setTipoTabelaPreco(Short tipoTabelaPreco) {
        this.tipoTabelaPreco = tipoTabelaPreco;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public Short getAlterarDataEmissaoDivisaoPedidos() {
        return alterarDataEmissaoDivisaoPedidos;
    }

    public void setAlterarDataEmissaoDivisaoPedidos(Short alterarDataEmissaoDivisaoPedidos) {
        this.alterarDataEmissaoDivisaoPedidos = alterarDataEmissaoDivisaoPedidos;
    }

    public Integer getTipoFaturamento() {
        return tipoFaturamento;
    }

    public void setTipoFaturamento(Integer tipoFaturamento) {
        this.tipoFaturamento = tipoFaturamento;
    }

    public Short getOpcaoVolume() {
        return opcaoVolume;
    }

    public void setOpcaoVolume(Short opcaoVolume) {
        this.opcaoVolume = opcaoVolume;
    }

    public Integer getRatearPesoVolumesExp() {
        return ratearPesoVolumesExp;
    }

    public void setRatearPesoVolumesExp(Integer ratearPesoVolumesExp) {
        this.ratearPesoVolumesExp = ratearPesoVolumesExp;
    }

    public Integer getPermitirAlterarSitPedExp() {
        return permitirAlterarSitPedExp;
    }

    public void setPermitirAlterarSitPedExp(Integer permitirAlterarSitPedExp) {
        this.permitirAlterarSitPedExp = permitirAlterarSitPedExp;
    }

    public Integer getBloquearExpedicaoSemLoteFabricacao() {
        return bloquearExpedicaoSemLoteFabricacao;
    }

    public void setBloquearExpedicaoSemLoteFabricacao(Integer bloquearExpedicaoSemLoteFabricacao) {
        this.bloquearExpedicaoSemLoteFabricacao = bloquearExpedicaoSemLoteFabricacao;
    }

    public Short getTrabReservaEstPed() {
        return trabReservaEstPed;
    }

    public void setTrabReservaEstPed(Short trabReservaEstPed) {
        this.trabReservaEstPed = trabReservaEstPed;
    }

    public Short getTipoDataTituloPedido() {
        return tipoDataTituloPedido;
    }

    public void setTipoDataTituloPedido(Short tipoDataTituloPedido) {
        this.tipoDataTituloPedido = tipoDataTituloPedido;
    }

    public CentroEstoque getCentroEstoqueReserva() {
        return centroEstoqueReserva;
    }

    public void setCentroEstoqueReserva(CentroEstoque centroEstoqueReserva) {
        this.centroEstoqueReserva = centroEstoqueReserva;
    }

    public Short getPermitirSalvarSemModFiscal() {
        return permitirSalvarSemModFiscal;
    }

    public void setPermitirSalvarSemModFiscal(Short permitirSalvarSemModFiscal) {
        this.permitirSalvarSemModFiscal = permitirSalvarSemModFiscal;
    }

    public SituacaoPedidos getSituacaoPedidos() {
        return situacaoPedidos;
    }

    public void setSituacaoPedidos(SituacaoPedidos situacaoPedidos) {
        this.situacaoPedidos = situacaoPedidos;
    }

    public Short getDestacarDesconto() {
        return destacarDesconto;
    }

    public void setDestacarDesconto(Short destacarDesconto) {
        this.destacarDesconto = destacarDesconto;
    }

    public Short getDestacarDespAcessoria() {
        return destacarDespAcessoria;
    }

    public void setDestacarDespAcessoria(Short destacarDespAcessoria) {
        this.destacarDespAcessoria = destacarDespAcessoria;
    }

    public Short getDestacarFrete() {
        return destacarFrete;
    }

    public void setDestacarFrete(Short destacarFrete) {
        this.destacarFrete = destacarFrete;
    }

    public Short getDestacarSeguro() {
        return destacarSeguro;
    }

    public void setDestacarSeguro(Short destacarSeguro) {
        this.destacarSeguro = destacarSeguro;
    }

    public SituacaoPedidos getSituacaoPedidosLiberacao() {
        return situacaoPedidosLiberacao;
    }

    public void setSituacaoPedidosLiberacao(SituacaoPedidos situacaoPedidosLiberacao) {
        this.situacaoPedidosLiberacao = situacaoPedidosLiberacao;
    }

    public SituacaoPedidos getSituacaoPedidosBloqueio() {
        return situacaoPedidosBloqueio;
    }

    public void setSituacaoPedidosBloqueio(SituacaoPedidos situacaoPedidosBloqueio) {
        this.situacaoPedidosBloqueio = situacaoPedidosBloqueio;
    }

    public SituacaoPedidos getSituacaoPedidosFat() {
        return situacaoPedidosFat;
    }

    public void setSituacaoPedidosFat(SituacaoPedidos situacaoPedidosFat) {
        this.situacaoPedidosFat = situacaoPedidosFat;
    }

    public Short getAtualizarPedidoManSitPed() {
        return atualizarPedidoManSitPed;
    }

    public void setAtualizarPedidoManSitPed(Short atualizarPedidoManSitPed) {
        this.atualizarPedidoManSitPed = atualizarPedidoManSitPed;
    }

    public ObsFaturamento getObsFaturamentoEndEntrega() {
        return obsFaturamentoEndEntrega;
    }

    public void setObsFaturamentoEndEntrega(ObsFaturamento obsFaturamentoEndEntrega) {
        this.obsFaturamentoEndEntrega = obsFaturamentoEndEntrega;
    }

    public Short getValidarDescontoPedidoOtimizado() {
        return validarDescontoPedidoOtimizado;
    }

    public void setValidarDescontoPedidoOtimizado(Short validarDescontoPedidoOtimizado) {
        this.validarDescontoPedidoOtimizado = validarDescontoPedidoOtimizado;
    }

    /**
     * Returns the field itself, not a copy, so adding to or removing from the returned list
     * changes the join-table rows written on the next flush.
     */
    public List<OpcoesPedidoOtimizadoGrupoDesconto> getOpcoesPedidoOtimizadoGrupoDesconto() {
        return opcoesPedidoOtimizadoGrupoDesconto;
    }

    public void setOpcoesPedidoOtimizadoGrupoDesconto(List<OpcoesPedidoOtimizadoGrupoDesconto> opcoesPedidoOtimizadoGrupoDesconto) {
        this.opcoesPedidoOtimizadoGrupoDesconto = opcoesPedidoOtimizadoGrupoDesconto;
    }

    public List<OpcoesPedidoOtimizadoGrupoDescontoMaster> getOpcoesPedidoOtimizadoGrupoDescontoMaster() {
        return opcoesPedidoOtimizadoGrupoDescontoMaster;
    }

    public void setOpcoesPedidoOtimizadoGrupoDescontoMaster(List<OpcoesPedidoOtimizadoGrupoDescontoMaster> opcoesPedidoOtimizadoGrupoDescontoMaster) {
        this.opcoesPedidoOtimizadoGrupoDescontoMaster = opcoesPedidoOtimizadoGrupoDescontoMaster;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public CentroEstoque getCentroEstoquePedOtimizado() {
        return centroEstoquePedOtimizado;
    }

    public void setCentroEstoquePedOtimizado(CentroEstoque centroEstoquePedOtimizado) {
        this.centroEstoquePedOtimizado = centroEstoquePedOtimizado;
    }

    public Integer getExibirQtdeEstoque() {
        return exibirQtdeEstoque;
    }

    public void setExibirQtdeEstoque(Integer exibirQtdeEstoque) {
        this.exibirQtdeEstoque = exibirQtdeEstoque;
    }

    public Short getPermitirAltRepPedidoItem() {
        return permitirAltRepPedidoItem;
    }

    public void setPermitirAltRepPedidoItem(Short permitirAltRepPedidoItem) {
        this.permitirAltRepPedidoItem = permitirAltRepPedidoItem;
    }

    public Integer getPermitirAlterarRepPed() {
        return permitirAlterarRepPed;
    }

    public void setPermitirAlterarRepPed(Integer permitirAlterarRepPed) {
        this.permitirAlterarRepPed = permitirAlterarRepPed;
    }

    public Short getBloquearVrUnitarioItemPedido() {
        return bloquearVrUnitarioItemPedido;
    }

    public void setBloquearVrUnitarioItemPedido(Short bloquearVrUnitarioItemPedido) {
        this.bloquearVrUnitarioItemPedido = bloquearVrUnitarioItemPedido;
    }

    public Short getPermInformarHoraSaidaPedido() {
        return permInformarHoraSaidaPedido;
    }

    public void setPermInformarHoraSaidaPedido(Short permInformarHoraSaidaPedido) {
        this.permInformarHoraSaidaPedido = permInformarHoraSaidaPedido;
    }

    public Short getNotasSaidaNotasExpedConf() {
        return notasSaidaNotasExpedConf;
    }

    public void setNotasSaidaNotasExpedConf(Short notasSaidaNotasExpedConf) {
        this.notasSaidaNotasExpedConf = notasSaidaNotasExpedConf;
    }

    public Short getFiltrarNotaSemExpedicao() {
        return filtrarNotaSemExpedicao;
    }

    public void setFiltrarNotaSemExpedicao(Short filtrarNotaSemExpedicao) {
        this.filtrarNotaSemExpedicao = filtrarNotaSemExpedicao;
    }

    public Short getPermitirMultiplasComissoes() {
        return permitirMultiplasComissoes;
    }

    public void setPermitirMultiplasComissoes(Short permitirMultiplasComissoes) {
        this.permitirMultiplasComissoes = permitirMultiplasComissoes;
    }

    public Short getPesquisarNFTerceirosOutraEmpresa() {
        return pesquisarNFTerceirosOutraEmpresa;
    }

    public void setPesquisarNFTerceirosOutraEmpresa(Short pesquisarNFTerceirosOutraEmpresa) {
        this.pesquisarNFTerceirosOutraEmpresa = pesquisarNFTerceirosOutraEmpresa;
    }

    public SituacaoPedidos getSituacaoPedidosSai() {
        return situacaoPedidosSai;
    }

    public void setSituacaoPedidosSai(SituacaoPedidos situacaoPedidosSai) {
        this.situacaoPedidosSai = situacaoPedidosSai;
    }

    public SituacaoPedidos getSituacaoPedidosInutExc() {
        return situacaoPedidosInutExc;
    }

    public void setSituacaoPedidosInutExc(SituacaoPedidos situacaoPedidosInutExc) {
        this.situacaoPedidosInutExc = situacaoPedidosInutExc;
    }

    public Integer getSetarDataAtualPedFat() {
        return setarDataAtualPedFat;
    }

    public void setSetarDataAtualPedFat(Integer setarDataAtualPedFat) {
        this.setarDataAtualPedFat = setarDataAtualPedFat;
    }

    public Short getLimparDataEntradaSaidaFaturamento() {
        return limparDataEntradaSaidaFaturamento;
    }

    public void setLimparDataEntradaSaidaFaturamento(Short limparDataEntradaSaidaFaturamento) {
        this.limparDataEntradaSaidaFaturamento = limparDataEntradaSaidaFaturamento;
    }

    public Integer getArredondarVlrItem() {
        return arredondarVlrItem;
    }

    public void setArredondarVlrItem(Integer arredondarVlrItem) {
        this.arredondarVlrItem = arredondarVlrItem;
    }

    public Integer getRecalcularTitPedFat() {
        return recalcularTitPedFat;
    }

    public void setRecalcularTitPedFat(Integer recalcularTitPedFat) {
        this.recalcularTitPedFat = recalcularTitPedFat;
    }

    public Short getNaoRecalcularDatasDebitoCredito() {
        return naoRecalcularDatasDebitoCredito;
    }

    public void setNaoRecalcularDatasDebitoCredito(Short naoRecalcularDatasDebitoCredito) {
        this.naoRecalcularDatasDebitoCredito = naoRecalcularDatasDebitoCredito;
    }

    public Short getNaoPermitirAlterarTituloPedidoNFE() {
        return naoPermitirAlterarTituloPedidoNFE;
    }

    public void setNaoPermitirAlterarTituloPedidoNFE(Short naoPermitirAlterarTituloPedidoNFE) {
        this.naoPermitirAlterarTituloPedidoNFE = naoPermitirAlterarTituloPedidoNFE;
    }

    public Short getInformarDadosReformaTributaria() {
        return informarDadosReformaTributaria;
    }

    public void setInformarDadosReformaTributaria(Short informarDadosReformaTributaria) {
        this.informarDadosReformaTributaria = informarDadosReformaTributaria;
    }

    public List<OpcoesFatNFeAutDownXML> getOpcoesFatNFeDownXML() {
        return opcoesFatNFeDownXML;
    }

    /**
     * Stores the list passed in as is; later changes by the caller to that list become changes to
     * this entity's links.
     */
    public void setOpcoesFatNFeDownXML(List<OpcoesFatNFeAutDownXML> opcoesFatNFeDownXML) {
        this.opcoesFatNFeDownXML = opcoesFatNFeDownXML;
    }

    public Short getUsarGradeUnica() {
        return usarGradeUnica;
    }

    public void setUsarGradeUnica(Short usarGradeUnica) {
        this.usarGradeUnica = usarGradeUnica;
    }

    public Cor getCor() {
        return cor;
    }

    public void setCor(Cor cor) {
        this.cor = cor;
    }

    public Integer getFaturamentoPeps() {
        return faturamentoPeps;
    }

    public void setFaturamentoPeps(Integer faturamentoPeps) {
        this.faturamentoPeps = faturamentoPeps;
    }

    public Integer getUsarCodigoAuxProduto() {
        return usarCodigoAuxProduto;
    }

    public void setUsarCodigoAuxProduto(Integer usarCodigoAuxProduto) {
        this.usarCodigoAuxProduto = usarCodigoAuxProduto;
    }

    public Integer getUsarIdProduto() {
        return usarIdProduto;
    }

    public void setUsarIdProduto(Integer usarIdProduto) {
        this.usarIdProduto = usarIdProduto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns null on a new instance until setOpcoesFaturamentoOp has been given a list, so set a
     * list before adding entries.
     */
    public List<OpcoesFaturamentoOp> getOpcoesFaturamentoOp() {
        return opcoesFaturamentoOp;
    }

    public void setOpcoesFaturamentoOp(List<OpcoesFaturamentoOp> opcoesFaturamentoOp) {
        this.opcoesFaturamentoOp = opcoesFaturamentoOp;
    }

    /**
     * Equal only to itself or to another instance with the same non-null identificador; two
     * unsaved instances never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesFaturamento)) {
            return false;
        }
        return identificador != null && identificador.equals(((OpcoesFaturamento) obj).getIdentificador());
    }

    /**
     * Returns 0 until identificador is set, then the Long's hash. Add instances to hash-based
     * collections only once the id exists.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the first persist.
        return String.valueOf(identificador);
    }

    /**
     * These accessors sit after the Object overrides but work like the others: they read or write
     * the field directly.
     */
    public Short getPermitirAlterarTranspPed() {
        return permitirAlterarTranspPed;
    }

    public void setPermitirAlterarTranspPed(Short permitirAlterarTranspPed) {
        this.permitirAlterarTranspPed = permitirAlterarTranspPed;
    }

    public Short getRecalcPrecoSalvarCotacaoVendas() {
        return recalcPrecoSalvarCotacaoVendas;
    }

    public void setRecalcPrecoSalvarCotacaoVendas(Short recalcPrecoSalvarCotacaoVendas) {
        this.recalcPrecoSalvarCotacaoVendas = recalcPrecoSalvarCotacaoVendas;
    }

    public Short getUsarClassificacaoVendas() {
        return usarClassificacaoVendas;
    }

    public void setUsarClassificacaoVendas(Short usarClassificacaoVendas) {
        this.usarClassificacaoVendas = usarClassificacaoVendas;
    }
}
