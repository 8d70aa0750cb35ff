/*
 * Read-only table model that turns each row map into five cells. getValueAt finds which of the
 * four keys holds a value and reads that object's identifier, number, series and issue date. It
 * passes them, with a label for the kind, to valor, which picks the field for the requested
 * column. Each kind has its own getter names, which is why the reading is done per branch and the
 * column choice only once.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The documents returned, each row a one-entry map whose key names its kind: NOTA_PROPRIA,
 * NOTA_TERCEIROS, NFCE or PEDIDO.
 */
public class NotaFiscalDevolucaoTableModel extends StandardTableModel {

    public NotaFiscalDevolucaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Number (2) and series (3) report String because valor turns both into text.
        switch (columnIndex) {
            case 1:
                return Long.class;
            case 4:
                return Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        // Keys are tested in a fixed order: own note, third-party note, NFCe, then order. A map
        // holding more than one of them shows only the first one found.
        if (h.get("NOTA_PROPRIA") != null) {
            NotaFiscalPropria n = (NotaFiscalPropria) h.get("NOTA_PROPRIA");
            return valor(columnIndex, "Nota Própria", n.getIdentificador(), n.getNumeroNota(), n.getSerie(), n.getDataEmissaoNota());
        } else if (h.get("NOTA_TERCEIROS") != null) {
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) h.get("NOTA_TERCEIROS");
            return valor(columnIndex, "Nota Terceiros", n.getIdentificador(), n.getNumeroNota(), n.getSerie(), n.getDataEmissao());
        } else if (h.get("NFCE") != null) {
            NFCe n = (NFCe) h.get("NFCE");
            return valor(columnIndex, "NFCe", n.getIdentificador(), n.getNumero(), n.getSerie(), n.getDataEmissao());
        } else if (h.get("PEDIDO") != null) {
            Pedido p = (Pedido) h.get("PEDIDO");
            // An order has no number or series, so those two cells stay empty.
            return valor(columnIndex, "Pedido", p.getIdentificador(), null, null, p.getDataEmissao());
        }
        // A map with none of the four keys, or only null values, leaves every cell blank.
        return null;
    }

    /**
     * Returns the shared field for the column. Number and series go through toString and stay null
     * when missing, so numero 1234 shows as "1234" and a null series as an empty cell.
     */
    private Object valor(int columnIndex, String tipo, Long id, Integer numero, Object serie, Date data) {
        switch (columnIndex) {
            case 0:
                return tipo;
            case 1:
                return id;
            case 2:
                return numero != null ? numero.toString() : null;
            case 3:
                return serie != null ? serie.toString() : null;
            case 4:
                return data;
            default:
                return null;
        }
    }
}
