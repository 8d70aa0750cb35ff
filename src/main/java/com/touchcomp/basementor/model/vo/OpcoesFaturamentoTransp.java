/*
 * Maps the transport billing settings row of opcoes_faturamento_transp. The row holds many
 * Short-valued options, three string settings, two dates, and lazy references to accounts, cost
 * centres, document types, operation types, measure types and other records. A unique constraint
 * on id_empresa allows one row per company. Download authorisations are owned children in a
 * cascading, orphan-removing list, and OpcoesRelacTransporte and ProdutoPredominanteCte are also
 * saved through this entity by cascade. Equality, hashing and the printed form rest only on the
 * generated key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Cascade;

/**
 * Because the constraint covers id_empresa alone, the database rejects a second settings row for a
 * company that already has one. The failure surfaces on flush or commit, not on the setter.
 */
@Entity
@Table(name = "opcoes_faturamento_transp", uniqueConstraints = @UniqueConstraint(name = "UNQ1_OPCOES_FATURAMENTO_TRANSP", columnNames = {"id_empresa"}))
public class OpcoesFaturamentoTransp implements Serializable {

    // Like every Short option in this class, the value is stored as given, null included. Nothing
    // here checks its range or gives a meaning to each number, so callers decide how values are
    // read.
    @Column(name = "abat_vr_perc_comp_frete")
    private Short abatVrPercCompFrete;

    // Lazy reference through id_bi_dacte. As with every lazy association here, reading it from a
    // detached instance can fail with Hibernate's lazy initialization error, so load it inside the
    // session or fetch it in the query.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bi_dacte")
    private BusinessIntelligence biDacte;

    // The options from here on have no nullable flag, so JPA's default of nullable applies. A row
    // loaded from the database returns null for any option never set, not zero.
    @Column(name = "buscar_conj_transp_gerar_cte")
    private Short buscarConjTranspGerarCte;

    @Column(name = "carregar_dados_carga")
    private Short carregarDadosCarga;

    // The two CarteiraCobranca references share a type and differ only by column,
    // id_carteira_cobranca_ad_transp and id_carteira_cobranca_pgto_trans. They may point at the
    // same record, and swapping the join column names would silently swap their meanings.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca_ad_transp")
    private CarteiraCobranca carteiraCobrancaAdTranspAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca_pgto_trans")
    private CarteiraCobranca carteiraCobrancaPgtoTranspAgregado;

    // Two CentroCusto references, told apart only by their columns. The field names are spelled
    // differently (CentroCust and CentroCusto), and each accessor follows its own field's spelling
    // exactly.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_cust_pagto_trans_agre")
    private CentroCusto centroCustPagtoTransAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_ad_trans_agrega")
    private CentroCusto centroCustoAdTransAgregado;

    // This column, senhaAverbacao and usuarioAverbacao are String columns with no declared length,
    // so JPA's default length of 255 applies to the generated schema.
    @Column(name = "cod_atm_averbacao")
    private String codAtmAverbacao;

    @Column(name = "criar_remetente_destinatario")
    private Short criarRemetenteDestinatario;

    // Timestamp keeps the time of day. dataCadastro, by contrast, is mapped with
    // TemporalType.DATE, so a value set at 14:30 comes back after a reload as the same day with no
    // time part.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "editar_campos_conj_transp")
    private Short editarCamposConjTransp;

    // This is the column under the unique constraint. Pointing a row at a company that already has
    // settings is rejected when the change reaches the database.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "exportar_xml_cte_numero_cte")
    private Short exportarXmlCteNumeroCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_forma_pagto_cte")
    private FormaPagtoCte formaPagtoCte;

    @Column(name = "importar_peso_xmln_fe")
    private Short importarPesoXMLNFe;

    // Flag that controls the insertion of CT-e (read and written by the CT-e service).
    @Column(name = "controle_insercao_cte")
    private Short controleInsercaoCte;

    @Column(name = "integra_prod_perigosos")
    private Short integraProdPerigosos;

    // One PlanoConta and two PlanoContaGerencial references. The two PlanoContaGerencial ones
    // share a type and are told apart only by their columns, id_plano_conta_gerencial_ad_tra and
    // id_plano_conta_gerencial_pagto.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_ad_trans_agregad")
    private PlanoConta planoContaAdTransAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_ad_tra")
    private PlanoContaGerencial planoContaGerencialAdTranspAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_pagto")
    private PlanoContaGerencial planoContaGerencialPagtoTranspAgregado;

    // Despite the qtd prefix, these three fields hold TipoMedidaCargaCte references, not numbers.
    // Together with tipoMedidaCargaCte further down, all four may name the same record, since
    // nothing here requires them to differ.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_qtd_peso_total")
    private TipoMedidaCargaCte qtdPesoTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_qtd_total_itens")
    private TipoMedidaCargaCte qtdTotalItens;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_qtd_total_volume")
    private TipoMedidaCargaCte qtdTotalVolume;

