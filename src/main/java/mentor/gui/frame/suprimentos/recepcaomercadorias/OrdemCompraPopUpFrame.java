/*
 * Shows a purchase order in a modal dialog: a header line with number, supplier name and issue
 * date above a non-editable table with one row per order item. Callers go through showDialog,
 * which needs a received item linked to an order item and opens the dialog for that item's order.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.OrdemCompra;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Read-only dialog with the purchase order of a received item: its number, supplier, issue date
 * and items.
 */
public class OrdemCompraPopUpFrame extends JDialog {

    private OrdemCompraPopUpFrame(OrdemCompra oc) {
        setModal(true);
        setTitle("Ordem de Compra " + oc.getIdentificador());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        String fornecedor = oc.getUnidadeFatFornecedor() != null && oc.getUnidadeFatFornecedor().getPessoa() != null
                ? oc.getUnidadeFatFornecedor().getPessoa().getNome() : "";
        // A missing supplier or issue date shows as empty text; otherwise the date appears through
        // its toString.
        getContentPane().add(new JLabel("Nr. O.C.: " + oc.getIdentificador() + "   Fornecedor: " + fornecedor
                + "   Emissão: " + (oc.getDataEmissao() != null ? oc.getDataEmissao() : "")), BorderLayout.NORTH);
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Nr. Item", "Id. Produto", "Produto", "Quantidade", "Valor Unitário"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // Each row takes the sequence number, product id and name, total quantity and unit price
        // of one order item.
        for (ItemOrdemCompra item : oc.getItemOrdemCompra()) {
            model.addRow(new Object[]{item.getNrSequencial(), item.getProduto().getIdentificador(), item.getProduto().getNome(),
                item.getQuantidadeTotal(), item.getValorUnitario()});
        }
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        setSize(new Dimension(700, 350));
        setLocationRelativeTo(null);
    }

    public static void showDialog(ItemRecepcaoMercadorias item) {
        if (item == null || item.getItemOrdemCompra() == null) {
            DialogsHelper.showInfo("Selecione um item com Ordem de Compra.");
            return;
        }
        // The dialog is modal, so setVisible returns only when the dialog is closed, and
        // DISPOSE_ON_CLOSE then releases it.
        new OrdemCompraPopUpFrame(item.getItemOrdemCompra().getOrdemCompra()).setVisible(true);
    }
}
