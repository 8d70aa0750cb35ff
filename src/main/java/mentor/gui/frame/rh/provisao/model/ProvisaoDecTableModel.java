/*
 * Shows each ItemProvisaoDec with its collaborator and provision values; only the monthly value
 * and the avos are written back, by setValueAt, while the other amounts are displayed as the item
 * holds them.
 */
package mentor.gui.frame.rh.provisao.model;

import com.touchcomp.basementor.model.vo.ItemProvisaoDec;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The 13th salary provision of each collaborator, one ItemProvisaoDec a row; the monthly value and
 * the avos are edited in the table.
 */
public class ProvisaoDecTableModel extends StandardTableModel {

    /**
     * Ten classes, one per getValueAt case; avos is declared Double, matching the cast in
     * setValueAt.
     */
    private final Class[] types = {String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class};

    public ProvisaoDecTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must have a collaborator, which columns 0 and 1 read without a null check.
        ItemProvisaoDec vo = (ItemProvisaoDec) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                // A collaborator with no person shows an empty name.
                return vo.getColaborador().getPessoa() != null ? vo.getColaborador().getPessoa().getNome() : "";
            case 2:
                return vo.getValorMensal();
            case 3:
                return vo.getAvos();
            case 4:
                return vo.getVlrDec();
            case 5:
                return vo.getVlrInssEmpresa();
            case 6:
                return vo.getVlrInssTerceiros();
            case 7:
                return vo.getVlrFgts();
            case 8:
                return vo.getVlrRat();
            case 9:
                return vo.getVlrAposentadoria25Anos();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Values are cast to Double, the declared class of columns 2 and 3; other columns are
        // ignored.
        ItemProvisaoDec vo = (ItemProvisaoDec) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setValorMensal((Double) value);
                break;
            case 3:
                vo.setAvos((Double) value);
                break;
            default:
                break;
        }
        // The whole row is redrawn after each edit, so columns 4 to 9 show whatever the item
        // returns after the change.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
