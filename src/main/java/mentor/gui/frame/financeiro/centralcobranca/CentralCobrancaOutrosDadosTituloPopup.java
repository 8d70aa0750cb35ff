/*
 * Shows the chosen titles in a modal table built fresh on each call.
 */
package mentor.gui.frame.financeiro.centralcobranca;

import com.touchcomp.basementor.model.vo.Titulo;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Shows the other data of the chosen titles: issue and due dates, value and remarks.
 */
public class CentralCobrancaOutrosDadosTituloPopup {

    public void showDialog(List<Titulo> titulos) {
        // A new default model on each call: one row per title in list order, with an empty list
        // giving an empty table.
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Título", "Emissão", "Vencimento", "Valor", "Observação"}, 0);
        for (Titulo t : titulos) {
            model.addRow(new Object[]{t.getIdentificador(), t.getDataEmissao(), t.getDataVencimento(), t.getValor(), t.getObservacao()});
        }
        // Modal on the main frame, so setVisible below blocks until the user closes it.
        JDialog dialog = new JDialog(MainFrame.getInstance(), "Outros Dados dos Títulos", true);
        dialog.getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        dialog.setSize(800, 400);
        dialog.setLocationRelativeTo(null);
        // The dialog is never disposed here; closing it only hides it.
        dialog.setVisible(true);
    }
}
