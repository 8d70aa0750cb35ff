/*
 * Lists each suggested product with an editable quantity that starts at 0.0. On OK it collects the
 * products whose quantity is above zero. Rows keep the order of the input list, so row i maps to
 * produtos.get(i).
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.OpcoesPedComercioProd;
import com.touchcomp.basementor.model.vo.Produto;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Asks the quantity of each suggested product of the options; returns a map (PRODUTO,
 * QUANTIDADE) for each one with a quantity above zero, an empty list when cancelled.
 */
public class ProdutosSugeridosPedidoComercioFrame {

    public static List<HashMap> showDialog(List<OpcoesPedComercioProd> produtos, PedidoComercio2Frame pedido) {
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Id. Produto", "Produto", "Quantidade"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Only the Quantidade column can be edited.
                return column == 2;
            }

            @Override
            public Class<?> getColumnClass(int column) {
                // Declaring the column as Double makes JTable use its numeric editor, so the cell
                // holds a Double.
                return column == 2 ? Double.class : Object.class;
            }
        };
        for (OpcoesPedComercioProd p : produtos) {
            model.addRow(new Object[]{p.getProduto().getIdentificador(), p.getProduto().getNome(), 0.0});
        }
        JTable table = new JTable(model);
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(500, 250));
        List<HashMap> ret = new ArrayList<>();
        if (JOptionPane.showConfirmDialog(pedido, scroll, "Produtos Sugeridos", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            // Cancel returns an empty list, not null.
            return ret;
        }
        // A value still being typed when OK is pressed is committed here, or it would be lost.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        for (int i = 0; i < produtos.size(); i++) {
            Double qtd = (Double) model.getValueAt(i, 2);
            // Quantities of zero or below are skipped: 2.5 is kept, while 0.0 and a null cell are
            // left out.
            if (qtd != null && qtd > 0) {
                Produto produto = produtos.get(i).getProduto();
                HashMap h = new HashMap();
                h.put("PRODUTO", produto);
                h.put("QUANTIDADE", qtd);
                ret.add(h);
            }
        }
        return ret;
    }
}
