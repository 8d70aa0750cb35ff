/*
 * Swing panel that edits one ItemDuplicataTransporte, the freight-document entry of a
 * DuplicataTransporte that the owning screen hands in through setDuplicataTransporte. The entry
 * links either own invoices (NotaFiscalPropria) or third-party invoices to one transport document,
 * and spreads the informed document value over them as rateio amounts. afterShow loads the lookup
 * combos, and newAction prefills UF, city, dates and the last used fiscal data. Notes are added
 * through the search buttons or the série/number fields. screenToCurrentObject builds a fresh VO,
 * isValidBeforeSave checks it, and confirmAction or deleteAction hands it to the duplicata
 * service. A second path saves items directly: leaving txtChaveCte with a 44-character key finds a
 * third-party document and builds and saves an item from it.
 */
package mentor.gui.frame.fiscal.duplicatatransporte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.EnumConstantsModeloDocFiscal;
import com.touchcomp.basementor.constants.enums.opcoescompra.EnumConstTipoOrigemDestinoNotas;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DocCteNotaTeceiros;
import com.touchcomp.basementor.model.vo.DuplicataTransporte;
import com.touchcomp.basementor.model.vo.ItemDupTransporteNotaPropria;
import com.touchcomp.basementor.model.vo.ItemDupTransporteNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemDuplicataTransporte;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaFrete;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.unidadefatfornecedor.HelperUnidadeFatFornecedor;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoNew;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoFormattedTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.fiscal.duplicatatransporte.model.ItemDupNFColumnModel;
import mentor.gui.frame.fiscal.duplicatatransporte.model.ItemDupNFTableModel;
import mentor.gui.frame.fiscal.duplicatatransporte.model.ItemDupNFTercColumnModel;
import mentor.gui.frame.fiscal.duplicatatransporte.model.ItemDupNFTercTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.calculofrete.CalculoFreteUtilities;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

/**
 * Acts as its own ItemListener for the model, CTe-type and UF combos, its own FocusListener for
 * txtChaveCte, and its own EntityChangedListener for the product search panel. The edited record
 * lives in the inherited currentObject, which the overridden BasePanel hooks read and replace.
 */
public class ItemDuplicataTransporteFrame extends BasePanel implements ContatoNew, Edit, EntityChangedListener, ItemListener, FocusListener {

    /**
     * Shared by all instances; failures in service calls and lookups are logged here before a
     * dialog or message label is shown.
     */
    private static TLogger logger = TLogger.get(ItemDuplicataTransporteFrame.class);
    /**
     * Parent duplicata for every item built here. newAction and criarLancamento refuse to run
     * while it is null, and findModeloFiscal, validarDocumento and findDadosAntigos skip their
     * work. Its billing supplier unit drives the UF/city prefill, the fiscal-model lookup and the
     * supplier check on imported documents.
     */
    private DuplicataTransporte duplicataTransporte;
    private ContatoSearchButton btnPesquisar;
    private ContatoSearchButton btnPesquisarNFTerceiros;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverNFTerceiros;
    /**
     * Labelled "Frete Complementar"; its flag is stored on the VO and it decides whether
     * pnlNotaTerceirosGerada is enabled.
     */
    private ContatoCheckBox chkPermiteRelacionarOutrosDocumentos;
    private MentorComboBox cmbCidade;
    private MentorComboBox cmbCondicoesPagamento;
    private MentorComboBox cmbModeloDocumento;
    private ContatoComboBox cmbModeloFiscal;
    private MentorComboBox cmbNaturezaFrete;
    private ContatoComboBox cmbNaturezaOperacao;
    private MentorComboBox cmbSituacaoDocumento;
    private MentorComboBox cmbTipoCte;
    private MentorComboBox cmbUf;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    protected ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoToolbarItens contatoToolbarItens1;
    /**
     * Holds the pair that becomes gerarNFTerceirosCte (1 for "Gerar", 0 otherwise), which gates
     * most of the required-field checks in isValidBeforeInternal.
     */
    private ContatoButtonGroup groupGerarNFTerceiros;
    /**
     * Holds the own/third-party pair that becomes tipoLancamento (1 own, 0 third-party) and
     * decides which notes panel is visible and which table is saved.
     */
    private ContatoButtonGroup groupTipoNotas;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblChaveCTESub;
    private ContatoLabel lblChaveCte;
    private ContatoLabel lblChaveNFE;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataEntradaSaida;
    /**
     * Shows the outcome of the last freight estimate run by calcularValorFrete, either success or
     * the exception message.
     */
    private ContatoLabel lblMensagemCalcFrete;
    private ContatoLabel lblNumeroNota;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblSerie;
    private ContatoLabel lblSerie2;
    protected ContatoLabel lblSituacaoDocumento;
    protected ContatoLabel lblSituacaoDocumento1;
    protected ContatoLabel lblSituacaoDocumento2;
    protected ContatoLabel lblSituacaoDocumento3;
    private ContatoLabel lblTipoCte;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlCidadeDestino;
    private SearchEntityFrame pnlCidadeOrigem;
    /**
     * Own-notes panel; shown only while rdbNotasProprias is selected, and its table rows are the
     * ones saved when tipoLancamento is 1.
     */
    private ContatoPanel pnlNotaPropria;
    /**
     * Third-party notes panel; shown only while rdbNotasTerceiros is selected.
     */
    private ContatoPanel pnlNotaTerceiros;
    /**
     * Third-party note linked to the item as notaTercGerada; it is filled from the record or by
     * criarItemLancamento, not typed in, and its values feed txtValorCalcFrete and txtVrCalcIcms.
     */
    private SearchEntityFrame pnlNotaTerceirosGerada;
    private ProdutoSearchFrame pnlProduto;
    private ContatoRadioButton rdbGerarNFTerceirosEntrada;
    private ContatoRadioButton rdbNaoGerarNF;
    private ContatoRadioButton rdbNotasProprias;
    private ContatoRadioButton rdbNotasTerceiros;
    private JScrollPane scrollNotasTerceiros;
    /**
     * Rows are ItemDupTransporteNotaPropria objects; calcularTotalizador, getNotas,
     * verificaUFNotaPropria and the origin/destination code all cast them to that type.
     */
    private ContatoTable tblNotasConhecimento;
    /**
     * Rows are ItemDupTransporteNotaTerceiros objects, cast that way by getNotasTerceiros,
     * verificaUFNotaTerceiros and getCidadeOrigemPorFornecedor.
     */
    private ContatoTable tblNotasTerceiroConhecimento;
    private ContatoDoubleTextField txtBcFreteIcmsST;
    /**
     * Key of the substituted CTe; it is kept only when the CTe type code is 3 and the model is
     * CTE_57, and it is hidden and emptied otherwise.
     */
    private JFormattedTextField txtChaveCTESub;
    /**
     * Lookup input, not a VO field: a 44-character key typed here triggers
     * pesquisarCtePorNotaTerceiros when focus leaves it, and the field is then cleared.
     */
    private ContatoTextField txtChaveCte;
    /**
     * Key saved as the VO's chave; for model codes 55 and 57 its refined text must be 44
     * characters long.
     */
    private JFormattedTextField txtChaveNFE;
    protected ContatoDateTextField txtDataEmissao;
    protected ContatoDateTextField txtDataEntradaSaida;
    private IdentificadorTextField txtIdentificador;
    protected ContatoIntegerTextField txtNrNota;
    private ContatoLongTextField txtNrNotaCtrc;
    protected ContatoTextField txtSerie;
    protected ContatoTextField txtSerieNotaCtrc;
    private ContatoDoubleTextField txtValorCalcFrete;
    /**
     * Informed document value; it is the amount the rateio shares must add up to within 0.01, and
     * the base that getNotas and getNotasTerceiros divide.
     */
    private ContatoDoubleTextField txtValorConhecimento;
    private ContatoDoubleTextField txtValorFreteSt;
    private ContatoDoubleTextField txtVlrIcms;
    private ContatoDoubleTextField txtVrCalcIcms;
    /**
     * Sum of the estimated freight of the own-note rows, written by calcularTotalizador and saved
     * as valorEstFrete.
     */
    private ContatoDoubleTextField txtVrCalcTabFrete;

    /**
     * initComponents must run first because initFields configures the widgets it creates; in the
     * reverse order each field would still be null.
     */
    public ItemDuplicataTransporteFrame() {
        initComponents();
        initFields();
    }

