/*
 * Provides a Swing screen for releasing blocked sales orders. A search, or a manual pick, fills
 * the upper table with one HashMap per order, keyed by names such as "pedido", "ID_PEDIDO" and
 * "SITUACAO_PEDIDO"; the Pedido entity is loaded into the map the first time a row needs it.
 * Selecting a row shows that order's LiberacaoPedidoPed items in the lower table, where items are
 * released and the order's block state is recomputed through libBloqPedAcordoItens. confirmAction
 * then sets each loaded order's situation, saves it through the "salvarPedido" service and refills
 * the table with what was saved. The row maps and userLiberacao are the state shared by every
 * action, and most actions act on whichever row is currently selected.
 */
package mentor.gui.frame.vendas.liberacaopedidos;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoMTC;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementormessages.MessagesBaseMentor;
import com.touchcomp.basementorservice.components.validacaoliberacaopedido.CompValidacaoLiberacaoPedido;
import com.touchcomp.basementorservice.helpers.impl.liberacaopedidos.HelperLiberacaoPedidos;
import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoNew;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoGetEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.marketing.relacionamentopessoa.EstatisticasGlobaisPessoaFrame;
import mentor.gui.frame.mercado.gestaovendas.mtc.LiberacaoMTCFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.vendas.liberacaopedidos.model.DesbloqueioPedColumnModel;
import mentor.gui.frame.vendas.liberacaopedidos.model.DesbloqueioPedTableModel;
import mentor.gui.frame.vendas.liberacaopedidos.model.ItemBloqueioPedLibColumnModel;
import mentor.gui.frame.vendas.liberacaopedidos.model.ItemBloqueioPedLibTableModel;
import mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * One actionPerformed serves every button and the values checkbox, and it tells them apart by
 * event source; as a MouseListener, only mouseClicked does anything.
 */
public class LiberacaoPedidosNovaFrame extends BasePanel implements ContatoNew, ActionListener, OptionMenuClass, MouseListener {

    /**
     * Order handed in through setPedidoOtimizado; currentObjectToScreen adds it as a single row,
     * and nothing is shown while it is null.
     */
    private Pedido pedidoOtimizado1511 = null;

    /**
     * User stamped on released items and whose configured maximum release value goes to the
     * search. It also decides which items userCanFreePed allows. The constructor sets it to the
     * logged user.
     */
    private Usuario userLiberacao = null;
    private ContatoSearchButton btnAdicionar;
    private ContatoButton btnAlterarComissao;
    private ContatoButton btnAlterarPedido;
    private ContatoButton btnAnaliseCusto;
    private ContatoButton btnLiberarSelecionados;
    private ContatoButton btnLiberarTodos;
    private ContatoSearchButton btnPesquisarPedidos;
    private ContatoButton btnReavaliarPedido;
    private ContatoButton btnReavaliarPedidos;
    private ContatoSearchButton btnReprocessarPedidos;
    private ContatoCheckBox chcExibirPedidosCancelados;
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarDatas;
    private ContatoCheckBox chkExibirFiltros;
    private ContatoCheckBox chkExibirValoresItens;
    private ContatoCheckBox chkFiltrarGrupoSituacoes;
    private ContatoCheckBox chkFiltrarRamoAtividade;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel8;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private RangeEntityFinderFrame pnlClientes;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlFiltros;
    private SearchEntityFrame pnlGrupoSituacoes;
    private ContatoPanel pnlPedidos;
    private RangeEntityFinderFrame pnlRamoAtividade;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbItemPedido;
    private ContatoRadioButton rdbPedido;
    private ContatoTable tblItensBloqueio;
    private ContatoTable tblPedidos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * The order matters: initComponents builds the widgets, initFields wires the listeners and
     * initTable installs the real table models. setUserLiberacao comes last because it casts
     * tblItensBloqueio's model to ItemBloqueioPedLibTableModel, which exists only after initTable.
     */
    public LiberacaoPedidosNovaFrame() {
        initComponents();
        initFields();
        initTable();

        setUserLiberacao(StaticObjects.getUsuario());
    }

