/*
 * Builds a trial-balance screen for a date range and lets the user drill into the ledger entries
 * behind each account. gerarDados checks the filters and then runs a background MentorRunnable.
 * That task fetches balances through ServiceSaldoContaImpl and fills two views: a tree built by
 * the balancete service and a flat balance table. Choosing an analytic account in either view
 * queries its entries with getParametros and adds a running balance to each row. A right-click on
 * those entry tables opens edit and delete actions, and either one ends by redoing the whole load.
 * The initial and final accounts are held in two fields, filled by the reduced-code focus handler
 * or the search buttons, and the balance and entry queries both read these same widgets when they
 * run.
 */
package mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.planoconta.HelperPlanoConta;
import com.touchcomp.basementorservice.service.impl.saldoconta.ServiceSaldoContaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model.LancamentoContabilColumnModel;
import mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model.LancamentoContabilTableModel;
import mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model.SaldoContaContabilColumnModel;
import mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model.SaldoContaContabilTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.PlanoContaUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The panel is its own FocusListener so it can resolve a reduced account code when either
 * reduced-code field loses focus; toString gives the label other code sees for this panel.
 */
public class BalanceteVersosRazaoContabilFrame extends JPanel implements FocusListener {

    private static final TLogger logger = TLogger.get(BalanceteVersosRazaoContabilFrame.class);
    /**
     * Popup menus for the two entry tables; getPopupMenu and getPopupMenu1 check these fields
     * before building a menu.
     */
    private JPopupMenu menu = null;
    private JPopupMenu menu1 = null;
    /**
     * Menu items are created on first use by their getters and then reused, so each keeps a single
     * action listener however often its popup is shown.
     */
    private ContatoMenuItem mnuItemApagar = null;
    private ContatoMenuItem mnuItemApagar1 = null;
    private ContatoMenuItem menuItemAlterar = null;
    private ContatoMenuItem menuItemAlterar1 = null;
    /**
     * Chosen account range ends. They are set only after isContaNivel4 accepts an account and
     * reset to null on any failed lookup; isValidBefore requires both when the account filter box
     * is checked.
     */
    private PlanoConta planoContaInicial;
    private PlanoConta planoContaFinal;
    private ContatoButton btnGerarDados;
    private ContatoButton btnPesqPCFinal;
    private ContatoButton btnPesqPCInicial;
    private ContatoCheckBox chcExibirFiltros;
    private ContatoCheckBox chcFiltrarCentroResultado;
    private ContatoCheckBox chcFiltrarPlanoConta;
    private ContatoCheckBox chkUsarDevedorCredor;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoExibicao;
    private ContatoButtonGroup groupTipoRetorno;
    private ContatoButtonGroup groupTipoSaldo;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblContaFinal;
    private ContatoLabel lblContaInicial;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescContaFinal;
    private ContatoLabel lblDescContaInicial;
    private ContatoLabel lblReduzidaFinal;
    private ContatoLabel lblReduzidaInicial;
    private ContatoPanel pnlAnaliseGeral;
    private RangeEntityFinderFrame pnlCentroResultado;
    private ContatoPanel pnlContaFinal;
    private ContatoPanel pnlContaInicial;
    private ContatoPanel pnlFiltrarCentroResultado;
    private ContatoPanel pnlFiltrarPlanoConta;
    private ContatoPanel pnlFiltro;
    private ContatoPanel pnlFiltroData;
    private ContatoPanel pnlFiltros;
    private ContatoPanel pnlPlanoConta;
    private ContatoPanel pnlTipoExibicao;
    private ContatoPanel pnlTipoRetorno;
    private ContatoRadioButton rdbContasComMovimentos;
    private ContatoRadioButton rdbTodosSaldo;
    private JScrollPane scrollMenu;
    private ContatoTable tblBalancete;
    private ContatoTable tblLancamento;
    private ContatoTable tblLancamento1;
    private ContatoTree treeBalancete;
    private ContatoMaskTextField txtCodPCFinal;
    private ContatoMaskTextField txtCodPCInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDesPCFinal;
    private ContatoTextField txtDesPCInicial;
    private ContatoMaskTextField txtReduzidaFinal;
    private ContatoMaskTextField txtReduzidaInicial;

