/*
 * Builds a panel that lists open purchase needs, shows the supplier lead times for the selected
 * need, and shows the evaluations of the supplier unit behind a selected lead time. A search runs
 * on a wait thread. It passes the filter checkboxes and their values through a CoreRequestContext
 * to the needs service. Each returned row is a HashMap, and convertToHash adds to it a "lead" list
 * that the needs table's selection listener later loads into the lead time table. A right click on
 * the needs table offers three actions on the current selection: generate a quotation, delete, or
 * deactivate. A double click pushes the selection into a linked NecessidadeCompraFrame, which must
 * be set first. The natureza combo is filled only in afterShow.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.AtendPedAlmoxItemGradeNecComp;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.leadtimefornecedoraval.ServiceLeadTimeFornecedorAvalImpl;
import com.touchcomp.basementorservice.service.impl.naturezaoperacao.ServiceNaturezaOperacaoImpl;
import com.touchcomp.basementorservice.service.impl.necessidadecompra.ServiceNecessidadeCompraImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrame;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeAvalColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeAvalTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraCotColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraCotTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraLeadTimeColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraLeadTimeTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The panel is its own listener for the two buttons, for mouse clicks on the needs table and for
 * the seven column checkboxes. Through AfterShow, the surrounding framework loads the natureza
 * list once the panel is shown, not at construction.
 */
public class NecessidadeCompraCotacaoFrame extends JPanel implements ActionListener, MouseListener, ItemListener, AfterShow {

    private static final TLogger logger = TLogger.get(NecessidadeCompraCotacaoFrame.class);

    /**
     * Detail frame that receives the double-clicked selection. This class never creates it, so it
     * stays null until setPnlNecessidadeCompra is called, and loadSelectedNecessidadeCompra
     * dereferences it.
     */
    private NecessidadeCompraFrame pnlNecessidadeCompra;
    private ContatoButton btnExibirInfAtendAlmox;
    private ContatoButton btnPesquisarNecessidades;
    private ContatoCheckBox chkExibirCentroCusto;
    private ContatoCheckBox chkExibirComprador;
    private ContatoCheckBox chkExibirDataCadastro;
    private ContatoCheckBox chkExibirDataNecessidade;
    /**
     * Shows or hides the whole pnlFiltros block through the link made in initFields.
     */
    private ContatoCheckBox chkExibirFiltros;
    private ContatoCheckBox chkExibirGrupoNecessidade;
    private ContatoCheckBox chkExibirObservacao;
    private ContatoCheckBox chkExibirTipo;
    /**
     * Each of the four Filtrar checkboxes is sent to the search as a flag. A ticked box with no
     * chosen value stops the search before the service is called.
     */
    private ContatoCheckBox chkFiltrarCentroCusto;
    private ContatoCheckBox chkFiltrarNaturezaOperacao;
    private ContatoCheckBox chkFiltrarProduto;
    private ContatoCheckBox chkFiltrarUsuarioSolicitante;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoPanel contatoPanel1;
    private ContatoSplitPane contatoSplitPane3;
    private ContatoSplitPane contatoSplitPane4;
    private ContatoLabel lblNaturezaOperacao;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlFiltros;
    private ContatoPanel pnlNecessidades;
    private ProdutoSearchFrame pnlProduto;
    private SearchEntityFrame pnlUsuarioSolicitante;
    private JScrollPane scrollAvaliacoes;
    private JScrollPane scrollLeadTime;
    private JScrollPane scrollNecessidades;
    /**
     * Bottom table, filled from the service by the supplier unit id of the selected lead time row.
     */
    private ContatoTable tblAvaliacoes;
    /**
     * Middle table. Its rows are the maps stored under "lead" in the selected need's row, each
     * holding the raw lead time map under "lead" and a "cotar" flag.
     */
    private ContatoTable tblLeadTime;
    /**
     * Top table. Each row is a HashMap read through the keys "necessidade", "idNecessidadeCompra",
     * "idGradeCor", "lead" and, after exibirInfAtendAlmox, "idPedidoAlmoxarifado".
     */
    private ContatoTable tblNecessidades;

    /**
     * The order is required. initComponents creates every widget, initFields registers listeners
     * and DAOs on those widgets, and initTables replaces the placeholder table models, so swapping
     * the first two calls would hit null fields.
     */
    public NecessidadeCompraCotacaoFrame() {
        initComponents();
        initFields();
        initTables();
    }

