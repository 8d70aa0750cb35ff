/*
 * Serves ItemBorderoCobranca rows to a Swing table, reading each cell through one getter per
 * column, with every cell read-only. Its seven positions line up with
 * TituloBorderoCobrancaColumnModel. Each column's class is chosen to match what its getter
 * returns, so the table can pick a fitting renderer.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ItemBorderoCobranca, read-only.
 */
public class TituloBorderoCobrancaTableModel extends StandardTableModel {

    public TituloBorderoCobrancaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must equal the seven cases in getValueAt and the headers of
        // TituloBorderoCobrancaColumnModel.
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Long for the identifier and Double for the charged value. The related title, bordero,
        // release item and account are typed Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Double.class;
            case 4:
                // The "Compoe Remessa" column is typed Short, the same as the value its getter
                // supplies, so the table treats it as a number.
                return Short.class;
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
        // The row is cast to ItemBorderoCobranca, so a row of any other type raises
        // ClassCastException here.
        ItemBorderoCobranca vo = (ItemBorderoCobranca) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTitulo();
            case 2:
                return vo.getBorderoCobranca();
            case 3:
                return vo.getValorCobrado();
            case 4:
                return vo.getCompoeRemessa();
            case 5:
                return vo.getItemLiberacao();
            case 6:
                return vo.getContaBancaria();
            default:
                // Positions past 6 give an empty cell.
                return null;
        }
    }
}
