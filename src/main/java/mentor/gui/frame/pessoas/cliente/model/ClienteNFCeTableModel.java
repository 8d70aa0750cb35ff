/*
 * getValueAt widens the stored billing code to int to match the Integer column class. setValueAt
 * narrows whatever Number comes back to short before storing it in the same row object.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.ClienteNFCe;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are ClienteNFCe; the billing type (column 1) is the stored short code and can be edited.
 */
public class ClienteNFCeTableModel extends StandardTableModel {

    public ClienteNFCeTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 1 ? Integer.class : String.class;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ClienteNFCe vo = (ClienteNFCe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEmpresa() == null ? null : vo.getEmpresa().toString();
            case 1:
                // A missing code shows as an empty cell, not 0.
                return vo.getTipoFaturamento() == null ? null : vo.getTipoFaturamento().intValue();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ClienteNFCe vo = (ClienteNFCe) getObject(rowIndex);
        if (columnIndex == 1) {
            // Any Number is narrowed with shortValue: 2 stays 2, but 70000 wraps to 4464. Clearing
            // the cell stores null.
            vo.setTipoFaturamento(aValue == null ? null : ((Number) aValue).shortValue());
        }
    }
}
