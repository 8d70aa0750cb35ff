/*
 * Merges several open sales orders (Pedido) of one client into a single master order and records
 * the merge as a UnificacaoPedido. The user picks orders through a finder, and validarPedido
 * screens each one before it joins the orders table. unificarPedido then checks their delivery
 * routes, reloads the first row as the master, clones the other orders' items into it, moves their
 * stock transfers, renumbers the items, recalculates totals and generates titles. The result is
 * kept in the pedido field, which screenToCurrentObject copies into the record. isValidBeforeSave
 * asks the user to confirm, and confirmAction validates the master, changes the situation of the
 * absorbed orders and sends everything, with the routes to drop, to the merge service. Adding or
 * removing an order resets pedido, so a new merge is required before saving, and editing or
 * deleting a saved merge is refused.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementor.model.vo.UnificacaoPedido;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.validacaoliberacaopedido.CompValidacaoLiberacaoPedido;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.action.CloneAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.model.PedidoUnificadoColumnModel;
import mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.model.PedidoUnificadoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Listens to its own three buttons; the record on screen is the UnificacaoPedido held in
 * currentObject inherited from BasePanel.
 */
public class UnificacaoPedidoFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record, kept between currentObjectToScreen and
     * screenToCurrentObject so it is written back unchanged.
     */
    private Timestamp dataAtualizacao;
    /**
     * Master order produced by the last successful unificarPedido; it stays null until then and
     * goes back to null whenever the order list changes, which makes isValidBeforeSave refuse to
     * save.
     */
    private Pedido pedido;

    private static final TLogger logger = TLogger.get(UnificacaoPedidoFrame.class);

    /**
     * Route links found for the listed orders during the last accepted merge; confirmAction reads
     * them through getRotasASeremExcluidas.
     */
    private List<RotaClientePedidoPedido> rotasPedidos = new ArrayList<RotaClientePedidoPedido>();

    private ContatoButton btnAdicionarPedido;
    private ContatoButton btnExcluirPedido;
    private ContatoButton btnUnificarPedido;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDescricao1;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblPedidos;
    private ContatoTable tblPedidosUnificados;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextComponent txtObservacao;
    private ContatoDoubleTextField txtValorTotalPedidos;

    /**
     * initComponents must run first, because initFields and initTable configure the widgets it
     * creates.
     */
    public UnificacaoPedidoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * The observation, user and total fields are read-only: newAction fills the user and
     * calcularSomaDosPedidos fills the total.
     */
    private void initFields() {
        txtObservacao.setReadOnly();
        btnAdicionarPedido.addActionListener(this);
        btnExcluirPedido.addActionListener(this);
        btnUnificarPedido.addActionListener(this);

        txtDescricao.setColuns(100);

        pnlUsuario.setReadOnly();
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        txtValorTotalPedidos.setReadOnly();
    }

    /**
     * Replaces the placeholder DefaultTableModels set in initComponents with order models; both
     * tables use the same model and column classes, so they show the same columns.
     */
    private void initTable() {
        tblPedidos.setModel(new PedidoUnificadoTableModel(null));
        tblPedidos.setColumnModel(new PedidoUnificadoColumnModel());
        tblPedidos.setReadWrite();

        tblPedidosUnificados.setModel(new PedidoUnificadoTableModel(null));
        tblPedidosUnificados.setColumnModel(new PedidoUnificadoColumnModel());
        tblPedidosUnificados.setReadWrite();
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        contatoLabel4 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        txtDescricao = new ContatoTextField();
        pnlUsuario = new SearchEntityFrame();
        contatoPanel7 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        btnAdicionarPedido = new ContatoButton();
        btnUnificarPedido = new ContatoButton();
        btnExcluirPedido = new ContatoButton();
        jScrollPane11 = new JScrollPane();
        tblPedidos = new ContatoTable();
        contatoPanel9 = new ContatoPanel();
        lblDescricao1 = new ContatoLabel();
        txtValorTotalPedidos = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblPedidosUnificados = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();

        setLayout(new GridBagLayout());

        contatoLabel4.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 31, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(500, 25));
        txtDescricao.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlUsuario, gridBagConstraints);

        btnAdicionarPedido.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarPedido.setText("Adicionar");
        btnAdicionarPedido.setMinimumSize(new Dimension(110, 20));
        btnAdicionarPedido.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel10.add(btnAdicionarPedido, gridBagConstraints);

        btnUnificarPedido.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnUnificarPedido.setText("Unificar");
        btnUnificarPedido.setMinimumSize(new Dimension(110, 20));
        btnUnificarPedido.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel10.add(btnUnificarPedido, gridBagConstraints);

        btnExcluirPedido.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnExcluirPedido.setText("Excluir");
        btnExcluirPedido.setMinimumSize(new Dimension(110, 20));
        btnExcluirPedido.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel10.add(btnExcluirPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(contatoPanel10, gridBagConstraints);

        jScrollPane11.setMinimumSize(new Dimension(702, 402));
        jScrollPane11.setPreferredSize(new Dimension(702, 402));

        // Placeholder model only; initTable and clearScreen install the real order model.
        tblPedidos.setModel(new DefaultTableModel(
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
        jScrollPane11.setViewportView(tblPedidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane11, gridBagConstraints);

        contatoPanel7.add(contatoPanel9, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 43;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoPanel7, gridBagConstraints);

        lblDescricao1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblDescricao1, gridBagConstraints);

        // The yellow background marks the total, and black disabled text keeps the value readable
        // while the field is not editable.
        txtValorTotalPedidos.setBackground(new Color(255, 255, 51));
        txtValorTotalPedidos.setDisabledTextColor(new Color(0, 0, 0));
        txtValorTotalPedidos.setFont(new Font("Tahoma", 0, 14));
        txtValorTotalPedidos.setMinimumSize(new Dimension(120, 30));
        txtValorTotalPedidos.setPreferredSize(new Dimension(120, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 32;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        contatoPanel1.add(txtValorTotalPedidos, gridBagConstraints);

        contatoLabel1.setText("Valor Total Pedidos:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 32;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        // The first tab holds the description, user, buttons, order table and total; the other two
        // tabs show the absorbed orders and the observation.
        contatoTabbedPane1.addTab("Pedidos", contatoPanel1);

        tblPedidosUnificados.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblPedidosUnificados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Pedidos Unificados", contatoPanel2);

        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Observações", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Shows a saved merge: the master order becomes the only row of the orders table and the
     * absorbed orders go into the second table.
     */
    @Override
    public void currentObjectToScreen() {
        UnificacaoPedido vo = (UnificacaoPedido) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            txtObservacao.setText(vo.getObservacao());
            txtDescricao.setText(vo.getDescricao());

            // addRows takes a list, so the single master order is wrapped in a one-element list.
            List pedidos = new ArrayList();
            pedidos.add(vo.getPedido());
            tblPedidos.addRows(pedidos, false);
            // The total shown for a saved merge is the master's value alone, reloaded from the
            // database.
            calcularSomaDosPedidos();

            tblPedidosUnificados.addRows(vo.getPedidosUnificados(), false);

        }
    }

    /**
     * Builds a fresh record on every call; the identifier is copied only when positive, so an
     * empty or zero field leaves the record unsaved.
     */
    @Override
    public void screenToCurrentObject() {
        UnificacaoPedido vo = new UnificacaoPedido();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setDescricao(txtDescricao.getText());
        vo.setObservacao(txtObservacao.getText());

        // pedido is set only by unificarPedido; while it is null, getPedidosASeremUnificados
        // returns null and isValidBeforeSave blocks the save.
        vo.setPedido(pedido);
        vo.setPedidosUnificados(getPedidosASeremUnificados(vo));

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOUnificacaoPedido();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Besides the base clearing, this resets the merge state (timestamp, master, routes) and gives
     * the order table an empty model; the creation date defaults to now.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        pedido = null;
        tblPedidos.setModel(new PedidoUnificadoTableModel(new ArrayList()));
        tblPedidos.setColumnModel(new PedidoUnificadoColumnModel());
        rotasPedidos = new ArrayList<RotaClientePedidoPedido>();
    }

    /**
     * A new merge is attributed to the logged-in user and starts with an empty order table.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        tblPedidos.setModel(new PedidoUnificadoTableModel(new ArrayList()));
        tblPedidos.setColumnModel(new PedidoUnificadoColumnModel());
    }

    /**
     * Dispatches on the event source; events from any other component are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnAdicionarPedido)) {
            adicionarPedido();
        } else if (e.getSource().equals(btnExcluirPedido)) {
            removerPedido();
        } else if (e.getSource().equals(btnUnificarPedido)) {
            unificarPedido();
        }
    }

    /**
     * The finder only offers orders that belong to no merge and whose situation does not cancel
     * titles. Each returned order is checked by validarPedido, and every rejection is gathered
     * into a single error dialog instead of one dialog per order.
     */
    private void adicionarPedido() {
        List l = new ArrayList();
        l.add(new BaseFilter("unificacaoPedido", EnumConstantsCriteria.IS_NULL));
        l.add(new BaseFilter("situacaoPedido.cancelarTitulos", EnumConstantsCriteria.EQUAL, (short) 0));
        List<Pedido> pedidos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPedido(), l);
        if (pedidos != null) {
            StringBuilder sb = new StringBuilder();
            for (Pedido p : pedidos) {
                if (validarPedido(p, sb)) {
                    tblPedidos.addRow(p);
                    // Any change to the list invalidates an earlier merge, so the user has to
                    // press Unificar again before saving.
                    pedido = null;
                    calcularSomaDosPedidos();
                }
            }
            String advertencias = sb.toString();
            if (advertencias != null && advertencias.trim().length() > 0) {
                DialogsHelper.showError(advertencias);
            }
        }
    }

    /**
     * Checks, in this order: the order is already invoiced (its first expedition has its own
     * invoice), its situation cancels titles, it is already in the table, or its client differs
     * from a listed order's client. The first failure appends a message and returns false.
     * Example: with order 10 of client 5 listed, adding 10 again reports a duplicate, and adding
     * order 11 of client 7 reports the client mismatch.
     */
    private boolean validarPedido(Pedido p, StringBuilder sb) {
        // Only the first expedition is examined for an invoice.
        if (p.getExpedicao() != null && !p.getExpedicao().isEmpty()
                && ((Expedicao) p.getExpedicao().get(0)).getNotaFiscalPropria() != null) {
            sb.append("O pedido: " + p.getIdentificador() + " já foi faturado e não pode ser unificado!\n");
            return false;
        } else if (p.getSituacaoPedido().getCancelarTitulos().shortValue() == 1) {
            sb.append("O pedido: " + p.getIdentificador() + " está cancelado!\n");
            return false;
        } else
            for (Object o : tblPedidos.getObjects()) {
                Pedido pp = (Pedido) o;
                if (pp.getIdentificador().equals(p.getIdentificador())) {
                    sb.append("O pedido: " + p.getIdentificador() + " já foi adicionado!\n");
                    return false;
                } else if (!pp.getUnidadeFatCliente().getCliente().getIdentificador()
                        .equals(p.getUnidadeFatCliente().getCliente().getIdentificador())) {
                    sb.append("O pedido: " + p.getIdentificador() + " não pode ser adicionado pois o Cliente (");
                    sb.append(p.getUnidadeFatCliente().toString());
                    sb.append(") não é o mesmo do pedido já adicionado na tabela!\n");
                    return false;
                }
            }

        return true;
    }

    /**
     * Removing rows also invalidates any earlier merge and recomputes the total from the remaining
     * rows.
     */
    private void removerPedido() {
        tblPedidos.deleteSelectedRowsFromStandardTableModel(true);
        pedido = null;
        calcularSomaDosPedidos();
    }

    /**
     * Builds the master order in memory only; nothing is persisted until the record is saved
     * through confirmAction.
     */
    private void unificarPedido() {
        try {
            // At least two rows are needed; with fewer rows nothing changes.
            if (tblPedidos.getObjects().size() < 2) {
                DialogsHelper.showError("Informe no mínimo 2 pedidos não faturados e do mesmo cliente!");
                return;
            }
            
            // A refused route check also empties rotasPedidos, so routes from an earlier check
            // cannot be dropped at save time.
            HashMap h = validarRotasClientePedidos(tblPedidos.getObjects());
            Boolean aceito = (Boolean) h.get("ACEITO");
            
            if (!aceito) {
                rotasPedidos = new ArrayList<RotaClientePedidoPedido>();
                return;
            }            
                        
            rotasPedidos = (List<RotaClientePedidoPedido>) h.get("ROTAS");
            
            // The first table row is the master. It is reloaded by identifier, so the object that
            // gets modified is the one returned by that lookup.
            Pedido pedidoMaster = (Pedido) tblPedidos.getObject(0);
            pedidoMaster = (Pedido) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedido(),
                    pedidoMaster.getIdentificador());

            for (Object o : tblPedidos.getObjects()) {
                Pedido p = (Pedido) o;
                if (!p.getIdentificador().equals(pedidoMaster.getIdentificador())) {
                    for (ItemPedido i : p.getItemPedido()) {
                        // Each item of an absorbed order is cloned as a new item. Its release
                        // entries are cloned too and attached both to the clone and to the
                        // master's release record, and the clone's grade rows are pointed at the
                        // clone.
                        ItemPedido itemNew = (ItemPedido) new CloneAction().cloneNew(i);
                        itemNew.setLiberacaoPedPedItem(new ArrayList());

                        for (LiberacaoPedidoPedItem l : i.getLiberacaoPedPedItem()) {
                            LiberacaoPedidoPedItem ll = (LiberacaoPedidoPedItem) new CloneAction().cloneNew(l);
                            ll.setItemPedido(itemNew);
                            itemNew.getLiberacaoPedPedItem().add(ll);
                            ll.setLiberacaoPedidoPed(pedidoMaster.getLiberacaoPedidoPed());
                            pedidoMaster.getLiberacaoPedidoPed().getItens().add(ll);
                        }
                        for (GradeItemPedido g : itemNew.getGradeItemPedido()) {
                            g.setItemPedido(itemNew);
                        }

                        // Clearing the fiscal identifier lets the fiscal data be stored as a new
                        // record tied to the cloned item.
                        ItemPedidoFiscal itemFiscal = itemNew.getItemPedidoFiscal();

                        if (itemFiscal != null) {
                            itemFiscal.setIdentificador(null);
                            itemFiscal.setItemPedido(itemNew);
                        }

                        itemNew.setPedido(pedidoMaster);
                        // A null sequence marks the item for recalcularNrSequencial, which numbers
                        // it after the master's existing items.
                        itemNew.setNrSequencial(null);

                        pedidoMaster.getItemPedido().add(itemNew);
                    }

                    // Transfers are moved to the master as they are, not cloned.
                    for (TransferenciaCentroEstoque t : p.getTransferencias()) {
                        t.setPedido(pedidoMaster);
                        pedidoMaster.getTransferencias().add(t);
                    }
                    // The absorbed order stops reserving stock, since its items now live in the
                    // master.
                    p.setReservarEstoque((short) 0);
                }
            }
            // Items are numbered first, then totals are recalculated over the combined items, then
            // titles are generated for the master.
            recalcularNrSequencial(pedidoMaster);
            calcularTotalizadoresPedido(pedidoMaster);
            gerarTitulos(pedidoMaster);
            // pedido is set only after every step above has succeeded.
            pedido = pedidoMaster;
            DialogsHelper.showInfo("Pedidos unificados!");
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao unificar Pedidos. " + ex.getMessage());
        }
    }

    /**
     * Continues numbering after the highest existing sequence. Example: master items 1, 2 and 5
     * plus two cloned items with null sequence give cont 5, so the clones get 6 and 7.
     */
    private void recalcularNrSequencial(Pedido pedidoMaster) {
        int cont = 0;
        for (ItemPedido i : pedidoMaster.getItemPedido()) {
            if (i.getNrSequencial() != null && i.getNrSequencial() > cont) {
                cont = i.getNrSequencial();
            }
        }

        for (ItemPedido i : pedidoMaster.getItemPedido()) {
            if (i.getNrSequencial() == null) {
                i.setNrSequencial(++cont);
            }
        }

    }

    /**
     * Turns the checked ExceptionService into a RuntimeException so that unificarPedido's catch
     * handles it and stops the merge.
     */
    private void calcularTotalizadoresPedido(Pedido pedidoMaster) {
        try {
            CoreUtilityFactory.getUtilityPedido()
                    .calcularValoresPedido(pedidoMaster, StaticObjects.getOpcoesFaturamento(),
                            StaticObjects.getOpcaoFinanceira());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    /**
     * Like calcularTotalizadoresPedido, a title generation failure is rethrown unchecked to abort
     * unificarPedido.
     */
    private void gerarTitulos(Pedido pedidoMaster) {
        try {
            CoreUtilityFactory.getUtilityTitulos().criarTitulos(pedidoMaster, StaticObjects.getOpcaoFinanceira(),
                    StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcoesContabeis());
        } catch (ExceptionGeracaoTitulos | ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    /**
     * Requires a merged master, then asks the user to confirm with the list of absorbed orders.
     * Example: absorbed 12 and 15 into master 10 gives "...: 12, 15. Eles serão aglutinados no
     * pedido: 10. Deseja continuar?". Saving continues only when the dialog returns 0.
     */
    @Override
    public boolean isValidBeforeSave() {
        UnificacaoPedido vo = (UnificacaoPedido) currentObject;
        if (vo.getPedido() == null) {
            DialogsHelper.showError("Primeiro, unifique os Pedidos!");
            return false;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Ao salvar a unificação, os seguintes pedidos serão unificados e não poderão mais ser editados/excluídos: ");
        List<Pedido> pedidos = vo.getPedidosUnificados();
        // 1-based position; when it equals the list size the current order is the last one and
        // gets no trailing comma.
        Integer cont = 1;
        for (Pedido p : pedidos) {
            if (cont.equals(pedidos.size())) {
                sb.append(p.getIdentificador());
            } else {
                sb.append(p.getIdentificador());
                sb.append(", ");
            }
            cont++;
        }
        sb.append(". Eles serão aglutinados no pedido: ");
        sb.append(vo.getPedido().getIdentificador());
        sb.append(". Deseja continuar?");

        int question = DialogsHelper.showQuestion(sb.toString());
        if (question != 0) {
            return false;
        }
        return true;
    }

    /**
     * Each row is reloaded by identifier and its stored total is added. A failed lookup shows an
     * error and leaves that order out of the sum, and an empty table gives 0.
     */
    private void calcularSomaDosPedidos() {
        Double soma = 0.0;
        for (Object o : tblPedidos.getObjects()) {
            try {
                Pedido p = (Pedido) o;
                p = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPedidoDAO(), p.getIdentificador());
                soma = soma + p.getValorTotal();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        txtValorTotalPedidos.setDouble(soma);
    }

    /**
     * Validates the master and uses the returned order in its place, applies the merge situation
     * to the absorbed orders, then sends the record and the routes to drop to the
     * "salvarUnificacaoPedido" service. The service result becomes the current object, and any
     * ExceptionBase is reported as an ExceptionService.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            UnificacaoPedido vo = (UnificacaoPedido) currentObject;
            // This local variable shadows the pedido field; the field itself is not changed here.
            Pedido pedido = analisarPedido(vo.getPedido());
            vo.setPedido(pedido);
            alterarSituacaoAndCancelarTitulosPedidosUnificados(vo);

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("unificacaoPedido", vo);
            r.setAttribute("rotasASeremExcluidas", getRotasASeremExcluidas(vo));
            currentObject
                    = CoreServiceFactory.getServiceUnificacaoPedido().execute(r, "salvarUnificacaoPedido");
        } catch (ExceptionBase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * A saved merge cannot be edited.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * A saved merge cannot be deleted.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * Returns every listed order except the master, each linked back to the record. Example: rows
     * 10, 12 and 15 with master 10 give [12, 15]. It returns null when no merge was done.
     */
    private List<Pedido> getPedidosASeremUnificados(UnificacaoPedido vo) {
        List<Pedido> pedidosUnificados = new ArrayList<Pedido>();
        Pedido pedidoMaster = vo.getPedido();

        if (isEquals(pedidoMaster, null)) {
            return null;
        }

        for (Object o : tblPedidos.getObjects()) {
            Pedido p = (Pedido) o;
            if (!p.getIdentificador().equals(pedidoMaster.getIdentificador())) {
                p.setUnificacaoPedido(vo);
                pedidosUnificados.add(p);
            }
        }
        return pedidosUnificados;
    }

    /**
     * Runs order validation in PEDIDO mode with the configured billing and financial options and
     * rules, and returns the order held by the validation result.
     */
    private Pedido analisarPedido(Pedido pedido) throws ExceptionBase {
        ValidacaoPedidoItem val
                = getBean(CompValidacaoLiberacaoPedido.class).validarPedido(StaticObjects.getOpcoesFaturamento(),
                        StaticObjects.getOpcaoFinanceira(),
                        pedido, null, EnumValidacaoPedido.PEDIDO,
                        StaticObjects.getOpcoesFaturamento().getConfValidacaoPedidos());
        return val.getPedido();
    }

    /**
     * The frame will not open until a situation for merged orders is configured, because
     * alterarSituacaoAndCancelarTitulosPedidosUnificados assigns that situation.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        if (StaticObjects.getOpcoesFaturamento().getSituacaoPedidosUnif() == null) {
            throw new FrameDependenceException("Primeiro, informe a Situação de Pedido Unificado em Opções de Faturamento!");
        }
        super.afterShow();
    }

    // Returns "ACEITO" (whether the orders may be merged) and "ROTAS" (the routes found for them)
    private HashMap validarRotasClientePedidos(List pedidos) {
        // Each key is filled exactly once on every path, so callers can always cast "ACEITO" to
        // Boolean.
        HashMap h = new HashMap();
        try {
            List<RotaClientePedidoPedido> rotas = new ArrayList<RotaClientePedidoPedido>();
            StringBuilder sb = new StringBuilder();
            // One service lookup per order; the message gets one line per order, with the route id
            // left blank when the order has none.
            for (Object o : pedidos) {
                Pedido p = (Pedido) o;
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("pedido", p);
                RotaClientePedidoPedido rota = (RotaClientePedidoPedido) CoreServiceFactory.getServiceRotaClientePedido()
                        .execute(r, "findRotaClientePedidoPedidoPorPedido");
                sb.append("Pedido: ");
                sb.append(p.getIdentificador());
                sb.append("   Rota Cliente Pedido: ");
                if (rota != null) {
                    rotas.add(rota);
                    sb.append(rota.getRotaClientePedido().getIdentificador());
                }
                sb.append("\n");
            }

            // No listed order has a route, so the merge is accepted with an empty route list.
            if (rotas.isEmpty()) {
                h.put("ACEITO", true);
                h.put("ROTAS", new ArrayList());
                return h;
            }

            int qtdePedidos = pedidos.size();
            int qtdeRotas = rotas.size();

            // Some orders have a route and others do not. Example: 3 orders with 2 routes found is
            // refused.
            if (qtdePedidos != qtdeRotas) {
                String s = "Os pedidos não puderam ser unificados pois alguns não contém rotas e outros contém!\n\n";
                s = s + sb.toString();
                DialogsHelper.showBigInfo(s);
                h.put("ACEITO", false);
                h.put("ROTAS", new ArrayList());
                return h;
            }

            // Every route must have the same route id as the first one found.
            Long idRota = null;
            for (RotaClientePedidoPedido rc : rotas) {
                if (idRota == null) {
                    idRota = rc.getRotaClientePedido().getIdentificador();
                    continue;
                }

                if (!rc.getRotaClientePedido().getIdentificador().equals(idRota)) {
                    String s = "Os pedidos não puderam ser unificados pois estão em rotas distintas!\n\n";
                    s = s + sb.toString();
                    DialogsHelper.showBigInfo(s);
                    h.put("ACEITO", false);
                    h.put("ROTAS", new ArrayList());
                    return h;
                }
            }

            h.put("ACEITO", true);
            h.put("ROTAS", rotas);
            return h;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            h.put("ACEITO", false);
            h.put("ROTAS", new ArrayList());
            return h;
        }
    }

    /**
     * Returns the route links of the absorbed orders, meaning every stored link except the
     * master's own; the list is empty when no routes were found.
     */
    private List<RotaClientePedidoPedido> getRotasASeremExcluidas(UnificacaoPedido vo) {
        Pedido pedidoMaster = vo.getPedido();
        List<RotaClientePedidoPedido> rotas = new ArrayList<RotaClientePedidoPedido>();
        if (rotasPedidos != null) {
            for (RotaClientePedidoPedido r : rotasPedidos) {
                if (!r.getPedido().getIdentificador().equals(pedidoMaster.getIdentificador())) {
                    rotas.add(r);
                }
            }
        }
        return rotas;
    }

    /**
     * Each absorbed order gets the configured merge situation; when that situation cancels titles,
     * its payment entries are cleared and replaced by a new empty list.
     */
    private void alterarSituacaoAndCancelarTitulosPedidosUnificados(UnificacaoPedido vo) {
        for (Pedido p : vo.getPedidosUnificados()) {
            p.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosUnif());
            if (p.getSituacaoPedido().getCancelarTitulos().equals((short) 1)) {
                p.getInfPagamentoPedido().clear();
                p.setInfPagamentoPedido(new ArrayList<>());
            }
        }
    }
}
