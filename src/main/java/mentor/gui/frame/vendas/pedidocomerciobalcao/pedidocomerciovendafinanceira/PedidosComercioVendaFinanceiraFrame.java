/*
 * Lets a user gather orders of the logged-in company into a grid, adjust them and save them
 * together from a modal dialog. Orders arrive either from a date-range search run by the order
 * service, or one at a time by id after checks on company, type and status. Selecting an order row
 * fills the item grid from that same order's item list, so edits to items change the order objects
 * held by the upper grid. A right click on an item can split it into two lines with discount,
 * surcharge and commission shared out in proportion. Saving may reset order and item types to 0,
 * persists every listed order in one call and closes the dialog.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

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
import java.util.List;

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
import mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.model.ItemPedComVendaFinanceiraColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.model.ItemPedComVendaFinanceiraTableModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.model.PedidoComVendaFinanceiraColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.model.PedidoComVendaFinanceiraTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

/**
 * The dialog registers itself as a mouse listener on the item table, and only its mouseClicked
 * does anything.
 */
public class PedidosComercioVendaFinanceiraFrame extends JDialog implements MouseListener {

    private final static TLogger logger = TLogger.get(PedidosComercioVendaFinanceiraFrame.class);

    private ContatoButton btnPesquisarPedidos;
    private ContatoButton btnRemoverPedidos;
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblItensPedidoComercio;
    private ContatoTable tblPedidosComercio;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtIdPedido;

    /**
     * The order matters: initFields and initTable attach listeners and models to tables that
     * initComponents creates.
     */
    public PedidosComercioVendaFinanceiraFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Builds the layout: dates and search controls on top, a split pane with orders on the left
     * and items on the right, and Save and Cancel below. The fill value 2 is
     * GridBagConstraints.HORIZONTAL, and anchors 22 and 23 are LINE_END and FIRST_LINE_START.
     */
    private void initComponents() {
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
        contatoButton1 = new ContatoButton();
        contatoButton2 = new ContatoButton();
        contatoSplitPane1 = new ContatoSplitPane();
        jScrollPane1 = new JScrollPane();
        tblPedidosComercio = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblItensPedidoComercio = new ContatoTable();

        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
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
        gridBagConstraints.anchor = 22;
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
        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        contatoButton1.setText("Salvar");
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        contatoPanel1.add(contatoButton1, new GridBagConstraints());
        contatoButton2.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        contatoButton2.setText("Cancelar");
        contatoButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        contatoPanel1.add(contatoButton2, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // These placeholder four-column models exist only for the designer, because initTable
        // replaces both table models and column models.
        tblPedidosComercio.setModel(new DefaultTableModel(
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
        tblPedidosComercio.setFont(new Font("Tahoma", 0, 14));
        tblPedidosComercio.setRowHeight(25);
        jScrollPane1.setViewportView(tblPedidosComercio);
        contatoSplitPane1.setLeftComponent(jScrollPane1);

        tblItensPedidoComercio.setModel(new DefaultTableModel(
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
        tblItensPedidoComercio.setFont(new Font("Tahoma", 0, 14));
        tblItensPedidoComercio.setRowHeight(25);
        // This adapter calls an empty handler; the item popup comes from the dialog's own listener
        // added in initFields.
        tblItensPedidoComercio.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblItensPedidoComercioMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblItensPedidoComercio);
        contatoSplitPane1.setRightComponent(jScrollPane2);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(contatoSplitPane1, gridBagConstraints);
    }

    private void tblItensPedidoComercioMouseClicked(MouseEvent evt) {
    }

    private void btnPesquisarPedidosActionPerformed(ActionEvent evt) {
        pesquisarPedidos();
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        salvarPedidos();
    }

    private void contatoButton2ActionPerformed(ActionEvent evt) {
        cancelarOperacao();
    }

    private void btnRemoverPedidosActionPerformed(ActionEvent evt) {
        removerPedido();
    }

    /**
     * Leaving the id field triggers the single-order lookup, so tabbing out with the same id loads
     * it again and then reports a duplicate.
     */
    private void txtIdPedidoFocusLost(FocusEvent evt) {
        pesquisarPedidoIndividual();
    }

    private void initFields() {
        tblItensPedidoComercio.addMouseListener(this);
    }

    /**
     * Wires both grids to their typed models. The item grid is the only read-write one, so item
     * values can be edited in place before saving.
     */
    private void initTable() {
        tblPedidosComercio.setModel(new PedidoComVendaFinanceiraTableModel(null));
        tblPedidosComercio.setColumnModel(new PedidoComVendaFinanceiraColumnModel());
        tblPedidosComercio.setProcessFocusFirstCell(false);
        tblPedidosComercio.setGetOutTableLastCell(false);
        // Each selection change reloads the item grid from the selected order's own item list. A
        // selection of -1, from clearing or deleting rows, empties the item grid.
        tblPedidosComercio.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblPedidosComercio.getSelectedRow();
                if (index > -1) {
                    PedidoComercio tit = (PedidoComercio) tblPedidosComercio.getSelectedObject();
                    List dados = tit.getItensPedido();
                    tblItensPedidoComercio.addRows(dados, false);
                } else {
                    tblItensPedidoComercio.clear();
                }
            }
        });
        tblItensPedidoComercio.setModel(new ItemPedComVendaFinanceiraTableModel(null));
        tblItensPedidoComercio.setColumnModel(new ItemPedComVendaFinanceiraColumnModel());
        tblItensPedidoComercio.setReadWrite();
        tblItensPedidoComercio.setProcessFocusFirstCell(false);
        tblItensPedidoComercio.setGetOutTableLastCell(false);
    }

    /**
     * Both dates are required, and the start date may equal the end date but not come after it.
     * Each failed check shows a message, moves focus to the offending field and stops before any
     * query.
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
            DialogsHelper.showError("Data inicial não pode ser maior que a data final");
            txtDataInicial.requestFocus();
            return;
        }

        carregarPedidos();
    }

    /**
     * Sends the logged company and the two dates to the order service operation named in the call.
     * Selecting row 0 afterwards fires the selection listener, so the first order's items appear
     * at once. A service error is logged and shown, and the grid keeps its previous rows.
     */
    private void carregarPedidos() {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            cq.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            cq.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            List<PedidoComercio> pedidos = (List<PedidoComercio>) CoreServiceFactory.getServicePedidoComercio().execute(cq, "pesquisarPedidoVendaFinanceira");
            tblPedidosComercio.addRows(pedidos, false);
            tblPedidosComercio.setSelectRows(0, 0);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os pedidos.");
        }
    }

