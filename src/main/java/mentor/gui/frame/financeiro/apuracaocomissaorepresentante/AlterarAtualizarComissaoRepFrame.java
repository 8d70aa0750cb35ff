/*
 * A modal dialog, opened through showDialog, keeps the orders of the given list that belong to the
 * representative, or all non-null orders when none is given, and lists them read only. Alterar
 * applies the typed rate to every kept order, recomputes its commission total and saves it, then
 * reports the count and closes. Fechar closes without changes.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Representante;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDoubleTextField;

import contatocore.util.ContatoFormatUtil;
import mentorcore.dao.CoreBaseDAO;

/**
 * Lists the orders of the representative and changes their commission rate, recomputing the
 * commission total of each order.
 */
public class AlterarAtualizarComissaoRepFrame extends JDialog {

    private final List<Pedido> pedidos = new ArrayList<>();
    private final ContatoDoubleTextField txtPercComissao = new ContatoDoubleTextField(2);

    private AlterarAtualizarComissaoRepFrame(List pedidosApuracao, Representante representante) {
        setTitle("Alterar/Atualizar Comissão do Representante");
        setModal(true);
        for (Object o : pedidosApuracao) {
            Pedido p = (Pedido) o;
            // Orders are matched with Representante.equals against each order's representative,
            // and null entries are skipped.
            if (p != null && (representante == null || representante.equals(p.getRepresentante()))) {
                pedidos.add(p);
            }
        }
        // The table is a snapshot built once here. The dialog closes after a successful change, so
        // the rows are never refreshed with new values.
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Pedido", "Emissão", "Valor Total", "% Comissão", "Comissão"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (Pedido p : pedidos) {
            model.addRow(new Object[]{p.getIdentificador(), p.getDataEmissao(), p.getValorTotal(), p.getPercComissao(), p.getTotalComissao()});
        }
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(new JLabel("% Comissão"));
        txtPercComissao.setColumns(8);
        pnlBotoes.add(txtPercComissao);
        JButton btnAlterar = new JButton("Alterar");
        btnAlterar.addActionListener(e -> alterarComissao());
        pnlBotoes.add(btnAlterar);
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(e -> dispose());
        pnlBotoes.add(btnFechar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(700, 400);
        setLocationRelativeTo(null);
    }

    private void alterarComissao() {
        Double perc = txtPercComissao.getDouble();
        // An empty or negative rate is refused. Zero is accepted and sets every commission to
        // zero.
        if (perc == null || perc < 0) {
            ContatoDialogsHelper.showError("Informe o percentual de comissão.");
            return;
        }
        try {
            for (Pedido p : pedidos) {
                p.setPercComissao(perc);
                // A missing order total counts as 0, so that order's commission becomes 0. For
                // example, a total of 1500.00 at rate 3 gives 1500 * 3 / 100 = 45, which is passed
                // with 2 to arrredondarNumero.
                double valor = p.getValorTotal() != null ? p.getValorTotal() : 0.0;
                p.setTotalComissao(ContatoFormatUtil.arrredondarNumero(valor * perc / 100, 2));
                // Each order is saved as soon as it is updated. If a save throws, the orders
                // before it are already saved, the error is shown and the dialog stays open.
                CoreBaseDAO.GENERIC_DAO.saveOrUpdate(p);
            }
            ContatoDialogsHelper.showInfo("Comissão alterada em " + pedidos.size() + " pedido(s).");
            dispose();
        } catch (Exception ex) {
            ContatoDialogsHelper.showError("Erro ao alterar a comissão: " + ex.getMessage());
        }
    }

    /**
     * The constructor is private, so this is the way in. setVisible blocks until the modal dialog
     * is disposed.
     */
    public static void showDialog(List pedidos, Representante representante) {
        AlterarAtualizarComissaoRepFrame dialog = new AlterarAtualizarComissaoRepFrame(pedidos, representante);
        dialog.setVisible(true);
    }
}
