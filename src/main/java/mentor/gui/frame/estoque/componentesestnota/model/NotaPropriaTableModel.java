/*
 * Shows own invoices in eight columns, none of them editable: identifier, number, series, issue
 * date, client name, total value, status and NF-e key. Each row is a NotaFiscalPropria, and
 * getValueAt reads most fields directly. The client comes through the billing unit's person, and
 * the total through the invoice's values record. The types array sets the count and class of every
 * column, with status as Short.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Own invoices: id, number, series, issue date, client, total value, status and key.
 */
public class NotaPropriaTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Long.class, Integer.class, String.class, Date.class, String.class, Double.class, Short.class, String.class
    };

    public NotaPropriaTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaFiscalPropria nf = (NotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return nf.getIdentificador();
            case 1:
                return nf.getNumeroNota();
            case 2:
                return nf.getSerie();
            case 3:
                return nf.getDataEmissaoNota();
            case 4:
                // Only a missing billing unit is checked; the unit's person is assumed to be
                // present.
                return nf.getUnidadeFatCliente() != null ? nf.getUnidadeFatCliente().getPessoa().getNome() : null;
            case 5:
                // The cell is empty when the invoice has no values record.
                return nf.getValoresNfPropria() != null ? nf.getValoresNfPropria().getValorTotal() : null;
            case 6:
                return nf.getStatus();
            case 7:
                return nf.getChaveNFE();
            default:
                return null;
        }
    }
}
