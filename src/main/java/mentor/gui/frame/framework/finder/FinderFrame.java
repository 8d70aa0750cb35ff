/*
 * Shows a modal search dialog over the entity type of a given DAO, lets the user combine up to two
 * field restrictions, runs the query and returns the chosen rows to the static find methods once
 * the dialog is disposed. The constructor builds the widgets, loads the searchable fields of the
 * mapped SearchClass and restores the saved SearchClassUserPref, which may start a search on its
 * own. A search goes from the combo boxes and value inputs through executarPesquisa into a
 * BaseCriteria filter tree, then into the result table, and its settings and elapsed time go back
 * into the saved preferences. Paging moves firstResult by the page size, and a temporary list
 * keeps rows picked across several searches.
 */
package mentor.gui.frame.framework.finder;

import com.touchcomp.basementor.constants.enums.criteria.EnumConstBaseJunction;
import com.touchcomp.basementor.constants.enums.finder.BaseEnumFieldOption;
import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementor.model.vo.SearchClassUserPref;
import com.touchcomp.basementor.model.vo.SearchClassUserPrefCol;
import com.touchcomp.basementor.model.vo.SearchClassUserPrefField;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.searchclass.ServiceSearchClassImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.converter.CompRestrictionsFactory;
import com.touchcomp.basementortools.tools.converter.impl.OpFinder;
import com.touchcomp.basementortools.tools.converter.impl.RestrictionOption;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.Id;
import javax.swing.DefaultComboBoxModel;
import javax.swing.FocusManager;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.model.AnnotatedColumnModel;
import mentor.gui.frame.framework.finder.model.AnnotatedTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;

import org.hibernate.transform.DistinctRootEntityResultTransformer;
import org.jdesktop.layout.GroupLayout;

/**
 * Acts as its own listener for buttons, combo boxes, the table and the paging labels; each handler
 * chooses its branch by comparing the event source with equals.
 */
public class FinderFrame extends ContatoDialog implements ActionListener, ItemListener, MouseListener {

    /**
     * DAO whose getVOClass() gives the entity type to query; the SearchClass mapping and the id
     * sort column are both looked up from that type.
     */
    private CoreBaseDAO beanClass = null;
    /**
     * Result read by the static find methods after the modal dialog closes; each exit path
     * replaces it: an empty list on cancel, all table rows, the marked rows or the temporary list.
     */
    private List selectedRecords = new LinkedList();
    /**
     * Rows collected by Adicionar Temp. across several searches during one dialog; nothing in this
     * class clears it.
     */
    private List selectedRecordsTemp = new LinkedList();
    private static final TLogger logger = TLogger.get(FinderFrame.class);
    /**
     * Restriction set for the field chosen in cmbCampos; it also converts the first row's values
     * to and from the strings kept in preferences. Null when no field is selected.
     */
    private OpFinder opFinder1;
    /**
     * Restriction set for the field chosen in cmbCampos1, used the same way for the second row.
     */
    private OpFinder opFinder2;
    private SearchClass searchClass;
    /**
     * Saved preferences for this search class, matched per user when a user id is known; loaded in
     * loadPrefs, created on first save in savePrefs and replaced by the object returned from each
     * save.
     */
    private SearchClassUserPref preferenciasPesquisa;
    /**
     * Milliseconds from query start until the table is filled; stored as tempoPesquisa and
     * compared in loadPrefs to decide on an automatic search.
     */
    private Long searchTime;
    /**
     * True runs Service.executeSearchRest with the repository objects and offers only visible
     * normal fields; false runs Service.executeSearch and offers every active field.
     */
    private Boolean findWithFixedRest = true;
    /**
     * Filters supplied by the caller; every one is appended under the fixed branch of each query,
     * next to the typed restrictions.
     */
    private List<BaseFilter> fixedClassUserFilters = new LinkedList<>();
    /**
     * Set only by the find overload that supplies its own table and column models; results are
     * then appended to those models instead of replacing them.
     */
    private boolean flagCustomModel = false;
    /**
     * Offset of the first row fetched; reset to 0 for a new search and moved by one page size for
     * Anterior and Próximo.
     */
    private Integer firstResult = 0;

    /**
     * Order matters: widgets must exist before listeners are attached, and initModels fills
     * searchClass, which the preference query in loadPrefs needs. The second restriction row
     * starts disabled because cmbOption starts at Nenhum.
     */
    private FinderFrame(CoreBaseDAO beanClass, boolean findWithFixedRest) {
        // Parents the dialog to whichever window is active, so it opens over the screen that asked
        // for the search.
        super(FocusManager.getCurrentManager().getActiveWindow());
        this.beanClass = beanClass;
        this.findWithFixedRest = findWithFixedRest;
        initComponents();

        initFields();
        initEvents();
        initModels();

        configureDisplay();
        enableDisableFields(false);

        // May start a search straight away when the last saved search was fast enough; see
        // loadPrefs.
        loadPrefs();

        // Column widths are saved on both closing and closed; savePrefSize returns early unless
        // the table uses an AnnotatedColumnModel.
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                savePrefSize();
            }

