/*
 * Presents a read-only row list that can mix third-party notes, own notes and NFC-e in one table,
 * with six cells per row in the order NotaFiscalColumnModel lays out. getValueAt chooses its
 * getters by the runtime type of each row object. getColumnClass gives the cell types JTable uses
 * to pick renderers.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Notes of origin of a return: third-party notes, own notes or NFC-e.
 */
public class NotaFiscalTableModel extends StandardTableModel {

    public NotaFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Returns false for every cell, so the table never starts an editor.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return Integer.class;
            case 2: return String.class;
            case 3: return Date.class;
            case 4: return String.class;
            case 5: return Double.class;
            default: return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        // Must stay 6 to match the six columns of NotaFiscalColumnModel and the cases 0 to 5
        // below.
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Third-party notes are tested first, then own notes; every other row object is cast to
        // NFCe.
        Object o = getObject(rowIndex);
        if (o instanceof NotaFiscalTerceiros) {
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) o;
            switch (columnIndex) {
                case 0: return n.getIdentificador();
                case 1: return n.getNumeroNota();
                case 2: return n.getSerie();
                case 3: return n.getDataEmissao();
                // A missing counterpart shows as an empty string rather than null.
                case 4: return n.getUnidadeFatFornecedor() != null ? n.getUnidadeFatFornecedor().toString() : "";
                // The total comes from the note's values block, and the cell is null when that
                // block is missing.
                case 5: return n.getValoresNfTerceiros() != null ? n.getValoresNfTerceiros().getValorTotal() : null;
                default: return null;
            }
        } else if (o instanceof NotaFiscalPropria) {
            NotaFiscalPropria n = (NotaFiscalPropria) o;
            switch (columnIndex) {
                case 0: return n.getIdentificador();
                case 1: return n.getNumeroNota();
                case 2: return n.getSerie();
                // Own notes give their issue date through getDataEmissaoNota, unlike the other two
                // types.
                case 3: return n.getDataEmissaoNota();
                case 4: return n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().toString() : "";
                case 5: return n.getValoresNfPropria() != null ? n.getValoresNfPropria().getValorTotal() : null;
                default: return null;
            }
        } else {
            NFCe n = (NFCe) o;
            switch (columnIndex) {
                case 0: return n.getIdentificador();
                case 1: return n.getNumero();
                // The NFC-e series goes through toString so column 2 holds a String, as
                // getColumnClass declares, and a null series becomes an empty string.
                case 2: return n.getSerie() != null ? n.getSerie().toString() : "";
                case 3: return n.getDataEmissao();
                case 4: return n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().toString() : "";
                // An NFC-e row has no case for column 5, so its total cell falls to null.
                default: return null;
            }
        }
    }
}