    /**
     * Binds the combos and search panels to their DAOs, swaps the placeholder table models for the
     * item models, marks computed fields read-only and registers this panel as listener. The
     * listeners are added last, so none of the setup above fires itemStateChanged.
     */
    private void initFields() {
        setPreferredSize(new Dimension(1030, 856));
        setSize(new Dimension(1030, 856));
        txtChaveCte.setDontController();
        // Focus-lost events from the key field reach focusLost below, which starts the CTe lookup.
        txtChaveCte.addFocusListener(this);
        cmbModeloDocumento.setCoreBaseDAO(DAOFactory.getInstance().getModeloDocFiscalDAO());
        cmbNaturezaFrete.setCoreBaseDAO(DAOFactory.getInstance().getNaturezaFreteDAO());
        cmbUf.setCoreBaseDAO(DAOFactory.getInstance().getUnidadeFederativaDAO());
        cmbTipoCte.setCoreBaseDAO(DAOFactory.getInstance().getTipoCteDAO());
        cmbSituacaoDocumento.setCoreBaseDAO(DAOFactory.getInstance().getDAOSituacaoDocumento());
        // Replaces the 4x4 placeholder model set in initComponents; both item models start without
        // rows.
        tblNotasConhecimento.setModel(new ItemDupNFTableModel(null));
        tblNotasConhecimento.setColumnModel(new ItemDupNFColumnModel());
        tblNotasTerceiroConhecimento.setModel(new ItemDupNFTercTableModel(null));
        tblNotasTerceiroConhecimento.setColumnModel(new ItemDupNFTercColumnModel());
        contatoToolbarItens1.setBasePanel(this);
        putClientProperty("ACCESS", -10);
        tblNotasConhecimento.setReadWrite();
        tblNotasTerceiroConhecimento.setReadWrite();
        txtValorCalcFrete.setReadOnly();
        // Selecting the radio fires its item listener, which runs setVisiblePanels, so the
        // third-party panel starts hidden.
        rdbNotasProprias.setSelected(true);
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
        pnlProduto.addEntityChangedListener(this);
        // The generated-note lookup only offers third-party notes whose model code is not the
        // CTE_57 code.
        pnlNotaTerceirosGerada.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalTerceiros(), Arrays.asList(new BaseFilter("modeloDocFiscal.codigo", EnumConstantsCriteria.NOT_EQUAL, EnumConstantsModeloDocFiscal.CTE_57.getCodigo())));
        pnlNotaTerceirosGerada.setReadOnly();
        txtVrCalcIcms.setReadOnly();
        txtSerie.setColuns(3);
        txtVrCalcTabFrete.setReadOnly();
        rdbGerarNFTerceirosEntrada.setReadWriteDontUpdate();
        rdbNaoGerarNF.setReadWriteDontUpdate();
        pnlCidadeOrigem.setBaseDAO(DAOFactory.getInstance().getDAOCidade());
        pnlCidadeDestino.setBaseDAO(DAOFactory.getInstance().getDAOCidade());
        // From here on, changes to these three combos are routed through itemStateChanged, which
        // tells them apart by event source.
        cmbModeloDocumento.addItemListener(this);
        cmbTipoCte.addItemListener(this);
        cmbUf.addItemListener(this);
    }

    /**
     * Builds and lays out every widget with GridBagLayout. The anonymous listeners only forward to
     * the private handlers below, and the tables get throw-away DefaultTableModels that initFields
     * replaces.
     */
    private void initComponents() {
        groupTipoNotas = new ContatoButtonGroup();
        groupGerarNFTerceiros = new ContatoButtonGroup();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel7 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel3 = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        lblDataEntradaSaida = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataEntradaSaida = new ContatoDateTextField();
        lblNumeroNota1 = new ContatoLabel();
        lblSerie2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtValorConhecimento = new ContatoDoubleTextField();
        txtSerieNotaCtrc = new ContatoTextField();
        contatoLabel9 = new ContatoLabel();
        txtValorCalcFrete = new ContatoDoubleTextField();
        txtNrNotaCtrc = new ContatoLongTextField();
        txtVrCalcIcms = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtVrCalcTabFrete = new ContatoDoubleTextField();
        jPanel3 = new JPanel();
        lblSituacaoDocumento = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        lblTipoCte = new ContatoLabel();
        lblSituacaoDocumento1 = new ContatoLabel();
        lblSituacaoDocumento2 = new ContatoLabel();
        cmbUf = new MentorComboBox();
        cmbSituacaoDocumento = new MentorComboBox();
        cmbModeloDocumento = new MentorComboBox();
        cmbTipoCte = new MentorComboBox();
        cmbCondicoesPagamento = new MentorComboBox();
        cmbNaturezaFrete = new MentorComboBox();
        lblSituacaoDocumento3 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        cmbCidade = new MentorComboBox();
        lblChaveNFE = new ContatoLabel();
        txtChaveNFE = new ContatoFormattedTextField();
        contatoPanel5 = new ContatoPanel();
        txtVlrIcms = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtBcFreteIcmsST = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtValorFreteSt = new ContatoDoubleTextField();
        contatoPanel8 = new ContatoPanel();
        rdbNotasProprias = new ContatoRadioButton();
        rdbNotasTerceiros = new ContatoRadioButton();
        pnlNotaTerceiros = new ContatoPanel();
        scrollNotasTerceiros = new JScrollPane();
        tblNotasTerceiroConhecimento = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnRemoverNFTerceiros = new ContatoButton();
        btnPesquisarNFTerceiros = new ContatoSearchButton();
        pnlNotaPropria = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnRemover = new ContatoButton();
        btnPesquisar = new ContatoSearchButton();
        jPanel1 = new JPanel();
        txtNrNota = new ContatoIntegerTextField();
        lblNumeroNota = new ContatoLabel();
        lblSerie = new ContatoLabel();
        txtSerie = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblNotasConhecimento = new ContatoTable();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlProduto = new ProdutoSearchFrame();
        pnlNotaTerceirosGerada = new SearchEntityFrame();
        contatoPanel9 = new ContatoPanel();
        rdbGerarNFTerceirosEntrada = new ContatoRadioButton();
        rdbNaoGerarNF = new ContatoRadioButton();
        lblMensagemCalcFrete = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        cmbModeloFiscal = new ContatoComboBox();
        cmbNaturezaOperacao = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        pnlCidadeOrigem = new SearchEntityFrame();
        pnlCidadeDestino = new SearchEntityFrame();
        lblChaveCte = new ContatoLabel();
        txtChaveCte = new ContatoTextField();
        chkPermiteRelacionarOutrosDocumentos = new ContatoCheckBox();
        lblChaveCTESub = new ContatoLabel();
        txtChaveCTESub = new ContatoFormattedTextField();
        setLayout(new GridBagLayout());
        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);
        contatoLabel7.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        // The "CTRC" panel holds the transport document's own série, number, dates and the
        // informed and computed values, placed in columns 1 to 9.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("CTRC"));
        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblDataEmissao, gridBagConstraints);
        lblDataEntradaSaida.setText("Data Entrada/Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblDataEntradaSaida, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtDataEmissao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtDataEntradaSaida, gridBagConstraints);
        lblNumeroNota1.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(lblNumeroNota1, gridBagConstraints);
        lblSerie2.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(lblSerie2, gridBagConstraints);
        contatoLabel1.setText("Vr. Calc. CTRC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtValorConhecimento, gridBagConstraints);
        txtSerieNotaCtrc.setMinimumSize(new Dimension(70, 18));
        txtSerieNotaCtrc.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(txtSerieNotaCtrc, gridBagConstraints);
        contatoLabel9.setText("Vr. Calc. Tab. Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel9, gridBagConstraints);
        txtValorCalcFrete.setMinimumSize(new Dimension(130, 18));
        txtValorCalcFrete.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtValorCalcFrete, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtNrNotaCtrc, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtVrCalcIcms, gridBagConstraints);
        contatoLabel10.setText("Vr. Conhecimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel10, gridBagConstraints);
        contatoLabel11.setText("Vr. Calc. ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel11, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtVrCalcTabFrete, gridBagConstraints);
        // This panel spans 27 columns with a weightx far above the other components', so its
        // columns take most of the spare horizontal width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1000.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);
        jPanel3.setLayout(new GridBagLayout());
        lblSituacaoDocumento.setText("Natureza Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(lblSituacaoDocumento, gridBagConstraints);
        contatoLabel5.setText("UF Prestação Transporte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(contatoLabel5, gridBagConstraints);
        lblTipoCte.setText("Tipo de CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(lblTipoCte, gridBagConstraints);
        lblSituacaoDocumento1.setText("Condições Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(lblSituacaoDocumento1, gridBagConstraints);
        lblSituacaoDocumento2.setText("Situação Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(lblSituacaoDocumento2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(cmbUf, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(cmbSituacaoDocumento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(cmbModeloDocumento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(cmbTipoCte, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(cmbCondicoesPagamento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(cmbNaturezaFrete, gridBagConstraints);
        lblSituacaoDocumento3.setText("Modelo Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(lblSituacaoDocumento3, gridBagConstraints);
        contatoLabel12.setText("Cidade Prestação Transporte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(contatoLabel12, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(cmbCidade, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(jPanel3, gridBagConstraints);
        lblChaveNFE.setText("Chave NFe/CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblChaveNFE, gridBagConstraints);
        txtChaveNFE.setMinimumSize(new Dimension(600, 20));
        txtChaveNFE.setPreferredSize(new Dimension(600, 20));
        // Builds a mask of eleven four-digit groups, which is 44 digit positions. The literal
        // separators are kept out of the value, and the one formatter serves as default, display
        // and edit formatter. This block installs it on txtChaveCTESub; the similar block further
        // down installs one on txtChaveNFE. A ParseException from the pattern is only printed.
        try {
            MaskFormatter mask = new MaskFormatter("####  ####  ####  ####  ####  ####  ####  ####  ####  ####  ####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtChaveCTESub.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtChaveNFE, gridBagConstraints);
        contatoPanel5.setMinimumSize(new Dimension(300, 43));
        contatoPanel5.setPreferredSize(new Dimension(300, 43));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(txtVlrIcms, gridBagConstraints);
        contatoLabel2.setText("Valor ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(contatoLabel2, gridBagConstraints);
        contatoLabel8.setText("BC Frete ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(contatoLabel8, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtBcFreteIcmsST, gridBagConstraints);
        contatoLabel4.setText("Valor do Frete ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(contatoLabel4, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtValorFreteSt, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel5, gridBagConstraints);
        // Both radios forward their item events to setVisiblePanels.
        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Tipo Nota Fiscal"));
        groupTipoNotas.add(rdbNotasProprias);
        rdbNotasProprias.setText("Notas Proprias");
        rdbNotasProprias.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                rdbNotasPropriasItemStateChanged(evt);
            }
        });
        contatoPanel8.add(rdbNotasProprias, new GridBagConstraints());
        groupTipoNotas.add(rdbNotasTerceiros);
        rdbNotasTerceiros.setText("Notas Terceiros");
        rdbNotasTerceiros.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                rdbNotasTerceirosItemStateChanged(evt);
            }
        });
        contatoPanel8.add(rdbNotasTerceiros, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel8, gridBagConstraints);
        pnlNotaTerceiros.setBorder(BorderFactory.createTitledBorder("Notas Terceiro"));
        scrollNotasTerceiros.setMinimumSize(new Dimension(452, 150));
        scrollNotasTerceiros.setPreferredSize(new Dimension(452, 150));
        // Placeholder model only; initFields replaces it with ItemDupNFTercTableModel.
        tblNotasTerceiroConhecimento.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollNotasTerceiros.setViewportView(tblNotasTerceiroConhecimento);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlNotaTerceiros.add(scrollNotasTerceiros, gridBagConstraints);
        // The icon is read from the classpath; a missing resource gives a null URL, and
        // ImageIcon's constructor throws on that.
        btnRemoverNFTerceiros.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverNFTerceiros.setText("Remover");
        btnRemoverNFTerceiros.setMinimumSize(new Dimension(120, 20));
        btnRemoverNFTerceiros.setPreferredSize(new Dimension(120, 20));
        btnRemoverNFTerceiros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverNFTerceirosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(btnRemoverNFTerceiros, gridBagConstraints);
        btnPesquisarNFTerceiros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarNFTerceirosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(btnPesquisarNFTerceiros, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlNotaTerceiros.add(contatoPanel7, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlNotaTerceiros, gridBagConstraints);
        pnlNotaPropria.setBorder(BorderFactory.createTitledBorder("Notas Proprias"));
        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnRemover, gridBagConstraints);
        btnPesquisar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnPesquisar, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlNotaPropria.add(contatoPanel2, gridBagConstraints);
        jPanel1.setMinimumSize(new Dimension(146, 40));
        jPanel1.setPreferredSize(new Dimension(146, 40));
        jPanel1.setLayout(new GridBagLayout());
        // Leaving either the number or the série field runs findNotaFiscal, which does nothing
        // until both hold usable values.
        txtNrNota.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtNrNotaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel1.add(txtNrNota, gridBagConstraints);
        lblNumeroNota.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel1.add(lblNumeroNota, gridBagConstraints);
        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel1.add(lblSerie, gridBagConstraints);
        txtSerie.setMinimumSize(new Dimension(70, 18));
        txtSerie.setPreferredSize(new Dimension(70, 18));
        txtSerie.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtSerieFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel1.add(txtSerie, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNotaPropria.add(jPanel1, gridBagConstraints);
        jScrollPane1.setMinimumSize(new Dimension(452, 150));
        jScrollPane1.setPreferredSize(new Dimension(452, 150));
        // Placeholder model only; initFields replaces it with ItemDupNFTableModel.
        tblNotasConhecimento.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblNotasConhecimento);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlNotaPropria.add(jScrollPane1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlNotaPropria, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlProduto, gridBagConstraints);
        // Titled panel for the third-party note linked to the item; initFields restricts its
        // lookup and makes it read-only.
        pnlNotaTerceirosGerada.setBorder(BorderFactory.createTitledBorder("Nota Terceiros Gerada"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlNotaTerceirosGerada, gridBagConstraints);
        // "Gerar NF" starts selected, so a new item asks for the full fiscal data set unless the
        // user switches to "Não Gerar NF".
        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Tipo Geração"));
        groupGerarNFTerceiros.add(rdbGerarNFTerceirosEntrada);
        rdbGerarNFTerceirosEntrada.setSelected(true);
        rdbGerarNFTerceirosEntrada.setText("Gerar NF de Terceiros/Entrada");
        contatoPanel9.add(rdbGerarNFTerceirosEntrada, new GridBagConstraints());
        groupGerarNFTerceiros.add(rdbNaoGerarNF);
        rdbNaoGerarNF.setText("Não Gerar NF");
        contatoPanel9.add(rdbNaoGerarNF, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel9, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        add(lblMensagemCalcFrete, gridBagConstraints);
        contatoLabel6.setText("Modelo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(cmbModeloFiscal, gridBagConstraints);
        // Every change of natureza de operação reloads the fiscal models that fit the product,
        // supplier and natureza.
        cmbNaturezaOperacao.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbNaturezaOperacaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbNaturezaOperacao, gridBagConstraints);
        contatoLabel3.setText("Natureza Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);
        pnlCidadeOrigem.setBorder(BorderFactory.createTitledBorder("Cidade Origem CTe"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlCidadeOrigem, gridBagConstraints);
        pnlCidadeDestino.setBorder(BorderFactory.createTitledBorder("Cidade Destino CTe"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        add(pnlCidadeDestino, gridBagConstraints);
        lblChaveCte.setText("Chave CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 50, 0, 0);
        add(lblChaveCte, gridBagConstraints);
        txtChaveCte.setMinimumSize(new Dimension(500, 25));
        txtChaveCte.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(txtChaveCte, gridBagConstraints);
        // The checkbox action only toggles whether the generated-note panel is enabled.
        chkPermiteRelacionarOutrosDocumentos.setText("Frete Complementar");
        chkPermiteRelacionarOutrosDocumentos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkPermiteRelacionarOutrosDocumentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(chkPermiteRelacionarOutrosDocumentos, gridBagConstraints);
        lblChaveCTESub.setText("Chave CTe Substituído");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblChaveCTESub, gridBagConstraints);
        lblChaveCTESub.getAccessibleContext().setAccessibleName("Chave CTe Substituído");
        txtChaveCTESub.setMinimumSize(new Dimension(600, 20));
        txtChaveCTESub.setPreferredSize(new Dimension(600, 20));
        // Same mask as above; this copy is installed on txtChaveNFE.
        try {
            MaskFormatter mask = new MaskFormatter("####  ####  ####  ####  ####  ####  ####  ####  ####  ####  ####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtChaveNFE.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtChaveCTESub, gridBagConstraints);
    }

    private void cmbNaturezaOperacaoItemStateChanged(ItemEvent evt) {
        findModeloFiscal();
    }

    /**
     * Runs the own-note search; findNotaFiscal returns early unless série and number are both
     * filled.
     */
    private void txtNrNotaFocusLost(FocusEvent evt) {
        findNotaFiscal();
    }

    private void txtSerieFocusLost(FocusEvent evt) {
        findNotaFiscal();
    }

    /**
     * The event forwarders below delegate to parameterless methods, which newAction, editAction
     * and the other handlers can also call directly.
     */
    private void btnRemoverNFTerceirosActionPerformed(ActionEvent evt) {
        btnRemoverNFTerceirosActionPerformed();
    }

    private void btnPesquisarNFTerceirosActionPerformed(ActionEvent evt) {
        btnPesquisarNFTerceirosActionPerformed();
    }

    /**
     * Both radios call this for the deselection and the selection event. The last call, made after
     * the new button is selected, sets the final visibility.
     */
    private void rdbNotasTerceirosItemStateChanged(ItemEvent evt) {
        setVisiblePanels();
    }

    private void rdbNotasPropriasItemStateChanged(ItemEvent evt) {
        setVisiblePanels();
    }

    private void btnPesquisarActionPerformed(ActionEvent evt) {
        btnPesquisarActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    /**
     * Enables or disables the generated-note panel to match the checkbox.
     */
    private void chkPermiteRelacionarOutrosDocumentosActionPerformed(ActionEvent evt) {
        permiteRelacionarOutrosDocActionPerformed();
    }

    /**
     * Copies the current ItemDuplicataTransporte into the widgets; a null record leaves the screen
     * untouched. The order of the combo assignments matters because the combo listeners reload
     * lists and clear dependent selections.
     */
    @Override
    public void currentObjectToScreen() {
        ItemDuplicataTransporte vo = (ItemDuplicataTransporte) currentObject;
        if (vo != null) {
            // Hiding the substituted-CTe key also empties it. Later selections of
            // cmbModeloDocumento and cmbTipoCte call this again through itemStateChanged when
            // their selection changes.
            validarExibicaoChaveCTESub();
            txtIdentificador.setLong(vo.getIdentificador());
            // tipoLancamento 0 means third-party notes and any other value means own notes;
            // likewise gerarNFTerceirosCte 1 selects "Gerar" and any other value "Não Gerar".
            if (vo.getTipoLancamento() == 0) {
                rdbNotasTerceiros.setSelected(true);
            } else {
                rdbNotasProprias.setSelected(true);
            }
            if (vo.getGerarNFTerceirosCte() == 1) {
                rdbGerarNFTerceirosEntrada.setSelected(true);
            } else {
                rdbNaoGerarNF.setSelected(true);
            }
            // Both tables are filled whatever the type; only the panel matching the selected radio
            // is shown.
            tblNotasConhecimento.addRows(vo.getItemDuplicataTransNF(), false);
            tblNotasTerceiroConhecimento.addRows(vo.getItemDuplicataTransNFTerc(), false);
            // The UF is set before the city because preencherCidade reloads the city list for that
            // UF and clears its selection; selecting the city first would be undone.
            cmbUf.setSelectedItem(vo.getUnidadeFederativa());
            preencherCidade();
            cmbCidade.setSelectedItem(vo.getCidadePrestacao());
            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            cmbModeloDocumento.setSelectedItem(vo.getModeloDocFiscal());
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            // Changing the natureza above can reload cmbModeloFiscal with the helper's list. A
            // one-element model holding the stored fiscal model is put in afterwards, so the saved
            // value is shown even when it is missing from that list.
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getModeloFiscal());
            cmbModeloFiscal.setModel(d);
            cmbModeloFiscal.setSelectedItem(vo.getModeloFiscal());
            txtValorConhecimento.setDouble(vo.getValorInformadoCte());
            txtBcFreteIcmsST.setDouble(vo.getBcFreteST());
            txtChaveNFE.setText(vo.getChave());
            txtChaveCTESub.setText(vo.getChaveCteSubstituido());
            txtSerieNotaCtrc.setText(vo.getSerie());
            txtNrNotaCtrc.setLong(vo.getNumeroNota());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataEntradaSaida.setCurrentDate(vo.getDataEntradaSaida());
            txtVlrIcms.setDouble(vo.getValorIcms());
            txtValorFreteSt.setDouble(vo.getValorFreteST());
            cmbNaturezaFrete.setSelectedItem(vo.getNaturezaFrete());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            cmbTipoCte.setSelectedItem(vo.getTipoCte());
            cmbSituacaoDocumento.setSelectedItem(vo.getSituacaoDocumento());
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            pnlNotaTerceirosGerada.setAndShowCurrentObject(vo.getNotaTercGerada());
            // The computed values come from the linked third-party note: the total becomes Vr.
            // Calc. CTRC, and ICMS plus ICMS SA becomes Vr. Calc. ICMS (for example 120.00 + 15.00
            // = 135.00). Without a linked note these two fields are not written.
            if (vo.getNotaTercGerada() != null) {
                txtValorCalcFrete.setDouble(vo.getNotaTercGerada().getValoresNfTerceiros().getValorTotal());
                txtVrCalcIcms.setDouble(vo.getNotaTercGerada().getValoresNfTerceiros().getValorIcms() + vo.getNotaTercGerada().getValoresNfTerceiros().getValorIcmsSa());
            }
            txtVrCalcTabFrete.setDouble(vo.getValorEstFrete());
            pnlCidadeOrigem.setAndShowCurrentObject(vo.getCidadeOrigem());
            pnlCidadeDestino.setAndShowCurrentObject(vo.getCidadeDestino());
            chkPermiteRelacionarOutrosDocumentos.setSelectedFlag(vo.getPermiteRelacionarOutrosDocumentos());
        }
    }

    /**
     * Builds a new ItemDuplicataTransporte from the widgets instead of editing the loaded one; the
     * identifier field ties it to an existing record. The result replaces currentObject, which
     * isValidBeforeSave and confirmAction then read.
     */
    @Override
    public void screenToCurrentObject() {
        ItemDuplicataTransporte vo = new ItemDuplicataTransporte();
        // Own notes give tipoLancamento 1 and only the own-note list is set; third-party gives 0
        // and only the third-party list is set. The other list is not set here.
        if (rdbNotasProprias.isSelected()) {
            vo.setTipoLancamento((short) 1);
            // getNotas and getNotasTerceiros change the table rows themselves: they point each row
            // at this VO and give a share to rows whose rateio is still zero or less.
            vo.setItemDuplicataTransNF(getNotas(vo));
        } else {
            vo.setTipoLancamento((short) 0);
            vo.setItemDuplicataTransNFTerc(getNotasTerceiros(vo));
        }
        // The "Gerar NF" radio is stored as 1, the "Não Gerar NF" radio as 0.
        if (rdbGerarNFTerceirosEntrada.isSelected()) {
            vo.setGerarNFTerceirosCte((short) 1);
        } else {
            vo.setGerarNFTerceirosCte((short) 0);
        }
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setUnidadeFederativa((UnidadeFederativa) cmbUf.getSelectedItem());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDuplicataTransporte(duplicataTransporte);
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setValorInformadoCte(txtValorConhecimento.getDouble());
        vo.setBcFreteST(txtBcFreteIcmsST.getDouble());
        // The masked key text is stored after ClearUtil.refina; validation applies the same
        // refinement before checking for 44 characters.
        vo.setChave(ClearUtil.refina(txtChaveNFE.getText()));
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        // The competence date is taken from the entry/exit field, the same value as
        // dataEntradaSaida.
        vo.setDataCompetencia(txtDataEntradaSaida.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataEntradaSaida(txtDataEntradaSaida.getCurrentDate());
        vo.setDuplicataTransporte(duplicataTransporte);
        vo.setModeloDocFiscal((ModeloDocFiscal) cmbModeloDocumento.getSelectedItem());
        vo.setModeloFiscal((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        vo.setNaturezaFrete((NaturezaFrete) cmbNaturezaFrete.getSelectedItem());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setNotaTercGerada((NotaFiscalTerceiros) pnlNotaTerceirosGerada.getCurrentObject());
        vo.setNumeroNota(txtNrNotaCtrc.getLong());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setSerie(txtSerieNotaCtrc.getText());
        vo.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
        vo.setUfPrestacao((UnidadeFederativa) cmbUf.getSelectedItem());
        vo.setCidadePrestacao((Cidade) cmbCidade.getSelectedItem());
        vo.setValorInformadoCte(txtValorConhecimento.getDouble());
        vo.setValorFreteST(txtValorFreteSt.getDouble());
        vo.setTipoCte((TipoCTE) cmbTipoCte.getSelectedItem());
        vo.setValorIcms(txtVlrIcms.getDouble());
        vo.setValorEstFrete(txtVrCalcTabFrete.getDouble());
        vo.setCidadeOrigem((Cidade) pnlCidadeOrigem.getCurrentObject());
        vo.setCidadeDestino((Cidade) pnlCidadeDestino.getCurrentObject());
        vo.setPermiteRelacionarOutrosDocumentos(chkPermiteRelacionarOutrosDocumentos.isSelectedFlag());
        // The substituted-CTe key is kept only under the same condition that makes its field
        // visible in validarExibicaoChaveCTESub; in every other case it is stored as null.
        if ((vo.getTipoCte() != null) && (vo.getTipoCte().getCodigo() == 3) && (vo.getModeloDocFiscal() != null) && (EnumConstantsModeloDocFiscal.CTE_57.getCodigo().equals(vo.getModeloDocFiscal().getCodigo()))) {
            vo.setChaveCteSubstituido(ClearUtil.refina(txtChaveCTESub.getText()));
        } else {
            vo.setChaveCteSubstituido(null);
        }
        // currentObject now holds this freshly built object.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDuplicataTransporteDAO();
    }

    /**
     * Initial focus goes to the own-note série field, the first half of the série/number search.
     */
    @Override
    public void getFirstFocus() {
        txtSerie.requestFocus();
    }

    /**
     * Loads every combo that needs data before the panel is usable, in a fixed order. The first
     * missing dependency or service error aborts with a FrameDependenceException, and the combos
     * after it are not loaded. For natureza de operação and payment conditions an empty list
     * raises a LinkClass pointing to the registration frame.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Only the active entry naturezas for the logged company are offered.
            List dados = NaturezaOperacaoUtilities.procurarNatOpEntAtiva(StaticObjects.getLogedEmpresa());
            if ((dados == null) || (dados.isEmpty())) {
                throw new FrameDependenceException(
                        new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as Naturezas de Operação!"));
            }
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(dados.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        try {
            // updateComboBox throws ExceptionNotFound when there is nothing to load; that is
            // reported as "register first" instead of as a search error.
            cmbModeloDocumento.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os modelos de documentos." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Primeiro cadastre os modelos de documentos." + ex.getMessage());
        }
        try {
            cmbSituacaoDocumento.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações documento." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Primeiro cadastre as situações documento." + ex.getMessage());
        }
        try {
            cmbUf.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as UFs." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Primeiro cadastre as Ufs." + ex.getMessage());
        }
        try {
            cmbTipoCte.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Cte." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Primeiro cadastre os Tipos de Cte." + ex.getMessage());
        }
        try {
            cmbNaturezaFrete.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Frete." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Primeiro cadastre as Naturezas de Frete." + ex.getMessage());
        }
        List objects = null;
        try {
            // Payment conditions come from the Spring-managed service's entry list; any exception
            // from the bean lookup or the query becomes a dependency error.
            objects = ((ServiceCondicoesPagamentoImpl) ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class)).getCondicoesPagamentoEntrada();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento." + ex.getMessage());
        }
        if ((objects == null) || (objects.isEmpty())) {
            throw new FrameDependenceException(
                    new LinkClass(CondicoesPagamentoFrame.class).setTexto("Primeiro cadastre as Condições de Pagamento!"));
        }
        cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
    }

    /**
     * Adds one own note chosen in the finder; a null result, as when the user closes the finder,
     * ends the action. Both checks only warn: the note is added even when a CTRC/CTe already
     * exists for it or its UF differs from the rows already listed.
     */
    private void btnPesquisarActionPerformed() {
        NotaFiscalPropria n = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        if (n == null) {
            return;
        }
        Boolean mensagem = verificaCtrcCteNP(n);
        if (mensagem) {
            DialogsHelper.showInfo("Já existe um CTRC/CTE para a nota selecionada");
        }
        mensagem = verificaUFNotaPropria(n);
        if (mensagem) {
            DialogsHelper.showInfo("A UF da nota selecionada é diferente das UF´s das notas que já foram selecionadas anteriormente.");
        }
        addNFToTable(n);
        // addNFToTable already refreshes origin and destination, so this second call gives the
        // same result.
        setarCidadeOrigemDestino();
    }

    /**
     * Removes the selected own-note rows and recomputes origin and destination from the rows left.
     */
    private void btnRemoverActionPerformed() {
        tblNotasConhecimento.deleteSelectedRowsFromStandardTableModel();
        setarCidadeOrigemDestino();
    }

    /**
     * Reloads cmbModeloFiscal with the models the helper returns for the chosen product, the
     * duplicata's supplier unit, the natureza and the logged company. When the duplicata, product,
     * natureza or UF is missing the combo is left as it is. An ExceptionObjNotFound shows its
     * message and also keeps the old list.
     */
    private void findModeloFiscal() {
        try {
            NaturezaOperacao na = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
            UnidadeFederativa uf = (UnidadeFederativa) cmbUf.getSelectedItem();
            if ((duplicataTransporte != null) && (pnlProduto.getCurrentObject() != null) && (na != null) && (uf != null)) {
                HelperModeloFiscal helper = (HelperModeloFiscal) ConfApplicationContext.getBean(HelperModeloFiscal.class);
                List dados = helper.getModelosFiscais((Produto) pnlProduto.getCurrentObject(), duplicataTransporte.getUnidadeFatFornecedor(), na, StaticObjects.getLogedEmpresa());
                cmbModeloFiscal.setModel(new DefaultComboBoxModel(dados.toArray()));
            }
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Prepares a blank item for the current duplicata; without one it throws ExceptionService. The
     * UF and city come from the address of the duplicata supplier's person, today's date fills
     * both dates, and findDadosAntigos copies fiscal data from the supplier's last transport
     * document.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (duplicataTransporte == null) {
            throw new ExceptionService("Primeiro, informe/selecione a Duplicata.");
        }
        cmbModeloFiscal.clearData();
        // UF before city: the UF change reloads the city list through preencherCidade and clears
        // it, so the city can only be selected afterwards.
        cmbUf.setSelectedItem(duplicataTransporte.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf());
        cmbCidade.setSelectedItem(duplicataTransporte.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade());
        txtDataEmissao.setCurrentDate(new Date());
        txtDataEntradaSaida.setCurrentDate(new Date());
        findDadosAntigos();
        permiteRelacionarOutrosDocActionPerformed();
    }

    /**
     * Editing only brings the generated-note panel's enabled state in line with the checkbox.
     */
    @Override
    public void editAction() throws ExceptionService {
        permiteRelacionarOutrosDocActionPerformed();
    }

    /**
     * Sends the VO and the logged company's accounting, financial, purchasing, stock and tax
     * options to the duplicata service's "salvarDuplicataTransporte" action. The attribute names
     * are passed as written, and the object returned replaces currentObject.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("itemDuplicataTransporte", currentObject);
        cq.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        cq.setAttribute("empresaFinanceiro", StaticObjects.getEmpresaFinanceiro());
        cq.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        cq.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        cq.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
        cq.setAttribute("opcoesEstoque", StaticObjects.getOpcoesEstoque(true));
        cq.setAttribute("opcoesImposto", StaticObjects.getOpcoesImpostosEmp());
        currentObject = CoreServiceFactory.getServiceDuplicataTransporte().execute(cq, "salvarDuplicataTransporte");
    }

    /**
     * Passes true, so each failing check shows its message and stops validation.
     */
    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeInternal(true);
    }

    public DuplicataTransporte getDuplicataTransporte() {
        return duplicataTransporte;
    }

    /**
     * Must be called by the owning screen before newAction or a CTe key lookup; it is the only
     * place the field is written.
     */
    public void setDuplicataTransporte(DuplicataTransporte duplicataTransporte) {
        this.duplicataTransporte = duplicataTransporte;
    }

    /**
     * Finds the own note of the logged company with the typed série and number. It needs a
     * non-blank série and a number above zero, otherwise it does nothing. On a hit the first
     * result is added after the same warnings as the search button; with no hit the number is
     * cleared and refocused for another try.
     */
    private void findNotaFiscal() {
        String serie = txtSerie.getText();
        Integer nrNota = txtNrNota.getInteger();
        if ((serie != null) && (serie.trim().length() > 0)) {
            if ((nrNota != null) && (nrNota > 0)) {
                try {
                    BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getNotaFiscalPropriaDAO().getVOClass());
                    b.and().equal("serie", serie);
                    b.and().equal("numeroNota", nrNota);
                    b.and().equal("empresa.identificador", StaticObjects.getLogedEmpresa().getIdentificador());
                    List l = Service.executeSearch(b);
                    if ((l != null) && (!l.isEmpty())) {
                        NotaFiscalPropria nf = (NotaFiscalPropria) l.get(0);
                        Boolean mensagem = verificaCtrcCteNP(nf);
                        if (mensagem) {
                            DialogsHelper.showInfo("Já existe um CTRC/CTE para a nota selecionada");
                        }
                        mensagem = verificaUFNotaPropria(nf);
                        if (mensagem) {
                            DialogsHelper.showInfo("A UF da nota selecionada é diferente das UF´s das notas que já foram selecionadas anteriormente.");
                        }
                        addNFToTable(nf);
                    } else {
                        txtNrNota.clear();
                        txtNrNota.requestFocus();
                        DialogsHelper.showInfo("Nenhuma Nota encontrada de acordo com a série e número da nota informado.");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar a nota.\n" + ex.getMessage());
                }
            }
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    /**
     * Runs the save checks in order and returns false at the first failure, after showing its
     * message and usually focusing the field. With b false most checks do not stop; the date
     * order, key, rateio, city and prestação checks stop regardless. The shown caller passes true.
     */
    private boolean isValidBeforeInternal(boolean b) {
        boolean retValue = false;
        ItemDuplicataTransporte vo = (ItemDuplicataTransporte) currentObject;
        // A VO without a duplicata is rejected before anything else.
        retValue = TextValidation.validateRequired(vo.getDuplicataTransporte());
        if ((!retValue) && (b)) {
            DialogsHelper.showError("Informe a Duplicata de Transporte.");
            return false;
        }
        // Third-party mode (tipoLancamento 0) needs at least one third-party row; own mode needs
        // at least one own row.
        if (vo.getTipoLancamento() == 0) {
            retValue = (vo.getItemDuplicataTransNFTerc() != null) && (vo.getItemDuplicataTransNFTerc().size() > 0);
            if ((!retValue) && (b)) {
                DialogsHelper.showError("Informe a(s) nota(s) terceiros referentes ao conhecimento.");
                return false;
            }
        } else {
            retValue = (vo.getItemDuplicataTransNF() != null) && (vo.getItemDuplicataTransNF().size() > 0);
            if ((!retValue) && (b)) {
                DialogsHelper.showError("Informe a(s) nota(s) proprias referentes ao conhecimento.");
                return false;
            }
        }
        retValue = TextValidation.validateRequired(txtDataEmissao.getCurrentDate());
        if ((!retValue) && (b)) {
            DialogsHelper.showError("Campo Data de Emissão é obrigatório.");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(txtDataEntradaSaida.getCurrentDate());
        if ((!retValue) && (b)) {
            DialogsHelper.showError("Campo Data de Entrada/Saída é obrigatório.");
            txtDataEntradaSaida.requestFocus();
            return false;
        }
        // Rejects the record when DateUtil's day difference between the entry/exit date and the
        // issue date is positive, which the message reads as entry/exit before issue.
        if (DateUtil.diferenceDayBetweenDates(vo.getDataEntradaSaida(), vo.getDataEmissao()) > 0) {
            DialogsHelper.showError("Campo Data de Entrada/Saída não deve ser anterior a Data de Emissão.");
            txtDataEntradaSaida.requestFocus();
            return false;
        }
        // The fields from situação to natureza de frete are required only when a third-party NF is
        // to be generated (gerarNFTerceirosCte 1).
        if (vo.getGerarNFTerceirosCte().shortValue() == 1) {
            retValue = TextValidation.validateRequired(vo.getSituacaoDocumento());
            if ((!retValue) && (b)) {
                DialogsHelper.showError("Campo Situação Documento é obrigatório.");
                cmbSituacaoDocumento.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());
            if ((!retValue) && (b)) {
                DialogsHelper.showError("Campo Condições Pagamento é obrigatório.");
                cmbCondicoesPagamento.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getModeloDocFiscal());
            if ((!retValue) && (b)) {
                DialogsHelper.showError("Campo Modelo de Documento é obrigatório.");
                cmbModeloDocumento.requestFocus();
                return false;
            }
            // For model codes 55 and 57 the refined key must have 44 characters. When the
            // entry/exit date is after a fixed cutoff date a short key blocks the save; on or
            // before it only a warning is shown and validation goes on.
            ModeloDocFiscal mod = (ModeloDocFiscal) cmbModeloDocumento.getSelectedItem();
            if ((mod.getCodigo().equalsIgnoreCase("55")) || (mod.getCodigo().equalsIgnoreCase("57"))) {
                retValue = (txtChaveNFE.getText() != null) && (ClearUtil.refina(txtChaveNFE.getText().trim()).length() == 44);
                if (!retValue) {
                    if (txtDataEntradaSaida.getCurrentDate().after(DateUtil.strToDate("31/03/2012"))) {
                        DialogsHelper.showError("Campo Chave NFe/CTe é obrigatório e deve possuir 44 caracteres.");
                        txtChaveNFE.requestFocus();
                        return false;
                    }
                    DialogsHelper.showError("Atenção para a obrigatoriedade do Campo Chave NFe/CTe.");
                }
            }
            retValue = TextValidation.validateRequired(vo.getCentroCusto());
            if ((!retValue) && (b)) {
                DialogsHelper.showError("Campo Centro Custo é obrigatório.");
                pnlCentroCusto.requestFocus();
                return false;
            }
            // A value of zero or less counts as missing, so a document value must be strictly
            // positive.
            retValue = (vo.getValorInformadoCte() != null) && (vo.getValorInformadoCte() > 0.0D);
            if ((!retValue) && (b)) {
                DialogsHelper.showError("Campo Valor do Conhecimento é obrigatório.");
                txtValorConhecimento.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getUnidadeFederativa());
            if ((!retValue) && (b)) {
                DialogsHelper.showError("Campo Unidade Federativa é obrigatório.");
                cmbUf.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getProduto());
            if ((!retValue) && (b)) {
                DialogsHelper.showError("Campo Produto é obrigatório.");
                pnlProduto.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getCentroCusto());
            if ((!retValue) && (b)) {
                DialogsHelper.showError("Campo Centro de Custo é obrigatório.");
                pnlCentroCusto.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getModeloFiscal());
            if ((!retValue) && (b)) {
                DialogsHelper.showError("Campo Modelo Fiscal é obrigatório.");
                cmbModeloFiscal.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getNaturezaFrete());
            if ((!retValue) && (b)) {
                DialogsHelper.showError("Campo Natureza de Frete é obrigatório.");
                cmbNaturezaFrete.requestFocus();
                return false;
            }
            // Checks for a third-party document already registered with the same série, number,
            // model and supplier; validarDocumento shows its own message.
            retValue = validarDocumento();
            if (!retValue) {
                return false;
            }
        }
        // Runs in both modes: the rateio shares of all rows must add up to the document value
        // within 0.01.
        retValue = validarValorRateio(vo);
        if (!retValue) {
            DialogsHelper.showError("Valor total dos rateios não fecha com o valor do conhecimento.");
            return false;
        }
        // Model codes 57, 63 and 67 need both an origin and a destination city, whether set
        // automatically by setarCidadeOrigemDestino or picked by hand.
        if ((vo.getModeloDocFiscal() != null) && ((vo.getModeloDocFiscal().getCodigo().equals("57")) || (vo.getModeloDocFiscal().getCodigo().equals("63")) || (vo.getModeloDocFiscal().getCodigo().equals("67")))) {
            if ((vo.getCidadeOrigem() == null) || (vo.getCidadeDestino() == null)) {
                DialogsHelper.showError("Para os modelos de documento fiscal 57, 63 e 67 é obrigatório informar a Cidade Origem e Destino do CTe.");
                pnlCidadeOrigem.requestFocus();
                return false;
            }
        }
        // UF and city of prestação are required in every mode.
        retValue = TextValidation.validateRequired(vo.getUfPrestacao());
        if (!retValue) {
            DialogsHelper.showError("Campo UF de Prestação é obrigatório.");
            cmbUf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCidadePrestacao());
        if (!retValue) {
            DialogsHelper.showError("Campo Cidade de Prestação é obrigatório.");
            cmbCidade.requestFocus();
            return false;
        }

        // Only when the model is CTE_57 and the CTe type code is 3, the substituted-CTe key must
        // refine to 44 characters.
        if ((vo.getModeloDocFiscal() != null) && (ToolMethods.isEquals(vo.getModeloDocFiscal().getCodigo(), EnumConstantsModeloDocFiscal.CTE_57.getCodigo()))
                && (vo.getTipoCte() != null) && (ToolMethods.isEquals(vo.getTipoCte().getCodigo(), Short.valueOf((short) 3)))) {
            retValue = (txtChaveCTESub.getText() != null) && (ClearUtil.refina(txtChaveCTESub.getText().trim()).length() == 44);
            if (!retValue) {
                DialogsHelper.showError("É necessário preencher a Chave de Acesso do CT-e Substituído para prosseguir. Por favor, verifique!");
                txtChaveCTESub.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Asks the third-party note service whether a document with this série, number, model,
     * supplier and company already exists. The check only runs when série, a positive number, the
     * duplicata and a model are all present; otherwise it passes. A service error is shown but
     * still returns true, so the save goes on.
     */
    private boolean validarDocumento() {
        String serie = txtSerieNotaCtrc.getText();
        Long numero = txtNrNotaCtrc.getLong();
        if ((serie != null) && (numero != null) && (numero > 0L) && (duplicataTransporte != null) && (cmbModeloDocumento.getSelectedItem() != null)) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("serie", serie);
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) pnlNotaTerceirosGerada.getCurrentObject();
            // The linked generated note's identifier is added to the request only when a note is
            // linked.
            if (nota != null) {
                r.setAttribute("identificador", nota.getIdentificador());
            }
            r.setAttribute("numeroNota", numero.intValue());
            r.setAttribute("modeloDocFiscal", cmbModeloDocumento.getSelectedItem());
            r.setAttribute("fornecedor", duplicataTransporte.getUnidadeFatFornecedor().getFornecedor());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            try {
                Boolean result = (Boolean) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "verificarExistenciaNota");
                if (!result) {
                    return true;
                }
                DialogsHelper.showError("Já existe um Documento Fiscal de Terceiros cadastrado com esta Série, Número e Fornecedor.");
                return false;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao validar o documento, ao verificar se o mesmo já foi cadastrado.");
                return true;
            }
        }
        return true;
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public void setContatoToolbarItens1(ContatoToolbarItens contatoToolbarItens1) {
        this.contatoToolbarItens1 = contatoToolbarItens1;
    }

    /**
     * Prefills model, product, cost center, natureza, fiscal model and série from the map that
     * "findDadosUltConhecTransp" returns for the duplicata's supplier unit, the selected UF and
     * the duplicata's company. It runs only with a UF selected, a duplicata set and the toolbar
     * allowing actions. A null map changes nothing.
     */
    private void findDadosAntigos() {
        try {
            if ((cmbUf.getSelectedItem() != null) && (duplicataTransporte != null) && (contatoToolbarItens1.isAllowAction())) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("unidadeFatForn", duplicataTransporte.getUnidadeFatFornecedor());
                r.setAttribute("uf", cmbUf.getSelectedItem());
                r.setAttribute("empresa", duplicataTransporte.getEmpresa());
                HashMap h = (HashMap) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "findDadosUltConhecTransp");
                if (h != null) {
                    cmbModeloDocumento.setSelectedItem(h.get("MODELO_DOC_FISCAL"));
                    pnlProduto.setCurrentObject(h.get("PRODUTO"));
                    pnlProduto.currentObjectToScreen();
                    pnlCentroCusto.setCurrentObject(h.get("CENTRO_CUSTO"));
                    pnlCentroCusto.currentObjectToScreen();
                    // The natureza is set first and findModeloFiscal is run before MODELO_FISCAL
                    // is selected, so the model's list has been reloaded to match by the time it
                    // is chosen.
                    cmbNaturezaOperacao.setSelectedItem(h.get("NATUREZA_OPERACAO"));
                    findModeloFiscal();
                    cmbModeloFiscal.setSelectedItem(h.get("MODELO_FISCAL"));
                    txtSerieNotaCtrc.setText((String) h.get("SERIE"));
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o histórico de Nota Fiscal de Terceiros.");
        }
    }

    /**
     * Adds an own note as a row with rateio 0, which means getNotas gives it an even share at save
     * time unless a value is entered. UF and city come from the redispatch carrier's address when
     * the note has one, else from the client billing unit's person. The note number is cleared for
     * the next entry while the série stays, then the freight estimate, totals and
     * origin/destination are refreshed.
     */
    private void addNFToTable(NotaFiscalPropria nf) {
        ItemDupTransporteNotaPropria i = new ItemDupTransporteNotaPropria();
        i.setNotaFiscalPropria(nf);
        i.setValorRateio(0.0D);
        tblNotasConhecimento.addRow(i);
        if (i.getNotaFiscalPropria().getTransportadorRedespacho() != null) {
            // UF is selected before city because the UF change reloads and clears the city list.
            cmbUf.setSelectedItem(i.getNotaFiscalPropria().getTransportadorRedespacho().getEndereco().getCidade().getUf());
            cmbCidade.setSelectedItem(i.getNotaFiscalPropria().getTransportadorRedespacho().getEndereco().getCidade());
        } else {
            cmbUf.setSelectedItem(i.getNotaFiscalPropria().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf());
            cmbCidade.setSelectedItem(i.getNotaFiscalPropria().getUnidadeFatCliente().getPessoa().getEndereco().getCidade());
        }
        txtSerieNotaCtrc.requestFocus();
        txtNrNota.clear();
        calcularValorFrete(i);
        setarCidadeOrigemDestino();
    }

    /**
     * Stores the freight estimate for the note on its row, re-sums the table into
     * txtVrCalcTabFrete and reports success in the label. On a CalculoFreteException the row keeps
     * whatever estimate it had, the total is not recomputed and the label shows the error.
     */
    private void calcularValorFrete(ItemDupTransporteNotaPropria n) {
        try {
            double valorEstimadoFrete = new CalculoFreteUtilities().calcularFreteRetornarValor(n.getNotaFiscalPropria());
            n.setValorEstFrete(valorEstimadoFrete);
            calcularTotalizador();
            lblMensagemCalcFrete.setText("Frete calculado com sucesso");
        } catch (CalculoFreteException ex) {
            logger.error(ex.getClass(), ex);
            lblMensagemCalcFrete.setText("Erro ao calcular o Frete.\n" + ex.getMessage());
        }
    }

    /**
     * Adds up valorEstFrete over every own-note row; rows of 50.00 and 70.50 give 120.50 in Vr.
     * Calc. Tab. Frete.
     */
    private void calcularTotalizador() {
        Double valorEstimadoFrete = 0.0D;
        for (Iterator it = tblNotasConhecimento.getObjects().iterator(); it.hasNext();) {
            Object o = it.next();
            valorEstimadoFrete += ((ItemDupTransporteNotaPropria) o).getValorEstFrete();
        }
        txtVrCalcTabFrete.setDouble(valorEstimadoFrete);
    }

    /**
     * Sends the record to "excluirDuplicataTransporte" with the accounting company and the
     * purchasing and tax options, a smaller set than the save uses; the result replaces
     * currentObject.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("itemDuplicataTransporte", currentObject);
        cq.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        cq.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
        cq.setAttribute("opcoesImposto", StaticObjects.getOpcoesImpostosEmp());
        currentObject = CoreServiceFactory.getServiceDuplicataTransporte().execute(cq, "excluirDuplicataTransporte");
    }

    /**
     * Asks the own-note service, by note identifier, whether a CTRC/CTe already exists for the
     * note. A service error is logged and read as false, so no warning appears in that case.
     */
    private Boolean verificaCtrcCteNP(NotaFiscalPropria n) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("ID_NOTA_PROPRIA", n.getIdentificador());
            return (Boolean) ServiceFactory.getServiceNotaFiscalPropria().execute(request, "findCteCtrcNotaPropria");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        return Boolean.valueOf(false);
    }

    /**
     * Points each own-note row at the VO and gives rows whose rateio is zero or less the document
     * value divided by the row count of both tables. With 300.00 and three own rows (third-party
     * table empty) each gets 100.00, and a note totalling 2000.00 gets percFrete 100 / 2000 * 100
     * = 5.0. Rows that already have a positive rateio keep it. The table's own list is returned.
     */
    private List getNotas(ItemDuplicataTransporte vo) {
        for (Iterator it = tblNotasConhecimento.getObjects().iterator(); it.hasNext();) {
            Object o = it.next();
            ItemDupTransporteNotaPropria i = (ItemDupTransporteNotaPropria) o;
            i.setItemDuplicataTransporte(vo);
            if (i.getValorRateio() <= 0.0D) {
                i.setValorRateio(txtValorConhecimento.getDouble() / (tblNotasConhecimento.getObjects().size() + tblNotasTerceiroConhecimento.getObjects().size()));
                i.setPercFrete(i.getValorRateio() / i.getNotaFiscalPropria().getValoresNfPropria().getValorTotal() * 100.0D);
            }
        }
        return tblNotasConhecimento.getObjects();
    }

    /**
     * Same defaulting for third-party rows, but the divisor counts only this table: 250.00 over
     * two rows gives 125.00 each, and a 1000.00 note gets percFrete 12.5.
     */
    private List getNotasTerceiros(ItemDuplicataTransporte vo) {
        for (Iterator it = tblNotasTerceiroConhecimento.getObjects().iterator(); it.hasNext();) {
            Object o = it.next();
            ItemDupTransporteNotaTerceiros i = (ItemDupTransporteNotaTerceiros) o;
            i.setItemDuplicataTransporte(vo);
            if (i.getValorRateio() <= 0.0D) {
                i.setValorRateio(txtValorConhecimento.getDouble() / tblNotasTerceiroConhecimento.getObjects().size());
                i.setPercFrete(i.getValorRateio() / i.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorTotal() * 100.0D);
            }
        }
        return tblNotasTerceiroConhecimento.getObjects();
    }

    /**
     * Sums the rateio of both lists, rounds the sum to two decimals and fails when it is more than
     * 0.01 away from the document value. Three shares of 33.333... for 100.00 sum to 99.999...,
     * round to 100.00 and pass; shares of 40 and 50 against 100 miss by 10 and fail.
     */
    private boolean validarValorRateio(ItemDuplicataTransporte vo) {
        double vlr = 0.0D;
        for (Iterator it = vo.getItemDuplicataTransNF().iterator(); it.hasNext();) {
            ItemDupTransporteNotaPropria i = (ItemDupTransporteNotaPropria) it.next();
            vlr += i.getValorRateio();
        }
        for (Iterator it = vo.getItemDuplicataTransNFTerc().iterator(); it.hasNext();) {
            ItemDupTransporteNotaTerceiros i = (ItemDupTransporteNotaTerceiros) it.next();
            vlr += i.getValorRateio();
        }
        if (Math.abs(txtValorConhecimento.getDouble().doubleValue() - ContatoFormatUtil.arrredondarNumero(Double.valueOf(vlr), 2).doubleValue()) > 0.01D) {
            return false;
        }
        return true;
    }

    /**
     * Removes the selected third-party rows and recomputes origin and destination from the
     * remaining ones.
     */
    private void btnRemoverNFTerceirosActionPerformed() {
        tblNotasTerceiroConhecimento.deleteSelectedRowsFromStandardTableModel();
        setarCidadeOrigemDestino();
    }

    /**
     * Adds a third-party note as a row with rateio 0 and takes UF and city from its supplier
     * billing unit's person. Unlike the own-note overload it runs no freight estimate and does not
     * refresh origin and destination; the caller does that once after its loop.
     */
    private void addNFToTable(NotaFiscalTerceiros nf) {
        ItemDupTransporteNotaTerceiros i = new ItemDupTransporteNotaTerceiros();
        i.setNotaFiscalTerceiros(nf);
        i.setValorRateio(0.0D);
        tblNotasTerceiroConhecimento.addRow(i);
        cmbUf.setSelectedItem(i.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getPessoa().getEndereco().getCidade().getUf());
        cmbCidade.setSelectedItem(i.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getPessoa().getEndereco().getCidade());
        txtSerieNotaCtrc.requestFocus();
        txtNrNota.clear();
    }

    /**
     * Adds every third-party note picked in the multi-select finder, warning for each whose
     * supplier UF differs from the rows already present. Notes added earlier in the same loop
     * count in that comparison. Origin and destination are refreshed once at the end.
     */
    private void btnPesquisarNFTerceirosActionPerformed() {
        List notas = FinderFrame.find(DAOFactory.getInstance().getNotaFiscalTerceirosDAO());
        for (Iterator it = notas.iterator(); it.hasNext();) {
            Object obj = it.next();
            NotaFiscalTerceiros nf = (NotaFiscalTerceiros) obj;
            if (nf != null) {
                Boolean mensagem = verificaUFNotaTerceiros(nf);
                if (mensagem) {
                    DialogsHelper.showInfo("A UF da nota selecionada é diferente das UF´s das notas que já foram selecionadas anteriormente.");
                }
                addNFToTable(nf);
            }
        }
        setarCidadeOrigemDestino();
    }

    /**
     * Shows exactly one notes panel, chosen by the own-notes radio.
     */
    private void setVisiblePanels() {
        if (rdbNotasProprias.isSelected()) {
            pnlNotaTerceiros.setVisible(false);
            pnlNotaPropria.setVisible(true);
        } else {
            pnlNotaTerceiros.setVisible(true);
            pnlNotaPropria.setVisible(false);
        }
    }

    /**
     * Returns true when any row already in the table has a client UF different from the new
     * note's, compared with equals. It is called before the note is added, so an empty table gives
     * false.
     */
    private Boolean verificaUFNotaPropria(NotaFiscalPropria n) {
        UnidadeFederativa ufNota = n.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf();
        for (Iterator it = tblNotasConhecimento.getObjects().iterator(); it.hasNext();) {
            Object o = it.next();
            ItemDupTransporteNotaPropria i = (ItemDupTransporteNotaPropria) o;
            if (!i.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf().equals(ufNota)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check for third-party rows, reading the supplier's person and comparing UF identifiers
     * instead of the objects themselves.
     */
    private Boolean verificaUFNotaTerceiros(NotaFiscalTerceiros n) {
        UnidadeFederativa ufNota = n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf();
        for (Iterator it = tblNotasTerceiroConhecimento.getObjects().iterator(); it.hasNext();) {
            Object o = it.next();
            ItemDupTransporteNotaTerceiros i = (ItemDupTransporteNotaTerceiros) o;
            if (!i.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf().getIdentificador().equals(ufNota.getIdentificador())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the find event is used; plain changes of the product panel trigger nothing.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * A product chosen in pnlProduto reloads the fiscal models, since they depend on the product.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        findModeloFiscal();
    }

    /**
     * Uses the own-note rules while own notes are selected and the third-party rules otherwise.
     */
    private void setarCidadeOrigemDestino() {
        if (rdbNotasProprias.isSelected()) {
            setarCidadeOrigemDestinoNP();
        } else {
            setarCidadeOrigemDestinoNT();
        }
    }

    /**
     * Fills the CTe origin and destination from the purchase options when
     * validarDadosOrigemDestinoNP allows it, otherwise clears both. Each side is chosen on its
     * own: "logged company" uses the company's city, "client/supplier" uses the one city shared by
     * all own-note clients, and any other or null option clears the field. In the client/supplier
     * case both sides get the same client city.
     */
    private void setarCidadeOrigemDestinoNP() {
        if (validarDadosOrigemDestinoNP()) {
            if ((StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNPOrigem() != null)
                    && StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNPOrigem().equals(EnumConstTipoOrigemDestinoNotas.TIPO_ORIG_DEST_EMPRESA_LOGADA.getValue())) {
                pnlCidadeOrigem.setAndShowCurrentObject(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
            } else if ((StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNPOrigem() != null)
                    && StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNPOrigem().equals(EnumConstTipoOrigemDestinoNotas.TIPO_ORIG_DEST_CLIENTE_FORNECEDOR.getValue())) {
                pnlCidadeOrigem.setAndShowCurrentObject(getCidadeOrigemPorCliente(tblNotasConhecimento.getObjects()));
            } else {
                pnlCidadeOrigem.setAndShowCurrentObject(null);
            }

            if ((StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNPDestino() != null)
                    && (StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNPDestino().equals(EnumConstTipoOrigemDestinoNotas.TIPO_ORIG_DEST_EMPRESA_LOGADA.getValue()))) {
                pnlCidadeDestino.setAndShowCurrentObject(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
            } else if ((StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNPDestino() != null)
                    && StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNPDestino().equals(EnumConstTipoOrigemDestinoNotas.TIPO_ORIG_DEST_CLIENTE_FORNECEDOR.getValue())) {
                pnlCidadeDestino.setAndShowCurrentObject(getCidadeOrigemPorCliente(tblNotasConhecimento.getObjects()));
            } else {
                pnlCidadeDestino.setAndShowCurrentObject(null);
            }
        } else {
            pnlCidadeOrigem.setAndShowCurrentObject(null);
            pnlCidadeDestino.setAndShowCurrentObject(null);
        }
    }

    /**
     * True only for model codes 57, 63 or 67 with at least one own-note row; with no model
     * selected it is false.
     */
    private boolean validarDadosOrigemDestinoNP() {
        ModeloDocFiscal modeloDocFiscal = (ModeloDocFiscal) cmbModeloDocumento.getSelectedItem();
        if ((modeloDocFiscal != null) && (modeloDocFiscal.getCodigo().equals("57") || modeloDocFiscal.getCodigo().equals("63") || modeloDocFiscal.getCodigo().equals("67"))) {
            if (tblNotasConhecimento.getObjects().isEmpty()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the city of the client billing unit's person when every row shares it, else null.
     * Rows in A and A give A, rows in A and B give null, and an empty list gives null.
     */
    private Cidade getCidadeOrigemPorCliente(List<ItemDupTransporteNotaPropria> notas) {
        Cidade cidade = null;
        Boolean notEquals = Boolean.valueOf(false);
        for (ItemDupTransporteNotaPropria i : notas) {
            NotaFiscalPropria n = i.getNotaFiscalPropria();
            if (cidade == null) {
                cidade = n.getUnidadeFatCliente().getPessoa().getEndereco().getCidade();
            } else if (!cidade.equals(n.getUnidadeFatCliente().getPessoa().getEndereco().getCidade())) {
                notEquals = Boolean.valueOf(true);
            }
        }
        if (!notEquals) {
            return cidade;
        }
        return null;
    }

    /**
     * Third-party counterpart of setarCidadeOrigemDestinoNP, driven by the NT options and by the
     * supplier cities of the third-party rows.
     */
    private void setarCidadeOrigemDestinoNT() {
        if (validarDadosOrigemDestinoNT()) {
            if ((StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNTOrigem() != null)
                    && StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNTOrigem().equals(EnumConstTipoOrigemDestinoNotas.TIPO_ORIG_DEST_EMPRESA_LOGADA.getValue())) {
                pnlCidadeOrigem.setAndShowCurrentObject(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
            } else if ((StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNTOrigem() != null)
                    && StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNTOrigem().equals(EnumConstTipoOrigemDestinoNotas.TIPO_ORIG_DEST_CLIENTE_FORNECEDOR.getValue())) {
                pnlCidadeOrigem.setAndShowCurrentObject(getCidadeOrigemPorFornecedor(tblNotasTerceiroConhecimento.getObjects()));
            } else {
                pnlCidadeOrigem.setAndShowCurrentObject(null);
            }

            if ((StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNTDestino() != null)
                    && (StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNTDestino().equals(EnumConstTipoOrigemDestinoNotas.TIPO_ORIG_DEST_EMPRESA_LOGADA.getValue()))) {
                pnlCidadeDestino.setAndShowCurrentObject(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
            } else if ((StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNTDestino() != null)
                    && StaticObjects.getOpcoesCompraSuprimentos().getTipoOrigemDestinoNTDestino().equals(EnumConstTipoOrigemDestinoNotas.TIPO_ORIG_DEST_CLIENTE_FORNECEDOR.getValue())) {
                pnlCidadeDestino.setAndShowCurrentObject(getCidadeOrigemPorFornecedor(tblNotasTerceiroConhecimento.getObjects()));
            } else {
                pnlCidadeDestino.setAndShowCurrentObject(null);
            }
        } else {
            pnlCidadeOrigem.setAndShowCurrentObject(null);
            pnlCidadeDestino.setAndShowCurrentObject(null);
        }
    }

    /**
     * True only for model codes 57, 63 or 67 with at least one third-party row.
     */
    private boolean validarDadosOrigemDestinoNT() {
        ModeloDocFiscal modeloDocFiscal = (ModeloDocFiscal) cmbModeloDocumento.getSelectedItem();
        if ((modeloDocFiscal != null) && (modeloDocFiscal.getCodigo().equals("57") || modeloDocFiscal.getCodigo().equals("63") || modeloDocFiscal.getCodigo().equals("67"))) {
            if (tblNotasTerceiroConhecimento.getObjects().isEmpty()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the supplier billing unit person's city shared by all rows, null when two rows
     * differ or the list is empty.
     */
    private Cidade getCidadeOrigemPorFornecedor(List<ItemDupTransporteNotaTerceiros> notas) {
        Cidade cidade = null;
        Boolean notEquals = Boolean.valueOf(false);
        for (ItemDupTransporteNotaTerceiros i : notas) {
            NotaFiscalTerceiros n = i.getNotaFiscalTerceiros();
            if (cidade == null) {
                cidade = n.getUnidadeFatFornecedor().getPessoa().getEndereco().getCidade();
            } else if (!cidade.equals(n.getUnidadeFatFornecedor().getPessoa().getEndereco().getCidade())) {
                notEquals = Boolean.valueOf(true);
            }
        }
        if (!notEquals) {
            return cidade;
        }
        return null;
    }
    
    /**
     * Events are not filtered by state change, so one selection change usually runs its branch for
     * both the deselect and the select event. Each branch reads the current selection, so the
     * repeat gives the same result. A model change also affects origin and destination, because
     * those depend on the model code.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbModeloDocumento)) {
            validarExibicaoChaveCTESub();
            setarCidadeOrigemDestino();
        } else if (e.getSource().equals(cmbUf)) {
            preencherCidade();
        } else if (e.getSource().equals(cmbTipoCte)) {
            validarExibicaoChaveCTESub();
        }
    }
    
    /**
     * Shows the substituted-CTe key only for CTe type code 3 together with the CTE_57 model code.
     * In every other case, including an empty combo, the field is hidden, made read-only and
     * emptied, so a key typed earlier is lost.
     */
    private void validarExibicaoChaveCTESub() {
        TipoCTE tipoCte = (TipoCTE) cmbTipoCte.getSelectedItem();
        ModeloDocFiscal modeloDocFiscal = (ModeloDocFiscal) cmbModeloDocumento.getSelectedItem();
        if ((tipoCte != null) && (tipoCte.getCodigo() == 3) && (modeloDocFiscal != null) && (EnumConstantsModeloDocFiscal.CTE_57.getCodigo().equals(modeloDocFiscal.getCodigo()))) {
            lblChaveCTESub.setVisible(true);
            txtChaveCTESub.setEditable(true);
            txtChaveCTESub.setVisible(true);
        } else {
            lblChaveCTESub.setVisible(false);
            txtChaveCTESub.setText("");
            txtChaveCTESub.setEditable(false);
            txtChaveCTESub.setVisible(false);
        }
    }
    
    /**
     * Points the city combo at the cities of the selected UF, ordered by descricao, reloads it and
     * leaves nothing selected, so callers must select the city afterwards. A load failure empties
     * the combo; with no UF selected the previous list stays.
     */
    private void preencherCidade() {
        Collection l = null;
        UnidadeFederativa e = (UnidadeFederativa) cmbUf.getSelectedItem();
        if (e != null) {
            cmbCidade.setCoreBaseDAO(DAOFactory.getInstance().getDAOCidade(), Arrays.asList(new BaseFilter("uf", EnumConstantsCriteria.EQUAL, e)), Arrays.asList(new BaseOrder("descricao")));
            try {
                cmbCidade.updateComboBox();
                cmbCidade.setSelectedIndex(-1);
            } catch (ExceptionService | ExceptionNotFound ex) {
                logger.error(ex.getMessage(), ex);
                cmbCidade.clear();
            }
        }
    }

    /**
     * Builds the supplier-unit helper for the given unit and returns its contribuinteEstado flag.
     */
    private Short getContribuinteEstado(UnidadeFatFornecedor unidade) {
        return ((HelperUnidadeFatFornecedor) Context.get(HelperUnidadeFatFornecedor.class)).build(unidade).getContribuinteEstado();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Only the CTe key field is handled; other sources that report here are ignored.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtChaveCte)) {
            pesquisarCtePorNotaTerceiros();
        }
    }

    /**
     * Imports a third-party document by its 44-character key. Blank input is ignored; any other
     * length shows an error and keeps the text for correction. A matching note goes through
     * criarLancamento, which collects problems in s and shows them together in one dialog. The
     * field is then cleared for the next key even when no note was found. An ExceptionService,
     * such as a missing duplicata, clears the field and shows the message.
     */
    private void pesquisarCtePorNotaTerceiros() {
        try {
            String chaveCte = txtChaveCte.getText().trim();
            if (chaveCte == null || chaveCte.length() <= 0) {
                return;
            }
            if (isEquals(txtChaveCte.getText().trim().length(), 44)) {
                StringBuilder s = new StringBuilder();
                NotaFiscalTerceiros n = (NotaFiscalTerceiros) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros(), "chaveNFE", chaveCte, 0);
                if (n != null) {
                    criarLancamento(n, s);
                }
                if (s.toString().trim().length() > 0) {
                    DialogsHelper.showBigInfo("Erros ao importar as Nota Fiscais de Terceiros / CTes nos Itens da Duplicata: \n\n" + s.toString());
                }
                txtChaveCte.clear();
                txtChaveCte.requestFocus();
            } else {
                DialogsHelper.showError("A chave do CTe deve conter 44 caracteres!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            txtChaveCte.clear();
            txtChaveCte.requestFocus();
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Public entry for building an item from a third-party document. It throws when no duplicata
     * is set, otherwise it validates the document and creates the item, writing any problems to s
     * instead of throwing.
     */
    public void criarLancamento(NotaFiscalTerceiros n, StringBuilder s) throws ExceptionService {
        if (duplicataTransporte == null) {
            throw new ExceptionService("Primeiro informe a Duplicata!");
        }
        if (validarDadosNota(n, s)) {
            criarItemLancamento(n, s);
        }
    }

    /**
     * Builds a complete item from the third-party document and saves it at once, adds the result
     * to the inherited list and calls first(). Its length on entry lets the catch add a generic
     * line only when the failing step left no message of its own. Any exception, including a note
     * without items at get(0), ends up in s, and nothing is saved.
     */
    private void criarItemLancamento(NotaFiscalTerceiros n, StringBuilder s) throws ExceptionService {
        int tamanhoErros = s.length();
        try {
            ItemDuplicataTransporte vo = new ItemDuplicataTransporte();
            vo.setDuplicataTransporte(duplicataTransporte);
            // The item is recorded as own-note type with no NF generation; the third-party
            // document already exists and is linked below as notaTercGerada.
            vo.setTipoLancamento((short) 1);
            vo.setGerarNFTerceirosCte((short) 0);
            vo.setSerie(n.getSerie());
            vo.setNumeroNota(n.getNumeroNota().longValue());
            vo.setDataEmissao(n.getDataEmissao());
            vo.setDataEntradaSaida(n.getDataEntrada());
            vo.setDataCompetencia(n.getDataCompetencia());
            // The document total becomes the informed value that calcularValorRateioPercFrete
            // spreads over the referenced own notes.
            vo.setValorInformadoCte(n.getValoresNfTerceiros().getValorTotal());
            vo.setUnidadeFederativa(n.getUfPrestacao());
            vo.setUfPrestacao(n.getUfPrestacao());
            vo.setCidadePrestacao(n.getCidadePrestacao());
            vo.setTipoCte(n.getTipoCte());
            vo.setModeloDocFiscal(n.getModeloDocFiscal());
            vo.setSituacaoDocumento(n.getSituacaoDocumento());
            vo.setCondicoesPagamento(n.getCondicoesPagamento());
            vo.setNaturezaFrete(n.getNaturezaFrete());
            vo.setChave(n.getChaveNFE());
            // Cost center, product, natureza and fiscal model are taken from the document's first
            // item only.
            vo.setCentroCusto(((ItemNotaTerceiros) n.getItemNotaTerceiros().get(0)).getCentroCusto());
            vo.setProduto(((ItemNotaTerceiros) n.getItemNotaTerceiros().get(0)).getProduto());
            vo.setNaturezaOperacao(((ItemNotaTerceiros) n.getItemNotaTerceiros().get(0)).getNaturezaOperacao());
            vo.setModeloFiscal(((ItemNotaTerceiros) n.getItemNotaTerceiros().get(0)).getModeloFiscal());
            vo.setValorIcms(n.getValoresNfTerceiros().getValorIcms());
            vo.setBcFreteST(n.getValoresNfTerceiros().getBcIcmsSt());
            vo.setValorFreteST(n.getValoresNfTerceiros().getValorIcmsSt());
            vo.setCidadeOrigem(n.getCidadeOrigem());
            vo.setCidadeDestino(n.getCidadeDestino());
            // The referenced own notes must all be found. If any is missing,
            // criarItemDuplicataNota appends a message to s and throws, the catch below logs
            // it, and nothing is saved for this CTe.
            vo.setItemDuplicataTransNF(criarItemDuplicataNota(vo, n, s));
            // Linking the document here is what validarDadosNota looks up to stop the same
            // document from being imported twice.
            vo.setNotaTercGerada(n);
            getList().add(Service.simpleSave(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros(), vo));
            first();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            if (s.length() == tamanhoErros) {
                s.append("Id. Nota: " + n.getIdentificador() + " Série: " + n.getSerie() + " Nr.: " + n.getNumeroNota() + " erro ao criar o item da duplicata: " + ex.getMessage() + ".\n");
            }
        }
    }

    /**
     * Resolves each key referenced by the document to an own note with that chaveNFE, marks the
     * row as not informed manually and estimates its freight, using 0 when the estimate fails. It
     * adds up the estimates and note totals, spreads the document value by
     * calcularValorRateioPercFrete, and sets the VO's estimate to the summed estimates.
     */
    private List<ItemDupTransporteNotaPropria> criarItemDuplicataNota(ItemDuplicataTransporte vo, NotaFiscalTerceiros n, StringBuilder s) throws ExceptionService, Exception {
        List<ItemDupTransporteNotaPropria> listItemDupNp = new ArrayList<ItemDupTransporteNotaPropria>();
        Double valorEstFrete = 0.0D;
        Double valorTotalNotaNp = 0.0D;
        for (DocCteNotaTeceiros d : n.getDocCteNotaTeceiros()) {
            ItemDupTransporteNotaPropria i = new ItemDupTransporteNotaPropria();
            i.setItemDuplicataTransporte(vo);
            i.setInformarManual(EnumConstantsMentorSimNao.NAO.value);
            i.setNotaFiscalPropria((NotaFiscalPropria) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAONotaFiscalPropria(), "chaveNFE", d.getChaveNfeCte(), 0));
            if (i.getNotaFiscalPropria() == null) {
                s.append("Id. Nota: " + n.getIdentificador().toString() + " Série: " + n.getSerie() + " Nr.: " + n.getNumeroNota().toString() + " não foi encontrado a Nota Fiscal Própria com a chave " + d.getChaveNfeCte() + ".\n");
                throw new Exception();
            }
            try {
                i.setValorEstFrete(new CalculoFreteUtilities().calcularFreteRetornarValor(i.getNotaFiscalPropria()));
            } catch (CalculoFreteException ex) {
                logger.error(ex.getClass(), ex);
                i.setValorEstFrete(0.0D);
            }

            valorEstFrete += i.getValorEstFrete();
            valorTotalNotaNp += i.getNotaFiscalPropria().getValoresNfPropria().getValorTotal();
            listItemDupNp.add(i);
        }

        calcularValorRateioPercFrete(listItemDupNp, vo, valorTotalNotaNp);
        vo.setValorEstFrete(valorEstFrete);
        return listItemDupNp;
    }

    /**
     * Gives each note a share in proportion to its total: percFrete is note total * 100 / sum of
     * totals, and rateio is document value * percFrete / 100. Totals of 1000 and 3000 with a
     * document of 200 give 25% and 75%, so 50 and 150. validarDadosNota has already required at
     * least one referenced document, so the list holds at least one row by the time the last item
     * is read.
     */
    private void calcularValorRateioPercFrete(List<ItemDupTransporteNotaPropria> listItemDupNp, ItemDuplicataTransporte vo, Double valorTotalNotaNp) {
        Double valorRateio = 0.0D;
        for (ItemDupTransporteNotaPropria i : listItemDupNp) {
            i.setPercFrete(i.getNotaFiscalPropria().getValoresNfPropria().getValorTotal() * 100.0D / valorTotalNotaNp);
            i.setValorRateio(vo.getValorInformadoCte() * i.getPercFrete() / 100.0);
            valorRateio += i.getValorRateio();
        }
        // the rounding difference goes to the last item
        listItemDupNp.get(listItemDupNp.size() - 1).setValorRateio(listItemDupNp.get(listItemDupNp.size() - 1).getValorRateio() + (vo.getValorInformadoCte() - valorRateio));
    }

    /**
     * Accepts the document only when no item already links it as notaTercGerada, its supplier
     * billing unit equals the duplicata's, and it lists referenced documents. Each failure appends
     * one line naming the note to s and returns false.
     */
    private Boolean validarDadosNota(NotaFiscalTerceiros n, StringBuilder s) throws ExceptionService {

        ItemDuplicataTransporte i = (ItemDuplicataTransporte) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOItemDuplicataTransporte(), "notaTercGerada", n, 0);

        if (i != null) {
            s.append("Id. Nota: " + n.getIdentificador().toString() + " Série: " + n.getSerie() + " Nr.: " + n.getNumeroNota().toString() + " já está vinculada na duplicata " + i.getIdentificador().toString() + ".\n");
            return false;
        }

        if (!isEquals(duplicataTransporte.getUnidadeFatFornecedor(), n.getUnidadeFatFornecedor())) {
            s.append("Id. Nota: " + n.getIdentificador().toString() + " Série: " + n.getSerie() + " Nr.: " + n.getNumeroNota().toString() + " fornecedor " + n.getUnidadeFatFornecedor().getPessoa().getNome() + " diferente do cadastrado na duplicata.\n");
            return false;
        }

        if (n.getDocCteNotaTeceiros() == null || n.getDocCteNotaTeceiros().isEmpty()) {
            s.append("Id. Nota: " + n.getIdentificador().toString() + " Série: " + n.getSerie() + " Nr.: " + n.getNumeroNota().toString() + " não foi informado as chaves do documentos Cte.\n");
            return false;
        }

        return true;
    }

    /**
     * Enables the generated-note panel only while the "Frete Complementar" box is ticked.
     */
    private void permiteRelacionarOutrosDocActionPerformed() {
        if (chkPermiteRelacionarOutrosDocumentos.isSelected()) {
            pnlNotaTerceirosGerada.setEnabled(true);
        } else {
            pnlNotaTerceirosGerada.setEnabled(false);
        }
    }

}
