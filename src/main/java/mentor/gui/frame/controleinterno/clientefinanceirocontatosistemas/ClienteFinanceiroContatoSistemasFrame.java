/*
 * Edits one client financial record: a linked client, two RPS services (sale and maintenance),
 * billing options, a generated access key, and five row collections shown in tabs. The collections
 * are monthly costs split into modules, reimbursements, other services, applications, and modules
 * per user with their submodules. currentObjectToScreen pushes a loaded record into the widgets,
 * and screenToCurrentObject builds a new record from them, pointing every child row back at it.
 * Selecting a monthly row or a user-module row feeds the dependent module or submodule table from
 * that row's own list. Before saving, isValidBeforeSave checks required links and row
 * completeness, and confirmAction adds the access key and maps a duplicate-client constraint
 * error; two menu options start a spreadsheet-driven value update or open a separate adjustment
 * screen.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.ClienteFinContSisTpBD;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistUsuarios;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.ClienteFinancUsuSubModulos;
import com.touchcomp.basementor.model.vo.CustoMensal;
import com.touchcomp.basementor.model.vo.CustoMensalModulo;
import com.touchcomp.basementor.model.vo.CustoOutrosServicos;
import com.touchcomp.basementor.model.vo.CustoReembolso;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.ModulosSistemaSub;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.dao.impl.DAOModulosSistemaSub;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancMensalColumnModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancMensalModColumnModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancMensalModTableModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancMensalTableModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancOutroServicosTableModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancOutrosServicosColumnModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancReembolsoColumnModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancReembolsoTableModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancSubModuloColumnModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancSubModuloTableModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancTiposAppColumnModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancTiposAppTableModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancUsuariosColumnModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancUsuariosTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * The panel plugs into the BasePanel framework through the overridden hooks for screen/object
 * transfer, validation, confirm and find. AfterShow supplies afterShow, which loads the combo
 * data, and OptionMenuClass supplies the extra menu entries. The panel itself is the
 * ActionListener for the add/remove buttons registered in initFields.
 */
public class ClienteFinanceiroContatoSistemasFrame extends BasePanel implements ActionListener, AfterShow, OptionMenuClass {

    /**
     * Last-update timestamp of the loaded record. No widget shows it, so currentObjectToScreen
     * keeps it here and screenToCurrentObject copies it onto the freshly built record. clearScreen
     * resets it to null so a new record does not inherit the timestamp of the record shown before.
     */
    private Timestamp dataAtualizacao;
    /**
     * Used by afterShow, confirmAction and the spreadsheet import to log exceptions before they
     * are turned into user messages.
     */
    private static final TLogger logger = TLogger.get(ClienteFinanceiroContatoSistemasFrame.class);
    private ContatoButton btnAdcionarAplicacao;
    private ContatoButton btnAdicionarMensal;
    private ContatoButton btnAdicionarModulo;
    private ContatoButton btnAdicionarOutrosServicos;
    private ContatoButton btnAdicionarReembolso;
    private ContatoButton btnAdicionarSubmodulos;
    private ContatoButton btnAdicionarUsuarioModulo;
    private ContatoButton btnClonar;
    private ContatoButton btnClonarOutrosServicos;
    private ContatoButton btnClonarReembolso;
    private ContatoButton btnRemoverAplicacao;
    private ContatoButton btnRemoverMensal;
    private ContatoButton btnRemoverModulo;
    private ContatoButton btnRemoverOutrosServicos;
    private ContatoButton btnRemoverReembolso;
    private ContatoButton btnRemoverSubModulos;
    private ContatoButton btnRemoverUsuarioModulo;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcFaturarReembolsos;
    private ContatoCheckBox chcSepararReembolsoBoleto;
    private ContatoComboBox cmbServicoRPSManut;
    private ContatoComboBox cmbServicoRPSVenda;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lblIdentificador;
    /**
     * Search field for the linked client. Its DAO is set in the constructor, its current object
     * becomes the record's client in screenToCurrentObject, and it is the first required value
     * checked in isValidBeforeSave.
     */
    private SearchEntityFrame pnlClienteContatoSistemas;
    private ContatoPanel pnlMensal;
    private ContatoPanel pnlOutrosServicos;
    private ContatoPanel pnlOutrosServicos1;
    private ContatoPanel pnlReembolso;
    private ContatoTable tblAplicacoes;
    /**
     * Monthly cost table. Its selected row decides which module split tblModulos shows, and the
     * Clonar button and adicionarModulo both act on that selected row.
     */
    private ContatoTable tblMensal;
    private ContatoTable tblModulos;
    private ContatoTable tblOutrosServicos;
    private ContatoTable tblReembolso;
    private ContatoTable tblSubModulos;
    /**
     * One row per module for the client. Selecting a row loads that row's submodule list into
     * tblSubModulos, and adding submodules requires a selected row here.
     */
    private ContatoTable tblUsuariosModulos;
    /**
     * Shown but not editable. It is filled from the loaded record and, when it is still blank on
     * confirm, generated by setChaveAcesso.
     */
    private ContatoTextField txtChaveAcesso;
    private ContatoShortTextField txtDiaVencimento;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtMensagemFaturamento;
    private ContatoDoubleTextField txtPercAjustesImpostos;
    private ContatoDoubleTextField txtValor;

    /**
     * Order matters: initComponents creates every widget, the initTable methods replace the
     * placeholder table models with typed ones and hook the selection listeners, and initFields
     * registers this panel as listener. Calling any of these before initComponents would hit null
     * fields.
     */
    public ClienteFinanceiroContatoSistemasFrame() {
        initComponents();
        initTableMensal();
        initTableMensalModulo();
        initTableOutrosServicos();
        initTableMensalUsuarios();
        initTableReembolso();
        initTableSubModulos();
        initFields();
        // Gives the client search field the DAO it looks clients up with; without it the field has
        // nothing to search.
        pnlClienteContatoSistemas.setBaseDAO(DAOFactory.getInstance().getClienteContatoSistemasDAO());
    }