    /**
     * Creates new form BalanceteVersosRazaoContabilFrame
     */
    public BalanceteVersosRazaoContabilFrame() {
        // initComponents must run first, because initFields, initTree and initTable all use the
        // widgets it creates.
        initComponents();
        initFields();
        initTree();
        initTable();
        treeBalancete.setEnableAndDrop(true);
        // A click on the tree loads the entries of the selected analytic account into the "Analise
        // Geral" entry table.
        treeBalancete.addMouseListener(new menuSuspensoRazaoAnaliticoListener(treeBalancete));
        // Only the two reduced-code fields are watched; focusLost tells them apart by event source
        // and ignores any other source.
        txtReduzidaInicial.addFocusListener(this);
        txtReduzidaFinal.addFocusListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Creates every widget and places it with GridBagLayout; the table models set here are
        // placeholders that initTable replaces.
        groupTipoRetorno = new ContatoButtonGroup();
        groupTipoSaldo = new ContatoButtonGroup();
        groupTipoExibicao = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        chcExibirFiltros = new ContatoCheckBox();
        pnlFiltro = new ContatoPanel();
        pnlFiltros = new ContatoPanel();
        pnlTipoRetorno = new ContatoPanel();
        rdbTodosSaldo = new ContatoRadioButton();
        rdbContasComMovimentos = new ContatoRadioButton();
        pnlTipoExibicao = new ContatoPanel();
        chkUsarDevedorCredor = new ContatoCheckBox();
        pnlCentroResultado = new RangeEntityFinderFrame();
        pnlFiltrarCentroResultado = new ContatoPanel();
        chcFiltrarCentroResultado = new ContatoCheckBox();
        pnlFiltrarPlanoConta = new ContatoPanel();
        chcFiltrarPlanoConta = new ContatoCheckBox();
        pnlPlanoConta = new ContatoPanel();
        pnlContaInicial = new ContatoPanel();
        lblReduzidaInicial = new ContatoLabel();
        txtReduzidaInicial = new ContatoMaskTextField();
        lblContaInicial = new ContatoLabel();
        txtCodPCInicial = new ContatoMaskTextField();
        lblDescContaInicial = new ContatoLabel();
        txtDesPCInicial = new ContatoTextField();
        btnPesqPCInicial = new ContatoButton();
        pnlContaFinal = new ContatoPanel();
        lblReduzidaFinal = new ContatoLabel();
        txtReduzidaFinal = new ContatoMaskTextField();
        lblContaFinal = new ContatoLabel();
        txtCodPCFinal = new ContatoMaskTextField();
        lblDescContaFinal = new ContatoLabel();
        txtDesPCFinal = new ContatoTextField();
        btnPesqPCFinal = new ContatoButton();
        btnGerarDados = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlAnaliseGeral = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        scrollMenu = new JScrollPane();
        treeBalancete = new ContatoTree();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamento = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLancamento1 = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblBalancete = new ContatoTable();
        pnlFiltroData = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();

        // Rows of the panel: 0 filter-visibility checkbox, 1 date range, 2 filter block, 3
        // generate button, 4 the tabs, which take all spare space because of weight 1.0.
        setLayout(new java.awt.GridBagLayout());

        chcExibirFiltros.setText("Exibir Filtros");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chcExibirFiltros, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // Inside the filter block the rows are: 1 account-filter box, 2 account range, 3
        // pnlFiltros, 4 result-centre box, 5 result-centre range, 6 return type, 7 display type.
        pnlFiltro.add(pnlFiltros, gridBagConstraints);

        pnlTipoRetorno.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Retorno", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        groupTipoRetorno.add(rdbTodosSaldo);
        rdbTodosSaldo.setText("Todos os Saldos");
        pnlTipoRetorno.add(rdbTodosSaldo, new java.awt.GridBagConstraints());

        groupTipoRetorno.add(rdbContasComMovimentos);
        // Starts selected, so a new screen asks only for accounts with some value or a non-zero
        // balance; getSaldoContaAno and getParametros both map this choice.
        rdbContasComMovimentos.setSelected(true);
        rdbContasComMovimentos.setText("Somente Contas com Movimentos");
        pnlTipoRetorno.add(rdbContasComMovimentos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlFiltro.add(pnlTipoRetorno, gridBagConstraints);

        pnlTipoExibicao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Exibi\u00e7\u00e3o", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        // The table and column models read this flag only when they are built, so a change takes
        // effect at the next load or the next account selection.
        chkUsarDevedorCredor.setText("Usar D - devedor, C - Credor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlTipoExibicao.add(chkUsarDevedorCredor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlFiltro.add(pnlTipoExibicao, gridBagConstraints);

        // Range finder for the initial and final result centres; its DAO is set in initFields, and
        // its values are used only while chcFiltrarCentroResultado is checked.
        pnlCentroResultado.setMinimumSize(new java.awt.Dimension(660, 190));
        pnlCentroResultado.setPreferredSize(new java.awt.Dimension(660, 190));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        pnlFiltro.add(pnlCentroResultado, gridBagConstraints);

        pnlFiltrarCentroResultado.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCentroResultado.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarCentroResultado.setPreferredSize(new java.awt.Dimension(660, 35));

        chcFiltrarCentroResultado.setText("Filtrar por Centro de Resultado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCentroResultado.add(chcFiltrarCentroResultado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFiltro.add(pnlFiltrarCentroResultado, gridBagConstraints);

        pnlFiltrarPlanoConta.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarPlanoConta.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarPlanoConta.setPreferredSize(new java.awt.Dimension(660, 35));

        chcFiltrarPlanoConta.setText("Filtrar Plano Conta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFiltrarPlanoConta.add(chcFiltrarPlanoConta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFiltro.add(pnlFiltrarPlanoConta, gridBagConstraints);

        pnlPlanoConta.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlPlanoConta.setMinimumSize(new java.awt.Dimension(660, 190));
        pnlPlanoConta.setPreferredSize(new java.awt.Dimension(660, 190));

        pnlContaInicial.setBorder(javax.swing.BorderFactory.createTitledBorder("Inicial"));

        lblReduzidaInicial.setText("Reduzida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaInicial.add(lblReduzidaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaInicial.add(txtReduzidaInicial, gridBagConstraints);

        lblContaInicial.setText("Conta Cont\u00e1bil");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlContaInicial.add(lblContaInicial, gridBagConstraints);

        txtCodPCInicial.setMaximumSize(new java.awt.Dimension(90, 18));
        txtCodPCInicial.setMinimumSize(new java.awt.Dimension(90, 18));
        txtCodPCInicial.setPreferredSize(new java.awt.Dimension(90, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlContaInicial.add(txtCodPCInicial, gridBagConstraints);

        lblDescContaInicial.setText("Conta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlContaInicial.add(lblDescContaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlContaInicial.add(txtDesPCInicial, gridBagConstraints);

        // Opens the plan-of-accounts finder; the picked account must pass the level check before
        // it fills the initial fields.
        btnPesqPCInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesqPCInicial.setText("Pesquisa");
        btnPesqPCInicial.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
        btnPesqPCInicial.setPreferredSize(new java.awt.Dimension(110, 19));
        btnPesqPCInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqPCInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlContaInicial.add(btnPesqPCInicial, gridBagConstraints);

        pnlPlanoConta.add(pnlContaInicial, new java.awt.GridBagConstraints());

        pnlContaFinal.setBorder(javax.swing.BorderFactory.createTitledBorder("Final"));

        lblReduzidaFinal.setText("Reduzida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaFinal.add(lblReduzidaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaFinal.add(txtReduzidaFinal, gridBagConstraints);

        lblContaFinal.setText("Conta Cont\u00e1bil");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlContaFinal.add(lblContaFinal, gridBagConstraints);

        txtCodPCFinal.setMaximumSize(new java.awt.Dimension(90, 18));
        txtCodPCFinal.setMinimumSize(new java.awt.Dimension(90, 18));
        txtCodPCFinal.setPreferredSize(new java.awt.Dimension(90, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlContaFinal.add(txtCodPCFinal, gridBagConstraints);

        lblDescContaFinal.setText("Conta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlContaFinal.add(lblDescContaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlContaFinal.add(txtDesPCFinal, gridBagConstraints);

        btnPesqPCFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesqPCFinal.setText("Pesquisa");
        btnPesqPCFinal.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
        btnPesqPCFinal.setPreferredSize(new java.awt.Dimension(110, 19));
        btnPesqPCFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqPCFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlContaFinal.add(btnPesqPCFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlPlanoConta.add(pnlContaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlFiltro.add(pnlPlanoConta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlFiltro, gridBagConstraints);

        btnGerarDados.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnGerarDados.setText("Gerar Dados");
        btnGerarDados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGerarDadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(btnGerarDados, gridBagConstraints);

        // Left side holds the account tree and right side the entries of the clicked account; the
        // divider starts at 450 pixels to match the tree's preferred width.
        contatoSplitPane1.setDividerLocation(450);
        contatoSplitPane1.setDividerSize(7);
        contatoSplitPane1.setOneTouchExpandable(true);

        scrollMenu.setMinimumSize(new java.awt.Dimension(450, 277));
        scrollMenu.setPreferredSize(new java.awt.Dimension(450, 277));
        scrollMenu.setViewportView(treeBalancete);

        contatoSplitPane1.setLeftComponent(scrollMenu);

        // Placeholder model, replaced in initTable by LancamentoContabilTableModel.
        tblLancamento.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblLancamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlAnaliseGeral.add(contatoSplitPane1, gridBagConstraints);

        // First tab: tree on the left, entries of the clicked tree node on the right.
        contatoTabbedPane1.addTab("Analise Geral", pnlAnaliseGeral);

        contatoSplitPane2.setDividerLocation(450);
        contatoSplitPane2.setDividerSize(7);
        contatoSplitPane2.setOneTouchExpandable(true);

        tblLancamento1.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblLancamento1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel3);

        // Placeholder for the balance table; initTable and gerarDados replace it with
        // SaldoContaContabilTableModel.
        tblBalancete.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblBalancete);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(contatoSplitPane2, gridBagConstraints);

        // Second tab: flat balance table on the left, entries of the selected row on the right.
        contatoTabbedPane1.addTab("Analise Detalhada", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        // Both dates are required by isValidBefore and are passed to the balance and entry
        // queries.
        pnlFiltroData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltroData.setMinimumSize(new java.awt.Dimension(660, 45));
        pnlFiltroData.setPreferredSize(new java.awt.Dimension(660, 45));

        lblDataInicial.setText("Data Inicial");
        pnlFiltroData.add(lblDataInicial, new java.awt.GridBagConstraints());

        lblDataFinal.setText("Data Final");
        pnlFiltroData.add(lblDataFinal, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlFiltroData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFiltroData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        add(pnlFiltroData, gridBagConstraints);
    }

    private void btnGerarDadosActionPerformed(java.awt.event.ActionEvent evt) {
        // Only runs validation and queues the load; the actual query happens in the background
        // task.
        gerarDados();
    }

    private void btnPesqPCInicialActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesqPCInicial();
    }

    private void btnPesqPCFinalActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesqPCFinal();
    }

    private void initFields() {

        // Each checkbox shows or hides its panels, so an unchecked filter also hides its inputs.
        chcExibirFiltros.addComponentToControlVisibility(pnlFiltro, true);
        chcFiltrarCentroResultado.addComponentToControlVisibility(pnlCentroResultado, true);
        chcFiltrarPlanoConta.addComponentToControlVisibility(pnlFiltros, true);
        chcFiltrarPlanoConta.addComponentToControlVisibility(pnlPlanoConta, true);
        this.putClientProperty("ACCESS", -10);
        pnlFiltro.setEnabled(true);
        pnlCentroResultado.setEnabled(true);
        pnlPlanoConta.setEnabled(true);
        // Gives the range finder the DAO it uses to look up result centres.
        pnlCentroResultado.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroResultadoContFin());
        // The initial reduced-code field takes five characters, padded with zeros on the left.
        txtReduzidaInicial.setQtdCaracteres(5);
        txtReduzidaInicial.setCompletaZerosEsquerda(true);
    }

    private void initTree() {

        // The tree starts with a null root and stays empty until the first successful load.
        DefaultTreeModel model = new DefaultTreeModel(null);
        treeBalancete.setModel(model);
        // This listener is one of those that gerarDados removes before it adds a fresh one.
        treeBalancete.addTreeSelectionListener(new MenuListener());
        treeBalancete.setEditable(false);
        treeBalancete.setDragEnabled(true);
    }

    private void initTable() {
        // Empty model so the table exists before any load; the Devedor/Credor flag is read at this
        // moment.
        tblBalancete.setModel(new SaldoContaContabilTableModel(new ArrayList<>(),
                chkUsarDevedorCredor.isSelectedFlag()));
        tblBalancete.setColumnModel(new SaldoContaContabilColumnModel(chkUsarDevedorCredor.isSelectedFlag()));
        tblBalancete.setReadWrite();
        tblBalancete.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Selecting a balance row fills tblLancamento1 in the "Analise Detalhada" tab.
        tblBalancete.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent lse) {
                // Rows are the HashMaps built in gerarDados, each holding its SaldoContaContabil
                // under the key "saldoContaContabil".
                HashMap m = (HashMap) tblBalancete.getSelectedObject();
                if (m == null) {
                    return;
                }
                SaldoContaContabil saldo = (SaldoContaContabil) m.get("saldoContaContabil");
                // Entries load only for analytic accounts; a synthetic row, or a map without a
                // balance, clears the entry table instead.
                if (saldo != null && saldo.getMarca().equals(EnumConstSinteticoAnalitico.ANALITICO.getValueInt())) {
                    List<HashMap> aux = new ArrayList<HashMap>();
                    try {
                        // Uses the current filter widgets, not those of the last load, and passes
                        // the account id as both the debit and the credit parameter of
                        // "lancamentosTreeBalancete".
                        List lancamentos = (List) ServiceFactory.getServiceBalanceteVersosRazaoContabil().execute(
                                getParametros()
                                .setAttribute("idPlanoContaDeb", saldo.getIdPlanoConta())
                                .setAttribute("idPlanoContaCred", saldo.getIdPlanoConta()), "lancamentosTreeBalancete");
                        // running balance: debits to the account add, credits subtract
                        Double saldoAnterior = saldo.getSaldoAnterior();
                        // Example: a previous balance of 100.0, then a 30.0 debit to this account,
                        // then a 50.0 credit, gives saldoAtual values of 130.0 and 80.0.
                        for (Object ob : lancamentos) {
                            Lancamento l = (Lancamento) ob;
                            HashMap h = new HashMap();
                            h.put("lancamento", l);
                            h.put("saldo", saldo);
                            // Accounts are matched by code, ignoring case. An entry with this
                            // account on both sides adds and then subtracts its value, so the
                            // running balance stays the same.
                            if (l.getPlanoContaDeb() != null
                                    && saldo.getCodigoPlanoConta() != null
                                    && saldo.getCodigoPlanoConta().equalsIgnoreCase(l.getPlanoContaDeb().getCodigo())) {
                                saldoAnterior = saldoAnterior + l.getValor();
                            }
                            if (l.getPlanoContaCred() != null
                                    && saldo.getCodigoPlanoConta() != null
                                    && saldo.getCodigoPlanoConta().equalsIgnoreCase(l.getPlanoContaCred().getCodigo())) {
                                saldoAnterior = saldoAnterior - l.getValor();
                            }
                            // saldoAtual is the balance after this row, so it depends on the order
                            // in which the service returns the entries.
                            h.put("saldoAtual", saldoAnterior);
                            aux.add(h);
                        }
                        // Model and column model are rebuilt on each selection so that they follow
                        // the current Devedor/Credor flag, and addRows then loads the rows.
                        tblLancamento1.setModel(new LancamentoContabilTableModel(aux, chkUsarDevedorCredor.isSelectedFlag()));
                        tblLancamento1.setColumnModel(new LancamentoContabilColumnModel(chkUsarDevedorCredor.isSelectedFlag()));
                        tblLancamento1.addRows(aux, false);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getCause(), ex);
                        DialogsHelper.showError("Erro ao carregar os Lançamentos. " + ex.getMessage());
                    }

                } else {
                    tblLancamento1.clear();
                }
            }
        });

        tblLancamento.setModel(new LancamentoContabilTableModel(new ArrayList<>(), chkUsarDevedorCredor.isSelectedFlag()));
        tblLancamento.setColumnModel(new LancamentoContabilColumnModel(chkUsarDevedorCredor.isSelectedFlag()));
        tblLancamento.setReadWrite();
        tblLancamento.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Both press and release are checked because Swing platforms differ on which of the two is
        // the popup trigger.
        tblLancamento.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }
        });

        // Same setup for the detail-tab entry table, whose popup uses the second set of menu
        // items.
        tblLancamento1.setModel(new LancamentoContabilTableModel(new ArrayList<>(), chkUsarDevedorCredor.isSelectedFlag()));
        tblLancamento1.setColumnModel(new LancamentoContabilColumnModel(chkUsarDevedorCredor.isSelectedFlag()));
        tblLancamento1.setReadWrite();
        tblLancamento1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tblLancamento1.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu1(e);
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu1(e);
                }
            }
        });

    }

