/*
 * Shows a list of GNRE guides read-only, one guide a row. The id, due date and total come straight
 * from the guide, and the note number and state code come through linked objects.
 */
package mentor.gui.frame.fiscal.guiagnre.model;

import com.touchcomp.basementor.model.vo.GuiaGNRE;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LoteGuiaGNRETableModel extends StandardTableModel {

    public LoteGuiaGNRETableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return Date.class;
            case 4: return Double.class;
            default: return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GuiaGNRE g = (GuiaGNRE) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return g.getIdentificador();
            // A guide with no note shows an empty string rather than null; the number is turned
            // into text to fit the String column class.
            case 1: return g.getNotaFiscal() != null ? String.valueOf(g.getNotaFiscal().getNumeroNota()) : "";
            // The state works the same way: a missing state gives an empty string, a present one
            // gives its abbreviation.
            case 2: return g.getUnidadeFederativa() != null ? g.getUnidadeFederativa().getSigla() : "";
            case 3: return g.getDataVencimento();
            case 4: return g.getValorTotal();
            default: return null;
        }
    }
}
