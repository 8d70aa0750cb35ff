/*
 * Provides the screen that builds, edits, saves and prints a route record (RotaClientePedido),
 * which holds a numbered list of links to sales orders. On the Rotas tab, an order search is
 * matched against the client units listed on each RotaClientes. This gives one map per route,
 * whose order maps carry an INCLUIR flag the user toggles while weight, value, volume and item
 * totals are kept current. Gerar Rota or Gerar Mesclada turns the included orders into
 * RotaClientePedidoPedido links, numbered by the route's own sequence, and loads them as a new
 * current object on the Pedidos tab. There, rows can be added, removed, reordered or given a new
 * exit date. Saving goes through the route service, then the filter values are kept and restored
 * by the next new action; the options menu prints the route, finds a route by order or opens the
 * map.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.RotaClientes;
import com.touchcomp.basementor.model.vo.RotaClientesItem;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.MapaPessoasFrame;
import mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model.PedidosClienteColumnModel;
import mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model.PedidosClienteTableModel;
import mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model.PedidosRotasColumnModel;
import mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model.PedidosRotasTableModel;
import mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model.RotasPedidosColumnModel;
import mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model.RotasPedidosTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

/**
 * Listens to its own buttons through actionPerformed and feeds the options menu through getOptions
 * and processOption, so all button and menu dispatch stays inside this class.
 */
public class RotaClientePedidoFrame extends BasePanel implements ActionListener, OptionMenuClass {
	
    /**
     * Keeps the update timestamp of the loaded record, because screenToCurrentObject builds a
     * brand new VO and would otherwise lose it.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(RotaClientePedidoFrame.class);

    /**
     * Holds the last filter values used, keyed filtrarData, tipoData, dataInicial, dataFinal,
     * situacaoPedido, filtrarTransportador and transportador. It is filled by salvarFiltros only
     * after a successful confirmAction and read back by newAction; it stays empty until the first
     * save.
     */
    private HashMap filtros = new HashMap();

