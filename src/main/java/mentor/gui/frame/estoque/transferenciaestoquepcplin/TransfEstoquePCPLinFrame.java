/*
 * Editing panel for a stock transfer record built from a production-line planning. The user picks
 * a reserve stock center and a planning; a planning is rejected unless it is released for stock
 * reservation. Pressing the process button calls the transfer service in a background task, which
 * fills the origin/destination table and a system observation. The three tables are nested by
 * selection: choosing an origin/destination row lists its transfer items, and choosing an item
 * lists its grades, which can be added or removed. On save the screen is copied into a new entity
 * whose grades, items and transfers are linked to each other, with each item's total quantity
 * summed from its grades before validation.
 */
package mentor.gui.frame.estoque.transferenciaestoquepcplin;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.GrupoPlanejamentoMateriaisLin;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.TransfEstoquePCPLin;
import com.touchcomp.basementor.model.vo.TransfEstoquePCPLinItem;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.transferenciaestoque.model.GradeItemTransfEstColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.GradeItemTransfEstTableModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.ItemTransfEstColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.ItemTransfEstTableModel;
import mentor.gui.frame.estoque.transferenciaestoquepcplin.model.ItemTransfEstPCPColumnModel;
import mentor.gui.frame.estoque.transferenciaestoquepcplin.model.ItemTransfEstPCPTableModel;
import mentor.gui.frame.estoque.transferenciaestoquepcplin.relatorios.IndividualTrasnfEstoquePCPLin;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.transferenciaestoque.GradeItemTransfEstSaldoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Listens to its own four buttons through actionPerformed, and to find events of the planning
 * finder through objectFindChanged.
 */
public class TransfEstoquePCPLinFrame extends BasePanel implements ActionListener, EntityChangedListener {

    /**
     * Shared logger, used only on the error paths of processing and of grade lookup.
     */
    private static TLogger logger = TLogger.get(TransfEstoquePCPLinFrame.class);
    private ContatoButton btnAdicionarGrade;
    private ContatoConfirmButton btnProcessarOS;
    private ContatoDeleteButton btnRemoverGrade;
    private ContatoDeleteButton btnRemoverProduto;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Reserve stock center finder; it must be set before processing and before saving, and becomes
     * read-only once processing succeeds until newAction unlocks it.
     */
    private SearchEntityFrame pnlCentroEstoqueReserva;
    private SearchEntityFrame pnlGrupoEvento;
    /**
     * Planning finder; this panel is registered as its entity listener, so every planning found
     * passes through objectFindChanged before it stays selected.
     */
    private SearchEntityFrame pnlPlanejamento;
    /**
     * Grades of the item selected in tblItensTransf; its model also carries the origin stock
     * center and the movement date used for those grades.
     */
    private ContatoTable tblGrades;
    /**
     * Transfer items of the row selected in tblOrigemDestino.
     */
    private ContatoTable tblItensTransf;
    /**
     * Top-level rows, one origin/destination transfer each; they come from processing or from a
     * loaded record, and they become the entity's transfer list on save.
     */
    private ContatoTable tblOrigemDestino;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Observation text returned by processing; initFields makes it read-only, so the user cannot
     * edit it.
     */
    private ContatoTextArea txtObservacao;

