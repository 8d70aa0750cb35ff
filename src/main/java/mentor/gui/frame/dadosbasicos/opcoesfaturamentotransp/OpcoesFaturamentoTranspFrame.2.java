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
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoList;
import contato.swing.ContatoRadioButton;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.time.Duration;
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
 * Settings panel for transport billing options, bound to an OpcoesFaturamentoTransp record. Every
 * field below mirrors one property of that record, and currentObjectToScreen copies each property
 * into its widget.
 */
public class OpcoesFaturamentoTranspFrame extends BasePanel implements New, Edit, AfterShow, ActionListener, FocusListener {

    private ContatoRadioButton rdbHomologacao;
    private ContatoComboBox cmbFormaPagamento;
    private ContatoComboBox cmbProdutoPredominante;
    private ContatoComboBox cmbTipoOperacaoCte;
    private ContatoComboBox cmbTipoOperacaoNFe;
    private ContatoComboBox cmbTipoConjuntoTransportador;
    private ContatoRadioButton rdbCalcularNormalmente;
    private ContatoCheckBox chcCriarPessoaCte;
    private ContatoCheckBox chcCriarPessoaTransporteCte;
    private ContatoCheckBox chcCriarUnidadeFatTransporteCte;
    private ContatoRadioButton rdbGerarRPS;
    private ContatoRadioButton rdbGerarPreRPS;
    private ContatoCheckBox chcCriarPessoaRPS;
    private ContatoCheckBox chcCriarPessoaTransporteRPS;
    private ContatoCheckBox chcCriarUnidadeFatTransporteRPS;
    private ContatoCheckBox chcAbaterVrCompFrete;
    private ContatoCheckBox chkPermitirCriacaoRemDest;
    private ContatoCheckBox chkGerarBoletoTitulo;
    private ContatoCheckBox chkGerarTipoOperUnificado;
    private ContatoRadioButton rdbFreteTabela;
    private ContatoRadioButton rdbFreteRemDest;
    private ContatoCheckBox chkValidarQtdItensNfCte;
    private ContatoCheckBox chkValidarQtdVolNfCte;
    private ContatoCheckBox chkValidarPesoTotalNfCte;
    private ContatoCheckBox chkValidarValorNfCte;
    private ContatoCheckBox chkEditarCamposConjTransp;
    private ContatoCheckBox chkValidarGeracaoTituloCte;
    private ContatoCheckBox chkBuscarConjTranspGerarCte;
    private ContatoCheckBox chcAtualizarDadosPessoaPessoaTransp;
    private ContatoCheckBox chkUsarTomadorRemDest;
    private ContatoCheckBox chcEscolherUnidFatDest;
    private ContatoCheckBox chcEscolherUnidFatRem;
    private Timestamp dataAtualizacao;
    private SearchEntityFrame pnlTipoOperacaoFrete;
    private ContatoComboBox cmbVersaoCte;
    private CentroCustoSearchFrame pnlCentroCustoAd;
    private CentroCustoSearchFrame pnlCentroCustoPG;
    private PlanoContaSearchFrame pnlPlanoContaAd;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencialAd;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencialPG;
    private ContatoComboBox cmdDocFinanceiroAd;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaAdiantamento;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaPagamentoAgregado;
    private ContatoComboBox cmbDocFinanceiroPgto;
    private ContatoComboBox cmbObservacoesGerais;
    private OpcoesRelacTransporteFrame pnlOpcoesRelacTransporteFrame;
    private ContatoCheckBox chkValidarDadosTabela;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoCheckBox chcCriarProdPredAuto;
    private ContatoCheckBox chcFiltrarCnpjGeracaoCte;
    private ContatoComboBox cmbTipoOperacaoDiarias;
    private ContatoCheckBox chkBuscarXmlEmpresaTransp;
    private ContatoComboBox cmbTipoMedidaCargaCte;
    private ContatoCheckBox chcImportarPesoNFeCteCarga;
    private ContatoCheckBox chkCarregarDadosCarga;
    private ContatoComboBox cmbComponenteFreteDiarias;
    private ContatoCheckBox chkInfCnpjTranspAgregDownXml;
    private ContatoList listDownXML;
    private ContatoComboBox cmbQtdTotalItens;
    private ContatoComboBox cmbQtdPesoTotal;
    private ContatoComboBox cmbQtdTotalVolume;
    private SearchEntityFrame pnlBiDacte;
    private ContatoCheckBox chkExportarXmlCteNumeroCte;
    private ContatoCheckBox chkUtilizarStratum;
    private ContatoCheckBox chkValidarConjTranspCte;
    private ContatoCheckBox chkValidarValorCompFrete;
    private ContatoCheckBox chkCriarAtualizarExpedidor;
    private ContatoCheckBox chkCriarAtualizarRecebedor;
    private ContatoCheckBox chkBuscarUnidPesTranspPadrao;
    private ContatoCheckBox chkValidarCiotTranspAgreg;
    private ContatoCheckBox chkUsarProgramacaoViagemCte;
    private ContatoCheckBox chkValidarDocumentos;
    private ContatoComboBox cmbInformarDadosReforma;
    private ContatoCheckBox chkInformarDadosRespTecnico;
    

