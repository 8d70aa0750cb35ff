/*
 * A modal dialog for reviewing sales orders of the logged company before saving them. Orders enter
 * the left table in two ways: a search by date range through the order service, or a lookup by id
 * that is added only if it passes several checks. Selecting an order flattens the grade entries of
 * all its items into the right table. A right-click popup there lets the user split a grade entry
 * or fill a quantity gap, and these changes alter the selected order's item lists. Saving may move
 * each order to the invoiced situation from the NFC-e options, validates the whole list and
 * persists it in one call.
 */
package mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira;

import com.touchcomp.basementor.constants.enums.pedido.EnumConstGeracaoTitulosPreVendaPedido;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.pedido.ServicePedidoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.clone.ToolClone;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.impl.pedido.ValidPedido;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira.model.GradeItemPedidoVendaFinanceiraColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira.model.GradeItemPedidoVendaFinanceiraTableModel;
import mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira.model.PedidoVendaFinanceiraColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira.model.PedidoVendaFinanceiraTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Implements MouseListener itself so that initFields can register the dialog on the grade table;
 * only mouseClicked acts, to open the split and adjust popup.
 */
public class PedidosVendaFinanceiraFrame extends JDialog implements MouseListener {

    private static final TLogger logger = TLogger.get(PedidosVendaFinanceiraFrame.class);

    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnPesquisarPedidos;
    private ContatoButton btnRemoverPedidos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Right-hand grade table, made editable in initTable; it is rebuilt from the selected order
     * each time showGrades runs.
     */
    private ContatoTable tblGradeItemPedido;
    /**
     * Left-hand table of Pedido objects; its contents at the time of Salvar are exactly what
     * salvarPedidos validates and persists.
     */
    private ContatoTable tblPedidos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Entering an id here and leaving the field triggers the single-order lookup in
     * pesquisarPedidoIndividual.
     */
    private ContatoLongTextField txtIdPedido;

    /**
     * Creates new form PedidosVendaFinanceiraFrame
     */
    public PedidosVendaFinanceiraFrame() {
        // The order matters: initComponents creates the widgets that initFields and initTable
        // configure, and initTable replaces the placeholder models installed by initComponents.
        initComponents();
        initFields();
        initTable();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        contatoPanel2 = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        btnPesquisarPedidos = new ContatoButton();
        btnRemoverPedidos = new ContatoButton();
        txtIdPedido = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoSplitPane1 = new ContatoSplitPane();
        jScrollPane1 = new JScrollPane();
        tblPedidos = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblGradeItemPedido = new ContatoTable();

        getContentPane().setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        btnPesquisarPedidos.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarPedidos.setText("Pesquisar");
        btnPesquisarPedidos.setMinimumSize(new Dimension(120, 29));
        btnPesquisarPedidos.setPreferredSize(new Dimension(120, 29));
        btnPesquisarPedidos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPedidosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(btnPesquisarPedidos, gridBagConstraints);

        btnRemoverPedidos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverPedidos.setText("Remover");
        btnRemoverPedidos.setMinimumSize(new Dimension(120, 29));
        btnRemoverPedidos.setPreferredSize(new Dimension(120, 29));
        btnRemoverPedidos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverPedidosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel3.add(btnRemoverPedidos, gridBagConstraints);

        // The lookup runs when focus leaves the field, not on a key press, so tabbing out of a
        // typed id adds that order.
        txtIdPedido.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdPedidoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(txtIdPedido, gridBagConstraints);

        contatoLabel1.setText("Id. Pedido:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(5, 8, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(contatoPanel2, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Salvar");
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnConfirmar, new GridBagConstraints());

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnCancelar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // Placeholder model with four empty rows; initTable replaces it with the order table model
        // before the dialog is shown.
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
        tblPedidos.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        tblPedidos.setRowHeight(25);
        jScrollPane1.setViewportView(tblPedidos);

        contatoSplitPane1.setLeftComponent(jScrollPane1);

        // Placeholder as well; replaced by the grade table model in initTable.
        tblGradeItemPedido.setModel(new DefaultTableModel(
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
        tblGradeItemPedido.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        tblGradeItemPedido.setRowHeight(25);
        tblGradeItemPedido.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGradeItemPedidoMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblGradeItemPedido);

        contatoSplitPane1.setRightComponent(jScrollPane2);

        // The split pane sits in column 1 and fills horizontally with weightx 1, so it takes the
        // extra width when the dialog is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(contatoSplitPane1, gridBagConstraints);

    }

