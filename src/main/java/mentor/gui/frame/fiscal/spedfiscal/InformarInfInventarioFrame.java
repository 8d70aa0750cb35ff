package mentor.gui.frame.fiscal.spedfiscal;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;

import java.util.HashMap;

import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

/**
 * Asks for the complementary information (register H020) to apply to the inventory items: the
 * ICMS incidence, whether it goes to the selected items or to all, and whether the ICMS is
 * computed.
 */
public class InformarInfInventarioFrame {

    private InformarInfInventarioFrame() {
    }

    /**
     * The answer under "incidencia", "tipoSelecao" (0 the selected items, 1 all) and
     * "calcularICMS" (1 computes it); null when cancelled or no incidence is chosen.
     */
    public static HashMap showScreen() {
        ContatoComboBox cmbIncidencia = new ContatoComboBox();
        try {
            cmbIncidencia.setObjects(Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIcmsDAO(), "codigo"));
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar as incidências de ICMS: " + ex.getMessage());
            return null;
        }
        ContatoComboBox cmbSelecao = new ContatoComboBox(new Object[]{"Itens selecionados", "Todos os itens"});
        ContatoCheckBox chcCalcularIcms = new ContatoCheckBox();
        chcCalcularIcms.setText("Calcular ICMS");
        int op = JOptionPane.showConfirmDialog(null, new Object[]{"Incidência ICMS", cmbIncidencia, "Aplicar em", cmbSelecao, chcCalcularIcms},
                "Informações Complementares do Inventário", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (op != JOptionPane.OK_OPTION || cmbIncidencia.getSelectedItem() == null) {
            return null;
        }
        HashMap h = new HashMap();
        h.put("incidencia", cmbIncidencia.getSelectedItem());
        h.put("tipoSelecao", cmbSelecao.getSelectedIndex());
        h.put("calcularICMS", chcCalcularIcms.isSelected() ? 1 : 0);
        return h;
    }
}
