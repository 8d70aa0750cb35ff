/*
 * A Swing panel that lists business-intelligence reports, lets the user pick one, shows the
 * report's filters and output formats as a tree, and hands the filled-in request to a generate
 * listener. Selecting a list entry loads the report entity from the database if needed, asks the
 * profile panel for its default preference, picks an output format, and builds a detail DTO that
 * backs both the tree and the parameters tab. The DTO, the selected format and the current profile
 * are shared fields that the tree, the profile callbacks, the buttons and the window-close handler
 * all read or write. Generation runs inside a runnable registered with the main frame, which saves
 * the profile's used data before calling the listener. A search box filters the full list kept
 * from the last list-based afterShow call.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIParams;
import com.touchcomp.basementorservice.helpers.impl.businessintelligence.HelperBusinessIntelligence;
import com.touchcomp.basementorservice.service.impl.formatogeracaobi.ServiceFormatoGeracaoBIImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTextPane;
import contato.swing.ContatoTree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.PerfilPlayBIFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener.BIPlayGenerateListener;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.model.BIPlayTreeNode;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The panel is the listener for its own widgets, so each shared callback checks the event source
 * before acting. The window callbacks run only if a hosting window registers this panel, which the
 * constructor does not do.
 */
public class PlayBusinessInteligenceFrame1 extends JPanel implements ActionListener, ItemListener, ListSelectionListener, TreeSelectionListener, TreeExpansionListener, PerfilPlayBIFrame.PerfilListener, WindowListener {

    private static final TLogger logger = TLogger.get(PlayBusinessInteligenceFrame1.class);

    /**
     * One filter editor is reused for every additional-data node, and each tree selection binds it
     * to the newly chosen node.
     */
    private final DadosAdicionaisPanel pnldadosAdicionaisPanel = new DadosAdicionaisPanel();

    /**
     * Output format currently chosen. It comes from the profile, from the report's first format,
     * or from a clicked format node. It both bolds the matching tree node and is the format sent
     * to generation.
     */
    private ConstEnumFormImprBI formatoSaidaSel;
    /**
     * Receives the finished generation request. It is set once in the constructor.
     */
    private final BIPlayGenerateListener listener;
    /**
     * Context object passed through StaticObjects.getRepoObjects whenever the DTO is built. It
     * stays null unless a caller uses setObjectToPrint.
     */
    private Object objectToPrint;
    /**
     * Profile that is persisted on generation, on profile switch and on window close. While it is
     * null nothing is saved and isValidBefore refuses generation.
     */
    private BusinessIntelligencePref currentPerfil = null;//atual perfil 
    /**
     * Starts as per-user preferences and is forwarded to the profile panel in initFields and
     * setTipoPreferencia, so both always agree.
     */
    private EnumConstBusinessIntelligencePref tipoPreferencia = EnumConstBusinessIntelligencePref.PREF_POR_USUARIO;
    /**
     * Unfiltered list given to afterShow(List), used as the search base and restored when the
     * search text is cleared. The single-entry afterShow and startTestBI leave it unchanged, so a
     * search then filters whatever list was stored before, which is empty by default.
     */
    private List listBIAux = new ArrayList();

    /**
     * Builds the detail DTO for a report and converts the DTO's filter values into storable
     * preferences.
     */
    HelperBusinessIntelligence helperBI
            = (HelperBusinessIntelligence) Context.get(HelperBusinessIntelligence.class);
    CompBIParams compParams
            = (CompBIParams) Context.get(CompBIParams.class);

    /**
     * Detail of the selected report built for a given profile. It is null until the first
     * successful build and is replaced on each report selection, profile change or preference
     * reset.
     */
    private DTOBusinessIntelligenceDet dto;

    /**
     * Last search text acted on. It is compared case-insensitively so that caret moves which leave
     * the text unchanged don't refilter, and it is reset to null when the box is emptied.
     */
    String tempOld = null;

    /**
     * Creates new form
     */
    public PlayBusinessInteligenceFrame1(BIPlayGenerateListener listener) {
        initComponents();
        this.listener = listener;
        initFields();
        setDefaultSize();
        initEnterDefaults();
        pnlPerfis.addListener(this);
    }

    /**
     * Makes Enter move focus forward like Tab. The current key set is copied first because the set
     * returned by getFocusTraversalKeys cannot be modified.
     */
    private void initEnterDefaults() {
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        // The id 0 is KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS.
        setFocusTraversalKeys(0, conj);
    }

