/*
 * Read-only table model over ItemRetornoCnab rows that gives the identifier as Long and the linked
 * title and collection return as whole objects.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import com.touchcomp.basementor.model.vo.ItemRetornoCnab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ItemRetornoCnab, read-only.
 */
public class InformacoesComplementaresRetornoTableModel extends StandardTableModel {

    public InformacoesComplementaresRetornoTableModel(List objects) {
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

    /**
     * Columns 1 and 2 are typed Object, so JTable's default renderer shows the linked objects
     * through their toString.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row that is not an ItemRetornoCnab fails this cast; an index past 2 gives an empty
        // cell.
        ItemRetornoCnab vo = (ItemRetornoCnab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTitulo();
            case 2:
                return vo.getRetornoCnabCobranca();
            default:
                return null;
        }
    }
}
