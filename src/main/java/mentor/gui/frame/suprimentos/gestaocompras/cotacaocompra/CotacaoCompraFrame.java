/*
 * Swing screen for purchase quotations: a header with identifier, closed flag, dates, company and
 * buyer sits above tabs for items, purchase orders, notes, a supplier-by-product view,
 * status/logs, and a search by status and date. The base panel drives the record cycle:
 * currentObjectToScreen fills widgets from the current CotacaoCompra, screenToCurrentObject builds
 * a new one from them and links items, orders and logs back to it, isValidBeforeSave checks it,
 * and confirmAction saves it through the service. Menu options, dispatched by id in processOption,
 * export and import supplier spreadsheets, recalculate taxes, choose the best supplier, and
 * preview or generate purchase orders. Settings are read from StaticObjects throughout.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.LogCotacaoCompra;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.helpers.impl.cotacaocompra.HelperCotacaoCompra;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.cotacaocompra.ServiceCotacaoCompraImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.CotacaoColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.CotacaoTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorProdutoFornecedorColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorProdutoFornecedorTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorProdutoProdutoColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorProdutoProdutoTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.relatorios.RelatorioIndividualCotacaoFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.relatorios.RelatorioIndividualCotacaoPorFornecedorFrame;
import mentor.gui.frame.suprimentos.ordemcompra.OrdemCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.ordemcompramodel.OrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.ordemcompramodel.OrdemCompraTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Implements MouseListener itself so the orders table can open a popup on right click; of the five
 * listener methods only mouseClicked does any work.
 */
public class CotacaoCompraFrame extends BasePanel implements OptionMenuClass, MouseListener {

    /**
     * Version timestamp of the loaded quotation, which no widget shows: set in
     * currentObjectToScreen, copied onto the rebuilt object in screenToCurrentObject, and reset to
     * null by clearScreen so a new record starts without one.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnPesqCotacoesSituacao;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chkFechada;
    private ContatoComboBox cmbSituacaoCotacao;
    private ContatoComboBox cmbSituacaoCotacaoAnterior;
    private ContatoComboBox cmbSituacaoCotacaoPesq;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblDataCotacao;
    private ContatoLabel lblDataCotacao1;
    private ContatoLabel lblDataCotacao2;
    private ContatoLabel lblIdentificadorCotacao;
    private ContatoLabel lblSituacaoCotacaoAnterior;

    private ContatoLabel lblSituacaoCotacaoAtual;
    private ContatoLabel lblUsuarioComprador;
    private ContatoPanel pnlCotacaoCompra;
    private ContatoPanel pnlDadosCotacao;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlHeader;
    /**
     * Child panel that owns the editable item list; its getList feeds the rebuilt quotation, the
     * supplier x product view, definirCondicao and the supplier removal.
     */
    private ItemCotacaoCompraFrame pnlItensCotacaoCompra;
    /**
     * Child panel holding the log list; screenToCurrentObject reads it back, and isValidBeforeSave
     * may remove an unsaved entry from it and reload it.
     */
    private SubLogCotacaoCompraFrame pnlLogs;
    private ContatoPanel pnlOrdensDeCompra;
    private JScrollPane scrollOrdensCompra;
    private ContatoTabbedPane tabDados;
    private ContatoTabbedPane tabbedMain;
    private ContatoTable tblCotacoes;
    private ContatoTable tblFornecedores;
    private MentorTable tblOrdensCompra;
    private ContatoTable tblProdutos;
    private DataCadastroTextField txtDataCadastroCotacao;
    private ContatoDateTextField txtDataCotacao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataFinalizacao;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTimeTextField txtDataPrevFinalizacao;
    private EmpresaTextField txtEmpresaCotacao;
    private IdentificadorTextField txtIdentificadorCotacao;
    private ContatoTextComponent txtObservacao;
    private ContatoTextField txtUsuarioComprador;

    /**
     * Creates new form CotacaoCompraFrame
     */
    public CotacaoCompraFrame() {
        // initComponents creates every widget that the later init steps configure, so it has to
        // run first.
        initComponents();
        initValues();
        initFields();
        initTables();
        initListeners();

        // Gives the items panel a reference to this frame, once every child has been built.
        pnlItensCotacaoCompra.setCotacaoCompraFrame(this);
    }