    /**
     * Sizes the panel to the main frame's on-screen size minus 50 pixels of height, so 1366x768
     * becomes 1366x718. Minimum, preferred and actual size are all set to that value.
     */
    private void setDefaultSize() {
        Dimension d = MainFrame.getInstance().getMainFrameSizeOnScreen();
        d.setSize(d.getWidth(), (d.getHeight() - 50));
        setSize(d);
        setPreferredSize(d);
        setMinimumSize(d);
    }

    private void initFields() {
        putClientProperty("ACCESS", -10);
        listWizards.addListSelectionListener(this);
        treeFiltros.addTreeSelectionListener((TreeSelectionListener) this);
        treeFiltros.addTreeExpansionListener(this);
        btnGerarBI.addActionListener(this);
        // The custom renderer draws the format node that matches formatoSaidaSel in bold.
        treeFiltros.setCellRenderer(new TreeRenderer());
        btnLimparDadosPref.addActionListener(this);
        pnlPerfis.setTipoPreferencia(tipoPreferencia);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnGerarBI;
    private ContatoButton btnLimparDadosPref;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoSplitPane contatoSplitPane3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoSaida;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblPesquisaBI;
    private ContatoList listWizards;
    private ContatoPanel pnlPanelDetalhes;
    private PerfilPlayBIFrame pnlPerfis;
    private ContatoPanel pnlViewPanel;
    private JScrollPane scrollList;
    private ContatoTree treeFiltros;
    private ContatoTextPane txtDescTodosParametros;
    private ContatoTextField txtPesquisaBI;
    // End of variables declaration//GEN-END:variables

    private void initComponents() {//GEN-BEGIN:initComponents

        groupTipoSaida = new ContatoButtonGroup();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoSplitPane1 = new ContatoSplitPane();
        pnlViewPanel = new ContatoPanel();
        scrollList = new JScrollPane();
        listWizards = new ContatoList();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        treeFiltros = new ContatoTree();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoSplitPane3 = new ContatoSplitPane();
        pnlPanelDetalhes = new ContatoPanel();
        pnlPerfis = new PerfilPlayBIFrame();
        contatoPanel3 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        txtDescTodosParametros = new ContatoTextPane();
        contatoPanel2 = new ContatoPanel();
        btnGerarBI = new ContatoButton();
        btnLimparDadosPref = new ContatoButton();
        lblPesquisaBI = new ContatoLabel();
        txtPesquisaBI = new ContatoTextField();

        setLayout(new GridBagLayout());

        contatoSplitPane2.setDividerLocation(700);

        scrollList.setMinimumSize(new Dimension(200, 50));
        scrollList.setPreferredSize(new Dimension(350, 250));

        // Single selection, because buildBI and gerarBIThread read just one selected value.
        listWizards.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        scrollList.setViewportView(listWizards);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlViewPanel.add(scrollList, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(pnlViewPanel);

        jScrollPane2.setMinimumSize(new Dimension(200, 200));
        jScrollPane2.setPreferredSize(new Dimension(200, 50));

        // Placeholder root, replaced by buildDefaulTree once a report is selected.
        DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("root");
        treeFiltros.setModel(new DefaultTreeModel(treeNode1));
        jScrollPane2.setViewportView(treeFiltros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel1);

        contatoSplitPane2.setLeftComponent(contatoSplitPane1);

        // Each tab switch regenerates the parameter text, so the second tab reflects edits made on
        // the first.
        contatoTabbedPane1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                contatoTabbedPane1StateChanged(evt);
            }
        });

        contatoSplitPane3.setDividerLocation(400);
        contatoSplitPane3.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        contatoSplitPane3.setLeftComponent(pnlPanelDetalhes);
        contatoSplitPane3.setRightComponent(pnlPerfis);

        contatoTabbedPane1.addTab("Parâmetros", contatoSplitPane3);

        // HTML content type is required because showParams writes markup.
        txtDescTodosParametros.setContentType("text/html");
        jScrollPane3.setViewportView(txtDescTodosParametros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Todos os Parâmetros", contatoPanel3);

        contatoSplitPane2.setRightComponent(contatoTabbedPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane2, gridBagConstraints);

        btnGerarBI.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnGerarBI.setText("Gerar BI");
        btnGerarBI.setMinimumSize(new Dimension(110, 20));
        btnGerarBI.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnGerarBI, gridBagConstraints);

