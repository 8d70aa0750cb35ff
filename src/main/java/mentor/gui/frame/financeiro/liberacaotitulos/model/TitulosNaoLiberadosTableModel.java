/*
 * Each row is a Map. Column 0 reads and writes its "LIBERAR" entry. Columns 1 to 6 read the title
 * inside the ItemLiberacaoTitulo stored under "LIBERACAO". LiberacaoTitulosPopup sets column 0 of
 * every row at once.
 */
package mentor.gui.frame.financeiro.liberacaotitulos.model;

import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

/**
 * The titles to release: a map a row, LIBERACAO the release item of the title and LIBERAR whether
 * it is checked (the only column edited).
 */
public class TitulosNaoLiberadosTableModel extends StandardTableModel {

    public TitulosNaoLiberadosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Boolean makes JTable draw column 0 as a check box. Columns 2 and 6 fall to
                // Object.
                return Boolean.class;
            case 1:
                return Long.class;
            case 3:
                return Date.class;
            case 4:
            case 5:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Map m = (Map) getObject(rowIndex);
        if (columnIndex == 0) {
            // A map with no "LIBERAR" entry returns null here.
            return m.get("LIBERAR");
        }
        // Any other column needs a "LIBERACAO" entry holding an ItemLiberacaoTitulo with a title.
        // A missing entry or a null title throws.
        Titulo t = ((ItemLiberacaoTitulo) m.get("LIBERACAO")).getTitulo();
        switch (columnIndex) {
            case 1:
                return t.getIdentificador();
            case 2:
                return t.getPessoa();
            case 3:
                return t.getDataVencimento();
            case 4:
                return t.getValor();
            case 5:
                return t.getValorSaldo();
            default:
                // The default branch serves column 6, the situation, and any index above it.
                return t.getSituacaoTitulo();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Stores true only for Boolean.TRUE. Null or any other value stores false. Other columns
        // are ignored.
        if (columnIndex == 0) {
            ((Map) getObject(rowIndex)).put("LIBERAR", Boolean.TRUE.equals(aValue));
        }
    }
}
