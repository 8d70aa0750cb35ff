/*
 * Builds a modal window split vertically into two read-only tables: the purchase orders it is
 * given on top, and the items of the selected order below. Each selection change in the order
 * table reloads the item table. The window is only built through openDialog, which fills and
 * selects before showing, then blocks until the window closes and disposes it.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.ordemcompra.ordemcompramodel.OrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.ordemcompramodel.OrdemCompraTableModel;

/**
 * Shows, in a modal window, the purchase orders that a quotation would generate and the items of
 * the order selected, before any of them is saved.
 */
public class EditOrdemCompraFromCotacaoFrame extends JDialog {

    private final ContatoTable tblOrdens = new ContatoTable();
    private final ContatoTable tblItens = new ContatoTable();

    /**
     * Private, so openDialog is the only way in and the order table is always filled before the
     * window appears.
     */
    private EditOrdemCompraFromCotacaoFrame() {
        // The final true makes the window modal, owned by the main frame.
        super(MainFrame.getInstance(), "Pré-visualização das Ordens de Compra", true);
        tblOrdens.setModel(new OrdemCompraTableModel(new ArrayList()));
        tblOrdens.setColumnModel(new OrdemCompraColumnModel());
        tblOrdens.setReadOnly();
        tblItens.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 5;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
                // Column 0 is the product id as Long, column 1 the name as String, and columns 2
                // to 4 quantity and values as Double.
                return columnIndex == 0 ? Long.class : columnIndex == 1 ? String.class : Double.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                ItemOrdemCompra i = (ItemOrdemCompra) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        // An item with no product shows empty id and name cells, but its quantity
                        // and values still show.
                        return i.getProduto() != null ? i.getProduto().getIdentificador() : null;
                    case 1:
                        return i.getProduto() != null ? i.getProduto().getNome() : null;
                    case 2:
                        return i.getQuantidadeTotal();
                    case 3:
                        return i.getValorUnitario();
                    default:
                        // default covers column 4, the item's total value.
                        return i.getValorTotal();
                }
            }
        });
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 8, true, "Id. Produto"));
        colunas.addColumn(colunas.criaColuna(1, 35, true, "Produto"));
        colunas.addColumn(colunas.criaColuna(2, 10, true, "Quantidade"));
        colunas.addColumn(colunas.criaColuna(3, 10, true, "Valor Unitário"));
        colunas.addColumn(colunas.criaColuna(4, 10, true, "Valor Total"));
        tblItens.setColumnModel(colunas);
        tblItens.setReadOnly();
        // Runs on every selection change; with no order selected, or with an order whose item list
        // is null, the item table is emptied instead of keeping old rows.
        tblOrdens.getSelectionModel().addListSelectionListener(e -> {
            OrdemCompra o = (OrdemCompra) tblOrdens.getSelectedObject();
            tblItens.addRows(o != null && o.getItemOrdemCompra() != null ? o.getItemOrdemCompra() : new ArrayList(), false);
        });
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(tblOrdens), new JScrollPane(tblItens)),
                BorderLayout.CENTER);
        setSize(new Dimension(900, 600));
        setLocationRelativeTo(null);
    }

    /**
     * Shows the orders and returns when the window is closed; refused when there is none.
     */
    public static void openDialog(List<OrdemCompra> ordens) throws FrameDependenceException {
        if (ordens == null || ordens.isEmpty()) {
            throw new FrameDependenceException("Nenhuma ordem de compra gerada pelas cotações.");
        }
        EditOrdemCompraFromCotacaoFrame dialog = new EditOrdemCompraFromCotacaoFrame();
        dialog.tblOrdens.addRows(ordens, false);
        // Selecting the first row fires the listener, so the first order's items are already shown
        // when the window opens.
        if (dialog.tblOrdens.getRowCount() > 0) {
            dialog.tblOrdens.setRowSelectionInterval(0, 0);
        }
        // setVisible blocks here because the window is modal, and dispose only runs after the user
        // closes it.
        dialog.setVisible(true);
        dialog.dispose();
    }
}