        btnLimparDadosPref.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnLimparDadosPref.setText("Limpar dados/Preferencias");
        btnLimparDadosPref.setMinimumSize(new Dimension(181, 20));
        btnLimparDadosPref.setPreferredSize(new Dimension(181, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnLimparDadosPref, gridBagConstraints);

        lblPesquisaBI.setText("Pesquisa de BI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblPesquisaBI, gridBagConstraints);

        txtPesquisaBI.setMinimumSize(new Dimension(500, 25));
        txtPesquisaBI.setPreferredSize(new Dimension(500, 25));
        // The caret listener fires on every caret move, clicks included, and pesquisarBI returns
        // early when the text has not changed.
        txtPesquisaBI.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtPesquisaBICaretUpdate(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPesquisaBI, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);
    }//GEN-END:initComponents

    private void txtPesquisaBICaretUpdate(CaretEvent evt) {//GEN-FIRST:event_txtPesquisaBICaretUpdate
        pesquisarBI();
    }//GEN-LAST:event_txtPesquisaBICaretUpdate

    private void contatoTabbedPane1StateChanged(ChangeEvent evt) {//GEN-FIRST:event_contatoTabbedPane1StateChanged
        showParams();
    }//GEN-LAST:event_contatoTabbedPane1StateChanged

    /**
     * Both buttons share this handler.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnGerarBI)) {
            gerarBIThread();
        } else if (e.getSource().equals(btnLimparDadosPref)) {
            limparDadosPref();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {

    }

    /**
     * Also fires for programmatic selections from showBIs and startTestBI, so installing a model
     * and selecting index 0 builds that report immediately.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource().equals(listWizards)) {
            buildBI();
        }
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        if (e.getSource().equals(treeFiltros)) {
            showTreeNode(e);
        }
    }

    /**
     * For the selected entry, this loads the entity if the entry lacks it, fetches the profile
     * panel's default profile, chooses the output format, and then builds the DTO and the tree. It
     * does not change currentPerfil. Errors are logged and shown in a dialog, and the previous DTO
     * and tree stay in place.
     */
    private void buildBI() {
        try {
            BusinessIntelligenceTemp b = getSelectedBI();
            if (b == null) {
                return;
            }
            loadBIFromBD(b);
            // The DB lookup may find nothing, and the build below needs the entity.
            if (b.getBusinessIntelligence() == null) {
                return;
            }
            BusinessIntelligencePref pref = pnlPerfis.loadAndGetDefPerfil(b.getBusinessIntelligence());

            if (pref != null) {
                if (pref.getFormatoSaidaSel() != null) {
                    // The profile's saved format wins. Its type code is mapped to the enum.
                    formatoSaidaSel = ConstEnumFormImprBI.get(pref.getFormatoSaidaSel().getTipo());
                } else {

                    // Without a profile format, the report's first generation format is used. With
                    // no formats, or with no profile at all, formatoSaidaSel keeps its previous
                    // value.
                    if (!b.getBusinessIntelligence().getFormatosGeracao().isEmpty()) {
                        BusinessIntelligenceFormGer form = b.getBusinessIntelligence().getFormatosGeracao().get(0);
                        formatoSaidaSel = ConstEnumFormImprBI.get(form.getFormatoGeracaoBI().getTipo());
                    }
                }
            }

            // The pref passed here may be null when the profile panel returned none.
            dto = helperBI
                    .build(b.getBusinessIntelligence())
                    .buildToDTO(EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(objectToPrint), pref);

            buildDefaulTree(dto);

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar/processar BI.\n" + ex.getMessage());
        }
    }

    /**
     * The profile panel calls this on a switch. The profile still held in currentPerfil is saved
     * first, then the new one becomes current, the DTO and tree are rebuilt from its stored data,
     * and the details editor is cleared because it points into the old tree. When both arguments
     * are null, the profile is just cleared. With no report selected, getSelectedBI is null, and
     * the resulting exception is logged and shown.
     */
    @Override
    public void perfilChanged(BusinessIntelligencePref old, BusinessIntelligencePref atual) {
        try {
            if (old == null && atual == null) {
                setCurrentPerfil(null);
                return;
            }
            salvarDadosPerfil();
            setCurrentPerfil(atual);
            dto = helperBI
                    .build(getSelectedBI().getBusinessIntelligence())
                    .buildToDTO(EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(objectToPrint), atual);
            buildDefaulTree(dto);
            clearPanel();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os dados.\n" + ex.getMessage());
        }
    }

    /**
     * Replaces the whole model with a root holding "Filtros", which contains the nested
     * additional-data nodes, and "Formato", which has one leaf per format, then expands "Formato".
     * Clearing the selection first fires an event in which showTreeNode finds no node and does
     * nothing.
     */
    private void buildDefaulTree(DTOBusinessIntelligenceDet ret) {
        treeFiltros.clear();
        treeFiltros.clearSelection();
        DefaultMutableTreeNode rootDF = new DefaultMutableTreeNode(new BIPlayTreeNode("Business Intelligence"));
        DefaultMutableTreeNode filtrosDF = new DefaultMutableTreeNode(new BIPlayTreeNode("Filtros"));

        addFiltros(filtrosDF, ret.getDadosAdicionais());
        DefaultMutableTreeNode formatoDF = new DefaultMutableTreeNode(new BIPlayTreeNode("Formato"));
        addFormatos(formatoDF, ret.getFormatosGeracao());

        rootDF.add(filtrosDF);
        rootDF.add(formatoDF);
        DefaultTreeModel model = new DefaultTreeModel(rootDF);
        treeFiltros.setModel(model);
        treeFiltros.expandSelectedNodosTree(formatoDF);
    }

    /**
     * Recurses depth first, placing each additional-data entry's children under its own node. An
     * empty child list ends the recursion.
     */
    private void addFiltros(DefaultMutableTreeNode filtrosDF, List<DTOBusinessIntelligenceDet.DTODadoAdicional> dadosAdicionais) {
        for (DTOBusinessIntelligenceDet.DTODadoAdicional dd : dadosAdicionais) {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(new BIPlayTreeNode(dd));
            addFiltros(node, dd.getDadosAdicionais());
            filtrosDF.add(node);
        }
    }

    /**
     * Formats are flat, with one leaf per format and no children.
     */
    private void addFormatos(DefaultMutableTreeNode filtrosDF, List<DTOBusinessIntelligenceDet.DTOFormatoGeracao> formatos) {
        for (DTOBusinessIntelligenceDet.DTOFormatoGeracao dd : formatos) {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(new BIPlayTreeNode(dd));
            filtrosDF.add(node);
        }
    }

    /**
     * Skips the lookup when the entity is already attached, as with startTestBI. Otherwise it
     * fetches by identificador and stores the result, possibly null, on the list entry so that
     * later selections reuse it.
     */
    private void loadBIFromBD(BusinessIntelligenceTemp b) throws ExceptionService {
        if (b.getBusinessIntelligence() != null) {
            return;
        }
        BusinessIntelligence found
                = (BusinessIntelligence) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBusinessIntelligence(), b.getIdentificador());
        b.setBusinessIntelligence(found);
    }

