/*
 * Collects every invoice from each operation type of a billing generation, shows them in a
 * multi-select list inside a modal dialog, and returns the ones chosen when the user confirms. The
 * list is filled once before the dialog opens. The confirm button copies the selection into the
 * result list and disposes the dialog. Because the dialog is modal, the method reads that result
 * only after the dialog has closed.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;

import contato.swing.ContatoButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Asks which invoices of a billing generation get the e-mail with their bank slips.
 */
public class SelecionarFaturaParaEnviarEmailEmMassaFrame {

    /**
     * The invoices the user selects; empty when the dialog is closed without confirming.
     */
    public static List<FaturaCte> showDialog(GeracaoFaturamento geracao) {
        // Invoices are gathered operation type by operation type, so the list shows them in that
        // order.
        List<FaturaCte> faturas = new ArrayList<>();
        for (TipoOperacaoGeracaoFaturamento t : geracao.getTipoOperacaoGeracaoFatur()) {
            faturas.addAll(t.getFaturaCte());
        }
        JList<FaturaCte> lstFaturas = new JList<>(faturas.toArray(new FaturaCte[0]));
        // Each cell shows the person's name and the value to receive, joined by " - ". With no
        // person the name part is blank, so an invoice of 150.0 reads " - 150.0".
        lstFaturas.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                FaturaCte f = (FaturaCte) value;
                String texto = (f.getPessoa() != null ? f.getPessoa().getNome() : "") + " - " + f.getValorReceber();
                return super.getListCellRendererComponent(list, texto, index, isSelected, cellHasFocus);
            }
        });
        // Stays empty unless the confirm button runs, so closing the window any other way returns
        // no invoices.
        List<FaturaCte> selecionadas = new ArrayList<>();
        JDialog dialog = new JDialog(MainFrame.getInstance(), "Selecione as faturas para enviar o e-mail", true);
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        // The selection is copied before the dialog is disposed, because it is read only here.
        // Confirming with nothing selected also returns an empty list.
        btnConfirmar.addActionListener(e -> {
            selecionadas.addAll(lstFaturas.getSelectedValuesList());
            dialog.dispose();
        });
        JPanel pnl = new JPanel(new BorderLayout());
        pnl.add(new JScrollPane(lstFaturas), BorderLayout.CENTER);
        pnl.add(btnConfirmar, BorderLayout.SOUTH);
        dialog.setContentPane(pnl);
        dialog.setSize(500, 400);
        dialog.setLocationRelativeTo(null);
        // Blocks here until the dialog is disposed, because it was created modal; only then is the
        // result returned.
        dialog.setVisible(true);
        return selecionadas;
    }
}
