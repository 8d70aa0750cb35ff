/*
 * Shows the persons authorised on a client's financial record in a read-only table inside a plain
 * message dialog, or an info message when there are none.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFichaFinanceiraAutorizados;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Lists the persons the client's financial record authorises to buy for it.
 */
public class PessoasAutorizadasFrame {

    private PessoasAutorizadasFrame() {
    }

    public static void showDialog(Cliente cliente) {
        // A missing record, a null list and an empty list all get the same message, and no table
        // is shown.
        if (cliente.getFichaFinanceira() == null || cliente.getFichaFinanceira().getPessoasAutorizadas() == null
                || cliente.getFichaFinanceira().getPessoasAutorizadas().isEmpty()) {
            DialogsHelper.showInfo("O cliente não possui sócios/pessoas autorizadas.");
            return;
        }
        // Cells are locked, so the dialog can only display the list.
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Pessoa", "Data Autorização", "Ativo"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (ClienteFichaFinanceiraAutorizados a : cliente.getFichaFinanceira().getPessoasAutorizadas()) {
            // Active shows "Sim" only when the flag equals 1; null or any other value shows "Não".
            model.addRow(new Object[]{a.getPessoa(), a.getDataAutorizacao(),
                a.getAtivo() != null && a.getAtivo() == 1 ? "Sim" : "Não"});
        }
        JOptionPane.showMessageDialog(null, new JScrollPane(new JTable(model)), "Sócios Autorizados", JOptionPane.PLAIN_MESSAGE);
    }
}
