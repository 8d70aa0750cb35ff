/*
 * Imports an OFX bank statement and reconciles it day by day against the system's bank movements
 * for one account and date range. The import button validates the inputs and then asks the
 * conciliation service to turn the chosen file into ConciliacaoBancariaDia records, each holding
 * statement items and movement items. Those records fill the day list, and selecting a day refills
 * both tables and both totals panels. Statement items still marked 0 can be turned into new
 * MovimentoBancario entries with a chosen lancamento model; this marks them 1, appends a movement
 * item to the selected day and recomputes the running movement balances of all days. Before
 * saving, screenToCurrentObject rebuilds the whole object graph with its parent links, and
 * isValidBeforeSave checks it.
 */
package mentor.gui.frame.financeiro.conciliacaobancaria;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.remessacobranca.EnumConstCnabCodificacaoArquivo;
import com.touchcomp.basementor.model.vo.ConciliacaoBancaria;
import com.touchcomp.basementor.model.vo.ConciliacaoBancariaDia;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ItemConciliacaoExtrato;
import com.touchcomp.basementor.model.vo.ItemConciliacaoMovimento;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementorexceptions.exceptions.ExceptionRuntimeBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormessages.MessagesBaseMentor;
import com.touchcomp.basementorservice.service.impl.conciliacaobancaria.ServiceConciliacaoBancariaImpl;
import com.touchcomp.basementorservice.service.impl.conciliacaobancariadia.ServiceConciliacaoBancariaDiaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListModel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableCellRenderer;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.conciliacaobancaria.model.ItemConcExtratoColumnModel;
import mentor.gui.frame.financeiro.conciliacaobancaria.model.ItemConcExtratoTableModel;
import mentor.gui.frame.financeiro.conciliacaobancaria.model.ItemConcMovimentoColumnModel;
import mentor.gui.frame.financeiro.conciliacaobancaria.model.ItemConcMovimentoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.hibernate.service.spi.ServiceException;

/**
 * Listens to its own three buttons through actionPerformed and to the day list through
 * valueChanged, and adds one extra menu option through OptionMenuClass.
 */
public class ConciliacaoBancariaFrame extends BasePanel implements ActionListener, ListSelectionListener, OptionMenuClass {

    /**
     * Receives errors from the import in processarConciliacao and from loading the model combo in
     * afterShow.
     */
    private static final TLogger logger = TLogger.get(ConciliacaoBancariaFrame.class);

    /**
     * Holds the update timestamp of the loaded record, because no field on screen shows it and
     * screenToCurrentObject builds a brand new object that would otherwise lose it.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnAplicarSelecionados;
    private ContatoButton btnAplicarVazios;
    /**
     * Starts the whole import: it opens the file chooser and runs the reconciliation, rather than
     * only picking a path.
     */
    private ContatoButton btnPesquisarArquivo;
    /**
     * Read at import time and passed to the service as SIM when ticked and NAO otherwise.
     */
    private ContatoCheckBox chcFiltrarMovimentosArquivoPeriodo;
    /**
     * Filled with every EnumConstCnabCodificacaoArquivo value in afterShow; its selected value is
     * the encoding passed to the service.
     */
    private ContatoComboBox cmbCodificacaoArquivo;
    /**
     * Chooses the ModeloLancBancario that both apply buttons copy into each movement they
     * generate; its DAO is wired in initFields.
     */
    private MentorComboBox cmbModeloLancBancario;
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
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblDataCompensacao1;
    private ContatoLabel lblDataLancamento;
    private ContatoLabel lblFabricante;
    private ContatoLabel lblIdentificador;
    /**
     * Holds the ConciliacaoBancariaDia records of the current reconciliation in list order, which
     * is also the order in which calcularTotalizadores chains the balances.
     */
    private ContatoList listLinhas;
    private ContatoPanel pnlArquivo;
    /**
     * Holds the account (ContaValores) that the import, the conflict check, the generated
     * movements and every day share.
     */
    private SearchContaValorFrame pnlContaValor;
    private ContatoPanel pnlEmpresa;
    private JScrollPane scrollList;
    /**
     * Shows the statement items of the selected day only, so both apply buttons work on that one
     * day.
     */
    private ContatoTable tblItensExtrato;
    /**
     * Shows the movement items of the selected day; gerarMovimentoBancario appends to that same
     * day's list.
     */
    private ContatoTable tblItensMovimento;
    /**
     * Read-only; it is filled with the chosen file's absolute path and saved as the record's file
     * path.
     */
    private ContatoTextField txtCaminhoArquivo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * The four Ext fields show the statement totals of the selected day and the four Mov fields
     * show the movement totals; all eight are read-only and are written by conciliacaoToScreen.
     */
    private ContatoDoubleTextField txtVrCreditoExt;
    private ContatoDoubleTextField txtVrCreditoMov;
    private ContatoDoubleTextField txtVrDebitosExt;
    private ContatoDoubleTextField txtVrDebitosMov;
    private ContatoDoubleTextField txtVrSaldoAnteriorExt;
    private ContatoDoubleTextField txtVrSaldoAnteriorMov;
    private ContatoDoubleTextField txtVrSaldoAtualExt;
    private ContatoDoubleTextField txtVrSaldoAtualMov;
    /**
     * Its flag is copied to and from the record's gerarBloqueioMovBancario.
     */
    private ContatoCheckBox chcGerarBloqueioMovBancario;
    
    /**
     * Creates new form ConciliacaoBancariaFrame
     */
    public ConciliacaoBancariaFrame() {
        // initComponents must run first because the three init methods configure the components it
        // creates; initTable also replaces the placeholder table models that initComponents
        // installs.
        initComponents();
        initFields();
        initList();
        initTable();
    }