    /**
     * pnlNecessidades is laid out in grid rows: filters at 1, the search button at 2, the column
     * checkbox bar at 3 and the nested split panes at 4. The whole panel is then added to this
     * component to fill it.
     */
    private void initComponents() {

        pnlNecessidades = new contato.swing.ContatoPanel();
        btnPesquisarNecessidades = new contato.swing.ContatoButton();
        contatoSplitPane3 = new contato.swing.ContatoSplitPane();
        scrollNecessidades = new javax.swing.JScrollPane();
        tblNecessidades = new contato.swing.ContatoTable();
        contatoSplitPane4 = new contato.swing.ContatoSplitPane();
        scrollLeadTime = new javax.swing.JScrollPane();
        tblLeadTime = new contato.swing.ContatoTable();
        scrollAvaliacoes = new javax.swing.JScrollPane();
        tblAvaliacoes = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        chkExibirDataCadastro = new contato.swing.ContatoCheckBox();
        chkExibirDataNecessidade = new contato.swing.ContatoCheckBox();
        chkExibirTipo = new contato.swing.ContatoCheckBox();
        chkExibirComprador = new contato.swing.ContatoCheckBox();
        chkExibirCentroCusto = new contato.swing.ContatoCheckBox();
        chkExibirGrupoNecessidade = new contato.swing.ContatoCheckBox();
        chkExibirObservacao = new contato.swing.ContatoCheckBox();
        btnExibirInfAtendAlmox = new contato.swing.ContatoButton();
        chkExibirFiltros = new contato.swing.ContatoCheckBox();
        pnlFiltros = new contato.swing.ContatoPanel();
        lblNaturezaOperacao = new contato.swing.ContatoLabel();
        cmbNaturezaOperacao = new contato.swing.ContatoComboBox();
        pnlCentroCusto = new mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame();
        pnlUsuarioSolicitante = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlProduto = new mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame();
        chkFiltrarNaturezaOperacao = new contato.swing.ContatoCheckBox();
        chkFiltrarCentroCusto = new contato.swing.ContatoCheckBox();
        chkFiltrarUsuarioSolicitante = new contato.swing.ContatoCheckBox();
        chkFiltrarProduto = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        btnPesquisarNecessidades.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarNecessidades.setText("Pesquisar Necessidades");
        btnPesquisarNecessidades.setMaximumSize(new java.awt.Dimension(200, 20));
        btnPesquisarNecessidades.setMinimumSize(new java.awt.Dimension(200, 20));
        btnPesquisarNecessidades.setPreferredSize(new java.awt.Dimension(200, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlNecessidades.add(btnPesquisarNecessidades, gridBagConstraints);

        // The vertical split gives the needs table the top 400 pixels. The rest goes to a second
        // vertical split holding the lead times above the evaluations.
        contatoSplitPane3.setDividerLocation(400);
        contatoSplitPane3.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        // These four-by-four placeholder models only exist until initTables installs the real
        // table and column models.
        tblNecessidades.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollNecessidades.setViewportView(tblNecessidades);

        contatoSplitPane3.setLeftComponent(scrollNecessidades);

        // Inside the lower split, the lead time table gets the first 200 pixels and the
        // evaluations table gets the remainder.
        contatoSplitPane4.setDividerLocation(200);
        contatoSplitPane4.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        tblLeadTime.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollLeadTime.setViewportView(tblLeadTime);

        contatoSplitPane4.setLeftComponent(scrollLeadTime);

        tblAvaliacoes.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollAvaliacoes.setViewportView(tblAvaliacoes);

        contatoSplitPane4.setRightComponent(scrollAvaliacoes);

        contatoSplitPane3.setRightComponent(contatoSplitPane4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // The split pane is the only child of pnlNecessidades with non-zero weights. With fill
        // BOTH it takes all extra space, while the filter, button and checkbox rows keep their
        // preferred heights.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlNecessidades.add(contatoSplitPane3, gridBagConstraints);

        chkExibirDataCadastro.setText("Exibir Data Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(chkExibirDataCadastro, gridBagConstraints);

        chkExibirDataNecessidade.setText("Exibir Data Necessidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(chkExibirDataNecessidade, gridBagConstraints);

        chkExibirTipo.setText("Exibir Tipo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(chkExibirTipo, gridBagConstraints);

        chkExibirComprador.setText("Exibir Comprador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(chkExibirComprador, gridBagConstraints);

        chkExibirCentroCusto.setText("Exibir Centro Custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(chkExibirCentroCusto, gridBagConstraints);

        chkExibirGrupoNecessidade.setText("Exibir Grupo Necessidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(chkExibirGrupoNecessidade, gridBagConstraints);

        chkExibirObservacao.setText("Exibir Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(chkExibirObservacao, gridBagConstraints);

        btnExibirInfAtendAlmox.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnExibirInfAtendAlmox.setText("Exibir Inf Atend. Almox.");
        btnExibirInfAtendAlmox.setMaximumSize(new java.awt.Dimension(175, 20));
        btnExibirInfAtendAlmox.setMinimumSize(new java.awt.Dimension(175, 20));
        btnExibirInfAtendAlmox.setPreferredSize(new java.awt.Dimension(175, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnExibirInfAtendAlmox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlNecessidades.add(contatoPanel1, gridBagConstraints);

        chkExibirFiltros.setText("Exibir Filtros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlNecessidades.add(chkExibirFiltros, gridBagConstraints);

        lblNaturezaOperacao.setText("Natureza de Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlFiltros.add(lblNaturezaOperacao, gridBagConstraints);

        // The combo is fixed at 500 by 25 pixels so long natureza descriptions do not resize the
        // filter column.
        cmbNaturezaOperacao.setMinimumSize(new java.awt.Dimension(500, 25));
        cmbNaturezaOperacao.setName(""); // NOI18N
        cmbNaturezaOperacao.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlFiltros.add(cmbNaturezaOperacao, gridBagConstraints);

        // The filter panel alternates rows: each Filtrar checkbox sits on the odd row directly
        // above the input it governs on the next even row.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlFiltros.add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFiltros.add(pnlUsuarioSolicitante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFiltros.add(pnlProduto, gridBagConstraints);

        chkFiltrarNaturezaOperacao.setText("Filtrar Natureza de Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlFiltros.add(chkFiltrarNaturezaOperacao, gridBagConstraints);

        chkFiltrarCentroCusto.setText("Filtrar Centro de Custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFiltros.add(chkFiltrarCentroCusto, gridBagConstraints);

        chkFiltrarUsuarioSolicitante.setText("Filtrar Usuário Solicitante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFiltros.add(chkFiltrarUsuarioSolicitante, gridBagConstraints);

        chkFiltrarProduto.setText("Filtrar Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFiltros.add(chkFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlNecessidades.add(pnlFiltros, gridBagConstraints);

        // The outer constraints repeat the fill and weights so that pnlNecessidades, and with it
        // the split pane, grows with this panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlNecessidades, gridBagConstraints);
    }

    /**
     * Only the two buttons, the needs table's mouse events and the seven Exibir checkboxes call
     * back into this class. The filter checkboxes only toggle visibility and are read when a
     * search runs.
     */
    private void initFields() {
        btnPesquisarNecessidades.addActionListener(this);
        btnExibirInfAtendAlmox.addActionListener(this);
        tblNecessidades.addMouseListener(this);
        tblNecessidades.setReadWrite();
        pnlNecessidades.setDontController();
        chkExibirDataCadastro.addItemListener(this);
        chkExibirDataNecessidade.addItemListener(this);
        chkExibirTipo.addItemListener(this);
        chkExibirComprador.addItemListener(this);
        chkExibirCentroCusto.addItemListener(this);
        chkExibirGrupoNecessidade.addItemListener(this);
        chkExibirObservacao.addItemListener(this);

        // Each search panel needs its DAO before it can look up and return an entity through
        // getCurrentObject.
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        pnlUsuarioSolicitante.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());

        // Links each checkbox to the components whose visibility it controls: the whole filter
        // block for Exibir Filtros, and one input for each Filtrar box.
        chkExibirFiltros.addComponentToControlVisibility(pnlFiltros);
        chkFiltrarNaturezaOperacao.addComponentToControlVisibility(lblNaturezaOperacao, true);
        chkFiltrarNaturezaOperacao.addComponentToControlVisibility(cmbNaturezaOperacao, true);
        chkFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto, true);
        chkFiltrarUsuarioSolicitante.addComponentToControlVisibility(pnlUsuarioSolicitante, true);
        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
    }

    /**
     * Installs the real models and chains the three tables through selection listeners: a need row
     * feeds the lead time table, and a lead time row feeds the evaluations table.
     */
    private void initTables() {
        tblNecessidades.setModel(new NecessidadeCompraCotTableModel(new ArrayList()));
        tblNecessidades.setColumnModel(new NecessidadeCompraCotColumnModel());
        // On every selection change, the row returned by getSelectedObject has its precomputed
        // "lead" list copied into tblLeadTime. When nothing is selected, h is null and the lead
        // time table keeps its previous rows.
        tblNecessidades.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                java.util.HashMap h = (java.util.HashMap) tblNecessidades.getSelectedObject();
                if (h != null) {
                    tblLeadTime.addRows((List) h.get("lead"), false);
                }
            }
        });
        // Multiple selection lets the popup actions and the double-click load work on several
        // needs at once.
        tblNecessidades.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        tblLeadTime.setModel(new NecessidadeCompraLeadTimeTableModel(null));
        tblLeadTime.setColumnModel(new NecessidadeCompraLeadTimeColumnModel());
        tblLeadTime.setDontController();
        // Unlike the needs table, this listener calls the service on each selection change,
        // running on the event thread without a wait dialog.
        tblLeadTime.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                java.util.HashMap h = (java.util.HashMap) tblLeadTime.getSelectedObject();
                if (h != null) {
                    // The inner "lead" value is the raw map returned by findLeadTimeGradeCorHash.
                    // Its "ID_UNID_FORNECEDOR" entry is cast to Long and used as the key for the
                    // evaluation lookup.
                    java.util.HashMap vo = (java.util.HashMap) h.get("lead");
                    tblAvaliacoes.addRows(ConfApplicationContext.getBean(ServiceLeadTimeFornecedorAvalImpl.class).getAllId((Long) vo.get("ID_UNID_FORNECEDOR")), false);
                }
            }
        });

        tblAvaliacoes.setModel(new LeadTimeAvalTableModel(null));
        tblAvaliacoes.setColumnModel(new LeadTimeAvalColumnModel());
        tblAvaliacoes.setReadWrite();
    }

    /**
     * Dispatches on the event source. Only the two registered buttons reach here, and any other
     * source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarNecessidades)) {
            executeFindNecessidadesCompraAbertas();
        } else if (e.getSource().equals(btnExibirInfAtendAlmox)) {
            exibirInfAtendAlmox();
        }
    }

    private Component colorirCelulasPorUrgencia(TableCellRenderer renderer, int row, int column, Component component, MentorTable table) {
        int index = table.convertRowIndexToModel(row);
        java.util.HashMap h = (java.util.HashMap) table.getObject(index);
        NecessidadeCompra necessidadeCompra = (NecessidadeCompra) h.get("necessidade");
        if (table.getSelectedRow() == row) {
            return component;
        }
        if (necessidadeCompra != null) {
            if (necessidadeCompra.getEstoque() < necessidadeCompra.getEstoqueMinimo()) {
                component.setBackground(Color.YELLOW);
                component.setForeground(Color.BLACK);
            } else {
                component.setBackground(Color.WHITE);
                component.setForeground(Color.BLACK);
            }
        }
        return component;
    }

    /**
     * Runs only when a selection exists and the detail frame reports state 0. Otherwise the double
     * click does nothing, so a detail frame in another state is not overwritten.
     */
    private void loadSelectedNecessidadeCompra() {
        if (tblNecessidades.getSelectedObjects() != null
                && getPnlNecessidadeCompra().getCurrentState() == 0) {
            HashMap h = (HashMap) tblNecessidades.getSelectedObject();
            // The detail frame gets the whole selection as its list. Its index is the position of
            // the selected row within that selection, so navigation in that frame moves through
            // the selected needs.
            getPnlNecessidadeCompra().setList(tblNecessidades.getSelectedObjects());
            getPnlNecessidadeCompra().setCurrentIndex(tblNecessidades.getSelectedObjects().indexOf(h));
            // The detail frame receives the NecessidadeCompra entity held in the row map, not the
            // map itself, while its list holds the row maps.
            getPnlNecessidadeCompra().setCurrentObject(h.get("necessidade"));
            getPnlNecessidadeCompra().callCurrentObjectToScreen();
            // After the entity is shown, the detail frame is switched to its first tab.
            getPnlNecessidadeCompra().getTabMain().setSelectedIndex(0);
        }
    }

    /**
     * Builds a fresh popup on every right click. Each action reads the table selection when the
     * item is chosen, not when the menu opened. x and y are the click coordinates on the table, so
     * the menu appears at the pointer.
     */
    private void buildPopUPNecessidadeCompra(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Gerar Cotação");
        jMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                executeGerarCotacaoCompraFromNecessidades();
            }
        });
        jPopupMenu.add(jMenuItem);

        jMenuItem = new JMenuItem("Exluir Necessidades Selecionadas");
        jMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // ExceptionService is caught here because the ActionListener signature cannot
                    // throw it. The error is logged and shown as a warning.
                    confirmarExcluirNecessidadeCompra();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showWarning(ex.getMessage());
                }
            }
        });
        jPopupMenu.add(jMenuItem);

        jMenuItem = new JMenuItem("Desativar Necessidades");
        jMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                desativarNecessidadeCompra();
            }
        });
        jPopupMenu.add(jMenuItem);
        jPopupMenu.show(tblNecessidades, x, y);
    }

