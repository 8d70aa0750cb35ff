/*
 * Shows each LancamentoFreteCte as five read-only cells taken from its NotaFiscalTerceiros:
 * identifier, number, series, issue date and supplier text.
 */
package mentor.personalizacao.polar.lancamentofrete.model;

import com.touchcomp.basementor.model.vo.LancamentoFreteCte;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The CT-e (third-party notes) of a freight entry, read-only.
 */
public class LancamentoFreteCteTableModel extends StandardTableModel {

    public LancamentoFreteCteTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Integer.class;
            // Only columns 0, 1 and 3 get their own classes; series and supplier, columns 2 and 4,
            // fall through to String with the default.
            case 3:
                return Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaFiscalTerceiros n = ((LancamentoFreteCte) getObject(rowIndex)).getNotaTerceiros();
        // A CT-e row without a note shows every cell blank rather than failing.
        if (n == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return n.getIdentificador();
            case 1:
                return n.getNumeroNota();
            case 2:
                return n.getSerie();
            case 3:
                return n.getDataEmissao();
            case 4:
                // The supplier is shown by its toString and stays empty when the note has no
                // billing unit.
                return n.getUnidadeFatFornecedor() != null ? n.getUnidadeFatFornecedor().toString() : null;
            default:
                return null;
        }
    }
}