    /**
     * Builds a vertical split with its divider at 500 px. The top holds the "Pedidos" tab, with
     * the filter toggle, the filter panel, the button bar and the orders table. The bottom holds
     * the blocked-items table and the release buttons.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPedidos = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblPedidos = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnReprocessarPedidos = new ContatoSearchButton();
        btnPesquisarPedidos = new ContatoSearchButton();
        btnAnaliseCusto = new ContatoButton();
        btnAlterarComissao = new ContatoButton();
        btnAlterarPedido = new ContatoButton();
        btnAdicionar = new ContatoSearchButton();
        contatoPanel1 = new ContatoPanel();
        rdbAmbos = new ContatoRadioButton();
        rdbPedido = new ContatoRadioButton();
        rdbItemPedido = new ContatoRadioButton();
        btnReavaliarPedidos = new ContatoButton();
        contatoLabel4 = new ContatoLabel();
        chkExibirFiltros = new ContatoCheckBox();
        pnlFiltros = new ContatoPanel();
        pnlRamoAtividade = new RangeEntityFinderFrame();
        chkFiltrarRamoAtividade = new ContatoCheckBox();
        pnlGrupoSituacoes = new SearchEntityFrame();
        chkFiltrarGrupoSituacoes = new ContatoCheckBox();
        pnlClientes = new RangeEntityFinderFrame();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlDatas = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        chcFiltrarDatas = new ContatoCheckBox();
        chcExibirPedidosCancelados = new ContatoCheckBox();
        contatoPanel8 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItensBloqueio = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnLiberarSelecionados = new ContatoButton();
        btnLiberarTodos = new ContatoButton();
        btnReavaliarPedido = new ContatoButton();
        chkExibirValoresItens = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoSplitPane1.setDividerLocation(500);
        contatoSplitPane1.setDividerSize(8);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        contatoSplitPane1.setOneTouchExpandable(true);

        // This four-row placeholder model is replaced by DesbloqueioPedTableModel in initTable.
        tblPedidos.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblPedidos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        pnlPedidos.add(jScrollPane3, gridBagConstraints);

        // Columns of the button bar in row 1: 0 search, 1 add manually, 2 reprocess special
        // orders, 3 edit order, 4 commission, 5 cost analysis, 6 re-evaluate orders, 7
        // validation-type radios.
        btnReprocessarPedidos.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnReprocessarPedidos.setText("Reprocessar Ped. Especiais");
        btnReprocessarPedidos.setMinimumSize(new Dimension(200, 20));
        btnReprocessarPedidos.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnReprocessarPedidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnPesquisarPedidos, gridBagConstraints);

        btnAnaliseCusto.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnAnaliseCusto.setText("Analise Custo");
        btnAnaliseCusto.setMinimumSize(new Dimension(119, 25));
        btnAnaliseCusto.setPreferredSize(new Dimension(119, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnAnaliseCusto, gridBagConstraints);

        btnAlterarComissao.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAlterarComissao.setText("Alterar comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnAlterarComissao, gridBagConstraints);

        btnAlterarPedido.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAlterarPedido.setText("Pedido ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnAlterarPedido, gridBagConstraints);

        btnAdicionar.setText("Adicionar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnAdicionar, gridBagConstraints);

        // The ButtonGroup makes the three radios exclusive; filtrarTipoValidacao reads which one
        // is on.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Validação"));
        contatoButtonGroup1.add(rdbAmbos);

        rdbAmbos.setText("Ambos");
        contatoPanel1.add(rdbAmbos, new GridBagConstraints());

        contatoButtonGroup1.add(rdbPedido);

        rdbPedido.setText("Pedido");
        contatoPanel1.add(rdbPedido, new GridBagConstraints());

        contatoButtonGroup1.add(rdbItemPedido);

        rdbItemPedido.setText("Item Pedido");
        contatoPanel1.add(rdbItemPedido, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        btnReavaliarPedidos.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnReavaliarPedidos.setText("Reavaliar Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnReavaliarPedidos, gridBagConstraints);

        // Red notice in row 2 of the bar, spanning seven columns under the buttons.
        contatoLabel4.setForeground(new Color(255, 51, 51));
        contatoLabel4.setText("Quando não for informado a situação do pedido em um pedido que for liberado, irá ser mantida a situação atual do pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 15;
        pnlPedidos.add(contatoPanel6, gridBagConstraints);

        chkExibirFiltros.setText("Exibir Filtros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlPedidos.add(chkExibirFiltros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        pnlFiltros.add(pnlRamoAtividade, gridBagConstraints);

        chkFiltrarRamoAtividade.setText("Filtrar por Ramo de Atividade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlFiltros.add(chkFiltrarRamoAtividade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlFiltros.add(pnlGrupoSituacoes, gridBagConstraints);

        chkFiltrarGrupoSituacoes.setText("Filtrar por Grupo de Situações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlFiltros.add(chkFiltrarGrupoSituacoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlFiltros.add(pnlClientes, gridBagConstraints);

        chcFiltrarCliente.setText("Filtrar por Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlFiltros.add(chcFiltrarCliente, gridBagConstraints);

        pnlDatas.setBorder(BorderFactory.createTitledBorder("Data Emissão Pedido"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        pnlDatas.add(contatoLabel2, new GridBagConstraints());

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltros.add(pnlDatas, gridBagConstraints);

        chcFiltrarDatas.setText("Filtrar por Datas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlFiltros.add(chcFiltrarDatas, gridBagConstraints);

        chcExibirPedidosCancelados.setText("Exibir Pedidos Cancelados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlFiltros.add(chcExibirPedidosCancelados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        pnlPedidos.add(pnlFiltros, gridBagConstraints);

        contatoTabbedPane1.addTab("Pedidos", pnlPedidos);

        contatoSplitPane1.setLeftComponent(contatoTabbedPane1);

        // Placeholder model, replaced by ItemBloqueioPedLibTableModel in initTable.
        tblItensBloqueio.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensBloqueio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(jScrollPane1, gridBagConstraints);

        btnLiberarSelecionados.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnLiberarSelecionados.setText("Lib. Selecionados");
        btnLiberarSelecionados.setMinimumSize(new Dimension(150, 25));
        btnLiberarSelecionados.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnLiberarSelecionados, gridBagConstraints);

        btnLiberarTodos.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnLiberarTodos.setText("Liberar todos");
        btnLiberarTodos.setMinimumSize(new Dimension(119, 25));
        btnLiberarTodos.setPreferredSize(new Dimension(119, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnLiberarTodos, gridBagConstraints);

        btnReavaliarPedido.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnReavaliarPedido.setText("Reavaliar Pedido ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnReavaliarPedido, gridBagConstraints);

        chkExibirValoresItens.setText("Exibir Valores dos Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(chkExibirValoresItens, gridBagConstraints);

        contatoPanel8.add(contatoPanel2, new GridBagConstraints());

        contatoSplitPane1.setRightComponent(contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);
    }

    /**
     * Routes every button and chkExibirValoresItens to this.actionPerformed. Each filter checkbox
     * is tied to the visibility of its own panel through addComponentToControlVisibility, and the
     * finders get their DAOs here.
     */
    private void initFields() {
        btnLiberarSelecionados.addActionListener(this);
        btnAdicionar.addActionListener(this);
        btnLiberarTodos.addActionListener(this);
        btnReavaliarPedido.addActionListener(this);
        btnReavaliarPedidos.addActionListener(this);
        btnAnaliseCusto.addActionListener(this);
        btnAlterarComissao.addActionListener(this);
        btnAlterarPedido.addActionListener(this);

        chkExibirFiltros.addComponentToControlVisibility(pnlFiltros);

        chcFiltrarCliente.addComponentToControlVisibility(pnlClientes);

        chcFiltrarDatas.addComponentToControlVisibility(pnlDatas);

        chkFiltrarGrupoSituacoes.addComponentToControlVisibility(pnlGrupoSituacoes);

        chkFiltrarRamoAtividade.addComponentToControlVisibility(pnlRamoAtividade);

        pnlGrupoSituacoes.setBaseDAO(DAOFactory.getInstance().getGrupoDeSituacoesDAO());

        pnlRamoAtividade.setBaseDAO(CoreDAOFactory.getInstance().getDAORamoAtividade());

        btnPesquisarPedidos.addActionListener(this);
        btnReprocessarPedidos.addActionListener(this);

        // Restricts the client range finder to clients whose "ativo" field equals the SIM value.
        pnlClientes.setBaseDAORestrictions(
                CoreDAOFactory.getInstance().getDAOCliente(),
                Arrays.asList(
                        new BaseFilter[]{
                                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) (EnumConstantsMentorSimNao.SIM.value))
                        }
                )
        );

        tblPedidos.setGetOutTableLastCell(false);
        tblPedidos.setProcessFocusFirstCell(false);

        // The item table must be editable so that edits reach the overridden setValueAt set in
        // initTable, which recomputes the order's block state.
        tblItensBloqueio.setReadWrite();
        chkExibirValoresItens.addActionListener(this);

        // Ambos is the default, so filtrarTipoValidacao passes results through unchanged until
        // another radio is chosen.
        rdbAmbos.setSelected(true);

        // Needed for the right-click "Ver Cliente" popup handled in mouseClicked.
        tblPedidos.addMouseListener(this);

    }

    /**
     * Installs the real models. After an edit, the orders model loads the selected row's order.
     * The selection listener refreshes the items table. After an edit, the items model calls
     * freePedido and repaints the orders table so status columns reflect the new liberado values.
     */
    private void initTable() {
        tblPedidos.setModel(
                new DesbloqueioPedTableModel(new ArrayList()) {

                    @Override
                    public void setValueAt(Object aValue, int row, int column) {
                        super.setValueAt(aValue, row, column);
                        // Uses the selected row's map rather than the edited row index; the cast
                        // expects rows to be HashMaps.
                        HashMap h = (HashMap) tblPedidos.getSelectedObject();

                        loadPedido(h);
                    }
                }
        );

        tblPedidos.setColumnModel(new DesbloqueioPedColumnModel());
        tblPedidos.setAutoKeyEventListener(true);
        tblPedidos.setReadWrite();
        tblPedidos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                showDadosPedidoSel();
            }
        });


        tblItensBloqueio.setModel(
                new ItemBloqueioPedLibTableModel(null) {

                    @Override
                    public void setValueAt(Object aValue, int row, int column) {
                        super.setValueAt(aValue, row, column);
                        freePedido();
                        tblPedidos.repaint();
                    }
                }
        );
        // Built with the current state of chkExibirValoresItens; exibirValoresItens rebuilds it
        // whenever the checkbox is toggled.
        tblItensBloqueio.setColumnModel(new ItemBloqueioPedLibColumnModel(chkExibirValoresItens.isSelectedFlag()));
        tblItensBloqueio.setGetOutTableLastCell(false);
        tblItensBloqueio.setProcessFocusFirstCell(false);
    }

    /**
     * Runs inside the MentorRunnable started by addPedidos. Every filter value is sent whether or
     * not its checkbox is on, together with its "filtrar..." flag, so the service decides which
     * ones to apply. Results go through the validation-type filter and the target-situation step
     * before they reach the table. A failure in validFiltros or in the service ends up in the
     * catch and is shown as an error.
     */
    private void filtrarPedidos() {

        try {

            // Throws ExceptionService on an incomplete filter, which skips the query and shows the
            // message through the catch below.
            validFiltros();

            CoreRequestContext request = new CoreRequestContext();

            request.setAttribute("filtrarData", chcFiltrarDatas.isSelectedFlag());
            request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());

            request.setAttribute("filtrarCliente", chcFiltrarCliente.isSelectedFlag());
            request.setAttribute("idClienteInicial", pnlClientes.getIdentificadorCodigoInicial());
            request.setAttribute("idClienteFinal", pnlClientes.getIdentificadorCodigoFinal());

            request.setAttribute("filtrarGrupoSituacao", chkFiltrarGrupoSituacoes.isSelectedFlag());
            request.setAttribute("grupoSituacao", pnlGrupoSituacoes.getCurrentObject());

            request.setAttribute("filtrarRamoAtividade", chkFiltrarRamoAtividade.isSelectedFlag());
            request.setAttribute("idRamoAtividadeInicial", pnlRamoAtividade.getIdentificadorCodigoInicial());
            request.setAttribute("idRamoAtividadeFinal", pnlRamoAtividade.getIdentificadorCodigoFinal());

            request.setAttribute("exibirCancelados", chcExibirPedidosCancelados.isSelectedFlag());

            request.setAttribute("valorMaxLibPedido", getUserLiberacao().getUsuarioConfiguracoes().getValorMaxLibPedido());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            // The result rows are maps; buildSitPedido casts each one to Map and reads its
            // situation keys.
            List aux = (List) ServiceFactory.getPedidoService().execute(request, "findPedidoBloqueados");

            aux = filtrarTipoValidacao(aux);
            // When the billing options configure no liberation situation, buildSitPedido returns
            // at once and rows keep the SITUACAO_PEDIDO the service supplied.
            SituacaoPedidos sitLiberacao = StaticObjects.getOpcoesFaturamento().getSituacaoPedidosLiberacao();
            buildSitPedido(sitLiberacao, aux);
            tblPedidos.addRows(aux, false);
            // Checks the table after adding, so the message appears only when nothing at all is
            // listed.
            if (tblPedidos.getObjects().isEmpty()) {
                DialogsHelper.showInfo("Nenhum Pedido Bloqueado encontrado.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as pedidos bloqueados." + ex);
        }
    }

    /**
     * Turns Pedido entities into row maps using the same keys as the search results, so rows from
     * adicionarPedMan, confirmAction and currentObjectToScreen behave like searched rows. The
     * entity is stored under "pedido", so these rows never need loadPedido to fetch it. Each order
     * needs a unidadeFatCliente with cliente and pessoa, a representante and a LiberacaoPedidoPed,
     * since these are dereferenced without checks.
     */
    private List getPedidosHash(List findPedidosBloqueados) {
        List r = new ArrayList();
        for (Object o : findPedidosBloqueados) {
            HashMap h = new HashMap();
            Pedido p = (Pedido) o;
            h.put("pedido", o);
            h.put("liberar", true);
            h.put("ID_PEDIDO", p.getIdentificador());
            h.put("NR_PEDIDO", p.getNrPedidoCliente());
            h.put("DATA_PREV", p.getDataPrevisaoSaida());
            h.put("ID_CLIENTE", p.getUnidadeFatCliente().getCliente().getIdentificador());
            h.put("CNPJ", p.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj());
            h.put("CLIENTE", p.getUnidadeFatCliente().getCliente().getPessoa().getNome());
            h.put("OBSERVACAO", p.getObservacaoSistema());
            h.put("REPRESENTANTE", p.getRepresentante().getPessoa().getNome());
            h.put("ID_PEDIDO_MOBILE", p.getIdPedidoMobile());
            h.put("SITUACAO_PEDIDO", p.getSituacaoPedido());
            h.put("VALOR_TOTAL", p.getValorTotal());

            // The current and previous situation keys are set only when a situation exists;
            // buildSitPedido treats their absence as null.
            if (p.getSituacaoPedido() != null) {
                h.put("SITUACAO_PEDIDO_ATUAL", p.getSituacaoPedido().getDescricao());
                h.put("NR_ORDEM_SIT_PEDIDO_ATUAL", p.getSituacaoPedido().getNrOrdem());
                h.put("ID_SIT_PEDIDO_ATUAL", p.getSituacaoPedido().getIdentificador());
            }
            if (p.getSituacaoPedAnt() != null) {
                h.put("ID_SIT_PEDIDO_ANT", p.getSituacaoPedAnt().getIdentificador());
                h.put("SITUACAO_PEDIDO_ANT", p.getSituacaoPedAnt().getDescricao());
                h.put("NR_ORDEM_SIT_PEDIDO_ANT", p.getSituacaoPedAnt().getNrOrdem());
            }

            h.put("DATA_LIBERACAO", p.getLiberacaoPedidoPed().getDataLiberacaoTdItens());
            r.add(h);
        }
        return r;
    }

    /**
     * Runs on the event thread before the background search starts, showing dialogs and moving
     * focus rather than throwing. Equal dates pass because only after() is rejected. For example,
     * an initial date of the 10th with a final date of the 5th fails and clears the final date.
     */
    private boolean validarCamposPequisa() {

        if (chcFiltrarDatas.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial");
                txtDataInicial.requestFocus();
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Final!");
                txtDataFinal.requestFocus();
                return false;
            }

            //verifica se a data inicial é maior que a data final!
            if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Inicial não pode ser maior que Data Final!");
                txtDataFinal.clear();
                return false;
            }
        }

        if (chcFiltrarCliente.isSelected()) {
            if (!pnlClientes.isValidInfo()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the search only after validarCamposPequisa passes, and registers it with MainFrame so
     * the query runs as a background task labelled "Filtrando pedidos...".
     */
    private void addPedidos() {
        if (validarCamposPequisa()) {
            MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Filtrando pedidos...") {
                @Override
                public void run() {
                    filtrarPedidos();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(e);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarPedidos)) {
            addPedidos();
        } else if (e.getSource().equals(btnReprocessarPedidos)) {
            reprocessarPedidosEspeciais();
        } else if (e.getSource().equals(btnAnaliseCusto)) {
            analiseCusto();
        } else if (e.getSource().equals(btnAlterarComissao)) {
            alterarComissao();
        } else if (e.getSource().equals(btnAlterarPedido)) {
            alterarPedido();
        } else if (e.getSource().equals(btnLiberarSelecionados)) {
            liberar(tblItensBloqueio.getSelectedObjects());
        } else if (e.getSource().equals(btnLiberarTodos)) {
            liberar(tblItensBloqueio.getObjects());
        } else if (e.getSource().equals(btnReavaliarPedido)) {
            reavaliarPedidoSel((HashMap) tblPedidos.getSelectedObject());
            DialogsHelper.showInfo("Pedido Reavaliado.");
        } else if (e.getSource().equals(btnReavaliarPedidos)) {
            reavaliarPedidos();
        } else if (e.getSource().equals(btnAdicionar)) {
            adicionarPedMan();
        } else if (e.getSource().equals(chkExibirValoresItens)) {
            exibirValoresItens();
        }
    }

    /**
     * Sets both dates to today, selects Ambos and shows the filters; neither table is cleared.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataInicial.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(new Date());
        rdbAmbos.setSelected(true);
        chkExibirFiltros.setSelected(true);
    }

    /**
     * Runs under ThreadExecuteWithWait so the progress message set in reprocessarPedidoEspecial
     * appears while the orders are processed.
     */
    private void reprocessarPedidosEspeciais() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                reprocessarPedEspeciais();
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Lazy loader for a row. Searched rows carry "ID_PEDIDO" but may lack the entity, so the first
     * call fetches it by primary key, caches it under "pedido" and computes SITUACAO_PEDIDO for
     * that row alone. Later calls find the cache and only repaint. On a service error a dialog is
     * shown and "pedido" stays null, so callers must handle a null entity.
     */
    private void loadPedido(HashMap h) {
        try {
            Pedido ped = (Pedido) h.get("pedido");
            if (ped == null) {
                Long idPed = (Long) h.get("ID_PEDIDO");
                ped = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPedido(), idPed);
                h.put("pedido", ped);
                // Recomputed on load because the entity may now be available while the row's
                // target situation was not yet set from it.
                buildSitPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosLiberacao(), h);
            }

            tblPedidos.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o pedido.");
        }
    }

    /**
     * Exposes a single menu option with id 1, which processOption maps to avaliarCliente.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Avaliar cliente"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            avaliarCliente();
        }
    }

    /**
     * Opens the cost analysis for the selected order. An existing LiberacaoMTC for that order is
     * reused; otherwise a new one is built with the order, its company and today's date. The
     * LiberacaoMTCFrame is prepared in this order: afterShow, setCurrentObject,
     * currentObjectToScreen, then processarDadosPedido, before it is handed to
     * EditAnaliseCustoPedFrame. With no row selected, nothing happens.
     */
    private void analiseCusto() {
        try {
            Pedido p = getSelectedPedido((HashMap) tblPedidos.getSelectedObject());
            if (p != null) {
                LiberacaoMTCFrame l = new LiberacaoMTCFrame();
                LiberacaoMTC lib = getLiberacaoMTC(p);

                if (lib == null) {
                    lib = new LiberacaoMTC();
                    lib.setPedido(p);
                    lib.setEmpresa(p.getEmpresa());
                    lib.setDataCadastro(new Date());
                }

                l.afterShow();
                l.setCurrentObject(lib);
                l.currentObjectToScreen();
                l.processarDadosPedido();
                EditAnaliseCustoPedFrame.getEntity(l, lib);
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os dados.\n" + ex.getMessage());
        }
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Does nothing when no row is selected or the order could not be loaded.
     */
    private void alterarComissao() {
        Pedido p = getSelectedPedido((HashMap) tblPedidos.getSelectedObject());
        if (p != null) {
            EditComissaoFrame.show(p);
        }
    }

    /**
     * Criteria lookup on the "pedido" property expecting at most one result; analiseCusto treats
     * null as not yet created.
     */
    private LiberacaoMTC getLiberacaoMTC(Pedido p) throws ExceptionService {
        return (LiberacaoMTC) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOLiberacaoMTC(), "pedido", p, 0);
    }

    /**
     * Opens the selected order in PedidoFrame only when its current situation is among those
     * allowed for the logged user's group. The edited entity returned by the frame is written back
     * into the selected row through assignPedido.
     */
    private void alterarPedido() {
        Pedido pedido = getSelectedPedido((HashMap) tblPedidos.getSelectedObject());

        if (pedido == null) {
            DialogsHelper.showError("Nenhum pedido selecionado.");
            return;
        }

        final SituacaoPedidos situacaoAtual = pedido.getSituacaoPedido();

        final List<SituacaoPedidos> situacoesPermitidas = getBean(ServiceSituacaoPedidosImpl.class).findSituacaoPedidos(StaticObjects.getGrupoUsuario());

        // isEquals compares each allowed situation with the current one; an empty permission list
        // denies the edit.
        boolean possuiPermissao = situacoesPermitidas.stream().anyMatch(s -> isEquals(s, situacaoAtual));

        if (!possuiPermissao) {
            DialogsHelper.showError("O usuário não possui permissão para editar o pedido na situação atual!");
            return;
        }

        try {
            pedido = (Pedido) ContatoGetEntityFrame.getEntity(new PedidoFrame(), pedido);
            assignPedido(pedido);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Writes into whichever row is selected now, and does nothing without a selection.
     */
    private void assignPedido(Pedido p) {
        HashMap h = (HashMap) tblPedidos.getSelectedObject();
        if (h == null) {
            return;
        }
        h.put("pedido", p);
    }

    /**
     * Returns null for a null row; otherwise it ensures the row is loaded and returns the cached
     * entity, which is still null if loading failed.
     */
    private Pedido getSelectedPedido(HashMap h) {
        if (h == null) {
            return null;
        }
        loadPedido(h);

        Pedido p = (Pedido) h.get("pedido");
        return p;
    }

    /**
     * Records the outcome for one row as text under "observacao", prefixed with "Pedido: " and the
     * id. Each of the three exception types is caught and recorded, so one failing order does not
     * stop the loop in reprocessarPedEspeciais.
     */
    private void reprocessarPedidoEspecial(boolean existeItemEspecial, HashMap h, Pedido p) {
        String pedido = "Pedido: " + p.getIdentificador();
        if (existeItemEspecial) {
            try {
                // Reprocessa pedido se tiver item especial
                ThreadExecuteWithWait.setMessage("Reprocessando Pedidos Especiais: Id. Pedido: " + p.getIdentificador().toString());
                ValidacaoPedidoItem val = reprocessarPedidoEspecial(p);
                // A null result or an error of type 1 counts as failure; the problems text is
                // empty when the result is null.
                if (val == null || val.contemErro((short) 1)) {
                    h.put("observacao", pedido + " - " + (val != null ? val.getProblemasEncontrados() : ""));
                } else {
                    // On success the validated order is marked released and replaces the row's
                    // entity, so a later confirm saves that version.
                    val.getPedido().getLiberacaoPedidoPed().setLiberado((short) 1);
                    h.put("pedido", val.getPedido());
                    h.put("observacao", pedido + " - Pedido reprocessado e liberado!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                h.put("observacao", pedido + " - " + ex.getMessage());
            } catch (ProdutoSemTabPrecoException ex) {
                logger.error(ex.getMessage(), ex);
                h.put("observacao", pedido + " - " + ex.getMessage());
            } catch (ProdutoSemGradesException ex) {
                logger.error(ex.getMessage(), ex);
                h.put("observacao", pedido + " - " + ex.getMessage());
            }
        } else {
            h.put("observacao", pedido + " - Não há itens especiais!");
        }
    }

    /**
     * Processes every selected row in turn: load it, check it for special items, reprocess it, and
     * append its "observacao" line. All lines are shown together in one dialog at the end. With no
     * selection it only asks the user to pick an order.
     */
    private void reprocessarPedEspeciais() {
        List<HashMap> aux = tblPedidos.getSelectedObjects();
        if (aux.isEmpty()) {
            DialogsHelper.showInfo("Selecione um pedido a ser reprocessado.");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (HashMap h : aux) {
            loadPedido(h);
            Pedido p = (Pedido) h.get("pedido");
            boolean existeItemEspecial = existsItemEspecial(p);
            reprocessarPedidoEspecial(existeItemEspecial, h, p);
            sb.append(h.get("observacao"));
            sb.append("\n");
        }
        // Puts the updated selected row maps back into the table so they show the new entities.
        tblPedidos.addRows(aux, false);
        DialogsHelper.showBigInfo(sb.toString());
    }

    /**
     * Sends the order together with the financial and billing options to the
     * "reprocessarPedidosEspeciais" service operation.
     */
    private ValidacaoPedidoItem reprocessarPedidoEspecial(Pedido p) throws ExceptionService, ProdutoSemTabPrecoException, ProdutoSemGradesException {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pedido", p);
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        return (ValidacaoPedidoItem) ServiceFactory.getPedidoService().execute(r, "reprocessarPedidosEspeciais");
    }

    /**
     * An item counts as special when its tipoCondicao is 1; the scan stops at the first one, and
     * an order with no items yields false.
     */
    private boolean existsItemEspecial(Pedido vo) {
        for (Object o : vo.getItemPedido()) {
            ItemPedido item = (ItemPedido) o;
            if (item.getTipoCondicao() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs each loaded order against its chosen SITUACAO_PEDIDO. Rows that were never loaded are
     * skipped. An ExceptionService thrown here ends confirmAction before any order is saved.
     */
    private void validarSitPedidosLog(List<Map> pedidos) throws ExceptionService {
        for (Map h : pedidos) {
            Pedido ped = (Pedido) h.get("pedido");
            SituacaoPedidos sit = (SituacaoPedidos) h.get("SITUACAO_PEDIDO");
            if (ped != null) {
                SubLogPedidoFrame.novoLogPedidosAvaliarObrigSituacao(ped, sit);
            }
        }
    }

    /**
     * Saves every loaded row. getPedidos first applies the target or blocking situations. Each
     * order's block state is recomputed from its items before it goes to "salvarPedido" in
     * LIBERACAO_PEDIDOS mode. Failures are collected per order so the loop keeps going, and the
     * table is then rebuilt from the orders the service returned.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        validarSitPedidosLog(tblPedidos.getObjects());
        List<Pedido> pedProb = new LinkedList<Pedido>();
        List<Pedido> pedSave = new LinkedList<Pedido>();

        StringBuilder sb = new StringBuilder();

        List<Pedido> pedidos = getPedidos();
        for (Pedido ped : pedidos) {
            try {
                CoreUtilityFactory.getUtilityPedido().libBloqPedAcordoItens(ped, StaticObjects.getOpcoesFaturamento());
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("pedido", ped);
                r.setAttribute("usuario", getUserLiberacao());
                r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
                r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
                r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
                r.setAttribute("validarPedido", EnumValidacaoPedido.LIBERACAO_PEDIDOS);
                ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedido");

                // Any non-null result counts as saved, even when it also reports errors; such an
                // order is then listed in both pedSave and pedProb.
                if (val != null) {
                    pedSave.add(val.getPedido());
                }
                if (val != null && val.contemErro((short) 1)) {
                    pedProb.add(ped);
                    sb.append("Erro ao salvar o Pedido " + ped.toString() + "\n" + val.getProblemasEncontrados() + "\n\n");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                pedProb.add(ped);
                sb.append("Erro ao salvar o Pedido " + ped.toString() + "\n" + ex.getMessage() + "\n\n");
            }
        }

        // Lists only the failing orders; a run with no problems shows no dialog.
        if (pedProb.size() > 0) {
            DialogsHelper.showBigInfo("Ocorreram problemas ao salvar os pedidos abaixo. Os demais foram atualizados com sucesso.\n\n" + sb.toString());
        }
        // Rows are rebuilt from the saved entities, so they keep their current situations and
        // exclude orders whose save threw an exception.
        tblPedidos.addRows(getPedidosHash(pedSave), false);
    }

    /**
     * Deletion is refused on this screen, both single and multiple.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Needs a selected order with a unidadeFatCliente, then opens the global statistics dialog for
     * that client's person.
     */
    private void avaliarCliente() {
        UnidadeFatCliente un = null;
        Pedido p = getSelectedPedido((HashMap) tblPedidos.getSelectedObject());
        if (p != null) {
            un = p.getUnidadeFatCliente();
        }
        if (un == null) {
            DialogsHelper.showInfo("Selecione um cliente/pedido.");
            return;
        }
        try {
            EstatisticasGlobaisPessoaFrame.showDialog(un.getCliente().getPessoa());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }

    /**
     * Only items that userCanFreePed approves are marked released, stamped with the releasing user
     * and the current time. Refused items are left unchanged without a message. The selected
     * order's block state is then recomputed, and this happens even when the list is empty.
     */
    private void liberar(List selectedObjects) {
        for (Object obj : selectedObjects) {
            LiberacaoPedidoPedItem l = (LiberacaoPedidoPedItem) obj;
            if (userCanFreePed(l)) {
                l.setLiberado((short) 1);
                l.setUsuario(getUserLiberacao());
                l.setDataLiberacao(new Date());
            }
        }
        tblItensBloqueio.repaint();
        freePedido();
    }

    /**
     * Delegates the decision to HelperLiberacaoPedidos from the Spring context, using the logged
     * company and userLiberacao.
     */
    public boolean userCanFreePed(LiberacaoPedidoPedItem vo) {
        return Context.get(HelperLiberacaoPedidos.class).isLiberarItem(vo, StaticObjects.getLogedEmpresa(), getUserLiberacao());
    }

    /**
     * YES re-evaluates every row; any other answer, including closing the dialog, uses only the
     * selected rows. Each row may show its own problems dialog, and the final notice appears even
     * when the list is empty.
     */
    private void reavaliarPedidos() {
        final int i = DialogsHelper.showQuestion("Aperte SIM se deseja reavaliar todos os pedidos ou NÃO se deseja só os selecionados?");
        List<HashMap> list = new ArrayList<HashMap>();
        if (isEquals(i, JOptionPane.YES_OPTION)) {
            list = tblPedidos.getObjects();
        } else {
            list = tblPedidos.getSelectedObjects();
        }
        if (!list.isEmpty()) {

            for (HashMap h : list) {
                reavaliarPedidoSel(h);
            }
        }

        DialogsHelper.showInfo("Pedidos Reavaliados.");
    }

    /**
     * Validates the row's order in LIBERACAO_PEDIDOS mode with the billing and financial options
     * and the configured validation settings. Only errors of type 1 are shown. The order is stored
     * back into the row, and the items table is refreshed for the selected row, which need not be
     * the row passed in.
     */
    private void reavaliarPedidoSel(HashMap h) {
        try {
            Pedido p = getSelectedPedido(h);
            if (p == null) {
                return;
            }

            final ValidacaoPedidoItem val = getBean(CompValidacaoLiberacaoPedido.class).validarPedido(
                    StaticObjects.getOpcoesFaturamento(),
                    StaticObjects.getOpcaoFinanceira(),
                    p,
                    null,
                    EnumValidacaoPedido.LIBERACAO_PEDIDOS,
                    StaticObjects.getOpcoesFaturamento().getConfValidacaoPedidos()
            );

            if (val.hasErros()) {
                if (val.contemErro((short) 1)) {
                    DialogsHelper.showBigInfo(val.getProblemasEncontrados());
                }
            }
            h.put("pedido", p);
            showDadosPedidoSel();
        } catch (ExceptionBase ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Replaces the items table contents with the selected order's liberation items. When no order
     * or LiberacaoPedidoPed is available, the table keeps what it showed before.
     */
    private void showDadosPedidoSel() {
        Pedido p = getSelectedPedido((HashMap) tblPedidos.getSelectedObject());
        if (p != null && p.getLiberacaoPedidoPed() != null) {
            tblItensBloqueio.addRows(p.getLiberacaoPedidoPed().getItens(), false);
        }
    }

    /**
     * Lets the user pick orders that are not unified and whose situation has cancelarTitulos equal
     * to 0, then adds only those not already listed. The picked rows go through the
     * validation-type filter but not buildSitPedido, so SITUACAO_PEDIDO stays at each order's
     * current situation.
     */
    private void adicionarPedMan() {
        final List l = new ArrayList();
        l.add(new BaseFilter("unificacaoPedido", EnumConstantsCriteria.IS_NULL));
        l.add(new BaseFilter("situacaoPedido.cancelarTitulos", EnumConstantsCriteria.EQUAL, (short) 0));
        List<Pedido> ped = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPedido(), l);
        List aux = new LinkedList();
        for (Pedido p : ped) {
            List<HashMap> map = tblPedidos.getObjects();
            boolean achou = false;
            for (HashMap h : map) {
                Pedido a = (Pedido) h.get("pedido");
                // A loaded row is matched by entity equality, and an unloaded one by id. For
                // example, a row holding only ID_PEDIDO 42 makes a picked order with id 42 count
                // as already present.
                if (a != null ? a.equals(p) : isEquals(p.getIdentificador(), h.get("ID_PEDIDO"))) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                aux.add(p);
            }
        }

        List pedBloqueados = getPedidosHash(aux);
        pedBloqueados = filtrarTipoValidacao(pedBloqueados);

        tblPedidos.addRows(pedBloqueados, true);
    }

    /**
     * With no liberation situation configured, the rows are left unchanged.
     */
    private void buildSitPedido(SituacaoPedidos sitLiberacao, List aux) throws ExceptionService {
        if (sitLiberacao == null) {
            return;
        }
        for (Object object : aux) {
            buildSitPedido(sitLiberacao, object);
        }
    }

    /**
     * Chooses the situation an order will get when released. If the current order number is
     * missing or at most the liberation situation's number, the previous situation is restored
     * when its number is higher; otherwise the liberation situation is used. If the current number
     * is higher, the current situation is kept. For example, with a liberation number of 5:
     * current 3 and previous 7 restore the previous one, current 3 and previous 2 give the
     * liberation situation, and current 8 keeps the current one.
     */
    private void buildSitPedido(SituacaoPedidos sitLiberacao, Object object) throws ExceptionService {
        Map h = (Map) object;
        Short nrOrdemAnt = (Short) h.get("NR_ORDEM_SIT_PEDIDO_ANT");
        Long idSitAnt = (Long) h.get("ID_SIT_PEDIDO_ANT");
        Short nrOrdemAtual = (Short) h.get("NR_ORDEM_SIT_PEDIDO_ATUAL");
        Long idSitAtual = (Long) h.get("ID_SIT_PEDIDO_ATUAL");
        if (sitLiberacao != null && ((nrOrdemAtual == null) || nrOrdemAtual <= sitLiberacao.getNrOrdem())) {
            if ((nrOrdemAnt != null) && (sitLiberacao.getNrOrdem() != null) && nrOrdemAnt > sitLiberacao.getNrOrdem()) {
                // Loaded by id because the row holds only the previous situation's id, not its
                // entity.
                SituacaoPedidos sit = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), idSitAnt);
                h.put("SITUACAO_PEDIDO", sit);
            } else {
                h.put("SITUACAO_PEDIDO", sitLiberacao);
            }
        } else {
            SituacaoPedidos sit = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), idSitAtual);
            h.put("SITUACAO_PEDIDO", sit);

        }
    }

    /**
     * Adds pedidoOtimizado1511 as a single row when one was set; otherwise the table is untouched.
     */
    @Override
    public void currentObjectToScreen() {

        if (!ToolMethods.isNull(pedidoOtimizado1511)) {

            List listHash = getPedidosHash(Arrays.asList(pedidoOtimizado1511));

            tblPedidos.addRows(listHash, true);

        }

    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * No DAO backs this screen; saving goes through the pedido service in confirmAction.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Recomputes the block state of the selected row's order from its items; it runs after item
     * edits and after liberar.
     */
    private void freePedido() {
        final Pedido p = getSelectedPedido((HashMap) tblPedidos.getSelectedObject());
        CoreUtilityFactory.getUtilityPedido().libBloqPedAcordoItens(p, StaticObjects.getOpcoesFaturamento());
    }

    /**
     * Prepares the entities to save, skipping rows whose order was never loaded. An order still
     * not released gets the configured blocking situation, when one exists. A released order with
     * a target situation has its current situation moved to situacaoPedAnt before the target is
     * applied. For example, current A with target B ends as previous A and current B. The entities
     * are changed in place.
     */
    private List<Pedido> getPedidos() {
        List<Map> pedH = tblPedidos.getObjects();
        List<Pedido> pedidos = new LinkedList<Pedido>();

        SituacaoPedidos sitBloq = StaticObjects.getOpcoesFaturamento().getSituacaoPedidosBloqueio();
        for (Map h : pedH) {
            Pedido ped = (Pedido) h.get("pedido");
            SituacaoPedidos sit = (SituacaoPedidos) h.get("SITUACAO_PEDIDO");
            if (ped != null) {
                // A null liberado flag is treated the same as 0, meaning not released.
                if ((ped.getLiberacaoPedidoPed().getLiberado() == null) || (ped.getLiberacaoPedidoPed().getLiberado() == (short) 0)) {
                    if (sitBloq != null) {
                        ped.setSituacaoPedido(sitBloq);
                    }
                } else if (sit != null) {
                    ped.setSituacaoPedAnt(ped.getSituacaoPedido());
                    ped.setSituacaoPedido(sit);
                }

                pedidos.add(ped);
            }
        }
        return pedidos;
    }

    /**
     * With Ambos selected the list is returned unchanged and nothing is loaded. Otherwise every
     * row is loaded, which may hit the database once per row. A row is kept when an unreleased
     * item has tipoValidacao 1 (Item Pedido radio) or 0 or 3 (Pedido radio). The break adds each
     * row at most once, and any other tipoValidacao value never keeps a row.
     */
    private List filtrarTipoValidacao(List aux) {
        if (rdbAmbos.isSelected()) {
            return aux;
        }

        List<HashMap> lista = new ArrayList<HashMap>();
        for (Object ob : aux) {
            HashMap h = (HashMap) ob;
            loadPedido(h);
            Pedido p = (Pedido) h.get("pedido");
            for (LiberacaoPedidoPedItem item : p.getLiberacaoPedidoPed().getItens()) {

                if (item.getItemValBloqueio().getTipoValidacao() == 1 && item.getLiberado() == 0 && rdbItemPedido.isSelected()) {
                    lista.add(h);
                    break;
                }

                if ((item.getItemValBloqueio().getTipoValidacao() == 0 || item.getItemValBloqueio().getTipoValidacao() == 3) && item.getLiberado() == 0 && rdbPedido.isSelected()) {
                    lista.add(h);
                    break;
                }

            }
        }
        return lista;
    }

    private void exibirValoresItens() {
        tblItensBloqueio.setColumnModel(new ItemBloqueioPedLibColumnModel(chkExibirValoresItens.isSelectedFlag()));
    }

    /**
     * The order is only stored here; it appears once currentObjectToScreen runs.
     */
    public void setPedidoOtimizado(Pedido ped) {

        pedidoOtimizado1511 = ped;

    }

    /**
     * Also passes the user to the items table model, which is why this needs initTable to have run
     * first.
     */
    public void setUserLiberacao(Usuario newUserLiberacao) {
        userLiberacao = newUserLiberacao;
        ((ItemBloqueioPedLibTableModel) tblItensBloqueio.getModel()).setUsuarioLiberacao(userLiberacao);
    }

    public Usuario getUserLiberacao() {
        return userLiberacao;
    }

    /**
     * Only a right-click on the orders table with a row selected opens the popup, placed at the
     * click position.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (isEquals(e.getSource(), tblPedidos)) {
            if (isEquals(e.getButton(), MouseEvent.BUTTON3)) {
                if (ToolMethods.isNotNull(tblPedidos.getSelectedObject())) {
                    buildPopUpShowCliente(e.getX(), e.getY());
                }
            }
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

    /**
     * The "Ver Cliente" item reads the cached "pedido" directly without loadPedido. It relies on
     * the selection listener having loaded the row through showDadosPedidoSel.
     */
    private void buildPopUpShowCliente(int x, int y) {
        final JPopupMenu jPopupMenu = new JPopupMenu();
        final JMenuItem jMenuItem = new JMenuItem("Ver Cliente");

        jMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                HashMap h = (HashMap) tblPedidos.getSelectedObject();
                Pedido pedido = (Pedido) h.get("pedido");

                executeGotoResource(ClienteFrame.class, pedido.getUnidadeFatCliente().getCliente());

            }
        });

        jPopupMenu.add(jMenuItem);

        jPopupMenu.show(tblPedidos, x, y);
    }

    /**
     * Wraps the object in a one-element list, as LinkClass.setCurrentList expects, and opens the
     * resource under a wait dialog.
     */
    private void executeGotoResource(final Class aClass, final Object currentObject) {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {

                List lista = new ArrayList();
                lista.add(currentObject);

                MenuDispatcher.gotToResource(new LinkClass(aClass).setCurrentList(lista));
            }
        };

        ThreadExecuteWithWait.execute(execute, "Iniciando recurso...");
    }

    /**
     * Checks nothing while the filter panel is hidden. The group filter is checked on its own.
     * After it, the client, activity-branch and date checks form an else-if chain, so only the
     * first selected of those three is checked. Each failure throws ExceptionService with a
     * message looked up by key, and filtrarPedidos catches and shows it.
     */
    private void validFiltros() throws ExceptionService {

        if (chkExibirFiltros.isSelected()) {

            if (chkFiltrarGrupoSituacoes.isSelected()) {

                if (ToolMethods.isNull(pnlGrupoSituacoes.getCurrentObject())) {

                    throw new ExceptionService(MessagesBaseMentor.getMsg("E.ERP.0202.001"));

                }

            }

            if (chcFiltrarCliente.isSelected()) {

                if (ToolMethods.isNull(pnlClientes.getIdentificadorCodigoInicial())) {

                    throw new ExceptionService(MessagesBaseMentor.getMsg("E.ERP.0202.002"));

                }

                if (ToolMethods.isNull(pnlClientes.getIdentificadorCodigoFinal())) {

                    throw new ExceptionService(MessagesBaseMentor.getMsg("E.ERP.0202.003"));

                }

            } else if (chkFiltrarRamoAtividade.isSelected()) {

                if (ToolMethods.isNull(pnlRamoAtividade.getIdentificadorCodigoInicial())) {

                    throw new ExceptionService(MessagesBaseMentor.getMsg("E.ERP.0202.004"));

                }

                if (ToolMethods.isNull(pnlRamoAtividade.getIdentificadorCodigoFinal())) {

                    throw new ExceptionService(MessagesBaseMentor.getMsg("E.ERP.0202.005"));

                }

            } else if (chcFiltrarDatas.isSelected()) {

                if (ToolMethods.isNull(txtDataInicial.getCurrentDate())) {

                    throw new ExceptionService(MessagesBaseMentor.getMsg("E.ERP.0202.006"));

                }

                if (ToolMethods.isNull(txtDataFinal.getCurrentDate())) {

                    throw new ExceptionService(MessagesBaseMentor.getMsg("E.ERP.0202.007"));

                }

            }

        }

    }

}