    @Column(name = "senha_averbacao")
    private String senhaAverbacao;

    // tipoAmbiente and the other tipo and modo Short fields are plain numeric codes. The class
    // keeps whatever is set and leaves any check of allowed values to the code that reads them.
    @Column(name = "tipo_ambiente")
    private Short tipoAmbiente;

    @Column(name = "tipo_cte_pgto_trans_agreg")
    private Short tipoCtePgtoTransAgreg;

    @Column(name = "tipo_cte_produtividade")
    private Short tipoCteProdutividade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc_ad_trans_agregado")
    private TipoDoc tipoDocAdTransAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc_pagto_transp_agrega")
    private TipoDoc tipoDocPagtoTranspAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_medida_carga_cte")
    private TipoMedidaCargaCte tipoMedidaCargaCte;

    // One of two TipoOperacaoCte references. The other, tipoOperacaoCteImpCTe, is declared further
    // down and differs only by its column id_tipo_operacao_cte_imp_c_te.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao_cte_imp_n_fe")
    private TipoOperacaoCte tipoOperacaoCteImpNFe;

    @Column(name = "tipo_pre_rps_pgto_trans_agreg")
    private Short tipoPreRpsPgtoTransAgreg;

    @Column(name = "tipo_rps_pgto_trans_agreg")
    private Short tipoRpsPgtoTransAgreg;

    @Column(name = "tipo_rps_produtividade")
    private Short tipoRpsProdutividade;

    @Column(name = "usar_programacao_viagem_cte")
    private Short usarProgramacaoViagemCte;

    @Column(name = "usuario_averbacao")
    private String usuarioAverbacao;

    @Column(name = "utilizar_stratum")
    private Short utilizarStratum;

    @Column(name = "validar_conj_transp_cte")
    private Short validarConjTranspCte;

    @Column(name = "validar_documentos")
    private Short validarDocumentos;

    @Column(name = "validar_geracao_titulo_cte")
    private Short validarGeracaoTituloCte;

    @Column(name = "validar_peso_total_nf_doc_cte")
    private Short validarPesoTotalNfDocCte;

    @Column(name = "validar_qtd_itens_nf_doc_cte")
    private Short validarQtdItensNfDocCte;

    @Column(name = "validar_qtd_vol_nf_doc_cte")
    private Short validarQtdVolNfDocCte;

    @Column(name = "validar_valor_comp_frete")
    private Short validarValorCompFrete;

    @Column(name = "validar_valor_nf_doc_cte")
    private Short validarValorNfDocCte;

    // Several column names here and below stop at 31 characters, such as
    // usar_tomador_remetente_destinat and escolher_unidade_faturamento_re. The explicit names are
    // what keep a renamed field on its existing column.
    @Column(name = "usar_tomador_remetente_destinat")
    private Short usarTomadorRemetenteDestinatario;

    @Column(name = "validar_ciot_transp_agreg")
    private Short validarCiotTranspAgreg;

    @Column(name = "gerar_tipo_oper_unificado")
    private Short gerarTipoOperUnificado;

    // Two TipoOperacao references sit in separate columns: this one, and tipoOperacaoDiarias near
    // the end of the field list.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao_frete")
    private TipoOperacao tipoOperacaoFrete;

    // Unlike the other references, this one cascades every JPA operation. Persisting or merging
    // the settings does the same to the OpcoesRelacTransporte, and removing the settings removes
    // it as well, even if another row still refers to it.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_opcoes_relac_transporte")
    private OpcoesRelacTransporte opcoesRelacTransporte;

    @Column(name = "gerar_boleto_fatura")
    private Short gerarBoletoFatura;

    @Column(name = "opcao_rps_imp_cte")
    private Short opcaoRpsImpCte;

    @Column(name = "filtrar_cnpj_geracao_cte")
    private Short filtrarCnpjGeracaoCte;

    @Lob
    @Column(name = "buscar_xml_empresa_transp")
    private Short buscarXmlEmpresaTransp;

    // Lazy reference through id_tipo_conjunto_transportador. It is not cascaded, so the referenced
    // record must already be saved when the settings are flushed.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_conjunto_transportador")
    private TipoConjuntoTransportador tipoConjuntoTransportador;

    @Column(name = "escolher_unidade_faturamento_re")
    private Short escolherUnidadeFaturamentoRem;

    @Column(name = "escolher_unidade_faturamento_de")
    private Short escolherUnidadeFaturamentoDest;

    @Column(name = "buscar_unid_pes_transp_padrao")
    private Short buscarUnidPesTranspPadrao;

    @Column(name = "criar_pessoa_imp_cte")
    private Short criarPessoaImpCte;

    @Column(name = "atualizar_dados_pessoa_pessoa_t")
    private Short atualizarDadosPessoaPessoaTransp;

    @Column(name = "criar_pessoa_transp_imp_cte")
    private Short criarPessoaTranspImpCte;