    /**
     * Asks for a reason first, and an empty or cancelled answer ends the method before anything is
     * read. The method runs on the event thread; only the final reload uses the wait thread.
     */
    private void desativarNecessidadeCompra() {
        String motivoDesativacao = DialogsHelper.showInputDialogBig("Motivo da Desativação");
        if (!ToolMethods.isStrWithData(motivoDesativacao)) {
            return;
        }
        List<NecessidadeCompra> listNecessidadeCompra = new ArrayList<>();
        // Each selected row is reloaded as an entity by its "idNecessidadeCompra", so the service
        // works on stored data rather than on the table's maps.
        for (HashMap h : (List<HashMap>) tblNecessidades.getSelectedObjects()) {
            listNecessidadeCompra.add((NecessidadeCompra) ConfApplicationContext.getBean(ServiceNecessidadeCompraImpl.class).get((Long) h.get("idNecessidadeCompra")));
        }
        // All selected needs are deactivated in one call with the same reason. They get the
        // situation that the purchase options define for withdrawal.
        ConfApplicationContext.getBean(ServiceNecessidadeCompraImpl.class).desativarNecessidadesCompras(listNecessidadeCompra, motivoDesativacao, StaticObjects.getOpcoesCompraSuprimentos().getSituacaoNecessidadeDesistencia());
        // The list is searched again with the current filters, so the table reflects the new state
        // of the needs.
        executeFindNecessidadesCompraAbertas();
    }

