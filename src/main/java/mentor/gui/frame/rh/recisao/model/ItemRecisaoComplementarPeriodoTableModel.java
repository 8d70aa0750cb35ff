/*
 * Rows are ItemRecisaoComplementarPeriodo objects. Each row shows the event's code and description
 * taken through its TipoCalculoEvento, the original event value, and the complementary value. The
 * table reads and writes the item objects in its list directly, so an edit changes the item at
 * once.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.model.vo.ItemRecisaoComplementarPeriodo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The events of one period of a complementary termination; only the complementary value is
 * edited.
 */
public class ItemRecisaoComplementarPeriodoTableModel extends StandardTableModel {

    private final Class[] types = {Long.class, String.class, Double.class, Double.class};

    public ItemRecisaoComplementarPeriodoTableModel(List objects) {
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
        // Only column 3, the complementary value, is editable; the code, the description and the
        // original event value are read only.
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemRecisaoComplementarPeriodo vo = (ItemRecisaoComplementarPeriodo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculoEvento().getEvento().getDescricao();
            case 2:
                return vo.getValorEvento();
            case 3:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Writes into the item object itself, cast to Double as column 3's class declares. The
        // other columns are ignored, matching isCellEditable.
        if (columnIndex == 3) {
            ((ItemRecisaoComplementarPeriodo) getObject(rowIndex)).setValor((Double) value);
        }
    }
}
