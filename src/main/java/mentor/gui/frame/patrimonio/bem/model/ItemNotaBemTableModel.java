/*
 * Exposes a list of ItemNotaTerceiros as a seven-column, read-only table. Each row is the list
 * element cast to that type, and each column index maps to one getter. getColumnCount,
 * getColumnClass and getValueAt share the 0 to 6 layout declared by ItemNotaBemColumnModel.
 */
package mentor.gui.frame.patrimonio.bem.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ItemNotaTerceiros, read-only.
 */
public class ItemNotaBemTableModel extends StandardTableModel {

    public ItemNotaBemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of cases in getColumnClass and getValueAt and the columns
        // ItemNotaBemColumnModel declares.
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Most columns return related entity objects and so report Object; column 5, the Suframa
        // deduction, is declared as String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Object.class;
            case 5:
                return String.class;
            case 6:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast needs every list element to be an ItemNotaTerceiros; any other type throws
        // ClassCastException when its row is drawn.
        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCentroCusto();
            case 2:
                return vo.getProduto();
            case 3:
                return vo.getNaturezaOperacao();
            case 4:
                return vo.getModeloFiscal();
            case 5:
                return vo.getAbatimentoSuframa();
            case 6:
                return vo.getCentroEstoque();
            // An index outside 0 to 6 gives an empty cell rather than an exception.
            default:
                return null;
        }
    }
}
