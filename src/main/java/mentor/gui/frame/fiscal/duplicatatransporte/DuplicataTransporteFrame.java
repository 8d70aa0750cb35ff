/*
 * Provides the Swing screen for registering a transport duplicate (DuplicataTransporte). The user
 * enters the supplier billing unit, the duplicate number, the invoice total, the ST discount, the
 * financial discount and the data of its Titulo, and the item lines live in a second tab handled
 * by ItemDuplicataTransporteFrame. Data moves through the BasePanel cycle: currentObjectToScreen
 * fills the widgets, screenToCurrentObject builds a fresh DuplicataTransporte, isValidBeforeSave
 * checks it, and confirmAction creates the Titulo before the base save. The fields
 * unidadeFatFornecedor, titulo and dataAtualizacao carry values that no widget holds between those
 * steps. Edit and delete are refused once the Titulo has dependencies, and items are loaded in the
 * background each time the items tab is selected.
 */
package mentor.gui.frame.fiscal.duplicatatransporte;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.DuplicataTransporte;
import com.touchcomp.basementor.model.vo.ItemDuplicataTransporte;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The overrides newAction, editAction, cancelAction, confirmBeforeAction and beforeEdit keep the
 * item sub-panel's component state in step with the main record, and getOptions with processOption
 * supply two extra menu entries.
 */
