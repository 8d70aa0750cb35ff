/*
 * Shows a list of IncidenciaIcms objects read-only in three columns: identifier, code and
 * description.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IncidenciaICMSTableModel extends StandardTableModel {

    public IncidenciaICMSTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Three columns, the same count that IncidenciaIcmsCollumnModel declares.
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only the identifier is Long; both the code and the description report String.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        IncidenciaIcms vo = (IncidenciaIcms) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getDescricao();
            default:
                // Indices past 2 yield null.
                return null;
        }
    }
}
