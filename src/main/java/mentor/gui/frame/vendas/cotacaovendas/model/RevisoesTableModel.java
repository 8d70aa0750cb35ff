/*
 * Lists CotacaoVendas rows read straight from each quotation, with the situation shown by its
 * description. getValueAt picks one getter per column index, and nothing is written back because
 * every cell is locked.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.model.vo.CotacaoVendas;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Revisions of a quote, read only: identifier, code, revision, issue date, situation and total.
 */
public class RevisoesTableModel extends StandardTableModel {

    /**
     * The revision number is a Short and the issue date a Date, so the table picks its renderers
     * by those classes.
     */
    private final Class[] types = new Class[]{
        Long.class, Long.class, Short.class, Date.class, String.class, Double.class
    };

    public RevisoesTableModel(List objects) {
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
        CotacaoVendas c = (CotacaoVendas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getIdentificador();
            case 1:
                return c.getCodigoCotacao();
            case 2:
                return c.getNumeroRevisao();
            case 3:
                return c.getDataEmissao();
            case 4:
                return c.getSituacaoCotacaoVendas() != null ? c.getSituacaoCotacaoVendas().getDescricao() : null;
            default:
                // Any index past 4 falls here, so column 5 shows the total. A null situation
                // leaves column 4 empty.
                return c.getValorTotal();
        }
    }
}
