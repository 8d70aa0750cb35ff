/*
 * A table model for the lines of a managerial index. Column 0 shows the line's position and column
 * 1 its description. The description is editable only while the owning screen reports
 * isAllowAction, so the grid follows the screen's edit state without being rebuilt.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.IndiceGerencialFrame;

/**
 * The lines of a managerial index: position and description, the description editable while
 * the screen allows changes.
 */
public class LinhaTableModel extends StandardTableModel {

    private final IndiceGerencialFrame frame;

    public LinhaTableModel(List objects, IndiceGerencialFrame frame) {
        super(objects);
        this.frame = frame;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Integer.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The screen is asked each time a cell is edited, so a change in its edit state takes
        // effect at once.
        return columnIndex == 1 && frame.isAllowAction();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LinhasIndiceGerencial linha = (LinhasIndiceGerencial) getObject(rowIndex);
        return columnIndex == 0 ? linha.getIndice() : linha.getDescricao();
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Only the description is written back to the line; the position column ignores edits.
        if (columnIndex == 1) {
            ((LinhasIndiceGerencial) getObject(rowIndex)).setDescricao((String) value);
        }
    }
}
