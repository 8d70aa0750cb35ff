/*
 * Shows an order's shipments in a single-selection list inside an OK/Cancel dialog and returns the
 * one picked.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.Expedicao;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Lets the user pick one of an order's shipments.
 */
public class SelecionarExpedicaoPanel extends JPanel {

    private final JList lstExpedicoes;

    private SelecionarExpedicaoPanel(List expedicoes) {
        super(new BorderLayout(5, 5));
        // The list holds the given shipments, each shown by its own text, and the first is
        // preselected, so OK without a click returns it.
        lstExpedicoes = new JList(expedicoes.toArray());
        lstExpedicoes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstExpedicoes.setSelectedIndex(0);
        add(new JLabel("Selecione a expedição (identificador):"), BorderLayout.NORTH);
        add(new JScrollPane(lstExpedicoes), BorderLayout.CENTER);
    }

    /**
     * The chosen shipment, or null when the user cancels.
     */
    public static Expedicao showExpedicoes(List expedicoes) {
        SelecionarExpedicaoPanel pnl = new SelecionarExpedicaoPanel(expedicoes);
        int res = JOptionPane.showConfirmDialog(MainFrame.getInstance(), pnl, "Expedições do Pedido", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Cancel or closing the dialog gives null; OK returns whatever is selected.
        if (res != JOptionPane.OK_OPTION) {
            return null;
        }
        return (Expedicao) pnl.lstExpedicoes.getSelectedValue();
    }
}
