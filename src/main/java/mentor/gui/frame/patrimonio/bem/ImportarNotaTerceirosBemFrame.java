/*
 * Modal dialog that searches the items of third-party invoices by date range, invoice-number range
 * and optional supplier and product ranges, and turns the chosen items into new Bem records that
 * are saved on confirm. showDialog first calls afterShow to load the asset types, then shows the
 * dialog modally and returns bensCriados once it is disposed. Pesquisar runs buscarItemNota, which
 * calls the service, filters the results by the fiscal model's integration flag and appends new
 * rows to tblItemNotaBem. Processar runs criarBens to build one Bem per table row and hands them
 * to pnlBem. Confirmar runs fechar, which validates and saves each Bem and then closes the dialog.
 */
package mentor.gui.frame.patrimonio.bem;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.DocFiscalBem;
import com.touchcomp.basementor.model.vo.DocFiscalBemProduto;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TipoBem;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.patrimonio.bem.model.ItemNotaBemColumnModel;
import mentor.gui.frame.patrimonio.bem.model.ItemNotaBemTableModel;
import mentor.gui.frame.patrimonio.tipobem.TipoBemFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * As an AfterShow implementation, afterShow must run before the dialog is used, because it is the
 * only place that fills cmbTipoBem; showDialog calls it before setVisible.
 */
public class ImportarNotaTerceirosBemFrame extends JDialog implements AfterShow {

    /**
     * Lista de Bens criadas.
     */
    private List bensCriados;
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnConfirmar;
    private ContatoButton btnPesquisarItem;
    private ContatoButton btnProcessar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chkFornecedor;
    private ContatoCheckBox chkProduto;
    private ContatoComboBox cmbTipoBem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane4;
    /**
     * Holds the Bem list built by processarBens; the toolbar edits that list, and fechar validates
     * and saves every entry in it.
     */
    private BemCadrastroImpNotaFiscalFrame pnlBem;
    private ContatoPanel pnlBens;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlDatas;
    private RangeEntityFinderFrame pnlFornecedor;
    private RangeEntityFinderFrame pnlProduto;
    private ContatoScrollPane scrollDadosbem;
    private ContatoTabbedPane tabDados;
    /**
     * Holds the ItemNotaTerceiros rows found by the search. getObjects on this table is the only
     * source criarBens reads, so rows removed here never become a Bem.
     */
    private ContatoTable tblItemNotaBem;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtNrNotaFinal;
    private ContatoLongTextField txtNrNotaInicial;

    /**
     * Creates new form ImportarNotaTerceirosBemFrame
     */
    public ImportarNotaTerceirosBemFrame() {
        // initComponents must run first because initFields configures the components it creates;
        // swapping the two calls would leave those fields null.
        initComponents();
        initFields();
    }

