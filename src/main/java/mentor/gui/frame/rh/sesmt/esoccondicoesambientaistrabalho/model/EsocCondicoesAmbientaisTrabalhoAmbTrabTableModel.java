/*
 * Shows each work-environment link as two read-only text cells, the identifier of the environment
 * and the environment's own text form. A link with no environment shows empty text in both cells.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model;

import com.touchcomp.basementor.model.vo.EsocCondAmbTrabAmbTrab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The work environments of the working conditions, one EsocCondAmbTrabAmbTrab a row, read only.
 */
public class EsocCondicoesAmbientaisTrabalhoAmbTrabTableModel extends StandardTableModel {

    public EsocCondicoesAmbientaisTrabalhoAmbTrabTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocCondAmbTrabAmbTrab vo = (EsocCondAmbTrabAmbTrab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // String.valueOf keeps the cell as text, matching the String class that
                // getColumnClass declares for every column.
                return vo.getEsocAmbienteTrabalho() != null ? String.valueOf(vo.getEsocAmbienteTrabalho().getIdentificador()) : "";
            case 1:
                // The environment object itself goes through String.valueOf, so this cell shows
                // whatever that class's toString returns.
                return vo.getEsocAmbienteTrabalho() != null ? String.valueOf(vo.getEsocAmbienteTrabalho()) : "";
            default:
                return null;
        }
    }
}