    // CategoriaPessoa is held by reference only. Setting a new, unsaved instance here is not saved
    // by cascade, because this association declares none.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @Column(name = "criar_unid_fat_pes_transp_imp_c")
    private Short criarUnidFatPesTranspImpCte;

    @Column(name = "criar_pessoa_rps_imp_cte")
    private Short criarPessoaRpsImpCte;

    @Column(name = "criar_toma_prest_rps_imp_cte")
    private Short criarTomaPrestRpsImpCte;

    @Column(name = "criar_unid_toma_prest_rps_imp_c")
    private Short criarUnidTomaPrestRpsImpCte;

    // Lazy, non-cascading reference. The class does not require it to be set, since the join
    // column is nullable by default.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_c_te")
    private VersaoCTe versaoCTe;

    @Column(name = "modo_busca_comp_frete")
    private Short modoBuscaCompFrete;

    @Column(name = "tipo_calc_frete")
    private Short tipoCalcFrete;

    @Column(name = "validar_todos_dados_tabela")
    private Short validarTodosDadosTabela;

    // Lazy reference to an ObsFaturamento. Like most references here it is only linked, never
    // saved or removed along with the settings.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_obs_faturamento")
    private ObsFaturamento obsFaturamento;

    @Column(name = "informar_dados_reforma_tributar")
    private Short informarDadosReformaTributaria;

