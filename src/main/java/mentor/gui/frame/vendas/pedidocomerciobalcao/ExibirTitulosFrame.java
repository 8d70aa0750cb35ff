/*
 * Fills a read-only table with one row per title, showing installment, issue date, due date and
 * value, and shows it in an OK/Cancel dialog. On OK the same list object is returned.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Titulo;

import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the titles generated for the order for review; returns them when confirmed, null when
 * cancelled.
 */
public class ExibirTitulosFrame {

    public static List showDialog(PedidoComercio2Frame pedido, List<Titulo> titulos) {
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        // No cell can be edited, so the dialog only displays the titles.
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Parcela", "Emissão", "Vencimento", "Valor"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // A null list gives an empty table; OK then returns that null.
        if (titulos != null) {
            for (Titulo t : titulos) {
                // The installment reads as its number over the count, such as "2/3"; a missing
                // date shows as an empty cell.
                model.addRow(new Object[]{t.getNumParcTituloEstnota() + "/" + t.getNumeroParcelas(),
                    t.getDataEmissao() != null ? fmt.format(t.getDataEmissao()) : "",
                    t.getDataVencimento() != null ? fmt.format(t.getDataVencimento()) : "", t.getValor()});
            }
        }
        JScrollPane scroll = new JScrollPane(new JTable(model));
        scroll.setPreferredSize(new Dimension(500, 250));
        // Cancel and closing the window both return null.
        if (JOptionPane.showConfirmDialog(pedido, scroll, "Títulos do Pedido", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return null;
        }
        return titulos;
    }
}