    private void initFields() {
        // Gives the combo its data source, so that updateComboBox in afterShow can load the
        // models.
        cmbModeloLancBancario.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloLancBancario());
        btnPesquisarArquivo.addActionListener(this);
        btnAplicarSelecionados.addActionListener(this);
        btnAplicarVazios.addActionListener(this);
        // The totals are derived values taken from the selected day, so the user cannot type into
        // them.
        txtVrSaldoAnteriorExt.setReadOnly();
        txtVrCreditoExt.setReadOnly();
        txtVrDebitosExt.setReadOnly();
        txtVrSaldoAtualExt.setReadOnly();
        txtVrSaldoAnteriorMov.setReadOnly();
        txtVrCreditoMov.setReadOnly();
        txtVrDebitosMov.setReadOnly();
        txtVrSaldoAtualMov.setReadOnly();
        listLinhas.setDontController();
    }

    private void initList() {
        // A fixed row height lets the list skip measuring each day entry separately.
        listLinhas.setFixedCellHeight(20);
        listLinhas.setModel(new ContatoListModel());
        // Single selection matters because preencherItens shows the items of exactly one day,
        // taken from getSelectedValue.
        listLinhas.addListSelectionListener(this);
        listLinhas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private void initTable() {
        // Wraps the statement model so that every edit fires a full data change, and every row is
        // redrawn rather than just the edited cell.
        tblItensExtrato.setModel(new ItemConcExtratoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ((StandardTableModel) tblItensExtrato.getModel()).fireTableDataChanged();
            }
        });
        // The column model from the same package must match this table model's columns;
        // setReadWrite makes the cells editable.
        tblItensExtrato.setColumnModel(new ItemConcExtratoColumnModel());
        tblItensExtrato.setReadWrite();

        // Same wrapping for the movement table, so edits there also repaint every row.
        tblItensMovimento.setModel(new ItemConcMovimentoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ((StandardTableModel) tblItensMovimento.getModel()).fireTableDataChanged();
            }
        });
        tblItensMovimento.setColumnModel(new ItemConcMovimentoColumnModel());
        tblItensMovimento.setReadWrite();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="NetBeans Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates and lays out every component with GridBagLayout; the two tables come from the
        // factory methods below, so they carry the yellow highlighting.
        pnlEmpresa = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        chcFiltrarMovimentosArquivoPeriodo = new ContatoCheckBox();
        chcGerarBloqueioMovBancario = new ContatoCheckBox();
        contatoPanel6 = new ContatoPanel();
        lblDataCompensacao1 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        lblDataLancamento = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        pnlArquivo = new ContatoPanel();
        txtCaminhoArquivo = new ContatoTextField();
        btnPesquisarArquivo = new ContatoButton();
        pnlContaValor = new SearchContaValorFrame();
        contatoLabel10 = new ContatoLabel();
        cmbCodificacaoArquivo = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        scrollList = new JScrollPane();
        listLinhas = new ContatoList();
        contatoPanel3 = new ContatoPanel();
        lblFabricante = new ContatoLabel();
        cmbModeloLancBancario = new MentorComboBox();
        btnAplicarVazios = new ContatoButton();
        btnAplicarSelecionados = new ContatoButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel5 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtVrCreditoExt = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtVrDebitosExt = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtVrSaldoAtualExt = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtVrSaldoAnteriorExt = new ContatoDoubleTextField();
        jScrollPane5 = new JScrollPane();
        // Built by createTableExtrato, so its rows are painted by the highlighting override.
        tblItensExtrato = tblItensExtrato = createTableExtrato();
        contatoPanel7 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        txtVrCreditoMov = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtVrDebitosMov = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtVrSaldoAtualMov = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        txtVrSaldoAnteriorMov = new ContatoDoubleTextField();
        jScrollPane4 = new JScrollPane();
        // Built by createTableMovimentos for the same highlighting on movement items.
        tblItensMovimento = tblItensMovimento = createTableMovimentos();

        // The panel stacks the header row (company, id, date) above the tabbed pane.
        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        // The header spans the full width, with the identifier, registration date and company in
        // one row.
        add(pnlEmpresa, gridBagConstraints);

        // The two checkboxes sit at the top of the Parametros tab, above the date, account and
        // file block.
        chcFiltrarMovimentosArquivoPeriodo.setText("Filtrar Movimentos do arquivo com base no per\u00edodo de datas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(chcFiltrarMovimentosArquivoPeriodo, gridBagConstraints);

        chcGerarBloqueioMovBancario.setText("Gerar Bloqueio de Movimento Banc\u00e1rio ao salvar a Concilia\u00e7\u00e3o Banc\u00e1ria");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(chcGerarBloqueioMovBancario, gridBagConstraints);

        lblDataCompensacao1.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(lblDataCompensacao1, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a data de Compensa\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a data de Lan\u00e7amento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtDataInicial, gridBagConstraints);

        lblDataLancamento.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(lblDataLancamento, gridBagConstraints);

        contatoLabel1.setText("Arquivo OFX");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        // Groups the read-only path field with the Pesquisar button that fills it.
        pnlArquivo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // The path is not editable, so it can only be set by choosing a file or by loading a saved
        // record.
        txtCaminhoArquivo.setEditable(false);
        txtCaminhoArquivo.setMinimumSize(new java.awt.Dimension(320, 18));
        txtCaminhoArquivo.setPreferredSize(new java.awt.Dimension(320, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        pnlArquivo.add(txtCaminhoArquivo, gridBagConstraints);

        // The button icon is loaded from the classpath; a missing resource would fail here during
        // construction.
        btnPesquisarArquivo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMinimumSize(new java.awt.Dimension(115, 20));
        btnPesquisarArquivo.setPreferredSize(new java.awt.Dimension(115, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 5);
        pnlArquivo.add(btnPesquisarArquivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(pnlArquivo, gridBagConstraints);

        // The account search panel shares row 11 with nothing else and spans six columns.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel6.add(pnlContaValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The inner panel carries the dates, account and file; the encoding combo sits below it.
        contatoPanel8.add(contatoPanel6, gridBagConstraints);

        contatoLabel10.setText("Codifica\u00e7\u00e3o do Arquivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The weights push the layout to the top-left of the tab.
        contatoPanel8.add(cmbCodificacaoArquivo, gridBagConstraints);

        // First tab: everything the import needs before the Pesquisar button is used.
        contatoTabbedPane1.addTab("Par\u00e2metros", contatoPanel8);

        // Long day descriptions stay reachable because the horizontal scroll bar is always shown.
        scrollList.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollList.setMinimumSize(new java.awt.Dimension(120, 147));
        scrollList.setPreferredSize(new java.awt.Dimension(120, 147));

        listLinhas.setBackground(new java.awt.Color(240, 240, 240));
        scrollList.setViewportView(listLinhas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The day list occupies the left column, three rows tall and stretched vertically.
        contatoPanel1.add(scrollList, gridBagConstraints);

        lblFabricante.setText("Modelo Lan\u00e7amento Banc\u00e1rio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(lblFabricante, gridBagConstraints);

        cmbModeloLancBancario.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbModeloLancBancario.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbModeloLancBancario.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbModeloLancBancario, gridBagConstraints);

        // Applies the chosen model to every unreconciled statement item of the selected day.
        btnAplicarVazios.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/selectany.png"))); // NOI18N
        btnAplicarVazios.setText("Aplicar a todos vazios");
        btnAplicarVazios.setMinimumSize(new java.awt.Dimension(160, 25));
        btnAplicarVazios.setPreferredSize(new java.awt.Dimension(160, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnAplicarVazios, gridBagConstraints);

        // Applies the chosen model to the selected unreconciled statement rows only.
        btnAplicarSelecionados.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/selectall.png"))); // NOI18N
        btnAplicarSelecionados.setText("Aplicar a selecionados");
        btnAplicarSelecionados.setMinimumSize(new java.awt.Dimension(160, 25));
        btnAplicarSelecionados.setPreferredSize(new java.awt.Dimension(160, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnAplicarSelecionados, gridBagConstraints);

        // The model combo and both apply buttons form a toolbar above the split pane.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 37;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        // The statement side starts 600 pixels wide; the divider can be collapsed with one click.
        contatoSplitPane1.setDividerLocation(600);
        contatoSplitPane1.setDividerSize(7);
        contatoSplitPane1.setMinimumSize(new java.awt.Dimension(300, 250));
        contatoSplitPane1.setOneTouchExpandable(true);
        contatoSplitPane1.setPreferredSize(new java.awt.Dimension(300, 250));

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Extrato"));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(400, 300));

        contatoLabel2.setText("Saldo Anterior");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        txtVrCreditoExt.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrCreditoExt.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrCreditoExt, gridBagConstraints);

        contatoLabel3.setText("Valor Cr\u00e9ditos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        txtVrDebitosExt.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrDebitosExt.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrDebitosExt, gridBagConstraints);

        contatoLabel4.setText("Valor D\u00e9bitos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        txtVrSaldoAtualExt.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrSaldoAtualExt.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrSaldoAtualExt, gridBagConstraints);

        contatoLabel5.setText("Saldo Atual");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        txtVrSaldoAnteriorExt.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrSaldoAnteriorExt.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrSaldoAnteriorExt, gridBagConstraints);

        // The totals bar sits below the statement table, in the row after it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_END;
        contatoPanel5.add(contatoPanel2, gridBagConstraints);

        // Placeholder model from the GUI builder; initTable replaces it with
        // ItemConcExtratoTableModel, which the highlighting renderer relies on.
        tblItensExtrato.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblItensExtrato);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane5, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel5);

        // Right side of the split: the system's own bank movements for the same day.
        contatoPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Mov. Bancarios Mentor"));

        contatoLabel6.setText("Saldo Anterior");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        txtVrCreditoMov.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrCreditoMov.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtVrCreditoMov, gridBagConstraints);

        contatoLabel7.setText("Valor Cr\u00e9ditos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        txtVrDebitosMov.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrDebitosMov.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtVrDebitosMov, gridBagConstraints);

        contatoLabel8.setText("Valor D\u00e9bitos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        txtVrSaldoAtualMov.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrSaldoAtualMov.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtVrSaldoAtualMov, gridBagConstraints);

        contatoLabel9.setText("Saldo Atual");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel4.add(contatoLabel9, gridBagConstraints);

        txtVrSaldoAnteriorMov.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrSaldoAnteriorMov.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtVrSaldoAnteriorMov, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        contatoPanel7.add(contatoPanel4, gridBagConstraints);

        // Placeholder as well; initTable replaces it with ItemConcMovimentoTableModel.
        tblItensMovimento.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblItensMovimento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        // Statement on the left and movements on the right, so matching items can be compared side
        // by side.
        contatoSplitPane1.setRightComponent(contatoPanel7);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 47;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoSplitPane1, gridBagConstraints);

        // Second tab: the day list, the model toolbar and the two-sided split view.
        contatoTabbedPane1.addTab("Movimentos", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The tabbed pane takes all the remaining space under the header.
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen untouched.
        ConciliacaoBancaria vo = (ConciliacaoBancaria) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Kept aside so that screenToCurrentObject can copy it into the rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            pnlContaValor.setAndShowCurrentObject(vo.getContaValores());
            txtCaminhoArquivo.setText(vo.getCaminhoArquivo());
            // Only the day list is filled here; the tables and totals follow when a day gets
            // selected, through valueChanged.
            listLinhas.addObjects(vo.getConciliacaoBancariaDia(), false);
            chcGerarBloqueioMovBancario.setSelectedFlag(vo.getGerarBloqueioMovBancario());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object on each call, so any value of the previous current object that is
        // not copied below is not carried over.
        ConciliacaoBancaria vo = new ConciliacaoBancaria();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setContaValores((ContaValores) pnlContaValor.getCurrentObject());
        vo.setCaminhoArquivo(txtCaminhoArquivo.getText());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // The days come straight from the list, including the movement items that
        // gerarMovimentoBancario appended without a parent link.
        vo.setConciliacaoBancariaDia(listLinhas.getObjects());
        // Links each day back to the new parent object, so both directions of the graph agree
        // before saving.
        vo.getConciliacaoBancariaDia().forEach(item -> item.setConciliacaoBancaria(vo));

        for (ConciliacaoBancariaDia c : vo.getConciliacaoBancariaDia()) {
            // Every day takes the account from the panel, so an account change after the import
            // also applies to the days already loaded.
            c.setContaValores((ContaValores) pnlContaValor.getCurrentObject());
            // Items added on screen have no day set, and this is where they get it.
            for (ItemConciliacaoExtrato i : c.getItemConciliacaoExtrato()) {
                i.setConciliacaoBancariaDia(c);
            }
            for (ItemConciliacaoMovimento i : c.getItemConciliacaoMovimento()) {
                i.setConciliacaoBancariaDia(c);
            }
        }
        vo.setGerarBloqueioMovBancario(chcGerarBloqueioMovBancario.isSelectedFlag());
        // Replaces the current object with the rebuilt one, which isValidBeforeSave then reads.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConciliacaoBancaria();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Picks the handler by the event source; any exception is printed and rethrown as a
        // ServiceException that carries only the message.
        try {
            if (ae.getSource().equals(btnPesquisarArquivo)) {
                processarConciliacao();
            } else if (ae.getSource().equals(btnAplicarSelecionados)) {
                gerarMovimentosSelecionados();
            } else if (ae.getSource().equals(btnAplicarVazios)) {
                gerarMovimentosVazios();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new ServiceException(ex.getMessage());
        }
    }

    /**
     * Entry point of the import: it validates the account and dates, lets the user pick an OFX
     * file, then runs the work under a wait message.
     */
    public void processarConciliacao() {
        if (isValidBefore()) {
            // Returns null when the chooser is cancelled, which leads to the error below.
            final File file = ContatoFileChooserUtilities.getFileToLoad(getFilter());
            if (file != null) {
                ExecuteWithWait execute = new ExecuteWithWait() {
                    @Override
                    public void execute() {
                        // Clears both tables first, so items of the previously shown day do not
                        // remain visible while the new days load.
                        tblItensExtrato.clear();
                        tblItensMovimento.clear();
                        processarConciliacao(file);
                    }
                };
                // The wait message stays up while processarConciliacao(file) calls the service and
                // fills the list.
                ThreadExecuteWithWait.execute(execute, "Processando os Movimentos Bancarios...");
            } else {
                DialogsHelper.showError("Primeiro informe o arquivo .OFX a ser importado!");
            }
        }
    }

    /**
     * Collects the screen inputs, calls conciliarExtrato, sorts each day's items, fills the list,
     * selects the first day and checks for days already reconciled; every failure ends in an info
     * dialog instead of propagating.
     */
    private void processarConciliacao(File file) {
        try {
            // The path is shown before the service runs, so it stays on screen even if the import
            // fails.
            txtCaminhoArquivo.setText(file.getAbsolutePath());
            Date dataInicial = txtDataInicial.getCurrentDate();
            Date dataFinal = txtDataFinal.getCurrentDate();
            // Example: ticked gives SIM, so the service receives the filter request together with
            // dataInicial and dataFinal.
            EnumConstantsMentorSimNao filtrarMovimentosArquivoPeriodo = this.chcFiltrarMovimentosArquivoPeriodo.isSelected() ? EnumConstantsMentorSimNao.SIM : EnumConstantsMentorSimNao.NAO;
            ContaValores contaValor = (ContaValores) pnlContaValor.getCurrentObject();
            ServiceConciliacaoBancariaImpl service = (ServiceConciliacaoBancariaImpl) ConfApplicationContext.getBean(ServiceConciliacaoBancariaImpl.class);
            // Cast from the combo; its model comes from afterShow and newAction preselects
            // ISO88591.
            EnumConstCnabCodificacaoArquivo enumCodificacaoArquivo = (EnumConstCnabCodificacaoArquivo) this.cmbCodificacaoArquivo.getSelectedItem();
            // The second argument is always SIM here; the remaining arguments come from the
            // screen.
            List<ConciliacaoBancariaDia> conciliacoes = service.conciliarExtrato(file, EnumConstantsMentorSimNao.SIM, dataInicial, dataFinal, contaValor, filtrarMovimentosArquivoPeriodo, enumCodificacaoArquivo);
            // Sorting happens before the days reach the list, so the tables show credits and
            // reconciled items first.
            for (ConciliacaoBancariaDia c : conciliacoes) {
                ordenarItensExtrato(c.getItemConciliacaoExtrato());
                ordenarItensMovimento(c.getItemConciliacaoMovimento());
            }
            listLinhas.addObjects(conciliacoes, false);
            // Selecting index 0 fires valueChanged, which fills both tables and the totals; with
            // no days, nothing is selected and the tables stay cleared.
            if (conciliacoes.size() > 0) {
                listLinhas.setSelectedIndex(0);
            }
            // Runs after the days are in the list, so a conflict is reported through the catch
            // below while the imported days stay loaded.
            validarDataPlanoContaConciliacao(conciliacoes);
        } catch (Exception ex) {
            // Catches the ExceptionRuntimeBase from the conflict check as well as service errors,
            // and shows their message.
            logger.error(ex);
            DialogsHelper.showBigInfo(ex.getMessage());
        }

    }

    /**
     * Looks up, for each day that has a movement date, whether a ConciliacaoBancariaDia already
     * exists for the same account and date; one message is gathered per conflict and a single
     * ExceptionRuntimeBase is thrown at the end. A null list or an empty account checks nothing.
     * Example: five imported days, two of them already stored, yields one exception whose text
     * holds two messages.
     */
    private void validarDataPlanoContaConciliacao(List<ConciliacaoBancariaDia> conciliacoes) {
        // The service bean is fetched from the Spring context on every call.
        ServiceConciliacaoBancariaDiaImpl service = (ServiceConciliacaoBancariaDiaImpl) ConfApplicationContext.getBean(ServiceConciliacaoBancariaDiaImpl.class);
        if (conciliacoes != null) {
            String errorMsg = "";
            ContaValores contaValores = (ContaValores) pnlContaValor.getCurrentObject();
            if (contaValores != null) {
                for (ConciliacaoBancariaDia c : conciliacoes) {
                    if (c.getDataMovimento() != null) {
                        // The date goes through ToolDate.dataSemHora before the lookup, together
                        // with the account from the panel.
                        ConciliacaoBancariaDia conflito = service.find(contaValores, ToolDate.dataSemHora(c.getDataMovimento()));
                        if (conflito != null) {
                            // The message arguments are the identifier of the existing
                            // reconciliation, the account text and the day formatted by
                            // ToolDate.dateToStr.
                            errorMsg += MessagesBaseMentor.getErrorMsg("E.ERP.1671.001", new Object[]{conflito.getConciliacaoBancaria().getIdentificador(), contaValores.toString(), ToolDate.dateToStr(c.getDataMovimento())});
                        }
                    }
                }
            }
            // processarConciliacao catches this exception, but isValidBeforeSave does not, so
            // during a save it propagates out of the validation.
            if (!errorMsg.isEmpty()) {
                throw new ExceptionRuntimeBase(errorMsg);
            }
        }
    }

    /**
     * Accepts directories, so the user can browse, and files whose lowercased name ends in ofx;
     * for example EXTRATO.OFX becomes extrato.ofx and is listed.
     */
    private FileFilter getFilter() {
        return new javax.swing.filechooser.FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isDirectory() || f.getName().toLowerCase().endsWith("ofx");
            }

            @Override
            public String getDescription() {
                return "Arquivos OFX";
            }
        };
    }

    @Override
    public void valueChanged(ListSelectionEvent lse) {
        // Any change of selection in the day list refills the tables and totals for the newly
        // selected day.
        if (lse.getSource().equals(listLinhas)) {
            preencherItens();
        }
    }

    /**
     * Shows the selected day's statement and movement items and copies its eight totals into the
     * fields; with no selection nothing changes, so the previous rows stay.
     */
    private void preencherItens() {
        if (listLinhas.getSelectedValue() != null) {
            ConciliacaoBancariaDia c = (ConciliacaoBancariaDia) listLinhas.getSelectedValue();
            tblItensExtrato.addRows(c.getItemConciliacaoExtrato(), false);
            tblItensMovimento.addRows(c.getItemConciliacaoMovimento(), false);
            conciliacaoToScreen(c);
        }
    }

    /**
     * Checks, in order, account, initial date, final date and their order; equal dates pass.
     * Example: initial 10 and final 9 fails, initial 10 and final 10 passes.
     */
    private boolean isValidBefore() {
        if (pnlContaValor.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe uma Conta Valor!");
            return false;
        }
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Data inicial deve ser informada.");
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Data final deve ser informada.");
            return false;
        }
        if ((txtDataFinal.getCurrentDate() != null) && (txtDataInicial.getCurrentDate() != null)) {
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data final deve ser maior ou igual a inicial.");
                return false;
            }
        }
        if (pnlContaValor.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe uma Conta Valor!");
            return false;
        }
        return true;
    }

    /**
     * Paints statement rows still marked 0 yellow, except rows currently selected, so the
     * selection color stays visible. It reads the tblItensExtrato field and casts its model, so it
     * depends on initTable having installed ItemConcExtratoTableModel before the first paint.
     */
    private ContatoTable createTableExtrato() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                System.out.println("\nROW: " + row);
                System.out.println("\nCOL: " + column);
                // The row index is used directly as the model index when fetching the item.
                ItemConciliacaoExtrato item = (ItemConciliacaoExtrato) ((ItemConcExtratoTableModel) tblItensExtrato.getModel()).getObject(row);
                // destaca as linhas ainda nao conciliadas
                if (item != null && (!isLineSelected(row) && item.getConciliado().equals((short) 0))) {
                    comp.setBackground(Color.YELLOW);
                }
                return comp;
            }

            // Scans the selected rows linearly for each painted cell; with many rows selected,
            // painting grows in cost accordingly.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItensExtrato.getSelectedRows().length; i++) {
                    if (tblItensExtrato.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Same highlighting for movement items: rows marked 0 and not selected turn yellow, and it
     * depends on initTable having installed ItemConcMovimentoTableModel.
     */
    private ContatoTable createTableMovimentos() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                ItemConciliacaoMovimento item = (ItemConciliacaoMovimento) ((ItemConcMovimentoTableModel) tblItensMovimento.getModel()).getObject(row);
                // Rows that fail the test keep the background set by super.prepareRenderer.
                if (item != null && (!isLineSelected(row) && item.getConciliado().equals((short) 0))) {
                    comp.setBackground(Color.YELLOW);
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItensMovimento.getSelectedRows().length; i++) {
                    if (tblItensMovimento.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Generates a movement for each selected statement row that is still marked 0; rows already
     * marked 1 are skipped silently. Example: three selected rows, one already reconciled, produce
     * two movements and the success message. A failure midway propagates to actionPerformed,
     * leaving the earlier rows already marked 1.
     */
    private void gerarMovimentosSelecionados() throws Exception {
        ModeloLancBancario m = (ModeloLancBancario) cmbModeloLancBancario.getSelectedItem();
        if (m == null) {
            DialogsHelper.showError("Primeiro, informe o Modelo de Lancamento Bancario!");
            return;
        }
        // Both a null and an empty selection stop here before anything is generated.
        if (tblItensExtrato.getSelectedObjects() == null || tblItensExtrato.getSelectedObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione os movimentos do extrato!");
            return;
        }
        Boolean achou = false;
        for (Object o : tblItensExtrato.getSelectedObjects()) {
            ItemConciliacaoExtrato i = (ItemConciliacaoExtrato) o;
            if (i.getConciliado().equals((short) 0)) {
                achou = true;
                gerarMovimentoBancario(i, m);
            }
        }
        // achou stays false when every selected row was already reconciled.
        if (!achou) {
            DialogsHelper.showError("Nenhum movimento selecionado do extrato que nao esteja conciliado foi encontrado!");
            return;
        }
        DialogsHelper.showInfo("Movimentos gerados com sucesso!");
    }

    /**
     * Works on every row in the statement table, which holds just the selected day's items; other
     * days are untouched.
     */
    private void gerarMovimentosVazios() throws Exception {
        ModeloLancBancario m = (ModeloLancBancario) cmbModeloLancBancario.getSelectedItem();
        if (m == null) {
            DialogsHelper.showError("Primeiro, informe o Modelo de Lancamento Bancario!");
            return;
        }
        // Same loop and marking as gerarMovimentosSelecionados, but without requiring any
        // selection.
        Boolean achou = false;
        for (Object o : tblItensExtrato.getObjects()) {
            ItemConciliacaoExtrato i = (ItemConciliacaoExtrato) o;
            if (i.getConciliado().equals((short) 0)) {
                achou = true;
                gerarMovimentoBancario(i, m);
            }
        }
        if (!achou) {
            DialogsHelper.showError("Nenhum movimento do extrato que nao esteja conciliado foi encontrado!");
            return;
        }
        DialogsHelper.showInfo("Movimentos gerados com sucesso!");
    }

    /**
     * Builds a MovimentoBancario mirroring the statement item (same direction, value and date as
     * both lancamento and compensacao dates), fills in the account, company, model and cost
     * center, and lets the movement utility generate its counterparts within the configured
     * tolerance. Only after that is the statement item marked 1, so a failure in that call leaves
     * the item marked 0.
     */
    private void gerarMovimentoBancario(ItemConciliacaoExtrato vo, ModeloLancBancario modeloLancBanc) throws Exception {
        MovimentoBancario m = new MovimentoBancario();
        m.setEmpresa(txtEmpresa.getEmpresa());
        // Flags the movement as coming from a reconciliation.
        m.setMovimentoConciliacao((short) 1);
        m.setDebCred(vo.getDebCred());
        m.setValor(vo.getValor());
        m.setDataCadastro(new Date());
        m.setDataLancamento(vo.getDataMovimento());
        m.setDataCompensacao(vo.getDataMovimento());
        m.setContaValor((ContaValores) pnlContaValor.getCurrentObject());
        m.setModeloLancamentoBancario(modeloLancBanc);
        // The statement description becomes the movement history.
        m.setHistorico(vo.getDescricao());
        // The model decides whether the movement is left out of accounting.
        m.setNaoContabilizarMov(modeloLancBanc.getNaoContabilizarMov());
        // The cost center comes from the company's accounting options in StaticObjects.
        m.setCentroResultadoContFin(StaticObjects.getOpcoesContabeisEmp().getCentroResultadoContFin());
        // The tolerance comes from the financial options and is passed along with the movement.
        Double valorTolerancia = StaticObjects.getOpcaoFinanceira().getToleranciaValorMovimentoFinanceiro();
        CoreUtilityFactory.getUtilityMovimentoFinanceiro().gerarContraPartidasMovimentoFinanceiro(m, valorTolerancia);
        vo.setConciliado((short) 1);
        // Repaint so that the row just marked 1 loses its yellow highlight.
        tblItensExtrato.repaint();

        // The new movement item starts marked 1 and carries no parent day; screenToCurrentObject
        // links it before saving.
        ItemConciliacaoMovimento i = new ItemConciliacaoMovimento();
        i.setConciliado((short) 1);
        i.setMovimentoBancario(m);
        // Dated with the compensation date, which equals the statement item's movement date.
        i.setDataMovimento(m.getDataCompensacao());
        // With no day selected, the movement is still built and the statement item marked 1, but
        // no movement item is added to any day.
        if (this.listLinhas.getSelectedValue() != null) {
            ConciliacaoBancariaDia c = (ConciliacaoBancariaDia) listLinhas.getSelectedValue();
            c.getItemConciliacaoMovimento().add(i);
            listLinhas.repaint();
            // Recomputes every day, because a new value on one day changes the previous balance of
            // every day after it.
            calcularTotalizadores();
            listLinhas.repaint();
            // Shows the refreshed totals of the day that received the item.
            conciliacaoToScreen(c);
            tblItensMovimento.repaint();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbModeloLancBancario.updateComboBox();
        } catch (ExceptionService | ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
        }
        cmbCodificacaoArquivo.setModel(new DefaultComboBoxModel<>(EnumConstCnabCodificacaoArquivo.values()));
    }

    /**
     * Sorts in place and returns the same list: items with different debCred are ordered by
     * debCred descending, and items with equal debCred by conciliado descending. Example: (debCred
     * 0, conc 0), (1, 0), (1, 1) becomes (1, 1), (1, 0), (0, 0).
     */
    private List<ItemConciliacaoExtrato> ordenarItensExtrato(List<ItemConciliacaoExtrato> lista) {
        Collections.sort(lista, new Comparator<ItemConciliacaoExtrato>() {
            @Override
            public int compare(ItemConciliacaoExtrato o1, ItemConciliacaoExtrato o2) {

                Short debCred1 = o1.getDebCred();
                Short debCred2 = o2.getDebCred();
                Short conc1 = o1.getConciliado();
                Short conc2 = o2.getConciliado();

                if (debCred1.equals(debCred2)) {
                    return conc2.compareTo(conc1);
                } else {
                    return debCred2.compareTo(debCred1);
                }
            }

        });
        return lista;
    }

    /**
     * Same ordering as for statement items, but debCred is read from each item's
     * MovimentoBancario, so every item here must have one.
     */
    private List<ItemConciliacaoMovimento> ordenarItensMovimento(List<ItemConciliacaoMovimento> lista) {
        Collections.sort(lista, new Comparator<ItemConciliacaoMovimento>() {
            @Override
            public int compare(ItemConciliacaoMovimento o1, ItemConciliacaoMovimento o2) {

                Short debCred1 = o1.getMovimentoBancario().getDebCred();
                Short debCred2 = o2.getMovimentoBancario().getDebCred();
                Short conc1 = o1.getConciliado();
                Short conc2 = o2.getConciliado();

                if (debCred1.equals(debCred2)) {
                    return conc2.compareTo(conc1);
                } else {
                    return debCred2.compareTo(debCred1);
                }
            }

        });
        return lista;
    }

    /**
     * Copies the four statement totals and the four movement totals of one day into the read-only
     * fields; nothing is recomputed here.
     */
    private void conciliacaoToScreen(ConciliacaoBancariaDia c) {

        txtVrSaldoAnteriorExt.setDouble(c.getValorSaldoAnteriorExtrato());
        txtVrCreditoExt.setDouble(c.getValorCreditosExtrato());
        txtVrDebitosExt.setDouble(c.getValorDebitosExtrato());
        txtVrSaldoAtualExt.setDouble(c.getValorSaldoAtualExtrato());

        txtVrSaldoAnteriorMov.setDouble(c.getValorSaldoAnteriorMov());
        txtVrCreditoMov.setDouble(c.getValorCreditosMov());
        txtVrDebitosMov.setDouble(c.getValorDebitosMov());
        txtVrSaldoAtualMov.setDouble(c.getValorSaldoAtualMov());

    }

    /**
     * Walks the days in list order, adds movement values where debCred is 1 as credits and all
     * others as debits, and chains the balances. The first day keeps its stored previous balance,
     * and each later day takes the previous day's current balance. Example: day 1 has previous
     * 100, credits 50 and debits 20, so current 130; day 2 then has previous 130, credits 0 and
     * debits 30, so current 100. The statement totals are not touched.
     */
    private void calcularTotalizadores() {
        int count = 1;
        Double saldoAnteriorMov = 0.0;
        for (Object o : listLinhas.getObjects()) {
            ConciliacaoBancariaDia c = (ConciliacaoBancariaDia) o;
            Double vrCredito = 0.0;
            Double vrDebito = 0.0;
            for (ItemConciliacaoMovimento i : c.getItemConciliacaoMovimento()) {
                if (i.getMovimentoBancario().getDebCred().equals((short) 1)) {
                    vrCredito = vrCredito + i.getMovimentoBancario().getValor();
                } else {
                    vrDebito = vrDebito + i.getMovimentoBancario().getValor();
                }
            }
            // a partir do segundo dia, o saldo anterior e o saldo atual do dia anterior
            if (count > 1) {
                c.setValorSaldoAnteriorMov(saldoAnteriorMov);
            }
            c.setValorDebitosMov(vrDebito);
            c.setValorCreditosMov(vrCredito);
            c.setValorSaldoAtualMov(c.getValorSaldoAnteriorMov() + vrCredito - vrDebito);
            // Numeric == treats 0.0 and -0.0 as equal, so every zero balance is rewritten as
            // positive 0.0.
            if (c.getValorSaldoAtualMov() == -0.0) {
                c.setValorSaldoAtualMov(0.0);
            }
            // Carried forward as the next day's previous balance.
            saldoAnteriorMov = c.getValorSaldoAtualMov();
            count = count + 1;
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it sees what screenToCurrentObject last built.
        ConciliacaoBancaria vo = (ConciliacaoBancaria) currentObject;
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Data Final!");
            txtDataFinal.requestFocus();
            return false;
        }
        // Only a strictly later initial date fails; for example initial 10 and final 10 is
        // accepted.
        if (vo.getDataInicial().after(vo.getDataFinal())) {
            DialogsHelper.showError("Data Inicial nao pode ser maior que a Data Final!");
            txtDataFinal.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getContaValores());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Conta de Valores!");
            pnlContaValor.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCaminhoArquivo());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o arquivo (OFX) a ser conciliado!");
            pnlContaValor.requestFocus();
            return false;
        }
        // Repeats the import-time conflict check on the days being saved; a conflict propagates as
        // ExceptionRuntimeBase.
        validarDataPlanoContaConciliacao(vo.getConciliacaoBancariaDia());
        // The first day with an unreconciled item stops the loop, and the message names that
        // item's date.
        for (ConciliacaoBancariaDia c : vo.getConciliacaoBancariaDia()) {
            for (ItemConciliacaoExtrato i : c.getItemConciliacaoExtrato()) {
                if (i.getConciliado().equals((short) 0)) {
                    DialogsHelper.showError("Existem movimentos do extrato do dia " + DateUtil.dateToStr(i.getDataMovimento()) + " que nao foram conciliadas!");
                    return false;
                }
            }
            for (ItemConciliacaoMovimento i : c.getItemConciliacaoMovimento()) {
                if (i.getConciliado().equals((short) 0)) {
                    DialogsHelper.showError("Existem movimentos do Mentor do dia " + DateUtil.dateToStr(i.getDataMovimento()) + " que nao foram conciliadas!");
                    return false;
                }
            }

            // Both values are rounded to two places before Double.equals, so tiny floating-point
            // differences do not trigger the question. Example: 1500.004 and 1500.0 both round to
            // 1500.0 and pass silently.
            if (!ContatoFormatUtil.arrredondarNumero(c.getValorCreditosExtrato(), 2).equals(ContatoFormatUtil.arrredondarNumero(c.getValorCreditosMov(), 2))) {
                Integer op = DialogsHelper.showQuestion("Nao e possivel salvar esta Conciliacao, pois o valor total de Creito do Extrato Banccario esta divergente do total de Credito do Movimento Bancario. Deseja continuar? ");
                if (!op.equals(JOptionPane.YES_OPTION)) {
                    return false;
                }
            }
            // The same rounded comparison for debits; answering anything other than yes aborts the
            // save.
            if (!ContatoFormatUtil.arrredondarNumero(c.getValorDebitosExtrato(), 2).equals(ContatoFormatUtil.arrredondarNumero(c.getValorDebitosMov(), 2))) {
                Integer op = DialogsHelper.showQuestion("Nao e possivel salvar esta Conciliacao, pois o valor total de Debito do Extrato Bancario esta divergente do total de Debito do Movimento Bancario. Deseja continuar? ");
                if (!op.equals(JOptionPane.YES_OPTION)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is always refused, so a saved reconciliation can only be viewed, deleted or
        // replaced by a new one.
        throw new ExceptionService("Operacao nao permitida!");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletes through the service; with no current object nothing happens.
        if (currentObject != null) {
            ConciliacaoBancaria vo = (ConciliacaoBancaria) currentObject;
            ServiceConciliacaoBancariaImpl service = (ServiceConciliacaoBancariaImpl) ConfApplicationContext.getBean(ServiceConciliacaoBancariaImpl.class);
            service.delete(vo);
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        if (currentObject != null) {
            ConciliacaoBancaria vo = (ConciliacaoBancaria) currentObject;
            ServiceConciliacaoBancariaImpl service = (ServiceConciliacaoBancariaImpl) ConfApplicationContext.getBean(ServiceConciliacaoBancariaImpl.class);
            // Replaces the current object with the instance returned by saveOrUpdate, so the
            // screen continues from the saved version.
            currentObject = service.saveOrUpdate(vo);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Preselects ISO88591 as the file encoding for each new record.
        cmbCodificacaoArquivo.setSelectedItem(EnumConstCnabCodificacaoArquivo.ISO88591);
    }

    @Override
    public List getOptions() {
        // Offers one extra option with id 0, which processOption maps to the search below.
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(0).setTexto("Pesquisar por Movimento Financeiro"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids other than 0 are ignored.
        if (option.getIdOption() == 0) {
            pesquisarMovimentoFinanceiro();
        }
    }

    /**
     * Acts only when getCurrentState() returns 0, and otherwise does nothing. It finds movement
     * items through the finder, turns each into its owning reconciliation, makes those the
     * navigation list and shows the first; an empty or cancelled search clears the screen and
     * informs the user.
     */
    private void pesquisarMovimentoFinanceiro() {
        if (getCurrentState() == 0) {
            List<ItemConciliacaoMovimento> itemConciliacaoMovimento = FinderFrame.find(CoreDAOFactory.getInstance().getDAOItemConciliacaoMovimento());

            if (itemConciliacaoMovimento != null && !itemConciliacaoMovimento.isEmpty()) {
                List<ConciliacaoBancaria> conciliacaoBancaria = new ArrayList<>();
                // One entry is added per found item, so two items from the same reconciliation put
                // it in the list twice.
                for (ItemConciliacaoMovimento i : itemConciliacaoMovimento) {
                    conciliacaoBancaria.add(i.getConciliacaoBancariaDia().getConciliacaoBancaria());
                }
                clearScreen();
                setList(conciliacaoBancaria);
                // The list is known to be non-empty here, so index 0 exists.
                currentObject = conciliacaoBancaria.get(0);
                currentObjectToScreen();
            } else {
                setList(new ArrayList<>());
                clearScreen();
                DialogsHelper.showInfo("Nenhuma Conciliacao Bancaria foi selecionado!");
            }
        }
    }

}
