/*
 * Swing panel for creating and viewing a rental billing run (ApuracaoLocacao), built from the
 * rental contracts that fall in a chosen period or date range. The user fills the dates, loads
 * matching contracts through a service call wrapped in a MentorRunnable, inspects each contract's
 * assets, functions and warehouse rows in tabs, and saves. currentObjectToScreen and
 * screenToCurrentObject move data between the inherited currentObject and the fields, relinking
 * child records and totalling values on the way back. The option menu and the RPS link call
 * services that generate RPS, rental notes and titles from the saved run. Focus listeners keep the
 * start and end dates and the day count consistent with the period field.
 */
package mentor.gui.frame.locacao.apuracaolocacao;

import com.touchcomp.basementor.constants.enums.apuracaolocacao.EnumConstApuracaoLocacaoTipoData;
import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoArmazem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBemEvento;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoFuncao;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.contratolocacao.ExceptionValidacaoContratoLocacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.dialog.ContatoDialogsHelper;
import contato.event.ContatoControllerEvent;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoColumnModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoControleArmazemColumnModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoControleArmazemNotasColumnModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoControleArmazemNotasTableModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoControleArmazemTableModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoTableModel;
import mentor.gui.frame.locacao.apuracaolocacaoindividual.BensEventosEditFrame;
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
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Serves as its own ActionListener for the three buttons and FocusListener for the date fields. It
 * also provides the option menu (OptionMenuClass) and the link to LoteRpsFrame (LinkedClass).
 * currentObject, the navigation list and the current state come from BasePanel, and the overrides
 * below hook into its save, delete, clear and new actions.
 */
public class ApuracaoLocacaoFrame extends BasePanel implements ActionListener, OptionMenuClass, LinkedClass, FocusListener {

    /**
     * Shared by every instance; the catch blocks use it to record the full exception before
     * showing a short message to the user.
     */
    private static final TLogger logger = TLogger.get(ApuracaoLocacaoFrame.class);
    /**
     * Holds the update timestamp of the loaded record, because no screen control shows it.
     * currentObjectToScreen stores it, screenToCurrentObject copies it onto the rebuilt object,
     * and clearScreen resets it to null so a new record does not inherit the previous record's
     * timestamp.
     */
    private java.sql.Timestamp dataAtualizacao;
    /**
     * One editor instance serves the panel for its whole life. initListeners places it in the
     * Ativos tab, carregarAtivosFuncoes fills its asset table, removeContrato and
     * carregarContratos clear its tables, and isValidBeforeSave reads its event table.
     */
    private BensEventosEditFrame bensEdit = new BensEventosEditFrame();

    /**
     * Creates new form ApuracaoLocacaoFrame
     */
    public ApuracaoLocacaoFrame() {
        // Order matters: initListeners and initTable use the fields that initComponents creates,
        // and initTable replaces the placeholder table models set in initComponents.
        initComponents();
        initListeners();
        initTable();
    }

