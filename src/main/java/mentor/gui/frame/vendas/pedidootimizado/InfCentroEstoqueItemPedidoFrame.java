/*
 * Builds a two-column table with one row per order item, showing the product and its current stock
 * centre. The centre column uses a combo box of every stock centre as its editor. After OK, each
 * row's centre is copied back to the item at the same index and to all of that item's grades,
 * changing the order in place.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Sets the stock centre of each item of the order (and of its grades); returns the order, or
 * null when cancelled.
 */
public class InfCentroEstoqueItemPedidoFrame {

    private static final TLogger logger = TLogger.get(InfCentroEstoqueItemPedidoFrame.class);

    private InfCentroEstoqueItemPedidoFrame() {
    }

    public static Pedido showDialog(Pedido pedido) {
        // An order without items is refused before any database access.
        if (pedido == null || pedido.getItemPedido() == null || pedido.getItemPedido().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os itens do pedido!");
            return null;
        }
        List centros;
        // If loading the stock centres fails, the error is logged and shown, and null is returned
        // without opening the table.
        try {
            centros = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCentroEstoque());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os centros de estoque.");
            return null;
        }
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Produto", "Centro de Estoque"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Only the centre column can be edited; the product column is for display.
                return column == 1;
            }
        };
        for (ItemPedido i : pedido.getItemPedido()) {
            model.addRow(new Object[]{i.getProduto(), i.getCentroEstoque()});
        }
        JTable table = new JTable(model);
        table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(centros.toArray())));
        if (JOptionPane.showConfirmDialog(null, new JScrollPane(table), "Centro de Estoque dos Itens", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return null;
        }
        // A combo box still open when OK is pressed has not yet written its choice into the model.
        // Stopping the edit commits it, so the last change is kept.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        // Row r maps to item r because the rows were added in the item list's order. The list must
        // not change while the dialog is open.
        for (int r = 0; r < model.getRowCount(); r++) {
            ItemPedido i = pedido.getItemPedido().get(r);
            CentroEstoque c = (CentroEstoque) model.getValueAt(r, 1);
            i.setCentroEstoque(c);
            if (i.getGradeItemPedido() != null) {
                for (GradeItemPedido g : i.getGradeItemPedido()) {
                    g.setCentroEstoque(c);
                }
            }
        }
        return pedido;
    }
}