    private List getSaldoContaAno() {
        // A flag of 0 (box unchecked) asks for general balances; otherwise the balances are per
        // result centre.
        EnumConstantsTipoSaldo tipoSaldo = chcFiltrarCentroResultado.isSelectedFlag() == 0 ? EnumConstantsTipoSaldo.TIPO_SALDO_GERAL : EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO;
        Long idCentroResultadoInicial = null;
        Long idCentroResultadoFinal = null;
        // The casts rely on isValidBefore, which rejects a missing centre at either end while this
        // box is checked.
        if (chcFiltrarCentroResultado.isSelected()) {
            idCentroResultadoInicial = ((CentroResultadoContFin) pnlCentroResultado.getCurrentObjectInicial()).getIdentificador();
            idCentroResultadoFinal = ((CentroResultadoContFin) pnlCentroResultado.getCurrentObjectFinal()).getIdentificador();
        }
        // When the account filter is off, "0" to "999999" is sent as the code range.
        String contaInicial = "0";
        String contaFinal = "999999";
        if (chcFiltrarPlanoConta.isSelected()) {
            contaInicial = planoContaInicial.getCodigo();
            contaFinal = planoContaFinal.getCodigo();
        }
        EnumConstantsTipoSaldoRetorno tipoSaldoRet = EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0;
        if (rdbTodosSaldo.isSelected()) {
            tipoSaldoRet = EnumConstantsTipoSaldoRetorno.TODOS_SALDOS;
        }
        // The balance service comes from the Spring context, not from ServiceFactory.
        ServiceSaldoContaImpl serviceSaldoConta = (ServiceSaldoContaImpl) Context.get(ServiceSaldoContaImpl.class);
        // Asks for all account levels in numeric order, within the logged company's group and the
        // chosen dates.
        List saldos = serviceSaldoConta.findSaldosConta(
                idCentroResultadoInicial,
                idCentroResultadoFinal,
                contaInicial,
                contaFinal,
                txtDataInicial.getCurrentDate(),
                txtDataFinal.getCurrentDate(),
                StaticObjects.getLogedEmpresa().getGrupoEmpresa().getIdentificador(),
                tipoSaldoRet,
                tipoSaldo,
                EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS,
                EnumConstantsOrdenacao.ORDEM_NUMERICA);
        return saldos;
    }

