/*
 * Reads each row as an EvtOSSobEncomendaEquip and shows two facts about its phase equipment: the
 * identifier and the text of its cell equipment.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import com.touchcomp.basementor.model.vo.EvtOSSobEncomendaEquip;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The equipment of the productive phase used in an on-order OS event, read only.
 */
public class EquipEvtOsSobEncProdTableModel extends StandardTableModel {

    public EquipEvtOsSobEncProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EvtOSSobEncomendaEquip e = (EvtOSSobEncomendaEquip) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no phase equipment gives null in both columns instead of failing.
                return e.getFaseProdutivaEquip() != null ? e.getFaseProdutivaEquip().getIdentificador() : null;
            case 1:
                // String.valueOf uses the cell equipment's toString. If the phase equipment has no
                // cell equipment, the cell shows the text "null".
                return e.getFaseProdutivaEquip() != null ? String.valueOf(e.getFaseProdutivaEquip().getCelProdutivaEquip()) : null;
            default:
                return null;
        }
    }
}
