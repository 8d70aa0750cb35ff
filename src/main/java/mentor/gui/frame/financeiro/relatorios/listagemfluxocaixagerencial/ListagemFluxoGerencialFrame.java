/*
 * Builds a management cash-flow projection. The user sets a listing date, a due-date window, date
 * and balance bases, and realized or provisioned entries, plus optional company, wallet-group and
 * cost-center filters. Calcular sends these to the financial reports service. The returned
 * institution balances and per-day movement rows fill two tables, and ordenarCalcular sorts the
 * days and stores three running balances per row, starting from the institution total. Row edits,
 * additions and removals rerun that calculation, and switching between Simples and Completo
 * rebuilds the movement table models. The four print panels call print, which turns both tables'
 * current contents into Jasper reports.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixagerencial;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoCarteiraCobrRel;
import com.touchcomp.basementor.model.vo.GrupoCarteiraCobrRelSub;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model.FluxoCaixaColumnModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model.FluxoCaixaSimplesColumnModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model.FluxoCaixaSimplesTableModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model.FluxoCaixaTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.pessoas.instituicaofinanceira.model.SaldoInstFinanceiraColumnModel;
import mentor.gui.frame.pessoas.instituicaofinanceira.model.SaldoInstFinanceiraTableModel;
import mentor.model.impl.SaldoContaValores;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * The panel is its own listener. print and isValidBeforePrint serve the four PrintReportPanel
 * instances, and itemStateChanged receives the Simples and Completo radio buttons registered in
 * initFields.
 */
public class ListagemFluxoGerencialFrame extends JPanel implements PrintReportListener, ItemListener, EntityChangedListener {

    private final static TLogger logger = TLogger.get(ListagemFluxoGerencialFrame.class);
    /**
     * Pairs rdbSaldoEmissao with rdbSaldoCompensacao. Calcular sends tipoSaldo 0 for Emissão and 1
     * for anything else.
     */
    private ContatoButtonGroup TipoSaldo;
    private ContatoButton btnAdicionar;
    private ContatoButton btnCalcular;
    private ContatoSearchButton btnPesquisaEmpresaFinal;
    private ContatoSearchButton btnPesquisaEmpresaInicial;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcImprimirTitulos;
    private ContatoCheckBox chkEmpresa;
    private ContatoCheckBox chkFiltrarCentroCusto;
    private ContatoCheckBox chkFiltrarGrupoCarteira;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    /**
     * Holds rdbDataVencimento and rdbDataCompensacao. Calcular maps Vencimento to tipoData 0 and
     * Compensação to 1.
     */
    private ContatoButtonGroup groupData;
    private ContatoButtonGroup groupSinteticoAnalitico;
    private ContatoButtonGroup groupTipoExibicao;
    private ContatoButtonGroup groupTipoLancamentos;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    /**
     * Search panel bound to the cost-center DAO in initFields. Its current object supplies the
     * centroCusto id sent by Calcular.
     */
    private SearchEntityFrame pnlCentroCusto;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarGrupoCarteiraCobranca;
    private ContatoPanel pnlFiltrarGrupoCarteiraCobranca1;
    /**
     * Search panel bound to the wallet-group DAO in initFields. Its current object is expanded
     * into a wallet list by getCarteirasCobrancaByGrupoRel.
     */
    private SearchEntityFrame pnlGrupoCarteiraCobranca;
    private ContatoPanel pnlTipoSaldo;
    private ContatoPanel pnlTipoSaldo1;
    /**
     * Each print panel gets a name in initComponents. print compares against that name to pick the
     * report, so renaming a panel means updating print too.
     */
    private PrintReportPanel printReportGrafico;
    private PrintReportPanel printReportRelatorio;
    private PrintReportPanel printReportRelatorioColunado;
    private PrintReportPanel printReportRelatorioResumido;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbCompleto;
    private ContatoRadioButton rdbDataCompensacao;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbProvisionados;
    private ContatoRadioButton rdbRealizados;
    /**
     * A label despite its prefix. showImprimirTitulos shows it only while Analítico is selected,
     * together with the summarized report panel.
     */
    private ContatoLabel rdbRelatorioResumido;
    private ContatoRadioButton rdbSaldoCompensacao;
    private ContatoRadioButton rdbSaldoEmissao;
    private ContatoRadioButton rdbSimples;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTodos;
    /**
     * Holds the institution balances returned by Calcular. Their valor sum is the starting point
     * of every running balance and is also sent as the SALDO_INST report parameter.
     */
    private ContatoTable tblSaldosInstituicoes;
    /**
     * Holds the per-day MovimentosTitulos rows. ordenarCalcular sorts them and gives them running
     * balances, and they are the data source of every report.
     */
    private ContatoTable tblTitulosDiaDia;
    private ContatoDateTextField txtDataListagem;
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoInicial;
    private ContatoTextField txtEmpresaFinal;
    private ContatoTextField txtEmpresaInicial;
    /**
     * Ids of the company range. Both are sent on every calculation and report, whether or not the
     * company filter is ticked.
     */
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;

    /**
     * The order matters. initComponents creates every widget, and initTables then installs the
     * real table models before any radio button is selected, so the Simples models are used.
     * initEmpresa fills both company fields with the logged-in company. initFields wires listeners
     * and sets defaults, which fires some of those listeners once.
     */
    public ListagemFluxoGerencialFrame() {
        initComponents();
        initTables();
        initEmpresa();
        initFields();
    }

