/*
 * Drives a screen for individual rental settlements, where the user picks rental contracts,
 * reviews their assets, events and functions, then closes them. Contracts chosen through the
 * contract table's search pass through transformObject, which filters them with validarContratos
 * and turns them into ApuracaoLocacaoContrato rows for the date in txtDataApuracao. Selecting a
 * contract row refills the "Ativos" panel and the functions table from that row's own lists. On
 * save, screenToCurrentObject builds a new ApuracaoLocacao, links every child back to its parent
 * and totals it, then isValidBeforeSave checks it and confirmAction sends it to the service. Menu
 * options and the RPS link call further service commands, and each one replaces the inherited
 * currentObject and repaints the screen from it.
 */
package mentor.gui.frame.locacao.apuracaolocacaoindividual;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBemEvento;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoFuncao;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.contratolocacao.ExceptionValidacaoContratoLocacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.locacao.apuracaolocacao.GeracaoTitulosApuracaoLocacaoPanel;
import mentor.gui.frame.locacao.apuracaolocacao.PesquisarApuracaoPorContratoAuxFrame;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoColumnModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoTableModel;
import mentor.gui.frame.locacao.apuracaolocacaoindividual.model.ApuracaoLocacaoContratoFuncaoColumnModel;
import mentor.gui.frame.locacao.apuracaolocacaoindividual.model.ApuracaoLocacaoContratoFuncaoTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.apuracaolocacao.ApuracaoLocacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Implements TableObjectTransformer so picked contracts can be converted before they reach the
 * table, ActionListener for the remove button, and OptionMenuClass and LinkedClass for the extra
 * menu options and the link to LoteRpsFrame.
 */
public class ApuracaoLocacaoIndividualFrame extends BasePanel implements TableObjectTransformer, ActionListener, OptionMenuClass, LinkedClass {

    private final static TLogger logger = TLogger.get(ApuracaoLocacaoIndividualFrame.class);
    /**
     * Update timestamp of the loaded record, which no field on screen shows. currentObjectToScreen
     * stores it, clearScreen resets it to null, and screenToCurrentObject copies it into the
     * rebuilt object, so a new record never inherits an older record's value.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnAddContrato;
    private ContatoButton btnRemoveContrato;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblIdentificador;
    private BensEventosEditFrame pnlBens;
    private ContatoPanel pnlButtonsAddRemove;
    private ContatoPanel pnlFuncoes;
    private JScrollPane scrollServico7;
    private ContatoTabbedPane tabbedPane;
    private MentorTable tblApuracaoLocacaoContrato;
    private ContatoTable tblFuncoes;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataApuracao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTimeTextField txtDataFechamento;
    private ContatoTextField txtEmpresa;

    /**
     * initComponents must run first because initListeners and initTable use the widgets it
     * creates. initTable then replaces the placeholder table models set during layout.
     */
    public ApuracaoLocacaoIndividualFrame() {
        initComponents();
        initListeners();
        initTable();
    }

    /**
     * Lays out the panel on a GridBagLayout: header fields in row 0, the three dates in row 1, the
     * add/remove buttons in row 2, the contract table in row 3 and the tabs in row 5. The
     * four-column placeholder models given to both tables are replaced in initTable.
     */
    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        scrollServico7 = new JScrollPane();
        tblApuracaoLocacaoContrato = new MentorTable();
        pnlButtonsAddRemove = new ContatoPanel();
        btnAddContrato = new ContatoButton();
        btnRemoveContrato = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        txtDataApuracao = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataFechamento = new ContatoDateTimeTextField();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        tabbedPane = new ContatoTabbedPane();
        pnlBens = new BensEventosEditFrame();
        pnlFuncoes = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblFuncoes = new ContatoTable();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setToolTipText("Equipamento");
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        // Gives the contract table's scroll pane a fixed 550 by 202 size, so it keeps that size
        // whatever room the window has.
        scrollServico7.setMaximumSize(new Dimension(550, 202));
        scrollServico7.setMinimumSize(new Dimension(550, 202));
        scrollServico7.setPreferredSize(new Dimension(550, 202));

