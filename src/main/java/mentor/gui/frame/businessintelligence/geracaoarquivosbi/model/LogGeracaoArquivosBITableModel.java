/*
 * Read-only table model over generation log records. Column 0 is the identifier as a Long. Columns
 * 1 and 2 are the generation date and the next send date, both declared as Date so that a JTable
 * picks its date renderer for them.
 */
package mentor.gui.frame.businessintelligence.geracaoarquivosbi.model;

import com.touchcomp.basementor.model.vo.LogGeracaoArquivosBI;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The logs of a file generation: when it ran and when it runs next.
 */
public class LogGeracaoArquivosBITableModel extends StandardTableModel {

    public LogGeracaoArquivosBITableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : Date.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogGeracaoArquivosBI vo = (LogGeracaoArquivosBI) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataGeracao();
            default:
                // Every index above 1 falls through to here, so the next send date also answers
                // for out-of-range columns.
                return vo.getDataProximoEnvio();
        }
    }
}
