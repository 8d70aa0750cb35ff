package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The notes read from the chosen XML files, one map a row (number, series, model, issue date and
 * access key); read only.
 */
public class DadosArquivoXMLTableModel extends StandardTableModel {

    private static final String[] CHAVES = {"numeroNota", "serieNota", "modeloDocFiscalNota", "dataEmissaoNota", "chaveNota"};

    public DadosArquivoXMLTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return CHAVES.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 3 ? Date.class : Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return ((HashMap) getObject(rowIndex)).get(CHAVES[columnIndex]);
    }
}
