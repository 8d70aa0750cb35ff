/*
 * Reads each row as an ItemCompCustoEvtEnc and shows its identifier and, as Sim or Não, whether it
 * was entered manually.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import com.touchcomp.basementor.model.vo.ItemCompCustoEvtEnc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The cost composition items of an on-order OS event, read only.
 */
public class ItemCompCustoEvtEncTableModel extends StandardTableModel {

    public ItemCompCustoEvtEncTableModel(List objects) {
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
        ItemCompCustoEvtEnc i = (ItemCompCustoEvtEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getIdentificador();
            case 1:
                // The flag reads Sim only when it equals 1. Null, 0 or any other number reads Não.
                return i.getInformadoManual() != null && i.getInformadoManual() == 1 ? "Sim" : "Não";
            default:
                return null;
        }
    }
}
