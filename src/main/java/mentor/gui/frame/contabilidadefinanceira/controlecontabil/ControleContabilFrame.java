/*
 * Computes a management index over each sub-period of a chosen control interval and shows the
 * results as a table with one row per index line, plus a chart for the selected row. afterShow
 * fills the interval combo, and picking an index in its finder reloads the goals combo through
 * objectFindChanged and loadMetas. The Calcular button queues a MentorRunnable that validates the
 * inputs, rebuilds the columns, calls AuxIndiceEconomico once per period and merges the results
 * per line in processData. The column check boxes rebuild only the column model, while row
 * selection and the chart options redraw the chart. The options menu either moves the content into
 * a dialog or exports the table rows to an xls file.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoNormEnc;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.IntervaloControleCont;
import com.touchcomp.basementor.model.vo.IntervaloControleContPer;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementor.model.vo.MetaControleContabil;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico.ExceptionIndiceEconomico;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.indiceeconomico.AuxIndiceEconomico;
import com.touchcomp.basementorservice.service.impl.planoconta.ServicePlanoContaImpl;
import com.touchcomp.basementorservice.service.impl.saldoconta.ServiceSaldoContaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar.UtilExportarControleGerencialExcel;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.model.LinhasContContabilColumnModel;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.model.LinhasContContabilTableModel;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinhaVlr;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as its own listener for the finder, the check boxes and the button, and as the option-menu
 * and after-show handler, so every callback below dispatches on the event source.
 */
public class ControleContabilFrame extends ContatoPanel implements EntityChangedListener, ItemListener, ActionListener, OptionMenuClass, AfterShow {

    private static final TLogger logger = TLogger.get(ControleContabilFrame.class);

    public static final int LINHA_SINAL = 1000;
    public static final int LINHA_INDICE_GER = 1001;
    public static final int LINHA_INDICE_GER_OBJ = 1000;
    public static final int VALOR_APURADO = 5;

    private ContatoConfirmButton btnCalcular;
    private ContatoCheckBox chcExibirDiferencaMetaRealizado;
    private ContatoCheckBox chcExibirMeta;
    private ContatoCheckBox chcExibirParametros;
    private ContatoCheckBox chcExibirPercMetaRealizado;
    private ContatoCheckBox chcExibirRealizado;
    private ContatoCheckBox chcGraficoMeta;
    private ContatoCheckBox chcGraficoRealizado;
    private ContatoCheckBox chkDesconsiderarEncerramento;
    private ContatoComboBox cmbMetasGerenciais;
    private ContatoComboBox cmbPeriodos;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupTipoCalculo;
    private ContatoButtonGroup groupTipoDashboard;
    private ContatoButtonGroup groupTipoData;
    private ContatoButtonGroup groupTipoGrafico;
    private ContatoButtonGroup groupTipoLancamento;
    private ContatoLabel lblPeriodo;
    private SearchEntityFrame pnlCentroResultado;
    private ContatoPanel pnlConteudo;
    private ContatoPanel pnlDadosGrafico;
    private ContatoPanel pnlGrafico;
    private SearchEntityFrame pnlIndiceEconomico;
    private ContatoPanel pnlOpcoesGrafico;
    private ContatoPanel pnlParametros;
    private ContatoRadioButton rdbBarra;
    private ContatoRadioButton rdbGerarPeriodo;
    private ContatoRadioButton rdbGerarSobreEncerramento;
    private ContatoRadioButton rdbLinha;
    private JScrollPane scrollValores;
    private ContatoTable tblValores;

    /**
     * Defaults are applied before initFields attaches the item listeners, so selecting
     * chcExibirRealizado here does not trigger recreateModels during construction.
     */
    public ControleContabilFrame() {
        initComponents();
        initData();
        initFields();
    }

