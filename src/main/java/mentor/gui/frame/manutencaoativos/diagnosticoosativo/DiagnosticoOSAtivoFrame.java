/*
 * Swing screen that edits one asset work-order diagnosis. The diagnosis holds a list of
 * maintenance services, each service holds procedures, and each procedure holds product-grade
 * items. It also keeps a description, a responsible person, a work order, a need date and a flag
 * for generating a warehouse order. The three tables form a master-detail chain through selection
 * listeners, and the nested lists live inside the service and procedure objects, so the services
 * table alone carries the whole tree into the object that is saved. The overridden hooks share
 * currentObject: newAction fills defaults, screenToCurrentObject builds a fresh object,
 * isValidBeforeSave checks it, and confirmAction asks a utility to generate the warehouse order
 * before the base save runs. Edit is refused once the linked warehouse order has a served item or
 * the work order is closed; delete is refused only in the first case.
 */
package mentor.gui.frame.manutencaoativos.diagnosticoosativo;

import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoItens;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServProc;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServico;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.PreProcedimento;
import com.touchcomp.basementor.model.vo.PreProdutoPrevManutencao;
import com.touchcomp.basementor.model.vo.PreServicoProcedimento;
import com.touchcomp.basementor.model.vo.ServicoManutencao;
import com.touchcomp.basementor.model.vo.SetorExecutanteServicos;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manutencaoativos.diagnosticoosativo.model.DiagnosticoOSItensColumnModel;
import mentor.gui.frame.manutencaoativos.diagnosticoosativo.model.DiagnosticoOSItensTableModel;
import mentor.gui.frame.manutencaoativos.diagnosticoosativo.model.DiagnosticoOSProcColumnModel;
import mentor.gui.frame.manutencaoativos.diagnosticoosativo.model.DiagnosticoOSProcTableModel;
import mentor.gui.frame.manutencaoativos.diagnosticoosativo.model.DiagnosticoOSServicoColumnModel;
import mentor.gui.frame.manutencaoativos.diagnosticoosativo.model.DiagnosticoOSServicoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as the ActionListener for the seven table buttons and as the EntityChangedListener for the
 * work-order finder. initFields registers it on each of them.
 */
public class DiagnosticoOSAtivoFrame extends BasePanel implements ActionListener, EntityChangedListener {

    /**
     * Records exceptions caught in confirmAction and objectFindChanged before the user sees a
     * dialog.
     */
    private final static TLogger logger = TLogger.get(DiagnosticoOSAtivoFrame.class);

    public DiagnosticoOSAtivoFrame() {
        // initComponents must run first, because initFields registers listeners and models on
        // components that are still null until initComponents creates them.
        initComponents();
        initFields();
    }