    /**
     * The order matters: initComponents creates the widgets, initFields wires finders and
     * listeners to them, and initTable replaces the placeholder table models, so none of the later
     * steps can run before the first.
     */
    public RotaClientePedidoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Builds the widget tree with GridBagLayout on two tabs. The DefaultTableModel contents set
     * here are placeholders that initTable swaps for the real models.
     */
    private void initComponents() {

        GroupEmissaoSaida = new ContatoButtonGroup();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        jLabel5 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlAba1 = new ContatoPanel();
        pnlFiltroDatas = new ContatoPanel();
        rdbEmissao = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        rdbPrevisaoFaturamento = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        cmbGrupoSituacaoPedido = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        chkFiltrarData = new ContatoCheckBox();
        chkFiltrarTransportador = new ContatoCheckBox();
        jScrollPane2 = new JScrollPane();
        tblRotas = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        // This table is built by createTable instead of a plain constructor, so its renderer can
        // paint unreleased orders yellow.
        tblPedidosRotas = createTable();
        contatoPanel1 = new ContatoPanel();
        pnlFiltroTransportador = new SearchEntityFrame();
        contatoPanel5 = new ContatoPanel();
        txtPesoTotal = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtQtdTotalItens = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtVolumeTotal = new ContatoDoubleTextField();
        contatoPanel6 = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnGerarRota = new ContatoButton();
        btnGerarRotaMesclada = new ContatoButton();
        pnlAba2 = new ContatoPanel();
        pnlRotaCliente = new SearchEntityFrame();
        pnlTransportador = new SearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        btnPesquisarPedido = new ContatoSearchButton();
        btnREmover = new ContatoButton();
        btnParaBaixo = new ContatoButton();
        btnParaCima = new ContatoButton();
        btnAlterarDataSaida = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblPedidos = new ContatoTable();

        // The header panel, the emission date and the tabbed pane are placed in rows 0, 1–2 and 3
        // of this panel's grid.
        setLayout(new GridBagLayout());


        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);
        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);
        txtIdentificador.setToolTipText("Equipamento");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);
        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);
        jLabel5.setText("Data Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jLabel5, gridBagConstraints);
        txtDataEmissao.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEmissao, gridBagConstraints);
        // Minimum and preferred sizes are both fixed at 900x700, so the layout cannot shrink the
        // tabs below that.
        contatoTabbedPane1.setMinimumSize(new Dimension(900, 700));
        contatoTabbedPane1.setPreferredSize(new Dimension(900, 700));
        pnlAba1.setMinimumSize(new Dimension(856, 800));
        pnlAba1.setPreferredSize(new Dimension(856, 800));
        pnlFiltroDatas.setBorder(BorderFactory.createTitledBorder("Intervalo de Datas"));
        // All three date-type radio buttons join one group, so at most one is selected;
        // filtrarPedidos and salvarFiltros turn the choice into tipoData 0, 1 or 2.
        GroupEmissaoSaida.add(rdbEmissao);
        rdbEmissao.setText("Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltroDatas.add(rdbEmissao, gridBagConstraints);
        GroupEmissaoSaida.add(rdbSaida);
        rdbSaida.setText("Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlFiltroDatas.add(rdbSaida, gridBagConstraints);
        GroupEmissaoSaida.add(rdbPrevisaoFaturamento);
        rdbPrevisaoFaturamento.setText("Previsão Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlFiltroDatas.add(rdbPrevisaoFaturamento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);
        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);
        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel4, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtDataFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        pnlFiltroDatas.add(contatoPanel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // A gridwidth of 15 lets the filter controls span the whole tab above the two tables,
        // which sit side by side in row 9.
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAba1.add(pnlFiltroDatas, gridBagConstraints);

        cmbGrupoSituacaoPedido.setName("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlAba1.add(cmbGrupoSituacaoPedido, gridBagConstraints);
        contatoLabel2.setText("Grupo de Situacao do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAba1.add(contatoLabel2, gridBagConstraints);
        chkFiltrarData.setText("Filtrar Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        pnlAba1.add(chkFiltrarData, gridBagConstraints);
        chkFiltrarTransportador.setText("Filtrar Transportador");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlAba1.add(chkFiltrarTransportador, gridBagConstraints);
        jScrollPane2.setMinimumSize(new Dimension(250, 500));
        jScrollPane2.setPreferredSize(new Dimension(250, 500));
        tblRotas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null},
        {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        // Only clicks are handled here; the right-button check and the popup logic live in
        // tblRotasMouseClickedAct.
        tblRotas.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                tblRotasMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblRotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        // Vertical fill with weighty 1 lets the route list take the spare height, while the order
        // table beside it takes the spare width through weightx.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlAba1.add(jScrollPane2, gridBagConstraints);
        jScrollPane3.setMinimumSize(new Dimension(400, 400));
        jScrollPane3.setPreferredSize(new Dimension(400, 400));
        tblPedidosRotas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null},
        {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblPedidosRotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlAba1.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlFiltroTransportador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlAba1.add(contatoPanel1, gridBagConstraints);

        txtPesoTotal.setFont(new Font("Tahoma", 0, 18));
        txtPesoTotal.setMinimumSize(new Dimension(110, 40));
        txtPesoTotal.setPreferredSize(new Dimension(110, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        contatoPanel5.add(txtPesoTotal, gridBagConstraints);
        contatoLabel1.setText("Peso Total");
        contatoLabel1.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 38);
        contatoPanel5.add(contatoLabel1, gridBagConstraints);

        txtValorTotal.setFont(new Font("Tahoma", 0, 18));
        txtValorTotal.setMinimumSize(new Dimension(110, 40));
        txtValorTotal.setPreferredSize(new Dimension(110, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 22);
        contatoPanel5.add(txtValorTotal, gridBagConstraints);
        contatoLabel5.setText("Valor Total");
        contatoLabel5.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 57);
        contatoPanel5.add(contatoLabel5, gridBagConstraints);

        txtQtdTotalItens.setFont(new Font("Tahoma", 0, 18));
        txtQtdTotalItens.setMinimumSize(new Dimension(110, 40));
        txtQtdTotalItens.setPreferredSize(new Dimension(110, 40));
        txtQtdTotalItens.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        contatoPanel5.add(txtQtdTotalItens, gridBagConstraints);
        contatoLabel6.setText("Quantidade Total de Itens");
        contatoLabel6.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 18);
        contatoPanel5.add(contatoLabel6, gridBagConstraints);
        contatoLabel7.setText("Volume Total");
        contatoLabel7.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 41);
        contatoPanel5.add(contatoLabel7, gridBagConstraints);
        txtVolumeTotal.setFont(new Font("Tahoma", 0, 18));
        txtVolumeTotal.setMinimumSize(new Dimension(110, 40));
        txtVolumeTotal.setPreferredSize(new Dimension(110, 40));
        txtVolumeTotal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 22);
        contatoPanel5.add(txtVolumeTotal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        // The totals panel spans two grid rows and is anchored at the line end, so the four totals
        // sit to the right above the tables.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlAba1.add(contatoPanel5, gridBagConstraints);
        btnPesquisar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(100, 20));
        btnPesquisar.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(btnPesquisar, gridBagConstraints);
        btnGerarRota.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png")));
        btnGerarRota.setText("Gerar Rota");
        btnGerarRota.setMinimumSize(new Dimension(120, 20));
        btnGerarRota.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(btnGerarRota, gridBagConstraints);
        btnGerarRotaMesclada.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png")));
        btnGerarRotaMesclada.setText("Gerar Mesclada");
        btnGerarRotaMesclada.setMinimumSize(new Dimension(140, 20));
        btnGerarRotaMesclada.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(btnGerarRotaMesclada, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        pnlAba1.add(contatoPanel6, gridBagConstraints);
        // The Rotas tab is pnlAba1; createRota and salvarRota switch to pnlAba2, the Pedidos tab,
        // once a route is built or saved.
        contatoTabbedPane1.addTab("Rotas", pnlAba1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAba2.add(pnlRotaCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAba2.add(pnlTransportador, gridBagConstraints);
        // The search button uses default constraints, so it lands in the first free cell of the
        // button row, before Remover at gridx 1.
        contatoPanel4.add(btnPesquisarPedido, new GridBagConstraints());
        btnREmover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png")));
        btnREmover.setText("Remover");
        btnREmover.setMinimumSize(new Dimension(130, 20));
        btnREmover.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(btnREmover, gridBagConstraints);
        btnParaBaixo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/para baixo.png")));
        btnParaBaixo.setText("Para baixo");
        btnParaBaixo.setToolTipText("Clique para mover a Linha selecionada para Baixo");
        btnParaBaixo.setMinimumSize(new Dimension(120, 20));
        btnParaBaixo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(btnParaBaixo, gridBagConstraints);
        btnParaCima.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/paracima.png")));
        btnParaCima.setText("Para cima");
        btnParaCima.setToolTipText("Clique para mover a Linha selecionada para Cima");
        btnParaCima.setMinimumSize(new Dimension(120, 20));
        btnParaCima.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(btnParaCima, gridBagConstraints);
        btnAlterarDataSaida.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png")));
        btnAlterarDataSaida.setText("Alterar data saída");

        // Swing renders the HTML tooltip text, so the first line shows in bold above the plain
        // label.
        btnAlterarDataSaida.setToolTipText("<html><b>Clique para informar a nova data de saída dos pedidos</b><br>Alterar data saída</html>");
        btnAlterarDataSaida.setMinimumSize(new Dimension(170, 20));
        btnAlterarDataSaida.setPreferredSize(new Dimension(170, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(btnAlterarDataSaida, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlAba2.add(contatoPanel4, gridBagConstraints);
        tblPedidos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null},
        {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblPedidos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlAba2.add(jScrollPane1, gridBagConstraints);
        contatoTabbedPane1.addTab("Pedidos", pnlAba2);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tabbed pane is the only component with weighty, so it receives all extra vertical
        // space of the screen.
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Kept as a thin wrapper so the mouse listener built in initComponents calls into the handler
     * defined further down.
     */
    private void tblRotasMouseClicked(MouseEvent evt) {
        tblRotasMouseClickedAct(evt);
    }
    private ContatoButton btnAlterarDataSaida;
    private ContatoButton btnGerarRota;
    private ContatoButton btnGerarRotaMesclada;
    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private ContatoButton btnPesquisar;
    private ContatoSearchButton btnPesquisarPedido;
    private ContatoButton btnREmover;
    private ContatoButtonGroup GroupEmissaoSaida;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarTransportador;
    private ContatoComboBox cmbGrupoSituacaoPedido;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlAba1;
    private ContatoPanel pnlAba2;
    private ContatoPanel pnlFiltroDatas;
    private SearchEntityFrame pnlFiltroTransportador;
    private SearchEntityFrame pnlRotaCliente;
    private SearchEntityFrame pnlTransportador;
    private ContatoRadioButton rdbEmissao;
    private ContatoRadioButton rdbPrevisaoFaturamento;
    private ContatoRadioButton rdbSaida;
    private ContatoTable tblPedidos;
    private ContatoTable tblPedidosRotas;
    private ContatoTable tblRotas;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtPesoTotal;
    private ContatoDoubleTextField txtQtdTotalItens;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtVolumeTotal;

    /**
     * Installs the real models and the two listeners that keep the Rotas tab in sync. Selecting a
     * route puts its PEDIDOS maps into tblPedidosRotas, and any edit there recounts the route and
     * recomputes the totals. The totals always come from getPedidosIncluir, which reads the
     * included orders of every route row, not only the selected one.
     */
    private void initTable() {
        tblRotas.setModel(new RotasPedidosTableModel(new ArrayList()));
        tblRotas.setColumnModel(new RotasPedidosColumnModel());

        tblRotas.setReadWrite();

        tblRotas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The selection can become empty, for example when rows are replaced, so a null
                // selection is ignored instead of clearing the order table.
                HashMap h = (HashMap) tblRotas.getSelectedObject();
                if (h != null) {
                    List<HashMap> listPedido = (List) h.get("PEDIDOS");
                    // The order maps shown here are the ones held under PEDIDOS in the route map;
                    // recalcIncluir and the totals read those route lists, not this table's rows.
                    tblPedidosRotas.addRows(listPedido, false);
                    calculaPesoTotal(getPedidosIncluir());
                    calculaValorTotal(getPedidosIncluir());
                    calculaVolumeTotal(getPedidosIncluir());
                    calculaTotalItens(getPedidosIncluir());
                }
            }
        });
        tblPedidos.setModel(new PedidosClienteTableModel(new ArrayList()));
        tblPedidos.setColumnModel(new PedidosClienteColumnModel());
        tblPedidos.setReadWrite();

        // Overrides setValueAt so that every cell edit, such as ticking INCLUIR, triggers a
        // recount for the selected route, repaints both tables so the route row shows the new
        // count, and refreshes the four totals.
        tblPedidosRotas.setModel(new PedidosRotasTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                // Relies on a route being selected in tblRotas, since it reads the PEDIDOS list of
                // the selected route map.
                recalcIncluir();
                tblPedidosRotas.repaint();
                tblRotas.repaint();

                calculaPesoTotal(getPedidosIncluir());
                calculaValorTotal(getPedidosIncluir());
                calculaVolumeTotal(getPedidosIncluir());
                calculaTotalItens(getPedidosIncluir());

            }

        });
        tblPedidosRotas.setColumnModel(new PedidosRotasColumnModel());

        tblPedidosRotas.setReadWrite();
    }

    /**
     * Sums getPesoTotal over the order maps whose INCLUIR is 1 and shows the result. Every map
     * must carry a non-null INCLUIR, because the Short is unboxed for the comparison. Example:
     * maps with INCLUIR 1 and weight 10.5 and INCLUIR 0 and weight 4 give 10.5; an empty list
     * gives 0.0.
     */
    private void calculaPesoTotal(List l) {
        Double pesoTotal = 0.0;
        for (Object h : l) {
            HashMap aux22 = (HashMap) h;
            Short i = (Short) aux22.get("INCLUIR");

            if (i == 1) {
                Pedido p = (Pedido) aux22.get("PEDIDO");
                pesoTotal += p.getPesoTotal();
            }
        }
        txtPesoTotal.setDouble(pesoTotal);
    }

    /**
     * Same pattern as calculaPesoTotal, but over getValorTotal. Example: included orders worth
     * 100.0 and 250.0 plus an excluded one worth 80.0 show 350.0.
     */
    private void calculaValorTotal(List l) {
        Double valorTotal = 0.0;
        for (Object h : l) {
            HashMap aux22 = (HashMap) h;
            Short i = (Short) aux22.get("INCLUIR");
            
            if (i == 1) {
                Pedido p = (Pedido) aux22.get("PEDIDO");
                valorTotal += p.getValorTotal();
            }
        }

        txtValorTotal.setDouble(valorTotal);
    }

    /**
     * Adds getQtdeTotalItens of each included order. Example: included orders with 12 and 3 items
     * and an excluded one with 5 show 15.0; with nothing included the field shows 0.0.
     */
    private void calculaTotalItens(List l) {
        Double qtdTotal = 0.0;
        for (Object h : l) {
            HashMap aux22 = (HashMap) h;
            Short i = (Short) aux22.get("INCLUIR");
            
            if (i == 1) {
                
                Pedido p = (Pedido) aux22.get("PEDIDO");
                qtdTotal = qtdTotal + p.getQtdeTotalItens();
            }
            
        }

        txtQtdTotalItens.setDouble(qtdTotal);
    }

    /**
     * Adds getVolumeTotal of each order map flagged INCLUIR 1; as with the other totals, excluded
     * maps are skipped and a missing flag is not allowed.
     */
    private void calculaVolumeTotal(List l) {
        Double volumeTotal = 0.0;
        for (Object h : l) {
            HashMap aux22 = (HashMap) h;
            Short i = (Short) aux22.get("INCLUIR");
            
            if (i == 1) {
                Pedido p = (Pedido) aux22.get("PEDIDO");
                volumeTotal += p.getVolumeTotal();
            }
        }

        txtVolumeTotal.setDouble(volumeTotal);
    }

    /**
     * Ties each filter check box to the visibility of its panel, limits both transporter finders
     * to records whose ativo equals SIM while leaving the route finder unfiltered, and registers
     * this panel as listener of every button. Quantity and volume totals were made read-only in
     * initComponents; weight and value are made read-only here.
     */
    private void initFields() {

        chkFiltrarData.addComponentToControlVisibility(pnlFiltroDatas, true);
        chkFiltrarTransportador.addComponentToControlVisibility(pnlFiltroTransportador, true);
        pnlFiltroTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlRotaCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAORotaClientes());
        pnlTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        btnREmover.addActionListener(this);
        btnPesquisar.addActionListener(this);
        btnPesquisarPedido.addActionListener(this);
        pnlRotaCliente.setReadWrite();
        txtPesoTotal.setReadOnly();
        txtValorTotal.setReadOnly();

        btnGerarRota.addActionListener(this);
        btnGerarRotaMesclada.addActionListener(this);
        btnParaBaixo.addActionListener(this);
        btnParaCima.addActionListener(this);
        btnAlterarDataSaida.addActionListener(this);
    }

    /**
     * Fills the fields from the loaded route. It needs the route's company and its person to be
     * set, because the company name is read through them. The order links are sorted by
     * nrSequencial in place before they reach tblPedidos. The totals here count every link, with
     * no INCLUIR filter.
     */
    @Override
	public void currentObjectToScreen() {
        if (currentObject != null) {
            RotaClientePedido vo = (RotaClientePedido) currentObject;
            
            // A route built by createRota has no identifier yet, so the field is only written when
            // one exists.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            
            // Saved so that screenToCurrentObject can copy it into the new VO it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            
            pnlRotaCliente.setCurrentObject(vo.getRotaClientes());
            pnlRotaCliente.currentObjectToScreen();
            
            pnlTransportador.setCurrentObject(vo.getTransportador());
            pnlTransportador.currentObjectToScreen();
            
            // ordenarListaPedidosByNrSequencial sorts the VO's own list, so the table shows the
            // saved order and a later save keeps it.
            tblPedidos.addRows(ordenarListaPedidosByNrSequencial(vo.getRotaClientePedidoPedido()), false);
            exibirTotalizadores(vo);
        }
    }

    @Override
	public void screenToCurrentObject() {
        // A fresh VO is built on every call, so only the fields set below, plus dataAtualizacao,
        // reach currentObject.
        RotaClientePedido vo = new RotaClientePedido();

        // The company is always the logged one, for new and existing records alike.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        
        vo.setRotaClientes((RotaClientes) pnlRotaCliente.getCurrentObject());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        // Links every table row back to this new VO and renumbers the rows before they become the
        // VO's list.
        vo.setRotaClientePedidoPedido(getRotaClientePedidoPedidoToObject(vo));
        
        currentObject = vo;
    }

    /**
     * Points each RotaClientePedidoPedido in tblPedidos at the given parent and renumbers them
     * 1..n in display order. It returns the table's objects as the route's link list.
     */
    private List<RotaClientePedidoPedido> getRotaClientePedidoPedidoToObject(RotaClientePedido vo) {
        for (Object o : tblPedidos.getObjects()) {
            ((RotaClientePedidoPedido) o).setRotaClientePedido(vo);
        }

        // Renumbering here makes the saved nrSequencial match what the user sees. Example: rows
        // moved to C, A, B are saved as C=1, A=2, B=3, whatever numbers they carried before.
        reordenarIndices();

        return tblPedidos.getObjects();
    }

    @Override
	public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORotaClientePedido();
    }

    @Override
	public void getFirstFocus() {
        pnlRotaCliente.requestFocus();
    }

    /**
     * Dispatches by event source. Remove and individual add also recompute the totals from every
     * row of tblPedidos and renumber the rows. The up and down moves only renumber, since moving a
     * row changes no total.
     */
    @Override
	public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnPesquisar)) {
            filtrarPedidos();
        } else if (e.getSource().equals(btnREmover)) {
            removerPedidos();
            // After removal, the totals are rebuilt from all remaining rows, because tblPedidos
            // rows have no INCLUIR flag of their own.
            getValoresPedidosIndividuais();
            reordenarIndices();
        } else if (e.getSource().equals(btnPesquisarPedido)) {
            pesquisarPedidoIndividual();
            getValoresPedidosIndividuais();

            reordenarIndices();
        } else if (e.getSource().equals(btnGerarRota)) {
            gerarRota();
        } else if (e.getSource().equals(btnGerarRotaMesclada)) {
            gerarRotaMesclada();
        } else if (e.getSource().equals(btnParaBaixo)) {
            tblPedidos.moveDownSelectedRow();
            reordenarIndices();
        } else if (e.getSource().equals(btnParaCima)) {
            tblPedidos.moveUpSelectedRow();
            reordenarIndices();
        } else if (e.getSource().equals(btnAlterarDataSaida)) {
            alterarDadaSaida();
        }
    }

    /**
     * Adapts the rows of tblPedidos to the map shape the calcula methods expect. Each order is
     * wrapped with INCLUIR set to 1, so every row counts. Example: three rows weighing 5, 7 and 8
     * show a weight total of 20.0.
     */
    private void getValoresPedidosIndividuais() {
        List<RotaClientePedidoPedido> rotaPedidos = tblPedidos.getObjects();

        List<Pedido> pedidos = rotaPedidos.stream().map(item -> item.getPedido()).collect(Collectors.toList());

        List pedidosHash = new ArrayList();

        for (Pedido pedido : pedidos) {
            HashMap h = new HashMap();
            h.put("PEDIDO", pedido);
            h.put("INCLUIR", (short) 1);
            pedidosHash.add(h);
        }
        

        calculaPesoTotal(pedidosHash);
        calculaValorTotal(pedidosHash);
        calculaVolumeTotal(pedidosHash);
        calculaTotalItens(pedidosHash);
    }

    /**
     * Validates the filters, asks the route service for matching orders, loads every RotaClientes
     * sorted by description, and hands both lists to preencherTabelaRotaClientes. Dates are
     * checked only when the date filter is on, the transporter only when its filter is on, and the
     * situation group is always required. Any ExceptionService is logged and shown as an error.
     */
    private void filtrarPedidos() {
        try {
            Date dataInicial = txtDataInicial.getCurrentDate();
            Date dataFinal = txtDataFinal.getCurrentDate();
            GrupoDeSituacoes grupoSituacoesPed = (GrupoDeSituacoes) cmbGrupoSituacaoPedido.getSelectedItem();

            if (chkFiltrarData.isSelected()) {
                if (dataInicial == null) {
                    DialogsHelper.showError("Data Inicial é obrigatório.");
                    txtDataInicial.requestFocus();
                    return;
                }
                if (dataFinal == null) {
                    DialogsHelper.showError("Data Final é obrigatório.");
                    txtDataFinal.requestFocus();
                    return;
                }
                // after is strict, so equal start and end dates are accepted.
                if (dataInicial.after(dataFinal)) {
                    DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final.");
                    txtDataInicial.requestFocus();
                    return;
                }
            }

            if (chkFiltrarTransportador.isSelected()) {
                if (pnlFiltroTransportador.getCurrentObject() == null) {
                    ContatoDialogsHelper.showError("Primeiro informe o Identificador do Trasnportador Inicial e Final!");
                    return;
                }
            }

            if (grupoSituacoesPed == null) {
                DialogsHelper.showError("Situação do Pedido é obrigatório.");
                cmbGrupoSituacaoPedido.requestFocus();
                return;
            }

            CoreRequestContext request = new CoreRequestContext();

            request.setAttribute("grupoSitPedidos", grupoSituacoesPed);
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            // tipoData codes: Saída is 0, Emissão is 1, and any other case is 2, which covers
            // Previsão Faturamento and also no selection. salvarFiltros uses the same codes, and
            // newAction reads them back.
            if (chkFiltrarData.isSelected()) {
                request.setAttribute("filtrarData", (short) 1);
                if (rdbSaida.isSelected()) {
                    request.setAttribute("tipoData", (short) 0);
                } else if (rdbEmissao.isSelected()) {
                    request.setAttribute("tipoData", (short) 1);
                } else {
                    request.setAttribute("tipoData", (short) 2);
                }
            } else {
                request.setAttribute("filtrarData", (short) 0);
            }

            if (chkFiltrarTransportador.isSelected()) {
                request.setAttribute("filtrarTransportador", (short) 1);
                request.setAttribute("transportador", pnlFiltroTransportador.getCurrentObject());
            } else {
                request.setAttribute("filtrarTransportador", (short) 0);
            }
            // Both dates are sent even when filtrarData is 0.
            request.setAttribute("dataInicial", dataInicial);
            request.setAttribute("dataFinal", dataFinal);

            // The service is called by operation name, so this string has to match the operation
            // registered in the route service.
            List pedidos = (List) CoreServiceFactory.getServiceRotaClientePedido().execute(request, "findPedidosPorFiltros");
            List<RotaClientes> rotas = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAORotaClientes(), "descricao");

            // With no routes at all, nothing can be matched, so the table is left unchanged; an
            // empty order list is reported only in that case. With routes but no orders,
            // preencherTabelaRotaClientes runs and shows its own no-result message.
            if (rotas == null || rotas.isEmpty()) {
                DialogsHelper.showError("Nenhuma rota encontrada.");

                if (pedidos == null || pedidos.isEmpty()) {
                    DialogsHelper.showError("Nenhum pedido encontrado.");
                }
            } else {
                preencherTabelaRotaClientes(pedidos, rotas);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro na Pesquisa: " + ex.getMessage());
        }

    }

    /**
     * Matches orders to routes under a wait dialog. For each order, every route item whose client
     * unit id equals the order's unit id adds the order to that route's map, creating the map on
     * the route's first match. Orders whose client is on no route are dropped, and an order whose
     * client is on two routes appears under both. Example: orders P1 and P2 for unit 7 and route R
     * listing unit 7 give one map for R, with PEDIDOS [P1, P2] and NR_PEDIDO 2.
     */
    private void preencherTabelaRotaClientes(final List pedidos, final List rotas) {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                
                List<HashMap> hashs = new ArrayList();
                for (Object ob : pedidos) {
                    Pedido pedido = (Pedido) ob;
                    // Each order must have a client unit, since its id is read directly.
                    Long idCliente = pedido.getUnidadeFatCliente().getIdentificador();

                    for (Object o : rotas) {
                        RotaClientes rotaClientes = (RotaClientes) o;

                        for (RotaClientesItem rotaItens : rotaClientes.getItens()) {

                            if (idCliente.equals(rotaItens.getUnidadeFatCliente().getIdentificador())) {

                                Boolean achou = false;

                                // A linear search over the maps built so far, matched with
                                // RotaClientes.equals, keeps one map per route.
                                for (HashMap h : hashs) {
                                    RotaClientes rota = (RotaClientes) h.get("ROTA_OBJETO");

                                    if (rota.equals(rotaClientes)) {
                                        int nr = getPedidoRota(h, pedido);
                                        h.put("NR_PEDIDO", nr);
                                        achou = true;
                                        break;
                                    }
                                }
                                if (!achou) {
                                    // A new route map starts with ROTA_OBJETO for sorting and
                                    // generation, ROTA holding the description, GERAR set to
                                    // false, and the PEDIDOS list created by getPedidoRota.
                                    HashMap hash = new HashMap();
                                    hash.put("ROTA_OBJETO", rotaClientes);
                                    hash.put("ROTA", rotaItens.getRotaClientes().getDescricao());
                                    hash.put("GERAR", false);
                                    int nr = getPedidoRota(hash, pedido);
                                    hash.put("NR_PEDIDO", nr);
                                    hashs.add(hash);
                                }
                            }
                        }
                    }
                }
                if (!hashs.isEmpty()) {
                    // Route maps are sorted by description before display; a search with no match
                    // shows an info message instead.
                    tblRotas.addRows(sortLista(hashs), false);
                } else {
                    DialogsHelper.showInfo("Nenhum resultado encontrado!");
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Buscando Rotas...");
    }

    /**
     * Sorts the route maps in place by their route's description, using case-sensitive
     * String.compareTo, and returns the same list. Every map must hold a RotaClientes with a
     * non-null description.
     */
    private List sortLista(List<HashMap> dados) {
        Collections.sort(dados, new Comparator<HashMap>() {

            @Override
            public int compare(HashMap o1, HashMap o2) {
                RotaClientes r1 = (RotaClientes) o1.get("ROTA_OBJETO");
                RotaClientes r2 = (RotaClientes) o2.get("ROTA_OBJETO");

                return r1.getDescricao().compareTo(r2.getDescricao());
            }

        });

        return dados;
    }

    /**
     * Creates a link holding only the order; the caller must set the parent route and
     * nrSequencial.
     */
    private RotaClientePedidoPedido createRotaCliente(Pedido pedido) {
        RotaClientePedidoPedido rotaCliente = new RotaClientePedidoPedido();
        rotaCliente.setPedido(pedido);
        return rotaCliente;
    }

    /**
     * Appends the order to the map's PEDIDOS list, creating a LinkedList under that key on first
     * use. New entries start with INCLUIR 0, so nothing counts toward totals or generation until
     * the user ticks it. The new list size is returned and stored as NR_PEDIDO: the third order
     * added to a route returns 3.
     */
    private int getPedidoRota(HashMap h, Pedido p) {
        List pedidos = (List) h.get("PEDIDOS");
        if (pedidos == null) {
            pedidos = new LinkedList();
            h.put("PEDIDOS", pedidos);
        }

        HashMap hs = new HashMap();
        hs.put("PEDIDO", p);
        hs.put("INCLUIR", (short) 0);
        pedidos.add(hs);

        return pedidos.size();
    }

    /**
     * Fills the situation-group combo with every GrupoDeSituacoes after the screen is shown. A
     * lookup failure is logged and raised as FrameDependenceException, so the screen does not open
     * without the groups that filtrarPedidos requires.
     */
    @Override
	public void afterShow() throws FrameDependenceException {
        super.afterShow();

        List objects = null;
        objects = new ArrayList();
        try {
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os grupos de situações do Pedido." + e.getMessage());
        }
        cmbGrupoSituacaoPedido.setModel(new DefaultComboBoxModel(objects.toArray()));
    }

    /**
     * Starts a new record with today as emission date and as both filter dates, and Saída as date
     * type. Once a route has been saved, filtros is not empty and its stored values override those
     * defaults. tipoData 1 selects Emissão, 0 selects Saída and anything else selects Previsão
     * Faturamento, mirroring salvarFiltros.
     */
    @Override
	public void newAction() throws ExceptionService {
        txtDataEmissao.setCurrentDate(new Date());

        rdbSaida.setSelected(true);
        txtDataFinal.setCurrentDate(new Date());
        txtDataInicial.setCurrentDate(new Date());

        if (!filtros.isEmpty()) {
            Short tipoData = (Short) filtros.get("tipoData");
            // tipoData is unboxed here; salvarFiltros always stores it, so it is never null once
            // filtros has entries.
            if (tipoData == 1) {
                rdbEmissao.setSelected(true);
            } else if (tipoData == 0) {
                rdbSaida.setSelected(true);
            } else {
                rdbPrevisaoFaturamento.setSelected(true);
            }
            chkFiltrarData.setSelectedFlag((Short) filtros.get("filtrarData"));
            txtDataInicial.setCurrentDate((Date) filtros.get("dataInicial"));
            txtDataFinal.setCurrentDate((Date) filtros.get("dataFinal"));
            cmbGrupoSituacaoPedido.setSelectedItem(filtros.get("situacaoPedido"));
            chkFiltrarTransportador.setSelectedFlag((Short) filtros.get("filtrarTransportador"));
            pnlFiltroTransportador.setCurrentObject(filtros.get("transportador"));
            pnlFiltroTransportador.currentObjectToScreen();
        }
    }

    /**
     * Reacts only to the right button. The popup opens when exactly one route is selected and at
     * least one order in tblPedidosRotas has INCLUIR 1. With several routes selected an error is
     * shown; with nothing included, another error is shown. With no route selected but some order
     * included, nothing happens.
     */
    private void tblRotasMouseClickedAct(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON3) {
            if (tblRotas.getSelectedRowCount() == 1 && isValidNenhumPedidoIncluso()) {
                popupRotas(event.getX(), event.getY());
            } else if (tblRotas.getSelectedRowCount() > 1) {
                DialogsHelper.showError("Somente uma Rota deve ser selecionada para gerar os Pedidos!");
            } else if (!isValidNenhumPedidoIncluso()) {
                DialogsHelper.showError("Para gerar uma Rota a mesma deve conter no minimo um Pedido!");
            }
        }
    }

    /**
     * Shows a one-item menu at the click point, and choosing the item runs the same gerarRota as
     * the button.
     */
    private void popupRotas(int x, int y) {
        JMenuItem item = new JMenuItem("Gerar Rota");
        item.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                gerarRota();
            }

        });
        JPopupMenu pop = new JPopupMenu();
        pop.add(item);
        pop.show(tblRotas, x, y);
    }

    /**
     * Turns the selected route's included orders into a new route record. It needs a screen state
     * other than 0 and a selected row. The selected map is wrapped in a one-element list so
     * getPedidos handles it the same way as the merged case. The route's own RotaClientes supplies
     * the sequence numbers.
     */
    private void gerarRota() {
        if (!isValidBefore()) {
            return;
        }

        if (tblRotas.getSelectedObject() == null) {
            DialogsHelper.showInfo("Selecione uma rota.");
            return;
        }

        HashMap aux = (HashMap) tblRotas.getSelectedObject();

        List a = new ArrayList();
        a.add(aux);

        RotaClientes rota = (RotaClientes) aux.get("ROTA_OBJETO");
        List rotas = getPedidos(a, rota);
        createRota(rotas, rota);
    }

    /**
     * Deletes the selected rows of tblPedidos; the caller then recomputes totals and renumbers.
     */
    private void removerPedidos() {
        tblPedidos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Records the current filter values in filtros, using the same tipoData codes as
     * filtrarPedidos. confirmAction calls it only after salvarRota returns, so a failed save keeps
     * the previous filters.
     */
    private void salvarFiltros() {
        filtros.put("filtrarData", chkFiltrarData.isSelectedFlag());
        if (rdbSaida.isSelected()) {
            filtros.put("tipoData", (short) 0);
        } else if (rdbEmissao.isSelected()) {
            filtros.put("tipoData", (short) 1);
        } else {
            filtros.put("tipoData", (short) 2);
        }
        filtros.put("dataInicial", txtDataInicial.getCurrentDate());
        filtros.put("dataFinal", txtDataFinal.getCurrentDate());
        filtros.put("situacaoPedido", cmbGrupoSituacaoPedido.getSelectedItem());
        filtros.put("filtrarTransportador", chkFiltrarTransportador.isSelectedFlag());
        filtros.put("transportador", pnlFiltroTransportador.getCurrentObject());
    }

    /**
     * Checks the VO built by screenToCurrentObject in a fixed order: route, transporter, repeated
     * orders, then an exit date on every order. It stops at the first failure, which has already
     * shown its message.
     */
    @Override
	public boolean isValidBeforeSave() {
        RotaClientePedido vo = (RotaClientePedido) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getRotaClientes());
        if (!retValue) {
            DialogsHelper.showError("Campo Rota Cliente na aba Pedidos é obrigatório!");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTransportador());
        if (!retValue) {
            DialogsHelper.showError("Campo Rota Transportador na aba Pedidos é obrigatório!");
            pnlTransportador.requestFocus();
            return false;
        }

        // pedidoDuplicado returns true when no order repeats and shows its own message when one
        // does.
        if(!pedidoDuplicado(vo)){
            return false;
        }
        
        if (!isValidDatePrevisaoSaida(vo)) {
            DialogsHelper.showError("A Data Previsão Saída é obrigatório para todos os Pedidos!");
            tblPedidos.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * After the base clear, the registration date is reset to today and the company field to the
     * logged company's name, since screenToCurrentObject always uses that company.
     */
    @Override
	public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * The option ids 1 to 4 built here are the ones processOption switches on; changing one means
     * changing both.
     */
    @Override
	public List getOptions() {
        List aux = new LinkedList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Imprimir rota"));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Imprimir rota detalhado"));
        aux.add(OptionMenu.newInstance().setIdOption(3).setTexto("Pesquisar rota"));
        aux.add(OptionMenu.newInstance().setIdOption(4).setTexto("Geolocalizar"));
        return aux;
    }

    /**
     * Option 1 prints the summary route (rotaDetalhada 0, with filler lines), 2 prints the
     * detailed one (1, with no filler), 3 loads a route by one of its orders and 4 shows the
     * route's clients on the map.
     */
    @Override
	public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            printPedidos((short) 0);
        } else if (option.getIdOption() == 2) {
            printPedidos((short) 1);
        } else if (option.getIdOption() == 3) {
            pesquisarRotaPedido();
        } else if (option.getIdOption() == 4) {
            geolocalizar();
        }
    }

    /**
     * Builds the report lines for one route order. Its items are sorted by product name and cut
     * into groups of maxRegistersGroup lines, and each group gets its own flag and page number. It
     * returns the last flag used so the caller can start the next order after it. Example with 23
     * per group and 50 items: items 1–23 get flag f and page 1, items 24–46 get f+1 and page 2,
     * items 47–50 get f+2 and page 3. The method returns f+2.
     */
    private int processPedido(RotaClientePedidoPedido ped, List<HashMap> objects, int flag, Integer maxRegistersGroup, Short rotaDetalhada) {
        List<HashMap> itensPed = new ArrayList();
        int contador = 0;
        int pag = 1;

        List<ItemPedido> aux = processOrdenarItens(ped.getPedido().getItemPedido());

        for (ItemPedido item : aux) {
            // Starts a new group/page once the maximum number of lines is reached
            if (contador == maxRegistersGroup) {
                contador = 0;
                flag++;
                pag++;
            }

            HashMap h = new HashMap();
            // Each item line repeats the full order header, with the current group's flag, so the
            // report can group and print headers per page.
            putCabec(h, ped, flag);
            h.put("CODIGO_PRODUTO", item.getProduto().getIdentificador());
            h.put("PRODUTO", item.getProduto().getNome());
            h.put("UNIDADE_MEDIDA", item.getProduto().getUnidadeMedida().getSigla());
            h.put("VALOR_UNITARIO", item.getValorUnitario());
            h.put("QUANTIDADE_TOTAL", item.getQuantidadeTotal());
            h.put("VALOR_TOTAL", item.getValorTotal());
            h.put("VOLUME", item.getProduto().getVolume());
            h.put("PAGINA", pag);
            String cor = "";
            int size = 1;
            // Joins the color names of the item's grades with a newline between them and none at
            // the end. For grades with colors A and B, COR becomes "A\nB"; an item with no grades
            // gets an empty string.
            for (GradeItemPedido g : item.getGradeItemPedido()) {
                cor += g.getGradeCor().getCor().getNome() + (size < item.getGradeItemPedido().size() ? "\n" : "");
                size++;
            }
            h.put("COR", cor);
            h.put("INFOR_ADICIONAIS", item.getInfoAdicionalItem());
            h.put("INFOR_ADICIONAIS_NF", item.getInfoAdicionalItemAux());
            itensPed.add(h);

            contador++;
        }
        // Only the summary report gets filler lines. With no items, contador is 0 and page 1, so a
        // summary adds 23 header-only lines and a detailed report adds no line for that order.
        if (ToolMethods.isEquals((short) 0, rotaDetalhada)) {
            completeItensPed(flag, itensPed, ped, contador, maxRegistersGroup, pag);
        }
        // The same maps are added to the shared list and then given NR_PAGINAS, so the stamped
        // page count is visible through objects too.
        objects.addAll(itensPed);
        setNrPaginas(itensPed, pag);

        return flag;

    }

    // Fills the rest of the page with header-only lines
    private void completeItensPed(Integer flag, List itensPed, RotaClientePedidoPedido ped, Integer contador, Integer maxRegisters, Integer pagina) {

        // The loop runs from contador up to maxRegisters exclusive, so it adds maxRegisters -
        // contador filler lines; with 23 per page and 5 items on the last page that is 18
        // lines. A full last page gets none.
        for (int i = contador; i < maxRegisters; i++) {
            HashMap h = new HashMap();
            // Filler lines carry the page number and the order header but no product keys.
            h.put("PAGINA", pagina);
            putCabec(h, ped, flag);
            itensPed.add(h);
        }
    }

    /**
     * The compiled report is looked up by fixed file name under the CoreReportUtil other-reports
     * path.
     */
    private String getReport() {
        String st = CoreReportUtil.getPathOutros() + "LISTAGEM_PEDIDOS_ROTA.jasper";
        return st;
    }

    /**
     * Writes the order, client, representative and route header keys into one report line. It
     * needs the order's client unit, client person with complemento and endereco plus cidade,
     * representative with person and complemento, and payment conditions to be present.
     */
    private void putCabec(HashMap h, RotaClientePedidoPedido ped, int flag) {
        Cliente cl = ped.getPedido().getUnidadeFatCliente().getCliente();

        h.put("FLAG", flag);
        h.put("ID_PEDIDO", ped.getPedido().getIdentificador());
        h.put("ID_CLIENTE", cl.getPessoa().getIdentificador());
        // Fone1 is used when it has text; otherwise Fone2 is used as it is, even if it is empty or
        // null.
        if ((cl.getPessoa().getComplemento().getFone1() != null)
                && (cl.getPessoa().getComplemento().getFone1().length() > 0)) {
            h.put("TEL_CLIENTE", cl.getPessoa().getComplemento().getFone1());
        } else {
            h.put("TEL_CLIENTE", cl.getPessoa().getComplemento().getFone2());
        }
        h.put("NOME", cl.getPessoa().getNome());
        h.put("NOME_FANTASIA", cl.getPessoa().getNomeFantasia());
        h.put("DATA_EMISSAO", ped.getPedido().getDataEmissao());
        h.put("CIDADE", cl.getPessoa().getEndereco().getCidade().getDescricao());
        h.put("ENDERECO", cl.getPessoa().getEndereco().getLogradouro());
        h.put("BAIRRO_CLIENTE", cl.getPessoa().getEndereco().getBairro());
        h.put("NUMERO", cl.getPessoa().getEndereco().getNumero());
        h.put("ID_ROTA", ped.getRotaClientePedido().getIdentificador());
        h.put("ID_REPRESENTANTE", ped.getPedido().getRepresentante().getIdentificador());
        if ((ped.getPedido().getRepresentante().getPessoa().getComplemento().getFone1() != null)
                && (ped.getPedido().getRepresentante().getPessoa().getComplemento().getFone1().length() > 0)) {
            h.put("TEL_REPRESENTANTE", ped.getPedido().getRepresentante().getPessoa().getComplemento().getFone1());
        } else {
            h.put("TEL_REPRESENTANTE", ped.getPedido().getRepresentante().getPessoa().getComplemento().getFone2());
        }
        h.put("REPRESENTANTE", ped.getPedido().getRepresentante().getPessoa().getNome());
        h.put("CONDICOES_PAGAMENTO", ped.getPedido().getCondicoesPagamento().getNome());
        h.put("OBSERVACAO", ped.getPedido().getObservacao());
        // The client's own payment condition is optional; when it is missing, an empty string is
        // written so the key always exists.
        if (cl.getFaturamento() != null && cl.getFaturamento().getCondicaoPagamento() != null) {
            h.put("COND_PAGAMENTO_CLIENTE", cl.getFaturamento().getCondicaoPagamento().getNome());
        }else{
             h.put("COND_PAGAMENTO_CLIENTE", "");
        }
        h.put("VALOR_TOTAL_PED", ped.getPedido().getValorTotal());
        h.put("VOLUME_TOTAL_PED", ped.getPedido().getVolumeTotal());
    }

    /**
     * Returns a sorted copy of the route's links ordered by nrSequencial, with null treated as 0;
     * the route's own list is left as it is.
     */
    private List<RotaClientePedidoPedido> getPedidosOrdenados(RotaClientePedido rota) {
        List aux = new LinkedList(rota.getRotaClientePedidoPedido());

        Collections.sort(aux, new Comparator<RotaClientePedidoPedido>() {

            @Override
            public int compare(RotaClientePedidoPedido o1, RotaClientePedidoPedido o2) {
                Integer nrSeq1 = o1.getNrSequencial() != null ? o1.getNrSequencial() : 0;
                Integer nrSeq2 = o2.getNrSequencial() != null ? o2.getNrSequencial() : 0;

                return nrSeq1.compareTo(nrSeq2);
            }
        });
        return aux;
    }

    /**
     * Sorts report lines in place by FLAG and, within one flag, by PRODUTO. Lines without a
     * product name, such as filler lines, compare as equal, so their place among the named lines
     * is not fixed by this comparator. Every line must carry FLAG.
     */
    private List<HashMap> getPedidosItensOrdenados(List<HashMap> dados) {
        Collections.sort(dados, new Comparator<HashMap>() {

            @Override
            public int compare(HashMap o1, HashMap o2) {
                Integer aux1 = (Integer) o1.get("FLAG");
                Integer aux2 = (Integer) o2.get("FLAG");
                String auxNome1 = (String) o1.get("PRODUTO");
                String auxNome2 = (String) o2.get("PRODUTO");
                if (aux1.intValue() == aux2.intValue()) {
                    return auxNome1 != null && auxNome2 != null ? auxNome1.compareTo(auxNome2) : 0;
                } else {
                    return aux1.compareTo(aux2);
                }
            }
        });
        return dados;
    }

    /**
     * Finds the route item whose client unit equals the order's and returns its sequence number;
     * it returns 0 when the client is not on the route.
     */
    private int getNRSeqRota(RotaClientePedidoPedido o1) {
        for (RotaClientesItem aux : o1.getRotaClientePedido().getRotaClientes().getItens()) {
            if (aux.getUnidadeFatCliente().equals(o1.getPedido().getUnidadeFatCliente())) {
                return aux.getNrSequencial();
            }
        }
        return 0;
    }

    /**
     * Builds and exports the route report on a background MentorRunnable registered with
     * MainFrame. The flag starts at 1 and is raised before each order, so every order opens a new
     * group. Example: order A with 30 items uses flags 2 and 3, and order B then starts at 4.
     * Errors are logged and shown without stopping the screen.
     */
    private void printPedidos(final Short rotaDetalhada) {

        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando rota") {

            public void run() {
                try {
                    // Prints the current object as it is in memory, so the orders come out in
                    // nrSequencial order, not in the table's display order.
                    RotaClientePedido rota = (RotaClientePedido) getCurrentObject();
                    List objects = new LinkedList();
                    Integer flag = 1;
                    Integer maxRegistersGroup = 23;

                    List<RotaClientePedidoPedido> aux = getPedidosOrdenados(rota);

                    for (RotaClientePedidoPedido ped : aux) {
                        Integer flagAnterior = flag;
                        flag = flag + 1;
                        flag = processPedido(ped, objects, flag, maxRegistersGroup, rotaDetalhada);
                    }
                    HashMap h = new HashMap();
                    // The report gets the detailed or summary choice as parameter
                    // P_ROTA_DETALHADA, the same value that decided whether filler lines were
                    // added.
                    h.put("P_ROTA_DETALHADA", rotaDetalhada);

                    RelatorioService.exportDataSource(getReport(), h, 7, objects);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar a rota.");
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);

    }

    /**
     * Stamps the order's total page count on every one of its lines, including filler lines, so
     * each page can print the total.
     */
    private void setNrPaginas(List<HashMap> itensPed, int pag) {
        for (HashMap h : itensPed) {
            h.put("NR_PAGINAS", pag);
        }
    }

    /**
     * Saves first and keeps the filters only if the save did not throw.
     */
    @Override
	public void confirmAction() throws ExceptionService {
        salvarRota((RotaClientePedido) currentObject);
        salvarFiltros();
    }

    /**
     * Switches to the Pedidos tab and sends the route, together with the billing, financial and
     * sales options and the user, to the service operation salvarRotaGerarBonificacao. The
     * returned object becomes currentObject. A service error is logged and rethrown with a fixed
     * message, so the caller sees only that message.
     */
    private void salvarRota(RotaClientePedido rr) throws ExceptionService {
        try {
            contatoTabbedPane1.setSelectedComponent(pnlAba2);

            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            cq.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            cq.setAttribute("opcoesVendas", StaticObjects.getOpcoesVendas());
            cq.setAttribute("rota", rr);
            cq.setAttribute("usuario", StaticObjects.getUsuario());

            currentObject = CoreServiceFactory.getServiceRotaClientePedido().execute(cq, "salvarRotaGerarBonificacao");

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar a rota");
        }
    }

    /**
     * Opens the order finder limited to orders with no unificacaoPedido and whose situation has
     * cancelarTitulos 0. Each chosen order goes through adicionarPedido, which can still reject
     * it.
     */
    private void pesquisarPedidoIndividual() {
        List l = new ArrayList();
        l.add(new BaseFilter("unificacaoPedido", EnumConstantsCriteria.IS_NULL));
        l.add(new BaseFilter("situacaoPedido.cancelarTitulos", EnumConstantsCriteria.EQUAL, (short) 0));
        List<Pedido> ped = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPedido(), l);
        for (Pedido p : ped) {
            adicionarPedido(p);
        }
    }

    /**
     * Lets the user pick an order, finds the single route link that references it, and loads that
     * link's parent route on screen. When no link is found, only an info message is shown.
     */
    private void pesquisarRotaPedido() {
        Pedido p = (Pedido) finder(CoreDAOFactory.getInstance().getDAOPedido());
        if (p != null) {
            try {
                RotaClientePedidoPedido rota = (RotaClientePedidoPedido) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAORotaClientePedidoPedido(), "pedido", p, 0);
                if (rota != null) {
                    setCurrentObject(rota.getRotaClientePedido());
                    callCurrentObjectToScreen();
                } else {
                    DialogsHelper.showInfo("Nenhuma rota encontrada para o pedido informado.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a rota.");
            }
        }
    }

    /**
     * Checks whether any persisted route link already references the order; a non-null unique
     * result means it does.
     */
    private boolean existeRotaPedido(Pedido p) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAORotaClientePedidoPedido().getVOClass());
        b.and().equal("pedido", p);
        return Service.executeSearchUniqueResult(b) != null;
    }

    /**
     * Returns a copy of the items sorted by product name; the order's own item list is left
     * unchanged. Every item needs a product with a non-null name.
     */
    private List<ItemPedido> processOrdenarItens(List<ItemPedido> itemPedido) {
        List aux = new LinkedList(itemPedido);
        Collections.sort(aux, new Comparator<ItemPedido>() {

            @Override
            public int compare(ItemPedido o1, ItemPedido o2) {
                return o1.getProduto().getNome().compareTo(o2.getProduto().getNome());
            }

        });
        return aux;
    }

    /**
     * Returns true as soon as any order shown in tblPedidosRotas has INCLUIR 1 and false when none
     * does or the table is empty. Every row must carry a non-null INCLUIR.
     */
    private Boolean isValidNenhumPedidoIncluso() {
        Boolean flag = false;
        for (Object o : tblPedidosRotas.getObjects()) {
            HashMap h = (HashMap) o;
            Short incluir = (Short) h.get("INCLUIR");

            if (incluir == 1) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Merges the included orders of every route row in tblRotas into one new route. The sequence
     * comes from the RotaClientes the user picks in the finder, which need not be one of the rows.
     * Orders whose client is not on that route get 0, so they sort to the front before the
     * renumbering.
     */
    private void gerarRotaMesclada() {
        if (!isValidBefore()) {
            return;
        }

        RotaClientes rota = (RotaClientes) finder(CoreDAOFactory.getInstance().getDAORotaClientes());
        if (rota == null) {
            DialogsHelper.showInfo("Selecione uma rota.");
            return;
        }

        List rotas = getPedidos(tblRotas.getObjects(), rota);
        createRota(rotas, rota);
    }

    /**
     * Blocks route generation while the screen state is 0 and tells the user why.
     */
    private boolean isValidBefore() {
        if (getCurrentState() == (short) 0) {
            DialogsHelper.showInfo("Status da tela não permite esta operação.");
            return false;
        }
        return true;
    }

    /**
     * Collects the maps flagged INCLUIR 1 from the given route maps and makes one link per order.
     * Each link gets the sequence of the matching item on rota, then the links are sorted and
     * renumbered 1..n. Example: items X=5 and Y=2, with included orders P1 for X, P2 for Y and P3
     * for a client not on the route, give raw 5, 2, 0 and final P3=1, P2=2, P1=3.
     */
    private List getPedidos(List selectedObjects, RotaClientes rota) {

        List list = new ArrayList();

        for (Object list1 : selectedObjects) {
            HashMap h1 = (HashMap) list1;
            List ped = (List) h1.get("PEDIDOS");

            for (Object o : ped) {
                HashMap h = (HashMap) o;
                Short incluir = (Short) h.get("INCLUIR");
                // The Short is unboxed, so every order map must carry INCLUIR. An order included
                // under two route rows is added twice, and isValidBeforeSave reports the repeat
                // when the route is saved.
                if (incluir == 1) {
                    list.add(h);
                }
            }
        }

        List<RotaClientePedidoPedido> rotas = new ArrayList();
        // A placeholder parent; screenToCurrentObject replaces it with the real VO through
        // getRotaClientePedidoPedidoToObject.
        RotaClientePedido r = new RotaClientePedido();

        for (Object o : list) {
            HashMap h = (HashMap) o;
            Pedido pedido = (Pedido) h.get("PEDIDO");
            RotaClientePedidoPedido rcp = createRotaCliente(pedido);
            rcp.setRotaClientePedido(r);
            rcp.setNrSequencial(getNrSequencialRota(rota, pedido));
            rotas.add(rcp);
        }
        rotas = ordenarAndRecalcularNrSequencialRotas(rotas);

        return rotas;
    }

    /**
     * Builds an unsaved route dated today for the logged company with the given links. The
     * transporter comes from the Pedidos tab, or from a finder when that field is empty; if the
     * finder returns nothing, the transporter stays null and the save check rejects it. The route
     * is then shown and the Pedidos tab is selected.
     */
    private void createRota(List<RotaClientePedidoPedido> rotas, RotaClientes rota) {
        RotaClientePedido r = new RotaClientePedido();
        r.setDataCadastro(new Date());
        r.setDataEmissao(new Date());
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setRotaClientePedidoPedido(rotas);
        r.setRotaClientes(rota);
        r.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        if(r.getTransportador() == null){
            Transportador t = (Transportador) finder(CoreDAOFactory.getInstance().getDAOTransportador());
             r.setTransportador(t);
            
        }
        setCurrentObject(r);
        callCurrentObjectToScreen();
        contatoTabbedPane1.setSelectedComponent(pnlAba2);
    }

    /**
     * Gathers the included order maps from every route row in tblRotas, skipping maps whose
     * INCLUIR is missing. An order ticked under two routes is returned twice, so it counts twice
     * in the totals.
     */
    private List getPedidosIncluir() {
        List ped = new ArrayList();
        for (Object object : tblRotas.getObjects()) {
            HashMap h = (HashMap) object;
            List<HashMap> pedidosH = (List<HashMap>) h.get("PEDIDOS");

            for (HashMap pedH : pedidosH) {
                Short incluir = (Short) pedH.get("INCLUIR");
                if (incluir != null && incluir == 1) {
                    ped.add(pedH);
                }
            }
        }

        return ped;
    }

    /**
     * Counts the included orders of the selected route and stores the count as NR_INCLUIR in that
     * route's map. A route must be selected, and it must have a PEDIDOS list.
     */
    private void recalcIncluir() {
        HashMap h = (HashMap) tblRotas.getSelectedObject();
        List<HashMap> pedidosH = (List<HashMap>) h.get("PEDIDOS");
        int i = 0;

        for (HashMap pedH : pedidosH) {
            Short incluir = (Short) pedH.get("INCLUIR");
            if (incluir != null && incluir == 1) {
                i++;
            }
        }

        h.put("NR_INCLUIR", i);
    }

    /**
     * Runs on a background MentorRunnable: it opens MapaPessoasFrame with state 1, then takes the
     * main body content and passes it the client units of every order in tblPedidos. The cast
     * relies on gotToResource having made that frame the current content.
     */
    private void geolocalizar() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando posições...") {

            public void run() {

                LinkClass l = new LinkClass(MapaPessoasFrame.class);
                l.setState((short) 1);
                MenuDispatcher.gotToResource(l);

                Component c = MainFrame.getInstance().getBodyPanel().getContent();
                List unidades = new LinkedList();
                for (Object o : tblPedidos.getObjects()) {
                    unidades.add(((RotaClientePedidoPedido) o).getPedido().getUnidadeFatCliente());
                }
                ((MapaPessoasFrame) c).showUnidadesFatMapa(unidades);
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);

    }

    /**
     * Creates the order table of the Rotas tab with a renderer that paints a row yellow when its
     * order has no release record or is not released (liberado other than 1). Selected rows keep
     * the selection color. The view row is converted to a model index before the row map is read,
     * so sorting does not mismatch rows.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);

                int aux = convertRowIndexToModel(row);
                Map h = (Map) getObject(aux);

                Pedido m = (Pedido) h.get("PEDIDO");
                if (m != null) {
                    if (!isLineSelected(row) && (m.getLiberacaoPedidoPed() == null
                            || m.getLiberacaoPedidoPed().getLiberado() != 1)) {
                        comp.setBackground(Color.YELLOW);
                    }
                }
                return comp;
            }

            // Compares the view row against the selected view rows of tblPedidosRotas, which is
            // the table this renderer belongs to.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblPedidosRotas.getSelectedRows().length; i++) {
            	    if (tblPedidosRotas.getSelectedRows()[i]==row){
            	    	return true;
            	    }
                }

                return false;
            }

        };
    }

    /**
     * Appends the order as a new link without sequence number or parent; the caller renumbers the
     * rows afterward. Orders already on any saved route and orders that are not released are
     * refused with an info message. Repeats within the current table are not checked here but at
     * save time.
     */
    private void adicionarPedido(Pedido p) {
        try {
            if (existeRotaPedido(p)) {
                DialogsHelper.showInfo("Pedido " + p.getIdentificador() + " já se encontra em rota.");
                return;

            }
            if (p.getLiberacaoPedidoPed() == null
                    || p.getLiberacaoPedidoPed().getLiberado() != 1) {
                DialogsHelper.showInfo("Pedido " + p.getIdentificador() + " bloqueado.");
                return;
            }

            RotaClientePedidoPedido aux = new RotaClientePedidoPedido();
            aux.setPedido(p);

            tblPedidos.addRow(aux);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao adicionar o pedido individualmente.");
        }
    }

    /**
     * Walks the links and returns false at the first order already seen, comparing with
     * Pedido.equals. The message lists the orders collected up to that point. It returns true for
     * an empty route or one with no repeats. The cost is quadratic in the number of links.
     */
    private boolean pedidoDuplicado(RotaClientePedido vo){
        List<Pedido> ped = new ArrayList();
        
        for(RotaClientePedidoPedido r : vo.getRotaClientePedidoPedido()){
            if(ped.contains(r.getPedido())){
                DialogsHelper.showInfo("Pedido informado mais de uma vez: "+ped);
                return false;
            }
            ped.add(r.getPedido());
        }
        
        return true;
    }
    
    /**
     * Gives each row of tblPedidos its 1-based position as nrSequencial and repaints so the column
     * updates. Example: four rows become 1, 2, 3, 4 top to bottom.
     */
    private void reordenarIndices() {
        List<RotaClientePedidoPedido> linhas = tblPedidos.getObjects();

        for (int i = 0; i < linhas.size(); i++) {
            RotaClientePedidoPedido l = linhas.get(i);
            l.setNrSequencial(i + 1);
        }

        tblPedidos.repaint();
    }

    /**
     * Sorts the given list in place by nrSequencial, with null as 0, and returns it.
     * Collections.sort is stable, so links with equal numbers keep their relative order.
     */
    private List<RotaClientePedidoPedido> ordenarListaPedidosByNrSequencial(List<RotaClientePedidoPedido> itens) {
        Collections.sort(itens, new Comparator<RotaClientePedidoPedido>() {

            @Override
            public int compare(RotaClientePedidoPedido r1, RotaClientePedidoPedido r2) {
                Integer n1 = r1.getNrSequencial() != null ? r1.getNrSequencial() : 0;
                Integer n2 = r2.getNrSequencial() != null ? r2.getNrSequencial() : 0;

                return n1.compareTo(n2);
            }
        });

        return itens;
    }

    /**
     * Requires an exit forecast date on every order of the route; an empty route passes.
     */
    private boolean isValidDatePrevisaoSaida(RotaClientePedido vo) {
        for (RotaClientePedidoPedido r : vo.getRotaClientePedidoPedido()) {
            if (r.getPedido().getDataPrevisaoSaida() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the four totals of a loaded route, summed over all its links, since saved links have
     * no INCLUIR flag.
     */
    private void exibirTotalizadores(RotaClientePedido vo) {
        Double valorTotal = 0.0;
        Double pesoTotal = 0.0;
        Double volumeTotal = 0.0;
        Double qtdTotalItens = 0.0;

        for (RotaClientePedidoPedido r : vo.getRotaClientePedidoPedido()) {
            valorTotal += r.getPedido().getValorTotal();
            volumeTotal += r.getPedido().getVolumeTotal();
            pesoTotal += r.getPedido().getPesoTotal();
            qtdTotalItens += r.getPedido().getQtdeTotalItens();
        }

        txtValorTotal.setDouble(valorTotal);
        txtPesoTotal.setDouble(pesoTotal);
        txtVolumeTotal.setDouble(volumeTotal);
        txtQtdTotalItens.setDouble(qtdTotalItens);
    }

    /**
     * Asks for a date and writes it as the exit forecast of every order in tblPedidos, not only
     * the selected ones. A cancelled dialog returns null and leaves the orders unchanged. The
     * change is made on the order objects held by the table rows.
     */
    private void alterarDadaSaida() {
        Date dataPrevisaoSaida = DialogsHelper.showInputDate("Informe a nova data de previsão de saída dos pedidos abaixo!");

        if (dataPrevisaoSaida != null) {

            for (Object ob : tblPedidos.getObjects()) {
                RotaClientePedidoPedido r = (RotaClientePedidoPedido) ob;
                r.getPedido().setDataPrevisaoSaida(dataPrevisaoSaida);
            }
        }

        tblPedidos.repaint();
    }

    /**
     * Returns the sequence number of the route item whose client unit matches the order's,
     * compared with ToolMethods.isEquals, or 0 when the client is not on the route.
     */
    private Integer getNrSequencialRota(RotaClientes rota, Pedido pedido) {
        UnidadeFatCliente cliente = pedido.getUnidadeFatCliente();

        for (RotaClientesItem item : rota.getItens()) {
            if (ToolMethods.isEquals(cliente, item.getUnidadeFatCliente())) {
                return item.getNrSequencial();
            }
        }

        return 0;
    }

    /**
     * Sorts the links by their route-derived number, then overwrites the numbers with 1..n so the
     * gaps between route positions disappear. Example: raw numbers 7, 3, 12 become 3→1, 7→2, 12→3.
     */
    private List<RotaClientePedidoPedido> ordenarAndRecalcularNrSequencialRotas(List<RotaClientePedidoPedido> rotas) {
        rotas = ordenarRotas(rotas);

        Integer nrSequencial = 1;

        for (RotaClientePedidoPedido rota : rotas) {
            rota.setNrSequencial(nrSequencial);
            Integer nrSequencialAnterior = nrSequencial;
            nrSequencial = nrSequencial + 1;
        }

        return rotas;
    }

    /**
     * Sorts the list in place by nrSequencial, so every link must have a non-null number. A null
     * list yields a new empty list.
     */
    private List<RotaClientePedidoPedido> ordenarRotas(List<RotaClientePedidoPedido> rotas) {
        if (rotas != null) {
            Collections.sort(rotas, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    RotaClientePedidoPedido item1 = (RotaClientePedidoPedido) o1;
                    RotaClientePedidoPedido item2 = (RotaClientePedidoPedido) o2;

                    return item1.getNrSequencial().compareTo(item2.getNrSequencial());
                }
            });
            return rotas;
        }

        return new ArrayList();

    }
}
