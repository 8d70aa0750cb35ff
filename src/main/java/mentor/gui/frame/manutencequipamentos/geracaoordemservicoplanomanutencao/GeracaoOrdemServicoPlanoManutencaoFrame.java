/*
 * Swing screen that builds, saves and deletes a batch generation of service orders from
 * maintenance plans. The user sets filters and loads plan-and-asset rows into the plan table,
 * either all at once through the utility query or one by one through the table's insert button and
 * transformObject. They can trim the assets shown for the selected plan, load candidate service
 * orders and optionally preview their schedules. On save, screenToCurrentObject builds the
 * generation from the tables, isValidBeforeSave checks it, and confirmAction keeps only orders or
 * only schedules, depending on the simulation checkbox, before passing it to the utility and
 * reloading the result. A field holds detached copies of the loaded plans so removed assets can be
 * restored, and leaving a filled date field or picking a sector or location empties every table.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao;

import com.touchcomp.basementor.model.vo.AtivoTipoPontoControle;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.CronogramaPlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.GeracaoOrdemServicoPlanoManutencao;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoAlteracaoDataProgramacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivoAtivo;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.AtivoGeracaoColumnModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.AtivoGeracaoTableModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.CronogramaGeracaoOrdemServicoColumnModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.CronogramaGeracaoOrdemServicoTableModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.OrdemServicoGeracaoColumnModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.OrdemServicoGeracaoTableModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.PlanoManutencaoColumnModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.PlanoManutencaoTableModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.OrdemServicoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.geracaoordemservicoplanomanutencao.UtilityGeracaoOrdemServicoPlanoManutencao;

/**
 * The panel is its own listener for buttons, date-field focus, search-field changes, the plan
 * table's insert transform, the options menu and mouse clicks on the order table, so each handler
 * below first checks which component sent the event.
 */
