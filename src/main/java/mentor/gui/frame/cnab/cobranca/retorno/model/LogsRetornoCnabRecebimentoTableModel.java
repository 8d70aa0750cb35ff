/*
 * Read-only table model over LogTituloCnab rows with two columns: the identifier as Long, and the
 * rejected state as Boolean so the table can draw it as a check box.
 */
package mentor.gui.frame.cnab.cobranca.retorno.model;

import com.touchcomp.basementor.model.vo.LogTituloCnab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LogsRetornoCnabRecebimentoTableModel extends StandardTableModel {

    public LogsRetornoCnabRecebimentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a LogTituloCnab, or this cast fails.
        LogTituloCnab vo = (LogTituloCnab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Only a rejected value of exactly 1 shows as true; null, 0 or any other number
                // shows as false.
                return vo.getRejeitado() != null && vo.getRejeitado() == 1;
            default:
                return null;
        }
    }
}
