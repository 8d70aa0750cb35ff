/*
 * Shows ItemAltBoletoHist rows with its identifier in column 0 and its slip in column 1. No cell
 * can be edited.
 */
package mentor.gui.frame.financeiro.boletotitulo.model;

import com.touchcomp.basementor.model.vo.ItemAltBoletoHist;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ItemAltBoletoHist, read-only.
 */
public class ItemAltBolTitTableModel extends StandardTableModel {

    public ItemAltBolTitTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must match the two columns built by ItemAltBolTitColumnModel.
        return 2;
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
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAltBoletoHist vo = (ItemAltBoletoHist) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getBoletoTitulo();
            default:
                // Any index past 1 gives null.
                return null;
        }
    }
}
