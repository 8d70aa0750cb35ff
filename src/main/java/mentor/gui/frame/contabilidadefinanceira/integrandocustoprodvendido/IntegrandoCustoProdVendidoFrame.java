/*
 * Screens the cost of goods sold for a date range and turns it into accounting and management
 * entries, one group per date, so the result can be checked and saved as one integration record.
 * The search button checks the period and looks for an existing integration in that range. It then
 * runs a background task that asks the integration service for the per-date data and reprocesses
 * sales-return costs. Picking a date in the left list loads its products, accounting batch and
 * management entries into the tables below. Removing products recalculates that date's entries.
 * Saving rebuilds the record from the list and fields through screenToCurrentObject and links each
 * date and item back to its parent.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.analisecustoprod.EnumAnaCustoTipoProcDevolucoes;
import com.touchcomp.basementor.model.vo.BloqueioAlteracaoEstoque;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoData;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoItem;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendido;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendidoLancCtbGerencial;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.integracaocustoprodvendido.CompIntegracaoCustoProdutoVendido;
import com.touchcomp.basementorservice.helpers.impl.bloqueioalteracaoestoque.HelperBloqueioAlteracaoEstoque;
import com.touchcomp.basementorservice.service.impl.devolucaovendas.ServiceProcCustoDevolucaoVendasImpl;
import com.touchcomp.basementorservice.service.impl.integracaocustoprodvendido.ServiceIntegracaoCustoProdVendidoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorvalidator.entities.impl.integracaocustoprodvendido.ValidIntegracaoCustoProdVendido;
import com.touchcomp.touchvomodel.web.WebDTOMessage;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Confirm;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model.IntegrandoCustoProdColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model.IntegrandoCustoProdTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model.LancGerencialIntegrandoCustoProdColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model.LancGerencialIntegrandoCustoProdTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

/**
 * Integration screen bound to IntegracaoCustoProdVendido records through the BasePanel lifecycle
 * (screen to object, object to screen, validate, save). Editing and multi-delete are refused, so a
 * saved integration can only be viewed or deleted one at a time. The date list is the working
 * state: its model holds the IntegCustoProdVendidoData objects that both the tables and the saved
 * record read from.
 */
public class IntegrandoCustoProdVendidoFrame extends BasePanel implements Confirm {

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Stock-change block of the record loaded by currentObjectToScreen, and reset to null by
     * clearScreen. Saving does not reuse it, because screenToCurrentObject asks criarBloqueios for
     * a new block.
     */
    private BloqueioAlteracaoEstoque bloqueioAltEstoque;
    private ContatoButton btnPesquisarComunicados;
    private ContatoDeleteButton btnRemover;
    private ContatoCheckBox chcGerarLancamentosAnaliticos;
    private ContatoCheckBox chkGerarContabil;
    private ContatoCheckBox chkGerarGerencial;
    /**
     * Filled with every EnumAnaCustoTipoProcDevolucoes value in afterShow. The choice is stored on
     * the record and also drives the sales-return reprocessing after a search.
     */
    private ContatoComboBox cmbTipoRepDevolucoes;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblData;
    private JLabel lblNrRequisicoes;
    /**
     * One entry per IntegCustoProdVendidoData (one date of the period), drawn by MyCellRenderer.
     * Its model is what screenToCurrentObject saves, and selecting an entry fills the three
     * tables.
     */
    private ContatoList listDatas;
    private ContatoPanel pnlPrincipal;
    private ContatoTable tblLancamentoContabil;
    private ContatoTable tblLancamentoGerencial;
    /**
     * Products of the selected date. Its selected rows are the items that the remove button takes
     * out of that date.
     */
    private ContatoTable tblProdutos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacoes;

    /**
     * initComponents must run first: it creates the tables and list that initTable and the
     * following calls configure.
     */
    public IntegrandoCustoProdVendidoFrame() {
        initComponents();
        initTable();
        listDatas.setDontController();
        listDatas.setFixedCellHeight(20);
        tblProdutos.setDontController();
    }

