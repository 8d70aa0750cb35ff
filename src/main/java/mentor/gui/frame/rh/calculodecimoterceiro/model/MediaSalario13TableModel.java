/*
 * Adapts Media13oSalarioColaborador items to a table. Code and description come from the event of
 * the calculation type. Reference, flag and value are read and written on the item itself, so
 * edits change the listed objects. The flag is stored as a short, 1 for ticked, and shown as a
 * Boolean.
 */
package mentor.gui.frame.rh.calculodecimoterceiro.model;

import com.touchcomp.basementor.model.vo.Media13oSalarioColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The averages of a collaborator's 13th salary, one Media13oSalarioColaborador a row; the
 * reference is edited, and the value too once "informar valor" is ticked.
 */
public class MediaSalario13TableModel extends StandardTableModel {

    /**
     * One class per column, in getValueAt order; the length fixes the column count.
     */
    private final Class[] types = {Long.class, String.class, Double.class, Boolean.class, Double.class};

    public MediaSalario13TableModel(List objects) {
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
        Media13oSalarioColaborador vo = (Media13oSalarioColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
            case 3:
                return true;
            case 4:
                // The value unlocks only while the flag is 1, and a null flag keeps it locked;
                // e.g. after column 3 is ticked it holds 1 and column 4 opens.
                return vo.getInformarValor() != null && vo.getInformarValor() == 1;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Media13oSalarioColaborador vo = (Media13oSalarioColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTpCalculo().getEvento().getCodigo();
            case 1:
                return vo.getTpCalculo().getEvento().getDescricao();
            case 2:
                return vo.getReferencia();
            case 3:
                return vo.getInformarValor() != null && vo.getInformarValor() == 1;
            case 4:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        Media13oSalarioColaborador vo = (Media13oSalarioColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setReferencia((Double) value);
                break;
            case 3:
                // A tick stores 1; false or null stores 0, locking column 4 again without clearing
                // the value.
                vo.setInformarValor(Boolean.TRUE.equals(value) ? (short) 1 : (short) 0);
                break;
            case 4:
                vo.setValor((Double) value);
                break;
            default:
                break;
        }
    }
}
