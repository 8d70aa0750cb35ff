/*
 * Works over a list of SpedPisCofinsIncMonofasico rows. Each row shows the code and description of
 * its linked IncidenciaPisCofins. Typing in column 0 looks the code up through CoreDAOFactory and
 * links the match to the row. A blank entry clears the link.
 */
package mentor.gui.frame.fiscal.spedpiscofins.model;

import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.SpedPisCofinsIncMonofasico;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;

/**
 * The incidences (CST) taxed in the single-phase regime: the code is typed in the first column and
 * the incidence of that code is looked up.
 */
public class IncidenciaPisCofinsMonofasicoTableModel extends StandardTableModel {

    public IncidenciaPisCofinsMonofasicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the code can be typed; the description always comes from the linked incidence.
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        IncidenciaPisCofins inc = ((SpedPisCofinsIncMonofasico) getObject(rowIndex)).getIncidenciaPisCofins();
        // A row with no linked incidence shows both cells empty.
        if (inc == null) {
            return null;
        }
        return columnIndex == 0 ? inc.getCodigo() : inc.getDescricao();
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SpedPisCofinsIncMonofasico vo = (SpedPisCofinsIncMonofasico) getObject(rowIndex);
        // Null, empty or whitespace-only input unlinks the incidence and leaves the method at
        // once.
        if (aValue == null || aValue.toString().trim().isEmpty()) {
            vo.setIncidenciaPisCofins(null);
            return;
        }
        try {
            // The input is trimmed and matched by equality on codigo, so typing " 50 " searches
            // for "50".
            IncidenciaPisCofins inc = (IncidenciaPisCofins) CoreDAOFactory.getInstance().getDAOIncidenciaPisCofins()
                    .findByCriteriaUniqueResult("codigo", aValue.toString().trim(), EnumConstantsCriteria.EQUAL.getValue());
            // On a miss the row keeps whatever incidence it had before and the user gets an info
            // dialog.
            if (inc == null) {
                DialogsHelper.showInfo("Nenhuma incidência encontrada com este código!");
            } else {
                vo.setIncidenciaPisCofins(inc);
            }
        } catch (ExceptionDatabase ex) {
            // A database error is shown in a dialog and the row is left unchanged.
            DialogsHelper.showError("Erro ao pesquisar a incidência: " + ex.getMessage());
        }
        // Runs after a match, a miss or an error, so the row redraws with the incidence it now
        // holds.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
