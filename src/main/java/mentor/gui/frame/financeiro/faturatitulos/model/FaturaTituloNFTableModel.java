/*
 * Shows FaturaTituloNF rows in four read-only columns: the identifier, then the related invoice
 * titles and the payment info of own-issued and third-party invoices. Each cell is read straight
 * from the entity through its getter. The three related objects are reported as Object, so the
 * table renders them with its default object renderer.
 */
package mentor.gui.frame.financeiro.faturatitulos.model;

import com.touchcomp.basementor.model.vo.FaturaTituloNF;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of FaturaTituloNF, read-only.
 */
public class FaturaTituloNFTableModel extends StandardTableModel {

    public FaturaTituloNFTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the inherited setValueAt is never reached through the table
        // editor.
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
                return Object.class;
            case 3:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each element of the list must be a FaturaTituloNF, or the cast throws
        // ClassCastException. Indexes outside 0 to 3 give null.
        FaturaTituloNF vo = (FaturaTituloNF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getFaturaTitulos();
            case 2:
                return vo.getInfPagamentoNfPropria();
            case 3:
                return vo.getInfPagamentoNfTerceiros();
            default:
                return null;
        }
    }
}