    /**
     * Fills every widget from currentObject. Radio groups are only set when the stored code
     * matches a known constant. A null or unrecognised code therefore leaves whatever selection
     * the group already had, so stale choices from a previously shown record can remain.
     */
    @Override
    public void currentObjectToScreen() {
        try {
            Thread.sleep(Duration.ofSeconds(2));
        } catch (InterruptedException e) {
        }
        // With no current object, no widget is touched and the screen keeps its previous contents.
        if (currentObject != null) {
            OpcoesFaturamentoTransp vo = (OpcoesFaturamentoTransp) currentObject;
            vo.setIntegraProdPerigosos(vo.getIntegraProdPerigosos());
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // The update timestamp is kept in a field instead of a widget, so it survives on the
            // panel without being shown or edited.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            if (vo.getTipoAmbiente() != null) {
                // Stored codes are boxed numbers compared via shortValue against the enum's value.
                // A stored 1 selects homologação only if IDENT_AMBIENTE_HOMOLOGACAO.getValue() is
                // also 1.
                if (vo.getTipoAmbiente().shortValue() == EnumConstTipoAmbienteCTe.IDENT_AMBIENTE_HOMOLOGACAO.getValue()) {
                    rdbHomologacao.setSelected(true);
                } else if (vo.getTipoAmbiente().shortValue() == EnumConstTipoAmbienteCTe.IDENT_AMBIENTE_PRODUCAO.getValue()) {
                    rdbProducao.setSelected(true);
                }
            }

            // Same pattern as the environment group. A null or unmatched print format leaves the
            // portrait/landscape pair unchanged.
            if (vo.getTipoImpressao() != null) {
                if (vo.getTipoImpressao().shortValue() == EnumConstFormatoImpressaoCTe.FORMATO_RETRATO.getValue()) {
                    rdbRetrato.setSelected(true);
                } else if (vo.getTipoImpressao().shortValue() == EnumConstFormatoImpressaoCTe.FORMATO_PAISAGEM.getValue()) {
                    rdbPaisagem.setSelected(true);
                }
            }

            cmbVersaoCte.setSelectedItem(vo.getVersaoCTe());

            // Each search panel needs its object set first and then currentObjectToScreen. Calling
            // only setCurrentObject would leave the panel's visible fields showing the old entity.
            pnlCentroCustoAd.setCurrentObject(vo.getCentroCustoAdTransAgregado());
            pnlCentroCustoAd.currentObjectToScreen();

            pnlCentroCustoPG.setCurrentObject(vo.getCentroCustPagtoTransAgregado());
            pnlCentroCustoPG.currentObjectToScreen();

            pnlPlanoContaAd.setCurrentObject(vo.getPlanoContaAdTransAgregado());
            pnlPlanoContaAd.currentObjectToScreen();

            pnlPlanoContaGerencialAd.setCurrentObject(vo.getPlanoContaGerencialPagtoTranspAgregado());
            pnlPlanoContaGerencialAd.currentObjectToScreen();

            pnlPlanoContaGerencialPG.setCurrentObject(vo.getPlanoContaGerencialPagtoTranspAgregado());
            pnlPlanoContaGerencialPG.currentObjectToScreen();

            cmdDocFinanceiroAd.setSelectedItem(vo.getTipoDocAdTransAgregado());

            pnlCarteiraCobrancaAdiantamento.setCurrentObject(vo.getCarteiraCobrancaAdTranspAgregado());
            pnlCarteiraCobrancaAdiantamento.currentObjectToScreen();

            cmbDocFinanceiroPgto.setSelectedItem(vo.getTipoDocPagtoTranspAgregado());
            pnlCarteiraCobrancaPagamentoAgregado.setCurrentObject(vo.getCarteiraCobrancaPgtoTranspAgregado());
            pnlCarteiraCobrancaPagamentoAgregado.currentObjectToScreen();

            cmbObservacoesGerais.setSelectedItem(vo.getObsFaturamento());
            cmbCategoriaPessoa.setSelectedItem(vo.getCategoriaPessoa());
            cmbFormaPagamento.setSelectedItem(vo.getFormaPagtoCte());
            cmbProdutoPredominante.setSelectedItem(vo.getProdutoPredominanteCte());
            chkPermitirCriacaoRemDest.setSelectedFlag(vo.getCriarRemetenteDestinatario());
            chkGerarBoletoTitulo.setSelectedFlag(vo.getGerarBoletoFatura());
            chkGerarTipoOperUnificado.setSelectedFlag(vo.getGerarTipoOperUnificado());
            // setAndShowCurrentObject does the set-then-show pair in one call, unlike the panels
            // above.
            pnlTipoOperacaoFrete.setAndShowCurrentObject(vo.getTipoOperacaoFrete());
            chkValidarDadosTabela.setSelectedFlag(vo.getValidarTodosDadosTabela());

            // This group is a strict either/or. Any non-null code other than the freight-table
            // constant selects the sender/recipient option, so a new calculation type added to the
            // enum would show up as rdbFreteRemDest.
            if (vo.getTipoCalcFrete() != null) {
                if (vo.getTipoCalcFrete().shortValue() == EnumConstOpFatTransTipoCalcFrete.CALC_FRETE_TABELA_FRETE.getValue()) {
                    rdbFreteTabela.setSelected(true);
                } else {
                    rdbFreteRemDest.setSelected(true);
                }
            }

            chkValidarQtdItensNfCte.setSelectedFlag(vo.getValidarQtdItensNfDocCte());
            chkValidarQtdVolNfCte.setSelectedFlag(vo.getValidarQtdVolNfDocCte());
            chkValidarPesoTotalNfCte.setSelectedFlag(vo.getValidarPesoTotalNfDocCte());
            chkValidarValorNfCte.setSelectedFlag(vo.getValidarValorNfDocCte());
            chkEditarCamposConjTransp.setSelectedFlag(vo.getEditarCamposConjTransp());
            chkBuscarConjTranspGerarCte.setSelectedFlag(vo.getBuscarConjTranspGerarCte());
            chkValidarGeracaoTituloCte.setSelectedFlag(vo.getValidarGeracaoTituloCte());

            pnlOpcoesRelacTransporteFrame.setCurrentObject(vo.getOpcoesRelacTransporte());
            pnlOpcoesRelacTransporteFrame.currentObjectToScreen();

            cmbTipoOperacaoCte.setSelectedItem(vo.getTipoOperacaoCteImpCTe());
            cmbTipoOperacaoNFe.setSelectedItem(vo.getTipoOperacaoCteImpNFe());
            cmbTipoConjuntoTransportador.setSelectedItem(vo.getTipoConjuntoTransportador());
            // Four mutually exclusive ways of computing freight components when a CT-e XML is
            // imported. Each branch repeats the null check, so a null code falls through every
            // branch and selects nothing.
            if ((vo.getCalcCompFreteImpCTeXMl() != null) && (vo.getCalcCompFreteImpCTeXMl().shortValue() == EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_CALCULAR_NORMAL.getValue())) {
                rdbCalcularNormalmente.setSelected(true);
            } else if ((vo.getCalcCompFreteImpCTeXMl() != null) && (vo.getCalcCompFreteImpCTeXMl().shortValue() == EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_NAO_CALCULAR_FRETE.getValue())) {
                rdbNaoCalcular.setSelected(true);
            } else if ((vo.getCalcCompFreteImpCTeXMl() != null) && (vo.getCalcCompFreteImpCTeXMl().shortValue() == EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_VALOR_CTE.getValue())) {
                rdbRespeitarValorCte.setSelected(true);
            } else if ((vo.getCalcCompFreteImpCTeXMl() != null) && (vo.getCalcCompFreteImpCTeXMl().shortValue() == EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_VALOR_CTE_CONF_IMP.getValue())) {
                rdbRespValorConfCte.setSelected(true);
            }

            // Maps the CT-e date basis for aggregated-carrier payments onto four radios. Null or
            // unknown codes select none of them.
            if ((vo.getTipoCtePgtoTransAgreg() != null) && (vo.getTipoCtePgtoTransAgreg().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_CTE.getValue())) {
                rdbPgtoTranspAgregEmissaoCte.setSelected(true);
            } else if ((vo.getTipoCtePgtoTransAgreg() != null) && (vo.getTipoCtePgtoTransAgreg().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_CTE.getValue())) {
                rdbPgtoTranspAgregFaturaCte.setSelected(true);
            } else if ((vo.getTipoCtePgtoTransAgreg() != null) && (vo.getTipoCtePgtoTransAgreg().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_MANIFESTO_CTE.getValue())) {
                rdbPgtoTranspAgregManifestoCte.setSelected(true);
            } else if ((vo.getTipoCtePgtoTransAgreg() != null) && (vo.getTipoCtePgtoTransAgreg().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_NAO_PESQ_CTE.getValue())) {
                rdbPgtoTranspAgregNaoPesquisarCte.setSelected(true);
            }

            // Productivity reuses the payment enum but maps only emission, invoice and manifest. A
            // stored "do not search" code, valid for the payment group, selects nothing here.
            if ((vo.getTipoCteProdutividade() != null) && (vo.getTipoCteProdutividade().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_CTE.getValue())) {
                rdbProdutividadeEmissaoCte.setSelected(true);
            } else if ((vo.getTipoCteProdutividade() != null) && (vo.getTipoCteProdutividade().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_CTE.getValue())) {
                rdbProdutividadeFaturaCte.setSelected(true);
            } else if ((vo.getTipoCteProdutividade() != null) && (vo.getTipoCteProdutividade().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_MANIFESTO_CTE.getValue())) {
                rdbProdutividadeManifestoCte.setSelected(true);
            }

            // RPS and pre-RPS are the only two generation modes shown. Any other code leaves both
            // radios as they were.
            if ((vo.getOpcaoRpsImpCte() != null) && (vo.getOpcaoRpsImpCte().shortValue() == EnumConstTipoGeracaoRps.TIPO_GERACAO_RPS_GERAR_RPS.getValue())) {
                rdbGerarRPS.setSelected(true);
            } else if ((vo.getOpcaoRpsImpCte() != null) && (vo.getOpcaoRpsImpCte().shortValue() == EnumConstTipoGeracaoRps.TIPO_GERACAO_RPS_GERAR_PRE_RPS.getValue())) {
                rdbGerarPreRPS.setSelected(true);
            }

            chcCriarPessoaCte.setSelectedFlag(vo.getCriarPessoaImpCte());
            chcCriarPessoaTransporteCte.setSelectedFlag(vo.getCriarPessoaTranspImpCte());
            chcCriarUnidadeFatTransporteCte.setSelectedFlag(vo.getCriarUnidFatPesTranspImpCte());

            chcCriarPessoaRPS.setSelectedFlag(vo.getCriarPessoaRpsImpCte());
            chcCriarPessoaTransporteRPS.setSelectedFlag(vo.getCriarTomaPrestRpsImpCte());
            chcCriarUnidadeFatTransporteRPS.setSelectedFlag(vo.getCriarUnidTomaPrestRpsImpCte());

            // RPS and pre-RPS payment groups each have three options, including "do not search".
            // Their productivity counterpart further down has only two.
            if ((vo.getTipoRpsPgtoTransAgreg() != null) && (vo.getTipoRpsPgtoTransAgreg().shortValue() == EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_RPS.getValue())) {
                rdbRpsDataEmissao.setSelected(true);
            } else if ((vo.getTipoRpsPgtoTransAgreg() != null) && (vo.getTipoRpsPgtoTransAgreg().shortValue() == EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_RPS.getValue())) {
                rdbRpsDataFatura.setSelected(true);
            } else if ((vo.getTipoRpsPgtoTransAgreg() != null) && (vo.getTipoRpsPgtoTransAgreg().shortValue() == EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_NAO_PESQUISAR_RPS.getValue())) {
                rdbRpsNaoPesquisar.setSelected(true);
            }

            if ((vo.getTipoPreRpsPgtoTransAgreg() != null) && (vo.getTipoPreRpsPgtoTransAgreg().shortValue() == EnumConstTipoPreRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_PRERPS.getValue())) {
                rdbPreRpsDataEmissao.setSelected(true);
            } else if ((vo.getTipoPreRpsPgtoTransAgreg() != null) && (vo.getTipoPreRpsPgtoTransAgreg().shortValue() == EnumConstTipoPreRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_PRERPS.getValue())) {
                rdbPreRpsDataFatura.setSelected(true);
            } else if ((vo.getTipoPreRpsPgtoTransAgreg() != null) && (vo.getTipoPreRpsPgtoTransAgreg().shortValue() == EnumConstTipoPreRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_NAO_PESQUISAR_PRERPS.getValue())) {
                rdbPreRpsNaoPesquisar.setSelected(true);
            }

            chcAbaterVrCompFrete.setSelectedFlag(vo.getAbatVrPercCompFrete());

            // Only emission and invoice dates exist for RPS productivity, so a "do not search"
            // code stored here leaves the pair unselected.
            if ((vo.getTipoRpsProdutividade() != null) && (vo.getTipoRpsProdutividade().shortValue() == EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_RPS.getValue())) {
                rdbProdutividadeRpsDataEmissao.setSelected(true);
            } else if ((vo.getTipoRpsProdutividade() != null) && (vo.getTipoRpsProdutividade().shortValue() == EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_RPS.getValue())) {
                rdbProdutividadeRpsDataFatura.setSelected(true);
            }

            // Freight components are looked up either by fiscal model or by freight table. Other
            // values select neither radio.
            if ((vo.getModoBuscaCompFrete() != null) && (vo.getModoBuscaCompFrete().shortValue() == EnumConstModoBuscaCompFrete.MODO_PESQ_COMP_FRETE_MODELO_FISCAL.getValue())) {
                rdbTpPesqCompModeloFiscal.setSelected(true);
            } else if ((vo.getModoBuscaCompFrete() != null) && (vo.getModoBuscaCompFrete().shortValue() == EnumConstModoBuscaCompFrete.MODO_PESQ_COMP_FRETE_TABELA_FRETE.getValue())) {
                rdbTpPesqCompTabelaFrete.setSelected(true);
            }

            chcAtualizarDadosPessoaPessoaTransp.setSelectedFlag(vo.getAtualizarDadosPessoaPessoaTransp());
            chcCriarProdPredAuto.setSelectedFlag(vo.getCriarProdPredCteAuto());
            chcFiltrarCnpjGeracaoCte.setSelectedFlag(vo.getFiltrarCnpjGeracaoCte());

            cmbTipoOperacaoDiarias.setSelectedItem(vo.getTipoOperacaoDiarias());
            cmbComponenteFreteDiarias.setSelectedItem(vo.getComponenteFreteDiarias());
            chkUsarTomadorRemDest.setSelectedFlag(vo.getUsarTomadorRemetenteDestinatario());
            chcEscolherUnidFatDest.setSelectedFlag(vo.getEscolherUnidadeFaturamentoDest());
            chcEscolherUnidFatRem.setSelectedFlag(vo.getEscolherUnidadeFaturamentoRem());
            chkBuscarXmlEmpresaTransp.setSelectedFlag(vo.getBuscarXmlEmpresaTransp());
            cmbTipoMedidaCargaCte.setSelectedItem(vo.getTipoMedidaCargaCte());
            chcImportarPesoNFeCteCarga.setSelectedFlag(vo.getImportarPesoXMLNFe());
            chkCarregarDadosCarga.setSelectedFlag(vo.getCarregarDadosCarga());
            // Combo boxes are set with the stored object itself. The item only shows as selected
            // if an equal element is already in the combo's model; otherwise the combo keeps its
            // current state.
            cmbQtdTotalItens.setSelectedItem(vo.getQtdTotalItens());
            cmbQtdTotalVolume.setSelectedItem(vo.getQtdTotalVolume());
            cmbQtdPesoTotal.setSelectedItem(vo.getQtdPesoTotal());
            // The download XML entries are added to the list rather than replacing it, with false
            // as the second argument.
            listDownXML.addObjects(vo.getOpcoesFatDownloadXMLCTe(), false);

            chkInfCnpjTranspAgregDownXml.setSelectedFlag(vo.getInfCnpjTranspAgregDownXml());

            if (vo.getImprimirObsContribFisco().shortValue() == EnumConstImpressaoObsContribFisco.IMPRIMIR_OBS_IDENTIFICADOR.getValue()) {
                rdbObservacaoContribuinteFiscoIdentificador.setSelected(true);
            } else {
                rdbObservacaoContribuinteFiscoDescricao.setSelected(true);
            }

            chkUtilizarStratum.setSelectedFlag(vo.getUtilizarStratum());
            chkValidarConjTranspCte.setSelectedFlag(vo.getValidarConjTranspCte());

            chkValidarValorCompFrete.setSelectedFlag(vo.getValidarValorCompFrete());
            chkCriarAtualizarExpedidor.setSelectedFlag(vo.getCriarAtualizarExpedidor());
            chkCriarAtualizarRecebedor.setSelectedFlag(vo.getCriarAtualizarRecebedor());
            chkBuscarUnidPesTranspPadrao.setSelectedFlag(vo.getBuscarUnidPesTranspPadrao());
            chkValidarCiotTranspAgreg.setSelectedFlag(vo.getValidarCiotTranspAgreg());
            
            chkUsarProgramacaoViagemCte.setSelectedFlag(vo.getUsarProgramacaoViagemCte());
            chkValidarDocumentos.setSelectedFlag(vo.getValidarDocumentos());
            // The DACTE BI entity is shown through a search panel, set and displayed in one call.
            pnlBiDacte.setAndShowCurrentObject(vo.getBiDacte());

            chkExportarXmlCteNumeroCte.setSelectedFlag(vo.getExportarXmlCteNumeroCte());
            
            // Averbação credentials are copied as plain text into the text fields.
            txtUsuarioAverbacaoAtm.setText(vo.getUsuarioAverbacao());
            txtSenhaAverbacaoAtm.setText(vo.getSenhaAverbacao());
            txtCodigoAtmAverbacaoAtm.setText(vo.getCodAtmAverbacao());
            chkInformarDadosRespTecnico.setSelectedFlag(vo.getInformarDadosRespTecnico());
            // The reform-tax option is stored as a code and converted to its
            // EnumConstOpFatInfCbsIbs constant before selection, because the combo holds enum
            // constants rather than raw codes.
            cmbInformarDadosReforma.setSelectedItem(EnumConstOpFatInfCbsIbs.get(vo.getInformarDadosReformaTributaria()));
            
        }
    }

}