    /**
     * Replaces the generic models that initComponents set with the typed models and column layouts
     * used to show items and entries. Only the product table is read-write. The two entry tables
     * are read-only because they are produced by the service.
     */
    private void initTable() {
        tblProdutos.setModel(new IntegrandoCustoProdTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new IntegrandoCustoProdColumnModel());
        tblProdutos.setReadWrite();

        //Lancamento
        tblLancamentoContabil.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamentoContabil.setColumnModel(new LancamentoColumnModel());
        tblLancamentoContabil.setReadOnly();

        tblLancamentoGerencial.setModel(new LancGerencialIntegrandoCustoProdTableModel(new ArrayList()));
        tblLancamentoGerencial.setColumnModel(new LancGerencialIntegrandoCustoProdColumnModel());
        tblLancamentoGerencial.setReadOnly();
    }

    /**
     * Clears the accounting table when no accounting batch exists, for example when accounting
     * generation was unchecked.
     */
    private void showLancamentos(final LoteContabil l) {
        if (l != null) {
            tblLancamentoContabil.addRows(l.getLancamentos(), false);
        } else {
            tblLancamentoContabil.clear();
        }
    }

    /**
     * Builds the layout. A vertical split holds, on top, a horizontal split with the date list on
     * the left and the product table on the right. Below it are tabs for accounting entries,
     * management entries and notes. Under the splits are the period and reprocessing type,
     * identifier and company, generation options, a notice, and the search/remove buttons with the
     * record counter and selected-date label.
     */
    private void initComponents() {
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPrincipal = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel9 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel7 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        // Created through getContatoList rather than directly, so the list gets the renderer that
        // highlights dates with suspect accounting entries.
        listDatas = getContatoList();
        contatoPanel8 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamentoContabil = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblLancamentoGerencial = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        contatoPanel11 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel13 = new ContatoLabel();
        cmbTipoRepDevolucoes = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel3 = new ContatoPanel();
        chkGerarContabil = new ContatoCheckBox();
        chkGerarGerencial = new ContatoCheckBox();
        chcGerarLancamentosAnaliticos = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        contatoPanel12 = new ContatoPanel();
        btnPesquisarComunicados = new ContatoButton();
        btnRemover = new ContatoDeleteButton();
        lblNrRequisicoes = new JLabel();
        lblData = new ContatoLabel();

        setMinimumSize(new java.awt.Dimension(1210, 1000));
        setPreferredSize(new java.awt.Dimension(1210, 1000));
        setLayout(new java.awt.GridBagLayout());

        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(150, 23));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(150, 23));
        // Each selection change reloads the tables for the newly selected date, and also runs when
        // the selection is cleared.
        listDatas.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                listDatasValueChanged(evt);
            }
        });
        jScrollPane3.setViewportView(listDatas);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel7);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(600, 200));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(600, 200));

        // Replaced by initTable right after initComponents, so these columns are never what the
        // user sees.
        tblProdutos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel8.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(contatoSplitPane1, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel9);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 400));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 400));

        tblLancamentoContabil.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblLancamentoContabil);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        // Tabs in order: accounting entries, management entries, and the read-only notes where
        // service error messages are written.
        contatoTabbedPane2.addTab("Contabil", contatoPanel4);

        tblLancamentoGerencial.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane4.setViewportView(tblLancamentoGerencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel5.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane2.addTab("Gerencial", contatoPanel5);

        // Only putListErros and the clearing calls change this text. isValidBeforeSave reads it to
        // warn about pending problems.
        txtObservacoes.setEditable(false);
        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane5.setViewportView(txtObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane2.addTab("Observa\u00e7\u00f5es", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel10.add(contatoTabbedPane2, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel10);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 47;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPrincipal.add(contatoSplitPane2, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Contabiliza\u00e7\u00e3o"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(550, 90));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(550, 90));

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        contatoLabel13.setText("Tipo Reprocessamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        // Lists nothing until afterShow installs the enum model.
        contatoPanel1.add(cmbTipoRepDevolucoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel11.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.insets = new java.awt.Insets(0, 14, 0, 0);
        contatoPanel11.add(txtEmpresa, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Contabilizar / Processar"));
        contatoPanel3.setMinimumSize(new java.awt.Dimension(650, 65));
        contatoPanel3.setName(""); // NOI18N
        contatoPanel3.setPreferredSize(new java.awt.Dimension(650, 656));

        chkGerarContabil.setText("Gerar Contab\u00EDl");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(chkGerarContabil, gridBagConstraints);

        chkGerarGerencial.setText("Gerar Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(chkGerarGerencial, gridBagConstraints);

        chcGerarLancamentosAnaliticos.setText("Gerar Lan\u00E7amentos Anal\u00EDticos(Item a item)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(chcGerarLancamentosAnaliticos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoPanel3, gridBagConstraints);

        contatoLabel4.setForeground(new java.awt.Color(0, 51, 255));
        // The search uses the logged-in company, so each company needs its own integration run.
        contatoLabel4.setText(
                "OBS: Essa integração é feita de acordo com a empresa logada no sistema. Se tiver mais de uma empresa no sistema, devera ser feita uma integração para cada empresa.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(11, 5, 0, 0);
        contatoPanel11.add(contatoLabel4, gridBagConstraints);

        // Starts the search through btnPesquisarComunicados. The search runs only if the period is
        // valid and no integration already covers it.
        btnPesquisarComunicados.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarComunicados.setText("Buscar Valores");
        btnPesquisarComunicados.setMaximumSize(new java.awt.Dimension(180, 20));
        btnPesquisarComunicados.setMinimumSize(new java.awt.Dimension(180, 20));
        btnPesquisarComunicados.setPreferredSize(new java.awt.Dimension(180, 20));
        btnPesquisarComunicados.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarComunicadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel12.add(btnPesquisarComunicados, gridBagConstraints);

        // Removes the selected products from the selected date and recalculates that date's
        // entries.
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        contatoPanel12.add(btnRemover, gridBagConstraints);

        lblNrRequisicoes.setText("Nr. Registros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 1);
        contatoPanel12.add(lblNrRequisicoes, gridBagConstraints);

        // Shows the text of the selected date entry in large red type. listDatasValueChanged
        // updates it.
        lblData.setForeground(new java.awt.Color(255, 0, 0));
        lblData.setText("Data");
        lblData.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 100, 0, 0);
        contatoPanel12.add(lblData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(contatoPanel12, gridBagConstraints);

        pnlPrincipal.add(contatoPanel11, new GridBagConstraints());

        contatoTabbedPane1.addTab("Integra\u00E7\u00E3o", pnlPrincipal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Swing adapter that drops the event and calls the search method of the same name.
     */
    private void btnPesquisarComunicadosActionPerformed(ActionEvent evt) {
        btnPesquisarComunicados();

    }

    /**
     * Swing adapter for the list selection listener.
     */
    private void listDatasValueChanged(ListSelectionEvent evt) {
        listDatasValueChanged();

    }

    /**
     * Swing adapter for the remove button.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    /**
     * Loads a saved integration into the fields. The list gets a new DefaultListModel filled from
     * the record's dates, which is the model type getItensCustoProdVendido later casts to. The
     * entry tables and notes are cleared, so they fill only when a date is selected. Nothing
     * happens when there is no current object.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            IntegracaoCustoProdVendido vo = (IntegracaoCustoProdVendido) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            DefaultListModel m = new DefaultListModel();
            for (IntegCustoProdVendidoData ii : vo.getItemIntegCustoProdVendData()) {
                m.addElement(ii);
            }

            listDatas.setModel(m);
            bloqueioAltEstoque = vo.getBloqueioAlteracaoEstoque();
            chkGerarContabil.setSelectedFlag(vo.getGerarContabil());
            chkGerarGerencial.setSelectedFlag(vo.getGerarGerencial());
            chcGerarLancamentosAnaliticos.setSelectedFlag(vo.getGerarLancAnalitico());

            tblLancamentoContabil.clearTable();
            tblLancamentoGerencial.clearTable();
            txtObservacoes.clear();
            // The record stores the reprocessing type as a value, so it is turned back into the
            // enum constant before being selected in the combo.
            EnumAnaCustoTipoProcDevolucoes sel = EnumAnaCustoTipoProcDevolucoes.get(vo.getTipoProcDevolucoes());
            cmbTipoRepDevolucoes.setSelectedItem(sel);
        }
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Builds a new record from the screen on each call instead of updating the loaded one. That
     * record becomes currentObject for the save.
     */
    @Override
    public void screenToCurrentObject() {
        IntegracaoCustoProdVendido vo = new IntegracaoCustoProdVendido();
        vo.setIdentificador(txtIdentificador.getLong());
        // Links the listed dates and their items back to this new record before saving.
        vo.setItemIntegCustoProdVendData(getItensCustoProdVendido(vo));

        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());

        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Attaches a new stock-change block for this record, made by the helper from the record's
        // own fields. It must run after the period and company are set, so the helper sees them.
        criarBloqueios(vo);
        vo.setGerarContabil(chkGerarContabil.isSelectedFlag());
        vo.setGerarGerencial(chkGerarGerencial.isSelectedFlag());
        vo.setGerarLancAnalitico(chcGerarLancamentosAnaliticos.isSelectedFlag());
        EnumAnaCustoTipoProcDevolucoes tipoProc = (EnumAnaCustoTipoProcDevolucoes) cmbTipoRepDevolucoes.getSelectedItem();
        // With no type selected the record's value is left unset instead of failing.
        if (tipoProc != null) {
            vo.setTipoProcDevolucoes(tipoProc.getValue());
        }
        currentObject = vo;
    }

    /**
     * Collects every date in the list in display order. It sets the parent link on each date and
     * on each item of that date, so the whole object graph points at the record being saved. It
     * assumes the list model is a DefaultListModel of IntegCustoProdVendidoData, as
     * currentObjectToScreen installs.
     */
    private List getItensCustoProdVendido(final IntegracaoCustoProdVendido vo) {
        DefaultListModel ds = (DefaultListModel) listDatas.getModel();
        List aux = new ArrayList();
        for (int i = 0; i < ds.size(); i++) {
            IntegCustoProdVendidoData item = (IntegCustoProdVendidoData) ds.get(i);
            item.setIntegracaoCustoProdVendido(vo);
            for (IntegCustoProdVendidoItem prod : item.getIntegCustoProdVendItem()) {
                prod.setIntegCustoProdVendData(item);
            }
            aux.add(item);
        }
        return aux;
    }

    @Override
    public BaseDAO getDAO() {
        // Used both for saving the record and in initializeIdata to load the products and units of
        // the items.
        return DAOFactory.getInstance().getDAOIntegracaoCustoProdVendido();
    }

    @Override
    public void getFirstFocus() {
        // The start date gets focus first because the search cannot run without a period.
        txtDataInicial.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        super.deleteAction();
    }

    /**
     * Runs before saving. If the notes field has text, the user is asked whether to fix the listed
     * problems first. An answer of 0 cancels the save. Any other answer moves on to the validator
     * from the context, applied through the inherited isValidBefore.
     */
    @Override
    public boolean isValidBeforeSave() {

        // An empty notes field skips the question, so a clean search goes straight to validation.
        if (((txtObservacoes.getText() != null) && (txtObservacoes.getText().length() > 0))) {
            int op = DialogsHelper.showQuestion("Existem observações a serem corrigidas. Deseja corrigí-las antes salvar?");
            if (isEquals(op, 0)) {
                return false;
            }
        }

        ValidIntegracaoCustoProdVendido valid = Context.get(ValidIntegracaoCustoProdVendido.class);
        return isValidBefore(valid);
    }

    /**
     * The period check runs first and the && stops early, so verificaBloqueio never queries the
     * service with a missing or reversed range. When both pass, the search and the sales-return
     * reprocessing run in that order inside one MentorRunnable registered with the main frame,
     * rather than directly in the button handler.
     */
    private void btnPesquisarComunicados() {
        //Comparações e validações
        if (validarPeriodo() && verificaBloqueio()) {
            MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(), "Pesquisar Produtos") {
                @Override
                public void run() {
                    pesquisarIntegCustoProdVendido();
                    reprocessarNotasDevolucao();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(e);
        }
    }

    /**
     * Recalculates the cost of sales-return notes for the screen period and the logged company
     * with the chosen reprocessing type. Without a type it only shows a message and returns.
     * Service failures of type ExceptionBase are logged and shown.
     */
    private void reprocessarNotasDevolucao() {
        try {
            EnumAnaCustoTipoProcDevolucoes sel = (EnumAnaCustoTipoProcDevolucoes) cmbTipoRepDevolucoes.getSelectedItem();
            if (sel == null) {
                DialogsHelper.showInfo("Selecione um tipo de reprocessamento de devoluções de venda.");
                return;
            }

            ServiceProcCustoDevolucaoVendasImpl service = getBean(ServiceProcCustoDevolucaoVendasImpl.class);
            service.reprocessarValorCustoNotasDevolucao(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(), getLogedEmpresa(), sel);
        } catch (ExceptionBase ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao reprocessar as devoluções: " + ex.getMessage());
        }
    }

    /**
     * Replaces the notes with one message per line, each ending in a newline. For two messages "A"
     * and "B" the field reads "A\nB\n".
     */
    private void putListErros(List<WebDTOMessage> erros) {
        String errosStr = "";
        for (WebDTOMessage err : erros) {
            errosStr += err.getMessage() + "\n";
        }
        txtObservacoes.setText(errosStr);
    }

    /**
     * Runs the service search and reads the two lists from the returned map under the keys "itens"
     * (one entry per date) and "erros" (messages). The date list is refilled, and the user is told
     * whether all, some or none of the products were calculated. Any failure is logged and shown
     * instead of being thrown to the task.
     */
    private void pesquisarIntegCustoProdVendido() {
        try {
            HashMap hash = findIntegCustoProdVendidoPorPeriodo();
            List custos = (List) hash.get("itens");
            List<WebDTOMessage> erros = (List<WebDTOMessage>) hash.get("erros");

            // Shows the count even when it is zero, for example "0 registro(s) encontrado(s)".
            lblNrRequisicoes.setText(custos.size() + " registro(s) encontrado(s)");
            // The list is cleared on every search, so an empty result does not leave the dates
            // from any earlier search on screen.
            listDatas.clear();
            if (!custos.isEmpty()) {
                listDatas.addObjects(custos);
                // Success also clears the notes, so messages from an earlier failed search do not
                // block saving in isValidBeforeSave.
                if (erros.isEmpty()) {
                    DialogsHelper.showInfo("Custo do produto vendido apurados com sucesso.");
                    txtObservacoes.clear();
                } else {
                    DialogsHelper.showError("Alguns Produtos não foram Apurados. Consulte o campo observações abaixo para mais detalhes");
                    putListErros(erros);
                }
            } else {
                // With no dates found the messages are still written to the notes. The "nothing to
                // post" notice is shown in both cases.
                if (erros.size() > 0) {
                    DialogsHelper.showError("Nenhum produto foi apurado. Consulte o campo observações abaixo para mais detalhes");
                    putListErros(erros);
                }
                ContatoDialogsHelper.showInfo("Não existem Custo de Produto vendido a ser contabilizado no período informado.");
            }

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Custos de Produto vendido.\n" + ex.getMessage());
        }
    }

    /**
     * Asks the service for integrations that already cover the period for the company in the
     * company field. A null or empty answer allows the search, and any found integration stops it
     * with a message.
     */
    private boolean verificaBloqueio() {
        ServiceIntegracaoCustoProdVendidoImpl service = ConfApplicationContext.getBean(
                ServiceIntegracaoCustoProdVendidoImpl.class);

        try {
            List bloqueio = service.getBloqueio(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(), txtEmpresa.getEmpresa());
            if (bloqueio == null || bloqueio.isEmpty()) {
                return true;
            }

            DialogsHelper.showError("Já existe uma Integração de Custo de Produto vendido no período informado.");
            return false;
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Integraçoes anteriores.");
            return true;
        }

    }

    /**
     * Checks, in this order, that both dates are present and that the start is not after the end,
     * and focuses the field at fault. after() is strict, so a one-day period such as start 10 and
     * end 10 passes.
     */
    private boolean validarPeriodo() {
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Inicial é obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        } else if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Final é obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        } else if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Asks the service to calculate the cost of goods sold for the period. It passes the logged
     * company and accounting options from StaticObjects. The two generation checkboxes are passed
     * as yes/no enum constants, and the analytic (item by item) option as a plain flag. The result
     * map is read by pesquisarIntegCustoProdVendido.
     */
    private HashMap findIntegCustoProdVendidoPorPeriodo() throws ExceptionObjNotFound {
        ServiceIntegracaoCustoProdVendidoImpl service = ConfApplicationContext.getBean(ServiceIntegracaoCustoProdVendidoImpl.class);
        return service.findIntegracaoCustoProdVendidoContabilizado(
                txtDataInicial.getCurrentDate(),
                txtDataFinal.getCurrentDate(),
                StaticObjects.getLogedEmpresa(),
                StaticObjects.getOpcoesContabeis(),
                EnumConstantsMentorSimNao.get(chkGerarContabil.isSelectedFlag()),
                EnumConstantsMentorSimNao.get(chkGerarGerencial.isSelectedFlag()),
                chcGerarLancamentosAnaliticos.isSelectedFlag());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The reprocessing combo is filled here, after the screen is shown, not in initComponents.
        cmbTipoRepDevolucoes.setModel(new DefaultComboBoxModel(EnumAnaCustoTipoProcDevolucoes.values()));
    }

    @Override
    public void clearScreen() {
        // Clears the kept stock-change block together with the fields, so it does not carry over
        // to the next record.
        super.clearScreen();
        bloqueioAltEstoque = null;
    }

    /**
     * Asks the helper for a new stock-change block built from the record and stores it on the
     * record. The local variable shadows the field of the same name, so the field keeps its value.
     */
    private void criarBloqueios(IntegracaoCustoProdVendido vo) {
        HelperBloqueioAlteracaoEstoque helper = ConfApplicationContext.getBean(HelperBloqueioAlteracaoEstoque.class);
        BloqueioAlteracaoEstoque bloqueioAltEstoque = helper.novoBloqueio(vo);
        vo.setBloqueioAlteracaoEstoque(bloqueioAltEstoque);
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService(
                "Operação não permitida.");
    }

    /**
     * Loads the selected date's items first, so the product and unit of each item are available
     * when the rows are shown. It then fills the product table, the accounting batch and the
     * management entries. A cleared selection empties all three tables.
     */
    private void listDatasValueChanged() {
        IntegCustoProdVendidoData idata = (IntegCustoProdVendidoData) listDatas.getSelectedValue();

        initializeIdata(idata);

        if (idata != null) {
            lblData.setText(idata.toString());
            tblProdutos.addRows(idata.getIntegCustoProdVendItem(), false);
            // A null batch clears the accounting table (see showLancamentos), so entries from the
            // previously selected date do not remain.
            LoteContabil l = idata.getLoteContabil();
            showLancamentos(l);
            showLancamentoGerencial(idata.getLancamentosCtbGerenciais());
        } else {
            tblLancamentoContabil.clear();
            tblLancamentoGerencial.clear();
            tblProdutos.clear();
        }
    }

    /**
     * Loads the product, and that product's unit of measure, of each item of the date through the
     * screen DAO before the product table shows them. A null date does nothing.
     */
    private void initializeIdata(IntegCustoProdVendidoData idata) {
        if (idata != null) {
            for (IntegCustoProdVendidoItem aux : idata.getIntegCustoProdVendItem()) {
                initializeObject(getDAO(), aux.getProduto(), 0);
                initializeObject(getDAO(), aux.getProduto().getUnidadeMedida(), 0);
            }
        }
    }

    /**
     * Removes the products selected in the table from the selected date's item list, then
     * regenerates that date's accounting batch and/or management entries with the enabled options.
     * A failed regeneration puts the removed items back. A disabled option clears its table
     * instead of regenerating. Nothing happens when no date is selected.
     */
    private void btnRemoverActionPerformed() {
        CompIntegracaoCustoProdutoVendido comp = ConfApplicationContext.getBean(CompIntegracaoCustoProdutoVendido.class);
        IntegCustoProdVendidoData aux = (IntegCustoProdVendidoData) listDatas.getSelectedValue();
        List temp = tblProdutos.getSelectedObjects();
        if (aux == null) {
            return;
        }
        // removeAll matches items by equals, so only items of this date that match the selected
        // rows are removed. An empty selection removes nothing, and regeneration still runs.
        aux.getIntegCustoProdVendItem().removeAll(temp);
        boolean restaurado = false;

        // The accounting and management recalculations are independent: a failure in the first
        // restores the items, and the second then runs with the items restored. If both fail,
        // the items are restored only once.
        if (chkGerarContabil.isSelected()) {
            try {
                comp.contabilizarCustoProdVendido(aux, txtEmpresa.getEmpresa(), chcGerarLancamentosAnaliticos.isSelectedFlag());
                showLancamentos(aux.getLoteContabil());

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao recalcular o Lançamento Contabil do custo do produto vendido.");
                aux.getIntegCustoProdVendItem().addAll(temp);
                restaurado = true;
            }
        } else {
            tblLancamentoContabil.clear();
        }
        if (chkGerarGerencial.isSelected()) {
            try {
                comp.criaLancamentoCtbGerencialIntegrandoCustoProdVendido(aux, txtEmpresa.getEmpresa(), chcGerarLancamentosAnaliticos.isSelectedFlag()
                );
                showLancamentoGerencial(aux.getLancamentosCtbGerenciais());

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao recalcular o Lançamento Gerencial do custo do produto vendido.");
                // Same restore as in the accounting branch, skipped when that branch already
                // restored the items.
                if (!restaurado) {
                    aux.getIntegCustoProdVendItem().addAll(temp);
                }
            }
        } else {
            tblLancamentoGerencial.clear();
        }
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService(
                "Operação não permitida. Utilizar a exclusão de um único registro!");
    }

    /**
     * Shows the given management entries in their table, used after a date is selected and after a
     * recalculation.
     */
    private void showLancamentoGerencial(List<IntegracaoCustoProdVendidoLancCtbGerencial> li) {
        tblLancamentoGerencial.addRows(li, false);
    }

    /**
     * Creates the date list with MyCellRenderer already installed, so every date is drawn with the
     * highlighting rule.
     */
    private ContatoList getContatoList() {
        ContatoList cl = new ContatoList();
        cl.setCellRenderer(new MyCellRenderer());
        return cl;
    }

    /**
     * Draws each date with its text and paints it red when contemLancZerado finds a problem with
     * that date's accounting batch.
     */
    class MyCellRenderer extends JLabel implements ListCellRenderer {

        public MyCellRenderer() {
            setOpaque(true);
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            // The value is used as text and then cast, so every list entry must be a non-null
            // IntegCustoProdVendidoData.
            setText(value.toString());

            IntegCustoProdVendidoData r = (IntegCustoProdVendidoData) value;
            // The renderer is one reused JLabel, so the background is set for every row: red for
            // flagged rows, otherwise the list's own colour. Selected rows skip the red so the
            // selection colour stays visible.
            if (!isSelected && contemLancZerado(r)) {
                setBackground(Color.RED);
            } else {
                setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            }
            return this;
        }

        /**
         * Flags a date whose accounting batch is missing or has no entries. It also flags a batch
         * with any entry whose value is null or not above zero, or whose debit account equals its
         * credit account. For example, a batch with entries of 150.0 and 0.0 is flagged by the
         * second entry. A null date is not flagged.
         */
        private boolean contemLancZerado(IntegCustoProdVendidoData r) {
            if (r == null) {
                return false;
            }
            if (r.getLoteContabil() == null) {
                return true;
            }
            if (r.getLoteContabil().getLancamentos() == null || (r.getLoteContabil().getLancamentos().isEmpty())) {
                return true;
            }
            for (Lancamento l : r.getLoteContabil().getLancamentos()) {
                // A zero or negative amount counts as suspect, so 0.0 and -5.0 both flag the date.
                if (l.getValor() == null || (l.getValor() <= 0)) {
                    return true;
                }
                // The account comparison is skipped when there is no debit account, so a missing
                // debit account alone does not flag the date.
                if (l.getPlanoContaDeb() != null) {
                    if (l.getPlanoContaDeb().equals(l.getPlanoContaCred())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