    /**
     * Builds the whole widget tree inside pnlConteudo, so destacarJanela can move all of it at
     * once. pnlConteudo rows are: the parameter toggle at gridy 2, the parameter and option tabs
     * at 3, the button at 4 and the split pane at 6. The split pane holds the values table on top
     * and the chart area below.
     */
    private void initComponents() {

        groupTipoDashboard = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        groupTipoData = new ContatoButtonGroup();
        groupTipoCalculo = new ContatoButtonGroup();
        groupTipoGrafico = new ContatoButtonGroup();
        pnlConteudo = new ContatoPanel();
        chcExibirParametros = new ContatoCheckBox();
        btnCalcular = new ContatoConfirmButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoScrollPane1 = new ContatoScrollPane();
        pnlDadosGrafico = new ContatoPanel();
        pnlOpcoesGrafico = new ContatoPanel();
        chcGraficoMeta = new ContatoCheckBox();
        chcGraficoRealizado = new ContatoCheckBox();
        rdbBarra = new ContatoRadioButton();
        rdbLinha = new ContatoRadioButton();
        pnlGrafico = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        scrollValores = new JScrollPane();
        tblValores = new ContatoTable();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlParametros = new ContatoPanel();
        pnlIndiceEconomico = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        lblPeriodo = new ContatoLabel();
        cmbPeriodos = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbMetasGerenciais = new ContatoComboBox();
        contatoPanel6 = new ContatoPanel();
        rdbGerarSobreEncerramento = new ContatoRadioButton();
        rdbGerarPeriodo = new ContatoRadioButton();
        chkDesconsiderarEncerramento = new ContatoCheckBox();
        pnlCentroResultado = new SearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        chcExibirRealizado = new ContatoCheckBox();
        chcExibirPercMetaRealizado = new ContatoCheckBox();
        chcExibirMeta = new ContatoCheckBox();
        chcExibirDiferencaMetaRealizado = new ContatoCheckBox();

        chcExibirParametros.setText("Exibir Parametros");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlConteudo.add(chcExibirParametros, gridBagConstraints);

        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(100, 20));
        btnCalcular.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        pnlConteudo.add(btnCalcular, gridBagConstraints);

        // Vertical split with the divider 400 pixels down, leaving the table above and the chart
        // options and chart below.
        contatoSplitPane1.setDividerLocation(400);
        contatoSplitPane1.setDividerSize(7);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        contatoSplitPane1.setOneTouchExpandable(true);

        pnlOpcoesGrafico.setBorder(BorderFactory.createTitledBorder("Opções"));
        pnlOpcoesGrafico.setMinimumSize(new Dimension(100, 23));
        pnlOpcoesGrafico.setPreferredSize(new Dimension(100, 23));

