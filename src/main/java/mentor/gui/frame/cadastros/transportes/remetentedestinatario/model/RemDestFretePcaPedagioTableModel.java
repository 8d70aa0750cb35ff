/*
 * Backs a three-column table of toll plazas for a sender and receiver pair. Column 0 shows the
 * plaza's identifier and cannot be edited. The value in column 1 and the count in column 2 are
 * read from and written straight back to each RemDestFretePcaPedagio row object. getColumnClass
 * gives Double for the value and Integer for the count, so the table's editors produce those
 * types, which is what setValueAt casts to.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

import com.touchcomp.basementor.model.vo.RemDestFretePcaPedagio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The toll plazas on the route between sender and receiver: the value and the number of passes
 * are typed in the table.
 */
public class RemDestFretePcaPedagioTableModel extends StandardTableModel {

    public RemDestFretePcaPedagioTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Double.class;
            default:
                // Column 2, and any index above it, is reported as Integer, the type of the
                // occurrence count.
                return Integer.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only columns 1 and 2, the value and the count, can be edited; the plaza identifier is
        // read-only.
        return columnIndex > 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RemDestFretePcaPedagio vo = (RemDestFretePcaPedagio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no plaza shows an empty identifier cell instead of failing.
                return vo.getPracaPedagio() == null ? null : vo.getPracaPedagio().getIdentificador();
            case 1:
                return vo.getValorPedagio();
            case 2:
                return vo.getQtdOcorrencia();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        RemDestFretePcaPedagio vo = (RemDestFretePcaPedagio) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The cast relies on getColumnClass giving Double for this column. For example,
                // typing 12.5 stores the Double 12.5 as the toll value.
                vo.setValorPedagio((Double) aValue);
                break;
            case 2:
                // The cast relies on getColumnClass giving Integer for column 2, so the edited
                // text arrives as an Integer.
                vo.setQtdOcorrencia((Integer) aValue);
                break;
            // Column 0 is never editable, so any other index is ignored.
            default:
                break;
        }
    }
}
