/*
 * Read-only table model over HashMap rows that hold a File under "file" and a NotaFiscalTerceiros
 * under "nota". Each column reads one part of the note. A missing file, note, supplier unit or
 * values object leaves the cell null instead of throwing. The types array sets both the column
 * classes and the column count.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The CT-e invoices being imported, each a HashMap with "file" and "nota"; read only.
 */
public class NFImpCTeTableModel extends StandardTableModel {

    /**
     * One class per column, in order: file name, number, series, issue date, supplier text and
     * total value. Its length is the column count, so it must stay in step with
     * NFImpCTeColumnModel.
     */
    private final Class[] types = new Class[]{
        String.class, Integer.class, String.class, Date.class, String.class, Double.class
    };

    public NFImpCTeTableModel(List objects) {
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
        // Rows must be HashMaps, or this cast throws ClassCastException.
        HashMap h = (HashMap) getObject(rowIndex);
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) h.get("nota");
        switch (columnIndex) {
            case 0:
                // Only the file's name is shown, not its path.
                return h.get("file") != null ? ((File) h.get("file")).getName() : null;
            case 1:
                return nota != null ? nota.getNumeroNota() : null;
            case 2:
                return nota != null ? nota.getSerie() : null;
            case 3:
                return nota != null ? nota.getDataEmissao() : null;
            case 4:
                // The supplier column shows the toString of the note's billing unit.
                return nota != null && nota.getUnidadeFatFornecedor() != null ? nota.getUnidadeFatFornecedor().toString() : null;
            case 5:
                return nota != null && nota.getValoresNfTerceiros() != null ? nota.getValoresNfTerceiros().getValorTotal() : null;
            default:
                // Reached only for indexes outside 0 to 5.
                return null;
        }
    }
}
