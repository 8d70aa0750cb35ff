/*
 * Table model showing, per row, the identifier, an origin text, the emission date and the
 * registration date of the title behind a settlement. getOrigem builds the origin text from the
 * title's own-invoice payment info, and columns 2 and 3 share the Date type.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Where the title of the selected settlement row came from; each row is the settlement table's
 * Object array, the BaixaTitulo first. Read-only.
 */
public class OrigemTituloTableModel extends StandardTableModel {

    public OrigemTituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Date.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] row = (Object[]) getObject(rowIndex);
        Titulo t = ((BaixaTitulo) row[0]).getTitulo();
        // A settlement without a title shows an empty row, with null in every column.
        if (t == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return t.getIdentificador();
            case 1:
                return getOrigem(t);
            case 2:
                return t.getDataEmissao();
            default:
                return t.getDataCadastro();
        }
    }

    /**
     * A title linked through its payment info to an own invoice shows the invoice number and
     * series; for example, number 123 and series 1 give "Nota Fiscal Própria 123/1". Any other
     * title is shown as "Título avulso".
     */
    private String getOrigem(Titulo t) {
        if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            NotaFiscalPropria nota = t.getInfPagamentoNfPropria().getNotaFiscalPropria();
            return "Nota Fiscal Própria " + nota.getNumeroNota() + "/" + nota.getSerie();
        }
        return "Título avulso";
    }
}