        // Placeholder model only; initTable installs ApuracaoLocacaoContratoTableModel over an
        // empty list.
        tblApuracaoLocacaoContrato.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblApuracaoLocacaoContrato.setProcessFocusFirstCell(false);
        scrollServico7.setViewportView(tblApuracaoLocacaoContrato);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(scrollServico7, gridBagConstraints);

        pnlButtonsAddRemove.setMaximumSize(new Dimension(20, 20));
        pnlButtonsAddRemove.setMinimumSize(new Dimension(20, 20));
        pnlButtonsAddRemove.setPreferredSize(new Dimension(20, 20));

        btnAddContrato.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddContrato.setText("Adicionar");
        btnAddContrato.setMaximumSize(new Dimension(120, 20));
        btnAddContrato.setMinimumSize(new Dimension(120, 20));
        btnAddContrato.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlButtonsAddRemove.add(btnAddContrato, gridBagConstraints);

        btnRemoveContrato.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveContrato.setText("Remover");
        btnRemoveContrato.setMaximumSize(new Dimension(120, 20));
        btnRemoveContrato.setMinimumSize(new Dimension(120, 20));
        btnRemoveContrato.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlButtonsAddRemove.add(btnRemoveContrato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlButtonsAddRemove, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtDataApuracao, gridBagConstraints);

