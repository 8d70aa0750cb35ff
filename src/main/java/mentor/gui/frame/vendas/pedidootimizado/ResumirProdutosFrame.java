/*
 * Groups the order's items by product, adds up their total quantities and total values, and shows
 * one read-only row per product. The dialog is titled with the order number when the order has
 * one.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The order's items summed by product: quantity and total value of each.
 */
public class ResumirProdutosFrame {

    private ResumirProdutosFrame() {
    }

    public static void showDialog(PedidoOtimizadoFrame pedidoOtimizado, List itensPedido, Pedido ped) {
        // The LinkedHashMap keeps products in the order they first appear among the items. Items
        // whose Produto is equal by equals share one entry, and items with a null product gather
        // in a row of their own.
        Map<Produto, double[]> resumo = new LinkedHashMap<>();
        for (Object o : itensPedido) {
            ItemPedido i = (ItemPedido) o;
            // Index 0 holds the summed quantity and index 1 the summed value, and null amounts add
            // 0. For example, two items with quantities 2.0 and null give 2.0.
            double[] v = resumo.computeIfAbsent(i.getProduto(), p -> new double[2]);
            v[0] += i.getQuantidadeTotal() != null ? i.getQuantidadeTotal() : 0.0;
            v[1] += i.getValorTotal() != null ? i.getValorTotal() : 0.0;
        }
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Id.", "Produto", "Quantidade", "Valor Total"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (Map.Entry<Produto, double[]> e : resumo.entrySet()) {
            Produto p = e.getKey();
            model.addRow(new Object[]{p != null ? p.getIdentificador() : null, p != null ? p.getNome() : null, e.getValue()[0], e.getValue()[1]});
        }
        String titulo = "Resumo dos Produtos" + (ped != null && ped.getIdentificador() != null ? " - Pedido " + ped.getIdentificador() : "");
        JOptionPane.showMessageDialog(pedidoOtimizado, new JScrollPane(new JTable(model)), titulo, JOptionPane.PLAIN_MESSAGE);
    }
}
