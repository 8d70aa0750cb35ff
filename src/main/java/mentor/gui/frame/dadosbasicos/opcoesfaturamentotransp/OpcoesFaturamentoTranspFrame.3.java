package mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp;

import com.touchcomp.basementor.constants.enums.cte.EnumConstFormatoImpressaoCTe;
import com.touchcomp.basementor.constants.enums.cte.EnumConstTipoAmbienteCTe;
import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstOpFatInfCbsIbs;
import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstImpressaoObsContribFisco;
import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstModoBuscaCompFrete;
import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstOpFatTransTipoCalcFrete;
import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstOpcoesCalculoFreteCTe;
import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstTipoCtePgtoTransAgreg;
import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstTipoGeracaoRps;
import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstTipoPreRpsPgtoTransAgreg;
import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstTipoRpsPgtoTransAgreg;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesRelacTransporte;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.TipoConjuntoTransportador;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;

/**
 * Swing settings panel for a company's transport billing options. It implements New, Edit and
 * AfterShow for the screen controller, and ActionListener and FocusListener for its own widgets.
 */
public class OpcoesFaturamentoTranspFrame extends BasePanel implements New, Edit, AfterShow, ActionListener, FocusListener {

    /**
     * Kept apart from the widgets so each save writes back the update stamp the entity was loaded
     * with. The screen never edits it.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chkPermitirCriacaoRemDest;
    private ContatoCheckBox chkGerarBoletoTitulo;
    private ContatoCheckBox chkValidarDadosTabela;
    private ContatoCheckBox chkValidarQtdItensNfCte;
    private ContatoCheckBox chkValidarQtdVolNfCte;
    private ContatoCheckBox chkValidarPesoTotalNfCte;
    private ContatoCheckBox chkValidarValorNfCte;
    private ContatoCheckBox chkEditarCamposConjTransp;
    private ContatoCheckBox chkBuscarConjTranspGerarCte;
    private ContatoCheckBox chkValidarGeracaoTituloCte;
    private ContatoCheckBox chkUtilizarStratum;
    private ContatoCheckBox chkUsarProgramacaoViagemCte;
    private ContatoRadioButton rdbFreteTabela;
    private ContatoCheckBox chcRelacionarProdONU;
    private ContatoCheckBox chcAtualizarDadosPessoaPessoaTransp;
    private ContatoCheckBox chcCriarPessoaCte;
    private ContatoCheckBox chcCriarPessoaTransporteCte;
    private ContatoCheckBox chcCriarUnidadeFatTransporteCte;
    private ContatoCheckBox chkBuscarUnidPesTranspPadrao;
    private ContatoCheckBox chcCriarProdPredAuto;
    private ContatoCheckBox chcFiltrarCnpjGeracaoCte;
    private OpcoesRelacTransporteFrame pnlOpcoesRelacTransporteFrame;
    private ContatoCheckBox chkValidarCiotTranspAgreg;
    private ContatoCheckBox chkValidarConjTranspCte;
    private ContatoCheckBox chkCriarAtualizarExpedidor;
    private ContatoCheckBox chkCriarAtualizarRecebedor;
    private ContatoCheckBox chkValidarDocumentos;
    private ContatoRadioButton rdbCalcularNormalmente;
    private ContatoRadioButton rdbNaoCalcular;
    private ContatoCheckBox chcEscolherUnidFatDest;
    private ContatoCheckBox chcEscolherUnidFatRem;
    private ContatoCheckBox chkBuscarXmlEmpresaTransp;
    private ContatoCheckBox chcImportarPesoNFeCteCarga;
    private ContatoCheckBox chkInfCnpjTranspAgregDownXml;
    private ContatoCheckBox chkCarregarDadosCarga;
    private ContatoCheckBox chkUsarTomadorRemDest;
    private ContatoCheckBox chkExportarXmlCteNumeroCte;
    private ContatoCheckBox chkValidarValorCompFrete;
    private ContatoCheckBox chkInformarDadosRespTecnico;
    private CentroCustoSearchFrame pnlCentroCustoAd;
    private CentroCustoSearchFrame pnlCentroCustoPG;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencialAd;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencialPG;
    private PlanoContaSearchFrame pnlPlanoContaAd;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaAdiantamento;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaPagamentoAgregado;
    private ContatoComboBox cmdDocFinanceiroAd;
    private ContatoComboBox cmbDocFinanceiroPgto;
    private ContatoComboBox cmbObservacoesGerais;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoComboBox cmbFormaPagamento;
    private ContatoComboBox cmbProdutoPredominante;
    private ContatoCheckBox chcAbaterVrCompFrete;
    private ContatoRadioButton rdbPaisagem;
    private ContatoCheckBox chcCriarPessoaRPS;
    private ContatoCheckBox chcCriarPessoaTransporteRPS;
    private ContatoCheckBox chcCriarUnidadeFatTransporteRPS;
    private ContatoComboBox cmbTipoOperacaoDiarias;
    private ContatoComboBox cmbComponenteFreteDiarias;
    private SearchEntityFrame pnlTipoOperacaoFrete;
    private ContatoCheckBox chkGerarTipoOperUnificado;
    private ContatoComboBox cmbInformarDadosReforma;
    private ContatoComboBox cmbQtdPesoTotal;
    private ContatoComboBox cmbQtdTotalItens;
    private ContatoComboBox cmbQtdTotalVolume;
    private ContatoComboBox cmbTipoConjuntoTransportador;
    private ContatoComboBox cmbTipoMedidaCargaCte;
    private ContatoComboBox cmbTipoOperacaoCte;
    private ContatoComboBox cmbTipoOperacaoNFe;
    private ContatoComboBox cmbVersaoCte;
    private SearchEntityFrame pnlBiDacte;
    private ContatoRadioButton rdbGerarRPS;
    private ContatoRadioButton rdbHomologacao;

    /**
     * Builds a new OpcoesFaturamentoTransp from the widget state and stores it in currentObject.
     * Each call makes a fresh instance, so a field this method does not set stays at the entity's
     * default, not at its loaded value.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesFaturamentoTransp opcoesFaturamentoTransp = new OpcoesFaturamentoTransp();
        // A null, zero or negative identifier leaves the id unset. The object is then treated as
        // new instead of an update to an id that is not valid.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            opcoesFaturamentoTransp.setIdentificador(txtIdentificador.getLong());
        }

        opcoesFaturamentoTransp.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The owner is always the logged-in company, whatever record was loaded.
        opcoesFaturamentoTransp.setEmpresa(getLogedEmpresa());
        // If neither orientation radio is selected, tipoImpressao stays unset. The same holds for
        // the ambiente, CT-e calculation, agregado payment, RPS and pre-RPS groups below, which
        // have no final else.
        if (rdbPaisagem.isSelected()) {
            opcoesFaturamentoTransp.setTipoImpressao(EnumConstFormatoImpressaoCTe.FORMATO_PAISAGEM.getValue());
        } else if (rdbRetrato.isSelected()) {
            opcoesFaturamentoTransp.setTipoImpressao(EnumConstFormatoImpressaoCTe.FORMATO_RETRATO.getValue());
        }
        if (rdbHomologacao.isSelected()) {
            opcoesFaturamentoTransp.setTipoAmbiente(EnumConstTipoAmbienteCTe.IDENT_AMBIENTE_HOMOLOGACAO.getValue());
        } else if (rdbProducao.isSelected()) {
            opcoesFaturamentoTransp.setTipoAmbiente(EnumConstTipoAmbienteCTe.IDENT_AMBIENTE_PRODUCAO.getValue());
        }
        opcoesFaturamentoTransp.setVersaoCTe((VersaoCTe) cmbVersaoCte.getSelectedItem());
        opcoesFaturamentoTransp.setDataAtualizacao(dataAtualizacao);
        opcoesFaturamentoTransp.setCentroCustoAdTransAgregado((CentroCusto) pnlCentroCustoAd.getCurrentObject());
        opcoesFaturamentoTransp.setCentroCustPagtoTransAgregado((CentroCusto) pnlCentroCustoPG.getCurrentObject());
        opcoesFaturamentoTransp.setPlanoContaGerencialAdTranspAgregado((PlanoContaGerencial) pnlPlanoContaGerencialAd.getCurrentObject());
        opcoesFaturamentoTransp.setPlanoContaGerencialPagtoTranspAgregado((PlanoContaGerencial) pnlPlanoContaGerencialPG.getCurrentObject());
        opcoesFaturamentoTransp.setPlanoContaAdTransAgregado((PlanoConta) pnlPlanoContaAd.getCurrentObject());
        opcoesFaturamentoTransp.setTipoDocAdTransAgregado((TipoDoc) cmdDocFinanceiroAd.getSelectedItem());
        opcoesFaturamentoTransp.setTipoDocPagtoTranspAgregado((TipoDoc) cmbDocFinanceiroPgto.getSelectedItem());
        opcoesFaturamentoTransp.setCarteiraCobrancaAdTranspAgregado((CarteiraCobranca) pnlCarteiraCobrancaAdiantamento.getCurrentObject());
        opcoesFaturamentoTransp.setCarteiraCobrancaPgtoTranspAgregado((CarteiraCobranca) pnlCarteiraCobrancaPagamentoAgregado.getCurrentObject());
        opcoesFaturamentoTransp.setObsFaturamento((ObsFaturamento) cmbObservacoesGerais.getSelectedItem());
        opcoesFaturamentoTransp.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());
        opcoesFaturamentoTransp.setFormaPagtoCte((FormaPagtoCte) cmbFormaPagamento.getSelectedItem());
        opcoesFaturamentoTransp.setProdutoPredominanteCte((ProdutoPredominanteCte) cmbProdutoPredominante.getSelectedItem());
        opcoesFaturamentoTransp.setCriarRemetenteDestinatario(chkPermitirCriacaoRemDest.isSelectedFlag());
        opcoesFaturamentoTransp.setGerarBoletoFatura(chkGerarBoletoTitulo.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarTodosDadosTabela(chkValidarDadosTabela.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarQtdItensNfDocCte(chkValidarQtdItensNfCte.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarQtdVolNfDocCte(chkValidarQtdVolNfCte.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarPesoTotalNfDocCte(chkValidarPesoTotalNfCte.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarValorNfDocCte(chkValidarValorNfCte.isSelectedFlag());
        opcoesFaturamentoTransp.setEditarCamposConjTransp(chkEditarCamposConjTransp.isSelectedFlag());
        opcoesFaturamentoTransp.setBuscarConjTranspGerarCte(chkBuscarConjTranspGerarCte.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarGeracaoTituloCte(chkValidarGeracaoTituloCte.isSelectedFlag());

        // Two-way choice: anything other than the table radio falls back to the
        // remetente/destinatario calculation, so this field is never left unset.
        if (rdbFreteTabela.isSelected()) {
            opcoesFaturamentoTransp.setTipoCalcFrete(EnumConstOpFatTransTipoCalcFrete.CALC_FRETE_TABELA_FRETE.getValue());
        } else {
            opcoesFaturamentoTransp.setTipoCalcFrete(EnumConstOpFatTransTipoCalcFrete.CALC_FRETE_REMETENTE_DESTINATARIO.getValue());
        }
        opcoesFaturamentoTransp.setIntegraProdPerigosos(chcRelacionarProdONU.isSelectedFlag());
        opcoesFaturamentoTransp.setAtualizarDadosPessoaPessoaTransp(chcAtualizarDadosPessoaPessoaTransp.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarProdPredCteAuto(chcCriarProdPredAuto.isSelectedFlag());
        opcoesFaturamentoTransp.setFiltrarCnpjGeracaoCte(chcFiltrarCnpjGeracaoCte.isSelectedFlag());

        // The nested panel has to copy its own widgets first. Without this, getCurrentObject would
        // return that panel's stale object.
        pnlOpcoesRelacTransporteFrame.screenToCurrentObject();
        opcoesFaturamentoTransp.setOpcoesRelacTransporte((OpcoesRelacTransporte) pnlOpcoesRelacTransporteFrame.getCurrentObject());
        // Sets the back-reference on the child so both sides of the relation point at this new
        // instance. It assumes the nested panel always returns a non-null object, otherwise this
        // line throws a NullPointerException.
        opcoesFaturamentoTransp.getOpcoesRelacTransporte().setOpcoesFatTransp(opcoesFaturamentoTransp);
        opcoesFaturamentoTransp.setTipoOperacaoCteImpCTe((TipoOperacaoCte) cmbTipoOperacaoCte.getSelectedItem());
        opcoesFaturamentoTransp.setTipoOperacaoCteImpNFe((TipoOperacaoCte) cmbTipoOperacaoNFe.getSelectedItem());
        opcoesFaturamentoTransp.setTipoConjuntoTransportador((TipoConjuntoTransportador) cmbTipoConjuntoTransportador.getSelectedItem());
        // The four radios are tested in order and the first selected one wins. With none selected,
        // the field keeps its default.
        if (rdbCalcularNormalmente.isSelected()) {
            opcoesFaturamentoTransp.setCalcCompFreteImpCTeXMl(EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_CALCULAR_NORMAL.getValue());
        } else if (rdbNaoCalcular.isSelected()) {
            opcoesFaturamentoTransp.setCalcCompFreteImpCTeXMl(EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_NAO_CALCULAR_FRETE.getValue());
        } else if (rdbRespeitarValorCte.isSelected()) {
            opcoesFaturamentoTransp.setCalcCompFreteImpCTeXMl(EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_VALOR_CTE.getValue());
        } else if (rdbRespValorConfCte.isSelected()) {
            opcoesFaturamentoTransp.setCalcCompFreteImpCTeXMl(EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_VALOR_CTE_CONF_IMP.getValue());
        }
        if (rdbPgtoTranspAgregEmissaoCte.isSelected()) {
            opcoesFaturamentoTransp.setTipoCtePgtoTransAgreg(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_CTE.getValue());
        } else if (rdbPgtoTranspAgregFaturaCte.isSelected()) {
            opcoesFaturamentoTransp.setTipoCtePgtoTransAgreg(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_CTE.getValue());
        } else if (rdbPgtoTranspAgregManifestoCte.isSelected()) {
            opcoesFaturamentoTransp.setTipoCtePgtoTransAgreg(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_MANIFESTO_CTE.getValue());
        } else if (rdbPgtoTranspAgregNaoPesquisarCte.isSelected()) {
            opcoesFaturamentoTransp.setTipoCtePgtoTransAgreg(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_NAO_PESQ_CTE.getValue());
        }

        // Only the RPS radio is tested directly; any other state saves the pre-RPS generation
        // option.
        if (rdbGerarRPS.isSelected()) {
            opcoesFaturamentoTransp.setOpcaoRpsImpCte(EnumConstTipoGeracaoRps.TIPO_GERACAO_RPS_GERAR_RPS.getValue());
        } else {
            opcoesFaturamentoTransp.setOpcaoRpsImpCte(EnumConstTipoGeracaoRps.TIPO_GERACAO_RPS_GERAR_PRE_RPS.getValue());
        }

        opcoesFaturamentoTransp.setCriarPessoaImpCte(chcCriarPessoaCte.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarPessoaTranspImpCte(chcCriarPessoaTransporteCte.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarUnidFatPesTranspImpCte(chcCriarUnidadeFatTransporteCte.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarPessoaRpsImpCte(chcCriarPessoaRPS.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarTomaPrestRpsImpCte(chcCriarPessoaTransporteRPS.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarUnidTomaPrestRpsImpCte(chcCriarUnidadeFatTransporteRPS.isSelectedFlag());

        if (rdbRpsDataEmissao.isSelected()) {
            opcoesFaturamentoTransp.setTipoRpsPgtoTransAgreg(EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_RPS.getValue());
        } else if (rdbRpsDataFatura.isSelected()) {
            opcoesFaturamentoTransp.setTipoRpsPgtoTransAgreg(EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_RPS.getValue());
        } else if (rdbRpsNaoPesquisar.isSelected()) {
            opcoesFaturamentoTransp.setTipoRpsPgtoTransAgreg(EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_NAO_PESQUISAR_RPS.getValue());
        }

        if (rdbPreRpsDataEmissao.isSelected()) {
            opcoesFaturamentoTransp.setTipoPreRpsPgtoTransAgreg(EnumConstTipoPreRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_PRERPS.getValue());
        } else if (rdbPreRpsDataFatura.isSelected()) {
            opcoesFaturamentoTransp.setTipoPreRpsPgtoTransAgreg(EnumConstTipoPreRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_PRERPS.getValue());
        } else if (rdbPreRpsNaoPesquisar.isSelected()) {
            opcoesFaturamentoTransp.setTipoPreRpsPgtoTransAgreg(EnumConstTipoPreRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_NAO_PESQUISAR_PRERPS.getValue());
        }

        // Any state other than the freight-table radio saves the fiscal-model search mode.
        if (rdbTpPesqCompTabelaFrete.isSelected()) {
            opcoesFaturamentoTransp.setModoBuscaCompFrete(EnumConstModoBuscaCompFrete.MODO_PESQ_COMP_FRETE_TABELA_FRETE.getValue());
        } else {
            opcoesFaturamentoTransp.setModoBuscaCompFrete(EnumConstModoBuscaCompFrete.MODO_PESQ_COMP_FRETE_MODELO_FISCAL.getValue());
        }

        opcoesFaturamentoTransp.setAbatVrPercCompFrete(chcAbaterVrCompFrete.isSelectedFlag());
        opcoesFaturamentoTransp.setTipoOperacaoDiarias((TipoOperacao) cmbTipoOperacaoDiarias.getSelectedItem());
        opcoesFaturamentoTransp.setComponenteFreteDiarias((ComponenteFrete) cmbComponenteFreteDiarias.getSelectedItem());
        opcoesFaturamentoTransp.setUsarTomadorRemetenteDestinatario(chkUsarTomadorRemDest.isSelectedFlag());
        opcoesFaturamentoTransp.setGerarTipoOperUnificado(chkGerarTipoOperUnificado.isSelectedFlag());
        opcoesFaturamentoTransp.setTipoOperacaoFrete((TipoOperacao) pnlTipoOperacaoFrete.getCurrentObject());
        opcoesFaturamentoTransp.setEscolherUnidadeFaturamentoDest(chcEscolherUnidFatDest.isSelectedFlag());
        opcoesFaturamentoTransp.setEscolherUnidadeFaturamentoRem(chcEscolherUnidFatRem.isSelectedFlag());
        opcoesFaturamentoTransp.setBuscarXmlEmpresaTransp(chkBuscarXmlEmpresaTransp.isSelectedFlag());
        opcoesFaturamentoTransp.setImportarPesoXMLNFe(chcImportarPesoNFeCteCarga.isSelectedFlag());
        opcoesFaturamentoTransp.setTipoMedidaCargaCte((TipoMedidaCargaCte) cmbTipoMedidaCargaCte.getSelectedItem());
        opcoesFaturamentoTransp.setInfCnpjTranspAgregDownXml(chkInfCnpjTranspAgregDownXml.isSelectedFlag());
        opcoesFaturamentoTransp.setCarregarDadosCarga(chkCarregarDadosCarga.isSelectedFlag());
        // These three combos, like cmbTipoMedidaCargaCte, are read as TipoMedidaCargaCte. Items of
        // any other type would throw ClassCastException here.
        opcoesFaturamentoTransp.setQtdTotalItens((TipoMedidaCargaCte) cmbQtdTotalItens.getSelectedItem());
        opcoesFaturamentoTransp.setQtdTotalVolume((TipoMedidaCargaCte) cmbQtdTotalVolume.getSelectedItem());
        opcoesFaturamentoTransp.setQtdPesoTotal((TipoMedidaCargaCte) cmbQtdPesoTotal.getSelectedItem());
        // Called after most fields are set and receives this object, so the download options it
        // builds can refer back to the parent being saved.
        opcoesFaturamentoTransp.setOpcoesFatDownloadXMLCTe(getOpcoesDownXML(opcoesFaturamentoTransp));

        // Reuses the agregado RPS enum. Anything but the emission-date radio saves the
        // invoice-date value, so the no-search option of that enum is never stored here.
        if (rdbProdutividadeRpsDataEmissao.isSelected()) {
            opcoesFaturamentoTransp.setTipoRpsProdutividade(EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_RPS.getValue());
        } else {
            opcoesFaturamentoTransp.setTipoRpsProdutividade(EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_RPS.getValue());
        }

        // Reuses the agregado CT-e enum with a final else: with neither the emission nor the
        // invoice radio selected, the manifesto option is saved. The no-search value is never
        // produced here.
        if (rdbProdutividadeEmissaoCte.isSelected()) {
            opcoesFaturamentoTransp.setTipoCteProdutividade(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_CTE.getValue());
        } else if (rdbProdutividadeFaturaCte.isSelected()) {
            opcoesFaturamentoTransp.setTipoCteProdutividade(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_CTE.getValue());
        } else {
            opcoesFaturamentoTransp.setTipoCteProdutividade(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_MANIFESTO_CTE.getValue());
        }

        // Anything but the identifier radio saves the description print mode.
        if (rdbObservacaoContribuinteFiscoIdentificador.isSelected()) {
            opcoesFaturamentoTransp.setImprimirObsContribFisco(EnumConstImpressaoObsContribFisco.IMPRIMIR_OBS_IDENTIFICADOR.getValue());
        } else {
            opcoesFaturamentoTransp.setImprimirObsContribFisco(EnumConstImpressaoObsContribFisco.IMPRIMIR_OBS_DESCRICAO.getValue());
        }

        opcoesFaturamentoTransp.setUtilizarStratum(chkUtilizarStratum.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarConjTranspCte(chkValidarConjTranspCte.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarValorCompFrete(chkValidarValorCompFrete.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarAtualizarExpedidor(chkCriarAtualizarExpedidor.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarAtualizarRecebedor(chkCriarAtualizarRecebedor.isSelectedFlag());
        opcoesFaturamentoTransp.setBuscarUnidPesTranspPadrao(chkBuscarUnidPesTranspPadrao.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarCiotTranspAgreg(chkValidarCiotTranspAgreg.isSelectedFlag());
        opcoesFaturamentoTransp.setUsarProgramacaoViagemCte(chkUsarProgramacaoViagemCte.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarDocumentos(chkValidarDocumentos.isSelectedFlag());
        opcoesFaturamentoTransp.setBiDacte((BusinessIntelligence) pnlBiDacte.getCurrentObject());
        opcoesFaturamentoTransp.setExportarXmlCteNumeroCte(chkExportarXmlCteNumeroCte.isSelectedFlag());
        // The three averbacao fields are copied as raw text with no trimming or validation. An
        // empty box saves an empty string.
        opcoesFaturamentoTransp.setUsuarioAverbacao(txtUsuarioAverbacaoAtm.getText());
        opcoesFaturamentoTransp.setSenhaAverbacao(txtSenhaAverbacaoAtm.getText());
        opcoesFaturamentoTransp.setCodAtmAverbacao(txtCodigoAtmAverbacaoAtm.getText());
        opcoesFaturamentoTransp.setInformarDadosRespTecnico(chkInformarDadosRespTecnico.isSelectedFlag());

        // Without a selection the tax reform data is not reported
        EnumConstOpFatInfCbsIbs selRef = (EnumConstOpFatInfCbsIbs) cmbInformarDadosReforma.getSelectedItem();
        // A null selection is stored as NAO_INFORMAR, so the saved field always holds one of the
        // enum's values.
        if (selRef != null) {
            opcoesFaturamentoTransp.setInformarDadosReformaTributaria(selRef.getValue());
        } else {
            opcoesFaturamentoTransp.setInformarDadosReformaTributaria(EnumConstOpFatInfCbsIbs.NAO_INFORMAR.getValue());
        }

        // Assigned last, so currentObject is replaced only once the whole object has been built.
        // If any cast above throws, the previous object is kept.
        currentObject = opcoesFaturamentoTransp;
    }
}