    private void initFields() {
        // Only the work-order finder reports changes to this panel. objectFindChanged uses those
        // reports to reject a work order that already has a diagnosis.
        pnlOrdemServico.addEntityChangedListener(this);
        btnPesquisarProcedimentos.addActionListener(this);
        btnRemoverProcedimentos.addActionListener(this);
        btnCarregarPlano.addActionListener(this);
        btnPesquisarServicos.addActionListener(this);
        btnRemoverServicos.addActionListener(this);
        btnPesquisarItens.addActionListener(this);
        btnRemoverItens.addActionListener(this);

        // These models replace the four-column placeholder DefaultTableModel set in
        // initComponents, so the rows become domain objects that getSelectedObject and getObjects
        // hand back.
        tblItens.setModel(new DiagnosticoOSItensTableModel(null));
        tblItens.setColumnModel(new DiagnosticoOSItensColumnModel());
        tblItens.setReadWrite();

        tblServicos.setModel(new DiagnosticoOSServicoTableModel(null));
        tblServicos.setColumnModel(new DiagnosticoOSServicoColumnModel());
        tblServicos.setReadWrite();
        // Selecting a service loads the procedure list stored in that service into the procedures
        // table. When the selection is cleared the selected object is null, nothing runs, and the
        // procedures table keeps the rows it last showed.
        tblServicos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                DiagnosticoOSAtivoServico servico = (DiagnosticoOSAtivoServico) tblServicos.getSelectedObject();
                if (servico != null) {
                    tblProcedimentos.addRows(servico.getProcedimentos(), false);
                }
            }
        });
        tblProcedimentos.setModel(new DiagnosticoOSProcTableModel(null));
        tblProcedimentos.setColumnModel(new DiagnosticoOSProcColumnModel());
        tblProcedimentos.setReadWrite();
        // Same chain one level down: the selected row here is a procedure, and its stored item
        // list is loaded into the items table. An empty selection leaves the items table
        // unchanged.
        tblProcedimentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                DiagnosticoOSAtivoServProc servico = (DiagnosticoOSAtivoServProc) tblProcedimentos.getSelectedObject();
                if (servico != null) {
                    tblItens.addRows(servico.getItens(), false);
                }
            }
        });

        pnlOrdemServico.setReadWriteDontUpdate();
        pnlOrdemServico.setBaseDAO(CoreDAOFactory.getInstance().getDAOOrdemServicoCore());
        pnlResponsavel.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlPedidoAlmoxarifado.setBaseDAO(CoreDAOFactory.getInstance().getDAOPedidoAlmoxarifado());
        // The warehouse-order finder cannot be edited by the user; it is only filled from the
        // loaded diagnosis in currentObjectToScreen.
        pnlPedidoAlmoxarifado.setReadOnly();
    }

    /**
     * Builds the widget tree: a tab pane with tabs on the left side. The Dados tab holds the
     * header fields and finders. The Diagnostico tab holds a vertical split whose top half is a
     * horizontal split of services and procedures, with the items table below.
     */
    private void initComponents() {

        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtDescricao = new contato.swing.ContatoTextArea();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataNecessidade = new contato.swing.ContatoDateTextField();
        chcGerarPedido = new contato.swing.ContatoCheckBox();
        pnlResponsavel = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlOrdemServico = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlPedidoAlmoxarifado = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel5 = new contato.swing.ContatoPanel();
        contatoSplitPane2 = new contato.swing.ContatoSplitPane();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        pnlServicos = new contato.swing.ContatoPanel();
        pnlItens1 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblServicos = new contato.swing.ContatoTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        btnRemoverServicos = new contato.swing.ContatoDeleteButton();
        btnPesquisarServicos = new contato.swing.ContatoSearchButton();
        btnCarregarPlano = new contato.swing.ContatoButton();
        pnlItens = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblProcedimentos = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnRemoverProcedimentos = new contato.swing.ContatoDeleteButton();
        btnPesquisarProcedimentos = new contato.swing.ContatoSearchButton();
        pnlItens2 = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblItens = new contato.swing.ContatoTable();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnRemoverItens = new contato.swing.ContatoDeleteButton();
        btnPesquisarItens = new contato.swing.ContatoSearchButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 60));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 60));
        jScrollPane1.setRequestFocusEnabled(false);

        txtDescricao.setColumns(20);
        txtDescricao.setRows(5);
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 4, 0);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Data Necessidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataNecessidade, gridBagConstraints);

        chcGerarPedido.setText("Gerar Pedido de itens ao Almoxarifado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcGerarPedido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel4.add(pnlResponsavel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel4.add(pnlOrdemServico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel4.add(pnlPedidoAlmoxarifado, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel4);

        // The top part of the vertical split starts 150 pixels tall, and the services side of the
        // horizontal split starts 450 pixels wide.
        contatoSplitPane2.setDividerLocation(150);
        contatoSplitPane2.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        contatoSplitPane1.setDividerLocation(450);

        // Placeholder model only; initFields runs afterwards and installs the services model and
        // column model, discarding these four empty rows. The procedures and items tables get the
        // same treatment below.
        tblServicos.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblServicos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        pnlItens1.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnRemoverServicos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnPesquisarServicos, gridBagConstraints);

        btnCarregarPlano.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCarregarPlano.setText("Carregar Plano");
        btnCarregarPlano.setMinimumSize(new java.awt.Dimension(140, 25));
        btnCarregarPlano.setPreferredSize(new java.awt.Dimension(140, 25));
        // Default constraints put this button in the cell after the last added component. That
        // cell is column 1, between the search button at column 0 and the delete button at column
        // 2.
        contatoPanel2.add(btnCarregarPlano, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlItens1.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlServicos.add(pnlItens1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(pnlServicos);

        tblProcedimentos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblProcedimentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        pnlItens.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnRemoverProcedimentos, gridBagConstraints);

        // Labelled Adicionar because its handler appends a blank procedure instead of opening a
        // search dialog.
        btnPesquisarProcedimentos.setText("Adicionar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnPesquisarProcedimentos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlItens.add(contatoPanel1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(pnlItens);

        contatoSplitPane2.setLeftComponent(contatoSplitPane1);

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
        jScrollPane4.setViewportView(tblItens);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        pnlItens2.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(btnRemoverItens, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(btnPesquisarItens, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlItens2.add(contatoPanel3, gridBagConstraints);

        contatoSplitPane2.setRightComponent(pnlItens2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoSplitPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Diagnostico", contatoPanel5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Fills the services, procedures and items tables from the plans of the chosen work order; see
     * carregarPlano.
     */
    private contato.swing.ContatoButton btnCarregarPlano;
    private contato.swing.ContatoSearchButton btnPesquisarItens;
    private contato.swing.ContatoSearchButton btnPesquisarProcedimentos;
    private contato.swing.ContatoSearchButton btnPesquisarServicos;
    private contato.swing.ContatoDeleteButton btnRemoverItens;
    private contato.swing.ContatoDeleteButton btnRemoverProcedimentos;
    private contato.swing.ContatoDeleteButton btnRemoverServicos;
    /**
     * Its flag goes to gerarPedAlmoxarifado, and a value of 1 turns on the need-date and quantity
     * checks in isValidBeforeSave.
     */
    private contato.swing.ContatoCheckBox chcGerarPedido;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoSplitPane contatoSplitPane2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private contato.swing.ContatoPanel pnlItens;
    private contato.swing.ContatoPanel pnlItens1;
    private contato.swing.ContatoPanel pnlItens2;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlOrdemServico;
    /**
     * Read-only finder showing the warehouse order linked to the loaded diagnosis.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPedidoAlmoxarifado;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlResponsavel;
    private contato.swing.ContatoPanel pnlServicos;
    /**
     * Shows the item list of the procedure selected in tblProcedimentos.
     */
    private contato.swing.ContatoTable tblItens;
    /**
     * Shows the procedure list of the service selected in tblServicos.
     */
    private contato.swing.ContatoTable tblProcedimentos;
    /**
     * Holds the top-level service rows; screenToCurrentObject reads its objects as the diagnosis's
     * services.
     */
    private contato.swing.ContatoTable tblServicos;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoDateTextField txtDataNecessidade;
    private contato.swing.ContatoTextArea txtDescricao;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every field as it was. Each finder needs setCurrentObject
        // followed by currentObjectToScreen before the value appears. Only services are loaded
        // here; procedures and items appear as rows are selected.
        DiagnosticoOSAtivo vo = (DiagnosticoOSAtivo) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getObservacao());
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPedidoAlmoxarifado.setCurrentObject(vo.getPedidoAlmoxarifado());
            pnlPedidoAlmoxarifado.currentObjectToScreen();
            pnlResponsavel.setCurrentObject(vo.getResponsavel());
            pnlResponsavel.currentObjectToScreen();
            pnlOrdemServico.setCurrentObject(vo.getOrdemServico());
            pnlOrdemServico.currentObjectToScreen();
            chcGerarPedido.setSelectedFlag(vo.getGerarPedAlmoxarifado());
            tblServicos.addRows(vo.getServicos(), false);
            txtDataNecessidade.setCurrentDate(vo.getDataNecessidade());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object each time instead of updating currentObject, so any property the
        // screen does not hold is not carried over from the loaded diagnosis.
        DiagnosticoOSAtivo vo = new DiagnosticoOSAtivo();
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setObservacao(txtDescricao.getText());
        vo.setPedidoAlmoxarifado((PedidoAlmoxarifado) pnlPedidoAlmoxarifado.getCurrentObject());
        vo.setResponsavel((Pessoa) pnlResponsavel.getCurrentObject());
        // getServicos points every service row back at this new object. Procedures and items keep
        // the parent links they were given when they were created.
        vo.setServicos(getServicos(vo));
        vo.setOrdemServico((OrdemServico) pnlOrdemServico.getCurrentObject());
        vo.setGerarPedAlmoxarifado(chcGerarPedido.isSelectedFlag());
        vo.setDataNecessidade(txtDataNecessidade.getCurrentDate());
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAODiagnosticoOrdemServico();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarProcedimentos)) {
            adicionarProcedimentos();
        }
        if (e.getSource().equals(btnRemoverProcedimentos)) {
            removerProcedimentos();
        }
        if (e.getSource().equals(btnPesquisarItens)) {
            adicionarItens();
        }
        if (e.getSource().equals(btnRemoverItens)) {
            removerItens();
        }
        if (e.getSource().equals(btnPesquisarServicos)) {
            adicionarServicos();
        }
        if (e.getSource().equals(btnRemoverServicos)) {
            removerServicos();
        }
        if (e.getSource().equals(btnCarregarPlano)) {
            carregarPlano();
        }
    }

    private void removerItens() {
        // Deletes the selected rows from the items table only; the procedure and service tables
        // are not touched.
        tblItens.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionarItens() {
        // Items hang off the selected procedure; with no procedure selected the button does
        // nothing.
        DiagnosticoOSAtivoServProc sel = (DiagnosticoOSAtivoServProc) tblProcedimentos.getSelectedObject();
        if (sel == null) {
            return;
        }
        // finderLista returns the grades the user picks. Each grade becomes one item with its
        // parent link set and no quantity given here. When the warehouse-order flag is 1,
        // isValidBeforeSave later requires that quantity to be above zero. Picking the same grade
        // twice gives two items.
        List<GradeCor> grades = finderLista(CoreDAOFactory.getInstance().getDAOGradeCor());

        for (GradeCor grade : grades) {
            DiagnosticoOSAtivoItens d = new DiagnosticoOSAtivoItens();
            d.setGradeCor(grade);
            d.setDiagnosticoOSAtivoServProc(sel);
            sel.getItens().add(d);
        }

        // Reloads the procedure's whole item list, so the table shows both the earlier items and
        // the new ones.
        tblItens.addRows(sel.getItens(), false);
    }

    /**
     * Sets the back-reference of every service row to the diagnosis being built, then returns the
     * table's objects as its service list.
     */
    private List<DiagnosticoOSAtivoServico> getServicos(DiagnosticoOSAtivo vo) {
        for (Object object : tblServicos.getObjects()) {
            ((DiagnosticoOSAtivoServico) object).setDiagnosticoOSAtivo(vo);
        }
        return tblServicos.getObjects();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object built by screenToCurrentObject and stops at the first failing rule,
        // showing a dialog. The order matters: the closed-work-order check below dereferences the
        // work order that the check before it requires.
        DiagnosticoOSAtivo vo = (DiagnosticoOSAtivo) currentObject;
        boolean ret = TextValidation.validateRequired(vo.getObservacao());
        if (!ret) {
            DialogsHelper.showInfo("Campo observação é obrigatorio.");
            txtDescricao.requestFocus();
            return false;
        }

        ret = TextValidation.validateRequired(vo.getOrdemServico());
        if (!ret) {
            DialogsHelper.showInfo("Campo ordem de servico é obrigatorio.");
            return false;
        }

        // An osFechada value of 1 marks a closed work order. With no closing record at all, the
        // order counts as open.
        if (vo.getOrdemServico().getFechamentoOrdemServico() != null
                && vo.getOrdemServico().getFechamentoOrdemServico().getOsFechada().shortValue() == 1) {
            DialogsHelper.showInfo("Ordem de serviço fechada.");
            return false;
        }

        ret = TextValidation.validateRequired(vo.getResponsavel());
        if (!ret) {
            DialogsHelper.showInfo("Campo pessoa responsavel é obrigatorio.");
            return false;
        }

        // A null service list or an empty services table fails here; for example, zero rows leaves
        // ret false.
        ret = (vo.getServicos() != null && vo.getServicos().size() > 0);
        if (!ret) {
            DialogsHelper.showInfo("Serviço é obrigatorio.");
            return false;
        }

        // The date and quantity checks run only when the flag is 1. Example: flag 0 with one
        // service skips this block and returns the true left by the services check. Flag 1 with
        // one item at quantity 0 shows the quantity message and returns false.
        if (vo.getGerarPedAlmoxarifado().shortValue() == 1) {
            // Reads the date from the screen field, which screenToCurrentObject has already copied
            // into the object.
            ret = TextValidation.validateRequired(txtDataNecessidade.getCurrentDate());
            if (!ret) {
                DialogsHelper.showInfo("Campo data necessidade é obrigatorio.");
                return false;
            }
            // Walks every item of every procedure of every service, so a single item at zero or
            // below rejects the save.
            for (DiagnosticoOSAtivoServico servico : vo.getServicos()) {
                for (DiagnosticoOSAtivoServProc proc : servico.getProcedimentos()) {
                    for (DiagnosticoOSAtivoItens iten : proc.getItens()) {
                        ret = (iten.getQuantidade() > 0);
                        if (!ret) {
                            DialogsHelper.showInfo("Informe a quantidade para todos os itens.");
                            return false;
                        }
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // The utility call runs first. If it throws a validation or not-found exception, the
            // message is shown, super.confirmAction is skipped and the exception is not rethrown.
            // An ExceptionService from the base save still propagates to the caller.
            DiagnosticoOSAtivo vo = (DiagnosticoOSAtivo) currentObject;
            CoreUtilityFactory.getUtilityDiagnosticoOSAtivo().gerarPedidoAlmoxarifado(vo, StaticObjects.getUsuario());
            super.confirmAction();
        } catch (ExceptionValidacaoDados | ExceptionObjNotFound e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(((ExceptionBase) e).getMessage());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new diagnosis defaults its responsible person to the logged-in user's person and its
        // need date to today.
        pnlResponsavel.setCurrentObject(StaticObjects.getUsuario().getUsuarioBasico().getPessoa());
        pnlResponsavel.currentObjectToScreen();
        txtDataNecessidade.setCurrentDate(new Date());
    }

    @Override
    public void editAction() throws ExceptionService {
        // Refuses editing in two cases: when any item of the linked warehouse order has been
        // served, and when the work order is closed.
        DiagnosticoOSAtivo vo = (DiagnosticoOSAtivo) currentObject;

        if (vo.getPedidoAlmoxarifado() != null) {
            // The checkbox is disabled before the served-item check runs, so it stays disabled
            // even when the edit is then refused.
            chcGerarPedido.setEnabled(false);
            if (verificarExisteAtendimentoPedidoAlmoxarifado(vo)) {
                throw new ExceptionService("Não é possível editar o Diagnóstico OS Ativo, pois o Pedido de Almoxarifado vinculado já foi atendido.");
            }
        }

        // Same closure test as in isValidBeforeSave; this line dereferences the diagnosis's work
        // order directly.
        if (vo.getOrdemServico().getFechamentoOrdemServico() != null
                && vo.getOrdemServico().getFechamentoOrdemServico().getOsFechada().shortValue() == 1) {
            throw new ExceptionService("OS já fechada.");
        }

    }

    private void adicionarServicos() {
        // Each picked maintenance service becomes one new row with an empty procedure list. Its
        // link to the diagnosis is set only later, in screenToCurrentObject.
        List<ServicoManutencao> servicos = finderLista(DAOFactory.getInstance().getServicoManutencaoDAO());
        for (ServicoManutencao servico : servicos) {
            DiagnosticoOSAtivoServico diag = new DiagnosticoOSAtivoServico();
            diag.setServico(servico);
            tblServicos.addRow(diag);
        }
    }

    private void removerServicos() {
        // Deletes the selected service rows from the services table only.
        tblServicos.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionarProcedimentos() {
        // Procedures belong to the selected service; with no service selected the button does
        // nothing.
        DiagnosticoOSAtivoServico sel = (DiagnosticoOSAtivoServico) tblServicos.getSelectedObject();
        if (sel == null) {
            return;
        }

        // Each click appends one blank procedure linked to the selected service. Its observation
        // and items are filled in afterwards through the tables.
        DiagnosticoOSAtivoServProc proc = new DiagnosticoOSAtivoServProc();
        proc.setDiagnosticoOSAtivoServ(sel);

        sel.getProcedimentos().add(proc);

        // Reloads the service's full procedure list so the new blank row shows next to the
        // existing ones.
        tblProcedimentos.addRows(sel.getProcedimentos(), false);
    }

    private void removerProcedimentos() {
        // Deletes the selected procedure rows from the procedures table only.
        tblProcedimentos.deleteSelectedRowsFromStandardTableModel();
    }

    private void carregarPlano() {
        // Walks work order, then plans, then executing sectors, then pre-service procedures.
        // Example: one plan with two sectors holding one and two pre-service procedures adds three
        // service rows. A pre-service procedure with two pre-procedures, each with three predicted
        // products, gives that service two procedures with three items each.
        OrdemServico os = (OrdemServico) pnlOrdemServico.getCurrentObject();
        if (os == null) {
            DialogsHelper.showInfo("Campo OS é obrigatorio.");
            return;
        }
        for (PlanoManutencaoAtivo plano : os.getPlanosManutencaoAtivo()) {
            for (SetorExecutanteServicos setor : plano.getSetorExecutantesServicos()) {
                for (PreServicoProcedimento proc : setor.getPreServicoProcedimentos()) {
                    // Adds one service row per pre-service procedure, even when several share the
                    // same service. The table is not cleared first, so loading twice appends a
                    // second copy of everything.
                    DiagnosticoOSAtivoServico serv = new DiagnosticoOSAtivoServico();
                    serv.setServico(proc.getServico());
                    // The row is added before its procedures are built. They go into the service's
                    // own list, so they are there when the service is later selected.
                    tblServicos.addRow(serv);
                    for (PreProcedimento pre : proc.getPreProcedimento()) {
                        // Procedures and items built here are linked back to their parent, like
                        // those added by the buttons; screenToCurrentObject links only the
                        // services to the diagnosis.
                        DiagnosticoOSAtivoServProc procD = new DiagnosticoOSAtivoServProc();
                        procD.setDiagnosticoOSAtivoServ(serv);
                        procD.setObservacaoProcedimento(pre.getDescricao());
                        serv.getProcedimentos().add(procD);
                        // Items copy the planned quantity, so a plan-loaded item passes the
                        // save-time quantity check only when that planned quantity is above zero.
                        for (PreProdutoPrevManutencao prod : pre.getPreProdutosPrevisaoManutencao()) {
                            DiagnosticoOSAtivoItens item = new DiagnosticoOSAtivoItens();
                            item.setGradeCor(prod.getGradeCor());
                            item.setDiagnosticoOSAtivoServProc(procD);
                            item.setQuantidade(prod.getQtdPrevista());
                            procD.getItens().add(item);
                        }
                    }
                }
            }
        }
        // This message also appears when the work order has no plans and nothing was added.
        DialogsHelper.showInfo("Dados carregados.");
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        try {
            OrdemServico os = (OrdemServico) change;
            if (os == null) {
                return;
            }
            // Looks up a diagnosis whose ordemServico is the chosen order. Finding one clears the
            // finder, so this screen does not let a second diagnosis take an order that already
            // has one.
            DiagnosticoOSAtivo d = (DiagnosticoOSAtivo) Service.simpleFindByCriteriaUniqueResult(
                    DAOFactory.getInstance().getDAODiagnosticoOrdemServico(),
                    "ordemServico",
                    os,
                    0);

            if (d != null) {
                DialogsHelper.showInfo("Já existe diagnostico para a OS informada.");
                pnlOrdemServico.clear();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar se existe diagnostico para a OS.");
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is refused when the linked warehouse order has any served item. With no linked
        // order, the base delete runs directly.
        DiagnosticoOSAtivo vo = (DiagnosticoOSAtivo) currentObject;

        if (ToolMethods.isNotNull(vo.getPedidoAlmoxarifado()) && verificarExisteAtendimentoPedidoAlmoxarifado(vo)) {
            throw new ExceptionService("Não é possível deletar o Diagnóstico OS Ativo, pois o Pedido de Almoxarifado vinculado já foi atendido.");
        }

        super.deleteAction();
    }

    private boolean verificarExisteAtendimentoPedidoAlmoxarifado(DiagnosticoOSAtivo vo) {
        // Returns true at the first order item that has an attendance record. It returns false
        // when there is no linked order, the order has no items, or none of its items has been
        // served.
        if (ToolMethods.isNotNull(vo.getPedidoAlmoxarifado())) {
            for (ItemPedidoAlmoxarifado i : vo.getPedidoAlmoxarifado().getItensPedido()) {
                if (ToolMethods.isNotNull(i.getAtendPedidoAlmoxItem())) {
                    return true;
                }
            }
        }

        return false;
    }
}
