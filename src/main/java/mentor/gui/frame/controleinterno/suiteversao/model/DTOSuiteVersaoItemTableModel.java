/*
 * Shows a list of DTOSuiteUpdate.DTOVersaoItem objects as a read-only Swing table. Each row is the
 * list element at that index, held by StandardTableModel. getValueAt reads the application code,
 * the description and three file URLs, one per column.
 */
package mentor.gui.frame.controleinterno.suiteversao.model;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.touchvomodel.temp.DTOSuiteUpdate;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;

public class DTOSuiteVersaoItemTableModel extends StandardTableModel implements ContatoButtonColumnListener{

    private static TLogger logger = TLogger.get(DTOSuiteVersaoItemTableModel.class);

    /**
     * Rows follow the order of the given list, and each element must be a
     * DTOSuiteUpdate.DTOVersaoItem for the cast in getValueAt to succeed.
     */
    public DTOSuiteVersaoItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0, the application code, is declared as Short and every other column as String,
        // so the table renders them accordingly.
        switch (columnIndex) {
            case 0:
                return Short.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, so JTable never opens an editor and never passes edits from the
        // table to setValueAt.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A list element of another type makes this cast throw ClassCastException.
        DTOSuiteUpdate.DTOVersaoItem versaoItem = (DTOSuiteUpdate.DTOVersaoItem) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return versaoItem.getCodigoAplicacao();
            case 1:
                return versaoItem.getDescricao();
            case 2:
                return versaoItem.getUrlArquivo();
            case 3:
                return versaoItem.getUrlArquivoChecagemBanco();
            case 4:
                return versaoItem.getUrlArquivoModificacoes();
        }
        // Any column index without a case above yields null, shown as an empty cell.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {

    }
}
