/*
 * Supplies three read-only cells per PlanoContaContabilSped row: its Long identifier and its two
 * account references. The references are returned as objects rather than text, so how they appear
 * depends on the table's renderer for Object.
 */
package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel;

import com.touchcomp.basementor.model.vo.PlanoContaContabilSped;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of PlanoContaContabilSped, read-only.
 */
public class PlanoContaSpedTableModel extends StandardTableModel {

    public PlanoContaSpedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
                // Both account columns are typed Object because getValueAt returns the referenced
                // entities themselves.
                return Object.class;
            case 2:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PlanoContaContabilSped vo = (PlanoContaContabilSped) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPlanoConta();
            case 2:
                return vo.getPlanoContaSped();
            default:
                return null;
        }
    }
}
