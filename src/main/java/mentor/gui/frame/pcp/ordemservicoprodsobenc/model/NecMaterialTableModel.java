/*
 * Table model that shows each NecessidadeProducao as product id, product name, color and quantity;
 * its cells are never editable.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.model;

import com.touchcomp.basementor.model.vo.NecessidadeProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of NecessidadeProducao: the grade needed and its quantity.
 */
public class NecMaterialTableModel extends StandardTableModel {

    public NecMaterialTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeProducao n = (NecessidadeProducao) getObject(rowIndex);
        // A need without a grade shows only its quantity in column 3, and its other columns are
        // blank rather than following the missing grade.
        if (n.getGradeCor() == null) {
            return columnIndex == 3 ? n.getQuantidade() : null;
        }
        switch (columnIndex) {
            case 0:
                return n.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return n.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return n.getGradeCor().getCor().getNome();
            case 3:
                return n.getQuantidade();
            // There are only four columns, so any other index is blank.
            default:
                return null;
        }
    }
}
