/*
 * Read-only table model for CfopFatEntradaDistSobraCoop rows. Each row shows the code and the
 * description of the CFOP the row points to.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado.model;

import com.touchcomp.basementor.model.vo.CfopFatEntradaDistSobraCoop;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CfopsFatEntradaTableModel extends StandardTableModel {

    public CfopsFatEntradaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Both columns report String, so the code is drawn by the text renderer whatever type
        // getCodigo returns.
        return String.class;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CfopFatEntradaDistSobraCoop c = (CfopFatEntradaDistSobraCoop) getObject(rowIndex);
        switch (columnIndex) {
            // Each row must have a CFOP set, since getCfop() is read here with no null check.
            case 0: return c.getCfop().getCodigo();
            case 1: return c.getCfop().getDescricao();
            default: return null;
        }
    }
}
