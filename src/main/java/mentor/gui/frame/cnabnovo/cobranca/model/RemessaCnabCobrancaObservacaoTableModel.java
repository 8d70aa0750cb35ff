/*
 * Read-only table model over RetornoCnabCobrancaObservacao rows with two columns: the identifier
 * as Long and the linked collection return as an object.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import com.touchcomp.basementor.model.vo.RetornoCnabCobrancaObservacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of RetornoCnabCobrancaObservacao, read-only.
 */
public class RemessaCnabCobrancaObservacaoTableModel extends StandardTableModel {

    public RemessaCnabCobrancaObservacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Column 1 is typed Object, so the table shows the return through the default renderer, which
     * uses its toString.
     */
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
        // Rows of another type fail this cast; indexes past 1 give an empty cell.
        RetornoCnabCobrancaObservacao vo = (RetornoCnabCobrancaObservacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getRetornoCnabCobranca();
            default:
                return null;
        }
    }
}