    private void initComponents() {

        btnConfirmar = new ContatoButton();
        tabDados = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        chkProduto = new ContatoCheckBox();
        chkFornecedor = new ContatoCheckBox();
        pnlDatas = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtNrNotaInicial = new ContatoLongTextField();
        txtNrNotaFinal = new ContatoLongTextField();
        pnlFornecedor = new RangeEntityFinderFrame();
        pnlProduto = new RangeEntityFinderFrame();
        contatoPanel3 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        cmbTipoBem = new ContatoComboBox();
        pnlCentroCusto = new CentroCustoSearchFrame();
        contatoPanel2 = new ContatoPanel();
        btnProcessar = new ContatoButton();
        btnPesquisarItem = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblItemNotaBem = new ContatoTable();
        pnlBens = new ContatoPanel();
        scrollDadosbem = new ContatoScrollPane();
        pnlBem = new BemCadrastroImpNotaFiscalFrame();
        contatoToolbarItens1 = new ContatoToolbarItens();

        getContentPane().setLayout(new GridBagLayout());

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(110, 25));
        btnConfirmar.setPreferredSize(new Dimension(130, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(btnConfirmar, gridBagConstraints);

        chkProduto.setText("Filtrar por Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chkProduto, gridBagConstraints);

        chkFornecedor.setText("Filtrar por Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chkFornecedor, gridBagConstraints);

        pnlDatas.setMaximumSize(new Dimension(200, 33));
        pnlDatas.setMinimumSize(new Dimension(400, 40));
        pnlDatas.setPreferredSize(new Dimension(500, 40));

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel2, gridBagConstraints);

        // Only the final-date field has a focus listener, so the date range is checked only when
        // that field loses focus, not when the initial date is edited.
        txtDataFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        contatoLabel1.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(contatoLabel1, gridBagConstraints);

        contatoLabel4.setText("Nr Nota Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(contatoLabel4, gridBagConstraints);

        contatoLabel3.setText("Nr Nota Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        txtNrNotaInicial.setMinimumSize(new Dimension(110, 25));
        txtNrNotaInicial.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlDatas.add(txtNrNotaInicial, gridBagConstraints);

        txtNrNotaFinal.setMinimumSize(new Dimension(110, 25));
        txtNrNotaFinal.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(txtNrNotaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlProduto, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Dados - criação novo Bem"));

        contatoLabel5.setText("Tipo de Bem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(cmbTipoBem, gridBagConstraints);
        contatoPanel3.add(pnlCentroCusto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        btnProcessar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnProcessar.setText("Processar");
        btnProcessar.setMinimumSize(new Dimension(120, 20));
        btnProcessar.setPreferredSize(new Dimension(120, 20));
        btnProcessar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcessarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnProcessar, gridBagConstraints);

        btnPesquisarItem.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarItem.setText("Pesquisar");
        btnPesquisarItem.setMinimumSize(new Dimension(110, 20));
        btnPesquisarItem.setPreferredSize(new Dimension(110, 20));
        btnPesquisarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(btnPesquisarItem, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(700, 100));
        jScrollPane4.setPreferredSize(new Dimension(700, 100));

        // This placeholder 4x4 model never reaches the user, because initFields replaces it with
        // an ItemNotaBemTableModel and its column model.
        tblItemNotaBem.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblItemNotaBem.setMaximumSize(new Dimension(300, 64));
        tblItemNotaBem.setMinimumSize(new Dimension(300, 64));
        tblItemNotaBem.setPreferredScrollableViewportSize(new Dimension(300, 64));
        jScrollPane4.setViewportView(tblItemNotaBem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        tabDados.addTab("Pesquisa", contatoPanel1);

        scrollDadosbem.setViewportView(pnlBem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlBens.add(scrollDadosbem, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        pnlBens.add(contatoToolbarItens1, new GridBagConstraints());

        // processarBens switches to this tab after building the Bem list, so the user lands on the
        // edit panel.
        tabDados.addTab("Bens", pnlBens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(tabDados, gridBagConstraints);
    }

    private void btnPesquisarItemActionPerformed(ActionEvent evt) {
        buscarItemNota();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        fechar();
    }

    private void txtDataFinalFocusLost(FocusEvent evt) {
        verificarIntervaloDatas();
    }

    private void btnProcessarActionPerformed(ActionEvent evt) {
        processarBens();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        // Only the selected rows are deleted. Because criarBens reads the table's current objects,
        // deleted items are left out of the next Processar run.
        tblItemNotaBem.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * setVisible blocks while the dialog is modal, so the return line runs only after the dialog
     * closes. bensCriados is assigned only in fechar, so the result is null when afterShow fails
     * or when the window is closed without a successful confirm.
     */
    public static List<Bem> showDialog() {
        ImportarNotaTerceirosBemFrame n = new ImportarNotaTerceirosBemFrame();
        try {
            n.afterShow();
            ContatoManageComponents.manageComponentsState(n.pnlBem, 0, true, 4);
            n.setTitle("Pesquisa de Item de Notas de Terceiros");
            n.setSize(1000, 700);
            n.setLocationRelativeTo(null);
            // Modality has to be set before setVisible; otherwise setVisible returns at once and
            // showDialog would read bensCriados before anything was saved.
            n.setModal(true);
            n.setVisible(true);
        } catch (FrameDependenceException ex) {
            // A dependency failure, such as having no asset types, shows its message and skips
            // setVisible; the dialog is never displayed and the method returns null.
            DialogsHelper.showError(ex.getMessage());
        }
        return n.bensCriados;
    }

    /**
     * Metodo responsavel por buscar os Itens das Notas de Terceiros.
     */
    private void buscarItemNota() {

        // The search body is wrapped in ExecuteWithWait and run through ThreadExecuteWithWait,
        // which shows the wait message given at the end of the method.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {

                    // The request is built from the current screen values at the moment of the
                    // search, so filter changes made later do not affect rows already in the
                    // table.
                    List<ItemNotaTerceiros> itens = (List<ItemNotaTerceiros>) ServiceFactory.getNotaFiscalTerceirosService().execute(criarRequestFindItemNota(), "findItemNotaBem");
                    List<ItemNotaTerceiros> itemNotaTerceiros = new ArrayList<>();

                    // An empty result from the service shows a single message and stops. An empty
                    // result after the model-fiscal filter ends in the second error.
                    if (!itens.isEmpty()) {
                        itemNotaTerceiros = validarItensNotas(itens);
                    } else {
                        DialogsHelper.showError("Nenhum Item De Acordo com Estes Filtros");
                        txtDataInicial.requestFocus();
                        return;
                    }

                    if (!itemNotaTerceiros.isEmpty()) {
                        // The second argument is false, and rows are added to what is already
                        // there. Items already in the table are skipped so none is added twice.
                        itemNotaTerceiros.removeAll(tblItemNotaBem.getObjects());
                        tblItemNotaBem.addRows(itemNotaTerceiros, false);
                    } else {
                        DialogsHelper.showError("Nenhum Item De Acordo com Estes Filtros");
                        txtDataInicial.requestFocus();
                    }
                } catch (ExceptionService ex) {
                    // On a service failure the table keeps its current rows; the full exception
                    // goes to the log and the user sees only a generic message.
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao Buscar os Itens da Nota");
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Buscando os Itens de Notas... Pode demorar alguns minutos!");
    }

    /**
     * Metodo responsavel por fazer o Clear das datas.
     */
    private void clearDatas() {
        // Both dates are cleared even when only one is wrong. The next range check then reports
        // the missing initial date.
        txtDataInicial.clear();
        txtDataFinal.clear();
    }

    /**
     * Metodo responsavel por inicar os fils.
     */
    private void initFields() {

        // The table starts empty, and buscarItemNota appends to it, so rows from several searches
        // with different filters can accumulate.
        tblItemNotaBem.setModel(new ItemNotaBemTableModel(new ArrayList<ItemNotaTerceiros>()));
        tblItemNotaBem.setColumnModel(new ItemNotaBemColumnModel());

        // The supplier finder is restricted to suppliers whose ativo field equals the SIM
        // constant, converted to Short to match that field's type.
        pnlFornecedor.setBaseDAORestrictions(DAOFactory.getInstance().getDAOFornecedor(),
                Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());

        // Each checkbox shows or hides its range panel. The checkbox flags are also sent in the
        // request, so the service receives the ranges even while the panels are hidden.
        chkFornecedor.addComponentToControlVisibility(pnlFornecedor);
        chkProduto.addComponentToControlVisibility(pnlProduto);

        // The default search window is the last 60 days up to today; for example, opening the
        // dialog on day 61 of a year starts the range on day 1.
        txtDataInicial.setCurrentDate(DateUtil.previousDays(new Date(), 60));
        txtDataFinal.setCurrentDate(new Date());

        // The default number range of 0 to 99999999 covers every invoice number of up to eight
        // digits. Its upper bound is below 2147483647, so the later intValue conversion keeps it
        // unchanged.
        txtNrNotaInicial.setLong(0L);
        txtNrNotaFinal.setLong(99999999L);
        // The toolbar is bound to pnlBem. Only its clone and new buttons are hidden, which leaves
        // pnlBem's list to what processarBens supplies.
        contatoToolbarItens1.setBasePanel(pnlBem);
        contatoToolbarItens1.getBtnClone().setVisible(false);
        contatoToolbarItens1.getBtnNew().setVisible(false);

    }

    /**
     * Verifica o intervalo das datas impedi-de colocar datas erradas que podem
     * causar bug.
     */
    private void verificarIntervaloDatas() {

        // Runs only when the final date loses focus. A null final date skips the comparison.
        if (txtDataInicial.getCurrentDate() != null) {

            // The check uses a strict after, so equal dates pass. An initial date of the 10th with
            // a final date of the 9th shows the error, clears both dates and refocuses the initial
            // date.
            if (txtDataFinal.getCurrentDate() != null
                    && txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Inicial Esta Maior que a Data Final");
                clearDatas();
                txtDataInicial.requestFocus();
            }
        } else {
            // A missing initial date is reported even when the final date is also empty, and both
            // fields are cleared.
            DialogsHelper.showError("Informe a Data Inicial!");
            clearDatas();
            txtDataInicial.requestFocus();
        }
    }

    /**
     * Metodo responsavel por criar o CoreRequest para realizar a busca da Nota.
     *
     * @return request
     */
    private CoreRequestContext criarRequestFindItemNota() {

        // The attribute keys set here are the names the service operation findItemNotaBem
        // receives. Supplier and product bounds are always set, and the filtrarFornecedor and
        // filtrarProduto flags accompany them.
        CoreRequestContext request = new CoreRequestContext();

        request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());

        request.setAttribute("fornecedorInicial", pnlFornecedor.getIdentificadorCodigoInicial());
        request.setAttribute("fornecedorFinal", pnlFornecedor.getIdentificadorCodigoFinal());

        request.setAttribute("produtoInicial", pnlProduto.getIdentificadorCodigoInicial());
        request.setAttribute("produtoFinal", pnlProduto.getIdentificadorCodigoFinal());

        request.setAttribute("filtrarFornecedor", chkFornecedor.isSelectedFlag());
        request.setAttribute("filtrarProduto", chkProduto.isSelectedFlag());

        // The invoice-number fields hold longs but are sent as ints through intValue.
        request.setAttribute("nrInicial", txtNrNotaInicial.getLong().intValue());
        request.setAttribute("nrFinal", txtNrNotaFinal.getLong().intValue());

        return request;
    }

    /**
     * Metodo responsavel por realizar a validacao dos Itens Notas de acordo com
     * o Modelo Fiscal.
     *
     * @param itens
     * @return
     * @throws ExceptionService
     */
    private List<ItemNotaTerceiros> validarItensNotas(List<ItemNotaTerceiros> itens) throws ExceptionService {
        // Keeps only items whose fiscal model has integrarPatrimonio equal to 1. Items with any
        // other non-null value are dropped, and their model is recorded as "identificador -
        // descricao" in a set, so each model appears once in the notice. Items whose flag is null
        // are dropped without being reported. For example, with three items whose models are A
        // flagged 1, B flagged 0 and B flagged 0, the method returns only the A item and the
        // notice lists B once.
        List<ItemNotaTerceiros> aux = new ArrayList<>();
        Set<String> mFSemIntegrar = new HashSet<>();

        for (Object o : itens) {
            ItemNotaTerceiros itemI = (ItemNotaTerceiros) o;
            if (itemI.getModeloFiscal().getIntegrarPatrimonio() != null) {
                if (itemI.getModeloFiscal().getIntegrarPatrimonio() == (short) 1) {
                    aux.add(itemI);
                } else {
                    String modeloFiscal = itemI.getModeloFiscal().getIdentificador() + " - " + itemI.getModeloFiscal().getDescricao();
                    mFSemIntegrar.add(modeloFiscal);
                }
            }
        }
        // The notice appears whenever some model was rejected, even if other items passed. When
        // every item is rejected, buscarItemNota also shows its "no items" error after this
        // notice.
        if (!mFSemIntegrar.isEmpty()) {
            String modelosFiscais = "MODELOS FISCAIS COM A OPÇÃO DE INTEGRAR PATRIMÔNIO DESMARCADAS:\n\n";
            modelosFiscais += mFSemIntegrar.stream().collect(Collectors.joining("\n"));
            DialogsHelper.showBigInfo(modelosFiscais);
        }

        return aux;
    }

    /**
     * Runs in two passes. The first checks every Bem and returns at the first invalid one, before
     * anything is saved, leaving the dialog open. The second saves them in order. An empty list
     * gives an empty bensCriados and closes the dialog.
     */
    private void fechar() {
        try {
            for (Object o : pnlBem.getList()) {
                Bem b = (Bem) o;
                if (!pnlBem.isValidBeforeSave(b)) {
                    return;
                }
            }

            bensCriados = new LinkedList<>();
            for (Object o : pnlBem.getList()) {
                Bem b = (Bem) o;
                // The value stored is whatever simpleSave returns, not the Bem passed in.
                bensCriados.add(saveBem(b));
            }
            // Disposing the dialog releases the blocked setVisible call in showDialog, which then
            // returns bensCriados.
            this.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os bens.\n" + ex.getMessage());
        }
    }

    /**
     * Each press builds a fresh Bem list from all current table rows and passes it to pnlBem
     * through setList, then switches to the Bens tab. Nothing is persisted here; saving happens
     * only in fechar.
     */
    private void processarBens() {
        try {
            List aux = criarBens();

            pnlBem.setList(aux);
            pnlBem.first();
            ContatoManageComponents.manageComponentsState(pnlBem, 0, true, 4);
            tabDados.setSelectedComponent(pnlBens);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os itens.");
        }
    }

    /**
     * The local bensCriados shadows the field of the same name, so building Bem objects here never
     * changes what showDialog returns. An empty table yields an empty list.
     */
    private List criarBens() throws ExceptionService {
        List bensCriados = new LinkedList<>();
        List<ItemNotaTerceiros> itens = (List<ItemNotaTerceiros>) tblItemNotaBem.getObjects();
        for (ItemNotaTerceiros item : itens) {
            criarBem(item, bensCriados);
        }
        return bensCriados;
    }

    /**
     * Builds one Bem per item, holding one DocFiscalBem, which in turn holds one
     * DocFiscalBemProduto. Back-references are set in both directions, from the document to the
     * Bem and from the product line to the document. The description, purchase date and the ICMS,
     * ICMS-ST, rate-difference and total values are copied from the item, its invoice and its
     * tax-book line.
     */
    private void criarBem(ItemNotaTerceiros item, List bensCriados) throws ExceptionService {
        Bem vo = new Bem();

        vo.setDescricao(item.getProduto().getNome());
        vo.setItemNotaTerceiros(item);
        vo.setDataCompra(item.getNotaFiscalTerceiros().getDataEntrada());
        vo.setDataCadastro(new Date());
        vo.setValorIcms(item.getItemNotaLivroFiscal().getVrIcms());
        vo.setValorIcmsSt(item.getItemNotaLivroFiscal().getVrIcmsSt());
        vo.setValorIcmsDifAliquota(item.getItemNotaLivroFiscal().getVrDifAliquota());
        vo.setValorCompra(item.getItemNotaLivroFiscal().getValorTotal());
        // The asset type and cost center are read at Processar time and shared by every Bem in the
        // batch; to change them for a batch, pick new values and press Processar again.
        vo.setTipoBem((TipoBem) this.cmbTipoBem.getSelectedItem());
        vo.setCentroCusto((CentroCusto) this.pnlCentroCusto.getCurrentObject());

        NotaFiscalTerceiros nota = item.getNotaFiscalTerceiros();
        DocFiscalBem doc = new DocFiscalBem();
        doc.setBem(vo);
        doc.setNumeroNota(nota.getNumeroNota());
        doc.setDataEmissao(nota.getDataEmissao());
        doc.setChaveNFe(nota.getChaveNFE());
        doc.setSerie(nota.getSerie());
        doc.setModeloDocFiscal(nota.getModeloDocFiscal());
        doc.setIndicadorEmitente((short) 1);
        // The document's pessoa comes from the invoice's supplier billing unit, through its
        // fornecedor.
        doc.setPessoa(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa());

        List<DocFiscalBemProduto> prod = new LinkedList<>();

        DocFiscalBemProduto dfBemProd = new DocFiscalBemProduto();
        dfBemProd.setProduto(item.getProduto());
        dfBemProd.setDocFiscalBem(doc);
        prod.add(dfBemProd);

        doc.setProdutos(prod);

        List<DocFiscalBem> docFiscalBem = new ArrayList<>();
        docFiscalBem.add(doc);

        vo.setDocFiscaisBem(docFiscalBem);

        bensCriados.add(vo);
    }

    /**
     * Persiste um item de Bem.
     * @param bem
     * @return
     * @throws ExceptionService 
     */
    private Object saveBem(Bem bem) throws ExceptionService {
        // Persists through the Bem DAO obtained from DAOFactory; the saved object is returned
        // untyped, and fechar collects it into bensCriados.
        return Service.simpleSave(DAOFactory.getInstance().getDAOBem(), bem);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List ob = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoBemDAO());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException(
                        LinkClass.newInstance(TipoBemFrame.class).
                        setTexto("Primeiro, cadastre os Tipos de Bens.")
                );
            }
            // DefaultComboBoxModel selects the first element of a non-empty array, so once this
            // succeeds criarBem always receives a selected TipoBem unless the user clears it.
            cmbTipoBem.setModel(new DefaultComboBoxModel<>(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Bem." + ex.getMessage());
        }
        // pnlBem is prepared only after the asset types have loaded, since either failure above
        // leaves the method before this line.
        pnlBem.afterShow();

    }
}
