/*
 * Shows a modal OK/Cancel dialog asking for two dates, a cost centre and a final hour, and returns
 * the answers in a map. Cost centres are loaded before the dialog opens, after a null entry that
 * stands for none. The fields are read only when OK is pressed.
 */
package mentor.gui.frame.rh.aberturaperiodo.integracaopontofolha;

import com.touchcomp.basementor.model.vo.CentroCusto;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Asks what the time clock spreadsheet covers: the dates, the cost centre (none for all) and the
 * last hour of the day.
 */
public class GerarPlanilhaPontoFrame {

    /**
     * Keys DATA_INICIAL, DATA_FINAL, CENTRO_CUSTO and HORA_FINAL; empty when cancelled.
     */
    public static HashMap showPlanilhaEventos() {
        HashMap ret = new HashMap();
        ContatoDateTextField txtDataInicial = new ContatoDateTextField();
        ContatoDateTextField txtDataFinal = new ContatoDateTextField();
        ContatoDoubleTextField txtHoraFinal = new ContatoDoubleTextField();
        List centros = new ArrayList();
        // The null entry comes first, so the combo opens on it, and leaving it untouched puts
        // null, meaning no cost centre, under CENTRO_CUSTO.
        centros.add(null);
        try {
            // If the lookup fails, the error is shown and the dialog still opens, offering only
            // the null entry.
            centros.addAll(CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOCentroCusto()));
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar os Centros de Custo: " + ex.getMessage());
        }
        JComboBox cmbCentroCusto = new JComboBox(new DefaultComboBoxModel(centros.toArray()));
        // Zero rows with two columns lets the grid grow as each label and field pair is added.
        JPanel pnl = new JPanel(new GridLayout(0, 2, 5, 5));
        pnl.add(new JLabel("Data Inicial"));
        pnl.add(txtDataInicial);
        pnl.add(new JLabel("Data Final"));
        pnl.add(txtDataFinal);
        pnl.add(new JLabel("Centro de Custo"));
        pnl.add(cmbCentroCusto);
        pnl.add(new JLabel("Hora Final"));
        pnl.add(txtHoraFinal);
        int op = JOptionPane.showConfirmDialog(null, pnl, "Planilha de Ponto", JOptionPane.OK_CANCEL_OPTION);
        // Cancel and closing the window both return something other than OK_OPTION, so the map
        // stays empty.
        if (op == JOptionPane.OK_OPTION) {
            ret.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            ret.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            ret.put("CENTRO_CUSTO", (CentroCusto) cmbCentroCusto.getSelectedItem());
            ret.put("HORA_FINAL", txtHoraFinal.getDouble());
        }
        return ret;
    }
}