        chcGraficoMeta.setText("Meta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoesGrafico.add(chcGraficoMeta, gridBagConstraints);

        chcGraficoRealizado.setText("Realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoesGrafico.add(chcGraficoRealizado, gridBagConstraints);

        // Bar and line share one group, so only one chart type can be selected. Neither is
        // selected here, which makes showChart fall back to the line type.
        groupTipoGrafico.add(rdbBarra);
        rdbBarra.setText("Barra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 9, 0);
        pnlOpcoesGrafico.add(rdbBarra, gridBagConstraints);

        groupTipoGrafico.add(rdbLinha);
        rdbLinha.setText("Linha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoesGrafico.add(rdbLinha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        pnlDadosGrafico.add(pnlOpcoesGrafico, gridBagConstraints);

        pnlGrafico.setBorder(BorderFactory.createTitledBorder("Gráfico"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDadosGrafico.add(pnlGrafico, gridBagConstraints);

        contatoScrollPane1.setViewportView(pnlDadosGrafico);

        contatoSplitPane1.setRightComponent(contatoScrollPane1);

        contatoTabbedPane2.setMinimumSize(new Dimension(100, 300));
        contatoTabbedPane2.setPreferredSize(new Dimension(100, 300));

        contatoPanel7.setMinimumSize(new Dimension(100, 100));

        // With AUTO_RESIZE_OFF on the table, each extra period column widens the table, and the
        // always-present horizontal scroll bar lets it scroll instead of squeezing columns.
        scrollValores.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollValores.setMinimumSize(new Dimension(452, 419));

        tblValores.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblValores.setRowHeight(18);
        tblValores.setShowHorizontalLines(false);
        scrollValores.setViewportView(tblValores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(scrollValores, gridBagConstraints);

        contatoTabbedPane2.addTab("Valores", contatoPanel7);

        contatoSplitPane1.setTopComponent(contatoTabbedPane2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlConteudo.add(contatoSplitPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 3, 0);
        pnlParametros.add(pnlIndiceEconomico, gridBagConstraints);

        pnlParametros.add(contatoPanel2, new GridBagConstraints());

        contatoPanel3.setMinimumSize(new Dimension(250, 40));
        contatoPanel3.setPreferredSize(new Dimension(250, 40));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        contatoPanel3.add(contatoPanel5, new GridBagConstraints());

        lblPeriodo.setText("Períodos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(lblPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(cmbPeriodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlParametros.add(contatoPanel3, gridBagConstraints);

        contatoLabel2.setText("Metas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlParametros.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlParametros.add(cmbMetasGerenciais, gridBagConstraints);

        // Only the encerramento radio changes the calculation: calcularCustomizado uses the normal
        // balance type whenever it is not selected, including when neither radio is selected.
        groupTipoCalculo.add(rdbGerarSobreEncerramento);
        rdbGerarSobreEncerramento.setText("Gerar Sobre encerramento");
        contatoPanel6.add(rdbGerarSobreEncerramento, new GridBagConstraints());

        groupTipoCalculo.add(rdbGerarPeriodo);
        rdbGerarPeriodo.setText("Gerar sobre período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel6.add(rdbGerarPeriodo, gridBagConstraints);

        chkDesconsiderarEncerramento.setText("Gerar Sobre Saldo Efetivo (Desconsiderando Encerramento)");
        contatoPanel6.add(chkDesconsiderarEncerramento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlParametros.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 3, 0);
        pnlParametros.add(pnlCentroResultado, gridBagConstraints);

        contatoTabbedPane1.addTab("Parâmetros", pnlParametros);

        chcExibirRealizado.setText("Exibir Realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExibirRealizado, gridBagConstraints);

        chcExibirPercMetaRealizado.setText("Exibir % meta por realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExibirPercMetaRealizado, gridBagConstraints);

        chcExibirMeta.setText("Exibir meta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExibirMeta, gridBagConstraints);

        chcExibirDiferencaMetaRealizado.setText("Exibir diferença Meta - Realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        contatoPanel4.add(chcExibirDiferencaMetaRealizado, gridBagConstraints);

        contatoTabbedPane1.addTab("Opções", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlConteudo.add(contatoTabbedPane1, gridBagConstraints);

        // Default constraints place pnlConteudo in the first free cell; destacarJanela later
        // re-adds it with its own constraints.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlConteudo, gridBagConstraints);
    }

    /**
     * Wires listeners and DAOs after the widgets exist. It must run once, because every call would
     * register the listeners again.
     */
    private void initFields() {
        this.putClientProperty("ACCESS", -10);
        // Only the index finder registers this panel, so only an index change reaches
        // objectFindChanged and reloads the goals.
        pnlIndiceEconomico.addEntityChangedListener(this);
        chcExibirParametros.addComponentToControlVisibility(contatoTabbedPane1);
        pnlIndiceEconomico.setBaseDAO(DAOFactory.getInstance().getDAOIndiceEconomico());
        pnlCentroResultado.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroResultadoContFin());
        pnlCentroResultado.getLblCustom().setText("Centro de Resultado");
        btnCalcular.addActionListener(this);
        tblValores.setReadWrite();
        tblValores.setProcessFocusFirstCell(false);
        tblValores.setGetOutTableLastCell(false);
        // This runs after initComponents, so the 20-pixel row height replaces the 18 set there.
        tblValores.setRowHeight(20);
        // The check box value is passed in both calculation branches of calcularCustomizado,
        // whichever radio is chosen.
        rdbGerarPeriodo.addComponentToControlVisibility(chkDesconsiderarEncerramento);
        // Single selection, because the chart draws exactly one selected row.
        tblValores.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblValores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                tblValores.getSelectedRow();
                // Any selection change redraws the chart, including the clearSelection done after
                // a calculation, which leaves the chart panel empty.
                showChart();
            }
        });
        // The four display check boxes and the four chart controls all go to itemStateChanged,
        // which splits them into a column rebuild or a chart redraw.
        chcExibirMeta.addItemListener(this);
        chcExibirPercMetaRealizado.addItemListener(this);
        chcExibirRealizado.addItemListener(this);
        chcExibirDiferencaMetaRealizado.addItemListener(this);
        rdbBarra.addItemListener(this);
        rdbLinha.addItemListener(this);
        chcGraficoMeta.addItemListener(this);
        chcGraficoRealizado.addItemListener(this);

        scrollValores.getViewport().addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                System.out.println("teste");
            }
        });

        // Scrolls the values table ten pixels per unit step of the vertical bar.
        scrollValores.getVerticalScrollBar().setUnitIncrement(10);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Reacts only when the source is the index finder. Any other finder that calls this listener
     * is ignored.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlIndiceEconomico)) {
            loadMetas();
        }
    }

    /**
     * Hands the calculation to MainFrame as a MentorRunnable labelled "Calculando...", so the
     * button handler returns right away.
     */
    private void processarIndicesGerenciais() {
        MentorRunnable runnable = new MentorRunnable(getClass().getCanonicalName(), "Calculando...") {
            @Override
            public void run() {
                processarIndicesGerenciaisInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    /**
     * Validates in a fixed order: index, then logged company, then interval. Each missing value
     * shows a message and stops. The result centre and the goal may be null and are passed on
     * unchanged.
     */
    private void processarIndicesGerenciaisInternal() {
        IndiceEconomico indice = (IndiceEconomico) pnlIndiceEconomico.getCurrentObject();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        CentroResultadoContFin centroResultado = (CentroResultadoContFin) pnlCentroResultado.getCurrentObject();
        MetaControleContabil metas = (MetaControleContabil) cmbMetasGerenciais.getSelectedItem();
        if (indice == null) {
            DialogsHelper.showInfo("Informe o indice gerencial.");
            pnlIndiceEconomico.requestFocus();
            return;
        }
        if (empresa == null) {
            DialogsHelper.showInfo("Informe a empresa.");
            return;
        }

        IntervaloControleCont intervalo = (IntervaloControleCont) cmbPeriodos.getSelectedItem();
        if (intervalo == null) {
            DialogsHelper.showInfo("Selecione um intervalo.");
            cmbPeriodos.requestFocus();
            return;
        }

        try {
            // Clearing first means that a run which fails part-way leaves an empty table, not rows
            // from the previous run.
            tblValores.clear();
            calcularCustomizado(indice, empresa, centroResultado, intervalo, metas);
            // Drops any selection left after the new rows are added, so the chart does not keep
            // showing a row from the earlier run.
            tblValores.clearSelection();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.\n" + ex.getMessage());
        } catch (ExceptionInvalidData | ExceptionJEPParser | ExceptionObjNotFound | ExceptionIndiceEconomico e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(((ExceptionBase) e).getFormattedMessage());
        }
    }

    /**
     * ItemEvent fires on both selecting and deselecting. Switching the chart radio from bar to
     * line therefore fires twice (one deselect, one select), and showChart runs twice.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(chcExibirMeta) || e.getSource().equals(chcExibirPercMetaRealizado)
                || e.getSource().equals(chcExibirRealizado) || e.getSource().equals(chcExibirDiferencaMetaRealizado)) {
            recreateModels();
        } else if (e.getSource().equals(chcGraficoMeta) || e.getSource().equals(chcGraficoRealizado) || e.getSource().equals(rdbBarra) || e.getSource().equals(rdbLinha)) {
            showChart();
        }
    }

    /**
     * Called from the constructor and again from afterShow. On the second call, setSelected only
     * fires an item event if a box was unchecked in the meantime.
     */
    private void initData() {
        chcExibirRealizado.setSelected(true);
        chcExibirParametros.setSelected(true);
    }

    /**
     * Builds the columns for the interval, then runs the index once per period and merges each
     * period's result maps into processedData. The rows go to the table in one call at the end.
     * Example: an interval of three periods and an index returning four lines gives three calls
     * and four rows, each holding three value entries in period order.
     */
    private void calcularCustomizado(IndiceEconomico indice, Empresa empresa, CentroResultadoContFin centroResultado, IntervaloControleCont intervalo, MetaControleContabil metas) throws ExceptionService, ExceptionInvalidData, ExceptionJEPParser, ExceptionObjNotFound, ExceptionIndiceEconomico {
        createColumnTableModelPeriodo(intervalo);
        LinkedList<ControleContLinha> processedData = new LinkedList<>();

        // Both service beans are fetched once from the Spring context and reused to build a new
        // AuxIndiceEconomico on every iteration.
        ServicePlanoContaImpl servicePlanoConta = (ServicePlanoContaImpl) ConfApplicationContext.getBean(ServicePlanoContaImpl.class);
        ServiceSaldoContaImpl serviceSaldoConta = (ServiceSaldoContaImpl) ConfApplicationContext.getBean(ServiceSaldoContaImpl.class);

        for (IntervaloControleContPer per : intervalo.getIntervalos()) {
            // Reloads the index by its identifier before each period's call instead of reusing the
            // object from the previous iteration.
            indice = (IndiceEconomico) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOIndiceEconomico(), indice.getIdentificador());
            List<HashMap> returned;
            // The two calls differ only in the balance type. The encerramento type is used when
            // the encerramento radio is selected, the normal type otherwise. Both pass null in the
            // same position and the desconsiderar-encerramento flag.
            if (rdbGerarSobreEncerramento.isSelected()) {
                returned = new AuxIndiceEconomico(servicePlanoConta, serviceSaldoConta).gerarIndiceEconomico(indice, metas, empresa.getGrupoEmpresa(), centroResultado, per.getDataInicial(), per.getDataFinal(), EnumConstantsTipoSaldoNormEnc.TIPO_SALDO_ENCERRAMENTO.getValue(), null, chkDesconsiderarEncerramento.isSelectedFlag());
            } else {
                returned = new AuxIndiceEconomico(servicePlanoConta, serviceSaldoConta).gerarIndiceEconomico(indice, metas, empresa.getGrupoEmpresa(), centroResultado, per.getDataInicial(), per.getDataFinal(), EnumConstantsTipoSaldoNormEnc.TIPO_SALDO_NORMAL.getValue(), null, chkDesconsiderarEncerramento.isSelectedFlag());
            }
            processData(returned, processedData, per);
        }

        tblValores.addRows(processedData, false);
    }

    /**
     * Rebuilds the column list from the interval's periods and the display check boxes, then
     * installs a new table model and column model over the rows the table holds at that moment. A
     * null interval returns with the current model left in place.
     */
    private void createColumnTableModelPeriodo(IntervaloControleCont intervalo) {
        if (intervalo == null) {
            return;
        }

        LinkedList itens = new LinkedList();
        int indexList = 0;
        int indexColumn = 0;
        String html = null;

        // The first column is always present: a 75-wide header reading Linha, in the darker grey,
        // tagged with period index 0.
        html = "<html><b></b><br>Linha</html>";
        Color color = new Color(153, 153, 153);
        itens.add(new ItemDetalheTabela(indexColumn, html, true, 75, "getValorMeta", indexList, color));
        indexColumn++;

        // Each period adds up to four 20-wide columns in the fixed order Meta, Rel, Meta-Rel,
        // Meta/Rel, each naming the ControleContLinhaVlr getter it reads. Example: two periods
        // with Meta and Rel checked give columns 0 Linha, 1 and 2 for the first period and 3 and 4
        // for the second.
        for (IntervaloControleContPer per : intervalo.getIntervalos()) {
            color = new Color(153, 153, 153);
            // Alternates the header colour by period: even period indexes get light grey F0F0F0
            // and odd ones the darker 153 grey, so the columns of adjacent periods can be told
            // apart.
            if (indexList % 2 == 0) {
                color = new Color(0xF0, 0xF0, 0xF0);
            }
            if (chcExibirMeta.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Meta</html>";
                itens.add(new ItemDetalheTabela(indexColumn, html, true, 20, "getValorMeta", indexList, color));
                indexColumn++;
            }
            if (chcExibirRealizado.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Rel</html>";
                itens.add(new ItemDetalheTabela(indexColumn, html, true, 20, "getValorRealizado", indexList, color));
                indexColumn++;
            }
            if (chcExibirDiferencaMetaRealizado.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Meta-Rel</html>";
                itens.add(new ItemDetalheTabela(indexColumn, html, true, 20, "getDifMetaReal", indexList, color));
                indexColumn++;
            }
            if (chcExibirPercMetaRealizado.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Meta/Rel</html>";
                itens.add(new ItemDetalheTabela(indexColumn, html, true, 20, "getPercMetaReal", indexList, color));
                indexColumn++;
            }

            // indexList counts periods, not columns, and goes with every column of that period
            // into ItemDetalheTabela.
            indexList++;
        }
        // Passing tblValores.getObjects() lets recreateModels swap the columns without dropping
        // rows already calculated.
        tblValores.setModel(new LinhasContContabilTableModel(tblValores.getObjects(), itens, ControleContLinhaVlr.class));
        tblValores.setColumnModel(new LinhasContContabilColumnModel(itens));
    }

    /**
     * Merges one period's result maps into processedData, keyed by the LinhasIndiceEconomico found
     * under F_LINHA. A line not yet seen becomes a new row at the end, so rows keep the order in
     * which lines first appear. Each map then adds one value entry for this period to its row.
     */
    private void processData(List<HashMap> dados, LinkedList<ControleContLinha> processedData, IntervaloControleContPer per) {
        for (Map dado : dados) {
            LinhasIndiceEconomico linha = (LinhasIndiceEconomico) dado.get("F_LINHA");
            ControleContLinha found = null;
            // Linear search using equals on the line, so the cost grows with the number of rows
            // times the number of result maps per period.
            for (ControleContLinha aux : processedData) {
                if (aux.getLinhaReferencia().equals(linha)) {
                    found = aux;
                    break;
                }
            }
            if (found == null) {
                found = new ControleContLinha();
                found.setLinhaReferencia(linha);
                processedData.add(found);
            }

            // Copies the realized value, goal, percentage and difference from the line, plus the
            // period, so the column getters and the chart read them per period.
            ControleContLinhaVlr valores = new ControleContLinhaVlr();
            valores.setValorRealizado(linha.getValor());
            valores.setValorMeta(linha.getValorMeta());
            valores.setPercMetaReal(linha.getPercMetaRealizado());
            valores.setDifMetaReal(linha.getDifMetaReal());
            valores.setIntervaloControleCont(per);
            found.getValoresLinhas().add(valores);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcular)) {
            processarIndicesGerenciais();
        }
    }

    /**
     * The option ids 1 and 2 set here are the ones processOption matches.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Destacar Janela"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Exportar Excel"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            destacarJanela();
        } else if (option.getIdOption() == 2) {
            exportarExcel();
        }
    }

    /**
     * Moves pnlConteudo out of this panel and into a dialog sized to the screen area that
     * MainFrame reports. Once setVisible returns, the content is added back here at gridy 1,
     * filling both directions. Adding it back takes it out of the dialog, because a Swing
     * component can have only one parent.
     */
    private void destacarJanela() {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Planejamento");
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        remove(pnlConteudo);
        cd.setContentPane(pnlConteudo);
        cd.setVisible(true);
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = 1;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.fill = GridBagConstraints.BOTH;
        g.weightx = 1;
        g.weighty = 1;
        add(pnlConteudo, g);
    }

    /**
     * Clears the chart panel on every call and only rebuilds it when a row is selected.
     * AuxBuildChart receives the realized and goal check box states and the chart type.
     */
    private void showChart() {
        // 0 = barra, 1 = linha
        short tipoGrafico = 1;
        if (rdbBarra.isSelected()) {
            tipoGrafico = 0;
        }
        ControleContLinha c = (ControleContLinha) tblValores.getSelectedObject();
        pnlGrafico.removeAll();
        if (c != null) {
            GridBagConstraints g = new GridBagConstraints();
            g.gridx = 0;
            g.gridy = 0;
            g.weightx = 1;
            g.weighty = 1;
            g.weightx = 1;
            g.fill = GridBagConstraints.BOTH;
            AuxBuildChart chart = new AuxBuildChart(chcGraficoRealizado.isSelected(), chcGraficoMeta.isSelected(), tipoGrafico);
            pnlGrafico.add(chart.buildChart(c), g);
        }
        // validate and repaint are needed after removeAll and add, otherwise Swing keeps the old
        // layout and pixels on screen.
        pnlGrafico.validate();
        pnlGrafico.repaint();
    }

    /**
     * Loads every control interval into the period combo. A DefaultComboBoxModel built from an
     * array selects its first item, so the first interval is preselected. If the load fails, an
     * error is shown and the combo keeps its previous model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List periodos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOIntervaloControleCont());
            cmbPeriodos.setModel(new DefaultComboBoxModel(periodos.toArray()));
            initData();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os periodos/intervalos gerenciais.");
        }
    }

    /**
     * Replaces the goals combo with the goals whose indiceEconomico equals the finder's current
     * object, ordered by identificador ascending. The first goal becomes the selection and is what
     * the next calculation receives.
     */
    private void loadMetas() {
        try {
            List data = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOMetaControleContabil(), "indiceEconomico", pnlIndiceEconomico.getCurrentObject(), 0, "identificador", true);
            cmbMetasGerenciais.setModel(new DefaultComboBoxModel(data.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as metas.");
        }
    }

    /**
     * Only the columns are rebuilt, from whichever interval is currently selected. The row values
     * stay as last calculated until the next Calcular.
     */
    private void recreateModels() {
        createColumnTableModelPeriodo((IntervaloControleCont) cmbPeriodos.getSelectedItem());
    }

    /**
     * Requires an index and at least one calculated row. It suggests a file name built from the
     * index description with the xls extension, then exports the table rows. The current display
     * flags are passed to the export, so the file covers the same column kinds as the screen. Any
     * exception along the way is logged and reported as an invalid file.
     */
    private void exportarExcel() {
        IndiceEconomico ind = (IndiceEconomico) pnlIndiceEconomico.getCurrentObject();
        try {
            if (pnlIndiceEconomico.getCurrentObject() == null) {
                DialogsHelper.showInfo("Informe o índice gerencial");
                return;
            }
            if (tblValores.getObjects().isEmpty()) {
                DialogsHelper.showInfo("Calcule os valores");
                return;
            }
            String arquivo = ind.getDescricao();
            // The chooser starts from a name built from the index description, and getFileName is
            // applied again to the chosen file with the same xls extension.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xls"));
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xls");
            if (f == null) {
                DialogsHelper.showInfo("Primeiro, selecione um arquivo");
                return;
            }
            // The exporter returns the written file, and that path is then opened with the
            // system's default tool.
            f = new UtilExportarControleGerencialExcel(f, ind, tblValores.getObjects(), chcExibirMeta.isSelected(), chcExibirRealizado.isSelected(), chcExibirPercMetaRealizado.isSelected(), chcExibirDiferencaMetaRealizado.isSelected()).exportar();
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
            ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Arquivo inválido.");
        }
    }
}