    /**
     * Asks for confirmation. Only a confirmed answer starts the background deletion.
     */
    private void confirmarExcluirNecessidadeCompra() throws ExceptionService {
        int sim = 0;
        int nao = 1;
        int delete = ContatoDialogsHelper.showQuestion("Confirmar Exclusão?");
        // Only an answer equal to 0 goes on to the deletion. Any other result from the dialog
        // cancels.
        if (!ToolMethods.isEquals(delete, sim)) {
            return;
        }
        deletarNecessidadesCompra();
    }

    /**
     * The whole body runs inside a wait thread, including entity loading, the permission check and
     * the reload. This is why findNecessidadesCompraAbertas is called directly rather than through
     * executeFindNecessidadesCompraAbertas.
     */
    private void deletarNecessidadesCompra() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                List<HashMap> itensToRemove = tblNecessidades.getSelectedObjects();
                List<NecessidadeCompra> necessidadesAExcluir = new ArrayList<NecessidadeCompra>();
                for (HashMap h : itensToRemove) {
                    // The selected rows are reloaded as entities by id, because the delete call
                    // works on NecessidadeCompra objects, not on row maps.
                    NecessidadeCompra n = (NecessidadeCompra) ConfApplicationContext.getBean(ServiceNecessidadeCompraImpl.class).get((Long) h.get("idNecessidadeCompra"));
                    necessidadesAExcluir.add(n);
                }
                // Permission is checked against the NecessidadeCompraFrame resource, not this
                // panel. The same delete right therefore governs both screens.
                Boolean podeExcluir = MenuDispatcher.canDelete(NecessidadeCompraFrame.class.getCanonicalName());
                if ((necessidadesAExcluir.size() >= 1) && (podeExcluir == false)) {
                    // The exception is thrown and caught on the spot only to log it and show its
                    // message. Nothing is propagated, and the following podeExcluir test then
                    // skips the deletion.
                    try {
                        throw new ExceptionService("Usuário não tem permissão para exluir multiplas Necessidades de Compra!");
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }
                if (podeExcluir) {
                    try {
                        // All selected needs go to the DAO in one collection. The table is
                        // reloaded, and the success message is shown only if the delete did not
                        // throw.
                        mentor.service.Service.simpleDeleteCollection(mentorcore.dao.CoreDAOFactory.getInstance().getDAONecessidadeCompra(), necessidadesAExcluir);
                        findNecessidadesCompraAbertas();
                        DialogsHelper.showInfo("Necessidades Deletadas com sucesso.");
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Validates that at least one need is selected before starting the wait thread. With no
     * selection, a warning is shown instead.
     */
    private void executeGerarCotacaoCompraFromNecessidades() {
        if (tblNecessidades.getSelectedObjects() != null && !tblNecessidades.getSelectedObjects().isEmpty()) {
            ExecuteWithWait execute = new ExecuteWithWait() {
                @Override
                public void execute() {
                    gerarCotacaoCompraFromNecessidades();
                }
            };
            ThreadExecuteWithWait.execute(execute, "Gerando Cotação a partir das necessidades de compra selecionadas...");
        } else {
            DialogsHelper.showWarning("Primeiro, selecione as Necessidades de Compra!");
        }
    }

    /**
     * Sends the selected row maps themselves, not entities, to the quotation service together with
     * the logged company, user and accounting, purchase and stock options. The service command
     * builds the CotacaoCompra, and this method then saves it.
     */
    private void gerarCotacaoCompraFromNecessidades() {
        try {
            List<HashMap> necessidades = tblNecessidades.getSelectedObjects();
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            cq.setAttribute("user", StaticObjects.getUsuario());
            cq.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
            cq.setAttribute("necessidadesCompra", necessidades);
            cq.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
            cq.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
            cq.setAttribute("opcoesEstoque", StaticObjects.getOpcoesEstoque(false));
            CotacaoCompra cotacaoCompra = (CotacaoCompra) CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "gerarCotacaoNecessidadeCompra");
            // The result of simpleSave replaces the built object, so the identifier shown and the
            // object passed to the link are the saved one.
            cotacaoCompra = (CotacaoCompra) Service.simpleSave(CoreDAOFactory.getInstance().getDAOCotacaoCompra(), cotacaoCompra);
            // Both tables are cleared only after the save succeeded. On an ExceptionService the
            // selection stays in place for another attempt.
            tblNecessidades.clearTable();
            tblLeadTime.clearTable();
            int op = DialogsHelper.showQuestion("Cotação gerada com sucesso: " + cotacaoCompra.getIdentificador() + ". Deseja ir para cotação?");
            // An answer of 0 opens CotacaoCompraFrame in state 0 with the new quotation as its
            // current object. Any other answer stays on this panel.
            if (op == 0) {
                LinkClass link = new LinkClass();
                link.setClassGoTo(CotacaoCompraFrame.class);
                link.setCurrentObject(cotacaoCompra);
                link.setState(0);
                MenuDispatcher.processLinkGoToResource(link);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * A right click with a non-empty selection opens the popup. A left double click loads the
     * selection into the detail frame. Single left clicks and other buttons do nothing here, and
     * selection changes are handled by the selection listeners.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getSource().equals(tblNecessidades)) {
            if (e.getButton() == MouseEvent.BUTTON3
                    && tblNecessidades.getSelectedObjects() != null
                    && !tblNecessidades.getSelectedObjects().isEmpty()) {
                buildPopUPNecessidadeCompra(e.getX(), e.getY());
            } else if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() > 1) {
                loadSelectedNecessidadeCompra();
            }
        }
    }

    /**
     * These four handlers are empty because only clicks are used. MouseListener still requires all
     * of them.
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
     * Used by the search button and after deactivation. It runs the search on the wait thread and
     * shows a progress message.
     */
    private void executeFindNecessidadesCompraAbertas() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                findNecessidadesCompraAbertas();
            }
        };
        ThreadExecuteWithWait.execute(execute, "Pesquisando necessidades de compra em aberto...");
    }

    /**
     * Fills the needs table with the search result and empties the lead time table, whose rows
     * belonged to the previous result. A failed filter check returns an empty list, so the table
     * is emptied as well.
     */
    private void findNecessidadesCompraAbertas() {
        try {
            List<HashMap> necessidades = findNecessidadesCompraAbertas(StaticObjects.getUsuario());
            tblNecessidades.addRows(necessidades, false);
            tblLeadTime.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Necessidades de Compra abertas!");
            // On a service error, a generic message is shown and the table is reset to an empty
            // list rather than keeping stale rows.
            tblNecessidades.addRows(new ArrayList(), false);
        }
    }

    private List<HashMap> sortNecessidades(List<HashMap> necessidades) {
        Collections.sort(necessidades, new Comparator<HashMap>() {
            @Override
            public int compare(HashMap o1, HashMap o2) {
                NecessidadeCompra n1 = (NecessidadeCompra) o1.get("necessidade");
                NecessidadeCompra n2 = (NecessidadeCompra) o2.get("necessidade");
                if (!n1.getTipoNecessidade().equals(n2.getTipoNecessidade())) {
                    return n1.getTipoNecessidade().compareTo(n2.getTipoNecessidade()) * -1;
                }
                return n1.getGradeCor().getProdutoGrade().getProduto().getNome().compareTo(n2.getGradeCor().getProdutoGrade().getProduto().getNome());
            }
        });
        return necessidades;
    }

    public NecessidadeCompraFrame getPnlNecessidadeCompra() {
        return pnlNecessidadeCompra;
    }

    /**
     * Must be called with the detail frame before any double click on the needs table, because
     * loadSelectedNecessidadeCompra reads it without a null check.
     */
    public void setPnlNecessidadeCompra(NecessidadeCompraFrame pnlNecessidadeCompra) {
        this.pnlNecessidadeCompra = pnlNecessidadeCompra;
    }

    private List<HashMap> findNecessidadesCompraAbertas(Usuario usuario) throws ExceptionService {
        // These checks show a message and return an empty result without searching when a filter
        // is ticked with no value chosen.
        if (ToolMethods.isEquals(chkFiltrarNaturezaOperacao.isSelectedFlag(), EnumConstantsMentorSimNao.SIM.getValue()) && ToolMethods.isNull(cmbNaturezaOperacao.getSelectedItem())) {
            DialogsHelper.showError("Informe a Natureza de Operação!");
            return new ArrayList<HashMap>();
        }
        if (ToolMethods.isEquals(chkFiltrarCentroCusto.isSelectedFlag(), EnumConstantsMentorSimNao.SIM.getValue()) && ToolMethods.isNull(pnlCentroCusto.getCurrentObject())) {
            DialogsHelper.showError("Informe o Centro de Custo!");
            return new ArrayList<HashMap>();
        }
        if (ToolMethods.isEquals(chkFiltrarUsuarioSolicitante.isSelectedFlag(), EnumConstantsMentorSimNao.SIM.getValue()) && ToolMethods.isNull(pnlUsuarioSolicitante.getCurrentObject())) {
            DialogsHelper.showError("Informe o Usuário Solicitante!");
            return new ArrayList<HashMap>();
        }
        if (ToolMethods.isEquals(chkFiltrarProduto.isSelectedFlag(), EnumConstantsMentorSimNao.SIM.getValue()) && ToolMethods.isNull(pnlProduto.getCurrentObject())) {
            DialogsHelper.showError("Informe o Produto!");
            return new ArrayList<HashMap>();
        }
        // Every filter flag is sent together with its value, even when the box is unticked and the
        // value is left over from earlier input. The flags tell the service which values to apply.
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("usuario", usuario);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("opcoesComprasSup", StaticObjects.getOpcoesCompraSuprimentos());
        cq.setAttribute("filtrarNaturezaOperacao", chkFiltrarNaturezaOperacao.isSelectedFlag());
        cq.setAttribute("naturezaOperacao", cmbNaturezaOperacao.getSelectedItem());
        cq.setAttribute("filtrarCentroCusto", chkFiltrarCentroCusto.isSelectedFlag());
        cq.setAttribute("centroCusto", pnlCentroCusto.getCurrentObject());
        cq.setAttribute("filtrarUsuarioSolicitante", chkFiltrarUsuarioSolicitante.isSelectedFlag());
        cq.setAttribute("usuarioSolicitante", pnlUsuarioSolicitante.getCurrentObject());
        cq.setAttribute("filtrarProduto", chkFiltrarProduto.isSelectedFlag());
        cq.setAttribute("produto", pnlProduto.getCurrentObject());
        List<HashMap> nec = null;
        // When the purchase option UsarLibNecessidadeCompra equals 1, the command for released
        // open needs is used. A null value or any other number selects the plain open-needs
        // command.
        if (StaticObjects.getOpcoesCompraSuprimentos().getUsarLibNecessidadeCompra() != null
                && StaticObjects.getOpcoesCompraSuprimentos().getUsarLibNecessidadeCompra() == 1) {
            nec = (List<HashMap>) ServiceFactory.getServiceNecessidadeCompra().execute(cq, "findNecessidadesCompraAbertasLiberadas");
        } else {
            nec = (List<HashMap>) ServiceFactory.getServiceNecessidadeCompra().execute(cq, "findNecessidadesCompraAbertas");
        }
        // The service result is enriched in place with lead time lists before it reaches the
        // table.
        return this.convertToHash(nec);
    }

    // Attaches to each need the lead times of its grade/color, each marked to be quoted
    private List convertToHash(List<HashMap> necessidades) throws ExceptionService {
        for (HashMap h : necessidades) {
            List leads = new ArrayList();
            // One lead time query runs for each need, so a result of 50 needs triggers 50 service
            // calls during the same wait thread.
            List lead = this.getLeadTime((Long) h.get("idGradeCor"));
            for (Object o : lead) {
                HashMap h1 = new HashMap();
                h1.put("lead", o);
                // Every lead time starts with "cotar" set to true, so by default all suppliers
                // listed for a need are marked for quotation.
                h1.put("cotar", true);
                leads.add(h1);
            }
            // The list is stored back into the same row map under "lead", where the needs table's
            // selection listener reads it. The returned list is the input list itself.
            h.put("lead", leads);
        }
        return necessidades;
    }

    /**
     * Looks up the lead times for one grade/color within the logged company through the lead time
     * service command. Each returned element later appears as the "lead" entry of a lead time row.
     */
    private List getLeadTime(Long idGradeCor) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("idGradeCor", idGradeCor);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        return (List) ServiceFactory.getServiceLeadTimeFornecedor().execute(cq, "findLeadTimeGradeCorHash");
    }

    /**
     * Any state change of the seven Exibir checkboxes, ticked or unticked, rebuilds the column
     * model. Events from other sources are ignored.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(chkExibirDataCadastro) || e.getSource().equals(chkExibirDataNecessidade) || e.getSource().equals(chkExibirTipo) || e.getSource().equals(chkExibirComprador) || e.getSource().equals(chkExibirCentroCusto) || e.getSource().equals(chkExibirGrupoNecessidade) || e.getSource().equals(chkExibirObservacao)) {
            ocultarExibirColunas();
        }
    }

    private void ocultarExibirColunas() {
        // The seven flags are passed in constructor order: registration date, need date, type,
        // buyer, cost center, need group and observation.
        tblNecessidades.setColumnModel(new NecessidadeCompraCotColumnModel(chkExibirDataCadastro.isSelected(), chkExibirDataNecessidade.isSelected(), chkExibirTipo.isSelected(), chkExibirComprador.isSelected(), chkExibirCentroCusto.isSelected(), chkExibirGrupoNecessidade.isSelected(), chkExibirObservacao.isSelected()));
    }

    /**
     * Applies a fixed column preset: six columns on and observation off. Each setSelected that
     * changes a box fires itemStateChanged and rebuilds the columns. The final explicit model
     * still gives the preset when no box changed and so no event fired.
     */
    public void ocultarExibirColunasFixo() {
        chkExibirDataCadastro.setSelected(true);
        chkExibirDataNecessidade.setSelected(true);
        chkExibirTipo.setSelected(true);
        chkExibirComprador.setSelected(true);
        chkExibirCentroCusto.setSelected(true);
        chkExibirGrupoNecessidade.setSelected(true);
        chkExibirObservacao.setSelected(false);
        tblNecessidades.setColumnModel(new NecessidadeCompraCotColumnModel(true, true, true, true, true, true, false));
    }

    /**
     * Loads the naturezas valid for purchase needs in the logged company. Until this runs, the
     * combo is empty, so a ticked natureza filter fails its check in
     * findNecessidadesCompraAbertas.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(ConfApplicationContext.getBean(ServiceNaturezaOperacaoImpl.class).getNaturezasNecCompra(StaticObjects.getLogedEmpresa()).toArray()));
    }

    /**
     * Works on every row in the table, not just the selection. Each need is loaded by id on the
     * event thread, and the identifiers of the warehouse orders it serves are written into its row
     * map.
     */
    private void exibirInfAtendAlmox() {
        for (HashMap h : (List<HashMap>) tblNecessidades.getObjects()) {
            Long idNecessidadeCompra = (Long) h.get("idNecessidadeCompra");
            NecessidadeCompra necessidadeCompra = (NecessidadeCompra) ConfApplicationContext.getBean(ServiceNecessidadeCompraImpl.class).get(idNecessidadeCompra);

            String idPedidoAlmoxarifado = "";
            // A link counts only when every step from the grade attendance to the warehouse order
            // is present. A link with any missing step is skipped without affecting the others.
            for (AtendPedAlmoxItemGradeNecComp a : necessidadeCompra.getAtendPedAlmoxNecCompra()) {
                if (ToolMethods.isNotNull(a.getAtendPedidoAlmoxItemGrade())
                        && ToolMethods.isNotNull(a.getAtendPedidoAlmoxItemGrade().getAtendPedidoAlmoxItem())
                        && ToolMethods.isNotNull(a.getAtendPedidoAlmoxItemGrade().getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado())
                        && ToolMethods.isNotNull(a.getAtendPedidoAlmoxItemGrade().getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getPedidoAlmoxarifado())) {

                    // The separator goes only between entries. For example, orders 12 and 15 give
                    // "12 / 15", and a need with no complete link gets an empty string.
                    if (idPedidoAlmoxarifado.length() > 0) {
                        idPedidoAlmoxarifado = idPedidoAlmoxarifado + " / ";
                    }
                    idPedidoAlmoxarifado = idPedidoAlmoxarifado + a.getAtendPedidoAlmoxItemGrade().getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getPedidoAlmoxarifado().getIdentificador().toString();
                }
            }
            h.put("idPedidoAlmoxarifado", idPedidoAlmoxarifado);
        }
        // The rows were changed in their maps, not through the table model, so a repaint is needed
        // for the new value to appear.
        tblNecessidades.repaint();
    }

}