    /**
     * Builds the widget tree with GridBagLayout: the header row sits above tabDados, whose first
     * tab nests tabbedMain (tabs on the left side) and whose second tab holds the status and date
     * search with its result table.
     */
    private void initComponents() {

        pnlHeader = new ContatoPanel();
        lblIdentificadorCotacao = new ContatoLabel();
        txtIdentificadorCotacao = new IdentificadorTextField();
        chkFechada = new ContatoCheckBox();
        txtDataCadastroCotacao = new DataCadastroTextField();
        txtEmpresaCotacao = new EmpresaTextField();
        lblUsuarioComprador = new ContatoLabel();
        txtUsuarioComprador = new ContatoTextField();
        pnlDadosCotacao = new ContatoPanel();
        lblDataCotacao = new ContatoLabel();
        txtDataCotacao = new ContatoDateTextField();
        txtDataPrevFinalizacao = new ContatoDateTimeTextField();
        txtDataFinalizacao = new ContatoDateTimeTextField();
        lblDataCotacao1 = new ContatoLabel();
        lblDataCotacao2 = new ContatoLabel();
        tabDados = new ContatoTabbedPane();
        contatoPanel6 = new ContatoPanel();
        tabbedMain = new ContatoTabbedPane();
        pnlCotacaoCompra = new ContatoPanel();
        pnlItensCotacaoCompra = new ItemCotacaoCompraFrame();
        pnlOrdensDeCompra = new ContatoPanel();
        scrollOrdensCompra = new JScrollPane();
        tblOrdensCompra = new MentorTable();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        contatoPanel2 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        jScrollPane3 = new JScrollPane();
        tblProdutos = new ContatoTable();
        jScrollPane5 = new JScrollPane();
        tblFornecedores = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        lblSituacaoCotacaoAtual = new ContatoLabel();
        cmbSituacaoCotacao = new ContatoComboBox();
        lblSituacaoCotacaoAnterior = new ContatoLabel();
        cmbSituacaoCotacaoAnterior = new ContatoComboBox();
        pnlLogs = new SubLogCotacaoCompraFrame();
        contatoPanel4 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblCotacoes = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        cmbSituacaoCotacaoPesq = new ContatoComboBox();
        btnPesqCotacoesSituacao = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        pnlDatas = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        chcFiltrarData = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // The header is pinned to 977x60 as both minimum and preferred size.
        pnlHeader.setMinimumSize(new Dimension(977, 60));
        pnlHeader.setPreferredSize(new Dimension(977, 60));

        lblIdentificadorCotacao.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlHeader.add(lblIdentificadorCotacao, gridBagConstraints);

        txtIdentificadorCotacao.setMaximumSize(new Dimension(100, 18));
        txtIdentificadorCotacao.setMinimumSize(new Dimension(100, 18));
        txtIdentificadorCotacao.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlHeader.add(txtIdentificadorCotacao, gridBagConstraints);

        chkFechada.setText("Fechada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHeader.add(chkFechada, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 100, 0, 0);
        pnlHeader.add(txtDataCadastroCotacao, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlHeader.add(txtEmpresaCotacao, gridBagConstraints);

        lblUsuarioComprador.setText("Usuario Comprador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHeader.add(lblUsuarioComprador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlHeader.add(txtUsuarioComprador, gridBagConstraints);

        lblDataCotacao.setText("Data Cotação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosCotacao.add(lblDataCotacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDadosCotacao.add(txtDataCotacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosCotacao.add(txtDataPrevFinalizacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosCotacao.add(txtDataFinalizacao, gridBagConstraints);

        lblDataCotacao1.setText("Data Prev. Finalização");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosCotacao.add(lblDataCotacao1, gridBagConstraints);

        lblDataCotacao2.setText("Data Finalização");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosCotacao.add(lblDataCotacao2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHeader.add(pnlDadosCotacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlHeader, gridBagConstraints);

        tabbedMain.setTabPlacement(JTabbedPane.LEFT);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCotacaoCompra.add(pnlItensCotacaoCompra, gridBagConstraints);

        tabbedMain.addTab("Itens Cotacao", pnlCotacaoCompra);

        // The four-column placeholder models set on the tables here are replaced in initTables by
        // the real table and column models.
        tblOrdensCompra.setModel(new DefaultTableModel(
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
        scrollOrdensCompra.setViewportView(tblOrdensCompra);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlOrdensDeCompra.add(scrollOrdensCompra, gridBagConstraints);

        tabbedMain.addTab("OC", pnlOrdensDeCompra);

        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        tabbedMain.addTab("Observação", contatoPanel1);

        // Suppliers go on the left and products on the right, with the divider starting 250 pixels
        // in.
        contatoSplitPane1.setDividerLocation(250);
        contatoSplitPane1.setMinimumSize(new Dimension(414, 600));
        contatoSplitPane1.setPreferredSize(new Dimension(847, 600));

        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblProdutos);

        contatoSplitPane1.setRightComponent(jScrollPane3);

        tblFornecedores.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblFornecedores);

        contatoSplitPane1.setLeftComponent(jScrollPane5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel2.add(contatoSplitPane1, gridBagConstraints);

        tabbedMain.addTab("Forn. x Prod.", contatoPanel2);

        lblSituacaoCotacaoAtual.setText("Situação da Cotação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel3.add(lblSituacaoCotacaoAtual, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(cmbSituacaoCotacao, gridBagConstraints);

        lblSituacaoCotacaoAnterior.setText("Situação da Cotação Anterior");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel3.add(lblSituacaoCotacaoAnterior, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(cmbSituacaoCotacaoAnterior, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        contatoPanel3.add(pnlLogs, gridBagConstraints);

        tabbedMain.addTab("Situação/Logs", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(tabbedMain, gridBagConstraints);

        tabDados.addTab("Cotações", contatoPanel6);

        tblCotacoes.setModel(new DefaultTableModel(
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
        // Every click on the search result table is passed to tblCotacoesOpt, which acts only on
        // the right button.
        tblCotacoes.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblCotacoesMouseClicked(evt);
            }
        });
        jScrollPane4.setViewportView(tblCotacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel5.add(cmbSituacaoCotacaoPesq, gridBagConstraints);

        btnPesqCotacoesSituacao.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesqCotacoesSituacao.setText("Pesquisar");
        btnPesqCotacoesSituacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqCotacoesSituacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel5.add(btnPesqCotacoesSituacao, gridBagConstraints);

        contatoLabel1.setText("Situação da Cotação");
        contatoPanel5.add(contatoLabel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        pnlDatas.setBorder(BorderFactory.createTitledBorder("Data da Cotação"));
        contatoLabel3.setText("Data Inicial");
        pnlDatas.add(contatoLabel3, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        pnlDatas.add(contatoLabel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(pnlDatas, gridBagConstraints);

        chcFiltrarData.setText("Filtrar Data");
        contatoPanel4.add(chcFiltrarData, new GridBagConstraints());

        tabDados.addTab("Consulta por situação", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(tabDados, gridBagConstraints);
    }

    private void btnPesqCotacoesSituacaoActionPerformed(ActionEvent evt) {
        btnPesqCotacoesSituacaoActionPerformed();
    }

    private void tblCotacoesMouseClicked(MouseEvent evt) {
        tblCotacoesOpt(evt);
    }

    /**
     * Defaults the quotation date to today and fixes the panel at 800x1000, used as both minimum
     * and preferred size.
     */
    private void initValues() {
        txtDataCotacao.setCurrentDate(new Date());
        setSize(800, 1000);
        setMinimumSize(getSize());
        setPreferredSize(getSize());
    }

    private void initFields() {
        // Finalisation date, closed flag and buyer are display-only; they are filled from the
        // loaded quotation or by actions, not typed in.
        txtDataFinalizacao.setReadOnly();
        chkFechada.setReadOnly();
        txtUsuarioComprador.setReadOnly();

        // Single selection matters here because the go-to-order popup opens only the one selected
        // order.
        tblOrdensCompra.setDontController();
        tblOrdensCompra.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        txtObservacao.setColumns(1000);

        // Copies the existing forward focus keys and adds Enter, so Enter moves to the next field
        // just as Tab does.
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        // The previous-status combo stays hidden, disabled and read-only; it only carries the
        // value between loading, log generation and saving.
        cmbSituacaoCotacaoAnterior.setEnabled(false);
        cmbSituacaoCotacaoAnterior.setReadOnly();
        cmbSituacaoCotacaoAnterior.setVisible(false);
        lblSituacaoCotacaoAnterior.setVisible(false);

        chcFiltrarData.addComponentToControlVisibility(pnlDatas);
        contatoPanel4.setDontController();
    }

    /**
     * Points each item and its supplier rows at the freshly built quotation, calling
     * calcularValoresCotacao on the supplier panel for every supplier row, and returns the items
     * in a new LinkedList so the quotation does not hold the panel's own list object.
     */
    private List<ItemCotacaoCompra> getItensCotacaoCompra(CotacaoCompra cotacaoCompra, List<ItemCotacaoCompra> itensCotacaoCompra) {

        for (ItemCotacaoCompra itemCotacaoCompra : itensCotacaoCompra) {
            itemCotacaoCompra.setCotacaoCompra(cotacaoCompra);
            // Back-links are set because screenToCurrentObject creates a new CotacaoCompra each
            // time; without them the rows would keep pointing at the previous quotation object.
            for (FornecedorItemCotacaoCompra forn : itemCotacaoCompra.getFornecedoresItemCotacaoCompra()) {
                pnlItensCotacaoCompra.getPnlFornecedorItemCotacao().calcularValoresCotacao(forn);
                forn.setItemCotacaoCompra(itemCotacaoCompra);
            }
        }

        return new LinkedList<>(itensCotacaoCompra);
    }

    /**
     * Installs the real models; the supplier table acts as master for the product table through
     * the listener below.
     */
    private void initTables() {

        tblOrdensCompra.setModel(new OrdemCompraTableModel(new ArrayList<OrdemCompra>()));
        tblOrdensCompra.setColumnModel(new OrdemCompraColumnModel());

        tblFornecedores.setModel(new FornecedorProdutoFornecedorTableModel(new ArrayList<>()));
        tblFornecedores.setColumnModel(new FornecedorProdutoFornecedorColumnModel());
        tblFornecedores.setDontController();
        tblFornecedores.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // On selection, reads the PRODUTOS list from the selected supplier's map, built in
        // carregarFornecedoresProdutos, and loads it into the product table; when nothing is
        // selected (index -1) the product table is left as it was.
        tblFornecedores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblFornecedores.getSelectedRow();
                if (index > -1) {
                    HashMap tit = (HashMap) tblFornecedores.getSelectedObject();

                    List produtos = (List) tit.get("PRODUTOS");

                    tblProdutos.addRows(produtos, false);
                }
            }
        });

        tblProdutos.setModel(new FornecedorProdutoProdutoTableModel(new ArrayList<>()));
        tblProdutos.setColumnModel(new FornecedorProdutoProdutoColumnModel());
        tblProdutos.setDontController();

        tblCotacoes.setModel(new CotacaoTableModel(new ArrayList<>()));
        tblCotacoes.setColumnModel(new CotacaoColumnModel());
        tblCotacoes.setDontController();

    }

    /**
     * The frame itself handles clicks on the orders table; see mouseClicked.
     */
    private void initListeners() {
        tblOrdensCompra.addMouseListener(this);
    }

    /**
     * Points every order at the rebuilt quotation and returns the same list instance, unlike the
     * items, which go into a new list.
     */
    private List<OrdemCompra> getOrdensCompra(CotacaoCompra cotacaoCompra, List<OrdemCompra> ordensCompra) {
        for (OrdemCompra ordemCompra : ordensCompra) {
            ordemCompra.setCotacaoCompra(cotacaoCompra);
        }

        return ordensCompra;
    }

    /**
     * Asks first whether to send by email. Answer 0 (yes) runs the email path on the calling
     * thread; any other answer writes files under a wait dialog.
     */
    private void executeExportarPlanilhaExcelFornecedores() {
        Boolean option = (DialogsHelper.showQuestion("Deseja enviar as planilhas por email?")) == 0;

        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                exportarPlanilhaExcelFornecedoresArquivos();
            }
        };

        if (!option) {
            ThreadExecuteWithWait.execute(execute, "Exportando planilhas dos fornecedores...");
        } else {
            exportarPlanilhasExcelFornecedoresEmail();
        }
    }

    /**
     * Opens the email dialog once for each quotation in the browse list. A non-null but empty list
     * does nothing and shows no message; any exception stops the loop and is shown as an error.
     */
    private void exportarPlanilhasExcelFornecedoresEmail() {
        if (this.getList() != null) {
            try {

                for (CotacaoCompra cotacaoCompra : (List<CotacaoCompra>) this.getList()) {
                    // A null closed flag is handled like 1, so only quotations whose flag is set
                    // to something other than 1 go on; the rest get a warning and the loop
                    // continues.
                    if (cotacaoCompra.getFechada() == null || cotacaoCompra.getFechada() == (short) 1) {
                        DialogsHelper.showWarning("Cotacao numero " + cotacaoCompra.getIdentificador() + " já está fechada, favor selecionar outro registro, ou excluiir as ordens de compra vinculadas a cotação!");
                        continue;
                    }

                    SendEmailCotacaoCompraDialog.showDialog(cotacaoCompra);
                }

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }

        } else {
            DialogsHelper.showWarning("Primeiro, selecione um registro!");
        }
    }

    /**
     * Writes spreadsheets for each open quotation in the browse list by calling the service
     * operation gerarPlanilhasCotacao with the quotation and the directory's absolute path. The
     * success message appears after the loop even if every quotation was skipped as closed; the
     * first service error ends the loop, and files already written for earlier quotations stay.
     */
    private void exportarPlanilhaExcelFornecedoresArquivos() {
        if (this.getList() != null && !this.getList().isEmpty()) {

            // The default file name is only a prompt for the chooser; only the directory it
            // returns is used.
            File diretorio = ContatoFileChooserUtilities.getDirectoryToSave("planilha.xls");

            if (diretorio == null) {
                DialogsHelper.showWarning("Primeiro, selecione um diretório para salvar os arquivos!");
                return;
            }

            try {

                for (CotacaoCompra cotacaoCompra : (List<CotacaoCompra>) this.getList()) {
                    if (cotacaoCompra.getFechada() == null || cotacaoCompra.getFechada() == (short) 1) {
                        DialogsHelper.showWarning("Cotacao numero " + cotacaoCompra.getIdentificador() + " já está fechada.");
                        continue;
                    }

                    CoreRequestContext cq = new CoreRequestContext();

                    cq.setAttribute("cotacaoCompra", cotacaoCompra);
                    cq.setAttribute("diretorio", diretorio.getAbsolutePath());

                    CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "gerarPlanilhasCotacao");
                }

                DialogsHelper.showInfo("Planilhas geradas com sucesso!");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }

        } else {
            DialogsHelper.showWarning("Primeiro, selecione um registro!");
        }
    }

    /**
     * Runs the plain spreadsheet import under a wait dialog.
     */
    private void executeImportarPlanilhaExcelFornecedores() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                importarPlanilhaExcelFornecedores();
            }
        };

        ThreadExecuteWithWait.execute(execute, "Importando planilhas...");
    }

    /**
     * The file chooser opens before the state check, so in any state other than 0 the user picks
     * files and the import is then refused. Only names ending in xls or xlsx, in any case, are
     * offered, plus directories so the user can navigate.
     */
    private void importarPlanilhaExcelFornecedores() {
        try {

            List<File> arquivos = ContatoFileChooserUtilities.getFiles(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    return (f.isDirectory() || (f.getName().toLowerCase().endsWith("xls") || (f.getName().toLowerCase().endsWith("xlsx"))));
                }

                @Override
                public String getDescription() {
                    return "Planilhas Excel";
                }
            });

            // State 0 is required because doImport replaces the browse list with the imported
            // quotations.
            if (getCurrentState() != 0) {
                DialogsHelper.showWarning("Antes de importar, favor confirmar seu trabalho atual na tela!");
                return;
            }

            if (arquivos == null || arquivos.isEmpty()) {
                DialogsHelper.showWarning("Primeiro, selecione os arquivos para importar!");
                return;
            }

            doImport(arquivos);

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // Every failure, from the chooser, the service or the save, ends here as an info
            // message and is not rethrown.
            DialogsHelper.showInfo("Erro ao importar os arquivos.\n" + ex.getMessage());
        }
    }

    /**
     * Order generation runs on a MentorRunnable registered under this class's canonical name, not
     * under the wait dialog used by the spreadsheet actions.
     */
    private void executeGenerateOrdensCompra() {
        MentorRunnable execute = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Ordens de Compra...") {
            @Override
            public void run() {
                generateOrdensCompra();
            }
        };

        registerStartMentorRunnable(execute);
    }

    /**
     * Builds a one-item popup at the click point; choosing the item opens the order frame with the
     * order selected at that moment as its only record.
     */
    private void buildPopUpShowOrdemCompra(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Ir para Ordem de Compra");

        jMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                executeGotoResource(OrdemCompraFrame.class, tblOrdensCompra.getSelectedObject());
            }
        });
        jPopupMenu.add(jMenuItem);
        jPopupMenu.show(tblOrdensCompra, x, y);
    }

    /**
     * Wraps the object in a one-element list for LinkClass and opens the target frame under a wait
     * dialog.
     */
    private void executeGotoResource(final Class aClass, final Object currentObject) {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                MenuDispatcher.gotToResource(new LinkClass(aClass).setCurrentList(Arrays.asList(currentObject)));
            }
        };

        ThreadExecuteWithWait.execute(execute, "Iniciando recurso...");
    }

    /**
     * The first two checks stop at once: no operation nature in the purchase options, or any
     * quotation whose status is missing or has liberarGeracaoOC 0. All other problems, from every
     * quotation, are gathered into one buffer and shown together; the result is then false unless
     * gerarOCSomenteItensValidos is affirmative, in which case generation goes on with the
     * problems only reported.
     */
    private Boolean isValidBeforeGenerateOrdensCompra(List<CotacaoCompra> cotacoesCompra) {
        if (StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacao() == null) {
            DialogsHelper.showWarning("Primeiro, parametrize a Natureza de Operação de Compras no recurso Opções de Compras!");
            return false;
        }

        StringBuilder errors = new StringBuilder();

        for (CotacaoCompra cotacaoCompra : cotacoesCompra) {

            if ((cotacaoCompra.getSituacaoCotacaoCompra() == null) || (cotacaoCompra.getSituacaoCotacaoCompra().getLiberarGeracaoOC() == 0)) {
                DialogsHelper.showInfo("Situação da cotação não permitir gerar Ordens de compra.");
                return false;
            }

            // The minimum quote count comes from the purchase options and falls back to 3 when
            // unset.
            Short nrMinimoCotacoes = StaticObjects.getOpcoesCompraSuprimentos().getNumeroMinimoCotacoes();
            if (nrMinimoCotacoes == null) {
                nrMinimoCotacoes = new Short("3");
            }

            // Both helpers only append to errors; their return values are not used here.
            isValidFonecedorItem(cotacaoCompra.getItensCotacaoCompra(), nrMinimoCotacoes, errors);

            isValidBeforeGenerateOrdemCompraFromCotacaoCompra(cotacaoCompra, errors);
        }

        if (errors.length() > 0) {
            DialogsHelper.showBigInfo("Foram encontrados problemas ao validar a Cotação de Compra: \n " + errors);

            if (!ToolMethods.isAffirmative(StaticObjects.getOpcoesCompraSuprimentos().getGerarOCSomenteItensValidos())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Validates each item whose naoGerarOC equals 0 and records whether any such item exists.
     * Items with any other value are skipped; if no item is left, one message explains that at
     * least one item must be marked for order generation, and false is returned.
     */
    private Boolean isValidBeforeGenerateOrdemCompraFromCotacaoCompra(CotacaoCompra cotacaoCompra, StringBuilder erros) {
        Boolean todosItensNaoGerarOC = true;
        for (ItemCotacaoCompra itemCotacaoCompra : cotacaoCompra.getItensCotacaoCompra()) {
            if (isEquals(itemCotacaoCompra.getNaoGerarOC(), (short) 0)) {
                isValidBeforeGenerateOrdemCompraFromItemCotacaoCompra(itemCotacaoCompra, erros);
                todosItensNaoGerarOC = false;
            }
        }

        if (todosItensNaoGerarOC) {
            erros.append("Todos os itens da Cotação Compra estão com o campo 'Não Gerar OC para este item' selecionado!\nNecessário que ao menos 1 item seja selecionado para geração da OC.");
            return false;
        }

        return true;
    }

    /**
     * For one item, counts the supplier rows that are complete (delivery time, unit price above
     * zero, freight type), and appends a message for every missing field on each row marked
     * preferred or selected. The item passes only if some row is selected or preferred and either
     * a preferred row exists or the complete count reaches the minimum. Example with minimum 3:
     * two complete rows, one selected and none preferred, gives 2 < 3 and fails; marking that row
     * preferred makes it pass.
     */
    private Boolean isValidBeforeGenerateOrdemCompraFromItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra, StringBuilder errors) {
        Boolean foundSelecionado = false;
        Boolean foundAquisicaoPreferencial = false;
        Integer fornecedorCount = 0;

        for (FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra : itemCotacaoCompra.getFornecedoresItemCotacaoCompra()) {
            if ((fornecedorItemCotacaoCompra.getPrazoEntrega() != null)
                    && (fornecedorItemCotacaoCompra.getValorUnitario()       != null)
                    && (fornecedorItemCotacaoCompra.getValorUnitario()       >  0)
                    && (fornecedorItemCotacaoCompra.getTipoFrete()           != null)) {
                fornecedorCount++;
            }
            // A preferred row also counts as selected, so foundSelecionado is true whenever
            // foundAquisicaoPreferencial is.
            if ((fornecedorItemCotacaoCompra.getAquisicaoPreferencial() != null && fornecedorItemCotacaoCompra.getAquisicaoPreferencial() == (short) 1) || (fornecedorItemCotacaoCompra.getSelecionado() != null && fornecedorItemCotacaoCompra.getSelecionado() == (short) 1)) {
                if (fornecedorItemCotacaoCompra.getAquisicaoPreferencial() != null && fornecedorItemCotacaoCompra.getAquisicaoPreferencial() == (short) 1) {
                    foundAquisicaoPreferencial = true;
                }

                foundSelecionado = true;

                // A missing fiscal model is reported when either the simplified-order option or
                // the save-without-fiscal-model option is NAO; only when neither is NAO may the
                // model be empty.
                if (((isEquals(StaticObjects.getOpcoesCompraSuprimentos().getOrdemCompraSimp(), EnumConstantsMentorSimNao.NAO.getValue())
                        || isEquals(StaticObjects.getOpcoesCompraSuprimentos().getSalvarCotacaoCompraSemModeloFiscal(), EnumConstantsMentorSimNao.NAO.getValue())))
                        &&
                        fornecedorItemCotacaoCompra.getModeloFiscal() == null) {
                    errors.append("* Não foi informado Modelo Fiscal para: \n  Fornecedor: " + fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor() + "\n  Produto: " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome() + "\n\n");
                }

                if (fornecedorItemCotacaoCompra.getCondicoesPagamento() == null) {
                    errors.append("* Não foi informada Condição de Pagamento para: \n  Fornecedor: " + fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor() + "\n  Produto: " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome() + "\n\n");
                }

                if (fornecedorItemCotacaoCompra.getTipoFrete() == null) {
                    errors.append("* Não foi informado Tipo de Frete para: \n  Fornecedor: " + fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor() + "\n  Produto: " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome() + "\n\n");
                }

                if (fornecedorItemCotacaoCompra.getPrazoEntrega() == null) {
                    errors.append("* Não foi informado Prazo de Entrega para: \n  Fornecedor: " + fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor() + "\n  Produto: " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome() + "\n");
                }

                if (fornecedorItemCotacaoCompra.getValorUnitario() == null || fornecedorItemCotacaoCompra.getValorUnitario() <= 0) {
                    errors.append("* Não foi informado Valor Unitário para: \n  Fornecedor: " + fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor() + "\n  Produto: " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome() + "\n");
                }
            }
        }

        Short nrMinimoCotacoes = StaticObjects.getOpcoesCompraSuprimentos().getNumeroMinimoCotacoes();
        if (nrMinimoCotacoes == null) {
            nrMinimoCotacoes = new Short("3");
        }

        // This test counts complete rows, while isValidFonecedorItem counts validated rows, so the
        // two checks can report different problems for the same item.
        if (foundSelecionado && (foundAquisicaoPreferencial || fornecedorCount >= nrMinimoCotacoes)) {
            return true;
        } else {
            errors.append("Foram encontrados problemas ao validar a Cotação de Compra " + itemCotacaoCompra.getCotacaoCompra().getIdentificador() + ":\n* Não foram informados " + nrMinimoCotacoes.toString() + " fornecedores ou selecionado uma aquisição especial para o produto: \n   " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome());
            return false;
        }
    }

    /**
     * Loads the current quotation into every widget and child panel, ending with the status combos
     * and the logs. A null currentObject leaves the screen as it is.
     */
    @Override
    public void currentObjectToScreen() {
        CotacaoCompra vo = (CotacaoCompra) currentObject;
        if (vo != null) {

            txtIdentificadorCotacao.setLong(vo.getIdentificador());
            // Kept in a field because no widget shows it, yet screenToCurrentObject has to send it
            // back with the rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastroCotacao.setCurrentDate(vo.getDataCadastro());
            txtEmpresaCotacao.setEmpresa(vo.getEmpresa());
            txtDataCotacao.setCurrentDate(vo.getDataCotacaoCompra());
            txtDataPrevFinalizacao.setCurrentDate(vo.getDataPrevFinalizacao());
            txtDataFinalizacao.setCurrentDate(vo.getDataFinalizacao());

            chkFechada.setSelectedFlag(vo.getFechada());

            // The items panel's list must be set before carregarFornecedoresProdutos below, which
            // reads it to build the supplier x product view.
            pnlItensCotacaoCompra.setList(vo.getItensCotacaoCompra());
            pnlItensCotacaoCompra.first();

            tblOrdensCompra.addRows(vo.getOrdensCompra(), false);

            // The buyer's name is read through usuarioBasico, pessoa and nome; a null buyer clears
            // the field.
            txtUsuarioComprador.setText(vo.getUsuarioComprador() != null ? vo.getUsuarioComprador().getUsuarioBasico().getPessoa().getNome() : null);
            txtObservacao.setText(vo.getObservacao());

            carregarFornecedoresProdutos();

            cmbSituacaoCotacao.setSelectedItem(vo.getSituacaoCotacaoCompra());
            cmbSituacaoCotacaoAnterior.setSelectedItem(vo.getSituacaoCotacaoCompraAnt());

            pnlLogs.setList(vo.getLogsCotacaoCompra());
            pnlLogs.first();
        }
    }

    /**
     * Builds a fresh CotacaoCompra instead of editing currentObject: copies the hidden version
     * timestamp and the widget values, relinks items, orders and logs to it, and then calls
     * gerarLogsCotacao, which may add a log and prompt for an observation. The buyer is set to the
     * logged user, whatever the field shows.
     */
    @Override
    public void screenToCurrentObject() {
        CotacaoCompra vo = new CotacaoCompra();

        // The identifier is kept only when positive; null or 0 leaves it unset on the new object.
        if ((txtIdentificadorCotacao.getIdentificador() != null) && (txtIdentificadorCotacao.getIdentificador() > 0)) {
            vo.setIdentificador(txtIdentificadorCotacao.getIdentificador());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastroCotacao.getCurrentDate());

        vo.setEmpresa(txtEmpresaCotacao.getEmpresa());
        vo.setDataCotacaoCompra(txtDataCotacao.getCurrentDate());
        vo.setDataPrevFinalizacao(txtDataPrevFinalizacao.getCurrentDate());
        vo.setDataFinalizacao(txtDataFinalizacao.getCurrentDate());

        vo.setItensCotacaoCompra(getItensCotacaoCompra(vo, pnlItensCotacaoCompra.getList()));
        vo.setOrdensCompra(this.getOrdensCompra(vo, tblOrdensCompra.getObjects()));
        vo.setFechada(chkFechada.isSelectedFlag());
        vo.setUsuarioComprador(StaticObjects.getUsuario());
        vo.setObservacao(txtObservacao.getText());

        vo.setSituacaoCotacaoCompra((SituacaoCotacaoCompra) cmbSituacaoCotacao.getSelectedItem());
        vo.setSituacaoCotacaoCompraAnt((SituacaoCotacaoCompra) cmbSituacaoCotacaoAnterior.getSelectedItem());
        vo.setLogsCotacaoCompra(pnlLogs.getList());

        // Relinks every log, including those loaded earlier, before gerarLogsCotacao appends any
        // new one, which sets its own link.
        vo.getLogsCotacaoCompra().stream().forEach((item) -> {
            item.setCotacaoCompra(vo);
        });

        // Has to run after both statuses are copied from the combos, since it compares the current
        // one with the previous one.
        gerarLogsCotacao(vo);

        currentObject = vo;
    }

    /**
     * Checks run in order and stop at the first failure: quotation date, expected finish date, at
     * least one item, the items panel's own checks, a status when the purchase options require
     * one, each item's cost centre when management options require it, and the user observation on
     * new logs whose status demands one.
     */
    @Override
    public boolean isValidBeforeSave() {
        CotacaoCompra vo = (CotacaoCompra) currentObject;

        Boolean retValue = true;

        if (vo.getDataCotacaoCompra() == null) {
            DialogsHelper.showWarning("Favor informar a data da Cotação de Compra!");
            return false;
        }

        if (vo.getDataPrevFinalizacao() == null) {
            DialogsHelper.showWarning("Favor informar a data prevista de finalização da Cotação de Compra!");
            return false;
        }

        if ((vo.getItensCotacaoCompra() == null) || (vo.getItensCotacaoCompra().isEmpty())) {
            DialogsHelper.showError("Primeiro, informe ao menos um item para cotação!");
            return false;
        }

        if (!pnlItensCotacaoCompra.isValidBeforeSaveInternal(false)) {
            return false;
        }

        // The option getter is compared with equals, so it is expected to hold a value here.
        if ((StaticObjects.getOpcoesCompraSuprimentos().getInformarSituacaoCotacaoCompra().equals((short) 1)) && (vo.getSituacaoCotacaoCompra() == null)) {
            DialogsHelper.showError("Primeiro, informe a situação da cotação!");
            cmbSituacaoCotacao.requestFocus();
            return false;
        }

        // The cost-centre check applies only when management options exist and
        // obrigarInfCCCotCompraOrdCompra is 1; the first item without a centre stops the save.
        if (!ToolMethods.isEquals(StaticObjects.getOpcoesGerenciais(), null) && ToolMethods.isEquals(StaticObjects.getOpcoesGerenciais().getObrigarInfCCCotCompraOrdCompra(), (short) 1)) {
            for (ItemCotacaoCompra i : vo.getItensCotacaoCompra()) {
                if (ToolMethods.isEquals(i.getCentroCustoReq(), null)) {
                    DialogsHelper.showWarning("Favor informar o Centro de Custo dos Itens!");
                    return false;
                }
            }
        }

        boolean erro = false;
        LogCotacaoCompra log = null;
        // Only logs without an identifier, not yet saved, are checked. The error shows once for
        // each failing log, and log keeps the last one.
        for (LogCotacaoCompra l : vo.getLogsCotacaoCompra()) {
            if ((l.getIdentificador() == null) && ((l.getSituacaoAtual().getInserirObservacao().equals((short) 1)))) {
                retValue = TextValidation.validateRequired(l.getObservacaoUsuario());

                if (!retValue) {
                    DialogsHelper.showError("Informe a observação do usuário no momento de salvar a cotação!");
                    erro = true;
                    log = l;
                }
            }
        }

        // Removing the failing log lets the next save build it again: the hidden previous-status
        // combo was not changed, so gerarLogsCotacao sees the change again and prompts again. The
        // log panel is reloaded so the entry disappears from the screen.
        if (erro) {
            vo.getLogsCotacaoCompra().remove(log);
            pnlLogs.setList(vo.getLogsCotacaoCompra());
            pnlLogs.first();
            return false;
        }

        return true;
    }

    /**
     * After the base clear, puts the logged user's name back as buyer and forgets the version
     * timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtUsuarioComprador.setText(StaticObjects.getUsuario().getUsuarioBasico().getPessoa().getNome());
        dataAtualizacao = null;
    }

    /**
     * Runs the service's beforeSave and then saveOrUpdate, each time replacing currentObject with
     * the returned instance, then redraws the screen from the saved object. Any exception, checked
     * or not, is wrapped in ExceptionService.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            ServiceCotacaoCompraImpl serviceCotacaoCompra = getBean(ServiceCotacaoCompraImpl.class);
            currentObject = serviceCotacaoCompra.beforeSave((CotacaoCompra) currentObject);
            currentObject = serviceCotacaoCompra.saveOrUpdate((CotacaoCompra) currentObject);
            currentObjectToScreen();
        } catch (Exception ex) {
            throw new ExceptionService(ex);
        }
    }

    /**
     * After the base reset, preselects the status configured for new quotations in the purchase
     * options and sets today as the quotation date.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        cmbSituacaoCotacao.setSelectedItem(StaticObjects.getOpcoesCompraSuprimentos().getSituacaoCotacaoCompraCadastro());
        txtDataCotacao.setCurrentDate(new Date());
    }

    /**
     * Before the base delete, unlinks each need from its item and saves it, then empties each
     * item's need list. A failed save throws out of the loop before super.deleteAction runs, so
     * the quotation is not deleted, while needs saved earlier stay unlinked.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        CotacaoCompra vo = (CotacaoCompra) currentObject;

        // Volta as necessidades selecionadas da grade de necessidades
        if ((vo != null) && (vo.getItensCotacaoCompra() != null)) {

            for (ItemCotacaoCompra itemCotacaoCompra : vo.getItensCotacaoCompra()) {
                if (itemCotacaoCompra.getNecessidadesCompra() != null) {
                    for (NecessidadeCompra necessidadeCompra : itemCotacaoCompra.getNecessidadesCompra()) {
                        necessidadeCompra.setItemCotacaoCompraGerada(null);
                        // Each need is saved on its own, right after it is unlinked.
                        Service.simpleSave(CoreDAOFactory.getInstance().getDAONecessidadeCompra(), necessidadeCompra);
                    }
                }
                itemCotacaoCompra.setNecessidadesCompra(new ArrayList<>());
            }
        }
        super.deleteAction();
    }

    @Override
    public void cancelAction() {
        // Cancelling restores the link from needs to their item for needs left unlinked, saving
        // each one; a failing save is logged and shown to the user, and the rest continue.
        super.cancelAction();
        // currentObject is read after the base cancel, so the loop works on whatever object the
        // base cancel leaves current.
        CotacaoCompra vo = (CotacaoCompra) currentObject;

        // Volta as necessidades selecionadas da grade de necessidades
        if ((vo != null) && (vo.getItensCotacaoCompra() != null)) {
            for (ItemCotacaoCompra itemCotacaoCompra : vo.getItensCotacaoCompra()) {
                if (itemCotacaoCompra.getNecessidadesCompra() != null) {
                    for (NecessidadeCompra necessidadeCompra : itemCotacaoCompra.getNecessidadesCompra()) {
                        // Only needs that currently have no item link are relinked to their item;
                        // needs already linked are left alone. Afterwards each item's need list is
                        // emptied in memory.
                        if (necessidadeCompra.getItemCotacaoCompraGerada() == null) {
                            necessidadeCompra.setItemCotacaoCompraGerada(itemCotacaoCompra);
                            try {
                                Service.simpleSave(CoreDAOFactory.getInstance().getDAONecessidadeCompra(), necessidadeCompra);
                            } catch (ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showError("Erro ao salvar a necessidade de compra.\n" + ex.getMessage());
                            }
                        }
                    }
                }
                itemCotacaoCompra.setNecessidadesCompra(new ArrayList<>());
            }
        }
    }

    /**
     * Also used directly by reabrirCotacao and recalcularAnalisarDados for their saves.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCotacaoCompra();
    }

    /**
     * The quotation date field gets the first focus.
     */
    @Override
    public void getFirstFocus() {
        txtDataCotacao.requestFocus();
    }

    /**
     * Refuses to open without a logged user that has an identifier, then prepares the items panel
     * and loads the status combos. A lookup failure is logged and shown, and the frame stays open
     * with whatever models the combos had.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        if (StaticObjects.getUsuario().getIdentificador() == null) {
            throw new FrameDependenceException("Primeiro, faça login no sistema mentor com um usuario cadastrado!");
        }
        pnlItensCotacaoCompra.afterShow();

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grupo", StaticObjects.getGrupoUsuario());
            // The current and previous status combos list only the statuses allowed for the user's
            // group, through the service; the search combo below lists all statuses ordered by
            // descricao.
            List situacoes = (List) CoreServiceFactory.getServiceSituacaoCotacaoCompra().execute(r, "findSituacaoCotacaoCompraGrupoUsuarios");

            cmbSituacaoCotacao.setModel(new DefaultComboBoxModel(situacoes.toArray()));
            cmbSituacaoCotacaoAnterior.setModel(new DefaultComboBoxModel(situacoes.toArray()));

            situacoes = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoCotacaoCompra(), "descricao");
            cmbSituacaoCotacaoPesq.setModel(new DefaultComboBoxModel(situacoes.toArray()));

            // Index -1 leaves both combos without a selection; newAction later selects the default
            // status for a new record.
            cmbSituacaoCotacao.setSelectedIndex(-1);
            cmbSituacaoCotacaoAnterior.setSelectedIndex(-1);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Situações de Cotação de Compra! \n" + ex.getMessage());
        }
    }

    /**
     * Ids match the branches of processOption; id 4 is not used, and the list order differs from
     * the id order.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<>();
        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Gerar planilha"));
        options.add(OptionMenu.newInstance().setIdOption(5).setTexto("Gerar planilha(Modelo)"));
        options.add(OptionMenu.newInstance().setIdOption(6).setTexto("Importar planilha(Modelo)"));
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Importar planilha"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Gerar OC"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Ir para OC"));
        options.add(OptionMenu.newInstance().setIdOption(7).setTexto("Reabrir Cotação"));
        options.add(OptionMenu.newInstance().setIdOption(8).setTexto("Pesquisar por Produto"));
        options.add(OptionMenu.newInstance().setIdOption(9).setTexto("Pesquisar por Fornecedor"));
        options.add(OptionMenu.newInstance().setIdOption(10).setTexto("Pre Visualizar OC"));
        options.add(OptionMenu.newInstance().setIdOption(11).setTexto("Recalcular/Analisar Dados"));
        options.add(OptionMenu.newInstance().setIdOption(12).setTexto("Remover Fornecedor"));
        options.add(OptionMenu.newInstance().setIdOption(13).setTexto("Definir Condição Pag."));

        return options;
    }

    /**
     * Ids 10, 11 and 12 run on a MentorRunnable with an empty title; 0, 1, 2, 5 and 6 go to
     * methods that choose their own way of running; 3, 7, 8, 9 and 13 run on the calling thread.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            executeExportarPlanilhaExcelFornecedores();
        } else if (option.getIdOption() == 1) {
            executeImportarPlanilhaExcelFornecedores();
        } else if (option.getIdOption() == 2) {
            executeGenerateOrdensCompra();
        } else if (option.getIdOption() == 3) {
            goToOrdemCompra();
        } else if (option.getIdOption() == 5) {
            gerarPlanilhaModelo();
        } else if (option.getIdOption() == 6) {
            importarPlanilhaModelo();
        } else if (option.getIdOption() == 7) {
            reabrirCotacao();
        } else if (option.getIdOption() == 8) {
            pesquisarCotacaoPorProduto();
        } else if (option.getIdOption() == 9) {
            pesquisarCotacaoPorFornecedor();
        } else if (option.getIdOption() == 10) {
            MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "") {
                @Override
                public void run() {
                    preVisualizarOrdensCompra();
                }

            };
            registerStartMentorRunnable(mr);
        } else if (option.getIdOption() == 11) {
            MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "") {
                @Override
                public void run() {
                    recalcularAnalisarDados();
                }

            };
            registerStartMentorRunnable(mr);

        } else if (option.getIdOption() == 12) {
            MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "") {
                @Override
                public void run() {
                    removerFornecedor();
                }

            };
            registerStartMentorRunnable(mr);
        } else if (option.getIdOption() == 13) {
            definirCondicao();
        }
    }

    /**
     * Applies one payment condition to the supplier rows of every item in the items panel, either
     * to all rows or to those of one chosen supplier, and needs a state other than 0. With
     * mutanteFixa 1 the condition's stored installments are used; with condMutante 1 the user
     * types them, and this prompt wins when both flags are set. When either flag is set, empty
     * installments stop the action.
     */
    private void definirCondicao() {
        if (getCurrentState() == 0) {
            DialogsHelper.showInfo("Clique em inserir/editar cotação.");
            return;
        }

        List<CondicoesPagamento> conds = getBean(ServiceCondicoesPagamentoImpl.class).getCondicoesPagamentoEntrada();
        CondicoesPagamento cond = (CondicoesPagamento) DialogsHelper.showInputDialog("Selecione uma Condição de Pagamento", "", conds.toArray());

        if (cond == null) {
            return;
        }
        // For a condition with neither flag, parcelas stays empty and is still written to each
        // row, replacing any earlier installments.
        String parcelas = "";
        boolean mutante = false;
        if (ToolMethods.isEquals(cond.getMutanteFixa(), (short) 1)) {
            parcelas = cond.getParcelasMutante();
            mutante = true;
        }

        if (ToolMethods.isEquals(cond.getCondMutante(), (short) 1)) {
            parcelas = DialogsHelper.showInputDialog("Informe as parcelas", "");
            mutante = true;
        }

        if ((!ToolMethods.isStrWithData(parcelas)) && mutante) {
            DialogsHelper.showInfo("Informe as parcelas para esta condição.");
            return;
        }

        Fornecedor fornecedor = null;
        List<ItemCotacaoCompra> itens = pnlItensCotacaoCompra.getList();
        // Answer 0 offers the suppliers found on all rows, without repeats (List.contains, that is
        // equals). Any other answer, or a null choice, leaves fornecedor null and the condition
        // goes to every row.
        int op = (DialogsHelper.showQuestion("Deseja selecionar um fornecedor específico?"));
        if (op == 0) {
            List<Fornecedor> forns = new LinkedList<>();

            for (ItemCotacaoCompra item : itens) {
                for (FornecedorItemCotacaoCompra forn : item.getFornecedoresItemCotacaoCompra()) {
                    if (!forns.contains(forn.getUnidadeFaturamentoFornecedor().getFornecedor())) {
                        forns.add(forn.getUnidadeFaturamentoFornecedor().getFornecedor());
                    }
                }
            }

            fornecedor = (Fornecedor) DialogsHelper.showInputDialog("Selecione um fornecedor", "", forns.toArray());

        }

        for (ItemCotacaoCompra item : itens) {
            for (FornecedorItemCotacaoCompra forn : item.getFornecedoresItemCotacaoCompra()) {
                if ((fornecedor == null) || (ToolMethods.isEquals(forn.getUnidadeFaturamentoFornecedor().getFornecedor(), fornecedor))) {
                    forn.setCondicoesPagamento(cond);
                    forn.setCondicaoPagamentoMutante(parcelas);
                }
            }
        }
        // Returns the items panel to its first item; the change lives in memory until the
        // quotation is saved.
        pnlItensCotacaoCompra.first();
        DialogsHelper.showInfo("Processo finalizado. Salve a cotação posteriormente.");
    }

    /**
     * A right click on the orders table with a row selected opens the go-to-order popup; other
     * clicks are ignored.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getSource().equals(tblOrdensCompra) && e.getButton() == MouseEvent.BUTTON3 && tblOrdensCompra.getSelectedObject() != null) {
            buildPopUpShowOrdemCompra(e.getX(), e.getY());
        }
    }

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

    private void pesquisarFornecedor() {

        List itemCotacaoCompra = finderLista(DAOFactory.getInstance().getDAOFornecedorItemCotacaoCompra());
        HashSet t = new HashSet();

        for (Object o : itemCotacaoCompra) {
            t.add(((FornecedorItemCotacaoCompra) o).getItemCotacaoCompra().getCotacaoCompra());
        }

        setList(new LinkedList(t));

        first();
    }

    private void pesquisarProduto() {

        List itemCotacaoCompra = finderLista(DAOFactory.getInstance().getDAOItemCotacaoCompra());
        HashSet t = new HashSet();

        for (Object o : itemCotacaoCompra) {
            t.add(((ItemCotacaoCompra) o).getCotacaoCompra());
        }

        setList(new LinkedList(t));

        first();
    }

    /**
     * Registers the two report panels in the shared report frame and shows it.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame rel = RelatoriosBaseFrame.getInstance();
        rel.putPanel("Individual por fornecedor", new RelatorioIndividualCotacaoPorFornecedorFrame());
        rel.putPanel("Individual Cotação", new RelatorioIndividualCotacaoFrame());
        rel.setVisible(true);
    }

    /**
     * Same yes/no choice as the plain export: 0 sends by email through the model dialog on the
     * calling thread, any other answer generates files on a MentorRunnable registered with the
     * main frame.
     */
    private void gerarPlanilhaModelo() {
        Boolean option = (DialogsHelper.showQuestion("Deseja enviar as planilhas por email?")) == 0;

        MentorRunnable execute = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando planilhas") {
            @Override
            public void run() {
                gerarPlanilhaModeloInterno();
            }
        };
        if (!option) {
            MainFrame.getInstance().registerStartMentorRunnable(execute);
        } else {
            exportarPlanilhasExcelFornecedoresEmailModelo();
        }
    }

    /**
     * Mirrors exportarPlanilhasExcelFornecedoresEmail, with the same closed-flag rule, but opens
     * the model-based email dialog.
     */
    private void exportarPlanilhasExcelFornecedoresEmailModelo() {
        if (this.getList() != null) {
            try {
                for (CotacaoCompra cotacaoCompra : (List<CotacaoCompra>) this.getList()) {
                    if (cotacaoCompra.getFechada() == null || cotacaoCompra.getFechada() == (short) 1) {
                        DialogsHelper.showWarning("Cotacao numero " + cotacaoCompra.getIdentificador() + " já está fechada, favor selecionar outro registro, ou excluiir as ordens de compra vinculadas a cotação!");
                        continue;
                    }

                    SendEmailCotacaoCompraModeloDialog.showDialog(cotacaoCompra);
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }

        } else {
            DialogsHelper.showWarning("Primeiro, selecione um registro!");
        }
    }

    /**
     * Prompts in order for a directory and a spreadsheet model, then checks that the browse list
     * is not empty; each missing choice ends with a message. For each open quotation it calls
     * gerarPlanilhasCotacaoModelo with the quotation, the directory path and the model.
     */
    private void gerarPlanilhaModeloInterno() {
        try {
            File diretorio = ContatoFileChooserUtilities.getDirectoryToSave("planilha.xls");
            if (diretorio == null) {
                DialogsHelper.showInfo("Selecione um diretório para salvar as planilhas.");
                return;
            }

            // All registered spreadsheet models are fetched; with none, the action ends with a
            // message.
            List modelos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelCotCompra());
            if (modelos.isEmpty()) {
                DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha");
                return;
            }
            ConfPlanilhaExcelCotCompra conf = (ConfPlanilhaExcelCotCompra) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", modelos.toArray());
            if (conf == null) {
                DialogsHelper.showInfo("Selecione um modelo de planilha");
                return;
            }

            if (this.getList() == null || this.getList().isEmpty()) {
                DialogsHelper.showError("Primeiro, selecione uma cotação!");
                return;
            }

            for (CotacaoCompra cotacaoCompra : (List<CotacaoCompra>) this.getList()) {

                if (cotacaoCompra.getFechada() == null || cotacaoCompra.getFechada() == (short) 1) {
                    DialogsHelper.showWarning("Cotacao numero " + cotacaoCompra.getIdentificador() + " já está fechada.");
                    continue;
                }

                CoreRequestContext cq = new CoreRequestContext();

                cq.setAttribute("cotacaoCompra", cotacaoCompra);
                cq.setAttribute("diretorio", diretorio.getAbsolutePath());
                cq.setAttribute("modeloPlanilha", conf);

                CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "gerarPlanilhasCotacaoModelo");
            }
            DialogsHelper.showInfo("Planilhas geradas com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao carregar/preencher as planilhas.\n" + ex.getMessage());
        }
    }

    private void importarPlanilhaModelo() {
        MentorRunnable execute = new MentorRunnable(this.getClass().getCanonicalName(), "Importando planilha") {
            @Override
            public void run() {
                importarPlanilhaExcelFornecedoresModelo();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(execute);
    }

    /**
     * Model-based import: the same file and state checks as importarPlanilhaExcelFornecedores,
     * then a model choice, then doImport with that model. The success message shows only if
     * doImport returns normally; any error ends in a long message telling the user to compare the
     * sheet with the chosen model.
     */
    private void importarPlanilhaExcelFornecedoresModelo() {
        try {

            List<File> arquivos = ContatoFileChooserUtilities.getFiles(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    return (f.isDirectory() || (f.getName().toLowerCase().endsWith("xls") || (f.getName().toLowerCase().endsWith("xlsx"))));
                }

                @Override
                public String getDescription() {
                    return "Planilhas Excel";
                }
            });

            if (getCurrentState() != 0) {
                DialogsHelper.showWarning("Antes de importar, favor confirmar seu trabalho atual na tela!");
                return;
            }

            if (arquivos == null || arquivos.isEmpty()) {
                DialogsHelper.showWarning("Primeiro, selecione os arquivos para importar!");
                return;
            }

            List modelos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelCotCompra());
            if (modelos.isEmpty()) {
                DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha");
                return;
            }
            ConfPlanilhaExcelCotCompra conf = (ConfPlanilhaExcelCotCompra) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", modelos.toArray());
            if (conf == null) {
                DialogsHelper.showInfo("Selecione um modelo de planilha");
                return;
            }

            doImport(arquivos, conf);
            DialogsHelper.showInfo("Planilhas importadas com sucesso!");

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao importar a planilha. A planilha pode estar incorreta, diferente do layout informado. \n Favor verificar a planilha com o modelo informado no Mentor no recurso 1238 antes de entrar em contato com o suporte.\n\n" + ex.getMessage());
        }
    }

    /**
     * Reads quotations from the files through lerPlanilhasCotacao, passing the purchase options
     * and their XML import payment condition. Taxes are calculated and the best supplier chosen
     * for every quotation before anything is saved, and the saved list then becomes the browse
     * list.
     */
    private void doImport(List<File> arquivos) throws Exception {

        CoreRequestContext cq = new CoreRequestContext();

        CondicoesPagamento condicaoMutante = StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamentoImportacaoXML();

        cq.setAttribute("files", arquivos);
        cq.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());
        cq.setAttribute("condMutante", condicaoMutante);

        List<CotacaoCompra> cotacoes = (List) ServiceFactory.getServiceCotacaoCompra().execute(cq, "lerPlanilhasCotacao");

        calcularImpostos(cotacoes);
        selectBestFornecedor(cotacoes);
        // All quotations are saved in one collection call before they are shown.
        Service.saveOrUpdateCollection(cotacoes);
        setList(cotacoes);
        first();
        setList(cotacoes);

        first();
    }

    /**
     * Same flow as the other doImport, but passes the chosen model and calls
     * lerPlanilhasCotacaoModelo.
     */
    private void doImport(List<File> arquivos, ConfPlanilhaExcelCotCompra conf) throws Exception {

        CoreRequestContext cq = new CoreRequestContext();

        CondicoesPagamento condicaoMutante = StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamentoImportacaoXML();

        cq.setAttribute("files", arquivos);
        cq.setAttribute("modeloPlanilha", conf);
        cq.setAttribute("condMutante", condicaoMutante);
        cq.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());

        List<CotacaoCompra> cotacoes = (List) ServiceFactory.getServiceCotacaoCompra().execute(cq, "lerPlanilhasCotacaoModelo");

        calcularImpostos(cotacoes);
        selectBestFornecedor(cotacoes);
        Service.saveOrUpdateCollection(cotacoes);
        setList(cotacoes);
        first();
        setList(cotacoes);
        first();
    }

    private void selectBestFornecedor(List<CotacaoCompra> cotacoes) throws ExceptionService {
        for (CotacaoCompra cot : cotacoes) {
            selectBestFornecedor(cot);
        }
    }

    /**
     * Delegates to the HelperCotacaoCompra bean from the Spring context, with the purchase
     * options; this method returns nothing, so its effect lands on the quotation object itself.
     */
    private void selectBestFornecedor(CotacaoCompra cotacao) throws ExceptionService {
        ((HelperCotacaoCompra) Context.get(HelperCotacaoCompra.class)).avaliaMelhorFornecedor(cotacao, StaticObjects.getOpcoesCompraSuprimentos());
    }

    /**
     * Calculates taxes for all supplier rows of each item, passing the UF of the quotation
     * company's address together with the item's grade, quantity and conversion factor. Any
     * calculation or service exception stops the whole loop; it is logged and rethrown as
     * ExceptionService only when salvarCotacaoCompraSemModeloFiscal is 0, otherwise the caller
     * continues with the quotations as far as they got.
     */
    private void calcularImpostos(List<CotacaoCompra> cotacoes) throws ExceptionService {
        try {
            for (CotacaoCompra cotacao : cotacoes) {
                for (ItemCotacaoCompra item : cotacao.getItensCotacaoCompra()) {
                    CoreUtilityFactory.getUtilityCalculosImpostosFiscaisCotacao().calcularImpostosFiscaisFornecedorItemCotacaoCompra(item.getFornecedoresItemCotacaoCompra(),
                            item.getCotacaoCompra().getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                            item.getGradeCor(),
                            item.getQuantidade(),
                            item.getFatorConversao(),
                            StaticObjects.getEmpresaContabil(),
                            StaticObjects.getLogedEmpresa(),
                            StaticObjects.getOpcoesCompraSuprimentos()
                    );
                }
            }
        } catch (ExceptionService | ExceptionCalculoPisCofins | ExceptionCalculoIPI | ExceptionCalculoICMS ex) {
            logger.error(ex.getMessage(), ex);
            if (StaticObjects.getOpcoesCompraSuprimentos().getSalvarCotacaoCompraSemModeloFiscal().equals((short) 0)) {
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    /**
     * Gathers the orders of every quotation in the browse list, skipping quotations without any,
     * and opens the order frame with the combined list; an empty result shows a message instead.
     */
    private void goToOrdemCompra() {
        if (getList() == null || getList().isEmpty()) {
            DialogsHelper.showInfo("Primeiro selecione uma Cotação que contém Ordem de Compra!");
            return;
        }

        List ordensCompra = new ArrayList();
        for (Object o : getList()) {
            CotacaoCompra c = (CotacaoCompra) o;
            if (c.getOrdensCompra() == null || c.getOrdensCompra().isEmpty()) {
                continue;
            }
            for (OrdemCompra oc : c.getOrdensCompra()) {
                ordensCompra.add(oc);
            }
        }

        if (ordensCompra.isEmpty()) {
            DialogsHelper.showInfo("As Cotações selecionadas não contém Ordem de Compra!");
            return;
        }

        MenuDispatcher.gotToResource(new LinkClass(OrdemCompraFrame.class).setCurrentList(ordensCompra));
    }

    /**
     * Sends the quotations and the session context (user, logged company, purchase, financial,
     * management and accounting options, accounting company) to gerarOrdensCompraCotacao and
     * returns the quotations the service gives back.
     */
    private List<CotacaoCompra> gerarOCFecharCotacao(List list) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();

        cq.setAttribute("cotacoes", list);
        cq.setAttribute("user", StaticObjects.getUsuario());
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
        cq.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        cq.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
        cq.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        cq.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());

        return (List) CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "gerarOrdensCompraCotacao");
    }

    /**
     * Refuses the edit by throwing ExceptionService when fechada is 1, or when the status has no
     * group entry for the user's group with permitirEdicao 1. A quotation without a status passes
     * the group check.
     */
    @Override
    public void editAction() throws ExceptionService {
        CotacaoCompra cot = (CotacaoCompra) currentObject;
        if (cot.getFechada() == (short) 1) {
            throw new ExceptionService("Cotação de compra já fechada. Caso queira reabri-la, utilize o link lateral.");
        } else {
            if (cot.getSituacaoCotacaoCompra() != null) {

                // Looks for the first group entry that matches the user's group and allows
                // editing.
                Grupo g = StaticObjects.getGrupoUsuario();
                Optional opt = cot.getSituacaoCotacaoCompra().getGrupoUsuarios().stream().filter(i -> i.getGrupo().equals(g) && i.getPermitirEdicao() == 1).findFirst();

                if (!opt.isPresent()) {
                    throw new ExceptionService("A situaçao da cotação não permite que você a altere.");
                }
            }
        }
    }

    /**
     * After the user answers yes, empties the order list, sets fechada to 0 and clears the finish
     * date, saves directly through the DAO and redraws. Without a current quotation it only shows
     * a message.
     */
    private void reabrirCotacao() {

        try {
            CotacaoCompra co = (CotacaoCompra) currentObject;
            if (co == null) {
                DialogsHelper.showInfo("Selecione uma cotação.");
                return;
            }

            int op = DialogsHelper.showQuestion("As ordens de compra serão excluídas, continuar?");
            if (op != 0) {
                return;
            }
            // The orders the prompt warns about are dropped here by replacing the quotation's list
            // with an empty one before the save.
            co.setOrdensCompra(new ArrayList<OrdemCompra>());
            co.setFechada((short) 0);
            co.setDataFinalizacao(null);
            // The object returned by the save becomes currentObject before the redraw.
            currentObject = Service.simpleSave(getDAO(), co);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Não foi possível reabrir a cotação.\n" + ex.getMessage());
        }
    }

    @SuppressWarnings("unused")
    private boolean isValidItem(List<ItemCotacaoCompra> itensCotacao) {
        for (ItemCotacaoCompra itemCompra : itensCotacao) {
            if ((itemCompra.getFornecedoresItemCotacaoCompra() == null)
                    || (itemCompra.getFornecedoresItemCotacaoCompra().isEmpty())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Skips items with naoGerarOC 1. With fewer supplier rows than the minimum, an item passes
     * only through a preferred row that is also validated; otherwise it passes with any preferred
     * row, validated or not, or with at least the minimum number of validated rows. Example with
     * minimum 3: four rows, two validated, none preferred gives 2 < 3 and a message. Returns true
     * in every case; the messages in erros carry the outcome.
     */
    private boolean isValidFonecedorItem(List<ItemCotacaoCompra> itens, Short nrMinimoCotacoes, StringBuilder erros) {
        for (ItemCotacaoCompra vo : itens) {

            if (isEquals(vo.getNaoGerarOC(), (short) 1)) {
                continue;
            }

            if ((vo.getFornecedoresItemCotacaoCompra().size() < nrMinimoCotacoes)) {
                Boolean achou = false;
                for (FornecedorItemCotacaoCompra fornecedor : vo.getFornecedoresItemCotacaoCompra()) {
                    // Both flags are compared with equals on the getter's result, so in this
                    // branch each row is expected to have them set.
                    if (fornecedor.getAquisicaoPreferencial().equals((short) 1)) {
                        if (fornecedor.getValidado().equals((short) 1)) {
                            achou = true;
                            break;
                        }
                    }
                }

                if (!achou) {
                    erros.append("Informe no mínimo " + nrMinimoCotacoes.toString() + " fornecedores ou um fornecedor preferencial para todos os itens de cotação. Devendo esses estar validados!");
                    erros.append("\n");
                }
            } else {
                Integer nrValidados = 0;
                Boolean valido = false;
                for (FornecedorItemCotacaoCompra fornecedor : vo.getFornecedoresItemCotacaoCompra()) {
                    // The loop stops at the first preferred row, so validated rows after it are
                    // not counted; valido alone is enough to pass.
                    if (isEquals(fornecedor.getAquisicaoPreferencial(), (short) 1)) {
                        valido = true;
                        break;
                    } else if (fornecedor.getValidado().equals((short) 1)) {
                        nrValidados++;
                    }
                }

                if ((nrValidados < nrMinimoCotacoes) && (!valido)) {
                    erros.append("Deve ter no mínimo " + nrMinimoCotacoes.toString() + " fornecedores validados!");
                    erros.append("\n");
                }
            }
        }
        return true;
    }

    /**
     * Lets the user find items, collects their quotations without repeats, in order of first
     * appearance, makes them the browse list and puts the screen components in state 0. An empty
     * or null search result changes nothing.
     */
    private void pesquisarCotacaoPorProduto() {
        List<ItemCotacaoCompra> itens = FinderFrame.find(DAOFactory.getInstance().getDAOItemCotacaoCompra());
        if (itens == null || itens.isEmpty()) {
            return;
        }
        List<CotacaoCompra> cotacoes = new ArrayList<>();
        for (ItemCotacaoCompra i : itens) {
            CotacaoCompra cotacao = i.getCotacaoCompra();
            if (!existsCotacao(cotacao, cotacoes)) {
                cotacoes.add(i.getCotacaoCompra());
            }
        }

        this.setList(cotacoes);
        first();
        ManageComponents.manageComponentsState(this, 0, true);
    }

    /**
     * Linear scan using CotacaoCompra.equals.
     */
    private boolean existsCotacao(CotacaoCompra p, List cotacoes) {
        for (Object o : cotacoes) {
            CotacaoCompra param = (CotacaoCompra) o;
            if (param.equals(p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as pesquisarCotacaoPorProduto, but searches supplier rows and reaches their quotation
     * through the item.
     */
    private void pesquisarCotacaoPorFornecedor() {
        List<FornecedorItemCotacaoCompra> itens = FinderFrame.find(DAOFactory.getInstance().getDAOFornecedorItemCotacaoCompra());
        if (itens == null || itens.isEmpty()) {
            return;
        }
        List<CotacaoCompra> cotacoes = new ArrayList<>();
        for (FornecedorItemCotacaoCompra i : itens) {
            CotacaoCompra cotacao = i.getItemCotacaoCompra().getCotacaoCompra();
            if (!existsCotacao(cotacao, cotacoes)) {
                cotacoes.add(i.getItemCotacaoCompra().getCotacaoCompra());
            }
        }

        this.setList(cotacoes);
        first();
        ManageComponents.manageComponentsState(this, 0, true);
    }

    /**
     * Sends the same context as gerarOCFecharCotacao, but calls preGeracaoOrdensCompraCotacao.
     */
    private List<CotacaoCompra> preVisualizarOrdemCompra(List list) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();

        cq.setAttribute("cotacoes", list);
        cq.setAttribute("user", StaticObjects.getUsuario());
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
        cq.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        cq.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
        cq.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        cq.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());

        return (List) CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "preGeracaoOrdensCompraCotacao");
    }

    private void executePreVisualizarOrdensCompra() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                preVisualizarOrdensCompra();
            }
        };

        ThreadExecuteWithWait.execute(execute, "Gerando Ordens de Compra...");
    }

    /**
     * Needs state 0 and a non-empty browse list. After validation and the best-supplier choice,
     * asks the service for quotations carrying draft orders and opens those orders in the editing
     * dialog; it returns quietly when the service gives back nothing.
     */
    private void preVisualizarOrdensCompra() {
        if (this.getCurrentState() != 0) {
            DialogsHelper.showWarning("Primeiro, confirme seu trabalho atual na tela!");
            return;
        }

        if (this.getList() == null || this.getList().isEmpty()) {
            DialogsHelper.showWarning("Primeiro, selecione uma cotação de compra!");
            return;
        }

        try {
            if (isValidBeforeGenerateOrdensCompra(this.getList())) {
                selectBestFornecedor(this.getList());
                List<CotacaoCompra> cotacoes = preVisualizarOrdemCompra(this.getList());
                if (cotacoes == null || cotacoes.isEmpty()) {
                    return;
                }
                List<OrdemCompra> ordens = new ArrayList();
                for (CotacaoCompra c : cotacoes) {
                    // Orders from all returned quotations are joined into one list for the dialog.
                    ordens.addAll(c.getOrdensCompra());
                }
                EditOrdemCompraFromCotacaoFrame.openDialog(ordens);

                // After the dialog, the orders are stripped from each returned quotation before
                // they become the browse list, so the preview leaves no orders attached on screen.
                for (CotacaoCompra c : cotacoes) {
                    c.setOrdensCompra(new ArrayList());
                }
                this.setList(cotacoes);
                first();
            }
        } catch (ExceptionService | FrameDependenceException e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.getMessage());
        }
    }

    /**
     * Builds the supplier x product view: first the distinct billing units across all items, then,
     * for each unit, one map per matching supplier row with product, quantity, unit price, total
     * from the fiscal book record (0 when there is none), condition text, preferred, cost,
     * discount and selected. Each unit becomes a map with FORNECEDOR and PRODUTOS, which the
     * supplier table's selection listener reads.
     */
    public void carregarFornecedoresProdutos() {
        List<UnidadeFatFornecedor> fornecedores = new ArrayList<>();

        for (Object o : pnlItensCotacaoCompra.getList()) {
            ItemCotacaoCompra i = (ItemCotacaoCompra) o;
            for (FornecedorItemCotacaoCompra f : i.getFornecedoresItemCotacaoCompra()) {

                // Units are kept distinct by identifier, while rows are matched to a unit further
                // down with equals.
                if (!existeFornecedorInTable(f.getUnidadeFaturamentoFornecedor(), fornecedores)) {
                    fornecedores.add(f.getUnidadeFaturamentoFornecedor());
                }
            }
        }

        List<HashMap> hashFornecedores = new ArrayList<>();
        for (UnidadeFatFornecedor forn : fornecedores) {

            List<HashMap> produtos = new ArrayList<>();

            for (Object o : pnlItensCotacaoCompra.getList()) {
                ItemCotacaoCompra i = (ItemCotacaoCompra) o;
                for (FornecedorItemCotacaoCompra f : i.getFornecedoresItemCotacaoCompra()) {

                    if (f.getUnidadeFaturamentoFornecedor().equals(forn)) {
                        HashMap hh = new HashMap();
                        hh.put("PRODUTO", i.getGradeCor().getProdutoGrade().getProduto());
                        hh.put("QUANTIDADE", i.getQuantidade());
                        hh.put("VALOR_UNITARIO", f.getValorUnitario());

                        if (f.getFornecedorItemCotacaoCompraLivroFiscal() != null) {
                            hh.put("VALOR_TOTAL", f.getFornecedorItemCotacaoCompraLivroFiscal().getValorTotal());
                        } else {
                            hh.put("VALOR_TOTAL", 0d);
                        }

                        String condicoes = "";
                        if (f.getCondicoesPagamento() != null) {
                            condicoes = f.getCondicoesPagamento().toString();
                            // With a condition set, the text is the condition's toString, a space
                            // and the installments; a null installments value is appended as the
                            // text null.
                            condicoes = condicoes + " " + f.getCondicaoPagamentoMutante();
                        }
                        hh.put("CONDICAO_PAG", condicoes);
                        hh.put("AQUISICAO_PREFERENCIAL", f.getAquisicaoPreferencial());
                        hh.put("VALOR_CUSTO", f.getValorCusto());
                        hh.put("VALOR_DESCONTO", f.getValorDesconto());
                        hh.put("SELECIONADO", f.getSelecionado());
                        produtos.add(hh);
                    }
                }
            }

            HashMap h = new HashMap();
            h.put("FORNECEDOR", forn);
            h.put("PRODUTOS", produtos);
            hashFornecedores.add(h);
        }

        tblFornecedores.addRows(hashFornecedores, false);
    }

    /**
     * Matches by identifier, calling equals on f's identifier, so f is expected to have one.
     */
    private boolean existeFornecedorInTable(UnidadeFatFornecedor f, List<UnidadeFatFornecedor> fornecedores) {
        for (UnidadeFatFornecedor u : fornecedores) {
            if (f.getIdentificador().equals(u.getIdentificador())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prepares the source before cloning: empties its orders, sets fechada to 0, clears each
     * item's needs and resets each supplier row's selected and preferred flags to NAO, then clones
     * it. These changes are made on the object passed in, not only on the copy.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        CotacaoCompra vo = (CotacaoCompra) toClone;
        vo.setOrdensCompra(new ArrayList<>());
        vo.setFechada((short) 0);
        for (ItemCotacaoCompra itensCotacaoCompra : vo.getItensCotacaoCompra()) {
            itensCotacaoCompra.getNecessidadesCompra().clear();
            itensCotacaoCompra.getFornecedoresItemCotacaoCompra().forEach(f -> {
                f.setSelecionado(EnumConstantsMentorSimNao.NAO.getValue());
                f.setAquisicaoPreferencial(EnumConstantsMentorSimNao.NAO.getValue());
            });
        }
        return CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo);
    }

    /**
     * Adds a log with observation 'Mudança situação' and the logged user when a status is set and
     * either no previous status exists or the status differs from it; the user is prompted for an
     * observation when the new status has inserirObservacao 1. Example: previous A and current B
     * give one log A to B, and the previous status becomes B.
     */
    private void gerarLogsCotacao(CotacaoCompra vo) {

        if (vo.getSituacaoCotacaoCompra() != null) {
            if (vo.getSituacaoCotacaoCompraAnt() == null) {
                LogCotacaoCompra l = new LogCotacaoCompra();
                l.setCotacaoCompra(vo);
                l.setUsuario(StaticObjects.getUsuario());
                l.setSituacaoAtual(vo.getSituacaoCotacaoCompra());
                l.setObservacao("Mudança situação");

                if (vo.getSituacaoCotacaoCompra().getInserirObservacao().equals((short) 1)) {
                    l.setObservacaoUsuario(DialogsHelper.showInputDialog("Informe a observação obrigatória de alteração da situação", ""));
                }

                // Copying the current status into the previous one means a second call on the same
                // object sees no change and adds nothing.
                vo.setSituacaoCotacaoCompraAnt(vo.getSituacaoCotacaoCompra());
                vo.getLogsCotacaoCompra().add(l);
            } else if (!vo.getSituacaoCotacaoCompra().equals(vo.getSituacaoCotacaoCompraAnt())) {
                LogCotacaoCompra l = new LogCotacaoCompra();
                l.setCotacaoCompra(vo);
                l.setUsuario(StaticObjects.getUsuario());
                l.setSituacaoAtual(vo.getSituacaoCotacaoCompra());
                l.setSituacaoAnterior(vo.getSituacaoCotacaoCompraAnt());
                l.setObservacao("Mudança situação");

                if (vo.getSituacaoCotacaoCompra().getInserirObservacao().equals((short) 1)) {
                    l.setObservacaoUsuario(DialogsHelper.showInputDialog("Informe a observação obrigatória de alteração da situação", ""));
                }
                vo.setSituacaoCotacaoCompraAnt(vo.getSituacaoCotacaoCompra());
                vo.getLogsCotacaoCompra().add(l);
            }
        }

    }

    /**
     * The status search runs under a wait dialog with no custom message.
     */
    private void btnPesqCotacoesSituacaoActionPerformed() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                filtrarCotacoes();
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * When the date filter is ticked, both dates are required and the final date may not be before
     * the initial one; equal dates pass.
     */
    private void filtrarCotacoes() {
        if (isAllowAction()) {
            DialogsHelper.showInfo("Status do recurso não permite pesquisa.");
            return;
        }

        if (chcFiltrarData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showInfo("Data Inicial é obrigatório.");
                return;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showInfo("Data Final é obrigatório.");
                return;
            }
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showInfo("Data Final deve ser maior ou igual a data inicial.");
                return;
            }
        }

        // Read after validation; with the filter off the dates may be null and are passed anyway,
        // along with the chosen status, which may also be null.
        Short filtrarDatas = chcFiltrarData.isSelectedFlag();
        Date dataIn = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        SituacaoCotacaoCompra sit = (SituacaoCotacaoCompra) cmbSituacaoCotacaoPesq.getSelectedItem();
        Empresa empresa = StaticObjects.getLogedEmpresa();

        // The query gets the filter flag as the enum value, both dates, the status and the logged
        // company; an empty result shows a message and the empty list is still passed to the
        // table.
        List dados = getBean(ServiceCotacaoCompraImpl.class).get(EnumConstantsMentorSimNao.get(filtrarDatas), dataIn, dataFinal, sit, empresa);

        if (dados.isEmpty()) {
            showInfo("Nenhuma Cotação Encontrada!");
        }

        tblCotacoes.addRows(dados, false);
    }

    /**
     * A fresh one-item popup is built on each click, whatever the button.
     */
    private void tblCotacoesOpt(MouseEvent evt) {
        JPopupMenu j = new JPopupMenu();
        JMenuItem m = new JMenuItem("Abrir");

        if (evt.getButton() == MouseEvent.BUTTON3) {
            m.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    showCotacao();
                }
            });

            j.add(m);

            // The menu with the open entry is shown only for the right button.
            j.show(tblCotacoes, evt.getX(), evt.getY());
        }

    }

    /**
     * Makes the selected search result the only record of the browse list and switches to the
     * quotation tab; with no selection it does nothing.
     */
    private void showCotacao() {
        CotacaoCompra c = (CotacaoCompra) tblCotacoes.getSelectedObject();
        if (c == null) {
            return;
        }

        List aux = new LinkedList();
        aux.add(c);

        setList(aux);
        first();
        tabDados.setSelectedComponent(contatoPanel6);
    }

    /**
     * Acts on currentObject only. Refused when the quotation has a finish date or the state is not
     * 0; after a yes, recalculates taxes and the best supplier for all rows, saves directly
     * through the DAO and redraws. Errors are logged and shown in a long message.
     */
    private void recalcularAnalisarDados() {
        CotacaoCompra cot = (CotacaoCompra) currentObject;
        if (cot == null) {
            DialogsHelper.showInfo("Selecione uma cotação.");
            return;
        }

        if (cot.getDataFinalizacao() != null) {
            DialogsHelper.showInfo("Cotação de compra encerrada, com data de finalização.");
            return;
        }

        if (this.getCurrentState() != 0) {
            DialogsHelper.showWarning("Primeiro, confirme seu trabalho atual na tela!");
            return;
        }

        if (0 != (DialogsHelper.showQuestion("Serão recalculados todas as cotações selecionadas. Isso pode levar alguns minutos. Continuar?"))) {
            return;
        }

        try {
            reprocessarCotacao(cot);
            // Saved straight through the DAO, without the service's beforeSave that confirmAction
            // runs.
            currentObject = Service.simpleSave(getDAO(), cot);
            currentObjectToScreen();
            DialogsHelper.showInfo("Dados Recalculados.");
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showBigInfo("Erro ao calcular/definir fornecedores.\n" + ex.getMessage());
        }
    }

    /**
     * Needs state 0 and a non-empty browse list. After validation, recalculates each quotation,
     * then the service generates the orders and returns the quotations, which replace the browse
     * list. Any failure is logged and shown as an error.
     */
    private void generateOrdensCompra() {
        if (this.getCurrentState() != 0) {
            DialogsHelper.showWarning("Primeiro, confirme seu trabalho atual na tela!");
            return;
        }

        if (this.getList() == null || this.getList().isEmpty()) {
            DialogsHelper.showWarning("Primeiro, selecione uma cotação de compra!");
            return;
        }

        try {
            if (isValidBeforeGenerateOrdensCompra(this.getList())) {

                for (Object ob : this.getList()) {
                    recalcularCotacao((CotacaoCompra) ob);
                }

                List<CotacaoCompra> cotacoes = gerarOCFecharCotacao(this.getList());

                this.setList(cotacoes);
                first();
                DialogsHelper.showInfo("Ordem de Compra Gerada com sucesso!");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Recalculates taxes for every supplier row of every item, whatever its naoGerarOC or
     * validation flag, then chooses the best supplier. It passes the UF of the logged company's
     * address, whereas calcularImpostos uses the quotation company's.
     */
    private void reprocessarCotacao(CotacaoCompra cot) throws Exception {

        for (ItemCotacaoCompra item : cot.getItensCotacaoCompra()) {
            List<FornecedorItemCotacaoCompra> fornecedoresValidados = new ArrayList<FornecedorItemCotacaoCompra>();
            for (FornecedorItemCotacaoCompra vo : item.getFornecedoresItemCotacaoCompra()) {
                fornecedoresValidados.add(vo);
            }

            for (FornecedorItemCotacaoCompra vo : fornecedoresValidados) {
                CoreUtilityFactory.getUtilityCalculosImpostosFiscaisCotacao().calcularImpostosFiscaisFornecedorItemCotacaoCompra(vo,
                        vo.getUnidadeFaturamentoFornecedor(),
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        item.getGradeCor(),
                        item.getQuantidade(),
                        item.getFatorConversao(),
                        StaticObjects.getEmpresaContabil(),
                        StaticObjects.getLogedEmpresa(),
                        StaticObjects.getOpcoesCompraSuprimentos()
                );
            }
        }
        selectBestFornecedor(cot);
    }

    /**
     * Like reprocessarCotacao, but only for items with naoGerarOC 0 and, when
     * gerarOCSomenteItensValidos is 1, only for rows with validado 1; other rows keep their
     * earlier values. The best supplier is then chosen over the whole quotation.
     */
    private void recalcularCotacao(CotacaoCompra cot) throws Exception {

        for (ItemCotacaoCompra item : cot.getItensCotacaoCompra()) {
            if (isEquals(item.getNaoGerarOC(), (short) 0)) {
                List<FornecedorItemCotacaoCompra> fornecedoresValidados = new ArrayList<FornecedorItemCotacaoCompra>();
                for (FornecedorItemCotacaoCompra vo : item.getFornecedoresItemCotacaoCompra()) {
                    if (isEquals(StaticObjects.getOpcoesCompraSuprimentos().getGerarOCSomenteItensValidos(), (short) 1)) {
                        if (isEquals(vo.getValidado(), (short) 1)) {
                            fornecedoresValidados.add(vo);
                        }
                    } else {
                        fornecedoresValidados.add(vo);
                    }
                }

                for (FornecedorItemCotacaoCompra vo : fornecedoresValidados) {
                    CoreUtilityFactory.getUtilityCalculosImpostosFiscaisCotacao().calcularImpostosFiscaisFornecedorItemCotacaoCompra(vo,
                            vo.getUnidadeFaturamentoFornecedor(),
                            StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                            item.getGradeCor(),
                            item.getQuantidade(),
                            item.getFatorConversao(),
                            StaticObjects.getEmpresaContabil(),
                            StaticObjects.getLogedEmpresa(),
                            StaticObjects.getOpcoesCompraSuprimentos()
                    );
                }
            }
        }
        selectBestFornecedor(cot);
    }

    /**
     * Needs a state other than 0, a quotation without a finish date and a billing unit picked in
     * the finder. Removes that unit's rows from all items, chooses the best supplier again and
     * reloads the items panel and the supplier x product view, even when nothing was removed; only
     * then does it tell the user whether the unit was found. Changes stay in memory until saved.
     */
    public void removerFornecedor() {
        try {

            if (this.getCurrentState() == 0) {
                DialogsHelper.showInfo("O recurso deve estar em estado de edição/inserção.");
                return;
            }

            CotacaoCompra vo = (CotacaoCompra) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione uma cotação de compra.");
                return;
            }

            if (vo.getDataFinalizacao() != null) {
                DialogsHelper.showInfo("Cotação de compra encerrada, com data de finalização.");
                return;
            }

            UnidadeFatFornecedor unid = (UnidadeFatFornecedor) finder(DAOFactory.getInstance().getDAOUnidadeFatFornecedor());
            if (unid == null) {
                DialogsHelper.showInfo("Selecione um fornecedor.");
                return;
            }
            boolean ret = false;
            for (ItemCotacaoCompra item : vo.getItensCotacaoCompra()) {
                // removeIf reports whether this item lost a row; ret stays true once any item has.
                boolean temp = item.getFornecedoresItemCotacaoCompra().removeIf(i -> ToolMethods.isEquals(i.getUnidadeFaturamentoFornecedor(), unid));
                if (temp) {
                    ret = true;
                }

            }

            // The best supplier is chosen again now that rows may be gone, before the panels are
            // reloaded.
            selectBestFornecedor(vo);
            
            pnlItensCotacaoCompra.setList(vo.getItensCotacaoCompra());
            pnlItensCotacaoCompra.first();
            this.carregarFornecedoresProdutos();
            if (!ret) {
                DialogsHelper.showInfo("Não foi encontrado este fornecedor nesta cotação.");
                return;
            }

            pnlItensCotacaoCompra.first();

            DialogsHelper.showInfo("Fornecedor removido.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao executar a ação. " + ex.getMessage());
        }
    }

}