    /**
     * Because the dialog is modal, setVisible blocks until Save or Cancel disposes it. The method
     * returns true whether the user saved or cancelled.
     */
    public static Object showDialog() {
        PedidosComercioVendaFinanceiraFrame ped = new PedidosComercioVendaFinanceiraFrame();
        ped.setModal(true);
        ped.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        ped.setLocationRelativeTo(null);
        ped.setVisible(true);
        return true;
    }

    /**
     * Works on the order objects held by the grid, so item splits and in-table edits made earlier
     * are part of what gets saved.
     */
    private void salvarPedidos() {
        List<PedidoComercio> pedidos = (List<PedidoComercio>) (List) tblPedidosComercio.getObjects();
        if (!pedidos.isEmpty()) {
            try {
                for (PedidoComercio p : pedidos) {
                    // An order keeps its current type if any one item has stock movement, product
                    // type and cancelled flag all equal to 0. Otherwise the order and every one of
                    // its items get type 0. For example, with two items whose stock movement flags
                    // are 1 and 0, the order is retyped only if the 0 item's product type or
                    // cancelled flag is non-zero.
                    Boolean movimentaEstoque = true;
                    for (ItemPedidoComercio i : p.getItensPedido()) {
                        if (i.getMovimentarEstoque().equals(new Short("0")) && (i.getProduto().getTipoProduto().equals(new Short("0"))) && (i.getItemCancelado().equals(new Short("0")))) {
                            movimentaEstoque = false;
                        }
                    }
                    if (movimentaEstoque) {
                        p.setTipoPedido((short) 0);
                        for (ItemPedidoComercio i : p.getItensPedido()) {
                            i.setTipoPedido((short) 0);
                        }
                    }
                }

                // All orders are saved in one collection call. The dialog closes only on success;
                // on an exception it stays open so the user can retry.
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

    private void cancelarOperacao() {
        dispose();
    }

    /**
     * Removes the selected rows from the grid only, so those orders are just left out of the next
     * save.
     */
    private void removerPedido() {
        tblPedidosComercio.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * A null, zero or negative id is ignored without a message. A found order is added only if it
     * belongs to the logged company, has type 2 and status 1, and is not already listed; each
     * failed check shows its own message and adds nothing.
     */
    private void pesquisarPedidoIndividual() {
        PedidoComercio vo;
        if ((txtIdPedido.getLong() != null) && (txtIdPedido.getLong() > 0)) {
            try {
                vo = (PedidoComercio) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedidoComercio(), txtIdPedido.getLong());
                if (vo == null) {
                    DialogsHelper.showError("Nenhum pedido encontrado com este identificador!");
                    return;
                }
                if (!vo.getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                    DialogsHelper.showError("O pedido encontrado não é da empresa logada no sistema!");
                    return;
                }
                if (!vo.getTipoPedido().equals((short) 2)) {
                    DialogsHelper.showError("O pedido encontrado não é de Venda Financeira");
                    return;
                }
                if (!vo.getStatusPedido().equals((short) 1)) {
                    DialogsHelper.showError("O pedido deve estar fechado!");
                    return;
                }
                if (!validarSeExisteNaTabela(vo)) {
                    tblPedidosComercio.addRow(vo);
                } else {
                    DialogsHelper.showError("O pedido já foi adicionado a tabela anteriormente!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar Pedido." + ex.getMessage());
            }
        }
    }

    /**
     * Duplicates are detected with PedidoComercio.equals against every row currently in the order
     * grid.
     */
    private Boolean validarSeExisteNaTabela(PedidoComercio vo) {
        for (Object o : tblPedidosComercio.getObjects()) {
            PedidoComercio p = (PedidoComercio) o;
            if (p.equals(vo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // BUTTON3 is the right mouse button. The popup appears only when an item row is already
        // selected, and right clicking does not change the selection first.
        if ((e.getSource().equals(tblItensPedidoComercio)) && (e.getButton() == MouseEvent.BUTTON3)) {
            if (tblItensPedidoComercio.getSelectedObject() != null) {
                buildPopUpReplicarItem(e.getX(), e.getY());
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
     * The menu action reads the selection again when clicked rather than using the item from when
     * the menu was built, so it splits whatever item is selected at that moment.
     */
    private void buildPopUpReplicarItem(int x, int y) {
        ItemPedidoComercio item = (ItemPedidoComercio) tblItensPedidoComercio.getSelectedObject();
        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Dividir Item");
        jMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ItemPedidoComercio item = (ItemPedidoComercio) tblItensPedidoComercio.getSelectedObject();
                if (item != null) {
                    dividirItem(item);
                }
            }
        });
        jPopupMenu.add(jMenuItem);
        jPopupMenu.show(tblItensPedidoComercio, x, y);
    }

    /**
     * Splits one item into two lines inside the selected order, keeping the quantity total and
     * sharing money values in proportion to quantity. Cancelled items and items whose stock has
     * already moved are refused first.
     */
    private void dividirItem(ItemPedidoComercio itemOld) {
        if (validarDivisaoItem(itemOld)) {
            PedidoComercio vo = (PedidoComercio) tblPedidosComercio.getSelectedObject();
            Double quantidadeOld = itemOld.getQuantidadeTotal();
            Double quantidadeNew = DialogsHelper.showInputDouble("Informe a quantidade do novo item a ser criado.\n A quantidade deve ser menor que " + quantidadeOld.toString(), 0.0);
            // The new quantity must be below the current one. A cancelled input (null), zero or a
            // negative value falls through both checks and leaves the item untouched.
            if ((quantidadeNew != null) && (quantidadeNew >= quantidadeOld)) {
                DialogsHelper.showError("A quantidade deve ser inferior a quantidade do item que está sendo dividido!");
                return;
            }
            if ((quantidadeNew != null) && (quantidadeNew > 0.0)) {
                // Example: an old quantity of 10 split with 4 leaves 6 here, and the new line gets
                // 4.
                itemOld.setQuantidadeTotal(quantidadeOld - quantidadeNew);
                // The new line copies every descriptive field from the old one and takes only the
                // quantity typed by the user. Its gross value is quantity times unit price, for
                // example 4 × 3.00 = 12.00.
                ItemPedidoComercio itemNew = new ItemPedidoComercio();
                itemNew.setAcrescimoItem(itemOld.getAcrescimoItem());
                itemNew.setCentroEstoque(itemOld.getCentroEstoque());
                itemNew.setEmpresa(itemOld.getEmpresa());
                itemNew.setDataMovimentacao(itemOld.getDataMovimentacao());
                itemNew.setDescontoItem(itemOld.getDescontoItem());
                itemNew.setGradeCor(itemOld.getGradeCor());
                itemNew.setItemCancelado(itemOld.getItemCancelado());
                itemNew.setLoteFabricacao(itemOld.getLoteFabricacao());
                itemNew.setMotivoCancelamento(itemOld.getMotivoCancelamento());
                itemNew.setMovimentarEstoque(itemOld.getMovimentarEstoque());
                itemNew.setPedidoComercio(itemOld.getPedidoComercio());
                itemNew.setPercAcrescimo(itemOld.getPercAcrescimo());
                itemNew.setPercComissao(itemOld.getPercComissao());
                itemNew.setPercentualDesconto(itemOld.getPercentualDesconto());
                itemNew.setProduto(itemOld.getProduto());
                itemNew.setQuantidadeTotal(quantidadeNew);
                itemNew.setRepresentante(itemOld.getRepresentante());
                itemNew.setSituacaoItemPedido(itemOld.getSituacaoItemPedido());
                itemNew.setStatusPedido(itemOld.getStatusPedido());
                itemNew.setTipoAcrescimo(itemOld.getTipoAcrescimo());
                itemNew.setTipoDesconto(itemOld.getTipoDesconto());
                itemNew.setTipoPedido(itemOld.getTipoPedido());
                itemNew.setUsuario(itemOld.getUsuario());
                itemNew.setUsuarioCancelamento(itemOld.getUsuarioCancelamento());
                itemNew.setValorUnitario(itemOld.getValorUnitario());
                itemNew.setValorTotalBruto(itemNew.getQuantidadeTotal() * itemNew.getValorUnitario());
                itemNew.setVlrTabelaPreco(itemOld.getVlrTabelaPreco());
                if (itemOld.getValorDesconto() > 0) {
                    Double valorDescontoNew = ToolFormatter.arrredondarNumero(((itemNew.getQuantidadeTotal() * itemOld.getValorDesconto()) / quantidadeOld), 2);
                    itemNew.setValorDesconto(valorDescontoNew);
                }
                if (itemOld.getValorAcrescimo() > 0) {
                    Double valorAcrescimoNew = ToolFormatter.arrredondarNumero(((itemNew.getQuantidadeTotal() * itemOld.getValorAcrescimo()) / quantidadeOld), 2);
                    itemNew.setValorAcrescimo(valorAcrescimoNew);
                }
                if (itemOld.getValorComissao() > 0) {
                    Double valorComissaoNew = ToolFormatter.arrredondarNumero(((itemNew.getQuantidadeTotal() * itemOld.getValorComissao()) / quantidadeOld), 2);
                    itemNew.setValorComissao(valorComissaoNew);
                }
                // Line total is gross plus surcharge minus discount, so the example new line
                // totals 12.00 + 0 − 2.00 = 10.00.
                itemNew.setValorTotal(itemNew.getValorTotalBruto() + itemNew.getValorAcrescimo() - itemNew.getValorDesconto());
                Integer qtdeItens = vo.getItensPedido().size() + 1;
                itemNew.setNrItemPedido(qtdeItens.shortValue());

                vo.getItensPedido().add(itemNew);

                // Rewrites the matching line inside the order's own collection. itemOld's quantity
                // was already reduced, so here the gross is recomputed and the new line's discount,
                // surcharge and commission shares are subtracted.
                for (ItemPedidoComercio itemPedidoComercio : vo.getItensPedido()) {
                    if (ToolMethods.isEquals(itemPedidoComercio, itemOld)) {
                        itemPedidoComercio.setQuantidadeTotal(itemOld.getQuantidadeTotal());
                        itemPedidoComercio.setValorTotalBruto((itemOld.getQuantidadeTotal() * itemOld.getValorUnitario()));
                        itemPedidoComercio.setValorDesconto((itemOld.getValorDesconto() - itemNew.getValorDesconto()));
                        itemPedidoComercio.setValorAcrescimo(itemOld.getValorAcrescimo() - itemNew.getValorAcrescimo());
                        if (itemNew.getValorComissao() != null) {
                            itemPedidoComercio.setValorComissao(itemOld.getValorComissao() - itemNew.getValorComissao());
                        }
                        itemPedidoComercio.setValorTotal(itemPedidoComercio.getValorTotalBruto() + itemPedidoComercio.getValorAcrescimo() - itemPedidoComercio.getValorDesconto());
                        break;
                    }
                }

                PedidoComercio pedNew = vo;

                // Refreshes both grids by removing the order row and adding the same object back
                // at the end. Selecting the last row then fires the selection listener, which
                // reloads the item grid with the split lines.
                tblPedidosComercio.deleteSelectedRowsFromStandardTableModel();
                tblItensPedidoComercio.clearTable();
                tblPedidosComercio.addRow(pedNew);
                int size = tblPedidosComercio.getObjects().size();
                tblPedidosComercio.setSelectRows(size - 1, size - 1);

            }
        }
    }

    /**
     * Only the flag value 1 blocks a split; any other value, null included, passes both checks.
     */
    private boolean validarDivisaoItem(ItemPedidoComercio itemOld) {
        if (ToolMethods.isEquals(itemOld.getItemCancelado(), (short) 1)) {
            DialogsHelper.showError("O item está cancelado!");
            return false;
        }
        if (ToolMethods.isEquals(itemOld.getMovimentarEstoque(), (short) 1)) {
            DialogsHelper.showError("Já foi movimentado estoque para este item!");
            return false;
        }
        return true;
    }
}
