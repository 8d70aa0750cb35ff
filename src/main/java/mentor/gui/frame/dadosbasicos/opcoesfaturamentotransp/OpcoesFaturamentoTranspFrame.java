/*
 * Edits the one transport billing options record (OpcoesFaturamentoTransp) that belongs to the
 * logged company, spread over a stack of tabs on the left. The constructor builds every widget and
 * appends an e-mail tab. afterShow fills the combo lists from DAOs and services, refuses to open
 * when a required catalog is empty, then loads the company's record and copies it onto the widgets
 * through currentObjectToScreen. On save, screenToCurrentObject builds a fresh value object from
 * the widgets, isValidBeforeSave checks the required fields and confirmAction persists it. Radio
 * groups are stored as short codes from constant enums and translated in both directions.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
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
import java.sql.Timestamp;
import java.time.Duration;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesRelacTransporte;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoConjuntoTransportador;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.OpcoesFatTranspAutDownXML;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cadastros.transportes.tipoconjuntotransportador.TipoConjuntoTransportadorFrame;
import mentor.gui.frame.cadastros.transportes.tipomedidacarga.TipoMedidaCargaCteFrame;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.util.ExceptionUtilities;

/**
 * Hooks into the framework's life cycle through New (newAction), Edit and AfterShow (afterShow),
 * and listens itself to the two download-XML buttons and the load-cargo-data checkbox. The
 * inherited field currentObject is the hand-off point between the steps: afterShow sets it from
 * the database, screenToCurrentObject replaces it with a rebuilt object, and isValidBeforeSave
 * reads it. The two FocusListener methods have empty bodies.
 */
public class OpcoesFaturamentoTranspFrame extends BasePanel implements New, Edit, AfterShow, ActionListener, FocusListener {

