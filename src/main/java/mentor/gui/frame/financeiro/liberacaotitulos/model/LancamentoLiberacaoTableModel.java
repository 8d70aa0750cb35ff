/*
 * Shows LancamentoCtbGerencial rows in seven read-only columns. Each value comes from the matching
 * getter on the entity. The column classes let the table render the value as a number, the
 * generated flag and debit/credit as integers, and the update date as a date. The account and cost
 * center are rendered as plain objects.
 */
package mentor.gui.frame.financeiro.liberacaotitulos.model;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of LancamentoCtbGerencial, read-only.
 */
public class LancamentoLiberacaoTableModel extends StandardTableModel {

    public LancamentoLiberacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the table never calls setValueAt on this model.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                // Value is reported as Double, generated as Integer and debit/credit as Short.
                // JTable chooses numeric renderers for all three.
                return Double.class;
            case 3:
                return Integer.class;
            case 4:
                return Short.class;
            case 5:
                return Object.class;
            case 6:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each element of the list must be a LancamentoCtbGerencial, or the cast throws
        // ClassCastException. Indexes above 6 give null.
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPlanoContaGerencial();
            case 2:
                return vo.getValor();
            case 3:
                return vo.getGerado();
            case 4:
                return vo.getDebCred();
            case 5:
                return vo.getCentroCusto();
            case 6:
                return vo.getDataAtualizacao();
            default:
                return null;
        }
    }
}