    /**
     * Builds the request for the entry query with the same filter choices as getSaldoContaAno.
     * Callers then add the account ids before they call the balancete service.
     */
    private CoreRequestContext getParametros() {
        CoreRequestContext cq = new CoreRequestContext();
        // Same rule as in getSaldoContaAno: flag 0 gives TIPO_SALDO_GERAL.
        cq.setAttribute("tipoSaldo",
                (chcFiltrarCentroResultado.isSelectedFlag() == 0 ? EnumConstantsTipoSaldo.TIPO_SALDO_GERAL : EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO));
        if (chcFiltrarCentroResultado.isSelected()) {
            cq.setAttribute("idCentroResultadoInicial", ((CentroResultadoContFin) pnlCentroResultado.getCurrentObjectInicial()).getIdentificador());
            cq.setAttribute("idCentroResultadoFinal", ((CentroResultadoContFin) pnlCentroResultado.getCurrentObjectFinal()).getIdentificador());
        }
        cq.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa().getIdentificador());
        cq.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        cq.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        if (chcFiltrarPlanoConta.isSelected()) {
            cq.setAttribute("contaInicial", planoContaInicial.getCodigo());
            cq.setAttribute("contaFinal", planoContaFinal.getCodigo());
        } else {
            // The same full code range as getSaldoContaAno uses when the account filter is off.
            cq.setAttribute("contaInicial", "0");
            cq.setAttribute("contaFinal", "999999");
        }