            @Override
            public void windowClosed(WindowEvent e) {
                savePrefSize();
            }
        });

    }

    private void initFields() {

    }

    /**
     * Builds the layout: a scrollable top panel with two rows of field, restriction and value
     * inputs plus the junction choice and page size, then the footer with action buttons and
     * paging links, then the results table.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        scrollOptions = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        pnlOptions = new ContatoPanel();
        lblCampos = new ContatoLabel();
        lblOp = new ContatoLabel();
        cmbOp = new ContatoComboBox();
        lblValor1 = new ContatoLabel();
        lblValor2 = new ContatoLabel();
        cmbCampos = new ContatoComboBox();
        cmbOption = new ContatoComboBox();
        txtValor = new MutableComponent();
        txtValor1 = new MutableComponent();
        contatoLabel1 = new ContatoLabel();
        txtNRRegistros = new ContatoIntegerTextField();
        contatoPanel2 = new ContatoPanel();
        pnlOptions1 = new ContatoPanel();
        lblCampos1 = new ContatoLabel();
        lblOp1 = new ContatoLabel();
        cmbOp1 = new ContatoComboBox();
        lblValor3 = new ContatoLabel();
        lblValor4 = new ContatoLabel();
        cmbCampos1 = new ContatoComboBox();
        btnCustomizar = new ContatoButton();
        txtValor3 = new MutableComponent();
        txtValor2 = new MutableComponent();
        scrollResultado = new ContatoScrollPane();
        tblResultados = new ContatoTable();
        pnlRodape = new ContatoPanel();
        btnExecuteQuery = new ContatoButton();
        btnSelectAll = new ContatoButton();
        btnSelecionarMarcados = new ContatoButton();
        btnCancel = new ContatoButton();
        btnImprimirPesquisa = new ContatoButton();
        btnAdicionarTemporario = new ContatoButton();
        btnSelecionarTemporario = new ContatoButton();
        btnExibirTemporario = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        lblNrRegistros = new javax.swing.JLabel();
        lblAnterior = new ContatoLabel();
        lblProximo = new ContatoLabel();

        // Modal with DISPOSE_ON_CLOSE, so setVisible(true) in the static find methods blocks until
        // dispose(), after which selectedRecords is read.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Pesquisa");
        setMinimumSize(new java.awt.Dimension(600, 500));
        setModal(true);

        scrollOptions.setMinimumSize(new java.awt.Dimension(552, 120));
        scrollOptions.setPreferredSize(new java.awt.Dimension(552, 120));

        pnlOptions.setMinimumSize(new java.awt.Dimension(549, 60));
        pnlOptions.setPreferredSize(new java.awt.Dimension(549, 60));

        lblCampos.setText("Campos de pesquisa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions.add(lblCampos, gridBagConstraints);

        lblOp.setText("Opção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions.add(lblOp, gridBagConstraints);

        cmbOp.setToolTipText("Selecione uma Opção");
        cmbOp.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbOp.setMinimumSize(new java.awt.Dimension(110, 25));
        cmbOp.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions.add(cmbOp, gridBagConstraints);

        lblValor1.setText("2º.Conteúdo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 5);
        pnlOptions.add(lblValor1, gridBagConstraints);

        lblValor2.setText("1º.Conteúdo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions.add(lblValor2, gridBagConstraints);

        cmbCampos.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbCampos.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbCampos.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions.add(cmbCampos, gridBagConstraints);

        // Entry order matters: getJunction maps index 1 to conjunction and 2 to disjunction, and
        // index 0 leaves the second row out of the query.
        cmbOption.setModel(new javax.swing.DefaultComboBoxModel<>(
                new String[]{"Nenhum", "E", "Ou"}));
        cmbOption.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbOption.setMinimumSize(new java.awt.Dimension(90, 23));
        cmbOption.setPreferredSize(new java.awt.Dimension(120, 23));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        pnlOptions.add(cmbOption, gridBagConstraints);

        txtValor.setMinimumSize(new java.awt.Dimension(300, 25));
        txtValor.setPreferredSize(new java.awt.Dimension(300, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlOptions.add(txtValor, gridBagConstraints);

        txtValor1.setMinimumSize(new java.awt.Dimension(100, 25));
        txtValor1.setPreferredSize(new java.awt.Dimension(150, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOptions.add(txtValor1, gridBagConstraints);

        contatoLabel1.setText("Nr Registros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOptions.add(contatoLabel1, gridBagConstraints);

        // Default page size; loadPrefs overwrites it with the global nrRegistrosPorPesquisa when
        // that holds data.
        txtNRRegistros.setText("100");
        txtNRRegistros.setMinimumSize(new java.awt.Dimension(70, 30));
        txtNRRegistros.setPreferredSize(new java.awt.Dimension(70, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOptions.add(txtNRRegistros, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(pnlOptions, gridBagConstraints);

        pnlOptions1.setMinimumSize(new java.awt.Dimension(549, 60));
        pnlOptions1.setPreferredSize(new java.awt.Dimension(549, 60));

        lblCampos1.setText("Campos de pesquisa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions1.add(lblCampos1, gridBagConstraints);

        lblOp1.setText("Opção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions1.add(lblOp1, gridBagConstraints);

        cmbOp1.setToolTipText("Selecione uma Opção");
        cmbOp1.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbOp1.setMinimumSize(new java.awt.Dimension(110, 25));
        cmbOp1.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions1.add(cmbOp1, gridBagConstraints);

        lblValor3.setText("2º.Conteúdo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 5);
        pnlOptions1.add(lblValor3, gridBagConstraints);

        lblValor4.setText("1º.Conteúdo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions1.add(lblValor4, gridBagConstraints);

        cmbCampos1.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbCampos1.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbCampos1.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions1.add(cmbCampos1, gridBagConstraints);

        btnCustomizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnCustomizar.setText("Customizar");
        btnCustomizar.setMinimumSize(new java.awt.Dimension(90, 23));
        btnCustomizar.setPreferredSize(new java.awt.Dimension(120, 23));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        pnlOptions1.add(btnCustomizar, gridBagConstraints);

        txtValor3.setMinimumSize(new java.awt.Dimension(100, 25));
        txtValor3.setPreferredSize(new java.awt.Dimension(150, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOptions1.add(txtValor3, gridBagConstraints);

        txtValor2.setMinimumSize(new java.awt.Dimension(300, 30));
        txtValor2.setPreferredSize(new java.awt.Dimension(300, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlOptions1.add(txtValor2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel2.add(pnlOptions1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        scrollOptions.setViewportView(contatoPanel1);

        scrollResultado.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollResultado.setToolTipText("Ocorrências Encontradas");
        scrollResultado.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollResultado.setMaximumSize(null);
        scrollResultado.setMinimumSize(new java.awt.Dimension(452, 402));

        // Columns come only from the column model set in executarPesquisa or by the caller, never
        // from the table model.
        tblResultados.setAutoCreateColumnsFromModel(false);
        tblResultados.setToolTipText("Objetos Encontrados.\nClique Control+A para selecionar todos os objetos.\nClique Control+S para selecionar os objetos marcados.");
        tblResultados.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblResultados.setMaximumSize(null);
        tblResultados.setMinimumSize(new java.awt.Dimension(400, 300));
        tblResultados.setPreferredSize(null);
        tblResultados.setShowHorizontalLines(false);
        tblResultados.setShowVerticalLines(false);
        // This later call replaces the AUTO_RESIZE_OFF set above and is the mode in effect.
        tblResultados.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
        scrollResultado.setViewportView(tblResultados);

        pnlRodape.setMinimumSize(new java.awt.Dimension(400, 60));
        pnlRodape.setPreferredSize(new java.awt.Dimension(400, 60));

        btnExecuteQuery.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnExecuteQuery.setText("Pesquisar");
        btnExecuteQuery.setMinimumSize(new java.awt.Dimension(130, 23));
        btnExecuteQuery.setPreferredSize(new java.awt.Dimension(130, 23));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlRodape.add(btnExecuteQuery, gridBagConstraints);

        btnSelectAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/selectall.png"))); // NOI18N
        btnSelectAll.setText("Todos");
        btnSelectAll.setMaximumSize(new java.awt.Dimension(121, 23));
        btnSelectAll.setMinimumSize(new java.awt.Dimension(130, 23));
        btnSelectAll.setPreferredSize(new java.awt.Dimension(130, 23));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlRodape.add(btnSelectAll, gridBagConstraints);

        btnSelecionarMarcados.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/selectany.png"))); // NOI18N
        btnSelecionarMarcados.setText("Marcados");
        btnSelecionarMarcados.setMaximumSize(new java.awt.Dimension(150, 20));
        btnSelecionarMarcados.setMinimumSize(new java.awt.Dimension(130, 23));
        btnSelecionarMarcados.setPreferredSize(new java.awt.Dimension(130, 23));
        pnlRodape.add(btnSelecionarMarcados, new java.awt.GridBagConstraints());

        btnCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancel.setText("Cancelar");
        btnCancel.setToolTipText("Cancela Pesquisa [Control + D]");
        btnCancel.setMaximumSize(new java.awt.Dimension(121, 23));
        btnCancel.setMinimumSize(new java.awt.Dimension(130, 23));
        btnCancel.setPreferredSize(new java.awt.Dimension(130, 23));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 5);
        pnlRodape.add(btnCancel, gridBagConstraints);

        btnImprimirPesquisa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/print.png"))); // NOI18N
        btnImprimirPesquisa.setText("Imprimir");
        btnImprimirPesquisa.setMinimumSize(new java.awt.Dimension(130, 23));
        btnImprimirPesquisa.setPreferredSize(new java.awt.Dimension(130, 23));
        pnlRodape.add(btnImprimirPesquisa, new java.awt.GridBagConstraints());

        btnAdicionarTemporario.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarTemporario.setText("Adicionar Temp.");
        btnAdicionarTemporario.setMinimumSize(new java.awt.Dimension(150, 23));
        btnAdicionarTemporario.setPreferredSize(new java.awt.Dimension(150, 23));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlRodape.add(btnAdicionarTemporario, gridBagConstraints);

        btnSelecionarTemporario.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSelecionarTemporario.setText("Selecionar Temp.");
        btnSelecionarTemporario.setMinimumSize(new java.awt.Dimension(150, 23));
        btnSelecionarTemporario.setPreferredSize(new java.awt.Dimension(150, 23));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlRodape.add(btnSelecionarTemporario, gridBagConstraints);

        btnExibirTemporario.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        btnExibirTemporario.setText("Exibir Temp.");
        btnExibirTemporario.setMinimumSize(new java.awt.Dimension(150, 23));
        btnExibirTemporario.setPreferredSize(new java.awt.Dimension(150, 23));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlRodape.add(btnExibirTemporario, gridBagConstraints);

        lblNrRegistros.setText("Pesquisa não realizada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 23, 0, 0);
        contatoPanel3.add(lblNrRegistros, gridBagConstraints);

        // Shown as links; mouseEntered switches to a hand cursor and mouseClicked does the paging.
        lblAnterior.setForeground(new java.awt.Color(0, 102, 255));
        lblAnterior.setText("Anterior");
        lblAnterior.setFont(new java.awt.Font("Tahoma", 0, 18));
        lblAnterior.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblAnteriorMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(lblAnterior, gridBagConstraints);

        lblProximo.setForeground(new java.awt.Color(0, 102, 255));
        lblProximo.setText("Próximo");
        lblProximo.setFont(new java.awt.Font("Tahoma", 0, 18));
        lblProximo.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblProximoMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 23, 0, 0);
        contatoPanel3.add(lblProximo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 8, 0);
        pnlRodape.add(contatoPanel3, gridBagConstraints);

        // Vertical order is options, footer, then results; only the results pane grows with the
        // window.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(scrollOptions, GroupLayout.DEFAULT_SIZE, 1184, Short.MAX_VALUE)
                .add(scrollResultado, GroupLayout.DEFAULT_SIZE, 1184, Short.MAX_VALUE)
                .add(pnlRodape, GroupLayout.DEFAULT_SIZE, 1184, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                        .add(scrollOptions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlRodape, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(scrollResultado, GroupLayout.DEFAULT_SIZE, 477, Short.MAX_VALUE)));

        getAccessibleContext().setAccessibleName("null"); 

    }

    private void lblProximoMouseClicked(MouseEvent evt) {
        
    }

    private void lblAnteriorMouseClicked(MouseEvent evt) {
      
    }

    /**
     * All buttons and both restriction combos go through actionPerformed; both field combos and
     * cmbOption go through itemStateChanged.
     */
    private void initEvents() {
        btnAdicionarTemporario.addActionListener(this);
        btnCancel.addActionListener(this);
        btnExecuteQuery.addActionListener(this);
        btnExibirTemporario.addActionListener(this);
        btnImprimirPesquisa.addActionListener(this);
        btnSelecionarTemporario.addActionListener(this);
        btnSelecionarMarcados.addActionListener(this);
        btnSelectAll.addActionListener(this);
        btnCustomizar.addActionListener(this);

        cmbCampos.addItemListener(this);
        cmbCampos1.addItemListener(this);

        cmbOp.addActionListener(this);
        cmbOp1.addActionListener(this);

        // Enter in the results table returns the marked rows and closes the dialog.
        KeyAdapter select = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    selecionarMarcados();
                }
            }
        };

        tblResultados.addKeyListener(select);
        tblResultados.addMouseListener(this);

        cmbOption.addItemListener(this);

        // Enter in any of the four value inputs starts a new search from the first page.
        KeyAdapter doSearch = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    firstResult = 0;
                    doExecutarPesquisa(true);
                }
            }
        };
        txtValor.addKeyListener(doSearch);
        txtValor1.addKeyListener(doSearch);
        txtValor2.addKeyListener(doSearch);
        txtValor3.addKeyListener(doSearch);
        // The paging labels share mouseClicked with the table; mouseEntered and mouseExited switch
        // their cursor.
        lblAnterior.addMouseListener(this);
        lblProximo.addMouseListener(this);
    }

    /**
     * Dispatches on the event source; a change in a restriction combo only toggles the second
     * value input of its own row.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarTemporario)) {
            addTemporario();
        } else if (e.getSource().equals(btnCancel)) {
            cancelarPesquisa();
        } else if (e.getSource().equals(btnExecuteQuery)) {
            // A new search always starts at offset 0, so the paging position of an earlier query
            // is dropped.
            firstResult = 0;
            doExecutarPesquisa(true);
        } else if (e.getSource().equals(btnExibirTemporario)) {
            exibirTemporarios();
        } else if (e.getSource().equals(btnImprimirPesquisa)) {
            imprimirPesquisa();
        } else if (e.getSource().equals(btnSelecionarTemporario)) {
            selecionarTemporarios();
        } else if (e.getSource().equals(btnSelecionarMarcados)) {
            selecionarMarcados();
        } else if (e.getSource().equals(btnSelectAll)) {
            selectionarTodos();
        } else if (e.getSource().equals(btnCustomizar)) {
            customizarFields();
        } else if (e.getSource().equals(cmbOp)) {
            habilitarDesabilitarCampo1();
        } else if (e.getSource().equals(cmbOp1)) {
            habilitarDesabilitarCampo2();
        }
    }

    /**
     * A field change rebuilds that row's restriction list from the field class, resets both value
     * inputs to the converter default and re-checks the BETWEEN toggle. JComboBox fires this for
     * both the DESELECTED and SELECTED events of one change, so the row is rebuilt on each.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbCampos)) {
            setOpFinder1(setModelRestrictions1(getSelectedField(cmbCampos), cmbOp));
            setFormatter(getOpFinder1(), txtValor, txtValor1);
            habilitarDesabilitarCampo1();
        } else if (e.getSource().equals(cmbCampos1)) {
            setOpFinder2(setModelRestrictions2(getSelectedField(cmbCampos1), cmbOp1));
            setFormatter(getOpFinder2(), txtValor2, txtValor3);
            habilitarDesabilitarCampo2();
        } else if (e.getSource().equals(cmbOption)) {
            setSelectionOption();
        }
    }

    /**
     * Empties the result so find returns an empty list and findOne returns null.
     */
    private void cancelarPesquisa() {
        selectedRecords = new LinkedList();
        fecharTela();
    }

    private void fecharTela() {
        this.dispose();
    }

    /**
     * Hands back the same list object that collected the temporary rows, not a copy.
     */
    private void selecionarTemporarios() {
        selectedRecords = selectedRecordsTemp;
        fecharTela();
    }

    /**
     * Returns every row in the table, marked or not.
     */
    private void selectionarTodos() {
        selectedRecords = tblResultados.getObjects();
        fecharTela();
    }

    /**
     * Reached from the Marcados button, Enter in the table and a double click on it.
     */
    private void selecionarMarcados() {
        selectedRecords = tblResultados.getSelectedObjects();
        fecharTela();
    }

    /**
     * Disposes this dialog before showing the print frame, so the waiting find call resumes with
     * selectedRecords as it stood, the initial empty list unless changed.
     */
    private void imprimirPesquisa() {
        PrintSearch2Frame p = new PrintSearch2Frame(MainFrame.getInstance(), false, getSearchClass(), tblResultados.getObjects(), tblResultados.getSelectedObjects(), getSearchClass().getDescricao(), "Impressão Pesquisa");
        p.setLocationRelativeTo(null);
        this.dispose();
        p.setVisible(true);
    }

    /**
     * Appends the collected rows to whatever the table already shows.
     */
    private void exibirTemporarios() {
        tblResultados.addRows(selectedRecordsTemp, false);
    }

    /**
     * Moves the marked rows into the temporary list and clears the table for the next search;
     * addAll keeps duplicates, so adding a row twice stores it twice.
     */
    private void addTemporario() {
        selectedRecordsTemp.addAll(tblResultados.getSelectedObjects());
        tblResultados.clearTable();
        txtValor.requestFocus();
    }

    /**
     * Builds one BaseCriteria for the DAO's entity type, runs it and fills the table; nothing
     * happens when no field is selected. The distinct root entity transformer keeps each entity
     * once when field paths join other tables.
     */
    private void executarPesquisa(boolean showException) {
        try {

            if (cmbCampos.getSelectedItem() == null) {
                return;
            }

            BaseCriteria b = BaseCriteria.create(beanClass.getVOClass());

            b.setResultTransformer(DistinctRootEntityResultTransformer.INSTANCE);

            // Both rows are read even when the second is disabled; field2 and op1 reach the filter
            // only when a junction is chosen.
            SearchClassField field1 = (SearchClassField) cmbCampos.getSelectedItem();
            EnumConstBaseJunction junction = getJunction();

            SearchClassField field2 = (SearchClassField) cmbCampos1.getSelectedItem();
            RestrictionOption op = ((RestrictionOption) cmbOp.getSelectedItem());
            RestrictionOption op1 = ((RestrictionOption) cmbOp1.getSelectedItem());
            // Sort keys are added in this order: first field ascending, second field ascending
            // when a junction is chosen, then the entity id descending.
            b.ascend(field1.getPathField());

            // An ILIKE search on a field whose typed value has reached its configured character
            // count becomes an EQUAL match. Example: numeroCaracteres 8 with an 8-character value
            // switches to EQUAL, 7 characters keep ILIKE, and a count of 0 turns the switch off.
            // The option list must hold an EQUAL entry for get() to return.
            if (ToolMethods.isEquals(op.getRestriction(), EnumConstantsCriteria.ILIKE)
                    && ToolMethods.isNotNull(txtValor.getValue())
                    && field1.getNumeroCaracteres() > 0) {
                if (String.valueOf(txtValor.getValue()).length() >= field1.getNumeroCaracteres()) {
                    op = ((List<RestrictionOption>) cmbOp.getObjects()).stream().filter(i-> ToolMethods.isEquals(i.getRestriction(), EnumConstantsCriteria.EQUAL)).findFirst().get();
                }
            }

            // Same rule for the second row; op1 is null when the second field offers no
            // restriction list.
            if (op1 != null && ToolMethods.isEquals(op1.getRestriction(), EnumConstantsCriteria.ILIKE)
                    && ToolMethods.isNotNull(txtValor2.getValue())
                    && field2.getNumeroCaracteres() > 0) {
                if (String.valueOf(txtValor2.getValue()).length() >= field2.getNumeroCaracteres()) {
                    op1 = ((List<RestrictionOption>) cmbOp1.getObjects()).stream().filter(i-> ToolMethods.isEquals(i.getRestriction(), EnumConstantsCriteria.EQUAL)).findFirst().get();
                }
            }

            // Filter tree: mainFilter joins userFilter (typed restrictions) and fixedFilter
            // (caller filters) with AND. With E or Ou, the second row and then the first row go
            // into baseJun, so Ou gives (row2 OR row1) AND fixed; with Nenhum only row1 is added.
            BaseFilter mainFilter = b.and();
            BaseFilter userFilter = mainFilter.and();
            BaseFilter fixedFilter = mainFilter.and();

            BaseFilter baseJun;

            if (junction != null && junction == EnumConstBaseJunction.DISJUNCTION) {
                baseJun = userFilter.or();
                addFilter(baseJun, field2, op1, txtValor2.getValue(), txtValor3.getValue());
            } else if (junction != null && junction == EnumConstBaseJunction.CONJUNCTION) {
                baseJun = userFilter.and();
                addFilter(baseJun, field2, op1, txtValor2.getValue(), txtValor3.getValue());
            } else {
                baseJun = userFilter.and();
            }

            addFilter(baseJun, field1, op, txtValor.getValue(), txtValor1.getValue());

            addUserFilters(fixedFilter);

            // Page size and offset together pick the page: with 100 per page and firstResult 200,
            // rows 201 to 300 of the ordered result are fetched.
            Integer nrRegistros = txtNRRegistros.getInteger();

            b.setMaxResults(nrRegistros);
            b.setFirstResult(firstResult);

            if (junction != null) {
                b.ascend(field2.getPathField());
            }

            // When the entity has no @Id getter or field, the id sort is skipped.
            String idField = getIdFieldName(beanClass.getVOClass());
            if (ToolMethods.isStrWithData(idField)) {
                b.descend(idField);
            }

            // Timing covers the query and filling the table, not savePrefs.
            Date time1 = new Date();

            List ret;
            // The mode chosen by the static entry point decides which Service call runs; both take
            // the same criteria.
            if (!findWithFixedRest) {
                ret = Service.executeSearch(b);
            } else {
                ret = Service.executeSearchRest(b, StaticObjects.getRepoObjects());
            }

            // Default mode rebuilds both models on each search from the visible normal fields and
            // the saved column widths; custom mode appends rows to the caller's models.
            if (!flagCustomModel) {
                tblResultados.setColumnModel(new AnnotatedColumnModel(getVisibleSearchFields(getSearchClass(), BaseEnumFieldOption.NORMAL_FIELD_OPT), getPreferenciasPesquisa()));
                tblResultados.setModel(new AnnotatedTableModel(ret, getVisibleSearchFields(getSearchClass(), BaseEnumFieldOption.NORMAL_FIELD_OPT)));
            } else {
                tblResultados.addRows(ret, false);
            }

            Date time2 = new Date();

            setSearchTime(time2.getTime() - time1.getTime());

            // Preferences are saved after each completed search, including the elapsed time, so
            // the next dialog can restore fields and values and decide on auto search.
            savePrefs();
            //Verifica se não existem registros, para mostrar um aviso
            if (ret.isEmpty()) {
                lblNrRegistros.setText("Nenhum registro encontrado com os parametros informados.");
                DialogsHelper.showInfo(lblNrRegistros.getText());
            } else {
                //Exibe a quantidade de registros encontrados.
                lblNrRegistros.setText(ret.size() + " registro(s) encontrado(s) com os parametros informados.");
                // Focus and a selected first row let the user confirm with Enter at once.
                tblResultados.requestFocus();
                tblResultados.setSelectRows(0, 0);

            }

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught; in the automatic search from loadPrefs
            // showException is false, so the failure is only logged.
            logger.error(ex.getClass(), ex);
            if (showException) {
                DialogsHelper.showError("Não foi possivel realizar a pesquisa.\n" + ex.getMessage());
            }
        }
    }

    private void initModels() {
        initModelFields();
        initModelOption();
    }

    /**
     * Sets the same three entries as initComponents, so getJunction's index mapping still holds.
     */
    private void initModelOption() {
        cmbOption.setModel(new DefaultComboBoxModel<>(new String[]{"Nenhum", "E", "Ou"}));
    }

    /**
     * Looks up the SearchClass mapping by the VO class's canonical name through the service from
     * the Spring context. Any failure, including a null mapping, is caught here and shown in an
     * info dialog, so construction goes on.
     */
    private void initModelFields() {
        try {
            searchClass = ((ServiceSearchClassImpl) Context.get(ServiceSearchClassImpl.class)).getByClass(beanClass.getVOClass().getCanonicalName());
            setSearchClass(searchClass);
            if (getSearchClass() == null) {
                throw new RuntimeException("Classe ainda mapeada para pesquisa.");
            }
            List aux;
            // Each field combo gets its own model over the same list, so each keeps its own
            // selection.
            if (!findWithFixedRest) {
                aux = getAtivoSearchFields(searchClass);
            } else {
                aux = getVisibleSearchFields(searchClass, BaseEnumFieldOption.NORMAL_FIELD_OPT);
            }
            cmbCampos.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbCampos1.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            // The initial selections get their restriction lists, finders and default values set
            // explicitly here.
            setOpFinder1(setModelRestrictions1(getSelectedField(cmbCampos), cmbOp));
            setOpFinder2(setModelRestrictions2(getSelectedField(cmbCampos1), cmbOp1));
            setFormatter(getOpFinder1(), txtValor, txtValor1);
            setFormatter(getOpFinder2(), txtValor2, txtValor3);

        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar as configuracoes.\n" + ex.getMessage());
        }
    }

    /**
     * Fills the given combo with the restrictions valid for the field's class and returns the
     * finder that converts its values; with no field it returns null and leaves the combo alone.
     */
    private OpFinder setModelRestrictions1(SearchClassField field, ContatoComboBox cmbRestriction) {
        if (field == null) {
            return null;
        }

        OpFinder found = CompRestrictionsFactory.getRestrictions(field.getFieldClass());
        cmbRestriction.setModel(new DefaultComboBoxModel<>(found.getRestrictions().toArray()));
        return found;
    }

    /**
     * Same steps as setModelRestrictions1, used for the second row.
     */
    private OpFinder setModelRestrictions2(SearchClassField field, ContatoComboBox cmbRestriction) {
        if (field == null) {
            return null;
        }

        OpFinder found = CompRestrictionsFactory.getRestrictions(field.getFieldClass());
        cmbRestriction.setModel(new DefaultComboBoxModel<>(found.getRestrictions().toArray()));
        return found;
    }

    private SearchClassField getSelectedField(ContatoComboBox cmbFields) {
        SearchClassField field = (SearchClassField) cmbFields.getSelectedItem();
        return field;
    }

    /**
     * Sizes the dialog to the main frame's on-screen size and centres it on the screen.
     */
    private void configureDisplay() {
        this.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        this.setLocationRelativeTo(null);
    }

    /**
     * Both value inputs of a row take the finder's converter class and default value, so changing
     * the field replaces what was typed; a null finder leaves the inputs untouched.
     */
    private void setFormatter(OpFinder op, MutableComponent txt1, MutableComponent txt2) {
        if (op == null) {
            return;
        }
        txt1.setClazzToProcess(op.getConverterClass());
        txt2.setClazzToProcess(op.getConverterClass());

        txt1.setValue(op.getDefaultValue());
        txt2.setValue(op.getDefaultValue());

    }

    /**
     * A double click on the table returns the marked rows. A click on Anterior or Próximo moves
     * firstResult by one page and reruns the same restrictions; unlike Pesquisar, the offset is
     * kept.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2 && e.getSource().equals(tblResultados)) {
            selecionarMarcados();
        }else if(e.getSource().equals(lblAnterior)){
            registrosAnteriores();
            doExecutarPesquisa(true);
        }else if(e.getSource().equals(lblProximo)){
            registrosPosteriores();
            doExecutarPesquisa(true);
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        //NOTHING
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        //NOTHING
    }

    /**
     * Hand cursor over the paging labels; mouseExited puts the default back.
     */
    @Override
    public void mouseEntered(MouseEvent e) {
       if(e.getSource().equals(lblAnterior)){
           lblAnterior.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
       }else if(e.getSource().equals(lblProximo)){
            lblProximo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
       }
    }

    @Override
    public void mouseExited(MouseEvent e) {
       if(e.getSource().equals(lblAnterior)){
           lblAnterior.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
       }else if(e.getSource().equals(lblProximo)){
            lblProximo.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
       }
    }

    /**
     * Enables or disables every input of the second restriction row together.
     */
    private void enableDisableFields(boolean b) {
        cmbCampos1.setEnabled(b);
        cmbOp1.setEnabled(b);
        txtValor2.setEnabled(b);
        txtValor3.setEnabled(b);

    }

    /**
     * E or Ou enables the second row; Nenhum disables it, and executarPesquisa then leaves it out.
     */
    private void setSelectionOption() {
        EnumConstBaseJunction junction = getJunction();
        enableDisableFields(junction != null);
    }

    /**
     * Index 0 (Nenhum) and no selection (-1) both give null.
     */
    private EnumConstBaseJunction getJunction() {
        int index = cmbOption.getSelectedIndex();
        switch (index) {
            case 1: {
                return EnumConstBaseJunction.CONJUNCTION;
            }
            case 2: {
                return EnumConstBaseJunction.DISJUNCTION;
            }
        }
        return null;
    }

    /**
     * Applies the global page size, fetches the saved preference for this search class, restores
     * both rows and may run a search with error dialogs suppressed.
     */
    private void loadPrefs() {
        try {

            // Global search options; the page size is applied only when it holds data.
            OpcoesPesquisa op = StaticObjects.getOpcoesPesquisa();
            if (op != null && ToolMethods.isWithData(op.getNrRegistrosPorPesquisa())) {
                txtNRRegistros.setInteger(op.getNrRegistrosPorPesquisa());
            }

            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOSearchClassUserPref().getVOClass());

            // With a user id above 0 the preference is matched per user; otherwise it is matched
            // by search class alone, and a unique result is expected.
            if (StaticObjects.getUsuario() != null
                    && StaticObjects.getUsuario().getIdentificador() != null
                    && StaticObjects.getUsuario().getIdentificador() > 0l) {
                b.and().equal("searchClass", getSearchClass()).equal("usuario", StaticObjects.getUsuario());
            } else {
                b.and().equal("searchClass", getSearchClass());
            }

            // A null result means no saved preference, and the method returns below after the
            // finders are set.
            this.setPreferenciasPesquisa((SearchClassUserPref) Service.executeSearchUniqueResult(b));
            // Makes sure both finders exist even when none was set during initModelFields.
            if (getOpFinder1() == null) {
                setOpFinder1(setModelRestrictions1(getSelectedField(cmbCampos), cmbOp));
            }
            if (getOpFinder2() == null) {
                setOpFinder2(setModelRestrictions2(getSelectedField(cmbCampos1), cmbOp1));
            }
            if (getPreferenciasPesquisa() == null) {
                return;
            }
            // Row 1 is restored before row 0; a failure in either is ignored so the dialog still
            // opens with defaults.
            try {
                recoverIndice1(getPreferenciasPesquisa(), 1, txtValor2, txtValor3, cmbOp1, cmbCampos1);
                recoverIndice1(getPreferenciasPesquisa(), 0, txtValor, txtValor1, cmbOp, cmbCampos);

            } catch (Exception e) {
                //Falha ao restaurar as preferencias e ignorada.
            }
            // Automatic search runs only when enabled globally and the last saved search was
            // faster than the configured limit. Example: tempoSegPesqAuto 2 gives 2000 ms; a
            // stored tempoPesquisa of 850 starts a search, 2500 does not, and null never does.
            if (op != null && op.getEfetuarPesquisaAuto().shortValue() != 0) {
                if (getPreferenciasPesquisa().getTempoPesquisa() != null && getPreferenciasPesquisa().getTempoPesquisa() < op.getTempoSegPesqAuto() * 1000) {
                    doExecutarPesquisa(false);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao carregar as preferencias de pesquisa.");
        }
    }

    /**
     * Restores one row from the preference field at the given index: selects the stored field,
     * rebuilds the restriction list, selects the stored restriction and converts the stored
     * strings back into values. Selecting a different field fires itemStateChanged, which resets
     * the inputs to defaults and updates the row's finder, so the values set afterwards are the
     * ones kept.
     */
    private void recoverIndice1(SearchClassUserPref pref, int index, MutableComponent txt1, MutableComponent txt2, ContatoComboBox cmbOp, ContatoComboBox cmbCampos) {

        // Fewer stored fields than the index leaves the row as it is.
        if (index >= pref.getFields().size()) {
            return;
        }

        SearchClassUserPrefField se = (SearchClassUserPrefField) pref.getFields().get(index);
        cmbCampos.setSelectedItem(se.getSearchClassField());
        OpFinder finder = setModelRestrictions1(getSelectedField(cmbCampos), cmbOp);
        if (finder == null) {
            return;
        }
        setSelectOption(cmbOp, se);
        txt1.setValue(finder.convertStrNativeValue(se.getValorInformado()));
        txt2.setValue(finder.convertStrNativeValue(se.getValorInformado1()));

    }

    /**
     * Copies field, restriction and both values of each row into SearchClassUserPrefField entries
     * with indice 0 and 1, records the search time and saves; the returned object replaces the
     * held one so later saves update it.
     */
    private void savePrefs() {

        try {

            SearchClassField sel1 = (SearchClassField) cmbCampos.getSelectedItem();
            SearchClassField sel2 = (SearchClassField) cmbCampos1.getSelectedItem();

            RestrictionOption cm1 = (RestrictionOption) cmbOp.getSelectedItem();
            RestrictionOption cm2 = (RestrictionOption) cmbOp1.getSelectedItem();

            SearchClassUserPrefField se1 = null,
                    se2 = null;

            // First save for this search class creates a record, tied to the user only when a user
            // id above 0 is known.
            if (getPreferenciasPesquisa() == null) {
                setPreferenciasPesquisa(new SearchClassUserPref());
                if (StaticObjects.getUsuario() != null
                        && StaticObjects.getUsuario().getIdentificador() != null
                        && StaticObjects.getUsuario().getIdentificador() > 0l) {
                    getPreferenciasPesquisa().setUsuario(StaticObjects.getUsuario());
                }
            }

            // se1 is reused when one or two fields are stored, and se2 only when two are stored.
            if (getPreferenciasPesquisa().getFields().size() > 0
                    && getPreferenciasPesquisa().getFields().size() <= 2) {
                se1 = (SearchClassUserPrefField) getPreferenciasPesquisa().getFields().get(0);
            }

            if (getPreferenciasPesquisa().getFields().size() > 1
                    && getPreferenciasPesquisa().getFields().size() <= 2) {
                se2 = (SearchClassUserPrefField) getPreferenciasPesquisa().getFields().get(1);
            }

            // Missing entries are created and appended; from an empty list this yields indice 0
            // and then 1 in list order.
            if (se1 == null) {
                se1 = new SearchClassUserPrefField();
                se1.setIndice(0);
                se1.setSearchClassUserPref(getPreferenciasPesquisa());
                getPreferenciasPesquisa().getFields().add(se1);
            }

            if (se2 == null) {
                se2 = new SearchClassUserPrefField();
                se2.setIndice(1);
                se2.setSearchClassUserPref(getPreferenciasPesquisa());
                getPreferenciasPesquisa().getFields().add(se2);
            }

            // A row is written only when it has a field and a finder; values are stored as native
            // strings that recoverIndice1 converts back through a finder for the same field class.
            if (sel1 != null && getOpFinder1() != null) {
                se1.setSearchClassField(sel1);
                se1.setValorInformado(getOpFinder1().convertValueToStringNative(txtValor.getValue()));
                se1.setValorInformado1(getOpFinder1().convertValueToStringNative(txtValor1.getValue()));
                if (cm1 != null) {
                    // The restriction is kept by its enum value and matched back in
                    // setSelectOption through valueOfByValue.
                    se1.setRestricao(cm1.getRestriction().getValue());
                }

            }

            // The second row is saved even under Nenhum, so a disabled row keeps its last content
            // for the next dialog.
            if (sel2 != null && getOpFinder2() != null) {
                se2.setSearchClassField(sel2);
                se2.setValorInformado(getOpFinder2().convertValueToStringNative(txtValor2.getValue()));
                se2.setValorInformado1(getOpFinder2().convertValueToStringNative(txtValor3.getValue()));

                if (cm2 != null) {
                    se2.setRestricao(cm2.getRestriction().getValue());
                }

            }

            // Time of the search just run; loadPrefs reads it back for the auto-search decision.
            getPreferenciasPesquisa().setTempoPesquisa(this.getSearchTime());

            getPreferenciasPesquisa().setSearchClass((SearchClass) getSearchClass());

            setPreferenciasPesquisa((SearchClassUserPref) Service.simpleSave(CoreDAOFactory.getInstance().getDAOSearchClassUserPref(), getPreferenciasPesquisa()));

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao salvar as preferencias de pesquisa.");
        }

    }

    /**
     * Linear search for the option whose restriction matches the stored value; with no match the
     * loop ends with i equal to the size and the current selection stays.
     */
    private void setSelectOption(ContatoComboBox cmbOp, SearchClassUserPrefField se) {

        DefaultComboBoxModel df = (DefaultComboBoxModel) cmbOp.getModel();
        int i = 0;
        for (i = 0; i < df.getSize(); i++) {
            RestrictionOption re = (RestrictionOption) df.getElementAt(i);
            if (re.getRestriction() == EnumConstantsCriteria.valueOfByValue(se.getRestricao())) {
                break;
            }
        }
        if (i < df.getSize()) {
            cmbOp.setSelectedIndex(i);
        }

    }

    /**
     * Runs executarPesquisa through ThreadExecuteWithWait with the Pesquisando... message; only
     * the automatic search in loadPrefs passes false.
     */
    private void doExecutarPesquisa(final boolean showException) {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                executarPesquisa(showException);
            }
        };
        ThreadExecuteWithWait.execute(e, "Pesquisando...");
    }

    /**
     * Single-selection search with the repository-object restriction; returns the first chosen
     * row, or null when nothing was chosen or the dialog was cancelled.
     */
    public static Object findOne(CoreBaseDAO baseDAO) {
        FinderFrame f = new FinderFrame(baseDAO, true);
        // Set before setVisible, which blocks until the dialog is disposed.
        f.tblResultados.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        f.setVisible(true);
        if ((f.selectedRecords != null) && (f.selectedRecords.size() > 0)) {
            return f.selectedRecords.get(0);
        } else {
            return null;
        }
    }

    /**
     * Multi-selection search with the repository-object restriction; after cancel it returns an
     * empty list.
     */
    public static List find(CoreBaseDAO baseDAO) {
        FinderFrame f = new FinderFrame(baseDAO, true);
        f.setVisible(true);
        return f.selectedRecords;
    }

    /**
     * Multi-selection search without the repository-object restriction, offering every active
     * field.
     */
    public static List findWithouFixedRest(CoreBaseDAO baseDAO) {
        FinderFrame f = new FinderFrame(baseDAO, false);
        f.findWithFixedRest = false;
        f.setVisible(true);
        return f.selectedRecords;
    }

    /**
     * Like the overload above, with the caller's filters ANDed into each query.
     */
    public static List findWithouFixedRest(CoreBaseDAO baseDAO, List<BaseFilter> asList) {
        FinderFrame f = new FinderFrame(baseDAO, false);
        f.findWithFixedRest = false;
        f.setFixedClassUserFilters(asList);
        f.setVisible(true);
        return f.selectedRecords;
    }

    /**
     * Single-selection search without the repository-object restriction; null when nothing was
     * chosen.
     */
    public static Object findOneWithouFixedRest(CoreBaseDAO baseDAO) {
        FinderFrame f = new FinderFrame(baseDAO, false);
        f.tblResultados.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        f.findWithFixedRest = false;
        f.setVisible(true);
        if ((f.selectedRecords != null) && (f.selectedRecords.size() > 0)) {
            return f.selectedRecords.get(0);
        } else {
            return null;
        }
    }

    /**
     * Single-selection search without the repository-object restriction and with the caller's
     * filters added to each query.
     */
    public static Object findOneWithouFixedRest(CoreBaseDAO baseDAO, List<BaseFilter> asList) {
        FinderFrame f = new FinderFrame(baseDAO, false);
        f.tblResultados.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        f.findWithFixedRest = false;
        f.setFixedClassUserFilters(asList);
        f.setVisible(true);
        if ((f.selectedRecords != null) && (f.selectedRecords.size() > 0)) {
            return f.selectedRecords.get(0);
        } else {
            return null;
        }
    }

    /**
     * The caller supplies table and column models; flagCustomModel makes each search append rows
     * to them, and column widths are saved only if the given column model is an
     * AnnotatedColumnModel.
     */
    public static List find(CoreBaseDAO baseDAO, StandardTableModel myFinderTableModel, StandardColumnModel myFinderColumnModel) {
        FinderFrame f = new FinderFrame(baseDAO, true);
        f.flagCustomModel = true;
        f.tblResultados.setModel(myFinderTableModel);
        f.tblResultados.setColumnModel(myFinderColumnModel);
        f.setVisible(true);
        return f.selectedRecords;
    }

    /**
     * Multi-selection search with the repository-object restriction plus the caller's filters.
     */
    public static List find(CoreBaseDAO dao, List<BaseFilter> asList) {
        FinderFrame f = new FinderFrame(dao, true);
        f.setFixedClassUserFilters(asList);
        f.setVisible(true);
        return f.selectedRecords;
    }

    /**
     * Single-selection search with the repository-object restriction plus the caller's filters;
     * null when nothing was chosen.
     */
    public static Object findOne(CoreBaseDAO dao, List<BaseFilter> asList) {
        FinderFrame f = new FinderFrame(dao, true);
        f.tblResultados.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        f.setFixedClassUserFilters(asList);
        f.setVisible(true);
        if ((f.selectedRecords != null) && (f.selectedRecords.size() > 0)) {
            return f.selectedRecords.get(0);
        } else {
            return null;
        }

    }

    // Variables declaration - do not modify                     
    private ContatoButton btnAdicionarTemporario;
    private ContatoButton btnCancel;
    private ContatoButton btnCustomizar;
    private ContatoButton btnExecuteQuery;
    private ContatoButton btnExibirTemporario;
    private ContatoButton btnImprimirPesquisa;
    private ContatoButton btnSelecionarMarcados;
    private ContatoButton btnSelecionarTemporario;
    private ContatoButton btnSelectAll;
    /**
     * Field of the first row; its model holds SearchClassField objects from initModelFields.
     */
    private ContatoComboBox cmbCampos;
    private ContatoComboBox cmbCampos1;
    /**
     * RestrictionOption entries from the first field's OpFinder; the selected one drives the
     * filter and the BETWEEN toggle.
     */
    private ContatoComboBox cmbOp;
    private ContatoComboBox cmbOp1;
    /**
     * Junction between the two rows, read by index in getJunction.
     */
    private ContatoComboBox cmbOption;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoLabel lblAnterior;
    private ContatoLabel lblCampos;
    private ContatoLabel lblCampos1;
    private javax.swing.JLabel lblNrRegistros;
    private ContatoLabel lblOp;
    private ContatoLabel lblOp1;
    private ContatoLabel lblProximo;
    private ContatoLabel lblValor1;
    private ContatoLabel lblValor2;
    private ContatoLabel lblValor3;
    private ContatoLabel lblValor4;
    private ContatoPanel pnlOptions;
    private ContatoPanel pnlOptions1;
    private ContatoPanel pnlRodape;
    private ContatoScrollPane scrollOptions;
    private ContatoScrollPane scrollResultado;
    private ContatoTable tblResultados;
    /**
     * Page size used both for setMaxResults and as the paging step.
     */
    private ContatoIntegerTextField txtNRRegistros;
    /**
     * First value of row one; txtValor1 holds the second value, enabled only for BETWEEN.
     */
    private MutableComponent txtValor;
    private MutableComponent txtValor1;
    /**
     * First value of row two; txtValor3 holds its second value, enabled only for BETWEEN.
     */
    private MutableComponent txtValor2;
    private MutableComponent txtValor3;
    // End of variables declaration                   
   

    public OpFinder getOpFinder1() {
        return opFinder1;
    }

    public void setOpFinder1(OpFinder opFinder1) {
        this.opFinder1 = opFinder1;
    }

    public OpFinder getOpFinder2() {
        return opFinder2;
    }

    public void setOpFinder2(OpFinder opFinder2) {
        this.opFinder2 = opFinder2;
    }

    public SearchClass getSearchClass() {
        return searchClass;
    }

    public void setSearchClass(SearchClass searchClass) {
        this.searchClass = searchClass;
    }

    public SearchClassUserPref getPreferenciasPesquisa() {
        return preferenciasPesquisa;
    }

    public void setPreferenciasPesquisa(SearchClassUserPref preferenciasPesquisa) {
        this.preferenciasPesquisa = preferenciasPesquisa;
    }

    public Long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(Long searchTime) {
        this.searchTime = searchTime;
    }

    /**
     * Called with fixedFilter, so every caller filter joins the query under AND next to the typed
     * restrictions.
     */
    private void addUserFilters(BaseFilter baseJun) {
        for (BaseFilter fixedClassFilter : getFixedClassUserFilters()) {
            baseJun.getFilters().add(fixedClassFilter);
        }
    }

    /**
     * Keeps fields of the given option type whose visibleOpt and ativo are both 1, skipping null
     * entries; supplies the combos in fixed-rest mode and the default result columns.
     */
    private List getVisibleSearchFields(SearchClass searchClass, BaseEnumFieldOption option) {
        List aux = new LinkedList();
        for (SearchClassField searchField : searchClass.getSearchFields()) {

            if (searchField == null) {
                continue;
            }

            BaseEnumFieldOption fieldOp = BaseEnumFieldOption.valueOfByValue(searchField.getFieldTypeOpt());

            if (fieldOp == option
                    && ToolMethods.isEquals(searchField.getVisibleOpt(), 1)
                    && ToolMethods.isEquals(searchField.getAtivo(), (short) 1)) {
                aux.add(searchField);
            }
        }
        return aux;
    }

    public List<BaseFilter> getFixedClassUserFilters() {
        return fixedClassUserFilters;
    }

    /**
     * Replaces the default empty list with the caller's list, which is read again on each search.
     */
    public void setFixedClassUserFilters(List<BaseFilter> fixedClassUserFilters) {
        this.fixedClassUserFilters = fixedClassUserFilters;
    }

    /**
     * Opens the customisation dialog for the current search class over the main frame.
     */
    private void customizarFields() {
        OpcoesPesquisaFrame.showDialog(MainFrame.getInstance(), this.searchClass);
    }

    /**
     * The second value input of row one is enabled only for BETWEEN; with no selection (-1) its
     * state is left unchanged.
     */
    private void habilitarDesabilitarCampo1() {

        if (cmbOp.getSelectedIndex() >= 0) {
            RestrictionOption r = (RestrictionOption) cmbOp.getSelectedItem();
            txtValor1.setEnabled(r.getRestriction() == EnumConstantsCriteria.BETWEEN);
        }

    }

    /**
     * Same toggle for row two, acting on txtValor3.
     */
    private void habilitarDesabilitarCampo2() {
        if (cmbOp1.getSelectedIndex() >= 0) {
            RestrictionOption r = (RestrictionOption) cmbOp1.getSelectedItem();
            txtValor3.setEnabled(r.getRestriction() == EnumConstantsCriteria.BETWEEN);
        }
    }

    /**
     * Stores the current column widths in the preference record and saves it; skipped when the
     * table does not use an AnnotatedColumnModel.
     */
    private void savePrefSize() {

        if (!(tblResultados.getColumnModel() instanceof AnnotatedColumnModel)) {
            return;
        }

        try {
            this.setUserSize(getPreferenciasPesquisa(), (AnnotatedColumnModel) tblResultados.getColumnModel());
            setPreferenciasPesquisa((SearchClassUserPref) Service.simpleSave(CoreDAOFactory.getInstance().getDAOSearchClassUserPref(), getPreferenciasPesquisa()));

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao salvar as preferencias de pesquisa.");
        }

    }

    /**
     * For each table column, finds the preference column for the same SearchClassField by equals,
     * or creates and appends one, then records the current pixel width. Nothing is done without a
     * preference record.
     */
    private void setUserSize(SearchClassUserPref searchClass, AnnotatedColumnModel annotatedColumnModel) {
        if (searchClass == null) {
            return;
        }

        Enumeration en = annotatedColumnModel.getColumns();
        while (en.hasMoreElements()) {
            TableColumn t = (TableColumn) en.nextElement();
            SearchClassUserPrefCol found = null;
            SearchClassField col = (SearchClassField) t.getIdentifier();
            for (SearchClassUserPrefCol pref : searchClass.getFieldsPref()) {
                if (pref.getSearchClassField().equals(col)) {
                    found = pref;
                    break;
                }
            }
            if (found == null) {
                found = new SearchClassUserPrefCol();
                found.setSearchClassUserPref(searchClass);
                found.setSearchClassField(col);
                searchClass.getFieldsPref().add(found);
            }

            found.setColumnSize(t.getWidth());
        }
    }

    /**
     * Every field with ativo 1, whatever its type or visibility; used when searching without the
     * repository-object restriction.
     */
    private List getAtivoSearchFields(SearchClass searchClass1) {
        List aux = new LinkedList();
        for (SearchClassField searchField : searchClass1.getSearchFields()) {

            if (searchField == null) {
                continue;
            }

            if (ToolMethods.isEquals(searchField.getAtivo(), (short) 1)) {
                aux.add(searchField);
            }
        }
        return aux;
    }
    
    /**
     * Steps one page back only when the offset stays at or above zero. Example with page size 100:
     * 200 becomes 100, 100 becomes 0, and 50 stays 50.
     */
    private void registrosAnteriores(){
        if((firstResult - txtNRRegistros.getInteger())>=0){
            firstResult = firstResult - txtNRRegistros.getInteger();
        }
    }
    
    /**
     * Steps one page forward with no upper bound; past the last row the search returns nothing and
     * shows the no-records message. Example: 0 becomes 100 with page size 100.
     */
    private void registrosPosteriores(){
        firstResult = firstResult + txtNRRegistros.getInteger();
    }

    private String getIdFieldName(Class voClass) {
        List<Method> meths = ToolReflections.getGetMethodsWithAnnotation(voClass, Id.class);
        if(meths.size() > 0){
            return ToolReflections.getFieldName(meths.get(0));
        }
        
        List<Field> fields = ToolReflections.getFieldWithAnnotation(voClass, Id.class);
        if(fields.size() > 0){
            return fields.get(0).getName();
        }
        return null;
    }

    /**
     * Date and Timestamp fields, found by class name suffix, are widened to whole days: EQUAL
     * becomes BETWEEN from the start to the end of the chosen day, and BETWEEN runs from the start
     * of the first day to the end of the second. Values of other types pass through unchanged.
     */
    private void addFilter(BaseFilter baseJun, SearchClassField field, RestrictionOption op1, Object value, Object value0) {
        if(field.getFieldClass().endsWith("Date") || field.getFieldClass().endsWith("Timestamp")){
            
            Date temp1 = (Date) value;
            Date temp2 = (Date) value0;
            EnumConstantsCriteria restriction = op1.getRestriction();
            
            // temp2 comes from temp1 here, so the second value input is ignored for EQUAL.
            if(op1.getRestriction() == EnumConstantsCriteria.EQUAL){
                temp1 = ToolDate.dataSemHora(temp1);
                temp2 = ToolDate.dataUltHora(temp1);
                restriction = EnumConstantsCriteria.BETWEEN;
            }
            
            // Tests the option as chosen, not the rewritten restriction, so the EQUAL case above
            // is not adjusted a second time.
            if(op1.getRestriction() == EnumConstantsCriteria.BETWEEN){
                temp1 = ToolDate.dataSemHora(temp1);
                temp2 = ToolDate.dataUltHora(temp2);
            }
            
            baseJun.addFilter(field.getPathField(), restriction, temp1, temp2);
        }else{
            baseJun.addFilter(field.getPathField(), op1.getRestriction(), value, value0);
        }
    }

}
