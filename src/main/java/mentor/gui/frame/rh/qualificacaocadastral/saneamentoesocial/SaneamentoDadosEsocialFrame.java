/*
 * Builds a Swing panel that shows, for one eSocial event type at a time, how far each record has
 * moved toward submission: rubrics, job roles, tax allocations, establishments, work schedules,
 * workers and the employer. The user picks an environment radio and an event type, and
 * liberarSaneamento then shows only the matching tab. That tab's process button asks the
 * saneamento service or a DAO for records and turns each one into a HashMap row with STATUS, NR
 * and PROCESSO keys. Rows are sorted by NR, which also drives the red, yellow and green colouring.
 * getTipo and the getPreEvento methods share the environment and company-group filter that decides
 * which pre-event counts.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocCadastroEstabelcimento;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoColaboradorColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoColaboradorTableModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoEmpregadorColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoEmpregadorTableModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoEstabelecimentoColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoEstabelecimentoTableModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoFuncaoColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoFuncaoTableModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoHorarioColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoHorarioTableModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoLotacaoColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoLotacaoTableModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoRubricaColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model.SaneamentoRubricaTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class SaneamentoDadosEsocialFrame extends JPanel implements AfterShow {

    /**
     * One logger serves every catch block in the panel. Each handler logs the exception with its
     * stack trace first and then shows the same message in an error dialog, so a service failure
     * leaves the table unchanged but visible to both user and log.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * String codes equal to the leading digit of each entry in the three search-type combos; for
     * example "2- NÃO REVISADOS" starts with NAO_REVISADOS. The getTipoBusca methods derive the
     * same digit by cutting the combo text rather than reading these fields.
     */
    private String TODOS = "1";
    private String NAO_REVISADOS = "2";
    private String REVISADOS = "3";
    private String ENVIADOS = "4";
    /**
     * Environment codes returned by getTipo and compared with each pre-event's
     * getEventoProdRestritaProducao. Only a selected Produção radio yields 1; every other state,
     * including no radio chosen at all, yields 0.
     */
    private Short TIPO_PRODUCAO = 1;
    private Short TIPO_PRODUCA_RESTRITA = 0;

    private ContatoSearchButton btnProcessarColaborador;
    private ContatoSearchButton btnProcessarDados;
    private ContatoSearchButton btnProcessarEmpregador;
    private ContatoSearchButton btnProcessarEstabelecimentos;
    private ContatoSearchButton btnProcessarFuncao;
    private ContatoSearchButton btnProcessarHorario;
    private ContatoSearchButton btnProcessarLotacao;
    private ContatoCheckBox chcFiltrarFuncao;
    private ContatoCheckBox chcFiltrarHorario;
    private ContatoCheckBox chcFiltrarPeriodo;
    private ContatoComboBox cmbTipoBuscaCargo;
    private ContatoComboBox cmbTipoBuscaColaborador;
    private ContatoComboBox cmbTipoBuscaRubrica;
    private ContatoComboBox cmbTipoEvento;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane14;
    private JScrollPane jScrollPane15;
    private JScrollPane jScrollPane16;
    private JScrollPane jScrollPane17;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblFinal;
    private ContatoLabel lblInicio;
    private ContatoPanel pnlColaborador;
    private ContatoPanel pnlEmpregador;
    private ContatoPanel pnlEstabelecimentos;
    private ContatoPanel pnlFuncao;
    private ContatoPanel pnlFuncao1;
    private ContatoPanel pnlFuncao2;
    private ContatoPanel pnlHorario;
    private ContatoPanel pnlLotacao;
    private ContatoPanel pnlOrdenacao;
    private ContatoSplitPane pnlRubrica;
    private ContatoSplitPane pnlRubrica1;
    private ContatoSplitPane pnlRubrica2;
    private ContatoSplitPane pnlRubrica3;
    /**
     * Both radios join contatoButtonGroup1 in initComponents, so at most one is selected, and
     * neither is selected when the panel opens.
     */
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbProducaoRestrita;
    /**
     * initComponents fills this pane with all seven panels, the constructor empties it, and
     * liberarSaneamento later reinserts exactly one panel for the chosen event type. The panels
     * survive removal because these fields keep referencing them.
     */
    private ContatoTabbedPane tabbedPane;
    /**
     * After initTable, every row object in these tables is a HashMap built by a createHash method,
     * holding the entity under a key such as RUBRICA or FUNCAO, plus STATUS, NR and usually
     * PROCESSO.
     */
    private ContatoTable tblColaboradores;
    private ContatoTable tblEmpregador;
    private ContatoTable tblEstabelecimentos;
    private ContatoTable tblFuncoes;
    private ContatoTable tblHorario;
    private ContatoTable tblLotacaoTributaria;
    private ContatoTable tblRubricas;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;
    /**
     * Each read-only area shows the PROCESSO text of the row currently selected in its tab's
     * table, copied there by the selection listeners registered in initTable.
     */
    private ContatoTextArea txtStatusColaborador;
    private ContatoTextArea txtStatusEmpregador;
    private ContatoTextArea txtStatusEstabelecimentos;
    private ContatoTextArea txtStatusEvento;
    private ContatoTextArea txtStatusFuncao;
    private ContatoTextArea txtStatusHorario;
    private ContatoTextArea txtStatusLotacao;

    /**
     * Creates new form SaneamentoDadosEsocialFrame
     */
    public SaneamentoDadosEsocialFrame() {
        // initComponents must run first because it creates the tables, panels and checkbox that
        // the following calls configure. initTable replaces the placeholder models, and
        // habilitarPeriodo reads the checkbox state.
        initComponents();
        this.putClientProperty("ACCESS", -10);
        // Swaps the generated four-column placeholder models for the saneamento table and column
        // models, and wires the selection and right-click listeners.
        initTable();
        // The period checkbox starts unselected, so this hides the Inicial/Final labels and period
        // fields until the user ticks it.
        habilitarPeriodo();
        // No tab is visible until an event type is chosen. Without this call all seven tabs would
        // show at once, including ones that do not match the selected event.
        tabbedPane.removeAll();
    }

    /**
     * Creates and lays out every widget. Five tables come from the createTable factories, so they
     * get the NR-based row colouring. The establishment and employer tables are plain ContatoTable
     * instances and keep default colours.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel5 = new ContatoLabel();
        cmbTipoEvento = new ContatoComboBox();
        tabbedPane = new ContatoTabbedPane();
        pnlRubrica = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnProcessarDados = new ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        tblRubricas = createTable();
        lblInicio = new ContatoLabel();
        lblFinal = new ContatoLabel();
        chcFiltrarPeriodo = new ContatoCheckBox();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        contatoLabel2 = new ContatoLabel();
        cmbTipoBuscaRubrica = new ContatoComboBox();
        jScrollPane3 = new JScrollPane();
        txtStatusEvento = new ContatoTextArea();
        pnlFuncao = new ContatoPanel();
        pnlRubrica1 = new ContatoSplitPane();
        contatoPanel5 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnProcessarFuncao = new ContatoSearchButton();
        jScrollPane4 = new JScrollPane();
        tblFuncoes = createTableFuncao();
        chcFiltrarFuncao = new ContatoCheckBox();
        contatoLabel3 = new ContatoLabel();
        cmbTipoBuscaCargo = new ContatoComboBox();
        jScrollPane5 = new JScrollPane();
        txtStatusFuncao = new ContatoTextArea();
        pnlEstabelecimentos = new ContatoPanel();
        pnlFuncao1 = new ContatoPanel();
        pnlRubrica2 = new ContatoSplitPane();
        contatoPanel7 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        btnProcessarEstabelecimentos = new ContatoSearchButton();
        jScrollPane6 = new JScrollPane();
        tblEstabelecimentos = new ContatoTable();
        jScrollPane7 = new JScrollPane();
        txtStatusEstabelecimentos = new ContatoTextArea();
        pnlLotacao = new ContatoPanel();
        pnlFuncao2 = new ContatoPanel();
        pnlRubrica3 = new ContatoSplitPane();
        contatoPanel9 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        btnProcessarLotacao = new ContatoSearchButton();
        jScrollPane8 = new JScrollPane();
        tblLotacaoTributaria = createTableLotacao();
        jScrollPane9 = new JScrollPane();
        txtStatusLotacao = new ContatoTextArea();
        pnlHorario = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        contatoPanel12 = new ContatoPanel();
        btnProcessarHorario = new ContatoSearchButton();
        jScrollPane10 = new JScrollPane();
        tblHorario = createTableHorario();
        chcFiltrarHorario = new ContatoCheckBox();
        jScrollPane11 = new JScrollPane();
        txtStatusHorario = new ContatoTextArea();
        pnlColaborador = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        btnProcessarColaborador = new ContatoSearchButton();
        jScrollPane14 = new JScrollPane();
        tblColaboradores = createTableColaborador();
        contatoLabel4 = new ContatoLabel();
        cmbTipoBuscaColaborador = new ContatoComboBox();
        jScrollPane15 = new JScrollPane();
        txtStatusColaborador = new ContatoTextArea();
        pnlEmpregador = new ContatoPanel();
        contatoPanel15 = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        btnProcessarEmpregador = new ContatoSearchButton();
        jScrollPane16 = new JScrollPane();
        tblEmpregador = new ContatoTable();
        jScrollPane17 = new JScrollPane();
        txtStatusEmpregador = new ContatoTextArea();
        contatoLabel1 = new ContatoLabel();
        pnlOrdenacao = new ContatoPanel();
        rdbProducao = new ContatoRadioButton();
        rdbProducaoRestrita = new ContatoRadioButton();

        // Top-level grid rows, read from the constraints below: row 1 holds the environment panel,
        // row 2 the Tipo Evento label, row 3 the event combo, row 4 the tab pane and row 5 a
        // filler label.
        setLayout(new GridBagLayout());

        contatoLabel5.setText("Tipo Evento");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        cmbTipoEvento.setMinimumSize(new Dimension(550, 25));
        cmbTipoEvento.setPreferredSize(new Dimension(550, 25));
        // A JComboBox fires itemStateChanged once for the deselected item and once for the newly
        // selected one. liberarSaneamento therefore runs twice per change, and because it rebuilds
        // the tabs from the current selection both runs end with the same single tab.
        cmbTipoEvento.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoEventoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 10, 0);
        add(cmbTipoEvento, gridBagConstraints);

        // Each table tab other than schedules, workers and employer is a vertical split: the upper
        // part holds filters, button and table, and the lower part holds the status area, with the
        // divider starting 300 pixels from the top.
        pnlRubrica.setDividerLocation(300);
        pnlRubrica.setOrientation(JSplitPane.VERTICAL_SPLIT);

        btnProcessarDados.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnProcessarDados.setText("Processar Rubricas");
        btnProcessarDados.setMaximumSize(new Dimension(170, 10));
        btnProcessarDados.setMinimumSize(new Dimension(170, 10));
        btnProcessarDados.setPreferredSize(new Dimension(170, 10));
        btnProcessarDados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcessarDadosActionPerformed(evt);
            }
        });
        // The button sits in its own inner panel, so its fixed 170-pixel width is not stretched by
        // the outer grid cell.
        contatoPanel3.add(btnProcessarDados, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        // This placeholder model is discarded when initTable sets the real model, so its four
        // titled columns never reach the user.
        tblRubricas.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblRubricas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        lblInicio.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(lblInicio, gridBagConstraints);

        lblFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(lblFinal, gridBagConstraints);

        chcFiltrarPeriodo.setText("Filtrar Periodo");
        // Only changes visibility; the checkbox state itself is read again in processarRubricas,
        // both to validate the periods and to fill the filtrarPeriodo flag.
        chcFiltrarPeriodo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarPeriodoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(chcFiltrarPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtPeriodoFinal, gridBagConstraints);

        contatoLabel2.setText("Tipo de Busca");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        // Every entry must begin with its one-digit code, because getTipoBuscaRubrica sends only
        // the first character to the service; "3- REVISADOS / NÃO ENVIADOS" becomes "3". The other
        // two search combos use the same list.
        cmbTipoBuscaRubrica.setModel(new DefaultComboBoxModel<>(new String[]{"1- TODOS", "2- NÃO REVISADOS", "3- REVISADOS / NÃO ENVIADOS", "4- ENVIADOS COM SUCESSO"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(cmbTipoBuscaRubrica, gridBagConstraints);

        pnlRubrica.setLeftComponent(contatoPanel4);

        jScrollPane3.setMinimumSize(new Dimension(166, 50));
        jScrollPane3.setPreferredSize(new Dimension(166, 50));

        txtStatusEvento.setEditable(false);
        txtStatusEvento.setColumns(20);
        txtStatusEvento.setLineWrap(true);
        txtStatusEvento.setRows(5);
        txtStatusEvento.setWrapStyleWord(true);
        jScrollPane3.setViewportView(txtStatusEvento);

        pnlRubrica.setRightComponent(jScrollPane3);

        // Tab titles given here are never seen, since the constructor removes every tab and
        // liberarSaneamento reinserts panels under its own titles.
        tabbedPane.addTab("Rubricas", pnlRubrica);

        pnlRubrica1.setDividerLocation(300);
        pnlRubrica1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        btnProcessarFuncao.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnProcessarFuncao.setText("Processar Cargos");
        btnProcessarFuncao.setMaximumSize(new Dimension(170, 10));
        btnProcessarFuncao.setMinimumSize(new Dimension(170, 10));
        btnProcessarFuncao.setPreferredSize(new Dimension(170, 10));
        btnProcessarFuncao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcessarFuncaoActionPerformed(evt);
            }
        });
        contatoPanel6.add(btnProcessarFuncao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        tblFuncoes.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblFuncoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(jScrollPane4, gridBagConstraints);

        // The action handler for this checkbox is empty. Its selection is only read when
        // processarFuncoes builds the request, where it is sent as chcfiltrarFuncoes.
        chcFiltrarFuncao.setText("Buscar somente Funções utilizadas em colaboradors");
        chcFiltrarFuncao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarFuncaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel5.add(chcFiltrarFuncao, gridBagConstraints);

        contatoLabel3.setText("Tipo de Busca");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        cmbTipoBuscaCargo.setModel(new DefaultComboBoxModel<>(new String[]{"1- TODOS", "2- NÃO REVISADOS", "3- REVISADOS / NÃO ENVIADOS", "4- ENVIADOS COM SUCESSO"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(cmbTipoBuscaCargo, gridBagConstraints);

        pnlRubrica1.setLeftComponent(contatoPanel5);

        jScrollPane5.setMinimumSize(new Dimension(166, 50));
        jScrollPane5.setPreferredSize(new Dimension(166, 50));

        txtStatusFuncao.setEditable(false);
        txtStatusFuncao.setColumns(20);
        txtStatusFuncao.setLineWrap(true);
        txtStatusFuncao.setRows(5);
        txtStatusFuncao.setWrapStyleWord(true);
        jScrollPane5.setViewportView(txtStatusFuncao);

        pnlRubrica1.setRightComponent(jScrollPane5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFuncao.add(pnlRubrica1, gridBagConstraints);

        tabbedPane.addTab("Tabela de Cargos", pnlFuncao);

        pnlRubrica2.setDividerLocation(300);
        pnlRubrica2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        btnProcessarEstabelecimentos.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnProcessarEstabelecimentos.setText("Processar Dados");
        btnProcessarEstabelecimentos.setMinimumSize(new Dimension(170, 20));
        btnProcessarEstabelecimentos.setPreferredSize(new Dimension(170, 20));
        btnProcessarEstabelecimentos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcessarEstabelecimentosActionPerformed(evt);
            }
        });
        contatoPanel8.add(btnProcessarEstabelecimentos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel7.add(contatoPanel8, gridBagConstraints);

        // Placeholder replaced in initTable by SaneamentoEstabelecimentoTableModel. This table is
        // not made by a factory, so rows keep default colours whatever their NR.
        tblEstabelecimentos.setModel(new DefaultTableModel(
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
            jScrollPane6.setViewportView(tblEstabelecimentos);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 0.1;
            gridBagConstraints.weighty = 0.1;
            gridBagConstraints.insets = new Insets(3, 5, 0, 0);
            contatoPanel7.add(jScrollPane6, gridBagConstraints);

            pnlRubrica2.setLeftComponent(contatoPanel7);

            jScrollPane7.setMinimumSize(new Dimension(166, 50));
            jScrollPane7.setPreferredSize(new Dimension(166, 50));

            txtStatusEstabelecimentos.setEditable(false);
            txtStatusEstabelecimentos.setColumns(20);
            txtStatusEstabelecimentos.setLineWrap(true);
            txtStatusEstabelecimentos.setRows(5);
            txtStatusEstabelecimentos.setWrapStyleWord(true);
            jScrollPane7.setViewportView(txtStatusEstabelecimentos);

            pnlRubrica2.setRightComponent(jScrollPane7);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            pnlFuncao1.add(pnlRubrica2, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            pnlEstabelecimentos.add(pnlFuncao1, gridBagConstraints);

            tabbedPane.addTab("Tabela de Estabelecimentos", pnlEstabelecimentos);

            pnlRubrica3.setDividerLocation(300);
            pnlRubrica3.setOrientation(JSplitPane.VERTICAL_SPLIT);

            btnProcessarLotacao.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
            btnProcessarLotacao.setText("Processar Lotação");
            btnProcessarLotacao.setMaximumSize(new Dimension(170, 10));
            btnProcessarLotacao.setMinimumSize(new Dimension(170, 10));
            btnProcessarLotacao.setPreferredSize(new Dimension(170, 10));
            btnProcessarLotacao.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    btnProcessarLotacaoActionPerformed(evt);
                }
            });
            contatoPanel10.add(btnProcessarLotacao, new GridBagConstraints());

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.insets = new Insets(5, 3, 5, 0);
            contatoPanel9.add(contatoPanel10, gridBagConstraints);

            tblLotacaoTributaria.setModel(new DefaultTableModel(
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
            jScrollPane8.setViewportView(tblLotacaoTributaria);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 3;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 0.1;
            gridBagConstraints.weighty = 0.1;
            gridBagConstraints.insets = new Insets(0, 5, 0, 0);
            contatoPanel9.add(jScrollPane8, gridBagConstraints);

            pnlRubrica3.setLeftComponent(contatoPanel9);

            jScrollPane9.setMinimumSize(new Dimension(166, 50));
            jScrollPane9.setPreferredSize(new Dimension(166, 50));

            txtStatusLotacao.setEditable(false);
            txtStatusLotacao.setColumns(20);
            txtStatusLotacao.setLineWrap(true);
            txtStatusLotacao.setRows(5);
            txtStatusLotacao.setWrapStyleWord(true);
            jScrollPane9.setViewportView(txtStatusLotacao);

            pnlRubrica3.setRightComponent(jScrollPane9);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            pnlFuncao2.add(pnlRubrica3, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            pnlLotacao.add(pnlFuncao2, gridBagConstraints);

            tabbedPane.addTab("Tabela de Lotação Tributaria", pnlLotacao);

            btnProcessarHorario.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
            btnProcessarHorario.setText("Processar Horario");
            btnProcessarHorario.setMaximumSize(new Dimension(170, 10));
            btnProcessarHorario.setMinimumSize(new Dimension(170, 10));
            btnProcessarHorario.setPreferredSize(new Dimension(170, 10));
            btnProcessarHorario.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    btnProcessarHorarioActionPerformed(evt);
                }
            });
            contatoPanel12.add(btnProcessarHorario, new GridBagConstraints());

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 3;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.insets = new Insets(0, 3, 0, 0);
            contatoPanel11.add(contatoPanel12, gridBagConstraints);

            tblHorario.setModel(new DefaultTableModel(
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
            jScrollPane10.setViewportView(tblHorario);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 4;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 0.1;
            gridBagConstraints.weighty = 0.1;
            gridBagConstraints.insets = new Insets(0, 5, 0, 0);
            contatoPanel11.add(jScrollPane10, gridBagConstraints);

            // As with the job-role filter, the handler does nothing; processarHorario reads the
            // flag and sends it as filtrarHorario.
            chcFiltrarHorario.setText("Buscar somente Horarios Vinculados a Colaboradores");
            chcFiltrarHorario.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    chcFiltrarHorarioActionPerformed(evt);
                }
            });
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.insets = new Insets(5, 5, 5, 0);
            contatoPanel11.add(chcFiltrarHorario, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            // The schedule, worker and employer tabs use no split pane. The form panel sits in
            // grid row 0 and the status area in row 1 with full weight, so the text area takes the
            // extra height.
            pnlHorario.add(contatoPanel11, gridBagConstraints);

            jScrollPane11.setMinimumSize(new Dimension(166, 50));
            jScrollPane11.setPreferredSize(new Dimension(166, 50));

            txtStatusHorario.setEditable(false);
            txtStatusHorario.setColumns(20);
            txtStatusHorario.setLineWrap(true);
            txtStatusHorario.setRows(5);
            txtStatusHorario.setWrapStyleWord(true);
            jScrollPane11.setViewportView(txtStatusHorario);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            pnlHorario.add(jScrollPane11, gridBagConstraints);

            tabbedPane.addTab("Horario Trabalho", pnlHorario);

            btnProcessarColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
            btnProcessarColaborador.setText("Processar Colaborador");
            btnProcessarColaborador.setMaximumSize(new Dimension(170, 10));
            btnProcessarColaborador.setMinimumSize(new Dimension(170, 10));
            btnProcessarColaborador.setPreferredSize(new Dimension(170, 10));
            btnProcessarColaborador.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    btnProcessarColaboradorActionPerformed(evt);
                }
            });
            contatoPanel14.add(btnProcessarColaborador, new GridBagConstraints());

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 3;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.insets = new Insets(5, 3, 5, 0);
            contatoPanel13.add(contatoPanel14, gridBagConstraints);

            tblColaboradores.setModel(new DefaultTableModel(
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
            jScrollPane14.setViewportView(tblColaboradores);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 4;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 0.1;
            gridBagConstraints.weighty = 0.1;
            gridBagConstraints.insets = new Insets(0, 5, 0, 0);
            contatoPanel13.add(jScrollPane14, gridBagConstraints);

            contatoLabel4.setText("Tipo de Busca");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.insets = new Insets(3, 3, 0, 0);
            contatoPanel13.add(contatoLabel4, gridBagConstraints);

            cmbTipoBuscaColaborador.setModel(new DefaultComboBoxModel<>(new String[]{"1- TODOS", "2- NÃO REVISADOS", "3- REVISADOS / NÃO ENVIADOS", "4- ENVIADOS COM SUCESSO"}));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.insets = new Insets(0, 3, 0, 0);
            contatoPanel13.add(cmbTipoBuscaColaborador, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            pnlColaborador.add(contatoPanel13, gridBagConstraints);

            jScrollPane15.setMinimumSize(new Dimension(166, 50));
            jScrollPane15.setPreferredSize(new Dimension(166, 50));

            txtStatusColaborador.setEditable(false);
            txtStatusColaborador.setColumns(20);
            txtStatusColaborador.setLineWrap(true);
            txtStatusColaborador.setRows(5);
            txtStatusColaborador.setWrapStyleWord(true);
            jScrollPane15.setViewportView(txtStatusColaborador);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            pnlColaborador.add(jScrollPane15, gridBagConstraints);

            tabbedPane.addTab("Trabalhadores", pnlColaborador);

            btnProcessarEmpregador.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
            btnProcessarEmpregador.setText("Processar Dados");
            btnProcessarEmpregador.setMaximumSize(new Dimension(170, 10));
            btnProcessarEmpregador.setMinimumSize(new Dimension(170, 10));
            btnProcessarEmpregador.setPreferredSize(new Dimension(170, 10));
            btnProcessarEmpregador.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    btnProcessarEmpregadorActionPerformed(evt);
                }
            });
            contatoPanel16.add(btnProcessarEmpregador, new GridBagConstraints());

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 3;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.insets = new Insets(5, 3, 0, 0);
            contatoPanel15.add(contatoPanel16, gridBagConstraints);

            tblEmpregador.setModel(new DefaultTableModel(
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
            jScrollPane16.setViewportView(tblEmpregador);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 4;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 0.1;
            gridBagConstraints.weighty = 0.1;
            gridBagConstraints.insets = new Insets(5, 5, 0, 0);
            contatoPanel15.add(jScrollPane16, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            pnlEmpregador.add(contatoPanel15, gridBagConstraints);

            jScrollPane17.setMinimumSize(new Dimension(166, 50));
            jScrollPane17.setPreferredSize(new Dimension(166, 50));

            txtStatusEmpregador.setEditable(false);
            txtStatusEmpregador.setColumns(20);
            txtStatusEmpregador.setLineWrap(true);
            txtStatusEmpregador.setRows(5);
            txtStatusEmpregador.setWrapStyleWord(true);
            jScrollPane17.setViewportView(txtStatusEmpregador);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            pnlEmpregador.add(jScrollPane17, gridBagConstraints);

            tabbedPane.addTab("Empregador", pnlEmpregador);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 4;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(0, 4, 0, 0);
            add(tabbedPane, gridBagConstraints);

            // This filler in row 5 carries weight 1.0 on both axes, the same as the tab pane, so
            // the two share the leftover space of the panel.
            contatoLabel1.setText(".");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 5;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            add(contatoLabel1, gridBagConstraints);

            pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Evento", TitledBorder.CENTER, TitledBorder.TOP));
            pnlOrdenacao.setMinimumSize(new Dimension(200, 50));
            pnlOrdenacao.setPreferredSize(new Dimension(250, 50));

            // With neither radio preselected, getTipo returns TIPO_PRODUCA_RESTRITA until the user
            // picks Produção, so every pre-event lookup starts on the restricted environment.
            contatoButtonGroup1.add(rdbProducao);
            rdbProducao.setText("Produção");
            pnlOrdenacao.add(rdbProducao, new GridBagConstraints());

            contatoButtonGroup1.add(rdbProducaoRestrita);
            rdbProducaoRestrita.setText("Produção Restrita");
            pnlOrdenacao.add(rdbProducaoRestrita, new GridBagConstraints());

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.insets = new Insets(5, 0, 0, 0);
            add(pnlOrdenacao, gridBagConstraints);

        }


    private void chcFiltrarPeriodoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcFiltrarPeriodoActionPerformed
        habilitarPeriodo();
    }//GEN-LAST:event_chcFiltrarPeriodoActionPerformed

    private void btnProcessarDadosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarDadosActionPerformed
        processarRubricas();
    }//GEN-LAST:event_btnProcessarDadosActionPerformed

    /**
     * Every change of event type, including the deselect half of a change, goes to
     * liberarSaneamento, which ignores a null selection.
     */
    private void cmbTipoEventoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipoEventoItemStateChanged
        liberarSaneamento();
    }//GEN-LAST:event_cmbTipoEventoItemStateChanged

    /**
     * Left empty on purpose in behaviour: the checkbox has no immediate effect and only changes
     * the next processing request.
     */
    private void chcFiltrarFuncaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcFiltrarFuncaoActionPerformed
    }//GEN-LAST:event_chcFiltrarFuncaoActionPerformed

    private void btnProcessarFuncaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarFuncaoActionPerformed
        processarFuncoes();
    }//GEN-LAST:event_btnProcessarFuncaoActionPerformed

    private void btnProcessarLotacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarLotacaoActionPerformed
        processarLotacao();
    }//GEN-LAST:event_btnProcessarLotacaoActionPerformed

    private void btnProcessarEstabelecimentosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarEstabelecimentosActionPerformed
        processarEstabelecimento();
    }//GEN-LAST:event_btnProcessarEstabelecimentosActionPerformed

    private void btnProcessarHorarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarHorarioActionPerformed
        processarHorario();
    }//GEN-LAST:event_btnProcessarHorarioActionPerformed

    private void chcFiltrarHorarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcFiltrarHorarioActionPerformed
    }//GEN-LAST:event_chcFiltrarHorarioActionPerformed

    private void btnProcessarColaboradorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarColaboradorActionPerformed
        processarColaborador();
    }//GEN-LAST:event_btnProcessarColaboradorActionPerformed

    private void btnProcessarEmpregadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarEmpregadorActionPerformed
        processarEmpregador();
    }//GEN-LAST:event_btnProcessarEmpregadorActionPerformed

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            // Queries TipoEventoEsocial records whose liberado field equals 1, so only those event
            // types become choices.
            c = CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOTipoEventoEsocial(), "liberado", (short) 1, 0, "identificador", true);
            // The combo holds the entity objects themselves, and liberarSaneamento and
            // processarColaborador cast the selection back to TipoEventoEsocial.
            cmbTipoEvento.setModel(new DefaultComboBoxModel(c.toArray()));
            // Starts with no event selected. The resulting item event reaches liberarSaneamento,
            // whose null check keeps the tab pane empty.
            cmbTipoEvento.setSelectedItem(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Shows or hides both period labels and fields together from the checkbox state. Hidden fields
     * keep their typed values, and processarRubricas still reads their dates when the filter is
     * off.
     */
    private void habilitarPeriodo() {
        if (chcFiltrarPeriodo.isSelected()) {
            lblInicio.setVisible(true);
            lblFinal.setVisible(true);
            txtPeriodoInicial.setVisible(true);
            txtPeriodoFinal.setVisible(true);
        } else {
            lblInicio.setVisible(false);
            lblFinal.setVisible(false);
            txtPeriodoInicial.setVisible(false);
            txtPeriodoFinal.setVisible(false);
        }
    }

    /**
     * Runs the rubric search inside an ExecuteWithWait task handed to ThreadExecuteWithWait with a
     * wait message. Validation, the service call and the table update all happen inside execute,
     * so the dialogs shown on errors come from there too.
     */
    private void processarRubricas() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            @SuppressWarnings("unchecked")
            public void execute() {
                try {
                    // Period checks apply only with the filter ticked. Returning from execute ends
                    // the task without querying, and the focus moves to the empty field.
                    if (chcFiltrarPeriodo.isSelected()) {
                        if (txtPeriodoInicial.getPeriod() == null) {
                            DialogsHelper.showError("Informe o Periodo Inicial");
                            txtPeriodoInicial.requestFocus();
                            return;
                        }
                        if (txtPeriodoFinal.getPeriod() == null) {
                            DialogsHelper.showError("Informe o Periodo Final");
                            txtPeriodoFinal.requestFocus();
                            return;
                        }
                    }
                    CoreRequestContext request = new CoreRequestContext();
                    // The service receives the one-character search code, the filter flag, both
                    // dates, the logged company and the environment code from getTipo.
                    request.setAttribute("tipoBusca", getTipoBuscaRubrica());
                    request.setAttribute("filtrarPeriodo", chcFiltrarPeriodo.isSelectedFlag());
                    // When a period field has no date, the current date is sent instead, so the
                    // request never carries a null periodoInicial or periodoFinal even when the
                    // filter is off.
                    request.setAttribute("periodoInicial", (txtPeriodoInicial.getInitialDate() != null ? txtPeriodoInicial.getInitialDate() : new Date()));
                    request.setAttribute("periodoFinal", (txtPeriodoFinal.getFinalDate() != null ? txtPeriodoFinal.getFinalDate() : new Date()));
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    request.setAttribute("tipo", getTipo());
                    // The named operation rastrearDadosRubrica is dispatched by the saneamento
                    // service; the result is cast to a List of TipoCalculoEvento, as
                    // createHashRubricas expects.
                    List rubricas = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(request, "rastrearDadosRubrica");
                    // Rows are built, sorted and handed to the table in one step, then the table
                    // is repainted so the new colours appear.
                    tblRubricas.addRows(createHashRubricas(rubricas), false);
                    tblRubricas.repaint();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Efetuando as buscas das Rubricas...!");
    }

    /**
     * Configures all seven tables the same way: a saneamento table model over an empty list, a
     * selection listener that copies PROCESSO into the tab's status area, the matching column
     * model, key handling and read-write mode. Only four tables also get a right-click popup.
     */
    private void initTable() {
        tblRubricas.setModel(new SaneamentoRubricaTableModel(new ArrayList()));
        tblRubricas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject may be null while the selection is cleared; the check keeps
                // the status area unchanged then. A row without PROCESSO passes null to setText,
                // which empties the area.
                if (tblRubricas.getSelectedObject() != null) {
                    HashMap h = (HashMap) tblRubricas.getSelectedObject();
                    txtStatusEvento.setText((String) h.get("PROCESSO"));
                }
            }
        });
        tblRubricas.setColumnModel(new SaneamentoRubricaColumnModel());
        tblRubricas.setAutoKeyEventListener(true);
        tblRubricas.setReadWrite();
        tblRubricas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // BUTTON3 is the right mouse button. The handler opens the popup for whichever row
                // is already selected, not necessarily the one under the pointer.
                if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblRubrica(evt);
                }
            }
        });

        tblFuncoes.setModel(new SaneamentoFuncaoTableModel(new ArrayList()));
        tblFuncoes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblFuncoes.getSelectedObject() != null) {
                    HashMap h = (HashMap) tblFuncoes.getSelectedObject();
                    txtStatusFuncao.setText((String) h.get("PROCESSO"));
                }
            }
        });
        tblFuncoes.setColumnModel(new SaneamentoFuncaoColumnModel());
        tblFuncoes.setAutoKeyEventListener(true);
        tblFuncoes.setReadWrite();
        tblFuncoes.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblFuncao(evt);
                }
            }
        });

        tblLotacaoTributaria.setModel(new SaneamentoLotacaoTableModel(new ArrayList()));
        tblLotacaoTributaria.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblLotacaoTributaria.getSelectedObject() != null) {
                    HashMap h = (HashMap) tblLotacaoTributaria.getSelectedObject();
                    txtStatusLotacao.setText((String) h.get("PROCESSO"));
                }
            }
        });
        tblLotacaoTributaria.setColumnModel(new SaneamentoLotacaoColumnModel());
        tblLotacaoTributaria.setAutoKeyEventListener(true);
        tblLotacaoTributaria.setReadWrite();
        tblLotacaoTributaria.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblLotacaoTributaria(evt);
                }
            }
        });

        tblHorario.setModel(new SaneamentoHorarioTableModel(new ArrayList()));
        tblHorario.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblHorario.getSelectedObject() != null) {
                    HashMap h = (HashMap) tblHorario.getSelectedObject();
                    txtStatusHorario.setText((String) h.get("PROCESSO"));
                }
            }
        });
        tblHorario.setColumnModel(new SaneamentoHorarioColumnModel());
        tblHorario.setAutoKeyEventListener(true);
        tblHorario.setReadWrite();
        tblHorario.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblHorario(evt);
                }
            }
        });

        // The worker table gets no mouse listener, so right-click does nothing there; the same
        // holds for the establishment and employer tables below.
        tblColaboradores.setModel(new SaneamentoColaboradorTableModel(new ArrayList()));
        tblColaboradores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblColaboradores.getSelectedObject() != null) {
                    HashMap h = (HashMap) tblColaboradores.getSelectedObject();
                    txtStatusColaborador.setText((String) h.get("PROCESSO"));
                }
            }

        });
        tblColaboradores.setColumnModel(new SaneamentoColaboradorColumnModel());
        tblColaboradores.setAutoKeyEventListener(true);
        tblColaboradores.setReadWrite();

        tblEstabelecimentos.setModel(new SaneamentoEstabelecimentoTableModel(new ArrayList()));
        tblEstabelecimentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblEstabelecimentos.getSelectedObject() != null) {
                    HashMap h = (HashMap) tblEstabelecimentos.getSelectedObject();
                    txtStatusEstabelecimentos.setText((String) h.get("PROCESSO"));
                }
            }
        });
        tblEstabelecimentos.setColumnModel(new SaneamentoEstabelecimentoColumnModel());
        tblEstabelecimentos.setAutoKeyEventListener(true);
        tblEstabelecimentos.setReadWrite();

        tblEmpregador.setModel(new SaneamentoEmpregadorTableModel(new ArrayList()));
        tblEmpregador.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblEmpregador.getSelectedObject() != null) {
                    HashMap h = (HashMap) tblEmpregador.getSelectedObject();
                    txtStatusEmpregador.setText((String) h.get("PROCESSO"));
                }
            }
        });
        tblEmpregador.setColumnModel(new SaneamentoEmpregadorColumnModel());
        tblEmpregador.setAutoKeyEventListener(true);
        tblEmpregador.setReadWrite();

    }

    /**
     * Right-click handler for the schedule table: takes the HorarioTrabalho stored under HORARIO
     * and shows a SaneamentoRubricaPopup for it at the click position. Without a selection it only
     * shows an information dialog.
     */
    private void tblHorario(MouseEvent evt) {
        if (tblHorario.getSelectedObject() != null) {
            HashMap hash = (HashMap) tblHorario.getSelectedObject();
            HorarioTrabalho horario = (HorarioTrabalho) hash.get("HORARIO");
            String nr = (String) hash.get("NR");
            new SaneamentoRubricaPopup(horario).show(tblHorario, evt.getX(), evt.getY());
        } else {
            DialogsHelper.showInfo("Primeiro, selecione uma Lotação");
        }
    }

    /**
     * Same flow for the allocation table, passing the EsocCadastroLotacaoTributaria stored under
     * LOTACAO to the popup constructor.
     */
    private void tblLotacaoTributaria(MouseEvent evt) {
        if (tblLotacaoTributaria.getSelectedObject() != null) {
            HashMap hash = (HashMap) tblLotacaoTributaria.getSelectedObject();
            EsocCadastroLotacaoTributaria lotacao = (EsocCadastroLotacaoTributaria) hash.get("LOTACAO");
            String nr = (String) hash.get("NR");
            new SaneamentoRubricaPopup(lotacao).show(tblLotacaoTributaria, evt.getX(), evt.getY());
        } else {
            DialogsHelper.showInfo("Primeiro, selecione uma Lotação");
        }
    }

    /**
     * Same flow for job roles; the popup receives the Funcao held under FUNCAO in the selected row
     * map.
     */
    private void tblFuncao(MouseEvent evt) {
        if (tblFuncoes.getSelectedObject() != null) {
            HashMap hash = (HashMap) tblFuncoes.getSelectedObject();
            Funcao funcao = (Funcao) hash.get("FUNCAO");
            String nr = (String) hash.get("NR");
            new SaneamentoRubricaPopup(funcao).show(tblFuncoes, evt.getX(), evt.getY());
        } else {
            DialogsHelper.showInfo("Primeiro, selecione uma Rubrica");
        }
    }

    /**
     * Same flow for rubrics; the popup receives the TipoCalculoEvento held under RUBRICA. The
     * popup class is overloaded for each entity type it is given here.
     */
    private void tblRubrica(MouseEvent evt) {
        if (tblRubricas.getSelectedObject() != null) {
            HashMap hash = (HashMap) tblRubricas.getSelectedObject();
            TipoCalculoEvento evento = (TipoCalculoEvento) hash.get("RUBRICA");
            String nr = (String) hash.get("NR");
            new SaneamentoRubricaPopup(evento).show(tblRubricas, evt.getX(), evt.getY());
        } else {
            DialogsHelper.showInfo("Primeiro, selecione uma Rubrica");
        }
    }

    /**
     * Turns each TipoCalculoEvento into a row map. getPreEvento picks the pre-event for the
     * current company group and environment, and its state sets STATUS, NR and PROCESSO. Every row
     * gets an NR, which getOrdenarLista and the renderer both need.
     */
    private List createHashRubricas(List rubricas) {
        List hashs = new ArrayList();
        for (Object obj : rubricas) {
            TipoCalculoEvento tipoEvento = (TipoCalculoEvento) obj;
            EsocPreEvento esoc = getPreEvento(tipoEvento);
            HashMap hash = new HashMap();
            hash.put("RUBRICA", tipoEvento);
            // No matching pre-event means the rubric was never reviewed: NR 1, shown red, with an
            // instruction to check it through the rubric resource.
            if (esoc == null) {
                hash.put("STATUS", "RUBRICA NÃO REVISADA");
                hash.put("NR", "1");
                hash.put("PROCESSO", "EFETUAR A VERIFICAÇÃO PELO RECURSO DE RUBRICA");
            } else {
                // A pre-event without an eSocial event counts as reviewed but not sent. PROCESSO
                // then gets the checklist from the TipoCalculoEvento overload of
                // verificarInconsistenciasFuncao.
                if (esoc.getEsocEvento() == null) {
                    hash.put("STATUS", "RUBRICA REVISADA / NÃO ENVIADA - ");
                    hash.put("NR", "2");
                    hash.put("PROCESSO", verificarInconsistenciasFuncao(tipoEvento));
                } else if (esoc.getEsocEvento().getNrRecibo() == null || esoc.getEsocEvento().getNrRecibo().isEmpty()) {
                    hash.put("STATUS", "NÃO AUTORIZADA: " + esoc.getEsocEvento().getStatus() + " " + esoc.getEsocEvento().getDescricaoStatus());
                    hash.put("NR", "2");
                    hash.put("PROCESSO", esoc.getEsocEvento().getDescricaoStatusDetalhada());
                } else {
                    hash.put("STATUS", esoc.getEsocEvento().getDescricaoStatus() + " - " + esoc.getEsocEvento().getNrRecibo());
                    hash.put("NR", "3");
                    hash.put("PROCESSO", "RUBRICA AUTORIZADA");
                }
            }

            hashs.add(hash);
        }
        // Sorting by NR puts never-reviewed rows first, then pending ones, then accepted ones, for
        // example NRs 3,1,2 come out as 1,2,3.
        hashs = getOrdenarLista(hashs);
        return hashs;
    }

    /**
     * Creates the rubric table with a renderer that paints each unselected row by its NR. Inner
     * code reaches the table through the field tblRubricas, which is assigned from this return
     * value before any painting happens.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The renderer receives a view row; converting to the model index makes it fetch
                // the right map even if the view is sorted or filtered.
                int aux = convertRowIndexToModel(row);
                HashMap item = (HashMap) ((SaneamentoRubricaTableModel) tblRubricas.getModel()).getObject(aux);
                TipoCalculoEvento tp = (TipoCalculoEvento) item.get("RUBRICA");
                // Selected rows are skipped so the normal selection highlight stays visible; other
                // rows are painted red for NR 1, yellow for NR 2 and green for anything else.
                if (item != null && !isLineSelected(row)) {
                    // == compares references. It matches because the row builders store the
                    // literal strings "1" and "2", and Java interns identical literals to one
                    // object.
                    if (item.get("NR") == "1") {
                        comp.setBackground(Color.RED);
                    } else if (item.get("NR") == "2") {
                        comp.setBackground(Color.YELLOW);
                    } else {
                        comp.setBackground(Color.green);
                    }
                }
                tblRubricas.repaint();
                return comp;
            }

            // Linear scan of the selected view indices. It compares against the view row passed to
            // prepareRenderer, not the converted model index.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblRubricas.getSelectedRows().length; i++) {
                    if (tblRubricas.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

        };
    }

    /**
     * Builds the checklist text of missing incidences. When the payroll rubric, FGTS, INSS and
     * IRRF are all set, the whole text is replaced by "PRONTA PARA ENVIO".
     */
    private Object verificarInconsistenciasFuncao(TipoCalculoEvento tipoEvento) {
        // Worked case: with FGTS and IRRF missing, the result is "INCONSISTENCIAS: \n-INFORMAR
        // INCIDENCIA DE FGTS \n-INFORMAR INCIDENCIA DE IRRF \n".
        String retorno = "INCONSISTENCIAS: \n";
        if (tipoEvento.getEsocRubricasFolhaPagamento() == null) {

            retorno += "INFORMAR RUBRICA DA FOLHA DE PAGAMENTO \n";
        }
        if (tipoEvento.getEsocRubricaFgts() == null) {

            retorno += "-INFORMAR INCIDENCIA DE FGTS \n";
        }
        if (tipoEvento.getEsocRubricaPrevidencia() == null) {
            retorno += "-INFORMAR INCIDENCIA DE INSS \n";
        }
        if (tipoEvento.getEsocRubricaIrrf() == null) {
            retorno += "-INFORMAR INCIDENCIA DE IRRF \n";
        }

        if (tipoEvento.getEsocRubricasFolhaPagamento() != null && tipoEvento.getEsocRubricaFgts() != null && tipoEvento.getEsocRubricaPrevidencia() != null && tipoEvento.getEsocRubricaIrrf() != null) {
            retorno = "-PRONTA PARA ENVIO \n";
        }
        return retorno;
    }

    /**
     * Sorts the list in place by comparing each map's NR as a string and returns the same list
     * object, or null for a null input. Every map must have NR. Collections.sort is stable, so
     * rows with equal NR keep their build order. Single-digit codes make string order equal
     * numeric order.
     */
    private List getOrdenarLista(List lista) {

        if (lista != null) {
            Collections.sort(lista, new Comparator() {
                public int compare(Object o1, Object o2) {
                    HashMap item1 = (HashMap) o1;
                    HashMap item2 = (HashMap) o2;
                    return item1.get("NR").toString().compareTo(item2.get("NR").toString());
                }
            });

            return lista;
        }
        return null;
    }

    /**
     * Queries job roles through the rastrearFuncao operation with the filter flag, search code,
     * logged company and environment. Unlike processarRubricas it runs directly in the event
     * handler without the wait wrapper.
     */
    private void processarFuncoes() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("chcfiltrarFuncoes", chcFiltrarFuncao.isSelectedFlag());
            request.setAttribute("tipoBusca", getTipoBuscaCargo());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("tipo", getTipo());
            List retorno = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(request, "rastrearFuncao");
            tblFuncoes.addRows(createHashFuncao(retorno), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same NR-based colouring as createTable, bound to tblFuncoes and its
     * SaneamentoFuncaoTableModel.
     */
    private ContatoTable createTableFuncao() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                HashMap item = (HashMap) ((SaneamentoFuncaoTableModel) tblFuncoes.getModel()).getObject(aux);
                if (item != null && !isLineSelectedFuncao(row)) {
                    if (item.get("NR") == "1") {
                        comp.setBackground(Color.RED);
                    } else if (item.get("NR") == "2") {
                        comp.setBackground(Color.YELLOW);
                    } else {
                        comp.setBackground(Color.green);
                    }
                }
                tblFuncoes.repaint();
                return comp;
            }

            private boolean isLineSelectedFuncao(int row) {
                for (int i = 0; i < tblFuncoes.getSelectedRows().length; i++) {
                    if (tblFuncoes.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

        };
    }

    /**
     * Builds job-role rows with the same three-step status logic as rubrics. The
     * reviewed-but-unsent case uses the Funcao overload of verificarInconsistenciasFuncao, which
     * checks description and CBO.
     */
    private List createHashFuncao(List retorno) {
        List hashs = new ArrayList();
        for (Object obj : retorno) {
            Funcao funcao = (Funcao) obj;
            EsocPreEvento esoc = getPreEvento(funcao);
            HashMap hash = new HashMap();
            hash.put("FUNCAO", funcao);
            if (esoc == null) {
                hash.put("STATUS", "FUNÇÃO NÃO REVISADA");
                hash.put("NR", "1");
                hash.put("PROCESSO", "EFETUAR A VERIFICAÇÃO PELO RECURSO DE FUNÇÃO");
            } else {
                if (esoc.getEsocEvento() == null) {
                    hash.put("STATUS", "FUNÇÃO REVISADA / NÃO ENVIADA");
                    hash.put("NR", "2");
                    hash.put("PROCESSO", verificarInconsistenciasFuncao(funcao));
                } else if (esoc.getEsocEvento().getNrRecibo() == null || esoc.getEsocEvento().getNrRecibo().isEmpty()) {

                    // A sent event lacking a receipt still counts as NR 2; STATUS joins the
                    // event's status code and description.
                    hash.put("STATUS", " NÃO ENVIADA  " + esoc.getEsocEvento().getStatus() + "  " + esoc.getEsocEvento().getDescricaoStatus());
                    hash.put("NR", "2");
                    hash.put("PROCESSO", esoc.getEsocEvento().getDescricaoStatusDetalhada());
                } else {
                    hash.put("STATUS", esoc.getEsocEvento().getDescricaoStatus() + " - " + esoc.getEsocEvento().getNrRecibo());
                    hash.put("NR", "3");
                    hash.put("PROCESSO", "FUNÇÃO AUTORIZADA");

                }
            }

            hashs.add(hash);
        }
        hashs = getOrdenarLista(hashs);
        return hashs;
    }

    /**
     * Lists a missing description and a missing CBO. When both are present the whole text becomes
     * "-PRONTA PARA ENVIO \n"; with only the CBO missing it reads "INCONSISTENCIAS: \n-INFORMAR O
     * CBO \n".
     */
    private Object verificarInconsistenciasFuncao(Funcao funcao) {
        String retorno = "INCONSISTENCIAS: \n";
        if (funcao.getDescricao() == null) {

            retorno += "INFORMAR DESCRIÇÃO DA FUNÇÃO \n";
        }
        if (funcao.getCbo() == null) {

            retorno += "-INFORMAR O CBO \n";
        }

        if (funcao.getDescricao() != null && funcao.getCbo() != null) {
            retorno = "-PRONTA PARA ENVIO \n";
        }
        return retorno;
    }

    /**
     * Shows the single tab that matches the selected event's codigo: the old tabs are removed and
     * the panel is inserted at index 0 with its own title. An unmatched code returns without
     * touching the tabs, and a null selection returns at once.
     */
    private void liberarSaneamento() {
        if (cmbTipoEvento.getSelectedItem() == null) {
            return;
        }
        TipoEventoEsocial tp = (TipoEventoEsocial) cmbTipoEvento.getSelectedItem();
        // codigo is compared here, while processarColaborador dispatches on identificador against
        // ConstantsESocial constants; both fields must agree for the worker tab to load data.
        if (tp.getCodigo().equals("S-1010")) {
            tabbedPane.removeAll();
            tabbedPane.insertTab("Tabela de Rubrica", null, pnlRubrica, "Tabela de Rubrica", 0);
        } else if (tp.getCodigo().equals("S-1030")) {
            tabbedPane.removeAll();
            tabbedPane.insertTab("Tabela de Cargos", null, pnlFuncao, "Tabela de Cargos", 0);
        } else if (tp.getCodigo().equals("S-1020")) {
            tabbedPane.removeAll();
            tabbedPane.insertTab("Tabela de Lotação Tributaria", null, pnlLotacao, "Tabela de Lotação Tributaria", 0);
        } else if (tp.getCodigo().equals("S-1050")) {
            tabbedPane.removeAll();
            tabbedPane.insertTab("Tabela de Horario", null, pnlHorario, "Tabela de Horario", 0);
        } else if (tp.getCodigo().equals("S-2200")) {
            tabbedPane.removeAll();
            tabbedPane.insertTab("Colaboradores", null, pnlColaborador, "Colaboradores", 0);
        } else if (tp.getCodigo().equals("S-1005")) {
            tabbedPane.removeAll();
            tabbedPane.insertTab("Estabelecimentos", null, pnlEstabelecimentos, "Colaboradores", 0);
        } else if (tp.getCodigo().equals("S-1000")) {
            tabbedPane.removeAll();
            tabbedPane.insertTab("Empregador", null, pnlEmpregador, "Colaboradores", 0);
        } else if (tp.getCodigo().equals("S-2300")) {
            tabbedPane.removeAll();
            tabbedPane.insertTab("Trabalhador Sem Vinculo", null, pnlColaborador, "Trabalhador Sem Vinculo", 0);
        }

    }

    /**
     * Same renderer pattern for the tax-allocation table, reading rows from
     * SaneamentoLotacaoTableModel.
     */
    private ContatoTable createTableLotacao() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                HashMap item = (HashMap) ((SaneamentoLotacaoTableModel) tblLotacaoTributaria.getModel()).getObject(aux);
                EsocCadastroLotacaoTributaria tp = (EsocCadastroLotacaoTributaria) item.get("LOTACAO");
                if (item != null && !isLineSelectedLotacao(row)) {
                    if (item.get("NR") == "1") {
                        comp.setBackground(Color.RED);
                    } else if (item.get("NR") == "2") {
                        comp.setBackground(Color.YELLOW);
                    } else {
                        comp.setBackground(Color.green);
                    }
                }
                tblLotacaoTributaria.repaint();
                return comp;
            }

            private boolean isLineSelectedLotacao(int row) {
                for (int i = 0; i < tblLotacaoTributaria.getSelectedRows().length; i++) {
                    if (tblLotacaoTributaria.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

        };
    }

    /**
     * Loads every establishment record via the DAO; createHashEstabelecimento then keeps only
     * those of the logged company group. Errors are logged and shown in a dialog.
     */
    private void processarEstabelecimento() {
        try {
            List estabelecimentos = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocCadastroEstabelecimento());
            tblEstabelecimentos.addRows(createHashEstabelecimento(estabelecimentos), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Loads every tax-allocation record, with the company-group filtering left to
     * createHashLotacao.
     */
    private void processarLotacao() {
        try {
            List lotacoes = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocCadastroTipoLotacao());
            tblLotacaoTributaria.addRows(createHashLotacao(lotacoes), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Builds allocation rows with the same NR rules as rubrics. Records from other company groups
     * are skipped entirely and produce no row.
     */
    private List createHashLotacao(List lotacoes) {
        List hashs = new ArrayList();
        for (Object obj : lotacoes) {
            EsocCadastroLotacaoTributaria lotacao = (EsocCadastroLotacaoTributaria) obj;
            // Group comparison uses equals on the group objects from the record's company and the
            // logged company.
            if (lotacao.getEmpresa().getGrupoEmpresa().equals(StaticObjects.getLogedEmpresa().getGrupoEmpresa())) {
                EsocPreEvento esoc = getPreEvento(lotacao);
                HashMap hash = new HashMap();
                hash.put("LOTACAO", lotacao);
                if (esoc == null) {
                    hash.put("STATUS", "LOTAÇÃO NÃO REVISADA");
                    hash.put("NR", "1");
                    hash.put("PROCESSO", "EFETUAR A VERIFICAÇÃO PELO RECURSO DE LOTAÇÃO");
                } else {
                    if (esoc.getEsocEvento() == null) {
                        hash.put("STATUS", "LOTAÇÃO REVISADA / NÃO ENVIADA");
                        hash.put("NR", "2");
                        hash.put("PROCESSO", verificarInconsistenciasLotacao(lotacao));
                    } else if (esoc.getEsocEvento().getNrRecibo() == null || esoc.getEsocEvento().getNrRecibo().isEmpty()) {

                        hash.put("STATUS", "NÃO ENVIADA " + esoc.getEsocEvento().getStatus() + " " + esoc.getEsocEvento().getDescricaoStatus());
                        hash.put("NR", "2");
                        hash.put("PROCESSO", esoc.getEsocEvento().getDescricaoStatusDetalhada());
                    } else {
                        hash.put("STATUS", esoc.getEsocEvento().getDescricaoStatus() + " - " + esoc.getEsocEvento().getNrRecibo());
                        hash.put("NR", "3");
                        hash.put("PROCESSO", "LOTAÇÃO AUTORIZADA");

                    }
                }
                hashs.add(hash);
            }
        }

        hashs = getOrdenarLista(hashs);
        return hashs;
    }

    /**
     * Checks person, FPAS code and third-party code. All three present yields "-PRONTA PARA ENVIO
     * \n"; with only the FPAS code missing the text is "INCONSISTENCIAS: \n-INFORMAR O CODIGO FPAS
     * \n".
     */
    private Object verificarInconsistenciasLotacao(EsocCadastroLotacaoTributaria lotacao) {
        String retorno = "INCONSISTENCIAS: \n";
        if (lotacao.getPessoa() == null) {

            retorno += "INFORMAR A PESSOA DA LOTAÇÃO \n";
        }
        if (lotacao.getCodigoFpas() == null) {
            retorno += "-INFORMAR O CODIGO FPAS \n";
        }

        if (lotacao.getCodigoTerceiros() == null) {
            retorno += "-INFORMAR O CODIGO TERCEIROS \n";
        }

        if (lotacao.getCodigoTerceiros() != null && lotacao.getCodigoFpas() != null && lotacao.getPessoa() != null) {
            retorno = "-PRONTA PARA ENVIO \n";
        }
        return retorno;
    }

    private Object getTipoBuscaRubrica() {
        String tipoBusca = (String) cmbTipoBuscaRubrica.getSelectedItem();
        System.err.println(tipoBusca);
        return tipoBusca.substring(0, 1);
    }

    /**
     * Same single-character extraction for the job-role search combo.
     */
    private Object getTipoBuscaCargo() {
        String tipoBusca = (String) cmbTipoBuscaCargo.getSelectedItem();
        System.err.println(tipoBusca);
        return tipoBusca.substring(0, 1);
    }

    /**
     * Queries schedules through rastrearHorarioTrabalho. The request carries only the search code
     * and the filter flag, without company or environment.
     */
    private void processarHorario() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("tipoBusca", getTipoBuscaHorario());
            request.setAttribute("filtrarHorario", chcFiltrarHorario.isSelectedFlag());
            List retorno = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(request, "rastrearHorarioTrabalho");
            tblHorario.addRows(createHashHorario(retorno), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The schedule tab has no search-type combo; this returns the fixed code "0", the first
     * character of "0".
     */
    private String getTipoBuscaHorario() {
        String tipoBusca = "0";
        System.err.println(tipoBusca);
        return tipoBusca.substring(0, 1);
    }

    /**
     * Schedules can yield zero, one or several rows. Without an eSocial registration there is one
     * NR 1 row. With a single info record there is one row by its pre-event. With a list of days
     * there is one row per working day.
     */
    private List createHashHorario(List horario) {
        List hashs = new ArrayList();
        for (Object obj : horario) {
            HorarioTrabalho horarioTrabalho = (HorarioTrabalho) obj;
            HashMap hash = new HashMap();
            System.out.println(horarioTrabalho.getIdentificador());
            // A schedule never registered for eSocial gets NR 1, with the description built from
            // its identifier and upper-cased description.
            if (horarioTrabalho.getEsocCadastroHorario() == null) {
                hash = new HashMap();
                hash.put("STATUS", "HORARIO NÃO REVISADO");
                hash.put("NR", "1");
                hash.put("HORARIO", horarioTrabalho);
                hash.put("PROCESSO", "EFETUAR A VERIFICAÇÃO PELO RECURSO DE HORARIO");
                hash.put("DESCRICAO", horarioTrabalho.getIdentificador() + " - " + horarioTrabalho.getDescricao().toUpperCase());
                hashs.add(hash);
            } else if (horarioTrabalho.getEsocCadastroHorario() != null) {
                // A schedule with a single info record is judged by that record's pre-event. The
                // description then shows the time span from getInfoHorarioTrabalho instead of the
                // schedule description.
                if (horarioTrabalho.getEsocCadastroHorario().getInfoHorario() != null) {

                    InfoHorarioTrabalho info = horarioTrabalho.getEsocCadastroHorario().getInfoHorario();
                    EsocPreEvento esoc = getPreEvento(info);
                    if (esoc == null) {
                        hash = new HashMap();
                        hash.put("STATUS", "DIA DO HORARIO NÃO REVISADO");
                        hash.put("NR", "1");
                        hash.put("HORARIO", horarioTrabalho);
                        hash.put("PROCESSO", "VERIFICAR AS INFORMAÇÕES NA ABA E-SOCIAL DA TABELA DE HORARIO");
                        hash.put("DESCRICAO", horarioTrabalho.getIdentificador() + " - " + getInfoHorarioTrabalho(info));
                        hashs.add(hash);
                    } else {
                        // Any pre-event lacking an event or a non-empty receipt counts as reviewed
                        // and ready, NR 2; only a receipt gives NR 3.
                        if (esoc.getEsocEvento() == null || esoc.getEsocEvento().getNrRecibo() == null || esoc.getEsocEvento().getNrRecibo().isEmpty()) {
                            hash = new HashMap();
                            hash.put("STATUS", "HORARIO REVISADO / NÃO ENVIADO ");
                            hash.put("NR", "2");
                            hash.put("HORARIO", horarioTrabalho);
                            hash.put("PROCESSO", "PRONTA PARA ENVIO");
                            hash.put("DESCRICAO", horarioTrabalho.getIdentificador() + " - " + getInfoHorarioTrabalho(info));
                            hashs.add(hash);
                        } else {
                            hash = new HashMap();
                            hash.put("STATUS", "HORARIO ENVIADO COM SUCESSO");
                            hash.put("NR", "3");
                            hash.put("HORARIO", horarioTrabalho);
                            hash.put("PROCESSO", "HORARIO ENVIADO");
                            hash.put("DESCRICAO", horarioTrabalho.getIdentificador() + " - " + getInfoHorarioTrabalho(info));
                            hashs.add(hash);
                        }
                    }

                } else if ((horarioTrabalho.getEsocCadastroHorario().getInfoHorario() != null || !horarioTrabalho.getEsocCadastroHorario().getListaHorario().isEmpty()) && !horarioTrabalho.getEsocCadastroHorario().getListaHorario().isEmpty()) {
                    for (InfoHorarioTrabalho info : horarioTrabalho.getEsocCadastroHorario().getListaHorario()) {
                        EsocPreEvento esoc = getPreEvento(info);
                        // Only days with folga equal to 0 produce rows. A day with any other folga
                        // value falls through all three branches and adds nothing, so days off
                        // never appear.
                        if (info.getFolga().equals((short) 0) && esoc == null) {

                            hash = new HashMap();
                            hash.put("STATUS", info.getDiaSemana().getDescricao() + " -NÃO REVISADO");
                            hash.put("HORARIO", horarioTrabalho);
                            hash.put("NR", "1");
                            hash.put("PROCESSO", "VERIFICAR AS INFORMAÇÕES NA ABA E-SOCIAL DA TABELA DE HORARIO");
                            hash.put("DESCRICAO", horarioTrabalho.getIdentificador() + " - " + horarioTrabalho.getDescricao().toUpperCase() + " - " + getInfoHorarioTrabalho(info));
                            hashs.add(hash);
                        } else if (info.getFolga().equals((short) 0) && (esoc.getEsocEvento() == null || esoc.getEsocEvento().getNrRecibo() == null || esoc.getEsocEvento().getNrRecibo().isEmpty())) {

                            hash = new HashMap();
                            hash.put("STATUS", info.getDiaSemana().getDescricao() + " -HORARIO REVISADO / NÃO ENVIADO ");
                            hash.put("NR", "2");
                            hash.put("HORARIO", horarioTrabalho);
                            hash.put("PROCESSO", "PRONTA PARA ENVIO");
                            hash.put("DESCRICAO", horarioTrabalho.getIdentificador() + " - " + getInfoHorarioTrabalho(info));
                            hashs.add(hash);
                        } else if (info.getFolga().equals((short) 0)) {
                            hash = new HashMap();
                            hash.put("STATUS", info.getDiaSemana().getDescricao() + " -HORARIO ENVIADO COM SUCESSO");
                            hash.put("NR", "3");
                            hash.put("HORARIO", horarioTrabalho);
                            hash.put("PROCESSO", "HORARIO ENVIADO");
                            hash.put("DESCRICAO", horarioTrabalho.getIdentificador() + " - " + getInfoHorarioTrabalho(info));
                            hashs.add(hash);
                        }

                    }
                }
            }

        }

        // Rows from all schedules and days are sorted together by NR, so one schedule's days may
        // end up apart in the table.
        hashs = getOrdenarLista(hashs);
        return hashs;
    }

    /**
     * Same renderer pattern for the schedule table, reading rows from SaneamentoHorarioTableModel.
     */
    private ContatoTable createTableHorario() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                HashMap item = (HashMap) ((SaneamentoHorarioTableModel) tblHorario.getModel()).getObject(aux);
                if (item != null && !isLineSelectedHorario(row)) {
                    if (item.get("NR") == "1") {
                        comp.setBackground(Color.RED);
                    } else if (item.get("NR") == "2") {
                        comp.setBackground(Color.YELLOW);
                    } else {
                        comp.setBackground(Color.green);
                    }
                }
                tblHorario.repaint();
                return comp;
            }

            private boolean isLineSelectedHorario(int row) {
                for (int i = 0; i < tblHorario.getSelectedRows().length; i++) {
                    if (tblHorario.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

        };
    }

    /**
     * Formats a day's hours by cutting each time's toString to five characters. Assuming an
     * "HH:mm:ss" form, 08:00:00 becomes 08:00. A fixed interval on the registration or on
     * getEsocAux adds the break, as in "08:00 as 17:00(Intervalo 12:00 as 13:00 )".
     */
    private String getInfoHorarioTrabalho(InfoHorarioTrabalho info) {
        // getIntervaloHorarioFixo equal to 1 selects the form with the break. The registration is
        // checked first, and getEsocAux only when the registration's flag is not 1.
        if (info.getEsocCadastroHorario() != null && info.getEsocCadastroHorario().getIntervaloHorarioFixo().equals((short) 1)) {
            return info.getHorarioInicial().toString().substring(0, 5) + " as " + info.getHorarioFinal().toString().substring(0, 5) + "(Intervalo " + info.getInicioIntervalo().toString().substring(0, 5) + " as " + info.getFinalIntervalo().toString().substring(0, 5) + " )";
        } else if (info.getEsocAux() != null && info.getEsocAux().getIntervaloHorarioFixo().equals((short) 1)) {
            return info.getHorarioInicial().toString().substring(0, 5) + " as " + info.getHorarioFinal().toString().substring(0, 5) + "(Intervalo " + info.getInicioIntervalo().toString().substring(0, 5) + " as " + info.getFinalIntervalo().toString().substring(0, 5) + " )";
        }
        return info.getHorarioInicial().toString().substring(0, 5) + " as " + info.getHorarioFinal().toString().substring(0, 5);
    }

    /**
     * Returns the first pre-event, in collection order, that belongs to the logged company group,
     * matches the environment from getTipo and has no later event. It returns null when the list
     * is empty or nothing matches, which every caller treats as not reviewed.
     */
    private EsocPreEvento getPreEvento(InterfaceVOEsocial evento) {
        Short tipo = getTipo();

        if (evento.getPreEventosEsocial().isEmpty()) {
            return null;
        }
        for (EsocPreEvento esocPreEvento : evento.getPreEventosEsocial()) {
            // All three conditions must hold. A pre-event already followed by another event is
            // skipped, so only the newest one in a chain can decide the row status.
            if (esocPreEvento.getEmpresa().getGrupoEmpresa().equals(StaticObjects.getLogedEmpresa().getGrupoEmpresa())
                    && esocPreEvento.getEventoProdRestritaProducao().equals(tipo)
                    && esocPreEvento.getEventoPosterior() == null) {
                return esocPreEvento;
            }
        }
        return null;
    }

    /**
     * Wrapped in ExecuteWithWait like the rubric search. It needs a selected event type and then
     * runs the worker query that matches it.
     */
    private void processarColaborador() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    // No event type means no query and no message; the task just ends.
                    if (cmbTipoEvento.getSelectedItem() == null) {
                        return;
                    }
                    TipoEventoEsocial tp = (TipoEventoEsocial) cmbTipoEvento.getSelectedItem();
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    request.setAttribute("tipoBusca", getTipoBuscaColaborador());
                    request.setAttribute("tipo", getTipo());
                    // Only the REGISTRO_2200 and REGISTRO_2300 identifiers lead to a query. Any
                    // other selected type makes the button do nothing.
                    if (tp.getIdentificador().equals(ConstantsESocial.REGISTRO_2200)) {
                        List retorno = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(request, "rastrearColaborador");
                        createHashColaborador2200(retorno);
                    } else if (tp.getIdentificador().equals(ConstantsESocial.REGISTRO_2300)) {
                        List retorno = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(request, "rastrearTrabalhadorSV");
                        createHashColaborador2300(retorno);
                    }

                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Efetuando as buscas dos Colaboradores...!");
    }

    /**
     * Same first-character extraction as getTipoBuscaRubrica, applied to the worker search combo.
     */
    private Object getTipoBuscaColaborador() {
        String tipoBusca = (String) cmbTipoBuscaColaborador.getSelectedItem();
        System.err.println(tipoBusca);
        return tipoBusca.substring(0, 1);
    }

    /**
     * Fills the worker table for REGISTRO_2200. Unlike the other builders it adds the rows itself
     * and returns nothing. An empty or null result shows an error dialog and leaves the table
     * unchanged.
     */
    private void createHashColaborador2200(List retorno) {

        if (retorno == null || retorno.isEmpty()) {
            DialogsHelper.showError("Colaboradores não encontrados");
            return;
        }
        List aux = new ArrayList();
        for (Object object : retorno) {
            Colaborador colaborador = (Colaborador) object;
            // A worker with no pre-events at all gets NR 1 and no PROCESSO key. Selecting that row
            // therefore passes null to the status area.
            if (colaborador.getPreEventosEsocial().isEmpty()) {
                HashMap h = new HashMap();
                h.put("COLABORADOR", colaborador);
                h.put("STATUS", "NÃO ENVIADO");
                h.put("NR", "1");
                aux.add(h);
            } else {
                if (!colaborador.getPreEventosEsocial().isEmpty()) {
                    HashMap h = new HashMap();
                    h.put("COLABORADOR", colaborador);
                    // The lookup also requires the pre-event's type to be REGISTRO_2200.
                    // Pre-events of other types, groups or environments lead to a null result
                    // here.
                    EsocPreEvento esoc = getPreEventoColaborador2200(colaborador);

                    // No matching pre-event or no event yet gives NR 2 with the fixed text NÃO
                    // ENVIADA.
                    if (esoc == null || esoc.getEsocEvento() == null) {
                        h.put("STATUS", "NÃO ENVIADO");
                        h.put("NR", "2");
                        h.put("PROCESSO", "NÃO ENVIADA");
                    } else if (esoc.getEsocEvento() != null
                            && (!esoc.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())
                            && !esoc.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO_ADVERTENCIA.getValue()))) {
                        // Here acceptance is judged by status code: anything other than
                        // STATUS_SUCESSO or STATUS_SUCESSO_ADVERTENCIA stays NR 2 with the
                        // detailed description. The other builders judge by receipt number
                        // instead.
                        h.put("STATUS", "NÃO ENVIADO: " + esoc.getEsocEvento().getStatus() + " " + esoc.getEsocEvento().getDescricaoStatus());
                        h.put("NR", "2");
                        h.put("PROCESSO", esoc.getEsocEvento().getDescricaoStatusDetalhada());
                    } else {
                        // A success status, with or without warning, gives NR 3, and STATUS shows
                        // the description followed by the receipt number.
                        h.put("STATUS", esoc.getEsocEvento().getDescricaoStatus() + " " + esoc.getEsocEvento().getNrRecibo());
                        h.put("NR", "3");
                        h.put("PROCESSO", "COLABORADOR ENVIADO");
                    }
                    aux.add(h);
                }
            }
        }
        // Rows are sorted by NR before being added, so unsent workers come first.
        tblColaboradores.addRows(getOrdenarLista(aux), false);
    }

    /**
     * Reads the environment from the radios at each call. Switching the radio changes the result
     * of the next processing run but does not recompute rows already shown.
     */
    private Short getTipo() {
        if (rdbProducao.isSelected()) {
            return TIPO_PRODUCAO;
        }
        return TIPO_PRODUCA_RESTRITA;
    }

    /**
     * Builds establishment rows for the logged company group with the usual NR rules. Records from
     * other groups are skipped and produce no row.
     */
    private List createHashEstabelecimento(List estabelecimentos) {
        List hashs = new ArrayList();
        for (Object obj : estabelecimentos) {
            EsocCadastroEstabelcimento estabelecimento = (EsocCadastroEstabelcimento) obj;
            if (estabelecimento.getEmpresa().getGrupoEmpresa().equals(StaticObjects.getLogedEmpresa().getGrupoEmpresa())) {
                EsocPreEvento esoc = getPreEvento(estabelecimento);
                HashMap hash = new HashMap();
                hash.put("ESTABELECIMENTO", estabelecimento);
                if (esoc == null) {
                    hash.put("STATUS", "ESTABELECIMENTO NÃO REVISADO");
                    hash.put("NR", "1");
                    hash.put("PROCESSO", "EFETUAR A VERIFICAÇÃO PELO RECURSO DE ESTABELECIMENTO");
                } else {
                    // A pre-event without an event counts as reviewed but unsent; PROCESSO
                    // receives the establishment checklist.
                    if (esoc.getEsocEvento() == null) {
                        hash.put("STATUS", "LOTAÇÃO REVISADA / NÃO ENVIADA");
                        hash.put("NR", "2");
                        hash.put("PROCESSO", verificarInconsistenciaEstabelecimento(estabelecimento));
                    } else if (esoc.getEsocEvento().getNrRecibo() == null || esoc.getEsocEvento().getNrRecibo().isEmpty()) {
                        hash.put("STATUS", "NÃO ENVIADO: " + esoc.getEsocEvento().getStatus() + " " + esoc.getEsocEvento().getDescricaoStatus());
                        hash.put("NR", "2");
                        hash.put("PROCESSO", esoc.getEsocEvento().getDescricaoStatusDetalhada());
                    } else {
                        hash.put("STATUS", esoc.getEsocEvento().getDescricaoStatus() + " " + esoc.getEsocEvento().getNrRecibo());
                        hash.put("NR", "3");
                        hash.put("PROCESSO", "ESTABELECIMENTO AUTORIZADO");

                    }
                }
                hashs.add(hash);
            }
        }

        hashs = getOrdenarLista(hashs);
        return hashs;
    }

    /**
     * Checks CNAE, FAT and RAT. A zero FAT or RAT counts as missing, and ready requires both to be
     * above zero with a CNAE present. Example: a negative FAT is neither reported nor ready,
     * leaving just the "INCONSISTENCIAS: \n" header.
     */
    private Object verificarInconsistenciaEstabelecimento(EsocCadastroEstabelcimento estabelecimento) {
        String retorno = "INCONSISTENCIAS: \n";
        if (estabelecimento.getCnae() == null) {

            retorno += "INFORMAR O CNAE \n";
        }
        if (estabelecimento.getFat() == 0.0) {
            retorno += "INFORMAR O INDICE FAT \n";
        }

        if (estabelecimento.getAliquotaRat() == 0.0) {
            retorno += "INFORMAR A ALIQUOTA RAT \n";
        }

        // The ready text returned here has a leading space and no dash or line break, unlike the
        // ready text of the other checklists.
        if (estabelecimento.getCnae() != null && estabelecimento.getAliquotaRat() > 0.0 && estabelecimento.getFat() > 0.0) {
            return " PRONTO PARA ENVIO";
        }
        return retorno;
    }

    /**
     * Loads every OpcoesESocial record and lets createHashEmpregador keep those whose RH company
     * belongs to the logged group.
     */
    private void processarEmpregador() {
        try {
            List empregadores = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOOpcoesESocial());
            tblEmpregador.addRows(createHashEmpregador(empregadores), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Builds employer rows, one per matching OpcoesESocial, stored under EMPREGADOR. There is no
     * checklist: a reviewed but unsent employer shows a fixed ready text.
     */
    private List createHashEmpregador(List empregadores) {
        List hashs = new ArrayList();
        for (Object obj : empregadores) {
            OpcoesESocial vo = (OpcoesESocial) obj;
            if (vo.getEmpresaRh().getEmpresa().getGrupoEmpresa().equals(StaticObjects.getLogedEmpresa().getGrupoEmpresa())) {
                // Pre-events are looked up on the RH company returned by getEmpresaRh, not on the
                // options record, so the RH company must carry the S-1000 pre-events.
                EsocPreEvento esoc = getPreEvento(vo.getEmpresaRh());
                HashMap hash = new HashMap();
                hash.put("EMPREGADOR", vo);
                if (esoc == null) {
                    hash.put("STATUS", "EMPREGADOR NÃO REVISADO");
                    hash.put("NR", "1");
                    hash.put("PROCESSO", "EFETUAR A VERIFICAÇÃO PELO RECURSO DE S1000");
                } else {
                    if (esoc.getEsocEvento() == null) {
                        hash.put("STATUS", "EMPREGADOR REVISADA / NÃO ENVIADO");
                        hash.put("NR", "2");
                        hash.put("PROCESSO", " PRONTO PARA ENVIO");
                    } else if (esoc.getEsocEvento().getNrRecibo() == null || esoc.getEsocEvento().getNrRecibo().isEmpty()) {
                        hash.put("STATUS", "NÃO ENVIADO: " + esoc.getEsocEvento().getStatus() + " " + esoc.getEsocEvento().getDescricaoStatus());
                        hash.put("NR", "2");
                        hash.put("PROCESSO", esoc.getEsocEvento().getDescricaoStatusDetalhada());
                    } else {
                        hash.put("STATUS", esoc.getEsocEvento().getDescricaoStatus() + " " + esoc.getEsocEvento().getNrRecibo());
                        hash.put("NR", "3");
                        hash.put("PROCESSO", "EMPREGADOR AUTORIZADO");

                    }
                }
                hashs.add(hash);
            }
        }

        hashs = getOrdenarLista(hashs);
        return hashs;
    }

    /**
     * Same selection rule as getPreEvento with one more condition: the pre-event's type identifier
     * must equal REGISTRO_2200. A worker with both 2200 and 2300 pre-events is therefore judged
     * only by the 2200 one.
     */
    private EsocPreEvento getPreEventoColaborador2200(InterfaceVOEsocial evento) {
        Short tipo = getTipo();

        if (evento.getPreEventosEsocial().isEmpty()) {
            return null;
        }
        for (EsocPreEvento esocPreEvento : evento.getPreEventosEsocial()) {
            if (esocPreEvento.getEmpresa().getGrupoEmpresa().equals(StaticObjects.getLogedEmpresa().getGrupoEmpresa())
                    && esocPreEvento.getEventoProdRestritaProducao().equals(tipo)
                    && esocPreEvento.getEventoPosterior() == null
                    && esocPreEvento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2200)) {
                return esocPreEvento;
            }
        }
        return null;
    }

    /**
     * Matches the company group, the environment and the REGISTRO_2300 type. Like getPreEvento
     * and getPreEventoColaborador2200, it requires getEventoPosterior() to be null, so a
     * pre-event that already has a later event is not returned.
     */
    private EsocPreEvento getPreEventoColaborador2300(InterfaceVOEsocial evento) {
        Short tipo = getTipo();
        if (evento.getPreEventosEsocial().isEmpty()) {
            return null;
        }
        // When several pre-events match, the first in collection order wins, exactly as in the
        // other two lookups.
        for (EsocPreEvento esocPreEvento : evento.getPreEventosEsocial()) {
            if (esocPreEvento.getEmpresa().getGrupoEmpresa().equals(StaticObjects.getLogedEmpresa().getGrupoEmpresa())
                    && esocPreEvento.getEventoProdRestritaProducao().equals(tipo)
                    && esocPreEvento.getEventoPosterior() == null
                    && esocPreEvento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2300)) {
                return esocPreEvento;
            }
        }
        return null;
    }

    /**
     * Same renderer pattern for the worker table, shared by the 2200 and 2300 builders since both
     * fill tblColaboradores.
     */
    private ContatoTable createTableColaborador() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                HashMap item = (HashMap) ((SaneamentoColaboradorTableModel) tblColaboradores.getModel()).getObject(aux);
                if (item != null && !isLineSelectedColaborador(row)) {
                    if (item.get("NR") == "1") {
                        comp.setBackground(Color.RED);
                    } else if (item.get("NR") == "2") {
                        comp.setBackground(Color.YELLOW);
                    } else {
                        comp.setBackground(Color.green);
                    }
                }
                tblColaboradores.repaint();
                return comp;
            }

            private boolean isLineSelectedColaborador(int row) {
                for (int i = 0; i < tblColaboradores.getSelectedRows().length; i++) {
                    if (tblColaboradores.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

        };
    }

    /**
     * Mirror of createHashColaborador2200 for REGISTRO_2300, differing only in the pre-event
     * lookup. Rows carry the same keys and NR values.
     */
    private void createHashColaborador2300(List retorno) {

        if (retorno == null || retorno.isEmpty()) {
            DialogsHelper.showError("Colaboradores não encontrados");
            return;
        }
        List aux = new ArrayList();
        for (Object object : retorno) {
            Colaborador colaborador = (Colaborador) object;
            // Any pre-event at all, even of another type or group, moves a worker out of the NR 1
            // branch. A worker with only 2200 pre-events therefore shows NR 2 here.
            if (colaborador.getPreEventosEsocial().isEmpty()) {
                HashMap h = new HashMap();
                h.put("COLABORADOR", colaborador);
                h.put("STATUS", "NÃO ENVIADO");
                h.put("NR", "1");
                aux.add(h);
            } else {
                if (!colaborador.getPreEventosEsocial().isEmpty()) {
                    HashMap h = new HashMap();
                    h.put("COLABORADOR", colaborador);
                    // Only pre-events whose type is REGISTRO_2300 count in this lookup, filtered
                    // by the same group and environment rules as the other lookups.
                    EsocPreEvento esoc = getPreEventoColaborador2300(colaborador);

                    if (esoc == null || esoc.getEsocEvento() == null) {
                        h.put("STATUS", "NÃO ENVIADO");
                        h.put("NR", "2");
                        h.put("PROCESSO", "NÃO ENVIADA");
                    } else if (esoc.getEsocEvento() != null
                            && (!esoc.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())
                            && !esoc.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO_ADVERTENCIA.getValue()))) {
                        h.put("STATUS", "NÃO ENVIADO: " + esoc.getEsocEvento().getStatus() + " " + esoc.getEsocEvento().getDescricaoStatus());
                        h.put("NR", "2");
                        h.put("PROCESSO", esoc.getEsocEvento().getDescricaoStatusDetalhada());
                    } else {
                        h.put("STATUS", esoc.getEsocEvento().getDescricaoStatus() + " " + esoc.getEsocEvento().getNrRecibo());
                        h.put("NR", "3");
                        h.put("PROCESSO", "COLABORADOR ENVIADO");
                    }
                    aux.add(h);
                }
            }
        }
        // The sorted rows go to the shared worker table, the same one filled by the 2200 builder.
        tblColaboradores.addRows(getOrdenarLista(aux), false);
    }

}
