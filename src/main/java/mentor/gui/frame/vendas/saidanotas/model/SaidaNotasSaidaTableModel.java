/*
 * Backs the table of invoices in an exit, one SaidaNotasSaida per row from the list given to the
 * superclass. The first five columns read the linked NotaFiscalPropria and the last two read the
 * row itself. setValueAt writes only those last two back onto the row object.
 */
package mentor.gui.frame.vendas.saidanotas.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.SaidaNotasSaida;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The invoices of an exit: number, series, emission, client, delivery date and a note, the last
 * two editable.
 */
public class SaidaNotasSaidaTableModel extends StandardTableModel {

    /**
     * Holds one column class per index; getColumnCount returns the array's length.
     */
    private final Class[] types = new Class[]{
        Long.class, Integer.class, String.class, Date.class, String.class, Date.class, String.class
    };

    public SaidaNotasSaidaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 5 || columnIndex == 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SaidaNotasSaida s = (SaidaNotasSaida) getObject(rowIndex);
        NotaFiscalPropria nota = s.getNotaFiscalPropria();
        switch (columnIndex) {
            case 0:
                return nota.getIdentificador();
            case 1:
                return nota.getNumeroNota();
            case 2:
                return nota.getSerie();
            case 3:
                return nota.getDataEmissaoNota();
            case 4:
                // When getUnidadeFatCliente is null, the client cell is left empty rather than
                // calling toString on it.
                return nota.getUnidadeFatCliente() != null ? nota.getUnidadeFatCliente().toString() : null;
            case 5:
                return s.getDataEntrega();
            case 6:
                return s.getObservacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SaidaNotasSaida s = (SaidaNotasSaida) getObject(rowIndex);
        // Edits to any other column are ignored, matching isCellEditable. The casts expect a Date
        // in column 5 and a String in column 6, the classes declared in types.
        if (columnIndex == 5) {
            s.setDataEntrega((Date) aValue);
        } else if (columnIndex == 6) {
            s.setObservacao((String) aValue);
        }
    }
}
