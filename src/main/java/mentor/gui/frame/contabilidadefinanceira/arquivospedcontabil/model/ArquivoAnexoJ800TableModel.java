package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

/**
 * The files attached to register J800: rows of maps with the file's name (NOME_ARQUIVO) and
 * path (CAMINHO_ARQUIVO), read-only.
 */
public class ArquivoAnexoJ800TableModel extends StandardTableModel {

    public ArquivoAnexoJ800TableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Map arquivo = (Map) getObject(rowIndex);
        return arquivo.get(columnIndex == 0 ? "NOME_ARQUIVO" : "CAMINHO_ARQUIVO");
    }
}