public class GeracaoOrdemServicoPlanoManutencaoFrame extends BasePanel implements ActionListener, FocusListener
        , EntityChangedListener, TableObjectTransformer, OptionMenuClass, MouseListener {

    /**
     * Last-update timestamp of the loaded generation. It is only copied back into the object that
     * screenToCurrentObject builds, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private final static TLogger logger = TLogger.get(GeracaoOrdemServicoPlanoManutencaoFrame.class);
    /**
     * Detached copies of the plan rows as last loaded, each with its own copies of its asset rows.
     * recarregarAtivos restores a plan's assets from here after the user has removed some.
     * atualizarBackup rebuilds it, transformObject prepends the earlier entries, and clearScreen
     * replaces it with a new list.
     */
    private List<PlanoManutencaoAtivoAtivo> planoBackup = new ArrayList<PlanoManutencaoAtivoAtivo>();
    private ContatoButton btnAddPlanoManutencaoAtivo;
    private ContatoButton btnAddPlanoManutencaoAtivoTodos;
    private ContatoButton btnCarregarOS;
    private ContatoButton btnRecarregarAtivos;
    private ContatoButton btnRemoveAtivo;
    private ContatoButton btnRemovePlanoManutencaoAtivo;
    private ContatoButton btnSimular;
    private ContatoCheckBox chcExibirFiltros;
    private ContatoCheckBox chcGeradoAutomaticamente;
    private ContatoCheckBox chkGerarOSAtivoNaoExisteOS;
    private ContatoCheckBox chkPesquisarPlanoManAtivoEmpresaLogada;
    private ContatoCheckBox chkSimulacaoOS;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupTipoGeracao;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlAtivo;
    private ContatoPanel pnlButtonsPlanoManutencaoAtivo;
    private ContatoPanel pnlButtonsPlanoManutencaoAtivo1;
    private ContatoPanel pnlFiltros;
    private SearchEntityFrame pnlLocalizacao;
    private ContatoPanel pnlPlanoManutencaoAtivo;
    private SearchEntityFrame pnlResponsavel;
    private SearchEntityFrame pnlSetorExecutante;
    private SearchEntityFrame pnlSolicitante;
    private JScrollPane scrollServico4;
    private JScrollPane scrollServico5;
    private JScrollPane scrollServico6;
    private MentorTable tblAtivos;
    private ContatoTable tblCronograma;
    private MentorTable tblOrdemServico;
    private MentorTable tblPlanoManutencao;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtEmpresa;

    public GeracaoOrdemServicoPlanoManutencaoFrame() {
        super();
        // Order matters: the widgets must exist before the search fields get their DAOs, the
        // tables get their real models, and the listeners are attached last.
        initComponents();
        initFields();
        initTable();
        initListeners();
    }

    /**
     * Builds the widget tree with GridBagLayout: a header with identifier, registration date,
     * company and the read-only automatic flag, the collapsible filter panel, and a two-tab pane.
     * The first tab nests split panes, with plans beside assets above the service-order table. The
     * second tab holds the schedule table and the Simular button.
     */
    private void initComponents() {

        groupTipoGeracao = new ContatoButtonGroup();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        chcGeradoAutomaticamente = new ContatoCheckBox();
        pnlFiltros = new ContatoPanel();
        pnlLocalizacao = new SearchEntityFrame();
        pnlSetorExecutante = new SearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        chkSimulacaoOS = new ContatoCheckBox();
        pnlSolicitante = new SearchEntityFrame();
        pnlResponsavel = new SearchEntityFrame();
        chkGerarOSAtivoNaoExisteOS = new ContatoCheckBox();
        chkPesquisarPlanoManAtivoEmpresaLogada = new ContatoCheckBox();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel6 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel5 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        pnlPlanoManutencaoAtivo = new ContatoPanel();
        scrollServico4 = new JScrollPane();
        tblPlanoManutencao = new MentorTable();
        pnlButtonsPlanoManutencaoAtivo = new ContatoPanel();
        btnAddPlanoManutencaoAtivo = new ContatoButton();
        btnRemovePlanoManutencaoAtivo = new ContatoButton();
        btnAddPlanoManutencaoAtivoTodos = new ContatoButton();
        pnlAtivo = new ContatoPanel();
        scrollServico5 = new JScrollPane();
        tblAtivos = new MentorTable();
        pnlButtonsPlanoManutencaoAtivo1 = new ContatoPanel();
        btnRemoveAtivo = new ContatoButton();
        btnRecarregarAtivos = new ContatoButton();
        contatoPanel9 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        scrollServico6 = new JScrollPane();
        tblOrdemServico = new MentorTable();
        btnCarregarOS = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblCronograma = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnSimular = new ContatoButton();
        chcExibirFiltros = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Header grid: the code and its label in column 0, registration date in column 2, company
        // in column 3, and the automatic flag in column 4 spanning both rows.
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
        // The identifier is read-only; screenToCurrentObject uses whether it holds text to decide
        // whether to set the identifier on the object it builds.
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

        chcGeradoAutomaticamente.setText("Gerado Automaticamente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        contatoPanel3.add(chcGeradoAutomaticamente, gridBagConstraints);
        // Read-only: the flag is only shown from a loaded generation and copied back on save.
        chcGeradoAutomaticamente.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // Frame rows: header in row 0, the filter toggle in row 1, filters in row 2 and the tab
        // pane in row 5.
        add(contatoPanel3, gridBagConstraints);

        // Filter grid rows: date range 0, sector 1, requester 2, responsible 3, location 4,
        // company restriction 5, open-order option 6.
        pnlFiltros.setBorder(javax.swing.BorderFactory.createTitledBorder("Filtros"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFiltros.add(pnlLocalizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFiltros.add(pnlSetorExecutante, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Data Geração"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(txtDataInicial, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFiltros.add(contatoPanel4, gridBagConstraints);

        chkSimulacaoOS.setText("Simulação (não gera Ordem de Servico, somente o (s) Cronograma (s))");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFiltros.add(chkSimulacaoOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFiltros.add(pnlSolicitante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFiltros.add(pnlResponsavel, gridBagConstraints);

        chkGerarOSAtivoNaoExisteOS.setText("Gerar Ordem de Serviço dos Ativos que não existe nenhuma Ordem de Serviço em Aberto com o Ativo e Plano de Manutenção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFiltros.add(chkGerarOSAtivoNaoExisteOS, gridBagConstraints);

        chkPesquisarPlanoManAtivoEmpresaLogada.setText("Pesquisar os Planos de Manutenção Ativo conforme a Empresa Logada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFiltros.add(chkPesquisarPlanoManAtivoEmpresaLogada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlFiltros, gridBagConstraints);

        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        // Plan and asset panels get the same fixed size, so the horizontal split starts with equal
        // halves.
        pnlPlanoManutencaoAtivo.setMaximumSize(new Dimension(615, 180));
        pnlPlanoManutencaoAtivo.setMinimumSize(new Dimension(615, 180));
        pnlPlanoManutencaoAtivo.setPreferredSize(new Dimension(615, 180));

        scrollServico4.setMaximumSize(new Dimension(550, 202));
        scrollServico4.setMinimumSize(new Dimension(550, 202));
        scrollServico4.setPreferredSize(new Dimension(550, 202));

        // Placeholder model only; initTable replaces it with the plan table and column models, as
        // it does for the other three tables below.
        tblPlanoManutencao.setModel(new DefaultTableModel(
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
        tblPlanoManutencao.setProcessFocusFirstCell(false);
        scrollServico4.setViewportView(tblPlanoManutencao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPlanoManutencaoAtivo.add(scrollServico4, gridBagConstraints);

        // This button has no action listener; initTable registers it as the plan table's insert
        // button.
        btnAddPlanoManutencaoAtivo.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAddPlanoManutencaoAtivo.setText("Adicionar");
        btnAddPlanoManutencaoAtivo.setMaximumSize(new Dimension(120, 20));
        btnAddPlanoManutencaoAtivo.setMinimumSize(new Dimension(120, 20));
        btnAddPlanoManutencaoAtivo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo.add(btnAddPlanoManutencaoAtivo, gridBagConstraints);

        btnRemovePlanoManutencaoAtivo.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemovePlanoManutencaoAtivo.setText("Remover");
        btnRemovePlanoManutencaoAtivo.setMaximumSize(new Dimension(120, 20));
        btnRemovePlanoManutencaoAtivo.setMinimumSize(new Dimension(120, 20));
        btnRemovePlanoManutencaoAtivo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo.add(btnRemovePlanoManutencaoAtivo, gridBagConstraints);

        btnAddPlanoManutencaoAtivoTodos.setIcon(new ImageIcon(getClass().getResource("/images/selectall.png")));
        btnAddPlanoManutencaoAtivoTodos.setText("Adicionar Todos");
        btnAddPlanoManutencaoAtivoTodos.setMaximumSize(new Dimension(130, 20));
        btnAddPlanoManutencaoAtivoTodos.setMinimumSize(new Dimension(130, 20));
        btnAddPlanoManutencaoAtivoTodos.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlButtonsPlanoManutencaoAtivo.add(btnAddPlanoManutencaoAtivoTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlPlanoManutencaoAtivo.add(pnlButtonsPlanoManutencaoAtivo, gridBagConstraints);

        // Plans go on the left of the horizontal split and the assets of the selected plan on the
        // right.
        contatoSplitPane1.setLeftComponent(pnlPlanoManutencaoAtivo);

        pnlAtivo.setMaximumSize(new Dimension(615, 180));
        pnlAtivo.setMinimumSize(new Dimension(615, 180));
        pnlAtivo.setName("");
        pnlAtivo.setPreferredSize(new Dimension(615, 180));

        scrollServico5.setPreferredSize(new Dimension(452, 202));

        tblAtivos.setModel(new DefaultTableModel(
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
        tblAtivos.setProcessFocusFirstCell(false);
        scrollServico5.setViewportView(tblAtivos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlAtivo.add(scrollServico5, gridBagConstraints);

        btnRemoveAtivo.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoveAtivo.setText("Remover");
        btnRemoveAtivo.setMaximumSize(new Dimension(120, 20));
        btnRemoveAtivo.setMinimumSize(new Dimension(120, 20));
        btnRemoveAtivo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo1.add(btnRemoveAtivo, gridBagConstraints);

        btnRecarregarAtivos.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnRecarregarAtivos.setText("Recarregar");
        btnRecarregarAtivos.setMaximumSize(new Dimension(120, 20));
        btnRecarregarAtivos.setMinimumSize(new Dimension(120, 20));
        btnRecarregarAtivos.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo1.add(btnRecarregarAtivos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlAtivo.add(pnlButtonsPlanoManutencaoAtivo1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(pnlAtivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoSplitPane1, gridBagConstraints);

        // The plan/asset split sits above the order panel in the vertical split.
        contatoSplitPane2.setLeftComponent(contatoPanel5);

        scrollServico6.setPreferredSize(new Dimension(452, 202));

        tblOrdemServico.setModel(new DefaultTableModel(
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
        tblOrdemServico.setProcessFocusFirstCell(false);
        scrollServico6.setViewportView(tblOrdemServico);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(scrollServico6, gridBagConstraints);

        btnCarregarOS.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnCarregarOS.setText("Carregar Ordens de Serviço");
        btnCarregarOS.setMaximumSize(new Dimension(200, 20));
        btnCarregarOS.setMinimumSize(new Dimension(200, 20));
        btnCarregarOS.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        contatoPanel1.add(btnCarregarOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(contatoPanel1, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(contatoSplitPane2, gridBagConstraints);

        contatoTabbedPane2.addTab("Geração Ordem Servico por Plano Manutenção", contatoPanel6);

        tblCronograma.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblCronograma);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane1, gridBagConstraints);

        btnSimular.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnSimular.setText("Simular");
        btnSimular.setDisabledSelectedIcon(null);
        btnSimular.setMinimumSize(new Dimension(110, 20));
        btnSimular.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel8.add(btnSimular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane2.addTab("Cronograma Ordem de Serviço", contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tab pane takes all spare space through its weights of 1.0, so the tables grow with
        // the window.
        add(contatoTabbedPane2, gridBagConstraints);

        chcExibirFiltros.setText("Exibir Filtros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        // The checkbox sits above the filter panel; initFields makes it drive that panel's
        // visibility.
        add(chcExibirFiltros, gridBagConstraints);
    }

    /**
     * Binds each search field to the DAO it looks up: sector, location, and a person DAO shared by
     * requester and responsible, which differ only by their labels.
     */
    private void initFields() {
        pnlSetorExecutante.setBaseDAO(DAOFactory.getInstance().getDAOSetorExecutante());
        pnlLocalizacao.setBaseDAO(DAOFactory.getInstance().getDAOLocalizacaoAtivo());
        pnlSolicitante.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlSolicitante.getLblCustom().setText("Solicitante");
        pnlResponsavel.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlResponsavel.getLblCustom().setText("Responsável");
        chcExibirFiltros.addComponentToControlVisibility(pnlFiltros);
    }

    /**
     * btnAddPlanoManutencaoAtivo is not registered here: initTable hands it to the plan table as
     * its insert button, and the rows it picks come back through transformObject, registered
     * below. Only sector and location report changes; requester and responsible never clear the
     * tables.
     */
    private void initListeners() {
        btnAddPlanoManutencaoAtivoTodos.addActionListener(this);
        btnRemovePlanoManutencaoAtivo.addActionListener(this);
        btnRemoveAtivo.addActionListener(this);
        btnRecarregarAtivos.addActionListener(this);
        btnCarregarOS.addActionListener(this);
        btnSimular.addActionListener(this);
        pnlSetorExecutante.addEntityChangedListener(this);
        pnlLocalizacao.addEntityChangedListener(this);
        tblPlanoManutencao.setTableObjectTransformer(this);
        txtDataInicial.addFocusListener(this);
        txtDataFinal.addFocusListener(this);
        // Clicks on the order table are watched to open the right-click popup.
        tblOrdemServico.addMouseListener(this);
    }

    /**
     * Swaps the placeholder models for the real ones. The plan table searches PlanoManutencaoAtivo
     * through its DAO, and transformObject turns those picks into plan-asset rows before they
     * enter the table.
     */
    private void initTable() {

        tblPlanoManutencao.setModel(new PlanoManutencaoTableModel(new ArrayList<>()));
        tblPlanoManutencao.setColumnModel(new PlanoManutencaoColumnModel());
        tblPlanoManutencao.setReadWrite();
        tblPlanoManutencao.setDontController();
        tblPlanoManutencao.addInsertButton(btnAddPlanoManutencaoAtivo);
        tblPlanoManutencao.setCheckDuplicateObjects(true, false);
        tblPlanoManutencao.setCoreBaseDAO(DAOFactory.getInstance().getDAOPlanoManutencaoAtivo());
        tblPlanoManutencao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The selection drives the asset table: the selected plan's own asset list is
                // shown. After clearSelection the selected object is null and the asset table is
                // left as it is.
                PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo = (PlanoManutencaoAtivoAtivo) tblPlanoManutencao.getSelectedObject();
                if (planoManutencaoAtivoAtivo != null) {
                    tblAtivos.addRowsWithoutValidation(planoManutencaoAtivoAtivo.getAtivoTipoPontoControle(), false);
                }
            }
        });

        // The asset table has no DAO or insert button; rows only arrive from the selected plan or
        // from recarregarAtivos.
        tblAtivos.setModel(new AtivoGeracaoTableModel(new ArrayList<AtivoTipoPontoControle>()));
        tblAtivos.setColumnModel(new AtivoGeracaoColumnModel());
        tblAtivos.setReadWrite();
        tblAtivos.setDontController();

        tblOrdemServico.setModel(new OrdemServicoGeracaoTableModel(new ArrayList<>()));
        tblOrdemServico.setColumnModel(new OrdemServicoGeracaoColumnModel());
        tblOrdemServico.setReadWrite();
        tblOrdemServico.setDontController();

        // The schedule table is editable and reacts to key events; its rows come from a loaded
        // generation or from a preview.
        tblCronograma.setModel(new CronogramaGeracaoOrdemServicoTableModel(new ArrayList<>()));
        tblCronograma.setColumnModel(new CronogramaGeracaoOrdemServicoColumnModel());
        tblCronograma.setAutoKeyEventListener(true);
        tblCronograma.setReadWrite();
    }

    /**
     * Fills the screen from a saved generation. The schedule table gets the stored schedules, and
     * then, in their place, what setCronograma returns: that same list when it is not empty. The
     * snapshot is rebuilt last, from the stored plans.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            GeracaoOrdemServicoPlanoManutencao vo = (GeracaoOrdemServicoPlanoManutencao) currentObject;
            // The code field is filled only when the stored generation has an identifier.
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            chcGeradoAutomaticamente.setSelectedFlag(vo.getGeradoAutomaticamente());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());

            tblPlanoManutencao.addRowsWithoutValidation(vo.getPlanoManutencaoAtivoAtivo(), false);
            tblOrdemServico.addRowsWithoutValidation(vo.getOrdemServicoAlteracaoDataProgramacao(), false);
            tblCronograma.addRows(vo.getCronogramaOrdemServico(), false);
            tblCronograma.addRows(setCronograma(vo), false);

            pnlSetorExecutante.setAndShowCurrentObject(vo.getSetorExecutante());
            pnlSolicitante.setAndShowCurrentObject(vo.getSolicitante());
            pnlResponsavel.setAndShowCurrentObject(vo.getResponsavel());
            pnlLocalizacao.setAndShowCurrentObject(vo.getLocalizacaoAtivo());
            chkGerarOSAtivoNaoExisteOS.setSelectedFlag(vo.getGerarOSAtivoNaoExisteOS());
            // Restores the simulation checkbox from the stored schedules or orders.
            getTipoGeracao(vo);
            // The copies let recarregarAtivos bring back assets removed from a loaded plan.
            atualizarBackup(vo.getPlanoManutencaoAtivoAtivo());
        }
    }

    /**
     * Builds a new generation from the widgets each time; currentObject is replaced, not edited.
     * The identifier is set only when the code field has text, and the company is the logged-in
     * one in both branches. Order matters: the order list must be set on vo before
     * getCronogramaOrdemServicoToSet, which reads it back from vo.
     */
    @Override
    public void screenToCurrentObject() {
        GeracaoOrdemServicoPlanoManutencao vo = new GeracaoOrdemServicoPlanoManutencao();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().length() > 0)) {
            // new Long parses the field's text; the field is read-only and only
            // currentObjectToScreen fills it.
            vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // A new generation gets the current moment when the registration date is empty.
        if (txtDataCadastro.getCurrentDate() == null) {
            vo.setDataCadastro(new Date());
        } else {
            vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        }
        // Carried over from the loaded generation; null for a new one.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setGeradoAutomaticamente(chcGeradoAutomaticamente.isSelectedFlag());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // The row objects come straight from the tables and get their back-reference to vo set in
        // the helpers.
        vo.setPlanoManutencaoAtivoAtivo(getPlanoManutencaoAtivoAtivoToSet(tblPlanoManutencao.getObjects(), vo));
        vo.setOrdemServicoAlteracaoDataProgramacao(getOrdemServicoAlteracaoDataProgramacaoToSet(tblOrdemServico.getObjects(), vo));
        vo.setCronogramaOrdemServico(getCronogramaOrdemServicoToSet(vo));
        vo.setSetorExecutante((SetorExecutante) pnlSetorExecutante.getCurrentObject());
        vo.setSolicitante((Pessoa) pnlSolicitante.getCurrentObject());
        vo.setResponsavel((Pessoa) pnlResponsavel.getCurrentObject());
        vo.setLocalizacaoAtivo((LocalizacaoAtivo) pnlLocalizacao.getCurrentObject());
        vo.setGerarOSAtivoNaoExisteOS(chkGerarOSAtivoNaoExisteOS.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Sets each plan row's back-reference to the new generation and returns the same list it was
     * given, so the passed-in objects themselves change. An empty list passes through unchanged.
     */
    private List<PlanoManutencaoAtivoAtivo> getPlanoManutencaoAtivoAtivoToSet(List<PlanoManutencaoAtivoAtivo> planosManutencaoAtivoAtivo, GeracaoOrdemServicoPlanoManutencao vo) {
        for (PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo : planosManutencaoAtivoAtivo) {
            planoManutencaoAtivoAtivo.setGeracaoOrdemServicoPlanoManutencao(vo);
        }
        return planosManutencaoAtivoAtivo;
    }

    /**
     * Same as for plans: each order row's back-reference points to vo, and the given list is
     * returned.
     */
    private List<OrdemServicoAlteracaoDataProgramacao> getOrdemServicoAlteracaoDataProgramacaoToSet(List<OrdemServicoAlteracaoDataProgramacao> ordensServicoAlteracaoDataProgramacao, GeracaoOrdemServicoPlanoManutencao vo) {
        for (OrdemServicoAlteracaoDataProgramacao ordemServicoAlteracaoDataProgramacao : ordensServicoAlteracaoDataProgramacao) {
            ordemServicoAlteracaoDataProgramacao.setGeracaoOrdemServicoPlanoManutencao(vo);
        }
        return ordensServicoAlteracaoDataProgramacao;
    }

    /**
     * Builds one schedule per order row. It reuses the schedule object already attached to that
     * order rather than creating one, and overwrites its fields from the order. The simulated flag
     * is read from the checkbox at the moment of the call, and the result follows the order of the
     * rows.
     */
    private List<CronogramaOrdemServico> getCronogramaOrdemServicoToSet(GeracaoOrdemServicoPlanoManutencao vo) {
        List<CronogramaOrdemServico> listCronograma = new ArrayList<>();
        for (OrdemServicoAlteracaoDataProgramacao osAlteracao : vo.getOrdemServicoAlteracaoDataProgramacao()) {
            Timestamp newDataProgramada = osAlteracao.getDataProgramacaoReal();
            // Precondition: each order row has an order carrying a schedule object, since both are
            // used without a null check.
            CronogramaOrdemServico cronograma = osAlteracao.getOrdemServico().getCronogramaOrdemServico();
            OrdemServico os = osAlteracao.getOrdemServico();
            cronograma.setCentroCusto(os.getCentroCusto());
            cronograma.setDataCadastro(new Date());
            // The new date wins when set: a row with a new date of day 10 for an order programmed
            // for day 3 gives day 10; without a new date it gives day 3.
            cronograma.setDataProgramada((newDataProgramada == null) ? os.getDataProgramada() : newDataProgramada);
            cronograma.setEmpresa(os.getEmpresa());
            cronograma.setEquipamento(os.getEquipamento());
            cronograma.setSetorExecutante(os.getSetorExecutante());
            cronograma.setSimulado(getSimulado());
            cronograma.setStatus(os.getStatus());
            cronograma.setTipoServico(os.getTipoServico());
            cronograma.setGeracaoOrdemServico(vo);
            // The plan links are built after the other fields and all point to this same schedule
            // object.
            cronograma.setPlanoManutencao(getPlanoManutencaoCronograma(os, cronograma));
            listCronograma.add(cronograma);
        }
        return listCronograma;
    }

    /**
     * The checks run in a fixed order and stop at the first failure, each with its own message:
     * plans present, every plan has assets, orders loaded, date and reason filled together, and
     * new date different from the original. The method reads currentObject rather than the
     * widgets, so it checks whatever screenToCurrentObject last built.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;

        GeracaoOrdemServicoPlanoManutencao vo = (GeracaoOrdemServicoPlanoManutencao) currentObject;

        retValue = vo.getPlanoManutencaoAtivoAtivo() != null && !vo.getPlanoManutencaoAtivoAtivo().isEmpty();
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe os Planos Manutencao de Ativos!");
            return false;
        }

        retValue = validaAtivosDoPlano(vo.getPlanoManutencaoAtivoAtivo());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe apenas Planos que contêm Ativos!");
            return false;
        }
        retValue = vo.getOrdemServicoAlteracaoDataProgramacao() != null && !vo.getOrdemServicoAlteracaoDataProgramacao().isEmpty();
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro carregue as Ordens de Serviço a serem geradas!");
            return false;
        }

        retValue = validaOrdensServicoAlteradas(vo.getOrdemServicoAlteracaoDataProgramacao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Data de Alteração e Motivo da Alteração de cada Ordem de Serviço que seja desejado!");
            return false;
        }
        retValue = validaOrdensServicoDatasIguais(vo.getOrdemServicoAlteracaoDataProgramacao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data Prog. Original e Nova Data Prog. não podem ser iguais!");
            return false;
        }

        return retValue;
    }

    /**
     * Returns false as soon as any plan has an empty asset list. An empty plan list returns true,
     * which is why the caller checks emptiness first.
     */
    private Boolean validaAtivosDoPlano(List<PlanoManutencaoAtivoAtivo> planosManutencaoAtivoAtivo) {
        for (PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo : planosManutencaoAtivoAtivo) {
            if (planoManutencaoAtivoAtivo.getAtivoTipoPontoControle().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * In a real run (simulated flag 0), a new date and its reason must come together: a date
     * without a reason, or a reason without a date, fails, and a row with neither passes. When the
     * simulation checkbox is ticked, both checks are skipped. For example, a date with an empty
     * reason fails only when the checkbox is unticked.
     */
    private Boolean validaOrdensServicoAlteradas(List<OrdemServicoAlteracaoDataProgramacao> ordensServicoAlteracaoDataProgramacao) {
        for (OrdemServicoAlteracaoDataProgramacao ordemServicoAlteracaoDataProgramacao : ordensServicoAlteracaoDataProgramacao) {
            if ((ordemServicoAlteracaoDataProgramacao.getDataProgramacaoReal() != null)
                    && (ordemServicoAlteracaoDataProgramacao.getObservcao() == null || ordemServicoAlteracaoDataProgramacao.getObservcao().isEmpty()) && getSimulado() == 0) {
                return false;
            }
            if (ordemServicoAlteracaoDataProgramacao.getDataProgramacaoReal() == null
                    && (ordemServicoAlteracaoDataProgramacao.getObservcao() != null && !ordemServicoAlteracaoDataProgramacao.getObservcao().isEmpty())
                    && getSimulado() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fails when a row's new date equals its original date under equals. Rows without a new date
     * are ignored.
     */
    private Boolean validaOrdensServicoDatasIguais(List<OrdemServicoAlteracaoDataProgramacao> ordensServicoAlteracaoDataProgramacaos) {
        for (OrdemServicoAlteracaoDataProgramacao ordemServicoAlteracaoDataProgramacao : ordensServicoAlteracaoDataProgramacaos) {
            if ((ordemServicoAlteracaoDataProgramacao.getDataProgramacaoReal() != null)
                    && (ordemServicoAlteracaoDataProgramacao.getDataProgramacaoReal().equals(ordemServicoAlteracaoDataProgramacao.getDataProgramacaoAntiga()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGeracaoOrdemServicoPlanoManutencao();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Dispatches on the source button; the single add button is missing because the plan table
     * handles it itself.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddPlanoManutencaoAtivoTodos)) {
            addPlanoManutencaoAtivoTodos();
        } else if (e.getSource().equals(btnCarregarOS)) {
            carregarOS();
        } else if (e.getSource().equals(btnRemovePlanoManutencaoAtivo)) {
            removePlanoManutencaoAtivo();
        } else if (e.getSource().equals(btnRemoveAtivo)) {
            removeAtivo();
        } else if (e.getSource().equals(btnRecarregarAtivos)) {
            recarregarAtivos();
        } else if (e.getSource().equals(btnSimular)) {
            gerarSimulacaoCronograma();
        }
    }

    /**
     * Loads every plan-asset row that matches the filters through the utility query and replaces
     * the snapshot with copies of them. Dates must be both filled or both empty; when only one is
     * set, the method returns before touching any table. After a load attempt, successful or not,
     * the order and schedule tables are emptied, since their rows came from the previous plans.
     */
    private void addPlanoManutencaoAtivoTodos() {
        try {
            if ((txtDataFinal.getCurrentDate() == null && txtDataInicial.getCurrentDate() != null)
                    || (txtDataInicial.getCurrentDate() == null && txtDataFinal.getCurrentDate() != null)) {
                ContatoDialogsHelper.showError("Informe a data inicial e final ou nenhuma!");
                return;
            }
            // The asset rows belong to the previously selected plan, so they are dropped before
            // the new plans arrive.
            tblAtivos.clear();
            // Filters passed: the date range (possibly both null), sector, location, whether to
            // restrict to the logged-in company, that company, the configured last-maintenance
            // date type, and the checkbox for skipping assets that already have an open order for
            // the plan.
            List<PlanoManutencaoAtivoAtivo> planosManutencaoAtivoAtivos = UtilityGeracaoOrdemServicoPlanoManutencao.getPlanoManutencaoAtivoTodos(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(), (SetorExecutante) pnlSetorExecutante.getCurrentObject(), (LocalizacaoAtivo) pnlLocalizacao.getCurrentObject(), chkPesquisarPlanoManAtivoEmpresaLogada.isSelectedFlag(), StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesManutencEquip().getTipoDataUltimaManutencao(), chkGerarOSAtivoNaoExisteOS.isSelectedFlag());
            tblPlanoManutencao.addRowsWithoutValidation(planosManutencaoAtivoAtivos, false);
            atualizarBackup(planosManutencaoAtivoAtivos);
            if (!tblPlanoManutencao.getObjects().isEmpty()) {
                // Selecting the first row lets the plan table's selection listener fill the asset
                // table with that plan's assets.
                tblPlanoManutencao.setSelectRows(0, 0);
            } else {
                ContatoDialogsHelper.showInfo("Nenhum Plano de Manutenção encontrado!");
            }
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao procurar Planos de Manutenção!");
            logger.error(ex.getMessage(), ex);
        }
        // Reached on success and after a service error, but not after the date check returns
        // early.
        tblOrdemServico.clear();
        tblCronograma.clear();
    }

    /**
     * Replaces the snapshot with copies of the given plans. Each copy is a new plan row pointing
     * to the same maintenance plan. It holds new asset rows that share the asset, control-point
     * type and collection limit of the originals and point back to the copy. All copies are dated
     * now and tied to the logged-in company. Because the asset lists are new, removing rows from
     * the originals leaves the copies intact. For example, two plans with 3 and 0 assets give two
     * copies with 3 and 0 asset copies.
     */
    private void atualizarBackup(List<PlanoManutencaoAtivoAtivo> planosManutencaoAtivoAtivos) {
        List<PlanoManutencaoAtivoAtivo> toSet = new ArrayList<>();
        // Cleared before the loop; transformObject depends on this and re-adds the earlier entries
        // itself.
        planoBackup.clear();
        for (PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo : planosManutencaoAtivoAtivos) {
            PlanoManutencaoAtivoAtivo planoBkp = new PlanoManutencaoAtivoAtivo();
            planoBkp.setDataCadastro(new Date());
            planoBkp.setEmpresa(StaticObjects.getLogedEmpresa());
            planoBkp.setPlanoManutencaoAtivo(planoManutencaoAtivoAtivo.getPlanoManutencaoAtivo());
            for (AtivoTipoPontoControle ativoTipoPontoControle : planoManutencaoAtivoAtivo.getAtivoTipoPontoControle()) {
                AtivoTipoPontoControle ativoTipoPontoBkp = new AtivoTipoPontoControle();
                ativoTipoPontoBkp.setAtivo(ativoTipoPontoControle.getAtivo());
                ativoTipoPontoBkp.setDataCadastro(new Date());
                ativoTipoPontoBkp.setEmpresa(StaticObjects.getLogedEmpresa());
                ativoTipoPontoBkp.setPlanoManutencaoAtivoAtivo(planoBkp);
                ativoTipoPontoBkp.setTipoPontoControle(ativoTipoPontoControle.getTipoPontoControle());
                ativoTipoPontoBkp.setColetaLimite(ativoTipoPontoControle.getColetaLimite());
                planoBkp.getAtivoTipoPontoControle().add(ativoTipoPontoBkp);
            }
            toSet.add(planoBkp);
        }
        planoBackup.addAll(toSet);
    }

    /**
     * Asks the utility to build order rows for every listed plan, using the date range, the
     * maintenance options, the requester and the responsible. The whole load is refused if any
     * plan has no assets; the error is shown and nothing is added.
     */
    private void carregarOS() {
        try {
            List<PlanoManutencaoAtivoAtivo> planos = tblPlanoManutencao.getObjects();
            for (PlanoManutencaoAtivoAtivo plano : planos) {
                if (plano.getAtivoTipoPontoControle().isEmpty()) {
                    ContatoDialogsHelper.showError("Não é possível gerar uma Ordem de Serviço para um Plano de Manutenção sem Ativo(s)!");
                    return;
                }
            }
            List<OrdemServicoAlteracaoDataProgramacao> ordensServico = UtilityGeracaoOrdemServicoPlanoManutencao.gerarOrdemServicoPlanoManutencao(planos, StaticObjects.getOpcoesManutencEquip().getTipoDataUltimaManutencao(), txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(), StaticObjects.getOpcoesManutencEquip(), (Pessoa) pnlSolicitante.getCurrentObject(), (Pessoa) pnlResponsavel.getCurrentObject());
            tblOrdemServico.addRowsWithoutValidation(ordensServico, false);
            // The option is a Short compared with (short) 1; any other value skips the open-order
            // check.
            if (StaticObjects.getOpcoesManutencEquip().getVerificarOSAbertaAtivo().equals((short) 1)) {
                verificarOSAbertaComAtivo(ordensServico);
            }
        } catch (ExceptionService ex) {
            // On a service error no rows are added; the message is logged and shown with the error
            // text.
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao carregar Ordens de Serviços! " + ex.getMessage());
        }
    }

    /**
     * Removes the selected plans once the question returns 0. The asset table is emptied because
     * it showed a removed plan's assets, and the selection is cleared so the listener gets null
     * and does not refill it. The snapshot still holds the removed plans.
     */
    private void removePlanoManutencaoAtivo() {
        if (tblPlanoManutencao.getSelectedObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Primeiro selecione um Plano de Manutenção!");
        } else if (0 == ContatoDialogsHelper.showQuestion("Deseja remover o(s) item(ns)?")) {
            tblPlanoManutencao.deleteSelectedRowsFromStandardTableModel();
            tblAtivos.clear();
            tblPlanoManutencao.clearSelection();
        }
    }

    /**
     * Needs selected assets and exactly one selected plan, because the asset table shows the
     * assets of a single plan. Assets removed here can be brought back with recarregarAtivos while
     * the snapshot holds that plan.
     */
    private void removeAtivo() {
        if (tblAtivos.getSelectedObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Primeiro selecione um Ativo!");
        } else if (tblPlanoManutencao.getSelectedObjects().isEmpty() || tblPlanoManutencao.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Primeiro selecione apenas um Plano de Manutenção!");
        } else if (0 == ContatoDialogsHelper.showQuestion("Deseja remover o(s) item(ns)?")) {
            tblAtivos.deleteSelectedRowsFromStandardTableModel();
            tblAtivos.clearSelection();
        }
    }

    /**
     * Restores the selected plan's assets from the snapshot. It takes the first snapshot entry
     * that equals the selection under the entity's equals, replaces the plan's asset list with
     * that entry's asset copies, points each back to the live plan and shows them again. If no
     * entry is equal, nothing changes. Afterwards the live plan and the snapshot entry hold the
     * same asset objects.
     */
    private void recarregarAtivos() {
        if (tblPlanoManutencao.getSelectedObjects().isEmpty() || tblPlanoManutencao.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Primeiro selecione apenas um Plano de Manutenção!");
        } else {
            PlanoManutencaoAtivoAtivo planoSelected = (PlanoManutencaoAtivoAtivo) tblPlanoManutencao.getSelectedObject();
            for (PlanoManutencaoAtivoAtivo planoBkp : planoBackup) {
                if (planoBkp.equals(planoSelected)) {
                    planoSelected.getAtivoTipoPontoControle().clear();
                    planoSelected.getAtivoTipoPontoControle().addAll(planoBkp.getAtivoTipoPontoControle());
                    for (AtivoTipoPontoControle ativoTipoPontoControle : planoSelected.getAtivoTipoPontoControle()) {
                        ativoTipoPontoControle.setPlanoManutencaoAtivoAtivo(planoSelected);
                    }
                    tblAtivos.addRowsWithoutValidation(planoSelected.getAtivoTipoPontoControle(), false);
                    break;
                }
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving either date field with a date in it empties all four tables, even if the date did
     * not change, so rows loaded under another range are dropped. Leaving a field empty keeps the
     * tables. The event comes from the inner text component, so the source is compared with
     * getComponentDateTextField.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataInicial.getComponentDateTextField())) {
            if (txtDataInicial.getCurrentDate() != null) {
                clearTables();
            }
        } else if (e.getSource().equals(txtDataFinal.getComponentDateTextField())) {
            if (txtDataFinal.getCurrentDate() != null) {
                clearTables();
            }
        }
    }

    /**
     * Empties all four tables but leaves the snapshot as it is.
     */
    private void clearTables() {
        tblPlanoManutencao.clear();
        tblAtivos.clear();
        tblOrdemServico.clear();
        tblCronograma.clear();
    }

    @Override
    public void objectChanged(Object baseDAO, Object obj) {
    }

    /**
     * Calls clearTables only for sector or location, and only when a value was picked (change not
     * null); clearing the field keeps the tables.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if ((source.equals(pnlSetorExecutante) || source.equals(pnlLocalizacao)) && change != null) {
            clearTables();
        }
    }

    /**
     * Receives the maintenance plans picked through the plan table's insert button. After warning
     * that such plans are not validated, it sorts them into three lists by control-type identifier
     * and asks the utility to build plan-asset rows from them for the logged-in company. The
     * returned rows are what the table receives. For any other component, or after a service
     * error, the objects come back unchanged.
     */
    @Override
    public List transformObject(Component component, List<Object> objects) {
        if (component.equals(tblPlanoManutencao)) {
            try {
                ContatoDialogsHelper.showInfo("Planos adicionados por este botão não são validados de forma alguma! Tenha certeza ao adicionar uma Plano de Manutenção desta forma!");

                List<PlanoManutencaoAtivo> planosAcumulativos = new ArrayList<PlanoManutencaoAtivo>();
                List<PlanoManutencaoAtivo> planosPeriodicos = new ArrayList<PlanoManutencaoAtivo>();
                List<PlanoManutencaoAtivo> planosDemanda = new ArrayList<PlanoManutencaoAtivo>();

                // Example: picks with identifiers 1, 2 and 4 put one plan in each of the first two
                // lists and none in the third; the plan with 4 is dropped.
                for (Object o : objects) {
                    PlanoManutencaoAtivo plano = (PlanoManutencaoAtivo) o;
                    if (plano.getTipoControle().getIdentificador() == 1) {
                        planosAcumulativos.add(plano);
                    } else if (plano.getTipoControle().getIdentificador() == 2) {
                        planosPeriodicos.add(plano);
                    } else if (plano.getTipoControle().getIdentificador() == 3) {
                        planosDemanda.add(plano);
                    }
                }
                List<PlanoManutencaoAtivoAtivo> planosToReturn = UtilityGeracaoOrdemServicoPlanoManutencao.buildPlanosManutencaoAtivoAtivos(planosAcumulativos, planosPeriodicos, planosDemanda, StaticObjects.getLogedEmpresa(), false, StaticObjects.getOpcoesManutencEquip().getTipoDataUltimaManutencao(), chkGerarOSAtivoNaoExisteOS.isSelectedFlag());
                // The newly added plans are appended to the snapshot, so plans that were already
                // listed can still be restored.
                List<PlanoManutencaoAtivoAtivo> backupAnterior = new ArrayList<PlanoManutencaoAtivoAtivo>(planoBackup);
                atualizarBackup(planosToReturn);
                // The earlier entries come first and the new ones after them; recarregarAtivos
                // uses the first equal entry it finds.
                planoBackup.addAll(0, backupAnterior);
                return planosToReturn;
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao adicionar Planos de Manutenção!");
                logger.error(ex.getMessage(), ex);
            }
        }
        return objects;
    }

    /**
     * After the base clear, the date and company fields get defaults for a new generation, the
     * update timestamp is dropped, and the snapshot is replaced by a new empty list.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        planoBackup = new ArrayList<PlanoManutencaoAtivoAtivo>();
    }

    /**
     * Saves through the utility instead of the DAO. The context carries the generation reduced by
     * getGeracaoSimulada, the reserve stock centre, the user, the purchase-need option, the
     * simulated flag and the purchase option set. After saving, the open-order check runs on the
     * returned orders when enabled, and the screen object is reloaded by identifier. A service
     * error is shown and logged, and any error is rethrown as a generic save failure.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            CoreRequestContext context = new CoreRequestContext();
            // getGeracaoSimulada reduces currentObject in place before it goes into the context.
            context.setAttribute("geracaoOrdemServicoPlanoManutencao", getGeracaoSimulada((GeracaoOrdemServicoPlanoManutencao) currentObject));
            context.setAttribute("centroEstoqueReserva", StaticObjects.getOpcoesManutencEquip().getCentroEstoqueReserva());
            context.setAttribute("usuario", StaticObjects.getUsuario());
            context.setAttribute("gerarNecessidadeCompra", StaticObjects.getOpcoesManutencEquip().getGerarNecessidadeCompra());
            context.setAttribute("simulado", getSimulado());
            context.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());
            // currentObject becomes the returned generation, whose orders the check below reads.
            currentObject = UtilityGeracaoOrdemServicoPlanoManutencao.salvarGeracao(context);

            if (currentObject != null) {
                GeracaoOrdemServicoPlanoManutencao vo = (GeracaoOrdemServicoPlanoManutencao) currentObject;
                if (StaticObjects.getOpcoesManutencEquip().getVerificarOSAbertaAtivo().equals((short) 1)) {
                    verificarOSAbertaComAtivo(vo.getOrdemServicoAlteracaoDataProgramacao());
                }
            }
            // The object is reloaded by its saved identifier, so the screen ends with the stored
            // object rather than the one returned by the utility.
            currentObject = Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOGeracaoOrdemServicoPlanoManutencao(), ((GeracaoOrdemServicoPlanoManutencao) currentObject).getIdentificador());
        } catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService("Erro ao salvar Geração!");
        } catch (Exception ex) {
            // Errors other than service errors are logged without a dialog and rethrown with the
            // same save message.
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService("Erro ao salvar Geração!");
        }
    }

    @Override
    public void cloneObject() throws Exception {
        // Cloning is always refused with a service exception.
        throw new ExceptionService("Não é possível clonar uma Geração de Ordem de Serviço por Plano de Manutenção!");
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing a saved generation is always refused; a generation can only be created or
        // deleted.
        throw new ExceptionService("Não é possível editar uma Geração de Ordem de Serviço por Plano de Manutenção!");
    }

    /**
     * Deletion goes through the utility. A service error is logged and shown but not rethrown to
     * the caller.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        try {
            UtilityGeracaoOrdemServicoPlanoManutencao.deleteGeracao((GeracaoOrdemServicoPlanoManutencao) currentObject);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Previews one new schedule per loaded order row, without touching the orders' own schedules
     * and without linking them to a generation. The fields come from the order, with the same date
     * rule as getCronogramaOrdemServicoToSet, and the simulated flag follows the checkbox. With no
     * orders loaded, it empties the schedule table and shows an error.
     */
    private void gerarSimulacaoCronograma() {
        List<OrdemServicoAlteracaoDataProgramacao> oss = tblOrdemServico.getObjects();
        if (oss != null && !oss.isEmpty()) {
            List<CronogramaOrdemServico> list = new ArrayList<>();
            for (OrdemServicoAlteracaoDataProgramacao osAlteracao : oss) {
                Timestamp newDataProgramada = osAlteracao.getDataProgramacaoReal();
                CronogramaOrdemServico cronograma = new CronogramaOrdemServico();
                OrdemServico os = osAlteracao.getOrdemServico();
                cronograma.setCentroCusto(os.getCentroCusto());
                // The registration date is the moment of the preview, not the order's.
                cronograma.setDataCadastro(new Date());
                cronograma.setDataProgramada((newDataProgramada == null) ? os.getDataProgramada() : newDataProgramada);
                cronograma.setEmpresa(os.getEmpresa());
                cronograma.setEquipamento(os.getEquipamento());
                cronograma.setSetorExecutante(os.getSetorExecutante());
                cronograma.setSimulado(getSimulado());
                cronograma.setStatus(os.getStatus());
                cronograma.setTipoServico(os.getTipoServico());
                cronograma.setPlanoManutencao(getPlanoManutencaoCronograma(os, cronograma));
                list.add(cronograma);
            }
            // The preview replaces whatever rows are already in the table.
            tblCronograma.addRows(list, false);
        } else {
            tblCronograma.clearTable();
            DialogsHelper.showError("Primeiro carregue as Ordens de Serviço!");
        }
    }

    /**
     * Checkbox state as a Short: 1 when ticked, 0 otherwise. Callers compare it with 0 or (short)
     * 1.
     */
    private Short getSimulado() {
        if (chkSimulacaoOS.isSelected()) {
            return 1;
        }
        return 0;
    }

    /**
     * Keeps only one of the two lists for saving and returns the same object it was given.
     * Simulated (1): the order list is emptied and every schedule is detached from its order in
     * both directions, so only schedules remain. Otherwise every schedule loses its link to the
     * generation and the schedule list is emptied, so only orders remain; their schedules are
     * still referenced from each order.
     */
    private GeracaoOrdemServicoPlanoManutencao getGeracaoSimulada(GeracaoOrdemServicoPlanoManutencao vo) {
        if (getSimulado().equals((short) 1)) {
            vo.setOrdemServicoAlteracaoDataProgramacao(new ArrayList<>());
            for (CronogramaOrdemServico cr : vo.getCronogramaOrdemServico()) {
                OrdemServico os = cr.getOrdemServico();
                if (os != null) {
                    os.setCronogramaOrdemServico(null);
                }
                cr.setOrdemServico(null);
            }
        } else {
            for (CronogramaOrdemServico cr : vo.getCronogramaOrdemServico()) {
                cr.setGeracaoOrdemServico(null);
            }
            vo.setCronogramaOrdemServico(new ArrayList<>());
        }
        return vo;
    }

    /**
     * Sets the simulation checkbox from stored data: from the first schedule's flag when schedules
     * exist, otherwise from the schedule of the first order. Only the first element is read. A
     * null flag on the first schedule clears the button group instead and leaves the checkbox as
     * it was. With neither list filled, nothing happens.
     */
    private void getTipoGeracao(GeracaoOrdemServicoPlanoManutencao vo) {
        if (vo.getCronogramaOrdemServico() != null && !vo.getCronogramaOrdemServico().isEmpty()) {
            Short simulado = vo.getCronogramaOrdemServico().get(0).getSimulado();
            if (simulado != null) {
                if (simulado == 1) {
                    chkSimulacaoOS.setSelected(true);
                } else {
                    chkSimulacaoOS.setSelected(false);
                }
            } else {
                groupTipoGeracao.clearSelection();
            }
        } else if (vo.getOrdemServicoAlteracaoDataProgramacao() != null && !vo.getOrdemServicoAlteracaoDataProgramacao().isEmpty()) {
            OrdemServico os = vo.getOrdemServicoAlteracaoDataProgramacao().get(0).getOrdemServico();
            if (os != null && os.getCronogramaOrdemServico() != null) {
                Short simulado = os.getCronogramaOrdemServico().getSimulado();
                // A null flag is treated as not simulated.
                if (simulado != null && simulado == (short) 1) {
                    chkSimulacaoOS.setSelected(true);
                } else {
                    chkSimulacaoOS.setSelected(false);
                }
            } else {
                groupTipoGeracao.clearSelection();
            }

        }
    }

    /**
     * With no stored schedules, it collects the schedule of each stored order in the same order;
     * with neither list filled, it returns an empty list. Example: no schedules and two orders
     * give a list of those two orders' schedules.
     */
    private List setCronograma(GeracaoOrdemServicoPlanoManutencao vo) {
        List aux = new ArrayList();
        if (vo.getCronogramaOrdemServico() != null && !vo.getCronogramaOrdemServico().isEmpty()) {
            return vo.getCronogramaOrdemServico();
        } else if (vo.getOrdemServicoAlteracaoDataProgramacao() != null && !vo.getOrdemServicoAlteracaoDataProgramacao().isEmpty()) {
            for (OrdemServicoAlteracaoDataProgramacao osAlter : vo.getOrdemServicoAlteracaoDataProgramacao()) {
                aux.add(osAlter.getOrdemServico().getCronogramaOrdemServico());
            }
        }
        return aux;
    }

    /**
     * For each order, asks the order service for open orders of the same asset and company and
     * lists their codes, skipping the order itself when it has an identifier. Each order with at
     * least one other open order adds a line, and all lines are shown together in one dialog;
     * nothing is shown when there are none. Service errors are only logged, and the result is
     * always true.
     */
    private Boolean verificarOSAbertaComAtivo(List<OrdemServicoAlteracaoDataProgramacao> ordens) {

        try {
            StringBuilder sb = new StringBuilder();
            if (ordens != null) {
                for (OrdemServicoAlteracaoDataProgramacao ordem : ordens) {
                    OrdemServico os = ordem.getOrdemServico();
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("ativo", os.getEquipamento().getIdentificador());
                    request.setAttribute("isFechada", false);
                    request.setAttribute("empresa", os.getEmpresa());
                    // An order without a code shows an empty code in its line.
                    String pendencias = "\nOS Gerada: " + ((os.getCodigo() == null) ? "" : os.getCodigo()) + "  Ativo: " + os.getEquipamento().getNome();
                    List<OrdemServico> ordensServico = (List<OrdemServico>) CoreServiceFactory.getServiceOrdemServico().execute(request, "findOrdemServicoPorAtivo");
                    boolean show = false;
                    if (!ordensServico.isEmpty()) {
                        pendencias += "  OS Abertas:";
                        int i = 1;
                        for (OrdemServico ordemServico : ordensServico) {
                            // Example: the query returns codes 7 (this order), 8 and 9; 7 is
                            // skipped and the line ends with "OS Abertas:8, 9.". An order without
                            // an identifier skips nothing.
                            if (os.getIdentificador() == null || !os.getIdentificador().equals(ordemServico.getIdentificador())) {
                                pendencias += (ordemServico.getCodigo());
                                show = true;
                                if (i != ordensServico.size()) {
                                    pendencias += ", ";
                                } else {
                                    pendencias += ".";
                                }
                            }
                            i++;
                        }
                        if (show) {
                            sb.append(pendencias).append("\n");
                        }
                    }
                }
            }
            if (sb.toString().trim().length() > 0) {
                DialogsHelper.showBigInfo(sb.toString());
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        return true;
    }

    /**
     * A single extra menu option, with id 0, which processOption dispatches.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Cronograma Simulados").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            findGeracaoOrdemServicoPorCronograma();
        }
    }

    /**
     * Only allowed while the screen is in state 0. It loads the generation linked to the chosen
     * schedule. If the search returns no schedule at all, nothing is done.
     */
    private void findGeracaoOrdemServicoPorCronograma() {
        if (getCurrentState() == 0) {
            CronogramaOrdemServico c = (CronogramaOrdemServico) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCronogramaOrdemServico());
            if (c == null) {
                return;
            }
            GeracaoOrdemServicoPlanoManutencao geracao = c.getGeracaoOrdemServico();
            if (geracao != null) {
                currentObject = geracao;
                currentObjectToScreen();
            } else {
                DialogsHelper.showError("Nenhuma Geração de Ordem Serviço encontrado para o Cronograma selecionado ou o mesmo não é Simulado!");
            }
        } else {
            DialogsHelper.showInfo("Status da tela não permite esta ação.");
        }
    }

    /**
     * One link per maintenance plan of the order, each pointing to the given schedule. An order
     * whose plan list is null or empty gives an empty list. Example: an order with two plans
     * yields two links to the same schedule.
     */
    private List<CronogramaPlanoManutencaoAtivo> getPlanoManutencaoCronograma(OrdemServico os, CronogramaOrdemServico crono) {
        List<CronogramaPlanoManutencaoAtivo> planos = new ArrayList<>();
        if (os.getPlanosManutencaoAtivo() != null && !os.getPlanosManutencaoAtivo().isEmpty()) {
            for (PlanoManutencaoAtivo p : os.getPlanosManutencaoAtivo()) {
                CronogramaPlanoManutencaoAtivo c = new CronogramaPlanoManutencaoAtivo();
                c.setCronograma(crono);
                c.setPlanoManutencaoAtivo(p);
                planos.add(c);
            }
        }
        return planos;
    }

    /**
     * On a new generation the filters are shown and the company restriction is ticked by default.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcExibirFiltros.setSelected(true);
        chkPesquisarPlanoManAtivoEmpresaLogada.setSelected(true);
    }

    /**
     * A right click (BUTTON3) with a selected order row opens the navigation popup at the click
     * point. Other buttons, or a click with no selection, do nothing.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getSource().equals(tblOrdemServico)) {
            if (e.getButton() == MouseEvent.BUTTON3) {
                if (tblOrdemServico.getSelectedObject() != null) {
                    buildPopUpShowOrdemServico(e.getX(), e.getY());
                }
            }
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * The menu item reads the selected row when it is chosen, not when the popup opens.
     */
    private void buildPopUpShowOrdemServico(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Ir para Ordem de Serviço");
        jMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                executeGotoResource(OrdemServicoFrame.class, ((OrdemServicoAlteracaoDataProgramacao) tblOrdemServico.getSelectedObject()).getOrdemServico());
            }
        });
        jPopupMenu.add(jMenuItem);
        jPopupMenu.show(tblOrdemServico, x, y);
    }

    /**
     * Opens the order screen with a one-item list holding the order, run through the wait helper
     * with a start-up message.
     */
    private void executeGotoResource(final Class<OrdemServicoFrame> aClass, final OrdemServico ordemServico) {
        ExecuteWithWait execute = new ExecuteWithWait() {

            @Override
            public void execute() {
                MenuDispatcher.gotToResource(new LinkClass(aClass).setCurrentList(Arrays.asList(ordemServico)));
            }
        };
        ThreadExecuteWithWait.execute(execute, "Iniciando recurso...");
    }
}
