/*
 * Finds sales orders in one of three modes picked in cmbGrupoSituacaoRota: a single order status,
 * a status group, or a customer route. Optional date, representative, carrier and line-of-business
 * filters narrow the search, the results are listed in tblPedidos, and the user can change status
 * and planned departure date in bulk and save the changed orders through the order service. The
 * mode combo's handler decides which dependent control is visible, and filtrarPedidosInternal
 * reads the same combo to pick the search. That search runs through ThreadExecuteWithWait, and all
 * three searches pass their results through a check against the statuses allowed for the user's
 * group. Each table row keeps its current and previous status id and date, and confirmAction
 * compares them to build the Pedido list it sends. An id field appends single orders on focus
 * loss, a second table offers a right-click jump to linked invoices, and afterShow loads the
 * combos and installs the mode model before searches can work.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.manutencaositpedidos.EnumConstFiltroGrupoSituacaoRota;
import com.touchcomp.basementor.constants.enums.manutencaositpedidos.EnumConstIntervaloDatasManutencaoSitPedidos;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorservice.service.impl.grupodesituacoes.ServiceGrupoDeSituacoesImpl;
import com.touchcomp.basementorservice.service.impl.pedido.ServicePedidoImpl;
import com.touchcomp.basementorservice.service.impl.rotaclientepedido.ServiceRotaClientePedidoImpl;
import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.touchvomodel.vo.pedido.web.auxiliar.TempManutencaoSituacaoPedidos;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.table.sorter.ContatoDefaultComparatorWithBoolean;
import contato.swing.table.sorter.ContatoTableRowSorter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.Show;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ExpedicaoPedidoColumnModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ExpedicaoPedidoTableModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ManutencSitPedColumnModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ManutencSitPedTableModel;
import mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

/**
 * Acts as the listener for its own four action buttons through actionPerformed and for focus loss
 * on the id field through focusLost; the New and Show hooks are newAction and showScreen. Working
 * state lives in the Swing controls and in the row objects of tblPedidos, whose current and
 * previous status and planned departure date are what confirmAction compares when saving.
 */
public class ManutencaoSitPedidosFrame extends BasePanel implements ActionListener, New, Show, FocusListener, ItemListener {

    private ContatoButton btnAlterarDataPrevSaida;
    private ContatoButton btnAplicarSitPed;
    private ContatoButton btnFiltrar;
    private ContatoButton btnREmover;
    private ContatoCheckBox chcExibirFiltros;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarRepresentante;
    private ContatoCheckBox chkFiltrarRamoAtividade;
    private ContatoCheckBox chkFiltrarTransportador;
    /**
     * Filled in afterShow with every status group returned by the group service; read by the group
     * search.
     */
    private ContatoComboBox cmbGrupoSituacao;
    /**
     * Mode selector holding EnumConstFiltroGrupoSituacaoRota values; its current item decides
     * which dependent filter is visible, which search filtrarPedidosInternal runs, whether
     * aplicarSitPedidosSel has a status to apply and what the row popup receives.
     */
    private ContatoComboBox cmbGrupoSituacaoRota;
    private ContatoComboBox cmbGrupoSituacaoRota1;
    /**
     * Holds EnumConstIntervaloDatasManutencaoSitPedidos values; the selected constant's enum id
     * goes to the order search as tipoData, and the status and group searches read it without a
     * null check, so it must have a selection before they run.
     */
    private ContatoComboBox cmbIntervaloDatas;
    /**
     * Filled in afterShow with the statuses returned for the user's group; its selection is both
     * the status filter and the value aplicarSitPedidosSel writes into the selected rows.
     */
    private ContatoComboBox cmbSituacaoPedido;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoButtonGroup groupTipoPesquisa;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodigoBarrasIdPedido;
    private ContatoPanel pnlDatas;
    /**
     * Route finder backed by the RotaClientePedido DAO; filtrarPorRota requires it, and every mode
     * change clears it.
     */
    private SearchEntityFrame pnlGrupoSituacaoRota;
    private ContatoPanel pnlRamaAtividade;
    private SearchEntityFrame pnlRamoAtividadeFinal;
    private SearchEntityFrame pnlRamoAtividadeInicial;
    private SearchEntityFrame pnlRepresentante;
    private ContatoPanel pnlSituacao;
    /**
     * Carrier range finder restricted to active carriers; when its check box is on, both the
     * initial and final ends must be chosen.
     */
    private RangeEntityFinderFrame pnlTransportador;
    /**
     * Its rows are read as HashMap objects, and irParaNotaPropria looks up the key ID_NOTA in each
     * selected one.
     */
    ContatoTable tblExpedicao;
    /**
     * Built by createTable so its rows get status and date coloring; each row is a
     * TempManutencaoSituacaoPedidos.
     */
    ContatoTable tblPedidos;
    /**
     * Takes an order id, typed or scanned; leaving the field with a non-zero value adds that order
     * to the table without clearing the rows already there.
     */
    private ContatoLongTextField txtCodigoBarrasIdPedido;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * The layout has to exist before initFields runs, because initFields replaces the placeholder
     * table models and attaches listeners, finders and visibility rules to the components built
     * here.
     */
    public ManutencaoSitPedidosFrame() {
        initComponents();
        initFields();
    }

