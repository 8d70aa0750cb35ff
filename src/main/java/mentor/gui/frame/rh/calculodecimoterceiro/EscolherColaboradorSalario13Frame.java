/*
 * Shows a modal dialog with the salaries' collaborator names, all preselected, above a read-only
 * text listing the payments already made and the collaborators without entitlement. Names are
 * built in the order of salarios, so after OK each selected index maps back to the salary at the
 * same position.
 */
package mentor.gui.frame.rh.calculodecimoterceiro;

import com.touchcomp.basementor.model.vo.Salario13oColaborador;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/**
 * Lets the user pick the collaborators of a 13th salary calculation among those entitled, showing
 * those already paid and those not entitled.
 */
public class EscolherColaboradorSalario13Frame {

    /**
     * The 13th salaries picked (all of them are picked at first); empty when cancelled.
     */
    public static List showTipoCalculo(List salarios, List pagamentosEfetuados, List colaboradoresSemDireito) {
        List<String> nomes = new ArrayList<>();
        // Each element must be a Salario13oColaborador; names[i] is the collaborator of
        // salarios[i], which the loop after the dialog relies on.
        for (Object obj : salarios) {
            nomes.add(((Salario13oColaborador) obj).getColaborador().toString());
        }
        JList<String> lstColaboradores = new JList<>(nomes.toArray(new String[0]));
        lstColaboradores.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The guard keeps an empty list from getting the interval 0 to -1.
        if (!nomes.isEmpty()) {
            lstColaboradores.setSelectionInterval(0, nomes.size() - 1);
        }
        // Each section is left out when its list is null or empty, so the text can be blank.
        JTextArea txtInfo = new JTextArea(texto("Pagamentos já efetuados", pagamentosEfetuados) + texto("Colaboradores sem direito", colaboradoresSemDireito));
        txtInfo.setEditable(false);
        JScrollPane scrollColaboradores = new JScrollPane(lstColaboradores);
        scrollColaboradores.setPreferredSize(new Dimension(500, 300));
        JScrollPane scrollInfo = new JScrollPane(txtInfo);
        scrollInfo.setPreferredSize(new Dimension(500, 120));
        JPanel pnl = new JPanel(new BorderLayout(5, 5));
        pnl.add(new JLabel("Colaboradores a calcular"), BorderLayout.NORTH);
        pnl.add(scrollColaboradores, BorderLayout.CENTER);
        pnl.add(scrollInfo, BorderLayout.SOUTH);
        int op = JOptionPane.showConfirmDialog(null, pnl, "Colaboradores do 13º Salário", JOptionPane.OK_CANCEL_OPTION);
        List ret = new ArrayList();
        if (op == JOptionPane.OK_OPTION) {
            // getSelectedIndices is in ascending order, so picking rows 2 and 0 returns
            // salarios[0] then salarios[2].
            for (int i : lstColaboradores.getSelectedIndices()) {
                ret.add(salarios.get(i));
            }
        }
        return ret;
    }

    private static String texto(String titulo, List lista) {
        if (lista == null || lista.isEmpty()) {
            return "";
        }
        // E.g. a title and two items give "title:", then each item's text on its own line after
        // two spaces.
        StringBuilder sb = new StringBuilder(titulo).append(":\n");
        for (Object obj : lista) {
            sb.append("  ").append(obj).append('\n');
        }
        return sb.toString();
    }
}
