/*
 * A Swing form that gathers filter settings and prints one of two Jasper reports. The reports
 * cover order events: a listing and a chart. Each filter has a checkbox that shows or hides a
 * panel of start/end fields. Lookup fields fill in a read-only description when focus leaves them
 * or when Pesquisar is clicked. Before printing, isValidBeforePrint checks every enabled range.
 * print then copies all field values into one parameter map, passes it to the report-options
 * service, and exports the .jasper file that matches the panel name. The constructor's init steps
 * must run in their fixed order, because each later step touches widgets that initComponents
 * creates.
 */
package mentor.gui.frame.pcp.relatorios;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateTimeField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.celulaprodutiva.CelulaProdutivaUtilities;
import mentor.utilities.celulaprodutiva.exceptions.CelulaProdutivaNotFoundException;
import mentor.utilities.pcp.tipoEvento.TipoEventoUtilities;
import mentor.utilities.pcp.tipoEvento.exceptions.TipoEventoNotFoundException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as the listener for both of its PrintReportPanels. Whichever panel is used, its name comes
 * back as the name argument of isValidBeforePrint and print, and that name selects the report to
 * export.
 */
public class ListagemEventOSSobEncomendaFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * initComponents has to run first because every later init step dereferences the widgets it
     * creates. initFields then seeds the upper range bounds. initPanels hides the range panels,
     * which matches the checkboxes starting unticked. initRadios picks the analytic listing.
     * Nothing selects a Tipo de Evento radio here, so a fresh form prints with the "Ambos" code 5
     * described in print.
     */
    public ListagemEventOSSobEncomendaFrame() {
        initComponents();
        initPropriets();
        initFields();
        initPanels();
        initRadios();
    }

    /**
     * Shared by pesquisaTipoEventoInicial and pesquisaTipoEventoFinal. It holds whichever lookup
     * ran last, so it does not tell you which end of the range it belongs to. Nothing outside
     * those two lookups reads it.
     */
    private TipoEvento tipoEvento;
    /**
     * Used only in the catch blocks of the lookups and print, so failures are logged before the
     * user sees a dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoButton btnPesqCelFinal;
    private ContatoButton btnPesqCelInicial;
    private ContatoButton btnPesqProdutoFinal;
    private ContatoButton btnPesqProdutoInicial;
    private ContatoButton btnPesqTpEvtFinal;
    private ContatoButton btnPesqTpEvtInicial;
    private ContatoCheckBox chcFiltrarCelulaProdutiva;
    private ContatoCheckBox chcFiltrarDAta;
    private ContatoCheckBox chcFiltrarOS;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chcFiltrarSubOS;
    private ContatoCheckBox chcFiltrarTpEvento;
    private ContatoCheckBox chcFiltrarTurno;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    /**
     * Makes the Célula, Colaborador and Ambos radios mutually exclusive. No radio is selected at
     * start, so "none selected" is a state that print has to handle.
     */
    private ContatoButtonGroup groupTipoEvento;
    /**
     * Keeps Sintetico and Analitico exclusive. initRadios preselects Analitico, so exactly one of
     * the two is always on.
     */
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoPanel pnlCelulaProdutiva;
    private ContatoRangeDateTimeField pnlData;
    private ContatoPanel pnlFiltrarCelula;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarOS;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlFiltrarProduto1;
    private ContatoPanel pnlFiltrarSubOS;
    private ContatoPanel pnlFiltrarTipoEvento;
    private ContatoPanel pnlOS;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlSubOS;
    private ContatoPanel pnlTipoEvento2;
    /**
     * A generic entity search field for the work shift. initPropriets gives it its DAO. print
     * reads the chosen identifier through getValueIdentificadorCodigo and casts it to Long.
     */
    private SearchEntityFrame pnlTurno;
    /**
     * The panel named "grafico" by setName in initComponents. print compares against that name to
     * choose the chart template.
     */
    private PrintReportPanel printReportPanelGrafico;
    /**
     * The panel named "listagem" by setName in initComponents. print compares against that name to
     * choose the listing template.
     */
    private PrintReportPanel printReportPanelListagem;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTipoEventoCelula;
    private ContatoRadioButton rdbTipoEventoColaborador;
    private ContatoRadioButton rdbTipoEventoEventos;
    private ContatoTextField txtDescCelFinal;
    private ContatoTextField txtDescCelInicial;
    private ContatoTextField txtDescProdutoFinal;
    private ContatoTextField txtDescProdutoInicial;
    private ContatoTextField txtDescriTpEventoFinal;
    private ContatoTextField txtDescriTpEventoInicial;
    private ContatoLongTextField txtIdCelulaFinal;
    private ContatoLongTextField txtIdCelulaInicial;
    private ContatoLongTextField txtIdProdutoFinal;
    private ContatoLongTextField txtIdProdutoInicial;
    private ContatoLongTextField txtIdTpEventoFinal;
    private ContatoLongTextField txtIdTpEventoInicial;
    /**
     * The OS range has no lookup or description. The numbers typed here go straight into the
     * CODIGO_OS_ parameters.
     */
    private ContatoLongTextField txtOSFinal;
    private ContatoLongTextField txtOSInicial;
    /**
     * SubOS bounds are Short values rather than Long. That matches the short casts and the
     * getShort comparisons in isValidBeforePrint and print.
     */
    private ContatoShortTextField txtSubOSFinal;
    private ContatoShortTextField txtSubOSInicial;

    /**
     * Builds the whole form as a single GridBagLayout column at gridx 0. The gridy values order
     * the sections: date, event type, cell, product, shift, OS, SubOS, event-type radios, listing
     * type, closing text, then the two print panels with their labels. Each filter is a 175x30
     * panel holding its checkbox, followed by a larger bordered panel with the range fields.
     */
    private void initComponents() {

        // Both groups are created before any radio is built, because the radios are added to them
        // later in this method.
        groupTipoRelatorio = new ContatoButtonGroup();
        groupTipoEvento = new ContatoButtonGroup();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarDAta = new ContatoCheckBox();
        pnlFiltrarTipoEvento = new ContatoPanel();
        chcFiltrarTpEvento = new ContatoCheckBox();
        pnlTipoEvento2 = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        txtIdTpEventoInicial = new ContatoLongTextField();
        txtDescriTpEventoInicial = new ContatoTextField();
        btnPesqTpEvtInicial = new ContatoButton();
        btnPesqTpEvtFinal = new ContatoButton();
        txtDescriTpEventoFinal = new ContatoTextField();
        contatoLabel12 = new ContatoLabel();
        txtIdTpEventoFinal = new ContatoLongTextField();
        pnlFiltrarCelula = new ContatoPanel();
        chcFiltrarCelulaProdutiva = new ContatoCheckBox();
        pnlCelulaProdutiva = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        txtIdCelulaInicial = new ContatoLongTextField();
        txtDescCelInicial = new ContatoTextField();
        btnPesqCelInicial = new ContatoButton();
        btnPesqCelFinal = new ContatoButton();
        txtDescCelFinal = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        txtIdCelulaFinal = new ContatoLongTextField();
        pnlFiltrarProduto = new ContatoPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        txtIdProdutoInicial = new ContatoLongTextField();
        txtDescProdutoInicial = new ContatoTextField();
        btnPesqProdutoInicial = new ContatoButton();
        btnPesqProdutoFinal = new ContatoButton();
        txtDescProdutoFinal = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        txtIdProdutoFinal = new ContatoLongTextField();
        pnlFiltrarOS = new ContatoPanel();
        chcFiltrarOS = new ContatoCheckBox();
        pnlOS = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtOSInicial = new ContatoLongTextField();
        contatoLabel6 = new ContatoLabel();
        txtOSFinal = new ContatoLongTextField();
        pnlFiltrarSubOS = new ContatoPanel();
        chcFiltrarSubOS = new ContatoCheckBox();
        pnlSubOS = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtSubOSInicial = new ContatoShortTextField();
        txtSubOSFinal = new ContatoShortTextField();
        contatoPanel4 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanelListagem = new PrintReportPanel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        printReportPanelGrafico = new PrintReportPanel();
        pnlData = new ContatoRangeDateTimeField();
        contatoPanel5 = new ContatoPanel();
        rdbTipoEventoCelula = new ContatoRadioButton();
        rdbTipoEventoColaborador = new ContatoRadioButton();
        rdbTipoEventoEventos = new ContatoRadioButton();
        pnlFiltrarProduto1 = new ContatoPanel();
        chcFiltrarTurno = new ContatoCheckBox();
        pnlTurno = new SearchEntityFrame();

        // The outer panel uses GridBagLayout, so every add below must pass constraints. Components
        // added with a fresh GridBagConstraints take the default relative placement.
        setLayout(new java.awt.GridBagLayout());

        // The empty titled border only draws a frame around the checkbox. The fixed 175x30 minimum
        // and preferred size give every filter checkbox panel the same footprint.
        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(175, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(175, 30));

        chcFiltrarDAta.setText("Filtrar por Datas");
        // Each filter checkbox has an ItemListener that forwards to a handler, and that handler
        // shows or hides the matching range panel through an enableFiltrar method.
        chcFiltrarDAta.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarDAtaItemStateChanged(evt);
            }
        });
        
        // weightx and weighty of 1 with a NORTHWEST anchor pin the checkbox to the top-left corner
        // of its small panel instead of centring it.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarData.add(chcFiltrarDAta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // This add sets no gridx or gridy, so the first outer row is placed by relative
        // positioning. The top inset of 5 pixels separates the filter sections.
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarTipoEvento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoEvento.setMinimumSize(new java.awt.Dimension(175, 30));
        pnlFiltrarTipoEvento.setPreferredSize(new java.awt.Dimension(175, 30));

        chcFiltrarTpEvento.setText("Filtrar por Tipo de Eventos");
        chcFiltrarTpEvento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarTpEventoItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarTipoEvento.add(chcFiltrarTpEvento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoEvento, gridBagConstraints);

        // The event-type range panel is 450x90. It has two rows of id field, description and
        // search button, with the initial bounds in grid row 1 and the final bounds in row 3.
        pnlTipoEvento2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlTipoEvento2.setMinimumSize(new java.awt.Dimension(450, 90));
        pnlTipoEvento2.setPreferredSize(new java.awt.Dimension(450, 90));

        contatoLabel11.setText("Tipo Evento Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEvento2.add(contatoLabel11, gridBagConstraints);

        // When focus leaves the id field, the typed value is resolved to an event type, which
        // fills in the description or shows "not found". Typing an id alone is therefore enough to
        // populate the description.
        txtIdTpEventoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdTpEventoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlTipoEvento2.add(txtIdTpEventoInicial, gridBagConstraints);

        // Description fields are disabled so that only the lookup methods change their text. The
        // user edits the id field, not the name.
        txtDescriTpEventoInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoEvento2.add(txtDescriTpEventoInicial, gridBagConstraints);

        // The icon is loaded from the classpath root, and the same image is used by all six search
        // buttons.
        btnPesqTpEvtInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); 
        btnPesqTpEvtInicial.setText("Pesquisar");
        btnPesqTpEvtInicial.setMinimumSize(new java.awt.Dimension(107, 18));
        btnPesqTpEvtInicial.setPreferredSize(new java.awt.Dimension(107, 18));
        // The search button calls the same lookup as focus-lost but passes null instead of the
        // typed id, which leaves the lookup utility to decide how to resolve the value.
        btnPesqTpEvtInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqTpEvtInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoEvento2.add(btnPesqTpEvtInicial, gridBagConstraints);

        btnPesqTpEvtFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); 
        btnPesqTpEvtFinal.setText("Pesquisar");
        btnPesqTpEvtFinal.setMinimumSize(new java.awt.Dimension(107, 18));
        btnPesqTpEvtFinal.setPreferredSize(new java.awt.Dimension(107, 18));
        btnPesqTpEvtFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqTpEvtFinalActionPerformed(evt);
            }
        });
        // Giving the last-column button weightx 1 sends extra horizontal space to that column,
        // which keeps the id and description fields packed to the left.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoEvento2.add(btnPesqTpEvtFinal, gridBagConstraints);

        txtDescriTpEventoFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoEvento2.add(txtDescriTpEventoFinal, gridBagConstraints);

        // This label carries no gridx or gridy, so it is placed relatively, while the label for
        // the final bound is pinned to grid row 2 above the final fields.
        contatoLabel12.setText("Tipo Evento Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEvento2.add(contatoLabel12, gridBagConstraints);

        // Resolves the final event type in the same way as the initial field, but writes into the
        // final id and description fields.
        txtIdTpEventoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdTpEventoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEvento2.add(txtIdTpEventoFinal, gridBagConstraints);

        // The range panel sits in row 3, directly under its checkbox panel in row 2. initPanels
        // later hides it until the checkbox is ticked.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlTipoEvento2, gridBagConstraints);

        // The cell filter repeats the event-type layout: a checkbox panel in row 4 and a 450x90
        // range panel in row 5.
        pnlFiltrarCelula.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCelula.setMinimumSize(new java.awt.Dimension(175, 30));
        pnlFiltrarCelula.setPreferredSize(new java.awt.Dimension(175, 30));

        chcFiltrarCelulaProdutiva.setText("Filtrar por Célula Produtiva");
        chcFiltrarCelulaProdutiva.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarCelulaProdutivaItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarCelula.add(chcFiltrarCelulaProdutiva, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarCelula, gridBagConstraints);

        pnlCelulaProdutiva.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlCelulaProdutiva.setMinimumSize(new java.awt.Dimension(450, 90));
        pnlCelulaProdutiva.setPreferredSize(new java.awt.Dimension(450, 90));

        contatoLabel9.setText("Celula Produtiva Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCelulaProdutiva.add(contatoLabel9, gridBagConstraints);

        // Focus loss on the initial cell id calls findCelulaInicial with the typed value, which
        // rewrites the id and fills the description.
        txtIdCelulaInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdCelulaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlCelulaProdutiva.add(txtIdCelulaInicial, gridBagConstraints);

        txtDescCelInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(txtDescCelInicial, gridBagConstraints);

        btnPesqCelInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); 
        btnPesqCelInicial.setText("Pesquisar");
        btnPesqCelInicial.setMinimumSize(new java.awt.Dimension(107, 18));
        btnPesqCelInicial.setPreferredSize(new java.awt.Dimension(107, 18));
        btnPesqCelInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqCelInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(btnPesqCelInicial, gridBagConstraints);

        btnPesqCelFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); 
        btnPesqCelFinal.setText("Pesquisar");
        btnPesqCelFinal.setMinimumSize(new java.awt.Dimension(107, 18));
        btnPesqCelFinal.setPreferredSize(new java.awt.Dimension(107, 18));
        btnPesqCelFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqCelFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(btnPesqCelFinal, gridBagConstraints);

        txtDescCelFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(txtDescCelFinal, gridBagConstraints);

        contatoLabel10.setText("Celula Produtiva Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCelulaProdutiva.add(contatoLabel10, gridBagConstraints);

        // The final cell id resolves through findCelulaFinal, so each end of the range updates
        // only its own fields.
        txtIdCelulaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdCelulaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCelulaProdutiva.add(txtIdCelulaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlCelulaProdutiva, gridBagConstraints);

        // The product filter uses the same pattern in rows 6 and 7. Its lookups go through
        // ProdutoUtilities, which can also report an inactive product.
        pnlFiltrarProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(175, 30));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(175, 30));

        chcFiltrarProduto.setText("Filtrar por Produto");
        chcFiltrarProduto.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarProdutoItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProduto.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlProduto.setMinimumSize(new java.awt.Dimension(450, 90));
        pnlProduto.setPreferredSize(new java.awt.Dimension(450, 90));

        contatoLabel7.setText("Produto Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(contatoLabel7, gridBagConstraints);

        // Focus loss on the initial product id calls findProdutoInicial, which shows the product
        // name, or an "inactive" or "nonexistent" message.
        txtIdProdutoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlProduto.add(txtIdProdutoInicial, gridBagConstraints);

        txtDescProdutoInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescProdutoInicial, gridBagConstraints);

        btnPesqProdutoInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); 
        btnPesqProdutoInicial.setText("Pesquisar");
        btnPesqProdutoInicial.setMinimumSize(new java.awt.Dimension(107, 18));
        btnPesqProdutoInicial.setPreferredSize(new java.awt.Dimension(107, 18));
        btnPesqProdutoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesqProdutoInicial, gridBagConstraints);

        btnPesqProdutoFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); 
        btnPesqProdutoFinal.setText("Pesquisar");
        btnPesqProdutoFinal.setMinimumSize(new java.awt.Dimension(107, 18));
        btnPesqProdutoFinal.setPreferredSize(new java.awt.Dimension(107, 18));
        btnPesqProdutoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesqProdutoFinal, gridBagConstraints);

        txtDescProdutoFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescProdutoFinal, gridBagConstraints);

        contatoLabel8.setText("Produto Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(contatoLabel8, gridBagConstraints);

        txtIdProdutoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtIdProdutoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlProduto, gridBagConstraints);

        pnlFiltrarOS.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarOS.setMinimumSize(new java.awt.Dimension(175, 30));
        pnlFiltrarOS.setPreferredSize(new java.awt.Dimension(175, 30));

        // The OS checkbox sits in row 10 because rows 8 and 9 hold the shift filter, which is
        // added at the end of this method.
        chcFiltrarOS.setText("Filtrar OS");
        chcFiltrarOS.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarOS.add(chcFiltrarOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarOS, gridBagConstraints);

        // The OS panel is smaller (175x50) because it holds only two numeric fields with labels
        // and no lookups.
        pnlOS.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlOS.setMinimumSize(new java.awt.Dimension(175, 50));
        pnlOS.setPreferredSize(new java.awt.Dimension(175, 50));

        contatoLabel5.setText("OS Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOS.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlOS.add(txtOSInicial, gridBagConstraints);

        contatoLabel6.setText("OS Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOS.add(contatoLabel6, gridBagConstraints);

        // The final OS field spans three columns starting at gridx 2, to the right of the initial
        // field in column 0.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOS.add(txtOSFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(pnlOS, gridBagConstraints);

        pnlFiltrarSubOS.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSubOS.setMinimumSize(new java.awt.Dimension(175, 30));
        pnlFiltrarSubOS.setPreferredSize(new java.awt.Dimension(175, 30));

        chcFiltrarSubOS.setText("Filtrar SubOS");
        chcFiltrarSubOS.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarSubOSItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarSubOS.add(chcFiltrarSubOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarSubOS, gridBagConstraints);

        // The SubOS panel mirrors the OS panel in rows 12 and 13, but it uses short fields for the
        // sub-code.
        pnlSubOS.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlSubOS.setMinimumSize(new java.awt.Dimension(175, 50));
        pnlSubOS.setPreferredSize(new java.awt.Dimension(175, 50));

        contatoLabel3.setText("SubOS Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSubOS.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("SubOS Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubOS.add(contatoLabel4, gridBagConstraints);

        // The initial SubOS field spans two columns, so the final field at gridx 2 lines up beside
        // it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        pnlSubOS.add(txtSubOSInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubOS.add(txtSubOSFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(pnlSubOS, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Listagem"));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(180, 50));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(180, 50));

        // Adding each radio to the group before placing it on the panel is what makes the two
        // choices exclusive.
        groupTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        contatoPanel4.add(rdbSintetico, new java.awt.GridBagConstraints());

        groupTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        contatoPanel4.add(rdbAnalitico, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        // The report-closing component sits in row 17. print copies its getResult into the FECHO
        // parameter.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // This name must match the "listagem" literal that print compares case-insensitively.
        // Renaming it here without changing print would make the button export nothing.
        printReportPanelListagem.setName("listagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(printReportPanelListagem, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Relatório Gráfico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoLabel14, gridBagConstraints);

        // This name must match the "grafico" literal in print, which selects the chart template.
        printReportPanelGrafico.setName("grafico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1 on the last row gives it all the leftover vertical space. With the NORTH
        // anchor, this keeps the whole column pushed to the top of the panel.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanelGrafico, gridBagConstraints);

        // The date range is placed in row 1 under the date checkbox. initPanels hides it until the
        // checkbox is ticked.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        // The event-source radios sit in row 14. print maps them to the TIPO_EVENTO codes 0, 1 and
        // 5.
        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Evento"));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(250, 50));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(250, 50));

        groupTipoEvento.add(rdbTipoEventoCelula);
        rdbTipoEventoCelula.setText("Célula");
        contatoPanel5.add(rdbTipoEventoCelula, new java.awt.GridBagConstraints());

        groupTipoEvento.add(rdbTipoEventoColaborador);
        rdbTipoEventoColaborador.setText("Colaborador");
        contatoPanel5.add(rdbTipoEventoColaborador, new java.awt.GridBagConstraints());

        // "Ambos" needs no explicit check in print. Any state other than Célula or Colaborador,
        // including no selection at all, falls through to code 5.
        groupTipoEvento.add(rdbTipoEventoEventos);
        rdbTipoEventoEventos.setText("Ambos");
        contatoPanel5.add(rdbTipoEventoEventos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        // Despite its field name, this panel holds the work-shift checkbox in row 8, between the
        // product filter and the OS filter.
        pnlFiltrarProduto1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto1.setMinimumSize(new java.awt.Dimension(175, 30));
        pnlFiltrarProduto1.setPreferredSize(new java.awt.Dimension(175, 30));

        chcFiltrarTurno.setText("Filtrar Turno de Trabalho");
        chcFiltrarTurno.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarTurnoItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProduto1.add(chcFiltrarTurno, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto1, gridBagConstraints);

        // The shift search component sits in row 9. Unlike the other range panels, initPanels does
        // not hide it. initPropriets registers it with the shift checkbox instead.
        pnlTurno.setBorder(javax.swing.BorderFactory.createTitledBorder("Inicial"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlTurno, gridBagConstraints);
    }
    /**
     * Each checkbox handler ignores the event details and re-reads the checkbox state, so the
     * visibility always follows the current selection.
     */
    private void chcFiltrarDAtaItemStateChanged(ItemEvent evt) {
        enableFiltrarData();
    }
    private void chcFiltrarTpEventoItemStateChanged(ItemEvent evt) {
        enableFiltrarTpEvento();
    }
    /**
     * The id read at this moment may be null if the field is empty, and it is passed to the lookup
     * unchanged.
     */
    private void txtIdTpEventoInicialFocusLost(FocusEvent evt) {
        pesquisaTipoEventoInicial(txtIdTpEventoInicial.getLong());
    }
    /**
     * Passing null rather than the field value separates a button press from a focus-out on a
     * typed id.
     */
    private void btnPesqTpEvtInicialActionPerformed(ActionEvent evt) {
        pesquisaTipoEventoInicial(null);
    }
    private void btnPesqTpEvtFinalActionPerformed(ActionEvent evt) {
        pesquisaTipoEventoFinal(null);
    }
    private void txtIdTpEventoFinalFocusLost(FocusEvent evt) {
        pesquisaTipoEventoFinal(txtIdTpEventoFinal.getLong());
    }
    private void chcFiltrarCelulaProdutivaItemStateChanged(ItemEvent evt) {
        enableFiltrarCelulaProd();
    }
    private void txtIdCelulaInicialFocusLost(FocusEvent evt) {
        findCelulaInicial(txtIdCelulaInicial.getLong());
    }
    private void btnPesqCelInicialActionPerformed(ActionEvent evt) {
        findCelulaInicial(null);
    }
    private void btnPesqCelFinalActionPerformed(ActionEvent evt) {
        findCelulaFinal(null);
    }
    private void txtIdCelulaFinalFocusLost(FocusEvent evt) {
        findCelulaFinal(txtIdCelulaFinal.getLong());
    }
    private void chcFiltrarProdutoItemStateChanged(ItemEvent evt) {
        enableFiltrarProduto();
    }
    private void txtIdProdutoInicialFocusLost(FocusEvent evt) {
        findProdutoInicial(txtIdProdutoInicial.getLong());
    }
    private void btnPesqProdutoInicialActionPerformed(ActionEvent evt) {
        findProdutoInicial(null);
    }
    private void btnPesqProdutoFinalActionPerformed(ActionEvent evt) {
        findProdutoFinal(null);
    }
    private void txtIdProdutoFinalFocusLost(FocusEvent evt) {
        findProdutoFinal(txtIdProdutoFinal.getLong());
    }
    private void chcFiltrarOSItemStateChanged(ItemEvent evt) {
        enableFiltrarOS();
    }
    private void chcFiltrarSubOSItemStateChanged(ItemEvent evt) {
        enableFiltrarSubOS();
    }
    /**
     * Left empty. The shift panel's visibility is tied to the checkbox through
     * addComponentToControlVisibility in initPropriets, not through an enableFiltrar method.
     */
    private void chcFiltrarTurnoItemStateChanged(ItemEvent evt) {
    }

    /**
     * Must run after initComponents, because it registers this panel as the print listener and
     * wires the shift search component, and both need the widgets to exist.
     */
    private void initPropriets() {
        // Both print panels report back to this object, which is why print and isValidBeforePrint
        // receive a name to tell the two apart.
        printReportPanelGrafico.setListener(this);
        printReportPanelListagem.setListener(this);
        putClientProperty("ACCESS", -10);
        // The shift search component has no data source until this DAO is set, so shift lookups
        // depend on this line.
        pnlTurno.setBaseDAO(DAOFactory.getInstance().getDAOTurnoDeTrabalho());
        chcFiltrarTurno.addComponentToControlVisibility(pnlTurno);
    }

    /**
     * Seeds only the upper bounds: 999999 for the Long ids and 9999 for the Short SubOS, which
     * fits well below the short maximum of 32767. The initial bounds stay empty, so enabling a
     * filter still requires an initial value in isValidBeforePrint.
     */
    private void initFields() {
        txtIdProdutoFinal.setLong(999999L);
        txtOSFinal.setLong(999999L);
        txtSubOSFinal.setShort((short) 9999);
        txtIdCelulaFinal.setLong(999999L);
        txtIdTpEventoFinal.setLong(999999L);
    }

    /**
     * Hides every range panel to match the unticked checkboxes. The shift component is left to the
     * visibility link made in initPropriets.
     */
    private void initPanels() {
        pnlData.setVisible(false);
        pnlTipoEvento2.setVisible(false);
        pnlOS.setVisible(false);
        pnlSubOS.setVisible(false);
        pnlCelulaProdutiva.setVisible(false);
        pnlProduto.setVisible(false);
    }

    /**
     * Preselecting Analitico means TIPO_REL is 1 unless the user switches to Sintetico.
     */
    private void initRadios() {
        rdbAnalitico.setSelected(true);
    }

    /**
     * Called by a PrintReportPanel after validation, with that panel's name and an output option
     * op passed straight to exportHibernate. It builds the full parameter map, sends it to the
     * report-options service, then exports the matching template.
     */
    @Override
    public void print(String name, int op) {
        try {
            // The map is untyped and keyed by the report's parameter names. Every key is filled on
            // every print, whether or not its filter is on.
            HashMap h = new HashMap();
            // Each range is sent together with its FILTRAR_ flag from isSelectedFlag. Hidden range
            // fields still contribute their values, for example ID_PRODUTO_FINAL stays 999999 from
            // initFields even when the product filter is off.
            h.put("FILTRAR_DATA", chcFiltrarDAta.isSelectedFlag());
            h.put("DATA_INICIAL", pnlData.getDataInicial());
            h.put("DATA_FINAL", pnlData.getDataFinal());
            h.put("FILTRAR_TP_EVENTO", chcFiltrarTpEvento.isSelectedFlag());
            // The event-type bounds are read again from the fields here. The shared tipoEvento
            // field is not used, so a typed id counts even if its lookup failed.
            h.put("ID_TIPO_EVT_INICIAL", txtIdTpEventoInicial.getLong());
            h.put("ID_TIPO_EVT_FINAL", txtIdTpEventoFinal.getLong());
            h.put("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
            h.put("CODIGO_OS_INICIAL", txtOSInicial.getLong());
            h.put("CODIGO_OS_FINAL", txtOSFinal.getLong());
            h.put("FILTRAR_SUBOS", chcFiltrarSubOS.isSelectedFlag());
            // The SubOS bounds are put as Short objects, so the report receives them with the same
            // type that getShort returns.
            h.put("SUB_CODIGO_OS_INICIAL", txtSubOSInicial.getShort());
            h.put("SUB_CODIGO_OS_FINAL", txtSubOSFinal.getShort());
            h.put("FILTRAR_CELULA", chcFiltrarCelulaProdutiva.isSelectedFlag());
            h.put("ID_CELULA_INICIAL", txtIdCelulaInicial.getLong());
            h.put("ID_CELULA_FINAL", txtIdCelulaFinal.getLong());
            h.put("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
            h.put("ID_PRODUTO_INICIAL", txtIdProdutoInicial.getLong());
            h.put("ID_PRODUTO_FINAL", txtIdProdutoFinal.getLong());
            // FECHO carries the closing-text component's result unchanged.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // Maps the listing-type radios to 1 for Analitico and 0 for Sintetico.
            h.put("TIPO_REL", ((rdbAnalitico.isSelected()) ? (short) 1 : (short) 0));
            h.put("P_FILTRAR_TURNO", chcFiltrarTurno.isSelectedFlag());
            // The shift identifier is put even when the shift filter is off. In that case it can
            // be null, and P_FILTRAR_TURNO carries the flag beside it.
            h.put("P_ID_TURNO", (Long) pnlTurno.getValueIdentificadorCodigo());

            // Checks Célula first, then Colaborador, so only one TIPO_EVENTO value is written. For
            // example, Colaborador selected gives 1.
            if (rdbTipoEventoCelula.isSelected()) {
                h.put("TIPO_EVENTO", (short) 0);
            } else {
                if (rdbTipoEventoColaborador.isSelected()) {
                    h.put("TIPO_EVENTO", (short) 1);
                } else {
                    // Reached for "Ambos" and also when no event-type radio is selected, which is
                    // the starting state.
                    h.put("TIPO_EVENTO", (short) 5);
                }
            }

            // Runs before the export, with the same map instance and the currently selected menu
            // node, under the operation name "setarParametrosRelatorio".
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", h).
                    setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");
            // Case-insensitive match on the panel names set in initComponents. A name other than
            // the two known ones falls through and nothing is exported.
            if (name.equalsIgnoreCase("listagem")) {
                RelatorioService.exportHibernate(getReport(), h, op);
            } else if (name.equalsIgnoreCase("grafico")) {
                RelatorioService.exportHibernate(getReportGrafico(), h, op);
            }

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here. The stack goes to the log and the user sees a
            // generic error message.
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório...");
        }
    }

    /**
     * Checks each enabled filter in a fixed order: date, event type, cell, product, OS, SubOS,
     * then shift. The first failure shows a message, moves focus to the offending field and
     * returns false, so only one problem is reported per attempt. The name argument is not
     * consulted, so both reports get the same checks.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Uses isSelected directly rather than panel visibility. A filter is validated only when
        // its checkbox is ticked.
        if (chcFiltrarDAta.isSelected()) {
            if (pnlData.getDataInicial() == null) {
                DialogsHelper.showError("Campo Data Inicial Obrigatorio");
                pnlData.requestFocus();
                return false;
            }
            if (pnlData.getDataFinal() == null) {
                DialogsHelper.showError("Campo Data Final Obrigatorio");
                pnlData.requestFocus();
                return false;
            }
            // The null checks above run first, so calling after here cannot hit a missing date.
            // after is strict, so equal start and end dates pass.
            if (pnlData.getDataInicial().after(pnlData.getDataFinal())) {
                DialogsHelper.showError(" Data Inicial menor que Data Final");
                pnlData.requestFocus();
                return false;
            }
        }
        // Each range check has the same shape: initial present, final present, then initial not
        // greater than final.
        if (chcFiltrarTpEvento.isSelected()) {
            if (txtIdTpEventoInicial.getLong() == null) {
                DialogsHelper.showError(" Campo Tipo Evento Inicial é obrigatório");
                txtIdTpEventoInicial.requestFocus();
                return false;
            }
            if (txtIdTpEventoFinal.getLong() == null) {
                DialogsHelper.showError(" Campo Tipo Evento Final é obrigatório");
                txtIdTpEventoFinal.requestFocus();
                return false;
            }
            // Both values are known to be non-null here, so unboxing is safe. For example, inicial
            // 10 and final 5 gives 10 > 5, which fails and focuses the initial field, while 5 and
            // 5 passes.
            if (txtIdTpEventoInicial.getLong() > txtIdTpEventoFinal.getLong()) {
                DialogsHelper.showError("Tipo Evento inicial não pode ser maior do que Tipo Evento final");
                txtIdTpEventoInicial.requestFocus();
                return false;
            }

        }
        if (chcFiltrarCelulaProdutiva.isSelected()) {
            if (txtIdCelulaInicial.getLong() == null) {
                DialogsHelper.showError(" Campo Célula Inicial é obrigatório");
                txtIdCelulaInicial.requestFocus();
                return false;
            }
            if (txtIdCelulaFinal.getLong() == null) {
                DialogsHelper.showError(" Campo Célula Final é obrigatório");
                txtIdCelulaFinal.requestFocus();
                return false;
            }
            if (txtIdCelulaInicial.getLong() > txtIdCelulaFinal.getLong()) {
                DialogsHelper.showError("Célula inicial não pode ser maior do que Célula final");
                txtIdCelulaInicial.requestFocus();
                return false;
            }
        }
        if (chcFiltrarProduto.isSelected()) {
            if (txtIdProdutoInicial.getLong() == null) {
                DialogsHelper.showError(" Campo Produto Inicial é obrigatório");
                txtIdProdutoInicial.requestFocus();
                return false;
            }
            if (txtIdProdutoFinal.getLong() == null) {
                DialogsHelper.showError(" Campo Produto Final é obrigatório");
                txtIdProdutoFinal.requestFocus();
                return false;
            }
            if (txtIdProdutoInicial.getLong() > txtIdProdutoFinal.getLong()) {
                DialogsHelper.showError("Produto inicial não pode ser maior do que Produto final");
                txtIdProdutoInicial.requestFocus();
                return false;
            }
        }
        if (chcFiltrarOS.isSelected()) {
            if (txtOSInicial.getLong() == null) {
                DialogsHelper.showError(" Campo OS Inicial é obrigatório");
                txtOSInicial.requestFocus();
                return false;
            }
            if (txtOSFinal.getLong() == null) {
                DialogsHelper.showError(" Campo OS Final é obrigatório");
                txtOSFinal.requestFocus();
                return false;
            }
            if (txtOSInicial.getLong() > txtOSFinal.getLong()) {
                DialogsHelper.showError("OS inicial não pode ser maior do que OS final");
                txtOSInicial.requestFocus();
                return false;
            }
        }
        // SubOS uses getShort, but the same three-step rule applies. For example, 3 to 9999 passes
        // with the default final bound.
        if (chcFiltrarSubOS.isSelected()) {
            if (txtSubOSInicial.getShort() == null) {
                DialogsHelper.showError(" Campo SubOS Inicial é obrigatório");
                txtSubOSInicial.requestFocus();
                return false;
            }
            if (txtSubOSFinal.getShort() == null) {
                DialogsHelper.showError(" Campo SubOS Final é obrigatório");
                txtSubOSFinal.requestFocus();
                return false;
            }
            if (txtSubOSInicial.getShort() > txtSubOSFinal.getShort()) {
                DialogsHelper.showError("SubOS inicial não pode ser maior do que SubOS final");
                txtSubOSInicial.requestFocus();
                return false;
            }
        }
        // The && short-circuits, so the shift value is read only when the shift filter is on. A
        // ticked shift filter with nothing chosen blocks the print.
        if (chcFiltrarTurno.isSelected() &&
            (Long) pnlTurno.getValueIdentificadorCodigo() == null) {
            DialogsHelper.showError("Turno de Trabalho não Informado!");
            pnlTurno.requestFocus();
            return false;
        }
        // Reached only when every enabled filter passed, which lets the print panel go on to call
        // print.
        return true;
    }

    /**
     * Resolves the initial event type. The result is stored in the shared tipoEvento field and
     * then written to the initial fields. A not-found exception only rewrites the description and
     * leaves the typed id in place.
     */
    private void pesquisaTipoEventoInicial(Long id) {
        try {
            // id may be null, either from an empty field on focus loss or from the search button,
            // and the lookup utility receives it as is.
            tipoEvento = TipoEventoUtilities.findTipoEvento(id);
            tipoEventoInicialToScreen(tipoEvento);
        } catch (TipoEventoNotFoundException ex) {
            // This message ends with a period. The null branch in tipoEventoInicialToScreen writes
            // the same text without a period, so the two outcomes can be told apart on screen.
            txtDescriTpEventoInicial.setText("Evento inexistente.");
        } catch (ExceptionService ex) {
            // Other service failures are logged with the exception's class and show the
            // exception's own message rather than a fixed text.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void pesquisaTipoEventoFinal(Long id) {
        try {
            tipoEvento = TipoEventoUtilities.findTipoEvento(id);
            tipoEventoFinalToScreen(tipoEvento);
        } catch (TipoEventoNotFoundException ex) {
            txtDescriTpEventoFinal.setText("Evento inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * A found event type rewrites the id field with its identifier and shows its description. A
     * null result leaves the id as typed and shows "Evento inexistente".
     */
    private void tipoEventoFinalToScreen(TipoEvento tipoEvento) {
        if (tipoEvento != null) {
            txtIdTpEventoFinal.setLong(tipoEvento.getIdentificador());
            txtDescriTpEventoFinal.setText(tipoEvento.getDescricao());
        } else {
            // Without this branch, a null lookup result would leave the description from a
            // previous successful lookup next to a different id.
            txtDescriTpEventoFinal.setText("Evento inexistente");
        }
    }

    private void tipoEventoInicialToScreen(TipoEvento tipoEvento) {
        if (tipoEvento != null) {
            txtIdTpEventoInicial.setLong(tipoEvento.getIdentificador());
            txtDescriTpEventoInicial.setText(tipoEvento.getDescricao());
        } else {
            txtDescriTpEventoInicial.setText("Evento inexistente");
        }
    }

    /**
     * Shows the date range only while the checkbox is ticked. The hidden panel keeps its dates,
     * and print still sends them.
     */
    private void enableFiltrarData() {
        boolean b = chcFiltrarDAta.isSelected();
        pnlData.setVisible(b);
    }

    private void enableFiltrarTpEvento() {
        boolean b = chcFiltrarTpEvento.isSelected();
        pnlTipoEvento2.setVisible(b);
    }

    private void enableFiltrarOS() {
        boolean b = chcFiltrarOS.isSelected();
        pnlOS.setVisible(b);
    }

    private void enableFiltrarSubOS() {
        boolean b = chcFiltrarSubOS.isSelected();
        pnlSubOS.setVisible(b);
    }

    private void enableFiltrarCelulaProd() {
        boolean b = chcFiltrarCelulaProdutiva.isSelected();
        pnlCelulaProdutiva.setVisible(b);
    }

    private void enableFiltrarProduto() {
        boolean b = chcFiltrarProduto.isSelected();
        pnlProduto.setVisible(b);
    }

    /**
     * Unlike the event-type lookups, the result goes into a local variable and straight to the
     * screen, so nothing is shared between the two cell lookups.
     */
    private void findCelulaInicial(Long aLong) {
        try {
            CelulaProdutiva cel = CelulaProdutivaUtilities.findCelulaProdutiva(aLong);
            // Writing the identifier back normalises the id field to the record that was actually
            // found, for example after a search started from the button.
            txtIdCelulaInicial.setLong(cel.getIdentificador());
            txtDescCelInicial.setText(cel.getDescricao());
        } catch (CelulaProdutivaNotFoundException ex) {
            // Not found only changes the description, and the typed id stays. isValidBeforePrint
            // checks only that the id is present and ordered, not that it exists.
            txtDescCelInicial.setText("Célula inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Células Produtivas.");
        }
    }

    private void findCelulaFinal(Long aLong) {
        try {
            CelulaProdutiva cel = CelulaProdutivaUtilities.findCelulaProdutiva(aLong);
            txtIdCelulaFinal.setLong(cel.getIdentificador());
            txtDescCelFinal.setText(cel.getDescricao());
        } catch (CelulaProdutivaNotFoundException ex) {
            txtDescCelFinal.setText("Célula inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Células Produtivas.");
        }
    }

    /**
     * Follows the cell pattern but shows getNome and separates an inactive product from a missing
     * one.
     */
    private void findProdutoInicial(Long aLong) {

        try {
            Produto cel = ProdutoUtilities.findProdutoPorIdentificador(aLong);
            txtIdProdutoInicial.setLong(cel.getIdentificador());
            txtDescProdutoInicial.setText(cel.getNome());
        } catch (ProdutoNotActiveException ex) {
            // The specific product exceptions are handled before ExceptionService, so inactive and
            // missing products update the description instead of opening an error dialog.
            txtDescProdutoInicial.setText("Produto inativo.");
        } catch (ProdutoNotFoundException ex) {
            txtDescProdutoInicial.setText("Produto inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Produtos.");
        }
    }

    private void findProdutoFinal(Long aLong) {
        try {
            Produto cel = ProdutoUtilities.findProdutoPorIdentificador(aLong);
            txtIdProdutoFinal.setLong(cel.getIdentificador());
            txtDescProdutoFinal.setText(cel.getNome());
        } catch (ProdutoNotActiveException ex) {
            txtDescProdutoFinal.setText("Produto inativo.");
        } catch (ProdutoNotFoundException ex) {
            txtDescProdutoFinal.setText("Produto inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Produtos.");
        }
    }

    /**
     * Initialises CoreReportUtil with the logged company on each call, then builds the path
     * <reports
     * base>/manufatura/sobencomenda/listagens/listagemeventosossobencomenda/LISTAGEM_EVENTOS_OS_SOB_ENCOMENDA.jasper.
     */
    private String getReport() {
        // Must come before getPathReports, because the base path it returns is read only after
        // this instance call for the current company.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        // File.separator makes the folder joins follow the running platform, for example "/" on
        // Unix-like systems and "\" on Windows.
        return CoreReportUtil.getPathReports() + File.separator + "manufatura"
                + File.separator + "sobencomenda" + File.separator + "listagens"
                + File.separator + "listagemeventosossobencomenda" + File.separator + "LISTAGEM_EVENTOS_OS_SOB_ENCOMENDA.jasper";
    }

    /**
     * Same base folders and the same initialise-then-read order as getReport. Only the file name
     * differs, pointing to the chart template used for the "grafico" panel.
     */
    private String getReportGrafico() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "manufatura"
                + File.separator + "sobencomenda" + File.separator + "listagens"
                + File.separator + "listagemeventosossobencomenda" + File.separator + "OUTROS_EVENTOS_OS_SOB_ENCOMENDA_GRAFICO.jasper";
    }

}
