/*
 * Maps each FechamOrdemServicoColeta row to three editable columns and writes every edit straight
 * back into the row object, with no derived values or caching.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.FechamOrdemServicoColeta;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Readings (FechamOrdemServicoColeta) taken at a service order closing: control point type, date
 * and time, and value, all editable.
 */
public class FechamOrdemServicoColetaTableModel extends StandardTableModel {

    public FechamOrdemServicoColetaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 1:
                return Date.class;
            case 2:
                return Integer.class;
            default:
                // Column 0 holds the TipoPontoControle object itself, so it is typed as Object and
                // the table's default renderer shows its toString.
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FechamOrdemServicoColeta f = (FechamOrdemServicoColeta) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return f.getTipoPontoControle();
            case 1:
                return f.getDataHoraColeta();
            case 2:
                return f.getValorColeta();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        FechamOrdemServicoColeta f = (FechamOrdemServicoColeta) getObject(row);
        switch (column) {
            case 0:
                // The value comes from the combo built by FechamOrdemServicoColetaColumnModel,
                // whose entries are TipoPontoControle objects; a value of any other type would
                // fail this cast.
                f.setTipoPontoControle((TipoPontoControle) aValue);
                break;
            case 1:
                f.setDataHoraColeta((Date) aValue);
                break;
            case 2:
                // Cast to Integer, the class getColumnClass declares for this column.
                f.setValorColeta((Integer) aValue);
                break;
            default:
                break;
        }
    }
}
