/*
 * Shows each EstoqueEscrituradoSped row as product identifier, stock indicator text, participant
 * name and quantity. Only the quantity can be edited, and setValueAt writes it back as a Double
 * and fires an update for that row.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import com.touchcomp.basementor.model.vo.EstoqueEscrituradoSped;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The stock kept in the books at the end of the period (register K200).
 */
public class EstoqueEscrituradoTableModel extends StandardTableModel {

    public EstoqueEscrituradoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EstoqueEscrituradoSped vo = (EstoqueEscrituradoSped) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The product identifier is read straight from the row object, not from a product
                // entity as in the other SPED tables here.
                return vo.getIdProduto();
            case 1:
                return vo.getIndicadorEstoqueSped() != null ? vo.getIndicadorEstoqueSped().toString() : null;
            case 2:
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            default:
                // Column 3 and any index past it fall to this default branch.
                return vo.getQuantidade();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        EstoqueEscrituradoSped vo = (EstoqueEscrituradoSped) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                vo.setQuantidade((Double) aValue);
                break;
            default:
                break;
        }
        // Fired after every call, whether or not a value was written, so the edited row repaints.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