    /**
     * Routes the ten add/remove buttons of the user-module, monthly, other-services, reimbursement
     * and application tables to actionPerformed. The clone, module and submodule buttons are
     * instead wired with their own anonymous listeners inside initComponents. The method also
     * gives the application table its typed model, started with null rows as tblSubModulos is.
     */
    private void initFields() {
        btnAdicionarUsuarioModulo.addActionListener(this);
        btnRemoverUsuarioModulo.addActionListener(this);
        btnAdicionarMensal.addActionListener(this);
        btnRemoverMensal.addActionListener(this);
        btnAdicionarOutrosServicos.addActionListener(this);
        btnRemoverOutrosServicos.addActionListener(this);
        btnAdicionarReembolso.addActionListener(this);
        btnRemoverReembolso.addActionListener(this);
        btnAdcionarAplicacao.addActionListener(this);
        btnRemoverAplicacao.addActionListener(this);
        // Replaces the four-column placeholder model that initComponents gave this table.
        tblAplicacoes.setModel(new ClienteFinancTiposAppTableModel(null));
        tblAplicacoes.setColumnModel(new ClienteFinancTiposAppColumnModel());
        tblAplicacoes.setReadWrite();
    }

    /**
     * Builds the whole widget tree on one GridBagLayout. Rows 0 to 2 hold the identifier, the
     * active flag and the client search, and rows 3 to 10 hold the two RPS service combos and the
     * access key. Row 12 holds the tab pane, which takes all spare space. Each tab holds one or
     * two tables with their own Adicionar/Remover strip, and three of them also have a Clonar
     * button.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        pnlClienteContatoSistemas = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlMensal = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel11 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblMensal = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionarMensal = new ContatoButton();
        btnRemoverMensal = new ContatoButton();
        btnClonar = new ContatoButton();
        contatoPanel12 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblModulos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnAdicionarModulo = new ContatoButton();
        btnRemoverModulo = new ContatoButton();
        pnlReembolso = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblReembolso = new ContatoTable(false, null);
        contatoPanel10 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarReembolso = new ContatoButton();
        btnRemoverReembolso = new ContatoButton();
        btnClonarReembolso = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        txtPercAjustesImpostos = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        chcFaturarReembolsos = new ContatoCheckBox();
        pnlOutrosServicos = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblOutrosServicos = new ContatoTable(false, null);
        contatoPanel9 = new ContatoPanel();
        btnAdicionarOutrosServicos = new ContatoButton();
        btnRemoverOutrosServicos = new ContatoButton();
        btnClonarOutrosServicos = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        chcSepararReembolsoBoleto = new ContatoCheckBox();
        contatoLabel3 = new ContatoLabel();
        txtDiaVencimento = new ContatoShortTextField();
        contatoLabel4 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMensagemFaturamento = new ContatoTextArea();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblAplicacoes = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnAdcionarAplicacao = new ContatoButton();
        btnRemoverAplicacao = new ContatoButton();
        pnlOutrosServicos1 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel13 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        btnAdicionarUsuarioModulo = new ContatoButton();
        btnRemoverUsuarioModulo = new ContatoButton();
        jScrollPane7 = new JScrollPane();
        tblUsuariosModulos = new ContatoTable(false, null);
        contatoLabel8 = new ContatoLabel();
        contatoPanel14 = new ContatoPanel();
        contatoPanel15 = new ContatoPanel();
        btnAdicionarSubmodulos = new ContatoButton();
        btnRemoverSubModulos = new ContatoButton();
        jScrollPane8 = new JScrollPane();
        tblSubModulos = new ContatoTable(false, null);
        contatoLabel9 = new ContatoLabel();
        cmbServicoRPSVenda = new ContatoComboBox();
        cmbServicoRPSManut = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtChaveAcesso = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // The identifier is only displayed. screenToCurrentObject copies it back only when it is
        // positive, so a blank field yields a record without an identifier.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlClienteContatoSistemas, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(452, 402));

        // Placeholder model that initTableMensal replaces. The same holds for the four-column
        // placeholders of the other tables below.
        tblMensal.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblMensal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(1, 0, 5, 5);
        contatoPanel11.add(jScrollPane3, gridBagConstraints);

        btnAdicionarMensal.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarMensal.setText("Adicionar");
        btnAdicionarMensal.setMinimumSize(new Dimension(110, 20));
        btnAdicionarMensal.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnAdicionarMensal, gridBagConstraints);

        btnRemoverMensal.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverMensal.setText("Remover");
        btnRemoverMensal.setMinimumSize(new Dimension(110, 20));
        btnRemoverMensal.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnRemoverMensal, gridBagConstraints);

        btnClonar.setIcon(new ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        btnClonar.setText("Clonar");
        btnClonar.setMinimumSize(new Dimension(110, 20));
        btnClonar.setPreferredSize(new Dimension(110, 20));
        // Clonar is wired here directly instead of going through actionPerformed, like the module
        // and submodule buttons further on.
        btnClonar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnClonarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnClonar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel11.add(contatoPanel1, gridBagConstraints);

        // Monthly entries sit on the left of the split and the selected entry's module split on
        // the right, so both are visible together.
        contatoSplitPane1.setLeftComponent(contatoPanel11);

        jScrollPane4.setMinimumSize(new Dimension(452, 402));

        tblModulos.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblModulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 5);
        contatoPanel12.add(jScrollPane4, gridBagConstraints);

        btnAdicionarModulo.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarModulo.setText("Adicionar");
        btnAdicionarModulo.setMinimumSize(new Dimension(110, 20));
        btnAdicionarModulo.setPreferredSize(new Dimension(110, 20));
        btnAdicionarModulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarModuloActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(btnAdicionarModulo, gridBagConstraints);

        btnRemoverModulo.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverModulo.setText("Remover");
        btnRemoverModulo.setMinimumSize(new Dimension(110, 20));
        btnRemoverModulo.setPreferredSize(new Dimension(110, 20));
        btnRemoverModulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverModuloActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(btnRemoverModulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel12.add(contatoPanel2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel12);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlMensal.add(contatoSplitPane1, gridBagConstraints);

        // Tabs are added in this order: Mensal, Reembolso, Outros Serviços, Outros, Aplicações and
        // Usuários/Módulos.
        contatoTabbedPane1.addTab("Mensal", pnlMensal);

        jScrollPane5.setMinimumSize(new Dimension(600, 402));
        jScrollPane5.setPreferredSize(new Dimension(600, 402));

        tblReembolso.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblReembolso);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlReembolso.add(jScrollPane5, gridBagConstraints);

        btnAdicionarReembolso.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarReembolso.setText("Adicionar");
        btnAdicionarReembolso.setMinimumSize(new Dimension(110, 20));
        btnAdicionarReembolso.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(btnAdicionarReembolso, gridBagConstraints);

        btnRemoverReembolso.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverReembolso.setText("Remover");
        btnRemoverReembolso.setMinimumSize(new Dimension(110, 20));
        btnRemoverReembolso.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(btnRemoverReembolso, gridBagConstraints);

        btnClonarReembolso.setIcon(new ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        btnClonarReembolso.setText("Clonar");
        btnClonarReembolso.setMinimumSize(new Dimension(110, 20));
        btnClonarReembolso.setPreferredSize(new Dimension(110, 20));
        btnClonarReembolso.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnClonarReembolsoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(btnClonarReembolso, gridBagConstraints);

        contatoPanel10.add(contatoPanel6, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtPercAjustesImpostos, gridBagConstraints);

        // The tax adjustment percentage and the invoice-reimbursements flag sit beside the
        // reimbursement buttons. They map to percAjusteImpostos and faturarReembolsos in the
        // transfer methods.
        contatoLabel7.setText("% Ajuste(Impostos)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(contatoLabel7, gridBagConstraints);

        chcFaturarReembolsos.setText("Faturar Reembolsos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(chcFaturarReembolsos, gridBagConstraints);

        contatoPanel10.add(contatoPanel7, new GridBagConstraints());

        pnlReembolso.add(contatoPanel10, new GridBagConstraints());

        contatoTabbedPane1.addTab("Reembolso", pnlReembolso);

        jScrollPane6.setMinimumSize(new Dimension(600, 402));
        jScrollPane6.setPreferredSize(new Dimension(600, 402));

        tblOutrosServicos.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblOutrosServicos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlOutrosServicos.add(jScrollPane6, gridBagConstraints);

        btnAdicionarOutrosServicos.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarOutrosServicos.setText("Adicionar");
        btnAdicionarOutrosServicos.setMinimumSize(new Dimension(110, 20));
        btnAdicionarOutrosServicos.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(btnAdicionarOutrosServicos, gridBagConstraints);

        btnRemoverOutrosServicos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverOutrosServicos.setText("Remover");
        btnRemoverOutrosServicos.setMinimumSize(new Dimension(110, 20));
        btnRemoverOutrosServicos.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(btnRemoverOutrosServicos, gridBagConstraints);

        btnClonarOutrosServicos.setIcon(new ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        btnClonarOutrosServicos.setText("Clonar");
        btnClonarOutrosServicos.setMinimumSize(new Dimension(110, 20));
        btnClonarOutrosServicos.setPreferredSize(new Dimension(110, 20));
        btnClonarOutrosServicos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnClonarOutrosServicosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        contatoPanel9.add(btnClonarOutrosServicos, gridBagConstraints);

        pnlOutrosServicos.add(contatoPanel9, new GridBagConstraints());

        contatoTabbedPane1.addTab("Outros Serviços", pnlOutrosServicos);

        // The Outros tab holds the separate-reimbursement flag, the due day, the extra
        // reimbursement value (txtValor) and the fixed billing message. Each maps one to one onto
        // the record in the transfer methods.
        chcSepararReembolsoBoleto.setText("Separar reembolso em outro boleto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(chcSepararReembolsoBoleto, gridBagConstraints);

        contatoLabel3.setText("Dia vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDiaVencimento, gridBagConstraints);

        contatoLabel4.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtValor, gridBagConstraints);

        contatoLabel5.setText("Mensagem mensal de faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        txtMensagemFaturamento.setColumns(20);
        txtMensagemFaturamento.setRows(5);
        jScrollPane1.setViewportView(txtMensagemFaturamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel3);

        tblAplicacoes.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblAplicacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        btnAdcionarAplicacao.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdcionarAplicacao.setText("Adicionar");
        btnAdcionarAplicacao.setMinimumSize(new Dimension(120, 20));
        btnAdcionarAplicacao.setPreferredSize(new Dimension(120, 20));
        contatoPanel5.add(btnAdcionarAplicacao, new GridBagConstraints());

        btnRemoverAplicacao.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverAplicacao.setText("Remover");
        btnRemoverAplicacao.setMinimumSize(new Dimension(120, 20));
        btnRemoverAplicacao.setPreferredSize(new Dimension(120, 20));
        contatoPanel5.add(btnRemoverAplicacao, new GridBagConstraints());

        contatoPanel4.add(contatoPanel5, new GridBagConstraints());

        contatoTabbedPane1.addTab("Aplicações", contatoPanel4);

        btnAdicionarUsuarioModulo.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarUsuarioModulo.setText("Adicionar");
        btnAdicionarUsuarioModulo.setMinimumSize(new Dimension(110, 20));
        btnAdicionarUsuarioModulo.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(btnAdicionarUsuarioModulo, gridBagConstraints);

        btnRemoverUsuarioModulo.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverUsuarioModulo.setText("Remover");
        btnRemoverUsuarioModulo.setMinimumSize(new Dimension(110, 20));
        btnRemoverUsuarioModulo.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(btnRemoverUsuarioModulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel13.add(contatoPanel8, gridBagConstraints);

        jScrollPane7.setMinimumSize(new Dimension(600, 402));
        jScrollPane7.setPreferredSize(new Dimension(600, 402));

        tblUsuariosModulos.setModel(new DefaultTableModel(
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
        jScrollPane7.setViewportView(tblUsuariosModulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel13.add(jScrollPane7, gridBagConstraints);

        contatoLabel8.setText("Modulos");
        contatoPanel13.add(contatoLabel8, new GridBagConstraints());

        // User modules sit on the left of this split and the selected module's submodules on the
        // right, mirroring the monthly tab.
        contatoSplitPane2.setLeftComponent(contatoPanel13);

        btnAdicionarSubmodulos.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarSubmodulos.setText("Adicionar");
        btnAdicionarSubmodulos.setMinimumSize(new Dimension(110, 20));
        btnAdicionarSubmodulos.setPreferredSize(new Dimension(110, 20));
        btnAdicionarSubmodulos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarSubmodulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel15.add(btnAdicionarSubmodulos, gridBagConstraints);

        btnRemoverSubModulos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverSubModulos.setText("Remover");
        btnRemoverSubModulos.setMinimumSize(new Dimension(110, 20));
        btnRemoverSubModulos.setPreferredSize(new Dimension(110, 20));
        btnRemoverSubModulos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverSubModulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel15.add(btnRemoverSubModulos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel14.add(contatoPanel15, gridBagConstraints);

        jScrollPane8.setMinimumSize(new Dimension(600, 402));
        jScrollPane8.setPreferredSize(new Dimension(600, 402));

        tblSubModulos.setModel(new DefaultTableModel(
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
        jScrollPane8.setViewportView(tblSubModulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel14.add(jScrollPane8, gridBagConstraints);

        contatoLabel9.setText("Submodulos");
        contatoPanel14.add(contatoLabel9, new GridBagConstraints());

        contatoSplitPane2.setRightComponent(contatoPanel14);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOutrosServicos1.add(contatoSplitPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Usuários/Módulos", pnlOutrosServicos1);

        // Weights of 1.0 let the tab pane absorb all extra height and width of the panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        // Both RPS combos start with no items; afterShow fills them with the available services.
        cmbServicoRPSVenda.setMinimumSize(new Dimension(450, 25));
        cmbServicoRPSVenda.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbServicoRPSVenda, gridBagConstraints);

        cmbServicoRPSManut.setMinimumSize(new Dimension(450, 25));
        cmbServicoRPSManut.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbServicoRPSManut, gridBagConstraints);

        contatoLabel1.setText("Servico RPS Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Servico RPS Manutenção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel6.setText("Chave Acesso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        // Not editable because the key is generated by setChaveAcesso during confirm when blank,
        // not typed in.
        txtChaveAcesso.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtChaveAcesso, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(chcAtivo, gridBagConstraints);
    }

    /**
     * Removes the selected module split rows directly, without the isAllowAction check that
     * monthly removal uses.
     */
    private void btnRemoverModuloActionPerformed(ActionEvent evt) {
        tblModulos.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAdicionarModuloActionPerformed(ActionEvent evt) {
        adicionarModulo();
    }

    /**
     * Delegates to the no-argument overload of the same name; the clone and submodule handlers
     * below follow the same pattern.
     */
    private void btnClonarActionPerformed(ActionEvent evt) {
        btnClonarActionPerformed();
    }

    private void btnClonarOutrosServicosActionPerformed(ActionEvent evt) {
        btnClonarOutrosServicosActionPerformed();
    }

    private void btnClonarReembolsoActionPerformed(ActionEvent evt) {
        btnClonarReembolsoActionPerformed();
    }

    private void btnRemoverSubModulosActionPerformed(ActionEvent evt) {
        tblSubModulos.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAdicionarSubmodulosActionPerformed(ActionEvent evt) {
        btnAdicionarSubmodulosActionPerformed();
    }

    /**
     * Installs the typed monthly model on an empty list and a selection listener that pushes the
     * selected CustoMensal's module list into tblModulos. When getSelectedObject returns null the
     * listener leaves tblModulos untouched, unlike the user-module listener, which clears its
     * dependent table.
     */
    private void initTableMensal() {
        tblMensal.setModel(new ClienteFinancMensalTableModel(new ArrayList<>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }

        });
        tblMensal.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                CustoMensal c = (CustoMensal) tblMensal.getSelectedObject();
                if (c != null) {
                    // Passes the entry's own list, the same one adicionarModulo appends to, so
                    // module rows shown here belong to the selected entry.
                    tblModulos.addRows(c.getCustoMensalModulo(), false);
                }
            }
        });
        tblMensal.setColumnModel(new ClienteFinancMensalColumnModel());
        tblMensal.setAutoKeyEventListener(true);
        tblMensal.setReadWrite();
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Empty typed model. Rows arrive only through the monthly selection listener and
     * adicionarModulo, never directly from currentObjectToScreen.
     */
    private void initTableMensalModulo() {
        tblModulos.setModel(new ClienteFinancMensalModTableModel(new ArrayList<>()));
        tblModulos.setColumnModel(new ClienteFinancMensalModColumnModel());
        tblModulos.setReadWrite();
    }

    /**
     * Sets up the user-module table and a selection listener: the selected row's submodule list is
     * shown in tblSubModulos, and a null selection clears that table.
     */
    private void initTableMensalUsuarios() {
        tblUsuariosModulos.setModel(new ClienteFinancUsuariosTableModel(new ArrayList<>()));
        tblUsuariosModulos.setColumnModel(new ClienteFinancUsuariosColumnModel());
        tblUsuariosModulos.setReadWrite();
        tblUsuariosModulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ClienteFinancContSistUsuarios sel = (ClienteFinancContSistUsuarios) tblUsuariosModulos.getSelectedObject();
                if (sel != null) {
                    tblSubModulos.addRows(sel.getSubmodulos(), false);
                } else {
                    tblSubModulos.clear();
                }
            }
        });
    }

    /**
     * Typed other-services model on an empty list; rows come from loading, the add button and the
     * clone action.
     */
    private void initTableOutrosServicos() {
        tblOutrosServicos.setModel(new ClienteFinancOutroServicosTableModel(new ArrayList<>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblOutrosServicos.setColumnModel(new ClienteFinancOutrosServicosColumnModel());
        tblOutrosServicos.setAutoKeyEventListener(true);
        tblOutrosServicos.setReadWrite();

    }

    /**
     * Typed reimbursement model on an empty list; rows come from loading, the add button and the
     * clone action.
     */
    private void initTableReembolso() {
        tblReembolso.setModel(new ClienteFinancReembolsoTableModel(new ArrayList<>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblReembolso.setColumnModel(new ClienteFinancReembolsoColumnModel());
        tblReembolso.setAutoKeyEventListener(true);
        tblReembolso.setReadWrite();
    }

    /**
     * Starts with null rows like the application table. Rows come from the user-module selection
     * listener and the submodule add button.
     */
    private void initTableSubModulos() {
        tblSubModulos.setModel(new ClienteFinancSubModuloTableModel(null));
        tblSubModulos.setColumnModel(new ClienteFinancSubModuloColumnModel());
        tblSubModulos.setAutoKeyEventListener(true);
        tblSubModulos.setReadWrite();
    }

    /**
     * Copies the loaded record into the widgets and does nothing when currentObject is null. The
     * identifier is set only when present. The client search panel receives the linked client and
     * redraws itself, and each collection goes to its own table. tblModulos and tblSubModulos are
     * not filled here; they follow the selections in tblMensal and tblUsuariosModulos.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ClienteFinancContSistemas vo = (ClienteFinancContSistemas) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlClienteContatoSistemas.setCurrentObject(vo.getClienteContSistemas());
            pnlClienteContatoSistemas.currentObjectToScreen();
            tblMensal.addRows(vo.getCustoMensal(), false);
            tblOutrosServicos.addRows(vo.getCustoOutrosServicos(), false);
            tblReembolso.addRows(vo.getCustoReembolso(), false);
            // Kept in a field because no widget shows it; screenToCurrentObject writes it back
            // unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
            // The combos offer the service list loaded in afterShow, so the record's services are
            // picked from those entries.
            cmbServicoRPSManut.setSelectedItem(vo.getServicoRpsFatManut());
            cmbServicoRPSVenda.setSelectedItem(vo.getServicoRpsFatVenda());
            txtDiaVencimento.setShort(vo.getDiaVencimento());
            chcSepararReembolsoBoleto.setSelectedFlag(vo.getSepararReembolso());
            txtValor.setDouble(vo.getVlrAdicionalReembolso());
            txtMensagemFaturamento.setText(vo.getMensagemFixa());
            tblAplicacoes.addRows(vo.getTiposBD(), false);
            txtChaveAcesso.setText(vo.getChaveAcesso());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            chcFaturarReembolsos.setSelectedFlag(vo.getFaturarReembolsos());
            txtPercAjustesImpostos.setDouble(vo.getPercAjusteImpostos());
            tblUsuariosModulos.addRows(vo.getUsuariosModulo(), false);
        }
    }

    /**
     * Builds a brand-new ClienteFinancContSistemas from the widgets and replaces currentObject
     * with it, rather than updating the loaded instance. Every child row from the monthly,
     * reimbursement, other-services, application and user-module tables gets its parent reference
     * pointed at the new record, so the saved rows refer to the record being saved. The update
     * timestamp, which has no widget, is carried over from the panel's field.
     */
    @Override
    public void screenToCurrentObject() {
        ClienteFinancContSistemas vo = new ClienteFinancContSistemas();
        // Zero, a negative value or a blank field leaves the identifier unset. For example, 0
        // fails the greater-than-zero test.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setClienteContSistemas((ClienteContSistemas) pnlClienteContatoSistemas.getCurrentObject());
        vo.setServicoRpsFatManut((ServicoRPS) cmbServicoRPSManut.getSelectedItem());
        vo.setServicoRpsFatVenda((ServicoRPS) cmbServicoRPSVenda.getSelectedItem());
        vo.setDiaVencimento(txtDiaVencimento.getShort());
        vo.setSepararReembolso(chcSepararReembolsoBoleto.isSelectedFlag());
        // Parent references are set before the list is attached, so each monthly row points at
        // this new record and not at the previously loaded one.
        for (Object o : tblMensal.getObjects()) {
            CustoMensal m = (CustoMensal) o;
            m.setClienteFinancContSistemas(vo);
        }
        vo.setCustoMensal(tblMensal.getObjects());
        vo.setVlrAdicionalReembolso(txtValor.getDouble());
        vo.setMensagemFixa(txtMensagemFaturamento.getText());
        // Same back-reference step for reimbursement rows.
        for (Object o : tblReembolso.getObjects()) {
            CustoReembolso k = (CustoReembolso) o;
            k.setClienteFinancContSistemas(vo);
        }
        vo.setCustoReembolso(tblReembolso.getObjects());
        // Same back-reference step for other-services rows.
        for (Object o : tblOutrosServicos.getObjects()) {
            CustoOutrosServicos k = (CustoOutrosServicos) o;
            k.setClienteFinancContSistemas(vo);
        }
        vo.setCustoOutrosServicos(tblOutrosServicos.getObjects());
        // getAplicacoes sets the back-reference on each application row and returns the table's
        // list.
        vo.setTiposBD(getAplicacoes(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setChaveAcesso(txtChaveAcesso.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setFaturarReembolsos(chcFaturarReembolsos.isSelectedFlag());
        vo.setPercAjusteImpostos(txtPercAjustesImpostos.getDouble());
        vo.setUsuariosModulo(tblUsuariosModulos.getObjects());
        // User-module rows are attached first, and their back-reference is then set through the
        // record's own list.
        vo.getUsuariosModulo().forEach(u -> u.setClienteFinancContSistemas(vo));
        currentObject = vo;
    }

    /**
     * The base class clears the widgets. The timestamp lives outside any widget, so it is reset
     * here as well.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * DAO the framework uses to load and save this record type.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOClienteFinancContSistemas();
    }

    /**
     * Focus starts on the client search, the first required value.
     */
    @Override
    public void getFirstFocus() {
        pnlClienteContatoSistemas.requestFocus();
    }

    /**
     * Dispatches by event source among the buttons registered in initFields; a source matching
     * none of them is ignored. Removal of monthly, reimbursement and other-services rows goes
     * through isAllowAction, while removal of application and user-module rows does not.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarOutrosServicos)) {
            adicionarOutrosServicos();
        } else if (e.getSource().equals(btnRemoverOutrosServicos)) {
            removeroutrosServicos();
        } else if (e.getSource().equals(btnAdicionarMensal)) {
            adicionarMensal();
        } else if (e.getSource().equals(btnRemoverMensal)) {
            removerMensal();
        } else if (e.getSource().equals(btnAdicionarReembolso)) {
            adicionarReembolso();
        } else if (e.getSource().equals(btnRemoverReembolso)) {
            removerReembolso();
        } else if (e.getSource().equals(btnRemoverAplicacao)) {
            removerAplicacao();
        } else if (e.getSource().equals(btnAdcionarAplicacao)) {
            adicionarAplicacao();
        } else if (e.getSource().equals(btnRemoverUsuarioModulo)) {
            removerUsuarioModulo();
        } else if (e.getSource().equals(btnAdicionarUsuarioModulo)) {
            adicionarUsuarioModulo();
        }
    }

    /**
     * Adds a blank row for the user to fill in. isValidBeforeSave rejects it while its dates,
     * origin or value are still empty.
     */
    private void adicionarOutrosServicos() {
        CustoOutrosServicos vo = new CustoOutrosServicos();
        tblOutrosServicos.addRow(vo);
    }

    /**
     * Removes the selected rows only when isAllowAction permits it; the monthly and reimbursement
     * removals below use the same guard.
     */
    private void removeroutrosServicos() {
        if (isAllowAction()) {
            tblOutrosServicos.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Adds a blank monthly row. Validation later requires its dates and value, at least one module
     * row, and module values that add up to the entry's value.
     */
    private void adicionarMensal() {
        CustoMensal vo = new CustoMensal();
        tblMensal.addRow(vo);
    }

    private void removerMensal() {
        if (isAllowAction()) {
            tblMensal.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Adds a blank reimbursement row. Validation later requires its dates, value and reimbursement
     * type.
     */
    private void adicionarReembolso() {
        CustoReembolso vo = new CustoReembolso();
        tblReembolso.addRow(vo);
    }

    private void removerReembolso() {
        if (isAllowAction()) {
            tblReembolso.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Checks currentObject, not the widgets, and returns false when it is null. The checks run in
     * a fixed order and stop at the first failure, which shows a message and, for most checks,
     * moves focus to the offending widget. The order is client, sale RPS service, maintenance RPS
     * service, every other-services row, every monthly row with its module split, then every
     * reimbursement row. Null or empty collections pass.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ClienteFinancContSistemas vo = (ClienteFinancContSistemas) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getClienteContSistemas());
        if (!retValue) {
            DialogsHelper.showError("Informe o Cliente Contato Sistemas!");
            pnlClienteContatoSistemas.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getServicoRpsFatVenda());
        if (!retValue) {
            DialogsHelper.showError("Informe o Serviço de faturamento de RPS relativo a venda!");
            cmbServicoRPSVenda.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getServicoRpsFatManut());
        if (!retValue) {
            DialogsHelper.showError("Informe o Serviço de faturamento de RPS relativo a manutenção!");
            cmbServicoRPSManut.requestFocus();
            return false;
        }
        if ((vo.getCustoOutrosServicos() != null) && (!vo.getCustoOutrosServicos().isEmpty())) {
            for (CustoOutrosServicos s : vo.getCustoOutrosServicos()) {
                // An other-services row fails when its start date, end date, request origin or
                // value is missing.
                if ((s.getDataInicial() == null) || (s.getDataFinal() == null) || s.getProcedenciaSolicitacao() == null || s.getValor() == null) {
                    DialogsHelper.showError("Existe dados da Tabela Outros Servicos para serem informados!");
                    tblOutrosServicos.requestFocus();
                    return false;
                }
            }
        }
        if ((vo.getCustoMensal() != null) && (!vo.getCustoMensal().isEmpty())) {
            for (CustoMensal s : vo.getCustoMensal()) {
                if ((s.getDataInicial() == null) || (s.getDataFinal() == null) || s.getValor() == null) {
                    DialogsHelper.showError("Existe dados da Tabela Mensal para serem informados!");
                    tblMensal.requestFocus();
                    return false;
                } else if (s.getCustoMensalModulo().isEmpty()) {
                    DialogsHelper.showError("Informe os modulos para cada custo mensal.");
                    return false;
                } else if (!validarCustoMensal(s)) {
                    return false;
                }
            }
        }
        if ((vo.getCustoReembolso() != null) && (!vo.getCustoReembolso().isEmpty())) {
            for (CustoReembolso s : vo.getCustoReembolso()) {
                if ((s.getDataInicial() == null) || (s.getDataFinal() == null) || s.getValor() == null || s.getTipoReembolso() == null) {
                    DialogsHelper.showError("Existe dados da Tabela Reembolso para serem informados!");
                    tblReembolso.requestFocus();
                    return false;
                }
            }
        }
        // Reaching this point means every check passed, so retValue is true.
        return retValue;
    }

    /**
     * Generates the access key when missing, then lets the base class save. A failure that carries
     * the unique constraint on the client becomes a readable duplicate-client message, with focus
     * on the client search. Other ExceptionService failures pass through unchanged, and a missing
     * hash algorithm during key generation becomes an ExceptionService.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            ClienteFinancContSistemas vo = (ClienteFinancContSistemas) currentObject;
            // Runs before super.confirmAction so the key is on the record when it is saved. It
            // reads currentObject, so the record must already have been built from the screen.
            setChaveAcesso(vo);
            super.confirmAction();
        } catch (ExceptionService ex) {
            // ExceptionUtilities.findMessage is asked whether the exception carries the constraint
            // name. Only that case is rewritten.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CLIENTE_FINAN_CONT_SISTEMA")) {
                pnlClienteContatoSistemas.requestFocus();
                throw new ExceptionService("Já existe um Cliente Financeiro com este cliente.");
            } else {
                throw ex;
            }
        } catch (NoSuchAlgorithmException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar a chave de acesso do cliente.");
        }
    }

    /**
     * Loads every ServicoRPS once and gives each combo its own DefaultComboBoxModel over the same
     * array. Two models keep the sale and maintenance selections independent, because a Swing
     * combo model holds its own selected item. A lookup failure is logged and raised as
     * FrameDependenceException.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List mod = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOServicoRPS());
            cmbServicoRPSManut.setModel(new DefaultComboBoxModel<>(mod.toArray()));
            cmbServicoRPSVenda.setModel(new DefaultComboBoxModel<>(mod.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Serviços de RPS.");
        }
    }

    /**
     * Needs a selected monthly entry; with none, nothing happens and no message appears. Each
     * module returned by finderLista becomes a new CustoMensalModulo tied to the entry and
     * appended to its list. Modules already present are not checked, so picking the same module
     * twice yields two rows. The module table is then refreshed from that list.
     */
    private void adicionarModulo() {
        CustoMensal cc = (CustoMensal) tblMensal.getSelectedObject();
        if (cc != null) {
            List mod = finderLista(DAOFactory.getInstance().getModuloSistemaDAO());
            for (Object o : mod) {
                CustoMensalModulo ccm = new CustoMensalModulo();
                ccm.setModuloSistema((ModuloSistema) o);
                ccm.setCustoMensal(cc);
                cc.getCustoMensalModulo().add(ccm);
            }
            tblModulos.addRows(cc.getCustoMensalModulo(), false);
        }
    }

    /**
     * Sums the module values and stops with an error at the first module without a value. The sum
     * is then rounded and compared exactly with the entry's value. Example: modules of 33.333 and
     * 66.667 sum to 100.0 and match an entry of 100, while modules of 50 and 49.99 give 99.99 and
     * fail against 100.
     */
    private boolean validarCustoMensal(CustoMensal s) {
        double valor = 0.0;
        for (CustoMensalModulo cc : s.getCustoMensalModulo()) {
            if (cc.getValor() == null) {
                DialogsHelper.showError("Informe o valor para todos os modulos.");
                return false;
            }
            valor += cc.getValor();
        }
        // The entry's value is known to be present here, because isValidBeforeSave checks it
        // before calling this method.
        if (ContatoFormatUtil.arrredondarNumero(valor, 2).doubleValue() != s.getValor().doubleValue()) {
            DialogsHelper.showError("Valor dos modulos não fecha com o valor do custo mensal.");
            return false;
        }
        return true;
    }

    /**
     * Clones only the selected monthly entry, and the adjustment percentage is requested before
     * the selection is checked. The copy starts the day after the source's end date, has no end
     * date, and its value is the source value raised by the percentage. Example: 200 with 5 gives
     * 200 * 0.05 + 200 = 210.00.
     */
    private void btnClonarActionPerformed() {
        CustoMensal cm = (CustoMensal) tblMensal.getSelectedObject();
        double reajuste = DialogsHelper.showInputDouble("Informe o valor do ajuste", 0.0, 4);
        if (cm != null) {
            CustoMensal cnew = new CustoMensal();
            // The copy keeps the source's parent reference; screenToCurrentObject later points it
            // at the record being saved.
            cnew.setClienteFinancContSistemas(cm.getClienteFinancContSistemas());
            cnew.setDataFinal(null);
            cnew.setDataInicial(DateUtil.nextDays(cm.getDataFinal(), 1));
            cnew.setValor(ContatoFormatUtil.arrredondarNumero(cm.getValor() * (reajuste / 100) + cm.getValor(), 2));
            List ob = new ArrayList();
            Double valor = 0.0;
            // Each module is copied with the same percentage and rounded on its own. The rounded
            // values are totalled in valor for the correction below.
            for (CustoMensalModulo cmm : cm.getCustoMensalModulo()) {
                CustoMensalModulo aux = new CustoMensalModulo();
                aux.setCustoMensal(cnew);
                aux.setModuloSistema(cmm.getModuloSistema());
                aux.setValor(ContatoFormatUtil.arrredondarNumero(cmm.getValor() * (reajuste / 100) + cmm.getValor(), 2));
                ob.add(aux);
                valor += aux.getValor();
            }
            if (!ob.isEmpty()) {
                // the last cloned module absorbs the rounding difference
                CustoMensalModulo cust = (CustoMensalModulo) ob.get(ob.size() - 1);
                // The last cloned module takes the difference between the rounded new monthly total
                // and the sum of the rounded module values, so the modules add up to the new total
                // exactly. Example: a total of 100.00 across three modules of 33.33, 33.33 and 33.34
                // with a 10% adjustment gives a new total of 110.00 and modules of 36.66, 36.66 and
                // 36.67. Those sum to 109.99, so the last module becomes 36.68. If the source entry
                // has no modules, the copy is added without modules.
                cust.setValor(cust.getValor() + cnew.getValor() - valor);
            }
            // The clone is added as a separate row, and the source entry and its modules stay
            // unchanged.
            cnew.setCustoMensalModulo(ob);
            tblMensal.addRow(cnew);
        } else {
            DialogsHelper.showInfo("Primeiro selecione um custo mensal.");
        }
    }

    /**
     * Adds an adjusted copy of every row in the other-services table, not just the selected one.
     * The copies start the day after the source ends and get no end date, and their values are not rounded. Example: a value
     * of 100 with an adjustment of 3.5 becomes 103.5.
     */
    private void btnClonarOutrosServicosActionPerformed() {
        // A percentage of 0 yields copies with the same values and only the dates shifted.
        double ajuste = DialogsHelper.showInputDouble("Informe o percentual de reajuste", 0.0, 4);
        List l = tblOutrosServicos.getObjects();
        List toAdd = new ArrayList();
        for (Object o : l) {
            CustoOutrosServicos c = (CustoOutrosServicos) o;
            CustoOutrosServicos cc = new CustoOutrosServicos();
            cc.setClienteFinancContSistemas(c.getClienteFinancContSistemas());
            cc.setDataFinal(null);
            // A source without an end date gives a copy without a start date, which
            // isValidBeforeSave rejects until a date is entered.
            cc.setDataInicial(c.getDataFinal() != null ? DateUtil.nextDays(c.getDataFinal(), 1) : null);
            cc.setProcedenciaSolicitacao(c.getProcedenciaSolicitacao());
            cc.setValor(c.getValor() + (c.getValor() * (ajuste / 100)));
            toAdd.add(cc);
        }
        // Copies are collected first and added in one call, so the loop over the table's objects
        // never meets the new rows.
        tblOutrosServicos.addRows(toAdd, true);
    }

    /**
     * Adds an adjusted copy of every reimbursement row, keeping its type and suggested quantity.
     * The copies get dates derived the same way as the other-services clone, and their values are not
     * rounded.
     */
    private void btnClonarReembolsoActionPerformed() {
        // Same prompt and percentage rule as the other-services clone: 80 with 10 becomes 80 + 8 =
        // 88.
        double ajuste = DialogsHelper.showInputDouble("Informe o percentual de reajuste", 0.0, 4);
        List l = tblReembolso.getObjects();
        List toAdd = new ArrayList();
        for (Object o : l) {
            CustoReembolso c = (CustoReembolso) o;
            CustoReembolso cc = new CustoReembolso();
            cc.setClienteFinancContSistemas(c.getClienteFinancContSistemas());
            cc.setDataFinal(null);
            cc.setDataInicial(c.getDataFinal() != null ? DateUtil.nextDays(c.getDataFinal(), 1) : null);
            cc.setTipoReembolso(c.getTipoReembolso());
            cc.setQuantidadeSugerida(c.getQuantidadeSugerida());
            cc.setValor(c.getValor() + (c.getValor() * (ajuste / 100)));
            toAdd.add(cc);
        }
        // Same collect-then-add order as the other-services clone, for the same reason.
        tblReembolso.addRows(toAdd, true);
    }

    /**
     * Two extra menu entries with ids 1 and 2; processOption matches on these ids.
     */
    @Override
    public List getOptions() {
        LinkedList lk = new LinkedList();
        lk.add(OptionMenu.newInstance().setIdOption(1).setTexto("Atualizar valores"));
        lk.add(OptionMenu.newInstance().setIdOption(2).setTexto("Reajustes valores"));
        return lk;
    }

    /**
     * Id 1 runs the spreadsheet update and id 2 opens the adjustment screen; any other id is
     * ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            atualizarValoresPlanilha();
        } else if (option.getIdOption() == 2) {
            reajustarValores();
        }
    }

    /**
     * Collects a spreadsheet file, three cell positions and a date range from the user, asks for
     * confirmation, and hands them to the service method atualizarValoresClientesPlanilha through
     * a CoreRequestContext. The update itself happens in that service. Cancelling the file chooser
     * shows a notice and stops, and any confirmation answer other than 0 stops without a message.
     */
    private void atualizarValoresPlanilha() {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    // Directories pass so the user can browse. Files must end in xls after
                    // lower-casing, so DATA.XLS passes while a name ending in xlsx does not.
                    return f.isDirectory() || f.getName().toLowerCase().endsWith("xls");
                }

                @Override
                public String getDescription() {
                    return "Planilhas de Excel";
                }
            });
            if (f == null) {
                DialogsHelper.showInfo("Informe a planilha.");
                return;
            }
            String nrCelCnpj = DialogsHelper.showInputDialog("Informe o numero da celula referente ao CNPJ", null);
            String nrCelPerc = DialogsHelper.showInputDialog("Informe o numero da celula referente ao percentual de reajuste", null);
            String nrColInicio = DialogsHelper.showInputDialog("Informe o numero da celula referente ao inicio dos dados", null);
            Date dataIn = DialogsHelper.showInputDate("Informe a data de inicio");
            Date dataFim = DialogsHelper.showInputDate("Informe a data de fim");
            int op = DialogsHelper.showQuestion("Processo irreversível. Continuar?");
            if (op != 0) {
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("planilha", f);
            // new Integer throws NumberFormatException for a null, blank or non-numeric answer,
            // and the catch below reports it as an import error. The attribute names used here are
            // the keys the service receives.
            cq.setAttribute("nrColCnpj", new Integer(nrCelCnpj));
            cq.setAttribute("nrColPerc", new Integer(nrCelPerc));
            cq.setAttribute("nrColInicio", new Integer(nrColInicio));
            cq.setAttribute("dataIn", dataIn);
            cq.setAttribute("dataFim", dataFim);
            CoreServiceFactory.getServiceClienteTouch().execute(cq, "atualizarValoresClientesPlanilha");
            DialogsHelper.showInfo("Dados atualizados com sucesso.");
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao importar o arquivo.\n" + ex.getMessage());
        }
    }

    private void removerAplicacao() {
        tblAplicacoes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * For each TipoBDVersao returned by finderLista, adds a row only when no existing row has an
     * equal type. New rows start active with the value 1. Example: with rows for types A and B,
     * picking B and C adds only C.
     */
    private void adicionarAplicacao() {
        List<TipoBDVersao> tipos = finderLista(DAOFactory.getInstance().getTipoBDVersaoDAO());
        for (TipoBDVersao tp : tipos) {
            boolean achou = false;
            for (Object o : tblAplicacoes.getObjects()) {
                ClienteFinContSisTpBD aux = (ClienteFinContSisTpBD) o;
                if (aux.getTipoBDVersao().equals(tp)) {
                    achou = true;
                }
            }
            if (!achou) {
                ClienteFinContSisTpBD c = new ClienteFinContSisTpBD();
                c.setTipoBDVersao(tp);
                c.setAtivo((short) 1);
                tblAplicacoes.addRow(c);
            }
        }
    }

    /**
     * Points every application row at the record being built and returns the table's list itself.
     */
    private List<ClienteFinContSisTpBD> getAplicacoes(ClienteFinancContSistemas vo) {
        for (Object o : tblAplicacoes.getObjects()) {
            ((ClienteFinContSisTpBD) o).setClienteFinanceiroConSistemas(vo);
        }
        return tblAplicacoes.getObjects();
    }

    /**
     * Leaves an existing non-blank key untouched, so a record keeps its key once it has one.
     * Otherwise it appends a random number from 0 to 99,999,999 to the client's CNPJ text and
     * stores the ToolMD5.md5 hash of that string. The number is not zero-padded, so a draw of 42
     * appends just "42". The chain from the record through the client to its complement must be
     * populated for the CNPJ to be read.
     */
    private void setChaveAcesso(ClienteFinancContSistemas vo) throws NoSuchAlgorithmException {
        if ((vo.getChaveAcesso() == null) || (vo.getChaveAcesso().trim().length() == 0)) {
            SecureRandom r = new SecureRandom();
            int cod = r.nextInt(100000000);
            String chave = vo.getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj();
            chave += cod;
            vo.setChaveAcesso(ToolMD5.md5(chave));
        }
    }

    /**
     * Opens AtualizarValoresClientesFrame in a new dialog sized to the main frame's maximum
     * on-screen size and centered on the screen. Nothing is read back from it here.
     */
    private void reajustarValores() {
        ContatoDialog cd = new ContatoDialog();
        AtualizarValoresClientesFrame at = new AtualizarValoresClientesFrame();
        cd.setContentPane(at);
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    /**
     * Always passes false to the base find.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * Ignores the caller's useClassFilter and always passes false.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    /**
     * Removes the selected user-module rows with no isAllowAction check.
     */
    private void removerUsuarioModulo() {
        tblUsuariosModulos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds one row per module returned by finderLista unless the table already has a row for an
     * equal module. The table's object list is read once, before the loop.
     */
    private void adicionarUsuarioModulo() {
        List<ModuloSistema> modulos = finderLista(DAOFactory.getInstance().getModuloSistemaDAO());
        List<ClienteFinancContSistUsuarios> added = tblUsuariosModulos.getObjects();
        modulos.forEach((i) -> {
            Optional<ClienteFinancContSistUsuarios> found = added.stream().filter(cl -> cl.getModuloSistema().equals(i)).findFirst();
            if (!found.isPresent()) {
                ClienteFinancContSistUsuarios cl = new ClienteFinancContSistUsuarios();
                cl.setModuloSistema(i);
                tblUsuariosModulos.addRow(cl);
            }
        });
    }

    /**
     * Needs a selected user-module row; otherwise it shows a notice and stops. A submodule is
     * skipped when the selected row already has it or when it belongs to a different module than
     * the selected row's. Any skip produces a single notice after the loop. Each accepted
     * submodule becomes a row linked to the selected user-module row and is added to
     * tblSubModulos.
     */
    private void btnAdicionarSubmodulosActionPerformed() {
        ClienteFinancContSistUsuarios usu = (ClienteFinancContSistUsuarios) tblUsuariosModulos.getSelectedObject();
        if (usu == null) {
            DialogsHelper.showInfo("Selecione um usuario/modulo.");
            return;
        }
        boolean showMessage = false;
        List<ModulosSistemaSub> subs = finderLista(new DAOModulosSistemaSub());
        for (ModulosSistemaSub sub : subs) {
            // Duplicates are checked with isEquals against the row's own submodule list, the same
            // list the selection listener shows.
            Optional found = usu.getSubmodulos().stream().filter(i -> isEquals(i.getSubModuloSistema(), sub)).findFirst();
            // A submodule whose module differs from the selected row's is skipped in the same way
            // as a duplicate, so a mixed pick adds only the matching submodules.
            if (found.isPresent() || !isEquals(sub.getModuloSistema(), usu.getModuloSistema())) {
                showMessage = true;
                continue;
            }
            ClienteFinancUsuSubModulos c = new ClienteFinancUsuSubModulos();
            c.setSubModuloSistema(sub);
            c.setClienteFinancContSistemas(usu);
            tblSubModulos.addRow(c);
        }
        if (showMessage) {
            DialogsHelper.showInfo("Alguns submodulos já foram adicionados ou os submodulos selecinados não estão vinculados ao modulo selecionado.");
        }
    }
}
