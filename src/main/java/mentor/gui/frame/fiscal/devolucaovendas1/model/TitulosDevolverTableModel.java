/*
 * Read-only table model that shows each Titulo row in six columns. It reads the identifier,
 * person, issue and due dates, value and remaining balance straight from the title on every call,
 * so the table always reflects the title's current state.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The titles to return made by a return.
 */
public class TitulosDevolverTableModel extends StandardTableModel {

    public TitulosDevolverTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Person (1) is the only text column. Dates and amounts keep their own classes, so JTable
        // picks its date and number renderers for them.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
            case 3:
                return Date.class;
            case 4:
            case 5:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo t = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return t.getIdentificador();
            case 1:
                // A title with no person gives an empty cell instead of failing on toString.
                return t.getPessoa() != null ? t.getPessoa().toString() : null;
            case 2:
                return t.getDataEmissao();
            case 3:
                return t.getDataVencimento();
            case 4:
                return t.getValor();
            case 5:
                // The balance comes from getValorSaldo, shown next to the full value from
                // getValor.
                return t.getValorSaldo();
            default:
                return null;
        }
    }
}
