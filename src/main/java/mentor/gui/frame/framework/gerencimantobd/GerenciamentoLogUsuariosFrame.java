/*
 * Swing panel that searches the stored logs of user actions on database entities and shows each
 * log's detail rows. The constructor builds the widgets, installs the table models and listeners,
 * and fills the entity and log-version combos. It then registers a task that turns the object of
 * the main frame's current BasePanel into a tree of that record and its related records. Picking a
 * tree node, or calling setParams with a BasePanel, fills the record id field and selects the
 * matching entity. Pressing Filtrar checks the enabled filters, asks ServiceLogUsuarioImpl for the
 * matching logs and lists them in tblLogs; selecting a log row fills tblAlteracoes with that log's
 * details.
 */
package mentor.gui.frame.framework.gerencimantobd;

import com.touchcomp.basementor.constants.enums.logusuarios.EnumConstLogVersaoUsuarios;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.zip.ExceptionZip;
import com.touchcomp.basementorlogacoes.model.Log;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.hibernate.ServiceHibernateImpl;
import com.touchcomp.basementorservice.service.impl.logusuario.SCompLogsBuildTree;
import com.touchcomp.basementorservice.service.impl.logusuario.ServiceLogUsuarioImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.touchvomodel.vo.logacoesusuario.web.DTOLogAcoesUsuario;
import com.touchcomp.touchvomodel.vo.logusuario.DTOLogUsuario;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.Id;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.gerencimantobd.model.AlteracoesLogsColumnModel;
import mentor.gui.frame.framework.gerencimantobd.model.AlteracoesLogsV2TableModel;
import mentor.gui.frame.framework.gerencimantobd.model.VisualizarLogsColumnModel;
import mentor.gui.frame.framework.gerencimantobd.model.VisualizarLogsV2TableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;

import mentorcore.dao.CoreDAOFactory;

/**
 * The panel is its own ActionListener so that actionPerformed receives the Filtrar clicks that
 * initFields registers.
 */
public class GerenciamentoLogUsuariosFrame extends javax.swing.JPanel implements ActionListener {

    /**
     * Service taken from the Spring application context when the panel is created; loadDataVersao
     * uses it for every search.
     */
    private final ServiceLogUsuarioImpl serviceLogAcoesUsuario = (ServiceLogUsuarioImpl) ConfApplicationContext.getBean(ServiceLogUsuarioImpl.class);
    private final TLogger logger = TLogger.get(this.getClass());
    private final Long RECURSO_LOG_USUARIOS = 2051L;
    private ContatoButton btnFiltrar;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarRegistro;
    private ContatoCheckBox chcFiltrarUsuario;
    /**
     * Holds ClassInfo items sorted by description (see afterShow). filtrarLogs turns the selected
     * item into the entity name sent to the service, and showSelectedField and setResource move
     * the selection to match a record.
     */
    private ContatoComboBox cmbEntidade;
    /**
     * Holds every EnumConstLogVersaoUsuarios constant; the selected one is passed to the service
     * as the log version to query.
     */
    private ContatoComboBox cmbLogUsuarios;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupVersao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblDataFinal1;
    private ContatoLabel lblDataInicial1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDetalheLog;
    private ContatoLabel lblDetalhes;
    private ContatoPanel pnlDatas1;
    private ContatoPanel pnlRegistro;
    private ContatoPanel pnlUsuario;
    private AutoCompleteSearchEntityFrame pnlUsuarioPesquisa;
    private ContatoPanel pnlVersao;
    /**
     * Detail rows of the log selected in tblLogs; refilled by the selection listener from
     * initTable.
     */
    private ContatoTable tblAlteracoes;
    /**
     * Search results; rows can be Log or DTOLogAcoesUsuario objects, and the listener from
     * initTable handles both kinds.
     */
    private ContatoTable tblLogs;
    /**
     * Tree of the record loaded by montarArvorePrincipalSelecao; a node selection copies its id
     * and entity into the filter fields.
     */
    private ContatoTree treeRegistro;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoLongTextField txtIdRegistro;

    /**
     * The order matters: the widgets must exist before initFields and initTable attach models and
     * listeners, and afterShow must fill cmbEntidade before the tree task runs, because a tree
     * selection looks up its entity in that combo.
     */
    public GerenciamentoLogUsuariosFrame() {
        initComponents();
        initFields();
        initTable();

        afterShow();

        iniciarArvoreDados();
    }

