/*
 * Table model that shows one BaixaTitulo per row in six fixed, non-editable columns.
 * getColumnClass types the identifier as Long and the four money columns as Double, so the table
 * renders them by type. getValueAt reads the matching getter for each column.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of BaixaTitulo, read-only.
 */
public class BaixaTituloContaPanelListTableModel extends StandardTableModel {

    public BaixaTituloContaPanelListTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // The count is fixed at six and must stay equal to the cases handled in getColumnClass and
        // getValueAt.
        return 6;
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
                // The title column holds the Titulo object itself, so it is shown by that object's
                // text form.
                return Object.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BaixaTitulo vo = (BaixaTitulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTitulo();
            case 2:
                return vo.getValor();
            case 3:
                return vo.getVrJuros();
            case 4:
                return vo.getVrMulta();
            case 5:
                return vo.getVrDesconto();
            default:
                // Any index beyond 5 has no value and gives null.
                return null;
        }
    }
}
