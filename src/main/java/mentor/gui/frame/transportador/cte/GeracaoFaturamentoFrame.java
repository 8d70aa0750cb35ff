/*
 * Builds and edits a billing run (GeracaoFaturamento): the user picks a client classification, a
 * date range, emission and due-date base dates, a collection wallet and a financial document type,
 * then generates operation types, each holding faturas that group CTe and RPS documents. Three
 * linked tables drive the screen: selecting an operation type loads its faturas, and selecting a
 * fatura loads its CTe and RPS, with totals refreshed at each step. screenToCurrentObject rebuilds
 * the record and, as a side effect, recreates titles, links each CTe and RPS back to its fatura
 * and recalculates every fatura. It also sets erroAtualizarFaturas, which isValidBeforeSave reads,
 * so validation reflects a title failure only after screenToCurrentObject has run. CTe and RPS
 * removed by hand pile up in listCte and listRps and are sent with the record in confirmAction.
 * The options menu adds lookup by fatura number and mass e-mail of boletos and fatura reports per
 * title.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.email.Email;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.classificacaoclientes.ClassificacaoClientesFrame;
import mentor.gui.frame.dadosbasicos.docFinanceiro.DocFinanceiroFrame;
import mentor.gui.frame.fiscal.nfeservico.RpsFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.marketing.email.SendEmailFrame;
import mentor.gui.frame.transportador.cte.model.CtesColumnModel;
import mentor.gui.frame.transportador.cte.model.CtesTableModel;
import mentor.gui.frame.transportador.cte.model.FaturaCteRpsColumnModel;
import mentor.gui.frame.transportador.cte.model.FaturaCteRpsTableModel;
import mentor.gui.frame.transportador.cte.model.RpsColumnModel;
import mentor.gui.frame.transportador.cte.model.RpsTableModel;
import mentor.gui.frame.transportador.cte.model.TipoOperacaoFaturaColumnModel;
import mentor.gui.frame.transportador.cte.model.TipoOperacaoFaturaTableModel;
import mentor.gui.frame.transportador.cte.relatorios.IndividualFaturaCTeFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionExportRelatorio;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.geracaofaturamento.UtilityGeracaoFaturamento;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public class GeracaoFaturamentoFrame extends BasePanel implements AfterShow, New, ActionListener, MouseListener, Delete, Confirm, Edit, OptionMenuClass {

    /**
     * Logger used by every catch block in this panel, always next to a user-facing error dialog.
     */
    private TLogger logger = TLogger.get(getClass());
    /**
     * Holds the loaded record's update timestamp, because screenToCurrentObject builds a brand-new
     * GeracaoFaturamento and would otherwise lose it; cleared in clearScreen.
     */
    private Timestamp dataAtualizacao;
    /**
     * Set only in currentObjectToScreen, and only when the loaded record has a bordero; reset to
     * null in clearScreen so a later record without a bordero does not inherit it.
     */
    private BorderoTitulos borderoTitulo;
    /**
     * CTe taken out of faturas by removerCte since the last clearScreen or editAction; passed to
     * the save service as "listCte" in confirmAction.
     */
    private List<Cte> listCte = new ArrayList<Cte>();
    /**
     * RPS taken out of faturas by removerRps since the last clearScreen or editAction; passed to
     * the save service as "listRps" in confirmAction.
     */
    private List<Rps> listRps = new ArrayList<Rps>();
    /**
     * True when the last atualizarTipoOperacaoGeracaoFatur hit an exception; isValidBeforeSave
     * then refuses the save. It is reset at the start of each update run, not in clearScreen.
     */
    private boolean erroAtualizarFaturas = false;
    private ContatoButton btnAdicionarManual;
    private ContatoButton btnAdicionarManualRPS;
    private ContatoButton btnPesquisarTipoOperacao;
    private ContatoButton btnPesquisarTomador;
    private ContatoButton btnRecalcularFaturas;
    private ContatoButton btnRemoverCte;
    private ContatoButton btnRemoverRps;
    private ContatoButton btnRemoverTipoOperacao;
    private ContatoButton btnRemoverTomador;
    private ContatoCheckBox chkGerarBorderoCnab;
    private ContatoComboBox cmbClassificacaoClientes;
    private ContatoComboBox cmbTipoDocumentoFinanceiro;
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
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoTable contatoTable2;
    private JScrollPane jScrollPane;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblBorderoTitulo;
    private ContatoLabel lblClassificacaoClientes;
    private ContatoLabel lblDataCalculoVencimento;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTipoDocumentoFinanceiro;
    /**
     * Finder panel for CarteiraCobranca; it gets its DAO in initEvents and a default wallet in
     * newAction, and its current object is copied into and out of the record.
     */
    private mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private ContatoPanel pnlCtes;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlTotalizadores;
    private ContatoTable tblCte;
    /**
     * Tabbed pane, not a table: it holds the "CTe" tab (tblCte) and the "RPS" tab (tblRps) under
     * the fatura list.
     */
    private ContatoTabbedPane tblCteRps;
    private ContatoTable tblFaturaCteRps;
    /**
     * Tabbed pane holding the "Faturas" tab, with the three linked tables and totals, and the
     * "Observações" tab.
     */
    private ContatoTabbedPane tblFaturas;
    private ContatoTable tblRps;
    private ContatoTable tblTipoOperacao;
    private ContatoLongTextField txtBorderoTitulo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCalculoVencimento;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacoes;
    /**
     * Fatura totals are summed from FaturaCte.getVlrFatura by calcularTotalFatura, over all rows
     * and over the selected rows.
     */
    private ContatoDoubleTextField txtTotalFaturas;
    private ContatoDoubleTextField txtTotalFaturasSel;
    private ContatoDoubleTextField txtTotalNaoSelecionadosCte;
    private ContatoDoubleTextField txtTotalNaoSelecionadosRps;
    /**
     * Operation totals are summed from FaturaCte.getValorReceber of every fatura under each
     * operation type, by calcultarTotalOperacao.
     */
    private ContatoDoubleTextField txtTotalOperacoes;
    private ContatoDoubleTextField txtTotalOperacoesSel;
    /**
     * CTe and RPS totals are filled only by the selection listeners in initTableCtes and
     * initTableRps, not by calcularTotalizadores.
     */
    private ContatoDoubleTextField txtTotalSelecionadosCte;
    private ContatoDoubleTextField txtTotalSelecionadosRps;

    /**
     * The order matters: initComponents creates every widget, the four init*Table methods then
     * replace the placeholder models and attach selection listeners that refer to other tables,
     * and only after that are the button listeners registered.
     */
    public GeracaoFaturamentoFrame() {
        initComponents();
        initTableTipoOperacao();
        initTableFaturaCteRps();
        initTableCtes();
        initTableRps();
        initEvents();
        initFields();

    }

    /**
     * Registers this panel for the manual-add and recalculate buttons; the remaining buttons are
     * registered in initEvents, and all of them end up in actionPerformed.
     */
    private void initFields() {
        btnAdicionarManual.addActionListener(this);
        btnAdicionarManualRPS.addActionListener(this);
        btnRecalcularFaturas.addActionListener(this);
    }

    /**
     * The MouseListener methods of this panel do nothing; the right-click popups on the CTe and
     * RPS tables come from the MouseAdapters added in initTableCtes and initTableRps.
     */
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
     * Wires the wallet finder to its DAO and sends the search and remove buttons for operation
     * types, clients, CTe and RPS to actionPerformed.
     */
    private void initEvents() {
        pnlCarteiraCobranca.setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlTotalizadores.putClientProperty("ACCESS", 0);
        btnPesquisarTipoOperacao.addActionListener(this);
        btnRemoverTipoOperacao.addActionListener(this);

        btnPesquisarTomador.addActionListener(this);
        btnRemoverTomador.addActionListener(this);

        btnRemoverCte.addActionListener(this);
        btnRemoverRps.addActionListener(this);

        tblFaturaCteRps.addMouseListener(this);
        tblCte.addMouseListener(this);
    }

    /**
     * Builds the widget tree with GridBagLayout; the DefaultTableModel instances set on the tables
     * here are four-row placeholders that the init*Table methods replace right after.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        contatoTable2 = new ContatoTable();
        lblIdentificador = new ContatoLabel();
        lblClassificacaoClientes = new ContatoLabel();
        cmbClassificacaoClientes = new ContatoComboBox();
        pnlDatas = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        lblDataEmissao = new ContatoLabel();
        lblDataCalculoVencimento = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataCalculoVencimento = new ContatoDateTextField();
        lblTipoDocumentoFinanceiro = new ContatoLabel();
        cmbTipoDocumentoFinanceiro = new ContatoComboBox();
        tblFaturas = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane = new JScrollPane();
        tblTipoOperacao = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblFaturaCteRps = new ContatoTable();
        tblCteRps = new ContatoTabbedPane();
        pnlCtes = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblCte = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarManual = new ContatoButton();
        btnRemoverCte = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblRps = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnRemoverRps = new ContatoButton();
        btnAdicionarManualRPS = new ContatoButton();
        pnlTotalizadores = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtTotalSelecionadosRps = new ContatoDoubleTextField();
        txtTotalNaoSelecionadosRps = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtTotalSelecionadosCte = new ContatoDoubleTextField();
        txtTotalNaoSelecionadosCte = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtTotalOperacoes = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtTotalOperacoesSel = new ContatoDoubleTextField();
        txtTotalFaturas = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtTotalFaturasSel = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        btnPesquisarTipoOperacao = new ContatoButton();
        btnRemoverTipoOperacao = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarTomador = new ContatoButton();
        btnRemoverTomador = new ContatoButton();
        btnRecalcularFaturas = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        jScrollPane5 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        lblBorderoTitulo = new ContatoLabel();
        txtBorderoTitulo = new ContatoLongTextField();
        chkGerarBorderoCnab = new ContatoCheckBox();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlCarteiraCobranca = new mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame();


        contatoTable2.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(contatoTable2);

        setLayout(new java.awt.GridBagLayout());

        // Main grid rows: identifier, date and company in rows 0 and 1, bordero in rows 2 and 3,
        // classification in 4 and 5, dates in 6, wallet in 7, document type in 9 and 10, and the
        // tabbed area in 11.
        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblClassificacaoClientes.setText("Classificacao de Clientes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblClassificacaoClientes, gridBagConstraints);

        // Minimum and preferred sizes are set to the same 300x20, so the combo keeps its width
        // when the panel shrinks.
        cmbClassificacaoClientes.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbClassificacaoClientes.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbClassificacaoClientes, gridBagConstraints);

        // The dates panel is fixed at 420x38; its labels sit in row 0 and the four date fields in
        // row 1, columns 0 to 3.
        pnlDatas.setMinimumSize(new java.awt.Dimension(420, 38));
        pnlDatas.setName("");
        pnlDatas.setPreferredSize(new java.awt.Dimension(420, 38));

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataEmissao, gridBagConstraints);

        lblDataCalculoVencimento.setText("Data de Cálculo do Venc.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataCalculoVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The last date field takes all extra space (weights 1.0), which keeps the other date
        // fields packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataCalculoVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlDatas, gridBagConstraints);

        lblTipoDocumentoFinanceiro.setText("Tipo de Documento Financeiro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblTipoDocumentoFinanceiro, gridBagConstraints);

        cmbTipoDocumentoFinanceiro.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbTipoDocumentoFinanceiro.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbTipoDocumentoFinanceiro, gridBagConstraints);

        // The operation-type table has a fixed 400x200 viewport; the fatura table beside it is
        // 452x200 and fills horizontally.
        jScrollPane.setMinimumSize(new java.awt.Dimension(400, 200));
        jScrollPane.setPreferredSize(new java.awt.Dimension(400, 200));

        tblTipoOperacao.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane.setViewportView(tblTipoOperacao);

        // Inside the Faturas tab the operation-type table is column 0 and the fatura table column
        // 1, both spanning rows 1 and 2; totals go in row 6 and the CTe/RPS tabs in row 7.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 200));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 200));

        tblFaturaCteRps.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblFaturaCteRps);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        tblCte.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblCte);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlCtes.add(jScrollPane3, gridBagConstraints);

        // Icons are loaded from the classpath under /images; if a resource is missing getResource
        // returns null and the ImageIcon constructor throws NullPointerException while the panel
        // is being built.
        btnAdicionarManual.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarManual.setText("Adicionar manual");
        btnAdicionarManual.setMinimumSize(new java.awt.Dimension(135, 20));
        btnAdicionarManual.setPreferredSize(new java.awt.Dimension(135, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel6.add(btnAdicionarManual, gridBagConstraints);

        btnRemoverCte.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverCte.setText("Remover");
        btnRemoverCte.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverCte.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel6.add(btnRemoverCte, gridBagConstraints);

        // Default constraints put the CTe button bar at the next relative position after the
        // scroll pane in pnlCtes.
        pnlCtes.add(contatoPanel6, new java.awt.GridBagConstraints());

        tblCteRps.addTab("CTe", pnlCtes);

        tblRps.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblRps);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        contatoPanel2.add(jScrollPane4, gridBagConstraints);

        btnRemoverRps.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverRps.setText("Remover");
        btnRemoverRps.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverRps.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
        contatoPanel7.add(btnRemoverRps, gridBagConstraints);

        btnAdicionarManualRPS.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarManualRPS.setText("Adicionar manual");
        btnAdicionarManualRPS.setMinimumSize(new java.awt.Dimension(135, 20));
        btnAdicionarManualRPS.setPreferredSize(new java.awt.Dimension(135, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(btnAdicionarManualRPS, gridBagConstraints);

        contatoPanel2.add(contatoPanel7, new java.awt.GridBagConstraints());

        tblCteRps.addTab("RPS", contatoPanel2);

        // The CTe/RPS tabs are the only part of the Faturas tab with weights, so they take the
        // extra height when the window grows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        contatoPanel1.add(tblCteRps, gridBagConstraints);

        // The totals panel uses row 0 and 1 for operation and fatura totals, and rows 4 and 5 for
        // the CTe and RPS selected and not-selected totals.
        contatoLabel1.setText("Total Selecionados Cte");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Total Não Selecionados Cte");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel2, gridBagConstraints);

        txtTotalSelecionadosRps.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalSelecionadosRps.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalSelecionadosRps, gridBagConstraints);

        txtTotalNaoSelecionadosRps.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalNaoSelecionadosRps.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalNaoSelecionadosRps, gridBagConstraints);

        contatoLabel3.setText("Total Selecionados Rps");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel3, gridBagConstraints);

        txtTotalSelecionadosCte.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalSelecionadosCte.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalSelecionadosCte, gridBagConstraints);

        txtTotalNaoSelecionadosCte.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalNaoSelecionadosCte.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalNaoSelecionadosCte, gridBagConstraints);

        contatoLabel4.setText("Total Não Selecionados Rps");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel4, gridBagConstraints);

        txtTotalOperacoes.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalOperacoes.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalOperacoes, gridBagConstraints);

        contatoLabel6.setText("Total Operações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Total Operações selecionadas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel7, gridBagConstraints);

        txtTotalOperacoesSel.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalOperacoesSel.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalOperacoesSel, gridBagConstraints);

        txtTotalFaturas.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalFaturas.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalFaturas, gridBagConstraints);

        contatoLabel8.setText("Total Faturas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel8, gridBagConstraints);

        txtTotalFaturasSel.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalFaturasSel.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalFaturasSel, gridBagConstraints);

        contatoLabel9.setText("Total Faturas selecionadas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel9, gridBagConstraints);

        // The totals panel spans both table columns, between the tables above and the CTe/RPS tabs
        // below.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(pnlTotalizadores, gridBagConstraints);

        btnPesquisarTipoOperacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarTipoOperacao.setText("Pesquisar");
        btnPesquisarTipoOperacao.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarTipoOperacao.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
        contatoPanel4.add(btnPesquisarTipoOperacao, gridBagConstraints);

        btnRemoverTipoOperacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverTipoOperacao.setText("Remover");
        btnRemoverTipoOperacao.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverTipoOperacao.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
        contatoPanel4.add(btnRemoverTipoOperacao, gridBagConstraints);

        contatoPanel1.add(contatoPanel4, new java.awt.GridBagConstraints());

        btnPesquisarTomador.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarTomador.setText("Pesquisar");
        btnPesquisarTomador.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarTomador.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
        contatoPanel5.add(btnPesquisarTomador, gridBagConstraints);

        btnRemoverTomador.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverTomador.setText("Remover");
        btnRemoverTomador.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverTomador.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
        contatoPanel5.add(btnRemoverTomador, gridBagConstraints);

        // The recalculate button sits in the client button bar, next to the client search and
        // remove buttons.
        btnRecalcularFaturas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png")));
        btnRecalcularFaturas.setText("Rec. Faturas");
        btnRecalcularFaturas.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRecalcularFaturas.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
        contatoPanel5.add(btnRecalcularFaturas, gridBagConstraints);

        contatoPanel1.add(contatoPanel5, new java.awt.GridBagConstraints());

        tblFaturas.addTab("Faturas", contatoPanel1);

        contatoLabel5.setText("Observações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane5.setViewportView(txtObservacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane5, gridBagConstraints);

        tblFaturas.addTab("Observações", contatoPanel3);

        // The outer tabbed pane spans three columns and takes all remaining space of the main
        // panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(tblFaturas, gridBagConstraints);

        lblBorderoTitulo.setText("Bordero de Título ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblBorderoTitulo, gridBagConstraints);

        // Read-only: the bordero number is only ever shown from a loaded record, never typed.
        txtBorderoTitulo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtBorderoTitulo, gridBagConstraints);

        // Mapped to GeracaoFaturamento.gerarBorderoCnab through setSelectedFlag and
        // isSelectedFlag, which turn the flag into a check state and back.
        chkGerarBorderoCnab.setText("Gerar Bordero para CNAB");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        add(chkGerarBorderoCnab, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);


    }

    /**
     * Installs the operation-type model and a selection listener that fills the fatura table from
     * the selected type.
     */
    private void initTableTipoOperacao() {
        tblTipoOperacao.setModel(new TipoOperacaoFaturaTableModel(new ArrayList()));
        tblTipoOperacao.setColumnModel(new TipoOperacaoFaturaColumnModel());
        tblTipoOperacao.setAutoKeyEventListener(true);
        tblTipoOperacao.setDontController();
        tblTipoOperacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The CTe table is cleared first so CTe of a fatura from the previously selected
                // type are not left on screen.
                tblCte.clear();
                TipoOperacaoGeracaoFaturamento vo = (TipoOperacaoGeracaoFaturamento) tblTipoOperacao.getSelectedObject();
                // With no selection (for example after rows are cleared), the fatura table is not
                // reloaded but totals are still recomputed.
                if (vo != null) {
                    tblFaturaCteRps.addRows(vo.getFaturaCte(), false);
                }

                calcularTotalizadores();
            }
        });
    }

    /**
     * Installs the fatura model and a selection listener that fills the CTe and RPS tables from
     * the selected fatura and refreshes the totals.
     */
    private void initTableFaturaCteRps() {
        tblFaturaCteRps.setModel(new FaturaCteRpsTableModel(new ArrayList()));
        tblFaturaCteRps.setColumnModel(new FaturaCteRpsColumnModel());
        tblFaturaCteRps.setAutoKeyEventListener(true);
        tblFaturaCteRps.setReadWrite();
        tblFaturaCteRps.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                FaturaCte vo = (FaturaCte) tblFaturaCteRps.getSelectedObject();
                if (vo != null) {
                    // The CTe and RPS tables show the fatura's own lists, so removerCte and
                    // removerRps can reload them from the same lists after a change.
                    tblCte.addRows(vo.getCte(), false);
                    tblRps.addRows(vo.getRps(), false);
                }

                calcularTotalizadores();
            }
        });
        tblFaturaCteRps.setDontController();
    }

    /**
     * Installs the CTe model, a listener that recomputes the CTe totals on each selection change,
     * and a right-click popup to view a CTe.
     */
    private void initTableCtes() {
        tblCte.setModel(new CtesTableModel(new ArrayList()));
        tblCte.setColumnModel(new CtesColumnModel());
        tblCte.setAutoKeyEventListener(true);
        tblCte.setReadWrite();
        tblCte.addMouseListener(this);

        tblCte.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                double vlrTotal = 0;
                double vlrSelecionados = 0;

                // Each CTe must carry its tax values, since getCteVlrImpostos() is dereferenced
                // for every selected and every listed row.
                for (Object o : tblCte.getSelectedObjects()) {
                    Cte c = (Cte) o;
                    vlrSelecionados += c.getCteVlrImpostos().getVrReceber();
                }

                for (Object o : tblCte.getObjects()) {
                    Cte c = (Cte) o;
                    vlrTotal += c.getCteVlrImpostos().getVrReceber();
                }
                // Not-selected equals all minus selected: rows of 100, 250 and 50 with only 250
                // selected give 250 selected and 150 not selected.
                txtTotalNaoSelecionadosCte.setDouble(vlrTotal - vlrSelecionados);
                txtTotalSelecionadosCte.setDouble(vlrSelecionados);
            }
        });
        tblCte.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // The popup appears only on the right button and only when some row is selected;
                // the menu item acts on whichever row is selected at that moment.
                if ((e.getButton() == MouseEvent.BUTTON3) && tblCte.getSelectedObject() != null) {
                    showPopup(e);
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu popup = new JPopupMenu();
                JMenuItem itemVisualizar = new JMenuItem("Visualizar Cte");
                itemVisualizar.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        showCteOriginal();
                    }
                });
                popup.add(itemVisualizar);
                popup.show(tblCte, e.getX(), e.getY());
            }
        });
    }

    /**
     * Opens the selected CTe in a full CteFrame inside a modal dialog sized to the main window's
     * maximum; setVisible blocks until the dialog closes.
     */
    private void showCteOriginal() {
        try {
            Cte cte = (Cte) tblCte.getSelectedObject();
            CteFrame cteFrame = new CteFrame();
            // afterShow runs before the object is set, because it loads the frame's own
            // dependencies and may throw FrameDependenceException, which is caught below and
            // shown.
            cteFrame.afterShow();
            cteFrame.setCurrentObject(cte);
            cteFrame.currentObjectToScreen();

            ContatoDialog dialog = new ContatoDialog();
            dialog.setModal(true);
            dialog.setContentPane(cteFrame);
            dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            dialog.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(cteFrame, 0, true, 4);
            dialog.setVisible(true);

        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same pattern as initTableCtes, with RPS amounts taken from getValorLiquidoNfse.
     */
    private void initTableRps() {
        tblRps.setModel(new RpsTableModel(new ArrayList()));
        tblRps.setColumnModel(new RpsColumnModel());
        tblRps.setAutoKeyEventListener(true);
        tblRps.setReadWrite();
        tblRps.addMouseListener(this);

        tblRps.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                double vlrTotal = 0;
                double vlrSelecionados = 0;

                for (Object o : tblRps.getSelectedObjects()) {
                    Rps c = (Rps) o;
                    vlrSelecionados += c.getValorLiquidoNfse();
                }

                for (Object o : tblRps.getObjects()) {
                    Rps c = (Rps) o;
                    vlrTotal += c.getValorLiquidoNfse();
                }
                // Example: RPS of 80 and 20 with the 20 selected give 20 selected and 80 not
                // selected.
                txtTotalNaoSelecionadosRps.setDouble(vlrTotal - vlrSelecionados);
                txtTotalSelecionadosRps.setDouble(vlrSelecionados);
            }
        });
        tblRps.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                if ((e.getButton() == MouseEvent.BUTTON3) && tblRps.getSelectedObject() != null) {
                    showPopup(e);
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu popup = new JPopupMenu();
                JMenuItem itemVisualizar = new JMenuItem("Visualizar Rps");
                itemVisualizar.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        showRpsOriginal();
                    }
                });
                popup.add(itemVisualizar);
                popup.show(tblRps, e.getX(), e.getY());
            }
        });
    }

    /**
     * Same flow as showCteOriginal, opening the selected RPS in a RpsFrame.
     */
    private void showRpsOriginal() {
        try {
            Rps rps = (Rps) tblRps.getSelectedObject();
            RpsFrame rpsFrame = new RpsFrame();
            rpsFrame.afterShow();
            rpsFrame.setCurrentObject(rps);
            rpsFrame.currentObjectToScreen();

            ContatoDialog dialog = new ContatoDialog();
            dialog.setModal(true);
            dialog.setContentPane(rpsFrame);
            dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            dialog.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(rpsFrame, 0, true, 4);
            dialog.setVisible(true);

        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Fills the widgets from the current record; a null record leaves the screen as it is.
     */
    @Override
    public void currentObjectToScreen() {
        GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            cmbClassificacaoClientes.setSelectedItem(vo.getClassificacaoClientes());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataCalculoVencimento.setCurrentDate(vo.getDataCalcVencimento());
            // The bordero field and the borderoTitulo field are only touched when the record has a
            // bordero; clearScreen is what resets them between records.
            if (vo.getBorderoTitulo() != null) {
                borderoTitulo = vo.getBorderoTitulo();
                txtBorderoTitulo.setLong(vo.getBorderoTitulo().getIdentificador());
            }
            chkGerarBorderoCnab.setSelectedFlag(vo.getGerarBorderoCnab());
            pnlCarteiraCobranca.setCurrentObject(vo.getCarteiraCobranca());
            pnlCarteiraCobranca.currentObjectToScreen();
            cmbTipoDocumentoFinanceiro.setSelectedItem(vo.getTipoDoc());
            // Kept so screenToCurrentObject can put it back on the new object it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            tblTipoOperacao.addRows(vo.getTipoOperacaoGeracaoFatur(), false);

            // The fatura table is loaded with the faturas of every operation type together, not of
            // a single type: two types with 3 and 2 faturas give 5 rows.
            List<FaturaCte> faturas = new ArrayList<>();
            for (TipoOperacaoGeracaoFaturamento ti : vo.getTipoOperacaoGeracaoFatur()) {
                faturas.addAll(ti.getFaturaCte());
            }
            tblFaturaCteRps.addRows(faturas, false);
            txtObservacoes.setText(vo.getObservacao());

            // Totals are refreshed last, once both tables hold the loaded rows.
            calcularTotalizadores();

        }
    }

    /**
     * Builds a new GeracaoFaturamento from the widgets instead of updating the loaded one; the
     * identifier field carries its identity.
     */
    @Override
    public void screenToCurrentObject() {
        GeracaoFaturamento vo = new GeracaoFaturamento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setClassificacaoClientes((ClassificacaoClientes) cmbClassificacaoClientes.getSelectedItem());
        vo.setGerarBorderoCnab(chkGerarBorderoCnab.isSelectedFlag());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataCalcVencimento(txtDataCalculoVencimento.getCurrentDate());
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setTipoDoc((TipoDoc) cmbTipoDocumentoFinanceiro.getSelectedItem());
        vo.setDataAtualizacao(dataAtualizacao);
        // This call mutates the objects in the operation-type table: titles are recreated, CTe and
        // RPS linked to their fatura, and every fatura recalculated; it also sets
        // erroAtualizarFaturas.
        vo.setTipoOperacaoGeracaoFatur(atualizarTipoOperacaoGeracaoFatur(vo));
        vo.setObservacao(txtObservacoes.getText());
        currentObject = vo;
    }

    /**
     * Any exception stops the loop, so the returned list holds only the operation types processed
     * before the failure, and the save is then refused by isValidBeforeSave.
     */
    private List<TipoOperacaoGeracaoFaturamento> atualizarTipoOperacaoGeracaoFatur(GeracaoFaturamento vo) {
        List tipos = new ArrayList();
        // Reset at the start so a failure from an earlier call no longer blocks the save once this
        // run succeeds.
        erroAtualizarFaturas = false;
        try {
            for (Object o : tblTipoOperacao.getObjects()) {
                TipoOperacaoGeracaoFaturamento ti = (TipoOperacaoGeracaoFaturamento) o;
                // Each existing type row is pointed at the newly built record, so the saved graph
                // links back to it.
                ti.setGeracaoFaturamento(vo);
                tipos.add(atualizarFatura(ti, vo));

            }
        } catch (ExceptionService ex) {
            erroAtualizarFaturas = true;
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar o Cliente de Faturamento!");
        } catch (ExceptionGeracaoTitulos | ExceptionInvalidData ex) {
            erroAtualizarFaturas = true;
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar o Cliente de Faturamento!");
        }

        return tipos;
    }

    /**
     * For every fatura of the type: recreates its titles, links each CTe and RPS back to it, and
     * recalculates it; the first exception from criarTitulos ends the loop.
     */
    private Object atualizarFatura(TipoOperacaoGeracaoFaturamento ti, GeracaoFaturamento vo) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionInvalidData {
        for (FaturaCte f : ti.getFaturaCte()) {
            Titulo t = null;
            // A null or empty title list leaves t null, so criarTitulos gets no existing title.
            if (f.getTitulos() != null && !f.getTitulos().isEmpty()) {
                // The loop keeps the last element in the collection's iteration order: titles [A,
                // B] leave t = B.
                for (Object o : f.getTitulos()) {
                    t = (Titulo) o;
                }
            }

            f.setTitulos(criarTitulos(ti, vo, f, t));
            for (Cte c : f.getCte()) {
                c.setFaturaCte(f);
                // Only CTe get bloquearFatura set, to 1; RPS get just the back-link to the fatura.
                c.setBloquearFatura((short) 1);
            }
            for (Rps c : f.getRps()) {
                c.setFaturaCte(f);
            }

            // Recalculation runs after criarTitulos, so the titles are built from the fatura's
            // values as they stood before this recalculation.
            recalculaFatura(f);
        }

        // Returns the same object it received, now updated, to be collected into the list for the
        // record.
        return ti;
    }

    /**
     * Besides the widgets, resets the state not bound to any widget: timestamp, bordero and the
     * two removal lists.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        borderoTitulo = null;
        listCte = new ArrayList<>();
        listRps = new ArrayList<>();

    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getGeracaoFaturamentoDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbClassificacaoClientes.requestFocus();
    }

    /**
     * Loads both combos; when either list is empty the frame refuses to open with a
     * FrameDependenceException whose LinkClass points at the screen where the missing data is
     * registered.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        try {
            List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
            if (lista == null || lista.isEmpty()) {
                LinkClass l = new LinkClass(ClassificacaoClientesFrame.class).setTexto("Primeiro, cadastre as Classificacoes de Clientes!");
                throw new FrameDependenceException(l);
            }
            // Classification combo is filled from every ClassificacaoClientes row; a service error
            // also stops the frame with its message appended.
            cmbClassificacaoClientes.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Classificacoes de Clientes!" + ex.getMessage());
        }

        // Only active document types are offered, fetched through the Spring-managed service
        // instead of the DAO helper.
        List lista = getBean(ServiceTipoDocImpl.class).findAllAtivos();
        if (lista == null || lista.isEmpty()) {
            LinkClass l = new LinkClass(DocFinanceiroFrame.class).setTexto("Primeiro, cadastre o Tipo de Documento Financeiro!");
            throw new FrameDependenceException(l);
        }
        cmbTipoDocumentoFinanceiro.setModel(new DefaultComboBoxModel(lista.toArray()));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message and, for
     * most fields, moves the focus to it.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
        if (vo == null) {
            return false;
        }
        // Set by the last screenToCurrentObject; its error dialog was already shown there, so no
        // further message is given here.
        if (erroAtualizarFaturas) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getClassificacaoClientes());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione uma Classificacao de Cliente!");
            cmbClassificacaoClientes.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data Inicial e Obrigatorio!");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data Final e Obrigatorio!");
            txtDataFinal.requestFocus();
            return false;
        }
        // Reads the widgets instead of the record, which holds the same values; equal dates pass,
        // since before is strict.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            ContatoDialogsHelper.showError("Data Final nao pode ser menor que a Data Inicial!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data de Emissao e Obrigatorio!");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCalcVencimento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data Calculo do Vencimento e Obrigatorio!");
            txtDataCalculoVencimento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione uma Carteira de Cobranca!");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoDoc());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione um Tipo de Documento Financeiro!");
            cmbTipoDocumentoFinanceiro.requestFocus();
            return false;
        }

        // Both duplicate checks scan faturas across all operation types, so a CTe or RPS may
        // appear only once in the whole run.
        if (cteExisteMaisFatura(vo)) {
            return false;
        }

        if (rpsExisteMaisFatura(vo)) {
            return false;
        }

        return retValue;
    }

    /**
     * Pre-fills emission and due-date base dates with the current moment, and the wallet from the
     * financial options built for the logged configuration.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataEmissao.setCurrentDate(new Date());
        txtDataCalculoVencimento.setCurrentDate(new Date());
        pnlCarteiraCobranca.setCurrentObject(Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca((short) 1));
    }

    /**
     * Dispatches each registered button by event source; a source not listed here is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarTipoOperacao)) {
            pesquisarTipoOperacao();
        } else if (e.getSource().equals(btnRemoverTipoOperacao)) {
            removerTipoOperacao();
        } else if (e.getSource().equals(btnPesquisarTomador)) {
            pesquisarTomador();
        } else if (e.getSource().equals(btnRemoverTomador)) {
            removerTomador();
        } else if (e.getSource().equals(btnRemoverCte)) {
            removerCte();
        } else if (e.getSource().equals(btnRemoverRps)) {
            removerRps();
        } else if (e.getSource().equals(btnAdicionarManual)) {
            adicionarCTeManual();
        } else if (e.getSource().equals(btnAdicionarManualRPS)) {
            adicionarRPSManual();
        } else if (e.getSource().equals(btnRecalcularFaturas)) {
            recalcularFaturas();
        }
    }

    /**
     * Same required-field checks as isValidBeforeSave, but read from the widgets and without the
     * wallet check or focus moves; used before generating operation types.
     */
    private boolean verificarCampos() {
        if (cmbClassificacaoClientes.getSelectedItem() == null) {
            ContatoDialogsHelper.showError("Selecione uma Classificacao de Cliente!");
            return false;
        }
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Data Inicial e Obrigatotio!");
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Data Final e Obrigatorio!");
            return false;
        }
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            ContatoDialogsHelper.showError("Data Final nao pode ser menor que a Data Inicial!");
            return false;
        }
        if (txtDataEmissao.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Data de Emissao e Obrigatotio!");
            return false;
        }
        if (txtDataCalculoVencimento.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Data de Calculo do Vencimento e Obrigatorio!");
            return false;
        }
        if (cmbTipoDocumentoFinanceiro.getSelectedItem() == null) {
            ContatoDialogsHelper.showError("Selecione um Tipo de Documento Financeiro!");
            return false;
        }
        return true;
    }

    /**
     * Asks whether clients should be looked up automatically and passes the answer on;
     * calcularFatura generates faturas only when the answer code is 0.
     */
    private void pesquisarTipoOperacao() {
        try {
            if (verificarCampos()) {
                int op = DialogsHelper.showQuestion("Deseja pesquisar os tomadores automaticamente?");
                calcularFatura(op);
                // Locks the classification, document type and due-date base fields once the
                // operation-type table has rows.
                bloquearCampos();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Gerar a Fatura!");
        }
    }

    /**
     * isAllowAction gates the removal. Each fatura of every selected type is first detached by the
     * service; if one call fails, the catch shows the error and no table rows are removed, though
     * earlier faturas may already be detached.
     */
    private void removerTipoOperacao() {
        if (isAllowAction()) {
            try {
                List<TipoOperacaoGeracaoFaturamento> tipos = tblTipoOperacao.getSelectedObjects();
                for (TipoOperacaoGeracaoFaturamento t : tipos) {
                    for (FaturaCte f : t.getFaturaCte()) {
                        deletarFaturaBd(f);
                    }
                }
                // Only after all service calls succeed are the rows dropped and the dependent
                // tables cleared.
                tblTipoOperacao.deleteSelectedRowsFromStandardTableModel();
                tblFaturaCteRps.clear();
                tblCte.clear();
                tblRps.clear();

                calcularTotalizadores();
                // With the table possibly empty again, the locked fields may be re-enabled.
                bloquearCampos();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao excluir os tipos de operacao.");
            }
        }
    }

    /**
     * Sends the period, due-date base, classification, the type row and the unified-type option to
     * the service operation "gerarFatura" and returns its list of faturas for that type.
     */
    private List<FaturaCte> gerarFatura(GeracaoFaturamento vo, TipoOperacaoGeracaoFaturamento ti) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataIn", vo.getDataInicial());
        r.setAttribute("dataFim", vo.getDataFinal());
        r.setAttribute("dateCalcVenc", vo.getDataCalcVencimento());
        r.setAttribute("classificacaoCliente", vo.getClassificacaoClientes());
        r.setAttribute("tipoOperacaoGeracaoFatur", ti);
        r.setAttribute("gerarTipoOperUnificado", StaticObjects.getOpcoesFaturamentoTransp().getGerarTipoOperUnificado());
        return (List<FaturaCte>) ServiceFactory.getServiceGeracaoFaturamento().execute(r, "gerarFatura");
    }

    /**
     * Returns the candidate types not yet in the table, compared with equals: candidates A, B, C
     * with B already present give A, C.
     */
    private List verificarExisteTipoOperacao(List tipoOperacao) {
        List l = new ArrayList();
        List lista = this.tblTipoOperacao.getObjects();
        for (Object o : tipoOperacao) {
            TipoOperacao t = (TipoOperacao) o;
            Boolean existe = false;
            for (Object ob : lista) {
                TipoOperacaoGeracaoFaturamento ti = (TipoOperacaoGeracaoFaturamento) ob;
                if (t.equals(ti.getTipoOperacao())) {
                    existe = true;
                    break;
                }
            }
            if (!existe) {
                l.add(t);
            }
        }
        return l;
    }

    @Override
    public void mouseClicked(MouseEvent e) {

    }

    /**
     * Service errors are caught and shown here, so the declared ExceptionService does not reach
     * the caller from this block.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        try {
            CoreRequestContext r = CoreRequestContext.newInstance();
            r.setAttribute("vo", currentObject);
            ServiceFactory.getServiceGeracaoFaturamento().execute(r, "deletarFatura");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nao foi possivel excluir a Fatura! Entre em contato com o suporte tecnico!");
        }

    }

    /**
     * Refuses editing when any title of any fatura has a settlement, checked with one service call
     * per title; a null title list on a fatura would throw NullPointerException.
     */
    @Override
    public void editAction() throws ExceptionService {
        GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
        for (TipoOperacaoGeracaoFaturamento tp : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : tp.getFaturaCte()) {
                for (Titulo t : f.getTitulos()) {
                    if (existeDependenciasTitulos(t)) {
                        throw new ExceptionService("Nao e possivel alterar a fatura. O titulo " + t.getIdentificador() + " ja foi movimentado.");
                    }
                }
            }
        }
        // Locks the header fields if the record already has operation types.
        bloquearCampos();

        // Removal lists restart empty so confirmAction sends only what was removed during this
        // edit.
        listCte = new ArrayList<>();
        listRps = new ArrayList<>();
    }

    /**
     * Removes the selected CTe from the selected fatura's own list, recalculates it and records
     * them in listCte; with no CTe selected the list is unchanged but the fatura is still
     * recalculated.
     */
    private void removerCte() {
        FaturaCte faturaCte = (FaturaCte) tblFaturaCteRps.getSelectedObject();
        List<Cte> cte = tblCte.getSelectedObjects();

        if (faturaCte == null) {
            DialogsHelper.showError("Selecione um fatura.");
            return;
        }
        faturaCte.getCte().removeAll(cte);

        recalculaFatura(faturaCte);

        listCte.addAll(cte);
        tblFaturaCteRps.repaint();

        // Reloads the CTe table from the fatura's remaining list, so the removed rows disappear.
        tblCte.addRows(faturaCte.getCte(), false);
        tblCte.repaint();

    }

    /**
     * Same as removerCte for RPS, recording them in listRps.
     */
    private void removerRps() {
        FaturaCte faturaCte = (FaturaCte) tblFaturaCteRps.getSelectedObject();
        List<Rps> rps = tblRps.getSelectedObjects();

        if (faturaCte == null) {
            DialogsHelper.showError("Selecione um fatura.");
            return;
        }
        faturaCte.getRps().removeAll(rps);

        recalculaFatura(faturaCte);

        listRps.addAll(rps);
        tblFaturaCteRps.repaint();

        tblRps.addRows(faturaCte.getRps(), false);
        tblRps.repaint();
    }

    /**
     * Detaches every selected fatura through the service before touching the screen; a failure in
     * any call skips all local removals and shows the message below.
     */
    private void removerFaturaCte() {
        try {
            List<FaturaCte> sel = tblFaturaCteRps.getSelectedObjects();
            for (FaturaCte ct : sel) {
                deletarFaturaBd(ct);
            }

            for (FaturaCte faturaCte : sel) {
                tblFaturaCteRps.removeRow(faturaCte);
                // The table may hold the faturas of every type, so each is removed from its type.
                for (Object o : tblTipoOperacao.getObjects()) {
                    TipoOperacaoGeracaoFaturamento t = (TipoOperacaoGeracaoFaturamento) o;
                    if (t.getFaturaCte() != null) {
                        t.getFaturaCte().remove(faturaCte);
                    }
                }
            }
            // Only the CTe table is cleared here; the totals are then recomputed from what
            // remains.
            tblCte.clear();
            calcularTotalizadores();

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nao foi possivel excluir os Ctes.\nCte pode estar bloqueado para desvinculacao. Informe o motivo antes para desvincular o CTe.");
        }
    }

    /**
     * Calls the service operation "desacoplarFaturaCte" for one fatura; any error propagates to
     * the caller.
     */
    private void deletarFaturaBd(FaturaCte ct) throws ExceptionService {
        CoreRequestContext c = CoreRequestContext.newInstance();
        c.setAttribute("vo", ct);
        ServiceFactory.getServiceGeracaoFaturamento().execute(c, "desacoplarFaturaCte");
    }

    /**
     * Removing a client means removing its faturas, so this delegates to removerFaturaCte.
     */
    private void removerTomador() {
        removerFaturaCte();
    }

    /**
     * Adds one fatura for a client picked by hand, under the selected operation type, built by the
     * service operation "gerarFaturaClienteTomador".
     */
    private void pesquisarTomador() {
        try {
            TipoOperacaoGeracaoFaturamento t = (TipoOperacaoGeracaoFaturamento) tblTipoOperacao.getSelectedObject();
            Date dataIn = txtDataInicial.getCurrentDate();
            Date dataFim = txtDataFinal.getCurrentDate();
            Date dataBaseIn = txtDataCalculoVencimento.getCurrentDate();
            // The finder offers only active clients; the type and client checks below run after it
            // closes.
            Cliente c = (Cliente) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCliente(),
                    Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));

            if (t == null) {
                DialogsHelper.showError("Primeiro, selecione um tipo de operacao.");
                return;
            }
            if (c == null) {
                DialogsHelper.showError("Primeiro, selecione um cliente.");
                return;
            }
            // A client already billed under this type is refused, compared by Pessoa.
            if (clienteJaAdicionado(c, t)) {
                DialogsHelper.showError("Cliente ja adicionado ao processo de faturamento.");
                return;
            }
            CoreRequestContext r = CoreRequestContext.newInstance();
            r.setAttribute("dataIn", dataIn);
            r.setAttribute("dataFim", dataFim);
            r.setAttribute("dateCalcVenc", dataBaseIn);
            r.setAttribute("cliente", c);
            r.setAttribute("tipoOperacaoGeracaoFatur", t);
            r.setAttribute("gerarTipoOperUnificado", StaticObjects.getOpcoesFaturamentoTransp().getGerarTipoOperUnificado());
            r.setAttribute("classificacaoCliente", cmbClassificacaoClientes.getSelectedItem());

            FaturaCte f = (FaturaCte) ServiceFactory.getServiceGeracaoFaturamento().execute(r, "gerarFaturaClienteTomador");
            // The new fatura is linked to its type and appended to the type's list, then the
            // fatura table is reloaded from that list.
            f.setTipoOperacaoGeracaoFatur(t);
            t.getFaturaCte().add(f);
            tblFaturaCteRps.addRows(t.getFaturaCte(), false);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular a Fatura.");
        }
    }

    /**
     * Runs under a wait dialog: picks the candidate operation types, drops those already listed,
     * and appends a new type row for each remaining one, with faturas generated when op is 0.
     */
    private void calcularFatura(int op) throws ExceptionService {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    List<TipoOperacao> tipoOperacao = new ArrayList<>();
                    // With the unified option equal to 1 only the freight type from the billing
                    // options is used; otherwise every active type linked to the logged company is
                    // searched.
                    if (StaticObjects.getOpcoesFaturamentoTransp().getGerarTipoOperUnificado() == 1) {
                        tipoOperacao.add(StaticObjects.getOpcoesFaturamentoTransp().getTipoOperacaoFrete());
                    } else {
                        tipoOperacao = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoOperacao(),
                                Arrays.asList(new BaseFilter("empresas.identificador", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa().getIdentificador()),
                                        new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
                    }

                    tipoOperacao = verificarExisteTipoOperacao(tipoOperacao);
                    List l = new ArrayList();
                    // Refreshing the record here also runs atualizarTipoOperacaoGeracaoFatur on
                    // the rows already in the table, with all its side effects.
                    screenToCurrentObject();
                    GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
                    for (Object o : tipoOperacao) {
                        TipoOperacao t = (TipoOperacao) o;
                        TipoOperacaoGeracaoFaturamento ti = new TipoOperacaoGeracaoFaturamento();
                        ti.setTipoOperacao(t);
                        // With any other answer the type row is added with no faturas, to be
                        // filled later with pesquisarTomador.
                        if (op == 0) {
                            ti.setFaturaCte(gerarFatura(vo, ti));
                        }
                        l.add(ti);
                    }
                    // The record's list is replaced by the new rows only, and those rows are then
                    // appended to the table.
                    vo.setTipoOperacaoGeracaoFatur(l);
                    tblTipoOperacao.addRows(l, true);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao processar as faturas.");
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Processando faturas...");
    }

    /**
     * Compares by Pessoa; each fatura of the type must have a Pessoa, since it is dereferenced.
     */
    private boolean clienteJaAdicionado(Cliente c, TipoOperacaoGeracaoFaturamento t) {
        for (FaturaCte f : t.getFaturaCte()) {
            if (f.getPessoa().equals(c.getPessoa())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the shared report frame with the individual fatura report panel under the key
     * "Individual".
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Individual", new IndividualFaturaCTeFrame());
        r.setVisible(true);
    }

    /**
     * Loads the billing run that owns the fatura whose number the user types; zero or negative
     * numbers and unknown numbers do nothing.
     */
    private void pesquisarPorFaturaCte() {
        try {
            // Non-numeric input makes the Long constructor throw NumberFormatException, which is
            // reported below.
            Long nrFatura = new Long(DialogsHelper.showInputDialog("Informe o nr da fatura", ""));
            // A null string also makes the Long constructor throw NumberFormatException, which
            // lands in the same catch.
            if (nrFatura > 0) {
                FaturaCte f = (FaturaCte) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getFaturaCteDAO(), nrFatura);
                if (f != null) {
                    // Navigates from the fatura to its type and then to the owning
                    // GeracaoFaturamento, which replaces the current object.
                    setCurrentObject(f.getTipoOperacaoGeracaoFatur().getGeracaoFaturamento());
                    callCurrentObjectToScreen();
                }

            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a fatura!");
        } catch (NumberFormatException ex) {
            DialogsHelper.showError("Informe um numero de fatura valido!");
        }
    }

    /**
     * Fatura totals first, then operation totals; each covers both the selected and the full set.
     */
    private void calcularTotalizadores() {
        calcularTotalFatura();
        calcultarTotalOperacao();
    }

    private void calcularTotalFatura() {
        txtTotalFaturasSel.setDouble(getTotalFatura(tblFaturaCteRps.getSelectedObjects()));
        txtTotalFaturas.setDouble(getTotalFatura(tblFaturaCteRps.getObjects()));
    }

    private void calcultarTotalOperacao() {
        txtTotalOperacoesSel.setDouble(getTotalOperacao(tblTipoOperacao.getSelectedObjects()));
        txtTotalOperacoes.setDouble(getTotalOperacao(tblTipoOperacao.getObjects()));
    }

    /**
     * Sums getVlrFatura over the given faturas; an empty list gives 0. Example: faturas of 300 and
     * 200 give 500.
     */
    private Double getTotalFatura(List selectedObjects) {
        double d = 0;
        for (Object o : selectedObjects) {
            FaturaCte f = (FaturaCte) o;
            d += f.getVlrFatura();
        }
        return d;
    }

    /**
     * Sums getValorReceber over every fatura of every given type, so this total can differ from
     * the fatura total, which uses getVlrFatura.
     */
    private Double getTotalOperacao(List objects) {
        double d = 0;
        for (Object o : objects) {
            TipoOperacaoGeracaoFaturamento t = (TipoOperacaoGeracaoFaturamento) o;
            for (Object ob : t.getFaturaCte()) {
                FaturaCte f = (FaturaCte) ob;
                d += f.getValorReceber();
            }

        }
        return d;
    }

    /**
     * The three header fields stay editable only while the operation-type table is empty: with one
     * or more rows, all three are disabled.
     */
    private void bloquearCampos() {
        boolean b = this.tblTipoOperacao.getObjects().isEmpty();
        this.cmbTipoDocumentoFinanceiro.setEnabled(b);
        this.cmbClassificacaoClientes.setEnabled(b);
        this.txtDataCalculoVencimento.setEnabled(b);
    }

    /**
     * Sends the removal lists and the record to the service operation "salvarFatura" and replaces
     * the current object with what it returns.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = CoreRequestContext.newInstance();
        r.setAttribute("listCte", listCte);
        r.setAttribute("listRps", listRps);
        r.setAttribute("vo", currentObject);

        currentObject = ServiceFactory.getServiceGeracaoFaturamento().execute(r, "salvarFatura");
    }

    // Retorna o trecho da mensagem entre os dois primeiros '@' encontrados na cadeia de causas
    public static String treatMsgCteNaoAutorizado(ExceptionService e) {
        // Walks the cause chain for the first message holding a pair of '@' marks; a message with
        // no '@', or with one '@' but no second, moves on by the loop update.
        for (Throwable ex = e; ex != null; ex = ex.getCause()) {
            // A cause whose getMessage() is null is treated as a message with no '@'.
            int init = ex.getMessage() == null ? -1 : ex.getMessage().indexOf("@");
            // Example: for "erro @rejeitado@ x" init is 5 and aux starts just after that '@'.
            if (init > -1) {
                String aux = ex.getMessage().substring(init + 1);
                int end = aux.indexOf("@");
                // In that example aux is "rejeitado@ x", end is 9 and the result is "rejeitado".
                if (end > -1) {
                    return aux.substring(0, end);
                }
            }
        }
        // No message in the chain holds two '@' marks, so the result is empty.
        return "";
    }

    /**
     * Two extra menu options; their ids 1 and 2 are what processOption dispatches on.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por nr. Fatura."));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Enviar Boleto para Cliente."));
        return op;

    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            pesquisarPorFaturaCte();
        } else if (option.getIdOption() == 2) {
            enviarEmailClienteBoleto();
        }
    }

    /**
     * Requires a current record, lets the user choose its faturas in a dialog and queues the
     * e-mails for those faturas.
     */
    private void enviarEmailClienteBoleto() {
        if (eValidoGerar()) {
            List<FaturaCte> faturaCte = SelecionarFaturaParaEnviarEmailEmMassaFrame.showDialog((GeracaoFaturamento) currentObject);
            enviarEmailFaturaCte(faturaCte);
        }
    }

    private void enviarEmailFaturaCte(final List<FaturaCte> faturaCte) {

        // Runs the mail build as a background task registered with the main frame; each error type
        // is logged and shown with its message.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando E-mail em Massa!") {

            @Override
            public void run() {
                try {
                    criarEmailEnvioEmMassa(faturaCte);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (JRException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }

            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    private boolean eValidoGerar() {
        if (currentObject == null) {
            DialogsHelper.showError("Selecione uma Geracao do Faturamento!");
            return false;
        }
        return true;
    }

    /**
     * Builds one Email per title of each chosen fatura: 2 faturas with 3 and 1 titles give 4
     * e-mails. It then opens the send screen and hands them over with the configured server and
     * template.
     */
    private void criarEmailEnvioEmMassa(List<FaturaCte> faturaCte) throws ExceptionService, IOException, JRException {
        List emails = new ArrayList();
        GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
        for (FaturaCte f : faturaCte) {
            for (Titulo t : f.getTitulos()) {
                Email email = enviarParaEnvioEmMassa(t, vo.getBorderoTitulo());
                emails.add(email);
            }
        }
        MenuDispatcher.gotToResource(LinkClass.newInstance(SendEmailFrame.class));
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        // If the screen now in the main body is not a SendEmailFrame, the built e-mails are not
        // shown.
        if (c != null && c instanceof SendEmailFrame) {
            ((SendEmailFrame) c).showEmails(emails, StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte().getServidorEmailGerFat(), StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte().getModeloEmailGerFat());
        }
    }

    /**
     * The description is the client name and the title value with two decimals, plus the bordero
     * id when one is given.
     */
    private Email enviarParaEnvioEmMassa(Titulo t, BorderoTitulos b) throws ExceptionService, IOException, JRException {
        Email em = new Email(false);
        String descricao = t.getPessoa().getNome() + " Valor: " + ContatoFormatUtil.formataNumero(t.getValor(), 2);
        if (b != null) {
            descricao += " Id. Bordero Titulo: " + b.getIdentificador().toString();
        }

        // The braces after setDescricao are a plain block with no condition, so every statement in
        // it always runs.
        em.setDescricao(descricao); {
            // Attachments and recipients are built before the server and template checks below, so
            // a missing server is reported only after the boleto and report files were produced.
            em.addAnexos(getAnexos(t));
            em.setDestinatariosStr(getDestinatarios(t.getPessoa()));
            em.setProxy(CompProxy.getProxyNet(StaticObjects.getProxy(EnumConstTipoProxy.EMAIL)));

            ServidorEmail servidor = StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte().getServidorEmailGerFat();
            if (servidor == null) {
                throw new ExceptionService("Primeiro defina o servidor de email para envio do faturamento.");
            }
            // The configured server's settings are copied one by one into the mail library's own
            // server object.
            em.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(), servidor.getEmail(), servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(), servidor.getLogin(), servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));

            if (StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte().getModeloEmailGerFat() == null) {
                throw new ExceptionService("Primeiro defina o modelo de email para envio do faturamento.");
            }
            em.setAssunto(StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte().getModeloEmailGerFat().getTituloEmail());
            em.setCorpoMensagem(new String(StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte().getModeloEmailGerFat().getModelo()));
        }

        return em;
    }

    /**
     * Collects only e-mails whose active flag is 1; a null flag is skipped and the set drops
     * repeats: a(1), b(0), a(1) give {a}.
     */
    private HashSet<String> getDestinatarios(Pessoa p) {
        HashSet destinatarios = new HashSet();
        for (EmailPessoa e : p.getComplemento().getEmails()) {
            if (e.getAtivo() != null && e.getAtivo() == 1) {
                destinatarios.add(e.getEmail());
            }
        }
        return destinatarios;
    }

    /**
     * The boleto PDF is attached first and only when the billing option equals 1; the fatura
     * report is always attached. Report export errors come out as ExceptionService.
     */
    private List getAnexos(Titulo i) throws ExceptionService, IOException {
        try {
            List ret = new ArrayList();
            if ((Short) StaticObjects.getOpcoesFaturamentoTransp().getGerarBoletoFatura() == 1) {
                ret.add(getBoletos(i));
            }
            ret.add(getRelatorioFatura(i));
            return ret;
        } catch (ExceptionExportRelatorio ex) {
            throw new ExceptionService(ex);
        }
    }

    /**
     * Gets the title's boleto PDF, creating it if needed; a failed result and any other exception
     * all end up rethrown as one ExceptionService prefixed with the boleto error text.
     */
    private File getBoletos(Titulo t) throws ExceptionService {
        try {
            ResultProcessGerBol.Result r = ((SCompCriacaoBoleto) Context.get(SCompCriacaoBoleto.class)).getOrCreateBoletoTituloPDF(t, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario());
            if (r.isOnFailure()) {
                throw new ExceptionService(r.getErrosGerados());
            }
            return r.getArquivoPDF();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os boletos.\n" + ex.getMessage());
        }
    }

    /**
     * Runs the CTe-per-fatura listing with every filter off except the title filter, whose range
     * is this title alone: title 42 gives 42 to 42. The result is exported to a temporary PDF.
     */
    private File getRelatorioFatura(Titulo i) throws ExceptionService, IOException, ExceptionExportRelatorio {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("FILTRAR_DATA_EMISSAO", (short) 0);
        r.setAttribute("DATA_EMISSAO_INICIAL", null);
        r.setAttribute("DATA_EMISSAO_FINAL", null);

        r.setAttribute("FILTRAR_DATA_VENCIMENTO", (short) 0);
        r.setAttribute("DATA_VENCIMENTO_INICIAL", null);
        r.setAttribute("DATA_VENCIMENTO_FINAL", null);

        r.setAttribute("FILTRAR_FATURA_CTE", (short) 0);
        r.setAttribute("FATURA_CTE_INICIAL", 0l);
        r.setAttribute("FATURA_CTE_FINAL", 0l);

        r.setAttribute("FILTRAR_TITULO", (short) 1);
        // Start and end equal the same id, so the report holds just this title.
        r.setAttribute("TITULO_INICIAL", i.getIdentificador());
        r.setAttribute("TITULO_FINAL", i.getIdentificador());

        r.setAttribute("FILTRAR_TOMADOR_SERVICO", (short) 0);
        r.setAttribute("TOMADOR_SERVICO_INICIAL", 0l);
        r.setAttribute("TOMADOR_SERVICO_FINAL", 0l);

        r.setAttribute("FILTRAR_CIDADE_TOMADOR_SERVICO", (short) 0);
        r.setAttribute("CIDADE_TOMADOR_SERVICO_INICIAL", 0l);
        r.setAttribute("CIDADE_TOMADOR_SERVICO_FINAL", 0l);

        r.setAttribute("FILTRAR_EMPRESA", (short) 0);
        r.setAttribute("EMPRESA_INICIAL", 0l);
        r.setAttribute("EMPRESA_FINAL", 0l);

        r.setAttribute("QUEBRAR_EMPRESA", (short) 0);
        r.setAttribute("FECHO", null);
        r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));

        JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemCtePorFatura().execute(r, "gerarListagemCtePorFatura");
        // The temp file name starts with "fatura_" and the client's name with path characters
        // replaced, since File.createTempFile rejects a prefix shorter than three characters.
        File f = File.createTempFile("fatura_" + i.getPessoa().getNome().replaceAll("[\\\\/:*?\"<>|]", "_"), ".pdf");
        // The JasperPrint is wrapped for the exporter, which writes the PDF into the temp file
        // returned.
        DataOutputBI out = new DataOutputBI(jasperPrint);
        CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, f);
        return f;
    }

    /**
     * Delegates to the titles utility with the accounting options; existing may be null when the
     * fatura had no titles.
     */
    private List<Titulo> criarTitulos(TipoOperacaoGeracaoFaturamento ti, GeracaoFaturamento vo, FaturaCte f, Titulo t) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        return CoreUtilityFactory.getUtilityTitulos().criarTitulos(ti, vo, f, t, StaticObjects.getOpcoesContabeis());
    }

    /**
     * Asks the title service whether the title has a settlement ("existeBaixaTitulo").
     */
    private boolean existeDependenciasTitulos(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            // Any error in the lookup is treated as having dependencies, so editing is refused.
            return (boolean) ServiceFactory.getServiceTitulo().execute(r, "existeBaixaTitulo");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe dependencias aos titulos.");
            return true;
        }
    }

    /**
     * Lets the user pick CTe, filtered by a fixed status value, and adds to the CTe table those
     * with no fatura, no agregado payment and not already listed; the others are reported
     * together.
     */
    private void adicionarCTeManual() {
        FaturaCte fat = (FaturaCte) tblFaturaCteRps.getSelectedObject();
        if (fat == null) {
            DialogsHelper.showError("Selecione um fatura.");
            return;
        }

        List lista = new ArrayList();
        lista.add(new BaseFilter("cteInfo.status", EnumConstantsCriteria.EQUAL, (short) 100));
        List<Cte> ctes = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCte(), lista);

        StringBuilder sb = new StringBuilder();

        // Each rejected CTe adds a sentence to one message, shown once after the loop.
        for (Cte ct : ctes) {
            if (ct.getFaturaCte() != null) {
                sb.append("CTe nr " + ct.getNumero() + " ja pertence a uma fatura.");
            } else if (ct.getCteNfTranspAgregado() != null) {
                sb.append("CTe nr " + ct.getNumero() + " ja pertence a uma pagamento a agregado.");
            } else if (tblCte.getObjects().contains(ct)) {
                sb.append("CTe nr " + ct.getNumero() + " ja esta nessa fatura.");
            } else {
                tblCte.addRow(ct);
            }
        }
        if (sb.length() > 0) {
            DialogsHelper.showBigInfo(sb.toString());
        }

        // The selected fatura is recalculated even when nothing was added.
        recalculaFatura(fat);
    }

    /**
     * Same flow as adicionarCTeManual for RPS, picked through finderLista with no filter.
     */
    private void adicionarRPSManual() {
        FaturaCte fat = (FaturaCte) tblFaturaCteRps.getSelectedObject();
        if (fat == null) {
            DialogsHelper.showError("Selecione um fatura.");
            return;
        }

        List<Rps> rps = finderLista(DAOFactory.getInstance().getRpsDAO());

        StringBuilder sb = new StringBuilder();

        for (Rps rp : rps) {
            if (rp.getFaturaCte() != null) {
                sb.append("Rps nr " + rp.getNumero() + " ja pertence a uma fatura.");
            } else if (rp.getRpsPagtoTranspAgregado() != null) {
                sb.append("Rps nr " + rp.getNumero() + " ja pertence a uma pagamento a agregado.");
            } else if (tblRps.getObjects().contains(rp)) {
                sb.append("Rps nr " + rp.getNumero() + " ja esta nessa fatura.");
            } else {
                tblRps.addRow(rp);
            }
        }
        if (sb.length() > 0) {
            DialogsHelper.showBigInfo(sb.toString());
        }

        recalculaFatura(fat);

    }

    /**
     * Walks every CTe of every fatura and stops at the first one seen twice, named by its number;
     * List.contains uses equals, so the scan is quadratic in the CTe count.
     */
    private boolean cteExisteMaisFatura(GeracaoFaturamento vo) {
        List temp = new ArrayList();
        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {

                for (Cte c : f.getCte()) {
                    if (temp.contains(c)) {
                        DialogsHelper.showInfo("CTe existe em mais de uma fatura: " + c.getNumero());
                        return true;
                    }
                    temp.add(c);
                }
            }
        }

        return false;
    }

    /**
     * Same check for RPS; the message names the duplicate by identifier, not by number.
     */
    private boolean rpsExisteMaisFatura(GeracaoFaturamento vo) {
        List temp = new ArrayList();
        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {

                for (Rps c : f.getRps()) {
                    if (temp.contains(c)) {
                        DialogsHelper.showInfo("RPS existe em mais de uma fatura: " + c.getIdentificador());
                        return true;
                    }
                    temp.add(c);
                }
            }
        }

        return false;
    }

    /**
     * Delegates to the static utility; called after every change to a fatura's CTe or RPS.
     */
    private void recalculaFatura(FaturaCte faturaCte) {
        UtilityGeracaoFaturamento.recalculaFatura(faturaCte);
    }

    /**
     * Requires a selected type; the answer picks the faturas to recalculate, and an
     * ExceptionService, including the one thrown for no type, is shown as an error message.
     */
    private void recalcularFaturas() {
        try {
            TipoOperacaoGeracaoFaturamento tipoOperacao = (TipoOperacaoGeracaoFaturamento) this.tblTipoOperacao.getSelectedObject();
            if (tipoOperacao == null) {
                throw new ExceptionService("Selecione primeiro o Tipo de Operacao para recalcular as Faturas!");
            }

            int i = DialogsHelper.showQuestion("Deseja reculcular as faturas selecionadas selecione 'SIM' ou 'Nao' para todas as faturas do Tipo Operacao " + tipoOperacao.getTipoOperacao().getDescricao() + "?");
            List<FaturaCte> listFaturaCte;
            // Answer 0 recalculates only the selected faturas; otherwise every row in the fatura
            // table is recalculated.
            if (i == 0) {
                listFaturaCte = tblFaturaCteRps.getSelectedObjects();
            } else {
                listFaturaCte = tblFaturaCteRps.getObjects();
            }

            if (listFaturaCte != null) {
                listFaturaCte.forEach(f -> recalculaFatura(f));
            }

            // Repaints so the recalculated values show in the fatura rows.
            tblFaturaCteRps.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }


}
