package mentor.gui.frame.rh.rotinasperiodicas.panel;

import com.touchcomp.basementor.model.vo.InfoAdicionalRotinaPeriodica;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;

import javax.swing.JOptionPane;

/**
 * The dialog of the extra information of a periodic routine item.
 */
public class InfoAdicionalRotinaPanel {

    /**
     * The item's extra information once the user confirms it, or null when the dialog is
     * cancelled or the item has none.
     */
    public static InfoAdicionalRotinaPeriodica showDados(ItemManutencaoRotinasPessoas item) {
        String rotina = item.getRotina() != null ? item.getRotina().getDescricao() : "";
        int op = JOptionPane.showConfirmDialog(null, "Informações adicionais da rotina " + rotina, "Informações Adicionais", JOptionPane.OK_CANCEL_OPTION);
        if (op != JOptionPane.OK_OPTION) {
            return null;
        }
        return item.getInfoAdicionalRotina();
    }
}