public class DuplicataTransporteFrame extends BasePanel implements New, Edit, ContatoCancel,
        ContatoBeforeConfirm, ContatoBeforeEdit, OptionMenuClass {

    /**
     * The supplier billing unit now chosen. It is kept here because the screen shows only its
     * supplier id and a name text, and screenToCurrentObject copies it into the new object. It is
     * set to null by clearUnidadeFatFornecedor and clearScreen.
     */
    private UnidadeFatFornecedor unidadeFatFornecedor;

    private static final TLogger logger = TLogger.get(DuplicataTransporteFrame.class);
    /**
     * Taken from the loaded object and written back by screenToCurrentObject, since no widget
     * holds it. clearScreen resets it to null so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Titulo of the loaded duplicate, passed through screenToCurrentObject unchanged. The title
     * dates and values on screen are not stored here; criarTitulo reads them directly from the
     * widgets at confirm time.
     */
    private Titulo titulo;
    /**
     * Item sub-panel, created with the frame. initFields places it in scrollItensDup, and this
     * frame pushes the current duplicate into it and drives its component state from the main
     * toolbar actions.
     */
    private ItemDuplicataTransporteFrame pnlItemDupTransporteFrame = new ItemDuplicataTransporteFrame();
    protected ContatoSearchButton btnPesquisarFornecedor;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel6;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel18;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private JPanel jPanel1;
    private ContatoLabel lblDescricaoConta1;
    protected ContatoLabel lblFornecedor;
    protected ContatoLabel lblIdentificadorFornecedor;
    private CentroCustoSearchFrame pnlCentroCusto;
    private JPanel pnlDadosTitulo;
    protected ContatoPanel pnlPessoa;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private JScrollPane scrollItensDup;
    private ContatoTabbedPane tabbedDupTransporte;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataVencimento;
    private ContatoDoubleTextField txtDescFinancTitulo;
    private EmpresaTextField txtEmpresa;
    protected IdentificadorTextField txtIdTitulo;
    private IdentificadorTextField txtIdentificador;
    protected IdentificadorTextField txtIdentificadorFornecedor;
    protected ContatoTextField txtNomeFornecedor;
    private ContatoTextField txtNrDuplicata;
    private ContatoDoubleTextField txtValor;
    private ContatoDoubleTextField txtValorDescSt;
    private ContatoDoubleTextField txtValorTituloComDesconto;
    private ContatoDoubleTextField txtValorTotalFat;

    /**
     * initFields must run after initComponents, because it uses the widgets built there (the
     * scroll viewport and the read-only fields).
     */
    public DuplicataTransporteFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds two tabs. "Dados da duplicata" is a GridBag panel whose rows hold, in order:
     * identifier, register date and company (rows 0-1), the supplier panel (2), duplicate number
     * (3-4), invoice total (5-6), ST and financial discount (7-8), title data (9), management
     * account plan (10) and cost centre (11). "Itens/Documentos" holds only the scroll pane.
     */
    private void initComponents() {

        tabbedDupTransporte = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtValorTotalFat = new ContatoDoubleTextField();
        pnlPessoa = new ContatoPanel();
        btnPesquisarFornecedor = new ContatoSearchButton();
        txtNomeFornecedor = new ContatoTextField();
        lblIdentificadorFornecedor = new ContatoLabel();
        lblFornecedor = new ContatoLabel();
        txtIdentificadorFornecedor = new IdentificadorTextField();
        txtValorDescSt = new ContatoDoubleTextField();
        jPanel1 = new JPanel();
        pnlDadosTitulo = new JPanel();
        contatoPanel6 = new ContatoPanel();
        txtDataVencimento = new ContatoDateTextField();
        jLabel6 = new ContatoLabel();
        jLabel5 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        jLabel1 = new ContatoLabel();
        txtIdTitulo = new IdentificadorTextField();
        jLabel7 = new ContatoLabel();
        txtDataCompetencia = new ContatoDateTextField();
        jLabel18 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        txtValorTituloComDesconto = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        lblDescricaoConta1 = new ContatoLabel();
        txtNrDuplicata = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDescFinancTitulo = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        contatoPanel3 = new ContatoPanel();
        scrollItensDup = new JScrollPane();

        setMinimumSize(new Dimension(1590, 1058));
        setPreferredSize(new Dimension(1590, 1058));
        setLayout(new GridBagLayout());

        // Fires on every tab switch. tabbedDupTransporteComponentChanged then loads items only
        // when the items tab becomes selected.
        tabbedDupTransporte.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                tabbedDupTransporteStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Valor total da Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Vr do Desc. ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        // Leaving the total field recomputes the title value. The ST discount and financial
        // discount fields get the same listener below, so any of the three inputs keeps txtValor
        // and txtValorTituloComDesconto current.
        txtValorTotalFat.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorTotalFatFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorTotalFat, gridBagConstraints);

        // The search button looks up the supplier without an id, while the identifier field's
        // focus listener below looks it up by the typed id.
        btnPesquisarFornecedor.setToolTipText("Clique para pesquisar um Transportador");
        btnPesquisarFornecedor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarFornecedorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlPessoa.add(btnPesquisarFornecedor, gridBagConstraints);

        txtNomeFornecedor.setToolTipText("Nome do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeFornecedor, gridBagConstraints);

        lblIdentificadorFornecedor.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorFornecedor, gridBagConstraints);

        lblFornecedor.setText("Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblFornecedor, gridBagConstraints);

        // On focus loss the typed supplier id is resolved into a billing unit, or the supplier
        // panel is cleared.
        txtIdentificadorFornecedor.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdentificadorFornecedorFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtIdentificadorFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlPessoa, gridBagConstraints);

        txtValorDescSt.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorDescStFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorDescSt, gridBagConstraints);
        contatoPanel1.add(jPanel1, new GridBagConstraints());

        // Title data panel: a nested panel with identifier and the three dates in columns 0-3,
        // then the title value and the value with discounts in columns 1-2 of the outer panel.
        pnlDadosTitulo.setBorder(BorderFactory.createTitledBorder("Dados do Título"));
        pnlDadosTitulo.setMinimumSize(new Dimension(700, 80));
        pnlDadosTitulo.setPreferredSize(new Dimension(700, 80));
        pnlDadosTitulo.setLayout(new GridBagLayout());

        txtDataVencimento.setToolTipText("Data de Vencimento do Título");
        txtDataVencimento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtDataVencimento, gridBagConstraints);

        jLabel6.setText("Data Compet.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(jLabel6, gridBagConstraints);

        jLabel5.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(jLabel5, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtDataEmissao, gridBagConstraints);

        jLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(txtIdTitulo, gridBagConstraints);

        jLabel7.setText("Data Vencim.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(jLabel7, gridBagConstraints);

        txtDataCompetencia.setToolTipText("Data de Vencimento do Título");
        txtDataVencimento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtDataCompetencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosTitulo.add(contatoPanel6, gridBagConstraints);

        jLabel18.setText("Vr Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosTitulo.add(jLabel18, gridBagConstraints);

        txtValor.setToolTipText("Valor do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosTitulo.add(txtValor, gridBagConstraints);

        txtValorTituloComDesconto.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorTituloComDescontoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosTitulo.add(txtValorTituloComDesconto, gridBagConstraints);

        contatoLabel5.setText("Vr Título c/ Descontos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosTitulo.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlDadosTitulo, gridBagConstraints);

        lblDescricaoConta1.setText("Nr. Duplicata");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblDescricaoConta1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNrDuplicata, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The left inset of 150 moves the register date to the right of the identifier field,
        // which sits in column 0 of the same row.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        txtDescFinancTitulo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDescFinancTituloFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescFinancTitulo, gridBagConstraints);

        contatoLabel4.setText("Desc. Financ. Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlPlanoContaGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The cost centre panel in the last row takes all spare width and height, which keeps the
        // rows above packed against the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlCentroCusto, gridBagConstraints);

        tabbedDupTransporte.addTab("Dados da duplicata", contatoPanel1);
        gridBagConstraints = new GridBagConstraints();
        // The scroll pane fills the whole items tab, so the item sub-panel gets all the space of
        // the tab.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(scrollItensDup, gridBagConstraints);

        tabbedDupTransporte.addTab("Itens/Documentos", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabbedDupTransporte, gridBagConstraints);

    }

    /**
     * Only a positive id triggers a lookup. An empty field, zero or a negative number clears the
     * supplier selection and the supplier widgets, so a stale billing unit is not kept after the
     * id is erased.
     */
    private void txtIdentificadorFornecedorFocusLost(FocusEvent evt) {
        if (txtIdentificadorFornecedor.getLong() != null && txtIdentificadorFornecedor.getLong() > 0) {
            findFornecedor(txtIdentificadorFornecedor.getLong());
        } else {
            clearUnidadeFatFornecedor();
        }
    }

    private void txtValorTotalFatFocusLost(FocusEvent evt) {
        calcularValorTitulo();
    }

    private void txtValorDescStFocusLost(FocusEvent evt) {
        calcularValorTitulo();
    }

    private void tabbedDupTransporteStateChanged(ChangeEvent evt) {
        tabbedDupTransporteComponentChanged();
    }

    /**
     * Passes no id to findFornecedor. If the lookup returns null, the current selection stays as
     * it was.
     */
    private void btnPesquisarFornecedorActionPerformed(ActionEvent evt) {
        findFornecedor(null);
    }

    private void txtDescFinancTituloFocusLost(FocusEvent evt) {
        calcularValorTitulo();
    }

    private void txtValorTituloComDescontoFocusLost(FocusEvent evt) {
        ;
    }

    /**
     * Copies the loaded duplicate into the widgets and instance fields, and does nothing when
     * currentObject is null. Without a Titulo, every title widget is cleared. With one, the title
     * value comes from the stored Titulo rather than from calcularValorTitulo. The item panel
     * receives the object so new items are linked to it.
     */
    @Override
    public void currentObjectToScreen() {
        DuplicataTransporte vo = (DuplicataTransporte) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            unidadeFatFornecedor = vo.getUnidadeFatFornecedor();
            unidadeFatFornecedorToScreen();
            txtNrDuplicata.setText(vo.getNrDuplicata());
            txtValorTotalFat.setDouble(vo.getValorTotDupInf());
            txtValorDescSt.setDouble(vo.getValorDescIcmsSt());
            titulo = vo.getTitulo();
            if (titulo != null) {
                txtIdTitulo.setLong(titulo.getIdentificador());
                txtDataEmissao.setCurrentDate(titulo.getDataEmissao());
                txtDataVencimento.setCurrentDate(titulo.getDataVencimento());
                txtDataCompetencia.setCurrentDate(titulo.getDataCompetencia());
                txtValor.setDouble(titulo.getValor());
                txtDescFinancTitulo.setDouble(titulo.getDescontoFinanceiro());
                // Value with discounts is derived from the duplicate and the title. For example, a
                // total of 1000, an ST discount of 50 and a financial discount of 20 give 1000 -
                // 50 - 20 = 930.
                txtValorTituloComDesconto.setDouble((vo.getValorTotDupInf() - vo.getValorDescIcmsSt()) - titulo.getDescontoFinanceiro());
            } else {
                txtIdTitulo.clear();
                txtDataEmissao.clear();
                txtDataVencimento.clear();
                txtDataCompetencia.clear();
                txtValor.clear();
                txtDescFinancTitulo.clear();
                txtValorTituloComDesconto.clear();
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // The item panel needs the loaded duplicate so that items created or listed there
            // belong to it.
            pnlItemDupTransporteFrame.setDuplicataTransporte(vo);
            dataAtualizacao = vo.getDataAtualizacao();
            pnlPlanoContaGerencial.setAndShowCurrentObject(vo.getPlanoContaGerencial());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
        }
    }

    @Override
    public void findFromPrimaryKey(Object key) {
        super.findFromPrimaryKey(key);
    }

    @Override
    public boolean findAction() throws ExceptionService {
        boolean b = super.findAction();
        return b;
    }

    /**
     * Builds a new DuplicataTransporte on every call, so anything not set here is not carried over
     * from the previous object. The title dates and values are deliberately absent: criarTitulo
     * reads them from the widgets when confirmAction runs.
     */
    @Override
    public void screenToCurrentObject() {
        DuplicataTransporte vo = new DuplicataTransporte();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setUnidadeFatFornecedor(unidadeFatFornecedor);
        vo.setNrDuplicata(txtNrDuplicata.getText());
        vo.setValorDescIcmsSt(txtValorDescSt.getDouble());
        vo.setValorTotDupInf(txtValorTotalFat.getDouble());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setTitulo(titulo);
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // Replaces currentObject; later steps such as isValidBeforeSave and confirmAction work on
        // this new instance.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDuplicataTransporteDAO();
    }

    /**
     * Focus starts on the supplier id, which is also the first field isValidBeforeSave checks.
     */
    @Override
    public void getFirstFocus() {
        txtIdentificadorFornecedor.requestFocus();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing a message and moving
     * focus to the field concerned. The rules are: supplier set, duplicate number set, total
     * present and above zero, ST discount present and strictly below the total, all three title
     * dates set, and a management account plan chosen. The cost centre is not required. When all
     * checks pass, the last assignment leaves retValue true.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        DuplicataTransporte vo = (DuplicataTransporte) currentObject;
        retValue = TextValidation.validateRequired(vo.getUnidadeFatFornecedor());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe o Fornecedor.");
            txtIdentificadorFornecedor.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNrDuplicata());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe o número da duplicata.");
            txtNrDuplicata.requestFocus();
            return false;
        }
        // A null total or a total of 0.0 is rejected, so a zero-value duplicate cannot be saved.
        retValue = (vo.getValorTotDupInf() != null) && (vo.getValorTotDupInf() > 0.0);
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe o valor Total da Fatura.");
            txtValorTotalFat.requestFocus();
            return false;
        }
        retValue = vo.getValorDescIcmsSt() != null;
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe o valor de desconto da Fatura.");
            txtValorDescSt.requestFocus();
            return false;
        }
        // The comparison is strict. A total of 500 with an ST discount of 500 fails, while an ST
        // discount of 499.99 passes.
        retValue = vo.getValorDescIcmsSt() < vo.getValorTotDupInf();
        if (!retValue) {
            DialogsHelper.showError("O valor de desconto deve ser menor que o valor total da Fatura.");
            txtValorTotalFat.requestFocus();
            return false;
        }
        // The dates are read from the widgets because the object built by screenToCurrentObject
        // holds no title dates.
        if (txtDataEmissao.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Emissão do Título.");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (txtDataVencimento.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Vencimento do Título.");
            txtDataVencimento.requestFocus();
            return false;
        }
        if (txtDataCompetencia.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Competência do Título.");
            txtDataCompetencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe o Plano de Conta Gerencial!");
            pnlPlanoContaGerencial.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * The supplier name, title id and value with discounts are filled only by lookups or
     * calculations, so they are read-only, while the supplier id stays writable so it can drive
     * the lookup. Placing the item panel in the scroll pane here makes the items tab show it.
     */
    private void initFields() {
        txtNomeFornecedor.setReadOnly();
        scrollItensDup.setViewportView(pnlItemDupTransporteFrame);
        txtIdTitulo.setReadOnly();
        txtIdentificadorFornecedor.setReadWrite();
        txtValorTituloComDesconto.setReadOnly();
        putClientProperty("ACCESS", -10);
        ContatoManageComponents.manageComponentsState(this, 0, true, 4);
    }

    /**
     * After the base clear, the values held outside widgets are reset so a new record cannot reuse
     * the previous supplier, Titulo or update time. The item panel is emptied and detached from
     * any duplicate. The three title dates default to the current date, so the date checks in
     * isValidBeforeSave pass unless the user blanks them.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        titulo = null;
        dataAtualizacao = null;
        unidadeFatFornecedor = null;
        pnlItemDupTransporteFrame.setList(new ArrayList<>());
        pnlItemDupTransporteFrame.setCurrentObject(null);
        pnlItemDupTransporteFrame.clearScreen();
        pnlItemDupTransporteFrame.setDuplicataTransporte(null);
        txtDataEmissao.setCurrentDate(new Date());
        txtDataCompetencia.setCurrentDate(new Date());
        txtDataVencimento.setCurrentDate(new Date());
    }

    /**
     * When the lookup returns a unit, it is stored and shown. A null result changes nothing. Each
     * of the three failures (not found, service error, inactive) logs the error, clears the
     * selection and supplier widgets, and shows its own message, so an invalid supplier never
     * stays selected.
     */
    private void findFornecedor(Long identificador) {
        try {
            UnidadeFatFornecedor encontrada = FornecedorUtilities.findUnidadeFatFornecedor(identificador);
            if (encontrada != null) {
                unidadeFatFornecedor = encontrada;
                unidadeFatFornecedorToScreen();
            }

        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            clearUnidadeFatFornecedor();
            DialogsHelper.showError("Fornecedor não encontrado!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearUnidadeFatFornecedor();
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor!");
        } catch (FornecedorNotActiveException ex) {
            clearUnidadeFatFornecedor();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor inativo!");
        }

    }

    /**
     * The item sub-panel is not shown through the base cycle by itself, so its afterShow is
     * forwarded here.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlItemDupTransporteFrame.afterShow();
    }

    /**
     * Shows the supplier id and a text made of the person's name, " / " and the billing unit's own
     * string form. It reads the supplier and person through the unit with no null checks on them.
     * With no unit, it clears the panel instead.
     */
    private void unidadeFatFornecedorToScreen() {
        if (unidadeFatFornecedor != null) {
            txtIdentificadorFornecedor.setLong(unidadeFatFornecedor.getFornecedor().getIdentificador());
            txtNomeFornecedor.setText(unidadeFatFornecedor.getFornecedor().getPessoa().getNome() + " / " + unidadeFatFornecedor);

        } else {
            clearUnidadeFatFornecedor();
        }
    }

    /**
     * Clears the field and every Contato widget inside pnlPessoa (supplier id and name), so the
     * screen and the field stay in agreement.
     */
    private void clearUnidadeFatFornecedor() {
        unidadeFatFornecedor = null;
        ContatoClearUtil.clearContainerContatoComponents(pnlPessoa);
    }

    /**
     * Title value is total minus ST discount, and the value with discounts also subtracts the
     * financial discount. For example, 1000, 50 and 20 give txtValor 950 and
     * txtValorTituloComDesconto 930. txtValor is the amount criarTitulo later uses for the Titulo.
     */
    private void calcularValorTitulo() {
        txtValor.setDouble(txtValorTotalFat.getDouble() - txtValorDescSt.getDouble());
        txtValorTituloComDesconto.setDouble((txtValorTotalFat.getDouble() - txtValorDescSt.getDouble()) - txtDescFinancTitulo.getDouble());
    }

    /**
     * The Titulo is created before the base save, so the saved DuplicataTransporte references it.
     * If creation fails, the error is logged and thrown, so nothing is saved.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        DuplicataTransporte vo = (DuplicataTransporte) currentObject;
        try {
            // criarSetarTitulo sets the new Titulo on the same instance and returns it, so
            // currentObject still refers to that duplicate.
            currentObject = criarSetarTitulo(vo);
        } catch (Exception ex) {
            //Não criar.
            logger.error(ex.getMessage());
            throw new ExceptionService(ex.getMessage(), ex);
        }
        // The base save runs only after the Titulo has been set on the object.
        super.confirmAction();

        // After saving, the item panel gets the saved duplicate so that items added afterwards
        // reference the stored record.
        pnlItemDupTransporteFrame.setDuplicataTransporte((DuplicataTransporte) currentObject);
    }

    /**
     * Deletion is refused while any item still references the duplicate, and then while the Titulo
     * has dependencies. The item check runs first, so its message takes precedence.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        DuplicataTransporte vo = (DuplicataTransporte) currentObject;
        if (validarItemDuplicata(vo)) {
            throw new ExceptionService("Primeiro excluiu os Itens da Duplicata!");
        }
        if (existeDependenciasTitulos(vo.getTitulo())) {
            throw new ExceptionService("Não é possível deletar o Lançamento CTRC - CTE. O título "
                    + vo.getTitulo().getIdentificador() + " já foi movimentado.");
        }
        super.deleteAction();
    }

    /**
     * Queries the items whose duplicataTransporte is vo and returns true when at least one exists;
     * deleteAction then refuses. A null or empty result returns false.
     */
    private boolean validarItemDuplicata(DuplicataTransporte vo) throws ExceptionService {
        List itemDuplicata = new ArrayList();

        itemDuplicata = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOItemDuplicataTransporte(),
                "duplicataTransporte", vo, 0, null, true);

        if (itemDuplicata != null && !itemDuplicata.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Puts the item sub-panel in component state 4, the same value editAction uses, and resets its
     * toolbar to state 0.
     */
    @Override
    public void newAction() throws ExceptionService {
        ContatoManageComponents.manageComponentsState(pnlItemDupTransporteFrame, 4, true, 4);
        pnlItemDupTransporteFrame.getContatoToolbarItens1().setState(0);
    }

    /**
     * Cancel returns the item sub-panel to component state 0 and resets its toolbar, matching
     * confirmBeforeAction.
     */
    @Override
    public void cancelAction() {
        ContatoManageComponents.manageComponentsState(pnlItemDupTransporteFrame, 0, true, 4);
        pnlItemDupTransporteFrame.getContatoToolbarItens1().setState(0);
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
        ContatoManageComponents.manageComponentsState(pnlItemDupTransporteFrame, 0, true, 4);
        pnlItemDupTransporteFrame.getContatoToolbarItens1().setState(0);
    }

    @Override
    public void beforeEdit() throws ExceptionService {
    }

    /**
     * Only selecting the items tab (contatoPanel3) loads items; switching back to the main tab
     * does nothing.
     */
    private void tabbedDupTransporteComponentChanged() {
        if (tabbedDupTransporte.getSelectedComponent().equals(contatoPanel3)) {
            findItensDuplicata();
        }
    }

    /**
     * Loads the items on a worker with a wait message. Nothing happens without a current
     * duplicate, or while the item toolbar reports isAllowAction, so an item being typed is not
     * overwritten by the loaded list. On success the list is compared with the Titulo value, shown
     * from its first entry, and the panel state is set. A service error is logged and reported.
     */
    private void findItensDuplicata() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                DuplicataTransporte vo = (DuplicataTransporte) currentObject;
                if (vo != null) {
                    if (!pnlItemDupTransporteFrame.getContatoToolbarItens1().isAllowAction()) {
                        List l;
                        try {
                            // The service operation findItemDuplicata receives the duplicate under
                            // the attribute name duplicataTransporte.
                            l = (List) ServiceFactory.getDuplicataTransporteService().execute(CoreRequestContext.newInstance().setAttribute("duplicataTransporte", vo), "findItemDuplicata");
                            // The value comparison only warns. The loaded list is still shown even
                            // when the totals differ.
                            verValorDiferenteTituloDosConhecimentos((DuplicataTransporte) currentObject, l);
                            pnlItemDupTransporteFrame.setList(l);
                            pnlItemDupTransporteFrame.first();
                            ContatoManageComponents.manageComponentsState(pnlItemDupTransporteFrame, 0, true, 1);
                        } catch (ExceptionService ex) {
                            logger.error(ex.getClass(), ex);
                            DialogsHelper.showError("Erro ao pesquisar os itens da Duplicata.");
                        }
                    }
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Carregando itens da duplicata...");
    }

    /**
     * Sums valorInformadoCte over all items, rounds both sides to two places and warns when the
     * total differs from the Titulo value. An empty or null list, or a missing Titulo, is not
     * compared. A null item value would throw.
     */
    private void verValorDiferenteTituloDosConhecimentos(DuplicataTransporte vo, List<ItemDuplicataTransporte> listItemDuplicataTransporte) {
        if (listItemDuplicataTransporte != null && !listItemDuplicataTransporte.isEmpty() && vo.getTitulo() != null) {
            Double valorItens = 0.0;
            for (ItemDuplicataTransporte i : listItemDuplicataTransporte) {
                valorItens = valorItens + i.getValorInformadoCte();
            }
            valorItens = ToolFormatter.arrredondarNumero(valorItens, 2);
            Double valorTitulo = ToolFormatter.arrredondarNumero(vo.getTitulo().getValor(), 2);
            // Double.equals compares the two rounded values exactly. For example, items of 400 and
            // 600 against a title of 950 show "950.0" and "1000.0" in the message.
            if (!valorTitulo.equals(valorItens)) {
                DialogsHelper.showError("O valor " + valorTitulo.toString() + " do título não é igual o valor total "
                        + valorItens.toString() + " dos conhecimentos dos itens!");
            }
        }
    }

    /**
     * For a duplicate that already has an identifier, the NotaFiscalTerceiros service computes the
     * items total, which is rounded to two places and set to 0.0 when null. If the duplicate
     * already carries a Titulo, that total must equal valorTotDupInf exactly, or an
     * ExceptionService aborts the confirm. In every path where vo is not null, a new Titulo from
     * criarTitulo replaces the current one. A null vo is returned unchanged.
     */
    private DuplicataTransporte criarSetarTitulo(DuplicataTransporte vo) throws ExceptionService, Exception {
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("nf", vo);
                // The duplicate is passed to the service under the attribute name nf.
                Double vlr = (Double) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "getValorTotDuplicata");
                vlr = ContatoFormatUtil.arrredondarNumero(vlr, 2);
                vlr = vlr == null ? 0.0 : vlr;
                if (vo.getTitulo() != null) {
                    // The check runs only when a Titulo already exists. The difference shown is
                    // items minus duplicate: items of 980.00 against a duplicate of 1000.00 show
                    // -20.00.
                    if (vlr.doubleValue() != vo.getValorTotDupInf().doubleValue()) {
                        throw new ExceptionService("O valor dos itens da duplicata não confere com o valor da Duplicata. "
                                + "O título não poderá ser gerado."
                                + "Valor Duplicata:" + ContatoFormatUtil.formataNumero(vo.getValorTotDupInf(), 2)
                                + ", Valor dos itens: " + ContatoFormatUtil.formataNumero(vlr, 2)
                                + ". Diferença: " + ContatoFormatUtil.formataNumero(vlr - vo.getValorTotDupInf(), 2));
                    }
                }
                vo.setTitulo(criarTitulo(vo));
            } else {
                vo.setTitulo(criarTitulo(vo));
            }
        }
        return vo;
    }

    /**
     * Builds the Titulo from the three dates and two values on screen, plus the financial option,
     * logged company and accounting options from StaticObjects. The value is txtValor, so it
     * reflects the last calcularValorTitulo run or the value loaded by currentObjectToScreen.
     */
    private Titulo criarTitulo(DuplicataTransporte vo) throws Exception {
        return CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, txtDataEmissao.getCurrentDate(), txtDataVencimento.getCurrentDate(), txtDataCompetencia.getCurrentDate(),
                StaticObjects.getOpcaoFinanceira(), txtValor.getDouble(), txtDescFinancTitulo.getDouble(), StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesContabeis());
    }

    /**
     * The option ids 0 and 1 set here are the ones processOption matches on.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar Por Nota de Terceiros").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Importar Notas Terceiros").setIdOption(1));
        return aux;
    }

    /**
     * Option 0 replaces currentObject with the duplicate returned by the dialog and shows it. If
     * the dialog returns null, currentObject becomes null and the widgets keep their old contents,
     * because currentObjectToScreen ignores null. Option 1 imports third-party notes into the
     * items.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            DuplicataTransporte dup = InformarNumeroNotaCteFrame.showDialog();
            currentObject = dup;
            currentObjectToScreen();
        } else if (option.getIdOption() == 1) {
            importarNotasTerceiros();
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        DuplicataTransporte vo = (DuplicataTransporte) currentObject;

        int op = 0;
        // When the item toolbar reports isAllowAction, the user is asked whether to drop the item
        // data already typed. An answer of 0, or no question at all, sets the item panel to state
        // 4.
        if (pnlItemDupTransporteFrame.getContatoToolbarItens1().isAllowAction()) {
            op = DialogsHelper.showQuestion("Se continuar, perderá os dados do item da duplicata já digitado, deseja continuar?");
        }
        if (op == 0) {
            ContatoManageComponents.manageComponentsState(pnlItemDupTransporteFrame, 4, true, 4);
        }
        // This dependency check runs after the item panel state may already have changed. A moved
        // Titulo stops the edit with a message naming its identifier.
        if (existeDependenciasTitulos(vo.getTitulo())) {
            throw new ExceptionService("Não é possível alterar o Lançamento CTRC - CTE. O título "
                    + vo.getTitulo().getIdentificador() + " já foi movimentado.");
        }
        // The supplier panel gets its own component state, separate from the rest of the form.
        ContatoManageComponents.manageComponentsState(pnlPessoa, 0, false, 1);
    }

    /**
     * If the service call fails, this reports dependencies and shows an info message. Edit and
     * delete are then refused as if the Titulo had been moved.
     */
    private boolean existeDependenciasTitulos(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            // The service operation verificaDependenciasTitulo receives the Titulo under the
            // attribute name titulo, and its Boolean result is unboxed here.
            boolean b = (Boolean) ServiceFactory.getServiceTitulo().execute(r, "verificaDependenciasTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe dependencia ao titulo.");
            return true;
        }
    }

    /**
     * Lets the user pick third-party notes in a finder and hands each one to the item panel's
     * criarLancamento, which may append error text to a shared StringBuilder. All collected errors
     * are shown together in one message at the end. A service error is logged and its message
     * shown.
     */
    private void importarNotasTerceiros() {
        try {
            StringBuilder s = new StringBuilder();
            List<NotaFiscalTerceiros> list = FinderFrame.find(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
            for (NotaFiscalTerceiros n : list) {
                pnlItemDupTransporteFrame.criarLancamento(n, s);
            }
            // Trimming means whitespace-only text does not trigger the error message, so the
            // message appears only when some note actually reported an error.
            if (s.toString().trim().length() > 0) {
                DialogsHelper.showBigInfo("Erros ao importar as Nota Fiscais de Terceiros / CTes nos Itens da Duplicata: \n\n" + s.toString());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