    // This is the inverse side. The foreign key lives in the child's opcoesFaturamentoTransporte
    // field, so each child added here must point back at this object or its link is not written.
    // CascadeType.ALL saves children with the settings, and orphanRemoval deletes on flush any
    // child taken out of the list. The list starts empty rather than null.
    @OneToMany(mappedBy = "opcoesFaturamentoTransporte", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OpcoesFatTranspAutDownXML> opcoesFatDownloadXMLCTe = new ArrayList<>();

    @Lob
    @Column(name = "inf_cnpj_transp_agreg_down_xml")
    private Short infCnpjTranspAgregDownXml;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao_cte_imp_c_te")
    private TipoOperacaoCte tipoOperacaoCteImpCTe;

    @Column(name = "tipo_impressao")
    private Short tipoImpressao;

    // Hibernate's own cascade, not JPA's. Saving, updating or merging the settings does the same
    // to the ProdutoPredominanteCte, so a new instance set here is inserted with them. Deletion is
    // not cascaded, so removing the settings leaves that record in place.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_predominante_cte")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private ProdutoPredominanteCte produtoPredominanteCte;

    @Column(name = "calc_comp_frete_imp_c_te_x_ml")
    private Short calcCompFreteImpCTeXMl;

    @Column(name = "criar_atualizar_expedidor")
    private Short criarAtualizarExpedidor;

    @Column(name = "criar_atualizar_recebedor")
    private Short criarAtualizarRecebedor;

    @Column(name = "criar_prod_pred_cte_auto")
    private Short criarProdPredCteAuto;

    @Column(name = "informar_dados_resp_tecnico")
    private Short informarDadosRespTecnico;

    @Column(name = "imprimir_obs_contrib_fisco")
    private Short imprimirObsContribFisco;

    // Two lazy references, one to a ComponenteFrete and one to a TipoOperacao. They use separate
    // columns and are not cascaded.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_componente_frete_diarias")
    private ComponenteFrete componenteFreteDiarias;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao_diarias")
    private TipoOperacao tipoOperacaoDiarias;

    // The key is declared last. Because @Id sits on a field, Hibernate uses field access for the
    // whole entity: it reads and writes the fields directly, and none of the accessors below carry
    // mapping or get called during loading.
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_faturamento_transp")
    private Long identificador;

    // Accessors are plain pass-throughs with no defaults or checks. A Short getter returns null
    // when the column is null, so unboxing it into a short without a null check throws
    // NullPointerException.
    public Short getUsarTomadorRemetenteDestinatario() {
        return usarTomadorRemetenteDestinatario;
    }

    public void setUsarTomadorRemetenteDestinatario(Short usarTomadorRemetenteDestinatario) {
        this.usarTomadorRemetenteDestinatario = usarTomadorRemetenteDestinatario;
    }

    public Short getValidarCiotTranspAgreg() {
        return validarCiotTranspAgreg;
    }

    public void setValidarCiotTranspAgreg(Short validarCiotTranspAgreg) {
        this.validarCiotTranspAgreg = validarCiotTranspAgreg;
    }

    public Short getGerarTipoOperUnificado() {
        return gerarTipoOperUnificado;
    }

    public void setGerarTipoOperUnificado(Short gerarTipoOperUnificado) {
        this.gerarTipoOperUnificado = gerarTipoOperUnificado;
    }

    // A getter on a lazy reference may return an uninitialised Hibernate proxy. Calling
    // getIdentificador on it is cheap, but reading other properties loads the row, which needs an
    // open session.
    public TipoOperacao getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(TipoOperacao tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
    }

    public OpcoesRelacTransporte getOpcoesRelacTransporte() {
        return opcoesRelacTransporte;
    }

    // Because of CascadeType.ALL, a new OpcoesRelacTransporte set here is persisted with the
    // settings. On remove, whichever one is referenced at that moment is deleted too.
    public void setOpcoesRelacTransporte(OpcoesRelacTransporte opcoesRelacTransporte) {
        this.opcoesRelacTransporte = opcoesRelacTransporte;
    }

    public Short getGerarBoletoFatura() {
        return gerarBoletoFatura;
    }

    public void setGerarBoletoFatura(Short gerarBoletoFatura) {
        this.gerarBoletoFatura = gerarBoletoFatura;
    }

    public Short getOpcaoRpsImpCte() {
        return opcaoRpsImpCte;
    }

    public void setOpcaoRpsImpCte(Short opcaoRpsImpCte) {
        this.opcaoRpsImpCte = opcaoRpsImpCte;
    }

    public Short getFiltrarCnpjGeracaoCte() {
        return filtrarCnpjGeracaoCte;
    }

    public void setFiltrarCnpjGeracaoCte(Short filtrarCnpjGeracaoCte) {
        this.filtrarCnpjGeracaoCte = filtrarCnpjGeracaoCte;
    }

    public Short getBuscarXmlEmpresaTransp() {
        return buscarXmlEmpresaTransp;
    }

    public void setBuscarXmlEmpresaTransp(Short buscarXmlEmpresaTransp) {
        this.buscarXmlEmpresaTransp = buscarXmlEmpresaTransp;
    }

    public TipoConjuntoTransportador getTipoConjuntoTransportador() {
        return tipoConjuntoTransportador;
    }

    public void setTipoConjuntoTransportador(TipoConjuntoTransportador tipoConjuntoTransportador) {
        this.tipoConjuntoTransportador = tipoConjuntoTransportador;
    }

    public Short getEscolherUnidadeFaturamentoRem() {
        return escolherUnidadeFaturamentoRem;
    }

    public void setEscolherUnidadeFaturamentoRem(Short escolherUnidadeFaturamentoRem) {
        this.escolherUnidadeFaturamentoRem = escolherUnidadeFaturamentoRem;
    }

    public Short getEscolherUnidadeFaturamentoDest() {
        return escolherUnidadeFaturamentoDest;
    }

    public void setEscolherUnidadeFaturamentoDest(Short escolherUnidadeFaturamentoDest) {
        this.escolherUnidadeFaturamentoDest = escolherUnidadeFaturamentoDest;
    }

    public Short getBuscarUnidPesTranspPadrao() {
        return buscarUnidPesTranspPadrao;
    }

    public void setBuscarUnidPesTranspPadrao(Short buscarUnidPesTranspPadrao) {
        this.buscarUnidPesTranspPadrao = buscarUnidPesTranspPadrao;
    }

    public Short getCriarPessoaImpCte() {
        return criarPessoaImpCte;
    }

    public void setCriarPessoaImpCte(Short criarPessoaImpCte) {
        this.criarPessoaImpCte = criarPessoaImpCte;
    }

    public Short getAtualizarDadosPessoaPessoaTransp() {
        return atualizarDadosPessoaPessoaTransp;
    }

    public void setAtualizarDadosPessoaPessoaTransp(Short atualizarDadosPessoaPessoaTransp) {
        this.atualizarDadosPessoaPessoaTransp = atualizarDadosPessoaPessoaTransp;
    }

    public Short getCriarPessoaTranspImpCte() {
        return criarPessoaTranspImpCte;
    }

    public void setCriarPessoaTranspImpCte(Short criarPessoaTranspImpCte) {
        this.criarPessoaTranspImpCte = criarPessoaTranspImpCte;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public Short getCriarUnidFatPesTranspImpCte() {
        return criarUnidFatPesTranspImpCte;
    }

    public void setCriarUnidFatPesTranspImpCte(Short criarUnidFatPesTranspImpCte) {
        this.criarUnidFatPesTranspImpCte = criarUnidFatPesTranspImpCte;
    }

    public Short getCriarPessoaRpsImpCte() {
        return criarPessoaRpsImpCte;
    }

    public void setCriarPessoaRpsImpCte(Short criarPessoaRpsImpCte) {
        this.criarPessoaRpsImpCte = criarPessoaRpsImpCte;
    }

    public Short getCriarTomaPrestRpsImpCte() {
        return criarTomaPrestRpsImpCte;
    }

    public void setCriarTomaPrestRpsImpCte(Short criarTomaPrestRpsImpCte) {
        this.criarTomaPrestRpsImpCte = criarTomaPrestRpsImpCte;
    }

    public Short getCriarUnidTomaPrestRpsImpCte() {
        return criarUnidTomaPrestRpsImpCte;
    }

    public void setCriarUnidTomaPrestRpsImpCte(Short criarUnidTomaPrestRpsImpCte) {
        this.criarUnidTomaPrestRpsImpCte = criarUnidTomaPrestRpsImpCte;
    }

    public VersaoCTe getVersaoCTe() {
        return versaoCTe;
    }

    public void setVersaoCTe(VersaoCTe versaoCTe) {
        this.versaoCTe = versaoCTe;
    }

    public Short getModoBuscaCompFrete() {
        return modoBuscaCompFrete;
    }

    public void setModoBuscaCompFrete(Short modoBuscaCompFrete) {
        this.modoBuscaCompFrete = modoBuscaCompFrete;
    }

    public Short getTipoCalcFrete() {
        return tipoCalcFrete;
    }

    public void setTipoCalcFrete(Short tipoCalcFrete) {
        this.tipoCalcFrete = tipoCalcFrete;
    }

    public Short getValidarTodosDadosTabela() {
        return validarTodosDadosTabela;
    }

    public void setValidarTodosDadosTabela(Short validarTodosDadosTabela) {
        this.validarTodosDadosTabela = validarTodosDadosTabela;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public Short getInformarDadosReformaTributaria() {
        return informarDadosReformaTributaria;
    }

    public void setInformarDadosReformaTributaria(Short informarDadosReformaTributaria) {
        this.informarDadosReformaTributaria = informarDadosReformaTributaria;
    }

    // Returns the live list, not a copy. Adding or removing entries through it is how the download
    // authorisations change, and removed entries are deleted on flush.
    public List<OpcoesFatTranspAutDownXML> getOpcoesFatDownloadXMLCTe() {
        return opcoesFatDownloadXMLCTe;
    }

    // Stores the given list as is, without copying. Later changes to the caller's list show up
    // here, and passing null makes the getter return null instead of an empty list.
    public void setOpcoesFatDownloadXMLCTe(List<OpcoesFatTranspAutDownXML> opcoesFatDownloadXMLCTe) {
        this.opcoesFatDownloadXMLCTe = opcoesFatDownloadXMLCTe;
    }

    public Short getInfCnpjTranspAgregDownXml() {
        return infCnpjTranspAgregDownXml;
    }

    public void setInfCnpjTranspAgregDownXml(Short infCnpjTranspAgregDownXml) {
        this.infCnpjTranspAgregDownXml = infCnpjTranspAgregDownXml;
    }

    public TipoOperacaoCte getTipoOperacaoCteImpCTe() {
        return tipoOperacaoCteImpCTe;
    }

    public void setTipoOperacaoCteImpCTe(TipoOperacaoCte tipoOperacaoCteImpCTe) {
        this.tipoOperacaoCteImpCTe = tipoOperacaoCteImpCTe;
    }

    public Short getTipoImpressao() {
        return tipoImpressao;
    }

    public void setTipoImpressao(Short tipoImpressao) {
        this.tipoImpressao = tipoImpressao;
    }

    public ProdutoPredominanteCte getProdutoPredominanteCte() {
        return produtoPredominanteCte;
    }

    // Thanks to the Hibernate cascade on this field, an unsaved ProdutoPredominanteCte passed here
    // is inserted when the settings are saved or merged. Replacing it does not delete the previous
    // one.
    public void setProdutoPredominanteCte(ProdutoPredominanteCte produtoPredominanteCte) {
        this.produtoPredominanteCte = produtoPredominanteCte;
    }

    public Short getCalcCompFreteImpCTeXMl() {
        return calcCompFreteImpCTeXMl;
    }

    public void setCalcCompFreteImpCTeXMl(Short calcCompFreteImpCTeXMl) {
        this.calcCompFreteImpCTeXMl = calcCompFreteImpCTeXMl;
    }

    public Short getCriarAtualizarExpedidor() {
        return criarAtualizarExpedidor;
    }

    public void setCriarAtualizarExpedidor(Short criarAtualizarExpedidor) {
        this.criarAtualizarExpedidor = criarAtualizarExpedidor;
    }

    public Short getCriarAtualizarRecebedor() {
        return criarAtualizarRecebedor;
    }

    public void setCriarAtualizarRecebedor(Short criarAtualizarRecebedor) {
        this.criarAtualizarRecebedor = criarAtualizarRecebedor;
    }

    public Short getCriarProdPredCteAuto() {
        return criarProdPredCteAuto;
    }

    public void setCriarProdPredCteAuto(Short criarProdPredCteAuto) {
        this.criarProdPredCteAuto = criarProdPredCteAuto;
    }

    public Short getInformarDadosRespTecnico() {
        return informarDadosRespTecnico;
    }

    public void setInformarDadosRespTecnico(Short informarDadosRespTecnico) {
        this.informarDadosRespTecnico = informarDadosRespTecnico;
    }

    public Short getImprimirObsContribFisco() {
        return imprimirObsContribFisco;
    }

    public void setImprimirObsContribFisco(Short imprimirObsContribFisco) {
        this.imprimirObsContribFisco = imprimirObsContribFisco;
    }

    public ComponenteFrete getComponenteFreteDiarias() {
        return componenteFreteDiarias;
    }

    public void setComponenteFreteDiarias(ComponenteFrete componenteFreteDiarias) {
        this.componenteFreteDiarias = componenteFreteDiarias;
    }

    public TipoOperacao getTipoOperacaoDiarias() {
        return tipoOperacaoDiarias;
    }

    public void setTipoOperacaoDiarias(TipoOperacao tipoOperacaoDiarias) {
        this.tipoOperacaoDiarias = tipoOperacaoDiarias;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    // Compares by key alone, reading the other side through getIdentificador. That way a Hibernate
    // proxy of this class, which passes the instanceof test, yields its key without first being
    // initialised.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesFaturamentoTransp)) {
            return false;
        }
        // Two unsaved instances, both with null keys, are equal only when they are the same
        // object. Any two instances with the same key, such as 5 and 5, are equal even if their
        // options differ.
        return identificador != null && identificador.equals(((OpcoesFaturamentoTransp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, so the hash changes once the key is generated.
        // An unsaved instance placed in a HashSet may therefore not be found by contains after it
        // is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, for example "42" for key 42, and "null" before the first save. No
        // option values appear in the text.
        return String.valueOf(identificador);
    }

    public Short getAbatVrPercCompFrete() {
        return abatVrPercCompFrete;
    }

    public void setAbatVrPercCompFrete(Short abatVrPercCompFrete) {
        this.abatVrPercCompFrete = abatVrPercCompFrete;
    }

    public BusinessIntelligence getBiDacte() {
        return biDacte;
    }

    public void setBiDacte(BusinessIntelligence biDacte) {
        this.biDacte = biDacte;
    }

    public Short getBuscarConjTranspGerarCte() {
        return buscarConjTranspGerarCte;
    }

    public void setBuscarConjTranspGerarCte(Short buscarConjTranspGerarCte) {
        this.buscarConjTranspGerarCte = buscarConjTranspGerarCte;
    }

    public Short getCarregarDadosCarga() {
        return carregarDadosCarga;
    }

    public void setCarregarDadosCarga(Short carregarDadosCarga) {
        this.carregarDadosCarga = carregarDadosCarga;
    }

    // The two charge-wallet getters return whichever record each column names. Mixing them up
    // changes which wallet is used, with no error raised here.
    public CarteiraCobranca getCarteiraCobrancaAdTranspAgregado() {
        return carteiraCobrancaAdTranspAgregado;
    }

    public void setCarteiraCobrancaAdTranspAgregado(CarteiraCobranca carteiraCobrancaAdTranspAgregado) {
        this.carteiraCobrancaAdTranspAgregado = carteiraCobrancaAdTranspAgregado;
    }

    public CarteiraCobranca getCarteiraCobrancaPgtoTranspAgregado() {
        return carteiraCobrancaPgtoTranspAgregado;
    }

    public void setCarteiraCobrancaPgtoTranspAgregado(CarteiraCobranca carteiraCobrancaPgtoTranspAgregado) {
        this.carteiraCobrancaPgtoTranspAgregado = carteiraCobrancaPgtoTranspAgregado;
    }

    public CentroCusto getCentroCustPagtoTransAgregado() {
        return centroCustPagtoTransAgregado;
    }

    public void setCentroCustPagtoTransAgregado(CentroCusto centroCustPagtoTransAgregado) {
        this.centroCustPagtoTransAgregado = centroCustPagtoTransAgregado;
    }

    public CentroCusto getCentroCustoAdTransAgregado() {
        return centroCustoAdTransAgregado;
    }

    public void setCentroCustoAdTransAgregado(CentroCusto centroCustoAdTransAgregado) {
        this.centroCustoAdTransAgregado = centroCustoAdTransAgregado;
    }

    public String getCodAtmAverbacao() {
        return codAtmAverbacao;
    }

    public void setCodAtmAverbacao(String codAtmAverbacao) {
        this.codAtmAverbacao = codAtmAverbacao;
    }

    public Short getCriarRemetenteDestinatario() {
        return criarRemetenteDestinatario;
    }

    public void setCriarRemetenteDestinatario(Short criarRemetenteDestinatario) {
        this.criarRemetenteDestinatario = criarRemetenteDestinatario;
    }

    // java.sql.Timestamp is mutable and stored without copying. Changing the object after setting
    // it, or after getting it, changes this field too.
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    // Mapped as TemporalType.DATE, so after a reload the value holds only the day. A time set
    // before saving is not kept in the database.
    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getEditarCamposConjTransp() {
        return editarCamposConjTransp;
    }

    public void setEditarCamposConjTransp(Short editarCamposConjTransp) {
        this.editarCamposConjTransp = editarCamposConjTransp;
    }

    // The company that owns this row. Only one settings row can exist per company, because of the
    // unique constraint on its column.
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getExportarXmlCteNumeroCte() {
        return exportarXmlCteNumeroCte;
    }

    public void setExportarXmlCteNumeroCte(Short exportarXmlCteNumeroCte) {
        this.exportarXmlCteNumeroCte = exportarXmlCteNumeroCte;
    }

    public FormaPagtoCte getFormaPagtoCte() {
        return formaPagtoCte;
    }

    public void setFormaPagtoCte(FormaPagtoCte formaPagtoCte) {
        this.formaPagtoCte = formaPagtoCte;
    }

    public Short getImportarPesoXMLNFe() {
        return importarPesoXMLNFe;
    }

    public void setImportarPesoXMLNFe(Short importarPesoXMLNFe) {
        this.importarPesoXMLNFe = importarPesoXMLNFe;
    }

    // A plain Short pass-through like the rest. The class places no rule on when this option may
    // be read or written.
    public Short getControleInsercaoCte() {
        return controleInsercaoCte;
    }

    public void setControleInsercaoCte(Short controleInsercaoCte) {
        this.controleInsercaoCte = controleInsercaoCte;
    }

    public Short getIntegraProdPerigosos() {
        return integraProdPerigosos;
    }

    public void setIntegraProdPerigosos(Short integraProdPerigosos) {
        this.integraProdPerigosos = integraProdPerigosos;
    }

    public PlanoConta getPlanoContaAdTransAgregado() {
        return planoContaAdTransAgregado;
    }

    public void setPlanoContaAdTransAgregado(PlanoConta planoContaAdTransAgregado) {
        this.planoContaAdTransAgregado = planoContaAdTransAgregado;
    }

    public PlanoContaGerencial getPlanoContaGerencialAdTranspAgregado() {
        return planoContaGerencialAdTranspAgregado;
    }

    public void setPlanoContaGerencialAdTranspAgregado(PlanoContaGerencial planoContaGerencialAdTranspAgregado) {
        this.planoContaGerencialAdTranspAgregado = planoContaGerencialAdTranspAgregado;
    }

    public PlanoContaGerencial getPlanoContaGerencialPagtoTranspAgregado() {
        return planoContaGerencialPagtoTranspAgregado;
    }

    public void setPlanoContaGerencialPagtoTranspAgregado(PlanoContaGerencial planoContaGerencialPagtoTranspAgregado) {
        this.planoContaGerencialPagtoTranspAgregado = planoContaGerencialPagtoTranspAgregado;
    }

    // Returns a TipoMedidaCargaCte reference, not a count or weight, despite the name. It may be a
    // lazy proxy.
    public TipoMedidaCargaCte getQtdPesoTotal() {
        return qtdPesoTotal;
    }

    public void setQtdPesoTotal(TipoMedidaCargaCte qtdPesoTotal) {
        this.qtdPesoTotal = qtdPesoTotal;
    }

    public TipoMedidaCargaCte getQtdTotalItens() {
        return qtdTotalItens;
    }

    public void setQtdTotalItens(TipoMedidaCargaCte qtdTotalItens) {
        this.qtdTotalItens = qtdTotalItens;
    }

    public TipoMedidaCargaCte getQtdTotalVolume() {
        return qtdTotalVolume;
    }

    public void setQtdTotalVolume(TipoMedidaCargaCte qtdTotalVolume) {
        this.qtdTotalVolume = qtdTotalVolume;
    }

    public String getSenhaAverbacao() {
        return senhaAverbacao;
    }

    public void setSenhaAverbacao(String senhaAverbacao) {
        this.senhaAverbacao = senhaAverbacao;
    }

    // Returns the stored code unchanged, or null if never set. This class does not limit it to
    // particular values.
    public Short getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(Short tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public Short getTipoCtePgtoTransAgreg() {
        return tipoCtePgtoTransAgreg;
    }

    public void setTipoCtePgtoTransAgreg(Short tipoCtePgtoTransAgreg) {
        this.tipoCtePgtoTransAgreg = tipoCtePgtoTransAgreg;
    }

    public Short getTipoCteProdutividade() {
        return tipoCteProdutividade;
    }

    public void setTipoCteProdutividade(Short tipoCteProdutividade) {
        this.tipoCteProdutividade = tipoCteProdutividade;
    }

    public TipoDoc getTipoDocAdTransAgregado() {
        return tipoDocAdTransAgregado;
    }

    public void setTipoDocAdTransAgregado(TipoDoc tipoDocAdTransAgregado) {
        this.tipoDocAdTransAgregado = tipoDocAdTransAgregado;
    }

    public TipoDoc getTipoDocPagtoTranspAgregado() {
        return tipoDocPagtoTranspAgregado;
    }

    public void setTipoDocPagtoTranspAgregado(TipoDoc tipoDocPagtoTranspAgregado) {
        this.tipoDocPagtoTranspAgregado = tipoDocPagtoTranspAgregado;
    }

    // The fourth TipoMedidaCargaCte reference, separate from the three qtd ones above and stored
    // in its own column id_tipo_medida_carga_cte.
    public TipoMedidaCargaCte getTipoMedidaCargaCte() {
        return tipoMedidaCargaCte;
    }

    public void setTipoMedidaCargaCte(TipoMedidaCargaCte tipoMedidaCargaCte) {
        this.tipoMedidaCargaCte = tipoMedidaCargaCte;
    }

    public TipoOperacaoCte getTipoOperacaoCteImpNFe() {
        return tipoOperacaoCteImpNFe;
    }

    public void setTipoOperacaoCteImpNFe(TipoOperacaoCte tipoOperacaoCteImpNFe) {
        this.tipoOperacaoCteImpNFe = tipoOperacaoCteImpNFe;
    }

    public Short getTipoPreRpsPgtoTransAgreg() {
        return tipoPreRpsPgtoTransAgreg;
    }

    public void setTipoPreRpsPgtoTransAgreg(Short tipoPreRpsPgtoTransAgreg) {
        this.tipoPreRpsPgtoTransAgreg = tipoPreRpsPgtoTransAgreg;
    }

    public Short getTipoRpsPgtoTransAgreg() {
        return tipoRpsPgtoTransAgreg;
    }

    public void setTipoRpsPgtoTransAgreg(Short tipoRpsPgtoTransAgreg) {
        this.tipoRpsPgtoTransAgreg = tipoRpsPgtoTransAgreg;
    }

    public Short getTipoRpsProdutividade() {
        return tipoRpsProdutividade;
    }

    public void setTipoRpsProdutividade(Short tipoRpsProdutividade) {
        this.tipoRpsProdutividade = tipoRpsProdutividade;
    }

    public Short getUsarProgramacaoViagemCte() {
        return usarProgramacaoViagemCte;
    }

    public void setUsarProgramacaoViagemCte(Short usarProgramacaoViagemCte) {
        this.usarProgramacaoViagemCte = usarProgramacaoViagemCte;
    }

    public String getUsuarioAverbacao() {
        return usuarioAverbacao;
    }

    public void setUsuarioAverbacao(String usuarioAverbacao) {
        this.usuarioAverbacao = usuarioAverbacao;
    }

    public Short getUtilizarStratum() {
        return utilizarStratum;
    }

    public void setUtilizarStratum(Short utilizarStratum) {
        this.utilizarStratum = utilizarStratum;
    }

    // From here to the end of the class, the validar accessors read and set independent Short
    // options. Nothing inside this class makes one depend on another, so any combination can be
    // stored, and combining them is left to the code that reads these settings.
    public Short getValidarConjTranspCte() {
        return validarConjTranspCte;
    }

    public void setValidarConjTranspCte(Short validarConjTranspCte) {
        this.validarConjTranspCte = validarConjTranspCte;
    }

    public Short getValidarDocumentos() {
        return validarDocumentos;
    }

    public void setValidarDocumentos(Short validarDocumentos) {
        this.validarDocumentos = validarDocumentos;
    }

    public Short getValidarGeracaoTituloCte() {
        return validarGeracaoTituloCte;
    }

    public void setValidarGeracaoTituloCte(Short validarGeracaoTituloCte) {
        this.validarGeracaoTituloCte = validarGeracaoTituloCte;
    }

    public Short getValidarPesoTotalNfDocCte() {
        return validarPesoTotalNfDocCte;
    }

    public void setValidarPesoTotalNfDocCte(Short validarPesoTotalNfDocCte) {
        this.validarPesoTotalNfDocCte = validarPesoTotalNfDocCte;
    }

    public Short getValidarQtdItensNfDocCte() {
        return validarQtdItensNfDocCte;
    }

    public void setValidarQtdItensNfDocCte(Short validarQtdItensNfDocCte) {
        this.validarQtdItensNfDocCte = validarQtdItensNfDocCte;
    }

    public Short getValidarQtdVolNfDocCte() {
        return validarQtdVolNfDocCte;
    }

    public void setValidarQtdVolNfDocCte(Short validarQtdVolNfDocCte) {
        this.validarQtdVolNfDocCte = validarQtdVolNfDocCte;
    }

    public Short getValidarValorCompFrete() {
        return validarValorCompFrete;
    }

    public void setValidarValorCompFrete(Short validarValorCompFrete) {
        this.validarValorCompFrete = validarValorCompFrete;
    }

    // The last accessor, like the others, has no side effects. Setting a value only marks the
    // entity as changed for the next flush when the instance is managed.
    public Short getValidarValorNfDocCte() {
        return validarValorNfDocCte;
    }

    public void setValidarValorNfDocCte(Short validarValorNfDocCte) {
        this.validarValorNfDocCte = validarValorNfDocCte;
    }

}
