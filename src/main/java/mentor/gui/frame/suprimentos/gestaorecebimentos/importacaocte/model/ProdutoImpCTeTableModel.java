/*
 * Table model over HashMap rows whose keys CHAVES lists in column order. A File value is shown by
 * its name and any other value as stored. Only columns 4 and 5 accept edits, and an edit writes
 * straight into the row map.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * CT-e files to import, each a HashMap with "file", "fornecedor", "produto", "natureza", "modelo"
 * and "naturezaFrete"; only the fiscal model and the freight nature are edited.
 */
public class ProdutoImpCTeTableModel extends StandardTableModel {

    /**
     * A key's position is its column index, so column 4 reads and writes "modelo" and column 5
     * reads and writes "naturezaFrete".
     */
    private static final String[] CHAVES = {"file", "fornecedor", "produto", "natureza", "modelo", "naturezaFrete"};

    public ProdutoImpCTeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return CHAVES.length;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 4 || columnIndex == 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object valor = ((HashMap) getObject(rowIndex)).get(CHAVES[columnIndex]);
        // Only a File is converted; a missing key gives null.
        return valor instanceof File ? ((File) valor).getName() : valor;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // This check makes writes to columns 0 to 3 do nothing, so an edit can only replace
        // "modelo" or "naturezaFrete" in the row's map.
        if (isCellEditable(rowIndex, columnIndex)) {
            ((HashMap) getObject(rowIndex)).put(CHAVES[columnIndex], aValue);
        }
    }
}
