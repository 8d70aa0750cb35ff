/*
 * Table model for DevolucaoVendasLancComissao rows that shows the linked
 * LancamentoComissaoRepresentante in five columns: identifier, date, representative, value and
 * note. Reads and writes both go through the entry taken from the row. Edits to the date and value
 * therefore change that entry object itself, not a copy kept by the table.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import com.touchcomp.basementor.model.vo.DevolucaoVendasLancComissao;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The commission reversal entries of a return; their date and value may be changed.
 */
public class LancComissaoTableModel extends StandardTableModel {

    public LancComissaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Representative (2) and note (4) fall to String. Date and value keep their own types, so
        // the table picks matching editors for the two editable cells.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 3:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only date (1) and value (3) are editable. setValueAt handles just these two, so opening
        // another column here would accept typing that is then dropped.
        return columnIndex == 1 || columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoComissaoRepresentante l = ((DevolucaoVendasLancComissao) getObject(rowIndex)).getLancamentoComissaoRepresentante();
        switch (columnIndex) {
            case 0:
                return l.getIdentificador();
            case 1:
                return l.getDataLancamento();
            case 2:
                // A missing representative gives an empty cell instead of failing on toString.
                return l.getRepresentante() != null ? l.getRepresentante().toString() : null;
            case 3:
                return l.getValor();
            case 4:
                return l.getObservacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LancamentoComissaoRepresentante l = ((DevolucaoVendasLancComissao) getObject(rowIndex)).getLancamentoComissaoRepresentante();
        if (columnIndex == 1) {
            // The cast matches getColumnClass(1) returning Date. A null value is stored as is,
            // since casting null does not throw.
            l.setDataLancamento((Date) aValue);
        } else if (columnIndex == 3) {
            // The Double cast matches column 3's class. A null passes through to setValor
            // unchanged.
            l.setValor((Double) aValue);
        }
    }
}