        cq.setAttribute("nivel", EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS);
        EnumConstantsTipoSaldoRetorno tipoSaldoRet;
        if (rdbTodosSaldo.isSelected()) {
            tipoSaldoRet = EnumConstantsTipoSaldoRetorno.TODOS_SALDOS;
        } else {
            tipoSaldoRet = EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0;
        }
        cq.setAttribute("tipoSaldoRet", tipoSaldoRet);
        return cq;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtReduzidaInicial)) {
            String reduzidaInicial = txtReduzidaInicial.getText();
            // An entry that ToolString.completaZeros turns into "00000", such as "0", counts as no
            // entry; a value like "12" goes on to the lookup.
            if (reduzidaInicial != null
                    && !reduzidaInicial.isEmpty()
                    && !ToolString.completaZeros(reduzidaInicial, 5, true).equals("00000")) {
                try {
                    // PlanoContaUtilities.findPlanoConta can throw ExceptionService or
                    // ContaNotFoundException; each is logged, shown to the user and treated like a
                    // rejected account.
                    PlanoConta plano = PlanoContaUtilities.findPlanoConta(reduzidaInicial);
                    // isContaNivel4 shows its own error dialog when it rejects an account, so this
                    // branch only clears the fields.
                    if (plano != null && isContaNivel4(plano)) {
                        // The text is replaced with the account's stored reduced code, so the
                        // field shows the form held in the database.
                        txtReduzidaInicial.setText(plano.getReduzida());
                        txtCodPCInicial.setText(plano.getCodigo());
                        txtDesPCInicial.setText(plano.getDescricao());
                        planoContaInicial = plano;
                    } else {
                        txtReduzidaInicial.clear();
                        txtCodPCInicial.clear();
                        txtDesPCInicial.clear();
                        planoContaInicial = null;
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar Plano de Conta. " + ex.getMessage());
                    txtReduzidaInicial.clear();
                    txtCodPCInicial.clear();
                    txtDesPCInicial.clear();
                    planoContaInicial = null;
                } catch (ContaNotFoundException ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError(ex.getMessage());
                    txtReduzidaInicial.clear();
                    txtCodPCInicial.clear();
                    txtDesPCInicial.clear();
                    planoContaInicial = null;
                }
            } else {
                txtReduzidaInicial.clear();
                txtCodPCInicial.clear();
                txtDesPCInicial.clear();
                planoContaInicial = null;
            }
        } else if (e.getSource().equals(txtReduzidaFinal)) {
            // Mirrors the initial-field branch for the final account, using planoContaFinal and
            // the final widgets.
            String reduzidaFinal = txtReduzidaFinal.getText();
            if (reduzidaFinal != null
                    && !reduzidaFinal.isEmpty()
                    && !ToolString.completaZeros(reduzidaFinal, 5, true).equals("00000")) {
                try {
                    PlanoConta plano = PlanoContaUtilities.findPlanoConta(reduzidaFinal);
                    if (plano != null && isContaNivel4(plano)) {
                        txtReduzidaFinal.setText(plano.getReduzida());
                        txtCodPCFinal.setText(plano.getCodigo());
                        txtDesPCFinal.setText(plano.getDescricao());
                        planoContaFinal = plano;
                    } else {
                        txtReduzidaFinal.clear();
                        txtCodPCFinal.clear();
                        txtDesPCFinal.clear();
                        planoContaFinal = null;
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar Plano de Conta. " + ex.getMessage());
                    txtReduzidaFinal.clear();
                    txtCodPCFinal.clear();
                    txtDesPCFinal.clear();
                    planoContaFinal = null;
                } catch (ContaNotFoundException ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError(ex.getMessage());
                    txtReduzidaFinal.clear();
                    txtCodPCFinal.clear();
                    txtDesPCFinal.clear();
                    planoContaFinal = null;
                }
            } else {
                txtReduzidaFinal.clear();
                txtCodPCFinal.clear();
                txtDesPCFinal.clear();
                planoContaFinal = null;
            }
        }
    }

    private boolean isContaNivel4(PlanoConta plano) {
        // Returns true at once for an analytic account; otherwise the code pattern decides. For
        // example, "1010100000" passes and "1010000000" fails, because it ends in seven zeros.
        if (((HelperPlanoConta) Context.get(HelperPlanoConta.class)).isAnalitica(plano)) {
            return true;
        } else {
            // level 4 codes end with five zeros but not seven
            if (plano.getCodigo().endsWith("00000") && !plano.getCodigo().endsWith("0000000")) {
                return true;
            }
        }
        // The dialog is shown here for every rejection, so callers only need to clear their
        // fields.
        DialogsHelper.showError("O plano de contas deve ser de nível 4.");
        return false;
    }

    /**
     * Clears the general-tab entry table whenever the tree selection changes; the click listener
     * then fills it for the new node.
     */
    public class MenuListener implements javax.swing.event.TreeSelectionListener {

        @Override
        public void valueChanged(javax.swing.event.TreeSelectionEvent e) {
            ContatoTree tree = (ContatoTree) e.getSource();
            tblLancamento.clear();
        }
    }

    private void gerarDados() {
        // Nothing is cleared or queued when validation fails, so the current results stay on
        // screen.
        if (isValidBefore()) {
            // The load runs as a MentorRunnable registered with MainFrame, labelled with this
            // class name and a loading message.
            MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando dados...") {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    try {
                        // Tree and all three tables are emptied first, so the results of a failed
                        // load are never mixed with those of the previous one.
                        treeBalancete.setModel(null);
                        tblBalancete.clear();
                        tblLancamento.clear();
                        tblLancamento1.clear();
                        List aux = new ArrayList();
                        List listBalancete = getSaldoContaAno();
                        // Each balance is wrapped in a HashMap under "saldoContaContabil", the key
                        // the balance-table selection listener reads.
                        for (Object s : listBalancete) {
                            HashMap saldoConta = new HashMap();
                            saldoConta.put("saldoContaContabil", (SaldoContaContabil) s);
                            aux.add(saldoConta);
                        }
                        // The tree is built by the balancete service from the raw balance list,
                        // not from the wrapped maps.
                        TreeNode root = (TreeNode) ServiceFactory.getServiceBalanceteVersosRazaoContabil()
                                .execute(new CoreRequestContext().setAttribute("listBalancete", listBalancete), "inicializarTreeBalancete");
                        DefaultTreeModel model = new DefaultTreeModel(root);
                        treeBalancete.setModel(model);
                        // The listener from an earlier load is removed before it is added again.
                        for (javax.swing.event.TreeSelectionListener l : treeBalancete.getTreeSelectionListeners()) {
                            if (l instanceof MenuListener) {
                                treeBalancete.removeTreeSelectionListener(l);
                            }
                        }
                        treeBalancete.addTreeSelectionListener(new MenuListener());
                        treeBalancete.setEditable(false);
                        treeBalancete.setDragEnabled(true);
                        // The balance table model is rebuilt so it follows the current
                        // Devedor/Credor flag.
                        tblBalancete.setModel(new SaldoContaContabilTableModel(aux, chkUsarDevedorCredor.isSelectedFlag()));
                        tblBalancete.setColumnModel(new SaldoContaContabilColumnModel(chkUsarDevedorCredor.isSelectedFlag()));
                        tblBalancete.setReadWrite();
                        tblBalancete.addRows(aux, false);
                        // After a successful load the result-centre range stays enabled, like the
                        // filter checkbox, so it can be changed for the next load.
                        pnlCentroResultado.setEnabled(true);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao construir o Balancete.");
                    }
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(e);
        }
    }

    private boolean isValidBefore() {
        // Checks run in order and stop at the first failure: both dates present, dates in order,
        // then the account range, then the result-centre range.
        boolean retValue = true;
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe a data inicial!");
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe a data final!");
            return false;
        }
        // Example: an initial date of the 10th with a final date of the 5th stops here with the
        // "posterior" message.
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser posterior a data final!");
            return false;
        }
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data final não pode ser anterior a data inicial!");
            return false;
        }
        // The account range is needed only while its filter box is checked; the fields are filled
        // only by focusLost or the search buttons.
        if (chcFiltrarPlanoConta.isSelected()) {
            if (planoContaInicial == null) {
                DialogsHelper.showError("Primeiro informe o plano de contas inicial.");
                return false;
            }
            if (planoContaFinal == null) {
                DialogsHelper.showError("Primeiro informe o plano de contas final.");
                return false;
            }
        }
        // Both ends of the result-centre range must be chosen, because getSaldoContaAno and
        // getParametros cast them directly.
        if (chcFiltrarCentroResultado.isSelected()) {
            if (pnlCentroResultado.getCurrentObjectInicial() == null
                    || pnlCentroResultado.getCurrentObjectFinal() == null) {
                DialogsHelper.showError("Primeiro informe o centro de resultado inicial e final.");
                return false;
            }
        }
        return retValue;
    }

    /**
     * Mouse listener for the tree that loads the entries of the selected node into the general-tab
     * table.
     */
    class menuSuspensoRazaoAnaliticoListener extends MouseAdapter {

        JTree tree;

        menuSuspensoRazaoAnaliticoListener(JTree tree) {
            this.tree = tree;
        }

        @Override
        public void mouseClicked(MouseEvent e) {

            // Uses the tree's current selection, not the point clicked; a click with nothing
            // selected does nothing.
            TreePath path = tree.getSelectionPath();
            if (path != null) {
                addObjectToTreeSelecao(path);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void addObjectToTreeSelecao(TreePath path) {
        List<HashMap> aux = new ArrayList<HashMap>();
        // Each tree node's user object is cast to SaldoContaContabil, so the service that builds
        // the tree must store balances there.
        DefaultMutableTreeNode o = (DefaultMutableTreeNode) path.getLastPathComponent();
        if (o != null) {
            // Non-analytic nodes leave aux empty, so the table ends up with an empty model.
            if (((SaldoContaContabil) o.getUserObject()).getMarca().equals(EnumConstSinteticoAnalitico.ANALITICO.getValueInt())) {
                try {
                    SaldoContaContabil saldo = (SaldoContaContabil) o.getUserObject();
                    List lancamentos = (List) ServiceFactory.getServiceBalanceteVersosRazaoContabil()
                            .execute(
                            getParametros().setAttribute("idPlanoContaDeb", saldo.getIdPlanoConta())
                            .setAttribute("idPlanoContaCred", saldo.getIdPlanoConta()), "lancamentosTreeBalancete");
                    // running balance: debits to the account add, credits subtract
                    Double saldoAnterior = saldo.getSaldoAnterior();
                    // Example: a previous balance of -20.0 and one 20.0 debit to this account
                    // gives a saldoAtual of 0.0.
                    for (Object ob : lancamentos) {
                        Lancamento l = (Lancamento) ob;
                        HashMap h = new HashMap();
                        h.put("lancamento", l);
                        h.put("saldo", saldo);
                        if (l.getPlanoContaDeb() != null
                                && saldo.getCodigoPlanoConta() != null
                                && saldo.getCodigoPlanoConta().equalsIgnoreCase(l.getPlanoContaDeb().getCodigo())) {
                            saldoAnterior = saldoAnterior + l.getValor();
                        }
                        if (l.getPlanoContaCred() != null
                                && saldo.getCodigoPlanoConta() != null
                                && saldo.getCodigoPlanoConta().equalsIgnoreCase(l.getPlanoContaCred().getCodigo())) {
                            saldoAnterior = saldoAnterior - l.getValor();
                        }
                        h.put("saldoAtual", saldoAnterior);
                        aux.add(h);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao carregar os Lançamentos. " + ex.getMessage());
                }
            }
        }
        // Runs in every case, so a synthetic node or a failed query leaves an empty, freshly built
        // table.
        tblLancamento.setModel(new LancamentoContabilTableModel(aux, chkUsarDevedorCredor.isSelectedFlag()));
        tblLancamento.setColumnModel(new LancamentoContabilColumnModel(chkUsarDevedorCredor.isSelectedFlag()));
        tblLancamento.addRows(aux, false);
    }

    @Override
    public String toString() {
        return "Dados Balancete";
    }

    /**
     * Builds a popup with the edit and delete items for tblLancamento and shows it at the click
     * point.
     */
    private JPopupMenu getPopupMenu(final MouseEvent evt) {
        if (this.menu == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMenuItemAlterar());
            menu.add(getMnuItemApagar());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());

        }
        return this.menu;
    }

    /**
     * Same as getPopupMenu, but for tblLancamento1 and its own menu items.
     */
    private JPopupMenu getPopupMenu1(final MouseEvent evt) {
        if (menu1 == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMenuItemAlterar1());
            menu.add(getMnuItemApagar1());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu1;
    }

    /**
     * Lazily creates the delete item for tblLancamento and wires it to apagarLancamento.
     */
    private ContatoMenuItem getMnuItemApagar() {
        if (mnuItemApagar == null) {
            mnuItemApagar = new ContatoMenuItem();
            mnuItemApagar.setText("Apagar Lançamento");
            mnuItemApagar.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    apagarLancamento();
                }
            });
        }
        return mnuItemApagar;
    }

    /**
     * Lazily creates the edit item for tblLancamento and wires it to alterarLancamento.
     */
    private ContatoMenuItem getMenuItemAlterar() {
        if (menuItemAlterar == null) {
            menuItemAlterar = new ContatoMenuItem();
            menuItemAlterar.setText("Editar Lançamento");
            menuItemAlterar.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    alterarLancamento();
                }
            });
        }
        return menuItemAlterar;
    }

    /**
     * Lazily creates the delete item for tblLancamento1 and wires it to apagarLancamento1.
     */
    private ContatoMenuItem getMnuItemApagar1() {
        if (mnuItemApagar1 == null) {
            mnuItemApagar1 = new ContatoMenuItem();
            mnuItemApagar1.setText("Apagar Lançamento");
            mnuItemApagar1.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    apagarLancamento1();
                }
            });
        }
        return mnuItemApagar1;
    }

    /**
     * Lazily creates the edit item for tblLancamento1 and wires it to alterarLancamento1.
     */
    private ContatoMenuItem getMenuItemAlterar1() {
        if (menuItemAlterar1 == null) {
            menuItemAlterar1 = new ContatoMenuItem();
            menuItemAlterar1.setText("Editar Lançamento");
            menuItemAlterar1.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    alterarLancamento1();
                }
            });
        }
        return menuItemAlterar1;
    }

    private void apagarLancamento() {
        // Deletes the entry in the selected row after three checks; a missing selection does
        // nothing.
        HashMap h = (HashMap) tblLancamento.getSelectedObject();
        Lancamento l = null;
        if (h != null) {
            l = (Lancamento) h.get("lancamento");
        }

        if (l != null) {
            // Blocks entries marked as generated (gerado 1) unless the accounting company's
            // setting allows changing generated entries; a setting of 0 blocks them.
            if (l.getGerado() != null && l.getGerado().shortValue() == 1
                    && StaticObjects.getEmpresaContabil().getAlterarLancGeradoMentor().shortValue() == 0) {
                DialogsHelper.showError("Este lançamento foi gerado automaticamente pelo sistema e não pode ser alterado.");
                return;
            }

            // LancamentoFrame.validarData decides whether the batch date falls in a period that is
            // still open.
            if (!LancamentoFrame.validarData(l.getLoteContabil().getDataLote())) {
                DialogsHelper.showError("Este lançamento pertence a um período já encerrado, por isso não pode ser editado.");
                return;
            }

            int result = ContatoDialogsHelper.showQuestion("Você confirma exclusão do lancamento de número "
                    + l.getIdentificador() + ",pertencente ao lote " + l.getLoteContabil().getNumeroLote());
            // Any answer other than 0, the confirming option, cancels the delete.
            if (result != 0) {
                return;
            }

            try {
                Service.simpleDelete(DAOFactory.getInstance().getLancamentoDAO(), l);
                // The whole load is redone so balances and running totals reflect the delete;
                // gerarDados validates again, so the reload needs valid filters.
                gerarDados();
            } catch (ExceptionService e) {
                // A failed delete is logged and shown; the tables are not reloaded.
                logger.error(e.getMessage(), e);
                ContatoDialogsHelper.showError("Erros ao apagar o lançamento selecionado!Pode existir domínios classificados por ele.");
            }
        }
    }

    private void apagarLancamento1() {
        // Same as apagarLancamento, but for the selected row of the detail-tab table.
        HashMap h = (HashMap) tblLancamento1.getSelectedObject();
        Lancamento l = null;
        if (h != null) {
            l = (Lancamento) h.get("lancamento");
        }

        if (l != null) {
            if (l.getGerado() != null && l.getGerado().shortValue() == 1
                    && StaticObjects.getEmpresaContabil().getAlterarLancGeradoMentor().shortValue() == 0) {
                DialogsHelper.showError("Este lançamento foi gerado automaticamente pelo sistema e não pode ser alterado.");
                return;
            }

            if (!LancamentoFrame.validarData(l.getLoteContabil().getDataLote())) {
                DialogsHelper.showError("Este lançamento pertence a um período já encerrado, por isso não pode ser editado.");
                return;
            }

            int result = ContatoDialogsHelper.showQuestion("Você confirma exclusão do lancamento de número "
                    + l.getIdentificador() + ",pertencente ao lote " + l.getLoteContabil().getNumeroLote());
            if (result != 0) {
                return;
            }

            try {
                Service.simpleDelete(DAOFactory.getInstance().getLancamentoDAO(), l);
                gerarDados();
            } catch (ExceptionService e) {
                logger.error(e.getMessage(), e);
                ContatoDialogsHelper.showError("Erros ao apagar o lançamento selecionado!Pode existir domínios classificados por ele.");
            }
        }
    }

    private void alterarLancamento() {
        // Opens the entry dialog for the selected row; unlike deletion, it does not check whether
        // the entry was generated.
        HashMap h = (HashMap) tblLancamento.getSelectedObject();
        Lancamento l = null;
        if (h != null) {
            l = (Lancamento) h.get("lancamento");
        }

        if (l != null) {

            if (!LancamentoFrame.validarData(l.getLoteContabil().getDataLote())) {
                DialogsHelper.showError("Este lançamento pertence a um período já encerrado, por isso não pode ser editado.");
                return;
            }

            // The load is redone after the dialog returns, whatever the user did in it.
            LancamentoFrame.showLancamentoDialog(l);

            gerarDados();
        } else {
            // Reached when no row is selected or the row holds no entry.
            ContatoDialogsHelper.showError("Você não possui permissões para realizar esta operação.");
        }
    }

    private void alterarLancamento1() {
        // Same as alterarLancamento, but for the detail-tab table.
        HashMap h = (HashMap) tblLancamento1.getSelectedObject();
        Lancamento l = null;
        if (h != null) {
            l = (Lancamento) h.get("lancamento");
        }

        if (l != null) {

            if (!LancamentoFrame.validarData(l.getLoteContabil().getDataLote())) {
                DialogsHelper.showError("Este lançamento pertence a um período já encerrado, por isso não pode ser editado.");
                return;
            }

            LancamentoFrame.showLancamentoDialog(l);

            gerarDados();
        } else {
            ContatoDialogsHelper.showError("Você não possui permissões para realizar esta operação.");
        }
    }

    private void btnPesqPCInicial() {
        // If the finder returns nothing, the current initial account and fields are left
        // unchanged, unlike focusLost, which clears them.
        PlanoConta plano = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        if (plano != null) {
            if (isContaNivel4(plano)) {
                txtReduzidaInicial.setText(plano.getReduzida());
                txtCodPCInicial.setText(plano.getCodigo());
                txtDesPCInicial.setText(plano.getDescricao());
                planoContaInicial = plano;
            } else {
                txtReduzidaInicial.clear();
                txtCodPCInicial.clear();
                txtDesPCInicial.clear();
                planoContaInicial = null;
            }
        }
    }

    private void btnPesqPCFinal() {
        // Same as btnPesqPCInicial, but it fills the final account fields.
        PlanoConta plano = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        if (plano != null) {
            if (isContaNivel4(plano)) {
                txtReduzidaFinal.setText(plano.getReduzida());
                txtCodPCFinal.setText(plano.getCodigo());
                txtDesPCFinal.setText(plano.getDescricao());
                planoContaFinal = plano;
            } else {
                txtReduzidaFinal.clear();
                txtCodPCFinal.clear();
                txtDesPCFinal.clear();
                planoContaFinal = null;
            }
        }
    }
}