    /**
     * Builds the widget tree with GridBagLayout. On the main panel, rows stack by gridy:
     * identifier, date and company at 0; date-type radios at 1; date fields at 2; contract group
     * finder at 3; buttons at 4; contract table at 5, spanning 5 rows; tabs at 10, spanning 13
     * rows. Row numbers must stay ordered this way for the visual order to hold.
     */
    private void initComponents() {

        contatoControllerEvent1 = new ContatoControllerEvent();
        TipoData = new ContatoButtonGroup();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        pnlGrupoContratos = new SearchEntityFrame();
        pnlApuracaoLocacaoContrato = new ContatoPanel();
        scrollServico7 = new JScrollPane();
        tblApuracaoLocacaoContrato = new MentorTable();
        pnlButtonsPlanoManutencaoAtivo3 = new ContatoPanel();
        pnlButoes = new JPanel();
        btnRemoverContrato = new ContatoButton();
        btnCarregarContratos = new ContatoButton();
        btnCarregarAtivos = new ContatoButton();
        pnlDatas = new ContatoPanel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataApuracao = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        lblPeriodo = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        lblDataVencimento = new ContatoLabel();
        txtDataVencimento = new ContatoDateTextField();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        lblDiasApurado = new ContatoLabel();
        txtDiasApurado = new ContatoIntegerTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pblBemEditFrame = new ContatoPanel();
        scrollBemEditFrame = new ContatoScrollPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblFuncoes = new contato.swing.ContatoTable();
        pnlControleArmazem = new ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblControleArmazem = new contato.swing.ContatoTable();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblNotasControleArmazem = new contato.swing.ContatoTable();
        pnlTipoData = new ContatoPanel();
        rdbTipoDataPeriodo = new ContatoRadioButton();
        rdbTipoDataDataInicialFinal = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setToolTipText("Equipamento");
        // Read-only; the identifier appears only for a loaded record and is copied back unchanged
        // by screenToCurrentObject.
        txtCodigo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        // Its selected group becomes the grupoContrLocacao filter sent to the contract search;
        // leaving it empty triggers a warning dialog before loading.
        pnlGrupoContratos.setBorder(javax.swing.BorderFactory.createTitledBorder("Grupo Contratos"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlGrupoContratos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        pnlApuracaoLocacaoContrato.setMaximumSize(new java.awt.Dimension(615, 180));
        pnlApuracaoLocacaoContrato.setMinimumSize(new java.awt.Dimension(615, 180));
        pnlApuracaoLocacaoContrato.setPreferredSize(new java.awt.Dimension(615, 180));

        scrollServico7.setMaximumSize(new java.awt.Dimension(550, 202));
        scrollServico7.setMinimumSize(new java.awt.Dimension(550, 202));
        scrollServico7.setPreferredSize(new java.awt.Dimension(550, 202));

        // Placeholder model only; initTable, which runs right after this method in the
        // constructor, replaces it with ApuracaoLocacaoContratoTableModel, so these titles and
        // null rows are never used afterwards.
        tblApuracaoLocacaoContrato.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblApuracaoLocacaoContrato.setProcessFocusFirstCell(false);
        // Forwards every click, but tblApuracaoLocacaoContratoMouse acts only on the right button.
        tblApuracaoLocacaoContrato.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblApuracaoLocacaoContratoMouseClicked(evt);
            }
        });
        scrollServico7.setViewportView(tblApuracaoLocacaoContrato);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlApuracaoLocacaoContrato.add(scrollServico7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlApuracaoLocacaoContrato.add(pnlButtonsPlanoManutencaoAtivo3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlApuracaoLocacaoContrato, gridBagConstraints);

        pnlButoes.setLayout(new java.awt.GridBagLayout());

        btnRemoverContrato.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverContrato.setText("Remover");
        btnRemoverContrato.setMaximumSize(new java.awt.Dimension(120, 40));
        btnRemoverContrato.setMinimumSize(new java.awt.Dimension(150, 20));
        btnRemoverContrato.setPreferredSize(new java.awt.Dimension(150, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlButoes.add(btnRemoverContrato, gridBagConstraints);

        btnCarregarContratos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCarregarContratos.setText("Carregar Contratos");
        btnCarregarContratos.setMaximumSize(new java.awt.Dimension(120, 40));
        btnCarregarContratos.setMinimumSize(new java.awt.Dimension(150, 20));
        btnCarregarContratos.setPreferredSize(new java.awt.Dimension(150, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlButoes.add(btnCarregarContratos, gridBagConstraints);

        btnCarregarAtivos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        // Loads the selected contract's assets, functions and warehouse rows into the three tabs
        // below; nothing happens without a selected contract.
        btnCarregarAtivos.setText("Carregar Ativos/Funções/Armazém");
        btnCarregarAtivos.setMinimumSize(new java.awt.Dimension(230, 20));
        btnCarregarAtivos.setPreferredSize(new java.awt.Dimension(230, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlButoes.add(btnCarregarAtivos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlButoes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlDatas.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(txtDataApuracao, gridBagConstraints);

        contatoLabel1.setText("Data Apuração");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtPeriodo, gridBagConstraints);

        lblPeriodo.setText("Período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(lblPeriodo, gridBagConstraints);

        contatoLabel3.setText("Data Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        lblDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataVencimento, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        lblDiasApurado.setText("Dias Apurado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(lblDiasApurado, gridBagConstraints);

        // Read-only because the value is always derived: calcularDiasApurado computes it from the
        // start and end dates, or currentObjectToScreen loads it from a saved record.
        txtDiasApurado.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDiasApurado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pblBemEditFrame.add(scrollBemEditFrame, gridBagConstraints);

        // The tab starts empty here; initListeners puts bensEdit into scrollBemEditFrame's
        // viewport.
        contatoTabbedPane1.addTab("Ativos", pblBemEditFrame);

        tblFuncoes.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblFuncoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Serviços/Funções", contatoPanel2);

        tblControleArmazem.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblControleArmazem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlControleArmazem.add(jScrollPane2, gridBagConstraints);

        tblNotasControleArmazem.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblNotasControleArmazem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlControleArmazem.add(jScrollPane3, gridBagConstraints);

        // This tab holds two tables: warehouse rows on top and the notes of the selected warehouse
        // row below, linked by the selection listener added in initTable.
        contatoTabbedPane1.addTab("Controle de Armazém", pnlControleArmazem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        pnlTipoData.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Data"));

        // Both radios share one group, so only one can be selected at a time. The selected one
        // decides the tipoData value that is saved and which dates findContratosPorPeriodo
        // requires.
        TipoData.add(rdbTipoDataPeriodo);
        rdbTipoDataPeriodo.setText("Período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTipoData.add(rdbTipoDataPeriodo, gridBagConstraints);

        TipoData.add(rdbTipoDataDataInicialFinal);
        rdbTipoDataDataInicialFinal.setText("Data Inicial e Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoData.add(rdbTipoDataDataInicialFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlTipoData, gridBagConstraints);
    }

    /**
     * Handler attached by the mouse listener in initComponents; the actual work is in
     * tblApuracaoLocacaoContratoMouse.
     */
    private void tblApuracaoLocacaoContratoMouseClicked(java.awt.event.MouseEvent evt) {
        tblApuracaoLocacaoContratoMouse(evt);
    }

    /**
     * Wires listeners and data sources that the layout code does not set up. The date-type setup
     * here leaves period mode selected at start, which newAction also assumes.
     */
    private void initListeners() {

        this.btnCarregarContratos.addActionListener(this);
        this.btnRemoverContrato.addActionListener(this);
        // The group finder searches through the rental contract group DAO; its current object is
        // read later, when carregarContratos builds the service request.
        pnlGrupoContratos.setBaseDAO(DAOFactory.getInstance().getDAOGrupoContrLocacao());
        scrollBemEditFrame.setViewportView(bensEdit);
        btnCarregarAtivos.addActionListener(this);
        // Makes the load-assets button usable as soon as the panel is built; setDontController is
        // applied the same way to the contract table in initTable.
        this.btnCarregarAtivos.setReadWrite();
        this.btnCarregarAtivos.setEnabled(true);
        this.btnCarregarAtivos.setDontController();
        // Period mode is the default. Each radio registers the fields that go with it: the period
        // field for period mode and the two date fields for start/end mode.
        rdbTipoDataPeriodo.setSelected(true);
        rdbTipoDataPeriodo.addComponentToControlEnable(txtPeriodo, true);
        rdbTipoDataDataInicialFinal.addComponentToControlEnable(txtDataInicial, true);
        rdbTipoDataDataInicialFinal.addComponentToControlEnable(txtDataFinal, true);
        // focusLost checks which field fired. The period field is compared directly, while the two
        // date fields are matched through their inner getComponentDateTextField() component.
        this.txtPeriodo.addFocusListener(this);
        this.txtDataInicial.addFocusListener(this);
        this.txtDataFinal.addFocusListener(this);
    }

    /**
     * Puts the real table and column models on the four tables. The contract table starts with an
     * empty list; the other three start with null and get rows later through addRows.
     */
    private void initTable() {
        tblApuracaoLocacaoContrato.setModel(new ApuracaoLocacaoContratoTableModel(new ArrayList<>()));
        tblApuracaoLocacaoContrato.setColumnModel(new ApuracaoLocacaoContratoColumnModel());
        tblApuracaoLocacaoContrato.setCoreBaseDAO(DAOFactory.getInstance().getDAOContratoLocacaoCore());
        tblApuracaoLocacaoContrato.setReadWrite();
        tblApuracaoLocacaoContrato.setDontController();
        tblFuncoes.setModel(new ApuracaoLocacaoContratoFuncaoTableModel(null));
        tblFuncoes.setColumnModel(new ApuracaoLocacaoContratoFuncaoColumnModel());
        tblFuncoes.setReadWrite();
        tblControleArmazem.setModel(new ApuracaoLocacaoContratoControleArmazemTableModel(null));
        tblControleArmazem.setColumnModel(new ApuracaoLocacaoContratoControleArmazemColumnModel());
        tblControleArmazem.setReadWrite();
        // Each selection change in the warehouse table reloads the notes table from the selected
        // row's note list. When no row is selected (vo is null), the notes table keeps whatever
        // rows it already had.
        tblControleArmazem.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ApuracaoLocacaoContratoArmazem vo = (ApuracaoLocacaoContratoArmazem) tblControleArmazem.getSelectedObject();
                if (vo != null) {
                    tblNotasControleArmazem.addRows(vo.getApuracaoLocacaoContratoArmazemNotas(), false);
                }
            }
        });
        tblNotasControleArmazem.setModel(new ApuracaoLocacaoContratoControleArmazemNotasTableModel(null));
        tblNotasControleArmazem.setColumnModel(new ApuracaoLocacaoContratoControleArmazemNotasColumnModel());
        tblNotasControleArmazem.setReadWrite();
    }

    /**
     * Copies a loaded ApuracaoLocacao onto the fields and does nothing when currentObject is null.
     * It expects vo.getEmpresa() and its pessoa to be present, because the company name is read
     * through both.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ApuracaoLocacao vo = (ApuracaoLocacao) currentObject;
            txtCodigo.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // Kept outside the widgets so the next screenToCurrentObject can put it back on the
            // rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataApuracao.setCurrentDate(vo.getDataApuracao());
            txtPeriodo.setPeriod(vo.getPeriodo());
            // Any tipoData other than the PERIODO value, including null, selects start/end mode.
            if (isEquals(vo.getTipoData(), EnumConstApuracaoLocacaoTipoData.PERIODO.getValue())) {
                rdbTipoDataPeriodo.setSelected(true);
            } else {
                rdbTipoDataDataInicialFinal.setSelected(true);
            }
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDiasApurado.setInteger(vo.getDiasApurado());
            // Contract rows are added without the table's row validation, because they come from
            // an already saved record.
            tblApuracaoLocacaoContrato.addRowsWithoutValidation(vo.getApuracaoLocacaoContrato(), false);
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataVencimento.setCurrentDate(vo.getDataVencimento());
        }
    }

    /**
     * Always builds a fresh ApuracaoLocacao rather than editing the loaded one, so only values
     * held in a field, plus dataAtualizacao, reach the object that is saved. The result replaces
     * currentObject, which isValidBeforeSave and the save action then read.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoLocacao vo = new ApuracaoLocacao();
        vo.setIdentificador(txtCodigo.getLong());
        // The company is always the logged one, even when a record loaded from another company was
        // on screen.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataApuracao(txtDataApuracao.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setPeriodo(txtPeriodo.getPeriod());
        if (rdbTipoDataPeriodo.isSelected()) {
            vo.setTipoData(EnumConstApuracaoLocacaoTipoData.PERIODO.getValue());
        } else {
            vo.setTipoData(EnumConstApuracaoLocacaoTipoData.DATA_INICIAL_FINAL.getValue());
        }
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDiasApurado(txtDiasApurado.getInteger());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        // Contract rows are taken from the table and given back-references to this new vo before
        // totalling, so each child points at the object that will be saved.
        vo.setApuracaoLocacaoContrato(getApuracaoLocacaoContratoBemToSet((List<ApuracaoLocacaoContrato>) tblApuracaoLocacaoContrato.getObjects(), vo));
        // Totals are computed after the child links are set, so the utility works on the complete
        // linked tree.
        setValores(vo);
        currentObject = vo;
    }

    /**
     * Walks every contract row, then its assets and their events, its functions and its warehouse
     * rows, and sets each child's parent reference to the object one level up. It returns the same
     * list it received, changed in place; an empty list comes back empty. Each child-list getter
     * must return a list rather than null, or the loops fail.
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
            for (ApuracaoLocacaoContratoArmazem apuracaoLocacaoContratoArmazem : apuracaoLocacaoContrato.getApuracaoLocacaoControleArmazem()) {
                apuracaoLocacaoContratoArmazem.setApuracaoLocacaoContrato(apuracaoLocacaoContrato);
            }
        }
        return apuracoesLocacaoContrato;
    }

    /**
     * Delegates to the rental utility, which writes the computed totals onto vo itself; nothing is
     * returned.
     */
    private void setValores(ApuracaoLocacao vo) {
        CoreUtilityFactory.getUtilityLocacao().totalizarValoresApuracao(vo);
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a dialog: apuração
     * date, emissão date, start date, end date, days, at least one contract, nonzero event values,
     * a management account on every asset, then notes for manual events. Every check reads
     * currentObject except the emissão date, which is read from its field.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracaoLocacao vo = (ApuracaoLocacao) currentObject;
        Boolean retValue = TextValidation.validateRequired(vo.getDataApuracao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe da Data da Apuração!");
            return false;
        }
        if (txtDataEmissao.getCurrentDate() == null) {
            DialogsHelper.showInfo("Informe a data de emissão!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Data Inicial!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Data Final!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDiasApurado());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe o Dias Apurado!");
            return false;
        }
        // The contract list must not be null here; an empty list fails validation.
        retValue = !vo.getApuracaoLocacaoContrato().isEmpty();
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe os Contratos de Locação!");
            return false;
        }
        retValue = validaValorContrato(vo.getApuracaoLocacaoContrato());
        if (!retValue) {
            ContatoDialogsHelper.showError("Valores dos Contratos de Locação devem ser maiores que 0!");
            return false;
        }
        retValue = validaPlanoContaGerencial(vo.getApuracaoLocacaoContrato());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro infome o Planos de Conta Gerencial para cada Bem!");
            return false;
        }
        // Only the events currently shown in bensEdit's event table are checked, that is, those of
        // the contract last loaded into the Ativos tab. An event with no EventoCobrancaLocacao
        // counts as manual and needs a non-empty observação.
        for (Object apuracaoLocacaoBem : bensEdit.getEventosTable().getObjects()) {
            ApuracaoLocacaoContratoBemEvento apuracaoBemEventoCast = (ApuracaoLocacaoContratoBemEvento) apuracaoLocacaoBem;
            if (apuracaoBemEventoCast.getEventoCobrancaLocacao() == null) {
                if (apuracaoBemEventoCast.getObservacao() == null || apuracaoBemEventoCast.getObservacao().isEmpty()) {
                    DialogsHelper.showInfo("É obrigatório o preenchimeno do campo observação quando o tipo de cobrança é manual.");
                    bensEdit.getEventosTable().requestFocus();
                    return Boolean.FALSE;
                }
            }
        }
        return retValue;
    }

    /**
     * Returns false at the first event, under any asset of any contract, whose valorTotal equals
     * exactly 0. Example: contract A has two assets, and the second asset's only event totals 0.0,
     * so the method returns false. A contract with no assets or events passes.
     */
    private Boolean validaValorContrato(List<ApuracaoLocacaoContrato> apuracoesLocacaoContrato) {
        for (ApuracaoLocacaoContrato apuracaoLocacaoContrato : apuracoesLocacaoContrato) {
            for (ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem : apuracaoLocacaoContrato.getApuracaoLocacaoContratoBem()) {
                for (ApuracaoLocacaoContratoBemEvento apuracaoLocacaoContratoBemEvento : apuracaoLocacaoContratoBem.getApuracaoLocacaoContratoBemEvento()) {
                    if (apuracaoLocacaoContratoBemEvento.getValorTotal() == 0D) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns false at the first asset with no conta gerencial; events are not examined here.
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
     * Wraps the inherited save. Every ExceptionService is logged. When
     * ExceptionUtilities.findMessage reports "Cliente" in the exception, the original is rethrown
     * so that message reaches the user; any other failure is replaced by a generic save-error
     * message.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            if (ExceptionUtilities.findMessage(ex, "Cliente")) {
                throw ex;
            }
            throw new ExceptionService("Erro ao salvar Apuração!");
        }
    }

    /**
     * Saved records cannot be edited from this panel; the exception always blocks the edit action.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Edição indisponível para este Recurso!");
    }

    /**
     * Records with a dataFechamento are refused and the user is sent to the individual resource.
     * Otherwise the user must confirm, and a 0 answer proceeds. The "deleteApuracao" service
     * returns the identifiers of runs that must be deleted first. For example, 12 and 15 give
     * "Primeiro delete as seguintes apurações: -12-15", and the method then returns normally. Any
     * other answer throws "Operação cancelada!".
     */
    @Override
    public void deleteAction() throws ExceptionService {
        ApuracaoLocacao vo = (ApuracaoLocacao) currentObject;
        if (vo.getDataFechamento() != null) {
            throw new ExceptionService("Apuração é individual! Favor tentar excluir este registro no recurso Apuração Contrato Locação Individual!");
        }
        if (0 == (ContatoDialogsHelper.showQuestion("ATENÇÃO! Ao excluir uma Apuração, os Fechamentos dos Contratos em questão,"
                + "caso existentes, também são excluídos. Deseja continuar?"))) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("apuracaoLocacao", vo);
            List nApuracoes = (List) ServiceFactory.getServiceApuracaoLocacao().execute(request, "deleteApuracao");
            if (nApuracoes != null && !nApuracoes.isEmpty()) {
                String msg = "Primeiro delete as seguintes apurações: ";
                for (Object identificador : nApuracoes) {
                    msg += "-" + ((Long) identificador);
                }
                DialogsHelper.showInfo(msg);
            }
            return;
        } else {
            throw new ExceptionService("Operação cancelada!");
        }
    }

    /**
     * Cloning is always refused for this resource.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new Exception("Clone indisponível para este Recurso!");
    }

    /**
     * After the inherited clear, sets the cadastro, emissão and vencimento dates to today and
     * shows the logged company. It also drops the stored update timestamp so a new record starts
     * without one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        txtDataEmissao.setCurrentDate(new Date());
        txtDataVencimento.setCurrentDate(new Date());
    }

    /**
     * The apuração DAO used by the inherited persistence and navigation.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOApuracaoLocacao();
    }

    /**
     * Editing starts at the apuração date, the first value the validation checks require.
     */
    @Override
    public void getFirstFocus() {
        txtDataApuracao.requestFocus();
    }

    /**
     * Dispatches by event source to the three button handlers; any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregarContratos)) {
            findContratosPorPeriodo();
        } else if (e.getSource().equals(btnRemoverContrato)) {
            removeContrato();
        } else if (e.getSource().equals(btnCarregarAtivos)) {
            carregarAtivosFuncoes();
        }
    }

    /**
     * Reads all inputs first, then validates according to the selected date type. Period mode
     * needs only the period. Start/end mode needs both dates, and the end may not come before the
     * start; the same day passes. Example: start 10/03, end 05/03 makes
     * dataFinal.before(dataInicial) true, so an error is shown and focus moves to the end date.
     * The remaining checks apply in both modes.
     */
    private void findContratosPorPeriodo() {
        Date periodo = txtPeriodo.getPeriod();
        Date dataApuracao = txtDataApuracao.getCurrentDate();
        Short tipoData = (rdbTipoDataPeriodo.isSelected()) ? EnumConstApuracaoLocacaoTipoData.PERIODO.getValue() : EnumConstApuracaoLocacaoTipoData.DATA_INICIAL_FINAL.getValue();
        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        Integer diasApurado = txtDiasApurado.getInteger();

        if (isEquals(tipoData, EnumConstApuracaoLocacaoTipoData.PERIODO.getValue())) {
            if (periodo == null) {
                ContatoDialogsHelper.showError("Primeiramente digite um período!");
                txtPeriodo.requestFocus();
                return;
            }
        } else {
            if (dataInicial == null) {
                ContatoDialogsHelper.showError("Primeiramente digite uma Data Inicial!");
                txtDataInicial.requestFocus();
                return;
            }

            if (dataFinal == null) {
                ContatoDialogsHelper.showError("Primeiramente digite uma Data Final!");
                txtDataFinal.requestFocus();
                return;
            }

            if (dataFinal.before(dataInicial)) {
                DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final!");
                txtDataFinal.requestFocus();
                return;
            }
        }

        // The null check comes first and the || short-circuits, so intValue is never called on
        // null; zero or negative day counts are also rejected. Focus goes to the period field in
        // both date modes.
        if (isEquals(diasApurado, null) || diasApurado.intValue() <= 0) {
            DialogsHelper.showError("Primeiramente informe o dias de apuração!");
            txtPeriodo.requestFocus();
            return;
        }

        if (dataApuracao == null) {
            ContatoDialogsHelper.showError("É necessário informar a data de apuração!");
            return;
        }

        // Without a group filter, the search may cover every contract, so the user must confirm.
        // Any answer other than 0 aborts the load.
        if (pnlGrupoContratos.getCurrentObject() == null) {
            if (DialogsHelper.showQuestion("Nenhum grupo de contratos encontrado, isso pode resultar em muitos contratos e lentidão. Continuar? ") != 0) {
                return;
            }
        }
        carregarContratos(periodo, dataApuracao, tipoData, dataInicial, dataFinal, diasApurado);
    }

    /**
     * Requires a selected contract and a 0 answer to the confirmation. It then deletes the
     * selected rows and empties the asset, event and function tables so they no longer show the
     * removed contract's children.
     */
    private void removeContrato() {
        if (tblApuracaoLocacaoContrato.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Primeiro selecione um Contrato de Locação!");
            return;
        }

        if (0 == (ContatoDialogsHelper.showQuestion("Remover os itens?"))) {
            this.tblApuracaoLocacaoContrato.deleteSelectedRowsFromStandardTableModel();
            bensEdit.getBensTable().clear();
            bensEdit.getEventosTable().clear();
            tblFuncoes.clearTable();
        }
    }

    /**
     * Option ids 0 to 7 must match the branches in processOption; adding an entry here also needs
     * a matching branch there.
     */
    @Override
    public List getOptions() {
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setTexto("Procurar por Contrato").setIdOption(0));
        options.add(OptionMenu.newInstance().setTexto("Procurar por Ativo").setIdOption(1));
        options.add(OptionMenu.newInstance().setTexto("Gerar RPS").setIdOption(2));
        options.add(OptionMenu.newInstance().setTexto("Gerar Notas Locacao").setIdOption(3));
        options.add(OptionMenu.newInstance().setTexto("Pesquisar por Dados Contrato").setIdOption(4));
        options.add(OptionMenu.newInstance().setTexto("Gerar Titulos").setIdOption(5));
        options.add(OptionMenu.newInstance().setTexto("Gerar RPS selecionados").setIdOption(6));
        options.add(OptionMenu.newInstance().setTexto("Gerar Notas Locacao selecionadas").setIdOption(7));
        return options;
    }

    /**
     * Routes each menu id to its handler; ids not listed fall through and do nothing.
     */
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
        } else if (option.getIdOption() == 6) {
            gerarRPSSelecionados();
        } else if (option.getIdOption() == 7) {
            gerarNotasLocacaoSelecionados();
        }
    }

    /**
     * Lets the user pick contract rows, then collects their parent apurações without repeats, in
     * first-seen order. Example: three rows, two belonging to run A and one to run B, give [A, B].
     * The list becomes the panel's navigation list, the first entry is shown, and the components
     * are put into state 0. A null result from the finder leaves the screen unchanged.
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
     * Linear scan using ApuracaoLocacao.equals, so the deduplication above costs one pass over the
     * collected list per contract row.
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
     * Needs a current run and NFSe billing options. It sends the run and the NFSe, financial,
     * rental and accounting option sets to the "gerarRPS" service. The returned map holds the
     * updated run under "apuracao", which is redisplayed, and the contract rows that received an
     * RPS under "apuracoesContrato". The message appends one "id / RPS: …" entry per contract.
     * Service errors show their message in a dialog.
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
            this.currentObject = h.get("apuracao");
            currentObjectToScreen();

            List<ApuracaoLocacaoContrato> rpsApuracoes = (List<ApuracaoLocacaoContrato>) h.get("apuracoesContrato");
            if (rpsApuracoes.isEmpty()) {
                DialogsHelper.showInfo("Nenhum RPS gerado!");
            } else {
                String msg = "RPS gerado para o(s) contrato(s) ";
                for (ApuracaoLocacaoContrato apuracoes : rpsApuracoes) {
                    msg += apuracoes.getContratoLocacao().getIdentificador() + " / RPS: " + apuracoes.getRps();
                }
                DialogsHelper.showInfo(msg);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar os RPS.\n" + ex.getMessage());
        }
    }

    /**
     * Exposes one link, with id 0, that opens LoteRpsFrame; processLink receives that frame as
     * comp.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList();
        aux.add(LinkClass.newInstance(LoteRpsFrame.class).
                setTextoLink("Enviar RPS").
                setIdLink(0).
                setState(2));
        return aux;
    }

    /**
     * Only link id 0 is handled, and comp must be the LoteRpsFrame opened for it, because
     * emitirRPS casts it.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (linkClass.getIdLink() == 0) {
            emitirRPS(comp);
        }
    }

    /**
     * Collects the RPS of the current run's contracts, skipping contracts without an RPS and RPS
     * that verificarNotaCanceladaFaturada rejects. The size check runs after each pass, so
     * collection stops once 50 are gathered. Example: 60 eligible RPS in list order means only the
     * first 50 go to the batch. The list is then passed to the frame's setRps and createRpsLote.
     */
    private void emitirRPS(Component comp) {
        if (this.currentObject == null) {
            DialogsHelper.showError("Primeiro, Selecione uma Nota de Serviço.");
            return;
        }

        ApuracaoLocacao apuracao = (ApuracaoLocacao) this.currentObject;
        List nota = new ArrayList();
        for (ApuracaoLocacaoContrato loc : apuracao.getApuracaoLocacaoContrato()) {
            if (loc.getRps() != null) {
                if (verificarNotaCanceladaFaturada(loc.getRps())) {
                    nota.add(loc.getRps());
                }
            }
            if (nota.size() == 50) {
                break;
            }
        }
        ((LoteRpsFrame) comp).setRps(nota);
        ((LoteRpsFrame) comp).createRpsLote(nota);
    }

    /**
     * Returns true only when the RPS can go into a batch: its status is not 2 and it has no NFSe
     * number. A number such as 123 becomes "123", whose length 3 is greater than 0, so it is
     * rejected. getStatus must not return null.
     */
    private boolean verificarNotaCanceladaFaturada(Rps r) {
        //nota cancelada
        if (r.getStatus().shortValue() == 2) {
            return false;
        }
        //nota ja faturada
        if (r.getNumeroNFse() != null && r.getNumeroNFse().toString().length() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Lets the user pick one equipment and asks the utility for the runs that include it. Only the
     * first run found is shown. When none are found, currentObject is set to null before the
     * message appears. Service errors end in a dialog.
     */
    private void pesquisarPorAtivo() {
        try {
            Equipamento ativo = (Equipamento) FinderFrame.findOne(DAOFactory.getInstance().getDAOEquipamento());
            List<ApuracaoLocacao> apuracoes = ApuracaoLocacaoUtilities.getApuracaoLocacaoPorAtivo(ativo);
            currentObject = (apuracoes != null && !apuracoes.isEmpty()) ? apuracoes.get(0) : null;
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
     * Same flow as gerarRPS, but it needs the rental options and calls the
     * "gerarNotaContratoLocacao" service. Example: notes generated for contracts 7 and 9 give
     * "Notas geradas para o(s) contrato(s) 7 9 ".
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
            this.currentObject = h.get("apuracao");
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
            DialogsHelper.showError("Erro ao gerar as notas de contrato");
        }
    }

    /**
     * Parameters are final so the anonymous MentorRunnable can capture them;
     * MainFrame.registerStartMentorRunnable receives the task and runs it. The service request
     * sends the captured period, dates, type, group and logged company; diasApurado is not sent
     * and is used only when building rows. The build step reads the period and apuração date from
     * the fields again, so it uses the field values at run time.
     */
    private void carregarContratos(final Date periodo, final Date dataApuracao, final Short tipoData, final Date dataInicial, final Date dataFinal, final Integer diasApurado) {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando contratos") {
            @Override
            public void run() {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("periodo", periodo);
                r.setAttribute("dataApuracao", dataApuracao);
                r.setAttribute("tipoData", tipoData);
                r.setAttribute("dataInicial", dataInicial);
                r.setAttribute("dataFinal", dataFinal);
                r.setAttribute("grupoContrLocacao", pnlGrupoContratos.getCurrentObject());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                try {
                    List<ContratoLocacao> contratos = (List<ContratoLocacao>) CoreServiceFactory.getServiceContratoLocacao().execute(r, "findContratosPorPeriodo");
                    if (contratos != null && !contratos.isEmpty()) {
                        try {
                            // Builds one ApuracaoLocacaoContrato per contract returned, using the
                            // dates and days count, and appends them to the contract table without
                            // row validation.
                            List<ApuracaoLocacaoContrato> apuracao = ApuracaoLocacaoUtilities.buildApuracaoLocacaoContrato(contratos, txtPeriodo.getPeriod(),
                                    txtDataApuracao.getCurrentDate(), dataInicial, dataFinal, diasApurado);
                            tblApuracaoLocacaoContrato.addRowsWithoutValidation(apuracao, false);
                        } catch (ExceptionService ex) {
                            DialogsHelper.showError("Erro ao gerar apuração");
                            logger.error(ex.getMessage(), ex);
                        } catch (ExceptionValidacaoContratoLocacao | ExceptionAvaliadorExpressoes e) {
                            logger.error(e.getClass(), e);
                            throw new ExceptionService(e);
                        }
                    } else {
                        // A null or empty result clears the contract, asset and event tables so no
                        // rows from an earlier search remain.
                        ContatoDialogsHelper.showInfo("Não foram encontrados Contratos de Locação!");
                        tblApuracaoLocacaoContrato.clear();
                        bensEdit.getBensTable().clear();
                        bensEdit.getEventosTable().clear();
                    }
                } catch (ExceptionService ex) {
                    DialogsHelper.showError("Erro ao buscar por contratos de locação!");
                    logger.error(ex.getMessage(), ex);
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Acts only on right-clicks (BUTTON3). It reads column 0 of the row under the pointer as the
     * contract identifier, so that column must hold a Long. It then asks the service for the
     * contract's last apuração date and shows it, or says there is none.
     */
    private void tblApuracaoLocacaoContratoMouse(java.awt.event.MouseEvent evt) {
        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON3) {
            try {
                int row = tblApuracaoLocacaoContrato.rowAtPoint(evt.getPoint());
                Long id = (Long) tblApuracaoLocacaoContrato.getValueAt(row, 0);
                CoreRequestContext context = new CoreRequestContext();
                context.setAttribute("idContrato", id);
                Date dataUltimaApuracao = (Date) ServiceFactory.getServiceApuracaoLocacao().
                        execute(context, "getUltimaDataApuracao");
                if (dataUltimaApuracao == null) {
                    DialogsHelper.showInfo("Não há apurações anteriores");
                    return;
                }
                DialogsHelper.showInfo("Ultima apuração em: " + DateUtil.dateToStr(dataUltimaApuracao));

            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao procurar por apurações anteriores!");
            }
        }
    }

    /**
     * Does nothing without a selected contract. Otherwise it fills the asset table from the
     * contract's assets and selects the first asset row when there is one. It then fills the
     * function and warehouse tables from the same contract.
     */
    private void carregarAtivosFuncoes() {
        ApuracaoLocacaoContrato c = (ApuracaoLocacaoContrato) tblApuracaoLocacaoContrato.getSelectedObject();
        if (c != null) {
            bensEdit.getBensTable().addRowsWithoutValidation(c.getApuracaoLocacaoContratoBem(), false);
            if (bensEdit.getBensTable().getObjects() != null && !bensEdit.getBensTable().getObjects().isEmpty()) {
                bensEdit.getBensTable().setSelectRows(0, 0);
            }
            tblFuncoes.addRows(c.getApuracaoLocacaoContratoFuncao(), false);
            tblControleArmazem.addRows(c.getApuracaoLocacaoControleArmazem(), false);
        }
    }

    /**
     * Allowed only when the panel's current state is 0, the same state that
     * pesquisarApuracaoLocacaoPorDadosDoContrato sets. The dialog returns the updated run, which
     * replaces currentObject and is redisplayed; a null return leaves the screen unchanged.
     */
    private void gerarTitulos() {
        if (this.getCurrentState() == 0) {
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

    /**
     * Same state and selection rules as gerarTitulos, using the selected-RPS generation dialog.
     */
    private void gerarRPSSelecionados() {
        if (this.getCurrentState() == 0) {
            ApuracaoLocacao vo = (ApuracaoLocacao) currentObject;
            if (vo != null) {
                vo = GeracaoRPSSelecionadosPanel.showDialog(vo);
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

    /**
     * Same state and selection rules as gerarTitulos, using the selected-notes generation dialog.
     */
    private void gerarNotasLocacaoSelecionados() {
        if (this.getCurrentState() == 0) {
            ApuracaoLocacao vo = (ApuracaoLocacao) currentObject;
            if (vo != null) {
                vo = GeracaoNotasLocacaoSelecionadosPanel.showDialog(vo);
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

    /**
     * Only focus loss matters for these fields.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving the period field derives both dates and then the day count; leaving either date
     * field recomputes only the day count.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtPeriodo)) {
            setarDataInicialFinal();
        } else if (e.getSource().equals(txtDataInicial.getComponentDateTextField())) {
            calcularDiasApurado();
        } else if (e.getSource().equals(txtDataFinal.getComponentDateTextField())) {
            calcularDiasApurado();
        }
    }

    /**
     * Overwrites both date fields with the period's bounds whenever the period field loses focus,
     * whichever date mode is selected, then refreshes the day count.
     */
    private void setarDataInicialFinal() {
        txtDataInicial.setCurrentDate(txtPeriodo.getInitialDate());
        txtDataFinal.setCurrentDate(txtPeriodo.getFinalDate());
        calcularDiasApurado();
    }

    /**
     * Counts both ends of the range by adding 1 to the helper's difference. Example: if the helper
     * returns 30 for 1 to 31 March, the field shows 31. When either date is empty, the field keeps
     * its previous value.
     */
    private void calcularDiasApurado() {
        if (txtDataInicial.getCurrentDate() != null && txtDataFinal.getCurrentDate() != null) {
            txtDiasApurado.setInteger(ToolDate.diferenceDayBetweenDatesExclusive(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate()).intValue() + 1);
        }
    }

    /**
     * After the inherited new action, disables the two date fields and enables the period radio,
     * matching the period mode that initListeners selects by default.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        this.txtDataInicial.setEnabled(false);
        this.txtDataFinal.setEnabled(false);
        this.rdbTipoDataPeriodo.setEnabled(true);
    }
    // Variables declaration - do not modify
    private ContatoButtonGroup TipoData;
    private ContatoButton btnCarregarAtivos;
    private ContatoButton btnCarregarContratos;
    private ContatoButton btnRemoverContrato;
    private ContatoControllerEvent contatoControllerEvent1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDataVencimento;
    private ContatoLabel lblDiasApurado;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPeriodo;
    private ContatoPanel pblBemEditFrame;
    private ContatoPanel pnlApuracaoLocacaoContrato;
    private JPanel pnlButoes;
    private ContatoPanel pnlButtonsPlanoManutencaoAtivo3;
    private ContatoPanel pnlControleArmazem;
    private ContatoPanel pnlDatas;
    /**
     * Its current object is the optional contract-group filter for the contract search.
     */
    private SearchEntityFrame pnlGrupoContratos;
    private ContatoPanel pnlTipoData;
    private ContatoRadioButton rdbTipoDataDataInicialFinal;
    private ContatoRadioButton rdbTipoDataPeriodo;
    private ContatoScrollPane scrollBemEditFrame;
    private javax.swing.JScrollPane scrollServico7;
    /**
     * The only MentorTable on the panel; right-clicks and row removal work on it, and its rows are
     * the contracts that screenToCurrentObject saves.
     */
    private MentorTable tblApuracaoLocacaoContrato;
    private ContatoTable tblControleArmazem;
    private ContatoTable tblFuncoes;
    private ContatoTable tblNotasControleArmazem;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataApuracao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataVencimento;
    /**
     * Always derived from the two date fields or loaded from a saved record.
     */
    private ContatoIntegerTextField txtDiasApurado;
    private ContatoTextField txtEmpresa;
    /**
     * Its bounds feed the start and end dates on focus loss, and its value is the period sent to
     * the contract search.
     */
    private ContatoPeriodTextField txtPeriodo;
    // End of variables declaration
}
