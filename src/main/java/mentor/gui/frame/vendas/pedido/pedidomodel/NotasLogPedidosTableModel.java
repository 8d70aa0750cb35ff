/*
 * Read-only table model that lists NotaFiscalPropria rows from the list given to
 * StandardTableModel, in five columns: identifier, number, series, status label and issue date.
 * Null fields fall back to 0L, 0 or an empty string, so the values match the classes in types.
 */
package mentor.gui.frame.vendas.pedido.pedidomodel;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotasLogPedidosTableModel extends StandardTableModel {

    public NotasLogPedidosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No column is editable, since every canEdit flag is false.
        return canEdit[columnIndex];
    }
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
    /**
     * Index order matches the cases in getValueAt: Long, Integer, String, String, Date.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.Integer.class, java.lang.String.class, java.lang.String.class, java.util.Date.class
    };

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaFiscalPropria vo = (NotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getIdentificador() != null) {
                    return vo.getIdentificador();
                }
                // Returning a long keeps the fallback consistent with the Long column class.
                return 0l;
            case 1:
                if (vo.getNumeroNota() != null) {
                    return vo.getNumeroNota();
                }
                return 0;
            case 2:
                if (vo.getSerie() != null) {
                    return vo.getSerie();
                }
                return "";
            case 3:
                // Authorized and cancelled codes, as EnumConstNFeStatus classifies them, become
                // Aprovada and Cancelada. Every other code falls through to its numeric text.
                if (EnumConstNFeStatus.isStatusAutorizada(vo.getStatus().intValue())) {
                    return "Aprovada";
                } else if (EnumConstNFeStatus.isStatusCancelada(vo.getStatus().intValue())) {
                    return "Cancelada";
                }
                return String.valueOf(vo.getStatus());
            case 4:
                if (vo.getDataEmissaoNota() != null) {
                    return vo.getDataEmissaoNota();
                }
                return null;
            default:
                return null;
        }
    }

}
