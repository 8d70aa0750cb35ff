/*
 * Lists the persons returned by an HQL query in a modal dialog table (name, address, district,
 * postcode and city), with a button that prints the table through JTable.print. The no-argument
 * showDialog queries active clients. The protected overload takes any title and HQL but always
 * binds :ativo to 1.
 */
package mentor.gui.frame.pessoas.cliente;

import java.awt.BorderLayout;
import java.awt.print.PrinterException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.touchcomp.basementor.model.vo.Pessoa;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreBaseDAO;

/**
 * Mailing labels of the active clients: their names and addresses, printed as a list.
 */
public class PrintEtqClienteMalaDiretaFrame {

    public static void showDialog() {
        // Persons of clients whose ativo is 1, ordered by name.
        showDialog("Etiquetas de Clientes", "select c.pessoa from Cliente c where c.ativo = :ativo order by c.pessoa.nome");
    }

    protected static void showDialog(String titulo, String hql) {
        Map<String, Object> params = new HashMap<>();
        params.put("ativo", (short) 1);
        List<Pessoa> pessoas = CoreBaseDAO.GENERIC_DAO.executeHQL(params, hql);
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Nome", "Endereço", "Bairro", "CEP", "Cidade"}, 0);
        for (Pessoa p : pessoas) {
            // A person with no address still gets a row, holding only the name.
            if (p.getEndereco() == null) {
                model.addRow(new Object[]{p.getNome(), null, null, null, null});
            } else {
                // The address cell joins street and number, so "Rua A" and 10 give "Rua A, 10"; a
                // missing city leaves its cell null.
                model.addRow(new Object[]{p.getNome(), p.getEndereco().getLogradouro() + ", " + p.getEndereco().getNumero(),
                    p.getEndereco().getBairro(), p.getEndereco().getCep(),
                    p.getEndereco().getCidade() == null ? null : p.getEndereco().getCidade().getDescricao()});
            }
        }
        JTable table = new JTable(model);
        JButton btnImprimir = new JButton("Imprimir");
        // A printer failure is shown as an error dialog instead of propagating.
        btnImprimir.addActionListener(e -> {
            try {
                table.print();
            } catch (PrinterException ex) {
                DialogsHelper.showError("Erro ao imprimir: " + ex.getMessage());
            }
        });
        // Modal, so setVisible below blocks until the dialog is closed.
        JDialog dialog = new JDialog(MainFrame.getInstance(), titulo, true);
        dialog.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        dialog.getContentPane().add(btnImprimir, BorderLayout.SOUTH);
        dialog.setSize(800, 500);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
