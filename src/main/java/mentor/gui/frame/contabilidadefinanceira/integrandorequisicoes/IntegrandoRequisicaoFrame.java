/*
 * Builds a screen that integrates stock requisitions over a date period into ledger entries and
 * shows what the service produced for each item. The user fills the period, the company, the
 * filter tables (species, subspecies, requisition natures) and the flags. The search button checks
 * the period and existing locks, then hands a MentorRunnable to MainFrame. That task packs the
 * fields into a new IntegracaoRequisicao with screenToCurrentObject, passes it to
 * ServiceIntegracaoRequisicaoImpl.integrarRequisicoesPeriodo, and on a result without errors
 * writes the same object back with currentObjectToScreen. Selecting an item row fills the detail
 * tabs, and rows with suspicious entries are tinted red or yellow.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoEspecie;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoItem;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoNaturezaRequisicao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoSubespecie;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorservice.service.impl.integracaorequisicao.ServiceIntegracaoRequisicaoImpl;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.dao.impl.BloqueioLancamentoContabilDAO;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model.IntegrandoRequisicaoItemColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model.IntegrandoRequisicaoItemTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model.IntegrandoRequisicaoReqColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model.IntegrandoRequisicaoReqTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model.LancCentroCustoIntegracaoRequisicaoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model.LancCentroCustoIntegracaoRequisicaoTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model.LancGerencialIntegracaoRequisicaoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model.LancGerencialIntegracaoRequisicaoTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.dadosbasicos.especie.model.EspecieColumnModel;
import mentor.gui.frame.dadosbasicos.especie.model.EspecieTableModel;
import mentor.gui.frame.dadosbasicos.subespecie.model.SubEspecieColumnModel;
import mentor.gui.frame.dadosbasicos.subespecie.model.SubEspecieTableModel;
import mentor.gui.frame.estoque.naturezarequisicao.model.NatRequisicaoColumnModel;
import mentor.gui.frame.estoque.naturezarequisicao.model.NatRequisicaoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.BloqueioContabilService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * One actionPerformed serves as the listener for the three processing checkboxes and the six
 * filter buttons, telling them apart by event source. The search button has its own anonymous
 * listener. Edit, clone and multiple delete always throw, so a record can only be created by a
 * search and saved, or loaded and deleted one at a time.
 */
public class IntegrandoRequisicaoFrame extends BasePanel implements Confirm, Delete, ActionListener, OptionMenuClass {

    private ContatoSearchButton btnPesquisarEspecie;
    private ContatoSearchButton btnPesquisarNatRequisicao;
    /**
     * Wired in initComponents through an anonymous listener rather than through this frame's
     * actionPerformed. Several validation failures move the focus back to it.
     */
    private ContatoButton btnPesquisarRequisicoes;
    private ContatoSearchButton btnPesquisarSubEspecie;
    private ContatoDeleteButton btnRemoverEspecie;
    private ContatoDeleteButton btnRemoverNatRequisicao;
    private ContatoDeleteButton btnRemoverSubEspecie;
    /**
     * Its flag is stored on the integration object, so the service receives it with the rest of
     * the fields when a search runs.
     */
    private ContatoCheckBox chcExcluirItensCustoZero;
    /**
     * Copied to and from the integration object like the other flags, but toggling it does not
     * trigger a new search; only the three processing checkboxes do.
     */
    private ContatoCheckBox chcGerarLancamentoAnalitico;
    private ContatoCheckBox chcProcessarLancCentroCusto;
    private ContatoCheckBox chcProcessarLancContabeis;
    private ContatoCheckBox chcProcessarLancGerenciais;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoTabbedPane contatoTabbedPane4;
    private ContatoButtonGroup groupTipoLancamento;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    /**
     * Set to the item count only after a search that returned no errors; loading a saved record
     * leaves it untouched.
     */
    private JLabel lblNrRequisicoes;
    /**
     * Read-only: its value comes either from newAction, which sets the logged company, or from a
     * loaded record.
     */
    private SearchEntityFrame pnlEmpresa;
    private ContatoPanel pnlFiltros;
    private ContatoPanel pnlPrincipal;
    private ContatoTable tblEspecies;
    /**
     * Built by getTableItens so its rows can be tinted. Its selection listener refills the four
     * detail tables, and its rows become the integration's items when the screen is packed.
     */
    private ContatoTable tblItens;
    /**
     * Built by getTableContabil so each ledger entry can be tinted by its own value and accounts.
     */
    private ContatoTable tblLancamentoContabil;
    private ContatoTable tblLancamentosCentroCusto;
    private ContatoTable tblLancamentosGerenciais;
    private ContatoTable tblNaturezaRequisicao;
    private ContatoTable tblRequisicoes;
    private ContatoTable tblSubespecies;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Read-only. screenToCurrentObject copies it to the new object only when it holds a positive
     * number.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtObservacao;

    /**
     * The order matters: initComponents creates every component, initTable then replaces the
     * placeholder models on the tables it created, and initFields registers listeners on them.
     * Calling either of the later two first would hit null fields.
     */
    public IntegrandoRequisicaoFrame() {
        initComponents();
        initTable();
        initFields();
    }