    /**
     * initComponents must run first, because initFields replaces the table models and attaches
     * listeners to the components it creates.
     */
    public TransfEstoquePCPLinFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the layout: header fields above four tabs (Parâmetros, Transferência, Observação,
     * Outros). The DefaultTableModel placeholders set here on all three tables are replaced by the
     * typed models in initFields.
     */
    private void initComponents() {

        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel7 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        pnlPlanejamento = new SearchEntityFrame();
        pnlCentroEstoqueReserva = new SearchEntityFrame();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnProcessarOS = new contato.swing.ContatoConfirmButton();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItensTransf = new contato.swing.ContatoTable();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnAdicionarGrade = new contato.swing.ContatoButton();
        btnRemoverGrade = new contato.swing.ContatoDeleteButton();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblGrades = new contato.swing.ContatoTable();
        contatoPanel6 = new contato.swing.ContatoPanel();
        btnRemoverProduto = new contato.swing.ContatoDeleteButton();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblOrigemDestino = new contato.swing.ContatoTable();
        contatoPanel8 = new contato.swing.ContatoPanel();
        contatoPanel9 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();
        contatoPanel11 = new contato.swing.ContatoPanel();
        pnlGrupoEvento = new SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 17, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel7.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel7.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel7.add(pnlPlanejamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel7.add(pnlCentroEstoqueReserva, gridBagConstraints);

        contatoTabbedPane1.addTab("Parâmetros", contatoPanel7);

        btnProcessarOS.setText("Processar Planejamento");
        btnProcessarOS.setMinimumSize(new java.awt.Dimension(180, 20));
        btnProcessarOS.setPreferredSize(new java.awt.Dimension(180, 20));
        contatoPanel1.add(btnProcessarOS, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // Placeholder model only; initFields installs ItemTransfEstTableModel and its column
        // model.
        tblItensTransf.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensTransf);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        btnAdicionarGrade.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/images/find.png")));
        btnAdicionarGrade.setText("Adicionar");
        btnAdicionarGrade.setMinimumSize(new java.awt.Dimension(129, 20));
        btnAdicionarGrade.setPreferredSize(new java.awt.Dimension(129, 20));
        contatoPanel3.add(btnAdicionarGrade, new java.awt.GridBagConstraints());
        contatoPanel3.add(btnRemoverGrade, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 3, 0);
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        tblGrades.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblGrades);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        contatoPanel6.add(btnRemoverProduto, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        // Fixed minimum and preferred size keep the origin/destination table at 450x80 inside the
        // transfer tab's grid.
        jScrollPane4.setMinimumSize(new java.awt.Dimension(450, 80));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(450, 80));

        tblOrigemDestino.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblOrigemDestino);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel2.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        contatoPanel2.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Transferência", contatoPanel2);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel9);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel11.add(pnlGrupoEvento, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel11);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
        contatoTabbedPane1.getAccessibleContext().setAccessibleName("Outros");
    }

    /**
     * Copies a loaded entity onto the fields; with no current object the screen is left as it is.
     * Each finder needs setCurrentObject followed by currentObjectToScreen for its display to show
     * the value.
     */
    @Override
    public void currentObjectToScreen() {
        TransfEstoquePCPLin vo = (TransfEstoquePCPLin) currentObject;

        if (vo != null) {

            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());

            pnlCentroEstoqueReserva.setCurrentObject(vo.getCentroEstoqueReserva());
            pnlCentroEstoqueReserva.currentObjectToScreen();

            pnlPlanejamento.setCurrentObject(vo.getPlanejamentoProdLinhaProd());
            pnlPlanejamento.currentObjectToScreen();

            // Only the top table is filled here; items and grades appear when the user selects a
            // row, through the listeners set in initFields.
            tblOrigemDestino.addRows(vo.getTransferencias(), false);

            txtObservacao.setText(vo.getObservacaoSistema());

            pnlGrupoEvento.setCurrentObject(vo.getGrupoPlanejamentoMateriais());
            pnlGrupoEvento.currentObjectToScreen();
        }

    }

    /**
     * Always builds a fresh entity from the screen instead of updating currentObject, then makes
     * it the current object. The transfer list is assigned twice: first through getTransferencias,
     * which links grades to items and stamps grade dates, then through setarTransferencias, which
     * sums item totals and links each row back to this entity.
     */
    @Override
    public void screenToCurrentObject() {
        TransfEstoquePCPLin vo = new TransfEstoquePCPLin();
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        // Must come after setDataCadastro, because getTransferencias copies vo.getDataCadastro()
        // into every grade's transfer date.
        vo.setTransferencias(getTransferencias(vo));

        vo.setCentroEstoqueReserva((CentroEstoque) pnlCentroEstoqueReserva.getCurrentObject());
        vo.setPlanejamentoProdLinhaProd((PlanejamentoProdLinhaProd) pnlPlanejamento.getCurrentObject());
        vo.setGrupoPlanejamentoMateriais((GrupoPlanejamentoMateriaisLin) pnlGrupoEvento.getCurrentObject());
        vo.setObservacaoSistema(txtObservacao.getText());
        // Replaces the list set above with one built from the same table rows, now each pointing
        // back to vo and with item totals recomputed from their grades.
        vo.setTransferencias(setarTransferencias(vo));
        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTransfEstoquePCPLin();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Dispatches on the event source to one of the four button handlers; a source other than these
     * buttons is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnProcessarOS)) {
            processarOS();
        } else if (e.getSource().equals(btnRemoverProduto)) {
            removerProduto();
        } else if (e.getSource().equals(btnRemoverGrade)) {
            removerGrade();
        } else if (e.getSource().equals(btnAdicionarGrade)) {
            adicionarGrade();
        }
    }

    /**
     * Connects each finder to its DAO, registers listeners, and swaps the placeholder table models
     * for the typed models.
     */
    private void initFields() {

        pnlPlanejamento.setBaseDAO(DAOFactory.getInstance().getPlanejamentoProdLinhaProdDAO());
        pnlCentroEstoqueReserva.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlGrupoEvento.setBaseDAO(DAOFactory.getInstance().getDAOGrupoPlanejamentoMateriaisLin());
        pnlGrupoEvento.getLblCustom().setText("Grupo Evento");

        // setReadWriteDontUpdate is used for all three finders, the same mode in each case.
        pnlPlanejamento.setReadWriteDontUpdate();

        pnlPlanejamento.addEntityChangedListener(this);

        pnlCentroEstoqueReserva.setReadWriteDontUpdate();

        pnlGrupoEvento.setReadWriteDontUpdate();

        btnRemoverGrade.addActionListener(this);
        btnRemoverProduto.addActionListener(this);
        btnAdicionarGrade.addActionListener(this);
        btnProcessarOS.addActionListener(this);

        // Typed model and column model for the transfer items; the table is made editable.
        tblItensTransf.setModel(new ItemTransfEstTableModel(null));
        tblItensTransf.setColumnModel(new ItemTransfEstColumnModel());
        tblItensTransf.setReadWrite();

        tblGrades.setReadWrite();
        // The grade model starts with no stock center and the current date; the center is set when
        // an origin/destination row is selected, and the date is reset on each processing run.
        tblGrades.setModel(new GradeItemTransfEstTableModel(null, new Date()));
        tblGrades.setColumnModel(new GradeItemTransfEstColumnModel(null));

        // When an item is selected, its grades are shown; an empty selection leaves the grade
        // table as it was.
        tblItensTransf.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemTransfCentroEstoque item = (ItemTransfCentroEstoque) tblItensTransf.getSelectedObject();
                if (item != null) {
                    tblGrades.addRows(item.getGradeItemTransCentroEst(), false);
                }
            }
        });

        setSize(new Dimension(1024, 800));
        setPreferredSize(new Dimension(1024, 800));

        tblOrigemDestino.setModel(new ItemTransfEstPCPTableModel(null));
        tblOrigemDestino.setColumnModel(new ItemTransfEstPCPColumnModel());
        tblOrigemDestino.setReadWrite();

        // When an origin/destination row with a generated transfer is selected, its items are
        // listed and the grade model gets the row's origin stock center. Rows without a transfer
        // leave both lower tables unchanged.
        tblOrigemDestino.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                TransfEstoquePCPLinItem item = (TransfEstoquePCPLinItem) tblOrigemDestino.getSelectedObject();
                if ((item != null) && (item.getTransferenciaCentroEst() != null)) {
                    tblItensTransf.addRows(item.getTransferenciaCentroEst().getItemTransfCentroEstoque(), false);
                    ((GradeItemTransfEstTableModel) tblGrades.getModel()).setCentroEstoque(item.getCentroEstoqueOrin());
                }
            }
        });

        pnlPlanejamento.addEntityChangedListener(this);
        // The observation comes only from processing, so the user cannot type into it.
        txtObservacao.setReadOnly();
    }

    /**
     * Runs the planning calculation as a MentorRunnable registered with MainFrame, so the work
     * happens inside run. The reserve center and the planning are checked first; if either is
     * missing, an info message is shown and nothing is computed.
     */
    private void processarOS() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando Necessidades") {
            @Override
            public void run() {
                try {
                    if (pnlCentroEstoqueReserva.getCurrentObject() == null) {
                        DialogsHelper.showInfo("Informe o centro de estoque.");
                        return;
                    }
                    if (pnlPlanejamento.getCurrentObject() == null) {
                        DialogsHelper.showInfo("Informe o planejamento.");
                        return;
                    }

                    // The service receives the planning, the reserve stock center and the
                    // logged-in company under these attribute names, for the operation
                    // gerarTransfCentEstPCPLin.
                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("planejamento", pnlPlanejamento.getCurrentObject());
                    cq.setAttribute("centroEstoqueReserva", pnlCentroEstoqueReserva.getCurrentObject());
                    cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());

                    // The result map is read under two keys: "itens" holds the origin/destination
                    // rows and "observacao" holds the system observation text.
                    HashMap h = (HashMap) CoreServiceFactory.getServiceTransfCentroEstoque().execute(cq, "gerarTransfCentEstPCPLin");
                    List itens = (List) h.get("itens");
                    String str = (String) h.get("observacao");
                    tblOrigemDestino.addRows(itens, false);
                    ((GradeItemTransfEstTableModel) tblGrades.getModel()).setDataMovimentacao(new Date());
                    txtObservacao.setText(str);
                    // The extra notice appears only when the observation has a character other
                    // than whitespace; for example "  " shows no notice, and "Falta saldo" does.
                    if ((str != null) && (str.trim().length() > 0)) {
                        DialogsHelper.showInfo("Existem observações a serem lidas.");
                    }
                    // Locks both inputs after a successful run so the rows on screen stay
                    // consistent with the planning and center they were computed from; newAction
                    // unlocks them. On an ExceptionService the locks are not applied.
                    pnlCentroEstoqueReserva.setReadOnly();
                    pnlCentroEstoqueReserva.manageStateComponents();
                    pnlPlanejamento.setReadOnly();
                    pnlPlanejamento.manageStateComponents();
                    DialogsHelper.showInfo("Cálculos realizados com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao calcular a transferencia.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);

    }

    /**
     * Removes only the rows selected in the item table, through the table's standard model.
     */
    private void removerProduto() {
        tblItensTransf.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Removes only the rows selected in the grade table.
     */
    private void removerGrade() {
        tblGrades.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds the grades found for the selected item's product and origin to the grade table, passing
     * true to addRows where the selection listeners pass false. Without a selected item, it shows
     * a message and returns. A lot-not-found failure gets its own message, separate from other
     * service errors.
     */
    private void adicionarGrade() {
        ItemTransfCentroEstoque item = (ItemTransfCentroEstoque) tblItensTransf.getSelectedObject();
        if (item == null) {
            DialogsHelper.showInfo("Selecione um item de transferencia.");
            return;
        }
        try {
            List grades = GradeItemTransfEstSaldoUtilities.findGradesItemTransfEstoque(item.getProduto(), item.getOrigem());
            // Each found grade must point to its owning item before it enters the table, so that
            // the item link is present when the record is saved.
            grades = setaOrigem(grades, item);
            tblGrades.addRows(grades, true);
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nenhum lote encontrado:\n" + ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os lotes de fabricação:\n" + ex.getMessage());
        }
    }

    /**
     * Despite its name, sets the owning transfer item on every grade and returns a new list with
     * the same grade objects in the same order; an empty input gives an empty list.
     */
    private List setaOrigem(List grades, ItemTransfCentroEstoque item) {
        List l = new ArrayList();
        for (Object o : grades) {
            GradeItemTransfCentroEstoque i = (GradeItemTransfCentroEstoque) o;
            i.setItemTransfCentroEst(item);
            l.add(i);
        }
        return l;
    }

    /**
     * Builds the entity's transfer list from the top table. For each row with a generated
     * transfer, every item's quantidadeTotal becomes the sum of its grade quantities: grades 2.5
     * and 4.0 give 6.5, and an item with no grades gets 0.0. Rows without a transfer are still
     * added, and every row gets vo as its parent.
     */
    private List<TransfEstoquePCPLinItem> setarTransferencias(TransfEstoquePCPLin vo) {
        List<TransfEstoquePCPLinItem> transferencias = new ArrayList<TransfEstoquePCPLinItem>();
        for (Object ob : tblOrigemDestino.getObjects()) {
            TransfEstoquePCPLinItem t = (TransfEstoquePCPLinItem) ob;
            if (t.getTransferenciaCentroEst() != null) {
                for (ItemTransfCentroEstoque item : t.getTransferenciaCentroEst().getItemTransfCentroEstoque()) {
                    Double qtdeTotal = 0.0;
                    for (GradeItemTransfCentroEstoque gr : item.getGradeItemTransCentroEst()) {
                        qtdeTotal = qtdeTotal + gr.getQuantidade();
                    }
                    item.setQuantidadeTotal(qtdeTotal);
                }
            }
            t.setTransfEstoquePCPLin(vo);
            transferencias.add(t);
        }
        return transferencias;
    }

    /**
     * Unlocks the reserve center and planning finders that processing locked;
     * manageStateComponents applies the new state to each finder's components.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlCentroEstoqueReserva.setReadWrite();
        pnlPlanejamento.setReadWrite();

        pnlCentroEstoqueReserva.manageStateComponents();
        pnlPlanejamento.manageStateComponents();
    }

    /**
     * Validates the entity built by screenToCurrentObject, so it reads currentObject and not the
     * fields. Checks run in order and the first failure shows its message and returns false.
     * Header fields are checked first, then at least one transfer row, then for each row its
     * origin and destination centers, a generated transfer, and at least one item. With every
     * check passed, the last value assigned is true.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        TransfEstoquePCPLin vo = (TransfEstoquePCPLin) currentObject;

        //valida campo descricao
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCentroEstoqueReserva());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o centro de estoque para reserva.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanejamentoProdLinhaProd());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o planejamento para reserva.");
            return false;
        }

        // A record with no origin/destination rows is rejected here, so the loop below only runs
        // on a non-empty list.
        retValue = vo.getTransferencias().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Informe os itens para a transferencia.");
            return false;
        }

        for (TransfEstoquePCPLinItem item : vo.getTransferencias()) {
            retValue = TextValidation.validateRequired(item.getCentroEstoqueOrin());
            if (!retValue) {
                DialogsHelper.showInfo("Centro de estoque de origem  é obrigatório.");
                return false;
            }

            retValue = TextValidation.validateRequired(item.getCentroEstoqueDest());
            if (!retValue) {
                DialogsHelper.showInfo("Centro de estoque de destino  é obrigatório.");
                return false;
            }

            // A row without a transfer means processing has not produced it; this check has to
            // come before the item count below, which dereferences the transfer.
            retValue = item.getTransferenciaCentroEst() != null;
            if (!retValue) {
                DialogsHelper.showInfo("Realize o processamento das OS.");
                return false;
            }

            retValue = item.getTransferenciaCentroEst().getItemTransfCentroEstoque().size() > 0;
            if (!retValue) {
                DialogsHelper.showInfo("A transferencia deve possuir ao menos um item.");
                return false;
            }
        }
        return retValue;
    }

    /**
     * Opens the shared report frame with the individual report panel under the "Individual" tab.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualTrasnfEstoquePCPLin());
        relatorio.setVisible(true);
    }

    /**
     * Prepares the rows for saving, skipping rows with no generated transfer. For every item it
     * sets each grade's transfer date to the entity's dataCadastro and each grade's owning item,
     * then sets the item's owning transfer. The rows returned are those in the top table, skipped
     * ones included.
     */
    private List<TransfEstoquePCPLinItem> getTransferencias(TransfEstoquePCPLin vo) {
        for (Object o : tblOrigemDestino.getObjects()) {
            TransfEstoquePCPLinItem tr = (TransfEstoquePCPLinItem) o;
            if (tr.getTransferenciaCentroEst() == null) {
                continue;
            }
            for (ItemTransfCentroEstoque item : tr.getTransferenciaCentroEst().getItemTransfCentroEstoque()) {
                for (GradeItemTransfCentroEstoque gr : item.getGradeItemTransCentroEst()) {
                    gr.setDataTransferencia(vo.getDataCadastro());
                    gr.setItemTransfCentroEst(item);
                }
                item.setTransfCentroEstoque(tr.getTransferenciaCentroEst());
            }
        }
        return tblOrigemDestino.getObjects();
    }

    /**
     * Empty on purpose; only find events from the planning finder need handling.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Accepts a found planning only if getLiberarReservaEstoque is non-null and nonzero: a value
     * of 1 keeps it, while 0 or null shows a message and clears the finder. A null change, as when
     * the finder is emptied, passes without a message. The cast holds because only pnlPlanejamento
     * registers this listener.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        PlanejamentoProdLinhaProd p = (PlanejamentoProdLinhaProd) change;
        if ((p != null) && (p.getLiberarReservaEstoque() == null || p.getLiberarReservaEstoque().shortValue() == 0)) {
            DialogsHelper.showInfo("Planejamento ainda não liberado para efetuar reserva de estoque.");
            pnlPlanejamento.clear();
        }
    }

    /**
     * Cloning is refused every time with an ExceptionService, so a record of this kind cannot be
     * duplicated from the screen.
     */
    @Override
    public void cloneObject() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }
}
