/*
 * Backs the table of chosen files from the list given to the constructor, reporting two String
 * columns that line up with indexes 0 and 1 of ArquivoXmlImportarConhecimentoColumnModel.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import java.io.File;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of java.io.File: the file's name and its folder.
 */
public class ArquivoXmlImportarConhecimentoTableModel extends StandardTableModel {

    public ArquivoXmlImportarConhecimentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object is cast to File here, so the list must hold only File objects.
        File file = (File) getObject(rowIndex);
        // Every column other than 0 gives getParent, which is null for a bare file name.
        return columnIndex == 0 ? file.getName() : file.getParent();
    }
}
