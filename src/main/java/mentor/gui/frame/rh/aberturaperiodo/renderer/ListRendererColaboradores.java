/*
 * Renders each list entry as the collaborator's registration number and name, taking the
 * collaborator from an S-1010 or S-1020 record or from the value itself. Any other value,
 * including null, is passed to the default renderer unchanged.
 */
package mentor.gui.frame.rh.aberturaperiodo.renderer;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ESocS1020;
import com.touchcomp.basementor.model.vo.EsocS1010;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a list's payroll closing records (S-1010/S-1020 of a collaborator) by the
 * collaborator's registration number and name.
 */
public class ListRendererColaboradores extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Colaborador c = null;
        if (value instanceof EsocS1010) {
            c = ((EsocS1010) value).getColaborador();
        } else if (value instanceof ESocS1020) {
            c = ((ESocS1020) value).getColaborador();
        } else if (value instanceof Colaborador) {
            c = (Colaborador) value;
        }
        // A collaborator without a person keeps its number with an empty name; e.g. registration
        // 15 shows as "15 - ".
        Object texto = c != null ? c.getNumeroRegistro() + " - " + (c.getPessoa() != null ? c.getPessoa().getNome() : "") : value;
        return super.getListCellRendererComponent(list, texto, index, isSelected, cellHasFocus);
    }
}