    /**
     * Left empty; right-clicks on this table are handled by the dialog's own mouseClicked, which
     * initFields registers as a second listener.
     */
    private void tblGradeItemPedidoMouseClicked(MouseEvent evt) {
    }

    private void btnPesquisarPedidosActionPerformed(ActionEvent evt) {
        pesquisarPedidos();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        salvarPedidos();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        cancelarOperacao();
    }

    private void btnRemoverPedidosActionPerformed(ActionEvent evt) {
        removerPedido();
    }

    private void txtIdPedidoFocusLost(FocusEvent evt) {
        pesquisarPedidoIndividual();
    }

    /**
     * Both dates default to the current date, so a search made without editing them covers a
     * single day.
     */
    private void initFields() {

        tblGradeItemPedido.addMouseListener(this);

        txtDataFinal.setCurrentDate(new Date());
        txtDataInicial.setCurrentDate(new Date());
    }

    /**
     * Installs the real table models and ties the grade table to the order selection: any new
     * selected row rebuilds the grades, and losing the selection empties them.
     */
    private void initTable() {
        tblPedidos.setModel(new PedidoVendaFinanceiraTableModel(null));
        tblPedidos.setColumnModel(new PedidoVendaFinanceiraColumnModel());
        tblPedidos.setProcessFocusFirstCell(false);
        tblPedidos.setGetOutTableLastCell(false);
        tblPedidos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // -1 means no row is selected, as happens after the selected order is removed, so
                // the grade table is cleared instead of being read from a missing order.
                int index = tblPedidos.getSelectedRow();
                if (index > -1) {
                    showGrades();
                } else {
                    tblGradeItemPedido.clear();
                }
            }
        });

        tblGradeItemPedido.setModel(new GradeItemPedidoVendaFinanceiraTableModel(null));
        tblGradeItemPedido.setColumnModel(new GradeItemPedidoVendaFinanceiraColumnModel());
        tblGradeItemPedido.setReadWrite();
        tblGradeItemPedido.setProcessFocusFirstCell(false);
        tblGradeItemPedido.setGetOutTableLastCell(false);
    }

    /**
     * Needs a selected order, since the cast result is dereferenced straight away; the selection
     * listener and ajustarItem call it only while an order is selected.
     */
    private void showGrades() {
        Pedido tit = (Pedido) tblPedidos.getSelectedObject();
        tblGradeItemPedido.addRows(getGradesItemPedido(tit.getItemPedido()), false);
    }

    /**
     * Flattens items in list order and each item's grades in their own order; for example, items
     * holding 2 and 3 grades give 5 rows, first item's grades first.
     */
    private List getGradesItemPedido(List<ItemPedido> itemPedido) {
        List<GradeItemPedido> listGrade = new ArrayList<>();
        itemPedido.forEach(i -> listGrade.addAll(i.getGradeItemPedido()));
        return listGrade;
    }

    /**
     * Checks run in order and stop at the first failure, moving focus to the field at fault. With
     * start on the 10th and end on the 5th the third check fails, while equal dates pass because
     * after() is strict.
     */
    private void pesquisarPedidos() {

        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe a data inicial!");
            txtDataInicial.requestFocus();
            return;
        }

        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe a data final!");
            txtDataFinal.requestFocus();
            return;
        }

        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data inicial n\u00e3o pode ser maior que a data final");
            txtDataInicial.requestFocus();
            return;
        }

        carregarPedidos();
    }

    /**
     * Queries the orders of the logged company between the two dates. On a null or empty result
     * the table is left unchanged. Otherwise the first row is selected, which fires the selection
     * listener and fills the grade table.
     */
    private void carregarPedidos() {
        ServicePedidoImpl service = ((ServicePedidoImpl) ConfApplicationContext.getBean(ServicePedidoImpl.class));
        List<Pedido> pedidos = service.getAllPedidosVendasFinanceiras(StaticObjects.getLogedEmpresa().getIdentificador(), txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
        if (pedidos != null && !pedidos.isEmpty()) {
            tblPedidos.addRows(pedidos, false);
            tblPedidos.setSelectRows(0, 0);
        } else {
            DialogsHelper.showError("Nenhum Pedido reservado foi encontrado!");
        }
    }

    /**
     * Abre a tela de pedidos de venda financeira de forma modal.
     *
     * @return - Retorna sempre true
     */
    public static Object showDialog() {
        PedidosVendaFinanceiraFrame ped = new PedidosVendaFinanceiraFrame();
        ped.setModal(true);
        ped.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        ped.setLocationRelativeTo(null);
        ped.setVisible(true);
        return true;
    }

    /**
     * Goes through every order in the table. An order gets the invoiced situation only when none
     * of its grades pairs movimentacaoFisica 0 with a product whose tipoProduto is 0. After that
     * the whole list is validated and saved in one call, and the dialog closes only on success.
     */
    private void salvarPedidos() {
        List<Pedido> pedidos = tblPedidos.getObjects();
        if (!pedidos.isEmpty()) {
            try {

                for (Pedido p : pedidos) {
                    // Starts true, and any single grade that meets the condition turns it off. For
                    // example, an order whose only item has tipoProduto 0 and grades with
                    // movimentacaoFisica 1 and 0 keeps its current situation, because of the
                    // second grade.
                    Boolean concretizarVenda = true;
                    for (ItemPedido i : p.getItemPedido()) {
                        for (GradeItemPedido gi : i.getGradeItemPedido()) {
                            if (ToolMethods.isEquals(gi.getMovimentacaoFisica(), (short) 0)
                                    && ToolMethods.isEquals(i.getProduto().getTipoProduto(), (short) 0)) {
                                concretizarVenda = false;
                            }
                        }
                    }
                    if (concretizarVenda) {
                        SituacaoPedidos sit = getSituacaoPedidoVenda();
                        // When the NFC-e options lack the invoiced situation the save is abandoned
                        // entirely. Orders visited earlier in this loop still hold the situation
                        // already assigned to them in memory.
                        if (sit == null) {
                            return;
                        } else {
                            p.setSituacaoPedido(sit);
                        }
                    }
                }

                ValidPedido valid = (ValidPedido) Context.get(ValidPedido.class);
                // The validator's container is cleared first so that errors from an earlier Salvar
                // attempt are not reported again.
                valid.clearContainer();
                valid.isValidData(pedidos);
                if (valid.hasErrors()) {
                    // Shows every validation message at once and returns without saving, leaving
                    // the dialog open for corrections.
                    DialogsHelper.showBigInfo(valid.getContainer().asString());
                    return;
                }

                // Persists all orders of the table together; a failure raises ExceptionService,
                // handled below, and the dialog stays open.
                CoreService.saveOrUpdateCollection(pedidos);
                DialogsHelper.showInfo("Pedidos atualizados com sucesso");
                dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao atualizar Pedidos!" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Nenhum pedido encontrado para ser atualizado!");
        }

    }

    /**
     * Closes the dialog without persisting anything.
     */
    private void cancelarOperacao() {
        dispose();
    }

    /**
     * Removes the selected orders from the table only; nothing is deleted in the database, and the
     * removed orders are simply left out of a later save.
     */
    private void removerPedido() {
        tblPedidos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Acts only on a positive id. The order must exist, belong to the logged company, have
     * situation type 2 as computed by getTipoPedido, and not already be in the table, and each
     * failed check shows its own message.
     */
    private void pesquisarPedidoIndividual() {
        if (txtIdPedido.getLong() != null && txtIdPedido.getLong() > 0) {
            try {
                Pedido vo = (Pedido) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedido(), txtIdPedido.getLong());
                if (vo == null) {
                    DialogsHelper.showError("Nenhum pedido encontrado com este identificador!");
                    return;
                }
                if (!ToolMethods.isEquals(vo.getEmpresa(), StaticObjects.getLogedEmpresa())) {
                    DialogsHelper.showError("O pedido encontrado n\u00e3o \u00e9 da empresa logada no sistema!");
                    return;
                }
                if (!ToolMethods.isEquals(getTipoPedido(vo), (short) 2)) {
                    DialogsHelper.showError("O pedido encontrado n\u00e3o \u00e9 de Venda Financeira");
                    return;
                }
                // Duplicate detection relies on Pedido.equals, through validarSeExisteNaTabela.
                if (!validarSeExisteNaTabela(vo)) {
                    tblPedidos.addRow(vo);
                } else {
                    DialogsHelper.showError("O pedido j\u00e1 foi adicionado a tabela anteriormente!");
                    return;
                }

            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar Pedido." + ex.getMessage());
            }
        }
    }

    /**
     * Linear scan over the rows currently in the order table; returns true at the first order
     * equal to vo.
     */
    private Boolean validarSeExisteNaTabela(Pedido vo) {
        for (Object o : tblPedidos.getObjects()) {
            Pedido p = (Pedido) o;
            if (p.equals(vo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Button 3 is MouseEvent.BUTTON3. The popup opens only when a grade row is selected, and
        // the event coordinates are relative to the table, which is the event source.
        if (e.getSource().equals(tblGradeItemPedido) && e.getButton() == 3 && tblGradeItemPedido.getSelectedObject() != null) {
            buildPopUpReplicarItem(e.getX(), e.getY());
        }
    }

    /**
     * Empty bodies required by MouseListener; only clicks are handled.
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
     * A new popup is built on every right-click. Each action reads the grade selection again when
     * chosen and does nothing if it has become null.
     */
    private void buildPopUpReplicarItem(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Dividir Item");
        jMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                GradeItemPedido item = (GradeItemPedido) tblGradeItemPedido.getSelectedObject();
                if (item != null) {
                    dividirItem(item);
                }
            }
        });
        jPopupMenu.add(jMenuItem);

        jMenuItem = new JMenuItem("Ajustar Item");
        jMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                GradeItemPedido item = (GradeItemPedido) tblGradeItemPedido.getSelectedObject();
                if (item != null) {
                    ajustarItem(item);
                }
            }
        });
        jPopupMenu.add(jMenuItem);

        jPopupMenu.show(tblGradeItemPedido, x, y);
    }

    /**
     * Compares the item's total quantity with the sum of all its grades. Total 10 with grades 4
     * and 3 gives dif 3, so a copy of the clicked grade with quantity 3, today's date and a null
     * id is added to the item. Total 10 with grades 8 and 5 gives dif -3, so a clicked grade of 5
     * drops to 2, while a clicked grade of 3 or less is refused. When dif is 0 nothing changes.
     */
    private void ajustarItem(GradeItemPedido grade) {
        try {
            Pedido sel = (Pedido) tblPedidos.getSelectedObject();
            double qtdItem = grade.getItemPedido().getQuantidadeTotal();
            double qtd = grade.getItemPedido().getGradeItemPedido().stream().mapToDouble(i -> i.getQuantidade()).sum();
            double dif = qtdItem - qtd;

            if (dif > 0) {
                GradeItemPedido nova = (GradeItemPedido) ToolClone.clone(grade);
                nova.setQuantidade(dif);
                nova.setDataMovimentacao(new Date());
                // Clearing the identifier makes the copy a new record instead of a second
                // reference to the cloned grade's row.
                nova.setIdentificador(null);
                Optional<ItemPedido> found =
                        sel.getItemPedido().stream().filter(i -> TMethods.isEquals(i, grade.getItemPedido())).findFirst();
                nova.setItemPedido(found.get());
                found.get().getGradeItemPedido().add(nova);

                // Rebuilds the grade table so the new grade appears; the reduction branch changes
                // the existing row's object in place and does not rebuild.
                showGrades();
            } else if (dif < 0) {
                dif = Math.abs(dif);
                // The reduction must leave a positive quantity, so a grade can only give up less
                // than it holds.
                if (dif < grade.getQuantidade()) {
                    grade.setQuantidade(grade.getQuantidade() - dif);
                } else {
                    DialogsHelper.showInfo("N\u00e3o \u00e9 poss\u00edvel ajustar nesta grade. Ajuste em outra grade.");
                }
            }
        } catch (ExceptionReflection ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao realizar a opera\u00e7\u00e3o.");
        }
    }

    /**
     * Splits one grade entry into two that share the original quantity. For example, old quantity
     * 10 and input 4 leave the old grade at 6 and create a new grade of 4. An input of 10 or more
     * is rejected, and a cancelled dialog (null) or a value of 0 or less changes nothing.
     */
    private void dividirItem(GradeItemPedido itemOld) {
        if (validarDivisaoItem(itemOld)) {

            Pedido vo = (Pedido) tblPedidos.getSelectedObject();
            Double qtdOld = itemOld.getQuantidade();

            Double qtdNew =
                    DialogsHelper.showInputDouble("Informe a quantidade do novo item a ser criado.\n A quantidade deve ser menor que " + qtdOld.toString(), 0d);
            if (qtdNew != null && qtdNew >= qtdOld) {
                DialogsHelper.showError("A quantidade deve ser inferior a quantidade do item que est\u00e1 sendo dividido!");
                return;
            }

            if (qtdNew != null && qtdNew > 0) {

                itemOld.setQuantidade(qtdOld - qtdNew);
                // The new grade copies date, company, stock center, color, lot, movement flag and
                // reservation flag, but not the identifier, so it is persisted as a new record.
                GradeItemPedido grItemNew = new GradeItemPedido();
                grItemNew.setDataMovimentacao(itemOld.getDataMovimentacao());
                grItemNew.setEmpresa(itemOld.getEmpresa());
                grItemNew.setCentroEstoque(itemOld.getCentroEstoque());
                grItemNew.setGradeCor(itemOld.getGradeCor());
                grItemNew.setItemPedido(itemOld.getItemPedido());
                grItemNew.setLoteFabricacao(itemOld.getLoteFabricacao());
                grItemNew.setMovimentacaoFisica(itemOld.getMovimentacaoFisica());
                grItemNew.setQuantidade(qtdNew);
                grItemNew.setReservarEstoque(itemOld.getReservarEstoque());

                // The new grade is re-pointed to the item instance inside the selected order and
                // added to that item's list, so the split is saved with the order.
                for (ItemPedido it : vo.getItemPedido()) {
                    if (it.equals(itemOld.getItemPedido())) {
                        it.getGradeItemPedido().add(grItemNew);
                        grItemNew.setItemPedido(it);
                        break;
                    }
                }

                // The order is removed and re-added, which moves it to the end of the table.
                // Selecting that last row fires the selection listener, which rebuilds the grade
                // table showing both parts of the split.
                Pedido pedNew = vo;
                tblPedidos.deleteSelectedRowsFromStandardTableModel();
                tblGradeItemPedido.clearTable();
                tblPedidos.addRow(pedNew);
                int size = tblPedidos.getObjects().size();
                tblPedidos.setSelectRows(size - 1, size - 1);
            }
        }
    }

    private boolean validarDivisaoItem(GradeItemPedido itemOld) {
        // A movement flag of 1 blocks the split and shows a message saying stock was already moved
        // for this grade.
        if (ToolMethods.isEquals(itemOld.getMovimentacaoFisica(), (short) 1)) {
            DialogsHelper.showError("J\u00e1 foi movimentado estoque para este item!");
            return false;
        }
        return true;
    }

    /**
     * Derives a type code from the order's situation. Generating titles with reservation lock 0
     * gives 0, generating titles with lock 1 gives 2, and every other case, including
     * NAO_GERAR_TITULOS, gives 1. Only type 2 is accepted by the id lookup.
     */
    private Short getTipoPedido(Pedido vo) {

        SituacaoPedidos sit = vo.getSituacaoPedido();

        if (!ToolMethods.isEquals(sit.getGerarFinanceiroNFCe(), EnumConstGeracaoTitulosPreVendaPedido.NAO_GERAR_TITULOS.getValue())
                && ToolMethods.isEquals(sit.getBloqueioReservaEstoque(), (short) 0)) {
            return (short) (0);
        } else if (!ToolMethods.isEquals(sit.getGerarFinanceiroNFCe(), EnumConstGeracaoTitulosPreVendaPedido.NAO_GERAR_TITULOS.getValue())
                && ToolMethods.isEquals(sit.getBloqueioReservaEstoque(), (short) 1)) {
            return (short) (2);
        } else {
            return (short) (1);
        }
    }

    /**
     * Returns the invoiced situation configured in the NFC-e options. When either the options or
     * that setting is missing, it shows a message naming the missing one and returns null, which
     * makes salvarPedidos stop.
     */
    private SituacaoPedidos getSituacaoPedidoVenda() {
        if (StaticObjects.getOpcoesNFCe() == null) {
            DialogsHelper.showInfo("Primeiro cadastre as Op\u00e7\u00f5es NFC-e!");
            return null;
        }
        if (StaticObjects.getOpcoesNFCe().getSituacaoPedidosFat() == null) {
            DialogsHelper.showInfo("Primeiro cadastre a Situa\u00e7\u00e3o de Pedidos Faturados no cadastro das Op\u00e7oes NFC-e!");
            return null;
        }
        return StaticObjects.getOpcoesNFCe().getSituacaoPedidosFat();
    }
}