    /**
     * Runs inside the background runnable. Saving the profile and copying the chosen format into
     * the DTO are attempted first. A failure there only shows a notice, and whether generation
     * proceeds then depends solely on isValidBefore.
     */
    private void gerarBI(final BusinessIntelligenceTemp sel) {

        try {
            setarDadosPerfil();
            dto.setFormatoSelecionado(formatoSaidaSel);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Nao foi possivel salvar as preferencias de uso do BI.");
        }
        if (!isValidBefore()) {
            return;
        }
        // The listener receives the entity, the DTO holding the user's filter values, the profile,
        // and the format.
        listener.doProcess(sel.getBusinessIntelligence(), dto, getCurrentPerfil(), formatoSaidaSel);
    }

    /**
     * Copies the DTO's current filter values and the chosen format's entity onto the profile, then
     * persists it. Without a profile nothing is copied.
     */
    private void setarDadosPerfil() throws ExceptionIO {
        if (getCurrentPerfil() == null) {
            return;
        }
        getCurrentPerfil().setDadosUtilizados(helperBI.buildToObjectPreferences(dto));
        getCurrentPerfil().setFormatoSaidaSel(getFormatoBD(formatoSaidaSel));
        salvarDadosPerfil();
    }

    /**
     * currentPerfil is replaced by the instance returned from saveOrUpdate, so later saves work on
     * the persisted copy.
     */
    private void salvarDadosPerfil() throws ExceptionIO {
        if (getCurrentPerfil() == null) {
            return;
        }
        setCurrentPerfil(pnlPerfis.getServicePref().saveOrUpdate(getCurrentPerfil()));
    }