    /**
     * Registers this frame as the listener of the three processing checkboxes and of the search
     * and remove buttons of the three filter tables. Every event from these components then ends
     * up in actionPerformed.
     */
    private void initFields() {
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        // Only code sets the company here, so the user cannot pick a different one by hand.
        pnlEmpresa.setReadOnly();
        chcProcessarLancCentroCusto.addActionListener(this);
        chcProcessarLancContabeis.addActionListener(this);
        chcProcessarLancGerenciais.addActionListener(this);

        btnPesquisarEspecie.addActionListener(this);
        btnPesquisarSubEspecie.addActionListener(this);
        btnPesquisarNatRequisicao.addActionListener(this);
        btnRemoverEspecie.addActionListener(this);
        btnRemoverSubEspecie.addActionListener(this);
        btnRemoverNatRequisicao.addActionListener(this);

        chcExcluirItensCustoZero.setReadWriteDontUpdate();
    }

    /**
     * Replaces the placeholder DefaultTableModels from initComponents with domain table and column
     * models, each starting from an empty list. The item table also gets the selection listener
     * that drives the detail tabs.
     */
    private void initTable() {
        tblItens.setModel(new IntegrandoRequisicaoItemTableModel(new ArrayList()));
        tblItens.setColumnModel(new IntegrandoRequisicaoItemColumnModel());
        tblItens.setReadWrite();
        tblItens.setGetOutTableLastCell(false);
        tblItens.setProcessFocusFirstCell(false);
        tblItens.setDontController();

        // Runs on every selection change of the item table. Each time, it repopulates the
        // Contábil, Gerencial, Centro Custo and Requisições tabs from the collections held by the
        // newly selected item.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                IntegracaoRequisicaoItem item = (IntegracaoRequisicaoItem) tblItens.getSelectedObject();
                if (item != null) {
                    // The accounting batch may be null, for example when ledger entries were not
                    // generated. In that case the Contábil tab is cleared.
                    if (item.getLoteContabil() != null) {
                        tblLancamentoContabil
                                .addRows(item.getLoteContabil().getLancamentos(), false);
                    } else {
                        tblLancamentoContabil.clear();
                    }
                    // Managerial entries, cost-center entries and requisitions are read straight
                    // from the selected item, with no null check of their own, unlike the
                    // accounting batch above.
                    tblLancamentosGerenciais
                            .addRows(item.getLancamentosCtbGerencial(), false);
                    tblLancamentosCentroCusto
                            .addRows(item.getLancamentosCentroCusto(), false);
                    tblRequisicoes
                            .addRows(item.getRequisicoes(), false);
                } else {
                    tblLancamentoContabil.clear();
                    tblLancamentosGerenciais.clear();
                    tblLancamentosCentroCusto.clear();
                    tblRequisicoes.clear();
                }
            }
        });

        // The four detail tables are read-only; they only display what the selected item carries.
        tblLancamentoContabil.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamentoContabil.setColumnModel(new LancamentoColumnModel());
        tblLancamentoContabil.setReadOnly();

        tblRequisicoes.setModel(new IntegrandoRequisicaoReqTableModel(new ArrayList()));
        tblRequisicoes.setColumnModel(new IntegrandoRequisicaoReqColumnModel());
        tblRequisicoes.setReadOnly();

        tblLancamentosGerenciais.setModel(new LancGerencialIntegracaoRequisicaoTableModel(new ArrayList()));
        tblLancamentosGerenciais.setColumnModel(new LancGerencialIntegracaoRequisicaoColumnModel());
        tblLancamentosGerenciais.setReadOnly();

        tblLancamentosCentroCusto.setModel(new LancCentroCustoIntegracaoRequisicaoTableModel(new ArrayList()));
        tblLancamentosCentroCusto.setColumnModel(new LancCentroCustoIntegracaoRequisicaoColumnModel());
        tblLancamentosCentroCusto.setReadOnly();

        // The three filter tables are read-write because their rows are added and removed through
        // the search and remove buttons. screenToCurrentObject wraps each row into a link entity.
        tblEspecies.setModel(new EspecieTableModel(new ArrayList()));
        tblEspecies.setColumnModel(new EspecieColumnModel());
        tblEspecies.setReadWrite();

        tblSubespecies.setModel(new SubEspecieTableModel(new ArrayList()));
        tblSubespecies.setColumnModel(new SubEspecieColumnModel());
        tblSubespecies.setReadWrite();

        tblNaturezaRequisicao.setModel(new NatRequisicaoTableModel(new ArrayList()));
        tblNaturezaRequisicao.setColumnModel(new NatRequisicaoColumnModel());
        tblNaturezaRequisicao.setReadWrite();
    }

    /**
     * Builds the whole layout with GridBagLayout. The tables receive throwaway DefaultTableModels
     * here, with four empty rows and generic titles, which initTable later replaces. Only the
     * search button gets a listener in this method.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        groupTipoLancamento = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPrincipal = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblNrRequisicoes = new JLabel();
        contatoPanel3 = new ContatoPanel();
        chcProcessarLancContabeis = new ContatoCheckBox();
        chcProcessarLancGerenciais = new ContatoCheckBox();
        chcProcessarLancCentroCusto = new ContatoCheckBox();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlFiltros = new ContatoPanel();
        contatoTabbedPane4 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        btnPesquisarEspecie = new ContatoSearchButton();
        btnRemoverEspecie = new ContatoDeleteButton();
        jScrollPane5 = new JScrollPane();
        tblEspecies = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        btnPesquisarSubEspecie = new ContatoSearchButton();
        btnRemoverSubEspecie = new ContatoDeleteButton();
        jScrollPane6 = new JScrollPane();
        tblSubespecies = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        btnPesquisarNatRequisicao = new ContatoSearchButton();
        btnRemoverNatRequisicao = new ContatoDeleteButton();
        jScrollPane8 = new JScrollPane();
        tblNaturezaRequisicao = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        pnlEmpresa = new SearchEntityFrame();
        chcExcluirItensCustoZero = new ContatoCheckBox();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel12 = new ContatoPanel();
        btnPesquisarRequisicoes = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        // Created through the factory method, not as a plain ContatoTable, so the row tinting of
        // the items is in place before the table is first shown.
        tblItens = getTableItens();
        contatoPanel13 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        // Created through the factory method for per-entry tinting. The selection check inside it
        // reads this field, so this assignment must happen before the table is painted.
        tblLancamentoContabil = getTableContabil();
        jScrollPane3 = new JScrollPane();
        tblLancamentosGerenciais = new ContatoTable();
        jScrollPane4 = new JScrollPane();
        tblLancamentosCentroCusto = new ContatoTable();
        jScrollPane7 = new JScrollPane();
        tblRequisicoes = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        chcGerarLancamentoAnalitico = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();

        // The minimum and preferred sizes are set to the same value, so the panel asks for this
        // size however it is embedded.
        setMinimumSize(new java.awt.Dimension(1210, 1000));
        setPreferredSize(new java.awt.Dimension(1210, 1000));
        setLayout(new GridBagLayout());

        // Groups the period fields. Both dates are required by validarPeriodo before a search or a
        // save.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(270, 90));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(270, 90));

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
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
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlPrincipal.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPrincipal.add(contatoLabel1, gridBagConstraints);

        // The identifier is never typed by the user; currentObjectToScreen fills it from a loaded
        // record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPrincipal.add(txtIdentificador, gridBagConstraints);

        // The count label spans fifty grid columns so its text can grow after a search without
        // shifting the other components.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlPrincipal.add(lblNrRequisicoes, gridBagConstraints);

        // The three flags in this panel are the only checkboxes whose action events re-run the
        // search.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Contabilizar/Processar"));
        contatoPanel3.setMinimumSize(new java.awt.Dimension(470, 60));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(470, 60));

        chcProcessarLancContabeis.setText("Lanc.Contábeis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(chcProcessarLancContabeis, gridBagConstraints);

        chcProcessarLancGerenciais.setText("Lanc. Gerenciais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(chcProcessarLancGerenciais, gridBagConstraints);

        chcProcessarLancCentroCusto.setText("Lanc. Centro Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(chcProcessarLancCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlPrincipal.add(contatoPanel3, gridBagConstraints);

        // Tabs on the left side keep the four filter tabs (Espécie, Subespecie, Nat. Requisição,
        // Outros) stacked vertically.
        contatoTabbedPane4.setTabPlacement(SwingConstants.LEFT);

        contatoPanel8.add(btnPesquisarEspecie, new GridBagConstraints());
        contatoPanel8.add(btnRemoverEspecie, new GridBagConstraints());

        contatoPanel5.add(contatoPanel8, new GridBagConstraints());

        // Placeholder model only; initTable swaps it for an EspecieTableModel.
        tblEspecies.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblEspecies);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane4.addTab("Espécie", contatoPanel5);

        contatoPanel9.add(btnPesquisarSubEspecie, new GridBagConstraints());
        contatoPanel9.add(btnRemoverSubEspecie, new GridBagConstraints());

        contatoPanel7.add(contatoPanel9, new GridBagConstraints());

        tblSubespecies.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblSubespecies);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane4.addTab("Subespecie", contatoPanel7);

        contatoPanel11.add(btnPesquisarNatRequisicao, new GridBagConstraints());
        contatoPanel11.add(btnRemoverNatRequisicao, new GridBagConstraints());

        contatoPanel10.add(contatoPanel11, new GridBagConstraints());

        tblNaturezaRequisicao.setModel(new DefaultTableModel(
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
        jScrollPane8.setViewportView(tblNaturezaRequisicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel10.add(jScrollPane8, gridBagConstraints);

        contatoTabbedPane4.addTab("Nat. Requisição", contatoPanel10);

        // Places the company search panel in the Outros filter tab, with large weights so it takes
        // that tab's spare space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(pnlEmpresa, gridBagConstraints);

        chcExcluirItensCustoZero.setText("Excluir itens/lançamentos com valor/custo zero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcExcluirItensCustoZero, gridBagConstraints);
        contatoTabbedPane4.addTab("Outros", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFiltros.add(contatoTabbedPane4, gridBagConstraints);

        contatoTabbedPane3.addTab("Filtros", pnlFiltros);

        // Gives the item list on the left 300 pixels before the split; the detail tabs take the
        // rest.
        contatoSplitPane1.setDividerLocation(300);

        // The icon is loaded from the classpath at /images/find.png.
        btnPesquisarRequisicoes.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarRequisicoes.setText("Buscar Requisições");
        btnPesquisarRequisicoes.setMaximumSize(new Dimension(180, 20));
        btnPesquisarRequisicoes.setMinimumSize(new Dimension(180, 20));
        btnPesquisarRequisicoes.setPreferredSize(new Dimension(180, 20));
        // Routes clicks through btnPesquisarRequisicoesActionPerformed to the private search
        // method, apart from the shared actionPerformed.
        btnPesquisarRequisicoes.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarRequisicoesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(btnPesquisarRequisicoes, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(600, 300));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(600, 300));

        // Placeholder; initTable installs the real item model, and the custom renderer reads
        // IntegracaoRequisicaoItem objects from that model.
        tblItens.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        contatoPanel12.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel12);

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
                }
        ));
        jScrollPane1.setViewportView(tblLancamentoContabil);

        // The detail tabs appear in this order: Contábil, Gerencial, Lanc. Centro Custo,
        // Requisições. The selection listener fills them all at once.
        contatoTabbedPane2.addTab("Contábil", jScrollPane1);

        tblLancamentosGerenciais.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblLancamentosGerenciais);

        contatoTabbedPane2.addTab("Gerencial", jScrollPane3);

        tblLancamentosCentroCusto.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblLancamentosCentroCusto);

        contatoTabbedPane2.addTab("Lanc. Centro Custo", jScrollPane4);

        jScrollPane7.setMinimumSize(new java.awt.Dimension(600, 300));
        jScrollPane7.setPreferredSize(new java.awt.Dimension(600, 300));

        tblRequisicoes.setModel(new DefaultTableModel(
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
        jScrollPane7.setViewportView(tblRequisicoes);

        contatoTabbedPane2.addTab("Requisições", jScrollPane7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel13.add(contatoTabbedPane2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel13);
        contatoTabbedPane3.addTab("Contabilização", contatoSplitPane1);

        // The observation typed here is copied to the integration object as plain text when the
        // screen is packed.
        contatoLabel4.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtObservacao, gridBagConstraints);

        contatoTabbedPane3.addTab("Outros", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPrincipal.add(contatoTabbedPane3, gridBagConstraints);

        // Only stored as a flag on the integration object; this screen does not itself create one
        // entry per item.
        chcGerarLancamentoAnalitico.setText("Gerar Lançamentos Analíticos(Gera um lançamento a cada item requisitado)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPrincipal.add(chcGerarLancamentoAnalitico, gridBagConstraints);

        // Red legend swatch for the row tint that getTableItens and getTableContabil apply to
        // entries with a zero value; the label beside it explains the color.
        contatoPanel2.setBackground(new java.awt.Color(255, 0, 0));
        contatoPanel2.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel2.setForeground(new java.awt.Color(255, 0, 0));
        contatoPanel2.setMaximumSize(new java.awt.Dimension(20, 20));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(20, 20));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(20, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 27;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        pnlPrincipal.add(contatoPanel2, gridBagConstraints);

        // Yellow legend swatch for the tint given to ledger entries whose credit and debit
        // accounts are equal.
        contatoPanel14.setBackground(new java.awt.Color(255, 255, 0));
        contatoPanel14.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel14.setForeground(new java.awt.Color(255, 255, 0));
        contatoPanel14.setMaximumSize(new java.awt.Dimension(20, 20));
        contatoPanel14.setMinimumSize(new java.awt.Dimension(20, 20));
        contatoPanel14.setPreferredSize(new java.awt.Dimension(20, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 27;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(13, 150, 0, 0);
        pnlPrincipal.add(contatoPanel14, gridBagConstraints);

        // A bold label placed next to the red swatch in the same grid row, 5.
        contatoLabel5.setText("Informação que existe Lançamento Contábil e Gerencial com valores zerados");
        contatoLabel5.setFont(new Font("Tahoma", 1, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 28;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        pnlPrincipal.add(contatoLabel5, gridBagConstraints);

        // A bold label placed next to the yellow swatch in grid row 6.
        contatoLabel6.setText("Informação que existe Lançamento Contábil com conta igual de Crédito e Débito ");
        contatoLabel6.setFont(new Font("Tahoma", 1, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 28;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(15, 5, 0, 0);
        pnlPrincipal.add(contatoLabel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Integração", pnlPrincipal);

        // The single outer tab fills the whole frame because of BOTH fill and nonzero weights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Thin bridge from the button's own listener to the search method.
     */
    private void btnPesquisarRequisicoesActionPerformed(ActionEvent evt) {
        btnPesquisarRequisicoes();
    }

    /**
     * Does nothing when there is no current object. The item table is cleared before the new items
     * are added, so rows from an earlier search never stay mixed in. A filter table whose
     * collection on the object is null is left as it was, because its put method clears it only
     * when the collection exists.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            IntegracaoRequisicao vo = (IntegracaoRequisicao) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            chcProcessarLancContabeis.setSelectedFlag(vo.getGerarLancContabil());
            chcProcessarLancGerenciais.setSelectedFlag(vo.getGerarLancGerencial());
            chcProcessarLancCentroCusto.setSelectedFlag(vo.getGerarLancCentroCusto());

            // Clearing the items also leaves no selection, which makes the selection listener
            // empty the detail tabs before the new rows arrive.
            tblItens.clear();
            tblItens.addRows(vo.getItens(), false);
            putEspeciesTable(vo);
            putSubEspeciesTable(vo);
            putNaturezasRequisicaoTable(vo);
            txtObservacao.setText(vo.getObservacao());

            // Shows the company stored on the record even though the field is read-only.
            pnlEmpresa.setAndShowCurrentObject(vo.getEmpresa());
            chcExcluirItensCustoZero.setSelectedFlag(vo.getExcluirItensCustoZero());
            chcGerarLancamentoAnalitico.setSelectedFlag(vo.getGerarLancAnalitico());
        }
    }

    /**
     * Each row shown is the Especie itself, unwrapped from its link entity. getEspecies wraps them
     * again into fresh links on the way back.
     */
    private void putEspeciesTable(IntegracaoRequisicao vo) {
        if (vo.getEspecies() != null) {
            tblEspecies.clearTable();
            for (IntegracaoRequisicaoEspecie e : vo.getEspecies()) {
                tblEspecies.addRow(e.getEspecie());
            }
        }
    }

    /**
     * Same unwrapping as putEspeciesTable, for subspecies.
     */
    private void putSubEspeciesTable(IntegracaoRequisicao vo) {
        if (vo.getSubespecies() != null) {
            tblSubespecies.clearTable();
            for (IntegracaoRequisicaoSubespecie e : vo.getSubespecies()) {
                tblSubespecies.addRow(e.getSubEspecie());
            }
        }
    }

    /**
     * Same unwrapping as putEspeciesTable, for requisition natures.
     */
    private void putNaturezasRequisicaoTable(IntegracaoRequisicao vo) {
        if (vo.getNaturezasRequisicao() != null) {
            tblNaturezaRequisicao.clearTable();
            for (IntegracaoRequisicaoNaturezaRequisicao e : vo.getNaturezasRequisicao()) {
                tblNaturezaRequisicao.addRow(e.getNaturezaRequisicao());
            }
        }
    }

    /**
     * Always builds a brand-new IntegracaoRequisicao rather than editing the current one, then
     * makes it the current object. Every field, item and filter link is re-bound to this new
     * instance.
     */
    @Override
    public void screenToCurrentObject() {
        IntegracaoRequisicao vo = new IntegracaoRequisicao();
        // An empty or non-positive identifier is left unset on the new object. For example, 0 or
        // an empty field sets nothing, while 57 is copied.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The items are whatever the item table holds, usually the ones returned by the last
        // search.
        vo.setItens(tblItens.getObjects());
        // Points each item back at the new parent, so items taken from an earlier object refer to
        // the instance being saved or sent to the service.
        vo.getItens().forEach((it) -> {
            it.setIntegracaoRequisicao(vo);
        });
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setGerarLancContabil(chcProcessarLancContabeis.isSelectedFlag());
        vo.setGerarLancGerencial(chcProcessarLancGerenciais.isSelectedFlag());
        vo.setGerarLancCentroCusto(chcProcessarLancCentroCusto.isSelectedFlag());
        // The filter lists are rebuilt as new link entities on each call; links from a previously
        // loaded record are not reused.
        vo.setEspecies(getEspecies(vo));
        vo.setSubespecies(getSubEspecies(vo));
        vo.setNaturezasRequisicao(getNaturezasRequisicao(vo));
        vo.setEmpresa((Empresa) pnlEmpresa.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        vo.setExcluirItensCustoZero(chcExcluirItensCustoZero.isSelectedFlag());
        vo.setGerarLancAnalitico(chcGerarLancamentoAnalitico.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Wraps each row of the species table into a new IntegracaoRequisicaoEspecie tied to vo. An
     * empty table yields an empty list, never null. The cast holds because findEspecies only adds
     * rows from the species DAO.
     */
    private List<IntegracaoRequisicaoEspecie> getEspecies(IntegracaoRequisicao vo) {
        List<IntegracaoRequisicaoEspecie> ret = new LinkedList<>();
        for (Object obj : tblEspecies.getObjects()) {
            IntegracaoRequisicaoEspecie i = new IntegracaoRequisicaoEspecie();
            i.setEspecie((Especie) obj);
            i.setIntegracaoRequisicao(vo);
            ret.add(i);
        }
        return ret;
    }

    /**
     * Same wrapping as getEspecies, producing IntegracaoRequisicaoSubespecie links.
     */
    private List<IntegracaoRequisicaoSubespecie> getSubEspecies(IntegracaoRequisicao vo) {
        List<IntegracaoRequisicaoSubespecie> ret = new LinkedList<>();
        for (Object obj : tblSubespecies.getObjects()) {
            IntegracaoRequisicaoSubespecie i = new IntegracaoRequisicaoSubespecie();
            i.setSubEspecie((SubEspecie) obj);
            i.setIntegracaoRequisicao(vo);
            ret.add(i);
        }
        return ret;
    }

    /**
     * Same wrapping as getEspecies, producing IntegracaoRequisicaoNaturezaRequisicao links.
     */
    private List<IntegracaoRequisicaoNaturezaRequisicao> getNaturezasRequisicao(IntegracaoRequisicao vo) {
        List<IntegracaoRequisicaoNaturezaRequisicao> ret = new LinkedList<>();
        for (Object obj : tblNaturezaRequisicao.getObjects()) {
            IntegracaoRequisicaoNaturezaRequisicao i = new IntegracaoRequisicaoNaturezaRequisicao();
            i.setNaturezaRequisicao((NaturezaRequisicao) obj);
            i.setIntegracaoRequisicao(vo);
            ret.add(i);
        }
        return ret;
    }

    /**
     * The framework's persistence operations for this screen go through the
     * requisition-integration DAO.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getIntegracaoRequisicaoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Checks run in this order, and the first failure returns false: a current object exists, the
     * period is valid, there is at least one item, every cost-center entry has a cost center, and
     * no lock covers the period. An empty item list shows its own error and returns focus to the
     * search button.
     */
    @Override
    public boolean isValidBeforeSave() {
        IntegracaoRequisicao vo = (IntegracaoRequisicao) currentObject;
        if (vo == null) {
            return false;
        }
        if (!validarPeriodo()) {
            return false;
        }
        if ((vo.getItens() != null) && (!vo.getItens().isEmpty())) {
            // Collects every offending entry before deciding, so one message lists them all. It
            // adds one "Data:" line per entry lacking a cost center, using its item's batch date.
            // An item with two such entries adds the same date twice.
            Boolean achou = false;
            StringBuilder sb = new StringBuilder();
            sb.append("\nExiste lançamento de Centro de Custo, sem estar informado o Centro de Custo!");
            for (IntegracaoRequisicaoItem i : vo.getItens()) {
                for (LancamentoCentroCusto lanc : i.getLancamentosCentroCusto()) {
                    if (ToolMethods.isNull(lanc.getCentroCusto())) {
                        sb.append("\nData: " + ToolDate.dateToStr(i.getDataLote()));
                        achou = true;
                    }
                }
            }
            if (achou) {
                DialogsHelper.showBigInfo(sb.toString());
                btnPesquisarRequisicoes.requestFocus();
                return false;
            }
            // The lock check runs again at save time, not only at search time, so a lock created
            // after the search still blocks saving.
            if (!verificaBloqueio()) {
                return false;
            }
            return true;
        } else {
            DialogsHelper.showError("Não existem Requisições a serem contabilizadas!");
            btnPesquisarRequisicoes.requestFocus();
            return false;
        }
    }

    /**
     * The period is validated and the locks are checked before any task is created, so a failing
     * check never starts the integration. The work itself is handed to MainFrame as a
     * MentorRunnable.
     */
    private void btnPesquisarRequisicoes() {
        if (validarPeriodo() && verificaBloqueio()) {
            MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(), "Integrando Requisicoes") {
                @Override
                public void run() {
                    try {
                        // Packs the current field values into a new object at run time, so the
                        // filters and flags used are those on screen when the task runs.
                        screenToCurrentObject();
                        IntegracaoRequisicao integ = (IntegracaoRequisicao) currentObject;
                        // The integration is requested from the service for the packed object. The
                        // screen is refreshed from integ itself, the same object passed in, and
                        // not from a value taken out of res.
                        ValidResult<IntegracaoRequisicao> res = findRequisicoesPorPeriodo(integ);
                        // With errors, the message combines the errors with any warnings, and the
                        // screen and current object stay as they were.
                        if (res.hasErrors()) {
                            String mensagem = "Erros:\n" + res.getErrors().asString();
                            if (res.hasWarns()) {
                                mensagem += "\n\nAvisos:\n" + res.getWarns().asString();
                            }
                            DialogsHelper.showBigInfo(mensagem);
                        } else {
                            // Warnings alone do not stop the load; they are shown first, and then
                            // the items are loaded.
                            if (res.hasWarns()) {
                                DialogsHelper.showBigInfo(res.getWarns().asString());
                            }
                            // Example: with 12 items returned, the label reads "12 registro(s)
                            // encontrado(s)".
                            lblNrRequisicoes.setText(integ.getItens().size() + " registro(s) encontrado(s)");
                            setCurrentObject(integ);
                            currentObjectToScreen();
                            DialogsHelper.showInfo("Requisições carregadas.");
                        }
                    } catch (Exception ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar Requisições.\n" + ex.getMessage());
                    }
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(e);
        }
    }

    /**
     * Passes the on-screen period and the logged company's group in a request to two checks. The
     * first check asks BloqueioContabilService for earlier requisition locks or integrations, and
     * the second asks the ledger-lock DAO. It returns true only when both come back null or empty.
     * A service failure in the first check shows an error and returns false.
     */
    private boolean verificaBloqueio() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        request.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());

        List bloqueio = null;
        try {
            // Any non-empty result, whatever its contents, counts as a conflict for the period.
            bloqueio = (List) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_BLOQUEIO_REQUISICAO);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Integraçoes anteriores.");
            return false;
        }
        if ((bloqueio != null) && (!bloqueio.isEmpty())) {
            DialogsHelper.showError("Já existe um Bloqueio/Integração de Requisições no período informado.");
            return false;
        }
        // the accounting-entry locks of the company group whose final date falls in the period
        bloqueio = ((BloqueioLancamentoContabilDAO) DAOFactory.getInstance().getIBloqueioLancamentoContabilDAO()).verificaBloqueio(request);
        if ((bloqueio != null) && (!bloqueio.isEmpty())) {
            DialogsHelper.showError("Já existe um Bloqueio de Lançamento Contábil no período informado.");
            return false;
        }
        return true;
    }

    /**
     * Both dates are required, and the start may not come after the end. Date.after is strict, so
     * equal dates pass. For example, 10 to 10 passes, while 11 to 10 fails and moves the focus to
     * Data Inicial.
     */
    private boolean validarPeriodo() {
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Inicial é obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Final é obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Passes the global accounting and managerial options from StaticObjects along with the packed
     * integration. Exceptions propagate to the caller's task.
     */
    private ValidResult<IntegracaoRequisicao> findRequisicoesPorPeriodo(IntegracaoRequisicao integ) throws Exception {
        ServiceIntegracaoRequisicaoImpl service = getBean(ServiceIntegracaoRequisicaoImpl.class);
        return service.integrarRequisicoesPeriodo(integ, StaticObjects.getOpcoesContabeis(), StaticObjects.getOpcoesGerenciais());
    }

    /**
     * Toggling any of the three processing flags re-runs the full search, checks included, but
     * only when the item table already holds rows. With an empty table the toggle just changes the
     * flag. The other branches dispatch the add and remove buttons of the filter tables.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcProcessarLancCentroCusto)
                || e.getSource().equals(chcProcessarLancGerenciais)
                || e.getSource().equals(chcProcessarLancContabeis)) {
            // getObjects is checked for null before its size, so a table with no list simply skips
            // the search.
            if ((tblItens.getObjects() != null) && (tblItens.getObjects().size() > 0)) {
                btnPesquisarRequisicoes();
            }
        } else if (btnPesquisarEspecie.equals(e.getSource())) {
            findEspecies();
        } else if (btnPesquisarSubEspecie.equals(e.getSource())) {
            findSubEspecies();
        } else if (btnPesquisarNatRequisicao.equals(e.getSource())) {
            findNatRequisicao();
        } else if (btnRemoverEspecie.equals(e.getSource())) {
            removerEspecies();
        } else if (btnRemoverSubEspecie.equals(e.getSource())) {
            removerSubEspecies();
        } else if (btnRemoverNatRequisicao.equals(e.getSource())) {
            removerNatRequisicao();
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    /**
     * Deleting several records at once is always refused with this exception.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida. Utilizar a exclusão de um único registro!");
    }

    /**
     * Offers a single menu option, id 0, which processOption maps to the search for an integration
     * by requisition.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(0).setTexto("Pesquisar Requisições"));
        return l;
    }

    /**
     * Only option 0 is handled. When getCurrentState returns 1 the search is refused with a
     * message; in any other state the dialog opens.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            if (this.getCurrentState() == 1) {
                DialogsHelper.showError("Não é possivel pesquisar Requisições enquanto se integra Requisições");
            } else {
                pesquisarIntegracaoRequisicaoPorRequisicao();
            }
        }
    }

    /**
     * Opens the requisition search dialog. A null result leaves the screen unchanged. Otherwise
     * the integration found becomes the one-element navigation list, first() shows it, and the
     * component state is reset through ManageComponents.
     */
    private void pesquisarIntegracaoRequisicaoPorRequisicao() {
        IntegracaoRequisicao integrandoRequisicao = PesquisarRequisicaoPanel.showDialog();
        if (integrandoRequisicao != null) {
            List<IntegracaoRequisicao> listIntegracaoRequisicao = new ArrayList<IntegracaoRequisicao>();
            listIntegracaoRequisicao.add(integrandoRequisicao);
            setList(listIntegracaoRequisicao);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    /**
     * Saved integrations are never edited through this screen.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não Permitida.");
    }

    /**
     * Cloning is always refused.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Operação não Permitida.");
    }

    /**
     * After the base class prepares a new record, this re-enables the period fields and the three
     * flags, selects all three flags, and sets the company to the logged one. A new integration
     * therefore starts with contábil, gerencial and centro de custo processing all on.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataInicial.setEnabled(true);
        txtDataFinal.setEnabled(true);
        chcProcessarLancCentroCusto.setEnabled(true);
        chcProcessarLancContabeis.setEnabled(true);
        chcProcessarLancGerenciais.setEnabled(true);
        chcProcessarLancCentroCusto.setSelected(true);
        chcProcessarLancGerenciais.setSelected(true);
        chcProcessarLancContabeis.setSelected(true);
        pnlEmpresa.setAndShowCurrentObject(StaticObjects.getLogedEmpresa());
    }

    /**
     * Adds each species chosen in the finder unless the table already contains an equal object, so
     * picking the same species again creates no duplicate. For example, with A listed and A and B
     * picked, only B is added.
     */
    private void findEspecies() {
        List esp = finderLista(DAOFactory.getInstance().getDAOEspecie());
        for (Object object : esp) {
            if (!tblEspecies.getObjects().contains(object)) {
                tblEspecies.addRow(object);
            }
        }
    }

    /**
     * Same duplicate-skipping add as findEspecies, for subspecies.
     */
    private void findSubEspecies() {
        List esp = finderLista(DAOFactory.getInstance().getDAOSubEspecie());
        for (Object object : esp) {
            if (!tblSubespecies.getObjects().contains(object)) {
                tblSubespecies.addRow(object);
            }
        }
    }

    /**
     * Deletes only the selected rows; screenToCurrentObject reads whatever remains.
     */
    private void removerEspecies() {
        tblEspecies.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerSubEspecies() {
        tblSubespecies.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerNatRequisicao() {
        tblNaturezaRequisicao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Same duplicate-skipping add as findEspecies, for requisition natures.
     */
    private void findNatRequisicao() {
        List esp = finderLista(DAOFactory.getInstance().getDAONaturezaRequisicao());
        for (Object object : esp) {
            if (!tblNaturezaRequisicao.getObjects().contains(object)) {
                tblNaturezaRequisicao.addRow(object);
            }
        }
    }

    /**
     * Overrides the renderer so each cell of an item row is tinted from the item's entries. Red,
     * for a zero-valued entry, takes priority over yellow, for equal credit and debit accounts.
     * Selected rows are left with the renderer's own colors, so the selection stays visible.
     * convertRowIndexToModel makes the lookup use the model row even when the view is sorted.
     */
    private ContatoTable getTableItens() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component component = super.prepareRenderer(renderer, row, column);
                IntegracaoRequisicaoItem vo = (IntegracaoRequisicaoItem) getObject(convertRowIndexToModel(row));
                if (!isLineSelected(row) && contemLancContabilGerencialCentroCustoZerado(vo)) {
                    component.setBackground(Color.RED);
                } else if (!isLineSelected(row) && contemLancContabilComMesmaConta(vo)) {
                    component.setBackground(Color.YELLOW);
                }
                return component;
            }

            // Compares the view row against the selected view rows of tblItens, the field that
            // holds this same table once creation is done.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItens.getSelectedRows().length; i++) {
                    if (tblItens.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

        };
    }

    /**
     * Returns true as soon as one ledger entry in the item's batch, or one managerial entry, has a
     * value that ToolMethods.isWithData rejects. A missing batch skips the ledger part.
     * Cost-center entries are not examined.
     */
    private boolean contemLancContabilGerencialCentroCustoZerado(IntegracaoRequisicaoItem vo) {
        if (vo.getLoteContabil() != null) {
            for (Lancamento l : vo.getLoteContabil().getLancamentos()) {
                if (!ToolMethods.isWithData(l.getValor())) {
                    return true;
                }
            }
        }
        for (LancamentoCtbGerencial l : vo.getLancamentosCtbGerencial()) {
            if (!ToolMethods.isWithData(l.getValor())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when any ledger entry in the item's batch has equal credit and debit accounts
     * according to isEquals. An item without a batch returns false.
     */
    private boolean contemLancContabilComMesmaConta(IntegracaoRequisicaoItem vo) {
        if (vo.getLoteContabil() != null) {
            for (Lancamento l : vo.getLoteContabil().getLancamentos()) {
                if (isEquals(l.getPlanoContaCred(), l.getPlanoContaDeb())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tints each accounting entry with the same rule the item table applies to whole items: red
     * when its value is rejected by isWithData, otherwise yellow when its credit and debit
     * accounts are equal. Selected rows are skipped.
     */
    private ContatoTable getTableContabil() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component component = super.prepareRenderer(renderer, row, column);
                Lancamento vo = (Lancamento) getObject(convertRowIndexToModel(row));
                if (!isLineSelected(row) && !ToolMethods.isWithData(vo.getValor())) {
                    component.setBackground(Color.RED);
                } else if (!isLineSelected(row)
                        && IntegrandoRequisicaoFrame.this.isEquals(vo.getPlanoContaCred(), vo.getPlanoContaDeb())) {
                    component.setBackground(Color.YELLOW);
                }
                return component;
            }

            // Checks the view row against the selected rows of tblLancamentoContabil, the field
            // holding this table after initComponents assigns it.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblLancamentoContabil.getSelectedRows().length; i++) {
                    if (tblLancamentoContabil.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
