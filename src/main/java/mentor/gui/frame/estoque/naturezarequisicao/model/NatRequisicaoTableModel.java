/*
 * Shows NaturezaRequisicao records read-only, with the id in column 0 and the record's own
 * toString in column 1.
 */
package mentor.gui.frame.estoque.naturezarequisicao.model;

import com.touchcomp.basementor.model.vo.NaturezaRequisicao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of NaturezaRequisicao, read-only: identifier and the nature itself.
 */
public class NatRequisicaoTableModel extends StandardTableModel {

    public NatRequisicaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is the Long identifier and every other index is text.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NaturezaRequisicao vo = (NaturezaRequisicao) getObject(rowIndex);
        // Any index other than 0 returns the record's toString, so with two columns that is column
        // 1.
        return columnIndex == 0 ? vo.getIdentificador() : vo.toString();
    }
}
