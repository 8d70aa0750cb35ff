/*
 * Lists own invoices in five columns: identifier, number, series, issue date and nature of
 * operation. getColumnClass gives each column its class, and getValueAt takes each cell straight
 * from the invoice in that row.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model.tabelasNotas;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * One own invoice (NotaFiscalPropria) a row; read-only.
 */
public class NotaPropriasAcuracidadeTableModel extends StandardTableModel {

    public NotaPropriasAcuracidadeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // The number is declared Integer to match getNumeroNota; column 2, the series,
                // falls to the String default.
                return Integer.class;
            case 3:
                return Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaFiscalPropria nota = (NotaFiscalPropria) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return nota.getIdentificador();
            case 1:
                return nota.getNumeroNota();
            case 2:
                return nota.getSerie();
            case 3:
                return nota.getDataEmissaoNota();
            case 4:
                // The nature of operation is shown by its toString, or left empty when the invoice
                // has none.
                return nota.getNaturezaOperacao() != null ? nota.getNaturezaOperacao().toString() : null;
        }
        return null;
    }
}