    /**
     * Nothing happens unless both a tree node and a list entry are selected. The details area is
     * emptied before any node is handled, so a format node leaves it empty while recording its
     * format.
     */
    private void showTreeNode(TreeSelectionEvent e) {
        DefaultMutableTreeNode df = (DefaultMutableTreeNode) treeFiltros.getLastSelectedPathComponent();
        BusinessIntelligenceTemp b = (BusinessIntelligenceTemp) listWizards.getSelectedValue();
        if (df == null || b == null) {
            return;
        }
        BIPlayTreeNode node = (BIPlayTreeNode) df.getUserObject();
        clearPanel();
        if (node.ehNodoDadosAdicionais()) {
            doITDadosAdicinais(node, df);
        } else if (node.ehNodoFormato()) {
            doITFormato(node);
        }
    }

    /**
     * Empties the details area when the tree selection changes or the tree is rebuilt for another
     * profile.
     */
    private void clearPanel() {
        pnlPanelDetalhes.removeAll();
        pnlPanelDetalhes.repaint();
    }

    /**
     * Puts the shared editor back and binds it to the tree node, its additional-data entry and the
     * tree.
     */
    private void doITDadosAdicinais(BIPlayTreeNode node, DefaultMutableTreeNode df) {
        addPanel(pnldadosAdicionaisPanel);
        pnldadosAdicionaisPanel.setNode(df, node.getBINodeDadoAdicional(), treeFiltros);
    }

    /**
     * Places the panel in the single top-left cell with full weight. Callers clear the area first,
     * so only one panel is shown at a time.
     */
    private void addPanel(JPanel painel) {
        GridBagConstraints gw = new GridBagConstraints();
        gw.weightx = 1;
        gw.weighty = 1;
        gw.gridx = 0;
        gw.gridy = 0;
        gw.anchor = GridBagConstraints.NORTHWEST;
        pnlPanelDetalhes.add(painel, gw);
        pnlPanelDetalhes.repaint();
        repaint();
    }

    /**
     * Only records the format. The renderer reads it to decide which format node is bold.
     */
    private void doITFormato(BIPlayTreeNode node) {
        formatoSaidaSel = ConstEnumFormImprBI.get(node.getFormatoSaida().getTipo());
    }

    /**
     * Shows one given report without a database lookup. The temp entry carries the entity already,
     * so loadBIFromBD returns at once, and selecting index 0 triggers buildBI.
     */
    public void startTestBI(BusinessIntelligence vo) {
        BusinessIntelligenceTemp t = new BusinessIntelligenceTemp(false);
        t.setDescricao(vo.getDescricao());
        t.setNumeroBI(vo.getNumeroBI());
        t.setIdentificador(vo.getIdentificador());
        t.setObservacao(vo.getObservacao());
        t.setBusinessIntelligence(vo);
        DefaultListModel df = new DefaultListModel();
        df.addElement(t);
        listWizards.setModel(df);
        listWizards.setSelectedIndex(0);
    }

    /**
     * Checks run in order: profile, then DTO, then the format stored in the DTO. The first failure
     * shows its message and stops generation.
     */
    private boolean isValidBefore() {
        if (getCurrentPerfil() == null) {
            DialogsHelper.showInfo("Você deve selecionar um perfil de uso.");
            return false;
        }
        if (dto == null) {
            DialogsHelper.showInfo("Nenhum BI selecionado.");
            return false;
        } else if (dto.getFormatoSelecionado() == null) {
            DialogsHelper.showInfo("Selecione um formato.");
            return false;
        }
        return true;
    }