    /**
     * Sets defaults once the widgets exist. Selecting rdbSintetico fires the item listener added
     * in initComponents, which hides the title-printing and summary-report controls. Selecting
     * rdbSimples after registering this panel as its listener makes itemStateChanged rebuild the
     * table models again.
     */
    private void initFields() {
        printReportGrafico.setListener(this);
        printReportRelatorio.setListener(this);
        printReportRelatorioColunado.setListener(this);
        printReportRelatorioResumido.setListener(this);
        initVisibleEmpresa();
        rdbSintetico.setSelected(true);
        rdbDataCompensacao.setSelected(true);
        rdbSaldoCompensacao.setSelected(true);
        putClientProperty("ACCESS", -10);
        // The due-date window defaults to the listing date, which is today, through
        // DateUtil.nextDays of that date by 90. Calcular can therefore run without the user
        // editing any date.
        txtDataListagem.setCurrentDate(new Date());
        txtDataVencimentoInicial.setCurrentDate(txtDataListagem.getCurrentDate());
        txtDataVencimentoFinal.setCurrentDate(DateUtil.nextDays(txtDataListagem.getCurrentDate(), 90));
        //Ações rdbsTipoExibicao
        rdbSimples.addItemListener(this);
        rdbCompleto.addItemListener(this);
        // The listener is registered before this call, so selecting Simples here already triggers
        // itemStateChanged and initTables.
        rdbSimples.setSelected(true);
        rdbRealizados.setSelected(true);
        //Grupo Carteira Cobrança;
        pnlGrupoCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoCarteiraCobrRel());
        // Both search panels start hidden. showGrupoCarteiraCobranca and showCentroCusto reveal
        // them when their checkbox is ticked.
        pnlGrupoCarteiraCobranca.setVisible(false);
        pnlGrupoCarteiraCobranca.getLblCustom().setText("Grupo Carteira de Cobrança");
        pnlCentroCusto.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroCusto());
        pnlCentroCusto.setVisible(false);
        pnlCentroCusto.getLblCustom().setText("Centro de Custo");


    }


    /**
     * Creates and lays out every widget with GridBagLayout. A lower tabbed pane holds the two
     * result tables, and an upper one holds the Opções, Impressão and Impressão Gráfico tabs. Each
     * button, checkbox and radio button is wired to a private handler.
     */
    private void initComponents() {

        groupData = new ContatoButtonGroup();
        groupSinteticoAnalitico = new ContatoButtonGroup();
        TipoSaldo = new ContatoButtonGroup();
        groupTipoExibicao = new ContatoButtonGroup();
        groupTipoLancamentos = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        // The helper assigns the field itself and returns it, so tblSaldosInstituicoes is set by
        // the time this assignment completes. The same holds for tblTitulosDiaDia below.
        tblSaldosInstituicoes = initTableSaldosInstituicoes();
        contatoPanel5 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulosDiaDia = initTableSaldosDiaADia();
        contatoPanel6 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        pnlEmpresa = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtIdEmpresaInicial = new ContatoLongTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        btnPesquisaEmpresaInicial = new ContatoSearchButton();
        btnPesquisaEmpresaFinal = new ContatoSearchButton();
        txtEmpresaInicial = new ContatoTextField();
        txtEmpresaFinal = new ContatoTextField();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkEmpresa = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        txtDataVencimentoFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataVencimentoInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataListagem = new ContatoDateTextField();
        rdbDataCompensacao = new ContatoRadioButton();
        rdbDataVencimento = new ContatoRadioButton();
        btnCalcular = new ContatoButton();
        contatoPanel10 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        rdbRealizados = new ContatoRadioButton();
        rdbProvisionados = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlFiltrarGrupoCarteiraCobranca = new ContatoPanel();
        chkFiltrarGrupoCarteira = new ContatoCheckBox();
        pnlGrupoCarteiraCobranca = new SearchEntityFrame();
        contatoPanel12 = new ContatoPanel();
        pnlTipoSaldo1 = new ContatoPanel();
        rdbSimples = new ContatoRadioButton();
        rdbCompleto = new ContatoRadioButton();
        pnlTipoSaldo = new ContatoPanel();
        rdbSaldoEmissao = new ContatoRadioButton();
        rdbSaldoCompensacao = new ContatoRadioButton();
        pnlFiltrarGrupoCarteiraCobranca1 = new ContatoPanel();
        chkFiltrarCentroCusto = new ContatoCheckBox();
        pnlCentroCusto = new SearchEntityFrame();
        contatoPanel8 = new ContatoPanel();
        printReportRelatorio = new PrintReportPanel();
        contatoLabel4 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        chcImprimirTitulos = new ContatoCheckBox();
        printReportRelatorioColunado = new PrintReportPanel();
        contatoLabel10 = new ContatoLabel();
        printReportRelatorioResumido = new PrintReportPanel();
        rdbRelatorioResumido = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        printReportGrafico = new PrintReportPanel();

        setLayout(new GridBagLayout());

        // The result tabs get a fixed 300-pixel height as minimum and preferred size. The width of
        // 5 leaves the horizontal size to the layout weights.
        contatoTabbedPane1.setMinimumSize(new Dimension(5, 300));
        contatoTabbedPane1.setPreferredSize(new Dimension(5, 300));

        // initTables, which the constructor calls right after this method, replaces this
        // four-column model and the column model, so these titles are never shown.
        tblSaldosInstituicoes.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane3.setViewportView(tblSaldosInstituicoes);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Saldos Instituições",  contatoPanel7);

        // Replaced by initTables in the same way as the institution table's model.
        tblTitulosDiaDia.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblTitulosDiaDia);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane1, gridBagConstraints);

        // Adicionar and Remover edit the day rows by hand, and both end by rerunning
        // ordenarCalcular.
        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel6.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel6.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos dia a dia", contatoPanel5);

        // The result tabs sit at row 9 of this panel with nonzero weights, so they take extra
        // space as the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoTabbedPane2.setMinimumSize(new Dimension(475, 610));
        contatoTabbedPane2.setPreferredSize(new Dimension(475, 610));

        contatoPanel2.setMinimumSize(new Dimension(750, 683));
        contatoPanel2.setPreferredSize(new Dimension(750, 683));

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.TOP));
        pnlEmpresa.setMinimumSize(new Dimension(470, 100));
        pnlEmpresa.setPreferredSize(new Dimension(470, 100));

        contatoLabel6.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(contatoLabel9, gridBagConstraints);

        // Leaving an id field looks the company up by key. The search buttons beside the fields
        // open a finder instead.
        txtIdEmpresaInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        txtIdEmpresaFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        btnPesquisaEmpresaInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaInicial, gridBagConstraints);

        btnPesquisaEmpresaFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaFinal, gridBagConstraints);

        // The company panel sits at row 6 of the options page, directly below the row-5 checkbox
        // that shows and hides it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel2.add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(237, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(237, 30));

        chkEmpresa.setText("Filtrar por Empresa");
        chkEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlFiltrarEmpresa, gridBagConstraints);

        contatoPanel4.setMinimumSize(new Dimension(340, 130));
        contatoPanel4.setPreferredSize(new Dimension(340, 130));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataVencimentoFinal, gridBagConstraints);

        contatoLabel3.setText("Data Vencimento Final:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        contatoLabel2.setText("Data Vencimento Inicial:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(txtDataVencimentoInicial, gridBagConstraints);

        contatoLabel1.setText("Data para Listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel4.add(txtDataListagem, gridBagConstraints);

        // rdbDataCompensacao is the one preselected in initFields.
        groupData.add(rdbDataCompensacao);
        rdbDataCompensacao.setText("Data Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(rdbDataCompensacao, gridBagConstraints);

        groupData.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(rdbDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        btnCalcular.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(101, 20));
        btnCalcular.setPreferredSize(new Dimension(101, 20));
        btnCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularActionPerformed(evt);
            }
        });
        // The large weights give the last row of the options page the leftover space, keeping the
        // filters above packed toward the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        contatoPanel2.add(btnCalcular, gridBagConstraints);

        contatoPanel11.setBorder(BorderFactory.createTitledBorder("Tipo Lançamentos"));

        groupTipoLancamentos.add(rdbRealizados);
        rdbRealizados.setText("Realizados");
        contatoPanel11.add(rdbRealizados, new GridBagConstraints());

        groupTipoLancamentos.add(rdbProvisionados);
        rdbProvisionados.setText("Provisionados");
        contatoPanel11.add(rdbProvisionados, new GridBagConstraints());

        groupTipoLancamentos.add(rdbTodos);
        rdbTodos.setText("Todos ");
        rdbTodos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbTodosActionPerformed(evt);
            }
        });
        contatoPanel11.add(rdbTodos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel10.add(contatoPanel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoPanel10, gridBagConstraints);

        pnlFiltrarGrupoCarteiraCobranca.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoCarteiraCobranca.setMinimumSize(new Dimension(237, 30));
        pnlFiltrarGrupoCarteiraCobranca.setPreferredSize(new Dimension(237, 30));

        chkFiltrarGrupoCarteira.setText("Filtrar por Grupo de Carteira Cobrança");
        chkFiltrarGrupoCarteira.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarGrupoCarteiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGrupoCarteiraCobranca.add(chkFiltrarGrupoCarteira, gridBagConstraints);

        // The wallet-group checkbox and its search panel take rows 8 and 9, and the cost-center
        // pair takes rows 10 and 11. Each search panel therefore sits directly under its checkbox.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlFiltrarGrupoCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel2.add(pnlGrupoCarteiraCobranca, gridBagConstraints);

        // Switching between these two buttons is what rebuilds the movement table models through
        // itemStateChanged.
        pnlTipoSaldo1.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Exibição", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoSaldo1.setMinimumSize(new Dimension(350, 50));
        pnlTipoSaldo1.setPreferredSize(new Dimension(350, 50));

        groupTipoExibicao.add(rdbSimples);
        rdbSimples.setText("Simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlTipoSaldo1.add(rdbSimples, gridBagConstraints);

        groupTipoExibicao.add(rdbCompleto);
        rdbCompleto.setText("Completo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoSaldo1.add(rdbCompleto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel12.add(pnlTipoSaldo1, gridBagConstraints);

        pnlTipoSaldo.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Saldo", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoSaldo.setMinimumSize(new Dimension(400, 50));
        pnlTipoSaldo.setPreferredSize(new Dimension(400, 50));

        TipoSaldo.add(rdbSaldoEmissao);
        rdbSaldoEmissao.setText("Saldo por Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlTipoSaldo.add(rdbSaldoEmissao, gridBagConstraints);

        TipoSaldo.add(rdbSaldoCompensacao);
        rdbSaldoCompensacao.setText("Saldo por Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoSaldo.add(rdbSaldoCompensacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel12.add(pnlTipoSaldo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoPanel12, gridBagConstraints);

        pnlFiltrarGrupoCarteiraCobranca1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoCarteiraCobranca1.setMinimumSize(new Dimension(237, 30));
        pnlFiltrarGrupoCarteiraCobranca1.setPreferredSize(new Dimension(237, 30));

        chkFiltrarCentroCusto.setText("Filtrar Centro de Custo");
        chkFiltrarCentroCusto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarCentroCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGrupoCarteiraCobranca1.add(chkFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlFiltrarGrupoCarteiraCobranca1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel2.add(pnlCentroCusto, gridBagConstraints);

        contatoTabbedPane2.addTab("Opções", contatoPanel2);

        // print matches this name string. The other print panels follow the same pattern.
        printReportRelatorio.setName("printReportRelatorio"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel8.add(printReportRelatorio, gridBagConstraints);
        printReportRelatorio.getAccessibleContext().setAccessibleName("printReportRelatorio"); // NOI18N

        contatoLabel4.setText("Imprimir Relatório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        contatoPanel8.add(contatoLabel4, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Tipo de Relatório"));

        groupSinteticoAnalitico.add(rdbSintetico);
        rdbSintetico.setText(" Sintético");
        // Both report-type buttons refresh the visibility of the Analítico-only controls on every
        // state change.
        rdbSintetico.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbSinteticoItemStateChanged(evt);
            }
        });
        contatoPanel3.add(rdbSintetico, new GridBagConstraints());

        groupSinteticoAnalitico.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        rdbAnalitico.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbAnaliticoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(rdbAnalitico, gridBagConstraints);

        // Shown only while Analítico is selected; see showImprimirTitulos.
        chcImprimirTitulos.setText("Imprimir Títulos e Lançamentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(chcImprimirTitulos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(contatoPanel3, gridBagConstraints);

        printReportRelatorioColunado.setName("printReportRelatorioColunado"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel8.add(printReportRelatorioColunado, gridBagConstraints);

        contatoLabel10.setText("Imprimir Relatório colunado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel8.add(contatoLabel10, gridBagConstraints);

        printReportRelatorioResumido.setName("printReportRelatorioResumido"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        contatoPanel8.add(printReportRelatorioResumido, gridBagConstraints);

        rdbRelatorioResumido.setText("Imprimir Relatório Resumido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        contatoPanel8.add(rdbRelatorioResumido, gridBagConstraints);

        contatoTabbedPane2.addTab("Impressão", contatoPanel8);

        contatoLabel5.setText("Imprimir Gráfico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel9.add(contatoLabel5, gridBagConstraints);

        printReportGrafico.setName("printReportGrafico"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(printReportGrafico, gridBagConstraints);
        printReportGrafico.getAccessibleContext().setAccessibleName("printReportGrafico"); // NOI18N

        contatoTabbedPane2.addTab("Impressão Gráfico", contatoPanel9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoTabbedPane2, gridBagConstraints);

    }

    /**
     * These event handlers only forward to the argument-free methods further down, which hold the
     * logic.
     */
    private void btnCalcularActionPerformed(ActionEvent evt) {
        btnCalcularActionPerformed();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void chkEmpresaActionPerformed(ActionEvent evt) {
        showEmpresa();
    }

    /**
     * Looks up the typed id when focus leaves the field. A service failure is logged and shown as
     * a generic error, and the screen fields are left unchanged because empresaInicialToScreen is
     * never reached.
     */
    private void txtIdEmpresaInicialFocusLost(FocusEvent evt) {
        try {
            pesquisaEmpresaInicial(txtIdEmpresaInicial.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Empresa");
        }
    }
    private void txtIdEmpresaFinalFocusLost(FocusEvent evt) {
        try {
            pesquisaEmpresaFinal(txtIdEmpresaFinal.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Empresa");
        }
    }

    /**
     * Passing null makes pesquisaEmpresaInicial open the finder dialog instead of doing a key
     * lookup.
     */
    private void btnPesquisaEmpresaInicialActionPerformed(ActionEvent evt) {
        try {
            pesquisaEmpresaInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Empresa");
        }
    }

    private void btnPesquisaEmpresaFinalActionPerformed(ActionEvent evt) {
        try {
            pesquisaEmpresaFinal(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Empresa");
        }
    }

    private void rdbSinteticoItemStateChanged(ItemEvent evt) {
        showImprimirTitulos();
    }

    private void rdbAnaliticoItemStateChanged(ItemEvent evt) {
        showImprimirTitulos();
    }

    private void rdbTodosActionPerformed(ActionEvent evt) {
    }

    private void chkFiltrarGrupoCarteiraActionPerformed(ActionEvent evt) {
        showGrupoCarteiraCobranca();
    }

    private void chkFiltrarCentroCustoActionPerformed(ActionEvent evt) {
       showCentroCusto();
    }

    /**
     * Wraps the whole calculation in a MentorRunnable named after this class and hands it to the
     * main frame to start. Validation, the service call and table filling all happen inside that
     * task's run method.
     */
    private void btnCalcularActionPerformed() {
        MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(), "Calculando dados fluxo") {
            @Override
            public void run() {
                // Inputs are read when the task runs, not when the button is pressed.
                Date dataListagem = txtDataListagem.getCurrentDate();
                // Vencimento maps to 0 and Compensação to 1. tipoSaldo below follows the same 0/1
                // pattern, with Emissão as 0.
                Short tipoData = rdbDataVencimento.isSelected() ? (short) 0 : (short) 1;
                Date dataVencInicial = txtDataVencimentoInicial.getCurrentDate();
                Date dataVencFinal = txtDataVencimentoFinal.getCurrentDate();
                Short tipoRelatorio = rdbSintetico.isSelected() ? (short) 0 : (short) 1;
                Short tipoSaldo = rdbSaldoEmissao.isSelected() ? (short) 0 : (short) 1;
                // Each check stops the task at the first missing or invalid input and moves focus
                // to it. Equal initial and final due dates pass, because only a final date
                // strictly before the initial one is rejected.
                if (dataListagem == null) {
                    DialogsHelper.showInfo("Campo Data da Listagem é obrigatório.");
                    txtDataListagem.requestFocus();
                    return;
                }
                if (dataVencInicial == null) {
                    DialogsHelper.showInfo("Campo Data de Vencimento Inicial é obrigatório.");
                    txtDataVencimentoInicial.requestFocus();
                    return;
                }
                if (dataVencFinal == null) {
                    DialogsHelper.showInfo("Campo Data de Vencimento Final é obrigatório.");
                    txtDataVencimentoFinal.requestFocus();
                    return;
                }
                if (dataVencFinal.before(dataVencInicial)) {
                    DialogsHelper.showInfo("Campo Data de Vencimento Final deve ser maior ou igual que a Data de Vencimento Inicial.");
                    txtDataVencimentoFinal.requestFocus();
                    return;
                }
                // A ticked filter needs a chosen entity. Unticking clears the panel, so a filter
                // that is not ticked never carries an old selection.
                if (chkFiltrarGrupoCarteira.isSelected() && pnlGrupoCarteiraCobranca.getCurrentObject() == null) {
                    DialogsHelper.showInfo("Primeiro informe o Grupo Carteira de Cobrança.");
                    pnlGrupoCarteiraCobranca.requestFocus();
                    return;
                }
                if (chkFiltrarCentroCusto.isSelected() && pnlCentroCusto.getCurrentObject() == null) {
                    DialogsHelper.showInfo("Primeiro informe o Centro de Custo.");
                    pnlCentroCusto.requestFocus();
                    return;
                }
                // Every filter travels to the service as a named attribute of this request.
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataListagem", dataListagem);
                r.setAttribute("dataVencInicial", dataVencInicial);
                r.setAttribute("dataVencFinal", dataVencFinal);
                r.setAttribute("tipoRelatorio", (short)0);
                r.setAttribute("tipoData", tipoData);
                // The company range is sent even when the filter is off, and filtrarEmpresa
                // carries the checkbox flag alongside it.
                r.setAttribute("filtrarEmpresa",chkEmpresa.isSelectedFlag());
                r.setAttribute("empresaInicial", txtIdEmpresaInicial.getLong());
                r.setAttribute("empresaFinal", txtIdEmpresaFinal.getLong());
                r.setAttribute("tipoSaldo",tipoSaldo);
                if (rdbRealizados.isSelected()) {
                    r.setAttribute("provisaoInicial",(short)1);
                    r.setAttribute("provisaoFinal",(short)1);
                } else if (rdbProvisionados.isSelected()) {
                    r.setAttribute("provisaoInicial",(short)0);
                    r.setAttribute("provisaoFinal",(short)0);
                } else {
                    r.setAttribute("provisaoInicial",(short)0);
                    r.setAttribute("provisaoFinal",(short)1);
                }
                // Always set. With no group chosen, the list is empty.
                r.setAttribute("carteirasCobranca", getCarteirasCobrancaByGrupoRel());
                r.setAttribute("filtrarCentroCusto", chkFiltrarCentroCusto.isSelectedFlag());
                // centroCusto is added only when the filter is ticked. The earlier check
                // guarantees a selection in that case, so the cast object is present.
                if(chkFiltrarCentroCusto.isSelected()){
                    r.setAttribute("centroCusto", ((CentroCusto)pnlCentroCusto.getCurrentObject()).getIdentificador());
                }

                try {
                    // The result map holds the day movements under titulos and the institution
                    // balances under saldos.
                    HashMap h = (HashMap) ServiceFactory.getServiceRelatoriosFinanceiro().execute(r, "gerarFluxoCaixaGerencial");
                    List titulos = (List) h.get("titulos");
                    List saldos = (List) h.get("saldos");
                    // Empty lists only raise a notice. The task still fills the tables and reports
                    // success.
                    if (saldos.isEmpty()) {
                        DialogsHelper.showInfo("Nenhum saldo de Instituição Financeira encontrado.");
                    }
                    if (titulos.isEmpty()) {
                        DialogsHelper.showInfo("Nenhum composição de saldos encontrado.");
                    }
                    // Balances are added before ordenarCalcular runs, because getValorBase reads
                    // the starting total from tblSaldosInstituicoes.
                    tblSaldosInstituicoes.addRows(saldos, false);
                    tblTitulosDiaDia.addRows(titulos, false);
                    ordenarCalcular(titulos);
                    DialogsHelper.showInfo("Dados calculados com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os dados.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Sums valor over every SaldoContaValores row in the institution table. With no rows the base
     * is 0.0, so the running balances start at zero.
     */
    private Double getValorBase() {
        Double valorBase = 0.0;
        for (Object o : tblSaldosInstituicoes.getObjects()) {
            valorBase += ((SaldoContaValores) o).getValor();
        }
        return valorBase;
    }

    /**
     * Sorts the rows in place by their natural order, then carries three cumulative balances from
     * the institution total. saldoTotal adds every receipt kind and subtracts every payment kind,
     * saldoProv counts only provisioned and realized amounts, and saldoReal counts only informed
     * and realized amounts. For example, with base 1000 and a first day of recInformado 100,
     * recRealizado 200 and pagProvisionado 300: total is 1000+300-300 = 1000, prov is 1000+200-300
     * = 900, and real is 1000+300-0 = 1300. Each later day starts from the previous day's three
     * values.
     */
    private void ordenarCalcular(List titulos) {
        Double valorBase = getValorBase();
        Collections.sort(titulos);
        Double valorTotal = valorBase;
        Double valorProv = valorBase;
        Double valorReal = valorBase;
        for (Object o : titulos) {
            MovimentosTitulos m = (MovimentosTitulos) o;
            valorTotal += (m.getRecInformado() + m.getRecProvisionado() + m.getRecRealizado()) - (m.getPagInformado() + m.getPagProvisionado() + m.getPagRealizado());
            valorProv += (m.getRecProvisionado() + m.getRecRealizado()) - (m.getPagProvisionado() + m.getPagRealizado());
            valorReal += (m.getRecInformado() + m.getRecRealizado()) - (m.getPagInformado() + m.getPagRealizado());
            m.setSaldoReal(valorReal);
            m.setSaldoProv(valorProv);
            m.setSaldoTotal(valorTotal);
        }
        // Repainting makes the renderer re-evaluate the red and yellow row colors from the new
        // balances.
        tblTitulosDiaDia.repaint();
    }

    /**
     * Gives the same sum as getValorBase and is used as the SALDO_INST report parameter. The
     * result is 0.0 when the table is empty.
     */
    private Double getSomaSaldo() {
        Double saldo = 0.0;
        for (Object o : tblSaldosInstituicoes.getObjects()) {
            SaldoContaValores s = (SaldoContaValores) o;
            saldo += s.getValor();
        }
        return saldo;
    }

    /**
     * Dispatches on the panel name set in initComponents, ignoring case. A name that matches none
     * of the four does nothing.
     */
    @Override
    public void print(String name, int op) {
        if (name.equalsIgnoreCase("printReportRelatorio")) {
            printReport(op);
        } else if (name.equalsIgnoreCase("printReportGrafico")) {
            printGrafico(op);
        } else if (name.equalsIgnoreCase("printReportRelatorioColunado")) {
            printReportColunado(op);
        } else if (name.equalsIgnoreCase("printReportRelatorioResumido")) {
            printReportResumido(op);
        }
    }

    /**
     * Printing is blocked only when both tables are empty. Balances without movements, or
     * hand-added days without balances, can still be printed.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (tblSaldosInstituicoes.getObjects().isEmpty() && tblTitulosDiaDia.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro pesquise os dados.");
            return false;
        }
        return true;
    }

    /**
     * Adds an all-zero day for a date the user types, then resorts and recomputes so the new row
     * takes its place and gets running balances. With zero amounts, the new row's three balances
     * simply repeat the previous day's. A null date from getDataMov adds nothing.
     */
    private void btnAdicionarActionPerformed() {
        Date data = getDataMov();
        if (data != null) {
            MovimentosTitulos m = new MovimentosTitulos(data, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
            tblTitulosDiaDia.addRow(m);
            ordenarCalcular(tblTitulosDiaDia.getObjects());
        }
    }

    /**
     * Deletes the selected rows, then recomputes so later days no longer include the removed
     * amounts.
     */
    private void btnRemoverActionPerformed() {
        tblTitulosDiaDia.deleteSelectedRowsFromStandardTableModel(true);
        ordenarCalcular(tblTitulosDiaDia.getObjects());
    }

    /**
     * Asks for a date and rejects it when an existing row already holds an equal Date. Date.equals
     * compares exact milliseconds, so two values on the same day but at different times are not
     * treated as duplicates. The method returns null on rejection, and a null answer from the
     * dialog matches no row and is returned as is.
     */
    private Date getDataMov() {
        Date d = DialogsHelper.showInputDate("Informe a data");
        for (Object o : tblTitulosDiaDia.getObjects()) {
            MovimentosTitulos m = (MovimentosTitulos) o;
            if (m.getData().equals(d)) {
                DialogsHelper.showError("Data já presente nos movimentos.");
                d = null;
            }
        }
        return d;
    }

    //Inicializar Tabela Saldo das Instituições
    private ContatoTable initTableSaldosInstituicoes() {
        // Assigns the field as well as returning it, so initComponents can use either.
        tblSaldosInstituicoes = new ContatoTable();
        return tblSaldosInstituicoes;
    }

    /**
     * Rebuilds the table models for the selected display type. Completo uses FluxoCaixaTableModel
     * with FluxoCaixaColumnModel, and anything else uses the simples pair. The institution table
     * gets the same models either way. Each new model is built from the table's current objects,
     * so rows already loaded are handed on to it.
     */
    private void initTables() {
        if (rdbCompleto.isSelected()) {
            tblSaldosInstituicoes.setModel(new SaldoInstFinanceiraTableModel(tblSaldosInstituicoes.getObjects()));
            tblSaldosInstituicoes.setColumnModel(new SaldoInstFinanceiraColumnModel());
            // Overriding setValueAt makes every cell edit rerun ordenarCalcular, so changing an
            // amount updates that day and all later running balances.
            tblTitulosDiaDia.setModel(new FluxoCaixaTableModel(tblTitulosDiaDia.getObjects()) {
                @Override
                public void setValueAt(Object aValue, int row, int column) {
                    super.setValueAt(aValue, row, column);
                    tblTitulosDiaDia.repaint();
                    ordenarCalcular(tblTitulosDiaDia.getObjects());
                }
            });
            tblTitulosDiaDia.setColumnModel(new FluxoCaixaColumnModel());
        } else {
            tblSaldosInstituicoes.setModel(new SaldoInstFinanceiraTableModel(tblSaldosInstituicoes.getObjects()));
            tblSaldosInstituicoes.setColumnModel(new SaldoInstFinanceiraColumnModel());
            // Same edit hook as the Completo model, so both display types recompute on every edit.
            tblTitulosDiaDia.setModel(new FluxoCaixaSimplesTableModel(tblTitulosDiaDia.getObjects()) {
                @Override
                public void setValueAt(Object aValue, int row, int column) {
                    super.setValueAt(aValue, row, column);
                    tblTitulosDiaDia.repaint();
                    ordenarCalcular(tblTitulosDiaDia.getObjects());
                }
            });
            tblTitulosDiaDia.setColumnModel(new FluxoCaixaSimplesColumnModel());
        }
    }

    /**
     * Creates the movement table with a renderer hook that colors rows not currently selected
     * according to their balances.
     */
    private ContatoTable initTableSaldosDiaADia() {
        tblTitulosDiaDia = new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                // Red takes precedence over yellow: a row whose saldoReal is below zero is red
                // even if saldoTotal is also negative. Yellow marks rows where only saldoTotal is
                // negative, for example saldoReal 50 with saldoTotal -20. Selected rows keep the
                // standard selection colors.
                MovimentosTitulos m = (MovimentosTitulos) getObject(row);
                Component comp = super.prepareRenderer(renderer, row, column);
                if (m != null && !isLineSelected(row)) {
                    if (m.getSaldoReal() < 0.0) {
                        comp.setBackground(Color.RED);
                    } else if (m.getSaldoTotal() < 0.0) {
                        comp.setBackground(Color.YELLOW);
                    }
                }
                return comp;
            }

            // Linear scan of the selected row indices, calling getSelectedRows on each pass.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblTitulosDiaDia.getSelectedRows().length; i++) {
                    if (tblTitulosDiaDia.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
        return tblTitulosDiaDia;
    }

    /**
     * Wraps both table lists in one map as the single record of the data source and fills the
     * shared parameters. It passes them to the options-report service for the selected menu node,
     * then asks the core report service for a JasperPrint and exports it with the op chosen on the
     * panel. A null JasperPrint is reported to the user as an empty report instead of being
     * exported.
     */
    private void printReportResumido(int op) {
        try {
            List toReport = new ArrayList<>();
            HashMap h = new HashMap();
            h.put("saldos", tblSaldosInstituicoes.getObjects());
            h.put("titulos", tblTitulosDiaDia.getObjects());
            toReport.add(h);

            HashMap params = new HashMap();
            params.put("SALDO_INST", getSomaSaldo());
            params.put("DATA_LISTAGEM", txtDataListagem.getCurrentDate());
            params.put("DATA_VENCIMENTO_INICIAL", txtDataVencimentoInicial.getCurrentDate());
            params.put("DATA_VENCIMENTO_FINAL", txtDataVencimentoFinal.getCurrentDate());
            // TIPO is 1 for Analítico and 0 for Sintético. SIMULADO is 1 when any day carries an
            // informed value.
            params.put("TIPO", rdbAnalitico.isSelected() ? (short) 1 : (short) 0);
            params.put("SIMULADO", getSimulado());

            if (rdbRealizados.isSelected()) {
                params.put("PROVISAO", 1);
            } else if (rdbProvisionados.isSelected()) {
                params.put("PROVISAO", 0);
            } else if (rdbTodos.isSelected()) {
                params.put("PROVISAO", 2);
            }
            params.put("IMPRIMIR_TITULOS", chcImprimirTitulos.isSelectedFlag());
            // Company parameters go in as int values converted from the checkbox flag and the Long
            // ids.
            params.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            params.put("ID_EMPRESA_INICIAL", txtIdEmpresaInicial.getLong().intValue());
            params.put("ID_EMPRESA_FINAL", txtIdEmpresaFinal.getLong().intValue());

            // The params map and the selected menu node go to setarParametrosRelatorio before the
            // report request is built.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("parametros", params);
            // rdbCompleto picks the resumidocompleto template, and anything else picks
            // resumidosimples.
            r.setAttribute("path", rdbCompleto.isSelected() ? getReportsResumidoCompleto() : getReportsResumidoSimples());
            r.setAttribute("dados", toReport);

            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * CoreReportUtil.instance is called with the logged company right before getPathReports is
     * read, and the result is joined with the resumidosimples folder and template name.
     */
    private String getReportsResumidoSimples() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "financas" + File.separator + "gestaotesouraria" + File.separator + "fluxocaixagerencial" + File.separator + "resumidosimples" + File.separator + "BEANS_FLUXO_CAIXA_GERENCIAL.jasper";
    }

    /**
     * Same construction as getReportsResumidoSimples, using the resumidocompleto folder.
     */
    private String getReportsResumidoCompleto() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "financas" + File.separator + "gestaotesouraria" + File.separator + "fluxocaixagerencial" + File.separator + "resumidocompleto" + File.separator + "BEANS_FLUXO_CAIXA_GERENCIAL.jasper";
    }

    /**
     * Uses the same data and parameters as the summarized report, but exports directly through
     * RelatorioService.exportDataSource without the options-report step.
     */
    private void printReport(int op) {
        try {

            List toReport = new ArrayList<>();
            HashMap h = new HashMap<>();
            h.put("saldos", tblSaldosInstituicoes.getObjects());
            h.put("titulos", tblTitulosDiaDia.getObjects());
            toReport.add(h);

            HashMap params = new HashMap();
            params.put("SALDO_INST", getSomaSaldo());
            params.put("DATA_LISTAGEM", txtDataListagem.getCurrentDate());
            params.put("DATA_VENCIMENTO_INICIAL", txtDataVencimentoInicial.getCurrentDate());
            params.put("DATA_VENCIMENTO_FINAL", txtDataVencimentoFinal.getCurrentDate());
            params.put("TIPO", rdbAnalitico.isSelected() ? (short) 1 : (short) 0);
            params.put("SIMULADO", getSimulado());

            if (rdbRealizados.isSelected()) {
                params.put("PROVISAO", 1);
            } else if (rdbProvisionados.isSelected()) {
                params.put("PROVISAO", 0);
            } else if (rdbTodos.isSelected()) {
                params.put("PROVISAO", 2);
            }
            params.put("IMPRIMIR_TITULOS", chcImprimirTitulos.isSelectedFlag());
            params.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            params.put("ID_EMPRESA_INICIAL", txtIdEmpresaInicial.getLong().intValue());
            params.put("ID_EMPRESA_FINAL", txtIdEmpresaFinal.getLong().intValue());

            // The template folder follows the display type, completo or simples, matching the
            // table models chosen by initTables.
            if (rdbCompleto.isSelected()) {
                CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
                RelatorioService.exportDataSource(CoreReportUtil.getPathReports() + "financas" + File.separator + "gestaotesouraria" + File.separator + "fluxocaixagerencial" + File.separator + "completo" + File.separator + "BEANS_FLUXO_CAIXA_GERENCIAL.jasper", params, op, toReport);
            } else {
                CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
                RelatorioService.exportDataSource(CoreReportUtil.getPathReports() + "financas" + File.separator + "gestaotesouraria" + File.separator + "fluxocaixagerencial" + File.separator + "simples" + File.separator + "BEANS_FLUXO_CAIXA_GERENCIAL.jasper", params, op, toReport);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Uses the same two-list data source with the colunado template. Here chcImprimirTitulos is
     * sent as IMPRIMIR_OBSERVACAO_TITULO, and neither PROVISAO nor IMPRIMIR_TITULOS is set.
     */
    private void printReportColunado(int op) {
        try {

            List toReport = new ArrayList<>();
            HashMap h = new HashMap<>();
            h.put("saldos", tblSaldosInstituicoes.getObjects());
            h.put("titulos", tblTitulosDiaDia.getObjects());
            toReport.add(h);

            HashMap params = new HashMap();
            params.put("SALDO_INST", getSomaSaldo());
            params.put("DATA_LISTAGEM", txtDataListagem.getCurrentDate());
            params.put("DATA_VENCIMENTO_INICIAL", txtDataVencimentoInicial.getCurrentDate());
            params.put("DATA_VENCIMENTO_FINAL", txtDataVencimentoFinal.getCurrentDate());
            params.put("TIPO", rdbAnalitico.isSelected() ? (short) 1 : (short) 0);
            params.put("SIMULADO", getSimulado());
            params.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            params.put("ID_EMPRESA_INICIAL", txtIdEmpresaInicial.getLong().intValue());
            params.put("ID_EMPRESA_FINAL", txtIdEmpresaFinal.getLong().intValue());
            params.put("IMPRIMIR_OBSERVACAO_TITULO", chcImprimirTitulos.isSelectedFlag());

            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(CoreReportUtil.getPathReports() + "financas" + File.separator + "gestaotesouraria" + File.separator + "fluxocaixagerencial" + File.separator + "colunado" + File.separator + "BEANS_FLUXO_CAIXA.jasper", params, op, toReport);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Passes the movement rows themselves as the data source, not the wrapping map. Only the three
     * dates and TIPO_RELATORIO (0 for Sintético, 1 for Analítico) are sent.
     */
    private void printGrafico(int op) {
        try {

            HashMap params = new HashMap();
            params.put("DATA_LISTAGEM", txtDataListagem.getCurrentDate());
            params.put("DATA_INICIAL", txtDataVencimentoInicial.getCurrentDate());
            params.put("DATA_FINAL", txtDataVencimentoFinal.getCurrentDate());
            Short tipoRelatorio = rdbSintetico.isSelected() ? (short) 0 : (short) 1;
            params.put("TIPO_RELATORIO", tipoRelatorio);

            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(CoreReportUtil.getPathReports() + "financas" + File.separator + "gestaotesouraria" + File.separator + "fluxocaixagerencial" + File.separator + "grafico" + File.separator + "OUTROS_FLUXO_CAIXA_GERENCIAL_GRAFICO.jasper", params, op, tblTitulosDiaDia.getObjects());

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns 1 as soon as one row has a positive pagInformado or recInformado, and 0 otherwise.
     * Rows added by Adicionar start at 0.0, so they count only after the user types an informed
     * amount. Null informed values are skipped.
     */
    private Object getSimulado() {
        Boolean b = false;
        for (Object o : tblTitulosDiaDia.getObjects()) {
            MovimentosTitulos m = (MovimentosTitulos) o;
            if ((m.getPagInformado() != null && m.getPagInformado() > 0) || (m.getRecInformado() != null && m.getRecInformado() > 0)) {
                b = true;
                break;
            }
        }
        return b ? 1 : 0;
    }

    /**
     * Ticking the filter resets both ends of the range to the logged company every time,
     * discarding any earlier pick. Unticking only hides the panel, so the ids stay and are still
     * sent.
     */
    private void showEmpresa() {
        if (chkEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
            initEmpresa();
        } else {
            pnlEmpresa.setVisible(false);
        }
    }

    /**
     * Both ends default to the logged company. The name fields are disabled, so they only display
     * the lookup result.
     */
    private void initEmpresa() {
        txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtEmpresaInicial.setEnabled(false);
        txtEmpresaFinal.setEnabled(false);
    }

    /**
     * A null id opens the finder, and any other id is read by primary key. Either way the result,
     * found or not, goes to empresaInicialToScreen.
     */
    private void pesquisaEmpresaInicial(Long Inicial) throws ExceptionService {
        if (Inicial == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaInicialToScreen(empresa);
        } else {
            Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Inicial);
            empresaInicialToScreen(empresa);
        }
    }

    /**
     * A missing company sets the id to 0 and shows a not-found text in the name field.
     */
    private void empresaInicialToScreen(Empresa empresa) {
        if (empresa == null) {
            txtIdEmpresaInicial.setLong(0L);
            txtEmpresaInicial.setText("Empresa inexistente...");
        } else {
            txtIdEmpresaInicial.setLong(empresa.getIdentificador());
            txtEmpresaInicial.setText(empresa.getPessoa().getNome());
        }
    }

    /**
     * Works the same way as pesquisaEmpresaInicial, for the final end of the range.
     */
    private void pesquisaEmpresaFinal(Long Final) throws ExceptionService {
        if (Final == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaFinalToScreen(empresa);
        } else {
            Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Final);
            empresaFinalToScreen(empresa);
        }
    }

    private void empresaFinalToScreen(Empresa empresa) {
        if (empresa == null) {
            txtIdEmpresaFinal.setLong(0L);
            txtEmpresaFinal.setText("Empresa inexistente...");
        } else {
            txtIdEmpresaFinal.setLong(empresa.getIdentificador());
            txtEmpresaFinal.setText(empresa.getPessoa().getNome());
        }
    }

    private void initVisibleEmpresa() {
        pnlEmpresa.setVisible(false);
    }

    /**
     * Title printing and the summarized report are offered only for Analítico, so all three
     * controls follow rdbAnalitico.
     */
    private void showImprimirTitulos() {
            chcImprimirTitulos.setVisible(rdbAnalitico.isSelected());
            printReportRelatorioResumido.setVisible(rdbAnalitico.isSelected());
            rdbRelatorioResumido.setVisible(rdbAnalitico.isSelected());
    }

    /**
     * Called for state changes of rdbSimples and rdbCompleto. It ignores which button and which
     * event kind fired, and rebuilds the models from the current selection each time.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        initTables();
    }

    /**
     * Unticking also clears the chosen group, so getCarteirasCobrancaByGrupoRel falls back to an
     * empty list.
     */
    private void showGrupoCarteiraCobranca() {
        if(chkFiltrarGrupoCarteira.isSelected()){
            pnlGrupoCarteiraCobranca.setVisible(true);
        }else{
            pnlGrupoCarteiraCobranca.setVisible(false);
            pnlGrupoCarteiraCobranca.clear();
        }
    }

    @Override
    public void objectChanged(Object changedObject, Object source) {
    }

    @Override
    public void objectFindChanged(Object changedObject, Object source) {
    }

    /**
     * Flattens the chosen group's sub-entries into their CarteiraCobranca values, in the group's
     * order. With no group the result is an empty list, and a wallet listed twice in the group
     * appears twice.
     */
    private List<CarteiraCobranca> getCarteirasCobrancaByGrupoRel() {
        List<CarteiraCobranca> list = new ArrayList<>();
        GrupoCarteiraCobrRel gr = (GrupoCarteiraCobrRel)pnlGrupoCarteiraCobranca.getCurrentObject();
        if(gr==null){
            return list;
        }
        for (GrupoCarteiraCobrRelSub grc : gr.getCarteirasCobranca()) {
            list.add(grc.getCarteiraCobranca());
        }
        return list;
    }

    /**
     * Unticking hides the panel and clears the selection, so Calcular sends no centroCusto
     * afterwards.
     */
    private void showCentroCusto() {
        if(chkFiltrarCentroCusto.isSelected()){
            pnlCentroCusto.setVisible(true);
        }else{
            pnlCentroCusto.setVisible(false);
            pnlCentroCusto.clear();
        }
    }
}
