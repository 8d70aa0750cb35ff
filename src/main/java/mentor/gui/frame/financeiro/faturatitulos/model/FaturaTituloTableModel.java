/*
 * Shows FaturaTitulos rows in seven read-only columns. Each cell is read straight from the entity
 * through its getter. The identifier is reported as Long and the two dates as Date, so the table
 * picks matching renderers. Company, person, chart of accounts and payment terms are reported as
 * Object and are shown through the default object renderer.
 */
package mentor.gui.frame.financeiro.faturatitulos.model;

import com.touchcomp.basementor.model.vo.FaturaTitulos;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of FaturaTitulos, read-only.
 */
public class FaturaTituloTableModel extends StandardTableModel {

    public FaturaTituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The column class drives JTable's choice of renderer. Indexes 1 and 2 are dates, and
        // index 0 is the numeric identifier.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return Object.class;
            case 4:
                return Object.class;
            case 5:
                return Object.class;
            case 6:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each element of the list must be a FaturaTitulos, or the cast throws ClassCastException.
        // Any index outside 0 to 6 returns null.
        FaturaTitulos vo = (FaturaTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataAtualizacao();
            case 2:
                return vo.getDataCadastro();
            case 3:
                return vo.getEmpresa();
            case 4:
                return vo.getPessoa();
            case 5:
                return vo.getPlanoConta();
            case 6:
                return vo.getCondicoesPagamento();
            default:
                return null;
        }
    }
}