    /**
     * Creates every control and places it on GridBagLayout rows: the show-filters box at row 0,
     * mode label and combo at rows 2 and 3, route panel at 4, status and group combos with their
     * labels at 5 to 8, date panel at 9, representative, carrier and line-of-business filters at
     * 10 to 15, the id field with the button bar at 16, and the two tables at 17 and 18.
     */
    private void initComponents() {
        groupTipoPesquisa = new ContatoButtonGroup();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        lblCodigoBarrasIdPedido = new ContatoLabel();
        txtCodigoBarrasIdPedido = new ContatoLongTextField();
        btnFiltrar = new ContatoButton();
        btnREmover = new ContatoButton();
        btnAlterarDataPrevSaida = new ContatoButton();
        btnAplicarSitPed = new ContatoButton();
        pnlSituacao = new ContatoPanel();
        pnlDatas = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        cmbIntervaloDatas = new ContatoComboBox();
        chcFiltrarData = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        // Uses createTable rather than a plain table so the overridden prepareRenderer can color
        // each order row.
        tblPedidos = createTable();
        jScrollPane2 = new JScrollPane();
        tblExpedicao = new ContatoTable();
        chcFiltrarRepresentante = new ContatoCheckBox();
        pnlRepresentante = new SearchEntityFrame();
        chkFiltrarRamoAtividade = new ContatoCheckBox();
        pnlRamaAtividade = new ContatoPanel();
        pnlRamoAtividadeFinal = new SearchEntityFrame();
        pnlRamoAtividadeInicial = new SearchEntityFrame();
        chkFiltrarTransportador = new ContatoCheckBox();
        pnlTransportador = new RangeEntityFinderFrame();
        chcExibirFiltros = new ContatoCheckBox();
        contatoLabel5 = new ContatoLabel();
        cmbGrupoSituacaoRota = new ContatoComboBox();
        pnlGrupoSituacaoRota = new SearchEntityFrame();
        contatoLabel6 = new ContatoLabel();
        cmbGrupoSituacaoRota1 = new ContatoComboBox();
        cmbSituacaoPedido = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        cmbGrupoSituacao = new ContatoComboBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // This empty panel sits in column 15 with weightx 1.0 and takes up spare horizontal space.
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(contatoPanel2, gridBagConstraints);

        lblCodigoBarrasIdPedido.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel3.add(lblCodigoBarrasIdPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtCodigoBarrasIdPedido, gridBagConstraints);

        // Button bar inside contatoPanel3: column 0 holds the id field, then filter spanning five
        // columns, remove at column 6, apply status at 7 and change date at 8, so the apply button
        // appears before the date button even though it is configured after it.
        btnFiltrar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnFiltrar.setText("Filtrar Pedidos");
        btnFiltrar.setMinimumSize(new Dimension(131, 20));
        btnFiltrar.setPreferredSize(new Dimension(131, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        contatoPanel3.add(btnFiltrar, gridBagConstraints);

        btnREmover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnREmover.setText("Remover");
        btnREmover.setMinimumSize(new Dimension(110, 20));
        btnREmover.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnREmover, gridBagConstraints);

        btnAlterarDataPrevSaida.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAlterarDataPrevSaida.setText("Alterar Data Prev. Saida selecionados");
        btnAlterarDataPrevSaida.setMinimumSize(new Dimension(241, 20));
        btnAlterarDataPrevSaida.setPreferredSize(new Dimension(241, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnAlterarDataPrevSaida, gridBagConstraints);

        btnAplicarSitPed.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAplicarSitPed.setText("Aplicar Situação a pedidos selecionados");
        btnAplicarSitPed.setMinimumSize(new Dimension(241, 20));
        btnAplicarSitPed.setPreferredSize(new Dimension(241, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnAplicarSitPed, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 22;
        add(contatoPanel3, gridBagConstraints);

        // Whether this panel is visible follows chcFiltrarData, which initFields binds to it.
        pnlDatas.setBorder(BorderFactory.createTitledBorder("Intervalo de Datas"));

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        pnlDatas.add(cmbIntervaloDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacao.add(pnlDatas, gridBagConstraints);

        chcFiltrarData.setText("Filtrar Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        pnlSituacao.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 22;
        add(pnlSituacao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 350));
        jScrollPane1.setPreferredSize(new Dimension(452, 350));

        // Placeholder four-column model; initFields swaps in ManutencSitPedTableModel and its
        // column model.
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
        // Clicks are forwarded to tblPedidosMouseClickedAct, which reacts only to the right
        // button.
        tblPedidos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblPedidosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblPedidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // weightx 1.0 with horizontal fill lets the order table widen with the frame.
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 202));
        jScrollPane2.setPreferredSize(new Dimension(452, 202));

        tblExpedicao.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblExpedicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 gives this table the spare vertical space, while the order table above keeps
        // its 350 pixel preferred height.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        chcFiltrarRepresentante.setText("Filtrar Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 20;
        add(chcFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 22;
        add(pnlRepresentante, gridBagConstraints);

        chkFiltrarRamoAtividade.setText("Filtrar Ramo de Atividade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 20;
        add(chkFiltrarRamoAtividade, gridBagConstraints);

        // Holds the initial and final line-of-business finders; chkFiltrarRamoAtividade shows or
        // hides the whole panel.
        pnlRamaAtividade.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlRamaAtividade.setMinimumSize(new Dimension(700, 120));
        pnlRamaAtividade.setPreferredSize(new Dimension(700, 120));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlRamaAtividade.add(pnlRamoAtividadeFinal, gridBagConstraints);
        pnlRamaAtividade.add(pnlRamoAtividadeInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlRamaAtividade, gridBagConstraints);

        chkFiltrarTransportador.setText("FiltrarTransportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 20;
        add(chkFiltrarTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 22;
        add(pnlTransportador, gridBagConstraints);

        chcExibirFiltros.setText("Exibir Filtros");
        // Toggling this box shows or hides the main filter controls through
        // habilitarDesabilitarFiltros.
        chcExibirFiltros.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirFiltrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        add(chcExibirFiltros, gridBagConstraints);

        contatoLabel5.setText("Grupo Situação Pedido/Situação Pedido/Rota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        cmbGrupoSituacaoRota.setMinimumSize(new Dimension(500, 25));
        cmbGrupoSituacaoRota.setName(""); // NOI18N
        cmbGrupoSituacaoRota.setPreferredSize(new Dimension(500, 25));
        // Any change of mode, whether made by the user or by setSelectedItem in newAction, goes
        // through this listener to cmbGrupoSituacaoRotaActionPerformed, which keeps the dependent
        // controls in step with the mode.
        cmbGrupoSituacaoRota.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbGrupoSituacaoRotaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbGrupoSituacaoRota, gridBagConstraints);

        pnlGrupoSituacaoRota.setBorder(BorderFactory.createTitledBorder("Rota"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 22;
        add(pnlGrupoSituacaoRota, gridBagConstraints);

        contatoLabel6.setText("Situação Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        cmbGrupoSituacaoRota1.setMinimumSize(new Dimension(500, 25));
        cmbGrupoSituacaoRota1.setName(""); // NOI18N
        cmbGrupoSituacaoRota1.setPreferredSize(new Dimension(500, 25));
        cmbGrupoSituacaoRota1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbGrupoSituacaoRota1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbGrupoSituacaoRota1, gridBagConstraints);

        // Shown only in SITUACAO_PEDIDO mode; it sits at row 6 under its label at row 5.
        cmbSituacaoPedido.setMinimumSize(new Dimension(500, 25));
        cmbSituacaoPedido.setName(""); // NOI18N
        cmbSituacaoPedido.setPreferredSize(new Dimension(500, 25));
        cmbSituacaoPedido.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbSituacaoPedidoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbSituacaoPedido, gridBagConstraints);

        contatoLabel7.setText("Grupo Situação Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        // Shown only in GRUPO_DE_SITUACAO mode; it sits at row 8 under its label at row 7.
        cmbGrupoSituacao.setMinimumSize(new Dimension(500, 25));
        cmbGrupoSituacao.setName(""); // NOI18N
        cmbGrupoSituacao.setPreferredSize(new Dimension(500, 25));
        cmbGrupoSituacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbGrupoSituacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbGrupoSituacao, gridBagConstraints);
    }

    private void tblPedidosMouseClicked(MouseEvent evt) {
        tblPedidosMouseClickedAct(evt);
    }

    private void chcExibirFiltrosActionPerformed(ActionEvent evt) {
        habilitarDesabilitarFiltros();
    }

    /**
     * Clears the route finder, then shows the one dependent filter that belongs to the chosen mode
     * and hides the other two. Any selection outside the three known modes, null included, hides
     * all three. Each reset calls clear on its control whether that control is being shown or
     * hidden. For example, choosing ROTA_CLIENTE reveals the route panel and hides and clears both
     * status combos.
     */
    private void cmbGrupoSituacaoRotaActionPerformed(ActionEvent evt) {
        pnlGrupoSituacaoRota.clear();
        if (ToolMethods.isEquals(((EnumConstFiltroGrupoSituacaoRota) cmbGrupoSituacaoRota.getSelectedItem()), EnumConstFiltroGrupoSituacaoRota.SITUACAO_PEDIDO)) {
            resetFiltroSituacaoPedido(true);
            resetFiltroRota(false);
            resetFiltroGrupoSituacaoPedido(false);
        } else if (ToolMethods.isEquals(((EnumConstFiltroGrupoSituacaoRota) cmbGrupoSituacaoRota.getSelectedItem()), EnumConstFiltroGrupoSituacaoRota.GRUPO_DE_SITUACAO)) {
            resetFiltroGrupoSituacaoPedido(true);
            resetFiltroRota(false);
            resetFiltroSituacaoPedido(false);
        } else if (ToolMethods.isEquals(((EnumConstFiltroGrupoSituacaoRota) cmbGrupoSituacaoRota.getSelectedItem()), EnumConstFiltroGrupoSituacaoRota.ROTA_CLIENTE)) {
            resetFiltroRota(true);
            resetFiltroSituacaoPedido(false);
            resetFiltroGrupoSituacaoPedido(false);
        } else {
            resetFiltroRota(false);
            resetFiltroSituacaoPedido(false);
            resetFiltroGrupoSituacaoPedido(false);
        }
    }

    /**
     * Shows or hides the status combo together with its label, and calls clear on the combo in
     * both cases.
     */
    private void resetFiltroSituacaoPedido(boolean enable) {
        cmbSituacaoPedido.setVisible(enable);
        contatoLabel6.setVisible(enable);
        cmbSituacaoPedido.clear();
    }

    /**
     * Same pattern for the status-group combo and its label.
     */
    private void resetFiltroGrupoSituacaoPedido(boolean enable) {
        cmbGrupoSituacao.setVisible(enable);
        contatoLabel7.setVisible(enable);
        cmbGrupoSituacao.clear();
    }

    /**
     * Same pattern for the route finder, which has no separate label.
     */
    private void resetFiltroRota(boolean enable) {
        pnlGrupoSituacaoRota.setVisible(enable);
        pnlGrupoSituacaoRota.clear();
    }

    private void cmbGrupoSituacaoRota1ActionPerformed(ActionEvent evt) {
    }

    private void cmbSituacaoPedidoActionPerformed(ActionEvent evt) {
    }

    private void cmbGrupoSituacaoActionPerformed(ActionEvent evt) {
    }

    /**
     * Together with screenToCurrentObject this maps no current object, because the frame is not
     * bound to one entity and saving goes through confirmAction.
     */
    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * No DAO is supplied here; persistence happens through the order service call in
     * confirmAction.
     */
    @Override
    public BaseDAO getDAO() {
        return null;
    }

    /**
     * Focus starts on the mode selector, the first choice that every search depends on.
     */
    @Override
    public void getFirstFocus() {
        cmbGrupoSituacaoRota.requestFocus();
    }

    /**
     * Runs once after initComponents. The real table models replace the placeholders before the
     * sorter comparators are set up, and the instanceof check skips that step when the table's
     * sorter is of another type. The representative and carrier finders are limited to active
     * records (ativo equal to SIM), each check box is bound to the panel it reveals, and the three
     * mode-dependent filters start hidden.
     */
    private void initFields() {
        btnREmover.addActionListener(this);
        btnFiltrar.addActionListener(this);
        tblPedidos.setModel(new ManutencSitPedTableModel(null));
        tblPedidos.setColumnModel(new ManutencSitPedColumnModel());
        tblPedidos.setReadWrite();
        btnAplicarSitPed.addActionListener(this);
        btnAlterarDataPrevSaida.addActionListener(this);
        tblPedidos.setGetOutTableLastCell(false);
        tblPedidos.setProcessFocusFirstCell(false);
        // The frame itself listens for focus loss on the id field; see focusLost.
        txtCodigoBarrasIdPedido.addFocusListener(this);
        if (tblPedidos.getRowSorter() instanceof ContatoTableRowSorter) {
            ((ContatoTableRowSorter) tblPedidos.getRowSorter()).initComparators(ContatoDefaultComparatorWithBoolean.getInstance());
        }

        tblPedidos.getSelectionModel().addListSelectionListener(new ManutencaoSitPedidosFrameClosure7(this));

        tblExpedicao.setModel(new ExpedicaoPedidoTableModel(null));
        tblExpedicao.setColumnModel(new ExpedicaoPedidoColumnModel());
        tblExpedicao.setReadWrite();


        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(),
                Arrays.asList(
                        new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        chcFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante);

        chkFiltrarTransportador.addComponentToControlVisibility(pnlTransportador, true);
        pnlTransportador.setBaseDAORestrictions(CoreDAOFactory.getInstance().getDAOTransportador(),
                ToolMethods.toList(new Object[]{
                        new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())}));
        chkFiltrarRamoAtividade.addComponentToControlVisibility(pnlRamaAtividade);
        pnlRamoAtividadeInicial.setBaseDAO(DAOFactory.getInstance().getRamoAtividadeDAO());
        pnlRamoAtividadeFinal.setBaseDAO(DAOFactory.getInstance().getRamoAtividadeDAO());
        pnlGrupoSituacaoRota.setBaseDAO(CoreDAOFactory.getInstance().getDAORotaClientePedido());
        // All three dependent filters begin hidden; afterShow later installs the mode model and
        // runs the mode handler, which reveals the matching one.
        resetFiltroGrupoSituacaoPedido(false);
        resetFiltroRota(false);
        resetFiltroSituacaoPedido(false);

        // Right-click menu listener for the expedition table; the order table gets its own handler
        // in initComponents.
        MouseTableEvent mt = new MouseTableEvent();
        tblExpedicao.addMouseListener(mt);

        chcFiltrarData.addComponentToControlVisibility(pnlDatas);
    }

    /**
     * Blocks saving when the order table has no rows. A table that has rows but no edits still
     * passes, and transformerHashEmPedidos then returns an empty list for the save request.
     */
    @Override
    public boolean isValidBeforeSave() {
        if (tblPedidos.getObjects() == null || tblPedidos.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhum Pedido para ser atualizado.");
            return false;
        }
        return true;
    }

    /**
     * Dispatches the four buttons by event source. Filtering passes a null id, which selects the
     * full-search path (addRows, or clearTable when nothing is found) instead of the
     * append-without-duplicates path used for a single id.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnREmover)) {
            tblPedidos.deleteSelectedRowsFromStandardTableModel(true);
        } else if (e.getSource().equals(btnFiltrar)) {
            filtrarPedidos(null);
        } else if (e.getSource().equals(btnAplicarSitPed)) {
            aplicarSitPedidosSel();
        } else if (e.getSource().equals(btnAlterarDataPrevSaida)) {
            aplicarDataPrevFaturamentoPedidosSel();
        }
    }

    /**
     * Runs when the screen is shown. It loads the statuses allowed for the user's group and all
     * status groups into their combos, and a failure or an empty list stops the screen with a
     * FrameDependenceException. It then resets the fields through newAction, fills the interval
     * combo and installs the mode model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        //Situações dos Pedidos
        try {
            // Only the statuses returned for the logged user's group become selectable;
            // verificarUsuarioPermissaoSituacaoPedidos uses the same lookup to filter search
            // results.
            List lista = ((ServiceSituacaoPedidosImpl) Context.get(ServiceSituacaoPedidosImpl.class)).findSituacaoPedidos(StaticObjects.getGrupoUsuario());
            if ((lista == null) || (lista.isEmpty())) {
                throw new FrameDependenceException(
                        new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as situações de Pedido"));
            }
            cmbSituacaoPedido.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (Exception ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações dos Pedidos." + ex.getMessage());
        }
        //Grupos de situações
        try {
            List lista = ((ServiceGrupoDeSituacoesImpl) Context.get(ServiceGrupoDeSituacoesImpl.class)).findAll();
            if ((lista == null) || (lista.isEmpty())) {
                throw new FrameDependenceException(
                        new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre os grupos de situações"));
            }
            cmbGrupoSituacao.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (Exception ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os grupos de situações." + ex.getMessage());
        }
        // A failure in newAction is only logged, so the screen still opens.
        try {
            newAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        cmbIntervaloDatas.setModel(new DefaultComboBoxModel(EnumConstIntervaloDatasManutencaoSitPedidos.values()));
        // Setting this model fires no action event, so cmbGrupoSituacaoRotaActionPerformed is run
        // here to show the filter controls for the mode that the model preselects.
        cmbGrupoSituacaoRota.setModel(new DefaultComboBoxModel(EnumConstFiltroGrupoSituacaoRota.values()));
        cmbGrupoSituacaoRotaActionPerformed(null);
    }

    /**
     * Defaults for a fresh search: both dates set to today, the interval set to DATA_SAIDA, the
     * show-filters flag set to SIM, and the mode set to SITUACAO_PEDIDO, a selection that goes
     * through the mode combo's action listener.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataInicial.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(new Date());
        cmbIntervaloDatas.setSelectedItem(EnumConstIntervaloDatasManutencaoSitPedidos.DATA_SAIDA);
        chcExibirFiltros.setSelectedFlag(EnumConstantsMentorSimNao.SIM.getValue());
        cmbGrupoSituacaoRota.setSelectedItem(EnumConstFiltroGrupoSituacaoRota.SITUACAO_PEDIDO);
    }

    /**
     * Shows or hides the mode label and combo, the route finder and the four filter check boxes
     * together. The status and group combos and the panels bound to the check boxes are not
     * changed here.
     */
    private void habilitarDesabilitarFiltros() {
        Boolean exibirFiltros = true;
        if (!chcExibirFiltros.isSelected()) {
            exibirFiltros = false;
        }
        contatoLabel5.setVisible(exibirFiltros);
        cmbGrupoSituacaoRota.setVisible(exibirFiltros);
        pnlGrupoSituacaoRota.setVisible(exibirFiltros);
        chcFiltrarData.setVisible(exibirFiltros);
        chcFiltrarRepresentante.setVisible(exibirFiltros);
        chkFiltrarTransportador.setVisible(exibirFiltros);
        chkFiltrarRamoAtividade.setVisible(exibirFiltros);
    }

    /**
     * Hands the search to ThreadExecuteWithWait so the query runs under a wait indicator. A null
     * id takes the full-search path, while a non-null id is passed to the service and the results
     * are appended. The parameter is final because the anonymous ExecuteWithWait reads it.
     */
    private void filtrarPedidos(final Long idPedidoCodBarras) {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                filtrarPedidosInternal(idPedidoCodBarras);
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * A mode outside the three handled constants runs no search and leaves the table as it is.
     */
    private void filtrarPedidosInternal(Long idPedidoCodBarras) {
        /**
         * Realiza a pesquisa conforme o tipo de filtro selecionado
         * (Rota, Situacao do Pedido ou Grupo de Situacoes)
         */
        if (ToolMethods.isEquals(((EnumConstFiltroGrupoSituacaoRota) cmbGrupoSituacaoRota.getSelectedItem()), EnumConstFiltroGrupoSituacaoRota.ROTA_CLIENTE)) {
            filtrarPorRota(idPedidoCodBarras);
        } else if (ToolMethods.isEquals(((EnumConstFiltroGrupoSituacaoRota) cmbGrupoSituacaoRota.getSelectedItem()), EnumConstFiltroGrupoSituacaoRota.SITUACAO_PEDIDO)) {
            filtrarPorSituacao(idPedidoCodBarras);
        } else if (ToolMethods.isEquals(((EnumConstFiltroGrupoSituacaoRota) cmbGrupoSituacaoRota.getSelectedItem()), EnumConstFiltroGrupoSituacaoRota.GRUPO_DE_SITUACAO)) {
            filtrarPorGrupoSituacaoSituacao(idPedidoCodBarras);
        }
    }

    /**
     * Acao Efetuada ao clicar com botao direito do mouse sobre a
     * tblPedidos. Exibe um 'PopUp' com opcoes de acao que serao
     * efetuadas aos pedidos selecionados.
     */
    private void tblPedidosMouseClickedAct(MouseEvent event) {
        // Acts on a right click only while a row is selected. The order is reloaded by the id of
        // the selected row; if that load fails, findPedido has already shown the error and no
        // popup opens.
        if ((event.getButton() == MouseEvent.BUTTON3) && (tblPedidos.getSelectedRow() >= 0)) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) tblPedidos.getSelectedObject();
            Pedido p = findPedido((Long) h.getIdentificador());
            if (p != null) {
                // In SITUACAO_PEDIDO mode the popup receives flag SIM and the status chosen in the
                // combo; in the other modes it receives NAO and the order's own stored status.
                Boolean filtrarPorSituacao = false;
                SituacaoPedidos situacaoPedidos = (p.getSituacaoPedido());
                if (ToolMethods.isEquals(((EnumConstFiltroGrupoSituacaoRota) cmbGrupoSituacaoRota.getSelectedItem()), EnumConstFiltroGrupoSituacaoRota.SITUACAO_PEDIDO)) {
                    filtrarPorSituacao = true;
                    situacaoPedidos = ((SituacaoPedidos) cmbSituacaoPedido.getSelectedItem());
                }
                new ManutencaoSitPedPopup(tblPedidos, filtrarPorSituacao ? EnumConstantsMentorSimNao.SIM.getValue() : EnumConstantsMentorSimNao.NAO.getValue(), situacaoPedidos).show(tblPedidos, event.getX(), event.getY());
            }
        }
    }

    /**
     * Saves the edits. It collects the orders whose status or planned date changed and runs the
     * per-order log check for the new status; an exception there stops the save before any request
     * is sent. It then calls salvarPedidos on the order service with the user, the option sets and
     * EnumValidacaoPedido.SITUACAO_PEDIDOS. Problems reported through contemErro((short) 1) are
     * shown in a large info dialog, and the method returns normally.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        List pedidos = transformerHashEmPedidos();
        validarSitPedidosLog(pedidos);
        r.setAttribute("pedidos", pedidos);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
        r.setAttribute("validarPedido", EnumValidacaoPedido.SITUACAO_PEDIDOS);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedidos");
        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }
    }

    /**
     * Runs a full search when the screen is displayed, but only if the action is allowed and the
     * billing options' getAtualizarPedidoManSitPed flag equals 1.
     */
    @Override
    public void showScreen() {
        if (isAllowAction() && StaticObjects.getOpcoesFaturamento().getAtualizarPedidoManSitPed().equals((short) 1)) {
            filtrarPedidos(null);
        }
    }

    /**
     * Writes the status chosen in the combo into the current status id of each selected row. It
     * does nothing outside SITUACAO_PEDIDO mode or when no status is selected. The stored old id
     * is left alone, and confirmAction compares against it: a row with old id 3 set to 5 is saved,
     * while setting it back to 3 makes the two equal again so the row is skipped.
     */
    private void aplicarSitPedidosSel() {
        List ob = tblPedidos.getSelectedObjects();
        SituacaoPedidos situacaoPedidos = null;
        if (ToolMethods.isEquals(((EnumConstFiltroGrupoSituacaoRota) cmbGrupoSituacaoRota.getSelectedItem()), EnumConstFiltroGrupoSituacaoRota.SITUACAO_PEDIDO)) {
            situacaoPedidos = ((SituacaoPedidos) cmbSituacaoPedido.getSelectedItem());
        }
        if (situacaoPedidos != null) {
            for (Object o : ob) {
                TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
                h.setIdentificadorSituacaoPedido((Long) situacaoPedidos.getIdentificador());
            }
        }
        // The row objects were changed directly, so a repaint makes the table show the new values.
        tblPedidos.repaint();
    }

    /**
     * Loads the full order by primary key; on a service failure it logs the error, shows the
     * message and returns null.
     */
    private Pedido findPedido(Long idPedido) {

        try {
            Pedido p = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPedidoDAO(), idPedido);
            return p;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    /**
     * Turns edited rows into Pedido objects for saving, checking every row, not just the selected
     * ones. A status change loads the order and sets the new SituacaoPedidos on it. A planned date
     * change is compared after dataSemHora removes the time; it updates the Pedido already in the
     * list for that id, or loads and adds one. Example: a row going from status 2 to 4 and from
     * day 10 to day 12 yields one Pedido carrying both changes, and a row whose date changed only
     * in its time of day yields none.
     */
    private List transformerHashEmPedidos() {
        List<Pedido> pedidos = new ArrayList<Pedido>();
        ServiceSituacaoPedidosImpl service = getBean(ServiceSituacaoPedidosImpl.class);
        for (Object o : tblPedidos.getObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            Long idPedido = (Long) h.getIdentificador();
            Long idSitPedido = (Long) h.getIdentificadorSituacaoPedido();
            Long idSitPedidoOld = (Long) h.getIdentificadorSituacaoPedidoOld();
            if (!isEquals(idSitPedido, idSitPedidoOld)) {
                Pedido p = findPedido(idPedido);
                SituacaoPedidos sitPedido = (SituacaoPedidos) (Object) service.get(idSitPedido);
                p.setSituacaoPedido(sitPedido);
                pedidos.add(p);
            }
            Date dataPrevSaida = ToolDate.dataSemHora(h.getDataPrevSaida());
            Date dataPrevSaidaOld = ToolDate.dataSemHora(h.getDataPrevSaidaOld());
            if (!isEquals(dataPrevSaida, dataPrevSaidaOld)) {
                Boolean achou = false;
                for (Pedido pedido : pedidos) {
                    if (isEquals(pedido.getIdentificador(), idPedido)) {
                        pedido.setDataPrevisaoSaida(dataPrevSaida);
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    Pedido p = findPedido(idPedido);
                    p.setDataPrevisaoSaida(dataPrevSaida);
                    pedidos.add(p);
                }
            }
        }
        return pedidos;
    }

    /**
     * Status-mode search. After the shared checks, a status must be selected. Representative,
     * carrier range and line-of-business values are read only when their boxes are checked, so
     * values left in hidden finders do not narrow the search. The service receives the dates, the
     * mode, the status, the interval id, the logged company, those optional values, the
     * date-filter flag and the id.
     */
    private void filtrarPorSituacao(Long idPedidoCodBarras) {
        if (validarFiltrosGenericos()) {
            //valida os dados obrigatórios informados no Painel
            Date dataInicial = txtDataInicial.getCurrentDate();
            Date dataFinal = txtDataFinal.getCurrentDate();
            SituacaoPedidos situacaoPedidos = null;
            if (ToolMethods.isEquals(((EnumConstFiltroGrupoSituacaoRota) cmbGrupoSituacaoRota.getSelectedItem()), EnumConstFiltroGrupoSituacaoRota.SITUACAO_PEDIDO)) {
                situacaoPedidos = ((SituacaoPedidos) cmbSituacaoPedido.getSelectedItem());
            }
            if (situacaoPedidos == null) {
                DialogsHelper.showError("Situação do Pedido é obrigatório.");
                pnlGrupoSituacaoRota.requestFocus();
                return;
            }

            Representante representante = null;
            Transportador transportadorInicial = null;
            Transportador transportadorFinal = null;
            RamoAtividade ramoAtividadeInicial = null;
            RamoAtividade ramoAtividadeFinal = null;

            Short tipoData = ((EnumConstIntervaloDatasManutencaoSitPedidos) cmbIntervaloDatas.getSelectedItem()).getEnumId();
            if (chcFiltrarRepresentante.isSelected()) {
                representante = (Representante) pnlRepresentante.getCurrentObject();
            }
            if (chkFiltrarTransportador.isSelected()) {
                transportadorInicial = (Transportador) pnlTransportador.getCurrentObjectInicial();
                transportadorFinal = (Transportador) pnlTransportador.getCurrentObjectFinal();
            }
            if (chkFiltrarRamoAtividade.isSelected()) {
                ramoAtividadeInicial = (RamoAtividade) pnlRamoAtividadeInicial.getCurrentObject();
                ramoAtividadeFinal = (RamoAtividade) pnlRamoAtividadeFinal.getCurrentObject();
            }
            /**
             * Busca todos os Pedidos que se encaixam com os itens informados na
             * tela.
             */
            ServicePedidoImpl servicePedido = getBean(ServicePedidoImpl.class);
            List<TempManutencaoSituacaoPedidos> result = servicePedido.findManutencaoPed(dataInicial, dataFinal,
                    ((EnumConstFiltroGrupoSituacaoRota) cmbGrupoSituacaoRota.getSelectedItem()),
                    situacaoPedidos, tipoData, StaticObjects.getLogedEmpresa(),
                    representante, chcFiltrarData.isSelectedFlag(), transportadorInicial, transportadorFinal, ramoAtividadeInicial, ramoAtividadeFinal,
                    idPedidoCodBarras);
            // When nothing is found, a full search empties the table, while an id lookup keeps the
            // rows gathered by earlier lookups.
            if (result == null || result.isEmpty()) {
                DialogsHelper.showError("Nenhum pedido encontrado.");
                if (!ToolMethods.isWithData(idPedidoCodBarras)) {
                    tblPedidos.clearTable();
                }
                return;
            }
            // Results pass through the user-group status check before they reach the table.
            List<TempManutencaoSituacaoPedidos> list = verificarUsuarioPermissaoSituacaoPedidos(result);

            // A full search hands the list to addRows; an id lookup goes to adicionarPedidosATela,
            // which skips rows already present.
            if (!ToolMethods.isWithData(idPedidoCodBarras)) {
                tblPedidos.addRows(list, false);
            } else {
                adicionarPedidosATela(list);
            }
        }
    }

    /**
     * Shared checks for the status and group searches. They run in order and stop at the first
     * failure, showing an error and focusing the field. Dates are required only when the date box
     * is checked, and equal dates pass: initial day 9 with final day 9 is accepted, initial day 10
     * with final day 9 is rejected. A checked carrier filter needs both ends, and a checked
     * line-of-business filter needs both finders filled.
     */
    private Boolean validarFiltrosGenericos() {
        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        if ((chcFiltrarData.isSelected()) && (dataInicial == null)) {
            DialogsHelper.showError("Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }
        if ((chcFiltrarData.isSelected()) && (dataFinal == null)) {
            DialogsHelper.showError("Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        if ((chcFiltrarData.isSelected()) && (dataInicial.after(dataFinal))) {
            DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final.");
            txtDataInicial.requestFocus();
            return false;
        }

        if ((chcFiltrarRepresentante.isSelected()) && (pnlRepresentante.getCurrentObject() == null)) {
            DialogsHelper.showError("Representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return false;
        }
        if ((chkFiltrarTransportador.isSelected()) && ((pnlTransportador.getCurrentObjectInicial() == null) || (pnlTransportador.getCurrentObjectFinal() == null))) {
            DialogsHelper.showError("Primeiro informe o Transportador Inicial e Final!");
            pnlTransportador.requestFocus();
            return false;
        }

        if ((chkFiltrarRamoAtividade.isSelected()) && (pnlRamoAtividadeInicial.getCurrentObject() == null)) {
            DialogsHelper.showError("Ramo de Atividade Inicial é obrigatório.");
            pnlRamoAtividadeInicial.requestFocus();
            return false;
        }
        if ((chkFiltrarRamoAtividade.isSelected()) && (pnlRamoAtividadeFinal.getCurrentObject() == null)) {
            DialogsHelper.showError("Ramo de Atividade Final é obrigatório.");
            pnlRamoAtividadeFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Same flow as filtrarPorSituacao, with the status group from cmbGrupoSituacao taking the
     * place of the single status in the service call.
     */
    private void filtrarPorGrupoSituacaoSituacao(Long idPedidoCodBarras) {
        if (validarFiltrosGenericos()) {
            Date dataInicial = txtDataInicial.getCurrentDate();
            Date dataFinal = txtDataFinal.getCurrentDate();
            GrupoDeSituacoes grupoSituacao = null;
            if (ToolMethods.isEquals(((EnumConstFiltroGrupoSituacaoRota) cmbGrupoSituacaoRota.getSelectedItem()), EnumConstFiltroGrupoSituacaoRota.GRUPO_DE_SITUACAO)) {
                grupoSituacao = ((GrupoDeSituacoes) cmbGrupoSituacao.getSelectedItem());
            }
            if (grupoSituacao == null) {
                DialogsHelper.showError("Grupo de situações é obrigatório.");
                pnlGrupoSituacaoRota.requestFocus();
                return;
            }
            Representante representante = null;
            Transportador transportadorInicial = null;
            Transportador transportadorFinal = null;
            RamoAtividade ramoAtividadeInicial = null;
            RamoAtividade ramoAtividadeFinal = null;
            Short tipoData = ((EnumConstIntervaloDatasManutencaoSitPedidos) cmbIntervaloDatas.getSelectedItem()).getEnumId();
            if (chcFiltrarRepresentante.isSelected()) {
                representante = (Representante) pnlRepresentante.getCurrentObject();
            }
            if (chkFiltrarTransportador.isSelected()) {
                transportadorInicial = (Transportador) pnlTransportador.getCurrentObjectInicial();
                transportadorFinal = (Transportador) pnlTransportador.getCurrentObjectFinal();
            }
            if (chkFiltrarRamoAtividade.isSelected()) {
                ramoAtividadeInicial = (RamoAtividade) pnlRamoAtividadeInicial.getCurrentObject();
                ramoAtividadeFinal = (RamoAtividade) pnlRamoAtividadeFinal.getCurrentObject();
            }
            //Busca todos os Pedidos que se encaixam com os itens informados na tela.
            ServicePedidoImpl servicePedido = getBean(ServicePedidoImpl.class);
            List<TempManutencaoSituacaoPedidos> result = servicePedido
                    .findManutencaoPed(dataInicial, dataFinal,
                            ((EnumConstFiltroGrupoSituacaoRota) cmbGrupoSituacaoRota.getSelectedItem()),
                            grupoSituacao, tipoData,
                            StaticObjects.getLogedEmpresa(),
                            representante,
                            chcFiltrarData.isSelectedFlag(),
                            transportadorInicial, transportadorFinal, ramoAtividadeInicial, ramoAtividadeFinal, idPedidoCodBarras);
            if (result == null || result.isEmpty()) {
                DialogsHelper.showError("Nenhum pedido encontrado.");
                if (!ToolMethods.isWithData(idPedidoCodBarras)) {
                    tblPedidos.clearTable();
                }
                return;
            }
            List<TempManutencaoSituacaoPedidos> list = verificarUsuarioPermissaoSituacaoPedidos(result);
            if (!ToolMethods.isWithData(idPedidoCodBarras)) {
                tblPedidos.addRows(list, false);
            } else {
                adicionarPedidosATela(list);
            }
        }
    }

    /**
     * Loads the statuses permitted for the user's group, puts their ids in a set and splits the
     * results. Rows whose current status id is in the set are returned, and the rest are listed by
     * order id in one dialog. Example: results for order 10 (status allowed) and order 11 (status
     * not allowed) return only order 10 and show "Id dos Pedidos: 11".
     */
    private List<TempManutencaoSituacaoPedidos> verificarUsuarioPermissaoSituacaoPedidos(List<TempManutencaoSituacaoPedidos> pedidos) {
        List<SituacaoPedidos> situacoesPermitidas = getBean(ServiceSituacaoPedidosImpl.class)
                .findSituacaoPedidos(StaticObjects.getGrupoUsuario());
        Set<Long> idsPermitidos = situacoesPermitidas.stream()
                .map(SituacaoPedidos::getIdentificador)
                .collect(Collectors.toSet());
        List<TempManutencaoSituacaoPedidos> pedidosAutorizados = new ArrayList<>();
        List<String> pedidosNaoAutorizados = new ArrayList<>();
        for (TempManutencaoSituacaoPedidos pedido : pedidos) {
            if (idsPermitidos.contains(pedido.getIdentificadorSituacaoPedido())) {
                pedidosAutorizados.add(pedido);
            } else {
                pedidosNaoAutorizados.add(String.valueOf(pedido.getIdentificador()));
            }
        }
        if (!pedidosNaoAutorizados.isEmpty()) {
            String idsErro = String.join(", ", pedidosNaoAutorizados);
            DialogsHelper.showBigInfo(
                    "Alguns pedidos não puderam ser adicionados, pois o usuário não possui permissão de acesso á Situação do Pedido.\n"
                    + "Id dos Pedidos: " + idsErro);
        }
        return pedidosAutorizados;
    }

    /**
     * Appends each given row unless the current table list already contains it, as decided by
     * List.contains and the row type's equals, so a repeated scan of the same order adds no second
     * row when equals matches.
     */
    private void adicionarPedidosATela(List pedidos) {
        List pedidosEmTela = tblPedidos.getObjects();
        for (Object pedido : pedidos) {
            if (!pedidosEmTela.contains(pedido)) {
                tblPedidos.addRow(pedido);
            }
        }
    }

    /**
     * Route-mode search. A route is required, and the representative, carrier and line-of-business
     * checks repeat those of validarFiltrosGenericos. No date checks are made, and the route
     * service call takes no dates, interval or company. Service errors are caught here, logged and
     * reported with a general message.
     */
    private void filtrarPorRota(Long idPedidoCodBarras) {
        if (pnlGrupoSituacaoRota.getCurrentObject() == null) {
            DialogsHelper.showError("Rota é obrigatório.");
            pnlGrupoSituacaoRota.requestFocus();
            return;
        }
        if ((chcFiltrarRepresentante.isSelected()) && (pnlRepresentante.getCurrentObject() == null)) {
            DialogsHelper.showError("Representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return;
        }
        if ((chkFiltrarTransportador.isSelected()) && ((pnlTransportador.getCurrentObjectInicial() == null) || (pnlTransportador.getCurrentObjectFinal() == null))) {
            DialogsHelper.showError("Primeiro informe o Transportador Inicial e Final!");
            pnlTransportador.requestFocus();
            return;
        }

        if ((chkFiltrarRamoAtividade.isSelected()) && (pnlRamoAtividadeInicial.getCurrentObject() == null)) {
            DialogsHelper.showError("Ramo de Atividade Inicial é obrigatório.");
            pnlRamoAtividadeInicial.requestFocus();
            return;
        }
        if ((chkFiltrarRamoAtividade.isSelected()) && (pnlRamoAtividadeFinal.getCurrentObject() == null)) {
            DialogsHelper.showError("Ramo de Atividade Final é obrigatório.");
            pnlRamoAtividadeFinal.requestFocus();
            return;
        }
        RotaClientePedido rota = (RotaClientePedido) pnlGrupoSituacaoRota.getCurrentObject();
        Representante representante = null;
        Transportador transportadorInicial = null;
        Transportador transportadorFinal = null;
        RamoAtividade ramoAtividadeInicial = null;
        RamoAtividade ramoAtividadeFinal = null;

        if (chcFiltrarRepresentante.isSelected()) {
            representante = (Representante) pnlRepresentante.getCurrentObject();
        }
        if (chkFiltrarTransportador.isSelected()) {
            transportadorInicial = (Transportador) pnlTransportador.getCurrentObjectInicial();
            transportadorFinal = (Transportador) pnlTransportador.getCurrentObjectFinal();
        }
        if (chkFiltrarRamoAtividade.isSelected()) {
            ramoAtividadeInicial = (RamoAtividade) pnlRamoAtividadeInicial.getCurrentObject();
            ramoAtividadeFinal = (RamoAtividade) pnlRamoAtividadeFinal.getCurrentObject();
        }
        try {
            ServiceRotaClientePedidoImpl service = getBean(ServiceRotaClientePedidoImpl.class);
            List<TempManutencaoSituacaoPedidos> pedidos = service
                    .findManutencaoPed(rota, representante, transportadorInicial, transportadorFinal, ramoAtividadeInicial, ramoAtividadeFinal, idPedidoCodBarras);
            if (pedidos == null || pedidos.isEmpty()) {
                DialogsHelper.showError("Nenhum pedido encontrado.");
                if (!ToolMethods.isWithData(idPedidoCodBarras)) {
                    tblPedidos.clearTable();
                }
                return;
            }
            List<TempManutencaoSituacaoPedidos> list = verificarUsuarioPermissaoSituacaoPedidos(pedidos);

            if (!ToolMethods.isWithData(idPedidoCodBarras)) {
                tblPedidos.addRows(list, false);
            } else {
                adicionarPedidosATela(list);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Pedidos.");
        }
    }

    /**
     * Calls SubLogPedidoFrame.novoLogPedidosAvaliarObrigSituacao for each order with its new
     * status; the first ExceptionService propagates to confirmAction and prevents the save
     * request.
     */
    private void validarSitPedidosLog(List<Pedido> pedidos) throws ExceptionService {
        for (Pedido p : pedidos) {
            SubLogPedidoFrame.novoLogPedidosAvaliarObrigSituacao(p, p.getSituacaoPedido());
        }
    }

    /**
     * Only the id field starts a lookup, and a null or zero value is ignored. Example: entering
     * 1234 and tabbing away runs the current mode's search with id 1234 and appends what it finds.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCodigoBarrasIdPedido)) {
            Long idPedidoCodBarras = txtCodigoBarrasIdPedido.getLong();
            if (!isEquals(idPedidoCodBarras, null) && !isEquals(idPedidoCodBarras, 0L)) {
                pesquisarPedidoPorCodigoDeBarra(idPedidoCodBarras);
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * The field is cleared and refocused as soon as the search is handed to the wait thread, ready
     * for the next id; the search already holds its own copy of the value, so clearing does not
     * affect it.
     */
    private void pesquisarPedidoPorCodigoDeBarra(Long idPedidoCodBarras) {
        filtrarPedidos(idPedidoCodBarras);
        txtCodigoBarrasIdPedido.clear();
        txtCodigoBarrasIdPedido.requestFocus();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * Opens the invoice menu on a right click; it is attached to the expedition table.
     */
    private class MouseTableEvent extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON3) {
                showMenu(e.getX(), e.getY(), (ContatoTable) (e.getSource()));
            }
        }

    }

    /**
     * Builds a new one-item popup on each call; the table is copied to a final local so the item's
     * listener can use it.
     */
    public void showMenu(int x, int y, ContatoTable table) {
        final ContatoTable tbl = table;
        JPopupMenu menu = new JPopupMenu();
        JMenuItem irPara = new JMenuItem(("Ir para Nota Propria"));
        irPara.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                irParaNotaPropria(tbl);
            }
        });
        menu.add(irPara);
        menu.show(tbl, x, y);
    }

    /**
     * Requires a selection. For each selected row, ID_NOTA is read and the invoice is loaded by
     * primary key; rows without an id are skipped and load failures are only logged. The collected
     * list is then passed to the invoice frame with state 0, even when it is empty.
     */
    private void irParaNotaPropria(ContatoTable tbl) {
        if (tbl.getSelectedObjects().isEmpty()) {
            DialogsHelper.showError("Selecione ao menos um item.");
            return;
        }
        int state = 0;
        List objects = tbl.getSelectedObjects();
        List notas = new ArrayList();
        for (Object o : objects) {
            HashMap h = (HashMap) o;
            Long idNota = (Long) h.get("ID_NOTA");
            if (idNota != null) {
                try {
                    NotaFiscalPropria n = (NotaFiscalPropria) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAONotaFiscalPropria(), idNota);
                    notas.add(n);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                }
            }
        }
        LinkClass l = new LinkClass();
        l.setClassGoTo(NotaFiscalPropriaFrame.class);
        l.setCurrentList(notas);
        l.setState(state);
        MenuDispatcher.processLinkGoToResource(l);
    }

    /**
     * Order table whose renderer colors unselected rows by release state and planned departure
     * date. The view row is converted to a model row first, so after sorting the colors follow the
     * right row object.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer,
                    int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                // the model row of the component
                TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) getObject(aux);
                // Coloring rules: liberado equal to 1 with a planned date before the start of
                // today paints red, and any other liberado value, null included, paints yellow;
                // otherwise the default background stays. The start of today comes from formatting
                // the current time as dd-MM-yyyy and parsing it back, which drops the time. At
                // 14:00 on day D, a date on day D-1 is red and a date on day D is not.
                Short liberado = h.getLiberado();
                // verifica se a data é anterior ao dia atual e muda a cor
                Date dataPrevFaturamento = h.getDataPrevSaida();
                if (h != null && !isLineSelected(row)) {
                    if (liberado != null && liberado == 1) {
                        if (dataPrevFaturamento != null && dataPrevFaturamento.before(ToolDate.strToDate(ToolDate.dateToStr(new Date(), "dd-MM-yyyy"), "dd-MM-yyyy"))) {
                            comp.setBackground(Color.RED);
                        }
                    } else {
                        comp.setBackground(Color.YELLOW); // mudando a cor
                    }
                }

                return comp;
            }

            /**
             * Ve se existe alguma linha que foi selecionada retorna true caso a
             * linha encontrada seja igual.
             */
            private boolean isLineSelected(int row) {
                // Compares the view row with each selected view row, so selected rows skip the
                // coloring and keep the normal selection colors.
                for (int i = 0; i < tblPedidos.getSelectedRows().length; i++) {
                    if (tblPedidos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }//Fim isLineSelected
        };
    }

    /**
     * Asks for one date and writes it as the current planned departure date of every selected row.
     * With no selection it returns before the prompt, and a null answer changes nothing. The old
     * date is kept, so confirmAction saves a row only when the new date falls on a different day
     * from it.
     */
    private void aplicarDataPrevFaturamentoPedidosSel() {
        List<TempManutencaoSituacaoPedidos> ob = tblPedidos.getSelectedObjects();
        if (ob == null || ob.isEmpty()) {
            return;
        }
        Date data = DialogsHelper.showInputDate("Informe a data de previsão de saída!");
        for (TempManutencaoSituacaoPedidos h : ob) {
            if (data != null) {
                h.setDataPrevSaida(data);
            }
        }
        tblPedidos.repaint();
    }

}
