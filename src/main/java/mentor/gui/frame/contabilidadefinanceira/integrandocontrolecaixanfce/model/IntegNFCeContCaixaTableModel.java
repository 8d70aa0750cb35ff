/*
 * Shows each NFCeControleCaixa of its list as a read-only row of four columns, with one getter of
 * the row object per column.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocontrolecaixanfce.model;

import com.touchcomp.basementor.model.vo.NFCeControleCaixa;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of NFCeControleCaixa, read-only.
 */
public class IntegNFCeContCaixaTableModel extends StandardTableModel {

    public IntegNFCeContCaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 1 and 2 share Date through the fall-through case. Column 3 is declared Short, so
        // getRealizado is expected to give a Short.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
            case 2:
                return Date.class;
            case 3:
                return Short.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be an NFCeControleCaixa; a row of any other type fails this cast.
        NFCeControleCaixa vo = (NFCeControleCaixa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataAbertura();
            case 2:
                return vo.getDataFechamento();
            case 3:
                return vo.getRealizado();
            // Indices beyond 3 give an empty cell.
            default:
                return null;
        }
    }
}