    /**
     * Fills the detail table whenever the log selection changes. The listener sits on the
     * selection model, which setModel in initFields does not replace, so it stays attached to the
     * result table.
     */
    private void initTable() {
        tblLogs.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // A null selection, for example while the table is being refilled, returns early,
                // so the previous details and message stay on screen.
                Object aux = tblLogs.getSelectedObject();
                if (aux == null) {
                    return;
                }
                // The message is cleared first so that a warning left by an earlier log without
                // details does not stay beside the rows of the new log.
                lblDetalheLog.setText("");
                if (aux instanceof Log) {
                    // The false flag is passed here, as loadDataVersao also does. The detail
                    // rows of the previously selected log must not pile up with the new ones, so
                    // this call relies on addRows replacing the contents.
                    tblAlteracoes.addRows(((Log) aux).getDetalheLogs(), false);
                    if(tblAlteracoes.getObjects().isEmpty()){
                        lblDetalheLog.setText("Log sem detalhes adicionais. Provavelmente não esta habilitado log detalhado em configurações.");
                    }
                } else if (aux instanceof DTOLogAcoesUsuario) {
                    tblAlteracoes.addRows(((DTOLogAcoesUsuario) aux).getDetalhes(), false);
                    if(tblAlteracoes.getObjects().isEmpty()){
                        lblDetalheLog.setText("Log sem detalhes adicionais. Provavelmente não esta habilitado log detalhado em configurações.");
                    }
                }
            }
        });
    }

    /**
     * Runs after initComponents and replaces the placeholder "Title" models of both tables with
     * the log models and their column models.
     */
    private void initFields() {
        // Each filter panel is registered with the checkbox that enables its filter, so the date,
        // user and record inputs go with their checkboxes.
        chcFiltrarData.addComponentToControlVisibility(pnlDatas1);
        chcFiltrarUsuario.addComponentToControlVisibility(pnlUsuario);
        chcFiltrarRegistro.addComponentToControlVisibility(pnlRegistro);
        // This listener is what runs the search: actionPerformed checks the source and calls
        // filtrarLogs.
        btnFiltrar.addActionListener(this);
        // Sets up the user lookup against the Usuario DAO, searching on the person's name;
        // isValidBefore and filtrarLogs read the chosen user through getCurrentObject.
        pnlUsuarioPesquisa.buildRestrictions(
                CoreDAOFactory.getInstance().getDAOUsuario(), new String[]{"pessoa.nome"}, "identificador",
                3, null);

        tblLogs.setModel(new VisualizarLogsV2TableModel(null));
        tblLogs.setColumnModel(new VisualizarLogsColumnModel());

        tblAlteracoes.setModel(new AlteracoesLogsV2TableModel(null));
        tblAlteracoes.setColumnModel(new AlteracoesLogsColumnModel());
    }

    /**
     * Builds and lays out the widgets. contatoPanel5 stacks, top to bottom by gridy, the date
     * panel, the version panel, the user checkbox and lookup, the Filtrar button and the tabbed
     * pane. The tabbed pane has a filter tab with the record tree and a Logs tab with the two
     * tables.
     */
    private void initComponents() {

        groupVersao = new ContatoButtonGroup();
        contatoPanel5 = new ContatoPanel();
        pnlVersao = new ContatoPanel();
        cmbLogUsuarios = new ContatoComboBox();
        pnlUsuario = new ContatoPanel();
        pnlUsuarioPesquisa = new AutoCompleteSearchEntityFrame();
        chcFiltrarData = new ContatoCheckBox();
        chcFiltrarUsuario = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        chcFiltrarRegistro = new ContatoCheckBox();
        pnlRegistro = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtIdRegistro = new ContatoLongTextField();
        jScrollPane1 = new JScrollPane();
        treeRegistro = new ContatoTree();
        cmbEntidade = new ContatoComboBox();
        lblDescricao = new ContatoLabel();
        lblDetalhes = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblLogs = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblAlteracoes = new ContatoTable();
        lblDetalheLog = new ContatoLabel();
        btnFiltrar = new ContatoButton();
        pnlDatas1 = new ContatoPanel();
        lblDataInicial1 = new ContatoLabel();
        lblDataFinal1 = new ContatoLabel();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDataFinal = new ContatoDateTimeTextField();

        setLayout(new GridBagLayout());

        pnlVersao.setBorder(BorderFactory.createTitledBorder("Versão Gerenciador Logs de Usuários"));
        pnlVersao.setMinimumSize(new Dimension(400, 80));
        pnlVersao.setPreferredSize(new Dimension(400, 80));

        cmbLogUsuarios.setMinimumSize(new Dimension(300, 20));
        cmbLogUsuarios.setPreferredSize(new Dimension(450, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlVersao.add(cmbLogUsuarios, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel5.add(pnlVersao, gridBagConstraints);

        // The lookup sits inside pnlUsuario so that the panel tied to chcFiltrarUsuario in
        // initFields covers it as a whole.
        pnlUsuario.add(pnlUsuarioPesquisa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        contatoPanel5.add(pnlUsuario, gridBagConstraints);

        chcFiltrarData.setText("Filtrar Data");
        contatoPanel5.add(chcFiltrarData, new GridBagConstraints());

        chcFiltrarUsuario.setText("Filtrar usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel5.add(chcFiltrarUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel5.add(contatoPanel2, gridBagConstraints);

        chcFiltrarRegistro.setText("Filtrar Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(chcFiltrarRegistro, gridBagConstraints);

        contatoLabel5.setText("Id. Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegistro.add(contatoLabel5, gridBagConstraints);

        txtIdRegistro.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRegistro.add(txtIdRegistro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(pnlRegistro, gridBagConstraints);

        // Placeholder root; montarArvorePrincipalSelecao replaces the whole model once the record
        // tree is built.
        DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("root");
        treeRegistro.setModel(new DefaultTreeModel(treeNode1));
        treeRegistro.addTreeSelectionListener(new TreeSelectionListener() {

            @Override
            public void valueChanged(TreeSelectionEvent evt) {
                treeRegistroValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(treeRegistro);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        cmbEntidade.setMinimumSize(new Dimension(450, 20));
        cmbEntidade.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(cmbEntidade, gridBagConstraints);

        lblDescricao.setText("Descrição do Recurso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblDescricao, gridBagConstraints);

        lblDetalhes.setForeground(new Color(51, 51, 255));
        lblDetalhes.setText("Nenhum Objeto selecionado.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(4, 5, 4, 0);
        contatoPanel1.add(lblDetalhes, gridBagConstraints);

        contatoTabbedPane1.addTab("Entidade/Filtros", contatoPanel1);

        // In a vertical split the "left" component is the top one, so the log list sits above the
        // details, with the divider 200 pixels from the top.
        contatoSplitPane1.setDividerLocation(200);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        jScrollPane3.setAutoscrolls(true);
        jScrollPane3.setMinimumSize(new Dimension(300, 200));
        jScrollPane3.setPreferredSize(new Dimension(300, 200));

        // Placeholder model only; initFields replaces it with VisualizarLogsV2TableModel.
        tblLogs.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}
        ));
        jScrollPane3.setViewportView(tblLogs);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel4);

        jScrollPane4.setAutoscrolls(true);
        jScrollPane4.setMinimumSize(new Dimension(900, 450));
        jScrollPane4.setPreferredSize(new Dimension(900, 450));

        // Placeholder model only; initFields replaces it with AlteracoesLogsV2TableModel.
        tblAlteracoes.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}
        ));
        jScrollPane4.setViewportView(tblAlteracoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(jScrollPane4, gridBagConstraints);

        // Large font so the "no details" warning set by the selection listener stands out beside
        // the details table.
        lblDetalheLog.setFont(new Font("Segoe UI", 1, 18));
        contatoPanel6.add(lblDetalheLog, new GridBagConstraints());

        contatoSplitPane1.setRightComponent(contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(contatoSplitPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Logs", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoTabbedPane1, gridBagConstraints);

        // The image is loaded from the classpath when the panel is built; getResource returns null
        // for a missing file, and ImageIcon then fails, so the image must be packaged with the
        // application.
        btnFiltrar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnFiltrar.setText("Filtrar");
        btnFiltrar.setMinimumSize(new Dimension(123, 20));
        btnFiltrar.setPreferredSize(new Dimension(123, 20));
        btnFiltrar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFiltrarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        contatoPanel5.add(btnFiltrar, gridBagConstraints);

        pnlDatas1.setBorder(BorderFactory.createTitledBorder("Data de Cadastro"));
        pnlDatas1.setMinimumSize(new Dimension(400, 80));
        pnlDatas1.setPreferredSize(new Dimension(400, 80));

        lblDataInicial1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas1.add(lblDataInicial1, gridBagConstraints);

        lblDataFinal1.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas1.add(lblDataFinal1, gridBagConstraints);

        txtDataInicial.setMinimumSize(new Dimension(120, 18));
        txtDataInicial.setPreferredSize(new Dimension(190, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas1.add(txtDataInicial, gridBagConstraints);

        txtDataFinal.setMinimumSize(new Dimension(120, 18));
        txtDataFinal.setPreferredSize(new Dimension(190, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel5.add(pnlDatas1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel5, gridBagConstraints);
    }

    /**
     * Tree selection handler wired in initComponents; the work is in showSelectedField.
     */
    private void treeRegistroValueChanged(TreeSelectionEvent evt) {
        showSelectedField();
    }

    /**
     * The search is started by actionPerformed, which initFields registers on the same button.
     */
    private void btnFiltrarActionPerformed(ActionEvent evt) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares by source so only Filtrar triggers a search through this listener.
        if (e.getSource().equals(btnFiltrar)) {
            filtrarLogs();
        }
    }

    /**
     * Reads every filter input, including those whose checkbox is off; the three boolean flags
     * tell the service which filters to apply, and isValidBefore has already ensured that each
     * enabled filter has a value.
     */
    private void filtrarLogs() {
        if ( !isValidBefore() ) {
            return;
        }

        try {
            // Dates are read even with the date filter off and may be null then; the service
            // receives filtrarData=false in that case.
            boolean filtrarData = chcFiltrarData.isSelected();
            Date dataInicial = txtDataInicial.getCurrentDate();
            Date dataFinal = txtDataFinal.getCurrentDate();

            boolean filtrarUsuario = chcFiltrarUsuario.isSelected();
            Usuario user = (Usuario) pnlUsuarioPesquisa.getCurrentObject();
            Long idUsuario = null;
            // With no user chosen the id stays null, which only happens when the user filter is
            // off, because isValidBefore rejects an empty lookup otherwise.
            if ( user != null ) {
                idUsuario = user.getIdentificador();
            }

            boolean filtrarRegistro = chcFiltrarRegistro.isSelected();
            Long idRegistro = txtIdRegistro.getLong();

            // The cast relies on cmbEntidade holding ClassInfo items (see afterShow);
            // isValidBefore has already rejected a null selection.
            ClassInfo info = (ClassInfo) cmbEntidade.getSelectedItem();
            // The entity is sent to the service by the simple name of its class, so only the part
            // after the last dot is kept if a dot is present.
            String path = info.getClassType().getSimpleName();
            if ( path.lastIndexOf(".") >= 0 ) {
                path = path.substring(path.lastIndexOf(".") + 1);
            }

            EnumConstLogVersaoUsuarios versao = (EnumConstLogVersaoUsuarios) cmbLogUsuarios.getSelectedItem();

            loadDataVersao(filtrarData, dataInicial, dataFinal, filtrarUsuario, idUsuario, filtrarRegistro, idRegistro, path, versao);

            // The message is based on the rows now in tblLogs, after loadDataVersao has replaced
            // them with the new result.
            if ( tblLogs.getObjects().isEmpty() ) {
                DialogsHelper.showInfo("Nenhum registro encontrado.");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os logs de alterações dos usuários.\n" + ex.getMessage());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one message and, for
     * the date fields, moves focus to the field that needs fixing. Entity and version must always
     * be selected; the date, user and record checks apply only when their checkbox is on.
     */
    private boolean isValidBefore() {
        if ( chcFiltrarData.isSelected() ) {
            if ( txtDataInicial.getCurrentDate() == null ) {
                DialogsHelper.showError("Informe a Data Inicial.");
                txtDataInicial.requestFocus();
                return false;
            }
            if ( txtDataFinal.getCurrentDate() == null ) {
                DialogsHelper.showError("Informe a Data Final.");
                txtDataFinal.requestFocus();
                return false;
            }
            // after is strict, so equal dates pass. With an initial date on the 10th and a final
            // date on the 5th the check fails, and focus goes to the final date.
            if ( txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate()) ) {
                DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }

        if ( chcFiltrarUsuario.isSelected() ) {
            if ( pnlUsuarioPesquisa.getCurrentObject() == null ) {
                DialogsHelper.showError("Informe o usuário.");
                return false;
            }
        }

        if ( chcFiltrarRegistro.isSelected() ) {
            // Only checks that text was typed; the value is parsed later by getLong in
            // filtrarLogs.
            if ( txtIdRegistro.getText() == null || txtIdRegistro.getText().length() <= 0 ) {
                DialogsHelper.showError("Informe o identificador do registro.");
                return false;
            }
        }

        // Because afterShow builds both combos with DefaultComboBoxModel, which selects the first
        // item of a non-empty array, these two checks fail only when a list is empty or the
        // selection was cleared.
        if ( cmbEntidade.getSelectedItem() == null ) {
            DialogsHelper.showError("Selecione um tipo de registro.");
            return false;
        }

        if ( cmbLogUsuarios.getSelectedItem() == null ) {
            DialogsHelper.showError("Selecione uma versão.");
            return false;
        }

        return true;
    }

    /**
     * Prefills the filters from another screen. Anything that is not a BasePanel is ignored. A
     * panel with a current object turns on the record filter and copies the object's id; the
     * entity combo follows the panel's DAO either way.
     */
    public void setParams(Component content) {
        if ( !(content instanceof BasePanel) ) {
            return;
        }
        if ( content != null ) {
            BasePanel bp = ((BasePanel) content);
            if ( bp.getCurrentObject() != null ) {
                chcFiltrarRegistro.setSelected(true);
                setIDValue(bp);
            }
            setResource(bp);

        }
    }

    /**
     * Uses only the first method found, invoked with no arguments; its result's toString becomes
     * the record id text. A null result leaves the field unchanged, and a failing call is only
     * logged.
     */
    private void invockMethod(Method[] mh, Object currentObject) {
        try {
            if ( mh.length == 0 ) {
                return;
            }
            Object found = mh[0].invoke(currentObject, (Object[]) null);
            if ( found != null ) {
                txtIdRegistro.setText(found.toString());
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Looks up methods of the current object's class that carry the JPA Id annotation, so the
     * record id comes from the entity's id getter.
     */
    private void setIDValue(BasePanel bp) {
        List to = new LinkedList();
        to.add(Id.class);
        Method mh[] = ToolReflections.getMethodsWithAnnotation(bp.getCurrentObject().getClass(), to);
        invockMethod(mh, bp.getCurrentObject());
    }

    /**
     * Walks the combo model until a ClassInfo's class equals the DAO's value-object class. When
     * nothing matches, the loop leaves i equal to the size, and the current selection is kept.
     */
    private void setResource(BasePanel bp) {
        if ( bp.getDAO() != null ) {
            Class ret = bp.getDAO().getVOClass();
            DefaultComboBoxModel d = (DefaultComboBoxModel) cmbEntidade.getModel();
            int i;
            for (i = 0; i < d.getSize(); i++) {
                ClassInfo cl = (ClassInfo) d.getElementAt(i);
                if ( cl.getClassType().equals(ret) ) {
                    break;
                }
            }
            if ( i < d.getSize() ) {
                cmbEntidade.setSelectedIndex(i);
            }
            return;
        }
    }

    /**
     * Fills both combos. Entity entries come from the classes mapped in Hibernate, sorted by their
     * description, so the combo reads alphabetically.
     */
    private void afterShow() {
        List ret = ((ServiceHibernateImpl) Context.get(ServiceHibernateImpl.class)).getMappedClassInfo();
        Collections.sort(ret, new Comparator<ClassInfo>() {

            @Override
            public int compare(ClassInfo o1, ClassInfo o2) {
                return o1.getDescricao().compareTo(o2.getDescricao());
            }
        });
        cmbEntidade.setModel(new DefaultComboBoxModel(ret.toArray()));

        cmbLogUsuarios.setModel(new DefaultComboBoxModel(EnumConstLogVersaoUsuarios.values()));

    }

    //<editor-fold defaultstate="collapsed" desc=" Tree ">
    public void iniciarArvoreDados() {
        // The record tree is built inside a MentorRunnable handed to the main frame, which starts
        // it. The label tells the user loading has begun and then that it ended.
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Carregando dados Log") {

            @Override
            public void run() {
                lblDetalhes.setText("Carregando dados do objeto...");
                // The tree is built only when the main frame's body currently shows a BasePanel;
                // otherwise the label still moves to "Dados Carregados" with the placeholder tree
                // kept.
                if ( MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel ) {
                    BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
                    montarArvorePrincipalSelecao(base.getCurrentObject());
                }
                lblDetalhes.setText("Dados Carregados");
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Public so callers can rebuild the tree for any object. The build component returns a
     * DTOLogUsuario whose entity fields are turned into child nodes recursively, and the new model
     * replaces the whole tree.
     */
    public void montarArvorePrincipalSelecao(Object data) {

        try {
            SCompLogsBuildTree comp = (SCompLogsBuildTree) Context.get(SCompLogsBuildTree.class);

            DTOLogUsuario found = comp.buildLogs(data, 3);
            DefaultMutableTreeNode d = new DefaultMutableTreeNode(found);
            montarArvore(found.getEntityFields(), d);

            DefaultTreeModel model = new DefaultTreeModel(d);
            treeRegistro.setModel(model);

            // The entity name is shown first, then replaced by a warning when the DTO reports that
            // the entity no longer exists.
            lblDetalhes.setText(found.getEntityName());
            if ( !found.isEntityExists() ) {
                lblDetalhes.setText("Não existe objecto com estes dados. Provavelmente foi excluído.");
            }

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler os atributos da classe.");
        }
    }

    /**
     * Sorts the list by entity name in place, which reorders the DTO's own list, then adds one
     * node per item and recurses into its fields, depth first. Items named "B" and "A" become
     * children A then B, each with its own sorted subtree; recursion stops at items with no
     * fields.
     */
    private void montarArvore(List<DTOLogUsuario.DTOLogUsuarioObj> dados, DefaultMutableTreeNode principal) {
        Collections.sort(dados, new Comparator() {

            @Override
            public int compare(Object t, Object t1) {
                DTOLogUsuario.DTOLogUsuarioObj c = (DTOLogUsuario.DTOLogUsuarioObj) t;
                DTOLogUsuario.DTOLogUsuarioObj c1 = (DTOLogUsuario.DTOLogUsuarioObj) t1;
                return c.getEntityName().compareTo(c1.getEntityName());
            }
        });
        for (DTOLogUsuario.DTOLogUsuarioObj ch : dados) {
            DefaultMutableTreeNode filho = new DefaultMutableTreeNode(ch);
            principal.add(filho);
            montarArvore(ch.getEntityFields(), filho);
        }
    }

    /**
     * The root node built by montarArvorePrincipalSelecao holds a DTOLogUsuario; the nodes below
     * it are built by montarArvore from DTOLogUsuarioObj items, so the two branches cover those
     * node kinds.
     */
    private void showSelectedField() {
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) treeRegistro.getLastSelectedPathComponent();
        if ( selectedNode != null ) {
            String clazz = "";
            if ( selectedNode.getUserObject() instanceof DTOLogUsuario ) {
                DTOLogUsuario sel = (DTOLogUsuario) selectedNode.getUserObject();
                // The cast picks String.valueOf(Object), which turns a null identifier into the
                // text "null" instead of throwing.
                txtIdRegistro.setText(String.valueOf((Object) sel.getIdentificador()));
                clazz = sel.getEntityClass();
            } else {
                DTOLogUsuario.DTOLogUsuarioObj sel = (DTOLogUsuario.DTOLogUsuarioObj) selectedNode.getUserObject();
                txtIdRegistro.setText(String.valueOf((Object) sel.getIdentificador()));
                clazz = sel.getEntityClass();
            }

            // Selects the first ClassInfo whose name equals the node's entity class;
            // ToolMethods.isEquals is used for the comparison. Without a match the combo keeps its
            // previous selection, while the id field has already changed.
            for (int i = 0; i < cmbEntidade.getModel().getSize(); i++) {
                ClassInfo info = (ClassInfo) cmbEntidade.getModel().getElementAt(i);
                if ( ToolMethods.isEquals(info.getName(), clazz) ) {
                    cmbEntidade.setSelectedIndex(i);
                    return;
                }
            }

        }
    }
    //</editor-fold>

    private void loadDataVersao(boolean filtrarData, Date dataInicial, Date dataFinal, boolean filtrarUsuario, Long idUsuario, boolean filtrarRegistro, Long idRegistro, String path, EnumConstLogVersaoUsuarios versaoLog)
            throws ExceptionZip, ExceptionIO {
        // The false flag makes each search replace the table contents rather than append to the
        // previous result.
        List logs = serviceLogAcoesUsuario.getLogs(filtrarData, dataInicial, dataFinal, filtrarUsuario, idUsuario, filtrarRegistro, idRegistro, path, versaoLog);
        // The returned list may hold Log or DTOLogAcoesUsuario rows, depending on the version; the
        // detail listener from initTable reads either.
        tblLogs.addRows(logs, false);
    }
}
