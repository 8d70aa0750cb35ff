/*
 * Shows a list of Titulo objects read-only, one per row, and maps each column index to a field of
 * the title.
 */
package mentor.gui.frame.rh.integracaofinanceirorh.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The titles generated for a collaborator, one Titulo a row.
 */
public class IntegFinanceiroRhTituloTableModel extends StandardTableModel {

    /**
     * Column classes in index order; its length is the column count, so it must keep one entry per
     * getValueAt case.
     */
    private final Class[] types = {Long.class, String.class, Date.class, Date.class, Double.class};

    public IntegFinanceiroRhTituloTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are cast to Titulo, so the list must hold only titles.
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A title with no person shows an empty name instead of failing.
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : "";
            case 2:
                return vo.getDataEmissao();
            case 3:
                return vo.getDataVencimento();
            case 4:
                return vo.getValor();
            default:
                // Indexes past 4 yield null.
                return null;
        }
    }
}