        contatoLabel1.setText("Data Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtDataFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel1.add(txtDataEmissao, gridBagConstraints);

        contatoLabel3.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        // "Ativos" is added before "Serviços/Funçoes". The selection listener in initTable picks
        // one of these two tabs to show.
        tabbedPane.addTab("Ativos", pnlBens);

        tblFuncoes.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblFuncoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFuncoes.add(jScrollPane1, gridBagConstraints);

        tabbedPane.addTab("Serviços/Funçoes", pnlFuncoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(tabbedPane, gridBagConstraints);
    }

    /**
     * Configures both tables. The contract table gets its model, columns and a DAO for the search
     * behind the insert button, and routes picked objects through this class's transformObject.
     * The functions table starts with no rows and is read-write.
     */
    private void initTable() {
        tblApuracaoLocacaoContrato.setModel(new ApuracaoLocacaoContratoTableModel(new ArrayList<>()));
        tblApuracaoLocacaoContrato.setColumnModel(new ApuracaoLocacaoContratoColumnModel());
        tblApuracaoLocacaoContrato.setCoreBaseDAO(DAOFactory.getInstance().getDAOContratoLocacaoCore());
        tblApuracaoLocacaoContrato.setReadWrite();
        tblApuracaoLocacaoContrato.setDontController();
        // The search the table offers is narrowed to ContratoLocacao records whose tipoContrato
        // equals 1.
        tblApuracaoLocacaoContrato.setCoreBaseDAO(DAOFactory.getInstance().getDAOContratoLocacaoCore(), Arrays.asList(new BaseFilter("tipoContrato", EnumConstantsCriteria.EQUAL, (short) 1)));

        // Clicking btnAddContrato runs the table's insert flow, and setTableObjectTransformer
        // makes the picked objects pass through transformObject before they become rows.
        tblApuracaoLocacaoContrato.addInsertButton(btnAddContrato);
        tblApuracaoLocacaoContrato.setTableObjectTransformer(this);

        // On each selection change, fills the functions table and the assets table from the
        // selected contract's own lists. If that contract has assets, the first asset row is
        // selected and the "Ativos" tab is shown. Otherwise the functions tab is shown. A null
        // selection, such as after rows are removed, leaves both tables as they are.
        tblApuracaoLocacaoContrato.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ApuracaoLocacaoContrato c = (ApuracaoLocacaoContrato) tblApuracaoLocacaoContrato.getSelectedObject();
                if (c != null) {
                    tblFuncoes.addRows(c.getApuracaoLocacaoContratoFuncao(), false);
                    pnlBens.getBensTable().addRowsWithoutValidation(c.getApuracaoLocacaoContratoBem(), false);
                    if (pnlBens.getBensTable().getObjects() != null && pnlBens.getBensTable().getObjects().size() > 0) {
                        pnlBens.getBensTable().setSelectRows(0, 0);
                        tabbedPane.setSelectedComponent(pnlBens);
                    } else {
                        tabbedPane.setSelectedComponent(pnlFuncoes);
                    }
                }
            }
        });

        // A right click (BUTTON3) opens the contract popup at the cursor, but only when a contract
        // row is selected.
        tblApuracaoLocacaoContrato.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getButton() == MouseEvent.BUTTON3) {
                    ApuracaoLocacaoContrato alc = (ApuracaoLocacaoContrato) tblApuracaoLocacaoContrato.getSelectedObject();
                    if (alc != null) {
                        new ApuracaoLocacaoContratoPopup(tblApuracaoLocacaoContrato).show(tblApuracaoLocacaoContrato, evt.getX(), evt.getY());
                    }

                }
            }
        });

        tblFuncoes.setModel(new ApuracaoLocacaoContratoFuncaoTableModel(null));
        tblFuncoes.setColumnModel(new ApuracaoLocacaoContratoFuncaoColumnModel());
        tblFuncoes.setReadWrite();
    }

    /**
     * Only the remove button is wired here; the add button is handled by the table through
     * addInsertButton.
     */
    private void initListeners() {
        btnRemoveContrato.addActionListener(this);
    }

    /**
     * Resets the screen for a new record. The registration, emission, settlement and closing dates
     * all default to today, and the company field shows the logged company.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtDataEmissao.setCurrentDate(new Date());
        txtDataApuracao.setCurrentDate(new Date());
        txtDataFechamento.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    /**
     * Copies a loaded ApuracaoLocacao onto the fields and does nothing when currentObject is null.
     * The contract rows are put in the table with addRowsWithoutValidation.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ApuracaoLocacao vo = (ApuracaoLocacao) currentObject;
            txtCodigo.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataApuracao.setCurrentDate(vo.getDataApuracao());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            tblApuracaoLocacaoContrato.addRowsWithoutValidation(vo.getApuracaoLocacaoContrato(), false);
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
        }
    }

    /**
     * Always builds a new ApuracaoLocacao from the screen instead of changing the loaded one, and
     * keeps the identifier and dataAtualizacao so the record stays the same one. The company is
     * always the logged company, not the name shown in txtEmpresa. Ends by storing the object in
     * currentObject, which isValidBeforeSave and confirmAction then read.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoLocacao vo = new ApuracaoLocacao();
        vo.setIdentificador(txtCodigo.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataEmissao(txtDataApuracao.getCurrentDate());
        vo.setDataApuracao(txtDataApuracao.getCurrentDate());
        // The closing field returns a Date, and DateUtil.toTimestamp converts it to the Timestamp
        // that dataFechamento holds.
        vo.setDataFechamento(DateUtil.toTimestamp(txtDataFechamento.getCurrentDate()));
        // The contract rows are the table's own objects, and each one gets its back-reference to
        // vo before it is attached.
        vo.setApuracaoLocacaoContrato(getApuracaoLocacaoContratoBemToSet(tblApuracaoLocacaoContrato.getObjects(), vo));
        // This runs after the earlier setDataEmissao call, so the emission date stored is the one
        // typed in txtDataEmissao.
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());

        // Totals are computed only after the contracts and their children are attached, because
        // the utility works from vo's contract tree.
        setValores(vo);

        currentObject = vo;
    }

    /**
     * Sets the parent reference on every node of each contract's tree: contract to vo, each asset
     * to its contract, each asset event to its asset, and each function to its contract. It
     * changes the objects in place and returns the same list. For example, one contract with 2
     * assets of 3 events each gets 1 + 2 + 6 links set, plus one per function.
     */
    private List<ApuracaoLocacaoContrato> getApuracaoLocacaoContratoBemToSet(List<ApuracaoLocacaoContrato> apuracoesLocacaoContrato, ApuracaoLocacao vo) {
        for (ApuracaoLocacaoContrato apuracaoLocacaoContrato : apuracoesLocacaoContrato) {
            apuracaoLocacaoContrato.setApuracaoLocacao(vo);

            for (ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem : apuracaoLocacaoContrato.getApuracaoLocacaoContratoBem()) {
                apuracaoLocacaoContratoBem.setApuracaoLocacaoContrato(apuracaoLocacaoContrato);

                for (ApuracaoLocacaoContratoBemEvento apuracaoLocacaoContratoBemEvento : apuracaoLocacaoContratoBem.getApuracaoLocacaoContratoBemEvento()) {
                    apuracaoLocacaoContratoBemEvento.setApuracaoLocacaoContratoBem(apuracaoLocacaoContratoBem);
                }
            }

            for (ApuracaoLocacaoContratoFuncao apuracaoLocacaoContratoFuncao : apuracaoLocacaoContrato.getApuracaoLocacaoContratoFuncao()) {
                apuracaoLocacaoContratoFuncao.setApuracaoLocacaoContrato(apuracaoLocacaoContrato);
            }
        }
        return apuracoesLocacaoContrato;
    }

    /**
     * Delegates the totals to the location utility, which works directly on vo.
     */
    private void setValores(ApuracaoLocacao vo) {
        CoreUtilityFactory.getUtilityLocacao().totalizarValoresApuracao(vo);
    }

    /**
     * Reads the object built by screenToCurrentObject and checks, in this order, the settlement
     * date, the closing date, the emission date, at least one contract, non-zero event values and
     * a management account for each asset. The first check that fails shows its message and
     * returns false, so only one problem is reported at a time.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        ApuracaoLocacao vo = (ApuracaoLocacao) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataApuracao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe da Data da Apuração!");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFechamento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Data de Fechamento!");
            return false;
        }

        // The emission date is checked on the field itself rather than on vo, and this check shows
        // an info dialog instead of an error.
        if (txtDataEmissao.getCurrentDate() == null) {
            DialogsHelper.showInfo("Informe a data de emissão!");
            return false;
        }

        retValue = !vo.getApuracaoLocacaoContrato().isEmpty();
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe os Contratos de Locação!");
            return false;
        }

        retValue = validaValorContrato(vo.getApuracaoLocacaoContrato());
        if (!retValue) {
            ContatoDialogsHelper.showError("Valores dos Contratos de Locação devem diferentes de 0!");
            return false;
        }

        retValue = validaPlanoContaGerencial(vo.getApuracaoLocacaoContrato());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro infome o Planos de Conta Gerencial para cada Bem!");
            return false;
        }

        return retValue;
    }

    /**
     * Returns false as soon as any asset event of any contract has a valorTotal equal to 0,
     * compared through doubleValue. Contracts with no assets and assets with no events pass. For
     * example, events valued 150.0 and 0.0 give false at the second event.
     */
    private Boolean validaValorContrato(List<ApuracaoLocacaoContrato> apuracoesLocacaoContrato) {
        for (ApuracaoLocacaoContrato apuracaoLocacaoContrato : apuracoesLocacaoContrato) {
            for (ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem : apuracaoLocacaoContrato.getApuracaoLocacaoContratoBem()) {
                for (ApuracaoLocacaoContratoBemEvento apuracaoLocacaoContratoBemEvento : apuracaoLocacaoContratoBem.getApuracaoLocacaoContratoBemEvento()) {

                    if (apuracaoLocacaoContratoBemEvento.getValorTotal().doubleValue() == 0) {
                        return false;
                    }
                }
            }

        }
        return true;
    }

    /**
     * Returns false at the first asset without a management account (getContaGerencial null). A
     * contract with no assets passes this check.
     */
    private Boolean validaPlanoContaGerencial(List<ApuracaoLocacaoContrato> apuracoesLocacaoContrato) {
        for (ApuracaoLocacaoContrato apuracaoLocacaoContrato : apuracoesLocacaoContrato) {
            for (ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem : apuracaoLocacaoContrato.getApuracaoLocacaoContratoBem()) {
                if (apuracaoLocacaoContratoBem.getContaGerencial() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sends the settlement, the current user and the logged company to the service command
     * "fecharContratoLocacao" and replaces currentObject with what it returns. On a service error
     * it shows a message and logs it, then rethrows so the caller knows the save failed.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            ApuracaoLocacao apuracao = (ApuracaoLocacao) currentObject;
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("apuracao", apuracao);
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            currentObject = ServiceFactory.getServiceApuracaoLocacao().execute(request, "fecharContratoLocacao");
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao salvar Apuração!");
            logger.error(ex.getMessage(), ex);
            throw ex;
        }
    }

    /**
     * Editing is always refused. A saved settlement can only be deleted, or have RPS, notes and
     * titles generated from it.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Edição indisponível para este Recurso!");
    }

    /**
     * Deletes only individual settlements. A record with a periodo is refused and directed to the
     * period-based resource. When the rental options have validarAtivos equal to 1, deletion is
     * also refused if any contract still has assets in an open contract. The question dialog
     * returning 0 counts as confirmation. Any other answer throws "Operação cancelada!" so the
     * caller stops.
     */
    @Override
    public void deleteAction() throws ExceptionService {

        ApuracaoLocacao vo = (ApuracaoLocacao) currentObject;

        if (vo.getPeriodo() != null) {
            throw new ExceptionService("Apuração não é individual! Favor tentar excluir este registro no recurso Apuração Contrato Locação!");
        }

        if (StaticObjects.getOpcoesLocacao() != null && StaticObjects.getOpcoesLocacao().getValidarAtivos() == 1) {
            if (!validarBensContratoAberto(vo)) {
                throw new ExceptionService("Não é possível excluir uma apuração com bens em contratos abertos!");
            }
        }

        if (ContatoDialogsHelper.showQuestion("ATENÇÃO! Ao excluir uma Apuração Individual, os Fechamentos dos Contratos em questão também são excluídos. Deseja continuar?") == 0) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("apuracaoLocacao", vo);
            ServiceFactory.getServiceApuracaoLocacao().execute(request, "deleteApuracao");
        } else {
            throw new ExceptionService("Operação cancelada!");
        }
    }

    @Override
    public void cloneObject() throws Exception {
        throw new Exception("Clone indisponível para este Recurso!");
    }

    /**
     * DAO used by the inherited search and navigation for ApuracaoLocacao records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOApuracaoLocacao();
    }

    @Override
    public void getFirstFocus() {
        txtDataApuracao.requestFocus();
    }

    /**
     * Only objects picked for the contract table are converted. Objects from any other source are
     * returned unchanged.
     */
    @Override
    public List transformObject(Component source, List<Object> objects) {
        if (source.equals(tblApuracaoLocacaoContrato)) {
            return getContratosToAdd(objects);
        }
        return objects;
    }

    /**
     * Turns picked ContratoLocacao objects into settlement rows dated with txtDataApuracao. An
     * empty or null pick shows an info message and returns null. When fewer rows come back than
     * contracts were picked, it lists the likely causes. For example, picking 3 contracts of which
     * one is a pre-contract yields 2 rows and the message. Builder exceptions are wrapped into
     * ExceptionService and caught by the outer handler, which shows an error and returns null.
     */
    private List getContratosToAdd(List contratos) {
        try {
            if (contratos == null || contratos.isEmpty()) {

                ContatoDialogsHelper.showInfo("Não foi encontrado nenhum Contrato de Locacao!");
                return null;
            }

            List<ContratoLocacao> contratosValidados = validarContratos(contratos);

            try {
                List<ApuracaoLocacaoContrato> apuracao = ApuracaoLocacaoUtilities.buildApuracaoLocacaoContrato(contratosValidados, null, txtDataApuracao.getCurrentDate(), null, null, null);
                if (apuracao.size() < contratos.size()) {
                    ContatoDialogsHelper.showInfo("Alguns contratos não foram caracterizados como válidos!"
                            + "\nVerifique as seguintes situações:"
                            + "\n1-Contrato não pode ser um Pré-Contrato;"
                            + "\n2-Contrato não pode estar Fechado;"
                            + "\n3-Contrato não pode ter sido Apurado de nenhuma forma.\n");
                }

                return apuracao;

            } catch (ExceptionValidacaoContratoLocacao | ExceptionAvaliadorExpressoes e) {
                logger.error(e.getClass(), e);
                throw new ExceptionService(e);
            }
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao pesquisar Contratos de Locação!");
            logger.error(ex.getMessage(), ex);
            return null;
        }

    }

    /**
     * Keeps a contract only if getPreContrato is 0, it has no closing record, and the service
     * reports no settlement for it. The && short-circuits, so the service is called only for
     * contracts that pass the first two tests. If any service call fails, the whole result is
     * cleared, so none of the picked contracts are kept.
     */
    private List<ContratoLocacao> validarContratos(List<ContratoLocacao> contratos) {
        List<ContratoLocacao> contratosValidados = new ArrayList<>();
        try {
            for (ContratoLocacao contratoLocacao : contratos) {
                if (contratoLocacao.getPreContrato() == 0 && contratoLocacao.getFechamentoContratoLocacao() == null && !possuiApuracaoEmAndamento(contratoLocacao)) {
                    contratosValidados.add(contratoLocacao);
                }
            }
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao validar Contratos de Locação selecionados!");
            logger.error(ex.getMessage(), ex);
            contratosValidados.clear();
        }
        return contratosValidados;
    }

    /**
     * Asks the service command "contratoPossuiApuracao" whether the contract already has a
     * settlement, and casts its result to Boolean.
     */
    private Boolean possuiApuracaoEmAndamento(ContratoLocacao contratoLocacao) throws ExceptionService {

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("contratoLocacao", contratoLocacao);
        return (Boolean) ServiceFactory.getServiceApuracaoLocacao().execute(r, "contratoPossuiApuracao");

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnRemoveContrato)) {
            removeContrato();
        }
    }

    /**
     * Requires a selected contract row and a confirmation, where 0 means yes. After deleting the
     * selected rows it empties the assets, events and functions tables, which were showing the
     * data of the removed contract.
     */
    private void removeContrato() {
        if (tblApuracaoLocacaoContrato.getSelectedObject() != null) {
            if (ContatoDialogsHelper.showQuestion("Remover os itens?") == 0) {
                tblApuracaoLocacaoContrato.deleteSelectedRowsFromStandardTableModel();
                pnlBens.getBensTable().clear();
                pnlBens.getEventosTable().clear();
                tblFuncoes.clearTable();
            }
        } else {
            ContatoDialogsHelper.showError("Primeiro selecione um Contrato de Locação!");
        }
    }

    /**
     * Offers options with ids 0, 1, 2, 3 and 5. processOption dispatches on these ids.
     */
    @Override
    public List getOptions() {
        List options = new ArrayList();

        options.add(OptionMenu.newInstance().setTexto("Procurar por Contrato Locacação").setIdOption(0));
        options.add(OptionMenu.newInstance().setTexto("Procurar por Ativo ").setIdOption(1));
        options.add(OptionMenu.newInstance().setTexto("Gerar RPS").setIdOption(2));
        options.add(OptionMenu.newInstance().setTexto("Gerar Notas Locacao").setIdOption(3));
        options.add(OptionMenu.newInstance().setTexto("Gerar Titulos").setIdOption(5));

        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            PesquisarApuracaoPorContratoAuxFrame.showDialog();
        } else if (option.getIdOption() == 1) {
            pesquisarPorAtivo();
        } else if (option.getIdOption() == 2) {
            gerarRPS();
        } else if (option.getIdOption() == 3) {
            gerarNotasLocacao();
        } else if (option.getIdOption() == 4) {
            pesquisarApuracaoLocacaoPorDadosDoContrato();
        } else if (option.getIdOption() == 5) {
            gerarTitulos();
        }
    }

    /**
     * Opens a finder over ApuracaoLocacaoContrato records and collects each parent settlement
     * once. For example, 3 found rows where two share a parent give a list of 2. It then loads
     * that list, moves to the first record and sets the screen state to 0. If the finder returns
     * null, nothing changes.
     */
    private void pesquisarApuracaoLocacaoPorDadosDoContrato() {
        List apuracoes = FinderFrame.find(CoreDAOFactory.getInstance().getDAOApuracaoLocacaoContrato());
        List parametrizacoes = new ArrayList();
        if (apuracoes != null) {
            for (Object o : apuracoes) {
                ApuracaoLocacaoContrato i = (ApuracaoLocacaoContrato) o;
                ApuracaoLocacao vo = i.getApuracaoLocacao();
                if (!existsApuracaoLocacao(vo, parametrizacoes)) {
                    parametrizacoes.add(vo);
                }
            }
            setList(parametrizacoes);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    /**
     * Linear search using equals. Called once per found row, so the work grows with the square of
     * the number of distinct settlements.
     */
    private boolean existsApuracaoLocacao(ApuracaoLocacao p, List parametrizacoes) {
        for (Object o : parametrizacoes) {
            ApuracaoLocacao param = (ApuracaoLocacao) o;
            if (param.equals(p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires a current settlement and registered NFSe billing options. It sends these with the
     * financial, rental and accounting options to the command "gerarRPS". The returned map's
     * "apuracao" entry replaces currentObject and is repainted. Its "apuracoesContrato" entry
     * lists the contracts that got an RPS. For contracts 12 and 15 the message reads "RPS gerado
     * para o(s) contrato(s) 12 15 ".
     */
    private void gerarRPS() {
        HashMap h = new HashMap();
        try {
            ApuracaoLocacao vo = (ApuracaoLocacao) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione uma apuração de contrato para gerar os RPS.");
                return;
            }
            if (StaticObjects.getOpcoesFaturamentoNFSE() == null) {
                DialogsHelper.showInfo("Primeiro cadastre as opções de faturamento NFSe.");
                return;
            }

            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("apuracaoLocacao", currentObject);
            cq.setAttribute("opcoesFatNFSe", StaticObjects.getOpcoesFaturamentoNFSE());
            cq.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            cq.setAttribute("opcoesLocacao", StaticObjects.getOpcoesLocacao());
            cq.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
            h = (HashMap) ServiceFactory.getServiceApuracaoLocacao().execute(cq, "gerarRPS");
            currentObject = h.get("apuracao");
            currentObjectToScreen();

            List<ApuracaoLocacaoContrato> rpsApuracoes = (List<ApuracaoLocacaoContrato>) h.get("apuracoesContrato");
            if (rpsApuracoes.isEmpty()) {
                DialogsHelper.showInfo("Nenhum RPS gerado!");
            } else {
                String msg = "RPS gerado para o(s) contrato(s) ";
                for (ApuracaoLocacaoContrato apuracoes : rpsApuracoes) {
                    msg += apuracoes.getContratoLocacao().getIdentificador() + " ";
                }
                DialogsHelper.showInfo(msg);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar os RPS.\n" + ex.getMessage());
        }
    }

    /**
     * Called through processLink with the linked component, which it casts to LoteRpsFrame. It
     * collects the non-null RPS of every contract in the current settlement and passes that list
     * to the frame, first as its RPS list and then to build a batch.
     */
    private void emitirRPS(Component comp) {
        if (currentObject == null) {
            DialogsHelper.showError("Primeiro, Selecione uma Nota de Serviço.");
            return;
        }
        ApuracaoLocacao apuracao = (ApuracaoLocacao) currentObject;
        List nota = new ArrayList();
        for (ApuracaoLocacaoContrato loc : apuracao.getApuracaoLocacaoContrato()) {
            if (loc.getRps() != null) {
                nota.add(loc.getRps());
            }
        }
        ((LoteRpsFrame) comp).setRps(nota);
        ((LoteRpsFrame) comp).createRpsLote(nota);
    }

    /**
     * Lets the user pick one asset (Equipamento) and loads only the first settlement the utility
     * returns for it. An empty result, or a null first element, shows the same not-found message
     * and keeps the previous currentObject in the first case.
     */
    private void pesquisarPorAtivo() {
        try {
            Equipamento ativo = (Equipamento) FinderFrame.findOne(DAOFactory.getInstance().getDAOEquipamento());
            List<ApuracaoLocacao> apuracoes = ApuracaoLocacaoUtilities.getApuracaoLocacaoPorAtivo(ativo);
            if (apuracoes == null || apuracoes.isEmpty()) {
                DialogsHelper.showInfo("Não foram encontradas Apurações para o Bem informado!");
                return;
            }
            currentObject = apuracoes.get(0);
            if (currentObject == null) {
                DialogsHelper.showInfo("Não foram encontradas Apurações para o Bem informado!");
                return;
            }

            currentObjectToScreen();

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar por Apurações de Contrato");
        }

    }

    /**
     * Works like gerarRPS but requires rental options and calls the command
     * "gerarNotaContratoLocacao". It then reads the same "apuracao" and "apuracoesContrato" keys
     * to refresh the screen and list the contracts whose notes were generated.
     */
    private void gerarNotasLocacao() {
        HashMap h = new HashMap();
        try {
            ApuracaoLocacao vo = (ApuracaoLocacao) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione uma apuração de contrato para gerar as Notas.");
                return;
            }
            if (StaticObjects.getOpcoesLocacao() == null) {
                DialogsHelper.showInfo("Primeiro, cadastre uma opção de locação.");
                return;
            }

            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("apuracaoLocacao", currentObject);
            cq.setAttribute("opcoesLocacao", StaticObjects.getOpcoesLocacao());
            cq.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            cq.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
            h = (HashMap) ServiceFactory.getServiceApuracaoLocacao().execute(cq, "gerarNotaContratoLocacao");
            currentObject = h.get("apuracao");
            currentObjectToScreen();

            List<ApuracaoLocacaoContrato> rpsApuracoes = (List<ApuracaoLocacaoContrato>) h.get("apuracoesContrato");
            if (rpsApuracoes.isEmpty()) {
                DialogsHelper.showInfo("Nenhuma Nota de Contrato gerada!");
            } else {
                String msg = "Notas geradas para o(s) contrato(s) ";
                for (ApuracaoLocacaoContrato apuracoes : rpsApuracoes) {
                    msg += apuracoes.getContratoLocacao().getIdentificador() + " ";
                }
                DialogsHelper.showInfo(msg);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar as Notas de Contrato. " + ex.getMessage());
        }
    }

    /**
     * Declares a single link to LoteRpsFrame with id 0 and state 2, and processLink handles it
     * through emitirRPS.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList();

        aux.add(LinkClass.newInstance(LoteRpsFrame.class).setTextoLink("Enviar RPS").setIdLink(0).setState(2));
        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (linkClass.getIdLink() == 0) {
            emitirRPS(comp);
        }
    }

    /**
     * Returns false as soon as the utility finds, for any contract of the settlement, assets that
     * are in an open contract, and returns true when no contract has any.
     */
    private boolean validarBensContratoAberto(ApuracaoLocacao apuracao) throws ExceptionService {
        for (ApuracaoLocacaoContrato apuracaoContrato : apuracao.getApuracaoLocacaoContrato()) {
            List l = CoreUtilityFactory.getUtilityLocacao().getBemEmContratoAberto(apuracaoContrato.getContratoLocacao());
            if (!l.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Works only when the screen state is 0. The title dialog returns the updated settlement,
     * which replaces currentObject and is repainted. A null return leaves the current record as it
     * was.
     */
    private void gerarTitulos() {
        if (getCurrentState() == 0) {
            ApuracaoLocacao vo = (ApuracaoLocacao) currentObject;
            if (vo != null) {
                vo = GeracaoTitulosApuracaoLocacaoPanel.showDialog(vo);
                if (vo != null) {
                    currentObject = vo;
                    currentObjectToScreen();
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione uma Apuração!");
            }
        } else {
            DialogsHelper.showInfo("O estado da tela não permite essa operação!");
        }

    }
}