    /**
     * Groups the Identificador and Descrição radios. currentObjectToScreen and
     * screenToCurrentObject map them to the IMPRIMIR_OBS codes of
     * EnumConstImpressaoObsContribFisco; when saving, anything but Identificador becomes the
     * description code.
     */
    private ContatoButtonGroup ObservacaoContribuinteFisco;
    /**
     * Makes the three CTe productivity search radios (emission, invoice, manifest) mutually
     * exclusive. If none is chosen, screenToCurrentObject stores the manifest code.
     */
    private ContatoButtonGroup TipoPesquisaCtePagProdutividade;
    /**
     * Makes the two RPS productivity search radios exclusive. If neither is chosen,
     * screenToCurrentObject stores the invoice-date code.
     */
    private ContatoButtonGroup TipoPesquisaRpsPagProdutividade;
    /**
     * Its click reaches actionPerformed, which runs adicionarAutXML to prompt for and validate a
     * CPF/CNPJ.
     */
    private ContatoButton btnAdicionarAutXML;
    /**
     * Its click runs removerAutXML, which drops the entry selected in listDownXML.
     */
    private ContatoDeleteButton btnRemoverAutDownXML;
    private ContatoButton btnTestarConexao;
    private ContatoCheckBox chcAbaterVrCompFrete;
    private ContatoCheckBox chcAtualizarDadosPessoaPessoaTransp;
    /**
     * The three "Cte" checkboxes belong to the CTe/NFe-to-CTe import box. They map to
     * criarPessoaImpCte, criarPessoaTranspImpCte and criarUnidFatPesTranspImpCte.
     */
    private ContatoCheckBox chcCriarPessoaCte;
    /**
     * The three "RPS" checkboxes belong to the NFe-to-RPS import box. On the value object they are
     * stored as criarPessoaRpsImpCte, criarTomaPrestRpsImpCte and criarUnidTomaPrestRpsImpCte.
     */
    private ContatoCheckBox chcCriarPessoaRPS;
    private ContatoCheckBox chcCriarPessoaTransporteCte;
    private ContatoCheckBox chcCriarPessoaTransporteRPS;
    private ContatoCheckBox chcCriarProdPredAuto;
    private ContatoCheckBox chcCriarUnidadeFatTransporteCte;
    private ContatoCheckBox chcCriarUnidadeFatTransporteRPS;
    private ContatoCheckBox chcEscolherUnidFatDest;
    private ContatoCheckBox chcEscolherUnidFatRem;
    private ContatoCheckBox chcFiltrarCnpjGeracaoCte;
    private ContatoCheckBox chcImportarPesoNFeCteCarga;
    private ContatoCheckBox chcRelacionarProdONU;
    private ContatoCheckBox chkBuscarConjTranspGerarCte;
    private ContatoCheckBox chkBuscarUnidPesTranspPadrao;
    private ContatoCheckBox chkBuscarXmlEmpresaTransp;
    /**
     * Registered with this panel as an ActionListener in the constructor. Each toggle enables or
     * clears the quantity panel through habilitarDadosQtdNf.
     */
    private ContatoCheckBox chkCarregarDadosCarga;
    private ContatoCheckBox chkCriarAtualizarExpedidor;
    private ContatoCheckBox chkCriarAtualizarRecebedor;
    private ContatoCheckBox chkEditarCamposConjTransp;
    private ContatoCheckBox chkExportarXmlCteNumeroCte;
    private ContatoCheckBox chkGerarBoletoTitulo;
    /**
     * When on, isValidBeforeSave requires a Tipo Operação Frete in pnlTipoOperacaoFrete.
     */
    private ContatoCheckBox chkGerarTipoOperUnificado;
    private ContatoCheckBox chkInfCnpjTranspAgregDownXml;
    private ContatoCheckBox chkInformarDadosRespTecnico;
    private ContatoCheckBox chkPermitirCriacaoRemDest;
    private ContatoCheckBox chkUsarProgramacaoViagemCte;
    private ContatoCheckBox chkUsarTomadorRemDest;
    private ContatoCheckBox chkUtilizarStratum;
    private ContatoCheckBox chkValidarCiotTranspAgreg;
    private ContatoCheckBox chkValidarConjTranspCte;
    private ContatoCheckBox chkValidarDadosTabela;
    private ContatoCheckBox chkValidarDocumentos;
    private ContatoCheckBox chkValidarGeracaoTituloCte;
    private ContatoCheckBox chkValidarPesoTotalNfCte;
    private ContatoCheckBox chkValidarQtdItensNfCte;
    private ContatoCheckBox chkValidarQtdVolNfCte;
    private ContatoCheckBox chkValidarValorCompFrete;
    private ContatoCheckBox chkValidarValorNfCte;
    /**
     * Filled with every CategoriaPessoa in afterShow. A selection is required before saving, and
     * an empty catalog stops the panel from opening.
     */
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoComboBox cmbComponenteFreteDiarias;
    /**
     * Shares the active TipoDoc list with cmdDocFinanceiroAd. Each combo gets its own model, so
     * their selections are independent. A selection here is required before saving.
     */
    private ContatoComboBox cmbDocFinanceiroPgto;
    private ContatoComboBox cmbFormaPagamento;
    /**
     * Its model holds every EnumConstOpFatInfCbsIbs constant. An empty selection is saved as
     * NAO_INFORMAR.
     */
    private ContatoComboBox cmbInformarDadosReforma;
    private ContatoComboBox cmbObservacoesGerais;
    /**
     * Editable. Text typed here that matches no entry is turned into a new ProdutoPredominanteCte
     * by cmbProdutoPredominanteActionPerformed.
     */
    private ContatoComboBox cmbProdutoPredominante;
    /**
     * The three quantity combos (peso, volume, itens) and cmbTipoMedidaCargaCte each receive a
     * separate model built from the same TipoMedidaCargaCte list.
     */
    private ContatoComboBox cmbQtdPesoTotal;
    private ContatoComboBox cmbQtdTotalItens;
    private ContatoComboBox cmbQtdTotalVolume;
    private ContatoComboBox cmbTipoConjuntoTransportador;
    private ContatoComboBox cmbTipoMedidaCargaCte;
    /**
     * Holds the same TipoOperacaoCte list as cmbTipoOperacaoNFe, in a separate model. Both
     * selections are required before saving.
     */
    private ContatoComboBox cmbTipoOperacaoCte;
    private ContatoComboBox cmbTipoOperacaoDiarias;
    private ContatoComboBox cmbTipoOperacaoNFe;
    private ContatoComboBox cmbVersaoCte;
    private ContatoComboBox cmdDocFinanceiroAd;
    private ContatoButtonGroup contatoButtonGroup1;
    /**
     * Pairs rdbRetrato and rdbPaisagem. These set tipoImpressao to the FORMATO_RETRATO or
     * FORMATO_PAISAGEM code of EnumConstFormatoImpressaoCTe.
     */
    private ContatoButtonGroup contatoButtonGroup2;
    /**
     * Pairs rdbProducao and rdbHomologacao, which set tipoAmbiente. If both are off, tipoAmbiente
     * stays unset and isValidBeforeSave rejects the record.
     */
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel36;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel23;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Pairs the fixed-freight (remetente/destinatário) radio and the freight-table radio. Anything
     * but the table radio is saved as the remetente/destinatário code.
     */
    private ContatoButtonGroup groupCalcFrete;
    /**
     * Groups the four choices for how freight is calculated when a CTe is imported from XML.
     * newAction preselects Não Calcular.
     */
    private ContatoButtonGroup groupImportarCte;
    /**
     * Pairs Gerar RPS and Gerar Pré-RPS. When Gerar RPS is not selected, the pre-RPS code is
     * stored.
     */
    private ContatoButtonGroup groupImportarRps;
    /**
     * Groups the three RPS search options for agregado payment. With no selection,
     * tipoRpsPgtoTransAgreg is left unset.
     */
    private ContatoButtonGroup groupPagtoAgregRps;
    /**
     * Pairs the fiscal-model and freight-table search modes for freight components. Anything but
     * the table radio is stored as the fiscal-model code.
     */
    private ContatoButtonGroup groupTipoPesqCompFrete;
    private JScrollPane jScrollPane3;
    private ContatoRadioButton rdbHomologacao;
    private ContatoRadioButton rdbCalcularNormalmente;
    private ContatoRadioButton rdbGerarRPS;
    private ContatoRadioButton rdbGerarPreRPS;
    private ContatoRadioButton rdbFreteTabela;
    private ContatoRadioButton rdbFreteRemDest;
    /**
     * Update timestamp of the loaded record. It is kept outside the widgets because
     * screenToCurrentObject builds a new value object and must copy it across. clearScreen resets
     * it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Tipo Operação Frete search. A value is only required when the unified operation-type
     * checkbox is on.
     */
    private SearchEntityFrame pnlTipoOperacaoFrete;
    private CentroCustoSearchFrame pnlCentroCustoAd;
    private CentroCustoSearchFrame pnlCentroCustoPG;
    /**
     * The advance and payment search frames each hold one entity (centro de custo, plano de
     * contas, plano gerencial, carteira). Each is loaded with setCurrentObject plus
     * currentObjectToScreen, and each is read back with getCurrentObject.
     */
    private PlanoContaSearchFrame pnlPlanoContaAd;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencialAd;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencialPG;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaAdiantamento;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaPagamentoAgregado;
    /**
     * E-mail options sub-panel with its own value object. It is created in the constructor rather
     * than in initComponents, so its tab lands after every tab added there. This panel drives its
     * load, clear, read, validation and afterShow calls.
     */
    private OpcoesRelacTransporteFrame pnlOpcoesRelacTransporteFrame;
    /**
     * Holds OpcoesFatTranspAutDownXML entries, one per CPF/CNPJ allowed to download the XML. Items
     * come from adicionarAutXML and are saved with a back-reference set in getOpcoesDownXML.
     */
    private ContatoList listDownXML;
    /**
     * Search field for the BusinessIntelligence record stored as biDacte. It fills the last row of
     * the Logística tab.
     */
    private SearchEntityFrame pnlBiDacte;
    private ContatoRadioButton rdbNaoCalcular;
    private ContatoRadioButton rdbPaisagem;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the three quantity combos. habilitarDadosQtdNf enables it only while
     * chkCarregarDadosCarga is checked and clears it otherwise.
     */
    private ContatoPanel pnlDadosQtdNf;
    private ContatoPanel pnlPagamentoTransportadorAgregado;
    private ContatoRadioButton rdbPgtoTranspAgregManifestoCte;
    /**
     * Outer tab pane. isValidBeforeSave switches it to the agregado payment tab when one of that
     * tab's required fields is missing.
     */
    private ContatoTabbedPane tagOpcoesFaturamentoTransportador;
    /**
     * Read-only. Shows the record's registration date, or today's date after clearScreen, and is
     * copied back onto the rebuilt object on save.
     */
    private ContatoDateTextField txtDataCadastro;
    /**
     * Read-only and for display only. The saved company is taken from getLogedEmpresa in
     * screenToCurrentObject.
     */
    private ContatoTextField txtEmpresa;
    private ContatoButtonGroup groupTipoPreRps;
    private ContatoButtonGroup groupTpPesqCteOPagTranspAgreg;
    private ContatoLabel lblCategoriaPessoa;
    private ContatoLabel lblCodigoAtmAverbacaoAtm;
    private ContatoLabel lblComponenteFreteCte;
    private ContatoLabel lblFormaPagamento;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblObservacoesGerais;
    private ContatoLabel lblProdutoPredominante;
    private ContatoLabel lblQtdPesoTotal;
    private ContatoLabel lblQtdTotalItens;
    private ContatoLabel lblQtdTotalVolume;
    private ContatoLabel lblSenhaAverbacaoAtm;
    private ContatoLabel lblTipoConjuntoTransportadorPadrao;
    private ContatoLabel lblTipoDocumentoFinanceiro;
    private ContatoLabel lblTipoDocumentoFinanceiroPgtoTranspAgregado;
    private ContatoLabel lblTipoOperacaoCte;
    private ContatoLabel lblTipoOperacaoImportarCte;
    private ContatoLabel lblTipoOperacaoImportarNfe;
    private ContatoLabel lblUsuarioAverbacaoAtm;
    private ContatoLabel lblVersaoCte;
    private ContatoPanel pnlAdiantamentoTransportadorAgregado;
    private ContatoPanel pnlAverbacaoCte;
    private ContatoPanel pnlCalculoCarga;
    private ContatoPanel pnlCalculoFrete;
    private ContatoPanel pnlCalculoProdutividade;
    private ContatoPanel pnlConfiguracoesCte;
    private ContatoPanel pnlDadosBasicos;
    private ContatoPanel pnlDownloadXml;
    private ContatoPanel pnlFormato;
    private ContatoPanel pnlGeracaoDiarias;
    private ContatoPanel pnlGeracaoFaturamento;
    private ContatoPanel pnlIdentificadorAmbiente;
    private ContatoPanel pnlImportacaoXmlNfeCte;
    private ContatoPanel pnlImportarCteNfeXMLGerarCte;
    private ContatoPanel pnlImportarCteXML;
    private ContatoPanel pnlImportarNfeXMLGerarRpsPreRps;
    private ContatoPanel pnlImportarRpsXML;
    private ContatoPanel pnlLogistica;
    private ContatoPanel pnlObservacaoContribuinteFisco;
    private ContatoPanel pnlOpcoes;
    private ContatoPanel pnlTipoCalculoFrete;
    private ContatoPanel pnlTipoPesquisaComponenteFrete;
    private ContatoPanel pnlTipoPesquisaCtePagamentoProdutividade;
    private ContatoPanel pnlTipoPesquisaCtePgtoTranspAgregado;
    private ContatoPanel pnlTipoPesquisaPreRpsPgtoTranspAgregado;
    private ContatoPanel pnlTipoPesquisaRpsPagamentoProdutividade;
    private ContatoPanel pnlTipoPesquisaRpsPgtoTranspAgregado;
    private ContatoRadioButton rdbObservacaoContribuinteFiscoDescricao;
    private ContatoRadioButton rdbObservacaoContribuinteFiscoIdentificador;
    private ContatoRadioButton rdbPgtoTranspAgregEmissaoCte;
    private ContatoRadioButton rdbPgtoTranspAgregFaturaCte;
    private ContatoRadioButton rdbPgtoTranspAgregNaoPesquisarCte;
    private ContatoRadioButton rdbPreRpsDataEmissao;
    private ContatoRadioButton rdbPreRpsDataFatura;
    private ContatoRadioButton rdbPreRpsNaoPesquisar;
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbProdutividadeEmissaoCte;
    private ContatoRadioButton rdbProdutividadeFaturaCte;
    private ContatoRadioButton rdbProdutividadeManifestoCte;
    private ContatoRadioButton rdbProdutividadeRpsDataEmissao;
    private ContatoRadioButton rdbProdutividadeRpsDataFatura;
    private ContatoRadioButton rdbRespeitarValorCte;
    private ContatoRadioButton rdbRespValorConfCte;
    private ContatoRadioButton rdbRetrato;
    private ContatoRadioButton rdbRpsDataEmissao;
    private ContatoRadioButton rdbRpsDataFatura;
    private ContatoRadioButton rdbRpsNaoPesquisar;
    private ContatoRadioButton rdbTpPesqCompModeloFiscal;
    private ContatoRadioButton rdbTpPesqCompTabelaFrete;
    /**
     * The three averbação fields are saved with getText exactly as typed, into usuarioAverbacao,
     * senhaAverbacao and codAtmAverbacao.
     */
    private ContatoTextField txtCodigoAtmAverbacaoAtm;
    /**
     * Read-only primary key. A null or non-positive value is not copied to the rebuilt object, so
     * the save treats it as a new record.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtSenhaAverbacaoAtm;
    private ContatoTextField txtUsuarioAverbacaoAtm;

    public OpcoesFaturamentoTranspFrame() {
        initComponents();
        // Created after initComponents has added its tabs, so "E-mails" is the last tab of
        // tagOpcoesFaturamentoTransportador.
        pnlOpcoesRelacTransporteFrame = new OpcoesRelacTransporteFrame();
        tagOpcoesFaturamentoTransportador.addTab("E-mails", pnlOpcoesRelacTransporteFrame);
        // The panel listens for itself. actionPerformed tells the three registered sources apart
        // by comparing the event source.
        btnAdicionarAutXML.addActionListener(this);
        btnRemoverAutDownXML.addActionListener(this);
        // Toggling this checkbox runs habilitarDadosQtdNf, which enables or clears the quantity
        // panel.
        chkCarregarDadosCarga.addActionListener(this);
    }

    /**
     * Routes events by source: the add button runs adicionarAutXML, the delete button runs
     * removerAutXML, and the cargo checkbox runs habilitarDadosQtdNf. Events from any other source
     * are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarAutXML)) {
            adicionarAutXML();
        } else if (e.getSource().equals(btnRemoverAutDownXML)) {
            removerAutXML();
        } else if (e.getSource().equals(chkCarregarDadosCarga)) {
            habilitarDadosQtdNf();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Creates every widget first, then lays out one tab at a time. A fresh GridBagConstraints is
     * created before almost every add, so no setting leaks from the previous component. Tabs
     * appear in the order of their addTab calls. The only listener attached here is the one on the
     * editable product combo.
     */
    private void initComponents() {
        // Button groups only enforce a single selection. No radio is preselected here, so a new
        // record starts with just the two defaults newAction sets.
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        groupCalcFrete = new ContatoButtonGroup();
        groupImportarCte = new ContatoButtonGroup();
        groupTpPesqCteOPagTranspAgreg = new ContatoButtonGroup();
        groupImportarRps = new ContatoButtonGroup();
        groupPagtoAgregRps = new ContatoButtonGroup();
        groupTipoPreRps = new ContatoButtonGroup();
        groupTipoPesqCompFrete = new ContatoButtonGroup();
        TipoPesquisaRpsPagProdutividade = new ContatoButtonGroup();
        TipoPesquisaCtePagProdutividade = new ContatoButtonGroup();
        ObservacaoContribuinteFisco = new ContatoButtonGroup();
        tagOpcoesFaturamentoTransportador = new ContatoTabbedPane();
        pnlDadosBasicos = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlLogistica = new ContatoPanel();
        cmbCategoriaPessoa = new ContatoComboBox();
        lblCategoriaPessoa = new ContatoLabel();
        cmbObservacoesGerais = new ContatoComboBox();
        lblObservacoesGerais = new ContatoLabel();
        cmbTipoConjuntoTransportador = new ContatoComboBox();
        lblTipoConjuntoTransportadorPadrao = new ContatoLabel();
        cmbTipoOperacaoCte = new ContatoComboBox();
        lblTipoOperacaoImportarCte = new ContatoLabel();
        cmbTipoOperacaoNFe = new ContatoComboBox();
        lblTipoOperacaoImportarNfe = new ContatoLabel();
        pnlImportarCteNfeXMLGerarCte = new ContatoPanel();
        chcCriarPessoaCte = new ContatoCheckBox();
        chcCriarPessoaTransporteCte = new ContatoCheckBox();
        chcCriarUnidadeFatTransporteCte = new ContatoCheckBox();
        pnlImportarNfeXMLGerarRpsPreRps = new ContatoPanel();
        chcCriarPessoaRPS = new ContatoCheckBox();
        chcCriarPessoaTransporteRPS = new ContatoCheckBox();
        chcCriarUnidadeFatTransporteRPS = new ContatoCheckBox();
        pnlImportarRpsXML = new ContatoPanel();
        rdbGerarRPS = new ContatoRadioButton();
        rdbGerarPreRPS = new ContatoRadioButton();
        pnlImportarCteXML = new ContatoPanel();
        rdbCalcularNormalmente = new ContatoRadioButton();
        rdbNaoCalcular = new ContatoRadioButton();
        rdbRespeitarValorCte = new ContatoRadioButton();
        rdbRespValorConfCte = new ContatoRadioButton();
        lblFormaPagamento = new ContatoLabel();
        lblProdutoPredominante = new ContatoLabel();
        cmbProdutoPredominante = new ContatoComboBox();
        cmbFormaPagamento = new ContatoComboBox();
        pnlBiDacte = new SearchEntityFrame();
        pnlOpcoes = new ContatoPanel();
        chcAtualizarDadosPessoaPessoaTransp = new ContatoCheckBox();
        chcRelacionarProdONU = new ContatoCheckBox();
        chcCriarProdPredAuto = new ContatoCheckBox();
        chcEscolherUnidFatDest = new ContatoCheckBox();
        chcEscolherUnidFatRem = new ContatoCheckBox();
        chcFiltrarCnpjGeracaoCte = new ContatoCheckBox();
        chkUsarTomadorRemDest = new ContatoCheckBox();
        chkPermitirCriacaoRemDest = new ContatoCheckBox();
        chkValidarDadosTabela = new ContatoCheckBox();
        chkValidarQtdItensNfCte = new ContatoCheckBox();
        chkValidarQtdVolNfCte = new ContatoCheckBox();
        chkValidarPesoTotalNfCte = new ContatoCheckBox();
        chkValidarValorNfCte = new ContatoCheckBox();
        chkEditarCamposConjTransp = new ContatoCheckBox();
        chkBuscarConjTranspGerarCte = new ContatoCheckBox();
        chkValidarGeracaoTituloCte = new ContatoCheckBox();
        pnlObservacaoContribuinteFisco = new ContatoPanel();
        rdbObservacaoContribuinteFiscoIdentificador = new ContatoRadioButton();
        rdbObservacaoContribuinteFiscoDescricao = new ContatoRadioButton();
        chkUtilizarStratum = new ContatoCheckBox();
        chkValidarConjTranspCte = new ContatoCheckBox();
        chkValidarValorCompFrete = new ContatoCheckBox();
        chkCriarAtualizarExpedidor = new ContatoCheckBox();
        chkCriarAtualizarRecebedor = new ContatoCheckBox();
        chkBuscarUnidPesTranspPadrao = new ContatoCheckBox();
        chkBuscarXmlEmpresaTransp = new ContatoCheckBox();
        chkValidarCiotTranspAgreg = new ContatoCheckBox();
        chkUsarProgramacaoViagemCte = new ContatoCheckBox();
        chkValidarDocumentos = new ContatoCheckBox();
        chkExportarXmlCteNumeroCte = new ContatoCheckBox();
        cmbInformarDadosReforma = new ContatoComboBox();
        contatoLabel36 = new ContatoLabel();
        pnlConfiguracoesCte = new ContatoPanel();
        pnlFormato = new ContatoPanel();
        rdbRetrato = new ContatoRadioButton();
        rdbPaisagem = new ContatoRadioButton();
        pnlIdentificadorAmbiente = new ContatoPanel();
        rdbProducao = new ContatoRadioButton();
        rdbHomologacao = new ContatoRadioButton();
        btnTestarConexao = new ContatoButton();
        cmbVersaoCte = new ContatoComboBox();
        lblVersaoCte = new ContatoLabel();
        chkInformarDadosRespTecnico = new ContatoCheckBox();
        pnlGeracaoFaturamento = new ContatoPanel();
        chkGerarBoletoTitulo = new ContatoCheckBox();
        chkGerarTipoOperUnificado = new ContatoCheckBox();
        pnlTipoOperacaoFrete = new SearchEntityFrame();
        pnlAdiantamentoTransportadorAgregado = new ContatoPanel();
        cmdDocFinanceiroAd = new ContatoComboBox();
        lblTipoDocumentoFinanceiro = new ContatoLabel();
        pnlCentroCustoAd = new CentroCustoSearchFrame();
        pnlPlanoContaGerencialAd = new PlanoContaGerencialSearchFrame();
        pnlPlanoContaAd = new PlanoContaSearchFrame();
        pnlCarteiraCobrancaAdiantamento = new SearchCarteiraCobrancaFrame();
        pnlPagamentoTransportadorAgregado = new ContatoPanel();
        lblTipoDocumentoFinanceiroPgtoTranspAgregado = new ContatoLabel();
        cmbDocFinanceiroPgto = new ContatoComboBox();
        pnlTipoPesquisaCtePgtoTranspAgregado = new ContatoPanel();
        rdbPgtoTranspAgregEmissaoCte = new ContatoRadioButton();
        rdbPgtoTranspAgregFaturaCte = new ContatoRadioButton();
        rdbPgtoTranspAgregManifestoCte = new ContatoRadioButton();
        rdbPgtoTranspAgregNaoPesquisarCte = new ContatoRadioButton();
        pnlTipoPesquisaRpsPgtoTranspAgregado = new ContatoPanel();
        rdbRpsDataEmissao = new ContatoRadioButton();
        rdbRpsDataFatura = new ContatoRadioButton();
        rdbRpsNaoPesquisar = new ContatoRadioButton();
        pnlTipoPesquisaPreRpsPgtoTranspAgregado = new ContatoPanel();
        rdbPreRpsDataEmissao = new ContatoRadioButton();
        rdbPreRpsDataFatura = new ContatoRadioButton();
        rdbPreRpsNaoPesquisar = new ContatoRadioButton();
        chcAbaterVrCompFrete = new ContatoCheckBox();
        pnlCentroCustoPG = new CentroCustoSearchFrame();
        pnlPlanoContaGerencialPG = new PlanoContaGerencialSearchFrame();
        pnlCarteiraCobrancaPagamentoAgregado = new SearchCarteiraCobrancaFrame();
        pnlCalculoFrete = new ContatoPanel();
        pnlTipoCalculoFrete = new ContatoPanel();
        rdbFreteRemDest = new ContatoRadioButton();
        rdbFreteTabela = new ContatoRadioButton();
        pnlTipoPesquisaComponenteFrete = new ContatoPanel();
        rdbTpPesqCompModeloFiscal = new ContatoRadioButton();
        rdbTpPesqCompTabelaFrete = new ContatoRadioButton();
        pnlCalculoCarga = new ContatoPanel();
        chkCarregarDadosCarga = new ContatoCheckBox();
        pnlDadosQtdNf = new ContatoPanel();
        cmbQtdPesoTotal = new ContatoComboBox();
        cmbQtdTotalVolume = new ContatoComboBox();
        cmbQtdTotalItens = new ContatoComboBox();
        lblQtdPesoTotal = new ContatoLabel();
        lblQtdTotalVolume = new ContatoLabel();
        lblQtdTotalItens = new ContatoLabel();
        pnlGeracaoDiarias = new ContatoPanel();
        lblTipoOperacaoCte = new ContatoLabel();
        cmbTipoOperacaoDiarias = new ContatoComboBox();
        lblComponenteFreteCte = new ContatoLabel();
        cmbComponenteFreteDiarias = new ContatoComboBox();
        pnlCalculoProdutividade = new ContatoPanel();
        pnlTipoPesquisaRpsPagamentoProdutividade = new ContatoPanel();
        rdbProdutividadeRpsDataEmissao = new ContatoRadioButton();
        rdbProdutividadeRpsDataFatura = new ContatoRadioButton();
        pnlTipoPesquisaCtePagamentoProdutividade = new ContatoPanel();
        rdbProdutividadeEmissaoCte = new ContatoRadioButton();
        rdbProdutividadeFaturaCte = new ContatoRadioButton();
        rdbProdutividadeManifestoCte = new ContatoRadioButton();
        pnlAverbacaoCte = new ContatoPanel();
        lblUsuarioAverbacaoAtm = new ContatoLabel();
        txtUsuarioAverbacaoAtm = new ContatoTextField();
        lblSenhaAverbacaoAtm = new ContatoLabel();
        txtSenhaAverbacaoAtm = new ContatoTextField();
        lblCodigoAtmAverbacaoAtm = new ContatoLabel();
        txtCodigoAtmAverbacaoAtm = new ContatoTextField();
        pnlImportacaoXmlNfeCte = new ContatoPanel();
        chcImportarPesoNFeCteCarga = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        cmbTipoMedidaCargaCte = new ContatoComboBox();
        pnlDownloadXml = new ContatoPanel();
        contatoPanel17 = new ContatoPanel();
        contatoPanel23 = new ContatoPanel();
        btnAdicionarAutXML = new ContatoButton();
        btnRemoverAutDownXML = new ContatoDeleteButton();
        jScrollPane3 = new JScrollPane();
        listDownXML = new ContatoList();
        contatoLabel18 = new ContatoLabel();
        chkInfCnpjTranspAgregDownXml = new ContatoCheckBox();
        lblIdentificador = new ContatoLabel();
        txtEmpresa = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        // The panel uses GridBagLayout. The id, date and company fields sit on row 1, and the tab
        // pane on row 2 takes all the spare space.
        setLayout(new GridBagLayout());
        // Placement 2 is SwingConstants.LEFT, so the tab titles run down the left edge.
        tagOpcoesFaturamentoTransportador.setTabPlacement(2);
        // Bevel type 0 is BevelBorder.RAISED.
        tagOpcoesFaturamentoTransportador.setBorder(BorderFactory.createBevelBorder(0));
        tagOpcoesFaturamentoTransportador.setMinimumSize(new Dimension(480, 480));
        tagOpcoesFaturamentoTransportador.setPreferredSize(new Dimension(600, 550));
        pnlDadosBasicos.setMinimumSize(new Dimension(905, 528));
        pnlDadosBasicos.setPreferredSize(new Dimension(905, 528));
        cmbCategoriaPessoa.setMinimumSize(new Dimension(400, 20));
        cmbCategoriaPessoa.setPreferredSize(new Dimension(400, 20));
        // Logística rows are set by gridy, not by add order. Rows 0 to 3 hold the CTe, RPS,
        // NFe-to-RPS and CTe/NFe-to-CTe import boxes. Label/combo pairs follow: NFe operation
        // (4-5), CTe operation (6-7), conjunto transportador (8-9), observações (10-11), categoria
        // (12-13), forma de pagamento (14-15) and produto predominante (16-17). The BI search is
        // at row 18.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        // Anchor 23 is GridBagConstraints.FIRST_LINE_START, which pins a component to the top-left
        // of its cell. The same value recurs throughout this method.
        gridBagConstraints.anchor = 23;
        // Combos get no top inset while their labels get 5 pixels, so each label sits close above
        // its combo.
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogistica.add(cmbCategoriaPessoa, gridBagConstraints);
        lblCategoriaPessoa.setText("Categoria Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogistica.add(lblCategoriaPessoa, gridBagConstraints);
        cmbObservacoesGerais.setMinimumSize(new Dimension(400, 20));
        cmbObservacoesGerais.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogistica.add(cmbObservacoesGerais, gridBagConstraints);
        lblObservacoesGerais.setText("Observa\u00e7\u00f5es Gerais para Faturamento Subcontratado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogistica.add(lblObservacoesGerais, gridBagConstraints);
        cmbTipoConjuntoTransportador.setMinimumSize(new Dimension(400, 20));
        cmbTipoConjuntoTransportador.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogistica.add(cmbTipoConjuntoTransportador, gridBagConstraints);
        lblTipoConjuntoTransportadorPadrao.setText("Tipo Conjunto Transportador padr\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogistica.add(lblTipoConjuntoTransportadorPadrao, gridBagConstraints);
        cmbTipoOperacaoCte.setMinimumSize(new Dimension(400, 20));
        cmbTipoOperacaoCte.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogistica.add(cmbTipoOperacaoCte, gridBagConstraints);
        lblTipoOperacaoImportarCte.setText("Tipo Opera\u00e7\u00e3o ao importar CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogistica.add(lblTipoOperacaoImportarCte, gridBagConstraints);
        cmbTipoOperacaoNFe.setMinimumSize(new Dimension(400, 20));
        cmbTipoOperacaoNFe.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogistica.add(cmbTipoOperacaoNFe, gridBagConstraints);
        lblTipoOperacaoImportarNfe.setText("Tipo Opera\u00e7\u00e3o ao Importar NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogistica.add(lblTipoOperacaoImportarNfe, gridBagConstraints);
        // Fixed 420x100 size so the three import boxes line up at the same width in the Logística
        // column.
        pnlImportarCteNfeXMLGerarCte.setBorder(BorderFactory.createTitledBorder("Ao importar um Cte/NFe por XML para gerar Cte"));
        pnlImportarCteNfeXMLGerarCte.setMinimumSize(new Dimension(420, 100));
        pnlImportarCteNfeXMLGerarCte.setPreferredSize(new Dimension(420, 100));
        chcCriarPessoaCte.setText("Criar Pessoa automaticamente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlImportarCteNfeXMLGerarCte.add(chcCriarPessoaCte, gridBagConstraints);
        chcCriarPessoaTransporteCte.setText("Criar Pessoa transporte automaticamente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        pnlImportarCteNfeXMLGerarCte.add(chcCriarPessoaTransporteCte, gridBagConstraints);
        chcCriarUnidadeFatTransporteCte.setText("Criar unidade fat. Pessoa transporte automaticamente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        // Only the last checkbox carries horizontal weight. This gives the column the box's extra
        // width, while the checkboxes stay anchored to the left.
        gridBagConstraints.weightx = 0.1;
        pnlImportarCteNfeXMLGerarCte.add(chcCriarUnidadeFatTransporteCte, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogistica.add(pnlImportarCteNfeXMLGerarCte, gridBagConstraints);
        // Same three-checkbox layout as the CTe box above, but these checkboxes feed the
        // RPS-related fields of the value object.
        pnlImportarNfeXMLGerarRpsPreRps.setBorder(BorderFactory.createTitledBorder("Ao importar um NFe por XML para gerar RPS/Pre-RPS"));
        pnlImportarNfeXMLGerarRpsPreRps.setMinimumSize(new Dimension(420, 100));
        pnlImportarNfeXMLGerarRpsPreRps.setPreferredSize(new Dimension(420, 100));
        chcCriarPessoaRPS.setText("Criar Pessoa automaticamente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlImportarNfeXMLGerarRpsPreRps.add(chcCriarPessoaRPS, gridBagConstraints);
        chcCriarPessoaTransporteRPS.setText("Criar Pessoa transporte automaticamente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        pnlImportarNfeXMLGerarRpsPreRps.add(chcCriarPessoaTransporteRPS, gridBagConstraints);
        chcCriarUnidadeFatTransporteRPS.setText("Criar unidade fat. Pessoa transporte automaticamente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        pnlImportarNfeXMLGerarRpsPreRps.add(chcCriarUnidadeFatTransporteRPS, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogistica.add(pnlImportarNfeXMLGerarRpsPreRps, gridBagConstraints);
        // Two exclusive radios choose whether an imported RPS becomes an RPS or a pre-RPS.
        pnlImportarRpsXML.setBorder(BorderFactory.createTitledBorder("Ao importar um Rps por XML"));
        pnlImportarRpsXML.setMinimumSize(new Dimension(420, 67));
        pnlImportarRpsXML.setPreferredSize(new Dimension(420, 67));
        groupImportarRps.add(rdbGerarRPS);
        rdbGerarRPS.setText("Gerar RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        pnlImportarRpsXML.add(rdbGerarRPS, gridBagConstraints);
        groupImportarRps.add(rdbGerarPreRPS);
        rdbGerarPreRPS.setText("Gerar Pr\u00e9-RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        pnlImportarRpsXML.add(rdbGerarPreRPS, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogistica.add(pnlImportarRpsXML, gridBagConstraints);
        // Four exclusive radios map one-to-one to the four CALC_FRETE_IMP_CTE codes of
        // EnumConstOpcoesCalculoFreteCTe.
        pnlImportarCteXML.setBorder(BorderFactory.createTitledBorder("Ao importar um CTe por XML"));
        pnlImportarCteXML.setMinimumSize(new Dimension(420, 119));
        pnlImportarCteXML.setPreferredSize(new Dimension(420, 119));
        groupImportarCte.add(rdbCalcularNormalmente);
        rdbCalcularNormalmente.setText("Calcular frete normalmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlImportarCteXML.add(rdbCalcularNormalmente, gridBagConstraints);
        groupImportarCte.add(rdbNaoCalcular);
        rdbNaoCalcular.setText("N\u00e3o Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        pnlImportarCteXML.add(rdbNaoCalcular, gridBagConstraints);
        groupImportarCte.add(rdbRespeitarValorCte);
        rdbRespeitarValorCte.setText("Respeitar Valor do CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        pnlImportarCteXML.add(rdbRespeitarValorCte, gridBagConstraints);
        groupImportarCte.add(rdbRespValorConfCte);
        rdbRespValorConfCte.setText("Respeitar Valor do CTe e considerar conf. ao importar CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        pnlImportarCteXML.add(rdbRespValorConfCte, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogistica.add(pnlImportarCteXML, gridBagConstraints);
        lblFormaPagamento.setText("Forma de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogistica.add(lblFormaPagamento, gridBagConstraints);
        lblProdutoPredominante.setText("Produto Predominante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogistica.add(lblProdutoPredominante, gridBagConstraints);
        // Editable so the user can type a new product description; see
        // cmbProdutoPredominanteActionPerformed.
        cmbProdutoPredominante.setEditable(true);
        cmbProdutoPredominante.setMinimumSize(new Dimension(400, 20));
        cmbProdutoPredominante.setPreferredSize(new Dimension(400, 20));
        // The anonymous listener only forwards to cmbProdutoPredominanteActionPerformed. It is the
        // only listener wired inside initComponents.
        cmbProdutoPredominante.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbProdutoPredominanteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogistica.add(cmbProdutoPredominante, gridBagConstraints);
        cmbFormaPagamento.setMinimumSize(new Dimension(400, 20));
        cmbFormaPagamento.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogistica.add(cmbFormaPagamento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        // gridwidth 19 and weight 1 in both directions give the BI search the rest of the
        // Logística panel, which keeps the rows above packed at the top.
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogistica.add(pnlBiDacte, gridBagConstraints);
        contatoTabbedPane1.addTab("Logistica", pnlLogistica);
        // Opções rows by gridy: 0 updating pessoa data, 1 CNPJ filter, 2-3 expedidor and
        // recebedor, 4-5 choosing billing units, 6 XML by carrier, 7 default billing unit, 8 auto
        // product, 9 ONU, 10-11 remetente/destinatário, 12-19 validations and conjunto options,
        // 20-26 further flags, 27-28 the reform label and combo, and 30 the observation radios.
        chcAtualizarDadosPessoaPessoaTransp.setText("No recurso 675 - Gera\u00e7\u00e3o de CTe por XML, atualizar os dados da Pessoa e Pessoa Transporte.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chcAtualizarDadosPessoaPessoaTransp, gridBagConstraints);
        chcRelacionarProdONU.setText("Relacionar Produtos perigosos automaticamente(ONU) por XML.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chcRelacionarProdONU, gridBagConstraints);
        chcCriarProdPredAuto.setText("Criar produto predominante automaticamente.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chcCriarProdPredAuto, gridBagConstraints);
        chcEscolherUnidFatDest.setText("No recurso 675 - Gera\u00e7\u00e3o de CTe por XML, ao ser criada uma nova Unidade de Faturamento para o DESTINAT\u00c1RIO, escolher entre as existentes.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chcEscolherUnidFatDest, gridBagConstraints);
        chcEscolherUnidFatRem.setText("No recurso 675 - Gera\u00e7\u00e3o de CTe por XML, ao ser criada uma nova Unidade de Faturamento para o REMENTENTE, escolher entre as existentes.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chcEscolherUnidFatRem, gridBagConstraints);
        chcFiltrarCnpjGeracaoCte.setText("No recurso 675 - Gera\u00e7\u00e3o de CTe por XML filtrar pelo CNPJ.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chcFiltrarCnpjGeracaoCte, gridBagConstraints);
        chkUsarTomadorRemDest.setText("Usar Tomador em Remetente/Destinatario.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkUsarTomadorRemDest, gridBagConstraints);
        chkPermitirCriacaoRemDest.setText("Permitir a criacao do Remetente/Destinatario.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkPermitirCriacaoRemDest, gridBagConstraints);
        chkValidarDadosTabela.setText("Validar dados da tabela de frete com todos os dados informados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkValidarDadosTabela, gridBagConstraints);
        chkValidarQtdItensNfCte.setText("Validar obrigatoriedade do campo Qtd Total Itens da NF na aba Documentos no CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkValidarQtdItensNfCte, gridBagConstraints);
        chkValidarQtdVolNfCte.setText("Validar obrigatoriedade do campo Qtd Total Volumes da NF na aba Documentos no CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkValidarQtdVolNfCte, gridBagConstraints);
        chkValidarPesoTotalNfCte.setText("Validar obrigatoriedade do campo Peso Total da NF na aba Documentos no CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkValidarPesoTotalNfCte, gridBagConstraints);
        chkValidarValorNfCte.setText("Validar obrigatoriedade do campo Valor da NF na aba Documentos no CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkValidarValorNfCte, gridBagConstraints);
        chkEditarCamposConjTransp.setText("Editar Campos Conjunto Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkEditarCamposConjTransp, gridBagConstraints);
        chkBuscarConjTranspGerarCte.setText("Buscar Conjunto Transportador ao gerar CTe pela Gera\u00e7\u00e3o de CTe por XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkBuscarConjTranspGerarCte, gridBagConstraints);
        chkValidarGeracaoTituloCte.setText("Validar obrigatoriedade na gera\u00e7\u00e3o do t\u00edtulo no CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkValidarGeracaoTituloCte, gridBagConstraints);
        // Small titled box whose two radios choose between printing the identifier and printing
        // the description in the contributor/tax-office observation.
        pnlObservacaoContribuinteFisco.setBorder(BorderFactory.createTitledBorder("Observa\u00e7\u00e3o Contribuinte e Fisco"));
        pnlObservacaoContribuinteFisco.setMinimumSize(new Dimension(230, 55));
        pnlObservacaoContribuinteFisco.setPreferredSize(new Dimension(230, 55));
        ObservacaoContribuinteFisco.add(rdbObservacaoContribuinteFiscoIdentificador);
        rdbObservacaoContribuinteFiscoIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        // Anchor 22 (LINE_END) on the first radio and 21 (LINE_START) on the second, each with a
        // 3-pixel inset on the facing side, put the two radios side by side with a 6-pixel gap.
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlObservacaoContribuinteFisco.add(rdbObservacaoContribuinteFiscoIdentificador, gridBagConstraints);
        ObservacaoContribuinteFisco.add(rdbObservacaoContribuinteFiscoDescricao);
        rdbObservacaoContribuinteFiscoDescricao.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlObservacaoContribuinteFisco.add(rdbObservacaoContribuinteFiscoDescricao, gridBagConstraints);
        // Row 30 with weight 1 in both directions takes all spare space, so every option above
        // stays packed at the top-left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(pnlObservacaoContribuinteFisco, gridBagConstraints);
        chkUtilizarStratum.setText("Utilizar Stratum (Seguran\u00e7a de rastreamento de embarque dos ve\u00edculos)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkUtilizarStratum, gridBagConstraints);
        chkValidarConjTranspCte.setText("Validar obrigatoriedade do Conjunto Transportador ao gerar o CTe se o Tipo do CTe for Cte Normal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkValidarConjTranspCte, gridBagConstraints);
        chkValidarValorCompFrete.setText("Validar valores do Componente de Frete (Valor Total dos Componentes n\u00e3o poder\u00e1 ser 0). Somente para CTe's com Tipo de Emiss\u00e3o Normal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkValidarValorCompFrete, gridBagConstraints);
        chkCriarAtualizarExpedidor.setText("No recurso 675 - Gera\u00e7\u00e3o de CTe por XML, criar e atualizar Pessoa Transporte Expedidor.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkCriarAtualizarExpedidor, gridBagConstraints);
        chkCriarAtualizarRecebedor.setText("No recurso 675 - Gera\u00e7\u00e3o de CTe por XML, criar e atualizar Pessoa Transporte Recebedor.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkCriarAtualizarRecebedor, gridBagConstraints);
        chkBuscarUnidPesTranspPadrao.setText("Buscar a Unidade Faturamento Transporte padr\u00e3o quando n\u00e3o existir na importa\u00e7\u00e3o de CT-e por XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkBuscarUnidPesTranspPadrao, gridBagConstraints);
        chkBuscarXmlEmpresaTransp.setText("No recurso 675 - Gera\u00e7\u00e3o de CTe por XML, buscar os XML que o Transportador \u00e9 igual a Empresa Logado e os que n\u00e3o existir Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkBuscarXmlEmpresaTransp, gridBagConstraints);
        chkValidarCiotTranspAgreg.setText("Validar obrigatoriedade do CIOT no cadastro de Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkValidarCiotTranspAgreg, gridBagConstraints);
        chkUsarProgramacaoViagemCte.setText("Usar Programa\u00e7\u00e3o de Viagens no cadastro de CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkUsarProgramacaoViagemCte, gridBagConstraints);
        chkValidarDocumentos.setText("Validar os Documentos dos Ve\u00edculos e Motorista no recurso de CTe e Programa\u00e7\u00e3o de Viagens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkValidarDocumentos, gridBagConstraints);
        chkExportarXmlCteNumeroCte.setText("Exportar arquivo XML do CTe Autorizado com o nome do N\u00famero do CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoes.add(chkExportarXmlCteNumeroCte, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoes.add(cmbInformarDadosReforma, gridBagConstraints);
        contatoLabel36.setText("Dados Reforma Tributaria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlOpcoes.add(contatoLabel36, gridBagConstraints);
        contatoTabbedPane1.addTab("Op\u00e7\u00f5es", pnlOpcoes);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        // fill 1 is GridBagConstraints.BOTH, so the inner Logística/Opções tab pane stretches to
        // fill pnlDadosBasicos.
        pnlDadosBasicos.add(contatoTabbedPane1, gridBagConstraints);
        tagOpcoesFaturamentoTransportador.addTab("Dados Basicos", pnlDadosBasicos);
        // The print-format and environment boxes are fixed at 250x55 and stacked at rows 4 and 5
        // of the CTe configuration tab.
        pnlFormato.setBorder(BorderFactory.createTitledBorder("Formato"));
        pnlFormato.setMinimumSize(new Dimension(250, 55));
        pnlFormato.setPreferredSize(new Dimension(250, 55));
        contatoButtonGroup2.add(rdbRetrato);
        rdbRetrato.setText("Retrato");
        rdbRetrato.setToolTipText("Marque para formato de Impress\u00e3o de DANFE em formato Retrato");
        // Default constraints leave gridx and gridy at RELATIVE, so each radio goes just right of
        // the previous one on a single row.
        pnlFormato.add(rdbRetrato, new GridBagConstraints());
        contatoButtonGroup2.add(rdbPaisagem);
        rdbPaisagem.setText("Paisagem");
        rdbPaisagem.setToolTipText("Marque para formato de Impress\u00e3o de DANFE em formato Paisagem");
        pnlFormato.add(rdbPaisagem, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Anchor 18 is NORTHWEST, the absolute counterpart of the FIRST_LINE_START used elsewhere.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConfiguracoesCte.add(pnlFormato, gridBagConstraints);
        pnlIdentificadorAmbiente.setBorder(BorderFactory.createTitledBorder("Identificador Ambiente"));
        pnlIdentificadorAmbiente.setMinimumSize(new Dimension(250, 55));
        pnlIdentificadorAmbiente.setPreferredSize(new Dimension(250, 55));
        contatoButtonGroup3.add(rdbProducao);
        rdbProducao.setText("Produ\u00e7\u00e3o");
        rdbProducao.setToolTipText("Indentificador de Ambiente, Produ\u00e7\u00e3o, Notas Fiscais tem valor jur\u00eddico");
        pnlIdentificadorAmbiente.add(rdbProducao, new GridBagConstraints());
        contatoButtonGroup3.add(rdbHomologacao);
        rdbHomologacao.setText("Homologa\u00e7\u00e3o");
        rdbHomologacao.setToolTipText("Indentificador de Ambiente, Homologa\u00e7\u00e3o/Testes, Notas Fiscais n\u00e3o tem valor jur\u00eddico");
        pnlIdentificadorAmbiente.add(rdbHomologacao, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConfiguracoesCte.add(pnlIdentificadorAmbiente, gridBagConstraints);
        btnTestarConexao.setText("Testar Conex\u00e3o");
        btnTestarConexao.setMinimumSize(new Dimension(139, 20));
        btnTestarConexao.setPreferredSize(new Dimension(139, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        // Anchor 11 (NORTH) with both weights at 1 lets the button take the CTe tab's leftover
        // space, sitting centered at the top of that space below the version combo.
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlConfiguracoesCte.add(btnTestarConexao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConfiguracoesCte.add(cmbVersaoCte, gridBagConstraints);
        // Version label at row 6 and combo at row 7. The combo's list is loaded in afterShow from
        // the VersaoCTe DAO.
        lblVersaoCte.setText("Vers\u00e3o CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConfiguracoesCte.add(lblVersaoCte, gridBagConstraints);
        chkInformarDadosRespTecnico.setText("Informar dados do respons\u00e1vel t\u00e9nico pela emiss\u00e3o de NFe (dados da empresa desenvolvedora do software)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConfiguracoesCte.add(chkInformarDadosRespTecnico, gridBagConstraints);
        tagOpcoesFaturamentoTransportador.addTab("Configura\u00e7\u00f5es CTe", pnlConfiguracoesCte);
        // Geração do Faturamento rows: 0 the unified operation-type checkbox, 1 the Tipo Operação
        // Frete search, 2 the boleto checkbox. The boleto checkbox carries the weight and so keeps
        // the rows above at the top.
        chkGerarBoletoTitulo.setText("Gerar Boleto do T\u00edtulo ao salvar a Gera\u00e7\u00e3o do Faturamento.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlGeracaoFaturamento.add(chkGerarBoletoTitulo, gridBagConstraints);
        chkGerarTipoOperUnificado.setText("Gerar Faturamento com todos Tipos de Opera\u00e7\u00e3o Frete e unificar em um \u00fanico Padr\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlGeracaoFaturamento.add(chkGerarTipoOperUnificado, gridBagConstraints);
        // An empty title still gives the search frame the titled border's frame line.
        pnlTipoOperacaoFrete.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlGeracaoFaturamento.add(pnlTipoOperacaoFrete, gridBagConstraints);
        tagOpcoesFaturamentoTransportador.addTab("Gera\u00e7\u00e3o do Faturamento", pnlGeracaoFaturamento);
        // Adiantamento rows: 0-1 tipo doc label and combo, 3 carteira, 7 centro de custo, 8 plano
        // gerencial, 9 plano de contas. Rows with nothing in them take no height, so the gaps in
        // numbering leave no space.
        cmdDocFinanceiroAd.setMinimumSize(new Dimension(400, 20));
        cmdDocFinanceiroAd.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAdiantamentoTransportadorAgregado.add(cmdDocFinanceiroAd, gridBagConstraints);
        lblTipoDocumentoFinanceiro.setText("Tipo de Documento Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAdiantamentoTransportadorAgregado.add(lblTipoDocumentoFinanceiro, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlAdiantamentoTransportadorAgregado.add(pnlCentroCustoAd, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlAdiantamentoTransportadorAgregado.add(pnlPlanoContaGerencialAd, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 2, 0);
        pnlAdiantamentoTransportadorAgregado.add(pnlPlanoContaAd, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlAdiantamentoTransportadorAgregado.add(pnlCarteiraCobrancaAdiantamento, gridBagConstraints);
        tagOpcoesFaturamentoTransportador.addTab("Adiantamento a Transportador Agregado",
                pnlAdiantamentoTransportadorAgregado);
        // Pagamento rows: 0 CTe search, 1 RPS search, 2 pre-RPS search, 3 the abater checkbox, 4-5
        // tipo doc, 6 carteira, 10 centro de custo, 11 plano gerencial. This is the tab
        // isValidBeforeSave brings forward.
        lblTipoDocumentoFinanceiroPgtoTranspAgregado.setText("Tipo de Documento Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPagamentoTransportadorAgregado.add(lblTipoDocumentoFinanceiroPgtoTranspAgregado, gridBagConstraints);
        cmbDocFinanceiroPgto.setMinimumSize(new Dimension(400, 20));
        cmbDocFinanceiroPgto.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPagamentoTransportadorAgregado.add(cmbDocFinanceiroPgto, gridBagConstraints);
        // Four exclusive CTe search options for agregado payment, mapped to the four
        // EnumConstTipoCtePgtoTransAgreg codes.
        pnlTipoPesquisaCtePgtoTranspAgregado.setBorder(BorderFactory.createTitledBorder("Tipo de Pesquisa Cte para pagamento Transp. Agregado"));
        pnlTipoPesquisaCtePgtoTranspAgregado.setMinimumSize(new Dimension(400, 125));
        pnlTipoPesquisaCtePgtoTranspAgregado.setPreferredSize(new Dimension(400, 125));
        groupTpPesqCteOPagTranspAgreg.add(rdbPgtoTranspAgregEmissaoCte);
        rdbPgtoTranspAgregEmissaoCte.setText("Pesquisar pela data emiss\u00e3o Cte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlTipoPesquisaCtePgtoTranspAgregado.add(rdbPgtoTranspAgregEmissaoCte, gridBagConstraints);
        groupTpPesqCteOPagTranspAgreg.add(rdbPgtoTranspAgregFaturaCte);
        rdbPgtoTranspAgregFaturaCte.setText("Pesquisar pela data de pagamento Cte/gera\u00e7\u00e3o da fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        pnlTipoPesquisaCtePgtoTranspAgregado.add(rdbPgtoTranspAgregFaturaCte, gridBagConstraints);
        groupTpPesqCteOPagTranspAgreg.add(rdbPgtoTranspAgregManifestoCte);
        rdbPgtoTranspAgregManifestoCte.setText("Pesquisar pela data do Manifesto do Cte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        pnlTipoPesquisaCtePgtoTranspAgregado.add(rdbPgtoTranspAgregManifestoCte, gridBagConstraints);
        groupTpPesqCteOPagTranspAgreg.add(rdbPgtoTranspAgregNaoPesquisarCte);
        rdbPgtoTranspAgregNaoPesquisarCte.setText("N\u00e3o pesquisar Cte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        pnlTipoPesquisaCtePgtoTranspAgregado.add(rdbPgtoTranspAgregNaoPesquisarCte, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPagamentoTransportadorAgregado.add(pnlTipoPesquisaCtePgtoTranspAgregado, gridBagConstraints);
        // Three exclusive RPS options (emission date, invoice date, no search), mapped to
        // EnumConstTipoRpsPgtoTransAgreg.
        pnlTipoPesquisaRpsPgtoTranspAgregado.setBorder(BorderFactory.createTitledBorder("Tipo de Pesquisa Rps para pagamento Transp. Agregado"));
        pnlTipoPesquisaRpsPgtoTranspAgregado.setMinimumSize(new Dimension(400, 100));
        pnlTipoPesquisaRpsPgtoTranspAgregado.setPreferredSize(new Dimension(400, 100));
        groupPagtoAgregRps.add(rdbRpsDataEmissao);
        rdbRpsDataEmissao.setText("Pesquisar pela data emiss\u00e3o Rps");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlTipoPesquisaRpsPgtoTranspAgregado.add(rdbRpsDataEmissao, gridBagConstraints);
        groupPagtoAgregRps.add(rdbRpsDataFatura);
        rdbRpsDataFatura.setText("Pesquisar pela data de pagamento Rps/gera\u00e7\u00e3o da fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        pnlTipoPesquisaRpsPgtoTranspAgregado.add(rdbRpsDataFatura, gridBagConstraints);
        groupPagtoAgregRps.add(rdbRpsNaoPesquisar);
        rdbRpsNaoPesquisar.setText("N\u00e3o pesquisar Rps");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        pnlTipoPesquisaRpsPgtoTranspAgregado.add(rdbRpsNaoPesquisar, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPagamentoTransportadorAgregado.add(pnlTipoPesquisaRpsPgtoTranspAgregado, gridBagConstraints);
        // Three exclusive pre-RPS options, mapped to EnumConstTipoPreRpsPgtoTransAgreg.
        pnlTipoPesquisaPreRpsPgtoTranspAgregado.setBorder(BorderFactory.createTitledBorder("Tipo de Pesquisa Pre Rps para pagamento Transp. Agregado"));
        pnlTipoPesquisaPreRpsPgtoTranspAgregado.setMinimumSize(new Dimension(400, 100));
        pnlTipoPesquisaPreRpsPgtoTranspAgregado.setPreferredSize(new Dimension(400, 100));
        groupTipoPreRps.add(rdbPreRpsDataEmissao);
        rdbPreRpsDataEmissao.setText("Pesquisar pela data emiss\u00e3o Pre Rps");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlTipoPesquisaPreRpsPgtoTranspAgregado.add(rdbPreRpsDataEmissao, gridBagConstraints);
        groupTipoPreRps.add(rdbPreRpsDataFatura);
        rdbPreRpsDataFatura.setText("Pesquisar pela data de pagamento PreRps/gera\u00e7\u00e3o da fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        pnlTipoPesquisaPreRpsPgtoTranspAgregado.add(rdbPreRpsDataFatura, gridBagConstraints);
        groupTipoPreRps.add(rdbPreRpsNaoPesquisar);
        rdbPreRpsNaoPesquisar.setText("N\u00e3o pesquisar PreRps");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        pnlTipoPesquisaPreRpsPgtoTranspAgregado.add(rdbPreRpsNaoPesquisar, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPagamentoTransportadorAgregado.add(pnlTipoPesquisaPreRpsPgtoTranspAgregado, gridBagConstraints);
        chcAbaterVrCompFrete.setText("Abater no valor do componente frete na Listegem Frete por Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPagamentoTransportadorAgregado.add(chcAbaterVrCompFrete, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlPagamentoTransportadorAgregado.add(pnlCentroCustoPG, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlPagamentoTransportadorAgregado.add(pnlPlanoContaGerencialPG, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlPagamentoTransportadorAgregado.add(pnlCarteiraCobrancaPagamentoAgregado, gridBagConstraints);
        tagOpcoesFaturamentoTransportador.addTab("Pagto a Transportador Agregado", pnlPagamentoTransportadorAgregado);
        // The fixed-versus-table freight choice. Only the table radio produces
        // CALC_FRETE_TABELA_FRETE when saving.
        pnlTipoCalculoFrete.setBorder(BorderFactory.createTitledBorder("Tipo C\u00e1lculo Frete"));
        pnlTipoCalculoFrete.setMinimumSize(new Dimension(300, 75));
        pnlTipoCalculoFrete.setPreferredSize(new Dimension(300, 75));
        groupCalcFrete.add(rdbFreteRemDest);
        rdbFreteRemDest.setText("Frete Fixo - por Remetente/destinat\u00e1rio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlTipoCalculoFrete.add(rdbFreteRemDest, gridBagConstraints);
        groupCalcFrete.add(rdbFreteTabela);
        rdbFreteTabela.setText("Frete vari\u00e1vel - Tabela de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        pnlTipoCalculoFrete.add(rdbFreteTabela, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCalculoFrete.add(pnlTipoCalculoFrete, gridBagConstraints);
        // The component search mode. Only the table radio produces
        // MODO_PESQ_COMP_FRETE_TABELA_FRETE when saving.
        pnlTipoPesquisaComponenteFrete.setBorder(BorderFactory.createTitledBorder("Tipo Pesquisa Componente Frete"));
        pnlTipoPesquisaComponenteFrete.setMinimumSize(new Dimension(300, 75));
        pnlTipoPesquisaComponenteFrete.setPreferredSize(new Dimension(300, 75));
        groupTipoPesqCompFrete.add(rdbTpPesqCompModeloFiscal);
        rdbTpPesqCompModeloFiscal.setText("Por modelo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlTipoPesquisaComponenteFrete.add(rdbTpPesqCompModeloFiscal, gridBagConstraints);
        groupTipoPesqCompFrete.add(rdbTpPesqCompTabelaFrete);
        rdbTpPesqCompTabelaFrete.setText("Por Tabela de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        pnlTipoPesquisaComponenteFrete.add(rdbTpPesqCompTabelaFrete, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCalculoFrete.add(pnlTipoPesquisaComponenteFrete, gridBagConstraints);
        tagOpcoesFaturamentoTransportador.addTab("C\u00e1lculo do Frete", pnlCalculoFrete);
        // The cargo checkbox sits at row 0 and the quantity panel at row 1. The panel's enabled
        // state follows the checkbox through habilitarDadosQtdNf.
        chkCarregarDadosCarga.setText("Carregar dados do documento para a carga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCalculoCarga.add(chkCarregarDadosCarga, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Inside the quantity panel, the rows are label/combo pairs: itens (4-5), volumes (6-7)
        // and peso (8-9). The last combo carries the weight.
        pnlDadosQtdNf.add(cmbQtdPesoTotal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosQtdNf.add(cmbQtdTotalVolume, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosQtdNf.add(cmbQtdTotalItens, gridBagConstraints);
        lblQtdPesoTotal.setText("Peso Total da Nf");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosQtdNf.add(lblQtdPesoTotal, gridBagConstraints);
        lblQtdTotalVolume.setText("Qtd Total Volumes da Nf");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosQtdNf.add(lblQtdTotalVolume, gridBagConstraints);
        lblQtdTotalItens.setText("Qtd Total Itens da Nf");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosQtdNf.add(lblQtdTotalItens, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCalculoCarga.add(pnlDadosQtdNf, gridBagConstraints);
        tagOpcoesFaturamentoTransportador.addTab("C\u00e1lculo de Carga", pnlCalculoCarga);
        lblTipoOperacaoCte.setText("Tipo de Opera\u00e7\u00e3o para Cte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlGeracaoDiarias.add(lblTipoOperacaoCte, gridBagConstraints);
        cmbTipoOperacaoDiarias.setMinimumSize(new Dimension(400, 20));
        cmbTipoOperacaoDiarias.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // ipadx and ipady of 1 add one pixel to the combo's minimum width and height.
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlGeracaoDiarias.add(cmbTipoOperacaoDiarias, gridBagConstraints);
        lblComponenteFreteCte.setText("Componente Frete para Cte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlGeracaoDiarias.add(lblComponenteFreteCte, gridBagConstraints);
        cmbComponenteFreteDiarias.setMinimumSize(new Dimension(400, 20));
        cmbComponenteFreteDiarias.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlGeracaoDiarias.add(cmbComponenteFreteDiarias, gridBagConstraints);
        tagOpcoesFaturamentoTransportador.addTab("Gera\u00e7\u00e3o Di\u00e1rias", pnlGeracaoDiarias);
        // Two exclusive RPS date options for productivity payment. They reuse the emission and
        // invoice codes of EnumConstTipoRpsPgtoTransAgreg.
        pnlTipoPesquisaRpsPagamentoProdutividade.setBorder(BorderFactory.createTitledBorder("Tipo de Pesquisa Rps para pagamento Produtividade"));
        TipoPesquisaRpsPagProdutividade.add(rdbProdutividadeRpsDataEmissao);
        rdbProdutividadeRpsDataEmissao.setText("Pesquisar pela data emiss\u00e3o Rps");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlTipoPesquisaRpsPagamentoProdutividade.add(rdbProdutividadeRpsDataEmissao, gridBagConstraints);
        TipoPesquisaRpsPagProdutividade.add(rdbProdutividadeRpsDataFatura);
        rdbProdutividadeRpsDataFatura.setText("Pesquisar pela data de pagamento Rps/gera\u00e7\u00e3o da fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        pnlTipoPesquisaRpsPagamentoProdutividade.add(rdbProdutividadeRpsDataFatura, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCalculoProdutividade.add(pnlTipoPesquisaRpsPagamentoProdutividade, gridBagConstraints);
        // Three exclusive CTe date options for productivity. They reuse the emission, invoice and
        // manifest codes of EnumConstTipoCtePgtoTransAgreg.
        pnlTipoPesquisaCtePagamentoProdutividade.setBorder(BorderFactory.createTitledBorder("Tipo de Pesquisa Cte para pagamento Produtividade"));
        TipoPesquisaCtePagProdutividade.add(rdbProdutividadeEmissaoCte);
        rdbProdutividadeEmissaoCte.setText("Pesquisar pela data emiss\u00e3o Cte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlTipoPesquisaCtePagamentoProdutividade.add(rdbProdutividadeEmissaoCte, gridBagConstraints);
        TipoPesquisaCtePagProdutividade.add(rdbProdutividadeFaturaCte);
        rdbProdutividadeFaturaCte.setText("Pesquisar pela data de pagamento Cte/gera\u00e7\u00e3o da fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        pnlTipoPesquisaCtePagamentoProdutividade.add(rdbProdutividadeFaturaCte, gridBagConstraints);
        TipoPesquisaCtePagProdutividade.add(rdbProdutividadeManifestoCte);
        rdbProdutividadeManifestoCte.setText("Pesquisar pela data do Manifesto do Cte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        pnlTipoPesquisaCtePagamentoProdutividade.add(rdbProdutividadeManifestoCte, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCalculoProdutividade.add(pnlTipoPesquisaCtePagamentoProdutividade, gridBagConstraints);
        tagOpcoesFaturamentoTransportador.addTab("C\u00e1lculo Produtividade", pnlCalculoProdutividade);
        // Averbação rows: usuário (0-1), senha (2-3) and código (4-5). Each field is 500x25.
        lblUsuarioAverbacaoAtm.setText("Usu\u00e1rio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAverbacaoCte.add(lblUsuarioAverbacaoAtm, gridBagConstraints);
        txtUsuarioAverbacaoAtm.setMinimumSize(new Dimension(500, 25));
        txtUsuarioAverbacaoAtm.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAverbacaoCte.add(txtUsuarioAverbacaoAtm, gridBagConstraints);
        lblSenhaAverbacaoAtm.setText("Senha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAverbacaoCte.add(lblSenhaAverbacaoAtm, gridBagConstraints);
        txtSenhaAverbacaoAtm.setMinimumSize(new Dimension(500, 25));
        txtSenhaAverbacaoAtm.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAverbacaoCte.add(txtSenhaAverbacaoAtm, gridBagConstraints);
        lblCodigoAtmAverbacaoAtm.setText("C\u00f3digo ATM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAverbacaoCte.add(lblCodigoAtmAverbacaoAtm, gridBagConstraints);
        txtCodigoAtmAverbacaoAtm.setMinimumSize(new Dimension(500, 25));
        txtCodigoAtmAverbacaoAtm.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAverbacaoCte.add(txtCodigoAtmAverbacaoAtm, gridBagConstraints);
        tagOpcoesFaturamentoTransportador.addTab("Averba\u00e7\u00e3o CTe", pnlAverbacaoCte);
        // When checked, isValidBeforeSave requires the Item CTe Carga medida chosen below.
        chcImportarPesoNFeCteCarga.setText("Importar Peso da NFe como CTe carga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImportacaoXmlNfeCte.add(chcImportarPesoNFeCteCarga, gridBagConstraints);
        // The label sits at row 1 and the combo at row 3. Row 2 is empty and takes no height.
        contatoLabel1.setText("Item CTe Carga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImportacaoXmlNfeCte.add(contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImportacaoXmlNfeCte.add(cmbTipoMedidaCargaCte, gridBagConstraints);
        tagOpcoesFaturamentoTransportador.addTab("Importa\u00e7\u00e3o XML NFe/CTe", pnlImportacaoXmlNfeCte);
        // The icon is loaded from the classpath resource /images/new.png.
        btnAdicionarAutXML.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnAdicionarAutXML.setText("Adicionar");
        btnAdicionarAutXML.setMinimumSize(new Dimension(120, 20));
        btnAdicionarAutXML.setPreferredSize(new Dimension(120, 20));
        // The two buttons share a sub-panel with default constraints, so they sit side by side.
        contatoPanel23.add(btnAdicionarAutXML, new GridBagConstraints());
        contatoPanel23.add(btnRemoverAutDownXML, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel17.add(contatoPanel23, gridBagConstraints);
        jScrollPane3.setMinimumSize(new Dimension(300, 130));
        jScrollPane3.setPreferredSize(new Dimension(300, 130));
        // The list scrolls inside a fixed 300x130 viewport.
        jScrollPane3.setViewportView(listDownXML);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel17.add(jScrollPane3, gridBagConstraints);
        contatoLabel18.setText("Informe os CPF/CNPJ que poder\u00e3o realizar o download do XML");
        contatoPanel17.add(contatoLabel18, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDownloadXml.add(contatoPanel17, gridBagConstraints);
        // Stored as infCnpjTranspAgregDownXml next to the explicit CPF/CNPJ list.
        chkInfCnpjTranspAgregDownXml.setText("Informar CPF/CNPJ do Transportador Agregado caso for informado no CTe para Download do XML.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        pnlDownloadXml.add(chkInfCnpjTranspAgregDownXml, gridBagConstraints);
        tagOpcoesFaturamentoTransportador.addTab("Download XML", pnlDownloadXml);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        // The tab pane spans three columns of row 2. With fill BOTH and both weights at 1, it
        // takes all of the panel's free space.
        add(tagOpcoesFaturamentoTransportador, gridBagConstraints);
        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        // gridwidth 0 is GridBagConstraints.REMAINDER, so the label ends its row.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        // A 150-pixel left inset pushes the date field (column 1) away from the identifier field
        // in column 0.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);
    }

    // Text typed into the editable combo becomes a new ProdutoPredominanteCte
    private void cmbProdutoPredominanteActionPerformed(ActionEvent evt) {
        // In an editable combo, confirming text that matches no item leaves that String as the
        // selected item. The text is upper-cased, e.g. "areia" becomes "AREIA", then wrapped in a
        // ProdutoPredominanteCte, appended to the model and selected. That selection fires this
        // handler again, but the item is then no longer a String, so the handler stops.
        Object itemSel = cmbProdutoPredominante.getSelectedItem();
        if (itemSel instanceof String) {
            ProdutoPredominanteCte pr = new ProdutoPredominanteCte();
            pr.setDescricao(((String) itemSel).toUpperCase());
            // The cast relies on afterShow having installed a DefaultComboBoxModel. The new entry
            // is not stored by this handler; screenToCurrentObject only places the selected item
            // on the options object.
            DefaultComboBoxModel m = (DefaultComboBoxModel) cmbProdutoPredominante.getModel();
            m.addElement(pr);
            cmbProdutoPredominante.setSelectedItem(pr);
        }
    }
    

    /**
     * Copies currentObject onto the widgets. Entity fields go to combos through setSelectedItem,
     * and to search frames by setting and then showing their object. Short codes are compared with
     * enum values to pick a radio. A code that matches no radio leaves that group as it was.
     */
    @Override
    public void currentObjectToScreen() {
        try {
            // Pauses the caller for two seconds (Duration.ofSeconds(2) is 2000 ms) before filling
            // the widgets. An InterruptedException ends the pause early and is discarded.
            Thread.sleep(Duration.ofSeconds(2).toMillis());
        } catch (InterruptedException e) {
        }
        // With no record loaded, for example when the company has none yet, nothing is written and
        // the widgets keep what they had.
        if (currentObject != null) {
            OpcoesFaturamentoTransp vo = (OpcoesFaturamentoTransp) currentObject;
            chcRelacionarProdONU.setSelectedFlag(vo.getIntegraProdPerigosos());
            txtIdentificador.setLong(vo.getIdentificador());
            // Reads the name through the record's empresa and its pessoa, so the loaded record
            // must carry both.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // Kept aside so screenToCurrentObject can put it on the rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            // The stored code is compared by shortValue with each enum value. A null code, or one
            // matching neither value, leaves both radios as they were.
            if (vo.getTipoAmbiente() != null) {
                if (vo.getTipoAmbiente().shortValue() == EnumConstTipoAmbienteCTe.IDENT_AMBIENTE_HOMOLOGACAO.getValue()) {
                    rdbHomologacao.setSelected(true);
                } else if (vo.getTipoAmbiente().shortValue() == EnumConstTipoAmbienteCTe.IDENT_AMBIENTE_PRODUCAO.getValue()) {
                    rdbProducao.setSelected(true);
                }
            }

            // Same pattern for the print format: retrato, paisagem, or no change.
            if (vo.getTipoImpressao() != null) {
                if (vo.getTipoImpressao().shortValue() == EnumConstFormatoImpressaoCTe.FORMATO_RETRATO.getValue()) {
                    rdbRetrato.setSelected(true);
                } else if (vo.getTipoImpressao().shortValue() == EnumConstFormatoImpressaoCTe.FORMATO_PAISAGEM.getValue()) {
                    rdbPaisagem.setSelected(true);
                }
            }

            // On a non-editable JComboBox, setSelectedItem only switches to an item that equals
            // one in the model. The stored VersaoCTe must therefore equal one loaded in afterShow
            // to be shown.
            cmbVersaoCte.setSelectedItem(vo.getVersaoCTe());

            // Each search frame first receives its object and then redraws itself from it. The
            // same two-step pattern repeats for the other search frames below.
            pnlCentroCustoAd.setCurrentObject(vo.getCentroCustoAdTransAgregado());
            pnlCentroCustoAd.currentObjectToScreen();

            pnlCentroCustoPG.setCurrentObject(vo.getCentroCustPagtoTransAgregado());
            pnlCentroCustoPG.currentObjectToScreen();

            pnlPlanoContaAd.setCurrentObject(vo.getPlanoContaAdTransAgregado());
            pnlPlanoContaAd.currentObjectToScreen();

            pnlPlanoContaGerencialAd.setCurrentObject(vo.getPlanoContaGerencialAdTranspAgregado());
            pnlPlanoContaGerencialAd.currentObjectToScreen();

            pnlPlanoContaGerencialPG.setCurrentObject(vo.getPlanoContaGerencialPagtoTranspAgregado());
            pnlPlanoContaGerencialPG.currentObjectToScreen();

            // The advance tipo doc is looked up in the active TipoDoc model that afterShow
            // installed.
            cmdDocFinanceiroAd.setSelectedItem(vo.getTipoDocAdTransAgregado());

            pnlCarteiraCobrancaAdiantamento.setCurrentObject(vo.getCarteiraCobrancaAdTranspAgregado());
            pnlCarteiraCobrancaAdiantamento.currentObjectToScreen();

            cmbDocFinanceiroPgto.setSelectedItem(vo.getTipoDocPagtoTranspAgregado());
            pnlCarteiraCobrancaPagamentoAgregado.setCurrentObject(vo.getCarteiraCobrancaPgtoTranspAgregado());
            pnlCarteiraCobrancaPagamentoAgregado.currentObjectToScreen();

            // Observação, categoria and forma de pagamento are matched by equals against their
            // loaded lists.
            cmbObservacoesGerais.setSelectedItem(vo.getObsFaturamento());
            cmbCategoriaPessoa.setSelectedItem(vo.getCategoriaPessoa());
            cmbFormaPagamento.setSelectedItem(vo.getFormaPagtoCte());
            // Because this combo is editable, the stored product becomes the selection even when
            // it is not among the items afterShow loaded.
            cmbProdutoPredominante.setSelectedItem(vo.getProdutoPredominanteCte());
            chkPermitirCriacaoRemDest.setSelectedFlag(vo.getCriarRemetenteDestinatario());
            chkGerarBoletoTitulo.setSelectedFlag(vo.getGerarBoletoFatura());
            chkGerarTipoOperUnificado.setSelectedFlag(vo.getGerarTipoOperUnificado());
            // setAndShowCurrentObject does both steps, setting and displaying, in one call.
            pnlTipoOperacaoFrete.setAndShowCurrentObject(vo.getTipoOperacaoFrete());
            chkValidarDadosTabela.setSelectedFlag(vo.getValidarTodosDadosTabela());

            // Only the table code selects rdbFreteTabela. Any other non-null code selects the
            // fixed remetente/destinatário radio.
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

            // The e-mail sub-panel receives the nested OpcoesRelacTransporte and fills its own
            // widgets.
            pnlOpcoesRelacTransporteFrame.setCurrentObject(vo.getOpcoesRelacTransporte());
            pnlOpcoesRelacTransporteFrame.currentObjectToScreen();

            cmbTipoOperacaoCte.setSelectedItem(vo.getTipoOperacaoCteImpCTe());
            cmbTipoOperacaoNFe.setSelectedItem(vo.getTipoOperacaoCteImpNFe());
            cmbTipoConjuntoTransportador.setSelectedItem(vo.getTipoConjuntoTransportador());
            // Each branch repeats the null check. The four codes map one-to-one onto the four CTe
            // import radios.
            if ((vo.getCalcCompFreteImpCTeXMl() != null) && (vo.getCalcCompFreteImpCTeXMl().shortValue() == EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_CALCULAR_NORMAL.getValue())) {
                rdbCalcularNormalmente.setSelected(true);
            } else if ((vo.getCalcCompFreteImpCTeXMl() != null) && (vo.getCalcCompFreteImpCTeXMl().shortValue() == EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_NAO_CALCULAR_FRETE.getValue())) {
                rdbNaoCalcular.setSelected(true);
            } else if ((vo.getCalcCompFreteImpCTeXMl() != null) && (vo.getCalcCompFreteImpCTeXMl().shortValue() == EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_VALOR_CTE.getValue())) {
                rdbRespeitarValorCte.setSelected(true);
            } else if ((vo.getCalcCompFreteImpCTeXMl() != null) && (vo.getCalcCompFreteImpCTeXMl().shortValue() == EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_VALOR_CTE_CONF_IMP.getValue())) {
                rdbRespValorConfCte.setSelected(true);
            }

            // Same chain for the agregado CTe search: emission, invoice, manifest or no search.
            if ((vo.getTipoCtePgtoTransAgreg() != null) && (vo.getTipoCtePgtoTransAgreg().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_CTE.getValue())) {
                rdbPgtoTranspAgregEmissaoCte.setSelected(true);
            } else if ((vo.getTipoCtePgtoTransAgreg() != null) && (vo.getTipoCtePgtoTransAgreg().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_CTE.getValue())) {
                rdbPgtoTranspAgregFaturaCte.setSelected(true);
            } else if ((vo.getTipoCtePgtoTransAgreg() != null) && (vo.getTipoCtePgtoTransAgreg().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_MANIFESTO_CTE.getValue())) {
                rdbPgtoTranspAgregManifestoCte.setSelected(true);
            } else if ((vo.getTipoCtePgtoTransAgreg() != null) && (vo.getTipoCtePgtoTransAgreg().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_NAO_PESQ_CTE.getValue())) {
                rdbPgtoTranspAgregNaoPesquisarCte.setSelected(true);
            }

            // Productivity reuses EnumConstTipoCtePgtoTransAgreg, but only its emission, invoice
            // and manifest codes. Any other value leaves this group as it was.
            if ((vo.getTipoCteProdutividade() != null) && (vo.getTipoCteProdutividade().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_CTE.getValue())) {
                rdbProdutividadeEmissaoCte.setSelected(true);
            } else if ((vo.getTipoCteProdutividade() != null) && (vo.getTipoCteProdutividade().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_CTE.getValue())) {
                rdbProdutividadeFaturaCte.setSelected(true);
            } else if ((vo.getTipoCteProdutividade() != null) && (vo.getTipoCteProdutividade().shortValue() == EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_MANIFESTO_CTE.getValue())) {
                rdbProdutividadeManifestoCte.setSelected(true);
            }

            // The RPS import option has only two codes: RPS or pre-RPS.
            if ((vo.getOpcaoRpsImpCte() != null) && (vo.getOpcaoRpsImpCte().shortValue() == EnumConstTipoGeracaoRps.TIPO_GERACAO_RPS_GERAR_RPS.getValue())) {
                rdbGerarRPS.setSelected(true);
            } else if ((vo.getOpcaoRpsImpCte() != null) && (vo.getOpcaoRpsImpCte().shortValue() == EnumConstTipoGeracaoRps.TIPO_GERACAO_RPS_GERAR_PRE_RPS.getValue())) {
                rdbGerarPreRPS.setSelected(true);
            }

            // The flags are passed straight to setSelectedFlag, which ticks or unticks each
            // checkbox from the stored value.
            chcCriarPessoaCte.setSelectedFlag(vo.getCriarPessoaImpCte());
            chcCriarPessoaTransporteCte.setSelectedFlag(vo.getCriarPessoaTranspImpCte());
            chcCriarUnidadeFatTransporteCte.setSelectedFlag(vo.getCriarUnidFatPesTranspImpCte());

            // The RPS-side checkboxes map to differently named fields: pessoa transporte to
            // criarTomaPrestRpsImpCte, and its billing unit to criarUnidTomaPrestRpsImpCte.
            chcCriarPessoaRPS.setSelectedFlag(vo.getCriarPessoaRpsImpCte());
            chcCriarPessoaTransporteRPS.setSelectedFlag(vo.getCriarTomaPrestRpsImpCte());
            chcCriarUnidadeFatTransporteRPS.setSelectedFlag(vo.getCriarUnidTomaPrestRpsImpCte());

            // Three RPS codes for agregado payment: emission, invoice or no search.
            if ((vo.getTipoRpsPgtoTransAgreg() != null) && (vo.getTipoRpsPgtoTransAgreg().shortValue() == EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_RPS.getValue())) {
                rdbRpsDataEmissao.setSelected(true);
            } else if ((vo.getTipoRpsPgtoTransAgreg() != null) && (vo.getTipoRpsPgtoTransAgreg().shortValue() == EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_RPS.getValue())) {
                rdbRpsDataFatura.setSelected(true);
            } else if ((vo.getTipoRpsPgtoTransAgreg() != null) && (vo.getTipoRpsPgtoTransAgreg().shortValue() == EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_NAO_PESQUISAR_RPS.getValue())) {
                rdbRpsNaoPesquisar.setSelected(true);
            }

            // Three pre-RPS codes for agregado payment, mirrored in screenToCurrentObject.
            if ((vo.getTipoPreRpsPgtoTransAgreg() != null) && (vo.getTipoPreRpsPgtoTransAgreg().shortValue() == EnumConstTipoPreRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_PRERPS.getValue())) {
                rdbPreRpsDataEmissao.setSelected(true);
            } else if ((vo.getTipoPreRpsPgtoTransAgreg() != null) && (vo.getTipoPreRpsPgtoTransAgreg().shortValue() == EnumConstTipoPreRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_PRERPS.getValue())) {
                rdbPreRpsDataFatura.setSelected(true);
            } else if ((vo.getTipoPreRpsPgtoTransAgreg() != null) && (vo.getTipoPreRpsPgtoTransAgreg().shortValue() == EnumConstTipoPreRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_NAO_PESQUISAR_PRERPS.getValue())) {
                rdbPreRpsNaoPesquisar.setSelected(true);
            }

            chcAbaterVrCompFrete.setSelectedFlag(vo.getAbatVrPercCompFrete());

            // Only the emission and invoice RPS codes have productivity radios.
            if ((vo.getTipoRpsProdutividade() != null) && (vo.getTipoRpsProdutividade().shortValue() == EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_RPS.getValue())) {
                rdbProdutividadeRpsDataEmissao.setSelected(true);
            } else if ((vo.getTipoRpsProdutividade() != null) && (vo.getTipoRpsProdutividade().shortValue() == EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_RPS.getValue())) {
                rdbProdutividadeRpsDataFatura.setSelected(true);
            }

            // Fiscal-model or freight-table search for freight components. Any other value leaves
            // the group unchanged.
            if ((vo.getModoBuscaCompFrete() != null) && (vo.getModoBuscaCompFrete().shortValue() == EnumConstModoBuscaCompFrete.MODO_PESQ_COMP_FRETE_MODELO_FISCAL.getValue())) {
                rdbTpPesqCompModeloFiscal.setSelected(true);
            } else if ((vo.getModoBuscaCompFrete() != null) && (vo.getModoBuscaCompFrete().shortValue() == EnumConstModoBuscaCompFrete.MODO_PESQ_COMP_FRETE_TABELA_FRETE.getValue())) {
                rdbTpPesqCompTabelaFrete.setSelected(true);
            }

            chcAtualizarDadosPessoaPessoaTransp.setSelectedFlag(vo.getAtualizarDadosPessoaPessoaTransp());
            chcCriarProdPredAuto.setSelectedFlag(vo.getCriarProdPredCteAuto());
            chcFiltrarCnpjGeracaoCte.setSelectedFlag(vo.getFiltrarCnpjGeracaoCte());

            // The diária operation type is matched against the active operation types linked to
            // the logged company.
            cmbTipoOperacaoDiarias.setSelectedItem(vo.getTipoOperacaoDiarias());
            cmbComponenteFreteDiarias.setSelectedItem(vo.getComponenteFreteDiarias());
            chkUsarTomadorRemDest.setSelectedFlag(vo.getUsarTomadorRemetenteDestinatario());
            chcEscolherUnidFatDest.setSelectedFlag(vo.getEscolherUnidadeFaturamentoDest());
            chcEscolherUnidFatRem.setSelectedFlag(vo.getEscolherUnidadeFaturamentoRem());
            chkBuscarXmlEmpresaTransp.setSelectedFlag(vo.getBuscarXmlEmpresaTransp());
            // These four combos share entries from one TipoMedidaCargaCte list, each in its own
            // model.
            cmbTipoMedidaCargaCte.setSelectedItem(vo.getTipoMedidaCargaCte());
            chcImportarPesoNFeCteCarga.setSelectedFlag(vo.getImportarPesoXMLNFe());
            // Only the checkbox is set here. The quantity panel's enabled state changes only when
            // habilitarDadosQtdNf runs, on a click or in newAction.
            chkCarregarDadosCarga.setSelectedFlag(vo.getCarregarDadosCarga());
            cmbQtdTotalItens.setSelectedItem(vo.getQtdTotalItens());
            cmbQtdTotalVolume.setSelectedItem(vo.getQtdTotalVolume());
            cmbQtdPesoTotal.setSelectedItem(vo.getQtdPesoTotal());
            // The stored download authorizations are placed into listDownXML, which
            // screenToCurrentObject reads back in full.
            listDownXML.addObjects(vo.getOpcoesFatDownloadXMLCTe(), false);

            chkInfCnpjTranspAgregDownXml.setSelectedFlag(vo.getInfCnpjTranspAgregDownXml());

            // Only the identifier code selects the Identificador radio. Every other value selects
            // Descrição, matching the else branch used when saving.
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
            // The BI search is set and redrawn in one call.
            pnlBiDacte.setAndShowCurrentObject(vo.getBiDacte());

            chkExportarXmlCteNumeroCte.setSelectedFlag(vo.getExportarXmlCteNumeroCte());
            
            txtUsuarioAverbacaoAtm.setText(vo.getUsuarioAverbacao());
            txtSenhaAverbacaoAtm.setText(vo.getSenhaAverbacao());
            txtCodigoAtmAverbacaoAtm.setText(vo.getCodAtmAverbacao());
            chkInformarDadosRespTecnico.setSelectedFlag(vo.getInformarDadosRespTecnico());
            // EnumConstOpFatInfCbsIbs.get turns the stored code into its constant. That constant
            // is then found in the model that afterShow built from the same enum values.
            cmbInformarDadosReforma.setSelectedItem(EnumConstOpFatInfCbsIbs.get(vo.getInformarDadosReformaTributaria()));
            
        }
    }

    /**
     * Builds a new OpcoesFaturamentoTransp from the widgets and makes it the currentObject.
     * Nothing from the loaded object is reused except the identifier shown on screen and the
     * timestamp in dataAtualizacao. Any field not set below stays as a newly constructed
     * OpcoesFaturamentoTransp has it.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesFaturamentoTransp opcoesFaturamentoTransp = new OpcoesFaturamentoTransp();
        // A null or non-positive id, e.g. 0, leaves identificador unset.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            opcoesFaturamentoTransp.setIdentificador(txtIdentificador.getLong());
        }

        opcoesFaturamentoTransp.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The company comes from the login, not from the text field.
        opcoesFaturamentoTransp.setEmpresa(getLogedEmpresa());
        // If neither orientation is chosen, tipoImpressao stays unset and isValidBeforeSave
        // rejects the record. The same holds for tipoAmbiente just below.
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
        // Combo items are cast straight to entity types. afterShow fills each combo only with
        // objects of that type.
        opcoesFaturamentoTransp.setVersaoCTe((VersaoCTe) cmbVersaoCte.getSelectedItem());
        opcoesFaturamentoTransp.setDataAtualizacao(dataAtualizacao);
        // Search frames hand back whatever entity they currently show, possibly none. For the
        // payment-side frames, isValidBeforeSave rejects an empty value.
        opcoesFaturamentoTransp.setCentroCustoAdTransAgregado((CentroCusto) pnlCentroCustoAd.getCurrentObject());
        opcoesFaturamentoTransp.setCentroCustPagtoTransAgregado((CentroCusto) pnlCentroCustoPG.getCurrentObject());
        opcoesFaturamentoTransp.setPlanoContaGerencialAdTranspAgregado((PlanoContaGerencial) pnlPlanoContaGerencialAd.getCurrentObject());
        opcoesFaturamentoTransp.setPlanoContaGerencialPagtoTranspAgregado((PlanoContaGerencial) pnlPlanoContaGerencialPG.getCurrentObject());
        opcoesFaturamentoTransp.setPlanoContaAdTransAgregado((PlanoConta) pnlPlanoContaAd.getCurrentObject());
        opcoesFaturamentoTransp.setTipoDocAdTransAgregado((TipoDoc) cmdDocFinanceiroAd.getSelectedItem());
        opcoesFaturamentoTransp.setTipoDocPagtoTranspAgregado((TipoDoc) cmbDocFinanceiroPgto.getSelectedItem());
        opcoesFaturamentoTransp.setCarteiraCobrancaAdTranspAgregado((CarteiraCobranca) pnlCarteiraCobrancaAdiantamento.getCurrentObject());
        opcoesFaturamentoTransp.setCarteiraCobrancaPgtoTranspAgregado((CarteiraCobranca) pnlCarteiraCobrancaPagamentoAgregado.getCurrentObject());
        // Observação, categoria and forma de pagamento come from their combos. Of these, only
        // categoria is checked on save.
        opcoesFaturamentoTransp.setObsFaturamento((ObsFaturamento) cmbObservacoesGerais.getSelectedItem());
        opcoesFaturamentoTransp.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());
        opcoesFaturamentoTransp.setFormaPagtoCte((FormaPagtoCte) cmbFormaPagamento.getSelectedItem());
        // After cmbProdutoPredominanteActionPerformed, the selection is a ProdutoPredominanteCte,
        // so the cast also holds for typed text.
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

        // Only the table radio yields CALC_FRETE_TABELA_FRETE. If neither radio is on, the fixed
        // remetente/destinatário code is stored.
        if (rdbFreteTabela.isSelected()) {
            opcoesFaturamentoTransp.setTipoCalcFrete(EnumConstOpFatTransTipoCalcFrete.CALC_FRETE_TABELA_FRETE.getValue());
        } else {
            opcoesFaturamentoTransp.setTipoCalcFrete(EnumConstOpFatTransTipoCalcFrete.CALC_FRETE_REMETENTE_DESTINATARIO.getValue());
        }
        // Flags are read with isSelectedFlag, the counterpart of the setSelectedFlag calls used
        // when loading.
        opcoesFaturamentoTransp.setIntegraProdPerigosos(chcRelacionarProdONU.isSelectedFlag());
        opcoesFaturamentoTransp.setAtualizarDadosPessoaPessoaTransp(chcAtualizarDadosPessoaPessoaTransp.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarProdPredCteAuto(chcCriarProdPredAuto.isSelectedFlag());
        opcoesFaturamentoTransp.setFiltrarCnpjGeracaoCte(chcFiltrarCnpjGeracaoCte.isSelectedFlag());

        // The sub-panel must refresh its own object first. The nested object then gets a
        // back-reference to this one, so both sides of the relation point at each other.
        pnlOpcoesRelacTransporteFrame.screenToCurrentObject();
        opcoesFaturamentoTransp.setOpcoesRelacTransporte((OpcoesRelacTransporte) pnlOpcoesRelacTransporteFrame.getCurrentObject());
        opcoesFaturamentoTransp.getOpcoesRelacTransporte().setOpcoesFatTransp(opcoesFaturamentoTransp);
        opcoesFaturamentoTransp.setTipoOperacaoCteImpCTe((TipoOperacaoCte) cmbTipoOperacaoCte.getSelectedItem());
        opcoesFaturamentoTransp.setTipoOperacaoCteImpNFe((TipoOperacaoCte) cmbTipoOperacaoNFe.getSelectedItem());
        opcoesFaturamentoTransp.setTipoConjuntoTransportador((TipoConjuntoTransportador) cmbTipoConjuntoTransportador.getSelectedItem());
        // If none of the four radios is on, calcCompFreteImpCTeXMl stays unset. newAction
        // preselects Não Calcular.
        if (rdbCalcularNormalmente.isSelected()) {
            opcoesFaturamentoTransp.setCalcCompFreteImpCTeXMl(EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_CALCULAR_NORMAL.getValue());
        } else if (rdbNaoCalcular.isSelected()) {
            opcoesFaturamentoTransp.setCalcCompFreteImpCTeXMl(EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_NAO_CALCULAR_FRETE.getValue());
        } else if (rdbRespeitarValorCte.isSelected()) {
            opcoesFaturamentoTransp.setCalcCompFreteImpCTeXMl(EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_VALOR_CTE.getValue());
        } else if (rdbRespValorConfCte.isSelected()) {
            opcoesFaturamentoTransp.setCalcCompFreteImpCTeXMl(EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_VALOR_CTE_CONF_IMP.getValue());
        }
        // Likewise, no selection leaves tipoCtePgtoTransAgreg unset. newAction preselects the
        // manifest option.
        if (rdbPgtoTranspAgregEmissaoCte.isSelected()) {
            opcoesFaturamentoTransp.setTipoCtePgtoTransAgreg(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_CTE.getValue());
        } else if (rdbPgtoTranspAgregFaturaCte.isSelected()) {
            opcoesFaturamentoTransp.setTipoCtePgtoTransAgreg(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_CTE.getValue());
        } else if (rdbPgtoTranspAgregManifestoCte.isSelected()) {
            opcoesFaturamentoTransp.setTipoCtePgtoTransAgreg(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_MANIFESTO_CTE.getValue());
        } else if (rdbPgtoTranspAgregNaoPesquisarCte.isSelected()) {
            opcoesFaturamentoTransp.setTipoCtePgtoTransAgreg(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_NAO_PESQ_CTE.getValue());
        }

        // Anything other than Gerar RPS, including no choice at all, stores the pre-RPS code.
        if (rdbGerarRPS.isSelected()) {
            opcoesFaturamentoTransp.setOpcaoRpsImpCte(EnumConstTipoGeracaoRps.TIPO_GERACAO_RPS_GERAR_RPS.getValue());
        } else {
            opcoesFaturamentoTransp.setOpcaoRpsImpCte(EnumConstTipoGeracaoRps.TIPO_GERACAO_RPS_GERAR_PRE_RPS.getValue());
        }

        // The six import checkboxes are written to their fields in the same pairing used by
        // currentObjectToScreen.
        opcoesFaturamentoTransp.setCriarPessoaImpCte(chcCriarPessoaCte.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarPessoaTranspImpCte(chcCriarPessoaTransporteCte.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarUnidFatPesTranspImpCte(chcCriarUnidadeFatTransporteCte.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarPessoaRpsImpCte(chcCriarPessoaRPS.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarTomaPrestRpsImpCte(chcCriarPessoaTransporteRPS.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarUnidTomaPrestRpsImpCte(chcCriarUnidadeFatTransporteRPS.isSelectedFlag());

        // Without a selection, tipoRpsPgtoTransAgreg and, below, tipoPreRpsPgtoTransAgreg stay
        // unset.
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

        // Falls back to the fiscal-model code when the table radio is off.
        if (rdbTpPesqCompTabelaFrete.isSelected()) {
            opcoesFaturamentoTransp.setModoBuscaCompFrete(EnumConstModoBuscaCompFrete.MODO_PESQ_COMP_FRETE_TABELA_FRETE.getValue());
        } else {
            opcoesFaturamentoTransp.setModoBuscaCompFrete(EnumConstModoBuscaCompFrete.MODO_PESQ_COMP_FRETE_MODELO_FISCAL.getValue());
        }

        // The abater flag, the diária operation and component, and the tomador option come
        // straight from their widgets.
        opcoesFaturamentoTransp.setAbatVrPercCompFrete(chcAbaterVrCompFrete.isSelectedFlag());
        opcoesFaturamentoTransp.setTipoOperacaoDiarias((TipoOperacao) cmbTipoOperacaoDiarias.getSelectedItem());
        opcoesFaturamentoTransp.setComponenteFreteDiarias((ComponenteFrete) cmbComponenteFreteDiarias.getSelectedItem());
        opcoesFaturamentoTransp.setUsarTomadorRemetenteDestinatario(chkUsarTomadorRemDest.isSelectedFlag());
        opcoesFaturamentoTransp.setGerarTipoOperUnificado(chkGerarTipoOperUnificado.isSelectedFlag());
        // Stored even when the unified flag is off. isValidBeforeSave only demands it when the
        // flag is 1.
        opcoesFaturamentoTransp.setTipoOperacaoFrete((TipoOperacao) pnlTipoOperacaoFrete.getCurrentObject());
        opcoesFaturamentoTransp.setEscolherUnidadeFaturamentoDest(chcEscolherUnidFatDest.isSelectedFlag());
        opcoesFaturamentoTransp.setEscolherUnidadeFaturamentoRem(chcEscolherUnidFatRem.isSelectedFlag());
        opcoesFaturamentoTransp.setBuscarXmlEmpresaTransp(chkBuscarXmlEmpresaTransp.isSelectedFlag());
        // The import-weight flag and the medida combo are checked together in isValidBeforeSave.
        opcoesFaturamentoTransp.setImportarPesoXMLNFe(chcImportarPesoNFeCteCarga.isSelectedFlag());
        opcoesFaturamentoTransp.setTipoMedidaCargaCte((TipoMedidaCargaCte) cmbTipoMedidaCargaCte.getSelectedItem());
        opcoesFaturamentoTransp.setInfCnpjTranspAgregDownXml(chkInfCnpjTranspAgregDownXml.isSelectedFlag());
        opcoesFaturamentoTransp.setCarregarDadosCarga(chkCarregarDadosCarga.isSelectedFlag());
        // The quantity combos hold TipoMedidaCargaCte entries, so all three casts target that
        // type.
        opcoesFaturamentoTransp.setQtdTotalItens((TipoMedidaCargaCte) cmbQtdTotalItens.getSelectedItem());
        opcoesFaturamentoTransp.setQtdTotalVolume((TipoMedidaCargaCte) cmbQtdTotalVolume.getSelectedItem());
        opcoesFaturamentoTransp.setQtdPesoTotal((TipoMedidaCargaCte) cmbQtdPesoTotal.getSelectedItem());
        // getOpcoesDownXML points every list entry back at this new object before handing over the
        // list.
        opcoesFaturamentoTransp.setOpcoesFatDownloadXMLCTe(getOpcoesDownXML(opcoesFaturamentoTransp));

        // With neither productivity RPS radio on, the invoice code is stored.
        if (rdbProdutividadeRpsDataEmissao.isSelected()) {
            opcoesFaturamentoTransp.setTipoRpsProdutividade(EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_RPS.getValue());
        } else {
            opcoesFaturamentoTransp.setTipoRpsProdutividade(EnumConstTipoRpsPgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_RPS.getValue());
        }

        // With no productivity CTe radio on, the manifest code is stored.
        if (rdbProdutividadeEmissaoCte.isSelected()) {
            opcoesFaturamentoTransp.setTipoCteProdutividade(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_EMISSAO_CTE.getValue());
        } else if (rdbProdutividadeFaturaCte.isSelected()) {
            opcoesFaturamentoTransp.setTipoCteProdutividade(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_FATURA_CTE.getValue());
        } else {
            opcoesFaturamentoTransp.setTipoCteProdutividade(EnumConstTipoCtePgtoTransAgreg.PGTO_TRANSP_AGREG_MANIFESTO_CTE.getValue());
        }

        // With neither observation radio on, the description code is stored.
        if (rdbObservacaoContribuinteFiscoIdentificador.isSelected()) {
            opcoesFaturamentoTransp.setImprimirObsContribFisco(EnumConstImpressaoObsContribFisco.IMPRIMIR_OBS_IDENTIFICADOR.getValue());
        } else {
            opcoesFaturamentoTransp.setImprimirObsContribFisco(EnumConstImpressaoObsContribFisco.IMPRIMIR_OBS_DESCRICAO.getValue());
        }

        // The remaining flags are copied one-to-one, with no validation here.
        opcoesFaturamentoTransp.setUtilizarStratum(chkUtilizarStratum.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarConjTranspCte(chkValidarConjTranspCte.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarValorCompFrete(chkValidarValorCompFrete.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarAtualizarExpedidor(chkCriarAtualizarExpedidor.isSelectedFlag());
        opcoesFaturamentoTransp.setCriarAtualizarRecebedor(chkCriarAtualizarRecebedor.isSelectedFlag());
        opcoesFaturamentoTransp.setBuscarUnidPesTranspPadrao(chkBuscarUnidPesTranspPadrao.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarCiotTranspAgreg(chkValidarCiotTranspAgreg.isSelectedFlag());
        opcoesFaturamentoTransp.setUsarProgramacaoViagemCte(chkUsarProgramacaoViagemCte.isSelectedFlag());
        opcoesFaturamentoTransp.setValidarDocumentos(chkValidarDocumentos.isSelectedFlag());
        // The BI record is cast from the search frame; an empty frame gives no BI.
        opcoesFaturamentoTransp.setBiDacte((BusinessIntelligence) pnlBiDacte.getCurrentObject());
        opcoesFaturamentoTransp.setExportarXmlCteNumeroCte(chkExportarXmlCteNumeroCte.isSelectedFlag());
        opcoesFaturamentoTransp.setUsuarioAverbacao(txtUsuarioAverbacaoAtm.getText());
        opcoesFaturamentoTransp.setSenhaAverbacao(txtSenhaAverbacaoAtm.getText());
        opcoesFaturamentoTransp.setCodAtmAverbacao(txtCodigoAtmAverbacaoAtm.getText());
        opcoesFaturamentoTransp.setInformarDadosRespTecnico(chkInformarDadosRespTecnico.isSelectedFlag());

        // Without a selection the tax reform data is not reported
        EnumConstOpFatInfCbsIbs selRef = (EnumConstOpFatInfCbsIbs) cmbInformarDadosReforma.getSelectedItem();
        if (selRef != null) {
            opcoesFaturamentoTransp.setInformarDadosReformaTributaria(selRef.getValue());
        } else {
            opcoesFaturamentoTransp.setInformarDadosReformaTributaria(EnumConstOpFatInfCbsIbs.NAO_INFORMAR.getValue());
        }

        // Replaces the loaded object; this panel keeps no other reference to the old instance.
        currentObject = opcoesFaturamentoTransp;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getOpcoesFaturamentoTranspDAO();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * After the base clear, restores what a blank form needs: today's date, no update timestamp,
     * the logged company's name and a cleared e-mail sub-panel.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(getLogedEmpresa().getPessoa().getNome());
        pnlOpcoesRelacTransporteFrame.clearScreen();
    }

    /**
     * Delegates the save to the base class and logs any ExceptionService. A failure that mentions
     * the unique constraint UNQ1_OPCOES_FATURAMENTO_TRANSP is replaced by a readable message
     * saying the company already has options. Any other failure is rethrown as is. The closing
     * notice is only reached after a save that threw nothing.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (ExceptionUtilities.findMessage(ex, "UNQ1_OPCOES_FATURAMENTO_TRANSP")) {
                throw new ExceptionService("Já existe um Opção de Faturamento para esta empresa.");
            } else {
                throw ex;
            }
        }
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    /**
     * Checks currentObject, already rebuilt by screenToCurrentObject, in a fixed order. It stops
     * at the first failure with an error dialog and returns false; some failures also focus the
     * widget or switch tabs. It returns true only when every check passes.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        OpcoesFaturamentoTransp vo = (OpcoesFaturamentoTransp) currentObject;
        // The first five checks cover the two import operation types, the default conjunto type,
        // the environment and the print orientation. None of them moves the focus.
        if (vo.getTipoOperacaoCteImpCTe() == null) {
            DialogsHelper.showError("Selecione o tipo de operacao Cte ao importar CTe.");
            return false;
        }
        if (vo.getTipoOperacaoCteImpNFe() == null) {
            DialogsHelper.showError("Selecione o tipo de operacao Cte ao importar NFe.");
            return false;
        }

        if (vo.getTipoConjuntoTransportador() == null) {
            DialogsHelper.showError("Selecione o tipo de Conjunto Transportador padrão.");
            return false;
        }

        if (vo.getTipoAmbiente() == null) {
            DialogsHelper.showError("Selecione uma opção, homologação ou produção.");
            return false;
        }

        if (vo.getTipoImpressao() == null) {
            DialogsHelper.showError("Selecione uma opção, Paisagem ou Retrato.");
            return false;
        }

        // Four payment-tab fields follow: tipo doc, carteira, plano gerencial and centro de custo.
        // Each failure switches the outer tabs to that tab so the missing field is visible.
        value = TextValidation.validateRequired(vo.getTipoDocPagtoTranspAgregado());
        if (!value) {
            DialogsHelper.showError("Tipo de Documento de Pagamento Obrigatorio");
            cmbDocFinanceiroPgto.requestFocus();
            tagOpcoesFaturamentoTransportador.setSelectedComponent(pnlPagamentoTransportadorAgregado);
            return false;
        }
        value = TextValidation.validateRequired(vo.getCarteiraCobrancaPgtoTranspAgregado());
        if (!value) {
            DialogsHelper.showError("Carteira de Cobranca de Pagamento e Obrigatorio");
            pnlCarteiraCobrancaPagamentoAgregado.requestFocus();
            tagOpcoesFaturamentoTransportador.setSelectedComponent(pnlPagamentoTransportadorAgregado);
            return false;
        }
        value = TextValidation.validateRequired(vo.getPlanoContaGerencialPagtoTranspAgregado());
        if (!value) {
            DialogsHelper.showError("Plano de conta Gerencial de Pagamento e Obrigatoria");
            pnlPlanoContaGerencialPG.requestFocus();
            tagOpcoesFaturamentoTransportador.setSelectedComponent(pnlPagamentoTransportadorAgregado);
            return false;
        }
        value = TextValidation.validateRequired(vo.getCentroCustPagtoTransAgregado());
        if (!value) {
            DialogsHelper.showError("Centro de custo de Pagamento e Obrigatorio");
            pnlCentroCustoPG.requestFocus();
            tagOpcoesFaturamentoTransportador.setSelectedComponent(pnlPagamentoTransportadorAgregado);
            return false;
        }

        // When the unified operation-type flag is 1, a Tipo Operação Frete becomes required.
        // screenToCurrentObject sets this flag on every rebuild.
        if (vo.getGerarTipoOperUnificado().shortValue() == 1) {
            value = TextValidation.validateRequired(vo.getTipoOperacaoFrete());
            if (!value) {
                DialogsHelper.showError("Favor informar o Tipo Operação Frete para Geração do Faturamento!");
                pnlTipoOperacaoFrete.requestFocus();
                return false;
            }
        }

        // Categoria Pessoa is required independently of any flag.
        value = TextValidation.validateRequired(vo.getCategoriaPessoa());
        if (!value) {
            DialogsHelper.showError("Categoria Pessoa e Obrigatorio!");
            cmbCategoriaPessoa.requestFocus();
            return false;
        }

        // The e-mail sub-panel runs its own checks and shows its own messages. A failure there
        // stops the save.
        value = pnlOpcoesRelacTransporteFrame.isValidBeforeSave();
        if (!value) {
            return false;
        }

        // Importing the NFe weight as cargo (flag 1) requires a TipoMedidaCargaCte. A null flag
        // skips this check.
        if (vo.getImportarPesoXMLNFe() != null) {
            if (vo.getImportarPesoXMLNFe().shortValue() == 1) {
                value = TextValidation.validateRequired(vo.getTipoMedidaCargaCte());
                if (!value) {
                    DialogsHelper.showError("Informe o Tipo de Medida de Carga de CTe.");
                    cmbTipoMedidaCargaCte.requestFocus();
                    return false;
                }
            }
        }

        // Every failed check has already returned, so value is true here.
        return value;

    }

    /**
     * Allows only one record per company: if one is already stored for the logged company, the new
     * action aborts with an error. Otherwise it preselects Não Calcular for CTe import and the
     * manifest date for agregado payment, then syncs the quantity panel with the cargo checkbox.
     */
    @Override
    public void newAction() throws ExceptionService {
        // Same lookup by the empresa property that afterShow uses to load the record.
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
        rdbNaoCalcular.setSelected(true);
        rdbPgtoTranspAgregManifestoCte.setSelected(true);
        habilitarDadosQtdNf();
    }

    /**
     * Runs when the panel is shown. It loads every combo list and throws FrameDependenceException
     * when a required catalog fails to load or is empty; several of these exceptions carry a
     * LinkClass to the frame where the catalog is registered. Finally, it loads and shows the
     * company's record.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // The sub-panel loads its own lists before this panel's catalogs.
        pnlOpcoesRelacTransporteFrame.afterShow();
        List lista = null;
        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getVersaoCTeDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as versões do CTe.");
        }

        // An empty version list leaves the combo's current model in place. Only a lookup failure
        // stops the panel.
        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbVersaoCte.setModel(model);
        }

        // Active financial document types come from ServiceTipoDocImpl, obtained with getBean,
        // rather than from a DAO. With none, the panel cannot open.
        lista = getBean(ServiceTipoDocImpl.class).findAllAtivos();

        if ((lista != null) && (!lista.isEmpty())) {
            // Each combo gets its own model, so choosing a payment tipo doc does not change the
            // advance combo.
            cmbDocFinanceiroPgto.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
            cmdDocFinanceiroAd.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        } else {
            throw new FrameDependenceException("Primeiro, cadastre os Tipos de Documento Financeiro de Adiantamento");
        }

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoOperacaoCte());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de operacao cte." + ex.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            // Both import-operation combos get separate models over the same TipoOperacaoCte list.
            // An empty list blocks the panel.
            cmbTipoOperacaoCte.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
            cmbTipoOperacaoNFe.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        } else {
            throw new FrameDependenceException("Primeiro, cadastre os Tipos de Operacao Cte");
        }

        try {
            lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as carteira de cobrança." + ex.getMessage());
        }

        try {
            lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Categoria Pessoa!" + ex.getMessage());
        }
        // Categoria Pessoa is mandatory: an empty catalog raises a dependency error linked to
        // CategoriaPessoaFrame.
        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbCategoriaPessoa.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(CategoriaPessoaFrame.class).setTexto("Primeiro cadastre uma Categoria Pessoa!"));
        }

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getFormaPagtoCteDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Forma de Pagamento." + ex.getMessage());
        }
        // Installed without an emptiness check, so an empty catalog just leaves the combo empty.
        // The product combo below follows the same pattern.
        cmbFormaPagamento.setModel(new DefaultComboBoxModel(lista.toArray()));

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOProdutoPredominante());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Produtos Predominante." + e.getMessage());
        }
        cmbProdutoPredominante.setModel(new DefaultComboBoxModel(lista.toArray()));

        try {
            // Only conjunto types with ativo = SIM are listed. An empty result raises an error
            // linked to TipoConjuntoTransportadorFrame.
            lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTipoConjuntoTransportador(), "ativo", EnumConstantsMentorSimNao.SIM.value, 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de conjunto transportador." + ex.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            cmbTipoConjuntoTransportador.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(TipoConjuntoTransportadorFrame.class).setTexto("Primeiro, cadastre os Tipos de Conjunto transportador padrão"));
        }

        try {
            // Operation types are filtered to those linked to the logged company through the
            // empresas relation and marked active.
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoOperacao().getVOClass());
            b.and().equal("empresas.identificador", getLogedEmpresa().getIdentificador());
            b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
            lista = Service.executeSearch(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de operação." + ex.getMessage());
        }
        if ((lista != null) && (!lista.isEmpty())) {
            cmbTipoOperacaoDiarias.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(TipoOperacaoFrame.class).setTexto("Primeiro, cadastre os Tipos de Operação."));
        }

        try {
            // Only active freight components are listed.
            lista = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOComponenteFrete(), "ativo", EnumConstantsMentorSimNao.SIM.value, 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os componentes de frete." + ex.getMessage());
        }

        // Componente frete, and the observações below, are optional: an empty result keeps the
        // combo's existing model.
        if ((lista != null) && (!lista.isEmpty())) {
            cmbComponenteFreteDiarias.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        }

        try {
            lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as observações de faturamento." + ex.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            cmbObservacoesGerais.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        }

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoMedidaCargaCte());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de medida de carga." + ex.getMessage());
        }

        // One TipoMedidaCargaCte list feeds four combos, each with its own model. An empty list
        // raises an error linked to TipoMedidaCargaCteFrame.
        if ((lista != null) && (!lista.isEmpty())) {
            cmbTipoMedidaCargaCte.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
            cmbQtdTotalItens.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
            cmbQtdTotalVolume.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
            cmbQtdPesoTotal.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(TipoMedidaCargaCteFrame.class).setTexto("Primeiro, cadastre os Tipos de Medida de Carga."));
        }

        // The reform-data combo is filled from the enum before the record is put on screen, so the
        // stored value can be selected in it.
        cmbInformarDadosReforma.setModel(new DefaultComboBoxModel(EnumConstOpFatInfCbsIbs.values()));
        // The base afterShow runs again after all models are in place. Then the company's record
        // is fetched by empresa and displayed through callCurrentObjectToScreen.
        try {
            super.afterShow();
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as opções de faturamento transporte." + ex.getMessage());
        }
    }

    /**
     * Loads all CTe emission types through their DAO and returns them as an array.
     */
    public Object[] getTiposEmissao() throws ExceptionService {
        List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoEmissaoCTeDAO());
        return l.toArray();
    }

    /**
     * Loads all federative units through their DAO and returns them as an array.
     */
    public Object[] getUFs() throws ExceptionService {
        List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        return l.toArray();
    }

    /**
     * Enables the quantity panel while the cargo checkbox is on. When it is off, the method
     * disables the panel and calls clear on it, so no quantity choice from before remains.
     */
    private void habilitarDadosQtdNf() {
        if (chkCarregarDadosCarga.isSelected()) {
            pnlDadosQtdNf.setEnabled(true);
        } else {
            pnlDadosQtdNf.setEnabled(false);
            pnlDadosQtdNf.clear();
        }
    }

    /**
     * Sets each authorization's owner to the object being built, then returns the list's objects
     * for setOpcoesFatDownloadXMLCTe.
     */
    private List<OpcoesFatTranspAutDownXML> getOpcoesDownXML(OpcoesFaturamentoTransp vo) {
        for (Object o : listDownXML.getObjects()) {
            ((OpcoesFatTranspAutDownXML) o).setOpcoesFaturamentoTransporte(vo);
        }
        return listDownXML.getObjects();
    }

    /**
     * Asks for a CPF/CNPJ, normalises it with ToolString.refina and checks it with
     * ValidadeCPFCNPJ. Only a valid number is added as a new authorization; an invalid one shows a
     * notice and adds nothing. Nothing here checks for duplicates, so the same number can be added
     * twice.
     */
    private void adicionarAutXML() {
        OpcoesFatTranspAutDownXML o = new OpcoesFatTranspAutDownXML();
        String cpfCNPJ = DialogsHelper.showInputDialog("Informe o CPF/CNPJ", "");
        cpfCNPJ = ToolString.refina(cpfCNPJ);
        if (!ValidadeCPFCNPJ.isValid(cpfCNPJ)) {
            DialogsHelper.showInfo("Informe o CPF/CNPJ válidos");
            return;
        }
        o.setCnpjCPF(cpfCNPJ);
        listDownXML.addObject(o);
    }

    /**
     * Removes whichever entry is selected in listDownXML.
     */
    private void removerAutXML() {
        listDownXML.removeSelectedObject();
    }

    private void pesquisarProdutoPredominante() {
        Object o = cmbProdutoPredominante.getSelectedItem();
        // A typed text in the combo becomes a new predominant product entry
        if (o instanceof String) {
            ProdutoPredominanteCte p = new ProdutoPredominanteCte();
            p.setDescricao((String) o);
            DefaultComboBoxModel d = (DefaultComboBoxModel) cmbProdutoPredominante.getModel();
            d.addElement(p);
            cmbProdutoPredominante.setSelectedItem(p);
        }
    }
}