    /**
     * The selected entry is read here, on the calling thread, and passed to gerarBI inside a
     * runnable. The runnable is registered with the main frame under the current time in
     * milliseconds as its id.
     */
    private void gerarBIThread() {
        final BusinessIntelligenceTemp sel = (BusinessIntelligenceTemp) listWizards.getSelectedValue();
        if (sel == null) {
            return;
        }
        MentorRunnable mr = new MentorRunnable(String.valueOf(new Date().getTime()), "Gerando BI") {

            @Override
            public void run() {
                gerarBI(sel);
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Copies the items into a fresh model. Selecting the first item triggers buildBI, and an empty
     * list leaves nothing selected.
     */
    private void showBIs(List l) {
        DefaultListModel m = new DefaultListModel();
        for (Object o : l) {
            m.addElement(o);
        }
        listWizards.setModel(m);
        if (!l.isEmpty()) {
            listWizards.setSelectedIndex(0);
        }
    }

    @Override
    public void treeExpanded(TreeExpansionEvent event) {
    }

    @Override
    public void treeCollapsed(TreeExpansionEvent event) {
    }

    /**
     * Stores the list as the search base, then shows it.
     */
    public void afterShow(List<BusinessIntelligenceTemp> l) {
        listBIAux = l;
        showBIs(l);
    }

    /**
     * Shows a single entry without replacing listBIAux.
     */
    public void afterShow(BusinessIntelligenceTemp l) {
        List<BusinessIntelligenceTemp> tmp = new LinkedList<>();
        tmp.add(l);
        showBIs(tmp);
    }

    /**
     * Clears the preferences through the profile panel and rebuilds the selected report so the
     * tree reflects whatever default profile is now returned. Errors are logged and shown as a
     * notice.
     */
    private void limparDadosPref() {
        try {
            pnlPerfis.limparPref();
            buildBI();
            DialogsHelper.showInfo("As preferências foram limpas e foi criado uma nova automaticamente.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Não foi possível limpar as preferencias de uso.");
        }
    }

    /**
     * Draws every BIPlayTreeNode as HTML text in black, in bold only for a format node whose type
     * equals formatoSaidaSel's value. Other user objects keep the default rendering.
     */
    public class TreeRenderer extends DefaultTreeCellRenderer {

        @Override
        public Component getTreeCellRendererComponent(JTree tree,
                Object value, boolean selected, boolean expanded, boolean leaf, int row,
                boolean hasFocus) {
            String sufixo = "";
            DefaultTreeCellRenderer comp = (DefaultTreeCellRenderer) super.getTreeCellRendererComponent(
                    tree, value, selected, expanded,
                    leaf, row, hasFocus);
            DefaultMutableTreeNode d = (DefaultMutableTreeNode) value;

            if (!(d.getUserObject() instanceof BIPlayTreeNode)) {
                return comp;
            }
            BIPlayTreeNode b = (BIPlayTreeNode) d.getUserObject();
            StringBuilder htmlForm = new StringBuilder();
            htmlForm.append("<html>");
            boolean flagNegrito = false;
            if (b != null && b.ehNodoFormato()) {
                if (b.getFormatoSaida() != null && b.getFormatoSaida().getTipo() != null) {
                    if (formatoSaidaSel != null) {
                        // The node's type code is compared with the enum's value, so a node is
                        // bold when both hold the same code.
                        if (b.getFormatoSaida().getTipo().equals(formatoSaidaSel.getValue())) {
                            flagNegrito = true;
                        }
                    }
                }
            }
            if (flagNegrito) {
                htmlForm.append("<b>");
                htmlForm.append(b.toString() + (sufixo.length() > 0 ? (" : " + sufixo) : ""));
                htmlForm.append("</b>");
            } else {
                htmlForm.append(b.toString() + (sufixo.length() > 0 ? (" : " + sufixo) : ""));
            }
            htmlForm.append("</html>");
            comp.setText(htmlForm.toString());
            comp.setForeground(Color.BLACK);
            return comp;
        }
    }

    public Object getObjectToPrint() {
        return objectToPrint;
    }

    public void setObjectToPrint(Object objectToPrint) {
        this.objectToPrint = objectToPrint;
    }

    public BusinessIntelligencePref getCurrentPerfil() {
        return currentPerfil;
    }

    /**
     * Only assigns the field and does not save. Persisting happens in salvarDadosPerfil.
     */
    public void setCurrentPerfil(BusinessIntelligencePref currentPerfil) {
        this.currentPerfil = currentPerfil;
    }

    private BusinessIntelligenceTemp getSelectedBI() {
        return (BusinessIntelligenceTemp) listWizards.getSelectedValue();
    }

    /**
     * Looks up the stored format entity for the enum so the profile keeps a persisted reference
     * rather than the enum.
     */
    private FormatoGeracaoBI getFormatoBD(ConstEnumFormImprBI formatoSaidaSel) {
        ServiceFormatoGeracaoBIImpl service
                = (ServiceFormatoGeracaoBIImpl) Context.get(ServiceFormatoGeracaoBIImpl.class);
        return service.getPorTipo(formatoSaidaSel);
    }

    /**
     * Rebuilds the parameter HTML from the DTO's additional data. With no DTO the previous text
     * stays. Any Throwable is caught, so a rendering failure only replaces the text with a
     * message.
     */
    private void showParams() {
        try {
            if (dto == null) {
                return;
            }
            StringBuilder params = new StringBuilder();
            params.append("<html>");
            params.append("<b>Parâmetros</b>");
            params.append("<br>");
            params.append(compParams.toStringParams(dto.getDadosAdicionais()));
            params.append("</html>");
            txtDescTodosParametros.setText(params.toString());
        } catch (Throwable t) {
            logger.error(t);
            txtDescTodosParametros.setText("Não foi possível listar os parametros.");
        }

    }

    public EnumConstBusinessIntelligencePref getTipoPreferencia() {
        return tipoPreferencia;
    }

    /**
     * Also forwards the value to the profile panel so both use the same preference type.
     */
    public void setTipoPreferencia(EnumConstBusinessIntelligencePref tipoPreferencia) {
        this.tipoPreferencia = tipoPreferencia;
        pnlPerfis.setTipoPreferencia(tipoPreferencia);
    }

    /**
     * Filters listBIAux on each caret update. An entry matches when its description contains the
     * text ignoring case, otherwise when its positive report number contains it, otherwise when
     * its positive identifier contains it, and each entry is added at most once. Typing "12"
     * matches number 312 and identifier 1205.
     */
    private void pesquisarBI() {
        String typed = txtPesquisaBI.getText();
        if (!ToolMethods.isStrWithData(typed)) {
            // Only sizes are compared, so the full list is re-added when the shown count differs
            // from the base count.
            if (listBIAux.size() != listWizards.getModel().getSize()) {
                listWizards.addObjects(listBIAux, false);
            }
            tempOld = null;
            return;
        }
        // Same text as last time, for example a caret moved by a click, so no refilter is needed.
        if (ToolMethods.isEqualsIgnoreCase(typed, tempOld)) {
            return;
        } else if (typed.length() < 0) {
            return;
        }
        tempOld = typed;
        List list = new ArrayList<>();
        Date start = new Date();

        // Matching uses the untrimmed text, so "12 " with a trailing space matches no number or
        // identifier.
        if (txtPesquisaBI.getText() != null && txtPesquisaBI.getText().trim().length() >= 1) {
            for (BusinessIntelligenceTemp b : (List<BusinessIntelligenceTemp>) listBIAux) {
                Boolean achou = false;
                if (b.getDescricao().toUpperCase().contains(txtPesquisaBI.getText().toUpperCase())) {
                    list.add(b);
                    achou = true;
                }
                if (!achou && b.getNumeroBI() != null && b.getNumeroBI() > 0) {
                    String nrBi = b.getNumeroBI().toString();
                    if (nrBi.contains(txtPesquisaBI.getText().toUpperCase())) {
                        list.add(b);
                        achou = true;
                    }
                }
                if (!achou && b.getIdentificador() != null && b.getIdentificador() > 0) {
                    String idBI = b.getIdentificador().toString();
                    if (idBI.contains(txtPesquisaBI.getText().toUpperCase())) {
                        list.add(b);
                    }
                }
            }
            // Elapsed filter time, in seconds, is printed to standard output.
            System.out.println("Filtro de BI finalizado em " + ToolDate.difBetweenDatesInSeconds(start, new Date()));
            listWizards.addObjects(list, false);
            System.out.println("Adicionado na lista em " + ToolDate.difBetweenDatesInSeconds(start, new Date()));

        }
    }

    @Override
    public void windowOpened(WindowEvent e) {

    }

    /**
     * Saves the current profile as it stands on close. Filter values are copied from the DTO only
     * in setarDadosPerfil, not here. Errors are logged only.
     */
    @Override
    public void windowClosing(WindowEvent e) {
        try {
            salvarDadosPerfil();
        } catch (ExceptionIO ex) {
            TLogger.get(getClass()).error(ex);
        }
    }

    @Override
    public void windowClosed(WindowEvent e) {

    }

    @Override
    public void windowIconified(WindowEvent e) {

    }

    @Override
    public void windowDeiconified(WindowEvent e) {

    }

    @Override
    public void windowActivated(WindowEvent e) {

    }

    @Override
    public void windowDeactivated(WindowEvent e) {

    }
}
